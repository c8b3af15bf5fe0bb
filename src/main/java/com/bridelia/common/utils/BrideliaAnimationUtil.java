/*
 * Starts an endless spin on an ImageView, turning once per second about its center at constant
 * speed.
 */
package com.bridelia.common.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 加载图标旋转动画
 */
public class BrideliaAnimationUtil {

    public static void startAnimation(Context context, ImageView imageView) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        // Runs until the view's animation is cleared or replaced, and calling again starts a fresh
        // rotation from 0 degrees.
        imageView.startAnimation(animation);
    }
}
