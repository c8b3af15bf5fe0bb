/*
 * One-shot pre-draw listener. It removes itself before opening the code field's drop-down, so it
 * runs once. Any failure to show the drop-down is swallowed, and returning true lets drawing go
 * ahead.
 */
package com.wellebex.sharetransfer.activity;

import android.view.ViewTreeObserver;

/**
 * 显示下拉列表
 */
final class ShowDropDownOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
	final ProtocolEachBuyActivity activity;

	ShowDropDownOnPreDraw(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreDraw() {
		activity.codeEdit.getViewTreeObserver().removeOnPreDrawListener(this);
		try {
			activity.codeEdit.showDropDown();
		} catch (Exception e) {
		}
		return true;
	}
}
