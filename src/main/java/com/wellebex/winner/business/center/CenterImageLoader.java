/*
 * Loads an image given as a string into an ImageView with Glide, choosing the load path by prefix.
 * http URLs load directly, file URLs load directly or as a GIF, and "res:" names resolve to
 * drawables in the app package. Empty or unsupported strings show the error resource instead. Any
 * exception is logged and swallowed, leaving the view as it was.
 */
package com.wellebex.winner.business.center;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.business.R;

public final class CenterImageLoader {
    /**
     * True only for a non-empty string starting with "http", "file" or "res:"; "https" matches the
     * http prefix.
     */
    public static boolean isSupportedImage(String url) {
        return isHttpUrl(url) || isFileUrl(url) || isResUrl(url);
    }

    private static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    private static boolean isFileUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("file");
    }

    private static boolean isResUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("res:");
    }

    public static void loadImage(String url, ImageView imageView, Context context,int errorImageRes) {
        try {
            if (isSupportedImage(url)) {
                // http is tested first, so an http URL ending in "gif" takes the plain path. The
                // GIF branch runs only for file or "res:" strings, and a "res:" string ending in
                // "gif" is loaded there as a raw string, not resolved as a drawable.
                if (isHttpUrl(url)) {
                    Glide.with(context)
                            .load(url)
                            .error(errorImageRes)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                } else if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                    Glide.with(context)
                            .load(url)
                            .asGif()
                            .error(errorImageRes)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                } else if (isFileUrl(url)) {
                    Glide.with(context)
                            .load(url)
                            .error(errorImageRes)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                } else if (isResUrl(url)) {
                    // "res:icon_x" gives the key "icon_x", looked up among drawables of the app
                    // package. getIdentifier returns 0 when no such drawable exists, and that 0
                    // replaces the default id.
                    int resId = R.drawable.icon_home_default;
                    if (!TextUtils.isEmpty(url)) {
                        String key;
                        if (url.startsWith("res:")) {
                            key = url.substring(4, url.length());
                        } else {
                            key = url;
                        }
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        resId = context.getResources().getIdentifier(key, "drawable", appInfo.packageName);
                    }

                    Glide.with(context)
                            .load(resId)
                            .error(errorImageRes)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                }
            } else {
                // For unsupported input the error resource itself is loaded as the image.
                Glide.with(context).load(errorImageRes).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }
        } catch (Exception e) {
            // Only the exception message is logged under the HSEXCEPTION tag.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }
}
