/*
 * ScrollView that reports scroll offset changes to an OnScrollChangedListener and signals the end
 * of each touch to an onScrollCompleteListener. On release it also queues a message with code
 * scrollEndMessage to VerticalScrollHandler 5 ms later. notifyScrollStop passes a stop on to
 * scrollStop, and does nothing when no listener is set.
 */
package com.wellebex.winner.business.hswidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

	private OnScrollChangedListener scrollChangedListener;

	int scrollFlag = 0;

	int scrollEndMessage = -9983761;

	Handler scrollHandler = new VerticalScrollHandler(this);

	onScrollCompleteListener scrollCompleteListener;

	static void notifyScrollStop(VerticalScrollView view) {
		if (view.scrollCompleteListener != null) {
			view.scrollCompleteListener.scrollStop();
		}
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangedListener != null) {
			scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
	public void setScrollChangedListener(OnScrollChangedListener listener) {
		this.scrollChangedListener = listener;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Queued before ScrollView handles the release; a cancel queues nothing.
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollEndMessage), 5);
		}
		boolean isEnd =
				ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL;
		boolean result = super.onTouchEvent(ev);
		// scrollComplete runs after ScrollView has processed the up or cancel event, whatever it
		// returned.
		if (isEnd && scrollCompleteListener != null) {
			scrollCompleteListener.scrollComplete();
		}
		return result;
	}

	public void setScrollCompleteListener(onScrollCompleteListener scrollCompleteListener) {
		this.scrollCompleteListener = scrollCompleteListener;
	}

	public interface onScrollCompleteListener{
		void scrollComplete();
		void scrollStop();
	}

	public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
