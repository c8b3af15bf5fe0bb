/*
 * Callbacks the sign presenters make on their screen. BaseSignPresenter passes the raw 7470 packet
 * and the derived status text, while subclasses pass quote replies and the map of signable fund
 * codes. Two showAlertDialog overloads show either a message alone or a message with a title and
 * button listeners.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.Map;

public interface IXJBBaseView {
	
	/**
	 * 可签约基金代码
	 */
	public abstract void canSignCodes(Map<String, Map<String, String>> canSignCodes);
	
	public abstract void onCashRegResult(TablePacket packet);
	
	public abstract void onCodeResult(TablePacket packet);
	
	/**
	 * 	基金代码对应的名字
	 */
	public abstract void onQuoteResult(INetworkEvent event);
	
	/**
	 * 签约状态
	 */
	public abstract void onStateResult(String state);
	
	public abstract void showAlertDialog(String string);
	
	public void showAlertDialog(String title,String message,DialogInterface.OnClickListener... listeners);
}
