/*
 * Operations the presenter calls on the conversion screen: it renders accounts, lookup results,
 * the available amount and the order outcome, and it reads back the chosen stock account and
 * entrust property when an order or amount query is sent.
 */
package com.wellebex.trade.other.zhuanguhuishou;

import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;

import java.util.List;

public interface DebtToEquityViewAction {

    void initAccountView(List<AccountBean> list);

    String getCurrentStockAccount();

    Simple217Stock getCurrentStock();

    /**
     * Checked by every presenter callback before it touches the view.
     */
    boolean isAlive();

    void showToast(String msg);

    void showCodeQueryResult(List<Simple217Stock> stockcodes);

    void showSelectStock(Simple217Stock selectstock);

    void showCodeLinkageAccount(int position);

    void showEntrustResultDialog(boolean success, String msg);

    void showEnableAmount(String enableAmount);

    String getEnableAmountLabel();

    String getCodeInputLabel();

    String getAmountInputLabel();

    String getEntrustLabel();

    String getEntrustProp();

    List<AccountBean> getAccounts();


}
