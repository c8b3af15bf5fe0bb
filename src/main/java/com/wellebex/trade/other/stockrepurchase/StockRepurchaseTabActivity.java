/*
 * Hosts five repurchase pages in a ViewPager kept in step with a ScrollMenuBar. The first page is
 * a RepurchaseProductView, and the other four are activities started through a
 * LocalActivityManager under the ids "B", "E", "C" and "D", whose decor views serve as the pages.
 * Checking a tab moves the pager. Selecting a page checks the matching tab, records tabIndex and
 * refreshes that page. onResume refreshes the current page, and onActivityResult forwards results
 * to page "B" while it is current.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseProductView;
import com.wellebex.winner.business.hswidget.HsViewPagerAdapter;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuBar;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuOnCheckedListenner;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;

import java.util.ArrayList;

public class StockRepurchaseTabActivity extends AbstractTradeActivity {

    private ViewPager viewPager;

    private ScrollMenuBar scrollMenuBar;

    /**
     * Position of the current page, starting at 0, in the order the pages are added in init.
     */
    private int tabIndex;

    /**
     * Owns the embedded activities, which are looked up by the ids used in init.
     */
    private LocalActivityManager activityManager;

    private RepurchaseProductView repurchaseProductView;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.stock_tab_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // The manager must exist and have dispatchCreate called before init starts the embedded
        // activities, or getView would return null pages.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(null);

        scrollMenuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Comparing with tabIndex makes a repeated selection of the same position do
                // nothing, and each new position refreshes only its own page.
                if ((tabIndex != position)) {
                    scrollMenuBar.setChecked(position);
                    tabIndex = position;
                    switch (position) {
                    case 0:
                        // 刷新数据
                        repurchaseProductView.loadData();
                        break;
                    case 1:
                        ((RepurchaseReturnEntrustPage) activityManager.getActivity("B")).onResume();
                        break;
                    case 2:
                        ((AbstractTradeListActivity) activityManager.getActivity("E")).activityToViewRequest();
                        break;
                    case 3:
                        ((AbstractTradeListActivity) activityManager.getActivity("C")).activityToViewRequest();
                        break;
                    case 4:
                        ((MyRepurchaseActivity) activityManager.getActivity("D")).initData();
                        break;

                    default:
                        break;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // init runs last because it needs scrollMenuBar, viewPager and activityManager, which are
        // all set above.
        init();
    }

    private void init() {
        // The label order must match the page order below and the case numbers in both switches.
        scrollMenuBar.setText(new String[] { "融资", "归还", "展期", "补仓", "我的质押" });
        scrollMenuBar.setCheckedListener(new ScrollMenuOnCheckedListenner() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is used directly as the page index.
                viewPager.setCurrentItem(checkedId);
            }
        });

        Intent jumpIntent;
        ArrayList<View> list = new ArrayList<View>();
        repurchaseProductView = new RepurchaseProductView(this);
        list.add(repurchaseProductView);
        jumpIntent = new Intent(this, RepurchaseReturnEntrustPage.class);
        jumpIntent.putExtra("isview", "true");
        // Each embedded activity is started here once under its id, and that id is what the
        // switches use to fetch it later.
        list.add(getView("B", jumpIntent));
        jumpIntent = new Intent(this, RepurchaseZhanqiActivity.class);
        jumpIntent.putExtra("isview", "true");
        list.add(getView("E", jumpIntent));
        jumpIntent = new Intent(this, RepurchaseBucangActivity.class);
        jumpIntent.putExtra("isview", "true");
        list.add(getView("C", jumpIntent));

        jumpIntent = new Intent(this, MyRepurchaseActivity.class);
        jumpIntent.putExtra("isview", "true");
        list.add(getView("D", jumpIntent));

        HsViewPagerAdapter adapter = new HsViewPagerAdapter();
        adapter.setPageList(list);
        viewPager.setAdapter(adapter);
    }

    private View getView(String tag, Intent intent) {
        // startActivity returns the embedded activity's window, and its decor view becomes the
        // pager page.
        return null == activityManager ? null : activityManager.startActivity(tag, intent).getDecorView();
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The title comes from the trade system configuration entry "1-51".
        return HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-51");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from RepurchaseReturnAddActivity, which page "B" starts through this parent,
        // arrive here and are passed on only while tab 1 is current.
        if (1 == tabIndex) {
            ((RepurchaseReturnEntrustPage) activityManager.getActivity("B")).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tab 1 has no case here, so resuming this host does not clear or reload the return page.
        switch (tabIndex) {
        case 0:
            // 刷新数据
            repurchaseProductView.loadData();
            break;
        case 2:
            ((AbstractTradeListActivity) activityManager.getActivity("E")).activityToViewRequest();
            break;
        case 3:
            ((AbstractTradeListActivity) activityManager.getActivity("C")).activityToViewRequest();
            break;
        case 4:
            ((MyRepurchaseActivity) activityManager.getActivity("D")).initData();
            break;
        default:
            break;
        }
    }

}
