/*
 * A LinearLayout that inflates a fixed title layout into itself and gives callers its title
 * TextView and load-more ImageView, so they can set the text and attach click handlers. Every
 * constructor runs the same inflation, and both views are looked up once at that point.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;

public class CommonLabelTitleView extends LinearLayout {

    private TextView titleTv;
    private ImageView loadMoreIv;

    public CommonLabelTitleView(Context context) {
        super(context);
        initView(context);
    }

    public CommonLabelTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonLabelTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below search those children and must run after it.
        inflate(context, R.layout.common_label_title_view1, this);
        titleTv = (TextView) findViewById(R.id.title_name);
        loadMoreIv = (ImageView) findViewById(R.id.load_more);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public ImageView getLoadMoreIv() {
        return loadMoreIv;
    }
}
