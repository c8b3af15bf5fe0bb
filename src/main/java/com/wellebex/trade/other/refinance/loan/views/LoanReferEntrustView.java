/*
 * Entry panel for a loan request with a contract number, an amount, a counterparty contract number
 * and a flag checkbox. The framework reaches these widgets through getView and getCheckBox by
 * Label. When the contract-number field loses focus it sends CODE_LOST_FOCUS. check validates the
 * fields in a fixed order, and reset empties all three text fields and unchecks the flag.
 */
package com.wellebex.trade.other.refinance.loan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class LoanReferEntrustView extends TradeEntrustMainView {

    private EditText noEditText;
    private EditText amountEditText;
    private EditText oppnoEditText;
    private CheckBox flagCheckBox;

    public LoanReferEntrustView(Context context) {
        super(context);
    }

    public LoanReferEntrustView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void init() {
        // The base init must run before the lookups so that the layout from inflateLayout exists.
        super.init();
        noEditText = (EditText) findViewById(R.id.trade_code);
        amountEditText = (EditText) findViewById(R.id.trade_amount);
        oppnoEditText = (EditText) findViewById(R.id.trade_oppno);
        flagCheckBox = (CheckBox) findViewById(R.id.trade_flag);
        bindSoftKeyBoard(noEditText, 1);
        bindSoftKeyBoard(amountEditText, 1);
        bindSoftKeyBoard(oppnoEditText, 1);
        // CODE_LOST_FOCUS fires only when the field loses focus.
        noEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    sendAction(Action.CODE_LOST_FOCUS);
                }
            }
        });
    }

    @Override
    protected int inflateLayout() {
        return R.layout.loan_refer_entrust_view;
    }

    @Override
    public TextView getView(Label label) {
        // Labels other than code, amount and oppno return null.
        TextView view = null;
        switch (label) {
            case code:
                view = noEditText;
                break;
            case amount:
                view = amountEditText;
                break;
            case oppno:
                view = oppnoEditText;
                break;
        }
        return view;
    }

    @Override
    public CheckBox getCheckBox(Label label) {
        // Only Label.flag yields the checkbox; any other label returns null.
        CheckBox view = null;
        switch (label) {
            case flag:
                view = flagCheckBox;
                break;
        }
        return view;
    }

    @Override
    public boolean check() {
        // Checks run in order: contract number non-blank, then checkDouble on the amount, then
        // counterparty number non-blank. The first failure shows its own toast and leaves result
        // false. For example, a filled number with amount "abc" stops at the amount toast, so the
        // counterparty field is never examined.
        boolean result = false;
        String no = noEditText.getText().toString();
        if (!Tools.isTrimEmpty(no)) {
            if (checkDouble(amountEditText)) {
                String oppno = oppnoEditText.getText().toString();
                if (!Tools.isTrimEmpty(oppno)) {
                    result = true;
                } else {
                    Tools.showToast("对手方证金合约编号不能为空");
                }
            } else {
                Tools.showToast("请输入正确的数量");
            }
        } else {
            Tools.showToast("合约编号不能为空");
        }
        return result;
    }

    @Override
    public void reset() {
        super.reset();
        noEditText.setText("");
        amountEditText.setText("");
        oppnoEditText.setText("");
        // Unchecking the flag puts the checkbox back to the same default state as the cleared text
        // fields.
        flagCheckBox.setChecked(false);
    }

}
