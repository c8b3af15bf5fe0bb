/*
 * Runs a trade home screen with a row of tabs over a pager; the pages and tab names come from a
 * TradeMainBusiness looked up by the activity id. Which page opens is decided in resumeTabPage
 * from currentIndex. That index comes from a new intent's "index" extra, the launching intent's
 * extra or URI query parameter, or the pager's current position, and a "tab" title extra overrides
 * all of them. A stock passed as "stock_key" is handed to the chosen page once, in a Bundle. The
 * header has a refresh button, shown only for tab indexes below 4, and, when configured, a "ke_fu"
 * button that posts an event.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabView;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.inter.TradeMainBusiness;
import com.wellebex.winner.trade.utils.UiTools;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HsTradeMainActivity extends AbstractTradeActivity implements TabViewPagerController {

    private TabViewPager mTabPager;
    private TabView tabView;
    private TradeMainBusiness mBusiness;
    /**
     * -1 means no tab has been chosen yet; each resume path fills it from the intent or the pager
     * before a page is selected.
     */
    private int currentIndex = -1;
    /**
     * Set by onNewIntent; when null, resumeTabPage falls back to getIntent(). Its "tab" and
     * "stock_key" extras are removed once used.
     */
    private Intent intent;

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_underline_tab_layout, getMainLayout());
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // The "ke_fu" button is added only when the config flag is on and the current session is
        // not margin type; otherwise only refresh is shown.
        if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_show_ths_smart_customerservice") && !HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
            mHeaderView.setButtons(1, new HeaderTypeName("head_btn_refresh", null), new HeaderTypeName("ke_fu", null));
            mHeaderView.setButtonVisibility("ke_fu", View.VISIBLE);
        } else {
            mHeaderView.setButtons(1, new HeaderTypeName("head_btn_refresh", null));
        }
        // currentIndex may still be -1 here, and -1 is below 4, so refresh is shown before any tab
        // is chosen.
        showTitleRefreshBtn(currentIndex);
    }

    @Override
    public void onHeaderClick(String typeName) {
        super.onHeaderClick(typeName);
        if ("head_btn_refresh".equals(typeName)) {//刷新
            // The refresh itself is done by the current page's onTitleRightBtnClick; with no page,
            // only the animation runs.
            UiTools.refreshAnimation(mHeaderView.findViewWithTag("head_btn_refresh"));
            TabPage currentPage = getCurrentTabPage();
            if (currentPage != null) {
                currentPage.onTitleRightBtnClick();
            }
        } else if ("ke_fu".equals(typeName)) {
            // The activity travels as the event object, so a subscriber on the bus can act from
            // this screen.
            EventAction eventAction = new EventAction("message_sx_module", "forward_znkf");
            eventAction.setEventObj(this);
            EventBus.getDefault().post(eventAction);
        }
    }

    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Without an activity id or a matching business, no adapter is set and the tab view gets
        // no items, yet the listener and resumeTabPage below still run.
        if (getActivityId() != null) {
            mBusiness = BusinessFactory.getTradeMain(getActivityId());
        }
        tabView = (TabView) this.findViewById(R.id.tab_view);
        mTabPager = (TabViewPager) this.findViewById(R.id.tab_pager);
        if (mBusiness != null) {
            List<TabPage> tabPages = mBusiness.getTabPages(this, this);
            List<String> tabs = mBusiness.getTabNames();
            tabView.setTabItems(tabs);
            tabView.setFocusTextColor(getResources().getColor(R.color._333333));
            tabView.setDefaultTextColor(getResources().getColor(R.color._999999));
            TabPageAdapter adapter = new TabPageAdapter(tabPages);
            mTabPager.setAdapter(adapter);
        }
        mTabPager.setTabView(tabView);
        // Each page change keeps the header's refresh visibility and currentIndex in step with the
        // visible tab.
        mTabPager.setOnpageChageListener(new TabViewPager.OnpageChageListener() {
            @Override
            public void pageChage(int index) {
                HsTradeMainActivity.this.showTitleRefreshBtn(index);
                currentIndex = index;
            }
        });
        resumeTabPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The index is stored before super so that the onResume that follows onNewIntent uses it.
        // A value of -1 makes OnResumeData look it up again.
        currentIndex = intent.getIntExtra("index", -1);
        this.intent = intent;
        super.onNewIntent(intent);
    }

    public void onResume() {
        super.onResume();
        OnResumeData();
    }

    public void OnResumeData() {
        // The launching intent's extra and URI query are consulted only while no index is known.
        if (currentIndex == -1) {
            currentIndex = schemeInt(getIntent(), "index");
        }
        resumeTabPage();
    }

    /**
     * 获取scheme中的int数据, 返回-1表示不存在
     *
     * @param intent
     * @return
     */
    private int schemeInt(Intent intent, String key) {
        // Example: with no "index" extra and a URI ending in "?index=2", the result is 2; a query
        // value of "x", or no query value, gives -1.
        int value = intent.getIntExtra(key, -1);
        if (value == -1) {
            Uri uri = intent.getData();
            if (uri != null) {
                value = str2Int(uri.getQueryParameter(key));
            }
        }
        return value;
    }

    /**
     * Returns -1 for null, empty or non-numeric text, because any parse exception is swallowed.
     */
    private int str2Int(String s) {
        int i = -1;
        if (!Tools.isEmpty(s)) {
            try {
                i = Integer.parseInt(s);
            } catch (Exception e) {
            }
        }
        return i;
    }

    @Override
    public CharSequence getCustomeTitle() {
        if (HsConfiguration.getInstance().getTradeConfig().isLogin()) {
            // A "type" extra overrides the session's trade type; only 1, 3, 4 and 6 have their own
            // titles, and any other value falls through to the superclass title.
            int type = getIntent().getIntExtra("type", -1);
            if (currentIndex == -1) {
                // Building the title can also set currentIndex from the launching intent.
                currentIndex = getIntent().getIntExtra("index", -1);
            }
            if (type == -1) {
                type = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
            }
            switch (type) {
                case 1:
                    return "普通交易";
                case 3:
                    return "融资融券";
                case 4:
                    return "股票期权";
                case 6:
                    return "PBOX交易";
            }
        }
        return super.getCustomeTitle();
    }

    private void resumeTabPage() {
        if (intent == null) {
            intent = getIntent();
        }
        // Fallback order is the index already held, then getIntent()'s "index" extra, then the
        // pager's current item.
        if (currentIndex == -1) {
            currentIndex = getIntent().getIntExtra("index", -1);
        }
        if (currentIndex == -1) {
            currentIndex = mTabPager.getCurrentItem();
        }
        String tab = intent.getStringExtra("tab");
        if (!TextUtils.isEmpty(tab)) {
            // When the tab equals the trade_money_hold string and Tools.isSXZQ() is true, the
            // trade_hold string is looked up instead.
            if (HsConfiguration.getInstance().getContext().getResources().getString(R.string.trade_money_hold).equals(tab)) {
                if (Tools.isSXZQ()) {
                    tab = HsConfiguration.getInstance().getContext().getResources().getString(R.string.trade_hold);
                }
            }
            currentIndex = tabView.getIndexForTitleStr(tab);
            // Removing the extra keeps a later resume from jumping back to this tab.
            intent.removeExtra("tab");
        }
        // The stock goes to the selected page with its price, which defaults to 0 when the price
        // extra is missing.
        Serializable temp_stock = intent.getSerializableExtra("stock_key");
        if (temp_stock != null) {
            Stock stock = (Stock) temp_stock;
            Bundle bundle = new Bundle();
            bundle.putSerializable("stock_key", stock);
            bundle.putDouble("stock_price_key", intent.getDoubleExtra("stock_price_key", 0));
            // The stock and its price are handed to the page once through the bundle, then
            // dropped from the intent.
            intent.removeExtra("stock_key");
            intent.removeExtra("stock_price_key");
            mTabPager.setCurrentItem(currentIndex, bundle);
        } else {
            mTabPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void onTabChange(String activityId, Bundle bundles) {
        if (mBusiness != null) {
            // -1 from the business means the activity id has no tab, and the request is ignored.
            // Otherwise the pager page and the tab highlight are both moved to that index.
            int changeIndex = mBusiness.getTabIndexByActivityId(activityId);
            if (changeIndex != -1) {
                mTabPager.setCurrentItem(changeIndex, bundles);
                currentIndex = changeIndex;
                tabView.setSelectIndex(currentIndex);
            }
        }
    }

    /**
     * 获取当前显示TabPage
     *
     * @return
     */
    private TabPage getCurrentTabPage() {
        // Returns null when there is no adapter, no page list, or the pager reports -1.
        TabPageAdapter adapter = (TabPageAdapter) mTabPager.getAdapter();
        if (adapter != null && adapter.geTabPages() != null) {
            int index = mTabPager.getCurrentItem();
            if (-1 != index) {
                return adapter.geTabPages().get(index);
            }
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        // The visible page is stopped first, then the whole adapter is destroyed, before the
        // superclass tears down.
        TabPageAdapter adapter = (TabPageAdapter) mTabPager.getAdapter();
        if (adapter != null) {
            adapter.stop(mTabPager.getCurrentItem());
            adapter.destroy();
        }
        super.onDestroy();
    }

    private void showTitleRefreshBtn(int index) {
        if (mHeaderView != null) {
            int visible = View.GONE;
            // Example: index 3 shows refresh, index 4 hides it, and -1 shows it.
            if (index < 4)
                visible = View.VISIBLE;
            mHeaderView.setButtonVisibility("head_btn_refresh", visible);
        }
    }
}
