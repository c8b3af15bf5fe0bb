/*
 * BaseView for a tabbed page backed by a pager. The constructor runs init, which calls initData,
 * inflates getLayoutResID() as the container, keeps the viewpage child only if it is a
 * CustomizedViewPager, then calls initListener, attaches pageChangeListener and calls initView, in
 * that order. A tab selection moves the pager to the page matching the checked id.
 */
package com.wellebex.winner.business.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.hswidget.CustomizedViewPager;
import com.wellebex.winner.trade.views.SegmentRadioGroup;

public class SegmentBaseView extends BaseView implements SegmentRadioGroup.OnSelectionChangedListener {

    protected CustomizedViewPager viewPager;
    protected String[] titleTabNames;
    protected String[] titleTabValues;
    protected SegmentRadioGroup titleTabs;
    /**
     * Shadows BaseView.context; the constructor sets both to the same value.
     */
    protected Context context;
    protected ViewPager.OnPageChangeListener pageChangeListener;

    public SegmentBaseView(Context context, String viewId,Bundle bundle) {
        super(context, viewId,bundle);
        this.context = context;
        init();
    }

    public int getLayoutResID() {
        return R.layout.quote_home_activity;
    }

    @Override
    protected void init() {
        initData();
        // The cast means the layout's root must be a LinearLayout.
        container = (LinearLayout) inflater.inflate(getLayoutResID(), null);
        if (findViewById(R.id.viewpage) != null && findViewById(R.id.viewpage) instanceof CustomizedViewPager) {
            viewPager = (CustomizedViewPager) findViewById(R.id.viewpage);
        }
        initListener();
        // pageChangeListener is read only once, right after initListener, so a listener set later
        // is not attached here.
        if (pageChangeListener != null && viewPager != null) {
            viewPager.setOnPageChangeListener(pageChangeListener);
        }
        initView();
    }

    public void initData() {

    }

    public void initListener() {
    }

    public void initView() {
    }

    @Override
    public void onItemSelection(RadioGroup group, int checkedId, String title, String value) {
        // checkedId is used directly as the page index, so a checked id of 2 shows page 2 and tab
        // ids must follow page order from 0.
        setCurrentSelection(checkedId);
        if (null != viewPager) {
            viewPager.setCurrentItem(checkedId);
        }
    }

    public int getSelection(){
        return -1;
    }

    public void setCurrentSelection(int index) {
    }

    @Override
    public void onResume() {

    }
}
