/*
 * Turns trade query responses into a header and rows for a titled list view, and drives
 * page-by-page browsing of those results. The constructor resolves a configured activity id into a
 * function number plus flags and parameters, and getPacket uses that number to build the request.
 * Responses pass through combineData, which replaces the shared header field and, for each row,
 * calls fieldProcess to build coloured cells. For paging, initPagination must run first.
 * dealPaginationData then shows each returned page, while the pull listeners either step back
 * through a stack of earlier pages or ask the stored callback for the next one.
 */
package com.wellebex.winner.trade.biz.query;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 所有查询使用的类，包括含有下拉刷新功能的查询
 */
public class TradeGeneralQuery implements TradeQueryBusiness {

	// 查询类
	private TradeQuery tradeQuery;
	// 功能号
	private int functionId;
	// 翻页应答的功能号（翻页对象自身 functionId 为 0）
	private int pageFunctionId;
	// 是否需要日期判断
	private boolean needDate;
	// 是否需要刷新
	private boolean needRefresh;
	// 多功能查询时的风格
	private String style;
	// 参数
	private String params;
	// 子功能编号
	private String subFunctionNo;

	/**
	 * Used only as the monitor for the two pull handlers, so their updates to the page stack, the
	 * current page and the cursor do not interleave.
	 */
	private byte[] lock = new byte[0];

	public TradeGeneralQuery() {

	}

	/**
	 * dealAction calls getters on the looked-up entry directly, so the id must be present in the
	 * configuration map.
	 */
	public TradeGeneralQuery(String activityId) {
		this.activityId = activityId;
		TradeSysConfig.TradeSysConfigItem item = HsConfiguration.getInstance()
				.getTradeSysConfig().getTradeSysConfigMap().get(activityId);

		functionId = dealAction(item);
	}

	/** 活动id **/
	private String activityId;

	@Override
	public TablePacket getPacket() {
		TablePacket packet = null;
		// Without an activity id a fixed request (103, 401) is built; with one, the first number
		// depends on the session's trade type.
		if (TextUtils.isEmpty(activityId)) {
			packet = new TradeQuery(103, 401);
		} else {

			// Returns null when the action gave no function number or no trade session exists, so
			// callers must handle a missing packet.
			if (functionId == 0
					|| HsConfiguration.getInstance().getTradeConfig()
							.getCurrentSession() == null) {
				return packet;
			}
			int type = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getTradeType().getTypeValue();
			int funcNo = 103;
			// Type 1 keeps 103 unless the function is 10454, which uses 5003; type 3 uses 112,
			// type 4 uses 18, and any other type stays at 103. For example, type 3 with function
			// 7413 yields TradeQuery(112, 7413).
			switch (type) {
			case 1:

				funcNo = 103;
				if (functionId == 10454) {

					funcNo = 5003;
				}
				break;

			case 3:
				funcNo = 112;
				break;
			case 4:
				funcNo = 18;
				break;
			default:
				break;
			}
			packet = new TradeQuery(funcNo, functionId);
		}
		return packet;
	}

	@Override
	public TitleListViewTitle getTitle() {
		return mListViewTitle;
	}

	@Override
	public List<TitleListViewItem> getItems(TradeQuery packet) {
		return combineData(packet, functionId);
	}

	@Override
	public List<TitleListViewItem> getItems(TablePacket packet) {
		return null;
	}

	public List<TitleListViewItem> getItems(byte[] dataset, int functionId) {
		return combineData(new TradeQuery(dataset), functionId);
	}

	/**
	 * 记录返回事件的风格
	 * 
	 * @param event
	 */
	@Override
	public void setStyle(INetworkEvent event) {
		style = event.getStyle();
	}

	@Override
	public List<TitleListViewItem> getItems(INetworkEvent event) {
		style = event.getStyle();
		return combineData(new TradeQuery(event.getMessageBody()),
				event.getFunctionId());
	}

	private TextViewItem entrustAmountItem;
	private TextViewItem bsNameItem;

	/**
	 * Returns null on an error code, a negative row count or no listed columns; otherwise it
	 * returns a list, which is empty when there are no rows. Each call replaces the header
	 * returned by getTitle and the cell fields that fieldProcess sets.
	 */
	public List<TitleListViewItem> combineData(TradeQuery packet, int functionId) {
		List<TitleListViewItem> items = null;

		// 有错误信息
		String errString = packet.getInfoByParam("error_no");
		// An empty error_no, "0", or the literal caption "错误代码" counts as success.
		if (!TextUtils.isEmpty(errString)
				&& (!errString.equals("0") && !errString.equals("错误代码"))) {
			return items;
		}
		if (packet.getRowCount() < 0) {
			return items;
		}
		int[] index = packet.getListIndexs();
		if (index.length == 0) {
			return items;
		}

		CommonDataset dataset = packet.getDataset();
		String[] caption = new String[index.length];

		for (int i = 0; i < index.length; i++) {
			// 设定显示几个查询字段
			if (functionId == 7431 && i >= 6 || i >= 8) {
				break;
			}

			caption[i] = packet.getShortTitle(index[i]);
		}
		// 自定义表头
		if ("1-21-17-13".equals(activityId)) {

			// Activity 1-21-17-13 replaces the response captions with six fixed headers, two of
			// them blank, which match the six fixed columns read for each row below.
			caption = new String[] { "名称", "代码", "日期", "", "分红", "" };
		}
		mListViewTitle = new TitleListViewTitle(caption);
		mListViewTitle.setColumnStyles(style);

		items = new ArrayList<TitleListViewItem>();
		// Rewinds the cursor so that nextRow starts from the first row, whatever position earlier
		// reads left it at.
		packet.beforeFirst();
		if (packet.getRowCount() > 0) {
			while (packet.nextRow()) {
				TitleListViewItem item = new TitleListViewItem();
				// 自定义字段
				if ("1-21-17-13".equals(activityId)) {

					// Placeholder names are read like any other column. The XSD variant swaps in
					// different field names for the same six slots.
					String columnNames[] = { "fund_name", "fund_code", "date",
							"placeholder", "shares", "placeholder" };
					if (Tools.isXSD()) {
						columnNames = new String[] { "prod_name", "prod_code",
								"init_date", "placeholder", "occur_amount",
								"placeholder" };
					}
					item.setDateFlag(packet.getInfoByParam("entrust_date"));
					for (int i = 0; i < 6; i++) {
						String colName = columnNames[i];
						String data = dataset.getString(colName);
						fieldProcess(colName, data, item, functionId, packet);

					}
				} else {
					// Uses the same column cap as the header loop, so each row gets as many cells
					// as there are captions filled.
					for (int j = 0; j < index.length; j++) {

						if (functionId == 7431 && j >= 6 || j >= 8) {
							break;
						}

						// The date flag comes from exercise_date for 9123. When date checking is
						// configured, it comes from init_date for 28906 and 308, and otherwise
						// from entrust_date, falling back to date_back when that is empty. The
						// flag is set again, to the same value, for every column.
						if (9123 == functionId) {
							// 行权查询
							item.setDateFlag(packet.getInfoByParam("exercise_date"));
						}
						if (needDate) {
							if (28906 == functionId || 308 == functionId) {
								item.setDateFlag(packet.getInfoByParam("init_date"));
							} else {
								if (Tools.isEmpty(packet
										.getInfoByParam("entrust_date"))) {
									item.setDateFlag(packet
											.getInfoByParam("date_back"));
								} else {
									item.setDateFlag(packet
											.getInfoByParam("entrust_date"));
								}
							}
						}
						// 判断是哪个字段
						String columnName = dataset.getColumnName(index[j]);
						// 内容 trim
						String content = packet.getTradeContent(index[j]).trim();
						fieldProcess(columnName, content, item, functionId, packet);
					}
				}

				// 颜色处理
				// 设置买卖方向标志
				String bsname = null;
				// Prefers the text of the most recent buy/sell cell made by fieldProcess;
				// otherwise it reads bs_name, then entrust_bs, from the current row. Only that
				// cell is recoloured: sell text gets the sell colour and buy text the buy colour.
				if (bsNameItem != null && !Tools.isEmpty(bsNameItem.getText())) {
					bsname = bsNameItem.getText();
				} else {
					bsname = packet.getDataset().getString("bs_name");
					if (Tools.isEmpty(bsname)) {
						bsname = packet.getDataset().getString("entrust_bs");
					}
				}
				// 根据买卖方向，设置字体颜色
				if (!TextUtils.isEmpty(bsname)) {
					if (bsname.contains("卖") || bsname.contains("卖出")) {
						if (bsNameItem != null && !"".equals(bsNameItem.getText())) {
							bsNameItem.setTextColor(HsConfiguration.getInstance()
									.getContext().getResources()
									.getColor(R.color.g6_entrust_sell));
						}
					} else if ((bsname.contains("买") || bsname.contains("买入"))) {
						if (bsNameItem != null && !"".equals(bsNameItem.getText())) {
							bsNameItem.setTextColor(HsConfiguration.getInstance()
									.getContext().getResources()
									.getColor(R.color.g5_entrust_buy));
						}
					}
				}

				// Copies row-level values onto the item alongside its cells.
				item.setBusinessFlag(packet.getInfoByParam("business_flag"));
				item.setExchangeType(packet.getInfoByParam("exchange_type"));// 处理类似 上海
																				// 深圳 市场
				if (Tools.isXSD()) {
					item.setExchangeType(packet.getInfoByParam("exchange_type"));
				}
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Appends one cell for the column to the row item, choosing its text and colour from the
	 * column name and content.
	 */
	private void fieldProcess(String columnName, String content,
			TitleListViewItem item, int functionId, TradeQuery packet) {
		// 颜色处理
		int textColor = -1;// 默认
		// 区分获取不同的颜色资源
		if (columnName.equals("income_balance")
				|| columnName.equals("income_balance_ratio")) {

			// Parses the value as a number. A positive value takes the rise colour, a negative one
			// the fall colour, and zero stays at the default. A non-zero ratio gains a percent
			// sign, so "3.5" shows as "3.5%". Content that fails to parse keeps its text and the
			// default colour.
			try {
				// 需要处理为浮点型
				double tmpDouble = Double.valueOf(content);

				if (tmpDouble > 0) {
					textColor = R.color.g2_stock_rise;// 颜色索引
				} else if (tmpDouble < 0) {
					textColor = R.color.g4_stock_fall;// 颜色索引
				} else {
					textColor = -1;

				}
				if (columnName.equals("income_balance_ratio") && tmpDouble != 0) {
					// 百分比
					content = content + "%";
				}
			} catch (Exception e) {
			}
		} else if (columnName.equals("bs_name")
				|| columnName.equals("entrust_bs")
				|| columnName.equals("entrust_bs_name")
				|| columnName.equals("business_name")) {
			// Buy/sell columns are remembered in bsNameItem so that combineData can colour them
			// once the row is built. Returning here skips the default colouring and the withdraw
			// stamp.
			bsNameItem = new TextViewItem(content);
			item.setItem(bsNameItem);
			return;
		} else if (columnName.equals("entrust_amount")) {
			// The amount cell is kept in entrustAmountItem and likewise skips the withdraw stamp.
			entrustAmountItem = new TextViewItem(content);
			item.setItem(entrustAmountItem);
			return;
		} else if (columnName.equals("business_name")) {
			if (!Tools.isEmpty(content) && content.contains("买入")) {
				textColor = R.color.g5_entrust_buy;// 颜色索引
			} else if (!Tools.isEmpty(content) && content.contains("卖出")) {
				textColor = R.color.g6_entrust_sell;// 颜色索引
			} else {
				textColor = R.color._333333;
			}
		}
		// -1 means no colour resource, so the cell keeps the view's default colour.
		if (textColor == -1) {

			item.setItem(new TextViewItem(content));
		} else {
			// 设置 textColor颜色值
			int color = HsConfiguration.getInstance().getContext()
					.getResources().getColor(textColor);
			item.setItem(new TextViewItem(content, color));
		}
		// With && binding tighter than ||, function 10452 always gets the withdraw stamp and
		// label. Function 10453 gets them only when withdraw_flag is "1" and Tools.isSCZQ() is
		// false.
		if (functionId == 10452 || functionId == 10453
				&& "1".equals(packet.getInfoByParam("withdraw_flag"))
				&& !Tools.isSCZQ()) {// 处理撤单
			item.setStamp2(HsConfiguration.getInstance().getContext()
					.getResources().getDrawable(R.drawable.otc_withdraw));
			item.setDrawableTextview2("撤单");
		}
	}

	/**
	 * Copies the date, refresh, params and sub-function settings from the entry. The function
	 * number is the text before the first '-' of the action, so "7413-2" gives 7413. A null or
	 * non-numeric action gives 0, which makes getPacket return null.
	 */
	private int dealAction(TradeSysConfig.TradeSysConfigItem item) {
		int funcId = 0;
		this.needDate = item.isDatejug();

		needRefresh = item.isNeedRefresh();
		String action = item.getAction();

		params = item.getParams();
		subFunctionNo = item.getSubFunctionNo();
		if (action != null) {
			String[] items = action.split("-");

			try {
				funcId = Integer.valueOf(items[0]);
			} catch (Exception e) {
				funcId = 0;
			}
		}
		return funcId;
	}

	public boolean isNeedDate() {
		return needDate;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	/**
	 * Parses "key=value" pairs separated by ';'; for example, "a=1;b=" gives {a=1, b=""}. Pieces
	 * with no '=' or starting with '=' are skipped, and a repeated key keeps its last value.
	 * Returns null, not an empty map, when no params are configured.
	 */
	public Map<String, String> getParams() {
		Map<String, String> map = null;
		if (params != null && !"".equals(params)) {
			map = new HashMap<String, String>();
			String[] paramss = params.split(";");
			for (int i = 0; i < paramss.length; i++) {
				int m = paramss[i].indexOf("=");

				int n = paramss[i].length();
				if (m > 0) {
					map.put(paramss[i].substring(0, m),
							paramss[i].substring(m + 1, n));
				}
			}
		}

		return map;
	}

	public String getSubFunctionNo() {
		return subFunctionNo;
	}

	private TitleListViewTitle mListViewTitle;

	public TradeQuery getTradeQuery() {
		return tradeQuery;
	}

	/************** 下面是下拉刷新逻辑，包括上一页下一页 ******************/

	private TitleListView titleListView;
	/**
	 * Pages shown before the current one, most recent on top. Its size plus one is the current
	 * page number.
	 */
	private Stack<TradeQuery> tradeQueryList;
	/**
	 * Requests ask for one row more than this, so a 21st row in the response shows that another
	 * page exists.
	 */
	private short PAGE_SIZE = 20;
	private boolean mHasNextPage;
	/**
	 * Paging cursor taken from the last row of the current page and sent with the next request.
	 * While it is null, an empty string is sent.
	 */
	private String position_str;
	/**
	 * Stored by sendPaginationPacket and called again on each pull-up that has a next page.
	 */
	private PaginationCallback sendPacketCallback;

	/**
	 * Must run before the other paging methods, since they use the stack and list view set here.
	 */
	public void initPagination(TitleListView titleListView,
			OnItemMenuClickListener menuClickListener) {
		this.titleListView = titleListView;
		tradeQueryList = new Stack<TradeQuery>();
		if (titleListView != null) {
			titleListView.initPagination(listener2);
			if (menuClickListener != null)
				titleListView.setOnItemMenuClickListener(menuClickListener);
		}
	}

	public void sendPaginationPacket(PaginationCallback paginationCallback) {
		this.sendPacketCallback = paginationCallback;
		paginationCallback.sendPaginationPage();
	}

	/**
	 * Writes the page size plus one and the current cursor into the request; for example,
	 * request_num is "21".
	 */
	public void setPageIndex(TablePacket packet) {
		// 设置每一页的大小
		packet.setInfoByParam("request_num", String.valueOf(PAGE_SIZE + 1));
		// 设置翻页位置
		if (position_str != null) {
			packet.setInfoByParam("position_str", position_str);
		} else {
			packet.setInfoByParam("position_str", "");
		}
	}

	@SuppressWarnings("unchecked")
	public void dealPaginationData(INetworkEvent event) {
		byte[] dataset = event.getMessageBody();
		tradeQuery = new TradeQuery(dataset);
		pageFunctionId = event.getFunctionId();
		if (tradeQuery.getRowCount() > PAGE_SIZE) {
			tradeQuery.deleteRow(tradeQuery.getRowCount() - 1);
			mHasNextPage = true;
		} else {
			mHasNextPage = false;
		}

		// 过滤掉不可定投的产品
		if ("1-21-54-1".equals(activityId) && event.getFunctionId() == 7413) {
			// Walks backwards so that deleting a row does not shift rows still to be checked.
			for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
				tradeQuery.setIndex(i);
				String allow_flag = tradeQuery.getInfoByParam("aip_allow");
				if (allow_flag == null || "".equals(allow_flag)
						|| "0".equals(allow_flag)) {
					tradeQuery.deleteRow(i);
				}
			}
		}
		TitleListViewAdapter adapter = new TitleListViewAdapter(HsConfiguration
				.getInstance().getContext());
		List<TitleListViewItem> tmpItems = combineData(tradeQuery, pageFunctionId);
		// A null result (error, negative count or no columns) closes paging instead of showing a
		// list.
		if (tmpItems == null) {
			titleListView.closePagination();
		} else {
			adapter.setItems(tmpItems);
			adapter.setTitle(this.getTitle());
			titleListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			titleListView.getPullToRefreshListView().onRefreshComplete();
			if (tmpItems.size() != 0) {
				int currentPage = tradeQueryList.size() + 1;
			}
		}
	}

	/*** 翻页界面时异常处理 **/
	public void dealPaginationTimeoutOrError() {

		Tools.showToast("数据有误或超时");
		titleListView.getPullToRefreshListView().onRefreshComplete();

	}

	/**
	 * Pulling down shows the previous cached page without a request. Pulling up saves the current
	 * page and requests the next one through the callback.
	 */
	private PullToRefreshBase.OnRefreshListener2 listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				final PullToRefreshBase<ListView> refreshView) {

			synchronized (lock) {
				// An empty stack means the current page is the first one.
				if (tradeQueryList.size() <= 0) {
					Tools.showToast("已经第一页");
					refreshView.postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshView.onRefreshComplete();
						}
					}, 100);
					return;
				}
				// The popped page becomes current, and its last row sets the cursor, so a later
				// pull-up requests the page after it again.
				tradeQuery = tradeQueryList.pop();
				tradeQuery.setIndex(tradeQuery.getRowCount() - 1);
				position_str = tradeQuery.getInfoByParam("position_str");
				TitleListViewAdapter adapter = new TitleListViewAdapter(
						HsConfiguration.getInstance().getContext());
				adapter.setItems(combineData(tradeQuery, pageFunctionId));
				adapter.setTitle(getTitle());
				titleListView.setAdapter(adapter);
				Tools.showToast("第" + (tradeQueryList.size() + 1) + "页");
			}
			refreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshView.onRefreshComplete();
				}
			}, 100);
		}

		@Override
		public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
			synchronized (lock) {
				// No page has arrived yet, so there is nothing to advance from.
				if (tradeQuery == null) {
					refreshView.postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshView.onRefreshComplete();
						}
					}, 100);
					return;
				}
				tradeQuery.setIndex(tradeQuery.getRowCount() - 1);
				position_str = tradeQuery.getInfoByParam("position_str");
				if (!mHasNextPage) {
					Tools.showToast("当前最后一页");
					refreshView.postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshView.onRefreshComplete();
						}
					}, 500);
				} else {
					// Pushed before the request so that the page number counts it;
					// dealPaginationData then replaces tradeQuery with the new page.
					tradeQueryList.push(tradeQuery);
					sendPacketCallback.sendPaginationPage();
				}
			}
		}
	};

	public interface PaginationCallback {
		public void sendPaginationPage();
	}
}
