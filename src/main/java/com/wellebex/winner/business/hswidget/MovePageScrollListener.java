/*
 * Turns the scroll states of a MovePageListView into page-turn callbacks. When a touch scroll
 * starts it records the screen Y of the edge child: the last child when moveDown is set, the first
 * child otherwise. That value goes into lastTouchY or touchStartY on the list view. When scrolling
 * goes idle or flings, it reads the same child's Y again. If the list already sits at its end and
 * that Y has not changed, the drag could not move the list, so it fires moveNext or movePrevious
 * and latches moveEnabled.
 */
package com.wellebex.winner.business.hswidget;

import android.widget.AbsListView;

final class MovePageScrollListener implements
		android.widget.AbsListView.OnScrollListener
{
	final MovePageListView listView;

	MovePageScrollListener(MovePageListView pageListView)
	{
		super();
		listView = pageListView;
	}

	/**
	 * Left empty: only the state transitions matter here, not the per-frame positions.
	 */
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
		if (absListView == null)
		{
			return;
		}
		switch (scrollState)
		{
		// Idle state: the stopped range of visible positions is reported first, then the edge
		// check runs.
		case 0:
			if (listView.pageMovedListener != null)
				listView.pageMovedListener.moveStop(
						listView.getFirstVisiblePosition(),
						listView.getLastVisiblePosition());

			// Stays {0, 0} when the edge child is missing, so the Y compared below is then 0.
			int[] scrollLocation = new int[2];

			if (listView.moveDown)
			{
				int lastVisibleChildIndex = absListView.getChildCount() - 1;

				if (absListView.getChildAt(lastVisibleChildIndex) != null)
				{
					absListView.getChildAt(lastVisibleChildIndex).getLocationOnScreen(
							scrollLocation);
				}
				// Example: with 20 items, last visible position 19, and the last child at Y 1200
				// both at touch start and now, the list did not move, so moveNext fires. Once
				// moveEnabled is true neither callback fires here again.
				if ((absListView.getCount() - 1 == absListView
						.getLastVisiblePosition())
						&& (scrollLocation[1] == listView.lastTouchY)
						&& !listView.moveEnabled)
				{
					listView.moveEnabled = true;
					if (listView.pageMovedListener != null)
					{
						listView.pageMovedListener.moveNext();
					}
				}
			}
			else
			{
				if (absListView.getChildAt(0) != null)
				{
					absListView.getChildAt(0).getLocationOnScreen(
							scrollLocation);
				}
				if ((absListView.getFirstVisiblePosition() == 0)
						&& (scrollLocation[1] == listView.touchStartY)
						&& !listView.moveEnabled)
				{
					listView.moveEnabled = true;
					if (listView.pageMovedListener != null)
					{
						listView.pageMovedListener.movePrevious();
					}
				}
			}
			break;

		// Touch-scroll start only records the reference Y that the idle and fling checks compare
		// against.
		case 1:
			scrollLocation = new int[] { Integer.MAX_VALUE, Integer.MAX_VALUE };
			if (listView.moveDown)
			{
				int lastVisibleChildIndex = absListView.getChildCount() - 1;

				if (absListView.getChildAt(lastVisibleChildIndex) != null)
				{
					absListView.getChildAt(lastVisibleChildIndex).getLocationOnScreen(
							scrollLocation);
					listView.lastTouchY = scrollLocation[1];
				}
			}
			else
			{

				// 记录滑动开始时首个Child在屏幕中的Y坐标
				if (absListView.getChildAt(0) != null)
				{
					absListView.getChildAt(0).getLocationOnScreen(
							scrollLocation);
					listView.touchStartY = scrollLocation[1];
				}
			}
			break;
		// Fling state runs the same end-of-list check as idle, so a flick against the edge also
		// turns the page.
		case 2:
			scrollLocation = new int[2];
			if (listView.moveDown)
			{
				int lastVisibleChildIndex = absListView.getChildCount() - 1;

				if (absListView.getChildAt(lastVisibleChildIndex) != null)
				{
					absListView.getChildAt(lastVisibleChildIndex).getLocationOnScreen(
							scrollLocation);
				}
				if ((absListView.getCount() - 1 == absListView
						.getLastVisiblePosition())
						&& (scrollLocation[1] == listView.lastTouchY)
						&& !listView.moveEnabled)
				{
					listView.moveEnabled = true;
					if (listView.pageMovedListener != null)
					{
						listView.pageMovedListener.moveNext();
					}
				}
			}
			else
			{
				if (absListView.getChildAt(0) != null)
				{
					absListView.getChildAt(0).getLocationOnScreen(
							scrollLocation);
				}
				if ((absListView.getFirstVisiblePosition() == 0)
						&& (scrollLocation[1] == listView.touchStartY)
						&& !listView.moveEnabled)
				{
					listView.moveEnabled = true;
					if (listView.pageMovedListener != null)
					{
						listView.pageMovedListener.movePrevious();
					}
				}
			}
			break;

		}
	}
}
