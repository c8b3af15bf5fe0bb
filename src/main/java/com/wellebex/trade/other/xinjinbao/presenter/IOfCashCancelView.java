/*
 * View side of the sign change flow in OfCashCancelPresenter, which fills the filtered fund list
 * here, shows messages and dialogs, and reads the entered reserve balance from it.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public interface IOfCashCancelView extends IXJBBaseView{

	public abstract void OnListView(TradeQuery query);

	public abstract void alertDialog(String message);

	public abstract String getAvableCodeAdapterItem();

	public abstract String getCodeAdapterItem();

	public abstract String getOfCashBalance();

	public abstract void showInfo(String message);

	public abstract void showOpenAccount();
	
}
