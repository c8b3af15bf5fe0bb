/*
 * Holds one account entry that a picker widget can list: a trade type with an optional display
 * name, an account string, an account type and a login flag. Each of the three constructors fills
 * a different subset of fields, and any field a constructor skips stays null or false until a
 * setter runs.
 */
package com.wellebex.winner.business.model;

import com.wellebex.widget.pickerview.IPickerViewData;


public class AccountObject implements IPickerViewData {

    private String mAccount;
    private String mAccountType;
    private String mTradeType;
    private String mTradeTypeName;
    private boolean mIsLogined;

    public AccountObject(String account, String tradeType, String tradeTypeName, boolean isLogined) {
        mAccount = account;
        mTradeType = tradeType;
        mIsLogined = isLogined;
        mTradeTypeName = tradeTypeName;
    }

    /**
     * Leaves mTradeTypeName null, so an object built this way gives null picker text until
     * setTradeTypeName is called.
     */
    public AccountObject(String tradeType, String account, String accountType) {
        mTradeType = tradeType;
        mAccount = account;
        mAccountType = accountType;
    }

    public AccountObject(String tradeType, String tradeTypeName) {
        mTradeType = tradeType;
        mTradeTypeName = tradeTypeName;
    }

    /**
     * The picker shows the trade type name, not the account.
     */
    @Override
    public String getPickerViewText() {
        return mTradeTypeName;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }

    public String getTradeTypeName() {
        return mTradeTypeName;
    }

    public void setTradeTypeName(String tradeTypeName) {
        mTradeTypeName = tradeTypeName;
    }

    public boolean isLogined() {
        return mIsLogined;
    }

    public void setLogined(boolean logined) {
        mIsLogined = logined;
    }
}
