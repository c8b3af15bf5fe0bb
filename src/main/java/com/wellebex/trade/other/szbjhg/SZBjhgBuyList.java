/*
 * Shows the products returned by SZBjhgCodeQuery in a table page and uses the row option, labelled
 * "购买", to start a buy. Confirming a row forwards to page "1-21-23-1-1" with that row's component
 * code in the "component_code" extra, the same key SZBjhgBuyBusiness reads at VIEW_INIT to
 * preselect the product.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class SZBjhgBuyList extends TradeBusiness implements ITradeWithdraw {

    public SZBjhgBuyList(AbstractTradePage page) {
        super(page);
    }

    @Override
    public TablePacket onCreatePacket() {
        return new SZBjhgCodeQuery();
    }

    @Override
    public int getWithdrawFunctionId() {
        // No withdraw request is built here; the row action only forwards, in onSubmit.
        return 0;
    }

    @Override
    public String handleWithDrawEvent(INetworkEvent event) {
        return null;
    }

    @Override
    public String getWithdrawConfirmMsg() {
        return "确定购买？";
    }

    @Override
    public void onSubmit(int position) {
        // The page must be a WinnerTradeTablePage, and position indexes its data set.
        WinnerTradeTablePage tradePage = (WinnerTradeTablePage) getPage();
        TradeQuery tradeQuery = tradePage.getDataSet(position);
        Intent intent = new Intent();
        intent.putExtra("component_code", tradeQuery.getInfoByParam("component_code"));
        TradeForwardUtils.forward(getContext(), "1-21-23-1-1", intent);
    }

    @Override
    public TradeOptionAdapter onCreateOptionAdapter() {
        TradeOptionAdapter optionAdapter = new TradeOptionAdapter(getContext());
        optionAdapter.setOptionText(("购买"));
        return optionAdapter;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {

    }

}
