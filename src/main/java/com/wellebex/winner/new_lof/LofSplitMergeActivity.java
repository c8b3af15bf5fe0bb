/*
 * Hosts the LOF split and merge pages as two fragments in a ViewPager under a SlidingTabLayout,
 * with a header refresh button that refreshes the visible page. Page init runs initView, which
 * builds the fragments, adapter and tab labels, before initData. initData pairs each fragment with
 * a presenter over LofModel.getInstance() and selects the starting tab from the "fromActivity"
 * extra. SPLIT_TAB and MERGE_TAB serve as both tab ids and adapter positions, so they must follow
 * the order in which fragments are added.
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
import com.wellebex.winner.new_lof.merge.LofMergeFragment;
import com.wellebex.winner.new_lof.merge.LofMergePresenter;
import com.wellebex.winner.new_lof.split.LofSplitFragment;
import com.wellebex.winner.new_lof.split.LofSplitPresenter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

public class LofSplitMergeActivity extends AbstractTradeActivity {

    /**
     * Must match the fragment order in initView, with split at 0 and merge at 1.
     */
    private static final int SPLIT_TAB = 0;
    private static final int MERGE_TAB = 1;

    SlidingTabLayout tabView;
    ViewPager viewPager;
    HsBaseFragmentPagerAdapter pagerAdapter;
    List<SlidingModel> tabs;
    LofSplitFragment splitFragment;
    LofMergeFragment mergeFragment;

    LofSplitPresenter splitPresenter;
    LofMergePresenter mergePresenter;

    @Override
    protected void onSetContentView(Context context, ViewGroup viewGroup) {
        // Inflates the shared tab-and-pager layout; initView relies on its tab_view and tab_pager
        // ids.
        View.inflate(context, R.layout.trade_sliding_view_pager, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // initView must come first, because initData passes the fragments to presenters and calls
        // setCurrentItem on the pager that initView creates.
        initView();
        initData();
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // Adds one header button tagged head_btn_refresh; onHeaderClick matches on this same tag.
        mHeaderView.setButtons(1, new HeaderTypeName("head_btn_refresh", null));
    }

    @Override
    public void onHeaderClick(String tag) {
        super.onHeaderClick(tag);
        if ("head_btn_refresh".equals(tag)) {
            UiTools.refreshAnimation(mHeaderView.findViewWithTag("head_btn_refresh"));
            // Refreshes only the visible fragment; any position other than 0 or 1 does nothing.
            int pos = viewPager.getCurrentItem();
            switch (pos) {
                case SPLIT_TAB:
                    splitFragment.refresh();
                    break;
                case MERGE_TAB:
                    mergeFragment.refresh();
                    break;
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return HsConfiguration.getInstance().getTradeSysConfig().getOnlyFunction("general", "1-21-51").getCaption();
    }

    void initView() {
        tabView = (SlidingTabLayout) findViewById(R.id.tab_view);

        viewPager = (ViewPager) findViewById(R.id.tab_pager);
        splitFragment = LofSplitFragment.newInstance();
        mergeFragment = LofMergeFragment.newInstance();

        List<AbstractBaseFragment> fragments = new ArrayList<>();
        fragments.add(splitFragment);
        fragments.add(mergeFragment);

        // Adapter position follows list order, so split is 0 and merge is 1.
        pagerAdapter = new HsBaseFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        tabs = new ArrayList<>();
        SlidingModel model = new SlidingModel();
        model.setId(SPLIT_TAB);
        model.setText(getString(R.string.split_label));
        tabs.add(model);

        model = new SlidingModel();
        model.setId(MERGE_TAB);
        model.setText(getString(R.string.merge_label));
        tabs.add(model);

        // Bound after the adapter is set, so the tab ids line up with pager positions.
        tabView.setViewPager(viewPager, tabs);

    }

    void initData() {

        splitPresenter = new LofSplitPresenter(LofModel.getInstance(), splitFragment);
        mergePresenter = new LofMergePresenter(LofModel.getInstance(), mergeFragment);

        // Reads fromActivity, the extra LofMenuActivity fills with the chosen id. "1-21-51-6"
        // selects MERGE_TAB, while "1-21-51-5", null or any other value leaves the pager on split,
        // its first page.
        String activityId = getIntent().getStringExtra("fromActivity");

        if ("1-21-51-5".equals(activityId)) {
            viewPager.setCurrentItem(SPLIT_TAB);
        } else if ("1-21-51-6".equals(activityId)) {
            viewPager.setCurrentItem(MERGE_TAB);
        }
    }

}
