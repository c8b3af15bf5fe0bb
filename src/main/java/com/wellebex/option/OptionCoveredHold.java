/*
 * Builds the list query for securities that can be covered. It reuses the transfer-amount packet
 * and fills in both fund accounts from the current session.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 实现可备兑标的datagrid查询
 *         
 */
public class OptionCoveredHold extends TradeBusiness implements ITradeList {

    public OptionCoveredHold(AbstractTradePage context) {
        super(context);
    }

    @Override
    public TablePacket onCreatePacket() {
        final Session session = HsConfiguration.getInstance()
            .getTradeConfig().getCurrentSession();
        String fundAccountComm = session.getUserInfo().get(
                "fund_account_comm");
        String fundAccountOpt = session.getUserInfo().get(
                "fund_account_opt");
        OptionTranferAmountPacket amountQuery = new OptionTranferAmountPacket();
        amountQuery.setFundAccountComm(fundAccountComm);
        amountQuery.setFundAccountOpt(fundAccountOpt);
        amountQuery.setOptionAccount("");
        // Direction "2" is the same code OptionCovered sends for its second spinner item (unlock).
        amountQuery.setEntrustBs("2");
        String optionAccount = session.getStockAccount("1", 0);
        String seatNo = session.getSeatNo("1", optionAccount);
        amountQuery.setSeatNo(seatNo);
        // The empty option account set above is replaced here by the first stock account for
        // exchange type "1", the same key used to look up the seat number.
        amountQuery.setOptionAccount(optionAccount);
        return amountQuery;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {
    }

}
