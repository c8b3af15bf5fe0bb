/*
 * Reports screen sizes in pixels. The full-activity width and height use one of two sources: the
 * size in the resource DisplayMetrics, or the physical size from Display.getRealSize. The physical
 * size is used only when the device's long side divided by its short side is at least 1.97.
 * Physical sizes are cached per orientation in a two-slot array, and the aspect check is cached in
 * a pair of flags, so each is measured at most once per process. The navigation bar helpers read a
 * system dimension and scan the children of the activity's decor view.
 */
package com.wellebex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wellebex.common.config.HsConfiguration;

public class ScreenUtils {
    /**
     * Returned as-is by displayMetrics when non-null; nothing in this class assigns it.
     */
    private static DisplayMetrics dm = null;
    /**
     * Resource entry name that isNavigationBarExist compares against each decor view child's id.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    public static DisplayMetrics displayMetrics(Context context) {
        if (dm != null)
            return dm;
        // 每次调用都重新获取，不写回静态字段
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Fills metrics from the default display of the given context, so a null context cannot be
        // used on this path.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Index of the portrait slot in mRealSizes; LANDSCAPE below is the other slot.
     */
    private final static int PORTRAIT = 0;// 竖屏标志
    private final static int LANDSCAPE = 1;// 横屏标志

    @NonNull
    private static volatile Point[] mRealSizes  = new Point[2];  // 多分辨率和横竖屏情况下，需要分开处理
    /**
     * Set once the aspect check has run; together with mIsAllScreenDevice it caches the result for
     * every later call.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;


    /**
     * 说明：获取全屏的高度
     * 如果屏幕界面高度为非全屏高度，则返回方式与屏幕高度一致
     */
    public static int getFullActivityHeight(@Nullable Context context) {
        // Devices that are not tall get the height from the resource DisplayMetrics; tall devices
        // get the physical height from getRealSize.
        if ( !isAllScreenDevice()) {
            return getScreenHeight(context);
        }

        return getScreenRealHeight(context);
    }

    /**
     * 说明：获取全屏界面宽度
     * 如果屏幕界面宽度为非全屏宽度，则返回方式与屏幕宽度一致
     */
    public static int getFullActivityWidght(@Nullable Context context) {
        // Same choice as getFullActivityHeight, applied to width.
        if ( !isAllScreenDevice()) {
            return getScreeWidth(context);
        }

        return getScreenRealWidth(context);
    }

    /**
     * 获取屏幕宽度
     */
    private static int getScreenRealWidth(Context context) {

        // Display.getRealSize exists only from API 17, so older versions fall back to the
        // DisplayMetrics width.
        if (Build.VERSION.SDK_INT < 17) {
            return getScreeWidth(context);
        } else {

            // A null context falls back to the context held by HsConfiguration, both here and for
            // the window manager below.
            Configuration configuration = context != null ? context.getResources().getConfiguration()
                    : HsConfiguration.getInstance().getContext().getResources().getConfiguration();
            int orientation = configuration.orientation;
            // Every orientation other than portrait, including undefined, shares the landscape
            // slot.
            int index         = (orientation == Configuration.ORIENTATION_PORTRAIT ? PORTRAIT : LANDSCAPE);
            if (mRealSizes[ index ] == null) {
                WindowManager wm = (WindowManager) (context != null ? context.getSystemService(Context.WINDOW_SERVICE)
                        : HsConfiguration.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE));
                // When there is no window manager, nothing is cached, so the next call tries to
                // measure again.
                if (wm == null) {
                    return getScreeWidth(context);
                }
                Display display = wm.getDefaultDisplay();
                Point    point   = new Point();
                display.getRealSize(point);
                mRealSizes[ index ] = point;
            }
            // Example: a phone measured in portrait as 1080x2340 returns 1080; in landscape its
            // own slot holds 2340x1080 and returns 2340.
            return mRealSizes[ index ].x;
        }
    }

    /**
     * 方法描述：是否全面屏
     */
    public static boolean isAllScreenDevice() {
        // Once cached, the result holds for the process lifetime, including a false result kept
        // when no window manager was found.
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The checked flag is set after measuring, so if the window manager is unavailable, false
        // is kept for good.
        boolean isAllScreen = false;
        // 低于 API 21的，都不会是全面屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Always uses the HsConfiguration context, because this method takes no context
            // parameter.
            WindowManager windowManager = (WindowManager) HsConfiguration.getInstance().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display   display   = windowManager.getDefaultDisplay();
                Point     point     = new Point();
                display.getRealSize(point);
                float     width;
                float     height;
                // The sides are put in order so the ratio does not depend on orientation.
                if (point.x < point.y) {
                    width = point.x;
                    height = point.y;
                } else {
                    width = point.y;
                    height = point.x;
                }
                // Example: 1080x2340 gives 2340/1080 ≈ 2.17, which counts as tall; 1080x1920 gives
                // ≈ 1.78, which does not.
                if (height / width >= 1.97f) {
                    isAllScreen = true;
                }
            }
        }
        // The value is written before the volatile flag, so any thread that sees the flag set also
        // sees the value.
        mIsAllScreenDevice = isAllScreen;
        mHasCheckAllScreen = true;
        return isAllScreen;
    }

    /**
     * 获取屏幕高度
     */
    private static int getScreenRealHeight(@Nullable Context context) {

        if (Build.VERSION.SDK_INT < 17) {
            return getScreenHeight(context);
        } else {

            Configuration configuration = context != null ? context.getResources().getConfiguration()
                    : HsConfiguration.getInstance().getContext().getResources().getConfiguration();
            int orientation = configuration.orientation;
            int index         = (orientation == Configuration.ORIENTATION_PORTRAIT ? PORTRAIT : LANDSCAPE);
            // Shares mRealSizes with getScreenRealWidth, so whichever method runs first fills the
            // slot for both.
            if (mRealSizes[ index ] == null) {
                WindowManager wm = (WindowManager) (context != null ? context.getSystemService(Context.WINDOW_SERVICE)
                        : HsConfiguration.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE));
                if (wm == null) {
                    return getScreenHeight(context);
                }
                Display display = wm.getDefaultDisplay();
                Point    point   = new Point();
                display.getRealSize(point);
                mRealSizes[ index ] = point;
            }

            return mRealSizes[ index ].y;
        }
    }

    /**
     * 方法描述：获取界面高度
     */
    private static int getScreenHeight(@Nullable Context context) {
        // A null context yields 0 rather than any measured size.
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
        return 0;
    }

    /**
     * 方法描述：获取界面宽度
     */
    private static int getScreeWidth(@Nullable Context context) {
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }
        return 0;
    }

    /**
     * 获取导航栏的高度
     */
    public static int getNavigationBarHeight(Context context) {

        Resources resources = context.getResources();
        // getIdentifier returns 0 when the dimension is absent, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int       resourceId  = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    // 判断是否存在导航栏
    public static boolean isNavigationBarExist(@NonNull Activity activity) {

        // Only direct children of the decor view are checked, and only for the presence of the
        // view, not for whether it is visible.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                // Views without an id report -1 and are skipped before getResourceEntryName, which
                // throws for ids that name no resource.
                if (vp.getChildAt(i).getId() != -1 && NAVIGATION
                        .equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }

        return false;
    }
}
