/*
 * Returns ID-card recognition results to a web page. The recognition side feeds results through
 * the IDCardCallback, and upload turns the last stored result into a JSON string for the front or
 * back of the card. That string goes to the JsCallBack set by setJsCallBack. A single shared
 * instance carries the callback from the code that opens the scan to the code that delivers the
 * result.
 */
package com.obrito.module.ocr.core;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.obrito.lib.core.jsbridge.JsCallBack;
import com.obrito.lib.core.uti.BitmapUtil;
import com.obrito.module.ocr.callback.IDCardCallback;
import com.obrito.module.ocr.model.RecognizeResult;

import java.io.File;

public class CardResultManager {
    private static CardResultManager instance = new CardResultManager();

    public static CardResultManager getInstance() {
        return instance;
    }

    private JsCallBack mJsCallBack;

    private CardResultManager() {
    }


    public void setJsCallBack(JsCallBack mJsCallBack) {
        this.mJsCallBack = mJsCallBack;

    }

    @NonNull
    private IDCardCallback mIDCardCallback = new IDCardCallback() {

        // Only the latest result is kept; upload does nothing until onResult has stored one.
        private RecognizeResult mRecognizeResult;

        @Override
        public void onResult(RecognizeResult mRecognizeResult) {
            this.mRecognizeResult = mRecognizeResult;
        }

        @Override
        public void upload() {
            if (mRecognizeResult != null) {
                String info;
                // Type 1 marks the front side; every other value, including 0, is treated as the
                // back.
                if (mRecognizeResult.getType() == 1) {
                    info = uploadFront(mRecognizeResult);
                } else {
                    info = uploadBack(mRecognizeResult);
                }
                // With no callback set, the JSON is still built, including decoding the image, and
                // then dropped.
                if (mJsCallBack != null) {
                    mJsCallBack.apply(info);
                }
            }
        }
    };

    @NonNull
    public IDCardCallback getIDCardCallback() {
        return mIDCardCallback;
    }

    /**
     * 上传背面的信息
     */
    private String uploadBack(RecognizeResult mRecognizeResult) {
        // getStdCardIm holds a file path to the card image, which is decoded and converted to a
        // string for imageJsonStr.
        File file = new File(mRecognizeResult.getStdCardIm());
        Bitmap bitmap = BitmapUtil.getBitmapFromFile(file);
        String backInfo = String.format("{\"type\":\"%s\",\"issueAuthority\":\"%s\",\"validity\":\"%s\",\"imageJsonStr\":\"%s\"}",
                "back", mRecognizeResult.getOffice(), mRecognizeResult.getValiddate(), BitmapUtil.bitmaptoString(bitmap));

        return backInfo;
    }

    /**
     * 上传正面的信息
     */
    private String uploadFront(RecognizeResult mRecognizeResult) {
        File file = new File(mRecognizeResult.getStdCardIm());
        Bitmap bitmap = BitmapUtil.getBitmapFromFile(file);
        String frontInfo = String.format("{\"type\":\"%s\",\"username\":\"%s\",\"sex\":\"%s\",\"nation\":\"%s\",\"birthday\":\"%s\",\"address\":\"%s\",\"idNumber\":\"%s\",\"imageJsonStr\":\"%s\"}",
                "front", mRecognizeResult.getName(), mRecognizeResult.getSex(), mRecognizeResult.getNation(), mRecognizeResult.getBirth(), mRecognizeResult.getAddress(), mRecognizeResult.getCardnum(), BitmapUtil.bitmaptoString(bitmap));
        return frontInfo;
    }


}
