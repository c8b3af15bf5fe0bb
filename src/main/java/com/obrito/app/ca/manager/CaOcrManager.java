/*
 * Holds a context field and an ID-card OCR entry point that takes a ScanIdCardReceived request.
 */
package com.obrito.app.ca.manager;

import android.content.Context;

import com.obrito.app.ca.model.ScanIdCardReceived;

/**
 * OCR识别card接口
 */

public class CaOcrManager {

    private Context mContex;

    public void startIDCardOcr(ScanIdCardReceived scanIdCardReceived) {

    }
}
