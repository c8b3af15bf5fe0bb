/*
 * Third-party login response with user identifiers, tab details, an update flag and a status in
 * message. tabId is a String here, while UserLoginVO holds it as a long.
 */
package com.bridelia.network.lib.model.login;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;

/**
 * <p>
 * 用户三方登陆实体类
 */
public class UserThirdLoginVO implements Serializable {
    public String userId;
    public String userCode;
    public String guid;
    public String tabId;
    public String tabName;
    public boolean update;
    public MessageVO message;
    public String nickName;
}
