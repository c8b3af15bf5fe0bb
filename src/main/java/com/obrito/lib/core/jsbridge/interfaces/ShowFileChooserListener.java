package com.obrito.lib.core.jsbridge.interfaces;

import com.obrito.lib.core.jsbridge.model.ValueCallbackCompat;

/**
 * Handles a page's file input: take a picture, record a video, or pick a video file.
 */
public interface ShowFileChooserListener {
    void openTakePic(ValueCallbackCompat valueCallback);

    void openVideo(ValueCallbackCompat valueCallbackCompat);

    void getVideoFile(ValueCallbackCompat valueCallbackCompat);
}
