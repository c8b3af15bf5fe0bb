/*
 * Handles taps on a MyTabView's tabs, where each tab's Integer tag is its index. The minuTagIndex
 * tab runs minTagListener and clears selectable. Any other tab is reported, becomes selected and
 * sets selectable.
 */
package com.wellebex.winner.business.hswidget;

import android.view.View;
import android.widget.TextView;

final class TabViewClickListener implements android.view.View.OnClickListener
{
	final MyTabView tabView;

	TabViewClickListener(MyTabView mytabview)
	{
		super();
		tabView = mytabview;
	}
	@Override
	public final void onClick(View v)
	{
		// 点击之后，需要修改状态
		TextView clickedTab = (TextView) v;

		// Repeat taps on the selected tab are ignored only while selectable is true.
		if (tabView.selectedTab == v && tabView.selectable)
		{
			return;
		}
		int curIndex = (Integer) v.getTag();

		if (curIndex == tabView.minuTagIndex)
		{
			tabView.minTagListener.onClick();
			tabView.selectable = false;
		}
		else
		{
			tabView.tabSelectedListener.onTabViewSelected(curIndex,
					clickedTab);
			tabView.changeSelectStatus(v);
			tabView.selectable = true;
		}

	}
}
