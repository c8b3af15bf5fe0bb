/*
 * Wraps a Dialog built from alert_dialog_accounts_password_view, with a bold title and up to two
 * text buttons. The constructor shows the dialog at once; callers then set the title and buttons
 * through the setters and close it with dismiss.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridelia.event.R;
import com.bridelia.utils.StringUtil;

public class AlertDialogPassword {
    Context context;
    private Dialog dialog;

    TextView titleView;
    TextView btnCancel;
    TextView btnOK;
    View spaceView;

    public AlertDialogPassword(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // The dialog is shown before its content is set, and the views are then found through its
        // window.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.alert_dialog_accounts_password_view);
        Window window = dialog.getWindow();

        titleView = (TextView) window.findViewById(R.id.alert_dialog_password_title);
        btnCancel = (TextView) window.findViewById(R.id.alert_dialog_password_cancel);
        btnOK = (TextView) window.findViewById(R.id.alert_dialog_password_ok);
        spaceView = window.findViewById(R.id.alert_dialog_password_space);
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * A resource id of 0 hides the title instead of setting it.
     */
    public void setTitle(int title) {
        if (title != 0) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * A title that StringUtil.isEmpty reports as empty hides the title view.
     */
    public void setTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.GONE);
        }
    }


    /**
     * Without this call the OK button keeps its layout text and has no listener.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        if(btnOK != null) {
            btnOK.setText(text);
            btnOK.setOnClickListener(listener);
        }
    }


    /**
     * Calling this makes the cancel button and the spacer view visible; otherwise they keep the
     * visibility set in the layout.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        if(btnCancel != null) {
            btnCancel.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            btnCancel.setText(text);
            btnCancel.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
