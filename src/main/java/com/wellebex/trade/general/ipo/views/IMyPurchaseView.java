/*
 * Declares the display updates a purchase view accepts: a payment list, two balance strings and an
 * integer count.
 */
package com.wellebex.trade.general.ipo.views;

import com.wellebex.trade.general.ipo.model.IpoPaymentModel;

import java.util.List;

public interface IMyPurchaseView {
    void refreshStockPaymentList(List<IpoPaymentModel> list);
    void setLuckyBalance(String balance);
    void setBankMoney(String balance);
    void setLuckyStockNum(int num);
}
