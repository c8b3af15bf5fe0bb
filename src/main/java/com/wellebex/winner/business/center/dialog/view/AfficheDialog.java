/*
 * Dialog for a text notice. initView fills the title and content and lets the content scroll
 * inside its TextView. It then reads forced_flag to decide whether the user can close the notice.
 */
package com.wellebex.winner.business.center.dialog.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.center.dialog.base.CenterControlDialog;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;

/**
 * Notice popup: title and text of the activity. A forced notice (forced_flag "1") has no close
 * button and can't be cancelled.
 */
public class AfficheDialog extends CenterControlDialog {

    public AfficheDialog(Context context, CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean, Callback callback) {
        super(context, activityBean, callback);
    }

    @Override
    public void initView() {
        setContentView(R.layout.center_control_popup_affiche);
        ((TextView) findViewById(R.id.title_tv)).setText(activityBean.getTitle());
        TextView contentView = (TextView) findViewById(R.id.content_tv);
        // Lets long notice text scroll within the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // content_form must be present, or this line throws.
        contentView.setText(activityBean.getContent_form().getContent());
        View closeView = findViewById(R.id.close_btn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Null, empty or any value other than "1" leaves the notice closable; for example "0"
        // shows the close button and "1" hides it.
        String forcedFlag = activityBean.getForced_flag();
        if (Tools.isEmpty(forcedFlag) || !forcedFlag.equals("1")) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
            // With the button gone and cancelling off, the back key and outside taps do not close
            // it; only code can dismiss it.
            setCancelable(false);
        }
    }
}
