/*
 * Extends the common ID card answer with the back side's issuing office and validity text, copied
 * once from the OCR result at construction.
 */
package com.obrito.app.ca.model;

import com.obrito.module.ocr.recognize.ocr.IOCREvent;

/**
 * Back of an ID card: issuing office and valid dates.
 */
public class ScanIdCardBackCall extends ScanIdCardCall {
    private String office;
    private String validDate;

    public ScanIdCardBackCall(IOCREvent.OCRResult result) {
        // The superclass fills type and image from the same result first.
        super(result);
        office = result.getOffice();
        validDate = result.getValidDate();
    }

    public String getOffice() {
        return office;
    }

    public String getValidDate() {
        return validDate;
    }
}
