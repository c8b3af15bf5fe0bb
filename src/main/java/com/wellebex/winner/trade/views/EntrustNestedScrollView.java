/*
 * Scroll view for trade screens that reports when a touch gesture ends and when scrolling has
 * actually stopped. On finger lift it polls the scroll position every 5 ms through a handler until
 * two readings match, then calls scrollStop. scrollComplete is called right after the parent
 * handles an up or cancel event.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellebex.widget.nestedscrollview.HsNestedScrollView;

/**
 * 交易模块的通用滚动组件
 * 
 */
public class EntrustNestedScrollView extends HsNestedScrollView {
	public EntrustNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface onScrollCompleteListener {
		void scrollComplete();

		void scrollStop();
	}

	private onScrollCompleteListener scrollCompleteListener;

	private int lastY = 0;
	/**
	 * Message code that marks the polling messages so the handler ignores any others.
	 */
	private int touchEventId = -9983761;
	// 处理延迟触发的handler
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == touchEventId) {
				// Equal positions between two polls mean any fling has ended; otherwise polling
				// continues and the new position is recorded.
				if (lastY == getScrollY()) {
					// 停止了
					handleStop();
				} else {
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId), 5);
					lastY = getScrollY();
				}
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Polling starts only on ACTION_UP; a cancel still triggers scrollComplete but not the
		// stop check.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 发送延迟消息
			handler.sendMessageDelayed(handler.obtainMessage(touchEventId), 5);
		}

		boolean isActionUpOrCancel = (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL);
		boolean handled = super.onTouchEvent(ev);
		// Fires after super.onTouchEvent, so the parent has already processed the event when the
		// listener runs.
		if (isActionUpOrCancel && scrollCompleteListener != null) {
			scrollCompleteListener.scrollComplete();
		}

		return handled;
	}

	private void handleStop() {
		if (scrollCompleteListener != null) {
			scrollCompleteListener.scrollStop();
		}
	}

	public void setScrollCompleteListener(onScrollCompleteListener listener) {
		this.scrollCompleteListener = listener;
	}

}
