package com.obrito.module.ocr.callback;

import com.obrito.module.ocr.model.RecognizeResult;

/**
 * Receives each recognised ID card side; upload sends the collected sides to the page.
 */
public interface IDCardCallback {
    void onResult(RecognizeResult mRecognizeResult);

    void upload();
}
