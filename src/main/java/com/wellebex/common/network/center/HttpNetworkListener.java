package com.wellebex.common.network.center;

/**
 * Called on HttpManager's worker thread. onError receives only exceptions thrown from
 * onHttpResponse.
 */
public interface HttpNetworkListener {
	
	/**
	 * 接收http数据
	 * @param rep
	 */
	abstract public void onHttpResponse(HsHttpResponse rep);
	
	/**
	 * 出错
	 * @param e
	 */
	abstract public void onError(Exception e);
	
}
