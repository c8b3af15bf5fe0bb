/*
 * Dialog for an image popup. initView inflates the layout, loads the image through
 * CenterImageLoader with a default drawable and wires two clicks. A tap on the image turns the
 * activity into control data with CenterDataUtils, navigates with it and then dismisses.
 * onImageClick is package-visible so a subclass such as SplashAdDialog can hook the tap.
 */
package com.wellebex.winner.business.center.dialog.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.center.CenterControlNavigator;
import com.wellebex.winner.business.center.CenterImageLoader;
import com.wellebex.winner.business.center.dialog.base.CenterControlDialog;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;
import com.wellebex.winner.business.center.dialog.utils.CenterDataUtils;

/**
 * Activity popup: the activity's image; tapping it follows the activity's jump address, the close
 * button just dismisses.
 */
public class ActivityPopupDialog extends CenterControlDialog {

    public ActivityPopupDialog(Context context, CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean, Callback callback) {
        super(context, activityBean, callback);
    }

    @Override
    public void initView() {
        setContentView(R.layout.center_control_popup_image);
        ImageView imageView = (ImageView) findViewById(R.id.iv_popup_image);
        // context and activityBean are fields of the base dialog, set from the constructor
        // arguments.
        CenterImageLoader.loadImage(activityBean.getImage_path(), imageView, context, R.drawable.center_popup_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick();
            }
        });
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    void onImageClick() {
        // Closes after navigating, so the popup does not stay on screen after a tap.
        CenterControlNavigator.navigate(CenterDataUtils.popupAboutModel2ControlData(activityBean), context);
        dismiss();
    }
}
