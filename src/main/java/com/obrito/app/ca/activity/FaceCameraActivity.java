/*
 * Captures one still picture from the front camera, passes it to the static
 * TakeCardManager.mTakePhotoCallBack and closes. The camera is opened only when the preview
 * surface is created and released when the surface is destroyed or the activity ends.
 * releaseCamera nulls the field so those two paths do not release twice. The take button starts a
 * single capture whose JPEG callback decodes, hands over and finishes; the back button cancels.
 */
package com.obrito.app.ca.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import c.android.crh.net.torvora_close_account.R;

import com.obrito.app.ca.manager.TakeCardManager;
import com.obrito.lib.core.uti.BitmapUtil;

import java.io.IOException;

/**
 * Takes a picture of the user's face with the front camera and hands it to
 * TakeCardManager.mTakePhotoCallBack, then closes.
 */
public class FaceCameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private View takePicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ca_crh_activity_face_camera);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sView);
        takePicture = findViewById(R.id.take);
        takePicture.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Scans camera ids in order and returns the first front-facing one; with none it falls back to
     * id 0, so a device with only a back camera gets 0.
     */
    static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // setPreviewDisplay needs the surface, so the camera is opened here rather than in
        // onCreate.
        try {
            camera = Camera.open(frontCameraId());
            // Rotates only the on-screen preview by 90 degrees; the picture bytes later passed to
            // onPictureTaken are not rotated by it.
            camera.setDisplayOrientation(90);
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

    /**
     * The null check and reset make a repeat call do nothing, as onDestroy may run after
     * surfaceDestroyed has already released.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.take) {
            if (camera != null) {
                // Disabling the button stops a second takePicture while one is pending; it is not
                // re-enabled because the callback always finishes the activity.
                takePicture.setClickable(false);
                // The third argument is the JPEG callback, so data holds compressed JPEG bytes.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera cam) {
                        Bitmap bm = BitmapUtil.decodeByteArray(data, 1280, 720);
                        // With no callback registered the picture is dropped, but the screen still
                        // closes.
                        if (TakeCardManager.mTakePhotoCallBack != null) {
                            TakeCardManager.mTakePhotoCallBack.onTakePhoto(bm);
                        }
                        finish();
                    }
                });
            }
        } else if (v.getId() == R.id.back) {
            // Back returns RESULT_CANCELED to a caller that started this screen for a result.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
