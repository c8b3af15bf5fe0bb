/*
 * Hosts the four LOF trade pages (subscribe, purchase, redeem and withdraw) as fragments in a
 * ViewPager under a SlidingTabLayout, with a header refresh button that refreshes whichever page
 * is showing. Page init builds the views before the data. initView creates the fragments, the
 * adapter and the tab labels. initData then pairs each fragment with a presenter over
 * LofModel.getInstance() and picks the starting tab from the "activity_id" intent extra. The four
 * TAB constants serve as both tab ids and adapter positions, so their values must match the order
 * in which fragments and tab models are added.
 */
package com.wellebex.winner.new_lof;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.widget.indicator.SlidingModel;
import com.wellebex.widget.indicator.SlidingTabLayout;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.base.HsBaseFragmentPagerAdapter;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.new_lof.base.LofModel;
import com.wellebex.winner.new_lof.purchase.LofPurchaseFragment;
import com.wellebex.winner.new_lof.purchase.LofPurchasePresenter;
import com.wellebex.winner.new_lof.redeem.LofRedeemFragment;
import com.wellebex.winner.new_lof.redeem.LofRedeemPresenter;
import com.wellebex.winner.new_lof.subscribe.LofSubscribeFragment;
import com.wellebex.winner.new_lof.subscribe.LofSubscribePresenter;
import com.wellebex.winner.new_lof.withdraw.LofWithdrawFragment;
import com.wellebex.winner.new_lof.withdraw.LofWithdrawPresenter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

public class LofMainActivity extends AbstractTradeActivity {

    /**
     * Pager positions 0 to 3, in the order initView adds fragments and tabs; onHeaderClick and
     * initData rely on that match.
     */
    private static final int SUBSCRIBE_TAB = 0;
    private static final int PURCHASE_TAB = 1;
    private static final int REDEEM_TAB = 2;
    private static final int WITHDRAW_TAB = 3;

    SlidingTabLayout tabView;
    ViewPager viewPager;
    HsBaseFragmentPagerAdapter pagerAdapter;
    List<SlidingModel> tabs;
    /**
     * Kept in fields so onHeaderClick can refresh the visible page and initData can hand each
     * fragment to its presenter.
     */
    LofSubscribeFragment subscribeFragment;
    LofPurchaseFragment purchaseFragment;
    LofRedeemFragment redeemFragment;
    LofWithdrawFragment withdrawFragment;

    /**
     * Held for the activity's lifetime; initData builds them after initView, so the fragments they
     * receive already exist.
     */
    LofSubscribePresenter subscribePresenter;
    LofPurchasePresenter purchasePresenter;
    LofRedeemPresenter redeemPresenter;
    LofWithdrawPresenter withdrawPresenter;

    @Override
    protected void onSetContentView(Context context, ViewGroup viewGroup) {
        // Inflates the shared tab-and-pager layout into the base activity's main layout; initView
        // then looks up tab_view and tab_pager from it.
        View.inflate(context, R.layout.trade_sliding_view_pager, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        // initView must run before initData, because initData reads the fragments and viewPager
        // that initView assigns; in the reverse order the presenters would get null fragments and
        // setCurrentItem would hit a null pager.
        super.onWellebexInitPage();
        initView();
        initData();
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // Adds one header button tagged head_btn_refresh; onHeaderClick matches on this same tag
        // string.
        mHeaderView.setButtons(1, new HeaderTypeName("head_btn_refresh", null));
    }

    @Override
    public void onHeaderClick(String tag) {
        super.onHeaderClick(tag);
        if ("head_btn_refresh".equals(tag)) {
            // Spins the refresh button, then dispatches on the current pager position; a position
            // outside 0 to 3 falls through the switch and refreshes nothing.
            UiTools.refreshAnimation(mHeaderView.findViewWithTag("head_btn_refresh"));
            int pos = viewPager.getCurrentItem();
            switch (pos) {
                case SUBSCRIBE_TAB:
                    subscribeFragment.refresh();
                    break;
                case PURCHASE_TAB:
                    purchaseFragment.refresh();
                    break;
                case REDEEM_TAB:
                    redeemFragment.refresh();
                    break;
                case WITHDRAW_TAB:
                    withdrawPresenter.refresh();
                    break;
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return HsConfiguration.getInstance().getTradeSysConfig().getOnlyFunction("general", "1-21-51").getCaption();
    }

    /**
     * Switches page by tab constant; ViewPager clamps values outside 0 to 3 to the nearest page.
     */
    public void changeTab(int tabId) {
        viewPager.setCurrentItem(tabId);
    }

    void initView() {
        tabView = (SlidingTabLayout) findViewById(R.id.tab_view);

        viewPager = (ViewPager) findViewById(R.id.tab_pager);
        subscribeFragment = LofSubscribeFragment.newInstance();
        purchaseFragment = LofPurchaseFragment.newInstance();
        redeemFragment = LofRedeemFragment.newInstance();
        withdrawFragment = LofWithdrawFragment.newInstance();

        List<AbstractBaseFragment> fragments = new ArrayList<>();
        fragments.add(subscribeFragment);
        fragments.add(purchaseFragment);
        fragments.add(redeemFragment);
        fragments.add(withdrawFragment);

        // The adapter shows fragments in list order, so position 0 is subscribe and position 3 is
        // withdraw.
        pagerAdapter = new HsBaseFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        tabs = new ArrayList<>();
        SlidingModel model = new SlidingModel();
        model.setId(SUBSCRIBE_TAB);
        model.setText(getString(R.string.subscribe_label));
        tabs.add(model);

        model = new SlidingModel();
        model.setId(PURCHASE_TAB);
        model.setText(getString(R.string.purchase_label));
        tabs.add(model);

        model = new SlidingModel();
        model.setId(REDEEM_TAB);
        model.setText(getString(R.string.redeem_label));
        tabs.add(model);

        model = new SlidingModel();
        model.setId(WITHDRAW_TAB);
        model.setText(getString(R.string.withdraw_label));
        tabs.add(model);

        // Binds the tab strip to the pager after the adapter is set, so tab ids line up with
        // adapter positions.
        tabView.setViewPager(viewPager, tabs);
    }

    void initData() {
        subscribePresenter = new LofSubscribePresenter(LofModel.getInstance(), subscribeFragment);
        purchasePresenter = new LofPurchasePresenter(LofModel.getInstance(), purchaseFragment);
        redeemPresenter = new LofRedeemPresenter(LofModel.getInstance(), redeemFragment);
        withdrawPresenter = new LofWithdrawPresenter(LofModel.getInstance(), withdrawFragment);

        // The starting tab comes from the activity_id extra: for example "1-21-51-3" selects
        // REDEEM_TAB, position 2; a null or unmatched value leaves the pager on its first page.
        String activityId = getIntent().getStringExtra("activity_id");

        if ("1-21-51-1".equals(activityId)) {
            viewPager.setCurrentItem(SUBSCRIBE_TAB);
        } else if ("1-21-51-2".equals(activityId)) {
            viewPager.setCurrentItem(PURCHASE_TAB);
        } else if ("1-21-51-3".equals(activityId)) {
            viewPager.setCurrentItem(REDEEM_TAB);
        } else if ("1-21-51-11".equals(activityId)) {
            viewPager.setCurrentItem(WITHDRAW_TAB);
        }
    }

}
