/*
 * Encodes a bitmap as the Base64 text of a JPEG at quality 50. It returns null for a null bitmap,
 * or when an IOException is caught.
 */
package com.bridelia.lib.kh.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                /**
                 * 压缩只对保存有效果bitmap还是原来的大小
                 */
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                // returns the compressed bytes.
                baos.flush();
                baos.close();
                // 转换为byte数组
                byte[] byteArray = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, so callers get multi-line text
                // rather than one unbroken string.
                result = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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
