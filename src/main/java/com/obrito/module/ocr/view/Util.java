/*
 * Writes JPEG files under the private photo directory and scales large pictures down to at most
 * MAX_SIDE on their longest side; both writers go through writeJpeg, which creates missing folders
 * and reports success. Also holds small unit conversions.
 */
package com.obrito.module.ocr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.uti.CoreLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files of the scan screens.
 */
public class Util {

    /**
     * Longest side of a picture after imageInProportion.
     */
    static final int MAX_SIDE = 1280;

    /**
     * Writes the bitmap as a JPEG file among the private photos and returns its path; null or a
     * write failure gives null.
     */
    public static String saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A nanosecond timestamp in the name keeps successive saves from overwriting each other.
        File file = new File(FileManager.getPhotoFile(DataType.Private, "ocr_" + System.nanoTime() + ".jpg"));
        return writeJpeg(bitmap, file, 90) ? file.getPath() : null;
    }

    /**
     * Writes the picture at path into file, scaled so that its longest side is at most MAX_SIDE
     * with the proportions kept.
     */
    public static void imageInProportion(String path, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size, so the picture is not loaded just to measure it.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Halves while the next halving still leaves at least MAX_SIDE: for 4000 by 3000, 2000
        // qualifies and 1000 does not, so sample is 2 and the decode gives about 2000 by 1500.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable path gives null here, and file is left unwritten.
        if (bitmap == null) {
            return;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            // The power-of-two sample only gets close, so an exact scale finishes: 1280 / 2000 =
            // 0.64 turns 2000 by 1500 into 1280 by 960.
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same object, so the source is recycled only when a
            // new bitmap came back.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        writeJpeg(bitmap, file, 90);
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            CoreLogUtil.e(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 14 sp at a scale of 2.75 is 38.5, giving
        // 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
