/*
 * Handles redemption of cash product shares in one of two modes. redeemMode picks the packet
 * submitRedeem builds: 0 sends a quick-take packet with the inherited stockAccount, and anything
 * else sends a plain cash redeem packet. Both go out with cashRegHandler. validateRedeemInput
 * checks the code and share amount before the confirm dialog. handleNetworkEvent routes replies by
 * function id to the redeemable share display, the shared success path after an entrust, or the
 * market limit display, while quoteHandler fills fundInfoMap from fund quote replies.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundLimitQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuickTakePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  description 交易页面-信金宝
 */

public final class RedeemPresenter extends BaseSignPresenter {

	/**
	 * 0 selects the quick-take path in submitRedeem; every other value selects the cash redeem
	 * packet.
	 */
	private int redeemMode = 0;
	private IRedeemView redeemView;
	
	public Map<String, Map<String, String>> fundInfoMap = new HashMap<String, Map<String,String>>();
	
	public RedeemPresenter(IXJBBaseView baseView) {
		super(baseView);
		// The view passed in must also implement IRedeemView, or construction throws
		// ClassCastException.
		redeemView = (IRedeemView) baseView;
	}
	
	/**
	 * handleNetworkEvent forwards the reply's enable_sell value to onRedeemAvable.
	 */
	public final void queryRedeemable(String productCode, String fundCompany) {
		CashRedeemableQuery packet = new CashRedeemableQuery();
		packet.setFundCode(productCode);
		packet.setFundCompany(fundCompany);
		TradeRequestAPI.sendJYrequest(packet, cashRegHandler);
	}
	
	public Handler quoteHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			if(!(msg.obj instanceof INetworkEvent))
				return;
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			if (event.getFunctionId() == 28494) {
				TablePacket packet = new TablePacket(data);
				// Cleared first so only codes from the newest reply remain; the view is notified
				// even for an empty reply.
				fundInfoMap.clear();
				if (packet.getRowCount() > 0) {
					for (int j = 0; j < packet.getRowCount(); j++) {
						packet.setIndex(j);
						Map<String, String> map = new HashMap<String, String>();
						map.put("fund_name", packet.getInfoByParam("fund_name"));
						map.put("fund_company", packet.getInfoByParam("fund_company"));
						map.put("exchange_name", packet.getInfoByParam("exchange_name"));
						fundInfoMap.put(packet.getInfoByParam("fund_code"), map);
					}
				}
				redeemView.onQuoteResult(event);
			}
		}

		@Override
		public void errorResult() {}
	};
	
	public final void validateRedeemInput() {
		if (Tools.isTrimEmpty(redeemView.getAdapterItem())) {
			redeemView.showToast("代码不能为空");
			return;
		}
		
		String amount = redeemView.getEntrustAmount();
		// Unlike the code check this does not trim, so a spaces-only amount passes here and is
		// then rejected by the pattern.
		if (TextUtils.isEmpty(amount)) {
			redeemView.showToast("请输入赎回份额");
			return;
		}
		
		// Accepts "0", integers with at least one nonzero digit, and decimals with digits on both
		// sides of the point that are not zero. "100", "007", "0.5" and "10.0" pass; "0.0", "00",
		// "1.", ".5" and "-1" fail.
		Pattern pat = Pattern.compile("^((0|[0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$");
		Matcher mat = pat.matcher(amount);
		if (!mat.matches()) {
			redeemView.showToast("请输入数字类型");
			return;
		}
		
	    redeemView.showAlertDialog("");
	}
	
	public final void submitRedeem(String productCode, String fundCompany) {
		// Only mode 0 sends stockAccount, which the cash redeem packet does not carry.
		if (redeemMode == 0) {
			FundQuickTakePacket packet = new FundQuickTakePacket();
			packet.setFundCode(productCode);
			packet.setFundCompany(fundCompany);
			packet.setStockAccount(stockAccount);
			packet.setEntrustAmount(redeemView.getEntrustAmount());
			TradeRequestAPI.sendJYrequest(packet, cashRegHandler);
		} else {
			CashProductRedeemPacket packet = new CashProductRedeemPacket();
			packet.setFundCode(productCode);
			packet.setFundCompany(fundCompany);
			packet.setEntrustAmount(redeemView.getEntrustAmount());
			TradeRequestAPI.sendJYrequest(packet, cashRegHandler);
		}
	
	}

	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		// The reply's enable_sell value goes straight to the view as the redeemable amount.
		if (event.getFunctionId() == 7472) {
			CashRedeemableQuery packet = new CashRedeemableQuery(event.getMessageBody());
			redeemView.onRedeemAvable(packet.getInfoByParam("enable_sell"));
		} else if (event.getFunctionId() == 7488) {
			FundQuickTakePacket packet = new FundQuickTakePacket(event.getMessageBody());
			// Success is an empty error info, and a failed reply shows nothing from this method.
			// Both entrust replies then take the same four steps: a toast with the entrust number,
			// clearing the input, re-querying the product registrations and refreshing the
			// redeemable view.
			if(TextUtils.isEmpty(packet.getErrorInfo())){
				redeemView.showToast("委托成功，委托号：" + packet.getEntrustNo());
				redeemView.clearEdit();
				queryCashProductReg();
				redeemView.refreshRedeem();
			}
		} else if (event.getFunctionId() == 7473) {
			CashProductRedeemPacket packet = new CashProductRedeemPacket(event.getMessageBody());
			if(TextUtils.isEmpty(packet.getErrorInfo())){
				redeemView.showToast("委托成功，委托号：" + packet.getEntrustNo());
				redeemView.clearEdit();
				queryCashProductReg();
				redeemView.refreshRedeem();
			}
		} else if (event.getFunctionId() == 28497) {
			// 市场限额查询
			FundLimitQuery packet = new FundLimitQuery(event.getMessageBody());
			redeemView.showFundLimit(packet.getInfoByParam("date_up_limited"));
		}
	}

	/**
	 * @param redeemMode the redeemMode to set
	 */
	public final void setRedeemMode(int redeemMode) {
		this.redeemMode = redeemMode;
	}

	/**
	 * @return the redeemMode
	 */
	public final int getRedeemMode() {
		return redeemMode;
	}
}
