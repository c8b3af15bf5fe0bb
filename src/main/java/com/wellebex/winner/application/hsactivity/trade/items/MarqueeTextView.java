/*
 * A TextView that scrolls its text endlessly on one line. Every constructor turns marquee mode on,
 * and isFocused always returns true because TextView runs a marquee only while it counts as
 * focused or selected.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context) {
		super(context);

		this.enableMarquee();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.enableMarquee();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.enableMarquee();
	}
	
	@Override
	public boolean isFocused() {
		return true;
	}
	
	protected void enableMarquee() {
		// 无限循环
		this.setMarqueeRepeatLimit(-1);

		this.setSingleLine(true);

		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		this.setPadding(1, 0, 1, 0);
	}
}
