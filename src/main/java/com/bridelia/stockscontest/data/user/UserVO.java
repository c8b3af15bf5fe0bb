/*
 * Holds a user's profile and contest state, read from a server response object through BaseVO's
 * field parsers. The constructor fills the profile fields, and parseGameInfo later overwrites the
 * contest fields (hcAccount, isOpenAccount, wealthID, isInGame) from a game-info reply.
 */
package com.bridelia.stockscontest.data.user;

import com.bridelia.data.core.BaseVO;

/**
 * 用户的实际信息
 */
public class UserVO extends BaseVO {

    public static final String MAN = "1";


    private static final long serialVersionUID = 4526952952236841147L;

    public String userId;
    public String guid;
    public long  tabId;                 //自选默认列表对应guid
    public String accessToken;
    public String branchNo;
    public String description;
    public String fundAccount;
    public String followedUserId;
    public String profileImageUrl;
    public String nickName;
    public String gender; // 性别,1表示男,其他表示女
    public String userCode;
    public String mobilePhone;
    /**
     * New objects count as logged in until UserModel.loginOut clears this.
     */
    public boolean isLogin = true;
    public boolean isInGame = false;
    public boolean update;
    public String  wealthUserId;
    public String  wealthToken;

    public String hcAccount;
    /**
     * 是否已开户
     */
    public boolean isOpenAccount = false;
    public String wealthID;
    public boolean isAssociateHc = false;

    /**
     * A null source leaves every field at its default, e.g. isLogin true and isInGame false.
     */
    public UserVO(Object vo) {
        if (vo != null) {
            parseStringField("userId", vo);
            parseStringField("guid", vo);
            parseLongField("tabId", vo);
            parseStringField("accessToken", vo);
            parseStringField("nickName", vo);
            parseStringField("gender", vo);
            parseStringField("profileImageUrl", vo);
            parseStringField("userCode", vo);
            parseBooleanField("update", vo);
            parseStringField("mobilePhone", vo);
            // The response key is inGame, not the field name isInGame, so this field is assigned
            // directly instead of through a parse helper.
            isInGame = getBooleanValue("inGame", vo);
            parseStringField("description", vo);
            parseStringField("wealthUserId", vo);
            parseStringField("wealthToken", vo);
            parseStringField("followedUserId", vo);
            parseStringField("branchNo", vo);
            parseStringField("fundAccount", vo);
            parseBooleanField("isOpenAccount", vo);
        }
    }

    public void parseGameInfo(Object value) {
        if (value != null) {
            hcAccount = getStringValue("hcAccount", value);
            isOpenAccount = getBooleanValue("openAccount", value);
            wealthID = getStringValue("wealthID", value);
            isInGame = getBooleanValue("inGame", value);
            // isAssociateHc becomes true only when the reply's message code is 0; any other code
            // sets it false.
            int resultCode = getMessageCode(value);
            if (resultCode == 0) {
                isAssociateHc = true;
            } else {
                isAssociateHc = false;
            }
        }
    }

    /**
     * 获取性别值
     */
    public String getSexValue() {
        // Any gender other than "1", including null, gives the "女" label.
        String result = "";
        if("1".equals(gender)){
            result = "男";
        }else {
            result = "女";
        }
        return result;
    }


}
