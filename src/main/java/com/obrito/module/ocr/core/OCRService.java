/*
 * Stores the OCR switches in static fields, so values set through any instance are seen
 * everywhere, including by OCRParam; the setters write those statics through this.
 */
package com.obrito.module.ocr.core;

import com.obrito.lib.core.sdk.CRHOCRService;
import com.obrito.lib.core.uti.CoreLogUtil;

public class OCRService implements CRHOCRService {

    public static boolean isOpen = true;
    public static boolean isShadow = true;
    public static boolean isPreview = false;

    @Override
    public void openOcr(boolean isOpen) {
        this.isOpen = isOpen;

    }

    @Override
    public void setIsShadow(boolean isShadow) {
        CoreLogUtil.d("set is shadow -------"+isShadow);
        this.isShadow = isShadow;

    }
}
