package com.wellebex.winner.business.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.business.R;

import java.util.Calendar;

/**
 * Ready-made dialogs of the business screens.
 */
public class DialogUtils {

    /** The application's exit confirmation. */
    public static void showExitDialog(Activity activity) {
        WinnerApplication.getInstance().showExitDialog(activity);
    }

    /** "提示" with the message and 确定/取消. */
    public static AlertDialog showWarningDialog(Context context, String msg,
                                                DialogInterface.OnClickListener positive,
                                                DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .show();
    }

    /** A dialog with a single 确定 button. */
    public static AlertDialog getDialogSingleDefine(Context context, String title, String msg,
                                                    DialogInterface.OnClickListener positive) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", positive)
                .show();
    }

    /**
     * Shows dialog with the given layout as its content: tv_title gets the text, btn_cancel
     * dismisses, btn_ok gets okListener when one is given; with isOnlyOk only btn_ok is shown.
     * Returns the content view so the caller can wire the buttons further.
     */
    public static View getView(Context context, final AlertDialog dialog, int layoutId, String content,
                               View.OnClickListener okListener, Boolean isOnlyOk) {
        View view = View.inflate(context, layoutId, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(content);
        View cancel = view.findViewById(R.id.btn_cancel);
        if (isOnlyOk) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (okListener != null) {
            view.findViewById(R.id.btn_ok).setOnClickListener(okListener);
        }
        // AlertDialog builds its own content on first show, so the view is set afterwards.
        dialog.show();
        dialog.setContentView(view);
        return view;
    }

    /** Title, text, 取消 (dismisses) and 确定 (runs okListener). */
    public static View showAlertDialog(Context context, final AlertDialog dialog, String title,
                                       CharSequence content, View.OnClickListener okListener) {
        View view = View.inflate(context, R.layout.dialog_utils_alert, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(okListener);
        dialog.show();
        dialog.setContentView(view);
        return view;
    }

    /** A date picker opened on today. */
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }
}
