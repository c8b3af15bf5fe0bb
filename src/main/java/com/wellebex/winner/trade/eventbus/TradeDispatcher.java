/*
 * Sends a request to trade a stock to a trade screen, picked by the stock's code type and the
 * configured menus. handleTradeIntent reads tradeType, stock, is_buy and params from an Intent,
 * turns the trade type into the one the target screen expects, and opens a screen by menu id
 * through TradeForwardUtils. Some stocks that pass Tools.isHK cannot be routed from their code
 * type alone. For these it sends a code query, and the static main-thread handler finishes the
 * routing from the reply, using useShengang and pendingTradeType as set just before. The singleton
 * also holds the current quick-operate panel.
 */
package com.wellebex.winner.trade.eventbus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TradeOnClickListener;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.StockQuickOperateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TradeDispatcher {

	private TradeDispatcher() {
	}

	/**
	 * The holder class loads on the first call, so the single instance is created lazily, and JVM
	 * class initialization makes that thread-safe.
	 */
	public static TradeDispatcher getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * Synchronized, so two calls cannot interleave their writes to useShengang and
	 * pendingTradeType; mainHandler later reads these fields on the main thread without this lock.
	 */
	public final synchronized void handleTradeIntent(Object intent) {

		TradeType _buqiancang = HsConfiguration.getInstance().getTradeConfig().getTradeType(3);
		// Trade type 3 must be configured for an incoming type 1, because type 1 becomes outgoing
		// type 3 below; other incoming types skip this check.
		boolean hasBuQianCang = (_buqiancang != null);
		// Any exception in the routing is caught and dropped, so the call ends without further
		// effect; e.g. a ClassCastException when intent is not an Intent, or a
		// NullPointerException when the stock extra is missing.
		try {
			Intent intentIn = (Intent) intent;
			int tradeType = intentIn.getIntExtra("tradeType", 1);
			Stock stock = (Stock) intentIn.getSerializableExtra("stock");
			boolean isBuy = intentIn.getBooleanExtra("is_buy", true);
			HashMap<String, String> params = (HashMap<String, String>) intentIn.getSerializableExtra("params");
			if (!hasBuQianCang && tradeType == 1) {
				Tools.showToast("暂不支持融资融券业务，如有疑问请咨询营业部");
			} else {
				Activity currentActivity = HsActivityManager.getInstance()
						.getTopActivity();

				// Incoming 3 becomes outgoing 6 when the current session's isPboxStockType is
				// true, and 1 otherwise; any other incoming type becomes 3.
				boolean toCredit = ((tradeType == 3) ? true : false);
				Intent newIntent = new Intent();
				if (toCredit) {
					Session currentSession = HsConfiguration.getInstance()
							.getTradeConfig().getCurrentSession();
					if (currentSession != null && currentSession.isPboxStockType()) {
						newIntent.putExtra("tradeType", 6);
					} else {
						newIntent.putExtra("tradeType", 1);
					}
				} else {
					newIntent.putExtra("tradeType", 3);
				}
				// 0 selects the buy tab and 1 the sell tab, the same values as
				// HS_TRADE_MAIN_INDEX_BUY and HS_TRADE_MAIN_INDEX_SELL.
				int index = isBuy ? 0 : 1;
				if (Tools.isHK(stock.getCodeInfo())) {
						HashMap<String, TradeSysConfig.TradeSysConfigItem> menu = HsConfiguration.getInstance().getTradeSysConfig().getTradeSysMenuConfigMap();
						if (Tools.isHK_SHENGANG(stock.getCodeInfo().getCodeType())
								|| Tools.isHK_HUGANG(stock.getCodeInfo().getCodeType())) {
							// With both menus present the code type decides, and with one present
							// that one is used; with neither, useShengang keeps its value from an
							// earlier call.
							if (menu.containsKey("1-21-39") && menu.containsKey("1-21-58")) {
								if (Tools.isHK_HUGANG(stock.getCodeType())) {
									useShengang = false;
								} else if (Tools.isHK_SHENGANG(stock.getCodeType())) {
									useShengang = true;
								}
							} else if (menu.containsKey("1-21-39")) {
								useShengang = false;
							} else if(menu.containsKey("1-21-58")){
								useShengang = true;
							}
							
							newIntent.putExtra("index", index);
							newIntent.putExtra("stock_key", stock);
							newIntent.putExtra("trade_is_buy_key", isBuy);
							newIntent.putExtra("stock_key", stock);
							// When the chosen route fits the stock's own code type the screen
							// opens at once. Otherwise, e.g. for an isHK_HUGANG code when only
							// menu 1-21-58 exists, the trade type is saved and a code query is
							// sent for mainHandler to finish.
							if (!useShengang && Tools.isHK_HUGANG(stock.getCodeInfo().getCodeType())) {
								TradeForwardUtils.openTradeActivity(currentActivity, "1-21-39", newIntent);
							} else if(useShengang && Tools.isHK_SHENGANG(stock.getCodeInfo().getCodeType())){
								TradeForwardUtils.openTradeActivity(currentActivity, "1-21-58", newIntent);
							} else {
								pendingTradeType = newIntent.getIntExtra("tradeType", 1);
								TradeRequestAPI.requestJyCodeQuery(mainHandler, 2, stock.getCode());
							}
						} else {
							Tools.showToast("不支持港股主板交易");
						}
				} else if (Tools.isTreasuryBonds(stock)) {
					// Uses its own intent, so the converted trade type and the buy/sell index are
					// not passed; the screen always gets tradeType 1 and the stock name as
					// "daysname".
					Intent intentTmp = new Intent();
					intentTmp.putExtra("stock_key", stock);
					intentTmp.putExtra("tradeType", 1);
					intentTmp.putExtra("daysname", stock.getStockName());
					TradeForwardUtils.openTradeActivity(currentActivity,
							"1-21-65-1", intentTmp);

				} else if (Tools.isStockOption(stock.getCodeType())) {
					newIntent.putExtra("stock_key", stock);
					newIntent.putExtra("trade_is_buy_key", isBuy);
					if (params != null) {
						Set<Map.Entry<String, String>> entrys = params.entrySet();
						for (Map.Entry<String, String> entry : entrys) {
							newIntent.putExtra(entry.getKey(), entry.getValue());
						}
					}
					newIntent.putExtra("option_code", stock.getCode());
					newIntent.putExtra("login_trade_type", "4");
					// Replaces the tradeType set above with 4.
					newIntent.putExtra("tradeType", 4);

					// Makes the first session whose isOptionType is true the current one; if none
					// matches, the current session stays unchanged.
					List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
					if (sessions != null) {
						for(int i =0;i<sessions.size();i++){
							Session session = sessions.get(i);
							if(session.isOptionType()){
								HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);
								break;
							}
						}
					}
					TradeForwardUtils.openTradeActivity(currentActivity,
							"1-21-24-1-1", newIntent);


				} else if (Tools.isIndex(stock.getCodeType()) || Tools.isHKIndex(stock.getCodeType())) {
					newIntent.putExtra("index", index);
					TradeForwardUtils.openTradeActivity(currentActivity, "1-21-4", newIntent);
				} else if(Tools.isFutures(stock.getCodeType())){
					if (HsConfiguration.getInstance().getRequirmentConfig().getAppType().equals("future")) {
						TradeForwardUtils.openTradeActivity(currentActivity,"2-8-3", null);
					} else {
						Tools.showToast("本版本暂不支持期货交易");
					}

				} else if (7168 == (stock.getCodeType()&0xff00)){
					// Reached when the code type's high byte equals 7168, e.g. 7180 & 0xff00 gives
					// 7168; a missing menu name ends in a toast instead of a screen.
					if(HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-30") == null){
						Tools.showToast("本版本暂不支持股转交易");
					} else {
						newIntent.putExtra("stock_key", stock);
						if(stock.getCodeType() == 7180){
							if(HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-30-1-1")==null){
								Tools.showToast("本版本暂不支持优先股交易");
							} else {
								TradeForwardUtils.openTradeActivity(currentActivity, isBuy?"1-21-30-1-2":"1-21-30-1-3", newIntent);
							}
							
							
						} else {
							// For other code types here, codes starting with "40" or "42" go to
							// menu -16 (buy) or -17 (sell), and all other codes go to -10 or -11.
							if (!isBuy) {
								if (stock.getCode().startsWith("42") || stock.getCode().startsWith("40")) {
									TradeForwardUtils.openTradeActivity(currentActivity, "1-21-30-17", newIntent);
								} else {
									TradeForwardUtils.openTradeActivity(currentActivity, "1-21-30-11", newIntent);
								}
							} else {
								if (stock.getCode().startsWith("42") || stock.getCode().startsWith("40")) {
									TradeForwardUtils.openTradeActivity(currentActivity, "1-21-30-16", newIntent);
								} else {
									TradeForwardUtils.openTradeActivity(currentActivity, "1-21-30-10", newIntent);
								}
							}
						}

					}

				} else {
					// Each params entry becomes a String extra on the outgoing intent; a null
					// params map adds nothing.
					if (params != null) {
						Set<Map.Entry<String, String>> entrys = params.entrySet();
						for (Map.Entry<String, String> entry : entrys) {
							newIntent.putExtra(entry.getKey(), entry.getValue());
						}
					}
					TradeForwardUtils.openBuyStockActivity(currentActivity,
							stock, newIntent, isBuy, false, -1.0);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Opens the trade screen for the intent's own tradeType (from the quote page's bottom buttons).
	 * handleTradeIntent expects the type already flipped, as the quick panel's full-screen button
	 * sends it, so a copy of the intent is flipped the same way first.
	 */
	public final void startTradeIntent(Object intent) {
		Intent flipped = new Intent((Intent) intent);
		// E.g. a caller's 1 becomes 3 here and comes out of handleTradeIntent as 1 or 6, and a
		// caller's 3 becomes 1 and comes out as 3; any type other than 1 is treated like 3.
		flipped.putExtra("tradeType", flipped.getIntExtra("tradeType", 1) == 1 ? 3 : 1);
		handleTradeIntent(flipped);
	}

	/**
	 * Runs on the main thread, so it can open screens and show toasts; msg.obj must be an
	 * INetworkEvent, and replies with any function id other than 217 are ignored.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper()){
		@Override
		public final void handleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getFunctionId() != 217) {
				return;
			} else {
				MacsStockExQuery query = new MacsStockExQuery(
						event.getMessageBody());
				// With a single row, the stock is built from that row and the route follows
				// useShengang alone; openHugangTrade or openShengangTrade then turns it down if
				// its code type does not fit.
				if (query.getRowCount() == 1) {

					Stock stock = new Stock();
					stock.setCodeInfo(new CodeInfo(query.getStockCode(),
							(short) query.getStockType()));
					stock.setStockName(query.getStockName());
					if (!useShengang) {//沪港链接
						openHugangTrade(stock);
					} else if (useShengang) {//深港连接
						openShengangTrade(stock);
					}
				} else {
					boolean hasOther = false;
					boolean hasHugang = false;
					Stock hugangStock = null;
					Stock shengangStock = null;
					boolean hasShengang = false;
					// With several rows, only the last isHK_HUGANG row and the last isHK_SHENGANG
					// row are kept; with zero rows neither is set, so the not-allowed toast for
					// the current route is shown.
					while (query.nextRow()) {
						if (Tools.isHK_HUGANG((short) query.getStockType())) {
							hugangStock = new Stock();
							hugangStock.setCodeInfo(new CodeInfo(query.getStockCode(),(short) query.getStockType()));
							hugangStock.setStockName(query.getStockName());
							hasHugang = true;
						}
						if (Tools.isHK_SHENGANG((short) query.getStockType())) {
							shengangStock = new Stock();
							shengangStock.setCodeInfo(new CodeInfo(query.getStockCode(),(short) query.getStockType()));
							shengangStock.setStockName(query.getStockName());
							hasShengang = true;
						} else {
							hasOther = true;
						}
						
					}
					if (!useShengang) {
						if (hasHugang) {
							openHugangTrade(hugangStock);
						} else {
							Tools.showToast("此代码不允许做沪港通业务");
						}
					} else if (useShengang) {
						if (hasShengang) {
							openShengangTrade(shengangStock);
						} else {
							Tools.showToast("此代码不允许做深港通业务");
						}
					} else {
						if (hasOther) {
							Tools.showToast("不支持港股主板交易");
						}
					}
				}
			}
		}
	};

	/**
	 * Written by handleTradeIntent and read by mainHandler when the reply arrives; because it is
	 * static, it also carries over between calls.
	 */
	private static boolean useShengang = false;// true 则用深港通界面面

	/**
	 * Trade type computed by handleTradeIntent for the screen mainHandler opens from the reply.
	 */
	private static int pendingTradeType = 1;

	/**
	 * Opens menu 1-21-39 only for an isHK_HUGANG code type and only while the top activity is not
	 * finishing; the intent carries just pendingTradeType and the stock, without the index the
	 * direct path adds.
	 */
	private static void openHugangTrade(Stock stock) {
		Intent hugangIntent = new Intent();
		hugangIntent.putExtra("tradeType", pendingTradeType);
		hugangIntent.putExtra("stock_key", stock);
		if (Tools.isHK_HUGANG(stock.getCodeInfo().getCodeType())) {
			if (!HsActivityManager.getInstance().getTopActivity().isFinishing()) {
				TradeForwardUtils.openTradeActivity(
						HsActivityManager.getInstance().getTopActivity(), "1-21-39", hugangIntent);
			}
		} else if (Tools.isHK_SHENGANG(stock.getCodeInfo().getCodeType())) {
			Tools.showToast("此代码不允许做沪港通业务");
		} else {
			Tools.showToast("不支持港股主板交易");
		}
	}

	/**
	 * Mirror of openHugangTrade for menu 1-21-58: only an isHK_SHENGANG code type opens it.
	 */
	private static void openShengangTrade(Stock stock) {

		Intent shengangIntent = new Intent();
		shengangIntent.putExtra("tradeType", pendingTradeType);
		shengangIntent.putExtra("stock_key", stock);
		if (Tools.isHK_HUGANG(stock.getCodeInfo().getCodeType())) {
			Tools.showToast("此代码不允许做深港通业务");
		} else if (Tools.isHK_SHENGANG(stock.getCodeInfo().getCodeType())) {
			if (!HsActivityManager.getInstance().getTopActivity().isFinishing()) {
				TradeForwardUtils.openTradeActivity(
						HsActivityManager.getInstance().getTopActivity(), "1-21-58",
						shengangIntent);
			}
		} else {
			Tools.showToast("不支持港股主板交易");
		}
	}

	public final StockQuickOperateView getQuickOperateView() {
		return quickOperateView;
	}

	/**
	 * Each call creates a new panel on the top activity and replaces the stored one, so
	 * dismissQuickOperate and isQuickOperateShowing act on the latest panel.
	 */
	public final void showQuickOperate(Intent intent) {
		this.quickOperateView = new StockQuickOperateView(
				HsActivityManager.getInstance().getTopActivity(), intent);
		quickOperateView.showOperateWindow();
	}

	/**
	 * Clears the field after dismissing, so isQuickOperateShowing then returns false and a second
	 * call does nothing.
	 */
	public final void dismissQuickOperate() {

		if (quickOperateView != null) {
			quickOperateView.dismiss();
			this.quickOperateView = null;
		}
	}

	public final boolean isQuickOperateShowing() {
		return quickOperateView != null && quickOperateView.isShowing() ? true : false;
	}

	private StockQuickOperateView quickOperateView;

	private static final class SingletonHolder {
		static TradeDispatcher instance = new TradeDispatcher();
	}

	/**
	 * onTradeClick reads the stored intent's activity_id extra and calls equals on it, so that
	 * extra must be present.
	 */
	static final class ForwardTradeClick implements TradeOnClickListener.OnTradeClick {
	    final TradeDispatcher dispatcher;
	    final Intent intent;

		ForwardTradeClick(TradeDispatcher dispatcher, Intent intent) {
	        this.dispatcher = dispatcher;
	        this.intent = intent;
	    }

	    @Override
		public final void onTradeClick(Context context, Bundle savedinstance, boolean isLogin) {
	        String activityId = intent.getStringExtra("activity_id");
	        // For this id a fresh intent with tradeType 3 is built. When logged in it carries the
	        // stock and opens 1-21-4-5 directly if isXSD is true; otherwise it goes to 1-21-1 with
	        // 1-21-4-5 as from_activity_id. When not logged in it forwards to 1-21-4-5 without the
	        // stock.
	        if (activityId.equals("1-21-9-1-5")) {
	            Stock stock = (Stock) intent.getSerializableExtra("stock");
	            Intent iExchangePassword = new Intent();
	            iExchangePassword.putExtra("tradeType", 3);

	            if (isLogin) {
	                iExchangePassword.putExtra("stock", stock);
	                iExchangePassword.putExtra("hsactivity_id", "1-6");

	                if (Tools.isXSD()) {
	                    TradeForwardUtils.openTradeActivity(HsActivityManager.getInstance().getTopActivity(),
	                            "1-21-4-5", iExchangePassword);

	                } else {
	                    iExchangePassword.putExtra("from_activity_id", "1-21-4-5");

	                    TradeForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(),
	                            "1-21-1", iExchangePassword);

	                }

	            }
	            else {

	                TradeForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(),
	                        "1-21-4-5", iExchangePassword);
	            }

	        }
			else if (activityId.equals("1-21-39-3")) {
				// Both holdings-query ids open their parent screen, 1-21-39 or 1-21-58, on tab
				// index 2, and write that index into the stored intent itself.
				int type = 2;
				//沪港通存量查询
				intent.putExtra("index", type);

				TradeForwardUtils.openTradeActivity(
						HsActivityManager.getInstance().getTopActivity(), "1-21-39",
						intent);

			}
			else if (activityId.equals("1-21-58-3")) {
				int type = 2;
				//深港通存量查询
				intent.putExtra("index", type);

				TradeForwardUtils.openTradeActivity(
						HsActivityManager.getInstance().getTopActivity(), "1-21-58",
						intent);

			}
			else {
				// Any other id opens as given, with the stored intent unchanged.
				TradeForwardUtils.openTradeActivity(
						HsActivityManager.getInstance().getTopActivity(), activityId,
						intent);
			}

		}
	}
}
