/*
 * Shows a centred loading label whose trailing dots cycle every half second while it is attached
 * and not hidden. A runnable reposts itself on a main-looper handler; attaching restarts it and
 * detaching stops it. hideLoadingView stops it for good and hides the view through a message.
 */
package com.wellebex.winner.application.widget;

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

@SuppressLint("InlinedApi")
public class LoadingView extends LinearLayout {

	public LoadingView(Context context) {
		super(context);
		initView();
	}

	private TextView loading;
	private int count = 0;
	private boolean hidden = false;
	private String[] points = { ".", "..", "..." };
	/**
	 * Any message hides the view. Because the handler uses the main looper, the hide runs on the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		
		@Override
		public void handleMessage(Message msg) {
			setVisibility(View.GONE);
		}
		
	};

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);

		loading = new TextView(getContext());
		loading.setText("加载中...");
		loading.setTextColor(Color.parseColor("#666666"));
		loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		loading.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(loading);
	}
	
	/**
	 * The same params object goes to this view and to the label, so the label fills the width and
	 * the given height and centres its text.
	 */
	public void resetLayoutParams(int height){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		setLayoutParams(params);
		loading.setLayoutParams(params);
		loading.setGravity(Gravity.CENTER);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps a repeated attach from starting a second chain of posts.
		handler.removeCallbacks(runnable);
		if (!hidden) {
			handler.post(runnable);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}

	public void hideLoadingView(){
		// Stop the dot animation first. Once hidden it is never restarted, so the text
		// stays static.
		hidden = true;
		handler.removeCallbacks(runnable);
		handler.sendEmptyMessage(0);
	}
	
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// count runs 0, 1, 2 and then resets, giving one, two and three dots in turn, repeated
			// every 500 ms.
			loading.setText("加载中" + points[(count++) % points.length]);
			if (count >= points.length) {
				count = 0;
			}
			handler.postDelayed(runnable, 500);
		}

	};
}
