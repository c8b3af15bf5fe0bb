/*
 * Shows one repurchase product's entrust form and fills it from server replies that arrive on
 * mHandler. setData stores the row index and sends two requests: a rate-term query with kind "34"
 * and a debt query. netHandler routes each reply by function id. The rate-term reply is kept in
 * the inherited qixianlilvQuery, and setValue points it at the stored index to fill the name,
 * dates and term range. Each change of the end date then sends a check request built from that
 * same row, and the check's reply sets the rate text.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseDebtQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasedaimaCheck;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class RepurchasePersonView extends RepurchaseNormalView {

	private TextView nameTextView; // 名称
	private EditText enddateEditText; // 到期日

	public RepurchasePersonView(Context context) {
		super(context);
		// context is not declared in this class, so this sets the inherited field that the
		// date-picker click handler reads.
		this.context = context;
	}

	public RepurchasePersonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected int inflateLayout() {
		return R.layout.repurchase_person_entrust_view;
	}

	@Override
	protected void init() {
		nameTextView = (TextView) findViewById(R.id.name_tv);
		enableTextView = (TextView) findViewById(R.id.enable_money_tv);
		sqTextView = (TextView) findViewById(R.id.sq_tv);

		rateTextView = (TextView) findViewById(R.id.rate_tv);
		dateTextView = (TextView) findViewById(R.id.start_date_tv);
		enddateEditText = (EditText) findViewById(R.id.end_date_et);
		// With input type TYPE_NULL and no focus, the end date can only be set through the date
		// picker that opens on click.
		enddateEditText.setInputType(InputType.TYPE_NULL);
		enddateEditText.setFocusable(false);
		enddateEditText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TradeDialogUtils.showDataPicker(context, enddateEditText);
			}
		});

		enddateEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Nothing is sent until the first rate-term reply has set qixianlilvQuery. The
				// setText in setValue also fires this watcher, so filling the form sends a check
				// at once.
				if (qixianlilvQuery != null) {
					// Every field is taken from the row that qixianlilvQuery currently points at.
					RepurchasedaimaCheck dm = new RepurchasedaimaCheck();
					dm.setExchangeType(qixianlilvQuery.getExchangeType());

					// Uses the current session's stock account for this row's exchange type.
					dm.setStockAccount(HsConfiguration.getInstance()
							.getTradeConfig().getCurrentSession()
							.getStockAccount(qixianlilvQuery.getExchangeType(),
									0));
					dm.setStockCode("");
					dm.setFunderNo(qixianlilvQuery.getFunderNo());
					dm.setEntrustBalance("0");
					dm.setEntrustDate(qixianlilvQuery.getEntrustDate());
					dm.setDateBack(enddateEditText.getText().toString());
					dm.setJoinContractId("");
					dm.setSrpKindCode(qixianlilvQuery.getSrpKindCode());
					dm.setSrpKind("34");
					// The RepurchasedaimaCheck reply is read under function id 7790 in netHandler.
					TradeRequestAPI.sendJYrequest(dm, mHandler);
				}
			}
		});

		yongtuSpinner = (android.widget.Spinner) findViewById(R.id.yongtu_sp);
		addButton = (Button) findViewById(R.id.add_btn);

		initProDetails();
	}

	@Override
	public void setData(int index) {
		// The index is stored before the requests go out, so the later reply fills the form from
		// that row; setData(2) shows row 2.
		this.index = index;
		RepurchaseQixianlilvQuery lilvQuery = new RepurchaseQixianlilvQuery();
		lilvQuery.setSrpKind("34");
		TradeRequestAPI.sendJYrequest(lilvQuery, mHandler);

		// This debt query carries no parameters, and its reply is handled under 28540.
		RepurchaseDebtQuery dq = new RepurchaseDebtQuery();
		TradeRequestAPI.sendJYrequest(dq, mHandler);
	}

	private HsHandler mHandler = new HsHandler() {

		// This is empty, so a failed request leaves the form as it was.
		public void errorResult() {

		}

		public void hsHandleMessage(Message msg) {
			// Messages whose obj is not an INetworkEvent, null included, are dropped.
			if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
				return;
			}
			INetworkEvent event = (INetworkEvent) msg.obj;
			netHandler(event);
		}
	};

	private void netHandler(INetworkEvent event) {
		// Function ids other than the three cases are ignored.
		switch (event.getFunctionId()) {
		case 7785:
			// Each reply replaces the shared query object that setValue, the watcher and
			// getCurrentData all read.
			qixianlilvQuery = new RepurchaseQixianlilvQuery(
					event.getMessageBody());
			String[] strs = new String[qixianlilvQuery.getRowCount()];
			// This loop leaves the row cursor on the last row, so setValue must move it back to
			// index before reading.
			for (int i = 0; i < qixianlilvQuery.getRowCount(); i++) {
				qixianlilvQuery.setIndex(i);
				strs[i] = qixianlilvQuery.getSrpKindDays();
			}

			setValue(index);
			// Action.DATA_GET is sent only after the form has been filled.
			sendAction(Action.DATA_GET);
			break;
		case 7790:
			RepurchasedaimaCheck dm = new RepurchasedaimaCheck(
					event.getMessageBody());
			rateTextView.setText(dm.getExpireYearRate());
			break;
		case 28540:
			RepurchaseDebtQuery dq = new RepurchaseDebtQuery(event.getMessageBody());
			enableTextView.setText(dq.getCUsedQuota());
			break;
		}

	}

	/**
	 * This does nothing before a rate-term reply. With limits 7 and 30 the range reads "7-30天".
	 */
	private void setValue(int i) {
		if (qixianlilvQuery != null) {
			qixianlilvQuery.setIndex(i);
			nameTextView.setText(qixianlilvQuery.getSrpKindName());

			dateTextView.setText(qixianlilvQuery.getEntrustDate());
			// Setting the end date fires the text watcher, which requests the rate for this row
			// and date.
			enddateEditText.setText(qixianlilvQuery.getDateBack());

			setProDetails();

			qixianfanweiTextView.setText(qixianlilvQuery.getDownLimitDate()
					+ "-" + qixianlilvQuery.getUpLimitDate() + "天");
			findViewById(R.id.qixianfanwei_row).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns null before the first reply. Otherwise it returns the shared object moved to index,
	 * so a caller that moves its cursor also changes what later reads see.
	 */
	public RepurchaseQixianlilvQuery getCurrentData() {
		if (qixianlilvQuery == null) {
			return null;
		}
		qixianlilvQuery.setIndex(index);
		return qixianlilvQuery;
	}

	@Override
	public void setTotal(String total) {
		sqTextView.setText(total);
	}

	/**
	 * Returns the text as shown, which is empty if the reply has no date and none has been picked.
	 */
	public String getEndDate() {
		return enddateEditText.getText().toString();
	}
}
