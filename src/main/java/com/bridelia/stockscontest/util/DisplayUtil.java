/*
 * Formats numeric strings and floats to fixed decimals with half-up rounding, and renders images
 * with rounded corners.
 */
package com.bridelia.stockscontest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import java.math.BigDecimal;

/**
 * 数字格式化与图片显示工具
 */
public class DisplayUtil {

    public static String bigDecimal2Fixed2(String value) {
        // Parses the trimmed string exactly, e.g. "1.005" gives "1.01"; a non-numeric string
        // throws NumberFormatException, and toPlainString avoids exponent notation.
        return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String bigDecimal2Fixed3(String value) {
        return new BigDecimal(value.trim()).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static int bigDecimalCompareTo(BigDecimal a, BigDecimal b) {
        return a.compareTo(b);
    }

    public static String floatToFixed(float value) {
        // Float.toString gives the shortest decimal for the float, e.g. 1.005f becomes "1.005" and
        // rounds to "1.01", rather than rounding the float's binary expansion.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 显示默认图片（按 corner 做圆角）
     */
    public static void setDefaultImage(Context context, ImageView imageView, int corner, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            imageView.setImageBitmap(toRoundCorner(bitmap, corner));
        } else {
            // Falls back to the plain resource when it cannot be decoded as a bitmap, such as a
            // drawable XML.
            imageView.setImageResource(resId);
        }
    }

    /**
     * 图片圆角处理
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Draws the rounded rectangle as a mask with pixels as both corner radii; SRC_IN then
        // keeps the bitmap only where the mask is, leaving the corners transparent in the
        // ARGB_8888 output.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
