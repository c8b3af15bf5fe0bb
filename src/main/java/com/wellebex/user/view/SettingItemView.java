/*
 * A settings row built by inflating setting_item_view and adding it as a child, with a left title
 * and an optional right description. Only the two-argument constructor, the one used for XML
 * inflation, reads left_title and right_desc; setTvRightDescText changes the description later.
 */
package com.wellebex.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.hs_person.R;

/**
 * 使用方法:<com.wellebex.user.view.SettingItemView
 * right_desc="android"
 * android:id="@+id/SIV_version_update"
 * left_title="检查新版本"
 * android:layout_width="match_parent"
 * android:layout_height="45dp"/>
 */
public class SettingItemView extends RelativeLayout {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private TextView tvRightDesc;
    private TextView tvLeftTitle;

    public SettingItemView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        initView();
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Attributes are read by name under the res-auto namespace; an absent left_title gives
        // null, which setText shows as empty.
        String left_title = attrs.getAttributeValue(NAMESPACE, "left_title");
        tvLeftTitle.setText(left_title);

        String right_desc = attrs.getAttributeValue(NAMESPACE, "right_desc");
        // Without right_desc the description keeps the layout's own visibility.
        if (right_desc != null) {
            tvRightDesc.setVisibility(View.VISIBLE);
            tvRightDesc.setText(right_desc);
        }
    }

    public SettingItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View settingItemView = View.inflate(getContext(), R.layout.setting_item_view, null);
        tvLeftTitle = settingItemView.findViewById(R.id.TV_left_Title);
        tvRightDesc = settingItemView.findViewById(R.id.TV_right_desc);
        settingItemView.findViewById(R.id.IV_right_more);
        addView(settingItemView);
    }

    /**
     * Changes only the text, not the visibility set by the constructor or layout.
     */
    public void setTvRightDescText(String text) {
        tvRightDesc.setText(text);
    }
}
