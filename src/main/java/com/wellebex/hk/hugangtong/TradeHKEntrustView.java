/*
 * Extends the normal entrust view with order settings for exchange type "G": a two-item order-type
 * spinner mapped to entrust properties, a meishougushu field and a price step. setSpread scans a
 * spread table once to cache the highest end price and largest step, then picks the step for a
 * given price; getSpread passes it to the base view. checkAndSubmit can warn before submitting an
 * HGZX order in the 09:00–09:15 window, and it submits through the TabPage set by setTabPage.
 * doFilterQuery217 removes code rows whose code type fails one mask test.
 */
package com.wellebex.hk.hugangtong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hk.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.text.SimpleDateFormat;
import java.util.Date;

/*******************************************************************************
 * 沪港通委托界面
 * 
 ********************************************************************************/

public class TradeHKEntrustView extends HsTradeNormalEntrustView {
	private Spinner luopanfangshi_sp;
	private TextView enableLabel;
	private TextView meishougushu;
	private TabPage tabPage;
	/**
	 * Price step returned by getSpread; it stays 0.010 until setSpread gets a valid table.
	 */
	private double spread = 0.010;
	private boolean buyOrSell = true;
	/**
	 * Highest end price in the spread table; -1 means setSpread has not yet found any row with an
	 * end price.
	 */
	private double maxPrice = -1;
	
	public TradeHKEntrustView(Context context) {
		super(context);
	}

	public TradeHKEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeHKEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflate(Context context) {
		this.inflate(context, R.layout.trade_hk_entrust_view, this);
		loadViews(context);
	}
	
	public void setTabPage(TabPage tabPage) {
		this.tabPage = tabPage;
	}

	private void loadViews(Context context) {
		super.loadViews();
		luopanfangshi_sp = (Spinner) findViewById(R.id.luopanfangshi);
		enableLabel = (TextView) findViewById(R.id.enable_label);
		// Spinner order matters: getEntrustProp maps position 0 to "HGZX" and position 1 to
		// "HGXJ".
		String[] def = { "增强限价", "竞价限价" };
		ArrayAdapter<String> spinnerItems = new ArrayAdapter<String>(context,
				R.layout.spinner_item_mktbuy, def);
		spinnerItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		luopanfangshi_sp.setAdapter(spinnerItems);
		meishougushu = (TextView)findViewById(R.id.meishougushu);
	}
	public void setEnableLable(String lable){
		enableLabel.setText(lable);
	}

	@Override
	protected void requestCode(CharSequence code) {
		// Code lookups pass 2 as the second argument to requestJyCodeQuery, with the entered code
		// as text.
		TradeRequestAPI.requestJyCodeQuery(mHandler,2,code.toString());
	}

	public String getMeishougushu() {
		return meishougushu!=null?meishougushu.getText().toString():"";
	}

	public void setMeishougushu(String meishougushu) {
		this.meishougushu.setText(meishougushu);
	}

	public void hideMeishougushu(){
		findViewById(R.id.meishoutablerow).setVisibility(View.GONE);
	}
	
	@Override
	public String getExchangeType() {
		return "G";
	}
	
	@Override
	public String getEntrustProp() {
		// Any position other than 0 or 1, including no selection, gives an empty entrust property.
		int index = luopanfangshi_sp.getSelectedItemPosition();
		if (index == 0) {
			return "HGZX"; //沪港增强限价
		} else if (index == 1) {
			return "HGXJ"; //沪港竞价
		} else {
			return "";
		}
	}

	@Override
	protected int getCodeWatcherLength() {
		return 5;
	}
	
	@Override
	protected void onCodeInfoLoaded() {
		// The exchange type is set before the base handler runs so that it reads "G".
		this.mExchangeType = "G";
		super.onCodeInfoLoaded();
	}
	
	/**
	 * A null packet or a non-empty error number leaves spread and maxPrice unchanged.
	 */
	public void setSpread(HKSpreadQueryPacket respPacket, double price) {
		if (null == respPacket || !respPacket.getErrorNum().trim().equals("")) {
			return;
		}
		// The first valid table is scanned once: with rows ending at 0.25 (step 0.001) and 0.5
		// (step 0.005), maxPrice becomes 0.5 and spread becomes 0.01, because the largest step
		// starts at 0.01.
		if (maxPrice == -1) {
			double maxEnd = -1;
			double maxStepPrice = 0.01;
			// Rows with an empty end price are skipped, and if every row is skipped maxPrice stays
			// -1, so the next call scans again.
			for (int i = respPacket.getRowCount() - 1; i >= 0; i--) {
				respPacket.setIndex(i);
				String endPrice = respPacket.getEndPrice();
				if (!"".equals(endPrice)) {
					maxEnd = maxEnd < Double.parseDouble(endPrice)? Double.parseDouble(endPrice): maxEnd;
					maxStepPrice = maxStepPrice < Double.parseDouble(respPacket.getStepPrice())? Double.parseDouble(respPacket.getStepPrice()): maxStepPrice;
				}
			}
			
			maxPrice = maxEnd;
			spread = maxStepPrice;
		}

		// A price at or above the highest end price keeps the largest step; continuing the
		// example, a price of 0.6 returns with spread 0.01.
		if (maxPrice == -1 || price >= maxPrice) {
			return;
		}
		respPacket.beforeFirst();
		String bp;
		String ep;
		do {
			bp = respPacket.getBeginPrice();
			ep = respPacket.getEndPrice();
			// Only rows with spread type "2" are matched, on a half-open range: a price of 0.3 in
			// a row from 0.25 to 0.5 sets spread to 0.005, while 0.5 falls outside it.
			if ("2".equals(respPacket.getSpreadType()) &&price >= Double.parseDouble(bp) && price < Double.parseDouble(ep)) {
					spread = Double.parseDouble(respPacket.getStepPrice());
				return;
			}
		} while (respPacket.nextRow());
		
	}

	@Override
	protected double getSpread() {
		return spread;
	}
	
	/**
	 * Besides the base reset, this clears meishougushu and the enable amount and sets the spinner
	 * back to position 0 (HGZX).
	 */
	@Override
	public void doClearData(boolean needClearCodeInputEditText) {
		super.doClearData(needClearCodeInputEditText);
		meishougushu.setText("");
		luopanfangshi_sp.setSelection(0);
		mEnableAmountLabel.setText("");
	}

	public void setBuyOrSell(boolean buyOrSell) {
		this.buyOrSell = buyOrSell;
	}
	
	/*
	 * 委托前检查：9点至9点15分选择增强限价盘时提示确认。
	 */
	@SuppressLint("SimpleDateFormat") public void checkAndSubmit(){
		if ("HGZX"
				.equals(getEntrustProp())
				&& HsConfiguration.getInstance().getParamConfig()
						.getConfigBoolean("hk_aisle_trade_overnight_increase_enable")) {
			Date date = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			String currentTime = simpleDateFormat.format(date);
			String[] timeStr = currentTime.split(":");
			// With the time formatted as "HH:mm", "09:07" gives hour "09" and minute 7, which
			// shows the warning, while "09:20" submits at once.
			if (("9".equals(timeStr[0]) || "09".equals(timeStr[0]))&&15 > Integer.parseInt(timeStr[1])){
				TradeDialogUtils.showCommonSelectDialog(getContext(), "交易确认",
						"上午9点至9点15分投资者仅允许限价竞价盘委托,您的增强限价盘委托可能会导致废单", "重新选择",
						new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
							}
						}, "继续委托", new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								// Only "继续委托" (continue) submits; "重新选择" (reselect) just closes
								// the dialog so another order type can be chosen.
								tabPage.submitOk();
								dialog.dismiss();
							}
						});
			}else{
				tabPage.submitOk();
			}
		}else {
			tabPage.submitOk();
		}
	}
	
	@Override
	public void doFilterQuery217(MacsStockExQuery stockexquery) {
		if (stockexquery != null
				&& stockexquery.getAnsDataObj() != null) {// 过滤代码表，只保留沪港通支持代码
			// Rows are walked from last to first so that deleteRow(i) does not shift any row not
			// yet visited.
			for (int i = stockexquery.getRowCount() - 1; i >= 0; i--) {
				stockexquery.setIndex(i);
				StockInfo stockInfo = new StockInfo(
						stockexquery.getStockCode(),
						(short) (int) stockexquery.getStockType());
				stockInfo.setStockName(stockexquery.getStockName());
				// The code type is masked with 0xFF00, and rows whose result is not 9728 are
				// removed from the query.
				if (((stockInfo.getCodeType()) & 0xFF00) != 9728) {
					stockexquery.deleteRow(i);
				}
			}
		}
	}
	
	public void setSplitGroupVisibility(int visibility){
		findViewById(R.id.trade_split_group).setVisibility(visibility);
	}

}
