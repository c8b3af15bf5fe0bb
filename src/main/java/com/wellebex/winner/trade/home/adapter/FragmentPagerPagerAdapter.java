/*
 * Pages a fixed list of fragments in a ViewPager, and a null list gives no pages.
 * FragmentStatePagerAdapter may destroy a page and later call getItem for it again. The list must
 * therefore keep each fragment at its position.
 */
package com.wellebex.winner.trade.home.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellebex.winner.business.base.AbstractBaseFragment;

import java.util.List;

/**
 * 交易首页各账户页的 ViewPager 适配器。
 */
public class FragmentPagerPagerAdapter extends FragmentStatePagerAdapter {
	private List<AbstractBaseFragment> fragmentList;

	public FragmentPagerPagerAdapter(FragmentManager fm, List<AbstractBaseFragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public AbstractBaseFragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
