/*
 * Builds the list screen in code: a 48 dp action bar whose back button finishes the page, a hidden
 * "no data" text, and a list filling the rest. It then calls the subclass's initList and loadData
 * in that order. Subclasses report results through showData or showFailure, which switch between
 * showing the list and showing the empty text.
 */
package com.bridelia.deal.ui.details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseActivity;

/**
 * 交易明细列表页：标题栏、“暂无数据”提示和列表；子类建列表的适配器并加载数据
 */
public abstract class BrideliaDealListActivity extends BrideliaBaseActivity {
    protected BrideliaBaseActionBar actionBar;
    protected ListView listView;
    protected TextView noDataTV;

    /** 标题栏文字 */
    protected abstract String getListTitle();

    /**
     * Called once the views exist, so listView and actionBar can be used here to set up the
     * adapter.
     */
    protected abstract void initList();

    /**
     * Called once from onCreate right after initList; subclasses start their request here.
     */
    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BrideliaBaseActionBar(this);
        actionBar.setTitle(getListTitle());
        actionBar.setRightBtnVisible(View.GONE);
        actionBar.setReturnBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        noDataTV = new TextView(this);
        noDataTV.setText("暂无数据");
        noDataTV.setVisibility(View.GONE);
        root.addView(noDataTV);
        listView = new ListView(this);
        // Height 0 with weight 1 makes the list take all the space left under the bar and the
        // empty text.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // initList must come first so the adapter exists by the time loadData's result arrives.
        initList();
        loadData();
    }

    /**
     * 有数据显示列表，否则显示“暂无数据”
     */
    protected void showData(boolean hasData) {
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        noDataTV.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * 请求失败：收起加载框，提示网络异常，显示“暂无数据”
     */
    protected void showFailure() {
        hideLoading();
        showToast("网络异常，请稍后重试");
        showData(false);
    }
}
