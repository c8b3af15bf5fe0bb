/*
 * Exposes two native helpers to JavaScript through the React Native bridge. One reads a string
 * meta-data value from the app manifest and returns it through a callback. The other passes a
 * base64 image string to ImageUtils, decodes the resulting path into a Bitmap, and resolves a
 * promise with that bitmap re-encoded as base64. The context received at construction is stored in
 * a static field, which the callback method checks before it reads meta-data.
 */
package com.bridelia.event.utilsModule;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.bridelia.event.utils.ImageUtils;

public class UtilsModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each construction overwrites it and every instance uses the context of the last
     * module built; it stays null until a module is constructed.
     */
    private static ReactApplicationContext mReactContext;

    public UtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext=reactContext;
    }
    @Override
    public String getName() {
        // JavaScript looks this module up among the bridge's native modules by this exact string.
        return "UtilsModule";
    }

    @ReactMethod
    public void getUmengChannel(Callback callback){
        // With a null context the callback is never invoked, so the JavaScript side receives no
        // answer at all.
        if(mReactContext != null){
            // The result may be null if the key is absent, holds no string, or the lookup failed.
            String channelNumber = getAppMetaData(mReactContext, "UMENG_CHANNEL");
            callback.invoke(channelNumber);
        }
    }

    /**
     * Returns null for a null context, an empty key, a missing meta-data bundle, a key without a
     * string value, or an unknown package name (logged via the catch).
     */
    public static String getAppMetaData(Context ctx, String key){
        if(ctx == null || TextUtils.isEmpty(key))
        {
            return null;
        }
        String resultData = null;
        try
        {
            PackageManager packageManager = ctx.getPackageManager();
            if(packageManager != null)
            {
                // GET_META_DATA is required; without it ApplicationInfo.metaData is left null and
                // every lookup returns null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo != null)
                {
                    if(applicationInfo.metaData != null)
                    {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return resultData;
    }

    @ReactMethod
    public void contactImage(String base64Img, Promise promise) {
        try {
            // processImage maps the base64 input to a path, decodeUriAsBitmap loads that path, and
            // bitmapToBase64 encodes the bitmap again; any exception from these steps rejects the
            // promise instead of resolving it.
            ImageUtils imageUtils = new ImageUtils(this.getReactApplicationContext());
            String       path     = imageUtils.processImage(base64Img);
            Bitmap       bitmap   = imageUtils.decodeUriAsBitmap(path);
            base64Img = imageUtils.bitmapToBase64(bitmap);
            promise.resolve(base64Img);
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
