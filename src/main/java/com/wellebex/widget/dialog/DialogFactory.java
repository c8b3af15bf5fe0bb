/*
 * Builds an unshown Dialog with the FullScreenDialog style from a mutable Param holder. The caller
 * fills a Param and passes it to create, which applies the cancel flags, the content, and the
 * window's size, gravity and animation.
 */
package com.wellebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.widget.R;

public class DialogFactory {

    public static class Param {
        public boolean cancelable = true;
        /**
         * Defaults to false, so touches outside the dialog do not cancel it unless this is set.
         */
        public boolean canceledOnTouchOutside;
        public View contentView;
        /**
         * Read only when contentView is null.
         */
        public int layoutId;
        public int gravity = Gravity.CENTER;
        /**
         * Width and height both default to wrap-content.
         */
        public int width = WindowManager.LayoutParams.WRAP_CONTENT;
        public int height = WindowManager.LayoutParams.WRAP_CONTENT;
        public int animId;
    }

    public static Dialog create(Context context, Param param) {
        Dialog loadingDialog = new Dialog(context, R.style.FullScreenDialog);
        loadingDialog.setCancelable(param.cancelable);
        loadingDialog.setCanceledOnTouchOutside(param.canceledOnTouchOutside);

        // An explicit content view takes precedence over the layout resource
        if (param.contentView != null) {
            loadingDialog.setContentView(param.contentView);
        } else {
            loadingDialog.setContentView(param.layoutId);
        }

        // When there is no window, size, gravity and animation are skipped, but the dialog is
        // still returned.
        Window window = loadingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = param.width;
            attributes.height = param.height;
            attributes.gravity = param.gravity;
            window.setWindowAnimations(param.animId);
        }

        return loadingDialog;
    }
}
