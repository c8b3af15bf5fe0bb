/*
 * Two static helpers for a looping banner: one picks an image size bucket from the screen width,
 * and the other rebuilds the row of page indicator dots.
 */
package com.bridelia.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.mylibrary.R;

public class BrideliaBannerHelper {
	/**
	 * 拿到屏幕对应的分辩率
	 */
	public static String getSpec(Activity activity) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		int width = mDisplayMetrics.widthPixels;
		int height = mDisplayMetrics.heightPixels;
		BrideliaLogUtil.i("Main", "Width = " + width);
		BrideliaLogUtil.i("Main", "Height = " + height);
		// Only the width decides the bucket: a 1080-pixel-wide screen gives "1080", and 720 or
		// less gives "720". The height is only logged.
		if (width > 720) {
			return "1080";
		} else {
			return "720";
		}
	}

	public static void initPoint(int loopSize, Context mcontext,
			 LinearLayout looperPointLL) {
		// Cleared first so that repeated calls replace the dots instead of adding more.
		looperPointLL.removeAllViews();
		for (int i = 0; i < loopSize; i++) {
			ImageView imageView = new ImageView(mcontext);

			imageView.setBackgroundResource(R.drawable.bridelia_point_bg_dlib);

			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(  
	                   LinearLayout.LayoutParams.WRAP_CONTENT,  
	                   LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins in LayoutParams are raw pixels, so the gap does not scale with screen
			// density.
			imageParams.leftMargin = 15; 
			looperPointLL.addView(imageView, imageParams);

			// Only the first dot starts enabled, which marks page zero as the current one.
			if (i == 0) {
				imageView.setEnabled(true);
			} else {
				imageView.setEnabled(false);
			}
		}
	}

}
