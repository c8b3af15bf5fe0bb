/*
 * Turns touch gestures on a FenshiView into cursor moves and handler messages. Long press,
 * show-press and scroll map the touch x to a data index through getIndexAt, store it in
 * cursorIndex and repaint. Show-press and scroll only drag a cursor that is already showing and
 * never create one. A single tap posts 989 to the view's msgHandler.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class FenshiGestureListener
  implements GestureDetector.OnGestureListener
{
	private boolean pressed;
	final FenshiView view;

	FenshiGestureListener(FenshiView fenshiView)
	{
		this.view = fenshiView;
	}

	public final boolean onDown(MotionEvent event)
	{
		this.pressed = false;
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// A fling counts as handled only while cursorIndex is nonzero; the long-press hide path
		// sets it back to 0.
		return this.view.cursorIndex != 0;
	}

	/**
	 * Acts only when isNearFocusRange returns true. A first long press shows the cursor at the touched
	 * index. A later one near the focus hides it and sends 988. A later one elsewhere moves the
	 * cursor.
	 */
	public final void onLongPress(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		if (FenshiView.isNearFocusRange(this.view, x, y))
		{
			if (!this.view.isCursorShow())
			{
				this.view.cursorIndex = this.view.getIndexAt(x);
				this.view.repaint();
			}
			else
			{
				if (!this.view.isCursorShow())
					return;
				if (this.view.isNearFocus(x, y))
				{
					this.view.cursorIndex = 0;
					this.view.cancelFocus();
					// When no handler is attached the cursor is still cleared and repainted; only
					// the 988 notification is skipped.
					if (this.view.msgHandler != null)
					{
						Message message = new Message();
						message.what = 988;
						this.view.msgHandler.sendMessage(message);
					}
					this.view.repaint();
				}
				else
				{
					this.view.cursorIndex = this.view.getIndexAt(x);
					this.view.repaint();
				}
			}
		}
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// With no stock loaded, the scroll is consumed without moving anything.
		if (this.view.stock == null)
			return true;
		this.view.stock.getCodeInfo();
		float x = e2.getX();

		if (!this.view.isCursorShow())
			return true;
		this.view.cursorIndex = this.view.getIndexAt(x);
		this.view.repaint();
		return true;
	}

	public final void onShowPress(MotionEvent event)
	{
		this.pressed = true;
		float x = event.getX();
		if (!this.view.isCursorShow())
			return;
		this.view.cursorIndex = this.view.getIndexAt(x);
		this.view.repaint();
	}

	public final boolean onSingleTapUp(MotionEvent event)
	{
		// Without a handler this returns false, so GestureDetector reports the tap as unconsumed.
		boolean handled = false;
		if (this.view.msgHandler != null)
		{
			Message message = new Message();
			message.what = 989;
			this.view.msgHandler.sendMessage(message);
			handled = true;
		}
		return handled;
	}
}
