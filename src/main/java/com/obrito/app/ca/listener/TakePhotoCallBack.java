package com.obrito.app.ca.listener;

import android.graphics.Bitmap;

/**
 * Receives the picture taken by a capture screen.
 */
public interface TakePhotoCallBack {
    void onTakePhoto(Bitmap bitmap);
}
