/*
 * A centred "加载中" label whose trailing dots cycle through one, two and three every 500 ms while
 * the view is attached. DotsAnimator updates the text and posts itself again on a Handler bound to
 * the main looper. Attaching starts the cycle, detaching removes it, and a window visibility of
 * GONE clears every pending callback and message. hideLoadingView stops the cycle and sends
 * message 0, which the Handler passes to LoadingViewHandlerCallback. Only a Context constructor
 * exists, so the view is built in code.
 */
package com.wellebex.winner.business.hswidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 
 * 加载中提示控件，文字后面的点循环变化
 * 
 */
@SuppressLint("InlinedApi")
public class LoadingView extends LinearLayout {

	private TextView textView;
	/**
	 * One instance is reused for every post, so removeCallbacks with it removes any pending run.
	 */
	private DotsAnimator dotsAnimator = new DotsAnimator(this);
	/**
	 * Holds 0 to 2 between runs; it is not reset on reattach, so the dots continue from where they
	 * stopped.
	 */
	private int dotIndex = 0;
	private String[] dots = new String[] { ".", "..", "..." };
	/**
	 * 消息处理
	 */
	private Handler.Callback messageCallback = new LoadingViewHandlerCallback(this);
	/**
	 * Bound to the main looper, so the text updates run on the UI thread.
	 */
	private Handler handler = new WeakHandler(Looper.getMainLooper(), messageCallback);
	
	public LoadingView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);
		
		textView = new TextView(getContext());
		textView.setText("加载中...");
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(textView);
	}

	/**
	 * 调整控件的高度
	 * @param heightPx 高度像素
	 */
	public void resetLayoutParams(int heightPx) {
		// Both the view and its label get a full-width, heightPx-tall parameter set, so the label
		// fills the view and its CENTER gravity centres the text in that height.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, heightPx);
		setLayoutParams(params);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
	}
	
	/**
	 * 隐藏进度条
	 */
	public void hideLoadingView(){
		// Removing the runnable first means no further dot update runs after the hide message is
		// queued.
		handler.removeCallbacks(dotsAnimator);
		handler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first post updates the text on the next loop pass; each run then posts the next one
		// 500 ms later.
		handler.post(dotsAnimator);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(dotsAnimator);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		if (visibility == GONE) {
			// A null token removes every pending callback and message, including a queued hide
			// message 0. The cycle starts again only at the next attach.
			handler.removeCallbacksAndMessages(null);
		}
		super.onWindowVisibilityChanged(visibility);
	}
	
	/**
	 * 加载中点点的动画
	 * 
	 */
	private final static class DotsAnimator implements Runnable {
		/**
		 * The runnable reaches the view only through this WeakReference and stops posting itself
		 * again once the reference is cleared.
		 */
		private WeakReference<View> viewRef;
		public DotsAnimator(View loadingView) {
			viewRef = new WeakReference<View>(loadingView);
		}
		@Override
		public final void run() {
			LoadingView loadingView = (LoadingView) viewRef.get();
			if (loadingView != null) {
				// Example: dotIndex 2 shows "加载中..." and becomes 3, which the next check resets to
				// 0; the modulo also keeps the array index in range.
				loadingView.textView.setText("加载中" + loadingView.dots[loadingView.dotIndex++ % loadingView.dots.length]);
				if (loadingView.dotIndex >= loadingView.dots.length) {
					loadingView.dotIndex = 0;
				}
				loadingView.handler.postDelayed(loadingView.dotsAnimator, 500);
			}
		}
	}
	
	private final static class WeakHandler extends Handler {
		private WeakReference<Handler.Callback> callbackRef;
		
		public WeakHandler(Looper looper, Handler.Callback callback) {
			super(looper, callback);
			callbackRef = new WeakReference<Handler.Callback>(callback);
		}
		
		@Override
		public final void handleMessage(Message msg) {
			// callback may be null once the referent is cleared, and then the message is dropped.
			Handler.Callback callback = callbackRef.get();
			if (callbackRef != null && callback != null) {
				callback.handleMessage(msg);
			}
		}
		
	};
}
