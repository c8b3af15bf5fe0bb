/*
 * One-to-one buy page. Init sets entrustProp to "e", shows the entrust layout and hides none of
 * the seat, counterparty-account or agreement rows. submitEntrust reads code, amount, price,
 * coupon rate, agreement number, counterparty seat and account, and validates them with
 * checkInput. Only then does it fill a ThirdMarketEntrustPacket and open a confirmation dialog
 * listing every value; the dialog's confirm listener receives the packet.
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
 * 说明：nq-一对一买入界面
 */
public class NeeqEachBuyActivity extends NeeqBaseBuySellActivity {

	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Assigned after super so it replaces the base init's entrustProp.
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
		// Read before validation; checkInput re-reads these edits and requires seat, account and
		// agreement number to be non-empty before the packet uses these copies.
		String counterpart = counterpartyAccountEdit.getText().toString();
		String remoteSeatno = counterpartySeatEdit.getText().toString();
		
		// On false a toast has been shown and no packet or dialog is created.
		if (this.checkInput(code, price, entrustamount)) {
			ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
			packet.setMarketFlag("1");
			
			packet.setExchangeType(exchangeType);
			packet.setStockCode(code);
			packet.setEntrustAmount(entrustamount);
			packet.setEntrustPrice(price);
			packet.setEntrustProp(entrustProp);
			// Direction comes from the base class; this page does not set entrustBs.
			packet.setEntrustBs(entrustBs);
			String stockaccount = getStockAccount(exchangeType);
			packet.setStockAccount(stockaccount);
			
			packet.setOppoStkaccount(counterpart);
			packet.setOppoSeatno(remoteSeatno);
			packet.setConferNo(agreementNo);
			
			new EachBuyDismissListener(this);
			new EachBuyConfirmListener(this, packet);
			
			ArrayList<MiddleListMenuItem> infoList = new ArrayList<MiddleListMenuItem>();
			infoList.add(new MiddleListMenuItem("股东代码", stockaccount));
			infoList.add(new MiddleListMenuItem("证券代码", code));
			infoList.add(new MiddleListMenuItem("委托价格", price));
			infoList.add(new MiddleListMenuItem("委托数量", entrustamount));
			
			// Coupon rate appears only in the dialog; the packet carries no such field.
			infoList.add(new MiddleListMenuItem("票面利率", couponRate));
			infoList.add(new MiddleListMenuItem("对方席位", remoteSeatno));
			infoList.add(new MiddleListMenuItem("对方股东账号", counterpart));
			infoList.add(new MiddleListMenuItem("成交约定号", agreementNo));
			// Shows the page title text as the direction, not the entrustBs code.
			infoList.add(new MiddleListMenuItem("买卖方向", getCustomeTitle().toString()));
			
			
			TradeDialogUtils.getTradeConfirmDialog("交易确认", new EachBuyListDismissListener(this),
					new EachBuyListConfirmListener(this, packet),this, infoList, null).create().show();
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
		}  else if(price.equals("0")) {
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
			// After the parse, so text Double.parseDouble accepts, such as "1e3", still meets this
			// test.
			if (TradeTools.isContainLetter(price)) {
				ToastTool.showToast(R.string.priceiserror);
				return false;
			} else if (TextUtils.isEmpty(num)) {
				ToastTool.showToast(R.string.amountisnull);
				return false;
				
			} else  {
				try {
					Double amount = Double.valueOf(Double.parseDouble(num));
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
