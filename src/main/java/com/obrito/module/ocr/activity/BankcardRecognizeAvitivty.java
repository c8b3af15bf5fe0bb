package com.obrito.module.ocr.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obrito.module.ocr.R;
import com.obrito.module.ocr.RecognitionManager;
import com.obrito.module.ocr.core.BankResultManager;
import com.obrito.module.ocr.model.RecognizeResult;

/**
 * Bank card scan screen opened by the page's getBankIDScan call. The recognised card goes to
 * BankResultManager, which answers the page; cancelling closes without an answer.
 */
public class BankcardRecognizeAvitivty extends Activity implements RecognitionManager.OnRecognizeCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_crh_rec_activity_bankcard_recognize);
        RecognitionManager manager = RecognitionManager.getInstance(this);
        manager.setOnRecognizeCallBack(this);
        manager.initBankCardEngine();
        String username = getIntent().getStringExtra("username");
        manager.scanBankCard(username == null ? "" : username, this);
    }

    @Override
    public void onBankCardDetected(RecognizeResult result) {
        BankResultManager.getInstance().getBankCallback().onResult(result);
        BankResultManager.getInstance().getBankCallback().upload();
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onSave(boolean isAll) {
        finish();
    }

    @Override
    public void onScannerAgain(boolean isFront) {
    }

    @Override
    public void onTakePhoto(boolean isAll, String photoType) {
    }

    @Override
    public void onCardDetected(RecognizeResult result) {
    }
}
