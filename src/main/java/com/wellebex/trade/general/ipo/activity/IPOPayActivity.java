/*
 * Shows one won IPO allotment (code, name, price and winning quantity from the Intent) and lets
 * the user give up part of it. The page validates the entered amount, asks for confirmation in a
 * dialog, then sends an IPOOperationPacket through TradeRequestAPI. mHandler receives the reply
 * and shows the result in a simple dialog. The Intent extras are read into fields before initView
 * and initData run, because initData displays and computes from them.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.ipo.IPOOperationPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.views.PurchaseAmountNumber;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.util.ArrayList;

/**
 * 交纳页面
 * 和放弃中签统一页面
 */
public class IPOPayActivity extends AbstractTradeActivity {

	/**
	 * 申购代码
	 */
	private TextView codeTv;
	/**
	 * 申购名称
	 */
	private TextView codeNameTV;
	/**
	 * 申购价格
	 */
	private TextView priceTv;
	/**
	 * 申购数量
	 */
	private PurchaseAmountNumber amountNumber;
	/**
	 * 中签金额
	 */
	private TextView luckPriceTV;
	/************** intent传过来的值 **************/
	// 股票代码
	private String stockCode;
	/** 交易所 */
	private String exchangeType;
	private String stockName;
	/** 可中签数量 */
	private String occurAmount;
	/** 价格 */
	private String businessPrice;

	/**
	 * Inflates into getMainLayout() rather than the root parameter, so the base activity's main
	 * container holds this page.
	 */
	@Override
	protected void onSetContentView(Context context, ViewGroup root) {
		View.inflate(context, R.layout.trade_newstock_confirm_pay,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// With a null Intent every extra field stays null.
		Intent intent = getIntent();
		if (intent != null) {
			// 股票代码
			stockCode = intent.getStringExtra("stock_code");

			exchangeType = intent.getStringExtra("exchange_type");

			// 股票名称
			stockName = intent.getStringExtra("stock_name");

			occurAmount = intent.getStringExtra("occur_amount");

			businessPrice = intent.getStringExtra("business_price");
		}
		// The shared amount label is relabelled "放弃数量" because this page enters a quantity to give
		// up, not to buy.
		TextView title = (TextView) findViewById(R.id.amountTV);
		title.setText("放弃数量");
		initView();
		initData();
	}

	private void initView() {
		codeNameTV = (TextView) findViewById(R.id.name_et);
		codeTv = (TextView) findViewById(R.id.code_tv);
		priceTv = (TextView) findViewById(R.id.price_tv);
		amountNumber = (PurchaseAmountNumber) findViewById(R.id.purchase_amoount);
		luckPriceTV = (TextView) findViewById(R.id.pay_tv);
		TextView paybButton = (TextView) findViewById(R.id.payButton);

		paybButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (checkAmount()) {
					submitConfirm();
				}

			}

		});

	}

	/**
	 * 验证申购数量
	 * 
	 * @return
	 */
	private boolean checkAmount() {
		String value = amountNumber.getAmount();
		// A result of 0 means valid; any other value is shown as a toast and blocks submitConfirm.
		int checkValue = TradeValidator.validateAmount(value);
		boolean flag =true;
		if (checkValue != 0) {
			Tools.showToast(checkValue);
			flag = false;
		} 
		return flag;
	}

	private void initData() {
		codeNameTV.setText(stockName);
		codeTv.setText(stockCode);
		priceTv.setText(businessPrice);

		try {
			// 去掉小数部分
			int dotIndex = occurAmount.indexOf(".");
			if (dotIndex >= 0) {
				occurAmount = occurAmount.substring(0, dotIndex);
			}
			amountNumber.setAmountHint("当前中签数量"+occurAmount);
		} catch (NumberFormatException e) {
		}
		// Winning amount is price times winning quantity, e.g. "10.50" × "1000" = 10500.0, then
		// formatted by formatProductBalance for display.
		double luckPrice = Double.valueOf(businessPrice)
				* Double.valueOf(occurAmount);
		String price = TradeTools.formatProductBalance(String.valueOf(luckPrice));
		luckPriceTV.setText(price);
	}

	private void submitConfirm() {
		// The confirmation rows are read from the displayed views and the amount currently
		// entered, not from the Intent fields.
		ArrayList<MiddleListMenuItem> mMenus = new ArrayList<MiddleListMenuItem>();
		mMenus.add(new MiddleListMenuItem("申购代码", codeTv.getText().toString()));
		mMenus.add(new MiddleListMenuItem("股票名称", codeNameTV.getText().toString()));
		mMenus.add(new MiddleListMenuItem("放弃数量", amountNumber.getAmount()));
		// 获取提示窗口
		TradeDialogUtils.getTradeConfirmDialog("放弃操作只能操作一次，确定放弃?", new OnDialogClickListener() {

			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
			}
		}, new OnDialogClickListener() {

			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				submit();
				dialog.dismiss();
			}
		}, this, mMenus, null).create().show();
	}

	private void submit() {
		// The progress dialog opened here is closed in each mHandler path: on a reply, in
		// errorResult, and in netWorkError through errorResult.
		showProgressDialog();
		IPOOperationPacket packet = new IPOOperationPacket();
		// Trade type comes from the current session, defaulting to 1 without one; type 3 selects
		// sub-system 112 and any other type selects 103.
		int type = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession() != null ? HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() : 1;
		int subSystemNo = type == 3 ? 112 : 103;
		packet.setExchangeType(exchangeType);
		// 申购代码
		packet.setStockCode(stockCode);
		// 放弃数量
		packet.setIpoAccancelAmount(amountNumber.getAmount());
		packet.setSubSystemNo(subSystemNo);

		// The reply arrives on mHandler.
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	private DialogInterface.OnClickListener mAgreeBtnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE)
				submit();

		}
	};

	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent obj = (INetworkEvent) msg.obj;
			byte[] buff = obj.getMessageBody();
			// Only replies with function id 356 are parsed; any other reply only closes the
			// progress dialog.
			if (obj.getFunctionId() == 356) {
				IPOOperationPacket packet = new IPOOperationPacket(buff);
				// One condition is enough for success: error number "0" or empty
				// error number.
				if(packet.getErrorNum().equals("0")||packet.getErrorNum().equals("")){
					TradeDialogUtils.showSimpleDialog(IPOPayActivity.this, "委托成功,发生金额："+packet.getOccurBalance()+",主动放弃数量:"+packet.getIpoAccancelAmount()+",中签数量"+packet.getiIpoLuckyAmount()+",中签金额"+packet.getLuckyBalance());
				}else{
					TradeDialogUtils.showSimpleDialog(IPOPayActivity.this, "委托失败,错误信息："+packet.getErrorInfo());
				}
				
			}
		}

		@Override
		public void errorResult() {
			dismissProgressDialog();
		}

		@Override
		protected void netWorkError(INetworkEvent error) {
			try {
				// Blank error text shows no dialog, and an exception while reading it is only
				// logged; errorResult runs in every case.
				if (error.getErrorInfo().trim().length() != 0) {
					TradeDialogUtils.showSimpleDialog(IPOPayActivity.this, error.getErrorInfo());
				}
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
			errorResult();
		}
	};

	@Override
	public CharSequence getCustomeTitle() {

		return "放弃中签";
	}

}
