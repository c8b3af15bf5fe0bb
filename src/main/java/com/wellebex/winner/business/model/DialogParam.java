/*
 * Plain dialog settings. By default the dialog is cancelable, centered, wrap-content sized and not
 * cancelled by outside touches, with no layout id or content view.
 */
package com.wellebex.winner.business.model;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class DialogParam {
    public int animId;
    public boolean canceledOnTouchOutside;
    public boolean cancelable = true;
    public int gravity = Gravity.CENTER;
    public int layoutId;
    public View contentView;
    public int width = WindowManager.LayoutParams.WRAP_CONTENT;
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
}
