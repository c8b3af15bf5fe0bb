/*
 * Form for a top-up on an existing pledge contract, built on the repurchase entry form but using
 * its own layout. setData(String) stores a contract id and sends a RepurchaseHetongQuery with
 * query type 32 through queryHisEntrust. The 7786 reply is scanned for that contract, whose code,
 * name, market, value and ratios fill the display fields, and then Action.DATA_GET is sent. A
 * one-option method spinner locks the amount field and shows the add button. The amount,
 * commission and fee fields are read back as numbers, with 0 for empty or non-numeric text.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.DecimalFormat;

/**
 * 质押融资补仓界面
 * 
 * 
 */
public class RepurchaseBuchangView extends RepurchaseNormalView {

	public RepurchaseBuchangView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Replaces the spinner entries with a single option, so only position 0 can be chosen and
		// the listener keeps the amount field locked.
		if (fangshiSpinner != null) {
			ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(this.context, R.layout.spinner_item_right, new String[] { "\u8d28\u62bc\u8865\u4ed3" });
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			fangshiSpinner.setAdapter(arrayAdapter);
		}
	}

	public RepurchaseBuchangView(Context context) {
		super(context);

		if (fangshiSpinner != null) {
			ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(this.context, R.layout.spinner_item_right, new String[] { "\u8d28\u62bc\u8865\u4ed3" });
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			fangshiSpinner.setAdapter(arrayAdapter);
		}
	}

	private TextView codeTextView;
	private TextView nameTextView;
	private EditText zhuijiaEditText;
	private TextView marketTextView;
	private TextView agreementEditText;
	private TextView cankaoTextView;

	private TextView yaoqiubaozhangTextView;
	private TextView dangqianbaozhangTextView;

	public Spinner fangshiSpinner;

	private String contractId;

	@Override
	protected int inflateLayout() {
		return R.layout.repurchase_buchang_entrust_view;
	}

	@Override
	protected void init() {
		// super.init is not called, so of the inherited views only addButton, yongjinTextView and
		// zhiyafeiTextView are bound here. Base-class members that use typeSpinner or the
		// product-detail views do not work on this form.
		codeTextView = (TextView) findViewById(R.id.code_tv);
		nameTextView = (TextView) findViewById(R.id.name_tv);
		marketTextView = (TextView) findViewById(R.id.market_tv);

		cankaoTextView = (TextView) findViewById(R.id.cankao_tv);

		agreementEditText = (TextView) findViewById(R.id.agreement_et);
		zhuijiaEditText = (EditText) findViewById(R.id.zhuijia_tv);

		fangshiSpinner = (Spinner) findViewById(R.id.fangshi_sp);
		bindSoftKeyBoard(zhuijiaEditText);

		fangshiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 locks the amount field and shows the add button. Any other position
				// unlocks the field and hides the button, and in both cases the amount is cleared.
				if (position == 0) {
					zhuijiaEditText.setEnabled(false);
					addButton.setVisibility(View.VISIBLE);
				} else {
					zhuijiaEditText.setEnabled(true);
					addButton.setVisibility(View.GONE);
				}
				zhuijiaEditText.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		addButton = (Button) findViewById(R.id.add_btn);
		// Sets the position-0 state before the spinner delivers its first selection.
		zhuijiaEditText.setEnabled(false);
		addButton.setVisibility(View.VISIBLE);

		yaoqiubaozhangTextView = (TextView) findViewById(R.id.yaoqiubaozhang_tv);
		dangqianbaozhangTextView = (TextView) findViewById(R.id.dangqianbaozhang_tv);

		// Inherited fee fields, bound to this layout's own ids.
		yongjinTextView = (TextView) findViewById(R.id.jiaoyifei_tv);
		zhiyafeiTextView = (TextView) findViewById(R.id.dengjifei_tv);
	}

	@Override
	public void setData(int index) {

	}

	public void setData(String contractId) {
		// The id is stored before the request so netHandler can match the reply against it. A
		// blank id sends no request and leaves the fields unchanged.
		this.contractId = contractId;
		if (!Tools.isTrimEmpty(contractId)) {
			RepurchaseHetongQuery query = new RepurchaseHetongQuery();
			query.setQueryType("32");
			query.setBeginDate("");
			query.setEndDate("");
			TradeRequestAPI.queryHisEntrust(query, mHandler);
		}

	}

	/**
	 * Only INetworkEvent payloads are passed on to netHandler; errorResult does nothing.
	 */
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				netHandler(event);
			}
		}

		@Override
		public void errorResult() {

		}
	};

	private void netHandler(INetworkEvent event) {
		switch (event.getFunctionId()) {

		case (7786):// 合同招回函数
			// The whole result is kept, and getData returns it positioned on the matched contract
			// when a match is found.
			this.hetongQuery = new RepurchaseHetongQuery(event.getMessageBody());

			boolean state = false;

			// Stops at the first row whose contract id equals the stored one, so any later
			// duplicates are ignored. setValue reads from that row because the cursor is left on
			// it.
			for (int i = 0; i < hetongQuery.getRowCount(); i++) {
				hetongQuery.setIndex(i);
				if (contractId.equals(hetongQuery.getContractId())) {
					setValue();
					state = true;
					break;
				}
			}
			// When nothing matches, only the value field is set to "0"; the other fields keep
			// their earlier contents.
			if (!state) {
				cankaoTextView.setText("0");
			}
			// DATA_GET is sent whether or not a contract matched.
			sendAction(Action.DATA_GET);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置数据
	 */
	private void setValue() {
		codeTextView.setText(hetongQuery.getStockCode());
		nameTextView.setText(hetongQuery.getStockName());

		agreementEditText.setText(hetongQuery.getContractId());

		// 市场
		marketTextView.setText(TradeTools.getMarketName(hetongQuery.getExchangeType()));

		// 当前市值
		cankaoTextView.setText(hetongQuery.getReMarketValue());

		// 预警警戒
		yaoqiubaozhangTextView.setText(hetongQuery.getMarginAlertRatio());

		// 当前保证比例
		dangqianbaozhangTextView.setText(hetongQuery.getAvMarginRatio());
	}

	/* ------- public method ------- */

	private RepurchaseHetongQuery hetongQuery;

	public RepurchaseHetongQuery getData() {
		return hetongQuery;
	}

	@Override
	public void setTotal(String string) {
		// An empty string clears the field. Any other input is formatted to two decimals, e.g.
		// "1234.5" becomes "1234.50", and it must be numeric because Double.valueOf throws on
		// anything else.
		if (string.length() == 0) {
			zhuijiaEditText.setText(string);
		} else {
			DecimalFormat dFormat = new DecimalFormat("0.00");
			zhuijiaEditText.setText(dFormat.format(Double.valueOf(string)));
		}
	}

	@Override
	public double getTotal() {
		double total = 0;
		try {
			// Empty or unparsable text gives 0 instead of an error.
			total = Double.parseDouble(zhuijiaEditText.getText().toString());
		} catch (Exception e) {
		}
		return total;
	}

	@Override
	public void setYongjin(String string) {
		yongjinTextView.setText(string);
	}

	@Override
	public double getYongjin() {
		double total = 0;
		try {
			total = Double.parseDouble(yongjinTextView.getText().toString());
		} catch (Exception e) {
		}
		return total;
	}

	@Override
	public void setZhiyafei(String string) {
		zhiyafeiTextView.setText(string);
	}

	@Override
	public double getZhiyafei() {
		double total = 0;
		try {
			total = Double.parseDouble(zhiyafeiTextView.getText().toString());
		} catch (Exception e) {
		}
		return total;
	}

	public String getCode() {
		// Returns the text last written by setValue, so it reflects the most recently matched
		// contract.
		return codeTextView.getText().toString();
	}

	public String getCodeName() {
		return nameTextView.getText().toString();
	}

	public String getContactId() {
		return agreementEditText.getText().toString();
	}

	@Override
	public void reset() {
		// Clears only the amount and fee fields; the contract details stay on screen.
		zhiyafeiTextView.setText("");
		yongjinTextView.setText("");
		zhuijiaEditText.setText("");
	}
}
