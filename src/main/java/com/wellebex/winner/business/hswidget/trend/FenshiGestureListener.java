package com.wellebex.winner.business.hswidget.trend;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class FenshiGestureListener
  implements GestureDetector.OnGestureListener
{
	private boolean pressed;
	final FenshiView view;

	FenshiGestureListener(FenshiView paramFenshiView)
	{
		this.view = paramFenshiView;
	}

	public final boolean onDown(MotionEvent paramMotionEvent)
	{
		this.pressed = false;
		return true;
	}

	/**
	 * Reports the fling as handled only when cursorIndex is nonzero. 0 is the value set when a
	 * long press hides the cursor.
	 */
	public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		return this.view.cursorIndex != 0;
	}

	/**
	 * Acts only when isNearFocusRange returns true. A first long press shows the cursor at the touched
	 * index. A later one near the focus hides it and sends 988. A later one elsewhere moves the
	 * cursor.
	 */
	public final void onLongPress(MotionEvent paramMotionEvent)
	{
		float f1 = paramMotionEvent.getX();
		float f2 = paramMotionEvent.getY();
		if (FenshiView.isNearFocusRange(this.view, f1, f2))
		{
			if (!this.view.isCursorShow())
			{
				this.view.cursorIndex = this.view.getIndexAt(f1);
				this.view.repaint();
			}
			else
			{
				if (!this.view.isCursorShow())
					return;
				if (this.view.isNearFocus(f1, f2))
				{
					this.view.cursorIndex = 0;
					this.view.cancelFocus();
					if (this.view.msgHandler != null)
					{
						Message localMessage = new Message();
						localMessage.what = 988;
						this.view.msgHandler.sendMessage(localMessage);
					}
					this.view.repaint();
				}
				else
				{
					int i = this.view.getIndexAt(f1);
					this.view.cursorIndex = i;
					this.view.repaint();
				}
			}
		}
	}

	public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		// Without a stock the scroll is consumed but the cursor does not move.
		if (this.view.stock == null)
			return true;
		this.view.stock.getCodeInfo();
		float f = paramMotionEvent2.getX();

		if (!this.view.isCursorShow())
			return true;
		this.view.cursorIndex = this.view.getIndexAt(f);
		this.view.repaint();
		return true;
	}

	public final void onShowPress(MotionEvent paramMotionEvent)
	{
		this.pressed = true;
		float f = paramMotionEvent.getX();
		// Moves the cursor only if it is already shown. It never shows it here.
		if (!this.view.isCursorShow())
			return;
		this.view.cursorIndex = this.view.getIndexAt(f);
		this.view.repaint();
	}

	/**
	 * Sends 989, like MessageClickListener. Returns false when no handler exists, so the tap is
	 * left unconsumed.
	 */
	public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
	{
		boolean bool = false;
		if (this.view.msgHandler != null)
		{
			Message localMessage = new Message();
			localMessage.what = 989;
			this.view.msgHandler.sendMessage(localMessage);
			bool = true;
		}
		return bool;
	}
}
