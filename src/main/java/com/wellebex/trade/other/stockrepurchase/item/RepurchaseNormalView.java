/*
 * Entry form for a repurchase trade. It lists product kinds with their rates and terms, shows the
 * available quota, and collects the amount, purpose and fees. setData(int) sends a rate query for
 * srp kind 0 and a debt query, and both replies come back through mHandler. The 7785 reply fills
 * the kind spinner and selects the saved index; the 28540 reply sets the quota. Choosing a kind
 * moves the rate result's cursor, refreshes the rate, return date and detail fields, and sends
 * Action.SPINNER_SELECT. The numeric getters parse the displayed text and fall back to 0.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseDebtQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

/**
 * 回购交易界面
 * 
 * 
 */
public class RepurchaseNormalView extends TradeEntrustMainView {

	public RepurchaseNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// context is set only after the base constructor returns. netHandler later uses it to
		// build the kind spinner's adapter.
		this.context = context;
		// The null check covers an init that does not bind yongtuSpinner, as in
		// RepurchaseBuchangView.
		if (yongtuSpinner != null) {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this.context, R.layout.spinner_item_right, yongtuStrings);
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			yongtuSpinner.setAdapter(arrayAdapter);
		}
	}

	public RepurchaseNormalView(Context context) {
		super(context);
		this.context = context;
		if (yongtuSpinner != null) {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this.context, R.layout.spinner_item_right, yongtuStrings);
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			yongtuSpinner.setAdapter(arrayAdapter);
		}
	}

	protected Context context;

	private Spinner typeSpinner;
	protected TextView enableTextView;
	protected TextView sqTextView;
	public TextView rateTextView;
	protected TextView dateTextView;
	protected Spinner yongtuSpinner;

	protected Button addButton;
	// 用途选项
	private String[] yongtuStrings = { "\u8bc1\u5238\u4ea4\u6613", "\u4f01\u4e1a\u7ecf\u8425", "\u8d2d\u623f\u88c5\u4fee", "\u6d41\u52a8\u8d44\u91d1", "\u8d2d\u4e70\u7269\u54c1", "\u5176\u4ed6", "\u65b0\u80a1\u7533\u8d2d" };
	private String[] yongtuValues = { "01", "02", "03", "04", "05", "06", "07" };
	protected TextView yongjinTextView;
	protected TextView zhiyafeiTextView;
	protected TextView qixianfanweiTextView;

	/**
	 * Kind position requested by setData and applied once the rate list arrives.
	 */
	protected int index;
	public TextView yujidaozhangTextView;

	/**
	 * Rate reply shared by setValue, setProDetails and getCurrentData, each of which moves its
	 * cursor.
	 */
	protected RepurchaseQixianlilvQuery qixianlilvQuery;

	private TextView rongziqidianTextView;
	private TextView rongzileijinTextView;
	private TextView shifoutiqianTextView;
	private TextView tiqianweiyuelvTextView;
	private TextView shifouzhanqiTextView;
	private TextView jieximoshiTextView;
	private TextView benjinweiyuelvTextView;

	// 结息方式
	private String[] jieximoshiStrings = { "\u5230\u671f\u7ed3\u606f", "\u6708\u5ea6\u7ed3\u606f", "\u5b63\u5ea6\u7ed3\u606f", "\u5e74\u5ea6\u7ed3\u606f", "\u4e2a\u6027\u5316\u7ed3\u606f" };

	@Override
	protected int inflateLayout() {
		return R.layout.repurchase_normal_entrust_view;
	}

	@Override
	protected void init() {
		super.init();
		typeSpinner = (Spinner) this.findViewById(R.id.type_sp);
		enableTextView = (TextView) this.findViewById(R.id.enable_money_tv);
		sqTextView = (TextView) this.findViewById(R.id.sq_tv);
		rateTextView = (TextView) this.findViewById(R.id.rate_tv);
		dateTextView = (TextView) this.findViewById(R.id.date_tv);

		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setValue(position);
				sendAction(Action.SPINNER_SELECT);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		yongtuSpinner = (Spinner) this.findViewById(R.id.yongtu_sp);

		addButton = (Button) this.findViewById(R.id.add_btn);

		// The term range row is hidden on this form, although qixianfanweiTextView is still bound.
		this.findViewById(R.id.qixianfanwei_row).setVisibility(View.GONE);

		initProDetails();
	}

	protected void initProDetails() {
		yujidaozhangTextView = (TextView) this.findViewById(R.id.yujidaozhang_tv);
		qixianfanweiTextView = (TextView) this.findViewById(R.id.qixian_tv);
		rongziqidianTextView = (TextView) this.findViewById(R.id.rongziqidian_tv);
		rongzileijinTextView = (TextView) this.findViewById(R.id.rongzileijin_tv);
		shifoutiqianTextView = (TextView) this.findViewById(R.id.shifoutiqian_tv);
		shifouzhanqiTextView = (TextView) this.findViewById(R.id.shifouzhanqi_tv);
		jieximoshiTextView = (TextView) this.findViewById(R.id.jieximoshi_tv);
		tiqianweiyuelvTextView = (TextView) this.findViewById(R.id.tiqianweiyuelv_tv);
		benjinweiyuelvTextView = (TextView) this.findViewById(R.id.benjinweiyuelv_tv);
		yongjinTextView = (TextView) this.findViewById(R.id.yongjin_tv);
		zhiyafeiTextView = (TextView) this.findViewById(R.id.jiaoyifei_tv);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Clicks go to the add button rather than to the view itself. The listener is dropped if
		// addButton is not yet bound.
		if (addButton != null) {
			addButton.setOnClickListener(onClickListener);
		}
	}

	public void setData(int index) {
		this.index = index;
		// This local object is only the request; the field is assigned from the reply in
		// netHandler.
		RepurchaseQixianlilvQuery qixianlilvQuery = new RepurchaseQixianlilvQuery();
		qixianlilvQuery.setSrpKind("0");
		// Both requests go out together and may be answered in either order. Applying the kind
		// index waits for the 7785 reply.
		TradeRequestAPI.sendJYrequest(qixianlilvQuery, mHandler);

		RepurchaseDebtQuery rDebtQuery = new RepurchaseDebtQuery();
		TradeRequestAPI.sendJYrequest(rDebtQuery, mHandler);
	}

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
		int msgType = event.getFunctionId();
		switch (msgType) {
		case (7785): // 期限利率函数
			qixianlilvQuery = new RepurchaseQixianlilvQuery(event.getMessageBody());

			// One label per returned row, in row order, so a spinner position equals a row index
			// in qixianlilvQuery.
			String[] strings = new String[qixianlilvQuery.getRowCount()];

			for (int i = 0; i < qixianlilvQuery.getRowCount(); i++) {
				qixianlilvQuery.setIndex(i);
				strings[i] = qixianlilvQuery.getSrpKindName();
			}
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_right, strings);
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			typeSpinner.setAdapter(arrayAdapter);
			// Selects the kind requested by setData. The selection listener, not this handler,
			// fills the rate fields.
			typeSpinner.setSelection(index);
			sendAction(Action.DATA_GET);
			break;
		case 28540:

			RepurchaseDebtQuery rLastDebtQuery = new RepurchaseDebtQuery(event.getMessageBody());
			enableTextView.setText(rLastDebtQuery.getCUsedQuota());
			break;
		default:
			break;
		}

	}

	private void setValue(int index) {
		// Does nothing until the rate reply has arrived.
		if (qixianlilvQuery != null) {
			qixianlilvQuery.setIndex(index);
			rateTextView.setText(qixianlilvQuery.getSrpInterestRatio());
			dateTextView.setText(qixianlilvQuery.getDateBack());
			setProDetails();
		}
	}

	protected void setProDetails() {
		rongziqidianTextView.setText(qixianlilvQuery.getInitialBalance());
		rongzileijinTextView.setText(qixianlilvQuery.getReportUnit());
		// Flag "1" shows the early-repurchase row with its rate, and "0" hides it. Any other value
		// leaves the row and text as they were, and the delay flag below follows the same rule.
		if ("1".equals(qixianlilvQuery.getAdvanceBuyFlag())) {
			shifoutiqianTextView.setText("\u662f");
			tiqianweiyuelvTextView.setText(qixianlilvQuery.getAdvRate());
			this.findViewById(R.id.tiqian_row).setVisibility(View.VISIBLE);
		} else if ("0".equals(qixianlilvQuery.getAdvanceBuyFlag())) {
			shifoutiqianTextView.setText("\u5426");
			this.findViewById(R.id.tiqian_row).setVisibility(View.GONE);
		}

		if ("1".equals(qixianlilvQuery.getDelayFlag())) {
			shifouzhanqiTextView.setText("\u662f");
		} else if ("0".equals(qixianlilvQuery.getDelayFlag())) {
			shifouzhanqiTextView.setText("\u5426");
		}

		// The period type is parsed as an index into jieximoshiStrings, so valid codes are 0 to 4,
		// and non-numeric text throws NumberFormatException.
		jieximoshiTextView.setText(jieximoshiStrings[(Integer.parseInt(qixianlilvQuery.getInterestPeriodType()))]);
		benjinweiyuelvTextView.setText(qixianlilvQuery.getPriDelayRate());
	}

	/* ---------- public method ------------ */

	public RepurchaseQixianlilvQuery getCurrentData() {

		// Returns null before the rate reply arrives. Otherwise it returns the shared result,
		// positioned on the selected kind.
		if (qixianlilvQuery == null) {
			return null;
		}
		qixianlilvQuery.setIndex(typeSpinner.getSelectedItemPosition());
		return qixianlilvQuery;
	}

	public void setTotal(String string) {
		sqTextView.setText(string);
	}

	public double getTotal() {
		// Empty or non-numeric amount text gives 0.
		double total = 0;
		try {
			total = Double.parseDouble(sqTextView.getText().toString());
		} catch (Exception e) {
		}
		return total;
	}

	public String getYongtu() {
		// Maps the selected label position to its code, e.g. position 6 returns "07".
		return yongtuValues[yongtuSpinner.getSelectedItemPosition()];
	}

	@Override
	public void reset() {
		// Clears the amount, fee and arrival fields; the kind, rate and detail fields keep their
		// values.
		sqTextView.setText("");
		zhiyafeiTextView.setText("");
		yongjinTextView.setText("");
		yujidaozhangTextView.setText("");
	}

	public void setYongjin(String string) {
		yongjinTextView.setText(string);
	}

	public double getYongjin() {
		double yongjin = 0;
		try {
			yongjin = Double.parseDouble(yongjinTextView.getText().toString());
		} catch (Exception e) {
		}
		return yongjin;
	}

	public void setZhiyafei(String string) {
		zhiyafeiTextView.setText(string);
	}

	public double getZhiyafei() {
		double zhiyafei = 0;
		try {
			zhiyafei = Double.parseDouble(zhiyafeiTextView.getText().toString());
		} catch (Exception e) {
		}
		return zhiyafei;
	}
}
