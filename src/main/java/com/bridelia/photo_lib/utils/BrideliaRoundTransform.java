/*
 * A Glide transformation that redraws the source at its own size as a rounded rectangle with the
 * given corner radius, converted once from dp to pixels at construction.
 */
package com.bridelia.photo_lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换，radius 为 dp
 */
public class BrideliaRoundTransform extends BitmapTransformation {
    private final float radius;

    public BrideliaRoundTransform(Context context, int radiusDp) {
        super(context);
        // For example, 4 dp at density 2.0 gives an 8 px radius.
        radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The output matches the source dimensions; outWidth and outHeight are not used for
        // sizing.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Appending the rounded pixel radius keeps different radii in separate cache entries: 8 px
        // yields the class name followed by "8".
        return getClass().getName() + Math.round(radius);
    }
}
