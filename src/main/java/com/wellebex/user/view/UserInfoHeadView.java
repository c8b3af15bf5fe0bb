/*
 * Header bar of the user center holding a settings button and a message button. initView inflates
 * the header straight into this view and routes both buttons to onClick; settings reports a
 * TDTools click event and starts SettingSystemActivity, while messages forwards by a route code.
 * The Tools flags decide whether the message button shows and which route it takes.
 */
package com.wellebex.user.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.SettingSystemActivity;
import com.wellebex.winner.business.base.HomeHeadBaseView;
import com.wellebex.winner.business.takingdata.TDTools;

/**
 * @desc : 用户中心头部
 */
public class UserInfoHeadView extends HomeHeadBaseView implements View.OnClickListener {

    public UserInfoHeadView(Context context) {
        super(context);
    }

    public UserInfoHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Passing this as root attaches the layout here, so the returned view is this view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_head_view, this);
        ImageButton setButton = view.findViewById(R.id.set_button);
        ImageButton messageButton = view.findViewById(R.id.message_button);
        // Under any of these four flags the message button is hidden, though it still gets the
        // listener below.
        if (Tools.isYCZQ() || Tools.isHTZQ() || Tools.isZSZQ()||Tools.isHJZQ()) {
            messageButton.setVisibility(GONE);
        }
        setButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_button) {
            TDTools.onClickEvent(mContext, "TD000013");
            Intent intent = new Intent();
            intent.setClass(mContext, SettingSystemActivity.class);
            mContext.startActivity(intent);

        } else if (v.getId() == R.id.message_button) {
            // isHTZQ picks the first route code; every other case uses the second.
            if (Tools.isHTZQ()) {
                ForwardUtils.forward(mContext, "1-9-1-1");
            } else {
                ForwardUtils.forward(mContext, "1-9-1-2");
            }
        }
    }
}
