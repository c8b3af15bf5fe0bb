/*
 * Empty-state view that inflates a tip layout and switches among three modes. TIP shows a caller's
 * message; FAULT shows a fixed load-failure text and enables the refresh area so its click
 * listener can act; HIDE hides the view.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.event.R;

public class NoDataTipView extends RelativeLayout {

    private Context mContext;

    private TextView noDataTV;
    private LinearLayout refreshLL;

    public NoDataTipView(Context context) {

        super(context);
        mContext = context;
        init();
    }

    public NoDataTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_list_nodata, this);

        noDataTV = (TextView) findViewById(R.id.tv_include_nodata_tip);
        refreshLL = (LinearLayout) findViewById(R.id.no_data_tip_ll);

        // The refresh area starts disabled; only FAULT enables it, and no mode disables it again.
        refreshLL.setEnabled(false);
    }

    public void setTipText(String tipStr) {
        if (noDataTV != null) {
            noDataTV.setText(tipStr);
        }
    }

    public void setOnRefreshListener(OnClickListener onClickListener) {
        if (refreshLL != null) {
            refreshLL.setOnClickListener(onClickListener);
        }
    }

    public void showTip(ShowMode showMode) {
        // Passes a fixed default tip string when the caller gives none.
        showTip(showMode, "暂无数据");

    }

    public void showTip(ShowMode showMode, String tipStr) {
        if (showMode == NoDataTipView.ShowMode.TIP) {
            setVisibility(View.VISIBLE);
            setTipText(tipStr);
        } else if (showMode == NoDataTipView.ShowMode.FAULT) {
            setVisibility(View.VISIBLE);
            setTipText(mContext.getResources().getString(R.string.tip_load_fault));
            refreshLL.setEnabled(true);
        } else {
            setVisibility(View.GONE);
        }
    }

    public enum ShowMode {
        TIP, FAULT, HIDE
    }

}
