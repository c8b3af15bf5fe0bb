/*
 * Placeholder panel with an icon and a message, shown in place of list content. showTip picks the
 * icon and text by mode, and HIDE, or any mode not matched, hides the panel. The refresh area
 * starts disabled, so a listener set through setOnRefreshListener receives clicks only once FAULT
 * mode has enabled it, and the area stays enabled after that.
 */
package com.bridelia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.mylibrary.R;

/**
 * 友好提示View
 */
public class BrideliaNoDataTipView extends RelativeLayout {
    private ImageView tipIV;
    private TextView noDataTV;
    private Context mContext;
    private LinearLayout refreshLL;

    public enum ShowMode {
        TIP, FAULT, HIDE, ERROR, NOTFOUND, NODATA
    };

    public BrideliaNoDataTipView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BrideliaNoDataTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_list_nodata_dlib, this);
        tipIV = (ImageView) findViewById(R.id.iv_include_nodata_icon);
        noDataTV = (TextView) findViewById(R.id.tv_include_nodata_tip);
        refreshLL = (LinearLayout) findViewById(R.id.no_data_tip_ll);
        refreshLL.setEnabled(false);
    }

    public void setTipText(String message) {
        if (noDataTV != null) {
            noDataTV.setText(message);
        }
    }

    /**
     * Setting the listener does not enable the refresh area; only FAULT mode does.
     */
    public void setOnRefreshListener(OnClickListener onClickListener) {
        if (refreshLL != null) {
            refreshLL.setOnClickListener(onClickListener);
        }
    }

    public void showTip(ShowMode mode) {
        // Delegates with a fixed default message.
        showTip(mode, "暂无数据");
    }

    /**
     * word is shown only in TIP and NODATA modes; FAULT, NOTFOUND and ERROR set their own text and
     * ignore it.
     */
    public void showTip(ShowMode mode, String word) {
        if (mode == ShowMode.TIP) {
            setVisibility(View.VISIBLE);
            setTipText(word);
            tipIV.setImageResource(R.drawable.ic_network_failure_dlib);
        } else if (mode == ShowMode.FAULT) {
            setVisibility(View.VISIBLE);
            // Text comes from a string resource; the empty-string prefix leaves it unchanged.
            setTipText("" + mContext.getResources().getString(R.string.tip_load_fault_dlib));
            tipIV.setImageResource(R.drawable.ic_failedtogetdata_dlib);
            refreshLL.setEnabled(true);
        } else if (mode == ShowMode.NOTFOUND) {
            setVisibility(View.VISIBLE);
            setTipText("获取数据失败 ｏ（╯□╰）ｏ");
            tipIV.setImageResource(R.drawable.ic_nodata_dlib);
        } else if (mode == ShowMode.ERROR) {
            setVisibility(View.VISIBLE);
            setTipText("服务器罢工啦 ╮(╯▽╰)╭");
            tipIV.setImageResource(R.drawable.ic_nosever_dlib);
        } else if (mode == ShowMode.NODATA) {
        	setVisibility(View.VISIBLE);
			tipIV.setImageResource(R.drawable.ic_addstock_dlib);
        	setTipText(word);
        } else {
            setVisibility(View.GONE);
        }
    }
}
