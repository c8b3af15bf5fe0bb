/*
 * Lets the user choose the quote refresh interval from five TextViews whose tags hold the interval
 * in seconds as strings. The stored refresh_time is read once, and the matching view gets a check
 * mark. A click moves the mark and writes the clicked view's tag back to refresh_time.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

/**
 * 行情刷新更新频率设置的Activity。
 */
public class QuoteUpdateTimeSettingActivity extends AbstractBaseActivity {

    private TextView currentTV;
    private int currentTime;
    /**
     * Relies on currentTV being non-null, which initEvent ensures by falling back to the 15-second
     * view before any click can happen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Stores the tag text as it is, for example "5" for the five-second view.
            HsConfiguration.getInstance().getParamConfig().setConfig("refresh_time", (String) v.getTag());
            TextView tv = (TextView) v;
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
            currentTV = tv;
        }
    };

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.quote_update_time_activity, mLayout.getContent());
    }

    @Override
    protected void onWellebexInitPage() {
        initData();
        initEvent();
    }

    private void initEvent() {
        initTv((TextView) findViewById(R.id.zero_second));
        initTv((TextView) findViewById(R.id.five_second));
        initTv((TextView) findViewById(R.id.ten_second));
        initTv((TextView) findViewById(R.id.fifteen_second));
        initTv((TextView) findViewById(R.id.thirty_second));
        //兼容处理。如果参数的配置不在上面的选项中，就默认为15s
        if (currentTV == null) {
            currentTime = 15 * 1000;
            // Calling initTv again on the same view marks it and sets the same listener a second
            // time.
            initTv((TextView) findViewById(R.id.fifteen_second));
            HsConfiguration.getInstance().getParamConfig().setConfig("refresh_time", String.valueOf(currentTime / 1000));
        }
    }

    private void initData() {
        currentTime = HsConfiguration.getInstance().getParamConfig().getConfigInt("refresh_time");
    }

    private void initTv(TextView tv) {
        // A view is marked when its tag in seconds times 1000 equals currentTime; tag "10" matches
        // 10000. A tag that is not an integer throws NumberFormatException.
        if (Integer.valueOf((String) tv.getTag()) * 1000 == currentTime) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
            currentTV = tv;
        }
        tv.setOnClickListener(clickListener);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "行情刷新频率";
    }
}
