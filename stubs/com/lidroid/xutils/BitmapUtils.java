// Stand-in for xUtils 2 (com.lidroid.xutils): loads a bitmap from a URI on a worker thread and reports to the callback.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call downloads afresh on a new thread with no memory or disk cache, unlike xUtils,
     * which caches bitmaps, so the reported source is always URI.
     */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = new BitmapDisplayConfig();
        final Handler handler = new Handler(Looper.getMainLooper());
        callBack.onLoadStarted(container, uri, config);
        new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(uri).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    public void run() {
                        if (result != null) {
                            callBack.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
                        } else {
                            callBack.onLoadFailed(container, uri, null);
                        }
                    }
                });
            }
        }).start();
    }
}
