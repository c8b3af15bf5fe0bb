/*
 * Detects screenshots by observing the internal and external MediaStore image tables. On each
 * change the observer queries the newest row by date added and passes it to handleMediaRowData.
 * That method reports the path if it contains a keyword, was taken after startListen, and differs
 * from the last reported path. One shared instance holds the observers, start time and last path;
 * startListen registers the observers and stopListen unregisters them and resets state.
 */
package com.bridelia.event.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bridelia.event.MainApplication;

/**
 * 截屏监听：观察媒体库新增图片，路径或文件名含 screenshot 关键字时回调
 */
public class ScreenshotListenManager {
    /**
     * Matched against the lowercased path, so entries must be lowercase; the last entry has no
     * letters and is unaffected.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private static ScreenshotListenManager instance;
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private long startListenTime;
    /**
     * Suppresses repeat callbacks when both tables or repeated notifications return the same
     * newest row.
     */
    private String lastPath;

    private ScreenshotListenManager() {
    }

    public static synchronized ScreenshotListenManager getInstance() {
        if (instance == null) {
            instance = new ScreenshotListenManager();
        }
        return instance;
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    private Context getContext() {
        return MainApplication.getInstance().getAppContext();
    }

    public void startListen() {
        // Milliseconds since epoch, the same unit as DATE_TAKEN, so images taken earlier are
        // filtered out.
        startListenTime = System.currentTimeMillis();
        // A main-looper handler makes onChange, the query and the listener callback run on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false, internalObserver);
        getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        startListenTime = 0;
        // Cleared so the same path can be reported again after a later restart.
        lastPath = null;
    }

    /**
     * 判断路径是否像截屏并回调（同一路径只回调一次，且只认开始监听之后的图片）
     */
    void handleMediaRowData(String data, long dateTaken) {
        // With startListenTime 1000, a row with dateTaken 900 is dropped; a null path is dropped
        // too.
        if (data == null || dateTaken < startListenTime) {
            return;
        }
        // Case-insensitive: "/DCIM/Screenshots/a.png" lowercases to contain "screenshot".
        String lower = data.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                // Returns after the first matching keyword whether or not it reported, so a path
                // fires at most once in a row.
                if (!data.equals(lastPath)) {
                    lastPath = data;
                    if (listener != null) {
                        listener.onShot(data);
                    }
                }
                return;
            }
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Cursor cursor = null;
            try {
                // The sort clause ends with "limit 1" to fetch only the newest row; column 0 is
                // DATA and column 1 is DATE_TAKEN, following the projection order.
                cursor = getContext().getContentResolver().query(contentUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN},
                        null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
                if (cursor != null && cursor.moveToFirst()) {
                    handleMediaRowData(cursor.getString(0), cursor.getLong(1));
                }
            } catch (Exception ignored) {
            } finally {
                // Query errors are swallowed; the cursor is closed here in every case.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
