/*
 * Registration response body whose only content is the nested status.
 */
package com.bridelia.network.lib.model.login;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;

/**
 * <p>
 * 用户注册实体类
 */
public class UserRegistVO implements Serializable {
    public MessageVO messageVO;
}
