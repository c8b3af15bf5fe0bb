package com.wellebex.winner.business.center.dialog.view;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;
import com.wellebex.winner.business.center.dialog.utils.SplashCountDown;

/**
 * Full-screen ad shown when the app comes back to the foreground: the image popup with a skip
 * label that counts down and closes the ad at the end. isJumped tells whether the user followed
 * the ad instead.
 */
public class SplashAdDialog extends ActivityPopupDialog {

    private static final int COUNT_DOWN_SECONDS = 3;

    private boolean jumped;
    private SplashCountDown countDown;

    public SplashAdDialog(Context context, CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean, Callback callback) {
        super(context, activityBean, callback);
    }

    @Override
    public void initView() {
        super.initView();
        TextView countView = (TextView) findViewById(R.id.tv_countdown);
        countView.setVisibility(android.view.View.VISIBLE);
        countDown = new SplashCountDown(countView, COUNT_DOWN_SECONDS, new SplashCountDown.Callback() {
            @Override
            public void finish() {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        countDown.start();
    }

    @Override
    void onImageClick() {
        jumped = true;
        super.onImageClick();
    }

    @Override
    public void dismiss() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.dismiss();
    }

    public boolean isJumped() {
        return jumped;
    }
}
