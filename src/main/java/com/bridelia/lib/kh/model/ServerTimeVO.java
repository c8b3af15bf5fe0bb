/*
 * Pairs the network library's MessageVO with a long result and does not extend KHBaseVO.
 */
package com.bridelia.lib.kh.model;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;

public class ServerTimeVO implements Serializable {

    public MessageVO message;
    public long result;

}
