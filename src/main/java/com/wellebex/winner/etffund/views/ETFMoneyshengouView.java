/*
 * Adapts the ETF purchase view for a money-amount purchase: after the parent's view setup it
 * relabels the amount field as 申购金额, checks the entered text as a balance instead of a quantity,
 * and builds both confirm forms, a text message and a list of label/value items, from the linked
 * code, name, account and amount.
 */
package com.wellebex.winner.etffund.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.util.ArrayList;

/**
 * ETF申购
 */
public class ETFMoneyshengouView extends TradeETFshengouView {


    public ETFMoneyshengouView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public ETFMoneyshengouView(Context context) {
        super(context);
    }

    @Override
    protected void loadViews() {
        // The parent sets up its views first; the label change comes after so it is the one shown.
        super.loadViews();
        ((TextView) findViewById(R.id.rengou_price)).setText("申购金额");
    }

    @Override
    protected boolean checkAmount() {
        // TradeValidator.validateBalance returns 0 for valid input and any other code is shown as
        // a toast; super.checkAmount is not called, so the parent's check does not run.
        int validateBalance = TradeValidator.validateBalance(entrustAmountEt.getText().toString());
        if (validateBalance != 0) {
            showToast(validateBalance);
            return false;
        }
        return true;
    }

    @Override
    public String getSubmitConfirmMessage() {
        // Text confirm form: code, name, shareholder account and amount, each on its own line.
        String message = "股票代码：" + linkageViewGroup.getCode();
        message += ("\n股票名称:" + linkageViewGroup.getName());
        message += ("\n股东账号:" + getStockAccount());
        message += ("\n申购金额:" + getAmount());
        return message;
    }

    @Override
    public ArrayList getSubmitConfirmMsg() {

        // List confirm form; the same getAmount value is labelled 委托数量 here, but 申购金额 in the text
        // message.
        ArrayList array = new ArrayList();
        array.add(new MiddleListMenuItem("股东代码", getStockAccount()));
        array.add(new MiddleListMenuItem("证券名称", linkageViewGroup.getName()));
        array.add(new MiddleListMenuItem("证券代码", linkageViewGroup.getCode()));
        array.add(new MiddleListMenuItem("委托数量", getAmount()));
        return array;

    }
}
