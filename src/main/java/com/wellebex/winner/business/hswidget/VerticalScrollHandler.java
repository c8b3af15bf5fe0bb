/*
 * Detects the end of a VerticalScrollView scroll by polling. Each scrollEndMessage compares
 * scrollY with the value saved at the previous check. When they match it notifies the stop;
 * otherwise it saves the new value and checks again 5 ms later.
 */
package com.wellebex.winner.business.hswidget;

import android.os.Handler;
import android.os.Message;

final class VerticalScrollHandler extends Handler
{
	final VerticalScrollView scrollView;

	VerticalScrollHandler(VerticalScrollView verticalscrollview)
	{
		super();
		scrollView = verticalscrollview;
	}
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (message.what == scrollView.scrollEndMessage)
		{
			//如果滑动完毕
			if (scrollView.scrollFlag == scrollView.getScrollY())
			{
				VerticalScrollView.notifyScrollStop(scrollView);
			}
			else
			{
				//如果还在滑动
				scrollView.scrollHandler.sendMessageDelayed(
						scrollView.scrollHandler.obtainMessage(scrollView.scrollEndMessage),
						5L);
				scrollView.scrollFlag = scrollView.getScrollY();
			}
		}
	}
}
