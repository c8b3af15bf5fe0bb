/*
 * Drives a margin buy entrust page on the TradeStockEntrustBuyPage base, with the shared entrust
 * view cast to TradeMarginEntrustView and 704 as the entrust function id. queryEnableAmount sends
 * the buyable-amount query, and its id 702 reply sets the enable amount. Two different requests
 * both answer with id 722: the holdings query from requestChiCang and the per-stock debt query
 * from requestSloDebit. senderId records which of them was sent last, and handleResponseData
 * routes on it. submit builds a MarginEntrustPacket; after success, only custom repayment reloads
 * the view's data.
 */
package com.wellebex.trade.general.securitiesmargin.page;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.views.TradeMarginEntrustView;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustBuyPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

public class MarginMQHQPage extends TradeStockEntrustBuyPage {

    private TradeMarginEntrustView mTradeMarginEntrustView;
    /**
     * Holds 0 after requestChiCang and 1 after requestSloDebit; handleResponseData reads it to
     * tell the two id 722 replies apart, so it reflects only the latest of the two requests.
     */
    private int senderId = 0;

    public MarginMQHQPage(Context context,
                          TabViewPagerController tabViewPagerController) {
        super(context, tabViewPagerController);
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.trade_margin_marketbuy_activity, this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mAutoQueryEnableAmount = false;
        // The cast runs after the base setup and throws ClassCastException if the layout's entrust
        // view is not a TradeMarginEntrustView.
        mTradeMarginEntrustView = (TradeMarginEntrustView) mTradeNormalEntrustView;
        mTradeMarginEntrustView.setAddProp0(true);
        mTradeMarginEntrustView.setEntrustPropAdapter("1");
        mTradeMarginEntrustView.setPriceRowVisibility(VISIBLE);

        // 还款方式选择
        if (TradeTools.isPaybackSelectTypeEnable(2)) {
            mTradeMarginEntrustView.enableRepaymentMethodSelect(true);
            mTradeMarginEntrustView.loadRepaymentData();
            mTradeMarginEntrustView.addRepaymentData(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
            mTradeMarginEntrustView.addRepaymentData(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
        }

        // The amount-due row starts disabled. Only an id 722 debt reply with a non-empty amount
        // enables it, and choosing the first repayment option disables it again.
        mTradeMarginEntrustView.enableNeedAmount(false);
        mTradeMarginEntrustView.setNeelAmountLabel("应还数量");
        mTradeMarginEntrustView.setType("rq");
        mTradeMarginEntrustView.setOnRepaymentItemSelectedListener(new TradeMarginEntrustView.OnRepaymentItemSelectedListener() {

            @Override
            public final void onSecondRepaymentSelected() {
                mTradeMarginEntrustView.loadData();
            }

            @Override
            public final void onFirstRepaymentSelected() {
                mTradeMarginEntrustView.enableNeedAmount(false);
            }
        });

        mEntrustFuncId = 704;
    }

    @Override
    protected boolean needStockOperation() {
        return true;
    }

    @Override
    protected void requestChiCang() {
        // Marks the coming 722 reply as the holdings answer, so handleResponseData passes it to
        // processStocksHolds.
        senderId = 0;
        //查询应还券
        TradeQuery query = new TradeQuery(112, 722);
        query.setInfoByParam("money_type", "0");
        TradeRequestAPI.queryrqfzmx(query, mHandler, "04");
    }

    @Override
    protected void queryEnableAmount(String price) {
        String entrustProp = null;
        // With no stock or no price there is nothing to query, so the shown enable amount is
        // cleared.
        if (mStock == null || Tools.isEmpty(price)) {
            mTradeMarginEntrustView.setEnableAmount("");
            return;
        }
        String stockAccount = mTradeNormalEntrustView.getStockAccount();
        // A missing stock account stops the query with a toast and leaves the shown amount as it
        // was.
        if (stockAccount == null || stockAccount.length() <= 0) {
            Tools.showToast("股东代码不存在!");
            return;
        }

        entrustProp = mTradeNormalEntrustView.getEntrustProp();
        // An empty or PROP_VALUE_0 prop needs a numeric price, and a bad price ends the query
        // silently; the prop is then sent as PROP_VALUE_0.
        if (Tools.isTrimEmpty(entrustProp) || Keys.PROP_VALUE_0.equals(entrustProp)) {
            if (Tools.isTrimEmpty(price) || Tools.isFloat(price) == false) {
                return;
            } else {
                entrustProp = Keys.PROP_VALUE_0.toString();
            }
        } else {//市价单，科创板以外价格传1
            // Example: for another prop on a non-KCB stock with price 10.5, the query sends price
            // "1", while a KCB stock keeps 10.5.
            if (mStock != null && !Tools.isKcb(mStock.getCodeInfo())) {
                price = "1";
            }
        }


        MarginBuyableQuery query = new MarginBuyableQuery();
        query.setStockAccount(stockAccount);
        query.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        query.setStockCode(mStock.getCode());
        query.setEntrustPrice(price);
        query.setEntrustProp(entrustProp);
        query.setEntrustType("7");

        // The reply arrives as id 702 and is applied by processMarginEnableAmountResults.
        TradeRequestAPI.queryMarginStockEnableAmount(query, mHandler);
    }

    @Override
    protected String getWaringMessage(String entrustAmount) {
        String msg = super.getWaringMessage(entrustAmount);

        // The checks run only when the base page raised no warning, in this order: amount above
        // the enable amount, then the minimum, then the KCB step message for non-market orders.
        // The minimum is 200 for KCB stocks and 100 otherwise. Non-numeric text counts as 0, so an
        // amount of 150 warns on a KCB stock but passes on another stock.
        if (Tools.isTrimEmpty(msg)) {
            int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0);
            if (amount > StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0)) {
                msg = "数量异常，交易可能不会成功.";
            } else {
                // mStock must be set when this runs, because its code info is read without a null
                // check.
                if (Tools.isKcb(mStock.getCodeInfo())) {
                    if (amount < 200) { //科创板股票委托数量小于200
                        msg = "数量异常，交易可能不会成功.";
                        return msg;
                    }
                } else {
                    if (amount < 100) {
                        msg = "数量异常，交易可能不会成功.";
                        return msg;
                    }
                }
                if (Tools.isEmpty(msg)
                        && Tools.isKcb(mStock.getCodeInfo())
                        && !((TradeMarketEntrustView) mTradeNormalEntrustView)
                        .isMarketTrade()) {
                    msg = Tools.getKcbBuyStepMsg();
                }
            }
        }
        return msg;
    }

    @Override
    protected void submit() {
        if (!mTradeNormalEntrustView.validate()) {
            return;
        }

        MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
        entrustPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        entrustPacket.setStockCode(mTradeNormalEntrustView.getCode());
        entrustPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        entrustPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        entrustPacket.setEntrustType("7");
        entrustPacket.setEntrustBs("1"); // 买入
        entrustPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        // Only custom repayment attaches the contract number chosen in the view.
        if (!mTradeMarginEntrustView.isSystemRepayment())
            entrustPacket.setSerialNo(mTradeMarginEntrustView.getContratNo());// 使用存入的合约号
        entrustPacket.setEntrustProp(((TradeMarketEntrustView) mTradeNormalEntrustView).getEntrustProp());

        showAlterBeforeTradeSubmit(entrustPacket);
    }

    @Override
    public void onEntrustSuccess() {
        // Does not call super.onEntrustSuccess; the only follow-up is reloading the view's data
        // under custom repayment.
        if (!mTradeMarginEntrustView.isSystemRepayment()) {
            mTradeMarginEntrustView.loadData();
        }
    }

    @Override
    protected void onCodeChanged(Stock stock) {
        super.onCodeChanged(stock);

        // Under system repayment, a change of stock fetches that stock's amount due through
        // requestSloDebit.
        if (mTradeMarginEntrustView.isSystemRepayment()){
            requestSloDebit(stock);
        }
    }

    private void requestSloDebit(Stock stock) {
        // Marks the coming 722 reply as the debt answer; query type is sent as "0".
        senderId = 1;
        MarginSloDebitQuery query = new MarginSloDebitQuery();
        query.setQueryType("0");

        query.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        query.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        query.setStockCode(stock.getCode());

        TradeRequestAPI.sendJYrequest(query, mHandler);
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket(
                event.getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // Starts true so that an id 702 reply counts as handled without reaching the base handler;
        // every other id takes its result from super.handleResponseData.
        boolean isHandled = true;

        if (702 == event.getFunctionId()) {
            MarginBuyableQuery packet = new MarginBuyableQuery(event.getMessageBody());
            processMarginEnableAmountResults(packet);
        } else {
            if (722 == event.getFunctionId()
                    && senderId == 1) {
                MarginSloDebitQuery packet = new MarginSloDebitQuery(event.getMessageBody());
                String amount = packet.getPaybackReturnAmount();
                // An empty payback amount disables the amount-due row; otherwise the row is
                // enabled and shows the amount.
                if (Tools.isTrimEmpty(amount)) {
                    mTradeMarginEntrustView.enableNeedAmount(false);
                } else {
                    mTradeMarginEntrustView.enableNeedAmount(true);
                    mTradeMarginEntrustView.setNeedAmount(amount);
                }
            } else if (722 == event.getFunctionId()
                    && senderId == 0) {
                processStocksHolds(event);
            }
            isHandled = super.handleResponseData(event);
        }

        return isHandled;
    }

    // 处理两融的可买数量
    private void processMarginEnableAmountResults(MarginBuyableQuery packet) {
        // An empty or "0" error number means success. On error the enable amount is left
        // unchanged, and the error text is toasted only when present.
        if (Tools.isTrimEmpty(packet.getErrorNo()) || "0".equals(packet.getErrorNo())) {
            mTradeNormalEntrustView.setEnableAmount(packet.getEnableAmount());
        } else {
            if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
                Tools.showToast(packet.getErrorInfo());
            }
        }
    }

    @Override
    public void onEntrustPropChanged(String entrustProp) {
        queryEnableAmount(mTradeNormalEntrustView.getPrice());//查询可买数量
    }
}
