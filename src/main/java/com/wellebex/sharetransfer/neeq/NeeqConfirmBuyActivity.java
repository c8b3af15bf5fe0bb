/*
 * Confirm-order buy page. Init sets entrustProp to "c", shows the entrust layout and hides the
 * seat, counterparty-account, tip and divider rows. submitEntrust reads the inherited edit fields
 * and runs checkInput. Only if every check passes does it build a ThirdMarketEntrustPacket and
 * open a confirmation dialog listing the values; the packet goes to the dialog's confirm listener
 * and this class sends nothing. entrustBs and exchangeType come from the base class.
 */
package com.wellebex.sharetransfer.neeq;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;

/**
 * 说明：nq-确认买入界面
 */
public class NeeqConfirmBuyActivity extends NeeqBaseBuySellActivity {
	
	/**
	 * Divider view found and hidden in onWellebexInitPage; no other method here reads it.
	 */
	private View line;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Assigned after super so it replaces any entrustProp the base init set.
		entrustProp = "c";
		entrustLayout.setVisibility(View.VISIBLE);
		
		LinearLayout coupon = (LinearLayout) findViewById(R.id.xiwei_ll);
		LinearLayout counterPartyAccount = (LinearLayout) findViewById(R.id.account_ll);
		line = findViewById(R.id.view);
		// Seat and counterparty rows are hidden, yet submit still copies counterpartySeatEdit and
		// counterpartyAccountEdit into the packet.
		coupon.setVisibility(View.GONE);
		counterPartyAccount.setVisibility(View.GONE);
		tipLayout.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		// checkInput tests only that the agreement number is non-empty; the range in this hint is
		// shown to the user, not checked here.
		agreementNoEdit.setHint("约定号需要大于等于100万且小于99999999");
	}

	
	@Override
	protected final void submitEntrust() {
		String code = codeEdit.getText().toString();
		String entrustamount = numberEdit.getText().toString();
		String price = priceEdit.getText().toString();
		
		String agreementNo = agreementNoEdit.getText().toString();
		// Read only for the dialog; no packet field receives the coupon rate.
		String couponRate =  faceRateText.getText().toString(); 

		// When this returns false a toast has already been shown, and no packet or dialog is made.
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
			
			packet.setOppoStkaccount(counterpartyAccountEdit.getText().toString());
			packet.setOppoSeatno(counterpartySeatEdit.getText().toString());
			// Same text as agreementNo above, which checkInput has required to be non-empty.
			packet.setConferNo(agreementNoEdit.getText().toString());
			
			new ConfirmBuyDismissDialogListener(this);
			new ConfirmBuyDialogListener(this, packet);
			
			ArrayList<MiddleListMenuItem> infoList = new ArrayList<MiddleListMenuItem>();
			infoList.add(new MiddleListMenuItem("股东代码", stockaccount));
			infoList.add(new MiddleListMenuItem("证券代码", code));
			infoList.add(new MiddleListMenuItem("委托价格", price));
			infoList.add(new MiddleListMenuItem("委托数量", entrustamount));
			
			infoList.add(new MiddleListMenuItem("票面利率", couponRate));

			
			infoList.add(new MiddleListMenuItem("成交约定号", agreementNo));
			// Direction row shows the page title text, not the entrustBs code.
			infoList.add(new MiddleListMenuItem("买卖方向", getCustomeTitle().toString()));

			
			TradeDialogUtils.getTradeConfirmDialog("交易确认", new ConfirmBuyListDismissListener(this),
					new ConfirmBuyListConfirmListener(this, packet),this, infoList, null).create().show();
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
		} else {
			try {
				if (Double.parseDouble(price) == 0) {
					ToastTool.showToast("委托价格不能为0");
					return false;
				}
			} catch (NumberFormatException e) {
				LogUtils.e("HSEXCEPTION",e.getMessage());
				ToastTool.showToast(R.string.priceiserror);
				return false;
			}
			// Runs after parsing, so text that Double.parseDouble accepts, such as "1e3" or
			// "1.5f", still meets this test.
			if (TradeTools.isContainLetter(price)) {
				ToastTool.showToast(R.string.priceiserror);
				return false;
			} else if (TextUtils.isEmpty(num)) {
				ToastTool.showToast(R.string.amountisnull);
				return false;
				
			} else  {
				try {
					Double amount = Double.valueOf(Double.parseDouble(num));
					// Compares the parsed value, so "0", "0.0" and "000" are all rejected, as in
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
				} else if(TextUtils.isEmpty(agreementNoEdit.getText().toString())) {
					ToastTool.showToast("成交约定号不能为空");
					return false;
				}
			}
		}
		return true;
	}
	
}
