package com.bridelia.network.lib.model.login;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;

/**
 * <p>
 * 用户登陆实体类
 */
public class UserLoginVO implements Serializable {
    /**
     * Response of both login calls in BrideliaLoginService. messageVO holds its status code and text.
     */
    public MessageVO messageVO;
    public String wealthToken;
    public String wealthUserId;
    public String userId;
    public String mobilePhone;//手机号
    public long branchNo;
    public long tabId;
    public String tabName;
    public String description;
    public String inGame;
    public long fundAccount;
    public String userCode;
    public String guid;
    public boolean isOpenAccount;//判断是否已开户
    public boolean update;//是否需要升级
    public String nickName;
    public String gender;
    public String profileImageUrl;
    public long followedUserId;
}
