/*
 * Builds the ETF redemption (赎回) screen on ETFMainActivity: it inflates its own layout, sets
 * function id 7710 and the 赎回 label during page init, and turns off the automatic enable-amount
 * query. getPacket fills a ShEtfRedemptionPacket from the entrust view's exchange type, account,
 * code and amount.
 */
package com.wellebex.winner.etffund.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfRedemptionPacket;
import com.wellebex.winner.etffund.views.TradeETFshuhuiView;
import com.wellebex.winner.fund.R;

/**
 * ETF赎回
 */
public class ShuHuiActivity extends ETFMainActivity {

    /**
     * Cast from mTradeNormalEntrustView in onWellebexInitPage; getPacket reads it.
     */
    TradeETFshuhuiView mTradeETFshuhuiView;

    @Override
    protected void onSetContentView(Context context, ViewGroup holder) {
        View.inflate(context, R.layout.trade_stock_shuhui_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        mEntrustFuncId = 7710;
        mEntrustBsName = "赎回";
        mAutoQueryEnableAmount = false;
        mTradeETFshuhuiView = (TradeETFshuhuiView) mTradeNormalEntrustView;
    }

    @Override
    public TablePacket getPacket() {
        ShEtfRedemptionPacket shEtfRedemptionPacket = new ShEtfRedemptionPacket();
        shEtfRedemptionPacket.setExchangeType(mTradeETFshuhuiView.getExchangeType());
        shEtfRedemptionPacket.setStockAccount(mTradeETFshuhuiView.getStockAccount());
        shEtfRedemptionPacket.setStockCode(mTradeETFshuhuiView.getCode());
        // Unlike the purchase packet, no entrust balance is set; only the amount is sent.
        shEtfRedemptionPacket.setEntrustAmount(mTradeETFshuhuiView.getAmount());
        return shEtfRedemptionPacket;
    }
}
