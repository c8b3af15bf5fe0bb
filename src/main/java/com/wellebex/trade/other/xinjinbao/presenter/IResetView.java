package com.wellebex.trade.other.xinjinbao.presenter;

/**
 * CashEditPresenter casts its view to this type: the reserved cash setting screen.
 */
public interface IResetView extends IXJBBaseView {

	public abstract void clearEdit();

	public abstract String getAdapterItem();

	public abstract String getNewCashBalance();

}
