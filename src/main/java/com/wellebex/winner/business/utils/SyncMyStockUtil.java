/*
 * Sends the user's saved stock codes to the server or asks the server for them, and shows a short
 * popup notice near the top of an activity. doUpload and doDownLoad pick a customer number from
 * global configuration, then build an upload or download packet and hand it to MacsNetManager
 * together with the caller's Handler. The number is either the current trade session's fund
 * account or the user's telephone, chosen by a flag stored through DBUtils. The popup methods keep
 * no state of their own: the caller holds the PopupWindow and passes it back on each call so the
 * same window is reused.
 */
package com.wellebex.winner.business.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MyStockCovertUtils;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;

import java.util.ArrayList;
import java.util.List;

public class SyncMyStockUtil {

	/**
	 * 以空参数调用 showCustomToast
	 */
	public static void unShowCustomToast() {
		// A null activity makes getPopupWindow return null without touching any handler, runnable
		// or popup, so nothing is shown or scheduled.
		showCustomToast(null, null, null, null);
	}

	/**
	 * 展示自定义的Toast提示
	 *
	 * @return activity 为空时返回 null
	 */
	public static PopupWindow showCustomToast(Activity activity, Handler handler, Runnable runnable, PopupWindow pw) {
		"1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("mystock_up_down_type"));
		return getPopupWindow(activity, handler, runnable, pw);
	}

	/**
	 * 获取PopupWindow
	 */
	private static PopupWindow getPopupWindow(Activity activity, Handler handler, Runnable runnable, PopupWindow pw) {
		// With no activity the popup has nowhere to appear, so null is returned and handler may be
		// null. Otherwise handler must be non-null, because postDelayed is called on it.
		if (activity == null) {
			pw = null;
		} else {
			// A popup still on screen from an earlier call first has its pending runnable
			// cancelled and is dismissed, so the new 1500 ms delay starts fresh instead of the old
			// one firing early.
			if (pw != null && pw.isShowing()) {
				handler.removeCallbacks(runnable);
				pw.dismiss();
			}
			// The caller's runnable runs 1500 ms after every show, on the caller's handler.
			handler.postDelayed(runnable, 1500);
			// The window is built only on first use. A popup passed in is reused with the content
			// view it already has.
			if (pw == null) {
				View view = View.inflate(activity, R.layout.generic_toast, null);
				pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// An empty ColorDrawable gives the popup a non-null background that draws nothing.
				pw.setBackgroundDrawable(new ColorDrawable());
			}
			// Anchored to the activity's decor view, centered horizontally and 203 dp below the
			// top of the window; Tools.dpToPx converts the 203 dp to pixels.
			pw.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Tools.dpToPx(203));
		}
		return pw;
	}

	/**
	 * 上传
	 *
	 * @param handler
	 */
	public static void doUpload(Handler handler) {
		HsConfiguration config = HsConfiguration.getInstance();
		// Nothing is sent while the runtime config reports that user info still needs completing.
		if (!config.getRuntimeConfig().isNeedPerfectUserInfo()) {
			// A stored value of "1" keys the list by the trade session's fund account. Any other
			// value, including a missing one, keys it by the user's telephone.
			if ("1".equals(DBUtils.getInstance(config.getContext()).getContent("mystockdefendtype"))) {
				String fundAccount = null;
				if (config.getTradeConfig().getCurrentSession() != null) {
					fundAccount = config.getTradeConfig().getCurrentSession().getFundAccount();
				}
				// With no current trade session, or an empty fund account, the upload is skipped
				// with no callback.
				if (!TextUtils.isEmpty(fundAccount)) {
					String[] arr = config.getRuntimeConfig().getMyStock();
					List<CodeInfo> codeInfos = new ArrayList<>();
					if (arr != null) {
						for (String s : arr) {
							// Entries that getLimitCodeInfo cannot turn into a CodeInfo are
							// dropped. A null array gives an empty list, which is still uploaded.
							CodeInfo info = Tools.getLimitCodeInfo(s);
							if (info != null) {
								codeInfos.add(info);
							}
						}
					}
					SyncMyStockUtil.uploadMyTickets(codeInfos, fundAccount, handler);
				}
			} else {
				String[] arr = config.getRuntimeConfig().getMyStock();
				List<CodeInfo> codeInfos = new ArrayList<>();
				if (arr != null) {
					for (String s : arr) {
						CodeInfo info = Tools.getLimitCodeInfo(s);
						if (info != null) {
							codeInfos.add(info);
						}
					}
				}
				// On this path the telephone is sent without an emptiness check.
				SyncMyStockUtil.uploadMyTickets(codeInfos, config.getRuntimeConfig().getUserTelephone(), handler);
			}
		}
	}

	/**
	 * 下载
	 *
	 * @param handler
	 */
	public static void doDownLoad(Handler handler) {
		HsConfiguration config = HsConfiguration.getInstance();
		if (!config.getRuntimeConfig().isNeedPerfectUserInfo()) {
			// Uses the same account selection as doUpload, but sends only the customer number and
			// no codes.
			if ("1".equals(DBUtils.getInstance(config.getContext()).getContent("mystockdefendtype"))) {
				String fundAccount = null;
				if (config.getTradeConfig().getCurrentSession() != null) {
					fundAccount = config.getTradeConfig().getCurrentSession().getFundAccount();
				}
				if (!TextUtils.isEmpty(fundAccount)) {
					SyncMyStockUtil.downloadMyTicket(fundAccount, handler);
				}
			} else {
				SyncMyStockUtil.downloadMyTicket(config.getRuntimeConfig().getUserTelephone(), handler);
			}
		}

	}


	/**
	 * 上传自选股
	 *
	 * @param handler callback
	 */
	private static int uploadMyTickets(List<CodeInfo> myStock, String customerNo, Handler handler) {
		MacsUploadMyStockPacket packet = new MacsUploadMyStockPacket();
		// MyStockCovertUtils packs the whole list into one code string for the packet.
		String codes = MyStockCovertUtils.getMyStockCodeStrs(myStock);
		packet.setCode(codes);
		packet.setCustomerNo(customerNo);
		// Returns whatever sendRequest returns; both callers in this class ignore the value.
		return MacsNetManager.sendRequest(packet, handler);
	}

	/**
	 * 下载自选股
	 *
	 * @param handler callback
	 */
	private static int downloadMyTicket(String customerNo, Handler handler) {
		MacsDownloadMyStockPacket packet = new MacsDownloadMyStockPacket();
		packet.setCustomerNo(customerNo);
		return MacsNetManager.sendRequest(packet, handler);
	}



}
