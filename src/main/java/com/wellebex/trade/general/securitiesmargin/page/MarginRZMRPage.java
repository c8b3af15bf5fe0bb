/*
 * Drives a margin-financing buy screen on top of the stock buy page, using the market-entrust
 * layout. The buyable amount is fetched by a manual margin query, and its reply is picked out by
 * function id 702 in handleResponseData; other ids go to the parent. Submission comes in two
 * steps. secondSubmit validates the form and starts the eligibility check. entrust builds a
 * MarginEntrustPacket with entrust type 6 and side 1, attaches the registe_sure_flag from that
 * same check, and hands the packet to the pre-submit alert.
 */
package com.wellebex.trade.general.securitiesmargin.page;

import android.content.Context;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustBuyPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

/**
 * 融资买入 702/704
 */
public class MarginRZMRPage extends TradeStockEntrustBuyPage {


    /**
     * Same object as the inherited mTradeNormalEntrustView, cast once in onCreate so
     * market-specific calls such as isMarketTrade and setPriceRowVisibility are available.
     */
    private TradeMarketEntrustView mTradeMarketEntrustView;

    public MarginRZMRPage(Context context,TabViewPagerController mTabViewPagerController) {
        super(context, mTabViewPagerController);
    };

    @Override
    protected void inflate(){
        // onCreate casts the inherited entrust view to TradeMarketEntrustView, so the entrust view
        // in this layout has to be of that type.
        inflate(getContext(), R.layout.trade_stock_marketbuy_activity,this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Automatic amount queries are off; the amount is refreshed through queryEnableAmount,
        // which onEntrustPropChanged calls with the current price.
        mAutoQueryEnableAmount = false;
        mTradeMarketEntrustView = (TradeMarketEntrustView) mTradeNormalEntrustView;
        mTradeMarketEntrustView.setAddProp0(true);
        mTradeMarketEntrustView.setEntrustPropAdapter("1");
        mTradeMarketEntrustView.setPriceRowVisibility(View.VISIBLE);
        // Orders go out under function id 704, while buyable-amount replies come back as 702.
        mEntrustFuncId = 704;
    }

    /**
     * A null or empty price clears the shown amount and sends nothing. The reply comes back as 702
     * and is read in handleResponseData.
     */
    @Override
    protected void queryEnableAmount(String price) {
        if (mStock == null || Tools.isEmpty(price)) {
            mTradeMarketEntrustView.setEnableAmount("");
            return;
        }
        // A missing or empty shareholder account shows a toast and sends no query.
        String mBrokerId = mTradeNormalEntrustView.getStockAccount();
        if(null == mBrokerId || mBrokerId.length() <= 0) {
            Tools.showToast("股东代码不存在!");
            return;
        }

        String entrustProp = mTradeNormalEntrustView.getEntrustProp();
        // Limit path: an empty prop or prop 0 needs a numeric price, so "10.5" goes on while "abc"
        // returns silently. The prop is then set to the string form of PROP_VALUE_0, so an empty
        // prop is sent as 0.
        if (Tools.isTrimEmpty(entrustProp) || Keys.PROP_VALUE_0.equals(entrustProp)) {
            if (Tools.isTrimEmpty(price) || !Tools.isFloat(price)) {
                return;
            }
            entrustProp = Keys.PROP_VALUE_0.toString();
        } else {
            // 非科创板的市价委托用固定价格查询
            if(mStock != null && !Tools.isKcb(mStock.getCodeInfo())){
                // For example, a market prop on a non-KCB stock sends price "1" whatever was
                // typed, while a KCB stock keeps the typed price.
                price = "1";
            }

        }
        MarginBuyableQuery mQuery = new MarginBuyableQuery();
        mQuery.setStockAccount(mBrokerId);
        mQuery.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        mQuery.setStockCode(mStock.getCode());
        mQuery.setEntrustPrice(price);
        mQuery.setEntrustProp(entrustProp);
        mQuery.setEntrustType("6");
        // The reply reaches mHandler and is read in handleResponseData under function id 702.
        TradeRequestAPI.queryMarginStockEnableAmount(mQuery, mHandler);
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // Returns true only when this class consumed the event. A null event gives false, and any
        // id other than 702 is left to the parent's result.
        boolean isExist = false;
        if (event == null) {
            return isExist;
        } if (702 == event.getFunctionId()) {
            isExist = true;
            processMarginEnableAmountResults(new MarginBuyableQuery(event.getMessageBody()));

        }else {
            isExist = super.handleResponseData(event);
        }

        return isExist;
    }

    private void processMarginEnableAmountResults(MarginBuyableQuery queryMarginEnableAmount) {
        // An empty or "0" error number counts as success and shows the returned amount. Otherwise
        // the error text is toasted if present, and the shown amount is left unchanged.
        if (Tools.isTrimEmpty(queryMarginEnableAmount.getErrorNo()) || "0".equals(queryMarginEnableAmount.getErrorNo())) {
            mTradeNormalEntrustView.setEnableAmount(queryMarginEnableAmount.getEnableAmount());
        } else {
            if (!Tools.isTrimEmpty(queryMarginEnableAmount.getErrorInfo()))
                Tools.showToast(queryMarginEnableAmount.getErrorInfo());
        }
    }

    /**
     * 二次确认时的提示信息
     */
    @Override
    protected String getWaringMessage(String code) {
        // The parent's warning wins; the quantity checks below run only when it returned none.
        String message = super.getWaringMessage(code);

        if (Tools.isTrimEmpty(message)) {
            // Unparsable fields become 0. So an empty quantity fails the minimum check, and an
            // unreadable enable amount makes any positive quantity warn.
            int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0);
            int enableAmount = StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0);

            // KCB stocks need at least 200 and others at least 100: for example, 150 warns on KCB
            // but not elsewhere. Exceeding the enable amount warns in both cases.
            if (Tools.isKcb(mStock.getCodeInfo())) {
                if (amount < 200) {
                    message = "数量异常，交易可能不会成功.";
                }
            } else {
                if (amount < 100) {
                    message = "数量异常，交易可能不会成功.";
                }
            }
            if (amount > enableAmount) {
                message = "数量异常，交易可能不会成功.";
            }
            // Only when no quantity warning was set does a KCB order that is not a market trade
            // get the KCB step notice instead.
            if (Tools.isEmpty(message)) {
                if (Tools.isKcb(mStock.getCodeInfo()) && !mTradeMarketEntrustView.isMarketTrade()) {
                    message = Tools.getKcbBuyStepMsg();
                }
            }
        }
        return message;
    }

    @Override
    protected void secondSubmit() {
        if(!mTradeNormalEntrustView.validate()) {
            return;
        }
        String exchangeType = mTradeNormalEntrustView.getExchangeType();
        String brokerId = mTradeNormalEntrustView.getStockAccount();
        String entrustProp = mTradeNormalEntrustView.getEntrustProp();
        String stockname = mTradeNormalEntrustView.getCode();

        // entrust later reads registe_sure_flag from the same stockEligPrincipleProcess, so it
        // carries whatever this check recorded.
        StockInfomation mStockInfo = new StockInfomation(true, stockname, exchangeType, brokerId, entrustProp);
        if (Tools.isHCZQ()) {
            mStockInfo.setEntrustBs("1");
            mStockInfo.setEntrustType("6");
            mStockInfo.setEntrustTypeName("融资买入");
        }
        stockEligPrincipleProcess.setEnEligBusiKind("0212");
        stockEligPrincipleProcess.start(mStockInfo);
    }

    /**
     * 委托发送
     */
    @Override
    public void entrust() {
        MarginEntrustPacket packet = new MarginEntrustPacket();

        packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        packet.setStockCode(mTradeNormalEntrustView.getCode());
        packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        packet.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        packet.setEntrustType("6");
        packet.setEntrustBs("1");
        packet.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        // getEntrustProp is called through the market view cast, which is the same object as
        // mTradeNormalEntrustView.
        packet.setEntrustProp(((TradeMarketEntrustView) mTradeNormalEntrustView).getEntrustProp());
        packet.setInfoByParam("registe_sure_flag", stockEligPrincipleProcess.getRegisteSureFlag());

        // Nothing is sent here; the packet goes to showAlterBeforeTradeSubmit.
        showAlterBeforeTradeSubmit(packet);
    }

    @Override
    protected boolean needStockOperation() {
        return true;
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        // Entrust replies are parsed as MarginEntrustPacket only to read the order number.
        final MarginEntrustPacket entrustPacket = new MarginEntrustPacket(event.getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    /**
     * 价格类别改变
     */
    @Override
    public void onEntrustPropChanged(String entrust) {
        //	查询可买
        queryEnableAmount(mTradeNormalEntrustView.getPrice());
    }
}
