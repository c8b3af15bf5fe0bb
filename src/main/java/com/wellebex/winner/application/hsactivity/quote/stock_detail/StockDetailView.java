/*
 * Builds a stock detail panel with a tab strip that switches between an intraday trend layout and
 * a K-line chart at day, week, month or minute periods, plus a detail view whose layout depends on
 * the security's code type. init stores the stock and header view, then initView builds the detail
 * view, inflates the trend layout, creates or reuses the K-line view, fills the tab labels and
 * builds the tab strip. Quote packets that arrive later through the set…Packet methods go to
 * whichever child views were found, and each method returns early while curStock is unset. Tapping
 * the trend or K-line view opens a landscape activity, passing landType, the label of the current
 * period.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailDownView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineModel;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.main.view.FenshiMainView;
import com.wellebex.winner.application.hsactivity.quote.main.view.StockDetailLandscapeActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.MainActivity;
import com.bridelia.event.R;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class StockDetailView extends LinearLayout {

	/**
	 * Inflated in initView from the stock_detail_view layout and holds the trend view and the
	 * five-price panel; this is the view shown for the first tab.
	 */
	private LinearLayout fenShiLayout;

	private MyTabView tabView;

	private KlineViewMain kline;

	/**
	 * String resource id of the period on screen; when initView reuses an existing K-line view it
	 * passes this value to changeCode.
	 */
	private int currentId;

	/**
	 * Filled by initView with four labels; labels 0 to 3 match listener tab indexes 1 to 4, and
	 * landType copies the label of the chosen tab.
	 */
	private String[] tabNames;

	/**
	 * Tab label that opened the minute-period popup; the popup overwrites its text with the chosen
	 * period, and any fixed tab puts back "更多" and clears this field.
	 */
	private TextView moreView;

	/**
	 * Created on the first showPopWindow call and reused on every later call.
	 */
	private PopupWindow popupWindow;

	/**
	 * Detail view built by createColligateView; stays null if curStock was null at that point, and
	 * showDetailWindow then has nothing to show.
	 */
	private View colligateView;

	/**
	 * Category codes returned by judgeCodeType to choose the detail layout; the strait code is 7,
	 * not the next number in the sequence.
	 */
	private final byte CODETYPE_STOCK = 0; // 股票

	private final byte CODETYPE_INDEX = 1; // 指数

	private final byte CODETYPE_FUTURES = 2; // 期货

	private final byte CODETYPE_OPTION = 3; // 期权

	private final byte CODETYPE_STRAIT = 7;

	private ColligateHeadView headView;

	private FivePriceInfoView colligate_detailRightView_fivePrice;

	/**
	 * Found inside colligateView by id; stays null when the inflated layout lacks that id, so
	 * every packet setter checks it first.
	 */
	private ColligateComponent colligate_detailDownView;

	private ColligateComponent colligate_detailRightView;

	private FenshiMainView fenShiMainViewTrend;

	private FenshiView trend_fenshi;

	private FenshiMainView trend_mainView;

	private KlineViewMain kline_mainView;

	private int hand = 0;

	private List<LineCharDataVO.TradeListBean> tradeList;

	/**
	 * Label sent to the landscape activity; it holds a tab label, a minute label such as "5分", or
	 * "" after the 1-minute choice.
	 */
	private String landType = "";

	private PopupWindow detailWindow;

	public StockDetailView(Context context) {
		super(context);
	}

	public StockDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Tab indexes start at 1: 1 trend, 2 day, 3 week, 4 month or "more" depending on the label, 5
	 * the last tab, which opens the minute popup. Each fixed period shows the loading view, sets
	 * the period, shows the chart, and resets the "more" label so it reads "更多" again.
	 */
	MyTabView.OnTabViewSelectedListener onTabViewSelectedListener = new MyTabView.OnTabViewSelectedListener() {
		@Override
		public void onTabViewSelected(int index) {

			switch (index) {
			case 1:
				tabView.showLoadingView();
				// dayK in the shared KlineModel instance is true only for the day tab; other tabs
				// clear it, so the model knows whether the day period is active.
				KlineModel.instance().dayK = false;
				currentId = R.string.mt_FenShi;
				tabView.showView(fenShiLayout);
				if (moreView != null) {
					moreView.setText("更多");
					moreView = null;
				}
				landType = tabNames[0];

				StatService.trackCustomEvent(getContext(), "stock_detail_fenshi", "fenshi_click");
				break;
			case 2:
				tabView.showLoadingView();
				KlineModel.instance().dayK = true;
				kline.updateKlinePeriod(R.string.PeriodDay);
				currentId = R.string.PeriodDay;
				tabView.showView(kline);
				if (moreView != null) {
					moreView.setText("更多");
					moreView = null;
				}
				landType = tabNames[1];
				StatService.trackCustomEvent(getContext(), "stock_detail_k_day", "k_day_click");
				break;
			case 3:
				tabView.showLoadingView();
				KlineModel.instance().dayK = false;
				kline.updateKlinePeriod(R.string.PeriodWeek);
				currentId = R.string.PeriodWeek;
				tabView.showView(kline);
				if (moreView != null) {
					moreView.setText("更多");
					moreView = null;
				}
				landType = tabNames[2];
				StatService.trackCustomEvent(getContext(), "stock_detail_k_week", "k_week_click");
				break;
			case 4:
				KlineModel.instance().dayK = false;
				// The fourth tab can carry either the month label or the "more" label, so the
				// action depends on its current text; get(3) needs at least four tabs.
				TextView textView4 = tabView.GetTabView().get(3);
				if (moreView != null) {
					moreView.setText("更多");
					moreView = null;
				}
				if (textView4.getText().equals(getContext().getResources().getString(R.string.PeriodMonth))) {
					tabView.showLoadingView();
					kline.updateKlinePeriod(R.string.PeriodMonth);
					currentId = R.string.PeriodMonth;
					tabView.showView(kline);
					landType = tabNames[3];
					StatService.trackCustomEvent(getContext(), "stock_detail_k_month", "k_month_click");
				} else if (textView4.getText().equals(getContext().getResources().getString(R.string.mt_GengDuo))) {
					moreView = textView4;
					showPopWindow(moreView);
				}
				break;
			case 5:
				// The last tab in the list always opens the minute-period popup.
				moreView = tabView.GetTabView().get(tabView.GetTabView().size() - 1);
				showPopWindow(moreView);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The first call builds the tab strip, attaches the listener and adds it to this layout; later
	 * calls only reset it. In both cases the trend layout is shown and landType returns to the
	 * first label. tabNames must be filled before this runs, which initView does just before
	 * calling it.
	 */
	public void createTabView() {
		if (tabView == null) {
			tabView = new MyTabView(getContext());
			LinearLayout.LayoutParams tabparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tabView.setLayoutParams(tabparam);
			tabView.showLoadingView();
			tabView.setOnTabSelectedListener(onTabViewSelectedListener);
			tabView.setTabs(tabNames, 16, 35, MyTabView.TabType.NORMAL, 0);
			tabView.showLoadingView();
			currentId = R.string.mt_FenShi;
			addView(tabView);
		} else {
			tabView.reSet();
		}
		landType = tabNames[0];
		tabView.showView(fenShiLayout);
	}

	/**
	 * Shows the minute-period menu 10 pixels below the anchor view; the window, its five entries
	 * and their click listeners are built only once.
	 */
	private void showPopWindow(View parent) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(parent, 0, 10);
			return;
		}
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.colligate_more_pop_window, null);

		TextView textView1 = (TextView) convertView.findViewById(R.id.colligate_1_minu);
		TextView textView2 = (TextView) convertView.findViewById(R.id.colligate_5_minu);
		TextView textView3 = (TextView) convertView.findViewById(R.id.colligate_15_minu);
		TextView textView4 = (TextView) convertView.findViewById(R.id.colligate_30_minu);
		TextView textView5 = (TextView) convertView.findViewById(R.id.colligate_60_minu);

		textView1.setOnClickListener(new popWindowClickListener());
		textView2.setOnClickListener(new popWindowClickListener());
		textView3.setOnClickListener(new popWindowClickListener());
		textView4.setOnClickListener(new popWindowClickListener());
		textView5.setOnClickListener(new popWindowClickListener());

		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(convertView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		// A background drawable is what lets touches outside the window dismiss it on older
		// Android releases.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.showAsDropDown(parent, 0, 10);
	}

	/**
	 * Closes the popup, then switches the K-line view to the chosen minute period and writes that
	 * label onto moreView. moreView must already be set, which the tab listener does before it
	 * opens the popup.
	 */
	class popWindowClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View view) {
			popupWindow.dismiss();
			switch (view.getId()) {
			case R.id.colligate_1_minu:
				tabView.showLoadingView();
				kline.updateKlinePeriod(R.string.Period1Minute);
				currentId = R.string.Period1Minute;
				moreView.setText("1分");
				tabView.showView(kline);
				landType = "";
				break;
			case R.id.colligate_5_minu:
				tabView.showLoadingView();
				kline.updateKlinePeriod(R.string.Period5Minute);
				currentId = R.string.Period5Minute;
				moreView.setText("5分");
				tabView.showView(kline);
				landType = "5分";
				break;
			case R.id.colligate_15_minu:
				tabView.showLoadingView();
				kline.updateKlinePeriod(R.string.Period15Minute);
				currentId = R.string.Period15Minute;
				moreView.setText("15分");
				tabView.showView(kline);
				landType = "15分";
				break;
			case R.id.colligate_30_minu:
				tabView.showLoadingView();
				kline.updateKlinePeriod(R.string.Period30Minute);
				currentId = R.string.Period30Minute;
				moreView.setText("30分");
				landType = "30分";
				tabView.showView(kline);
				break;
			case R.id.colligate_60_minu:
				tabView.showLoadingView();
				kline.updateKlinePeriod(R.string.Period60Minute);
				currentId = R.string.Period60Minute;
				moreView.setText("60分");
				landType = "60分";
				tabView.showView(kline);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Must be called before any packet arrives: every setter returns early while curStock is null,
	 * and initView reads the stock's code type directly.
	 */
	public void init(Stock stock, ColligateHeadView headView) {
		this.curStock = stock;
		this.headView = headView;
		initView();
	}

	/**
	 * Trend packets go to the detail views and the five-price panel, then to the trend view
	 * according to their subtype; other subtypes only trigger a redraw. Posting the redraw puts it
	 * on this view's message queue so it runs after the data is set.
	 */
	public void setQuoteTrendPacket(QuoteTrendAbstractPacket packet) {
		if (curStock == null)
			return;
		if (colligate_detailDownView != null)
			colligate_detailDownView.setRealTimeData(curStock, packet);
		if (colligate_detailRightView_fivePrice != null) {
			colligate_detailRightView_fivePrice.setRealTimeData(curStock, packet);
			colligate_detailRightView_fivePrice.postInvalidate();
		}
		if (colligate_detailRightView != null)
			colligate_detailRightView.setRealTimeData(curStock, packet);

		if (trend_mainView != null) {
			trend_mainView.setCurrentCodeInfo(curStock.getCodeInfo());
		}
		if (trend_fenshi != null) {
			trend_fenshi.setStock(curStock);
			if (packet instanceof QuoteTrendPacket)
				trend_fenshi.setGeneralTrendData((QuoteTrendPacket) packet, curStock.getCodeInfo());
			else if (packet instanceof QuoteLeadTrendPacket)
				trend_fenshi.setLeadTrendData((QuoteLeadTrendPacket) packet, curStock.getCodeInfo());

			post(new Runnable() {

				@Override
				public void run() {
					trend_fenshi.postInvalidate();
				}
			});
		}

	}

	/**
	 * Real-time packets refresh the detail views and the five-price panel, and let the K-line view
	 * update its latest bar.
	 */
	public void setQuoteRealTimePacket(QuoteRealTimePacket packet) {
		if (curStock == null)
			return;
		if (colligate_detailDownView != null)
			colligate_detailDownView.setRealTimeData(curStock, packet);
		if (colligate_detailRightView_fivePrice != null)
			colligate_detailRightView_fivePrice.setRealTimeData(curStock, packet);
		if (colligate_detailRightView != null)
			colligate_detailRightView.setRealTimeData(curStock, packet);
		if (kline_mainView != null)
			kline_mainView.setQuoteRealTimePacket(packet);
	}

	/**
	 * Auto-push data is used only by the trend view; a null packet is ignored.
	 */
	public void setAutoData(QuoteRtdAutoPacket quoteantodata) {
		if (curStock == null || quoteantodata == null)
			return;

		if (trend_fenshi != null) {
			trend_fenshi.setAutoData(quoteantodata, curStock.getCodeInfo());

		}

	}

	/**
	 * Index field data goes only to a detail view that is a ColligateIndexDetailDownView; any
	 * other detail view ignores it.
	 */
	public void setStockIndexPacket(QuoteFieldsPacket packet) {
		if (curStock == null || packet == null)
			return;

		if (colligate_detailDownView != null && colligate_detailDownView instanceof ColligateIndexDetailDownView) {
			((ColligateIndexDetailDownView) colligate_detailDownView).setFiledData(curStock, packet);
		}
	}

	/**
	 * Field packets go to both detail views and the K-line view; a null packet is ignored.
	 */
	public void setQuoteFieldPacket(QuoteFieldsPacket packet) {
		if (curStock == null || packet == null)
			return;

		if (colligate_detailDownView != null)
			colligate_detailDownView.setFiledData(curStock, packet);
		if (colligate_detailRightView != null)
			colligate_detailRightView.setFiledData(curStock, packet);
		if (kline_mainView != null)
			kline_mainView.setQuoteFieldsPacket(packet);

	}

	/**
	 * Logs a click event for the day, week or month label, then starts the landscape activity with
	 * the stock and landType. Because both extras use the key "stock_detail_landscape_type", the
	 * later putExtra replaces the earlier one. dayK is set to true before the activity starts.
	 */
	private void forwardLandscape() {
		if (curStock != null) {
			if ("日K".equals(landType)) {
				StatService.trackCustomEvent(getContext(), "stock_detail_k_day_click",
						"stock_detail_k_day_click");
			} else if ("周K".equals(landType)) {
				StatService.trackCustomEvent(getContext(), "stock_detail_k_week_click",
						"stock_detail_k_week_click");
			} else if ("月K".equals(landType)) {

				StatService.trackCustomEvent(getContext(), "stock_detail_k_month_click",
						"stock_detail_k_month_click");
			}
			Intent intent = new Intent(getContext(), StockDetailLandscapeActivity.class);
			intent.putExtra("stock_key", curStock);
			intent.putExtra("stock_detail_landscape_type", 1);
			intent.putExtra("quote_stock_time", "");
			intent.putExtra("stock_detail_landscape_type", landType);
			KlineModel.instance().dayK = true;
			getContext().startActivity(intent);
		}
	}

	/**
	 * Close button handler for the full-screen detail window; it does nothing if that window was
	 * never created.
	 */
	View.OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (detailWindow != null)
				detailWindow.dismiss();
		}
	};

	/**
	 * Creates a new full-screen window around colligateView on every call, using a translucent
	 * black background with alpha 0x55. It needs colligateView to be non-null and headView to be
	 * attached so it can be used as the anchor.
	 */
	public void showDetailWindow() {
		ImageView closeImage = (ImageView) colligateView.findViewById(R.id.close_detail_window);
		detailWindow = new PopupWindow(colligateView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		detailWindow.setFocusable(true);
		detailWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
		detailWindow.setOutsideTouchable(true);
		detailWindow.showAtLocation(headView, Gravity.CENTER, MainActivity.screenWidth / 2, 0);
		closeImage.setOnClickListener(onClickListener);
	}

	public View getFenShiLayout() {
		return fenShiLayout;
	}

	/**
	 * Builds the detail view first so the detail fields exist before packets arrive, then the
	 * trend layout and its views. The five-price panel is hidden for index and HK code types. The
	 * K-line view is created only once: flag marks a new view, and a reused view receives
	 * changeCode(currentId) instead. Tab labels are built last because createTabView reads them.
	 */
	private void initView() {
		colligateView = createColligateView();
		fenShiLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.stock_detail_view, null);
		fenShiMainViewTrend = (FenshiMainView) fenShiLayout.findViewById(R.id.fen_shi_main_view);
		fenShiMainViewTrend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StatService.trackCustomEvent(getContext(), "stock_detail_fenshi_click",
						"stock_detail_fenshi_click");
				forwardLandscape();
			}
		});
		initTrendMainView(fenShiMainViewTrend);
		colligate_detailRightView_fivePrice = (FivePriceInfoView) fenShiLayout.findViewById(R.id.five_price_info_view);
		if (Tool.isIndex(curStock.getCodeType()) || Tool.isHK(curStock.getCodeType()))
			colligate_detailRightView_fivePrice.setVisibility(View.GONE);
		colligate_detailRightView_fivePrice.setPriceSelectedListener(new FivePriceInfoView.OnPriceSelected() {
			@Override
			public void onSelected(String price, int flag) {
				StatService.trackCustomEvent(getContext(), "stock_detail_fenshi_click",
						"stock_detail_fenshi_click");
				forwardLandscape();
			}
		});
		// Clears any "more" label reference left from an earlier init so that a popup choice
		// cannot write into a tab that no longer exists.
		if (moreView != null)
			moreView = null;
		boolean flag = false;
		if (kline == null) {
			kline = new KlineViewMain(getContext());
			kline.setBackgroundColor(getResources().getColor(R.color.white_list_bg));
			flag = true;

		}
		initKlineMainView(kline);
		kline.initView(false);
		kline.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				forwardLandscape();
			}
		});
		if (!flag)
			kline.changeCode(currentId);
		List<String> tabList = new ArrayList<>();
		tabList.add(getContext().getResources().getString(R.string.mt_FenShi));
		tabList.add(getContext().getResources().getString(R.string.PeriodDay));
		tabList.add(getContext().getResources().getString(R.string.PeriodWeek));
		tabList.add(getContext().getResources().getString(R.string.PeriodMonth));

		this.tabNames = new String[tabList.size()];
		for (int i = 0; i < tabList.size(); i++) {
			this.tabNames[i] = tabList.get(i);
		}

		createTabView();
	}

	/**
	 * Passes the stock to the trend view and keeps the trend and inner intraday view references
	 * that setQuoteTrendPacket and setAutoData use.
	 */
	private void initTrendMainView(FenshiMainView trendMain) {
		if (trendMain == null || curStock == null)
			return;
		trendMain.initView(getContext(), false);
		FenshiView trend_fenshi = (FenshiView) trendMain.findViewById(R.id.fenshi_view);
		trend_fenshi.setStock(curStock);
		trendMain.setCurrentCodeInfo(curStock.getCodeInfo());
		this.trend_mainView = trendMain;
		this.trend_fenshi = trend_fenshi;

	}

	/**
	 * Keeps the K-line view reference used by the real-time and field packet setters once it has
	 * the stock.
	 */
	private void initKlineMainView(KlineViewMain main) {
		if (main == null || curStock == null)
			return;
		main.setCurStock(curStock);
		this.kline_mainView = main;
	}

	/**
	 * Chooses a layout by category: HK stocks get the HK dialog layout, strait codes share the
	 * futures layout, and unknown categories fall back to the stock layout. initColligateView then
	 * locates the detail field.
	 */
	private View createColligateView() {
		if (curStock == null)
			return null;
		byte codeType = judgeCodeType(curStock);
		View colligateView = null;
		switch (codeType) {
		case CODETYPE_STOCK:
			if (Tool.isHK(curStock.getCodeType())) {
				colligateView = inflate(getContext(), R.layout.quote_colligate_hk_stock_main_dialog_view, null);
			} else
				colligateView = inflate(getContext(), R.layout.quote_colligate_stock_main_view, null);
			break;
		case CODETYPE_INDEX:
			colligateView = inflate(getContext(), R.layout.quote_colligate_index_main_view, null);
			break;
		case CODETYPE_FUTURES:
			colligateView = inflate(getContext(), R.layout.quote_colligate_future_main_view, null);
			break;
		case CODETYPE_OPTION:
			colligateView = inflate(getContext(), R.layout.quote_colligate_option_main_view, null);
			break;
		case CODETYPE_STRAIT:
			colligateView = inflate(getContext(), R.layout.quote_colligate_future_main_view, null);
			break;
		default:
			colligateView = inflate(getContext(), R.layout.quote_colligate_stock_main_view, null);
			break;
		}
		initColligateView(colligateView, codeType);
		return colligateView;
	}

	private void initColligateView(View colligateView, byte codeType) {

		if (colligateView == null)
			return;
		// For code type 9729 the detail field is looked up under the _hksh id; all other code
		// types use the plain id.
		if (curStock.getCodeType() == 9729)
			colligate_detailDownView = (ColligateComponent) colligateView
					.findViewById(R.id.quote_colligate_detail_view_hksh);
		else
			colligate_detailDownView = (ColligateComponent) colligateView
					.findViewById(R.id.quote_colligate_detail_view);

		// The detail field is made visible only if the lookup found a view.
		if (colligate_detailDownView != null) {
			if (colligate_detailDownView instanceof View) {
				((View) colligate_detailDownView).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reads curStock, not the stock argument. The checks run in order, so an index match wins
	 * first and an HK index maps to the stock layout; anything unmatched counts as a stock.
	 */
	private byte judgeCodeType(Stock stock) {
		byte codeType = CODETYPE_STOCK;
		if (Tool.isIndex(curStock.getCodeType())) {
			codeType = CODETYPE_INDEX;
		} else if (Tool.isHKIndex(curStock.getCodeType())) {
			codeType = CODETYPE_STOCK;
		} else if (Tool.isFutures(curStock.getCodeType())) {
			codeType = CODETYPE_FUTURES;
		} else if (Tool.isStockOption(curStock.getCodeType())) {
			codeType = CODETYPE_OPTION;
		} else if (Tool.isStrait(curStock.getCodeType())) {
			codeType = CODETYPE_STRAIT;
		}
		return codeType;
	}

	/**
	 * The stock-information "more" id opens the information screen for the current stock.
	 */
	private View.OnClickListener onClickList = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.TV_stock_information_more:
				ForwardUtils.openStockInformationActivity(getContext(), curStock);
				break;
			case 0:
				if (curStock.getCodeType() != 0x2601)
					ForwardUtils.openChengjiaomingxiActivity(getContext(), curStock);
				break;
			}
		}

	};

	public void setHand(int hand) {
		this.hand = hand;
	}

	public void setTradeList(List<LineCharDataVO.TradeListBean> list) {
		this.tradeList = list;
	}

	private Stock curStock;

	/**
	 * Handles network replies: for function id 1539 a QuoteLimitTickPacket is built from the
	 * message body, and every other id or message object is ignored.
	 */
	public Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent networkEvent = (INetworkEvent) msg.obj;
				switch (networkEvent.getFunctionId()) {
				case 1539:
					new QuoteLimitTickPacket(networkEvent.getMessageBody());
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void errorResult() {
		}
	};

}
