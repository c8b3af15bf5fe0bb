/*
 * FragmentPagerAdapter over a settable list of AbstractBaseFragment. The count is the list size,
 * or 0 when no list is set, and getItem returns the fragment at that position, or null for a null
 * or empty list.
 */
package com.wellebex.winner.business.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HsBaseFragmentPagerAdapter extends FragmentPagerAdapter {

    List<AbstractBaseFragment> fragments;

    public HsBaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<AbstractBaseFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public AbstractBaseFragment getItem(int position) {
        return fragments == null || fragments.size() == 0 ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
