/*
 * Converts images between Base64 text, files in the app cache dir, and Bitmaps, using the context
 * given at construction.
 */
package com.bridelia.event.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base64 图片与文件互转
 */
public class ImageUtils {
    private final Context context;

    public ImageUtils(Context context) {
        this.context = context;
    }

    /**
     * 把 Base64 图片写入缓存目录，返回文件路径
     */
    public String processImage(String base64Img) throws IOException {
        String data = base64Img;
        // Strips a data-URI header, so "data:image/png;base64,AAAA" becomes "AAAA"; a plain Base64
        // string is decoded as is. A null argument throws NullPointerException.
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // The millisecond timestamp keeps earlier files from being overwritten unless two calls
        // land in the same millisecond.
        File file = new File(context.getCacheDir(), "contact_" + System.currentTimeMillis() + ".img");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    public Bitmap decodeUriAsBitmap(String path) {
        File file = new File(path);
        // Returns null when the file is missing; decodeFile also returns null for data it cannot
        // decode.
        return file.exists() ? BitmapFactory.decodeFile(path) : null;
    }

    /**
     * Bitmap 转 PNG Base64，bitmap 为 null 时返回 null
     */
    public String bitmapToBase64(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. Base64.DEFAULT inserts line breaks
        // into the result.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        baos.close();
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
