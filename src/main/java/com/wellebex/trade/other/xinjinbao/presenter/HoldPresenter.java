/*
 * Backs a holding screen. It caches fund details from the 28494 quote reply and forwards the
 * redeemable-amount (7472) and quota (7411) replies, which arrive through the base cashRegHandler,
 * to an IHoldView. The quote map is keyed by fund code, and each value holds fund_name,
 * fund_company and exchange_name.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuotaQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

import java.util.HashMap;
import java.util.Map;

public final class HoldPresenter extends BaseSignPresenter {
	
	/** 基金代码对应的基金信息 */
	public Map<String,Map<String,String>> fundQuotes = new HashMap<String, Map<String,String>>();
	
	/**
	 * 查询基金代码对应的基金信息
	 */
	public Handler quoteHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			if(msg.obj instanceof INetworkEvent){
				INetworkEvent event = (INetworkEvent) msg.obj;
				byte[] data = event.getMessageBody();
				TablePacket tablePacket = null;
				if(event.getFunctionId() == 28494){
					tablePacket = new TablePacket(data);
					// The map is rebuilt on each reply, so a fund missing from the latest reply
					// drops out; when a fund code repeats, the last row wins.
					fundQuotes.clear();
					if(tablePacket.getRowCount() > 0){
						for(int i = 0;i < tablePacket.getRowCount();i++){
							tablePacket.setIndex(i);
							Map<String,String> retMap = new HashMap<String, String>();
							retMap.put("fund_name", tablePacket.getInfoByParam("fund_name"));
							retMap.put("fund_company", tablePacket.getInfoByParam("fund_company"));
							retMap.put("exchange_name", tablePacket.getInfoByParam("exchange_name"));
							fundQuotes.put(tablePacket.getInfoByParam("fund_code"),retMap);
						}
					}
					// Runs even when the reply has no rows, so the view can react to an empty map.
					holdView.onQuoteResult(event);
					return;
				}
			}
		}
		
		@Override
		public void errorResult() {
			
		}
	};
	
	private IHoldView holdView;
	public HoldPresenter(IXJBBaseView view) {
		super(view);
		// The view passed in must implement IHoldView, otherwise this cast throws
		// ClassCastException.
		holdView = (IHoldView) view;
	}

	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		if(event.getFunctionId() == 7472){	//场外基金可赎回量查询
			CashRedeemableQuery cashRedeemableQuery = new CashRedeemableQuery(event.getMessageBody());
			holdView.setEnableSell(cashRedeemableQuery.getEnableSell());
			holdView.setEnableAmount(cashRedeemableQuery.getEnableAmount());
		}else if(event.getFunctionId() == 7411){	//基金额度查询
			FundQuotaQuery fundQuotaQuery = new FundQuotaQuery(event.getMessageBody());
			holdView.setQuotaPackge(fundQuotaQuery);
		}
		
	}
}
