/*
 * Drives ID card scanning through the RecognitionManager singleton and reports results to the ID
 * card callback held by CardResultManager. onCreate starts the engine, registers this activity as
 * the recognizer callback, then starts a scan for the "type" extra. When the recognizer asks for a
 * photo, onTakePhoto creates an empty jpg under saveDir and opens TakePictureActivity. The
 * returned result either restarts scanning for the front or back side, or carries a
 * RecognizeResult that is delivered, uploaded and ends the activity. Recognizer callbacks either
 * deliver and upload a result or just finish, and tapping the root view cancels.
 */
package com.obrito.module.ocr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obrito.module.ocr.R;
import com.obrito.module.ocr.RecognitionManager;
import com.obrito.module.ocr.core.CardResultManager;
import com.obrito.module.ocr.model.RecognizeResult;

import dalravex.bankcard.BankManager;
import dalravex.engine.EngineManager;

import java.io.File;
import java.io.IOException;

public class IDCardRecognizeActivity extends Activity implements RecognitionManager.OnRecognizeCallBack {
    private static final String TAG = IDCardRecognizeActivity.class.getSimpleName();

    public static final String PIC_TYPE_FRONT = "front";
    public static final String PIC_TYPE_BACK = "back";
    public static final String PIC_TYPE_FACE = "face";
    public static final String PIC_TYPE_SIGN_PIC = "futureSign";

    private static final String PIC_TYPE_POLICE = "police";
    private static final String PIC_TYPE_ALL = "all";

    public static final String FROM_RECOGNIZE_IDCARD = "IDCard";
    public static final String FROM_RECOGNIZE_BANK = "bank";
    /**
     * Request code for TakePictureActivity; it is matched in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_MODEL = 0x08;
    /**
     * Computed once when the activity object is constructed.
     */
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/sjkh";
    /**
     * Path of the most recent temporary photo, replaced on every onTakePhoto call.
     */
    File file;
    private Activity context;
    private String from;
    private String type;


    private void bindEvents() {
        // The second scanIDCard argument is false only for "back"; "front" and any other type pass
        // true.
        type = getIntent().getStringExtra("type");

        Log.d(TAG, ">>>>>>>>>>idcard sdk version=" + EngineManager.getInstance().getSDKVersion());
        Log.d(TAG, ">>>>>>>>>>>bankcard sdk version=" + BankManager.getInstance().getSDKVersion());
        Log.d(TAG, ">>>>>type is " + type);
        if (type.equals("back")) {
            RecognitionManager.getInstance(this).scanIDCard(type, false);
        } else if (type.equals("front")) {
            RecognitionManager.getInstance(this).scanIDCard(type, true);
        } else {
            RecognitionManager.getInstance(this).scanIDCard(type, true);
        }
    }

    private void initView() {
        context = this;


        // Tapping anywhere on the root view returns RESULT_CANCELED and closes the activity.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        // Registered here because onCreate calls initView before bindEvents, so the callbacks
        // already reach this activity when scanning starts.
        RecognitionManager.getInstance(this).setOnRecognizeCallBack(this);

    }

    /**
     * Unlike bindEvents, this starts no scan for other types. Its only caller sets type to "front"
     * or "back" just before calling it.
     */
    private void startSannerModel() {
        Log.d(TAG, ">>>>>type is " + type);
        if (type.equals("back")) {
            RecognitionManager.getInstance(this).scanIDCard(type, false);
        } else if (type.equals("front")) {
            RecognitionManager.getInstance(this).scanIDCard(type, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result schedules finish, but the switch below still reads the returned data.
        if (resultCode != Activity.RESULT_OK) {
            finish();
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_MODEL:
                if (data != null) {
                    // The "scanner" extra asks for a rescan. picNo 0 maps to front and any other
                    // value to back, so picNo 1 restarts a back scan with false.
                    if (data.hasExtra("scanner")) {
                        if (data.getIntExtra("picNo", 0) == 0) {
                            type = "front";
                        } else {
                            type = "back";
                        }
                        startSannerModel();
                    } else {
                        // Without "scanner", the parcelable result goes to the callback, is
                        // uploaded, and the activity closes.
                        RecognizeResult result = data.getParcelableExtra("result");
                        CardResultManager.getInstance().getIDCardCallback().onResult(result);
                        CardResultManager.getInstance().getIDCardCallback().upload();

                        finish();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onCardDetected(RecognizeResult result) {
        // The result is delivered and uploaded, but unlike onComplete the activity stays open.
        CardResultManager.getInstance().getIDCardCallback().onResult(result);
        CardResultManager.getInstance().getIDCardCallback().upload();
    }

    @Override
    public void onBankCardDetected(RecognizeResult result) {
    }

    @Override
    public void onScannerAgain(boolean isPositive) {

    }

    @Override
    public void onSave(boolean isScan) {
        // true uploads and closes through onComplete; false closes through onCancel without
        // uploading.
        if (isScan) {
            onComplete();
        } else {
            onCancel();
        }
    }

    @Override
    public void onComplete() {
        CardResultManager.getInstance().getIDCardCallback().upload();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_crh_rec_activity_idcard_recognize);
        // The engine is started before initView and bindEvents so that the scan has an engine to
        // use.
        EngineManager.getInstance().initEngine(this);

        initView();
        bindEvents();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the recognizer after the activity itself resumes.
        RecognitionManager.getInstance(this).onResume();
    }

    @Override
    public void onTakePhoto(boolean isScan, String type) {
        // picNo is 1 for the back side and 0 for anything else. It is sent to TakePictureActivity
        // and comes back in onActivityResult to choose the rescan side.
        int picNo;
        if (type.equals(PIC_TYPE_BACK)) {
            picNo = 1;
        } else {
            picNo = 0;
        }
        // When external storage is not mounted, nothing happens and no photo screen opens.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StringBuffer sb = new StringBuffer("temp");
            // Builds a name such as temp_<millis>_1.jpg for a back-side photo.
            sb.append("_").append(System.currentTimeMillis());
            sb.append("_" + picNo);
            sb.append(".jpg");

            file = new File(saveDir, sb.toString());
            // Deleting any existing file at that name first lets the exists check below always
            // create a fresh empty file.
            file.delete();

            if (!file.exists()) {
                try {
                    File dir = new File(saveDir);
                    // The directory is created before createNewFile. On IOException a long toast
                    // is shown and the method returns without opening the camera.
                    if (!dir.exists()) dir.mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "照片创建失败!", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // The file path and picNo go to TakePictureActivity, and its result comes back under
            // REQUEST_CODE_TAKE_MODEL.
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra(TakePictureActivity.PARAM_NAME, file.getPath());
            intent.putExtra("picNo", picNo);
            startActivityForResult(intent, REQUEST_CODE_TAKE_MODEL);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
