/*
 * Plain holder for an error number and an error message, each stored and returned unchanged
 * through its getter and setter.
 */
package com.obrito.module.ocr.http;

public class ReUpload {

    private String errorInfo;
    private String errorNo;

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }
}
