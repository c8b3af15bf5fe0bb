/*
 * Hosts a single MarginXQHQPage in the shared underline tab layout, with the tab strip hidden so
 * only the pager shows. onWellebexInitPage builds the page, creates its keyboard and gives the
 * pager a one-item adapter. onResume reselects page 0 without animation. onDestroy stops the
 * current page and destroys the adapter before the base teardown runs.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.page.MarginXQHQPage;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

public class MarginXQHQActivity extends AbstractTradeActivity {

    private TabViewPager viewPager;

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.underline_tab_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        findViewById(R.id.tab_view).setVisibility(View.GONE);
        viewPager = (TabViewPager) findViewById(R.id.tab_pager);
        List<TabPage> mViewList = new ArrayList<TabPage>();
        TabPage xqhqPage = new MarginXQHQPage(this, null);
        xqhqPage.createKeyBoard(this);
        mViewList.add(xqhqPage);
        
        TabPageAdapter tabPageAdapter = new TabPageAdapter(mViewList);
        viewPager.setAdapter(tabPageAdapter);

    }
    @Override
    protected void onResume() {
    	super.onResume();
    	viewPager.setCurrentItem(0, false);
    }
    @Override
    protected void onDestroy() {
    	// Relies on onWellebexInitPage having set viewPager with a TabPageAdapter; this cast fails
    	// for any other adapter type.
    	TabPageAdapter tabPageAdapter = (TabPageAdapter) viewPager.getAdapter();
    	tabPageAdapter.stop(viewPager.getCurrentItem());
    	tabPageAdapter.destroy();
        super.onDestroy();
    }
}
