package com.obrito.app.ca.util;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Camera size choice and picture encoding for the capture screens.
 */
public class ImageUtil {

    /**
     * Picks the supported size closest to the wanted one: an exact match if there is one,
     * otherwise the size whose width/height ratio is nearest. Camera sizes are landscape, so a
     * portrait request is turned round first. Returns null for an empty list.
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight,
                                                List<Camera.Size> preSizeList) {
        if (preSizeList == null || preSizeList.isEmpty()) {
            return null;
        }
        int reqTmpWidth;
        int reqTmpHeight;
        if (isPortrait) {
            reqTmpWidth = surfaceHeight;
            reqTmpHeight = surfaceWidth;
        } else {
            reqTmpWidth = surfaceWidth;
            reqTmpHeight = surfaceHeight;
        }
        for (Camera.Size size : preSizeList) {
            if (size.width == reqTmpWidth && size.height == reqTmpHeight) {
                return size;
            }
        }
        float reqRatio = ((float) reqTmpWidth) / reqTmpHeight;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : preSizeList) {
            float deltaRatio = Math.abs(reqRatio - ((float) size.width) / size.height);
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }

    /**
     * JPEG picture as Base64 text without line breaks; null gives "".
     */
    public static String imgToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
