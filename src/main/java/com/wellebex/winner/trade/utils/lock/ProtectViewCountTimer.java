/*
 * Counts down on a view, keeping it disabled on every tick, then re-enables it, restores its text
 * and calls back when time runs out. When counting is shown, a TextView's text is swapped each
 * tick for a formatted seconds message.
 */
package com.wellebex.winner.trade.utils.lock;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class ProtectViewCountTimer extends CountDownTimer {

    private View mView;
    private long mTime;
    /**
     * Only true when the view is a TextView and the caller enabled counting; it guards every cast
     * to TextView.
     */
    private boolean showCount = false;
    /**
     * Format string with one %s slot for the remaining whole seconds.
     */
    private String notityMsg = "%s秒后点击重发激活码";
    private String mText;
    private CountTimerFinishCallback callback;

    public ProtectViewCountTimer(View view,boolean showCountEnabled, long millisInFuture, long countDownInterval, CountTimerFinishCallback callback) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mTime = millisInFuture;
        this.callback = callback;
        // The view's current text is saved here so onFinish can put it back.
        if (mView != null && mView instanceof TextView && showCountEnabled) {
        		showCount = true;
        		mText = ((TextView) mView).getText().toString();
        }
    }

    public ProtectViewCountTimer(View view,boolean showCountEnabled, long millisInFuture, long countDownInterval, CountTimerFinishCallback callback,String msg) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mTime = millisInFuture;
        this.callback = callback;
        if (mView != null && mView instanceof TextView && showCountEnabled) {
        		showCount = true;
        		mText = ((TextView) mView).getText().toString();
        }
        // The caller's format replaces the default and must keep a slot for the seconds value.
        notityMsg = msg;
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        if (showCount) ((TextView) mView).setText(mText);
        callback.onSuccess();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        // Integer division truncates, so 59,500 ms left shows "59秒后点击重发激活码" with the default
        // format.
        if (showCount) ((TextView) mView).setText(String.format(notityMsg, (millisUntilFinished / 1000)));
    }
    
    public interface CountTimerFinishCallback{
        void onSuccess();
    }

}
