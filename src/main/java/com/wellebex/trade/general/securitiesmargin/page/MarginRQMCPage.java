/*
 * Drives a margin short-sell entrust page on the TradeStockEntrustSellPage base. It uses a
 * TradeMarketEntrustView whose prop dropdown is built by setEntrustProp with the single
 * Keys.PROP_0 entry. Each non-blank price change sends a sellable-amount query, and its id 703
 * reply sets the enable amount. submit does not send the order: it passes the stock details to
 * stockEligPrincipleProcess. entrust builds the MarginEntrustPacket, copies that process's
 * registe_sure_flag into it, and hands it to showAlterBeforeTradeSubmit.
 */
package com.wellebex.trade.general.securitiesmargin.page;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

import java.util.ArrayList;
import java.util.List;

/**
 * 融券卖出(市价单)
 */
public class MarginRQMCPage extends TradeStockEntrustSellPage {

    /**
     * 委托界面
     */
    private TradeMarketEntrustView mTradeMarketEntrustView;

    public MarginRQMCPage(Context context, TabViewPagerController tabViewPagerController) {
        super(context, tabViewPagerController);
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.trade_stock_marketbuy_activity, this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Leaves the inherited mAutoQueryEnableAmount flag on. The cast that follows throws
        // ClassCastException unless the layout's entrust view is a TradeMarketEntrustView.
        mAutoQueryEnableAmount = true;
        mTradeMarketEntrustView = (TradeMarketEntrustView) mTradeNormalEntrustView;
        mTradeMarketEntrustView.setAddProp0(true);
        // Automatic prop setting is turned off, and the prop list is supplied by setEntrustProp
        // below.
        mTradeMarketEntrustView.setAutoSetEntrustProp(false);

        mTradeMarketEntrustView.setPriceRowVisibility(VISIBLE);

        mEntrustFuncId = 704;

        // Runs last, after the cast, because it installs the adapter on mTradeMarketEntrustView.
        setEntrustProp();
    }

    @Override
    protected void sendSubmitRequest(TablePacket entrustPacket) {
        // Records the packet in the inherited mSubmitTablePacket before sending; the reply returns
        // through mHandler.
        mSubmitTablePacket = entrustPacket;
        TradeRequestAPI.sendJYrequest(entrustPacket, mHandler);
    }

    private void setEntrustProp() {
        // The adapter holds exactly one item, Keys.PROP_0, shown with the trade_mktbuy_item layout
        // and the platform's standard spinner dropdown row.
        List<CharSequence> list = new ArrayList<CharSequence>();
        list.add(Keys.PROP_0);

        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(getContext(),
                R.layout.trade_mktbuy_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTradeMarketEntrustView.setEntrustPropAdapter(arrayAdapter);
    }

    @Override
    protected void onPriceChanged(String price) {
        // A blank price clears the enable amount instead of sending a query.
        if (Tools.isTrimEmpty(price)) {
            mTradeNormalEntrustView.setEnableAmount("");
        } else {
            MarginSloSellableQuery query = new MarginSloSellableQuery();
            query.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            query.setStockCode(mTradeNormalEntrustView.getCode());
            query.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            query.setStockAccount(mTradeNormalEntrustView.getStockAccount());
            // The price is set only when it parses as a float, so a non-blank, non-numeric price
            // still sends the query, just without a price.
            if (Tools.isFloat(mTradeMarketEntrustView.getPrice())) {
                query.setEntrustPrice(mTradeMarketEntrustView.getPrice());
            }

            // The reply arrives with id 703 and is applied by setSellableAmount.
            TradeRequestAPI.rqmcEnableAmount(query, mHandler);
        }
    }

    @Override
    protected String getWaringMessage(String entrustAmount) {
        String msg = super.getWaringMessage(entrustAmount);

        // Runs only when the base page gave no warning, and non-numeric text counts as 0. Amount
        // 800 against enable amount 500 warns; if the amount fits, a KCB stock on a non-market
        // order gets the KCB sell step message, which needs mStock to be set.
        if (Tools.isTrimEmpty(msg)) {
            int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0);
            if (amount > StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0)) {
                msg = "数量异常，交易可能不会成功.";
            } else if (Tools.isEmpty(msg)
                    && Tools.isKcb(mStock.getCodeInfo())
                    && !((TradeMarketEntrustView) mTradeNormalEntrustView).isMarketTrade()) {
                msg = Tools.getKcbSellStepMsg();
            }
        }

        return msg;
    }

    @Override
    protected void submit() {
        if (mTradeNormalEntrustView.validate()) {
            String exchangeType = mTradeNormalEntrustView.getExchangeType();
            String stockAccount = mTradeNormalEntrustView.getStockAccount();
            String entrustProp = mTradeNormalEntrustView.getEntrustProp();
            String stockCode = mTradeNormalEntrustView.getCode();
            StockInfomation info = new StockInfomation(true, stockCode,
                    exchangeType, stockAccount, entrustProp);
            // The entrust side, type and name are added to the eligibility info only when
            // Tools.isHCZQ() is true.
            if (Tools.isHCZQ()) {
                info.setEntrustBs("2");
                info.setEntrustType("7");
                info.setEntrustTypeName("融券卖出");
            }
            // 设置融券卖出标志
            stockEligPrincipleProcess.setEnEligBusiKind("0213");

            // No order is sent here; the eligibility process receives the stock details instead.
            stockEligPrincipleProcess.start(info);
        }
    }

    @Override
    protected boolean needStockOperation() {
        return true;
    }

    @Override
    public void entrust() {
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
        entrustPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        entrustPacket.setStockCode(mTradeNormalEntrustView.getCode());
        entrustPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        entrustPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        entrustPacket.setEntrustType("7");
        entrustPacket.setEntrustBs("2"); //融券卖出
        // 价格为1
        if (Keys.PROP_0.equals(((TradeMarketEntrustView) mTradeNormalEntrustView)
                .getEntrustPropName())) {
            entrustPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        } else {
            entrustPacket.setEntrustPrice("1");
        }

        entrustPacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
        // The flag is read from stockEligPrincipleProcess at the moment entrust runs.
        entrustPacket.setInfoByParam("registe_sure_flag",
                stockEligPrincipleProcess.getRegisteSureFlag());

        showAlterBeforeTradeSubmit(entrustPacket);
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket(
                event.getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // Only id 703 is handled; every other id returns false and is never passed to
        // super.handleResponseData.
        boolean isHandled = false;

        if (703 == event.getFunctionId()) {
            MarginSloSellableQuery packet = new MarginSloSellableQuery(event.getMessageBody());
            setSellableAmount(packet);
            isHandled = true;
        }

        return isHandled;
    }

    /**
     * 设置可卖数量
     */
    private void setSellableAmount(MarginSloSellableQuery packet) {
        if (packet != null) {
            // An empty reply shows "0"; otherwise only the first row's enable amount is shown.
            if (packet.getRowCount() <= 0) {
                mTradeNormalEntrustView.setEnableAmount("0");
            } else {
                packet.setIndex(0);
                mTradeNormalEntrustView.setEnableAmount(packet.getEnableAmount());
            }
        }
    }
}
