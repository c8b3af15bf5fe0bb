/*
 * Static helpers for the user screens: converting date strings between patterns, a centered toast
 * with a custom layout, the stored telephone, today's date as text, dialog content views and
 * password checks. None of them keeps state between calls.
 */
package com.wellebex.user.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.hs_person.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserUtils {

    /**
     * Parses with oldFormat and formats with newFormat in the default locale; on any error,
     * including a bad pattern or unparseable or null input, it logs and returns the input
     * unchanged.
     */
    public static String convertDateFormat(String time, String oldFormat, String newFormat) {
        try {
            SimpleDateFormat mOldFormat = new SimpleDateFormat(oldFormat);
            SimpleDateFormat mNewFormat = new SimpleDateFormat(newFormat);

            Date mOldDate = mOldFormat.parse(time);
            if (mOldDate != null) {
                time = mNewFormat.format(mOldDate);
            }
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        return time;
    }


    public static void showCustomToast(Context context, String text) {
        // Inflated without a parent because the Toast hosts the view.
        @SuppressLint("InflateParams") View toastView = View.inflate(context, R.layout.bind_show, null);
        TextView contentTextView = toastView.findViewById(R.id.content);
        contentTextView.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * A missing stored telephone becomes an empty string, so callers never get null.
     */
    public static String getUserTelephone2() {
        String userTelephone = HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone();
        return userTelephone == null ? "" : userTelephone;
    }

    public static String getCurrentDate() {
        Calendar mCal = Calendar.getInstance();
        // Calendar months count from zero, hence the +1; parts are not zero-padded, so month
        // three, day seven gives year/3/7.
        return mCal.get(Calendar.YEAR) + "/" + (mCal.get(Calendar.MONTH) + 1) + "/" + mCal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 创建需要使用的dialogview（添加了统一的消失监听）
     *
     * @param context
     * @param layoutId 布局文件
     * @param title    标题
     * @param isOnlyOk 是否是单按钮
     * @return
     */
    @SuppressLint("JavascriptInterface")
    public static View createDialogView(final Context context, final AlertDialog dialog, int layoutId, String title, Boolean isOnlyOk) {
        View dialogView = View.inflate(context, layoutId, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // isOnlyOk is unboxed here, so a null Boolean throws; in single-button mode no listener is
        // set on btn_only_ok by this method.
        if (isOnlyOk) {
            dialogView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            dialogView.findViewById(R.id.btn_only_ok).setVisibility(View.VISIBLE);
        } else {
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // show() runs before setContentView because an AlertDialog builds its own layout on first
        // show, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(dialogView);
        return dialogView;
    }

    /**
     * 判断密码是否合格：密码长度为6-16位，由字母、数字或下划线组成
     */
    public static boolean isValidPassword(String password) {
        if (password == null) return false;
        // matches needs the whole string to fit; \w takes letters, digits and underscore, so
        // abc_12 passes while abc12 (five characters) and abc-123 fail.
        return password.matches("\\w{6,16}$");
    }

}
