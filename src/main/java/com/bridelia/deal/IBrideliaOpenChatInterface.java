package com.bridelia.deal;

/**
 *    * 客户端打开妞妞发聊天界面
 */
public interface IBrideliaOpenChatInterface {
	/**
	 * 客户端打开妞妞发聊天界面
	 */
	void onClickOpenChatNiudafa();
}
