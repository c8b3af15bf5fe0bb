/*
 * Funds query screen for Hong Kong connect that sends one funds request with function id 7767,
 * choosing exchange type "G" or "S" from the activity id.
 */
package com.wellebex.hk.hugangtong;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKFundInfoQueryPacket;
import com.wellebex.winner.trade.biz.stock.STMoneyActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 港通 资金查询
 */
public class HKFundsQueryActivity extends STMoneyActivity {

    @Override
    protected boolean loadData() {
        // A non-null tradeQuery means data is already present, so it returns false and sends
        // nothing.
        if (tradeQuery != null) {
            return false;
        }

        showProgressDialog();
        funcId = 7767; //沪港通资金查询
        String activityId = getActivityId();
        HKFundInfoQueryPacket hkFundInfoAction = new HKFundInfoQueryPacket();
        // Activity ids other than these two leave the exchange type unset on the packet.
        if ("1-21-39-8".equals(activityId)) {
            hkFundInfoAction.setExchangeType("G");
        } else if ("1-21-58-7".equals(activityId)) {
            hkFundInfoAction.setExchangeType("S");
        }
        TradeRequestAPI.sendJYrequest(hkFundInfoAction, mHandler, true);
        return true;
    }
}
