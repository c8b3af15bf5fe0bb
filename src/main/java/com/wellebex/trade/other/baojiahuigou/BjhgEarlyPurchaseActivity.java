/*
 * Shows one row of a quote-repurchase data set, lets the user enter an amount to repurchase early,
 * and submits that request. onWellebexInitPage looks up the row by the "dataset_index" extra,
 * binds the views and fills them from the row. The confirm button then runs check, submit, a
 * confirmation dialog and finally a BjhgAHeadCommitPacket built from the row's identifiers plus
 * the typed amount. Replies come back to mHandler. After a successful commit, the handler clears
 * the input and calls queryMoney, and the reply to that query refreshes the available-amount
 * label.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgAHeadCommitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;

public class BjhgEarlyPurchaseActivity extends AbstractTradeActivity {
	/**
	 * 证券名称
	 */
	private TextView stockName;
	/**
	 * 证券代码
	 */
	private TextView stockCode;
	/**
	 * 到期时间
	 */
	private TextView attDate;
	/**
	 * 到期收益
	 */
	private TextView attRadio;
	/**
	 * 提前回购收益
	 */
	private TextView earPuchaseRadio;
	/**
	 * 可回购金额
	 */
	private TextView entrustMoney;
	/**
	 * 回购金额
	 */
	private EditText purchaseMoney;

	/**
	 * The row picked on the previous list, set once in onWellebexInitPage. It supplies the
	 * displayed fields, the upper bound in check, and the identifiers copied into the commit
	 * request.
	 */
	private TablePacket packet;
	// 全部购买checkbox回调
	private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				purchaseMoney.setText(entrustMoney.getText());
			} else {
				purchaseMoney.setText("");
			}
		}
	};

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// A missing extra falls back to index 0, so the first row of the data set is used.
		this.packet = TradeForwardUtils.getDataSet(getIntent().getIntExtra("dataset_index",0));
		// loadView must run before the setText calls below, because it is what assigns the view
		// fields they use.
		loadView();
		stockName.setText(packet.getInfoByParam("stock_name"));
		stockCode.setText(packet.getInfoByParam("stock_code"));
		attRadio.setText(packet.getInfoByParam("expire_year_rate"));
		earPuchaseRadio.setText(packet.getInfoByParam("preend_year_rate"));
		entrustMoney.setText(packet.getInfoByParam("entrust_balance"));
		attDate.setText(packet.getInfoByParam("date_back"));
	}

	@Override
	protected void onSetContentView(Context mContext, ViewGroup mRoot) {
		View.inflate(mContext, R.layout.bjhg_early_purchase_layout, getMainLayout());
	}

	private void loadView() {
		stockName = (TextView) findViewById(R.id.stock_name);
		stockCode = (TextView) findViewById(R.id.stock_code);
		attDate = (TextView) findViewById(R.id.att_date);
		attRadio = (TextView) findViewById(R.id.att_radio);
		earPuchaseRadio = (TextView) findViewById(R.id.ear_puchase_radio);
		entrustMoney = (TextView) findViewById(R.id.entrust_money);
		purchaseMoney = (EditText) findViewById(R.id.purchase_money);
		CheckBox isAllPurchase = (CheckBox) findViewById(R.id.is_all_purchase);
		// mSoftKeyBoardForEditText is an inherited field; here it attaches the custom keyboard to
		// the amount input only.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.addEditViewListener(purchaseMoney);
		isAllPurchase.setOnCheckedChangeListener(changeListener);
		((Button)findViewById(R.id.comfrim_btn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (check()) {
					submit();
				}
			}
		});
	}

	/**
	 * Passes only when the input is non-empty, not negative, and not above the row's
	 * entrust_balance. For example, with entrust_balance "1000", an input of "1500" fails the
	 * third test, while "800" passes. The cap is always read from the original row, never from the
	 * refreshed label.
	 */
	private boolean check() {
		String purchaseMon = purchaseMoney.getText().toString();
		if (Tools.isEmpty(purchaseMon)) {
			Tools.showToast("回购金额不能为空");
			return  false;
		}
		if(Double.parseDouble(purchaseMon) < 0) {
			Tools.showToast("回购金额应该大于0");
			return false;
		}
		if (Double.parseDouble(purchaseMon) > Double.parseDouble(packet.getInfoByParam("entrust_balance"))){
			Tools.showToast("回购金额大于最大可购金额");
			return false;
		}
		return true;
	}

	private void submit() {
		// The dialog rows are read from the current label and input texts, so they show what is on
		// screen at the moment of submitting.
		ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
		list.add(new MiddleListMenuItem("买卖方向", "买入"));
		list.add(new MiddleListMenuItem("证券名称", stockName.getText().toString()));
		list.add(new MiddleListMenuItem("品种代码", stockCode.getText().toString()));
		list.add(new MiddleListMenuItem("到期时间", attDate.getText().toString()));
		list.add(new MiddleListMenuItem("到期收益",attRadio.getText().toString()));
		list.add(new MiddleListMenuItem("提前购回收率",earPuchaseRadio.getText().toString()));
		list.add(new MiddleListMenuItem("可回购金额",purchaseMoney.getText().toString()));
		// The first listener only dismisses the dialog (cancel). The second dismisses it, then
		// builds and sends the request.
		TradeDialogUtils
				.getTradeConfirmDialog(
						"交易确认",
						new OnDialogClickListener() {
							@Override
							public void onClickListener(MiddleRealMiddleList dialog) {
								dialog.dismiss();
							}
						},
						new OnDialogClickListener() {

							@Override
							public void onClickListener(MiddleRealMiddleList dialog) {
								dialog.dismiss();
								// The progress dialog is closed in mHandler, either when any reply
								// arrives or in error.
								showProgressDialog();
								// This local packet shadows the field, so the row's values must be
								// read through BjhgEarlyPurchaseActivity.this.packet.
								BjhgAHeadCommitPacket packet = new BjhgAHeadCommitPacket();
								packet.setSerialNo(BjhgEarlyPurchaseActivity.this.packet.getInfoByParam("serial_no"));
								packet.setEntrustDate(BjhgEarlyPurchaseActivity.this.packet.getInfoByParam("entrust_date"));
								packet.setExchangeType(BjhgEarlyPurchaseActivity.this.packet.getInfoByParam("exchange_type"));
								packet.setStockAccount(BjhgEarlyPurchaseActivity.this.packet.getInfoByParam("stock_account"));
								packet.setInfoByParam("stock_code", BjhgEarlyPurchaseActivity.this.packet.getInfoByParam("stock_code"));
								// The amount is sent as the raw text the user entered, after check
								// has accepted it.
								packet.setInfoByParam("entrust_balance", purchaseMoney.getText().toString());
								TradeRequestAPI.sendJYrequest(packet, mHandler);
							}
						}, this, list, null).create().show();
	}
	@Override
	public CharSequence getCustomeTitle() {
		return "提前回购";
	}

	/**
	 * Handles replies to both the commit request and the balance query. Every message first
	 * dismisses the progress dialog, then branches on the function id.
	 */
	private Handler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			switch (event.getFunctionId()) {
				case 7704:
					BjhgAHeadCommitPacket dataSet = new BjhgAHeadCommitPacket(event.getMessageBody());
					String info;
					// An empty error number or "0" counts as success. Any other value shows the
					// returned error info instead.
					if (Tools.isEmpty(dataSet.getErrorNo()) || dataSet.getErrorNo().equals("0")) {
						info = "委托成功,委托编号："+dataSet.getEntrustNo();
						//重新请求委托余额查询
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								purchaseMoney.setText("0");
								queryMoney();
							}
						});
					} else {
						info = "委托成失败：" + dataSet.getErrorInfo();
					}
					TradeDialogUtils.showSimpleDialog(BjhgEarlyPurchaseActivity.this, info);
					break;
				case 7721:
					TablePacket packet = new TablePacket(event.getMessageBody());
					// Updates only the label. The row field, which check uses as its limit, keeps
					// its original value.
					entrustMoney.setText(packet.getInfoByParam("entrust_balance"));
					break;
			}
		}
		@Override
		public void error(INetworkEvent event) {
			dismissProgressDialog();
			Tools.showToast(event.getErrorInfo());
		}
		@Override
		public void errorResult() {
		}
	};

	/**
	 * 查询可回购金额
	 */
	private void queryMoney() {
		// The query is keyed by the row's serial_no, and its reply is handled by mHandler under
		// 7721.
		TablePacket packet = new TablePacket(103,7721);
		packet.setInfoByParam("serial_no",this.packet.getInfoByParam("serial_no"));
		TradeRequestAPI.sendJYrequest(packet,mHandler);
	}
}
