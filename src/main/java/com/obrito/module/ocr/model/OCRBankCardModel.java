/*
 * Request data for a bank-card scan: RecognizeApi uses callBack as both the scan name and the
 * reply target, and passes maxTime to RecognitionManager as the timeout.
 */
package com.obrito.module.ocr.model;

public class OCRBankCardModel {
    private String  callBack;
    private int maxTime;
    private String userName;

    public String getCallBack() {
        return callBack;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
