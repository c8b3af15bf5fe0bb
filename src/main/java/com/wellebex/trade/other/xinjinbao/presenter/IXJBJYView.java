/*
 * Extends the base view with a submit toggle and the two values the terminate presenter reads.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

/**
 * TerminatePresenter's view: the terminate-sign screen.
 */
public interface IXJBJYView extends IXJBBaseView {

	public abstract void enableSubmit(boolean enable);

	public abstract String getProductCode();

	public abstract String getFundCompany();

}
