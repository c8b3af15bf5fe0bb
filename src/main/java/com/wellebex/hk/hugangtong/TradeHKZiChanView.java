/*
 * A panel that shows a Hong Kong trading account's funds one currency at a time. request() sends a
 * fund query, and the handler keeps the parsed reply and the currency types it lists, then shows
 * the first one. Tapping the total area cycles through those currencies. Each display pass is
 * posted to the handler, finds the row for the chosen currency and fills the text views; clear()
 * resets them the same way.
 */
package com.wellebex.hk.hugangtong;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKFundInfoQueryPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class TradeHKZiChanView extends LinearLayout{

	/**
	 * Value views filled by setMoneyInfo; canGet shows the fetch balance, and totalLabel names the
	 * currency shown.
	 */
	private TextView currentBalance,//余额
			availableBalance,//可用
			hkAvailableBalance,//港股可用
			hkFrozenBalance,//港股冻结
			hkMarketValue,//港股市值
			canGet,
			totalLabel;
	private TextView totalAsset;
	private LinearLayout frozenLayout;
	private View clickLayout;
	private Context context;
	/**
	 * Index into moneyTypes of the currency on screen; reset to 0 on each reply and advanced by
	 * clicks.
	 */
	private int onclickTime = 0;
	/**
	 * Currency types of the last reply, in row order; null until the first reply with a body
	 * arrives.
	 */
	private String[] moneyTypes;
	
	public TradeHKZiChanView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public TradeHKZiChanView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		inflate(context, R.layout.trade_hk_zichan_view, this);
		clickLayout = findViewById(R.id.total_layout);
		clickLayout.setOnClickListener(clickListener);
		totalLabel = (TextView) findViewById(R.id.money_total_label);
		totalAsset = (TextView) findViewById(R.id.money_total);
		currentBalance = (TextView) findViewById(R.id.money_yue);
		availableBalance = (TextView) findViewById(R.id.money_a_keyong);
		hkAvailableBalance = (TextView) findViewById(R.id.money_hk_keyong);
		hkFrozenBalance = (TextView) findViewById(R.id.money_hk_dongjie);
		canGet = (TextView) findViewById(R.id.can_get);
		findViewById(R.id.yinzheng_btn).setVisibility(View.GONE);
		frozenLayout = (LinearLayout) findViewById(R.id.money_hk_dongjie_layout);
		hkMarketValue = (TextView) findViewById(R.id.money_hk_shizhi);
	}
	
	/**
	 * 网络请求资金查询
	 */
	public void request() {
		HKFundInfoQueryPacket infoQueryPacket = new HKFundInfoQueryPacket();
		TradeRequestAPI.sendJYrequest(infoQueryPacket, mHandler, false);
	}
	
	
	/**
	 * Last parsed fund reply, shared by the handler, the click listener and the display Runnable,
	 * and searched again on each currency switch.
	 */
	private HKFundInfoQueryPacket mFundInfoQueryPacket;
	
	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			int rowCount;
			int functionId = event.getFunctionId();
			byte[] body = event.getMessageBody();
			// Only replies that have a body and function id 7767 are handled; any other reply, and
			// errorResult, leaves the display unchanged.
			if (body != null && 7767 == functionId) {
				mFundInfoQueryPacket = new HKFundInfoQueryPacket(body);
				rowCount = mFundInfoQueryPacket.getRowCount();
				moneyTypes = new String[rowCount];
				for(int i=0;i<rowCount;i++){
					mFundInfoQueryPacket.setIndex(i);
					moneyTypes[i] = mFundInfoQueryPacket.getMoneyType();
				}
				// With zero rows, moneyTypes becomes empty, so later clicks do nothing and the
				// previous figures stay on screen.
				if(rowCount>0){
					clickLayout.setClickable(true);
					onclickTime = 0;
					setMoneyInfo(moneyTypes[onclickTime]);
				}
			}
		}
		
		@Override
		public void errorResult() {
		}
	};

	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Clicks before any reply do nothing, because the packet is still null. The index
			// wraps around: with three currencies it goes 0, 1, 2, 0.
			if(mFundInfoQueryPacket != null && moneyTypes.length > 0){
				onclickTime++;
				if(moneyTypes.length<=onclickTime){
					onclickTime=0;
				}
				setMoneyInfo(moneyTypes[onclickTime]);
			}
		}
	};
	
	/**
	 * Returns early when there is no reply or it has no rows. Otherwise the view update is posted
	 * to the handler. An empty moneyType is looked up as type 0, and the row search stops at the
	 * first matching row. If no row matches, the loop runs to the end without breaking.
	 */
	private void setMoneyInfo(final String moneyType){
		if(null == mFundInfoQueryPacket || 0 == mFundInfoQueryPacket.getRowCount()){
			return;
		}
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				String currencyType = moneyType;
				String currencyName = "人民币账户 CNY";
				if(TextUtils.isEmpty(moneyType)){
					currencyType = "0";
				}
				mFundInfoQueryPacket.beforeFirst();
				while(mFundInfoQueryPacket.nextRow()){
					String type = mFundInfoQueryPacket.getMoneyType();
					// The second test lets an empty moneyType also match a row whose type is
					// empty, not only a row of type 0.
					if(currencyType.equals(type) || TextUtils.equals(moneyType, type)){
						break;
					}
				}
				// Codes 0, 1 and 2 name the CNY, USD and HKD accounts; any other code keeps the
				// CNY label.
				if("0".equals(currencyType)){
					currencyName = "人民币账户 CNY";
				}else if("1".equals(currencyType)){
					currencyName = "美元账户 USD";
				}else if("2".equals(currencyType)){
					currencyName = "港币账户 HKD";
				}
				totalLabel.setText( "总资产("+currencyName+"):");
				// Empty fields are shown as 0.00. The text size comes from
				// Tools.getFormatEngTextSize, given 30, 10 and the formatted string.
				String assetBalance = FormatUtils.formatTwoBalance(Double.parseDouble(TextUtils.isEmpty(mFundInfoQueryPacket.getAssetBalance()) ? "0.00" : mFundInfoQueryPacket.getAssetBalance()));
				totalAsset.setText(assetBalance);
				totalAsset.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.getFormatEngTextSize(30, 10, assetBalance));
				// When Tools.isXSD() holds, the formatted total is replaced by the raw asset
				// balance divided by 10000, unformatted. For example, 250000 shows as 25.0.
				if (Tools.isXSD()){
					float temp = Float.parseFloat(TextUtils.isEmpty(mFundInfoQueryPacket.getAssetBalance()) ? "0" : mFundInfoQueryPacket.getAssetBalance()) / 10000;
					totalAsset.setText(String.valueOf(temp));
				}
				currentBalance.setText(FormatUtils.formatTwoBalance(Double.parseDouble(TextUtils.isEmpty(mFundInfoQueryPacket.getCurrentBalance()) ? "0.00" : mFundInfoQueryPacket.getCurrentBalance())));
				availableBalance.setText(FormatUtils.formatTwoBalance(Double.parseDouble(TextUtils.isEmpty(mFundInfoQueryPacket.getEnableBalance()) ? "0.00" : mFundInfoQueryPacket.getEnableBalance())));
				hkAvailableBalance.setText(FormatUtils.formatTwoBalance(Double.parseDouble(TextUtils.isEmpty(mFundInfoQueryPacket.getEnableBalanceG()) ? "0.00" : mFundInfoQueryPacket.getEnableBalanceG())));
				// The frozen row is only made visible here, when a non-blank value arrives. It is
				// not hidden again, so a blank value leaves the row's earlier text and visibility
				// in place.
				if(!Tools.isTrimEmpty(mFundInfoQueryPacket.getEntrustFrozenBalance())){
					String value = FormatUtils.formatTwoBalance(Double.parseDouble(mFundInfoQueryPacket.getEntrustFrozenBalance()));
					hkFrozenBalance.setText(value);
					hkFrozenBalance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.getFormatEngTextSize(28, 10, value));
					frozenLayout.setVisibility(View.VISIBLE);
				}
				hkMarketValue.setText(FormatUtils.formatTwoBalance(Double.parseDouble(TextUtils.isEmpty(mFundInfoQueryPacket.getMarketValue()) ? "0.00" : mFundInfoQueryPacket.getMarketValue())));
				canGet.setText(FormatUtils.formatTwoBalance(Double.parseDouble(TextUtils.isEmpty(mFundInfoQueryPacket.getFetchBalance()) ? "0.00" : mFundInfoQueryPacket.getFetchBalance())));
			}
		});
	}
	
	/**
	 * 清除
	 */
	public void clear() {
		// Also runs through the handler. The total is blanked rather than set to 0.00, and the
		// label reverts to CNY. The frozen row's visibility, the stored reply and moneyTypes are
		// left as they were.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				totalLabel.setText("总资产(CNY):");
				totalAsset.setText("");
				currentBalance.setText("0.00");
				availableBalance.setText("0.00");
				hkAvailableBalance.setText("0.00");
				hkFrozenBalance.setText("0.00");
				hkMarketValue.setText("0.00");
				canGet.setText("0.00");
			}
		});

	}

}
