/*
 * Holds the JavaScript callback and scan name for one bank-card scan, keeps the latest recognition
 * result pushed through its BankCallback, and on upload sends the page either the bare card number
 * or a JSON object with card details and an encoded image. setBankInfo must run before upload, or
 * nothing is sent. A single shared instance carries this state from the code that opens the scan
 * to the code that delivers the result.
 */
package com.obrito.module.ocr.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obrito.lib.core.jsbridge.JsCallBack;
import com.obrito.lib.core.uti.BitmapUtil;
import com.obrito.module.ocr.callback.BankCallback;
import com.obrito.module.ocr.model.RecognizeResult;

import java.io.File;

public class BankResultManager {


    private static BankResultManager instance = new BankResultManager();

    private JsCallBack mJsCallBack;
    /**
     * When empty, upload returns only the card number; otherwise it returns the full JSON object.
     */
    private String scanBankCardName;

    private RecognizeResult result;

    public static BankResultManager getInstance() {
        return instance;
    }

    public BankCallback getBankCallback() {
        return mBankCallback;
    }

    public void setBankCallback(BankCallback mBankCallback) {
        this.mBankCallback = mBankCallback;
    }

    private BankResultManager() {

    }

    public void setBankInfo(JsCallBack mJsCallBack, String scanBankCardName) {
        this.mJsCallBack = mJsCallBack;
        this.scanBankCardName = scanBankCardName;
    }

    /**
     * Created together with the instance, so getBankCallback returns this handler until
     * setBankCallback replaces it.
     */
    private BankCallback mBankCallback = new BankCallback() {
        @Override
        public void onResult(RecognizeResult mRecognizeResult) {
            result = mRecognizeResult;
        }

        @Override
        public void upload() {
            if (mJsCallBack != null) {
                if (TextUtils.isEmpty(scanBankCardName)) {
                    mJsCallBack.apply(result.getStrNumbers());
                } else {
                    // Here getBitmap holds a file path; that file is decoded and turned into a
                    // string for the base64Image field.
                    File file = new File(result.getBitmap());
                    Bitmap bitmap = BitmapUtil.getBitmapFromFile(file);

                    String backInfo = String.format("{\"bankName\":\"%s\",\"cardName\":\"%s\",\"cardType\":\"%s\",\"cardNum\":\"%s\",\"validDate\":\"%s\",\"base64Image\":\"%s\"}",
                            result.getStrBankName(), result.getStrCardName(), result.getStrCardType(), result.getStrNumbers(), result.getStrValid(), BitmapUtil.bitmaptoString(bitmap));
                    mJsCallBack.apply(backInfo);
                }
            }
        }
    };
}
