/*
 * Provides a React Native module named "Screenshot" that turns screenshots into JavaScript events.
 * startScreenshotLis takes the shared ScreenshotListenManager and registers a callback on it. For
 * each reported path, the callback decodes the file with decodeUriAsBitmap and re-encodes it as
 * PNG Base64 with bitmapToBase64. It then emits the result through sendEvent as a "screenShot"
 * event whose payload holds "screenShotImg". The manager reference is stored only by
 * startScreenshotLis, so stopScreenshotLis does nothing until a start has happened.
 */
package com.bridelia.event.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.bridelia.event.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ScreenshotModule extends ReactContextBaseJavaModule {
    /**
     * Set only in startScreenshotLis; it stays null before that, which is the case
     * stopScreenshotLis guards against.
     */
    private ScreenshotListenManager mScreenshotLis;
    private ReactApplicationContext mReactContext;

    public ScreenshotModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "Screenshot";
    }

    @ReactMethod
    public void startScreenshotLis() {
        LogUtils.d("ScreenshotListenManager:","---screen start lis---");

        this.mScreenshotLis  = ScreenshotListenManager.getInstance();

        this.mScreenshotLis.setListener(new ScreenshotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                LogUtils.d("ScreenshotListenManager:imagePath",imagePath);
                //宿主执行操作
                if (!TextUtils.isEmpty(imagePath)) {
                    // A missing or undecodable file gives a null bitmap, bitmapToBase64 then
                    // returns null, and the event is still emitted with a null "screenShotImg".
                    Bitmap bitmap = decodeUriAsBitmap(imagePath);
                    String result = bitmapToBase64(bitmap);
                    LogUtils.d("ScreenshotListenManager:result",result);

                    WritableMap params = Arguments.createMap();
                    params.putString("screenShotImg", result);
                    // Uses the context captured in the constructor, not one passed in by the
                    // caller.
                    sendEvent(mReactContext, "screenShot", params);
                }
            }
        });

        this.mScreenshotLis.startListen();
    }

    /**
     * Goes through RCTDeviceEventEmitter, so JavaScript listeners subscribed to eventName receive
     * params as the event payload.
     */
    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void stopScreenshotLis() {

        LogUtils.d("ScreenshotListenManager:","---screen stop lis---");

        // Covers a stop call made before any start, when no manager has been fetched yet.
        if(null != this.mScreenshotLis) this.mScreenshotLis.stopListen();
    }

    //通过文件路径获取bitmap
    private Bitmap decodeUriAsBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            // Only existing files are decoded; otherwise, or if decoding throws, the method
            // returns null and the exception is only printed.
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Bitmap转Base64字符串
     */
    private String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The quality value has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps output with line breaks, so the JavaScript side receives a
                // multi-line string.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not compression threw, so the stream is also closed on the error
            // path.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
