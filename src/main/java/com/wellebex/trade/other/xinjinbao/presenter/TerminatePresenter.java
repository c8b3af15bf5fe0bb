/*
 * Handles the fund termination screen. quoteHandler caches the 28494 fund details keyed by fund
 * code, with fund_name, fund_company and exchange_name for each fund, and then tells the view.
 * Termination replies (28847) reach handleNetworkEvent through the base cashRegHandler.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Termination screen. A successful 28847 refreshes the cached sign-up state.
 */
public final class TerminatePresenter extends BaseSignPresenter {

	public Map<String,Map<String,String>> fundQuotes = new HashMap<String, Map<String,String>>();
	public Handler quoteHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			if(msg.obj instanceof INetworkEvent){
				INetworkEvent event = (INetworkEvent) msg.obj;
				byte[] data = event.getMessageBody();
				TablePacket tablePacket = null;
				if(event.getFunctionId() == 28494){
					tablePacket = new TablePacket(data);
					// Cleared before each rebuild, so only funds in the latest reply remain; the
					// view is notified even for an empty reply.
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
					jyView.onQuoteResult(event);
					return;
				}
			}
		}
		
		@Override
		public void errorResult() {
			
		}
	};
	
	private IXJBJYView jyView;
	/**
	 * Takes an IXJBJYView, which has to extend IXJBBaseView for the super call to compile, so no
	 * cast is needed here, unlike in HoldPresenter.
	 */
	public TerminatePresenter(IXJBJYView view) {
		super(view);
		jyView = view;
	}

	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		if(event.getFunctionId() == 28847){
			// Blank or whitespace-only error info counts as success; any other text is shown as
			// the alert message itself.
			if(Tools.isTrimEmpty(event.getErrorInfo())){
				jyView.showAlertDialog("解约成功");
				jyView.enableSubmit(false);
				queryCashProductReg();
			}else{
				jyView.showAlertDialog(event.getErrorInfo());
			}
		}
	}
}
