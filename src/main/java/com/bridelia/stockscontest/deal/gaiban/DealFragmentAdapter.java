/*
 * Pager adapter backed by a fixed list of fragments, one page per entry.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 交易页（登录页 / 交易主页）的分页适配器
 */
public class DealFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public DealFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment for the page yet, so later changes to
        // a list entry may not show.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
