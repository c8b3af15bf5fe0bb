/*
 * Request data for an ID-card scan: RecognizeApi passes type on to the scan screen, callBack as
 * the reply target and maxTime as RecognitionManager's timeout.
 */
package com.obrito.module.ocr.model;

public class OCRIdCardModel {
    private String callBack;
    private int maxTime;
    private String type;

    public String getCallBack() {
        return callBack;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public String getType() {
        return type;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
