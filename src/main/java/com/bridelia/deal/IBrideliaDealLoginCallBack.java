/*
 * Callback pair reporting the outcome of a trading login as strings.
 */
package com.bridelia.deal;

/**
 * 登录后返回给我端的登录信息，如：11561#5022$5024$5025$5050#0#000#sessionid#fundDealType#acctno
 */
public interface IBrideliaDealLoginCallBack {
	
	void onLoginSuccess(String loginInfo);
	
	void onLoginFailure(String loginFailureInfo);
	
	
}
