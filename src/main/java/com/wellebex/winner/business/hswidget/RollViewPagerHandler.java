/*
 * Any message, whatever its what, reapplies currentPage to the RollViewPager and calls startRoll
 * again to schedule the next step.
 */
package com.wellebex.winner.business.hswidget;

import android.os.Handler;
import android.os.Message;

final class RollViewPagerHandler extends Handler
{

	final RollViewPager rollViewPager;

	RollViewPagerHandler(RollViewPager rollviewpager)
	{
		super();
		rollViewPager = rollviewpager;
	}

	@Override
	public final void handleMessage(Message message)
	{
		rollViewPager.setCurrentItem(rollViewPager.currentPage);
		rollViewPager.startRoll();
	}
}
