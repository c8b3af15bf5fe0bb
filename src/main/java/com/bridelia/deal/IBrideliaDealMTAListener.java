package com.bridelia.deal;

/**
 * 交易sdk中的mta方法，运营统计
 */
public interface IBrideliaDealMTAListener {
	/**
	 * 交易sdk中的mta方法，运营统计
	 */
	void onMtaListener();
}
