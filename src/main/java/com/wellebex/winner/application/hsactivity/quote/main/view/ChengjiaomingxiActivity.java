/*
 * Shows the current stock's deal list. On create it builds a ChengjiaomingxiLayout bound to mStock
 * and installs it as the content view. It then sends one limit-tick request whose answer arrives
 * on mHandler, and the handler parses the packet and hands it to the layout together with mStock.
 * The previous and next buttons both open a new instance of this screen for the stock they are
 * given.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.data.key.Keys;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ForwardUtils;

/**
 * 成交明细: the stock's latest deals, newest first.
 */
public class ChengjiaomingxiActivity extends AbstractStockActivity {

    private ChengjiaomingxiLayout mingxi;

    /**
     * Receives the network answer; msg.obj must be an INetworkEvent or the cast fails.
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            QuoteLimitTickPacket ticks = new QuoteLimitTickPacket(((INetworkEvent) msg.obj).getMessageBody());
            // A packet with no answer object is dropped, so the layout keeps what it already
            // shows.
            if (ticks.getAnsDataObj() != null) {
                mingxi.setTickData(ticks, mStock);
            }
        }

        // Errors are ignored: the layout stays as it was and no retry is made.
        @Override
        public void errorResult() {
        }
    };

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        // The layout is created before the request below is sent, so the handler has it to fill.
        mingxi = new ChengjiaomingxiLayout(this);
        mingxi.setStock(mStock);
        setContentView(mingxi);
        // The tick count comes from Keys.VALUE_MINGXI_SIZE; only one request is sent here, with no
        // refresh.
        RequestAPI.requestLimitTickInfo(mStock.getCodeInfo(), mHandler, Keys.VALUE_MINGXI_SIZE);
    }

    @Override
    protected boolean isFlingEnabled() {
        return false;
    }

    /**
     * Both directions do the same thing and reopen this screen for the stock passed in.
     */
    @Override
    protected void onPreviousButtonClicked(Stock stock) {
        ForwardUtils.openChengjiaomingxiActivity(this, stock);
    }

    @Override
    protected void onNextButtonClicked(Stock stock) {
        ForwardUtils.openChengjiaomingxiActivity(this, stock);
    }
}
