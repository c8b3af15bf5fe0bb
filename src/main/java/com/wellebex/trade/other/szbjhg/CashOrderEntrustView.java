/*
 * Builds a cash order form with fund account, available money and order amount fields. getView
 * maps three labels and returns null for any other label without asking the base class. check
 * requires a valid amount before the base checks, and reset empties only the amount.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class CashOrderEntrustView extends TradeEntrustMainView {

    private EditText	fundAccount;
    private EditText	enableMoney;
    private EditText	entrustBalance;

    public CashOrderEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashOrderEntrustView(Context context) {
        super(context);
    }

    /*
     * 初始化view
     */
    @Override
    protected void init() {
    	super.init();
        fundAccount = (EditText) findViewById(R.id.fundaccount);
        enableMoney = (EditText) findViewById(R.id.enableMoney);
        entrustBalance = (EditText) findViewById(R.id.entrustbalance);
        // Only the amount field is tied to the soft keyboard.
        bindSoftKeyBoard(entrustBalance);
    }

    /*
     * 获取布局文件
     */
    @Override
    protected int inflateLayout() {
        return R.layout.cash_order_view;
    }

    /*
     * 获取页面上使用的控件
     */
    @Override
    public TextView getView(Label label) {
        // Labels not mapped here give null rather than the base class's view.
        TextView view = null;
        if (Label.enable_balance == label) {
            view = enableMoney;
        } else if (Label.balance == label) {
            view = entrustBalance;
        } else if (Label.fundaccount == label) {
            view = fundAccount;
        }
        return view;
    }

    /*
     * 校验页面条件
     */
    @Override
    public boolean check() {
        if (!checkDouble(entrustBalance)) {
            Tools.showToast("委托金额错误，请检查");
            return false;
        }
        return super.check();
    }

    /*
     * 重置页面，清空委托金额
     */
    @Override
    public void reset() {
    	super.reset();
        // The account and available-money fields are left as they are.
        entrustBalance.setText("");
    }

}
