/*
 * Lets the user pick a K-line adjustment type and a rise display style, each shown as a group of
 * TextViews. Each view's tag holds its numeric type as a string. Setup reads the stored values
 * from the data cache and puts a check mark on the matching view in each group. A click moves the
 * mark to the tapped view and writes its tag back under the same cache key.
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
 * 功能：K线设置
 */
public class KLineSettingActivity extends AbstractBaseActivity {

    private TextView currentFuquanTV, currentRiseTV;
    /**
     * Stored types read once at setup. They default to 1 for adjustment and 0 for rise style when
     * the cache has no value.
     */
    private int currentFuquanType, currentRiseType;

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.kline_setting_activity, mLayout.getContent());
    }

    private void initData() {
        // The cache holds the type as text, e.g. no stored value gives "1", which parses to 1.
        currentFuquanType = Integer.valueOf(HsConfiguration.getInstance().getDataMan().
                getCache().getString("kline_fuquan_type", "1"));
        currentRiseType = Integer.valueOf(HsConfiguration.getInstance().getDataMan().
                getCache().getString("kline_rise_type", "0"));
    }

    @Override
    protected void onWellebexInitPage() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // Type 0 puts the three adjustment views in one group and type 1 puts the two style views
        // in another. The type decides which stored value they are compared with and which
        // listener they share.
        initTv((TextView) findViewById(R.id.bufuquan), 0);
        initTv((TextView) findViewById(R.id.qianfuquan), 0);
        initTv((TextView) findViewById(R.id.houfuquan), 0);
        initTv((TextView) findViewById(R.id.solid), 1);
        initTv((TextView) findViewById(R.id.hollow), 1);
    }

    private void initTv(TextView tv, int type) {
        if (type == 0) {
            // The tag must be a numeric string set in the layout, or parsing throws.
            int val = Integer.valueOf((String) tv.getTag()).intValue();
            if (val == currentFuquanType) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
                currentFuquanTV = tv;
            }
            tv.setOnClickListener(fuquanClickListener);
        } else {
            int val = Integer.valueOf((String) tv.getTag()).intValue();
            if (val == currentRiseType) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
                currentRiseTV = tv;
            }
            tv.setOnClickListener(riseClickListener);
        }
    }

    private View.OnClickListener riseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the mark on the previously selected view before marking the new one, so each
            // group shows one mark.
            currentRiseTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            HsConfiguration.getInstance().getDataMan().getCache().setObject("kline_rise_type", v.getTag());
            TextView tempTv = (TextView) v;
            tempTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
            currentRiseTV = tempTv;
        }
    };

    private View.OnClickListener fuquanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentFuquanTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Writes the tapped view's tag under the key initData reads, so the choice is shown
            // the next time the page opens.
            HsConfiguration.getInstance().getDataMan().getCache().setObject("kline_fuquan_type", v.getTag());
            TextView tempTv = (TextView) v;
            tempTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
            currentFuquanTV = tempTv;
        }
    };

    @Override
    protected CharSequence getCustomeTitle() {
        return "K线设置";
    }

}
