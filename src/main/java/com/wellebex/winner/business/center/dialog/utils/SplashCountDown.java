/*
 * Counts down seconds on a background thread and updates a TextView through a Handler. Each tick
 * shows the remaining number followed by the original text: with a time of 3 and text "s" it shows
 * "3s", "2s", "1s", then "s" again before calling the finish callback. The Handler is created
 * without a Looper argument, so it binds to the constructing thread, which must therefore be the
 * main thread. cancel stops both the loop and any message not yet delivered.
 */
package com.wellebex.winner.business.center.dialog.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class SplashCountDown extends Thread {


    final int ACTION_FINISHED = 2;

    final int ACTION_TEXT = 3;

    boolean isCanceled;
    String mText;

    TextView mTextView;
    private int mTime;

    Callback callback;

    public SplashCountDown(TextView textView, int time, Callback callback) {
        mTextView = textView;
        mTime = time;
        // The label's current text is kept so it can be used as the suffix and restored when the
        // countdown finishes.
        mText = textView.getText().toString();

        this.callback = callback;
    }

    @Override
    public void run() {

        // With no TextView the thread ends at once and never calls the callback.
        if (mTextView != null) {

            while (mTime > 0 && !isCanceled) {
                Message msg = new Message();
                msg.what = ACTION_TEXT;
                msg.obj = mTime + mText;
                mHandler.sendMessage(msg);

                mTime--;
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
            }
            // Sent only after the loop ends, whether it counted down to zero or was canceled.
            mHandler.sendEmptyMessage(ACTION_FINISHED);

        }
    }

    public void cancel() {
        isCanceled = true;
        // Clears messages that are still queued; the isCanceled check in handleMessage also drops
        // any message that has already been dispatched.
        mHandler.removeMessages(ACTION_TEXT);
        mHandler.removeMessages(ACTION_FINISHED);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isCanceled) {
                return;
            }
            switch (msg.what) {
                case ACTION_FINISHED:
                    mTextView.setText(mText);
                    if(callback!=null){
                        callback.finish();
                    }
                    break;
                case ACTION_TEXT:
                    String text = msg.obj.toString();
                    mTextView.setText(text);
                    break;
                default:
                    break;
            }
        }
    };

    public interface Callback {
        void finish();
    }
}
