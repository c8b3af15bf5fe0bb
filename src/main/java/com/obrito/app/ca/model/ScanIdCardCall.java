package com.obrito.app.ca.model;

import com.obrito.module.ocr.recognize.ocr.IOCREvent;

/**
 * Answer to startIDCardOcr: which side was read and the card picture as Base64.
 */
public class ScanIdCardCall {
    private String type;
    private String base64Image;

    public ScanIdCardCall(IOCREvent.OCRResult result) {
        this.type = String.valueOf(result.getType());
        this.base64Image = result.getImageBase64();
    }

    public String getType() {
        return type;
    }

    public String getBase64Image() {
        return base64Image;
    }
}
