/*
 * Contract between the national debt entrust presenter and its screen. The presenter reads the
 * order inputs as strings (only the stock type is an int) through the getters. It pushes quotes,
 * quick-pick texts, dates, bottom figures, the pre-submit confirmation, results and errors back
 * through the void methods, and it closes its progress dialog through dismissProgressDialog.
 */
package com.wellebex.trade.general.bond.view;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * What the national debt entrust presenter asks of its screen.
 */
public interface NationalDebtEntrustView {
    Context getContext();

    String getCode();

    String getStockName();

    String getPrice();

    String getAmount();

    String getDaysName();

    int getStockType();

    void reset(boolean clearStock);

    void setPrice(String price);

    void setAmount(String amount);

    void setAmountQuickText(String configParams);

    void setPriceQuickText(String hsPriceSub);

    void setEnableAmount(String amount);

    void setHintVisibility(int visibility);

    void setThreeDate(String day0String, String day1String, String day2String);

    void setBottomData(String profitRateStr, String accrualInterestDays, String enableCapitalStr);

    void showAlterBeforeTradeSubmit(TablePacket packet);

    void showEntrustResult(boolean result, String msg);

    void showMistakeDialog(String msg);

    void dismissProgressDialog();
}
