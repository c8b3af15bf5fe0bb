/*
 * Hosts one withdraw page, DanBWCheDanPage, in a tab pager whose tab strip is hidden. A refresh
 * button in the header reloads the page by calling its onResume.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤单页面，仅含一个撤单页签
 */
public class DanBWCheDanActivity extends AbstractTradeActivity {

    private TabViewPager viewPager;
    private TabPage buyPage;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // The tab strip is hidden because the pager holds only one page.
        findViewById(R.id.tab_view).setVisibility(View.GONE);


        viewPager = (TabViewPager) findViewById(R.id.tab_pager);

        final List<TabPage> mPageList = new ArrayList<TabPage>();
        buyPage = new DanBWCheDanPage(this, null);

        mPageList.add(buyPage);

        TabPageAdapter mPageAdapter = new TabPageAdapter(mPageList);
        // The only page, index 0, is resumed before the adapter is attached.
        mPageAdapter.resume(0);
        viewPager.setAdapter(mPageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onHeaderClick(String btnId) {
        super.onHeaderClick(btnId);
        // buyPage is held as a TabPage, so it is cast to reach DanBWCheDanPage.onResume; a click
        // before init, while buyPage is null, is ignored.
        if ("head_btn_refresh".equals(btnId) && buyPage != null) {
            ((DanBWCheDanPage) buyPage).onResume();
        }
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // 用于设置自定义按钮
        mHeaderView.setButtons(1, new HeaderTypeName(
                "head_btn_refresh", null));
    }
}
