/*
 * Static navigation helpers that turn a page id string into a started Activity. Most entry points
 * fill an Intent with extras and call the five-argument forward. That method looks the id up in
 * ActivityMapping, skips a repeat start of the same class within 500 ms, and picks a slide
 * animation from curJumpId. For trade pages, openTradeActivity and forwardLogin run before
 * forward. They read and can switch the current Session, and send the user to other page ids when
 * there is no session, the session is locked, or its type does not fit the target. Static fields
 * hold the debounce state, the jump id, and a TablePacket that startActivityWithTp hands to
 * getDataSet.
 */
package com.wellebex.winner.tools;

import com.wellebex.common.utils.LogUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.activitycontrol.ActivityMapping;
import com.wellebex.winner.application.activitycontrol.ActivityStruct;
import com.wellebex.winner.application.activitycontrol.IActivityStruct;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.main.view.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockBlockActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.common.model.Session;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;

public class ForwardUtils {

	private static boolean TURN;

	public static void startSplash(Context context) {
	}

	/**
	 * Shared by every later forward: "1" selects slide_left_in/slide_right_out, and any other
	 * value, including null, selects slide_right_in/slide_left_out. openSearchStockResult sets it.
	 */
	public static String curJumpId;

	public static void forward(Context fromContext, String toActivityId,
			Intent intent) {
		// fromContext must be non-null here, since its class name is logged before forwarding.
		LogUtils.i("from:" + fromContext.getClass().getSimpleName(), "to:"
				+ toActivityId);

		forward(fromContext, toActivityId, intent, true, false);
	}

	/**
	 * Works like forward but starts the page with startActivityForResult and request code 1, so
	 * the caller's onActivityResult receives requestCode 1.
	 */
	public static void forwardForResult(Context fromContext,
			String toActivityId, Intent intent) {

		forward(fromContext, toActivityId, intent, true, true);
	}

	/**
	 * Resolves toActivityId through ActivityMapping and starts it from fromContext. Nothing starts
	 * when the requirement config filters the id, when the same class was started less than 500 ms
	 * ago, or when fromContext is not an Activity. A null intent is replaced by a new one, and the
	 * intent passed in is changed in place with activity_id and its component class.
	 */
	public static void forward(final Context fromContext,
			String toActivityId, Intent intent, boolean anim, boolean isforResult) {
		LogUtils.i("toActivityId............" + toActivityId);
		String addString = MacsNetManager.getNormalAddrList();
		// Without a normal address list no page opens: control goes to startSplash and the call
		// ends.
		if (addString == null) {
			startSplash(fromContext);
			return;
		}

		// Only the exact id "1-18" gets a default "titles" extra, taken from the
		// xninfo_market_type config when the caller set none; "1-18-2" does not match.
		if ("1-18".equals(toActivityId)) {
			if(intent == null){
				intent = new Intent();
			}
			String curTitle = intent.getStringExtra("titles");
			if (curTitle == null) {
				String tabs = WinnerApplication.getInstance()
						.getParamConfig().getConfig("xninfo_market_type");
				intent.putExtra("titles", tabs);
			}
		}

		if (intent == null || intent.getStringExtra("turn") == null) {
			TURN = true;
		}

		ActivityMapping activityMapping = ActivityMapping.getInstance();
		// Ids that the requirement config filters are ignored without any message.
		if (!WinnerApplication.getInstance().getRequirmentConfig()
				.needFilted(toActivityId)) {
			int activityIndex = -1;
			if (intent == null)
				intent = new Intent();

			if (activityIndex != -1) {
				intent.putExtra("index", activityIndex);
				intent.removeExtra("title");
				toActivityId = "1-21-4";
			}
			String acitiviyId = toActivityId;
			ActivityStruct toActivityStruct = activityMapping
					.getAcitiActivityStruct(acitiviyId);
			ActivityStruct fromActivityStruct = null;
			if (fromContext instanceof IActivityStruct) {
				IActivityStruct targetActivity = (IActivityStruct) fromContext;
				fromActivityStruct = targetActivity.getActivityStruct();// 我从哪儿来
			}

			// An id missing from the mapping shows a toast and starts nothing.
			if (toActivityStruct == null) {
				Tool.showToast("Macs配置错误");
				return;
			}

			Class<? extends Activity> toActivity = toActivityStruct
					.getClassName();// 我要去哪儿

			// 检测启动间隔时间
			if (lastActivity == null
					|| lastActivity != toActivity
					|| (System.currentTimeMillis() - lastStartTime >= 500 ? true
							: false)) {
				// Reached when the target differs from the last started class or at least 500 ms
				// have passed. Example: a last start at 1000 ms and the same class again at 1300
				// gives 300 < 500, so the call is skipped; at 1600 it gives 600 and proceeds.
				lastActivity = toActivity;

				// Tells the started page which id it was opened under.
				intent.putExtra("activity_id", toActivityId);

				// 回收
				if ((float) Runtime.getRuntime().freeMemory()
						/ (float) Runtime.getRuntime().totalMemory() > 0.66) {
					// Runs when free memory is above 66% of the current heap total, e.g. 70 MB
					// free of 100 MB gives 0.7.
					System.gc();
				}
				// Stamped before the start, so the next call measures its 500 ms from this
				// attempt.
				lastStartTime = System.currentTimeMillis();

				if (fromContext != null
						&& fromContext instanceof Activity) {
					// setClass replaces any component the caller built the intent with, so the
					// mapped class for the id decides the target.
					intent.setClass(fromContext, toActivity);
					if (isforResult) {
						// 左右动画结果相反。
						if ("1".equals(curJumpId)) {
							((Activity) fromContext)
									.startActivityForResult(intent, 1);

							((Activity) fromContext)
									.overridePendingTransition(
											R.anim.slide_left_in,
											R.anim.slide_right_out);

						} else {
							((Activity) fromContext)
									.startActivityForResult(intent, 1);

							((Activity) fromContext)
									.overridePendingTransition(
											R.anim.slide_right_in,
											R.anim.slide_left_out);

						}

					} else {
						// 左右动画结果相反。
						if ("1".equals(curJumpId)) {
							((Activity) fromContext).startActivity(intent);

							((Activity) fromContext)
									.overridePendingTransition(
											R.anim.slide_left_in,
											R.anim.slide_right_out);

						} else {
							((Activity) fromContext).startActivity(intent);

							((Activity) fromContext)
									.overridePendingTransition(
											R.anim.slide_right_in,
											R.anim.slide_left_out);

						}
					}
					TURN = false;
				}

			}
		}

	}

	/**
	 * activityType lists the classes that canGoto refuses for stocks whose code type, masked with
	 * 0xff00, equals 0x2300. lastActivity and lastStartTime below are the debounce state shared by
	 * all forward calls.
	 */
	static ArrayList<Class> activityType = new ArrayList<Class>();
	private static Class<? extends Activity> lastActivity;
	private static long lastStartTime = 0;

	/**
	 * Passes a null intent; forward creates one when needed.
	 */
	public static void forward(Context fromContext, String toActivityId) {
		forward(fromContext, toActivityId, null);
	}

	/**
	 * 系统切换
	 * 
	 * @param context
	 * @param intent
	 */
	public static void systemForward(Context context, Intent intent) {

		// Starts the intent as given, without mapping, debounce or animation; a null context or
		// intent is ignored.
		if (context != null && intent != null) {
			context.startActivity(intent);
		}

	}

	public static void ForwardToSTView(Context curActivity) {
		// Delegates to openTradeActivity of the common-module ForwardUtils, not this class, with
		// no target id and no intent.
		com.wellebex.common.utils.ForwardUtils.openTradeActivity(curActivity, null, null);
	}

	/**
	 * Set by startActivityWithTp and read back through getDataSet; each call replaces the previous
	 * packet.
	 */
	private static TablePacket mTPDataSet = null;// 存放通信获得的结果数据集

	/**
	 * 获取交易请求返回包的扩展字段 主要用来接收用户动作数据
	 * 
	 * @param tpIndex
	 * @return
	 */
	public static TablePacket getDataSet(int tpIndex) {
		if (mTPDataSet == null) {
			return null;
		}
		// -1 returns the packet without moving its index; any other value repositions it first.
		if (tpIndex != -1) {
			mTPDataSet.setIndex(tpIndex);
		}
		return mTPDataSet;
	}

	/**
	 * 打开某个交易子界面并传递一个扩展字段的TP
	 * 
	 * @param context
	 * @param tp
	 * @param intent
	 * @param activityId
	 */
	public static void startActivityWithTp(Context context, TablePacket tp,
			Intent intent, String activityId) {
		// Stored before forwarding so the opened page can fetch it through getDataSet; intent must
		// be non-null.
		mTPDataSet = tp;
		intent.putExtra(
				"title",
				WinnerApplication.getInstance().getTradeSysConfig()
						.getItemName(activityId));// 修改成数据源中的名称
		forward(context, activityId, intent);

	}

	/**
	 * 判断是否可以跳转到该界面
	 * 
	 * @param stock
	 * @param activity
	 * @return
	 */
	private static boolean canGoto(Stock stock, Class<? extends Activity> activity) {

		// Refuses only when the masked code type is 0x2300 and activity is listed in activityType;
		// every other stock returns true.
		if ((stock.getCodeType() & 0xff00) == 0x2300) {
			return !activityType.contains(activity);
		}

		if (stock.getCodeInfo().getMarket() == 16384) {
			return true;
		}

		if (stock.getCodeInfo().getMarket() == 4096
				&& stock.getCodeInfo().getKind() == 0) {
			return true;
		}

		if (stock.getCodeInfo().getMarket() == 28672) {
			return true;
		}

		return true;

	}

	/**
	 * 启动个股详情界面
	 * 
	 * @param context
	 * @param activity
	 * @param stock
	 */
	public static void startStockActivity(Context context,
			Class<? extends Activity> activity, Stock stock, boolean showEdtion,
			String userId, String tabId, String symbolPrefix) {

		Intent intent = new Intent(context, activity);
		// showEdtion is written under both GTW and SEA.
		intent.putExtra("GTW", showEdtion);
		intent.putExtra("SEA", showEdtion);
		intent.putExtra("stock_key", stock);
		intent.putExtra("info_site", "FA");
		intent.putExtra("userId", userId);
		intent.putExtra("tabId", tabId);
		intent.putExtra("symbolPrefix", symbolPrefix);

		// Both branches forward to "1-6". When canGoto is true, an activity that is not
		// StockDetailActivity or a subclass opens nothing. The class is only checked here, since
		// forward sets the mapped class.
		if (!canGoto(stock, activity)) {
			forward(context, "1-6", intent);
		} else {
			// 个股详情
			if (StockDetailActivity.class.isAssignableFrom(activity)) {
				forward(context, "1-6", intent);
			}
		}
	}

	/**
	 * 启动个股详情界面
	 * 
	 * @param context
	 * @param activity
	 * @param stock
	 */
	public static void startStockActivity(Context context,
			Class<? extends Activity> activity, Stock stock) {

		Intent intent = new Intent(context, activity);
		intent.putExtra("stock_key", stock);
		intent.putExtra("info_site", "FA");

		// 个股详情
		if (StockDetailActivity.class.isAssignableFrom(activity)) {
			// Only StockDetailActivity or a subclass leads anywhere; any other class opens
			// nothing.
			forward(context, "1-6", intent);
		}
	}

	public static void startStockActivity(Activity context, String activityId,
			Stock stock) {

		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		intent.putExtra("info_site", "FA");

		// Passes isforResult false, so the page starts with startActivity.
		forward(context, activityId, intent, false, false);

	}

	/**
	 * 根据交易类型选择登陆或者跳转
	 * 
	 * @param fromContext
	 * @param toActivityId
	 * @param intent
	 * @return true:跳转成功；false:需要登陆
	 */
	public static boolean forwardLogin(Context fromContext, int currentType,
			int tradeType, String toActivityId, Intent intent) {
		// Picks the first session whose trade type value equals currentType and makes it the
		// current session. tradeType is used only for the login_trade_type extra, written as a
		// string, when no session matches. In that case the call forwards to "1-21-1" with
		// next_activity_id set to the target. intent must be non-null.
		boolean isFlag = false;
		List<Session> sessions = WinnerApplication.getInstance()
				.getTradeConfig().getSessions();
		Session session = null;
		for (int i = 0; i < sessions.size(); i++) {
			session = sessions.get(i);
			if (session.getTradeType().getTypeValue() == currentType) {// 判断类型
				WinnerApplication.getInstance().getTradeConfig()
						.setCurrentSession(session);
				isFlag = true;
				break;
			}
		}

		if (!isFlag) {
			intent.putExtra("login_trade_type",
					String.valueOf(tradeType));
			intent.putExtra("next_activity_id", toActivityId);
			forward(fromContext, "1-21-1", intent);
		}

		return isFlag;
	}

	/**
	 * 检测并跳转到相应的交易页面
	 * 
	 * @param fromContext
	 * @param toActivityId
	 * @param intent
	 */
	public static void openTradeActivity(Context fromContext,
			String toActivityId, Intent intent) {
		// Four cases, checked in order: no session, locked session, no target, or an explicit
		// target.
		Session session = WinnerApplication.getInstance().getTradeConfig()
				.getCurrentSession();
		if (intent == null) {
			intent = new Intent();
		}

		// No current session: if isNeedPerfectUserInfo is set, the request goes to "1-3" with the
		// next id defaulting to "1-21-1"; otherwise it goes to "1-21-1" carrying the target, which
		// may be null.
		if (session == null) {
			if (WinnerApplication.getInstance().getRuntimeConfig()
					.isNeedPerfectUserInfo()) {
				intent.putExtra(
						"next_activity_id",
						toActivityId == null ? "1-21-1" : toActivityId);
				forward(fromContext, "1-3", intent);
			} else {
				intent.putExtra("next_activity_id",
						toActivityId);
				forward(fromContext, "1-21-1", intent);
			}
		} else if (session.isLock()) {// 锁定
			// A locked session always goes to "5-1". The wanted page travels in the "id" extra
			// and, when null, is defaulted by session type.
			if (toActivityId == null) {
				// 显示默认页面
				if (session.isStockType()) {
					toActivityId = "1-21-4";
				} else if (session.isFuturesType()) {// 期货
					toActivityId = "2-6";
				} else if (session.isMarginType()) {// 融资融券
					toActivityId = "1-21-9";
				} else if (session.isOptionType()) {
					toActivityId = "1-21-24";
				} else {
					toActivityId = "1-21-4";
				}
			}
			intent.putExtra("id", toActivityId);
			forward(fromContext, "5-1", intent);
		} else if (toActivityId == null || toActivityId.equals("")) {

			// The default page depends on session type, checked as stock, futures, margin, then
			// option; an unmatched type falls back to "1-21-4".
			if (session.isStockType()) {
				toActivityId = "1-21-4";
			} else if (session.isFuturesType()) {// 期货
				toActivityId = "2-6";
			} else if (session.isMarginType()) {// 融资融券
				toActivityId = "1-21-9";
			} else if (session.isOptionType()) {// 期权
				toActivityId = "1-21-24";
			} else {
				toActivityId = "1-21-4";
			}
			forward(fromContext, toActivityId, intent);

		} else {
			// 根据上下文关系自动登陆
			boolean isFlag = false;
			// Each branch below asks forwardLogin for the session type the target needs when the
			// current one does not fit; forwardLogin returns true only if it found such a session
			// and switched to it.
			if ((toActivityId.startsWith("1-21-5") || toActivityId
					.startsWith("1-21-11")) && !session.isStockType()) {
				isFlag = forwardLogin(fromContext, 1,
						1, toActivityId, intent);
			} else if (("1-21-4-1".startsWith(toActivityId) || "1-21-4-2"
					.startsWith(toActivityId))
					&& (session.getTradeType().getTypeValue() != intent
							.getIntExtra("tradeType", -1))) {

				// The target is tested as a prefix of "1-21-4-1" or "1-21-4-2", so "1-21-4" also
				// matches. Example: a session type value of 1 and an intent tradeType of 3 differ,
				// so forwardLogin(3) runs. An intent without tradeType reads -1, so the branch is
				// taken unless the session type value is -1, and it goes to forwardLogin(1).
				if (intent.getIntExtra("tradeType", -1) == 3) {
					isFlag = forwardLogin(fromContext, 3,
							3, toActivityId, intent);

				} else {
					isFlag = forwardLogin(fromContext, 1,
							1, toActivityId, intent);
				}
			} else if (toActivityId.startsWith("1-21-24")
					&& !session.isOptionType()) {
				isFlag = forwardLogin(fromContext, 4,
						4, toActivityId, intent);
			} else if (toActivityId.equals("1-21-39") && !session.isStockType()) {
				isFlag = forwardLogin(fromContext, 1,
						1, toActivityId, intent);
			} else if (toActivityId.startsWith("1-21-30")
					&& !session.isStockType()) {
				isFlag = forwardLogin(fromContext, 1,
						1, toActivityId, intent);
			} else if (toActivityId.startsWith("2-8-3")
					&& !session.isFuturesType()) {
				isFlag = forwardLogin(fromContext, 2,
						2, toActivityId, intent);
			} else {
				// The target fits the session. Margin sessions map the generic buy and sell ids to
				// their margin ids, e.g. "1-21-4-1" becomes "1-21-9-1-1".
				if (session.isMarginType()) {
					if (toActivityId.equals("1-21-4-1")) {// 融资买入
						toActivityId = "1-21-9-1-1";
					} else if (toActivityId.equals("1-21-4-2")) {// 融券卖出
						toActivityId = "1-21-9-1-2";
					}

				}
				// The two "1-21-6" ids keep the caller's title; other targets get the configured
				// item name and a fromActivity extra.
				if (!toActivityId.equals("1-21-6-1")
						&& !toActivityId
								.equals("1-21-6-2")) {
					intent.putExtra("title", WinnerApplication
							.getInstance().getTradeSysConfig()
							.getItemName(toActivityId));// 修改成数据源中的名称
					intent.putExtra("fromActivity", toActivityId);
				}
				forward(fromContext, toActivityId, intent);
			}

			// True only when forwardLogin switched sessions. session is read again so it refers to
			// the newly current one.
			if (isFlag) {
				session = WinnerApplication.getInstance().getTradeConfig()
						.getCurrentSession();

				// Repeats the margin mapping against the newly current session, since the target
				// stayed in its generic form before the switch.
				if (session.isMarginType()) {
					if (toActivityId.equals("1-21-4-1")) {// 融资买入
						toActivityId = "1-21-9-1-1";
					} else if (toActivityId.equals("1-21-4-2")) {// 融券卖出
						toActivityId = "1-21-9-1-2";
					}

				}
				intent.putExtra("title", WinnerApplication
						.getInstance().getTradeSysConfig()
						.getItemName(toActivityId));// 修改成数据源中的名称
				forward(fromContext, toActivityId, intent);
			}
		}
	}

	/**
	 * 买入卖出
	 * 
	 * @param context
	 * @param stock
	 * @param intent
	 * @param buy
	 * @param market
	 * @param price
	 */
	public static void openBuyStockActivity(Context context, Stock stock,
			Intent intent, boolean buy, boolean market, double price) {
		if (intent == null) {
			intent = new Intent();
		}
		// index 0 means buy and 1 means sell; trade_is_buy_key carries the same choice as a
		// boolean.
		intent.putExtra("index", true == buy ? 0 : 1);// 买入卖出
		// The trade pages read the stock as the trade modules' own model.
		com.wellebex.common.model.Stock tradeStock = new com.wellebex.common.model.Stock(stock.getCodeInfo());
		tradeStock.setStockName(stock.getStockName());
		intent.putExtra("stock_key", tradeStock);
		intent.putExtra("trade_is_buy_key", buy);
		// A price of 1e-05 or less, such as 0, adds no stock_price_key extra.
		if (1e-05 < price) {
			intent.putExtra("stock_price_key", price);
		}
		intent.putExtra("trade_is_market_key", market);// 市价委托

		// Goes through the common-module openTradeActivity with the fixed id "1-21-4".
		com.wellebex.common.utils.ForwardUtils.openTradeActivity(context, "1-21-4", intent);

	}

	public static void openNewInfoContent(Context context, String summary,
			String title, String date, String serialno, String index_no,
			String atattch_num) {
		// Each argument goes into its own extra for page "1-18-2".
		Intent intent = new Intent();
		intent.putExtra("content_title_key", title);
		intent.putExtra("info_date", date);
		intent.putExtra("summary_key", summary);
		intent.putExtra("info_serial", serialno);
		intent.putExtra("index_no", index_no);
		intent.putExtra("atattch_num", atattch_num);
		forward(context, "1-18-2", intent);

	}

	public static void openFenshiActivity(Activity context, Stock stock,
			boolean detail) {

		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		intent.putExtra("fenshi_detail_key", detail);
		forward(context, "1-6-2", intent);
	}

	public static void openStockDDXActivity(Activity context, Stock stock) {

		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		forward(context, "1-23-1", intent);
	}

	public static void openFenshiActivity(Activity context, Stock stock) {
	}

	public static void openKlineActivity(Activity context, Stock stock) {
		// Starts KlineActivity directly, outside forward's mapping, debounce and animation.
		Intent intent = new Intent(context, KlineActivity.class);
		intent.putExtra("stock_key", stock);
		context.startActivity(intent);
	}

	/**
	 * 打开合约信息
	 * 
	 * @param context
	 * @param stock
	 */
	public static void openContractActivity(Activity context, Stock stock) {
	}

	/**
	 * 个股详情
	 * 
	 * @param context
	 * @param stock
	 */
	public static void openStockDetailActivity(Context context, Stock stock) {
		// Uses the three-argument startStockActivity, which forwards to "1-6".
		startStockActivity(context, StockDetailActivity.class, stock);
	}

	/**
	 * 打开成交明细界面
	 * 
	 * @param context
	 * @param stock
	 */
	public static void openChengjiaomingxiActivity(Context context, Stock stock) {
		// Starts the page directly, outside forward's mapping, debounce and animation.
		Intent intent = new Intent(context, ChengjiaomingxiActivity.class);
		intent.putExtra("stock_key", stock);
		context.startActivity(intent);
	}

	/**
	 * f10信息
	 * 
	 * @param context
	 * @param stock
	 */
	public static void openF10Activity(Activity context, Stock stock) {
	}

	/**
	 * @Description:搜索到股票启动界面
	 * @param @param context
	 * @param @param stock 参数
	 * @return void 返回类型
	 */
	public static void openSearchStockResult(Activity context, Stock stock) {

	}
	public static void openSearchStockResult(Activity context, Stock stock,
			boolean showEdtion, String userId, String tabId, String jumpId,
			String symbolPrefix) {
		// Stored before navigation, so this forward and every later one choose the slide direction
		// from jumpId.
		curJumpId = jumpId;
		startStockActivity(context, StockDetailActivity.class, stock,
				showEdtion, userId, tabId, symbolPrefix);
	}

	public static void Forward(Activity fromActivity, int mTitle) {
		// Only R.string.mt_JiaoYi leads anywhere; other ids do nothing.
		switch (mTitle) {
		case R.string.mt_JiaoYi:
			ForwardToSTView(fromActivity);
			break;

		default:

			break;
		}

	}
	// 快捷键进入
	/**
	 * @Description:自选股快捷键进入启动界面
	 * @param @param context
	 * @param @param ShoutID 参数
	 * @return void 返回类型
	 */
	public static void startShoutCut(Activity context, int ShoutID) {
		CodeInfo codeInfo;
		String SHENZ;
		String SHENZName;
		Stock stockSZ;
		// Unlisted shortcut ids fall to the empty default and do nothing; 666 and 999 both open
		// "1-8".
		switch (ShoutID) {
		case 61:
			openPaimingWithType(context, (short) 4353,
					"上证A股");
			break;
		case 64:
			openPaimingWithType(context, (short) 4610,
					"深证B股");
			break;
		case 63:
			openPaimingWithType(context, (short) 4609,
					"深证A股");
			break;
		case 31:
			openPaimingWithType(context, (short) 4621,
					"创业板");
			break;
		case 66:
			openPaimingWithType(context, (short) 4611,
					"深证债券");
			break;
		case 65:
			openPaimingWithType(context, (short) 4355,
					"上证债券");
			break;
		case 62:
			openPaimingWithType(context, (short) 4354,
					"上证B股");
			break;
		case 1003: {
			String SZAG = "4352-1A0001";
			String SZAGName = "上证指数";
			stockSZ = new Stock();
			// Tool.getLimitCodeInfo builds the CodeInfo from the code string before the detail
			// page opens.
			codeInfo = Tool.getLimitCodeInfo(SZAG);
			stockSZ.setCodeInfo(codeInfo);
			stockSZ.setStockName(SZAGName);
			startStockActivity(context, StockDetailActivity.class, stockSZ);
			break;
		}
		case 1004:
			SHENZ = "4608-2A01";
			SHENZName = "深证成指";
			stockSZ = new Stock();
			codeInfo = Tool.getLimitCodeInfo(SHENZ);
			stockSZ.setCodeInfo(codeInfo);
			stockSZ.setStockName(SHENZName);
			startStockActivity(context, StockDetailActivity.class, stockSZ);
			break;
		case 666: {
			Intent intent = new Intent();
			forward(context, "1-8", intent);
			break;
		}
		case 999: {
			Intent intent = new Intent();
			forward(context, "1-8", intent);
			break;
		}
		case 1000: {
			forward(context, "1-19");
			break;
		}
		case 60: {
			openPaimingWithType(context, (short) 4865,
					"沪深A股");
			break;
		}
		default: {
		}
		}

	}

	private static void openPaimingWithType(Activity context,
			short marketType, String marketName) {
		Bundle bundle = new Bundle();
		bundle.putInt("market_type", marketType);
		bundle.putString("market_name", marketName);
	}

	/**
	 * @Description:板块排行
	 * @param @param context
	 * @param @param title
	 * @param @param bourse 参数
	 * @return void 返回类型
	 */
	public static void openFuturesSort(Context context, String title,
			short bourse) {

		Intent intent = new Intent();
		// bourse is stored as a short extra, so the page has to read it with getShortExtra.
		intent.putExtra("page_market", bourse);
		intent.putExtra("page_title", title);
		forward(context, "1-13", intent);

	}

	/**
	 * @Description:股吧
	 * @param @param context
	 * @param @param mStock 参数
	 * @return void 返回类型
	 */
	public static void openStockInformationActivity(Context context,
			Stock mStock) {

	}

	public static void openDDEActivity(Context context, Stock mStock) {

	}

	/**
	 * 所属板块
	 * 
	 * @param @param context
	 * @param @param mStock 参数
	 * @return void 返回类型
	 */
	public static void openStockBlock(Context context, Stock mStock) {
		// Starts StockBlockActivity directly, without forward's mapping, debounce or animation.
		Intent intent = new Intent(context, StockBlockActivity.class);
		intent.putExtra("stock_key", mStock);
		context.startActivity(intent);
	}

	public static void openWebBrowser(Context context, String url) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);

		// If no installed app handles ACTION_VIEW for this uri, startActivity throws
		// ActivityNotFoundException.
		context.startActivity(intent);
	}

	public static void openGoldenIdeaActivity(Context fromContext,
			String toActivityId, Intent intent) {
		// Unlike openTradeActivity, a null target stops here, and the session type never changes
		// the target.
		if (toActivityId == null) {
			return;
		}

		if (intent == null) {
			intent = new Intent();
		}

		Session session = WinnerApplication.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session == null) {
			if (WinnerApplication.getInstance().getRuntimeConfig()
					.isNeedPerfectUserInfo()) {
				intent.putExtra(
						"next_activity_id",
						toActivityId == null ? "1-21-1" : toActivityId);
				forward(fromContext, "1-3", intent);
			} else {
				intent.putExtra("next_activity_id",
						toActivityId);
				forward(fromContext, "1-21-1", intent);
			}
		} else if (session.isLock()) {// 锁定
			// A locked session goes to "5-1" with the target in the "id" extra.
			intent.putExtra("id", toActivityId);
			forward(fromContext, "5-1", intent);
		} else {
			intent.putExtra("title", WinnerApplication
					.getInstance().getTradeSysConfig()
					.getItemName(toActivityId));// 修改成数据源中的名称
			forward(fromContext, toActivityId, intent);
		}
	}

}
