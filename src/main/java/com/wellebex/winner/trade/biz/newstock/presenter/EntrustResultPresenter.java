/*
 * Backs the subscription result dialog. queryUserRation sends a ration query whose 28525 reply the
 * handler splits by exchange type into two display slots. showResult counts the items with no
 * error for the headline, and forwardToNewStock routes to one of two pages depending on whether
 * the session is a margin session. Every result is written to the dialog given in the constructor.
 */
package com.wellebex.winner.trade.biz.newstock.presenter;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserRationQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.biz.newstock.view.EntrustResultDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

public final class EntrustResultPresenter {

    private EntrustResultDialog resultDialog;
    /**
     * Only replies tagged 28525 are read; errors are logged and errorResult ignores them.
     */
    private Handler handler = new HsHandler() {

        @Override
        public void error(INetworkEvent event) {
            LogUtils.e(event.getFunctionId() + "--->has something");
        }

        @Override
        public void hsHandleMessage(Message message) {
            INetworkEvent event = (INetworkEvent) message.obj;
            if(event.getFunctionId() == 28525){
                UserRationQuery packet = new UserRationQuery(event.getMessageBody());
                // Slot 0 holds exchange type "1" and slot 1 holds "2"; a slot keeps "--" when no
                // row matches or its amount is empty, and a later row of the same type overwrites
                // an earlier one. For example, rows ("1","500") and ("2","") give {"500","--"}.
                String[] rations = {"--", "--"};
                if(packet.getRowCount() > 0){
                    for (int i = 0; i < packet.getRowCount(); i++) {
                        packet.setIndex(i);
                        String exchangeType = packet.getExchangeType();
                        if(exchangeType.equals("1")){
                            if(!"".equals(packet.getEnableAmount()))
                                rations[0] = packet.getEnableAmount();
                        } else if(exchangeType.equals("2")){
                            if(!"".equals(packet.getEnableAmount()))
                                rations[1] = packet.getEnableAmount();
                        }
                    }
                }
                resultDialog.setUserRation(rations);
            }
        }

        @Override
        public void errorResult() {
        }
    };

    public EntrustResultPresenter(EntrustResultDialog resultDialog){
        this.resultDialog = resultDialog;
    }

    /**
     * 查询用户配售量
     */
    public final void queryUserRation() {
        // The function id follows the session's trade type: 3 gives 112, 2 gives 111, 4 gives 18,
        // and anything else, including no session (treated as 1), gives 103. The 28525 tag matches
        // the handler's check.
        int FunctionId = 103;
        int typeValue = 1;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            typeValue = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
        }
        if (typeValue == 3) {
            FunctionId = 112;
        } else if(typeValue == 2){
            FunctionId = 111;
        }else if(typeValue == 4){
            FunctionId = 18;
        }
        TradeQuery packet = new TradeQuery(FunctionId, 28525);
        TradeRequestAPI.sendJYrequest(packet, handler, false);
    }

    /**
     *  展示申购结果Dialog
     */
    public final void showResult(List<IPOPurchaseItem> items) {
        int successNum = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // An item counts as a success when its error info is null, so a null list reports
                // 0.
                if (items.get(i).getErrorInfo() == null) {
                    successNum++;
                }
            }
        }
        resultDialog.showData(ColorUtils.getRedNumStr("今日成功委托" + successNum + "只新股"), items);
    }

    /**
     * 转发到新股申购页面
     */
    public final void forwardToNewStock() {
        Session activeSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // Margin sessions go to one route and every other session, or no session, to the other.
        if (activeSession != null && activeSession.isMarginType()) {
            TradeForwardUtils.forward(resultDialog.getBaseContext(), "1-21-9-1-8", null);
        } else {
            TradeForwardUtils.forward(resultDialog.getBaseContext(), "1-21-4-9", null);
        }
    }
}
