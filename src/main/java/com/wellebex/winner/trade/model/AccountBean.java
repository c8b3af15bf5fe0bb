/*
 * Pairs an account with its exchange type, for display as one entry in a picker view.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.widget.pickerview.IPickerViewData;
import com.wellebex.winner.trade.utils.TradeTools;

public class AccountBean implements IPickerViewData {

    private String account;
    private String exchangeType;

    public AccountBean(String account, String exchangeType) {
        this.account = account;
        this.exchangeType = exchangeType;
    }

    public String getAccount() {
        return account;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    @Override
    public String getPickerViewText() {
       // The exchange type is turned into a market name by TradeTools, so the text reads market
       // name, a hyphen, then the account.
       return TradeTools.getMarketName(exchangeType)+"-"+account;
    }
}
