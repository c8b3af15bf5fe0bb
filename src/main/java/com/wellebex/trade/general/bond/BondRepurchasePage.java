/*
 * Adapts the inherited entrust sell page into a bond repurchase buy form. onCreate relabels the
 * form, and queryEnableAmount picks one of two amount queries by the bond_repo_circuit setting.
 * handleResponseData maps each reply id to the enable amount shown. submit builds a confirmation
 * packet from the form, and sendSubmitRequest records and sends the packet it is given.
 */
package com.wellebex.trade.general.bond;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BondEnableQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.newstock.normal.NewTradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;

/**
 * 债券回购页面
 */
public class BondRepurchasePage extends NewTradeStockEntrustSellPage {

    public BondRepurchasePage(Context context, TabViewPagerController pager) {
        super(context, pager);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setEntrustBsType("2");
        mEntrustBsName = "委托买入";
        mTradeNormalEntrustView.setMarketNormalExchageTv(false);
        mTradeNormalEntrustView.setEnableAmountLabel("可融");
        setOkButtonStyle(0, "买入");
        // The process returned by getServices is not kept in this class; its continue callback
        // would call submit.
        StockEligPrincipleProcessFactory.getServices(getContext(), new ContinueEntruest() {
            @Override
            public void goEntruest() {
                submit();
            }

            @Override
            public void cancleElig() {
                //不做处理即可
            }
        });
    }

    @Override
    protected void submit() {
        // Builds the packet from whatever the view holds, with fixed codes "1" and "4", and hands
        // it to showAlterBeforeTradeSubmit rather than sending it.
        EntrustConfirmPacket mPacket = new EntrustConfirmPacket();
        mPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        mPacket.setStockCode(mTradeNormalEntrustView.getCode());
        mPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        mPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        mPacket.setEntrustBs("1");
        mPacket.setEntrustProp("4");
        mPacket.setInfoByParam("registe_sure_flag", "1");
        mPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        showAlterBeforeTradeSubmit(mPacket);
    }

    @Override
    protected void queryEnableAmount(String priceStr) {

        if (mStock == null) {
            return;
        }
        String stockAccountStr = mTradeNormalEntrustView.getStockAccount();
        if (stockAccountStr == null || stockAccountStr.length() <= 0) {
            Tools.showToast("股东代码不存在!");
            return;
        }
        // Queries are sent only for stock trading with a non-blank numeric price; for example, an
        // empty priceStr sends nothing. The price itself is not put into either query.
        if (!(Tools.isTrimEmpty(priceStr) || !Tools.isFloat(priceStr)) && TradeAccountUtils.isStockTrade()) {
            int circuit = HsConfiguration.getInstance().getParamConfig().getConfigInt("bond_repo_circuit");
            // Circuit 0 sends a BondEnableQuery, handled below as function 409 to set the amount
            // from getBondFinAmount. Any other value sends a price query, handled as function 301
            // to set it from getEnableAmount.
            if (circuit == 0) {
                BondEnableQuery bondEnableQuery = new BondEnableQuery();
                bondEnableQuery.setStockAccount(stockAccountStr);
                bondEnableQuery.setExchangeType(mTradeNormalEntrustView.getExchangeType());
                bondEnableQuery.setStockCode(mStock.getCode());
                TradeRequestAPI.sendJYrequest(bondEnableQuery, mHandler);
            } else {
                EntrustPricePacket mPacket = new EntrustPricePacket();
                mPacket.setStockAccount(stockAccountStr);
                mPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
                mPacket.setStockCode(mStock.getCode());
                mPacket.setEntrustProp("4");
                mPacket.setEntrustBs("1");
                TradeRequestAPI.queryStockEnableAmount(mPacket, mHandler);
            }
        }
    }

    @Override
    protected void sendSubmitRequest(TablePacket mSubmitTablePacket) {
        // The packet is stored in the inherited field before the request is sent, so that field
        // holds the most recently submitted packet.
        this.mSubmitTablePacket = mSubmitTablePacket;
        TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        boolean handle = true;
        switch (event.getFunctionId()) {
            case 409:
                BondEnableQuery bondEnableQuery = new BondEnableQuery(event.getMessageBody());
                mTradeNormalEntrustView.setEnableAmount(bondEnableQuery.getBondFinAmount());
                break;
            case 301:
                EntrustPricePacket mTablePacket = new EntrustPricePacket(event.getMessageBody());
                mTradeNormalEntrustView.setEnableAmount(mTablePacket.getEnableAmount());
                break;
            default:
                // Other function ids fall to the parent handler, and its result is returned.
                handle = super.handleResponseData(event);
                break;
        }
        return handle;
    }
}
