/*
 * Hosts a three-page ViewPager of child fragments: a login page, an empty placeholder and the
 * trading page. Each onResume picks the page from DealUserModel's isDealLogin flag, page 0 when
 * logged out and page 2 when logged in, and the fragment reports page start and end to Umeng
 * analytics around resume and pause. getViewPager and getPagerAdapter expose the pager for other
 * code to drive.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.util.BaseUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * <p>
 * Title: DealFragment.java
 * </p>
 * <p>
 * Description:改板-主页交易
 * </P>
 */
public class DealFragment extends BaseFragment {
    private ViewPager vp;
    private DealFragmentAdapter dealFragmentAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getInjectedView(inflater, R.layout.fragment_deal_parent);
        // Page order matters: onResume addresses the login page by index 0 and the trading page by
        // index 2.
        fragments = new ArrayList<Fragment>();
        fragments.add(new DealLoginFragment());
        fragments.add(new Fragment());
        fragments.add(new DealNewFragment());
        vp = (ViewPager) view.findViewById(R.id.vp_fragment);
        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        dealFragmentAdapter = new DealFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(dealFragmentAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
        if (!DealUserModel.instance().isDealLogin) {

            // false jumps without the scroll animation; notifyDataSetChanged then tells the
            // adapter to refresh its pages.
            vp.setCurrentItem(0, false);
            dealFragmentAdapter.notifyDataSetChanged();
        } else {
            vp.setCurrentItem(2, false);
            dealFragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public ViewPager getViewPager() {
        return vp;
    }

    public PagerAdapter getPagerAdapter() {
        return dealFragmentAdapter;
    }
}
