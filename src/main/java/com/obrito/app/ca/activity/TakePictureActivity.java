/*
 * Shows a full-screen camera preview for photographing the front or back of an ID card and hands
 * the shot back as a Bitmap. When the preview surface is created, it opens the camera, picks
 * preview and picture sizes, starts the preview and begins an autofocus loop driven by mHandler
 * every 2 seconds. Tapping the take button stops that loop and takes a JPEG. The JPEG is decoded
 * and passed to TakeCardManager's static mTakePhotoCallBack, and then the activity finishes. The
 * camera, isPreview and mHandler are shared by the surface callbacks, the lifecycle methods and
 * the capture path, which all release the camera or clear pending runnables.
 */
package com.obrito.app.ca.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import c.android.crh.net.torvora_close_account.R;

import com.obrito.app.ca.manager.TakeCardManager;
import com.obrito.app.ca.util.ImageUtil;
import com.obrito.lib.core.uti.BitmapUtil;

import java.io.IOException;

public class TakePictureActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Public static path built once at class load from the external storage root plus a temp_image
     * folder.
     */
    public static String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";

    /**
     * Intent extra key whose value onCreate stores in fileName.
     */
    public static String PARAM_NAME = "fileFullName";

    private ImageView        back;
    private ImageView        frontMasker;
    private ImageView        backMasker;
    private ImageView        takePicture;
    SurfaceView sView;
    int     screenWidth;
    int     screenHeight;
    /**
     * Becomes true only after startPreview succeeds. While it is true, initCamera does not reopen
     * the camera, and the autofocus loop continues only while it stays true.
     */
    boolean isPreview = false;

    SurfaceHolder surfaceHodler;

    private int     picNo;//照片编号 0:正面，其他:反面
    private boolean isFront;
    private String  fileName;

    private String bizStr = "";

    Camera camera;
    boolean isOpen = false;

    private boolean isTake = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        hideBottomUIMenu(this);
        // fullScreen runs first because requestWindowFeature must be called before setContentView.
        setContentView(R.layout.ca_crh_rec_activity_take_picture);

        //0:正面，其他:反面
        picNo = getIntent().getIntExtra("picNo", 0);
        bizStr = getIntent().getStringExtra("bizStr");
        Bundle param = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced directly here.
        fileName = param.getString(PARAM_NAME);
        WindowManager wm = this.getWindowManager();

        Display       display = wm.getDefaultDisplay();
        DisplayMetrics dm     = new DisplayMetrics();
        display.getMetrics(dm);
        // 得到屏幕宽度
        screenWidth = dm.widthPixels;
        // 得到屏幕高度
        screenHeight = dm.heightPixels;

        initViews();
        bindEvents();
    }

    //事件绑定
    private void bindEvents() {
        takePicture.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    //界面初始化
    private void initViews() {
        back = ((ImageView) findViewById(R.id.back));

        takePicture = ((ImageView) findViewById(R.id.take));
        sView = ((SurfaceView) findViewById(R.id.sView));

        // With picNo 0 the text reads with the front-side word. The span from 5 to 9 colours
        // indices 5 through 8, which are the space-padded side word after the five-character
        // prefix.
        String info = String.format("对准身份证 %s 到框内，再拍照", picNo == 0 ? "正面" : "反面");
        SpannableStringBuilder style = new SpannableStringBuilder(info);
        style.setSpan(new ForegroundColorSpan(0xFFFF8C00), 5, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView cameraMsg = ((TextView) findViewById(R.id.cameraMsg));
        cameraMsg.setText(style);

        TextView bottomTip = ((TextView) findViewById(R.id.tc_tip));
        String   bottpmInfo = "把身份证放在深色背景上更容易识别";
        SpannableStringBuilder bottpmStyle = new SpannableStringBuilder(bottpmInfo);
        bottpmStyle.setSpan(new ForegroundColorSpan(0xFFFF8C00), 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        bottomTip.setText("");

        // Push buffers is the surface type old Android versions need for a camera preview; newer
        // versions ignore the call.
        sView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHodler = sView.getHolder();
        // Registering here makes surfaceCreated open the camera only once a drawing surface
        // exists, which the preview requires.
        surfaceHodler.addCallback(this);
        isTake = true;

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening or configuring the camera throws, for example when camera permission is
            // refused or the camera is busy, the user gets a long toast instead of a crash.
            initCamera();
        } catch (Exception ex) {
            Toast.makeText(this, "您未允许系统访问您的相机，请到手机设置中打开相关设置", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera so other apps can use it, and stops the preview only if it was
        // started. isPreview is left unchanged here and is reset in onRestart.
        if (camera != null) {
            if (isPreview) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
    }

    @SuppressLint("NewApi")
    private void initCamera() {
        if (!isPreview) {
            // Camera.open() opens the first back-facing camera and returns null on a device
            // without one, so the later null checks cover that case.
            camera = Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(0);
            }
        }

        if (!isPreview && camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // ImageUtil chooses the preview size from the supported list against the screen size.
            // Only the picture size below is null-checked.
            Camera.Size       preSize    = ImageUtil.getCloselyPreSize(false, screenWidth, screenHeight, parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(preSize.width, preSize.height);
            Camera.Size picSize = ImageUtil.getCloselyPreSize(false, 640, 480, parameters.getSupportedPictureSizes());
            if (null != picSize) {
                parameters.setPictureSize(picSize.width, picSize.height);
            }
            // The size parameters are applied first. Format and quality are then set on the same
            // object and applied again inside the try block.
            camera.setParameters(parameters);
            // CAMERA_FACING_BACK is passed as the camera index for getCameraInfo.
            setCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_BACK, camera);
            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.set("jpeg-quality", 100); // setting JPEG quality
            try {
                camera.setParameters(parameters); // 将Camera.Parameters设置予Camera
                camera.setPreviewDisplay(surfaceHodler);
                camera.startPreview();
                // isPreview is set only after startPreview returns. An IOException from
                // setPreviewDisplay leaves it false and schedules no autofocus.
                isPreview = true;

                // The first autofocus runs 2 seconds after the preview starts. Exceptions from
                // autoFocus, which is thrown if the preview stopped or the camera was released,
                // are swallowed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null) {
                            try {
                                camera.autoFocus(autoFocusCallback1);
                            } catch (Exception ex) {

                            }
                        }
                    }
                }, 2000);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rotates the preview to match the screen rotation. For a back camera with sensor orientation
     * 90 at ROTATION_0, the result is (90 - 0 + 360) % 360 = 90. For a front camera with
     * orientation 270 at ROTATION_90, (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager wm = (WindowManager)
                this.getSystemService(Context.WINDOW_SERVICE);
        int   rotation = wm.getDefaultDisplay().getRotation();
        int   degrees  = 0;
        int   result   = 0;
        // Any rotation value not listed leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0: {
                degrees = 0;
            }
            break;
            case Surface.ROTATION_90: {
                degrees = 90;
            }
            break;
            case Surface.ROTATION_180: {
                degrees = 180;
            }
            break;
            case Surface.ROTATION_270: {
                degrees = 270;
            }
            break;
        }


        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // The front camera preview is mirrored, so the rotation is reversed.
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag lets the next surfaceCreated make initCamera open and configure a
        // fresh camera after the one released in surfaceDestroyed.
        isPreview = false;
        if (camera == null) {
            surfaceHodler.addCallback(this);
        }
    }

    /**
     * The preview callback is cleared before release. The method does nothing if surfaceDestroyed
     * already released the camera.
     */
    private void releaseCamera() {
        if (camera != null) {

            camera.stopPreview();// 停掉原来摄像头的预览
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending autofocus runnables are removed before the camera is released, so none of them
        // fires on a dead camera.
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
    }

    private Handler                     mHandler          = new Handler(Looper.getMainLooper());
    /**
     * Each autofocus result schedules the next attempt 2 seconds later, whether or not it
     * succeeded. The loop ends when isPreview is false, when the camera is null, or when mHandler
     * is cleared.
     */
    Camera.AutoFocusCallback autoFocusCallback1 = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera cam) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPreview && camera != null) {
                        camera.autoFocus(autoFocusCallback1);
                    }
                }
            }, 2000);

        }
    };


    /**
     * Runs once the JPEG is ready. BitmapUtil decodes it with the 1280 and 720 bounds, the preview
     * is stopped, and the Bitmap goes to the static callback if one is set. The camera itself is
     * released later by surfaceDestroyed or onDestroy.
     */
    Camera.PictureCallback myJpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bm = BitmapUtil.decodeByteArray(data, 1280, 720);
            camera.stopPreview();
            if (TakeCardManager.mTakePhotoCallBack != null) {
                TakeCardManager.mTakePhotoCallBack.onTakePhoto(bm);
            }
            TakePictureActivity.this.finish();
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 拍照
     *
     * @param v 触发拍照的视图
     */
    public void capture(View v) {
        if (camera != null) {
            // The flag is cleared and mHandler emptied first, so the autofocus loop cannot call
            // autoFocus while takePicture is running.
            isPreview = false;
            mHandler.removeCallbacksAndMessages(null);
            if (camera != null) {
                // Only the JPEG callback is supplied; there are no shutter or raw callbacks.
                camera.takePicture(null, null, myJpegCallback);// 进行拍照
            }
        }
    }


    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.take) {

            // Disabled before capture so a second tap cannot start another takePicture while the
            // first is in progress.
            takePicture.setClickable(false);
            capture(v);

        } else if (v.getId() == R.id.back) {
            // Pending autofocus runnables are cleared before the activity closes with a cancelled
            // result.
            mHandler.removeCallbacksAndMessages(null);
            setResult(RESULT_CANCELED);
            finish();
        }

    }


    private void fullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            activity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int  uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
