/*
 * Handles cancelling fund orders on a table page. onCreatePacket builds the list query of orders
 * that can be cancelled, with ofund_type "m" and action_in "1". onSubmit copies the identifying
 * fields of the chosen row into a request with function id 7474 and sends it through the page
 * handler. handleWithDrawEvent then turns the reply into the message shown to the user.
 */
package com.wellebex.trade.other.xinjinbao;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundIntradayTradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;

/**
 * 撤单委托
 *
 */
public class WithdrawalByHandActivity extends TradeBusiness implements ITradeWithdraw {
    public WithdrawalByHandActivity(AbstractTradePage tradePage) {
        super(tradePage);
    }

    @Override
    public TablePacket onCreatePacket() {
        FundIntradayTradeQuery query = new FundIntradayTradeQuery();
        query.setInfoByParam("ofund_type", "m");
        query.setInfoByParam("action_in", "1");
        return query;
    }

    @Override
    public int getWithdrawFunctionId() {
        // The id here matches the one onSubmit puts in the request packet.
        return 7474;
    }

    @Override
    public String handleWithDrawEvent(INetworkEvent result) {
        TablePacket packet = new TablePacket(result.getMessageBody());
        // A reply whose error text is blank or null yields the success message; any other reply
        // returns its error text unchanged.
        return Tools.isTrimEmpty(packet.getErrorInfo()) || packet.getErrorInfo() == null ? "撤单委托提交成功！" : packet.getErrorInfo();
    }

    @Override
    public String getWithdrawConfirmMsg() {
        return null;
    }

    @Override
    public TradeOptionAdapter onCreateOptionAdapter() {
        return null;
    }

    @Override
    public void onSubmit(int position) {
        // The cast requires the page to be a WinnerTradeTablePage; position indexes its current
        // data set.
        TradeQuery queryTrade = ((WinnerTradeTablePage)getPage()).getDataSet(position);

        TablePacket packet = new TablePacket(103, 7474);
        // These five fields together identify the order to cancel, and each is copied as-is from
        // the chosen row.
        packet.setInfoByParam("fund_code", queryTrade.getInfoByParam("fund_code"));
        packet.setInfoByParam("fund_company", queryTrade.getInfoByParam("fund_company"));
        packet.setInfoByParam("allotdate", queryTrade.getInfoByParam("allotdate"));
        packet.setInfoByParam("allotno", queryTrade.getInfoByParam("allotno"));
        packet.setInfoByParam("entrust_no", queryTrade.getInfoByParam("entrust_no"));

        TradeRequestAPI.sendJYrequest(packet, getHandler());
    }

    @Override
    public void handleOtherEvent(INetworkEvent result) {

    }
}
