/*
 * Callbacks a holding screen gets from HoldPresenter: the amounts from the 7472 redeemable reply
 * and the packet from the 7411 quota reply.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public interface IHoldView extends IXJBBaseView{

	/**
	 * 可用数量
	 */
	public abstract void setEnableAmount(String enableAmount);
	
	/**
	 * 可赎回量
	 */
	public abstract void setEnableSell(String enableSell);
	
	/**
	 * 额度属性
	 */
	public abstract void setQuotaPackge(TablePacket packge);

}
