/*
 * Builds and drives a landscape quote screen for one stock: a header of quote figures, an
 * eight-tab chart area that switches between an intraday trend layout and K-line layouts of
 * several periods, and a right panel. The right panel holds either a five-price and trade-detail
 * strip or an indicator and price-adjustment picker. init resets the view for a stock and selects
 * the starting tab, and selectTabView then inflates the trend or K-line layout on first use, swaps
 * the right panel and the function button's mode, and starts that tab's data load. Network replies
 * return through mHandler, which decodes combo and tick packets, updates the shared Stock and
 * passes the data on to the header, charts and right panel, while msgHandler takes events from the
 * child charts. The stock, the lazily built layouts and the 1-based tab number in currentIndex are
 * shared by the handlers and setters, so init has to run before any of them are used.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineModel;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.data.key.Keys;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical LinearLayout that is also the root of the inflated landscape layout; init rebuilds
 * all child views, so references to children from one init are stale after the next.
 */
public class ColligateLandscapeChartView extends LinearLayout {
    /**
     * Set by init or setStock; the data setters and requests check it for null, but init, the tab
     * listener and judgeCodeType dereference it directly.
     */
    private Stock stock = null;//当前股票
    /**
     * Assigned in initTrendMainView; receives trend packets and auto-push data.
     */
    private FenshiView trend_fenshi;//分时图
    private FenshiMainView trend_mainView;
    /**
     * Main eight-tab strip, recreated by every init; its content area shows either
     * fenshiLinearLayout or klineLinearLayout, or a loading view until data arrives.
     */
    private MyTabView tabView;
    private KlineViewMain kline_mainView;
    /**
     * Drawing view inside the K-line layout; tab changes and the brush button clear its drawn
     * shapes, and setKlineViewPaint switches its paint type.
     */
    private KlineView mKlineView;
    /**
     * Header view that takes auto-push data and the press events forwarded by msgHandler.
     */
    private QuoteObjectStockView objectStockView;
    private LinearLayout mainLayout;
    private LinearLayout contentLayout;
    private LinearLayout topLayout;
    /**
     * Whole right panel, hidden for index codes on the trend tab.
     */
    private LinearLayout rightMainLayout;
    /**
     * Holder inside the right panel whose single child is swapped between the five-price/detail
     * strip and the indicator panel.
     */
    private LinearLayout rightContentLayout;
    /**
     * Its tag selects what a click does: "overlap" opens the trend overlap dialog, "setting" the
     * K-line settings, "history" the date dialog; selectTabView and msgHandler keep the tag and
     * the text in step.
     */
    private TextView functionBtn;
    //右侧面板
    private LinearLayout zhiBiaoLayout;
    //五档盘口
    private FivePriceInfoView colligate_detailRightView_fivePrice;
    private ChengjiaomingxiLayout colligate_detailRightView_CJMX;
    /**
     * Right-panel tab strip for the trend tab, built by createColligateDetailRightView_Stock; it
     * stays null for index codes, so selectTabView checks it before adding it.
     */
    private MyTabView hsTabView4NinePatch;
    /**
     * Inflated on the first visit to their tab and reset to null by init, which is how a new stock
     * gets fresh layouts.
     */
    private View fenshiLinearLayout, klineLinearLayout;
    /**
     * Cleared by stopRefreshTime and set again by the next setAutoData call.
     */
    private boolean needRefreshTime = true;
    /**
     * Indicator name to its picker TextView, filled by initZhiBiaoListener and read by
     * setCurrentZhiBiao; "成交量" stays the key even when the HK index label reads 成交额.
     */
    private Map<String, TextView> map = new HashMap<String, TextView>();
    /**
     * Currently highlighted adjustment button; starts at 不复权 after each init.
     */
    private TextView currentFuquanTx;
    /**
     * Currently highlighted indicator button; starts at the volume button after each init.
     */
    private TextView currentZhibiaoTx;
    private ImageView object_brushiv;
    /**
     * Toggled by the brush icon and read by setKlineViewPaint to pick SHAPE or NORMAL painting.
     */
    private boolean isBrushMode = false;
    private PaintShape mPaintShape = PaintShape.LineShape;
    /**
     * Built once per init by setKlineViewPaint; init nulls it so that a rebuilt K-line view gets a
     * drawer of its own.
     */
    private ShapeDrawer mShapeDrawer;
    /**
     * Return values of judgeCodeType; CODETYPE_STOCK is the fallback for every code that is not an
     * index, futures or option code.
     */
    private final byte CODETYPE_STOCK = 0;
    private final byte CODETYPE_INDEX = 1;
    private final byte CODETYPE_FUTURES = 2;
    private final byte CODETYPE_OPTION = 3;
    /**
     * Shared by the three price-adjustment buttons: it moves the red highlight from the old choice
     * to the clicked view, then asks the K-line view to redo the adjustment with mode 3, 0 or 1
     * for 不复权, 前复权 and 后复权.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentFuquanTx.setTextColor(ColorUtils.getColor(R.color._333333));
            currentFuquanTx = (TextView) v;
            currentFuquanTx.setTextColor(ColorUtils.getColor(R.color.title_bg_red));

            switch (v.getId()) {
                case R.id.bufuquan:
                    kline_mainView.doXR(3, 0);
                    break;
                case R.id.qianfuquan:
                    kline_mainView.doXR(0, 0);
                    break;
                case R.id.houfuquan:
                    kline_mainView.doXR(1, 0);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by every indicator button; it moves the highlight and passes the clicked view's
     * resource id unchanged to updateZhibiao, so the K-line view has to recognize these ids.
     */
    private View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentZhibiaoTx.setTextColor(ColorUtils.getColor(R.color._333333));
            currentZhibiaoTx = (TextView) v;
            currentZhibiaoTx.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
            kline_mainView.updateZhibiao(v.getId());
        }
    };
    private Activity activity;

    public ColligateLandscapeChartView(Context context, AttributeSet attrs) {
        //attrs contains the raw values for the XML attributes
        super(context, attrs);
        // The cast throws ClassCastException unless the view is built with an Activity context;
        // the Activity is later used to move network results onto the UI thread.
        activity = (Activity) context;
    }

    //动态创建对象使用的构造函数
    public ColligateLandscapeChartView(Context context) {
        super(context);
        // Same Activity requirement as the XML constructor.
        activity = (Activity) context;
    }

    /**
     * Inflates the trend layout with no parent, binds its chart to the stock and msgHandler, and
     * for stock, futures and option codes builds the five-price/detail strip; index codes get no
     * strip, and the whole right panel is hidden. The strip is added to the right panel here
     * because selectTabView tries to add it before this call, when it is still null.
     */
    private void initFenshiLayout() {
        fenshiLinearLayout = inflate(getContext(), R.layout.fenshi_landscape_layout, null);
        trend_mainView = (FenshiMainView) fenshiLinearLayout.findViewById(R.id.fenshi_mainview);
        trend_mainView.initView(getContext(), true);
        initTrendMainView(trend_mainView);
        if (judgeCodeType(stock) == CODETYPE_STOCK || judgeCodeType(stock) == CODETYPE_FUTURES || judgeCodeType(stock) == CODETYPE_OPTION) {
            createColligateDetailRightView_Stock(fenshiLinearLayout);
            rightContentLayout.removeAllViews();
            rightContentLayout.addView(hsTabView4NinePatch);
        } else {
            rightMainLayout.setVisibility(GONE);
        }
    }

    /**
     * Inflates the K-line layout, passes this view to it and binds it to the stock; the period is
     * set afterwards by selectTabView.
     */
    private void initKlineLayout() {
        klineLinearLayout = inflate(getContext(), R.layout.kline_landscape_layout, null);
        kline_mainView = (KlineViewMain) klineLinearLayout.findViewById(R.id.kline_mainview);
        kline_mainView.setCollgateLandView(this);
        kline_mainView.initView(true);
        //数据更新后显示K线视图
        kline_mainView.setDataUpdateListener(new QuoteDataUpdateListener() {
            @Override
            public void update() {
                // Runs on every K-line data update, replacing the tab strip's loading view with
                // this layout.
                tabView.showView(klineLinearLayout);
            }
        });
        initKlineMainView(kline_mainView);
    }

    /**
     * 设置当前选中的指标
     *
     * @param name
     */
    public void setCurrentZhiBiao(String name) {
        // name must be a key that initZhiBiaoListener put into map; an unknown name returns null
        // and the call fails at setTextColor. Focus is also requested on the chosen item.
        currentZhibiaoTx.setTextColor(ColorUtils.getColor(R.color._333333));
        currentZhibiaoTx = map.get(name);
        currentZhibiaoTx.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
        map.get(name).setFocusable(true);
        map.get(name).setFocusableInTouchMode(true);
        map.get(name).requestFocus();
    }

    /**
     * Rebuilds everything for a stock: it clears old children and cached layouts, inflates the
     * main layout into this view, prepares the indicator panel, builds the tab strip and header,
     * wires the function and brush buttons, then selects the starting tab, which starts its load.
     * landType chooses the tab by title; for example "周K" matches titles[2], so selectTabView(3)
     * loads the weekly K-line. Null, empty or unmatched text starts on 分时.
     */
    public void init(Stock stock, String landType, String time) {
        removeAllViews();
        // Dropping these references makes selectTabView inflate new layouts and setKlineViewPaint
        // build a new drawer for the new stock.
        fenshiLinearLayout = null;
        klineLinearLayout = null;
        hsTabView4NinePatch = null;
        mShapeDrawer = null;
        // With this view as root, the inflater attaches the layout and returns the root, so
        // mainLayout is this LinearLayout itself.
        mainLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.colligate_land_spcape_charview_layout, this);
        zhiBiaoLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.kline_zhibiao_layout, null);
        // Must be set before initZhiBiaoListener, which reads the stock's code type.
        this.stock = stock;
        initZhiBiaoListener();
        setOrientation(LinearLayout.VERTICAL);
        int paddingLeft = Tool.dpToPx(12);
        setPadding(paddingLeft, 0, paddingLeft, 0);

        int selectIndex = 0;
        tabView = new MyTabView(getContext(), 1);

        // selectTabView numbers tabs from 1: position i+1 shows titles[i], where 1 is the trend
        // chart and 2 to 8 are K-line periods.
        String[] titles = new String[]{"分时", "日K", "周K", "月K", "5分", "15分", "30分", "60分"};
        if (landType != null && !landType.equals("")) {
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals(landType)) {
                    selectIndex = i;
                    break;
                }
            }
        } else {
            selectIndex = 0;
        }
        tabView.setTabs(titles, 16, 32, MyTabView.TabType.NORMAL, selectIndex);
        tabView.setBackgroundColor(getResources().getColor(R.color._f6f6f8));
        tabView.setViewLayoutBg(R.color._f6f6f8);
        tabView.setTabLayouMargin(0, Tool.dpToPx(15), 0, 0);
        tabView.setViewLayoutHeight(0, 1);
        tabView.invalidate();
        // The loading view stays until a data reply calls showView with the selected layout.
        tabView.showLoadingView();
        tabView.setOnTabSelectedListener(new MyTabView.OnTabViewSelectedListener() {
            @Override
            public void onTabViewSelected(int index) {
                //指数的分时不显示右侧面板
                if (Tool.isIndex(ColligateLandscapeChartView.this.stock.getCodeType()) && index == 1) {
                    rightMainLayout.setVisibility(View.GONE);
                } else {
                    rightMainLayout.setVisibility(View.VISIBLE);
                }
                // The listener's index goes straight to selectTabView, so it uses the same 1-based
                // numbering where 1 is 分时; shapes drawn in brush mode are erased on every tab
                // change.
                selectTabView(index);
                if (mKlineView != null) {
                    mKlineView.clearShapePaint();
                }
            }
        });

        objectStockView = new QuoteObjectStockView(getContext());

        LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Tool.dpToPx(10));
        objectStockView.setLayoutParams(lp);

        contentLayout = (LinearLayout) mainLayout.findViewById(R.id.main_view_layout);//副图部分
        contentLayout.addView(tabView);
        topLayout = (LinearLayout) mainLayout.findViewById(R.id.top_view_layout);
        topLayout.addView(objectStockView);

        rightContentLayout = (LinearLayout) mainLayout.findViewById(R.id.right_content_layout);//右侧面板
        rightMainLayout = (LinearLayout) mainLayout.findViewById(R.id.right_main_view_layout);//右侧面板

        functionBtn = (TextView) mainLayout.findViewById(R.id.function_btn);//副图部分
        functionBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // getTag is dereferenced, so the button needs a tag from the layout before the
                // first click; selectTabView relies on this too.
                String tag = v.getTag().toString();
                if (tag.equals("overlap")) {
                    trend_mainView.popupOverlapDialog(v);
                } else if (tag.equals("setting")) {
                    kline_mainView.showSetDialog();
                } else if (tag.equals("history")) {
                    kline_mainView.showDateDialog();
                }
            }
        });
        object_brushiv = (ImageView) objectStockView.findViewById(R.id.brush_iv);
        object_brushiv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each press flips the mode and its icon; leaving brush mode also erases the drawn
                // shapes, and setKlineViewPaint then switches the K-line view's paint type to
                // match.
                isBrushMode = !isBrushMode;
                if (isBrushMode) {
                    object_brushiv.setImageResource(R.drawable.brush_o);
                } else {
                    object_brushiv.setImageResource(R.drawable.brush_c);
                    if (mKlineView != null) {
                        mKlineView.clearShapePaint();
                    }
                }
                setKlineViewPaint(mKlineView);
            }
        });

        // Turns the 0-based title position into selectTabView's 1-based number; it comes last
        // because it uses tabView, functionBtn, rightContentLayout and object_brushiv, which are
        // set above.
        selectTabView(selectIndex + 1);
        objectStockView.setCodeInfo(stock);
    }

    /**
     * Wires the indicator panel that init inflated. Price-adjustment buttons are hidden for
     * anything that is not a plain stock; each indicator button shares onClickListener1 and is
     * registered in map; both highlights are reset to their defaults. It must run after
     * zhiBiaoLayout is inflated and stock is set, since the click listeners dereference
     * currentFuquanTx and currentZhibiaoTx.
     */
    private void initZhiBiaoListener() {
        // Any one of these checks hides the adjustment buttons, so index, futures and option codes
        // never show them.
        if (judgeCodeType(stock) != CODETYPE_STOCK || Tool.isIndex(stock.getCodeType()) || Tool.isFutures(stock.getCodeInfo()) || Tool.isStockOption(stock.getCodeType())) {
            zhiBiaoLayout.findViewById(R.id.bufuquan).setVisibility(View.GONE);
            zhiBiaoLayout.findViewById(R.id.qianfuquan).setVisibility(View.GONE);
            zhiBiaoLayout.findViewById(R.id.houfuquan).setVisibility(View.GONE);
        } else {
            zhiBiaoLayout.findViewById(R.id.bufuquan).setOnClickListener(onClickListener);
            zhiBiaoLayout.findViewById(R.id.qianfuquan).setOnClickListener(onClickListener);
            zhiBiaoLayout.findViewById(R.id.houfuquan).setOnClickListener(onClickListener);
        }
        // 指标
        zhiBiaoLayout.findViewById(R.id.volume).setOnClickListener(onClickListener1);
        map.put("成交量", (TextView) zhiBiaoLayout.findViewById(R.id.volume));
        zhiBiaoLayout.findViewById(R.id.macd).setOnClickListener(onClickListener1);
        map.put("MACD", (TextView) zhiBiaoLayout.findViewById(R.id.macd));
        zhiBiaoLayout.findViewById(R.id.kdj).setOnClickListener(onClickListener1);
        map.put("KDJ", (TextView) zhiBiaoLayout.findViewById(R.id.kdj));
        zhiBiaoLayout.findViewById(R.id.rsi).setOnClickListener(onClickListener1);
        map.put("RSI", (TextView) zhiBiaoLayout.findViewById(R.id.rsi));
        zhiBiaoLayout.findViewById(R.id.vol).setOnClickListener(onClickListener1);
        map.put("VOL", (TextView) zhiBiaoLayout.findViewById(R.id.vol));
        zhiBiaoLayout.findViewById(R.id.boll).setOnClickListener(onClickListener1);
        map.put("BOLL", (TextView) zhiBiaoLayout.findViewById(R.id.boll));
        zhiBiaoLayout.findViewById(R.id.psy).setOnClickListener(onClickListener1);
        map.put("PSY", (TextView) zhiBiaoLayout.findViewById(R.id.psy));
        zhiBiaoLayout.findViewById(R.id.obv).setOnClickListener(onClickListener1);
        // Listener and map calls are interleaved here, but obv, asi, dma and cci each still get
        // both a listener and a map entry under their own name.
        map.put("ASI", (TextView) zhiBiaoLayout.findViewById(R.id.asi));
        zhiBiaoLayout.findViewById(R.id.asi).setOnClickListener(onClickListener1);
        map.put("DMA", (TextView) zhiBiaoLayout.findViewById(R.id.dma));
        zhiBiaoLayout.findViewById(R.id.dma).setOnClickListener(onClickListener1);
        map.put("CCI", (TextView) zhiBiaoLayout.findViewById(R.id.cci));
        zhiBiaoLayout.findViewById(R.id.cci).setOnClickListener(onClickListener1);
        map.put("OBV", (TextView) zhiBiaoLayout.findViewById(R.id.obv));
        zhiBiaoLayout.findViewById(R.id.dmi).setOnClickListener(onClickListener1);
        map.put("DMI", (TextView) zhiBiaoLayout.findViewById(R.id.dmi));
        zhiBiaoLayout.findViewById(R.id.bias).setOnClickListener(onClickListener1);
        map.put("BIAS", (TextView) zhiBiaoLayout.findViewById(R.id.bias));
        zhiBiaoLayout.findViewById(R.id.wr).setOnClickListener(onClickListener1);
        map.put("WR", (TextView) zhiBiaoLayout.findViewById(R.id.wr));
        zhiBiaoLayout.findViewById(R.id.vr).setOnClickListener(onClickListener1);
        map.put("VR", (TextView) zhiBiaoLayout.findViewById(R.id.vr));
        zhiBiaoLayout.findViewById(R.id.sar).setOnClickListener(onClickListener1);
        map.put("SAR", (TextView) zhiBiaoLayout.findViewById(R.id.sar));

        // Defaults highlighted after each init; no adjustment or indicator call is made for them
        // here.
        currentFuquanTx = (TextView) zhiBiaoLayout.findViewById(R.id.bufuquan);
        TextView volumeTv = (TextView) zhiBiaoLayout.findViewById(R.id.volume);
        currentZhibiaoTx = volumeTv;

        //港股相关处理
        if (Tool.isHKIndex(stock.getCodeType())) {
            //港股成交量改为成交额
            volumeTv.setText("成交额");
            //隐藏 obv 和 vol 两个技术指标
            zhiBiaoLayout.findViewById(R.id.obv).setVisibility(View.GONE);
            zhiBiaoLayout.findViewById(R.id.vol).setVisibility(View.GONE);
        }
    }

    /**
     * index : 1 -> 分时图
     *
     * @param index
     */
    private int currentIndex = 1;

    /**
     * Switches to tab index (1 is 分时, 2 to 8 are K-line periods) and stores it in currentIndex,
     * which later replies read before showing the trend layout. It first sets the function button
     * and right panel for the mode, then clears the tab content, builds the layout if it is
     * missing, shows the loading view and starts the load: a combo request for the trend chart, or
     * a new period on the K-line view. Indices outside 1..8 only update the button, panel and
     * brush icon.
     */
    private void selectTabView(int index) {
        LogUtils.i("currentIndex............." + currentIndex);
        currentIndex = index;
        if (index == 1) {
            // Only a non-"overlap" tag is replaced here, and on K-line tabs only "overlap" is
            // replaced, so a "history" tag set by msgHandler on 日K survives a switch to 周K.
            if (!functionBtn.getTag().equals("overlap")) {
                functionBtn.setTag("overlap");
                functionBtn.setText(getContext().getResources().getString(R.string.trend_overlap));
            }
            rightContentLayout.removeAllViews();
            if (hsTabView4NinePatch != null) {
                rightContentLayout.addView(hsTabView4NinePatch);
            }
        } else {
            if (functionBtn.getTag().equals("overlap")) {
                functionBtn.setTag("setting");
                functionBtn.setText(getContext().getResources().getString(R.string.kline_set));
            }
            rightContentLayout.removeAllViews();
            if (zhiBiaoLayout != null) {
                rightContentLayout.addView(zhiBiaoLayout);
            }
            // The header's trend focus area is hidden on every K-line tab.
            objectStockView.setFenshiFocusLayoutVisibility(GONE);
        }

        tabView.clearContent();
        switch (index) {
            case 1:
                if (fenshiLinearLayout == null) {
                    initFenshiLayout();
                }
                if (mKlineView != null) {
                    mKlineView.releaseFocus();
                }
                tabView.showLoadingView();
                // dayK is a flag on the shared KlineModel singleton and is true only while the 日K
                // tab is selected.
                KlineModel.instance().dayK = false;
                requestFenshiData();

                break;
            case 2:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                // initKlineMainView assigns mKlineView only when stock is non-null, so this call
                // needs a stock.
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = true;
                kline_mainView.updateKlinePeriod(R.string.PeriodDay);
                break;
            case 3:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = false;
                kline_mainView.updateKlinePeriod(R.string.PeriodWeek);
                break;
            case 4:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = false;
                kline_mainView.updateKlinePeriod(R.string.PeriodMonth);
                break;
            case 5:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = false;
                kline_mainView.updateKlinePeriod(R.string.Period5Minute);
                break;
            case 6:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = false;
                kline_mainView.updateKlinePeriod(R.string.Period15Minute);
                break;
            case 7:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = false;
                kline_mainView.updateKlinePeriod(R.string.Period30Minute);
                break;
            case 8:
                if (klineLinearLayout == null) {
                    initKlineLayout();
                }
                mKlineView.releaseFocus();
                tabView.showLoadingView();
                KlineModel.instance().dayK = false;
                kline_mainView.updateKlinePeriod(R.string.Period60Minute);
                break;
        }

        // The brush is offered only on K-line tabs.
        if (index == 1) {
            object_brushiv.setVisibility(GONE);
        } else {
            object_brushiv.setVisibility(VISIBLE);
        }
    }

    /*
     * 设置当前股票
     */
    public void setStock(Stock mStock) {
        // Replaces the stock without rebuilding views; the layouts, panels and requests follow a
        // new stock only after init.
        this.stock = mStock;
    }

    /*初始化分时图界面*/
    private void initTrendMainView(final FenshiMainView trendMainView) {
        // Binds the trend layout's chart to the stock and routes its events to msgHandler; when
        // stock is null, trend_fenshi is left as it was.
        if (trendMainView != null) {
            if (stock != null) {
                FenshiView fenshiView = (FenshiView) trendMainView.findViewById(R.id.fenshi_view);
                fenshiView.setStock(stock);
                trendMainView.setCurrentCodeInfo(stock.getCodeInfo());

                trend_fenshi = fenshiView;
                trend_fenshi.setMsgHandler(msgHandler);
            }
        }
    }

    /*初始化k线图界面*/
    private void initKlineMainView(final KlineViewMain klineView) {
        // Binds the K-line layout to the header, stock and tab strip, keeps its drawing view in
        // mKlineView and applies the current brush settings; with a null stock none of this
        // happens.
        if (klineView != null) {
            if (stock != null) {
                KlineView view = (KlineView) klineView.findViewById(R.id.kline_view);
                view.setBackgroundColor(getResources().getColor(R.color.white_list_bg));
                klineView.setQuoteObjectStockView(objectStockView);
                klineView.setCurStock(stock);
                klineView.setTabView(tabView);
                mKlineView = view;
                setKlineViewPaint(mKlineView);
                mKlineView.setMsgHandler(msgHandler);
            }
        }
    }

    /**
     * Creates the shape drawer at most once per init and attaches it to the view passed at that
     * time; later calls only switch the paint type. Brush mode uses SHAPE painting, and leaving it
     * returns to NORMAL and redraws so that erased shapes disappear.
     */
    private void setKlineViewPaint(KlineView mKlineView) {
        if (mKlineView != null) {
            if (mShapeDrawer == null) {
                if (mPaintShape == PaintShape.LineShape) {
                    // LineShape is the only enum value, so this branch always runs when a drawer
                    // is built.
                    mShapeDrawer = new LineDrawer(mKlineView);
                }
                mKlineView.setShapeDrawer(mShapeDrawer);
            }
            if (isBrushMode) {
                mKlineView.setPaintType(KlineView.PaintType.SHAPE);
            } else {
                mKlineView.setPaintType(KlineView.PaintType.NORMAL);
                mKlineView.invalidate();
            }
        }
    }

    /**
     * 分时处理，设置绘制数据
     * post方式
     */
    public void setQuoteTrendPacket(final QuoteTrendAbstractPacket trendPacket) {
        // QuoteTrendPacket and QuoteLeadTrendPacket go to different setters, and any other trend
        // subtype updates no chart data. Showing the layout is posted to the view's queue and
        // checks currentIndex when it runs, so a reply arriving after the user left the 分时 tab
        // does not replace the K-line layout.
        if (stock != null) {
            if (trend_mainView != null) {
                trend_mainView.setCurrentCodeInfo(stock.getCodeInfo());
            }

            if (trend_fenshi != null) {
                trend_fenshi.setStock(stock);

                if (trendPacket instanceof QuoteTrendPacket) {
                    trend_fenshi.setGeneralTrendData((QuoteTrendPacket) trendPacket, stock.getCodeInfo());
                } else if (trendPacket instanceof QuoteLeadTrendPacket) {
                    trend_fenshi.setLeadTrendData((QuoteLeadTrendPacket) trendPacket, stock.getCodeInfo());
                }
            }

            post(new Runnable() {
                @Override
                public void run() {
                    if (currentIndex == 1) {
                        tabView.showView(fenshiLinearLayout);
                    }
                }
            });
        }
    }

    /**
     * 最新行情处理
     */
    public void setAutoData(final QuoteRtdAutoPacket autoPacket) {
        if (stock != null && autoPacket != null) {
            // Sets needRefreshTime back to true after stopRefreshTime cleared it; the packet then
            // goes to the header and, once it exists, the trend chart.
            if (!needRefreshTime) {
                needRefreshTime = true;
            }

            if (objectStockView != null) {
                objectStockView.setAutoPushData(autoPacket);
            }

            if (trend_fenshi != null) {
                trend_fenshi.setAutoData(autoPacket, stock.getCodeInfo());
            }
        }
    }

    /**
     * 实时行情推送处理
     */
    public void setQuoteRealTimePacket(final QuoteRealTimePacket realTimePacket) {
        // Passes the packet to the K-line view and the two right-panel views; each is null until
        // its layout is built, and the right-panel views are never built for index codes.
        if (stock != null) {
            if (kline_mainView != null) {
                kline_mainView.setQuoteRealTimePacket(realTimePacket);
            }

            if (colligate_detailRightView_fivePrice != null) {
                colligate_detailRightView_fivePrice.setRealTimeData(stock, realTimePacket);
            }
            if (colligate_detailRightView_CJMX != null) {
                colligate_detailRightView_CJMX.setAutoData(realTimePacket);
            }
        }
    }

    /**
     * 基本信息处理
     */
    public void setQuoteFieldPacket(final QuoteFieldsPacket fieldsPacket) {
        // Field data is only forwarded to the K-line view.
        if (stock != null && fieldsPacket != null) {
            if (kline_mainView != null) {
                kline_mainView.setQuoteFieldsPacket(fieldsPacket);
            }
        }
    }

    private void createColligateDetailRightView_Stock(View layout) {
        // Builds the trend tab's right panel: a five-price view and a trade-detail list inside a
        // small tab strip. HK codes get only the 明细 tab, shown and loaded at once; other codes
        // start on 五档. Picking a price in the five-price view clicks the strip's tab 1 and reloads
        // the trade detail.
        colligate_detailRightView_fivePrice = new FivePriceInfoView(getContext());
        colligate_detailRightView_fivePrice.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        colligate_detailRightView_CJMX = new ChengjiaomingxiLayout(getContext());
        colligate_detailRightView_CJMX.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        colligate_detailRightView_CJMX.setStock(stock);
        // msgHandler's 798 case clicks this strip's tab 0.
        colligate_detailRightView_CJMX.setMsgHandler(msgHandler);
        hsTabView4NinePatch = new MyTabView(getContext());
        hsTabView4NinePatch.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        String[] tabs = new String[]{"五档", "明细"};
        //港股 是没有五档显示的，只有明细
        if (Tool.isHK(stock.getCodeInfo())) {
            tabs = new String[]{"明细"};
        }

        hsTabView4NinePatch.setTabs(tabs, 14, 30, MyTabView.TabType.NORMAL, 0);
        hsTabView4NinePatch.setViewLayouMargin(0, 0, 0, 0);
        hsTabView4NinePatch.setTabLayouMargin(0, 0, 0, 0);
        hsTabView4NinePatch.setViewLayoutHeight(0, 1);
        hsTabView4NinePatch.setOnTabSelectedListener(new MyTabView.OnTabViewSelectedListener() {

            @Override
            public void onTabViewSelected(int index) {
                // In this strip's listener, 1 is the 五档 tab except for HK codes, which have only
                // 明细; any other case shows 明细 and requests fresh tick data.
                if (index == 1 && !Tool.isHK(stock.getCodeInfo())) {//五档
                    hsTabView4NinePatch.showLoadingView();
                    hsTabView4NinePatch.showView(colligate_detailRightView_fivePrice);
                } else {
                    hsTabView4NinePatch.showLoadingView();
                    hsTabView4NinePatch.showView(colligate_detailRightView_CJMX);
                    requestColligateTradeDetail();
                }

            }
        });

        if (Tool.isHK(stock.getCodeInfo())) {
        }

        //港股默认显示明细
        if (Tool.isHK(stock.getCodeInfo())) {
            hsTabView4NinePatch.showView(colligate_detailRightView_CJMX);
            requestColligateTradeDetail();
        } else {
            hsTabView4NinePatch.showView(colligate_detailRightView_fivePrice);
        }

        //五档盘口
        colligate_detailRightView_fivePrice.setPriceSelectedListener(new FivePriceInfoView.OnPriceSelected() {
            @Override
            public void onSelected(String price, int quantity) {
                hsTabView4NinePatch.clickTabView(1);
                requestColligateTradeDetail();
            }
        });
    }

    /**
     * Takes events from the trend chart, K-line view and detail list, each of which is handed this
     * handler. 798 clicks the right strip's tab 0; 987, 988 and 9997 pass the message to the
     * header and, only on 日K, turn the function button into the history-date button; 9998 does the
     * same header update and restores the settings button on any K-line tab. Other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler msgHandler = new Handler() {
        // 供调用事件使用。接收分时和K线调用的handler
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 798:
                    // hsTabView4NinePatch is null for index codes, so this case expects a stock,
                    // futures or option code.
                    hsTabView4NinePatch.clickTabView(0);
                    break;
                case 987:
                case 988:
                case 9997:
                    objectStockView.setPressData(msg);
                    if (currentIndex == 2) {
                        functionBtn.setText(getResources().getString(R.string.histroy_fenshi));
                        functionBtn.setTag("history");
                    }
                    break;
                case 9998:
                    objectStockView.setPressData(msg);
                    if (currentIndex != 1) {
                        functionBtn.setTag("setting");
                        functionBtn.setText(getContext().getResources().getString(R.string.kline_set));
                    }
                    break;
            }
        }

        ;
    };

    private void requestColligateTradeDetail() {
        // Asks for the latest Keys.VALUE_MINGXI_SIZE ticks; mHandler's 1539 branch decodes the
        // reply as a QuoteLimitTickPacket for the detail list.
        if (stock != null) {
            RequestAPI.requestLimitTickInfo(stock.getCodeInfo(), mHandler, Keys.VALUE_MINGXI_SIZE);
        }
    }

    private byte judgeCodeType(Stock stock) {
        // Tests index, then futures, then option, so the first match wins and anything else counts
        // as a stock; stock must be non-null.
        byte codeType = 0;
        if (Tool.isIndex(stock.getCodeType())) {
            codeType = CODETYPE_INDEX;
        } else if (Tool.isFutures(stock.getCodeType())) {
            codeType = CODETYPE_FUTURES;
        } else if (Tool.isStockOption(stock.getCodeType())) {
            codeType = CODETYPE_OPTION;
        }
        return codeType;
    }

    /**
     * Reply handler for the requests made here. Function 36862 carries a combo packet whose
     * sub-packets QuoteReponsePacketFactory builds and which are dispatched by type; function 1539
     * carries tick data for the detail list. Chart and right-panel updates from the combo reply
     * run through runOnUiThread, while field packets update the stock and K-line view without it.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new HsHandler() {
        public void hsHandleMessage(android.os.Message msg) {
            if (msg.obj != null && msg.obj instanceof INetworkEvent) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                byte[] messageByte = event.getMessageBody();
                switch (event.getFunctionId()) {
                    case 36862:
                        QuoteComboPacket comboPacket = new QuoteComboPacket(
                                event.getMessageBody());
                        if (comboPacket != null
                                && comboPacket.getAnsDataObj() != null) {
                            // Each sub-packet is handled on its own; one whose type matches no
                            // branch is skipped.
                            int size = comboPacket.getAnsSize();
                            for (int j = 0; j < size; j++) {
                                final QuotePacket qp = QuoteReponsePacketFactory
                                        .getQuotePacket(comboPacket
                                                .getAnsPacket(j));
                                if (qp instanceof QuoteFieldsPacket) {
                                    final QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) qp;
                                    if (fieldsPacket != null
                                            && fieldsPacket.getAnsDataObj() != null) {
                                        // The update only happens when setAnsCodeInfo returns
                                        // true; otherwise the packet's name and prices are not
                                        // applied.
                                        if (fieldsPacket
                                                .setAnsCodeInfo(stock
                                                        .getCodeInfo())) {
                                            stock.setStockName(fieldsPacket
                                                    .getStockName());
                                            // Options and futures take the previous settlement
                                            // price, other codes the previous close.
                                            if (Tool.isStockOption(stock
                                                    .getCodeType())
                                                    || Tool.isFutures(stock
                                                    .getCodeType())) {
                                                stock.setPrevSettlementPrice(fieldsPacket
                                                        .getPrevSettlementPrice());
                                            } else {
                                                stock.setPrevClosePrice(fieldsPacket
                                                        .getPreClosePrice());
                                            }
                                            // 设置基本数据
                                            setQuoteFieldPacket(fieldsPacket);
                                            // 权证类型
                                            if (stock.getCodeType() == 9729) {
                                            }
                                        }
                                        if (fieldsPacket.getDataSize() == 4) {
                                        }
                                    }
                                } else if (qp instanceof QuoteTrendAbstractPacket) {
                                    // Every supported trend reply ends in setQuoteTrendPacket; qp
                                    // is final so the runnable can capture it.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setQuoteTrendPacket((QuoteTrendAbstractPacket) qp);
                                        }
                                    });

                                } else if (qp instanceof QuoteLeadTrendPacket) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setQuoteTrendPacket((QuoteTrendAbstractPacket) qp);
                                        }
                                    });

                                } else if (qp instanceof QuoteRealTimePacket) {
                                    final QuoteRealTimePacket realTimepacket = (QuoteRealTimePacket) qp;
                                    if (realTimepacket != null
                                            && realTimepacket.getAnsDataObj() != null) {
                                        if (realTimepacket.setAnsCodeInfo(stock
                                                .getCodeInfo())) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The stock's new price is stored and its percent
                                                    // cleared with null before the packet is passed on.
                                                    stock.setNewPrice(realTimepacket.getNewPrice());
                                                    stock.setAnyPersent(null);
                                                    setQuoteRealTimePacket(realTimepacket);

                                                }
                                            });
                                        }
                                    }

                                } else if (qp instanceof QuoteRealTimeExtPacket) {
                                    final QuoteRealTimeExtPacket realTimepacket = (QuoteRealTimeExtPacket) qp;
                                    if (realTimepacket != null && realTimepacket.getAnsDataObj() != null) {
                                        if (realTimepacket.setAnsCodeInfo(stock.getCodeInfo())) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stock.setNewPrice(realTimepacket.getNewPrice());
                                                    stock.setAnyPersent(null);
                                                    setQuoteRealTimePacket(realTimepacket);

                                                }
                                            });
                                        }
                                    }

                                } else if (qp instanceof QuoteTrendExtPacket) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setQuoteTrendPacket((QuoteTrendAbstractPacket) qp);
                                        }
                                    });
                                }
                            }
                        }

                        // After all sub-packets, the trend layout replaces the loading view if 分时
                        // is still the selected tab.
                        switch (currentIndex) {
                            case 1:
                                tabView.showView(fenshiLinearLayout);
                                break;
                        }
                        break;
                    case 1539:
                        QuoteLimitTickPacket quoteLimitTickPacket = new QuoteLimitTickPacket(messageByte);
                        // Tick data is applied only once the detail list exists, that is, after
                        // the right strip was built for a non-index code.
                        if (colligate_detailRightView_CJMX != null && quoteLimitTickPacket != null && quoteLimitTickPacket.getAnsDataObj() != null) {
                            quoteLimitTickPacket.setAnsCodeInfo(stock.getCodeInfo());
                            colligate_detailRightView_CJMX.setTickData(quoteLimitTickPacket, stock);
                        }
                        break;


                    default:
                        break;
                }
            }
        }

        ;

        @Override
        public void errorResult() {

        }
    };

    /*开始进行分时数据请求*/
    private void requestFenshiData() {
        // Starts the trend load: one combo request for the stock's code with the field ids from
        // getFieldList, answered through mHandler's 36862 branch.
        if (stock != null) {
            final CodeInfo codeInfo = stock.getCodeInfo();

            List<Byte> fieldList = getFieldList(codeInfo);
            RequestAPI.getColligate(codeInfo, fieldList, null, mHandler);

        }
    }

    /*根据当前的数据拿到所需的数据fieldList  getFieldList*/
    private List<Byte> getFieldList(final CodeInfo codeInfo) {
        // Builds the field id list for the combo request from the code's kind, market and type.
        // Each list starts with eight fixed ids plus one chosen by kind; codes with market 0x1000
        // and kind 3 stop there, options add one id, code type 9729 adds eleven, and other codes
        // add two. For example, a kind 1 code in another market that is neither an option nor 9729
        // gets 8 + 1 + 2 = 11 entries. Repeated ids such as 8 and 41 stay in the list, since
        // ArrayList keeps duplicates.
        List<Byte> fieldList = new ArrayList<Byte>();
        fieldList.add((byte) 2);
        fieldList.add((byte) 3);
        fieldList.add((byte) 4);
        fieldList.add((byte) 5);
        fieldList.add((byte) 8);
        fieldList.add((byte) 41);
        fieldList.add((byte) 1);
        fieldList.add((byte) 77);
        if (codeInfo.getKind() == 2) {
            fieldList.add((byte) 12);
        } else {
            fieldList.add((byte) 14);
        }
        if (!(codeInfo.getMarket() == 0x1000
                && codeInfo.getKind() == 3)) {
            if (Tool.isStockOption(codeInfo.getCodeType())) {
                fieldList.add((byte) 117);
            } else if (codeInfo.getCodeType() == 9729) {
                fieldList.add((byte) 6);
                fieldList.add((byte) 8);
                fieldList.add((byte) 120);
                fieldList.add((byte) 40);
                fieldList.add((byte) 31);
                fieldList.add((byte) 41);
                fieldList.add((byte) 17);
                fieldList.add((byte) 121);
                fieldList.add((byte) 44);
                fieldList.add((byte) 42);
                fieldList.add((byte) 18);
            } else {
                fieldList.add((byte) 40);
                fieldList.add((byte) 7);
            }
        }
        return fieldList;
    }



    //绘画形状，现支持直线
    public static enum PaintShape {
        /**
         * Only value; setKlineViewPaint builds a LineDrawer for it.
         */
        LineShape
    }

    /**
     * Lets other views send messages to the same handler the child charts use.
     */
    public Handler getMsgHandler() {
        return msgHandler;
    }


    public void stopRefreshTime() {
        // needRefreshTime stays false until the next setAutoData call.
        needRefreshTime = false;
    }

}
