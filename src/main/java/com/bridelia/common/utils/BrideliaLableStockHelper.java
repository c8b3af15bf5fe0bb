/*
 * Wraps StatService calls so screens report custom events and page visits. onResume starts page
 * tracking and onPause ends it, so each onPause call should pass the same pageName as its matching
 * onResume.
 */
package com.bridelia.common.utils;

import android.content.Context;

import com.tencent.stat.StatService;

/**
 * 统计的help类
 *
 */
public class BrideliaLableStockHelper {
	/**
	 * 自定义事件统计
	 *
	 * @param event_id
	 *            事件id
	 * @param label
	 *            分类名称
	 */
	public static void onClickEvent(Context context, String event_id,
			String label) {
		StatService.trackCustomEvent(context, event_id, label);
	}

	/**
	 * @param pageName
	 *            开始统计的页面
	 */
	public static void onResume(Context context, String pageName) {
		StatService.trackBeginPage(context, pageName);
		// Page begin tracking is recorded before the session resume call, and onPause ends the
		// page before pausing.
		StatService.onResume(context);
	}

	/**
	 * @param pageName
	 *            结束统计的页面
	 */
	public static void onPause(Context context, String pageName) {
		StatService.trackEndPage(context, pageName);
		StatService.onPause(context);
	}
}
