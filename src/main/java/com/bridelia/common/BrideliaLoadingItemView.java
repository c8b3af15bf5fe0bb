/*
 * Footer-style row that shows a spinning icon with a refreshing label, or a no-more-pages message,
 * and can hide itself. showLoading starts a 5-second timer that hides the row, and showNoNextPage
 * cancels that timer. hideLoading hides only the whole row, leaving the inner icon and label as
 * they were.
 */
package com.bridelia.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelia.common.utils.BrideliaAnimationUtil;
import com.bridelia.mylibrary.R;

public class BrideliaLoadingItemView extends RelativeLayout {
	private ImageView loadingIV;
	private TextView labelTV;
	private Context mContext;
	/**
	 * Created on the thread that builds the view, so the delayed hide runs on that thread's
	 * looper.
	 */
	private Handler handler = new Handler();
	/**
	 * Posted by showLoading and removed by showNoNextPage, so only the loading state times out.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			hideLoading();
		}
	};

	public BrideliaLoadingItemView(Context context) {
		this(context, null);
	}

	public BrideliaLoadingItemView(Context context, AttributeSet attrs) {
		// Passes no default style attribute to the three-argument constructor.
		this(context, attrs, 0);
	}

	public BrideliaLoadingItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the item layout with this view as parent; the two lookups below depend on its
		// ids.
		inflater.inflate(R.layout.item_loading_dlib, this);
		loadingIV = (ImageView) findViewById(R.id.pull_to_refresh_loading);
		labelTV = (TextView) findViewById(R.id.pull_to_refresh_label);
	}

	public void showLoading() {
		setVisibility(View.VISIBLE);
		if (loadingIV != null) {
			loadingIV.setVisibility(View.VISIBLE);
			labelTV.setText(R.string.pull_to_refresh_refreshing_dlib);
			BrideliaAnimationUtil.startAnimation(mContext,loadingIV);
		}
		// Removing before posting restarts the timer: calls at 0 s and 3 s hide the row at 8 s,
		// not at 5 s.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 5000);
	}

	public void showNoNextPage() {
		handler.removeCallbacks(runnable);
		setVisibility(View.VISIBLE);
		if (labelTV != null) {
			// A hide still pending from showLoading was removed above, so this message stays
			// visible.
			loadingIV.clearAnimation();
			loadingIV.setVisibility(View.GONE);
			labelTV.setText(R.string.donot_need_refresh_dlib);
		}
	}

	public void hideLoading() {
		setVisibility(View.GONE);

	}
}
