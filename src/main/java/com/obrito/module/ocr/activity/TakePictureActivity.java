package com.obrito.module.ocr.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.obrito.module.ocr.R;
import com.obrito.module.ocr.model.RecognizeResult;
import com.obrito.module.ocr.view.CompressAndRecognizeTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dalravex.exocrengine.EXIDCardResult;

/**
 * Takes a picture of an ID card side into the file named by PARAM_NAME and recognises it. A read
 * card comes back as the "result" extra; the scan button asks the caller to go back to scanning
 * ("scanner" extra with the picNo it was started with).
 */
public class TakePictureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    public static final String PARAM_NAME = "fileFullName";

    private Camera camera;
    private String fileName;
    private int picNo;
    private View takeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_crh_rec_activity_take_picture);
        fileName = getIntent().getStringExtra(PARAM_NAME);
        picNo = getIntent().getIntExtra("picNo", 0);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sView);
        surfaceView.getHolder().addCallback(this);
        takeButton = findViewById(R.id.take);
        takeButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_scanner).setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "您未允许系统访问您的相机，请到手机设置中打开相关设置", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.take) {
            if (camera != null) {
                takeButton.setClickable(false);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera cam) {
                        onPicture(data);
                    }
                });
            }
        } else if (id == R.id.tv_scanner) {
            Intent intent = new Intent();
            intent.putExtra("scanner", true);
            intent.putExtra("picNo", picNo);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.back) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    void onPicture(byte[] data) {
        File file = new File(fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            takeButton.setClickable(true);
            if (camera != null) {
                camera.startPreview();
            }
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        new CompressAndRecognizeTask(this, file, new CompressAndRecognizeTask.RecognizeCallback() {
            @Override
            public void onSuccess(EXIDCardResult result, String idcardPath) {
                onRecognized(result, idcardPath);
            }
        }).execute(file.getPath());
    }

    /**
     * A result that read no side, or the wrong side, lets the user take the picture again.
     */
    void onRecognized(EXIDCardResult result, String path) {
        int wantedType = picNo == 0 ? 1 : 2;
        if (result == null || result.type != wantedType) {
            Toast.makeText(this, "识别失败，请重新拍照", Toast.LENGTH_SHORT).show();
            takeButton.setClickable(true);
            if (camera != null) {
                camera.startPreview();
            }
            return;
        }
        RecognizeResult recognizeResult = new RecognizeResult();
        recognizeResult.setType(result.type);
        recognizeResult.setName(result.name);
        recognizeResult.setSex(result.sex);
        recognizeResult.setNation(result.nation);
        recognizeResult.setBirth(result.birth);
        recognizeResult.setAddress(result.address);
        recognizeResult.setCardnum(result.cardnum);
        recognizeResult.setOffice(result.office);
        recognizeResult.setValiddate(result.validdate);
        recognizeResult.setImgtype(result.imgtype);
        recognizeResult.setIsComplete(result.isComplete);
        recognizeResult.setnColorType(result.nColorType);
        recognizeResult.setStdCardIm(path);
        recognizeResult.setPicNo(String.valueOf(picNo));
        Intent intent = new Intent();
        intent.putExtra("result", recognizeResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
