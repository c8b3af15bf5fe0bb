/*
 * One-to-one sell page built on NeeqBaseSellActivity; init sets entrustProp to "e" and shows the
 * entrust layout. submitEntrust copies code, amount, price, coupon rate, agreement number,
 * counterparty seat and account from the edits, and checks them with checkInput. Only if every
 * check passes does it fill a ThirdMarketEntrustPacket with the inherited direction and
 * exchangeType, then open a confirmation dialog whose confirm listener receives the packet.
 */
package com.wellebex.sharetransfer.neeq;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;

/**
 * 说明：nq-一对一卖出界面
 */
public class NeeqEachSellActivity extends NeeqBaseSellActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Same label and direction the base sell init already assigned; the blue drawable it set
		// is left in place.
		submitButton.setText("卖出");
		this.entrustBs = "2";
		entrustProp="e";
		entrustLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void submitEntrust() {
		
		String code = codeEdit.getText().toString();
		String entrustamount = numberEdit.getText().toString();
		String price = priceEdit.getText().toString();
		
		String couponRate = faceRateText.getText().toString(); 
		String agreementNo = agreementNoEdit.getText().toString();
		String counterpart = counterpartyAccountEdit.getText().toString();
		String remoteSeatno = counterpartySeatEdit.getText().toString();
		
		// A false result has already shown a toast; nothing is built or shown.
		if (this.checkInput(code, price, entrustamount)) {
			ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
			packet.setMarketFlag("1");
			
			packet.setExchangeType(exchangeType);
			packet.setStockCode(code);
			packet.setEntrustAmount(entrustamount);
			packet.setEntrustPrice(price);
			packet.setEntrustProp(entrustProp);
			packet.setEntrustBs(entrustBs);
			String stockaccount = getStockAccount(exchangeType);
			packet.setStockAccount(stockaccount);
			
			// These copies were taken before validation but hold the text checkInput found
			// non-empty.
			packet.setOppoStkaccount(counterpart);
			packet.setOppoSeatno(remoteSeatno);
			packet.setConferNo(agreementNo);
			
			new EachSellDismissListener(this);
			new EachSellConfirmListener(this, packet);
			
			ArrayList<MiddleListMenuItem> infoList = new ArrayList<MiddleListMenuItem>();
			infoList.add(new MiddleListMenuItem("股东代码", stockaccount));
			infoList.add(new MiddleListMenuItem("证券代码", code));
			infoList.add(new MiddleListMenuItem("委托价格", price));
			infoList.add(new MiddleListMenuItem("委托数量", entrustamount));
			
			// Coupon rate is listed for the user only; no packet field carries it.
			infoList.add(new MiddleListMenuItem("票面利率", couponRate));
			infoList.add(new MiddleListMenuItem("对方席位", remoteSeatno));
			infoList.add(new MiddleListMenuItem("对方股东账号", counterpart));
			infoList.add(new MiddleListMenuItem("成交约定号", agreementNo));
			// Direction row uses the page title text instead of entrustBs.
			infoList.add(new MiddleListMenuItem("买卖方向", getCustomeTitle().toString()));
			
			
			TradeDialogUtils.getTradeConfirmDialog("交易确认", new EachSellListDismissListener(this),
					new EachSellListConfirmListener(this, packet),this, infoList, null).create().show();
			}
	 }

	
	@Override
	protected final boolean checkInput(String code, String price,String num) {
		if (TextUtils.isEmpty(code)) {
			ToastTool.showToast(R.string.codeisnull);
			return false;
		} else if (TextUtils.isEmpty(price)) {
			ToastTool.showToast(R.string.priceisnull);
			return false;
		} else if(price.equals("0")) {
			ToastTool.showToast("委托价格不能为0");
			return false;
		} else {
			try {
				Double.parseDouble(price);
			} catch (NumberFormatException e) {
				LogUtils.e("HSEXCEPTION",e.getMessage());
				ToastTool.showToast(R.string.priceiserror);
				return false;
			}
			// Comes after the parse, so text like "5e2" that Double.parseDouble accepts still
			// reaches this test.
			if (TradeTools.isContainLetter(price)) {
				ToastTool.showToast(R.string.priceiserror);
				return false;
			} else if (TextUtils.isEmpty(num)) {
				ToastTool.showToast(R.string.amountisnull);
				return false;
			} else {
				try {
					Double amount = Double.valueOf(Double.parseDouble(num));
					// The parsed value is compared, so "0.0" and "000" count as zero here, unlike
					// the price check.
					if (amount == 0) {
						ToastTool.showToast("委托数量不能为0");
						return false;
					}
				} catch (NumberFormatException e) {
					LogUtils.e("HSEXCEPTION",e.getMessage());
					ToastTool.showToast(R.string.amountiserror);
					return false;
				}
				if(TradeTools.isContainLetter(num)) {
					ToastTool.showToast(R.string.amountiserror);
					return false;
				} else if(TextUtils.isEmpty(counterpartySeatEdit.getText().toString())) {
					ToastTool.showToast("对方席位不能为空");
					return false;
				} else if(TextUtils.isEmpty(counterpartyAccountEdit.getText().toString())){
					ToastTool.showToast("对方股东账号不能为空");
					return false;
				} else if(TextUtils.isEmpty(agreementNoEdit.getText().toString())) {
					ToastTool.showToast("成交约定号不能为空");
					return false;
				}
			}
		}
		return true;
	}
	
}
