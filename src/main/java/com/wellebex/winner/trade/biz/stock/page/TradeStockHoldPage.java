/*
 * Shows the current account's stock holdings as a list with a per-row action menu, plus a flipper
 * of money summaries with one entry per money type. Every request goes out through TradeRequestAPI
 * with the shared handler, whose runnable sorts each response by function id on the UI thread. The
 * chain starts when onResume calls load. A holdings response (403) triggers a capital query (405)
 * and a same-day trades query (402). From 402 on, the chain runs through a code query (subsystem
 * 104, function 200) and then a quote-field request (1039), and the result becomes today's profit
 * and loss on each TradeMoney entry. eventIds holds the ids of the chained requests, so only
 * responses from the current chain are processed. Menu taps either act on the selected row
 * directly or look the code up (217) and then forward to a trade or quote page.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.PointFlipper;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.NormalTitleListView;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.stock.ModifyCostPriceActivity;
import com.wellebex.winner.trade.biz.stock.adapter.TradeStockHoldMoneyAdapter;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.TradeDict;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 持仓
 */
public class TradeStockHoldPage extends TabPage {
	private List<Double> listProfit;
	private NormalTitleListView listView;

	private TitleListViewAdapter mAdapter;

	/**
	 * Latest holdings response. Its row cursor is shared: the 403 and 402 loops rewind and walk
	 * it, and onListMenu moves it to the tapped row before fields are read. The 405, 402 and menu
	 * paths read it, so a holdings response must have arrived first.
	 */
	protected TradeQuery mPacket;
	protected Context mContext;
	/**
	 * Built in onStart, where list order fixes the menu position: 0 buy, 1 sell, 2 detail, 3 quote
	 * (left out when isHCZLED), then the cost-price item when enabled, at 4 or at 3 when the quote
	 * item is missing.
	 */
	protected List<TitleListMenuItem> menus;
	protected TradeQueryBusiness mQueryBiz;
	protected TradeListItemDetailWindow mTradeListItemDetailWindow;
	protected PointFlipper moneyView;
	protected TradeStockHoldMoneyAdapter moneyAdapter;
	/**
	 * One TradeMoney per money type. It is cleared on resume, filled by 405 responses and reused
	 * across later responses by matching money type.
	 */
	private List<TradeMoney> moneys = new ArrayList<TradeMoney>(3);
	/**
	 * Filled from the first row of a 217 response and handed to forwardPageOrActivity.
	 */
	private Stock mStock = new Stock();

	// 持仓股票的今日盈亏计算信息
	private HashMap<String, StockQuoteInfo> calculateHashMap = new HashMap<String, StockQuoteInfo>();
	
	// 当前股票集合
	private ArrayList<CodeInfo> codeInfos = new ArrayList<CodeInfo>();

	// 今日盈亏值
	private double todayProfitAndLossValue = 0;

	// 浮动盈亏值
	private double floatProfitAndLossValue = 0;
	
	/**
	 * Set once a 1039 quote response has been processed and reset on resume; after that, 405
	 * responses write the computed day value instead of the preliminary one.
	 */
	private boolean hasFinishQuoteHsFieldsPacket = false;
	
	/**
	 * Ids of the 402, code and quote requests of the running chain; responses to those functions
	 * with other ids are ignored. Cleared on resume, on stop and on each 403 response.
	 */
	private HashSet<Integer> eventIds = new HashSet<Integer>();
	
	/**
	 * rmbProfit, usdProfit and hkdProfit come from the 2000 response under profit-0, profit-1 and
	 * profit-2; profit keeps the value last written in the 405 loop.
	 */
	private double profit, rmbProfit, usdProfit, hkdProfit;
    private TypeName value6;
    
	/**
	 * This constructor leaves mContext null, while the handler, initList and onListMenu
	 * dereference it, so those paths need the constructor that takes a controller.
	 */
	public TradeStockHoldPage(Context context) {
		super(context);
	}

	public TradeStockHoldPage(Context context, TabViewPagerController controller) {
		super(context, controller);
		mContext = context;
	}

	/**
	 * Inflates the tab layout into this view; onCreate calls it before any findViewById.
	 */
	protected void inflate() {
		inflate(getContext(), R.layout.trade_hold_tabpage, this);
	}

	@Override
	public void onCreate() {
		listProfit = new ArrayList<Double>();
		mQueryBiz = BusinessFactory.getQuery("");
		inflate();
		// 是否需要资金信息
		moneyView = (PointFlipper) findViewById(R.id.trade_hold_money);
		// The money flipper is optional in the layout, so every later use of moneyAdapter is
		// guarded by a null check.
		if (moneyView != null) {
			moneyAdapter = new TradeStockHoldMoneyAdapter(getContext());
			moneyView.setAdapter(moneyAdapter);
		}
		listView = (NormalTitleListView) findViewById(R.id.trade_titlelist);
		mAdapter = new TitleListViewAdapter(getContext());
		listView.setAdapter(mAdapter);
		// Menu taps go to listener, which forwards them to onListMenu.
		listView.setOnItemMenuClickListener(listener);
		findViewById(R.id.trade_hold_scrollview);
	}

	/**
	 * The title button reloads only the holdings; the chain then reruns from the 403 response.
	 */
	@Override
	public void onTitleRightBtnClick() {
		load();
	}

	/**
	 * Returns false while no trade session exists, so no menu is built. All menu items share one
	 * colour, which is white when isSXZQ and grey otherwise.
	 */
	@Override
	protected boolean onStart() {
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null) {
			return false;
		}
		menus = new ArrayList<TitleListMenuItem>();
		int color;
		if (Tools.isSXZQ()) {
			color = R.color._ffffff;
		} else {
			color = R.color._666666;
		}
		menus.add(new TitleListMenuItem("买入", getResources().getColor(color), null));
		menus.add(new TitleListMenuItem("卖出", getResources().getColor(color), null));
		menus.add(new TitleListMenuItem("详情", getResources().getColor(color), null));

		if(!Tools.isHCZLED()){
			menus.add(new TitleListMenuItem("行情", getResources().getColor(color), null));
		}

		// The cost-price item is added only when this parameter equals "1".
		if (HsConfiguration.getInstance().getParamConfig().getConfig("key_trade_hold_to_modify_cost").equals("1")) {
			menus.add(new TitleListMenuItem("成本价", getResources().getColor(color), null));
		}

		return true;
	}

	/**
	 * Resets the money entries, the chain ids and the quote flag before reloading, so values from
	 * an earlier visit are not mixed into the new chain.
	 */
	@Override
	protected void onResume() {
		moneys.clear();
		eventIds.clear();
		hasFinishQuoteHsFieldsPacket = false;
		load();
		
		// 查询各币种的本日盈亏
		if(Tools.isXSD()){
			if(HsConfiguration.getInstance().getParamConfig().getConfigBoolean("today_profit_loss_value_visibility")){
				// The 2000 response fills the per-currency profits used by getProfit. trade_type
				// is "1" when the session's trade type value is 3 and "0" otherwise.
				TradeQuery querys = new TradeQuery(2017,2000);
				if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
					querys.setInfoByParam("trade_type", "1");
				} else {
					querys.setInfoByParam("trade_type", "0");
				}
				TradeRequestAPI.sendJYrequest(querys, handler,true);
			}
		}
	}

	/**
	 * Dropping queued messages and the chain ids means responses arriving after the page stops are
	 * not applied.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacksAndMessages(null);
		eventIds.clear();
	}
	
	@Override
	protected boolean onDestroy() {
		handler.removeCallbacksAndMessages(null);
		return super.onDestroy();
	}
	

	/**
	 * Sends the holdings query with the session's margin flag and does nothing when there is no
	 * session. The response comes back through handler as 403 or 7766.
	 */
	protected void load() {
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (session != null) {
			TradeRequestAPI.querySTStocks(handler, null, session.isMarginType());
		}

	}

	/**
	 * Hook run on each 217 response before its row count is checked; it is empty here, so
	 * subclasses can filter the packet.
	 */
	protected void doFilterQuery217(MacsStockExQuery packet) {
	}

	/**
	 * Maps the raw money type to a display name through TradeDict and picks the matching currency
	 * profit from the 2000 response. For example, a key named 美元 returns usdProfit, and any name
	 * other than the three listed returns 0.
	 */
	private double getProfit(String key) {
		String moneyType = TradeDict.getMoneyType(key);
		double profit = 0;
		if (moneyType.equals("人民币")) {
			profit = rmbProfit;
		} else if (moneyType.equals("美元")) {
			profit = usdProfit;
		} else if (moneyType.equals("港币")) {
			profit = hkdProfit;
		}
		return profit;
	}

	/**
	 * A null item list shows a network toast and returns, leaving the previous rows on screen.
	 * Otherwise each item gets the shared menus, the adapter gets items and title, and the list
	 * height is set from the item count.
	 */
	protected void initList(INetworkEvent event) {
		List<TitleListViewItem> items = mQueryBiz.getItems(event);
		if (items == null) {
			Toast.makeText(mContext, "当前网络不稳定", Toast.LENGTH_LONG).show();
			return;
		}

		for (TitleListViewItem item : items)
			item.setItemMemus(menus);

		mAdapter.setItems(items);
		mAdapter.setTitle(mQueryBiz.getTitle());
		listView.initTitle(mAdapter);

		// 设置item的高度
		if (null != items && items.size() > 0) {
			TradeTools.resetListView(listView.getListView(), items.size());
		} else {
			listView.getListView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * onListMenu treats its first argument as the mPacket row and its second as the menu position.
	 * That second value is also kept in itemIndex, which forwardPageOrActivity compares with
	 * positions 0, 1 and 3.
	 */
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {
		@Override
		public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem menu, int menuIndex, int itemIndex) {

			TradeStockHoldPage.this.itemIndex = itemIndex;
			onListMenu(menuIndex, itemIndex);

		}

		@Override
		public void onItem(int index) {

		}
	};

	/**
	 * Menu position of the last tap (0 buy, 1 sell, 3 quote, as used in forwardPageOrActivity).
	 */
	protected int itemIndex = 0;

	/**
	 * Menu position stored before a code lookup; 3 makes requestCodeInfo show a progress dialog
	 * that the 217 branch dismisses.
	 */
	protected int curMenuIndex = 0;

	/**
	 * message.obj is always cast to INetworkEvent, and the work is posted to the UI thread through
	 * mContext, which must be an Activity.
	 */
	protected HsHandler handler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message message) {
			final INetworkEvent event = (INetworkEvent) message.obj;
			LogUtils.e("eric_eventId:" + event.getFunctionId());
			((Activity) mContext).runOnUiThread(new Runnable() {

				public void run() {
					// 持仓查询
					if (event.getFunctionId() == 403 || 7766 == event.getFunctionId()) {
						// The float total is rebuilt from scratch on each holdings response, and
						// initList refreshes the rows before the packet is parsed.
						floatProfitAndLossValue = 0;
						initList(event);
						mPacket = new TradeQuery(event.getMessageBody());
						CommonDataset dataset = mPacket.getDataset();
						
						// Rewinds the shared cursor so the loop starts at the first row, whatever
						// onListMenu or an earlier loop left.
						mPacket.beforeFirst();
						// The running value is reset on every holdings response.
						todayProfitAndLossValue = 0;
						if (mPacket.getRowCount() > 0) {
							while (mPacket.nextRow()) {
								// 证券类型为3的持仓不参与统计
								String exchange_typePut = dataset.getString("stock_type", null);
								if (exchange_typePut != null && exchange_typePut.equals("3")) {
									continue;
								}
								// todayProfitAndLossValue starts as the summed market_value of
								// rows whose stock_type is not 3. The 402 branch then adjusts it
								// for today's trades, and calculateTodayProfitAndLoss subtracts
								// the prior-close value of the holdings.
								todayProfitAndLossValue += dataset.getDouble("market_value", 0);
								// 浮动盈亏带有“万”“百万”“千万”“亿”单位时换算成数值
								String incomeBalance = dataset.getString("income_balance", "0");
								if(incomeBalance.contains("万")&&!incomeBalance.contains("百")&&!incomeBalance.contains("千")){
									String  incomeBalanceString = incomeBalance.replace("万", "");
									floatProfitAndLossValue += Double.parseDouble(incomeBalanceString)*10000;
									LogUtils.i("HS","转换前:"+incomeBalanceString);
									LogUtils.i("HS","转换后:"+Double.parseDouble(incomeBalanceString)*10000);
								}else if(incomeBalance.contains("百万")){
									String  incomeBalanceString = incomeBalance.replace("百万", "");
									floatProfitAndLossValue += Double.parseDouble(incomeBalanceString)*1000000;
									LogUtils.i("HS","转换前:"+incomeBalanceString);
									LogUtils.i("HS","转换后:"+Double.parseDouble(incomeBalanceString)*1000000);
								}else if(incomeBalance.contains("千万")){
									String  incomeBalanceString = incomeBalance.replace("千万", "");
									floatProfitAndLossValue += Double.parseDouble(incomeBalanceString)*10000000;
									LogUtils.i("HS","转换前:"+incomeBalanceString);
									LogUtils.i("HS","转换后:"+Double.parseDouble(incomeBalanceString)*10000000);
								}else if(incomeBalance.contains("亿")){
									String  incomeBalanceString = incomeBalance.replace("亿", "");
									floatProfitAndLossValue += Double.parseDouble(incomeBalanceString)*100000000;
									LogUtils.i("HS","转换前:"+incomeBalanceString);
									LogUtils.i("HS","转换后:"+Double.parseDouble(incomeBalanceString)*100000000);
								}else{
									floatProfitAndLossValue += Double.parseDouble(incomeBalance);
								}
								// Pattern "#" logs the running total with no decimals.
								DecimalFormat df = new DecimalFormat("#");     
								LogUtils.i("HS", "浮动盈亏：" + df.format(floatProfitAndLossValue));
							}
						}
						LogUtils.i("todayProfitAndLossValue-----403---------------->" + todayProfitAndLossValue);
						
						// 持仓查询后再查询资金和当日成交
						if(event.getFunctionId() == 403) {
							// Subsystem 103 for stock sessions, 112 for margin sessions, and 0
							// when neither flag is set.
							int subsys_id = 0;
							if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isStockType()) {
								subsys_id = 103;
							} else if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
								subsys_id = 112;
							}
							
							// Clearing the ids before the 402 id is added means an older chain
							// still in flight can no longer match.
							eventIds.clear();
							
							BankCapitalQuery query = new BankCapitalQuery();
							query.setSubSystemNo(subsys_id);
							TradeRequestAPI.sendJYrequest(query, handler);
							
							// 查询当日成交，用于计算今日盈亏
							if(HsConfiguration.getInstance().getParamConfig().getConfigBoolean("today_profit_loss_value_visibility")){
								// The 402 id is registered so only this request's response enters
								// the trade calculation.
								TradeQuery querys = new TradeQuery(103, 402);
								querys.setSubSystemNo(subsys_id);
								int eventId = TradeRequestAPI.sendJYrequest(querys, handler, true);
								eventIds.add(eventId);
							}
						}
						
					}// 资金查询
					else if (405 == event.getFunctionId()) {
						// For each capital row, the entry with an equal money type is reused, or a
						// new one is added, so repeated 405 responses update entries in place.
						BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
						query.beforeFirst();

						TradeMoney money = null;

						while (query.nextRow()) {
							String moneyKey = null;
							try {
								moneyKey = query.getMoneyType();
								money = null;
								for (TradeMoney m : moneys) {
									if (m.getMoneyType().equals(moneyKey)) {
										money = m;
										break;
									}
								}

								if (money == null) {
									money = new TradeMoney(moneyKey);
									money.setLabel6(value6);
									moneys.add(money);
								}

								// With isXSD the day value comes from the per-currency profits;
								// otherwise Float.MAX_VALUE is written until the quote step has
								// finished.
								if(Tools.isXSD()){
									profit = getProfit(moneyKey);
								}else{
									profit = Float.MAX_VALUE;
								}
								money.setCurDayBreakValue(profit);// 本日盈亏
								money.setFetchBalance(StringUtils.toDouble(query.getFetchBalance(), 0));// 可取
								money.setEnableBalances(StringUtils.toDouble(query.getEnableBalance(), 0));// 可用
								money.setTotalAssetsValue(StringUtils.toDouble(query.getAssetBalance(), 0));// 总资产
								// isSCZQ takes the current balance as fund balance; the others
								// take the fund balance field.
								if (Tools.isSCZQ()) {
									money.setFundBalanceValue(StringUtils.toDouble(query.getCurrentBalance(), 0));// 资金余额
								} else {
									money.setFundBalanceValue(StringUtils.toDouble(query.getFundBalance(), 0));// 资金余额
								}
								
								money.setTotalMarketValue(StringUtils.toDouble(query.getMarketValue(), 0));// 总市值

								// Every money type receives the same float total and the same hold
								// count, which is the full holdings row count.
								money.setFloatProfitAndLossValue(floatProfitAndLossValue);
								money.setHoldCount(mPacket.getRowCount()); // 当前持仓股票
								
								// 如果证券行情报文返回后，再显示本日盈亏
								if(true == hasFinishQuoteHsFieldsPacket) {
									if(Tools.isXSD()){
										todayProfitAndLossValue = profit;
									}
									money.setCurDayBreakValue(todayProfitAndLossValue);
								}

								LogUtils.i("HS", "总资产:" + String.valueOf(StringUtils.toFloat(query.getAssetBalance(), 0.00F))+","+query.getAssetBalance()+", 总市值:" + String.valueOf(StringUtils.toFloat(query.getMarketValue(), 0.00F))+","+query.getMarketValue()+", 浮动盈亏:" + floatProfitAndLossValue+", 资金余额:" + String.valueOf(StringUtils.toFloat(query.getCurrentBalance(), 0.00F))+","+query.getFundBalance());

							} catch (Exception e) {
							}

						}
						// The adapter gets the shared list, which includes entries kept from
						// earlier responses.
						if (moneyAdapter != null) {
							moneyAdapter.setItems(moneys);
							moneyAdapter.notifyDataSetChanged();
						}
					}// 码表查询
					else if (217 == event.getFunctionId()) {
						((AbstractTradeActivity) mContext).dismissProgressDialog();

						// The first row's code and stock type become mStock. Forwarding is posted
						// through handler so it runs after this runnable ends, and an empty result
						// only shows a toast.
						MacsStockExQuery packet = new MacsStockExQuery(event.getMessageBody());
						doFilterQuery217(packet);
						
						if(packet.getRowCount()==0){
							Tools.showToast("无此代码");
						}
						if (packet.getRowCount() > 0) {
							if (packet.getRowCount() > 0) {
								packet.setIndex(0);
								final CodeInfo info = new CodeInfo(packet.getInfoByParam("stock_code"), (int) packet.getStockType());
								mStock.setCodeInfo(info);
								handler.post(new Runnable() {// 更新ui
											@Override
											public void run() {
												forwardPageOrActivity(mStock);
											}
										});
							}
						}
					}else if(event.getFunctionId() == 402){
						// Handles only the 402 id registered by the current chain; a 402 response
						// with any other id is ignored.
						if (eventIds.contains(event.getEventId())) {
							TradeQuery tradeQueryPacket = new TradeQuery(event.getMessageBody());
							CommonDataset tradeDs = tradeQueryPacket.getDataset();
							
							CommonDataset positionQueryDs = mPacket.getDataset();
							StringBuilder stockCodes = new StringBuilder();
							mPacket.beforeFirst();
							// The per-code map is rebuilt on each trades response from the current
							// holdings packet.
							calculateHashMap.clear();
							if(mPacket.getRowCount() > 0){
								while(mPacket.nextRow()){
									// 股票代码
									String stockCode = positionQueryDs.getString("stock_code");
									// 先筛选持仓股票代码
									stockCodes.append(stockCode);
									// Every holdings code is joined with a trailing comma, like
									// "A,B,", including codes skipped from the calculation below.
									stockCodes.append(',');
									// 证券类型为3的持仓不参与统计
									if("3".equals(mPacket.getInfoByParam("stock_type"))){
										continue;
									}
									if(Tools.isXSD()){
										// 证券类型为4的持仓不参与计算
										String stockTYpe = mPacket.getInfoByParam("stock_type");
										if("4".equals(stockTYpe)){
											continue;
										}
									}
									// Rows with the same code share one info. currentAmount is set
									// only while it still holds -1, so the first row's amount is
									// kept.
									StockQuoteInfo info = null;
									if(!calculateHashMap.containsKey(stockCode)) {
										info = new StockQuoteInfo();
										calculateHashMap.put(stockCode, info);
									} else {
										info = calculateHashMap.get(stockCode);
									}
									
									if(-1 == info.currentAmount) {
										// 持仓的数量
										double currentAmount = positionQueryDs.getDouble("current_amount");
										info.currentAmount = currentAmount;	
									}
									
									// 交易所类型
									info.exchangeType = positionQueryDs.getString("exchange_type");
									
									// 然后处理今日成交
									tradeQueryPacket.beforeFirst();
									if(tradeQueryPacket.getRowCount() > 0){
										while(tradeQueryPacket.nextRow()){
											// 当日成交中股票代码
											String tradeStockCode = tradeDs.getString("stock_code");
											// For each trade in this code, a buy ("1") subtracts
											// the traded balance from the day total and the traded
											// amount from businessAmount, and a sell ("2") adds
											// both; other values are skipped. For example, a
											// 200-share buy for 2000 lowers the total by 2000 and
											// leaves businessAmount at -200.
											if(tradeStockCode.equals(stockCode)){
												// 委托类型
												String entrust_bs = tradeDs.getString("entrust_bs");
												// 成交金额
												double business_balance = tradeDs.getDouble("business_balance", 0);
												// 成交数量
												double business_amount = tradeDs.getDouble("business_amount", 0);
												if(entrust_bs.equals("1")) {// 買入
													todayProfitAndLossValue -= business_balance;
													info.businessAmount -= business_amount;
												} else if(entrust_bs.equals("2")) {// 賣出
													todayProfitAndLossValue += business_balance;
													info.businessAmount += business_amount;
												}
											}
										}	
									}
								}
							}
	
							LogUtils.i("todayProfitAndLossValue-----402---------------->" + todayProfitAndLossValue);
							LogUtils.i("calculateHashMap大小-----402---------------->" + calculateHashMap.size());
							// 查询持仓代码的证券信息，之后再请求昨收价
							if(stockCodes.length() > 0) {
								int eventId = TradeRequestAPI.requestCodeQuery(handler,0,stockCodes.toString());
								eventIds.add(eventId);
							} else {
								for(int i = 0; i < moneys.size(); i++) {
									TradeMoney m = moneys.get(i);
									m.setCurDayBreakValue(Tools.isXSD() ? getProfit(m.getMoneyType()) : todayProfitAndLossValue);
								}
								if (moneyAdapter != null) {
									moneyAdapter.notifyDataSetChanged();
								}
							}
						}
					}else if(event.getSubSystemNo() == 104 && event.getFunctionId() == 200) {
						// Keeps only codes present in the map whose exchange type, derived from
						// the returned stock type, equals the one stored from the holdings; those
						// get their stockType and join codeInfos.
						if (eventIds.contains(event.getEventId())) {
							MacsCodeQuery packet = new MacsCodeQuery(event.getMessageBody());
							packet.beforeFirst();
							codeInfos.clear();
							while(packet.nextRow()) {
								// 股票代码
								String stockCode = packet.getStockCode();
								// 证券类型
								Long stockType = packet.getStockType();
								// 证券类型对应的交易所类型
								String exchangeType = TradeTools.getExchangeTypeWithCodeType(stockType);
								// 根据证券代码获取股票信息
								StockQuoteInfo stockQuoteInfo = calculateHashMap.get(stockCode);
								if(stockQuoteInfo != null && stockQuoteInfo.exchangeType.equals(exchangeType)) {
									stockQuoteInfo.stockType = stockType;
									codeInfos.add(new CodeInfo(stockCode, stockType.intValue()));
								}
							}
							LogUtils.i("todayProfitAndLossValue-----200---------------->" + codeInfos.size());
							if(codeInfos.size() > 0) {
								// Requests quote fields for the matched codes; field 2 is read
								// back in the 1039 branch as the prior close. The request id is
								// registered.
								int eventId = TradeRequestAPI.requestHSFields(codeInfos, new byte[] { 
										2,// 昨收价
										49 }
									, handler, null);
								eventIds.add(eventId);
							} else {
								for(int i = 0; i < moneys.size(); i++) {
									TradeMoney m = moneys.get(i);
									m.setCurDayBreakValue(Tools.isXSD() ? getProfit(m.getMoneyType()) : todayProfitAndLossValue);
								}
								if (moneyAdapter != null) {
									moneyAdapter.notifyDataSetChanged();
								}
							}
						}
					}else if(event.getFunctionId() == 1039){
						// Sets preClosePrice for each matched code. Codes the packet does not
						// contain, or whose parsing fails, keep their current value.
						if (eventIds.contains(event.getEventId())) {
							
							QuoteHsFieldsPacket packet = new QuoteHsFieldsPacket(event.getMessageBody());
							// 计算
							for(int i = 0; i < codeInfos.size(); i++) {
								try {
									// 设置当前股票
									if(packet.setCurrentStock(codeInfos.get(i))) {
										// 昨收盘价
										String hkey_curr = codeInfos.get(i).getCode();
										double curPrice = Double.parseDouble(packet.getFieldData((byte) 2).toString());
										// A zero price unit for the code type only shows a toast;
										// the division below still runs.
										SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(packet.getCurrentStockCodeInfo().getCodeType());
										if(secuType != null && secuType.priceUnit == 0){
											Tools.showToast("昨收价价格单位为0");
										}
										double price_unit = packet.getPriceUint();// 精度
										// The quote carries an integer price, and dividing by the
										// unit gives the real price. For example, a raw 10500 with
										// a unit of 1000 gives 10.5. If a stock fails here, it
										// keeps its current preClosePrice and the loop goes on.
										double preClosePrice = curPrice / price_unit;
										
										// 将持仓的股票对应的昨收盘价SET到股票信息中
										calculateHashMap.get(hkey_curr).preClosePrice = preClosePrice;
									}
								} catch(Exception e) {
								}
							}
							// calculateTodayProfitAndLoss both updates the field and returns it;
							// with isXSD the backend profit replaces the result.
							todayProfitAndLossValue = calculateTodayProfitAndLoss();
							// 直接用后台返回的本日盈亏
							if(Tools.isXSD())
								todayProfitAndLossValue = profit;
							LogUtils.i("todayProfitAndLossValue-----1039---------------->" + todayProfitAndLossValue);

							// With isXSD each money type gets its own currency profit; otherwise
							// every type gets the same computed value.
							for(int i = 0; i < moneys.size(); i++) {
								TradeMoney m = moneys.get(i);
								m.setCurDayBreakValue(Tools.isXSD() ? getProfit(m.getMoneyType()) : todayProfitAndLossValue);
							}
							
							if (moneyAdapter != null) {
								moneyAdapter.notifyDataSetChanged();
							}
							// From here on, 405 responses write the computed day value instead of
							// the preliminary one.
							hasFinishQuoteHsFieldsPacket = true;
						}
					}else if(event.getFunctionId() == 2000){
						// Stores the three currency profits read by getProfit; missing or
						// unparseable values become 0.
						TradeQuery queryPackets = new TradeQuery(event.getMessageBody());
						rmbProfit = StringUtils.toDouble(queryPackets.getInfoByParam("profit-0"), 0);
						usdProfit = StringUtils.toDouble(queryPackets.getInfoByParam("profit-1"), 0);
						hkdProfit = StringUtils.toDouble(queryPackets.getInfoByParam("profit-2"), 0);
					}
				}

			});
		}

		@Override
		public void errorResult() {

		}
	};
	
	/**
	 * Returns true after a 股转 forward or an unsupported-menu toast, and false otherwise. The
	 * bundle takes stock_code from mPacket's current row, which onListMenu set.
	 */
	private boolean forwardPageOrActivity(Stock stock) {
		Bundle bundle = new Bundle();
		bundle.putString("stock_code", mPacket.getInfoByParam("stock_code"));
		String id = "";
		boolean isRestart = false;
		// 如果是股转
		if((stock.getCodeType() & 0xFF00) == 0x1C00 && itemIndex != 3) {
			if(HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-30") == null) {
				Tools.showToast("本版本暂不支持股转交易");
				return true;
			}
			Intent intent = new Intent();
			if(stock.getCodeType() == 7180) {
				if(HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-30-1-1") == null) {
					Tools.showToast("本版本暂不支持优先股交易");
					return true;
				}
				intent.putExtra("stock_key", mStock);
				if(itemIndex == 0) {
					TradeForwardUtils.openTradeActivity(getContext(), "1-21-30-1-2", intent);
				} else if(itemIndex == 1) {
					TradeForwardUtils.openTradeActivity(getContext(), "1-21-30-1-3", intent);
				}
			} else {
				intent.putExtra("stock_key", mStock);
				if(itemIndex == 0) {
					// Codes starting with "42" or "40" open the 三板 pages (-16 buy, -17 sell);
					// other codes open -10 and -11.
					if(stock.getCode().startsWith("42") || stock.getCode().startsWith("40")){ // 三板
						TradeForwardUtils.openTradeActivity(getContext(), "1-21-30-16", intent);
					} else { // 普通
						TradeForwardUtils.openTradeActivity(getContext(), "1-21-30-10", intent);
					}
				} else if(itemIndex == 1) {
					if(stock.getCode().startsWith("42") || stock.getCode().startsWith("40")){ // 三板
						TradeForwardUtils.openTradeActivity(getContext(), "1-21-30-17", intent);
					} else { // 普通
						TradeForwardUtils.openTradeActivity(getContext(), "1-21-30-11", intent);
					}
				}
			}

			isRestart = true;
		} else {
			// Buy and sell map to fixed page ids and the quote item opens "1-6". onListMenu sends
			// only positions 0, 1 and 3 here, so id is never left empty when changePage runs.
			if (itemIndex == 0) {
				id = "1-21-4-1";
			} else if (itemIndex == 1) {
				id = "1-21-4-2";
			}
			// 如果是行情
			else if (itemIndex == 3) {
				HsConfiguration.getInstance().setShareDataStockList(null);
				Intent intent = new Intent();
				intent.putExtra("stock_key", mStock);
				ForwardUtils.forward(mContext, "1-6", intent);
				return false;
			}
			changePage(id, bundle);
		}
		return isRestart;
	}
			
	/**
	 * The row is selected on mPacket first, so every getInfoByParam below reads the tapped
	 * holding. Detail and cost-price taps act on it directly; buy, sell and quote taps go through
	 * a code lookup and the 217 branch.
	 */
	protected void onListMenu(final int index,int selectIndex) {
		mPacket.setIndex(index);
		if (selectIndex == 2) {
			
			// The detail window is created once and reused; the history-trade search link is
			// attached only when its parameter equals "1".
			if (mTradeListItemDetailWindow == null) {
				mTradeListItemDetailWindow = new TradeListItemDetailWindow(getContext());
			}
			mTradeListItemDetailWindow.setData(mPacket, index);
			Intent searchIntent = null;
			if(HsConfiguration.getInstance().getParamConfig().getConfig("trade_hold_to_histroy_deal").equals("1")){
				searchIntent = new Intent();
				searchIntent.putExtra("search_fuction_name", "历史成交明细");
				searchIntent.putExtra("search_id", "1-21-4-12");
				searchIntent.putExtra("search_code", mPacket.getInfoByParam("stock_code"));
				mTradeListItemDetailWindow.setSearchIntent(searchIntent);
			}
			mTradeListItemDetailWindow.show();
		} else if (Tools.isHCZLED() && selectIndex == 3) {
			String stockName = mPacket.getInfoByParam("stock_name");
			String stockCode = mPacket.getInfoByParam("stock_code");
			String stockType = mPacket.getInfoByParam("exchange_type");
			String costPrice = mPacket.getInfoByParam("cost_price");
			Intent intent = new Intent();
			intent.putExtra("stock_name", stockName);
			intent.putExtra("stock_code", stockCode);
			intent.putExtra("exchange_type", stockType);
			intent.putExtra("cost_price", costPrice);
			intent.setClass(mContext, ModifyCostPriceActivity.class);
			mContext.startActivity(intent);		
		}
		else if (selectIndex == 4) {
			String stockName = mPacket.getInfoByParam("stock_name");
			String stockCode = mPacket.getInfoByParam("stock_code");
			String stockType = mPacket.getInfoByParam("exchange_type");
			String costPrice = mPacket.getInfoByParam("cost_price");
			Intent intent = new Intent();
			intent.putExtra("stock_name", stockName);
			intent.putExtra("stock_code", stockCode);
			intent.putExtra("exchange_type", stockType);
			intent.putExtra("cost_price", costPrice);
			intent.setClass(mContext, ModifyCostPriceActivity.class);
			mContext.startActivity(intent);
		} else {
			curMenuIndex = selectIndex;
			
			requestCodeInfo();
		}
	}

	/**
	 * Looks up the current row's stock code; the 217 response builds mStock and forwards according
	 * to itemIndex.
	 */
	protected void requestCodeInfo() {
		if (curMenuIndex == 3) {
			((AbstractTradeActivity) mContext).showProgressDialog();
		}
		TradeRequestAPI.requestJyCodeQuery(handler, 0, mPacket.getInfoByParam("stock_code"));
	}
	
	/**
	 * 计算今日盈亏：从累计值中减去各持仓按昨收价折算的市值
	 * @return 今日盈亏值
	 */
	private double calculateTodayProfitAndLoss() {
		// Sums each holding's prior-close value and subtracts it from the running total. For
		// example, a 10500 market value minus a 2000 buy leaves 8500; 1000 held minus 200 bought
		// gives 800 shares at a close of 10, or 8000, so the day result is 500.
		double todayProfitAndLossPartValue = 0;
		for(StockQuoteInfo info : calculateHashMap.values()) {
			double todayPartProfitAndLoss = 0;
			// 计算每笔行情
			if(-1 != info.currentAmount) {
				// 持仓数量的计算是：上一交易日持仓份额+当天已成交卖数-当天已成交买数
				double holdingAmount = info.currentAmount + info.businessAmount;
				// Holdings whose currentAmount is still -1 add nothing, so they do not reduce the
				// total.
				todayPartProfitAndLoss += holdingAmount * info.preClosePrice;
			}
			todayProfitAndLossPartValue += todayPartProfitAndLoss;
		}
		todayProfitAndLossValue -= todayProfitAndLossPartValue;
		return todayProfitAndLossValue;
	}
}
