package com.obrito.lib.core.js.model;

/**
 * Arguments of the takeIdCard bridge call.
 */
public class TakeIdCardModel {
    private String type;
    private String callBack;

    public String getType() {
        return type;
    }

    public String getCallBack() {
        return callBack;
    }
}
