/*
 * Loads and routes the data behind a holding detail page: the holding summary handed in through
 * init, a combined list of today's and recent historical deals, and a quote line for the title.
 * All network replies arrive in queryHandler, which branches on the reply's function ID. The deal
 * list is built by a chain: the 402 reply clears the list and sends the 411 request, and only the
 * 411 reply pushes the combined list to the view. One code lookup serves three callers, and the
 * entrustType and pendingQuote flags decide whether its reply opens an entrust page, opens the
 * quote page or requests quote fields for the title. init must run before refreshView, since the
 * requests read stockCode and the quote reply writes to titleView.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.hold;

import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.biz.query.sx.detail.data.DealRecord;
import com.wellebex.winner.trade.biz.query.sx.detail.data.HoldInfo;
import com.wellebex.winner.trade.biz.query.sx.detail.data.TitleInfo;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HoldDetailPresenter implements TradeHoldDetailPageContract.Presenter {
    private TradeHoldDetailPageContract.View view; //视图
    private String stockCode; //股票代码
    /**
     * Holds today's rows first, then history rows; forwardDetail relies on this order to map a
     * list position back to a row in dealQuery or historyQuery.
     */
    private List<DealRecord> dealList = new ArrayList<>();
    /**
     * Parsed replies are kept after the handler runs, so that forwardDetail can pass their raw
     * content on to the detail page.
     */
    private TradeQuery dealQuery, historyQuery; //查询
    /**
     * Set by the 217 reply only when no navigation is pending; the 1039 reply matches its packet
     * against it, so a title update needs that earlier reply.
     */
    private CodeInfo codeInfo; //存在股票信息
    private TradeHoldTitle titleView;
    private HoldInfo holdSummary;
    /**
     * Only values above zero trigger navigation; 1 and 2 pick the activity, and any 217 reply that
     * sees a positive value resets it.
     */
    private int entrustType = -1; //待跳转的委托类型，-1表示无
    /**
     * Checked only when entrustType is not positive, so a pending entrust request takes precedence
     * and leaves this flag set for a later reply.
     */
    private boolean pendingQuote = false; //是否要跳转行情界面


    /**
     * Registers itself with the view at construction, so the view can call removeHandler on it
     * when it detaches.
     */
    public HoldDetailPresenter(TradeHoldDetailPageContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Must run before refreshView or any forward call, because the requests read stockCode and the
     * quote reply writes to titleView.
     */
    @Override
    public final void init(String stockCode, TradeHoldTitle titleView, HoldInfo holdSummary) {
        this.stockCode = stockCode;
        this.titleView = titleView;
        this.holdSummary = holdSummary;
    }

    /**
     * Drops messages and callbacks already queued on queryHandler; the view calls this when it
     * detaches.
     */
    @Override
    public final void removeHandler() {
        queryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts the code lookup whose reply queryHandler dispatches; what the 217 branch does with it
     * depends on entrustType and pendingQuote at the moment it arrives.
     */
    @Override
    public final void loadHqData() {
        TradeRequestAPI.requestJyCodeQuery(queryHandler, 0, stockCode);
    }

    @Override
    public final void loadBaseData() {
        view.showHoldView(holdSummary);
    }

    /**
     * First step of the deal chain: 112 is used for a margin session and 103 otherwise, with 402
     * as the second argument; the reply makes the same choice when it sends the history request.
     */
    @Override
    public final void loadDealData() {
        int functionId = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType() ?
                112 : 103;

        TradeQuery tradeQuery = new TradeQuery(functionId, 402);
        tradeQuery.setInfoByParam("stock_code", stockCode);  //股票代码
        tradeQuery.setInfoByParam("sort_direction", "1");

        RequestAPI.sendJYrequest(tradeQuery, queryHandler, true);
    }

    /**
     * Returns init_date from the session user info, shifted by offset days, as yyyyMMdd.
     * Calendar.add rolls over month and year bounds, so -1 on the first of a month gives the last
     * day of the previous month. If parsing throws ParseException, the error is logged and the
     * current device date is shifted instead.
     */
    private static String getDateByOffset(int offset) {
        Calendar instance = Calendar.getInstance();
        try {
            String initDate = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo()
                    .get("init_date");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            instance.setTime(format.parse(initDate));
        } catch (ParseException e) {
            LogUtils.e(e.getMessage());
        }
        instance.add(Calendar.DATE, offset);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date date = new Date(instance.getTimeInMillis());
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * The summary shows at once, while the title and the deal list fill in later as their replies
     * arrive.
     */
    @Override
    public final void refreshView() {
        loadBaseData();
        loadHqData();
        loadDealData();
    }

    /**
     * Stores the wanted entrust type before the lookup, because the reply reads it to choose the
     * target page.
     */
    @Override
    public final void forwardEntrustPage(int entrustType) {
        this.entrustType = entrustType;
        loadHqData(); //查询股票代码信息
    }

    /**
     * type 0 means a today row and any other value a history row, matching the direction each
     * reply gives its records. Because dealList holds today's rows first, a history position is
     * shifted by dealQuery's row count: with 3 today rows, list position 4 becomes index 1 in
     * historyQuery. Both queries must already be loaded, which holds once the list has been shown.
     */
    @Override
    public final void forwardDetail(int type, int index) {
        Intent data = new Intent();
        data.putExtra("title_name", "成交明细");
        data.putExtra("hideBottomLayout", true);
        String activityId;

        if (type == 0) {
            activityId = "1-21-4-10-1";
            data.putExtra("index", index);
            data.putExtra("byte_data", dealQuery.getRawContent());
        }else{
            activityId = "1-21-4-12-1";
            data.putExtra("index", index - dealQuery.getRowCount());
            data.putExtra("byte_data", historyQuery.getRawContent());
        }

        data.putExtra("activity_id", activityId);
        view.forwardDetail(activityId, data);
    }

    /**
     * Sets the flag before the lookup, so the reply opens the quote page instead of refreshing the
     * title.
     */
    @Override
    public final void forwardQuote() {
        pendingQuote = true;
        loadHqData(); //查询股票代码信息
    }

    /**
     * Single callback for every request this presenter sends; it branches on the reply's function
     * ID, and replies with other IDs fall through untouched.
     */
    HsHandler queryHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            //今日成交查询
            if (event.getFunctionId() == 402) {
                // The list is cleared only here, so a new 402 reply restarts it and the 411 reply
                // that follows appends to it.
                dealList.clear();
                dealQuery = new TradeQuery(event.getMessageBody());
                for(int i = 0; i < dealQuery.getRowCount(); i++){
                    dealQuery.setIndex(i);
                    DealRecord dealRecord = new DealRecord();
                    dealRecord.setDealDate(dealQuery.getInfoByParam("entrust_bs"));
                    dealRecord.setDealTime(dealQuery.getInfoByParam("date"));
                    dealRecord.setDealPrice(dealQuery.getInfoByParam("business_price"));
                    dealRecord.setDealAmount(dealQuery.getInfoByParam("business_amount"));
                    dealRecord.setDealNo(dealQuery.getInfoByParam("business_balance"));
                    // Direction 0 marks a today row; forwardDetail receives it as its type and
                    // picks dealQuery.
                    dealRecord.setDealDirection(0);
                    dealList.add(dealRecord);
                }


                // Second step of the chain: it asks for history over the 31 days up to the day
                // before init_date, and it is sent only after today's rows are in dealList.
                int functionId = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType() ?
                        112 : 103;

                TradeQuery tradeQuery = new TradeQuery(functionId, 411);
                tradeQuery.setInfoByParam("stock_code", stockCode);  //股票代码
                tradeQuery.setInfoByParam("start_date", getDateByOffset(-31));  //开始时间
                tradeQuery.setInfoByParam("end_date", getDateByOffset(-1));
                tradeQuery.setInfoByParam("sort_direction", "1");
                RequestAPI.sendJYrequest(tradeQuery, queryHandler, true);
                return;
            }

            //历史成交查询
            if (event.getFunctionId() == 411) {
                // There is no clear here: these rows append after the 402 reply's rows, keeping
                // the order that forwardDetail depends on.
                historyQuery = new TradeQuery(event.getMessageBody());
                for(int i = 0; i < historyQuery.getRowCount(); i++) {
                    historyQuery.setIndex(i);
                    DealRecord dealRecord = new DealRecord();
                    dealRecord.setDealDate(historyQuery.getInfoByParam("business_name"));
                    dealRecord.setDealTime(historyQuery.getInfoByParam("date"));
                    dealRecord.setDealPrice(historyQuery.getInfoByParam("business_price"));
                    dealRecord.setDealAmount(historyQuery.getInfoByParam("business_amount"));
                    dealRecord.setDealNo(historyQuery.getInfoByParam("business_balance"));
                    dealRecord.setDealDirection(1); //1历史成交
                    dealList.add(dealRecord);
                }

                // The list reaches the view only here, so nothing shows if the history reply never
                // comes; isAlive skips the update after the view detaches.
                if (view.isAlive()) {
                    view.showDealView(dealList, dealQuery, historyQuery);
                }
                return;
            }
            
            //行情返回
            if (event.getFunctionId() == 1039) {
                QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(event.getMessageBody());
                // The title is set only when the packet matches codeInfo from the earlier
                // stock-type reply; otherwise the reply is dropped.
                if (quoteFieldsPacket.setAnsCodeInfo(codeInfo)){
                    TitleInfo titleData = new TitleInfo();
                    titleData.setStockCode(quoteFieldsPacket.getCodeInfo().getCode());
                    titleData.setStockName(quoteFieldsPacket.getStockName());
                    float newPrice = quoteFieldsPacket.getNewPrice();
                    float preClosePrice = quoteFieldsPacket.getPreClosePrice();
                    titleData.setPrice(String.valueOf(newPrice));
                    // The percent is computed from the latest price against the previous close by
                    // Tools.getUpDownPrecent.
                    titleData.setPercent(Tools.getUpDownPrecent(newPrice, preClosePrice));
                    titleView.setTitleView(titleData);
                }
                return;
            }
            
            //stocktype查询
            if (217 == event.getFunctionId()) {
                MacsStockExQuery query = new MacsStockExQuery(event.getMessageBody());
                // Builds the code info from the reply's stock code and stock type; all three
                // outcomes below use it.
                CodeInfo stockCodeInfo = new CodeInfo(query.getInfoByParam("stock_code"), (int)query.getStockType());
                
                //检查是否需要跳转委托界面
                if (entrustType > 0) {
                    if (view.isAlive()) {
                        Stock stock = new Stock(stockCodeInfo);
                        Intent in = new Intent();
                        in.putExtra("stock_key", stock);
                        in.putExtra("stock_code", stockCodeInfo.getCode());
                        // Masking keeps the high byte of the code type; 7180 & 0xff00 equals 7168,
                        // so 7180 lands in this group and is then singled out below. Each branch
                        // first checks that its menu entry exists in the trade system config, and
                        // shows a toast when it does not.
                        if (7168 == (stockCodeInfo.getCodeType() & 0xff00)) {
                            if (HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-30") == null) {
                                Tools.showToast("本版本暂不支持股转交易");
                            } else if (stockCodeInfo.getCodeType() == 7180) {
                                if (HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-30-1-1") == null){
                                    Tools.showToast("本版本暂不支持优先股交易");
                                } else if (entrustType == 1) {
                                    view.forwardEntrustPage("1-21-30-1-2", in);
                                }else if (entrustType == 2) {
                                    view.forwardEntrustPage("1-21-30-1-3", in);
                                }
                            }else{
                                if (entrustType == 1) {
                                    view.forwardEntrustPage("1-21-30-10", in);
                                }else if (entrustType == 2) {
                                    view.forwardEntrustPage("1-21-30-11", in);
                                }
                            }
                        }else {
                            // Outside that group the target depends on the session trade type; a
                            // type that is neither opens nothing, and entrust values other than 1
                            // or 2 open nothing either.
                            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().isStock()) { //普通交易
                                if (entrustType == 1) {
                                    view.forwardEntrustPage("1-21-4-1", in);
                                }else if (entrustType == 2) {
                                    view.forwardEntrustPage("1-21-4-2", in);
                                }
                            }else if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().isMargin()) { // 信用
                                if (entrustType == 1) {
                                    view.forwardEntrustPage("1-21-9-1-1", in);
                                }else if (entrustType == 2){
                                    view.forwardEntrustPage("1-21-9-1-2", in);
                                }
                            }
                        }
                    }
                    // Reset even when the view was not alive, so a stale request does not redirect
                    // a later lookup.
                    entrustType = -1;
                }else if (pendingQuote) {
                    // Cleared before the alive check, so the request is used up either way.
                    pendingQuote = false;
                    if (view.isAlive()) {
                        Stock stock = new Stock(stockCodeInfo);
                        view.forwardQuote(stock);
                    }
                }else {
                    // With no navigation pending, the code is remembered for the 1039 match and
                    // fields 1, 49 and 2 are requested for it.
                    codeInfo = stockCodeInfo;
                    ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
                    codes.add(stockCodeInfo);
                    byte[] fids = new byte[]{1, 49, 2};
                    TradeRequestAPI.getQuoteDataByField(codes, fids, null, queryHandler);
                }
            }
        }

        @Override
        public void errorResult() {
        }
    };

}
