/*
 * Handles manual subscription into a cash product and shows the bank balance available for it.
 * queryBankCapital and manualSubscribe send their requests with cashRegHandler. handleNetworkEvent
 * shows the available balance, or after a successful subscription refreshes both the product
 * registrations and the bank balance. quoteHandler keeps fundInfoMap in step with fund quote
 * replies.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.HashMap;
import java.util.Map;

/**
 *  description 交易页面-信金宝
 */
public final class SubscribePresenter extends BaseSignPresenter {

	private IXJBSGView subsView;
	
	/**
	 * Keyed by fund_code. Besides name, company and exchange, each value also stores income_unit,
	 * modify_date and income_ratio for the view.
	 */
	public Map<String, Map<String, String>> fundInfoMap = new HashMap<String, Map<String,String>>();
	
	public SubscribePresenter(IXJBBaseView baseView) {
		super(baseView);
		subsView = (IXJBSGView) baseView;
	}
	
	public final void queryBankCapital() {
		BankCapitalQuery packet = new BankCapitalQuery();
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
				// Cleared first so only the newest reply's codes remain; the view is notified even
				// when no rows came back.
				fundInfoMap.clear();
				if (packet.getRowCount() > 0) {
					for (int j = 0; j < packet.getRowCount(); j++) {
						packet.setIndex(j);
						Map<String, String> map = new HashMap<String, String>();
						map.put("fund_name", packet.getInfoByParam("fund_name"));
						map.put("fund_company", packet.getInfoByParam("fund_company"));
						map.put("exchange_name", packet.getInfoByParam("exchange_name"));
						map.put("income_unit", packet.getInfoByParam("income_unit"));
						map.put("modify_date", packet.getInfoByParam("modify_date")); 
						map.put("income_ratio", packet.getInfoByParam("income_ratio"));
						fundInfoMap.put(packet.getInfoByParam("fund_code"), map);
					}
				}
				subsView.onQuoteResult(event);
			}
		}

		@Override
		public void errorResult() {}
	};

	public final void manualSubscribe(String productCode, String fundCompany) {
		TablePacket packet = new TablePacket(103, 28496);
		packet.setInfoByParam("fund_company", fundCompany);
    	packet.setInfoByParam("fund_code", productCode);
    	// The amount is read from the view at send time, with no check in this method.
    	packet.setInfoByParam("balance", subsView.getSubsBalance());
    	TradeRequestAPI.sendJYrequest(packet, cashRegHandler);
	}
	
	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 405) {
			BankCapitalQuery packet = new BankCapitalQuery(event.getMessageBody());
			subsView.setEnableBalance(packet.getEnableBalance());
		} else if (event.getFunctionId() == 28496) {
			TablePacket packet = new TablePacket(event.getMessageBody());
			// A blank error info means success. Re-querying bank capital afterwards updates the
			// available balance shown after the subscription.
			if (Tools.isTrimEmpty(packet.getErrorInfo()) || packet.getErrorInfo() == null) {
				Tools.showToast("委托成功，委托号：" + packet.getInfoByParam("serial_no"));
				subsView.clearEdit();
				queryCashProductReg();
				queryBankCapital();
			} else {
				Tools.showToast("手工申购失败");
			}
		}
	}
}
