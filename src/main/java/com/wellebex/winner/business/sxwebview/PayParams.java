/*
 * Holds the eight values of one payment request. They are set once through the constructor and
 * read back through getters, and nothing in this class changes them afterwards.
 */
package com.wellebex.winner.business.sxwebview;

/**
 * Parameters of a WeChat payment asked for by the page (js function 9). errCode and result stay
 * empty until a payment answer fills them.
 */
public class PayParams {
    private String orderId;
    private String amount;
    private String busId;
    private String prodId;
    private String prodDesc;
    private String account;
    private String callbackServerUrl;
    private String callback;
    /**
     * errCode and result start as empty strings rather than null, so getErrCode and getResult
     * return "" when no value has been stored.
     */
    private String errCode = "";
    private String result = "";

    /**
     * Arguments are stored as given, with no checks, so a null argument reaches its getter
     * unchanged.
     */
    public PayParams(String orderId, String amount, String busId, String prodId, String prodDesc,
                     String account, String callbackServerUrl, String callback) {
        this.orderId = orderId;
        this.amount = amount;
        this.busId = busId;
        this.prodId = prodId;
        this.prodDesc = prodDesc;
        this.account = account;
        this.callbackServerUrl = callbackServerUrl;
        this.callback = callback;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getBusId() {
        return busId;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public String getAccount() {
        return account;
    }

    public String getCallbackServerUrl() {
        return callbackServerUrl;
    }

    public String getCallback() {
        return callback;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getResult() {
        return result;
    }
}
