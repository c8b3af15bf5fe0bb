/*
 * Drives a 60-second countdown on a verification-code TextView: each tick shows the seconds left
 * and disables the view, and the end restores its prompt text, accent color and clickability.
 * resetCountDown cancels early and does the same restore through the given Handler.
 */
package com.wellebex.user.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hs_person.R;

import java.util.Locale;

/**
 * 计时器
 *
 */
public class TimeCount extends CountDownTimer {

    private Handler handler;

    private TextView mTextView;

    public TimeCount(TextView textView, Handler handler) {
        super(60 * 1000, 1000);
        this.mTextView = textView;
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView != null) {
            // Integer division truncates, so 59 400 ms left shows as 59s.
            mTextView.setText(String.format(Locale.getDefault(), "重新获取%ds", millisUntilFinished / 1000));
            mTextView.setTextColor(HsConfiguration.getInstance().getContext().getResources().getColor(R.color.secondary_info));
            mTextView.setFocusable(false);
            mTextView.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setTextColor(HsConfiguration.getInstance().getContext().getResources().getColor(R.color._328deb));
        mTextView.setFocusable(true);
        mTextView.setEnabled(true);
    }


    public void resetCountDown(){
        // After cancel, onFinish is not called, so the restore has to be posted here; with a null
        // handler the view keeps its last countdown text and stays disabled.
        super.cancel();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mTextView.setText("获取验证码");
                    mTextView.setTextColor(HsConfiguration.getInstance().getContext().getResources().getColor(R.color._328deb));
                    mTextView.setFocusable(true);
                    mTextView.setEnabled(true);
                }
            });
        }
    }
}
