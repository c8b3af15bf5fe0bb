/*
 * Response pairing a status message with a map from string keys to boolean flags.
 */
package com.wellebex.data;

import java.io.Serializable;
import java.util.Map;

public class HotPointVO implements Serializable{
	
	/**
	 * 返回信息体
	 */
    public MessageVO message;
    /**
     * 返回结果列表
     */
    public Map<String,Boolean> resultList;

}
