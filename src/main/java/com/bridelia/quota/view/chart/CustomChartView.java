/*
 * Composite quote panel that inflates the custom_chart layout and shows a header with name, code,
 * price, change, volume and update time. Four tabs switch between an MChartView and a KChartView
 * in day, week or month cycle. Header data arrives in two ways: through a StockMoReportServer
 * callback that delivers MoReportVO objects, and through UPDATE_REPORT broadcasts. A broadcast
 * either stops the server and applies prices from the intent, or restarts the server for the
 * current symbol. Call setSymbol and setActivity before the tabs are used, because tab clicks pass
 * curSymbol and the activity to the charts and the close icon finishes that activity.
 */
package com.bridelia.quota.view.chart;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelia.quota.activity.HorizontalChartActivity;
import com.bridelia.quota.data.MoReportVO;
import com.bridelia.quota.server.BaseRefreshServer;
import com.bridelia.quota.server.StockMoReportServer;
import com.bridelia.quota.util.RUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomChartView extends LinearLayout implements View.OnClickListener {

	private Context context;

	private ImageView ivSymbolClose;

	private TextView tvMChartView;
	private View mChartViewLine;
	private TextView tvKChartViewDay;
	private View kChartViewDayLine;
	private TextView tvKChartViewWeek;
	private View kChartViewWeekLine;
	private TextView tvKChartViewMonth;
	private View kChartViewMonthLine;
	private TextView tvSymbolName;
	private TextView tvSymbolCode;
	private TextView tvSymbolPrice;
	private TextView tvSymbolRaise;
	private TextView tvSymbolVolumn;
	private TextView tvSymbolTime;
	private KChartView kChartView;
	private MChartView mChartView;

	/**
	 * Empty until setSymbol is called. setSymbol and the broadcast path skip server calls while it
	 * is null or empty.
	 */
	private String curSymbol = "";

	private UpdateReportBroadcastReceiver broadcastReceiver;

	/**
	 * Action the receiver is registered for; senders must use the same string.
	 */
	public static String BROADCAST_UPDATE_REPORT = "UPDATE_REPORT";

	private HorizontalChartActivity customKChartActivity;

	private StockMoReportServer server;

	public CustomChartView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public CustomChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * The symbol is stored even when null or empty, but then nothing else happens. Otherwise the
	 * server starts reporting for it and the MChartView is shown and loaded. Tab highlight states
	 * are not changed here.
	 */
	public void setSymbol(String symbol) {
		curSymbol = symbol;
		if (curSymbol == null || "".equals(curSymbol))
			return;
		server.setSymbol(curSymbol);
		kChartView.setVisibility(View.GONE);
		mChartView.setVisibility(View.VISIBLE);
		mChartView.setSymbol(curSymbol);
	}

	public void setActivity(HorizontalChartActivity activity) {
		customKChartActivity = activity;
	}

	private void init() {
		// Views must be looked up first, because initFunction attaches click listeners to them.
		initView();
		initFunction();
	}

	private void initView() {
		// The layout and ids are resolved by name through RUtil at runtime, and the inflated
		// layout is attached to this view as its children.
		View view = LayoutInflater.from(context).inflate(RUtil.getLayout(this.context, "custom_chart"), this, true);
		kChartView = (KChartView) view.findViewById(RUtil.getViewId(context, "kchart"));
		mChartView = (MChartView) view.findViewById(RUtil.getViewId(context, "mchart"));
		tvMChartView = (TextView) view.findViewById(RUtil.getViewId(context, "tv_mchart"));
		mChartViewLine = view.findViewById(RUtil.getViewId(context, "tv_mchart_line"));
		tvKChartViewDay = (TextView) view.findViewById(RUtil.getViewId(context, "tv_kchart_day"));
		kChartViewDayLine = view.findViewById(RUtil.getViewId(context, "tv_kchart_day_line"));
		tvKChartViewWeek = (TextView) view.findViewById(RUtil.getViewId(context, "tv_kchart_week"));
		kChartViewWeekLine = view.findViewById(RUtil.getViewId(context, "tv_kchart_week_line"));
		tvKChartViewMonth = (TextView) view.findViewById(RUtil.getViewId(context, "tv_kchart_month"));
		kChartViewMonthLine = view.findViewById(RUtil.getViewId(context, "tv_kchart_month_line"));
		tvSymbolName = (TextView) view.findViewById(RUtil.getViewId(context, "tv_symbol_name"));
		tvSymbolCode = (TextView) view.findViewById(RUtil.getViewId(context, "tv_symbol_code"));
		tvSymbolPrice = (TextView) view.findViewById(RUtil.getViewId(context, "tv_symbol_price"));
		tvSymbolRaise = (TextView) view.findViewById(RUtil.getViewId(context, "tv_symbol_raise"));
		tvSymbolVolumn = (TextView) view.findViewById(RUtil.getViewId(context, "tv_symbol_volumn"));
		tvSymbolTime = (TextView) view.findViewById(RUtil.getViewId(context, "tv_symbol_time"));
		ivSymbolClose = (ImageView) view.findViewById(RUtil.getViewId(context, "iv_symbol_close"));
	}

	private void initFunction() {
		initOnClickListener();
		// One server is created per view; its callback ignores null data.
		server = new StockMoReportServer(new BaseRefreshServer.IServerDataBack<MoReportVO>() {
			@Override
			public void serverDataBack(MoReportVO data) {
				if (data != null) {
					handleReportVO(data);
				}
			}

			private void handleReportVO(MoReportVO data) {
				// The K chart receives every report, whichever chart is currently visible.
				kChartView.setReportVO(data);
				tvSymbolName.setText(data.name);
				// The code shown is the part after the last underscore, so 'sh_600000' shows
				// '(600000)'. With no underscore, lastIndexOf gives -1 and the whole symbol is
				// shown.
				tvSymbolCode.setText("(" + data.symbol.substring(data.symbol.lastIndexOf("_") + 1) + ")");
				DecimalFormat df = new DecimalFormat("0.00");
				DecimalFormat df2 = new DecimalFormat("0.0");
				// A close price that rounds to 0.00, such as 0.004, is handled as a suspended or
				// closed market rather than normal trading.
				if (!"0.00".equals(df.format(data.close))) {
					// 数据正常
					handleNormal(df, data.close, data.raise, data.change);
				} else {
					// 停牌或者收盘
					handleSuspendOrClose(data, df2);
				}
				setVolumeText(data.volume, df2);
				// 更新行情时间
				SimpleDateFormat df3 = new SimpleDateFormat("HH:mm");
				// The time shown is the device clock when the report arrived, not a time carried
				// in the data.
				String dateStamp = df3.format(new Date());
				tvSymbolTime.setText(dateStamp);
			}
		});
	}

	private void initOnClickListener() {
		tvMChartView.setOnClickListener(this);
		tvKChartViewDay.setOnClickListener(this);
		tvKChartViewWeek.setOnClickListener(this);
		tvKChartViewMonth.setOnClickListener(this);
		ivSymbolClose.setOnClickListener(this);
	}

	/**
	 * underline is the line under the tab and label is the tab label.
	 */
	private void setButtonState(View underline, TextView label, boolean isSelect) {
		// A selected tab shows its underline and the selected colors. An unselected tab hides its
		// underline with GONE, so the underline takes no space.
		if (isSelect) {
			underline.setVisibility(View.VISIBLE);
			label.setBackgroundColor(RUtil.getColor(context, "kchart_button_select_bg"));
			label.setTextColor(RUtil.getColor(context, "kchart_button_line"));
		} else {
			underline.setVisibility(View.GONE);
			label.setBackgroundColor(RUtil.getColor(context, "kchart_button_bg"));
			label.setTextColor(RUtil.getColor(context, "kchart_button_textColor"));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only when this view is inflated from XML. A view built in code
		// therefore registers no receiver, and broadcastReceiver stays null.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BROADCAST_UPDATE_REPORT);
		broadcastReceiver = new UpdateReportBroadcastReceiver();
		// From API 33 the receiver is registered as not exported, so only this app's broadcasts
		// reach it; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(broadcastReceiver, intentFilter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.i("CustomKChartView", "onDetachedFromWindow");
		// The null check skips unregistering when nothing was registered. Clearing the field makes
		// a later detach do nothing.
		if (broadcastReceiver != null) {
			context.unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}
	}

	private void setVolumeText(long volume, DecimalFormat df2) {
		// A volume of 10000 or more is shown in units of ten thousand with one decimal, so 123456
		// becomes 12.3. A smaller volume is shown whole, such as 9999.
		double volume2 = volume / 10000.0;
		if (volume >= 10000) {
			tvSymbolVolumn.setText("成交：" + df2.format(volume2) + "万手");
		} else {
			tvSymbolVolumn.setText("成交：" + volume + "手");
		}
	};

	private void setPriceAndRaiseColor(int color) {
		tvSymbolPrice.setTextColor(color);
		tvSymbolRaise.setTextColor(color);
	}

	private void handleNormal(DecimalFormat df, float close, String raise, String change) {
		tvSymbolPrice.setText(df.format(close));
		tvSymbolRaise.setText(raise + "%");
		
		// Color follows the sign in raise. With '+', the text of change after its first '+'
		// decides: exactly 0.00 gives the normal color, anything else the rise color, so '+0.00'
		// is normal. With '-', the fall color is used. With neither sign, the previous colors
		// stay.
		if (raise.contains("+")) {
			String zd = change.substring(change.indexOf("+") + 1);
			if (!"0.00".equals(zd)) {
				setPriceAndRaiseColor(RUtil.getColor(context, "kchart_rise_font"));
			} else {
				setPriceAndRaiseColor(RUtil.getColor(context, "kchart_normal_font"));
			}
		} else if (raise.contains("-")) {
			setPriceAndRaiseColor(RUtil.getColor(context, "kchart_fall_font"));
		}
	}

	private void handleSuspendOrClose(MoReportVO data, DecimalFormat df) {
		// Equal buy and sell prices of 0.00 mean suspended: the last close is shown with one
		// decimal, the change shows 0.0%, and colors are kept. Equal nonzero prices mean closed:
		// the buy price and speZf are shown and colored by the sign of speZf. Unequal prices
		// change nothing.
		if (data.buyPrice.equals(data.sellPrice) && data.buyPrice.equals("0.00")) {
			// 停牌
			tvSymbolPrice.setText(df.format(data.lastClose));
			tvSymbolRaise.setText("0.0%");
		} else if (data.buyPrice.equals(data.sellPrice) && !data.buyPrice.equals("0.00")) {
			// 收盘
			tvSymbolPrice.setText(data.buyPrice);
			tvSymbolRaise.setText(data.speZf + "%");
			if (data.speZf.contains("-")) {
				setPriceAndRaiseColor(RUtil.getColor(context, "kchart_fall_font"));
			} else if (data.speZf.equals("0.00")) {
				setPriceAndRaiseColor(RUtil.getColor(context, "kchart_normal_font"));
			} else {
				setPriceAndRaiseColor(RUtil.getColor(context, "kchart_rise_font"));
			}
		}
	}

	private void setChartViewState(int kchartState, int mchartState) {
		kChartView.setVisibility(kchartState);
		mChartView.setVisibility(mchartState);
	}

	/**
	 * Each tab handler shows one chart, selects its own tab and deselects the other three, then
	 * loads curSymbol. The K-line handlers also pass their cycle and the host activity.
	 */
	private void handleClickKChartMonth() {
		setChartViewState(View.VISIBLE, View.GONE);
		setButtonState(kChartViewMonthLine, tvKChartViewMonth, true);
		setButtonState(mChartViewLine, tvMChartView, false);
		setButtonState(kChartViewDayLine, tvKChartViewDay, false);
		setButtonState(kChartViewWeekLine, tvKChartViewWeek, false);
		kChartView.setSymbol(curSymbol, KChartView.KCycle.MONTH, customKChartActivity);
	}

	private void handleClickKChartWeek() {
		setChartViewState(View.VISIBLE, View.GONE);
		setButtonState(kChartViewWeekLine, tvKChartViewWeek, true);
		setButtonState(mChartViewLine, tvMChartView, false);
		setButtonState(kChartViewDayLine, tvKChartViewDay, false);
		setButtonState(kChartViewMonthLine, tvKChartViewMonth, false);
		kChartView.setSymbol(curSymbol, KChartView.KCycle.WEEK, customKChartActivity);
	}

	private void handleClickKChartDay() {
		setChartViewState(View.VISIBLE, View.GONE);
		setButtonState(kChartViewDayLine, tvKChartViewDay, true);
		setButtonState(mChartViewLine, tvMChartView, false);
		setButtonState(kChartViewWeekLine, tvKChartViewWeek, false);
		setButtonState(kChartViewMonthLine, tvKChartViewMonth, false);
		kChartView.setSymbol(curSymbol, KChartView.KCycle.DAY, customKChartActivity);
	}

	private void handleClickMChart() {
		setChartViewState(View.GONE, View.VISIBLE);
		setButtonState(mChartViewLine, tvMChartView, true);
		setButtonState(kChartViewDayLine, tvKChartViewDay, false);
		setButtonState(kChartViewWeekLine, tvKChartViewWeek, false);
		setButtonState(kChartViewMonthLine, tvKChartViewMonth, false);
		mChartView.setSymbol(curSymbol);
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on every click, matching the lookups in initView.
		int id = v.getId();
		if (id == RUtil.getViewId(context, "tv_mchart")) {
			handleClickMChart();
		} else if (id == RUtil.getViewId(context, "tv_kchart_day")) {
			handleClickKChartDay();
		} else if (id == RUtil.getViewId(context, "tv_kchart_week")) {
			handleClickKChartWeek();
		} else if (id == RUtil.getViewId(context, "tv_kchart_month")) {
			handleClickKChartMonth();
		} else if (id == RUtil.getViewId(context, "iv_symbol_close")) {
			// The close icon finishes the activity that was passed to setActivity.
			customKChartActivity.finish();
		}
	}

	public class UpdateReportBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(BROADCAST_UPDATE_REPORT)) {
				// A missing extra counts as true, so an UPDATE_REPORT broadcast without it stops
				// refreshing.
				boolean stopRefresh = intent.getBooleanExtra("close_refresh_report", true);
				if (stopRefresh) {
					server.close();
					// 停止行情刷新
					updateView(intent);
				} else {
					if (curSymbol == null || "".equals(curSymbol))
						return;
					// A false value restarts reporting for the stored symbol through setSymbolTwo,
					// unless no symbol is set.
					server.setSymbolTwo(curSymbol);
				}
			}
		}

		private void updateView(Intent intent) {
			DecimalFormat df = new DecimalFormat("0.00");
			DecimalFormat df2 = new DecimalFormat("0.0");
			// Missing extras fall back to 0. A price that formats as 0.00 skips the price, change
			// and color update, but the volume is always rewritten.
			float close = intent.getFloatExtra("newPrice", 0f);
			long volumn = intent.getLongExtra("volume", 0);
			String raise = intent.getStringExtra("raise");
			String change = intent.getStringExtra("change");
			float lastClose = intent.getFloatExtra("lastClose", 0f);
			if (!"0.00".equals(df.format(close))) {
				// 数据正常
				handleNormal(df, close, raise, change);
			}
			setVolumeText(volumn, df2);
		}
	}
}
