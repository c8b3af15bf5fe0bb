/*
 * Withdraw page for margin orders built on TradeWithdrawPage. The business object for key
 * "1-21-9-4-3" is taken from MarginBusinessFactory. Before an order is withdrawn, a confirmation
 * dialog lists six of its fields. Confirming calls withdraw with the row index and closes the
 * dialog, while cancelling only closes it.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.securitiesmargin.utils.MarginBusinessFactory;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;

/**
 * 撤单页面
 */
public class DanBWCheDanPage extends TradeWithdrawPage {

    public DanBWCheDanPage(Context context, TabViewPagerController controller) {
        super(context, controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void inits() {
        // Replaces the base setup so that the withdraw business comes from the margin factory.
        mWithdrawBiz = MarginBusinessFactory.getWithdraw("1-21-9-4-3");
    }

    @Override
    protected void showWithdrawDialog(final int withdrawIndex, String tips, String stockCode, String stockName,
                                      String entrustNO, String drawAmount, String stockPrice, String stockAmount, String optName) {
        // Rows are shown in the order they are added, and each blank value is replaced by the
        // no-data text.
        ArrayList<MiddleListMenuItem> valueItems = new ArrayList<MiddleListMenuItem>();
        valueItems.add(new MiddleListMenuItem("账户名称", transferEmptyText(optName)));
        valueItems.add(new MiddleListMenuItem("委托编号", transferEmptyText(entrustNO)));
        valueItems.add(new MiddleListMenuItem("证券名称", transferEmptyText(stockName)));
        valueItems.add(new MiddleListMenuItem("证券代码", transferEmptyText(stockCode)));
        valueItems.add(new MiddleListMenuItem("委托价格", transferEmptyText(stockPrice)));
        valueItems.add(new MiddleListMenuItem("委托数量", transferEmptyText(stockAmount)));

        TradeDialogUtils
                .getTradeConfirmDialog(tips,
                        new OnDialogClickListener() {
                            @Override
                            public void onClickListener(MiddleRealMiddleList dialog) {
                                // Cancel closes the dialog without withdrawing.
                                dialog.dismiss();
                            }
                        }, new OnDialogClickListener() {
                            @Override
                            public void onClickListener(MiddleRealMiddleList dialog) {
                                // withdrawIndex is final so this listener can capture it; the
                                // withdraw is sent before the dialog is closed.
                                withdraw(withdrawIndex);
                                dialog.dismiss();
                            }
                        }, getContext(), valueItems, null).create().show();
    }

    /**
     * 字符串为空时转为无数据文本
     */
    private String transferEmptyText(String text) {
        // Values that Tools.isEmpty reports as empty show the no_data string, so the dialog never
        // shows a blank cell.
        String result = Tools.isEmpty(text) ? getResources().getString(R.string.no_data) : text;
        return result;
    }
}
