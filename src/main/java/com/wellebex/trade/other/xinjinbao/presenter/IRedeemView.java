package com.wellebex.trade.other.xinjinbao.presenter;

/**
 * RedeemPresenter casts its view to this type: the redeem-by-hand screen.
 */
public interface IRedeemView extends IXJBBaseView {

	public abstract void clearEdit();

	public abstract String getAdapterItem();

	public abstract String getEntrustAmount();

	public abstract void onRedeemAvable(String redeemable);

	public abstract void refreshRedeem();

	public abstract void showFundLimit(String fundLimit);

	public abstract void showToast(String tip);

}
