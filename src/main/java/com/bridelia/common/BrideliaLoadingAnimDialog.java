/*
 * A dialog the user cannot cancel, showing one ImageView with a view animation from a resource
 * running on it. createDialog builds the layout and stores the resource id. The animation starts
 * only when the window gains focus, so it begins after the dialog is shown.
 */
package com.bridelia.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 带动画的等待框
 */
public class BrideliaLoadingAnimDialog extends Dialog {
    private ImageView animView;
    private int animResId;

    /**
     * Leaves animView null and animResId 0, so a dialog built only this way never animates;
     * createDialog fills both.
     */
    public BrideliaLoadingAnimDialog(Context context) {
        super(context);
    }

    public static BrideliaLoadingAnimDialog createDialog(Context context, int animResId) {
        BrideliaLoadingAnimDialog dialog = new BrideliaLoadingAnimDialog(context);
        dialog.animResId = animResId;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        dialog.animView = new ImageView(context);
        layout.addView(dialog.animView);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain and restarts the animation, while a missing or invalid resource
        // is swallowed so the dialog still shows.
        if (hasFocus && animView != null && animResId != 0) {
            try {
                Animation anim = AnimationUtils.loadAnimation(getContext(), animResId);
                animView.startAnimation(anim);
            } catch (Exception ignored) {
            }
        }
    }
}
