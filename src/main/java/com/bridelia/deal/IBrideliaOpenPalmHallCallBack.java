package com.bridelia.deal;

/**
 *    * 客户端打开牛大掌上营业厅，牛大发找回密码界面
 */
public interface IBrideliaOpenPalmHallCallBack {
	/**
	 * 客户端打开牛大掌上营业厅界面
	 */
	void openPalmHall();
	
	/**
	 * 客户端打开牛大发找回密码界面
	 */
	void openFindPsd();
}
