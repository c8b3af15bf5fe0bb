/*
 * Base class that keeps the page typed as BjhgAgencyPage for subclasses through getEntrustPage. It
 * also holds a businessName field and an empty sendPacket hook for subclasses to override.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 报价回购代理业务的通用基类
 */
public class BjhgAgencyBusiness extends TradeBusiness {
	private BjhgAgencyPage entrustPage;
	protected String businessName;

	public BjhgAgencyBusiness(BjhgAgencyPage entrustPage) {
		super(entrustPage);
		this.entrustPage = entrustPage;
	}

	protected BjhgAgencyPage getEntrustPage() {
		return entrustPage;
	}

	protected void sendPacket() {
	}
}
