/*
 * Static helpers for Android views: screen position and size queries, ripple backgrounds taken
 * from the theme, color alpha changes, and reflective writes to private TextView and PopupWindow
 * fields. The size and coordinate helpers report through listener interfaces, either at once or
 * after the next global layout pass, and remove their layout listener after its first call.
 * Reflection failures are printed and otherwise ignored.
 */
package com.obrito.lib.core.uti;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;

public class UIUtils {


    private final static String PLAY_ICON_KEY = "PLAY_ICON_KEY";


    public static interface ThumbCallback {
         void getThumb();
    }

    public interface IOptionAmountListener {
        void onItemAmountChange(int totalAmount);
    }

    public interface ICheckOptionListener {
        void onOptionStateChange(String key, boolean isSelect);
        void onEditTextChange(String key, String value);
        void clearEditTextFocus();
    }

    /**
     * Receives the width and height found by getViewSize.
     */
    public interface IViewSizeListener {
        void getSize(int width, int heigh);
    }

    /**
     * Receives the offset computed by getViewCoord, in pixels relative to the base view.
     */
    public interface IViewLocationListener {
        void location(int x, int y);
    }


    /**
     * 获取view在屏幕中的绝对坐标
     *
     * @param view
     * @return
     */
    @Nullable
    public static Rect getViewBoundsOnScreen(@Nullable View view) {
        if (view == null) {
            return null;
        } else {
            // Reuses the shared static coord array for the screen position. The values are copied
            // into the Rect before returning, so the array itself is not handed out.
            int[] array = coord;
            view.getLocationOnScreen(array);
            Rect rect = new Rect();
            // Width and height come from the last measure pass, not from layout. For example, a
            // view at (10, 20) measured 100x50 yields Rect(10, 20, 110, 70).
            rect.set(array[0], array[1], array[0] + view.getMeasuredWidth(), array[1] + view.getMeasuredHeight());
            return rect;
        }
    }

    private static int coord[] = new int[2];

    /**
     * 只能设置背景图，不能设置字体颜色！！！
     *
     * @param defaultBG
     * @param view
     */
    public static void trySetRippleBg(View view, @DrawableRes int defaultBG) {
        // On API 21 and above the theme's selectableItemBackground becomes the background, so
        // defaultBG is used only on older versions.
        boolean isShowRipple = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (isShowRipple) {
            TypedArray typedArray = generateRippleTypedArray(view.getContext());
            view.setBackgroundDrawable(typedArray.getDrawable(0));
            // The TypedArray is recycled right after the drawable is taken from it.
            typedArray.recycle();
        } else {
            view.setBackgroundResource(defaultBG);
        }
    }




    public static void trySetRippleBg(@DrawableRes int defaultBG, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        boolean isShowRipple = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        TypedArray rippleTypedArray = null;
        if (isShowRipple) {
            // One TypedArray, resolved from the first view's theme, serves all the views and is
            // recycled once after the loop. Below API 21 it stays null and is never touched.
            rippleTypedArray = generateRippleTypedArray(views[0].getContext());
        }
        for (int i = 0; i < views.length; i++) {
            if (isShowRipple) {
                setRippleBg(views[i], rippleTypedArray);
            } else {
                views[i].setBackgroundResource(defaultBG);
            }
        }
        if (isShowRipple) {
            rippleTypedArray.recycle();
        }
    }

    /**
     * 获取水波纹背景样式的属性
     *
     * @param context
     */
    public static TypedArray generateRippleTypedArray(Context context) {
        // Resolves selectableItemBackground from the context's theme. The caller reads index 0 and
        // must recycle the returned TypedArray.
        int[] attr = {android.R.attr.selectableItemBackground};
        return context.getTheme().obtainStyledAttributes(attr);
    }

    public static void setRippleBg(View view, TypedArray rippleTypedArray) {
        view.setBackgroundDrawable(rippleTypedArray.getDrawable(0));
    }

    public static int calcColorWithAlpha(int color, int alpha) {
        // Keeps the RGB channels and puts in the given alpha: color 0xFF336699 with alpha 128
        // gives 0x80336699.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * loading占位图.
     */
    public static ColorDrawable getLoadingDrawable() {
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#e5e5e5"));
        return colorDrawable;
    }

    public static boolean isTextViewEmpty(EditText object) {
        // A null EditText counts as empty, as does one whose text is the empty string.
        return object == null ? true : TextUtils.isEmpty(object.getText().toString());
    }


    public static void getViewSize(final View view, final IViewSizeListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // A nonzero width is taken to mean the view is laid out, and the size is reported
        // synchronously; height is not checked. Otherwise the listener fires on the next global
        // layout.
        if (view.getWidth() != 0) {
            listener.getSize(view.getWidth(), view.getHeight());
            return;
        }

        ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the size is delivered once and not on
                // every later layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                listener.getSize(view.getWidth(), view.getHeight());
            }
        });
    }

    /**
     * 获取自身相对于基准控件的内部坐标
     *
     * @param view
     * @param base
     * @param listener
     */
    public static void getViewCoord(final View view, final View base, final IViewLocationListener listener) {
        if (view == null || base == null || listener == null) {
            return;
        }

        // For the same view the offset is zero, and it is reported at once without waiting for
        // layout.
        if (view == base) {
            listener.location(0, 0);
            return;
        }

        // Unlike getViewSize, this always waits for the next global layout, even when the view is
        // already laid out.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] basePos = new int[2];
                base.getLocationOnScreen(basePos);

                final int baseX = basePos[0];
                final int baseY = basePos[1];

                int[] viewPos = new int[2];
                view.getLocationOnScreen(viewPos);

                // The offset is the view's screen position minus the base's: a view at (120, 300)
                // and a base at (20, 100) report (100, 200). It is negative when the view lies
                // above or left of the base.
                listener.location(viewPos[0] - baseX, viewPos[1] - baseY);

            }
        });
    }

    public static void setCursorDrawable(EditText editText, int drawableResId) {
        try {
            // Writes the private mCursorDrawableRes field of TextView by reflection. If the field
            // is absent or inaccessible, the exception is printed and the cursor keeps its current
            // drawable.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, drawableResId);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    public static void setPopupWindowOverStatusBar(PopupWindow popupWindow, boolean isOverlapStatusBar) {
        // Below API 21 the call does nothing. Otherwise the private mLayoutInScreen flag is set by
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, isOverlapStatusBar);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置上边距
     * @param view
     * @param topMarginPx
     */
    public static void setTopMargin(View view, int topMarginPx){
        // The margin is written only when the view already has MarginLayoutParams; otherwise
        // nothing changes.
        if (view.getLayoutParams() != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) (view.getLayoutParams())).topMargin = topMarginPx;
        }
    }

    /**
     * 初始化View(大小)
     * @param child
     */
    public static void measureView(View child) {
        // Both dimensions use UNSPECIFIED, so the view reports its desired size. That size can
        // then be read from getMeasuredWidth and getMeasuredHeight, which getViewBoundsOnScreen
        // relies on.
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
