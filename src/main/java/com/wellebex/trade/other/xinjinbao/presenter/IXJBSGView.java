package com.wellebex.trade.other.xinjinbao.presenter;

/**
 * SubscribePresenter casts its view to this type: the subscribe-by-hand screen.
 */
public interface IXJBSGView extends IXJBBaseView {

	public abstract void clearEdit();

	public abstract String getSubsBalance();

	public abstract void setEnableBalance(String balance);

}
