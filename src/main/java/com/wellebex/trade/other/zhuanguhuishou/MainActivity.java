/*
 * Shows the convertible-bond conversion screen as a sliding tab pager that holds one
 * DebtToEquityFragment under the title 债转股, and picks the starting tab from the fromActivity
 * intent extra.
 */
package com.wellebex.trade.other.zhuanguhuishou;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.other.R;
import com.wellebex.widget.indicator.SlidingModel;
import com.wellebex.widget.indicator.SlidingTabLayout;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.base.HsBaseFragmentPagerAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可转债转股主界面
 */
public class MainActivity extends AbstractTradeActivity {
    private final int ZHUANGU_TAB = 0;
    private final int HUISHOU_TAB = 1;

    @Override
    protected void onSetContentView(Context activity, ViewGroup group) {
        // Inflates the pager layout into the base activity's main layout; initView later looks up
        // tab_view and tab_pager inside it.
        View.inflate(activity, R.layout.trade_sliding_view_pager, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        initView();
    }

    private void initView() {
        SlidingTabLayout tabView = (SlidingTabLayout)this.findViewById(R.id.tab_view);
        ViewPager pager = (ViewPager)this.findViewById(R.id.tab_pager);
        // One fragment and one tab model are added in the same order, so the tab and the pager
        // page line up at index 0 (ZHUANGU_TAB).
        List<AbstractBaseFragment> fragments = new ArrayList();
        fragments.add(new DebtToEquityFragment());

        HsBaseFragmentPagerAdapter fragmentPagerAdapter = new HsBaseFragmentPagerAdapter(this.getSupportFragmentManager());

        fragmentPagerAdapter.setFragments(fragments);
        pager.setAdapter(fragmentPagerAdapter);

        List<SlidingModel> models = new ArrayList();
        SlidingModel slidingModel = new SlidingModel();
        slidingModel.setId(ZHUANGU_TAB);
        slidingModel.setText("可转债转股");
        models.add(slidingModel);

        tabView.setViewPager(pager, models);

        String fromActivity = getIntent().getStringExtra("fromActivity");
        // True for every value, null included, except "1-21-4-40". The conversion tab is selected
        // unless exactly that extra is passed, and with that value no tab is set here.
        if ("1-21-4-39".equals(fromActivity) || !"1-21-4-40".equals(fromActivity)) {
            // 转股
            pager.setCurrentItem(ZHUANGU_TAB);
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "债转股";
    }

}
