/*
 * Lets the user change the retained balance and status of a cash product. quoteHandler turns each
 * fund quote reply into fundInfoMap entries and tells the view. validateCashEdit checks the code
 * and new balance before showing a confirm dialog. submitCashEdit sends the edit packet with
 * cashRegHandler, and handleNetworkEvent reacts to the edit reply by refreshing the product list
 * and clearing the input.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.HashMap;
import java.util.Map;

/**
 *  description 交易页面-信金宝
 */
public final class CashEditPresenter extends BaseSignPresenter {

	private IResetView resetView;
	/**
	 * Keyed by fund_code, each value holds fund_name, fund_company and exchange_name from the
	 * latest quote reply, and rows sharing a code keep only the last one.
	 */
	public Map<String, Map<String, String>> fundInfoMap = new HashMap<String, Map<String,String>>();
	
	public Handler quoteHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			if(!(msg.obj instanceof INetworkEvent))
				return;
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			if (event.getFunctionId() == 28494) {
				TablePacket packet = new TablePacket(data);
				// Cleared before filling so codes absent from the newest reply do not linger; an
				// empty reply leaves it empty but the view is still told.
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
				resetView.onQuoteResult(event);
			}
		}

		@Override
		public void errorResult() {}
	};
	
	/**
	 * Only the negative button dismisses the dialog; other buttons do nothing here.
	 */
	private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(which == DialogInterface.BUTTON_NEGATIVE){
				dialog.dismiss();
			}
		}
	};
	
	public CashEditPresenter(IXJBBaseView baseView) {
		super(baseView);
		// The view passed in must also implement IResetView, or construction throws
		// ClassCastException.
		resetView = (IResetView) baseView;
	}

	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 7471) {
			// 更改返回参数
			CashProductInfoEditPacket packet = new CashProductInfoEditPacket(event.getMessageBody());
			// A blank or "0" error number counts as success; any other value falls through with no
			// message from this method.
			if (Tools.isTrimEmpty(packet.getErrorNum()) || packet.getErrorNum().equals("0")) {
				Tools.showToast("修改成功");
				queryCashProductReg();
				resetView.clearEdit();
			}
		}
	}
	
	public final void submitCashEdit(String productCode, String fundCompany, String operationFlag) {
		CashProductInfoEditPacket packet = new CashProductInfoEditPacket();
		packet.setFundCompany(fundCompany);
		packet.setFundCode(productCode);
		packet.setOfcashStatus(operationFlag);
		// The balance is read from the view when the packet is built, not captured at validation
		// time.
		packet.setOfcashBalance(resetView.getNewCashBalance());
		TradeRequestAPI.sendJYrequest(packet, cashRegHandler);
	}
	
	public final void validateCashEdit() {
		if (Tools.isTrimEmpty(resetView.getAdapterItem())) {
			Tools.showToast("代码不能为空");
			return;
		}
		
		if (Tools.isTrimEmpty(resetView.getNewCashBalance())) {
			Tools.showToast("请输入新留存金额");
			return;
		}
		
		// Reached only when both the product code and the new balance are non-blank after
		// trimming.
		resetView.showAlertDialog("提示","",null,cancelListener);
	}
}
