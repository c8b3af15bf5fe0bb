/*
 * Extends the base view with the calls a sign-up screen takes: forwarding with an intent and a
 * flag, getters for the selected item and the balance, a visibility switch for signing, and a list
 * display fed with a TradeQuery.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public interface ISignView extends IXJBBaseView{
		
	public abstract void forward(Intent intent, String rem_flag);
	
	public abstract String getAdapterItem();
	
	public abstract String getOfCashBalance();

	public abstract void setSignVisible(boolean b);
	
	public abstract void setSubsLimit(String string);
	
	@Override
	public void showAlertDialog(String title, String message, DialogInterface.OnClickListener... listeners);
	
	public abstract void showOpenAccount();
	
	public abstract void OnListView(TradeQuery query);

	
}
