/*
 * Status body used by the other responses: an int code plus text.
 */
package com.wellebex.data;

import java.io.Serializable;

public class MessageVO implements Serializable{
	/**
	 * The explicit id keeps serialized data readable after recompiling.
	 */
	private static final long serialVersionUID = 4922949307233825983L;
	/**
     * 返回状态码
     */
    public int code;
    /**
     * 返回提示消息
     */
    public String message;
}
