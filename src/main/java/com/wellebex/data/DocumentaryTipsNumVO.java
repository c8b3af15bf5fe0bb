/*
 * Response holding a status message and a count of unread messages.
 */
package com.wellebex.data;

import java.io.Serializable;

public class DocumentaryTipsNumVO implements Serializable{

	/**
	 * 返回信息体
	 */
    public MessageVO message;
    /**
     * 未读消息条数（即没有被读的“委托申报”消息）
     */
    public int tipsCount;

}
