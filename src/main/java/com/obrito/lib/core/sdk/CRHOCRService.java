package com.obrito.lib.core.sdk;

/**
 * Settings of the OCR module.
 */
public interface CRHOCRService {
    void openOcr(boolean isOpen);

    void setIsShadow(boolean isShadow);
}
