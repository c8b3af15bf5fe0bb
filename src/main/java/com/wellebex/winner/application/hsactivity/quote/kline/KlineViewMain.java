/*
 * Shows a stock's K-line chart: it builds period toggle buttons, sends quote requests for K-line
 * bars and XR (复权) data, and passes each decoded reply to the child KlineView. A period click or a
 * history scroll calls requestKlinePacket, which bundles the requests into one combo packet sent
 * with the shared handler. The handler decodes each reply by function id and feeds it back through
 * setQuoteKlinePacket, setXRData and doXR. The fields period, xrPo, datePo and isHistroyKline are
 * set when a request is made and read again when its reply arrives. initView must run before any
 * data or period call, because klineView stays null until then.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.kline.ReqDataRange;
import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRangDayKLinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.data.LineCharDataVO;
import com.wellebex.winner.application.hsactivity.base.hsinterface.KlineHistroyListener;
import com.wellebex.winner.application.hsactivity.quote.main.view.ColligateLandscapeChartView;
import com.wellebex.winner.application.hsactivity.quote.main.view.QuoteDataUpdateListener;
import com.wellebex.winner.application.hsactivity.quote.main.view.QuoteObjectStockView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.Calendar;
import java.util.List;

/**
 * Call order is the constructor, then initView, then setCurStock, before any request; data setters
 * are ignored while the stock or chart view is missing.
 */
public class KlineViewMain extends LinearLayout {

	
	/**
	 * Number of bars requested per page in portrait; KLINE_LADN_SIZE is the count used in
	 * landscape.
	 */
	private final short KLINE_SIZE = 90;
	private final short KLINE_LADN_SIZE = 240;
	private final short SAR_KLINE_SIZE = 10000;

	/**
	 * Period code sent in requests; 16 is the code updateKlinePeriod assigns for the day button,
	 * so the chart opens on daily bars.
	 */
	private short period = 16;
	private int startPos = 0;
	private boolean needRequest = true;
	/**
	 * Set by requestKlinePacket when begin > 0 and read when the reply is handed to
	 * klineView.setData, so it tells the view whether the bars are an older page.
	 */
	private boolean isHistroyKline = false;

	private Stock curStock;
	private KlineView klineView;
	private QuoteObjectStockView objectStockView;

	private LinearLayout mFunctionButtons;
	private View collgateLandView;

	private QuoteRealTimePacket curRealTimePacket;

	private Handler msgHandler;

	private boolean isLand = false;
	private ToggleButton mCurrentToggleBtn;

	/**
	 * Captured from the first fields packet whose preclose is non-zero; message 9998 uses it to
	 * restore the stock's previous close.
	 */
	private float todayPreClosePrice;

	/**
	 * Last XR mode and date passed to doXR, replayed whenever new bars or range data arrive; only
	 * modes 0 and 1 trigger a replay in setQuoteKlinePacket, so the default 3 means no adjustment.
	 */
	private int xrPo = 3;
	private int datePo = -1;

	Button homeBtn1;

	private MyTabView tabView;

	private QuoteDataUpdateListener dataUpdateListener;

	/**
	 * kline button listener
	 */
	private OnClickListener mButtonListener = new OnClickListener() {

		public void onClick(View v) {
			ToggleButton mCurrentBtn = (ToggleButton) v;
			if (mCurrentToggleBtn != null) {
				// Clicking a different button unchecks the previous one; clicking the same one
				// re-checks it, because ToggleButton flips its own state on click and would
				// otherwise appear deselected.
				if (mCurrentToggleBtn.getId() != v.getId()) {
					mCurrentToggleBtn.setChecked(false);
					mCurrentToggleBtn.setTextColor(Color.WHITE);
				} else {
					mCurrentBtn.setChecked(true);
				}
			}

			mCurrentToggleBtn = mCurrentBtn;
			mCurrentToggleBtn.setTextColor(Color.BLACK);

			// Each button's id is its string resource id (see getButton), which is why
			// updateKlinePeriod switches on R.string constants.
			updateKlinePeriod(v.getId());
		}

	};

	public KlineViewMain(Context context) {
		super(context);

		this.context = context;
	}

	public KlineViewMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setQuoteObjectStockView(QuoteObjectStockView objectStockView) {
		this.objectStockView = objectStockView;
	}


	public void setCurStock(Stock stock) {
		curStock = stock;
	}

	public void setCollgateLandView(View v) {
		collgateLandView = v;
	}

	public void setQuoteRealTimePacket(QuoteRealTimePacket realTimePacket) {
		curRealTimePacket = realTimePacket;
	}

	/**
	 * 设置filed数据，更新Kline界面数据
	 * 
	 * @param fieldsPacket
	 */
	public void setQuoteFieldsPacket(QuoteFieldsPacket fieldsPacket) {
		// Does nothing until initView and setCurStock have run; the packet is stamped with the
		// current code info before the view reads it.
		if (curStock != null && klineView != null) {
			fieldsPacket.setAnsCodeInfo(curStock.getCodeInfo());

			klineView.setFiledData(curStock, fieldsPacket);

			// 更新stock数据
			curStock.setStockName(fieldsPacket.getStockName());
			curStock.setPrevClosePrice(fieldsPacket.getPreClosePrice());

			// Only fills the value while it is still zero, so later packets do not replace it.
			if (Tool.isFloatZero(todayPreClosePrice)) {
				todayPreClosePrice = fieldsPacket.getPreClosePrice();
			}
		}

	}

	public Boolean setQuoteKlinePacket(QuoteKlinePacket klinePacket) {
		Boolean b = true;
		if (curStock != null && klineView != null) {
			if (klinePacket != null && klinePacket.getAnsDataObj() != null) {
				// Locks drawing while the data and stock are swapped, so the view is not drawn
				// with new bars but an old stock.
				klineView.setDrawLock(true);
				klineView.setData(klinePacket, handler,isHistroyKline);
				klineView.setStock(curStock);
				klineView.setDrawLock(false);
				// Reapplies the active XR mode to the new bars; doXR may send a range request and
				// return false, which the combo handler uses to hold back showing the view.
				if(xrPo == 1 || xrPo == 0){
					b=doXR(xrPo,datePo);
				}else{
					klineView.postInvalidate();
				}

			}
		}
		return b;
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void initView(boolean isLand) {
		// Inflates the layout into this view using the context stored by the constructor;
		// klineView is looked up from it.
		inflate(context, R.layout.quote_kline_main_view, this);
		klineView = (KlineView) this.findViewById(R.id.kline_view);
		klineView.setLand(isLand);
		this.isLand = isLand;

		// Passes mFunctionButtons as it stands at this point; it is only assigned inside
		// initFunctionButtons.
		klineView.setPeriodLinearLayout(mFunctionButtons);
		klineView.setHistroyListener(histroyListener);
	}

	public KlineView getKlineView() {
		return klineView;
	}

	/**
	 * Method Description: 初始化时间按钮
	 */
	@SuppressWarnings("deprecation")
	private void initFunctionButtons() {
		mFunctionButtons = (LinearLayout) findViewById(R.id.function_buttons);

		// Clearing first lets the buttons be rebuilt for a new stock without adding duplicates.
		mFunctionButtons.removeAllViews();

		homeBtn1 = getButton(R.string.PeriodDay, mButtonListener, 16 == period);
		mFunctionButtons.addView(homeBtn1);

		Button homeBtn2 = getButton(R.string.PeriodWeek, mButtonListener, 128 == period);
		mFunctionButtons.addView(homeBtn2);

		// Stocks whose market code is 16384 get no month button; every other stock, or no stock,
		// gets all eight buttons.
		if (curStock != null && 16384 == curStock.getCodeInfo().getMarket()) {
		} else {
			Button homeBtn3 = getButton(R.string.PeriodMonth, mButtonListener, 144 == period);
			mFunctionButtons.addView(homeBtn3);
		}

		Button homeBtn4 = getButton(R.string.Period1Minute, mButtonListener, 192 == period);
		mFunctionButtons.addView(homeBtn4);

		Button homeBtn5 = getButton(R.string.Period5Minute, mButtonListener, 48 == period);
		mFunctionButtons.addView(homeBtn5);

		Button homeBtn6 = getButton(R.string.Period15Minute, mButtonListener, 64 == period);
		mFunctionButtons.addView(homeBtn6);

		Button homeBtn7 = getButton(R.string.Period30Minute, mButtonListener, 80 == period);
		mFunctionButtons.addView(homeBtn7);

		Button homeBtn8 = getButton(R.string.Period60Minute, mButtonListener, 96 == period);
		mFunctionButtons.addView(homeBtn8);

	}

	@SuppressWarnings("deprecation")
	private Button getButton(int text, OnClickListener listener, boolean checked) {
		final ToggleButton btn = new ToggleButton(getContext());
		btn.setText(text);

		String s = getResources().getString(text);

		btn.setTextOn(s);
		btn.setTextOff(s);

		btn.setId(text);
		btn.setTextColor(Color.WHITE);

		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		btn.setBackgroundResource(R.drawable.kline_toggle_btn_background);
		btn.setChecked(checked);
		// The button matching the current period becomes the tracked checked button, so the click
		// listener can uncheck it later.
		if (checked) {
			mCurrentToggleBtn = btn;
			btn.setTextColor(Color.BLACK);
		}

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.gravity = android.view.Gravity.CENTER;
		btn.setLayoutParams(lp);
		btn.setPadding(2, 2, 2, 2);
		btn.setOnClickListener(listener);
		return btn;
	}


	public void updateZhibiao(int id) {
		// Each indicator id sets a numeric type in KlineView and turns off volume display, so only
		// one of the two shows at a time.
		switch (id) {
		case R.id.macd:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(0);
			break;
		case R.id.kdj:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(3);
			break;
		case R.id.rsi:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(1);
			break;
		case R.id.volume:
			// Volume turns on the amount display but keeps the previous indicator type.
			klineView.setHasShowAmount(true);
			break;
		case R.id.vol:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(12);
			break;
		case R.id.boll:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(6);
			break;
		case R.id.psy:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(4);
			break;
		case R.id.asi:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(8);
			break;
		case R.id.dma:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(7);
			break;
		case R.id.cci:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(13);
			break;
		case R.id.obv:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(10);
			break;
		case R.id.vr:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(9);
			break;
		case R.id.bias:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(5);
			break;
		case R.id.dmi:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(11);
			break;
		case R.id.wr:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(2);
			break;
		case R.id.sar:
			klineView.setHasShowAmount(false);
			klineView.setZhiBiaoType(14);
			break;
		default:
			break;
		}
		// 重新绘制
		klineView.invalidate();
	}

	public void updateKlinePeriod(int id) {
		switch (id) {
		case R.string.PeriodDay:
			period = 16;
			break;
		case R.string.PeriodMonth:
			period = 144;
			break;
		case R.string.Period1Minute:
			period = 192;
			break;
		case R.string.Period5Minute:
			period = 48;
			break;
		case R.string.Period15Minute:
			period = 64;
			break;
		case R.string.Period30Minute:
			period = 80;
			break;
		case R.string.Period60Minute:
			period = 96;
			break;
		case R.string.PeriodWeek:
			period = 128;
			break;
		default:
			// Any unknown id falls back to 64, the same code as the 15-minute button.
			period = 64;
			break;

		}

		// A period change restarts from the newest page with the focus index cleared, so the old
		// cursor position does not carry over to the new bar set.
		klineView.focusIndex = 0;
		startPos = 0;
		klineView.setPeriod(period);
		if (isLand) {
			requestKlinePacket(startPos, KLINE_LADN_SIZE);
		} else {
			requestKlinePacket(startPos, KLINE_SIZE);
		}

	}

	public void changeCode(int id) {
		updateKlinePeriod(id);
	}

	public void showSetDialog() {
		klineView.showSetDialog();
	}

	public void showDateDialog() {
		long date = klineView.getCurrentDate();
		// A value of nine or more digits has its last four digits dropped and 19900000 added; an
		// eight-digit yyyyMMdd value is used as it is.
		if (date / 100000000 > 0) {
			date = 19900000 + date / 10000;

		}
		int year = (int) (date / 10000);
		// The month has one subtracted because DatePickerDialog expects months 0–11.
		int month = (int) ((date % 10000) / 100 - 1);
		int day = (int) (date % 100);

		DatePickerDialog dlg = new DatePickerDialog(getContext(), getDateSetListener(), year, month, day) {
			@Override
			protected void onStop() {
			}
		};
		dlg.show();
	}

	private DatePickerDialog.OnDateSetListener getDateSetListener() {
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			/**
			 * @param view
			 *            The view associated with this listener.
			 * @param year
			 *            The year that was set.
			 * @param monthOfYear
			 *            The month that was set (0-11) for compatibility with
			 *            {@link java.util.Calendar}.
			 * @param dayOfMonth
			 *            The day of the month that was set.
			 */

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Rebuilds a yyyyMMdd integer; monthOfYear 0 adds 100, i.e. month 01.
				int date = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
				// A non-negative result is the bar index to focus; -1, -2 and -3 each show a
				// different toast, and any other negative value is ignored.
				int check = klineView.checkHisTrendDate(date);
				if (check >= 0) {
					klineView.showFocusFenshiDialog(check);
				} else if (check == -1) {
					Tool.showToast("您选择的时间不在当前历史K线");
				} else if (check == -2) {
					Tool.showToast("您选择的时间超过当前历史K线");
				} else if (check == -3) {
					Tool.showToast("您选择的时间为休假日");
				}
			}
		};
		return listener;
	}

    /**
     * @param begin
     * @param size  数据数量
     */
    private void requestKlinePacket(int begin, short size) {
		if (curStock != null && klineView != null) {
			QuoteComboPacket quoteComboPacket = new QuoteComboPacket();

			// The XR request is added only while the chart has no XR data; HK codes use the HK XR
			// packet, added only when HK XR data is missing too.
			if(!klineView.hasXRData()){//当前没有权息数据，增加查询权息
			
			if (Tool.isHK(curStock.getCodeInfo())) {
				//港股没有港股权息数据时，增加一个查询权息
				if(!klineView.hasXRHKData()){
					QuoteSimpleXRHK quoteSimpleXRHK =new QuoteSimpleXRHK();
					quoteSimpleXRHK.setReqCodeInfo(curStock.getCodeInfo());
					quoteComboPacket.addReqPacket(quoteSimpleXRHK);
				}
			}
			 else {
					QuoteSimpleXR quoteSimpleXR = new QuoteSimpleXR();
					quoteSimpleXR.setReqCodeInfo(curStock.getCodeInfo());
					quoteComboPacket.addReqPacket(quoteSimpleXR);
					}
			}

			QuoteKlinePacket kinePacket = null;
			// Index codes are requested with the big K-line packet type; all other codes use the
			// plain K-line packet.
			if (Tool.isIndex(curStock.getCodeInfo().getCodeType())) {
				kinePacket = new QuoteBigKlinePacket();
			} else {
				kinePacket = new QuoteKlinePacket();
			}
			kinePacket.setReqBeginPosition(begin);
			kinePacket.setReqCodeInfo(curStock.getCodeInfo());
			kinePacket.setReqDay(size);
			kinePacket.setReqPeriod(period);

			quoteComboPacket.addReqPacket(kinePacket);

			isHistroyKline = begin > 0 ? true : false;
			
			//请求K线时，复权区间数据置为空
			klineView.setQuoteRangDayKLinePacket(null);

			// The reply arrives as a combo packet on the handler under function id 36862. The
			// range packet was cleared just before, so the next doXR on weekly or monthly bars
			// asks for new range data.
			MacsNetManager.sendRequest(quoteComboPacket, handler);
		}

	}

	private void updateKlineDataView(Message msg) {
		if (curStock != null) {
			if (objectStockView != null) {
				objectStockView.setPressData(msg);
			}
		}

	}

	/**
	 * In portrait every touch is intercepted, so child views get no touch events and this view
	 * handles them; in landscape they pass through to the children.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !isLand;
	}

	public void setTabView(MyTabView tabView) {
		this.tabView = tabView;
	}

	private void tabViewShowKlineView() {
		// Assumes the view was created with an Activity context; the update runs on the UI thread
		// because the handler may be reached from network callbacks.
		Activity activity = (Activity) getContext();
		activity.runOnUiThread(new Runnable() {

			public void run() {
				// A data update listener, when set, replaces showing this view in the tab view.
				if (dataUpdateListener != null) {
					dataUpdateListener.update();
				} else {
					tabView.showView(KlineViewMain.this);
				}

			}
		});
	}

	public void setDataUpdateListener(QuoteDataUpdateListener dataUpdateListener) {
		this.dataUpdateListener = dataUpdateListener;
	}

	/**
	 * 复权处理，返回true在handler中没有做特殊处理，返回false在handler中做特殊处理
	 * 
	 * @param xr
	 * @param date
	 * @return
	 */
	public boolean doXR(int xr, int date) {
		// Stored before any branch so that replies arriving later, on handler 1040 or new bars,
		// replay the same mode and date.
		xrPo = xr;
		datePo = date;
		QuoteSimpleXR simpleXR = klineView.getQuoteSimpleXR();
		// Only weekly (128) and monthly (144) periods in modes 0 or 1, with XR data loaded, need
		// daily range bars from the server; every other case adjusts at once.
		if ((period == 128 || period == 144)
				&& (xr == 1 || xr == 0)  && simpleXR != null) {

			QuoteRangDayKLinePacket quoteRangDayKLinePacket = klineView.getQuoteRangDayKLinePacket();
			// A range packet is already cached, so the adjustment runs locally with no request.
			if (quoteRangDayKLinePacket != null) {
				// 已经向服务器请求过一次，直接复权
				klineView.doXR(xr, date);
				return true;
			}
			AnsXR ansXR = null;
			QuoteKlinePacket klinePacket = klineView.getQuoteKlinePacket();
			// When bars, code info, XR answer or XR item list are missing, the method returns true
			// without adjusting.
			if (klinePacket == null) {
				return true;
			}

			CodeInfo codeInfo = curStock.getCodeInfo();
			if (codeInfo != null)
				ansXR = simpleXR.getAnsXRData(codeInfo);

			if (ansXR == null) {
				return true;
			}

			if (ansXR != null && ansXR.xrItemList != null) {
				Calendar calendar = Calendar.getInstance();
				ReqDataRange[] reqDataRange = null;
				int size = ansXR.xrItemList.size();
				int xrTime;
				long time;
				if (size > 0) {
					reqDataRange = new ReqDataRange[size];
					for (int i = 0; i < size; i++) {
						time = ansXR.xrItemList.get(i).time;
						// Each XR event time becomes a date and then a data range for the current
						// period, giving one range per XR item.
						xrTime = QuoteKlinePacket.getStringDate(calendar, time, 0);

						ReqDataRange reqDataRange1 = QuoteKlinePacket.getDataRanges(xrTime, period);
						reqDataRange[i] = reqDataRange1;
					}
				}

				if (reqDataRange!= null) {

					QuoteRangDayKLinePacket kinePacket = new QuoteRangDayKLinePacket();
					kinePacket.setReqCodeInfo(curStock.getCodeInfo());
					// The range request always asks for period 16, the day code, whatever the
					// chart's own period is.
					kinePacket.setReqPeriod((short) 16);
					kinePacket.setDataRange(reqDataRange);

					MacsNetManager.sendRequest(kinePacket, handler);
                    // False tells the caller that the adjustment waits for the 1040 reply, where
                    // the handler stores the ranges and calls doXR with xrPo and datePo.
                    return false;
                } else {//没有数据，直接复权
                    // With no XR items an empty range packet is cached, so later calls take the
                    // direct path at the cached-packet check instead of re-requesting.
                    quoteRangDayKLinePacket = new QuoteRangDayKLinePacket();
                    klineView.setQuoteRangDayKLinePacket(quoteRangDayKLinePacket);
                    klineView.doXR(xr, date);
                }
			}

		} else {
			klineView.doXR(xr, date);
		}

		return true;
	}



	public void setMsgHandler(Handler msgHandler) {
		this.msgHandler = msgHandler;
	}
	
	
	private KlineHistroyListener histroyListener = new KlineHistroyListener(){

		// Called by KlineView when earlier bars are needed; begin > 0 marks the reply as history
		// data.
		public void histroy(int begin) {
			if(needRequest){
				if (isLand) {
					requestKlinePacket(begin, KLINE_LADN_SIZE);
				} else {
					requestKlinePacket(begin, KLINE_SIZE);
				}
			}
		}

		

	};

	private List<LineCharDataVO.TradeListBean> tradeList;


	public void setTradeList(List<LineCharDataVO.TradeListBean> tradeList) {
		this.tradeList = tradeList;
	}

	/**
	 * Handles both UI messages (9994 to 9998) and network replies whose obj is an INetworkEvent;
	 * UI codes are checked first, so they never reach the function-id switch.
	 */
	public Handler handler =  new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 9997) {
				updateKlineDataView(msg);
			} else if (msg.what == 9998) {// 刷新昨日，今日的界面
				// Restores the stock to the real-time price and the preclose captured in
				// todayPreClosePrice, then forwards a fresh 9998 message to the stock view.
				if (curRealTimePacket != null) {
					curStock.setNewPrice(curRealTimePacket.getNewPrice());
					curStock.setPrevClosePrice(todayPreClosePrice);
					curStock.setAnyPersent(null);
				}

				if (objectStockView != null) {
					Message message = new Message();
					message.what = 9998;
					objectStockView.setPressData(message);
				}

			} else if (msg.what == 9996) {
				// arg1 holds the bar index whose intraday trend is requested for the current
				// period.
				int index = msg.arg1;

				klineView.requestFocusFenshi(period, index);

			} else if (msg.what == 9995) {// 权息

				// Applies XR directly on the view, bypassing the range request logic in doXR and
				// leaving xrPo and datePo unchanged.
				klineView.doXR(msg.arg1, msg.arg2);
			} else if (msg.what == 9994) {
				// collgateLandView must be a ColligateLandscapeChartView for this message; the
				// indicator name is passed as text, then the chart reloads its config and redraws.
				String zhibiao = String.valueOf(msg.obj);
				((ColligateLandscapeChartView) collgateLandView).setCurrentZhiBiao(zhibiao);
				klineView.loadConfig();
				klineView.postInvalidate();
			}else if (msg.obj != null && msg.obj instanceof INetworkEvent) {

				INetworkEvent event = (INetworkEvent) msg.obj;
				switch (event.getFunctionId()) {
				// A plain K-line reply goes through setQuoteKlinePacket, so the active XR mode is
				// reapplied.
				case 1026:
					QuoteKlinePacket klinePacket = new QuoteKlinePacket(event.getMessageBody());
					setQuoteKlinePacket(klinePacket);
					break;
				case 1037:
					QuoteSimpleXR quoteSimpleXR = new QuoteSimpleXR(event.getMessageBody());
					klineView.setXRData(quoteSimpleXR);
					break;
				case 5014:
					QuoteSimpleXRHK quoteSimpleXRHK = new QuoteSimpleXRHK(event.getMessageBody());
					klineView.setXRHKData(quoteSimpleXRHK);
					break;
				case 772:
					// Intraday history is kept only while the cursor is shown and when
					// setAnsCodeInfo confirms the reply is for the current stock.
					if (klineView.isCursorShow()) {
						QuoteHisTrendPacket ansHisTrendPacket = new QuoteHisTrendPacket(event.getMessageBody());
						// 验证返回的数据是否是当前这只股票的
						if (ansHisTrendPacket.setAnsCodeInfo(curStock.getCodeInfo())) {
							klineView.setHistroyTrendData(ansHisTrendPacket);
						}

					}
					break;
				case 1040:
					QuoteRangDayKLinePacket quoteRangDayKLinePacket = new QuoteRangDayKLinePacket(
							event.getMessageBody());

					// The range reply is cached first, so the doXR call below, and any later one,
					// uses it without another request.
					klineView.setQuoteRangDayKLinePacket(quoteRangDayKLinePacket);

					klineView.doXR(xrPo, datePo);

					// This is where the view is shown after a combo reply that waited for range
					// data.
					if (tabView != null) {
						tabViewShowKlineView();
					}
					break;

				case 36862:

					QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
                    if(comboPacket!=null&&comboPacket.getAnsDataObj()!=null) {
                        QuotePacket qp = null;
                        int size = comboPacket.getAnsSize();
                        //K线还在等待复权区间数据时，暂不显示界面
                        Boolean bTabViewShow = true;
                        for (int i = 0; i < size; i++) {
                            qp = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
                            if (qp instanceof QuoteKlinePacket) {
                                QuoteKlinePacket klinePacket1 = (QuoteKlinePacket) qp;
                                // Each K-line entry overwrites the flag, so if doXR sent a range
                                // request the tab view is not shown until the 1040 reply arrives.
                                bTabViewShow = setQuoteKlinePacket(klinePacket1);
                            } else if (qp instanceof QuoteSimpleXR) {
                                QuoteSimpleXR qsr = (QuoteSimpleXR) qp;
                                klineView.setXRData(qsr);
                            } else if (qp instanceof QuoteSimpleXRHK) {
                                QuoteSimpleXRHK qsr = (QuoteSimpleXRHK) qp;
                                klineView.setXRHKData(qsr);
                            }
                        }
                        if (tabView != null&&bTabViewShow) {
                            tabViewShowKlineView();
                        }
                    }
					break;
				default:
					break;
				}
			}

		};
	};
	/**
	 * context
	 */
	private Context context;

}
