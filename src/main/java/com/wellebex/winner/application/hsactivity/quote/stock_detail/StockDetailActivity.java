/*
 * Drives the detail screen for one security. init inflates the layout and wires the header, chart
 * view, bottom menu, tab bar and fragments around the inherited mStock. requestData asks for a
 * field list built per security type, and the replies arrive in mHandler, which unpacks combined
 * quote replies into sub-packets and routes each one to the stock model, the header and the detail
 * view. ReceiveAuto applies pushed real-time updates, and auto-push is registered only between
 * onResume and onPause. changeCode and onNewIntent swap the displayed security and request fresh
 * data, while the tab bar switches between an option fragment and a list fragment whose list index
 * comes from the tab.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFundQueryAction;
import com.wellebex.armo.sdk.common.busi.macs.MacsLayerInfoPacket;
import com.wellebex.armo.sdk.common.busi.macs.bean.LayerInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.data.HotPointVO;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.winner.autopush.AutoPushUtil;
import com.wellebex.winner.data.constant.ConstantValue;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.ServiceGenerator;
import com.bridelia.stockscontest.data.selfselection.SelfSelectService;
import com.bridelia.stockscontest.util.LogUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 个股详情 Activity
 */
public class StockDetailActivity extends AbstractStockActivity implements AutoPushListener {

    /**
     * Main quote and chart area; both mHandler and ReceiveAuto push packets into it, and init
     * binds it before the first request is sent from onResume.
     */
    private StockDetailView stockDetailView;
    private StockDetailActivity stockDetailActivity;

    // 底部菜单栏
    private BottomMenuView bottomMenuView;

    //个股详情页
    private WinnerWebView hybridView;

    // 股票头部信息
    private ColligateHeadView headView;

    // Handler
    public Handler mHandler = new HsHandler() {
        // 处理返回的业务
        @Override
        public void hsHandleMessage(Message msg) {
            // Only network events are processed; any other message object is ignored.
            if (null != msg.obj && (msg.obj instanceof INetworkEvent)) {
                INetworkEvent event = (INetworkEvent) msg.obj;

                // The function id selects the parser; ids other than the three handled below fall
                // through to default and are ignored.
                switch (event.getFunctionId()) {
                // 股票静态信息包
                    case 36862:
                        // Function 36862 carries a combined reply holding several quote
                        // sub-packets; a reply without answer data returns here, before the loop
                        // and before the final postInvalidate.
                        QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());

                        if (null == comboPacket || null == comboPacket.getAnsDataObj()) {
                            return;
                        }

                        int size = comboPacket.getAnsSize();

                        for (int i = 0; i < size; i++) {
                            // The factory rebuilds each sub-packet into its concrete type, and the
                            // instanceof chain below picks at most one branch per packet; a packet
                            // matching none of the types is skipped.
                            QuotePacket qp = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));

                            if (qp instanceof QuoteFieldsPacket) {
                                QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) qp;

                                if (null == fieldsPacket || null == fieldsPacket.getAnsDataObj()) {
                                    continue;
                                }

                                // setAnsCodeInfo reports whether this answer holds data for the
                                // current stock's code; only then are the name, reference price,
                                // header and order book updated, so answers for other codes never
                                // touch mStock.
                                if (fieldsPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                                    mStock.setStockName(fieldsPacket.getStockName());

                                    // 若是期权和期货，就取 结算价；否则取 昨收价
                                    if (Tool.isStockOption(mStock.getCodeType()) || Tool.isFutures(mStock.getCodeType())) {
                                        mStock.setPrevSettlementPrice(fieldsPacket.getPrevSettlementPrice());
                                    } else {
                                        mStock.setPrevClosePrice(fieldsPacket.getPreClosePrice());
                                    }

                                    // 针对股转单独处理，直接覆盖层次名称
                                    if (Tool.isThreeBoad(mStock.getCodeType())) {
                                        mStock.setM_layerNamme(fieldsPacket.getLayerName());
                                    }

                                    // loadTitle is called after the new name and reference price
                                    // have been written into mStock.
                                    loadTitle();

                                    // 刷新头部的信息
                                    headView.setFiledData(mStock, fieldsPacket);
                                    // 刷新五档盘口
                                    stockDetailView.setQuoteFieldPacket(fieldsPacket);

                                    // Only option securities hand the fields packet to the bottom
                                    // menu.
                                    if (Tool.isStockOption(mStock.getCodeType())) {
                                        bottomMenuView.setFieldsPacket(fieldsPacket);
                                    }

                                    // 设置 每手的值
                                    if (mStock.getCodeType() == 9729) {
                                        // For code type 9729 the per-lot value from the packet
                                        // goes to both the detail view and the bottom menu,
                                        // keeping the two in step.
                                        stockDetailView.setHand(fieldsPacket.getHand());
                                        bottomMenuView.setHand(fieldsPacket.getHand());
                                    }
                                }

                                // This check runs whether or not the code matched above; a fields
                                // packet whose data size is 4 feeds the lower-left index panel.
                                if (fieldsPacket.getDataSize() == 4) {
                                    // 刷新 指数的左下部分数据
                                    stockDetailView.setStockIndexPacket(fieldsPacket);
                                }
                            } else if (qp instanceof QuoteTrendAbstractPacket) {
                                // 分时图的数据
                                stockDetailView.setQuoteTrendPacket((QuoteTrendAbstractPacket) qp);
                            } else if (qp instanceof QuoteLeadTrendPacket) {
                                // Handed to the same trend setter as the branch above, cast to the
                                // abstract trend type it accepts.
                                stockDetailView.setQuoteTrendPacket((QuoteTrendAbstractPacket) qp);
                            } else if (qp instanceof QuoteRealTimeExtPacket) {
                                // The extended real-time branch is tested before the plain
                                // real-time one, so a packet that is an instance of both takes
                                // this path, which also refreshes the previous settlement price
                                // for options.
                                QuoteRealTimeExtPacket realTimepacket = (QuoteRealTimeExtPacket) qp;

                                if (null == realTimepacket || null == realTimepacket.getAnsDataObj()) {
                                    continue;
                                }

                                if (realTimepacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                                    // 设置股票现价信息
                                    mStock.setNewPrice(realTimepacket.getNewPrice());

                                    // 如果是期权的股票，就取 结算价
                                    if (Tool.isStockOption(mStock.getCodeType())) {
                                        mStock.setPrevSettlementPrice(realTimepacket.getPreSettlementPrice());
                                    }

                                    // 清空现价涨幅
                                    mStock.setAnyPersent(null);

                                    // 刷新头部个股详情
                                    headView.setRealTimeData(mStock, realTimepacket);

                                    stockDetailView.setQuoteRealTimePacket(realTimepacket);
                                }
                            } else if (qp instanceof QuoteRealTimePacket) {
                                // Same flow as the extended branch, without the settlement price
                                // update.
                                QuoteRealTimePacket realTimepacket = (QuoteRealTimePacket) qp;

                                if (null == realTimepacket || null == realTimepacket.getAnsDataObj()) {
                                    continue;
                                }

                                if (realTimepacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                                    // 设置股票现价信息
                                    mStock.setNewPrice(realTimepacket.getNewPrice());
                                    // 清空现价涨幅
                                    mStock.setAnyPersent(null);

                                    // 刷新头部个股详情
                                    headView.setRealTimeData(mStock, realTimepacket);

                                    stockDetailView.setQuoteRealTimePacket(realTimepacket);
                                }
                            } else if (qp instanceof QuoteTrendExtPacket) {
                                // 历史分时图
                                stockDetailView.setQuoteTrendPacket((QuoteTrendAbstractPacket) qp);
                            }
                        }

                        // 更新整个StockDetailView
                        stockDetailView.postInvalidate();

                        // postInvalidate runs once after all sub-packets, so a single redraw
                        // covers the whole combined reply, and Android allows it to be called from
                        // any thread.
                        break;

                    case 651:
                        // Functions 651 and 652 are only parsed and logged; 652 is parsed with
                        // MacsFundQueryAction, the same packet class that requestData sends for
                        // funds.
                        MacsFundInCompanyQuery query = new MacsFundInCompanyQuery(event.getMessageBody());
                        LogUtils.i(query.toString());
                        break;
                    case 652:
                        MacsFundQueryAction tablePacket = new MacsFundQueryAction(event.getMessageBody());
                        LogUtils.i("compare...." + tablePacket.getRowCount());
                        break;
                    default:
                        break;
                }
            }
        }

        // Network errors are ignored, so the screen keeps showing whatever it last received.
        @Override
        public void errorResult() {
        }
    };
    // 专为intent跳转定义
    private Intent intent;
    /**
     * Read from the launching intent; joined as prefix + "_" + code for the bottom menu and also
     * passed to the list fragment.
     */
    private String symbolPrefix;
    /**
     * Replaced in init and in the hot-point callback; the tab listener reads this field at
     * selection time, so it acts on the latest instance.
     */
    public OptionFragment	optionFragment;
    private MyTabView	myTabView;							// tabview
    private FragmentManager	fragmentManager;
    /**
     * Created once per init and shared by the three list tabs, which only change its symbol and
     * list index before showing it.
     */
    private DetailOfStockFragment detailOfStockFragment ;
    private PullToRefreshScrollView ptrRefreshScrollView;
    private String userId;
    private String tabId;
    private FrameLayout fl_fragmentGroup;//fragment的容器
    /**
     * Holds the most recently enqueued hot-point request.
     */
    private Call<HotPointVO> hotPointVOCall;
    private SharedPrefHelper		sharedPrefHelper;
    private SelfSelectService selectSeviceForJpush;
    private SelfSelectService selectService;

    private WinnerApplication mWinnerApplication;

    //"字符串必须跟接口对应"
    private String news,notice,report;

    private  String symbolName;
    private String symbolNo;
    /**
     * Tab indexes compared against MyTabView's selected index: 1 shows the option fragment and 2
     * to 4 show the list fragment, while OPERATION's 0 is only written into the label maps.
     */
    private int OPERATION = 0,CAPITAL_STATUS = 1,NEWS_STATUS = 2,BULLETIN_STATUS = 3,RESEARCHREPORT_STRATUS = 4;
    public boolean isAdd = false;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        sharedPrefHelper = SharedPrefHelper.getInstance();
        // Both service fields come from the same factory call; isCleanHotPoint uses the first one.
        selectSeviceForJpush = ServiceGenerator.getJPushUrlService(SelfSelectService.class);
        selectService = ServiceGenerator.getJPushUrlService(SelfSelectService.class);
        intent = getIntent();
        // init dereferences mStock, so mStock has to be set by the time super.onWellebexCreate
        // returns.
        init(intent);
    }
    /**
     * Current wall-clock time in milliseconds, returned in its decimal text form.
     */
    public String getNowTimeStamp() {
        String time;
        time = "" + System.currentTimeMillis();
        return time;
    }

    /**
     * Returns a per-stock timestamp that is fixed on first use: the first call for a key stores
     * the current millisecond time in shared preferences, and every later call with that key, for
     * example 300033_1, returns the stored value unchanged.
     */
    public String getTimeStamp(String stockCodeAndType) {//股票代码和类型：如 300033_1
        String timeStemp;
        if (TextUtils.isEmpty(sharedPrefHelper.getStockTimeStemp(stockCodeAndType))) {
            timeStemp = getNowTimeStamp();
            sharedPrefHelper.setStockTimeStemp(stockCodeAndType, timeStemp);
        } else {
            timeStemp = sharedPrefHelper.getStockTimeStemp(stockCodeAndType);
        }

        return timeStemp;
    }
    /**
     * Serialises params to JSON with fastjson and enqueues the call asynchronously through
     * Retrofit; the tabs are touched only from onResponse, and failures are dropped.
     */
    public void isCleanHotPoint(HashMap<String, String> params) {
        String result = JSON.toJSONString(params);
        hotPointVOCall = selectSeviceForJpush.isCleanHotPoint(result);
        hotPointVOCall.enqueue(new retrofit.Callback<HotPointVO>() {
            @Override
            public void onResponse(Response<HotPointVO> response, Retrofit retrofit) {
                if (response != null) {
                    if (response.isSuccess()) {
                        HotPointVO hotPointVO = response.body();
                        // A message code of 0 is treated as success; any other code leaves the
                        // tabs as they are.
                        if (hotPointVO.message.code == 0) {
                            int newsNum,reportsNum,bulletin;
                            Map <String,Boolean> map = hotPointVO.resultList;
                            // An empty result map skips the whole update.
                            if(map.size()>0){
                                // Each flag is read with a per-stock key built in init, such as
                                // code + "_news"; true maps to 0 and false maps to 1.
                                if (map.get(news)) {
                                    newsNum = 0;
                                } else {
                                    newsNum = 1;
                                }
                                if (map.get(report)) {
                                    reportsNum = 0;
                                } else {
                                    reportsNum = 1;
                                }
                                if (map.get(notice)) {
                                    bulletin = 0;
                                } else {
                                    bulletin = 1;
                                }
                                // map1 gathers the 0/1 values per tab label alongside the fixed
                                // OPERATION value.
                                HashMap<String,Integer> map1 = new HashMap<String,Integer>();
                                map1.put("操作",OPERATION);
                                map1.put("新闻",newsNum);
                                map1.put("公告",reportsNum);
                                map1.put("研报",bulletin);

                                // The tab bar is emptied before setTabs rebuilds the four labels,
                                // and a new option fragment then replaces whatever the fragment
                                // container holds.
                                myTabView.removeAllViews();

                                myTabView.setTabs(new String[]{"操作","新闻", "公告","研报"},
                                        16, 35,MyTabView.TabType.NORMAL, 0);
                                optionFragment = new OptionFragment(mStock.getCodeInfo().getCode(),mStock.getStockName());
                                fragmentManager.beginTransaction()
                                        .replace(R.id.fl_fragGroup, optionFragment) .commit();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }
    private PopupWindow greyPopupWindow;
    private PopupWindow picPopupWindow;
    ImageView imageView,imageView2;
    /**
     * Shows a hint built from two popups: a full-screen translucent layer, and a picture popup
     * laid over the time-sharing chart. The first touch on either popup closes both.
     */
    public void showOutImageView() {
        //显示灰层
        greyPopupWindow = new PopupWindow(imageView2, -1, -1);
        greyPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        greyPopupWindow.setTouchable(true);
        greyPopupWindow.setFocusable(true);
        greyPopupWindow.setOutsideTouchable(true);
        greyPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //获取分时图在屏幕上的位置
        View view = stockDetailView.getFenShiLayout();
        LayoutInflater inflater = getLayoutInflater();
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_pic_layer, null);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the picture spans the screen
        // width at its own height.
        picPopupWindow = new PopupWindow(relativeLayout, -1, -2);
        picPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        picPopupWindow.setTouchable(true);
        picPopupWindow.setFocusable(true);
        picPopupWindow.setOutsideTouchable(true);

        // A y offset of -height + 2 lifts the popup from below the anchor onto it. For a 300 px
        // chart the offset is -298, so the popup's top sits 2 px below the chart's top.
        picPopupWindow.showAsDropDown(view, 0, -view.getHeight() + 2);

        //监听提示图的触摸事件
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                picPopupWindow.dismiss();
                //移除掉灰层
                greyPopupWindow.dismiss();
                // Returning true consumes the touch, so the tap that closes the hint does not
                // reach the views beneath it.
                return true;
            }
        };
        // The same listener intercepts touches on both popups, so a tap on either closes both.
        greyPopupWindow.setTouchInterceptor(onTouchListener);
        picPopupWindow.setTouchInterceptor(onTouchListener);
    }

    /**
     * Runs from both onWellebexCreate and onNewIntent. Each run sets the content view again and
     * rebuilds all view references, fragments and listeners from the new layout.
     */
    private void init(Intent intent) {

        // Setting the content view again replaces every previous view, which is why each reference
        // below is looked up afresh on every run.
        setContentView(R.layout.quote_stockdetail_activity_change);
        mWinnerApplication = getWinnerApplication();
        symbolPrefix = intent.getStringExtra("symbolPrefix");//1,0,115
        userId = intent.getStringExtra("userId");
        tabId = intent.getStringExtra("tabId");

        // Keys matched against the hot-point result map in isCleanHotPoint; they depend on mStock
        // already being set.
        news = mStock.getCodeInfo().getCode()+"_news";
        notice = mStock.getCodeInfo().getCode()+"_notice";
        report = mStock.getCodeInfo().getCode()+"_report";

        ptrRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Pull-to-refresh starts disabled and is switched on only by the list tabs.
        ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrRefreshScrollView.setOnRefreshListener(refreshListener);
        fragmentManager = getFragmentManager();
        imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(R.drawable.switch_cross_screen);

        // imageView2 becomes the content of the grey full-screen popup in showOutImageView, hence
        // MATCH_PARENT in both directions.
        imageView2 = new ImageView(this);
        imageView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomMenuView = (BottomMenuView) findViewById(R.id.bottomMenuView);
        bottomMenuView.setUserId(userId);
        bottomMenuView.setTabId(tabId);
        // The symbol code is built as prefix_code, so a prefix of 1 and code 600000 give
        // "1_600000"; a missing extra is concatenated as "null_600000".
        bottomMenuView.setSymbolCode(symbolPrefix+"_"+mStock.getCodeInfo().getCode());
        bottomMenuView.setWinnerApplication(getWinnerApplication());
        bottomMenuView.setStockDetailActivity(this);
        bottomMenuView.setStock(mStock);
        detailOfStockFragment = new DetailOfStockFragment();
        optionFragment = new OptionFragment(mStock.getCodeInfo().getCode(),mStock.getStockName());
        fl_fragmentGroup = (FrameLayout) findViewById(R.id.fl_fragGroup);
        myTabView = (MyTabView) findViewById(R.id.mytabview);

        //判断是否是上证指数等：   实现隐藏
        if ("上证指数".equals(mStock.getStockName()) || "深证成指".equals(mStock.getStockName()) || "创业板指".equals(mStock.getStockName())) {
            // For the three index names listed above, the bottom menu, fragment area and tab bar
            // are all hidden; any other name shows them.
            bottomMenuView.setVisibility(View.GONE);
            fl_fragmentGroup.setVisibility(View.GONE);
            myTabView.setVisibility(View.GONE);
        } else {
            bottomMenuView.setVisibility(View.VISIBLE);
            fl_fragmentGroup.setVisibility(View.VISIBLE);
            myTabView.setVisibility(View.VISIBLE);
        }

        headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
        headView.setStock(mStock);
        headView.setCurrentActivity(this);
        stockDetailView = (StockDetailView) findViewById(R.id.stock_detail_view);
        // The header and the detail view keep references to each other, so both are looked up
        // before either link is made.
        stockDetailView.init(mStock, headView);
        headView.setStockDetailView(stockDetailView);
        HashMap<String,Integer> map1 = new HashMap<String,Integer>();
        map1.put("操作",OPERATION);
        map1.put("新闻",OPERATION);
        map1.put("公告",OPERATION);
        map1.put("研报",OPERATION);

        // Four fixed labels; the listener below maps the selected index to a fragment.
        myTabView.setTabs(new String[]{"操作","新闻", "公告","研报"},
                16, 35,MyTabView.TabType.NORMAL, 0);

        //初始化fragment
        optionFragment = new OptionFragment(mStock.getCodeInfo().getCode(),mStock.getStockName());
        // replace removes whatever the container held, so after a new intent only the fresh option
        // fragment remains.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_fragGroup, optionFragment)
                .commit();

        if(!Tool.isIndex(mStock.getCodeType()) && Tool.isHKIndex(mStock.getCodeType())){
        }

        // On tab selection, index 1 shows the option fragment and disables pulling. Indexes 2, 3
        // and 4 reconfigure the shared list fragment and enable pull-up loading until it reports
        // no data, and other indexes do nothing.
        myTabView.setOnTabSelectedListener(new MyTabView.OnTabViewSelectedListener() {
            @Override
            public void onTabViewSelected(int index) {
                if(index==CAPITAL_STATUS) {
                    // The option fragment is asked for fresh data on every selection of this tab,
                    // before it is added or shown.
                    optionFragment.requestServer();
                    if(!optionFragment.isAdded()){
                        fragmentManager.beginTransaction()
                                .hide(detailOfStockFragment)
                                .add(R.id.fl_fragGroup, optionFragment)
                                .commit();
                    }else {
                        fragmentManager.beginTransaction()
                                .hide(detailOfStockFragment)
                                .show(optionFragment)
                                .commit();
                    }
                    ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                    // Each tab branch reports its own custom event to StatService after switching.
                    StatService.trackCustomEvent(StockDetailActivity.this,"stock_detail_operate","operate_click");
                }else if(index==NEWS_STATUS){
                    detailOfStockFragment.recyleDelegate();
                    // Pull-up loading is enabled before the fragment is shown; the noHaveData
                    // callback below turns it off when the list is empty.
                    ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    detailOfStockFragment.setIsHaveDataListener(new DetailOfStockFragment.IsHaveDataListener() {
                        @Override
                        public void noHaveData() {
                            ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    });
                    detailOfStockFragment.setSymbolPrefix(symbolPrefix);
                    detailOfStockFragment.setSymbolNo(mStock.getCodeInfo().getCode());
                    detailOfStockFragment.setListIndex(NEWS_STATUS);
                    if(!detailOfStockFragment.isAdded()){
                        // onCreateView loads the list once the fragment is added
                        fragmentManager.beginTransaction()
                                .hide(optionFragment)
                                .add(R.id.fl_fragGroup, detailOfStockFragment)
                                .commit();
                    }else {
                        // An already added fragment gets initComponent instead, because its
                        // onCreateView does not run again on show.
                        detailOfStockFragment.initComponent();
                        fragmentManager.beginTransaction()
                                .hide(optionFragment)
                                .show(detailOfStockFragment)
                                .commit();
                    }
                    StatService.trackCustomEvent(StockDetailActivity.this,"stock_detail_news","news_click");
                }else if(index==BULLETIN_STATUS){
                    // Same sequence as the news tab with list index BULLETIN_STATUS; only the
                    // order of the mode and symbol setters differs.
                    detailOfStockFragment.recyleDelegate();
                    detailOfStockFragment.setSymbolPrefix(symbolPrefix);
                    detailOfStockFragment.setSymbolNo(mStock.getCodeInfo().getCode());
                    ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    detailOfStockFragment.setIsHaveDataListener(new DetailOfStockFragment.IsHaveDataListener() {
                        @Override
                        public void noHaveData() {
                            ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    });
                    detailOfStockFragment.setListIndex(BULLETIN_STATUS);
                    if(!detailOfStockFragment.isAdded()){
                        // onCreateView loads the list once the fragment is added
                        fragmentManager.beginTransaction()
                                .hide(optionFragment)
                                .add(R.id.fl_fragGroup, detailOfStockFragment)
                                .commit();
                    }else {
                        detailOfStockFragment.initComponent();
                        fragmentManager.beginTransaction()
                                .hide(optionFragment)
                                .show(detailOfStockFragment)
                                .commit();
                    }
                    StatService.trackCustomEvent(StockDetailActivity.this,"stock_detail_notice","notice_click");
                }else if(index==RESEARCHREPORT_STRATUS){
                    // Same sequence again, with list index RESEARCHREPORT_STRATUS.
                    detailOfStockFragment.recyleDelegate();
                    detailOfStockFragment.setSymbolPrefix(symbolPrefix);
                    detailOfStockFragment.setSymbolNo(mStock.getCodeInfo().getCode());
                    ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    detailOfStockFragment.setIsHaveDataListener(new DetailOfStockFragment.IsHaveDataListener() {
                        @Override
                        public void noHaveData() {
                            ptrRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    });
                    detailOfStockFragment.setListIndex(RESEARCHREPORT_STRATUS);
                    if(!detailOfStockFragment.isAdded()){
                        // onCreateView loads the list once the fragment is added
                        fragmentManager.beginTransaction()
                                .hide(optionFragment)
                                .add(R.id.fl_fragGroup, detailOfStockFragment)
                                .commit();
                    }else {
                        detailOfStockFragment.initComponent();
                        fragmentManager.beginTransaction()
                                .hide(optionFragment)
                                .show(detailOfStockFragment)
                                .commit();
                    }
                    StatService.trackCustomEvent(StockDetailActivity.this,"stock_detail_report","report_click");
                }
            }
        });
        // The hint is shown only when the config value is exactly "false"; the value is then
        // flipped to "true" and the hint posted 500 ms later, so it appears once, and a missing
        // value never shows it.
        if("false".equals(WinnerApplication.getInstance().getParamConfig().getConfig("key_is_show_quote_cross_screen"))) {
            WinnerApplication.getInstance().getParamConfig().setConfig("key_is_show_quote_cross_screen","true");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOutImageView();
                }
            },500);
        }

    }
    /**
     * Both pull directions reload the list fragment, though the only pull mode this class enables
     * is PULL_FROM_END.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            if (detailOfStockFragment != null) {
                detailOfStockFragment.refreshListData();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (detailOfStockFragment != null) {
                detailOfStockFragment.refreshListData();
            }
        }
    };

    /**
     * Maps a tab position to a URL tag: 1 gives the capital tag and 2, 3 and 4 give the stock-info
     * tag. Any other position is logged and leaves the tag null before Tool.assembleInfoUrl
     * combines it with mStock.
     */
    private String getUrlStr(int position) {
        String urlStr = null;

        switch (position) {
            case 1://资金
                urlStr = ConstantValue.CAPITALTAG;
                break;
            case 2://新闻公告
                urlStr = ConstantValue.STOCKINFOTAG;
                break;
            case 3://新闻公告
                urlStr = ConstantValue.STOCKINFOTAG;
                break;
            case 4:
                urlStr = ConstantValue.STOCKINFOTAG;
                break;

            default:
                LogUtils.i("wrong entery");
                break;
        }

        // 组装资金的访问链接
        urlStr = Tool.assembleInfoUrl(this, urlStr, mStock);

        return urlStr;
    }

    /**
     * 改变当前的股票。
     *
     * @param stock
     *
     */
    private void changeCode(Stock stock) {

        // Replaces the stock shared by the handler, auto-push and requests; the header, detail
        // view and bottom menu are rebound right after with the new one.
        mStock = stock;

        headView.setStock(mStock);
        stockDetailView.init(mStock, headView);
        bottomMenuView.setStock(mStock);

        if ("上证指数".equals(mStock.getStockName()) || "深证成指".equals(mStock.getStockName())
                || "创业板指".equals(mStock.getStockName())) {
            bottomMenuView.setVisibility(View.GONE);
            fl_fragmentGroup.setVisibility(View.GONE);
            myTabView.setVisibility(View.GONE);
        } else {
            bottomMenuView.setVisibility(View.VISIBLE);
            fl_fragmentGroup.setVisibility(View.VISIBLE);
            myTabView.setVisibility(View.VISIBLE);
        }

        stockDetailView.createTabView();//创建滑动Tab

        // The web view loads the capital page for the new stock only when it exists.
        if (hybridView != null) {
            hybridView.loadUrl(getUrlStr(CAPITAL_STATUS));// 加载个股资金
        }
        // This code-type check runs after the name check, so it decides the tab bar's final
        // visibility: an index code type hides the bar even when the name is not one of the three
        // listed.
        if (Tool.isIndex(mStock.getCodeType()) || Tool.isHKIndex(mStock.getCodeType())) {
            if (hybridView != null) {
                hybridView.setVisibility(View.GONE);
            }
            myTabView.setVisibility(View.GONE);
        } else {
            if (hybridView != null) {
                hybridView.setVisibility(View.VISIBLE);
            }
            myTabView.setVisibility(View.VISIBLE);
        }
        // The tab bar is reset only after all visibility has been settled, and the new stock's
        // data is requested last.
        myTabView.reSet();


        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 请求数据
        requestData();
        // Data is re-requested on every resume and auto-push is registered here; onPause
        // unregisters it, so pushes are subscribed only while the screen is in the foreground.
        AutoPushUtil.registerAutoPush(this);
    }

    /**
     * Pushes the current mStock into the bottom menu again; does nothing before init has found the
     * menu.
     */
    public void reFreshBottom() {
        if (bottomMenuView != null) {
            bottomMenuView.setStock(mStock);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onPause() {
        super.onPause();

        AutoPushUtil.unRegisterAutoPush(this);
    }

    /**
     * 请求数据
     */
    private void requestData() {

        // Replies to getColligate come back through mHandler; funds also get a fund query sent
        // through MacsNetManager to the same handler.
        CodeInfo codeInfo = mStock.getCodeInfo();
        List<Byte> fieldList = getFieldList(codeInfo);

        RequestAPI.getColligate(codeInfo, fieldList, null, mHandler);

        if (Tool.isFund(mStock.getCodeInfo())) {
            MacsFundQueryAction tradeQuery = new MacsFundQueryAction();
            tradeQuery.setInfoByParam("fund_code", mStock.getCode());
            MacsNetManager.sendRequest(tradeQuery, mHandler);
        }
    }

    /**
     * 根据股票类型组装请求的字段列表。
     *
     * @param codeInfo
     *
     * @return
     */
    private List<Byte> getFieldList(CodeInfo codeInfo) {
        // Common field ids requested for every security, in this order; the branches below append
        // type-specific ids, and duplicates are not removed.
        List<Byte> fieldList = new ArrayList<Byte>();

        fieldList.add((byte) 2);
        fieldList.add((byte) 3);
        fieldList.add((byte) 4);
        fieldList.add((byte) 5);
        fieldList.add((byte) 8);
        fieldList.add((byte) 41);
        fieldList.add((byte) 1);
        fieldList.add((byte) 77);

        // 如果是期货，追加对应的字段
        if (Tool.isFutures(codeInfo.getCodeType())) {
            fieldList.add((byte) 82);
            fieldList.add((byte) 83);
        }

        // Kind 2 requests field 12 in place of 14, so exactly one of the two is added.
        if (codeInfo.getKind() == 2) {
            fieldList.add((byte) 12);
        } else {
            fieldList.add((byte) 14);
        }

        // By De Morgan, the type-specific block is skipped only when market is 4096 and kind is 3
        // together; market 4096 with kind 1 still enters it.
        if (codeInfo.getMarket() != 4096
                || codeInfo.getKind() != 3) {
            // 如果是期权的股票，请求相应的fieldList
            if (Tool.isStockOption(codeInfo.getCodeType())) {
                // The branches are exclusive and checked in order. For example, a non-futures
                // security of kind 1 that is outside the skipped case, is not option, strait or
                // 9729, and has no layer info ends with 8 + 1 + 2 = 11 ids.
                fieldList.add((byte) 117);
            } else if (Tool.isStrait(codeInfo.getCodeType())) {
                byte[] fileds = { 49, 50, 51, 47, 48, 46, 98, 84, 72, 52, 53, 62, 63, 78 };

                for (int i = 0; i < fileds.length; i++) {
                    fieldList.add(fileds[i]);
                }
            } else if (codeInfo.getCodeType() == 9729) {
                // Code type 9729 adds eleven ids, two of which (8 and 41) are already in the
                // common list.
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

        // 三板股票且有分层信息时，追加对应的字段
        Map<String, LayerInfo> layerInfos = MacsLayerInfoPacket.getLayerInfos();
        if (Tool.isThreeBoad(codeInfo.getCodeType()) && (null != layerInfos) && layerInfos.size() > 0) {
            // (byte) -18 has the same bit pattern as unsigned 238; it is added only for
            // three-board types when the shared layer info map is non-empty.
            fieldList.add((byte) -18);
        }

        return fieldList;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // init reads the new intent's extras and rebuilds the whole layout; the header's clearData
        // is then called before the fresh request goes out.
        init(intent);

        if (null != headView) {
            headView.clearData();
        }

        requestData();
    }

    @Override
    protected void onPreviousButtonClicked(Stock nextStock) {// 左滑参数来自标题的点击事件
        // Both swipe directions delegate to changeCode with the stock chosen from the title.
        changeCode(nextStock);
    }

    @Override
    protected void onNextButtonClicked(Stock nextStock) {// 右滑,参数来自标题的点击事件
        changeCode(nextStock);
    }

    @Override
    protected boolean isFlingEnabled() {
        // Fling navigation is turned off for this screen.
        return false;
    }

    @Override
    public void ReceiveAuto(QuoteRtdAutoPacket rtdAutoPacket) {

        // Only pushes carrying the current stock's code are applied; all others are ignored.
        if (rtdAutoPacket.getAnsCodeInfo(mStock.getCodeInfo())) {
            RealTimeData realTimeData = rtdAutoPacket.getRealTimeData(mStock.getCodeInfo());
            // Pushed prices are scaled integers: the raw price is divided by the security type's
            // priceUnit, which defaults to 1000 when no type info exists, so a raw 12340 becomes
            // 12.34.
            float priceUnit = 1000;
            SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(mStock.getCodeInfo().getCodeType());
            if (secuType != null) {
                priceUnit = secuType.priceUnit;
            }
            mStock.setNewPrice(realTimeData.getData().getNewPrice() / priceUnit);
            mStock.setAnyPersent(null);
            // The header accepts the push only when its getReceiveAutoDataJug flag is set, whereas
            // the detail view always receives it.
            if (headView != null && headView.getReceiveAutoDataJug()) {
                headView.setAutoData(rtdAutoPacket);
            }
            stockDetailView.setQuoteRealTimePacket(rtdAutoPacket);
            stockDetailView.setAutoData(rtdAutoPacket);
        }

    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Built fresh on each call from mStock, so after changeCode it holds the new stock's code
        // info; it always has exactly one element.
        ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();

        list.add(mStock.getCodeInfo());

        return list;
    }

    /**
     * 设置标题栏背景颜色
     */
    public void setTitleBackGroud(int background) {
        // titleWidget comes from the base activity.
        titleWidget.setBackgroundColor(background);
    }

    @Override
    public void onBackPressed() {

        // The JavaScript notification goes out before finish, and overridePendingTransition
        // follows finish so the slide animation applies to this exit.
        callForJsToBack();
        finish();
        // 退出的时候，屏幕从左侧退出
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * 通知js是行情详情页的返回事件，让前端自己处理想要处理的事件
     */
    private void callForJsToBack() {
        try {
            JSONObject params = new JSONObject();
            params.put("stockDetail", "stockDetail");// 可以传递方法的参数

            // Produces cordova.fireDocumentEvent('historyBack',{"stockDetail":"stockDetail"}) for
            // the main activity's web view.
            String jsEvent = String.format("cordova.fireDocumentEvent('historyBack',%s)", params.toString());

            ((WinnerApplication)getApplication()).getMainActivity().mWebview.sendJavascript(jsEvent);
        } catch (Exception e) {
            // Any failure, including a null main activity or web view, is only logged, so back
            // navigation still finishes.
            LogUtil.e("js", String.valueOf(e.getMessage()));
        }
    }
}
