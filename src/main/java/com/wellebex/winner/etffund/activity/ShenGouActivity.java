/*
 * Builds the ETF purchase (申购) screen on top of ETFMainActivity: it inflates its own layout into
 * the main layout and sets function id 7709 and the 申购 label during page init. getPacket copies
 * the entrust view's fields into a ShEtfPurchasePacket, which entruest shows in a confirm alert.
 * On submit, either the parent flow runs or, after validate(), a suitability check is started with
 * the chosen stock's details.
 */
package com.wellebex.winner.etffund.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfPurchasePacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.etffund.views.TradeETFshengouView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;

/**
 * ETF申购
 */
public class ShenGouActivity extends ETFMainActivity {

    /**
     * Set from mTradeNormalEntrustView in onWellebexInitPage; getPacket and submit read it, so
     * they must not run before page init.
     */
    private TradeETFshengouView mTradeETFshengouView;

    @Override
    protected void onSetContentView(Context context, ViewGroup holder) {
        View.inflate(context, R.layout.trade_stock_shengou_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Assigned after super.onWellebexInitPage(), so these values are the ones in effect
        // afterward; mAutoQueryEnableAmount false turns off the automatic enable-amount query for
        // this screen.
        mEntrustFuncId = 7709;
        mEntrustBsName = "申购";
        mAutoQueryEnableAmount = false;
        // The cast throws ClassCastException unless mTradeNormalEntrustView is a
        // TradeETFshengouView.
        mTradeETFshengouView = (TradeETFshengouView) mTradeNormalEntrustView;
    }

    @Override
    public TablePacket getPacket() {
        ShEtfPurchasePacket shEtfPurchasePacket = new ShEtfPurchasePacket();
        shEtfPurchasePacket.setExchangeType(mTradeETFshengouView.getExchangeType());
        shEtfPurchasePacket.setStockAccount(mTradeETFshengouView.getStockAccount());
        shEtfPurchasePacket.setStockCode(mTradeETFshengouView.getCode());
        shEtfPurchasePacket.setEntrustAmount(mTradeETFshengouView.getAmount());
        // The view's price value is sent as the entrust balance, not as a price field.
        shEtfPurchasePacket.setEntrustBalance(mTradeETFshengouView.getPrice());
        return shEtfPurchasePacket;
    }

    @Override
    public void entruest() {
        super.entruest();
        // Each call builds a fresh packet from the current view values for the confirm alert.
        showAlterBeforeTradeSubmit(getPacket());
    }

    @Override
    protected void submit() {
        // When Tools.isHCZQ() is true, the parent submit runs and the suitability process below is
        // skipped.
        if (Tools.isHCZQ()) {
            super.submit();
            return;
        }
        // Only a passing validate() starts stockEligPrincipleProcess, with business kind "0225"
        // set before start.
        if (validate()) {
            StockInfomation infomation = new StockInfomation(true, mTradeETFshengouView.getCode(), mTradeETFshengouView.getExchangeType(), mTradeETFshengouView.getStockAccount(), mTradeETFshengouView.getEntrustProp());
            stockEligPrincipleProcess.setEnEligBusiKind("0225");
            stockEligPrincipleProcess.start(infomation);
        }
    }
}
