/*
 * Shows the K-line chart screen for one stock: a header view with quote fields and real-time
 * prices, a KlineView chart, and a row of toggle buttons that pick the bar period. init builds the
 * layout once. After that, onAttachedToWindow and onResume send the combined request through
 * RequestAPI.getKline and, while the chart holds no XR data, an XR request. Every reply and every
 * internal event arrives on mHandler, which dispatches by message code or by network function id
 * to the header and the chart. The request methods and the handler share period, lastRequestId,
 * isHistroyKline and todayPreClosePrice, so a reply is read with the values set by the latest
 * request.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.hsinterface.KlineHistroyListener;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView.PageChanger;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView.CursorShowListener;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;

/**
 * k线界面
 */
public class KlineActivity extends AbstractStockActivity {

    /**
     * Set once onAttachedToWindow has made its first request. On the first show onResume runs
     * before that and skips requesting, so the first load is sent only once.
     */
    private boolean canRequest;
    private Button histroyFenshiBtn;
    private Button klineSetBtn;
    /**
     * The period button currently shown as selected, with black text. getButton sets it for the
     * initial period and mButtonListener sets it on each click.
     */
    private ToggleButton mCurrentToggleBtn = null;
    /**
	 * K线周期
	 */
    private short period = 16;
    private LinearLayout mFunctionButtons;
    /**
     * True when the latest getKline request started from a positive begin position, which is a
     * paged load of older bars. The handler uses it to lock drawing and passes it to
     * KlineView.setData.
     */
    private boolean isHistroyKline = false;
    /**
     * Filled from the stock in init, or from the first fields packet if it is still zero. Message
     * 9998 writes it back into the stock so the header shows this value again.
     */
    private float todayPreClosePrice;// 今日昨收用来纠正昨收
    /**
     * Gates the paging requests from histroyListener; init sets it back to true.
     */
    private boolean needRequest = true;
    /**
     * While true, fields and real-time packets in replies are also pushed to the header. onResume
     * sets it, and it is cleared when the header can resume from its own data.
     */
    private boolean isReloadHead = true;
    /**
     * Orientation at creation. onDestroy compares it with the current orientation to decide
     * whether the stock goes into the intent.
     */
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * 翻页器
     */
    private ColligateHeadView.PageChanger pageChanger = new PageChanger() {

        // Both directions only open a new kline screen for the stock the header hands over; the
        // header decides which stock that is.
        @Override
        public void onPreviousButtonClicked(Stock stock) {
            ForwardUtils.openKlineActivity(KlineActivity.this, stock);
        }

        @Override
        public void onNextButtonClicked(Stock stock) {
            ForwardUtils.openKlineActivity(KlineActivity.this, stock);
        }
    };
    /**
     * Makes the period buttons act as a single-choice group. The previously selected button is
     * unchecked and turned white, and the clicked button's id, a string resource id, is mapped to
     * a period by updateKlinePeriod.
     */
    private OnClickListener mButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            ToggleButton mCurrentBtn = (ToggleButton) v;
            if (mCurrentToggleBtn != null) {
                if (mCurrentToggleBtn.getId() != v.getId()) {
                    mCurrentToggleBtn.setChecked(false);
                    mCurrentToggleBtn.setTextColor(Color.WHITE);
                } else {
                    // ToggleButton has already toggled itself off by the time onClick runs, so a
                    // click on the selected button forces it back on and the current period stays
                    // selected.
                    mCurrentBtn.setChecked(true);
                }
            }
            mCurrentToggleBtn = mCurrentBtn;
            mCurrentToggleBtn.setTextColor(Color.BLACK);
            updateKlinePeriod(v.getId());
        }
    };

    /**
     * Records the orientation before super runs, then restores the period from the k_period extra.
     * The default is 16, the code the Day button maps to.
     */
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        Configuration configuration = this.getResources().getConfiguration();
        currentOrientation = configuration.orientation;
        super.onWellebexCreate(savedInstanceState);
        Intent intent = getIntent();
        period = intent.getShortExtra("k_period", (short) 16);
        init(intent, false);
    }

    /**
     * 全屏设置
     * 
     */
    private boolean fullScreenOperation() {
        Configuration configuration = this.getResources().getConfiguration();
        // Gesture handling is registered again on every call. Landscape hides the status bar with
        // FLAG_FULLSCREEN, portrait clears it, and the return value reports which case applied.
        this.registerGestureChangeActivity();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return true;
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return false;
        }

    }

    /**
     * Hides the parent of R.id.screen and the switch_point view in landscape and shows them
     * otherwise; landscape also puts the header into landscape mode. Called on each resume and on
     * each configuration change.
     */
    private void checkScreenStatus(Configuration newConfig) {
        View screenParent = (View) findViewById(R.id.screen).getParent();
        View switchParent = findViewById(R.id.switch_point);
        int visibility = View.VISIBLE;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            visibility = View.GONE;
            headView.setShowMode(newConfig.orientation);
        }
        screenParent.setVisibility(visibility);
        switchParent.setVisibility(visibility);
    }

    /**
     * Header page buttons are routed to pageChanger, so both entry points open the neighbouring
     * stock the same way.
     */
    @Override
    protected void onPreviousButtonClicked(Stock stock) {
        pageChanger.onPreviousButtonClicked(stock);
    }

    @Override
    protected void onNextButtonClicked(Stock stock) {
        pageChanger.onNextButtonClicked(stock);
    }

    /**
     * Only message 9999 is handled; its bundle, when present, carries the data handed to the
     * header.
     */
    private void updateKlineDataView(Message msg) {
        if (msg.what == 9999) {// 5档 行情
            Bundle bundle = msg.getData();
            if (bundle != null) {
                headView.setRealTimeData(mStock, bundle);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Full-screen flags are updated first, then the views are shown or hidden and the header is
     * told the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fullScreenOperation();
        if (newConfig != null) {
            checkScreenStatus(newConfig);
            if (headView != null) {
                headView.setShowMode(newConfig.orientation);
            }
        }
    }

    /**
     * Builds one period toggle button whose id, label, on-text and off-text all come from the
     * string resource id text, so the click handler can map the id back to a period. Weight 1
     * shares the row equally. When checked is true the button becomes the current selection with
     * black text; otherwise it starts white.
     */
    private Button getButton(int text, OnClickListener listener, boolean checked) {

        ToggleButton btn = new ToggleButton(this);
        btn.setText(text);
        String s = getResources().getString(text);
        btn.setTextOn(s);
        btn.setTextOff(s);
        btn.setId(text);
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btn.setBackgroundResource(R.drawable.kline_toggle_btn_background);
		
		btn.setChecked(checked);
		if(checked){
			mCurrentToggleBtn = btn;
			btn.setTextColor(Color.BLACK);
		}
		
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        
        btn.setLayoutParams(lp);
        btn.setPadding(2, 2, 2, 2);
        btn.setOnClickListener(listener);
        return btn;
    }

    /**
     * 重新请求数据，并设置周期
     * 
     * @param periodId
     *            请求周期ＩＤ
     */
    private void updateKlinePeriod(int periodId) {
    	// Maps the button's string id to the period code sent to the server: for example, the
    	// 5-minute button gives 48 and the week button gives 128. An unknown id falls back to 64,
    	// the same code as 15 minutes.
    	switch (periodId) {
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
		case R.string.PeriodDay:
			period = 16;
			break;
		case R.string.PeriodWeek:
			period = 128;
			break;
		case R.string.PeriodMonth:
			period = 144;
			break;
		default:
			period = 64;
			break;
		}
        // The focus index is reset and the bars are requested from begin 0 with hasReal true, so
        // the new period replaces what is drawn. The settings button is shown and the history
        // trend button hidden.
        klineView.focusIndex = 0;
        klineView.setPeriod(period);
        requestData(0, true);
        klineSetBtn.setVisibility(View.VISIBLE);
        histroyFenshiBtn.setVisibility(View.GONE);
    }

    /**
     * fieldList is rebuilt on every resume, so requests ask for the fields the header needs for
     * the current stock. The kline request only runs here after onAttachedToWindow has set
     * canRequest. When needRequestHeadData reports no reload is needed, the header resumes from
     * its own data and isReloadHead is cleared so replies leave it alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isReloadHead = true;
        checkScreenStatus(this.getResources().getConfiguration());
        initFieldList();
        requestKlineXR();
        if (canRequest) {
            if (!needRequestHeadData()) {
                headView.onResume();
                loadTitle();
                isReloadHead = false;
            }
            requestData(0, true);// 请求k线
        }
    }

    /**
     * First request point: it handles the header the same way onResume does, requests the latest
     * bars, then lets later resumes request through canRequest.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!needRequestHeadData()) {
            headView.onResume();
            loadTitle();
            isReloadHead = false;
        }
        requestData(0, true);// 请求k线
        canRequest = true;
    }

    /**
     * Field codes the header asks for, sent with every getKline request. init makes it empty, and
     * initFieldList refills it through the header.
     */
    private List<Byte> fieldList;

    private void initFieldList() {
        fieldList = new ArrayList<Byte>();
        if (headView != null) {
            headView.addNeedRequestField(this.mStock, fieldList);
        }
    }

    /**
     * beginDate 0 loads the latest bars, while a positive start from histroyListener loads older
     * ones and marks the request as history. The returned id is kept so the combined reply can be
     * matched. Period changes and resumes pass hasReal true; paging passes false.
     */
    private void requestData(int beginDate, boolean hasReal) {
        this.showProgressDialog();
        isHistroyKline = beginDate > 0;
        lastRequestId = RequestAPI.getKline(beginDate, this.mStock
                .getCodeInfo(), fieldList, period, null, mHandler, hasReal);
    }

    /**
     * requestKlineXR also writes this id, so it holds the id of whichever request was sent last.
     */
    private int lastRequestId;// 上一次请求的requestid用来判断是否是上一次请求返回的数据

    /**
     * 请求权息
     */
    private void requestKlineXR() {
        // Sends a request only while the chart has neither kind of XR data. Codes that Tool.isHK
        // accepts use the HK packet; the handler parses the replies under function ids 5014 and
        // 1037.
        if (!klineView.hasXRData() && !klineView.hasXRHKData()) {
            if (Tool.isHK(mStock.getCodeInfo())) {
                QuoteSimpleXRHK quoteSimpleXRHK = new QuoteSimpleXRHK();
                quoteSimpleXRHK.setReqCodeInfo(mStock.getCodeInfo());
                lastRequestId = MacsNetManager.sendRequest(quoteSimpleXRHK, mHandler);
            } else {
                QuoteSimpleXR quoteSimpleXR = new QuoteSimpleXR();
                quoteSimpleXR.setReqCodeInfo(mStock.getCodeInfo());
                lastRequestId = MacsNetManager.sendRequest(quoteSimpleXR, mHandler);
            }
        }
    }

    private KlineView klineView;
    private ColligateHeadView headView;
    /**
     * 锁的作用是锁住本次请求数据
     */
    private boolean lock = false;
    /**
     * Single dispatch point for internal events and network replies. Codes 9994 to 9999 are
     * matched first by msg.what. Any other message must carry an INetworkEvent, and its function
     * id picks the parser. A failed event dismisses the progress dialog, toasts its error text if
     * there is any, and returns without calling super.
     */
    public Handler mHandler = new Handler() {
        // Last real-time packet taken from a combined reply; message 9998 reuses it to refresh the
        // header.
        private QuoteRealTimePacket realTimepacket;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9999) {
                updateKlineDataView(msg);
            } else if (msg.what == 9998) {
                // Back to normal chart mode: the settings button returns. If a real-time packet
                // for this stock is held, its price and todayPreClosePrice are written back into
                // the stock and shown in the header.
                klineSetBtn.setVisibility(View.VISIBLE);
                histroyFenshiBtn.setVisibility(View.GONE);
                if (realTimepacket != null && realTimepacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                    mStock.setNewPrice(realTimepacket.getNewPrice());
                    mStock.setPrevClosePrice(todayPreClosePrice);
                    if (Tool.isStockOption(mStock.getCodeType())) {
                        mStock.setPrevSettlementPrice(realTimepacket.getPreSettlementPrice());
                    }
                    mStock.setAnyPersent(null);
                    headView.setRealTimeData(mStock, realTimepacket);
                }
            } else if (msg.what == 9997) {
                // History mode: the settings button gives way to the history trend button.
                klineSetBtn.setVisibility(View.GONE);
                histroyFenshiBtn.setVisibility(View.VISIBLE);
            } else if (msg.what == 9996) { // 日历跳到历史k线
                // arg1 is the bar index to focus in the current period.
                int index = msg.arg1;
                klineView.requestFocusFenshi(period, index);
            } else if (msg.what == 9995) {
                // arg1 and arg2 are handed unchanged to KlineView.doXR.
                klineView.doXR(msg.arg1, msg.arg2);
            } else if (msg.what == 9994) {
                // The chart reloads its settings, and postInvalidate schedules a redraw.
                klineView.loadConfig();
                klineView.postInvalidate();
            } else if (msg.obj == null) {
                return;
            } else if (msg.obj instanceof INetworkEvent) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                if (event.getReturnCode() == 0) {
                	if (event.getFunctionId() == 36862) {
                        // Combined replies that do not answer the latest request are dropped, so a
                        // late reply for an earlier period cannot overwrite the chart.
                        if (lastRequestId != event.getEventId()) {
                            return;
                        }
                        QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
                        if ((comboPacket != null) && (comboPacket.getAnsDataObj() != null)) {
                            // The factory turns each sub-packet into its concrete type, and
                            // instanceof picks the branch. QuoteRealTimeExtPacket is assigned to a
                            // QuoteRealTimePacket field, so it is a subtype and must be tested
                            // before the plainer branch.
                            int size = comboPacket.getAnsSize();
                            QuotePacket qp;
                            for (int i = 0; i < size; i++) {
                                qp = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
                                if (qp instanceof QuoteFieldsPacket) {
                                    QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) qp;
                                    if ((fieldsPacket != null) && (fieldsPacket.getAnsDataObj() != null)) {
                                        fieldsPacket.setAnsCodeInfo(mStock.getCodeInfo());
                                        mStock.setStockName(fieldsPacket.getStockName());
                                        // todayPreClosePrice keeps the first non-zero value, while
                                        // the stock's previous close follows every fields packet.
                                        if (Tool.isFloatZero(todayPreClosePrice)) {
                                            todayPreClosePrice = fieldsPacket.getPreClosePrice();
                                        }
                                        mStock.setPrevClosePrice(fieldsPacket.getPreClosePrice());
                                        loadTitle();
                                    }
                                    if (isReloadHead) {
                                        headView.setFiledData(mStock, fieldsPacket);
                                    }
                                    klineView.setFiledData(mStock, fieldsPacket);
                                } else if (qp instanceof QuoteKlinePacket) {
                                    // History pages lock drawing while the bars are merged, then
                                    // drawing is unlocked and a redraw is posted.
                                    lock = isHistroyKline;
                                    klineView.setDrawLock(lock);
                                    QuoteKlinePacket ansKline = (QuoteKlinePacket) qp;
                                    doQuoteKlinePacket(ansKline);
                                    lock = false;
                                    klineView.setDrawLock(lock);
                                    klineView.postInvalidate();
                                } else if (qp instanceof QuoteRealTimeExtPacket) {
                                    realTimepacket = (QuoteRealTimeExtPacket) qp;
                                    if (realTimepacket != null && realTimepacket.getAnsDataObj() != null
                                            && realTimepacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                                        mStock.setNewPrice(realTimepacket.getNewPrice());
                                        // Only the extended packet updates the previous settlement
                                        // price, and only for stock options.
                                        if (Tool.isStockOption(mStock.getCodeType())) {
                                            mStock.setPrevSettlementPrice(realTimepacket.getPreSettlementPrice());
                                        }
                                        mStock.setAnyPersent(null);
                                        if (isReloadHead) {
                                            headView.setRealTimeData(mStock, realTimepacket);
                                        }
                                    }
                                } else if (qp instanceof QuoteRealTimePacket) {
                                    realTimepacket = (QuoteRealTimePacket) qp;
                                    if (realTimepacket != null && realTimepacket.getAnsDataObj() != null
                                            && realTimepacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                                        mStock.setNewPrice(realTimepacket.getNewPrice());
                                        mStock.setAnyPersent(null);
                                        if (isReloadHead) {
                                            headView.setRealTimeData(mStock, realTimepacket);
                                        }
                                    }
                                } else if (event.getFunctionId() == 518) {
                                    needRequest = false;
                                }

                            }
                            
                        }
                        // The dialog is dismissed once per combined reply, after all sub-packets
                        // are applied.
                        dismissProgressDialog();
                    } else if (event.getFunctionId() == 1026) {
                        // A stand-alone kline reply is applied like the kline part of a combined
                        // reply, but without the request id check.
                        lock = isHistroyKline;
                        klineView.setDrawLock(lock);
                        QuoteKlinePacket ansKline = new QuoteKlinePacket(event.getMessageBody());
                        doQuoteKlinePacket(ansKline);
                        lock = false;
                        klineView.setDrawLock(lock);
                        klineView.postInvalidate();
                    } else if (event.getFunctionId() == 772) {
                        // History trend data is applied only while the chart cursor is shown, and
                        // only if the packet matches this stock's code.
                        if (klineView.isCursorShow()) {
                            QuoteHisTrendPacket ansHisTrendPacket = new QuoteHisTrendPacket(event.getMessageBody());
                            if (ansHisTrendPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                                klineView.setHistroyTrendData(ansHisTrendPacket);
                            }
                            dismissProgressDialog();
                        }
                    } else if (event.getFunctionId() == 1037) {// 获取权息
                        // The XR reply is parsed and stored in the chart; while it is there,
                        // requestKlineXR sends no more requests.
                        QuoteSimpleXR quoteSimpleXR = new QuoteSimpleXR(event.getMessageBody());
                        klineView.setXRData(quoteSimpleXR);
                        dismissProgressDialog();
                    } else if (event.getFunctionId() == 5014) {// 获取权息
                        QuoteSimpleXRHK quoteSimpleXRHK = new QuoteSimpleXRHK(event.getMessageBody());
                        klineView.setXRHKData(quoteSimpleXRHK);
                        dismissProgressDialog();
                    }
                } else {
                    // Any non-zero return code ends handling here, whatever the function id.
                    dismissProgressDialog();
                    String errorMsg = event.getErrorInfo();
                    if (errorMsg != null && errorMsg.length() > 0) {
                        Tool.showToast(errorMsg);
                    }
                    return;
                }
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Adds the period buttons in a fixed order and checks the one whose code equals period; with
     * period 16, only the Day button starts checked. The month button is left out when the stock's
     * market code is 16384.
     */
    private void setFunctionButtons(LinearLayout functionButtons) {
		Button homeBtn1 = getButton(R.string.PeriodDay, mButtonListener, 16
				 == period);
		functionButtons.addView(homeBtn1);
		Button homeBtn2 = getButton(R.string.PeriodWeek, mButtonListener, 128
				 == period);
		functionButtons.addView(homeBtn2);
		if(16384 != mStock.getCodeInfo().getMarket()){
			Button homeBtn3 = getButton(R.string.PeriodMonth, mButtonListener, 144
					 == period);
			functionButtons.addView(homeBtn3);
		}
		Button homeBtn4 = getButton(R.string.Period1Minute, mButtonListener, 192
				 == period);
		functionButtons.addView(homeBtn4);
		Button homeBtn5 = getButton(R.string.Period5Minute, mButtonListener, 48
				 == period);
		functionButtons.addView(homeBtn5);
		Button homeBtn6 = getButton(R.string.Period15Minute, mButtonListener, 64
				 == period);
		functionButtons.addView(homeBtn6);
		Button homeBtn7 = getButton(R.string.Period30Minute, mButtonListener,  80
				 == period);
		functionButtons.addView(homeBtn7);
		Button homeBtn8 = getButton(R.string.Period60Minute, mButtonListener,  96
				 == period);
		functionButtons.addView(homeBtn8);
    }

    private void doQuoteKlinePacket(QuoteKlinePacket ansKline) {
        // Empty packets are skipped. A NumberFormatException from setData is printed, and the
        // dialog dismissal after it is skipped.
        if ((ansKline != null) && (ansKline.getAnsDataObj() != null)) {
            try {
                klineView.setData(ansKline, mHandler, isHistroyKline);
                klineView.setStock(mStock);
                dismissProgressDialog();
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.custom_cm_kline_text);
    }

    private OnClickListener klineClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            view.getId();
        }
    };

    /**
     * onWellebexCreate calls this with isNew false to build the layout and wire the listeners
     * once. onNewIntent passes true, so only todayPreClosePrice and needRequest are reset and the
     * existing views are reused.
     */
    private void init(Intent intent, boolean isNew) {

        // Starts the previous-close value from the stock, or from 0 so that the first fields
        // packet fills it.
        if (mStock != null && !Tool.isFloatZero(mStock.getPrevClosePrice())) {
            todayPreClosePrice = mStock.getPrevClosePrice();
        } else {
            todayPreClosePrice = 0;
        }

        if (!isNew) {
            fullScreenOperation();
            setContentView(R.layout.quote_kline_activity);

            mFunctionButtons = (LinearLayout) findViewById(R.id.function_buttons);

            // The row is emptied before the buttons are added, so they are never added twice.
            mFunctionButtons.removeAllViews();

            fieldList = new ArrayList<Byte>();

            setFunctionButtons(mFunctionButtons);

            klineView = (KlineView) findViewById(R.id.kline_view);
            histroyFenshiBtn = (Button) findViewById(R.id.kline_histroy_fenshi_btn);
            klineSetBtn = (Button) findViewById(R.id.kline_set_btn);

            headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
            headView.setStock(mStock);
            headView.setPageChanger(pageChanger);

            histroyFenshiBtn.setOnClickListener(klineClickListener);

            klineSetBtn.setOnClickListener(klineClickListener);

            klineView.setPeriodLinearLayout(mFunctionButtons); // 关联kline周期的标签

            klineView.setHistroyListener(histroyListener);// 注册监听器，以便于数据的拉拽

            klineView.setCursorShowListener(cursorShowListener);
        }
        needRequest = true;
    }
    
    /**
     * While the chart cursor is shown, the header stops taking automatic data; hiding the cursor
     * turns it back on.
     */
    private CursorShowListener cursorShowListener = new CursorShowListener() {

        @Override
        public void onCusorShow(boolean isShowed) {
            if (isShowed) {
                headView.setReceiveAutoData(false);
            } else {
                headView.setReceiveAutoData(true);
            }
        }
    };

    @Override
    protected DatePickerDialog.OnDateSetListener getDateSetListener() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Packs the picked date as a yyyyMMdd integer: year*10000 plus the month,
                // converted from zero-based, times 100 plus the day.
                int date = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
                int check = klineView.checkHisTrendDate(date);
                // A non-negative check is the index of the matching bar, which opens that day's
                // trend dialog. -1, -2 and -3 toast that the date is outside the loaded K-line,
                // beyond it, or a holiday.
                if (check >= 0) {
                    klineView.showFocusFenshiDialog(check);
                } else if (check == -1) {
                    showToast("您选择的时间不在当前历史K线");
                } else if (check == -2) {
                    showToast("您选择的时间超过当前历史K线");
                } else if (check == -3) {
                    showToast("您选择的时间为休假日");
                }

            }
        };
    }

    /**
     * Called by the chart when the user drags for older bars. startNumber becomes the begin
     * position, so a positive value marks the reply as history, and no real-time data is asked
     * for.
     */
    KlineHistroyListener histroyListener = new KlineHistroyListener() {

        @Override
        public void histroy(int startNumber) {
            if (needRequest) {
                requestData(startNumber, false);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        headView.clearData();
        headView.setStock(mStock);
        init(intent, true);
    }

    @Override
    protected boolean isFlingEnabled() {
        return !klineView.isCursorShow();
    }

    @Override
    protected void onDestroy() {
        getIntent().putExtra("k_period", period);
        Configuration configuration = this.getResources().getConfiguration();
        if (currentOrientation != configuration.orientation) {
            Intent intent = getIntent();
            intent.putExtra("stock_key", mStock);
        }
        super.onDestroy();
    }
}
