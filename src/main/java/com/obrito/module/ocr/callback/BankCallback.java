package com.obrito.module.ocr.callback;

import com.obrito.module.ocr.model.RecognizeResult;

/**
 * Receives the recognised bank card; upload sends it to the page.
 */
public interface BankCallback {
    void onResult(RecognizeResult mRecognizeResult);

    void upload();
}
