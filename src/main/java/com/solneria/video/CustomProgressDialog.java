/*
 * Builds a centred loading dialog from a fixed style and layout. createDialog makes the progress
 * view visible, puts the given message and a loading icon in place, and stops touches outside the
 * dialog from closing it. The dialog is returned unshown, so the caller must call show() itself.
 */
package com.solneria.video;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solneria.core.R;

@Keep
public class CustomProgressDialog extends Dialog {

    private static CustomProgressDialog instance = null;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context, String msg) {
        // Each call constructs a new dialog with the style resource, so no earlier dialog is
        // reused.
        CustomProgressDialog instance = new CustomProgressDialog(context, R.style.solneria_sdk_CustomProgressDialog);
        instance.setContentView(R.layout.solneria_sdk_customprogressdialog);
        instance.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        TextView tv = (TextView) instance.findViewById(R.id.msg);
        tv.setText(msg);
        ImageView viewById = (ImageView) instance.findViewById(R.id.iv_icon);
        viewById.setBackgroundResource(R.drawable.solneria_sdk_icon_loading_yz);
        instance.setCanceledOnTouchOutside(false);
        // Gravity is written into the window attributes after setContentView, so the dialog window
        // sits in the middle of the screen.
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
