/*
 * Entry panel for a loan trade. It shows a stock code, name, rate, available amount, an entrust
 * number and an amount, plus a date spinner and a type spinner. Choosing type position 0 disables
 * the entrust-number field and position 1 enables it, and check requires that number only for
 * position 1. clear empties everything except the code and the spinners. reset empties the code
 * field too.
 */
package com.wellebex.trade.other.refinance.loan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

/**
 * 交易委托面板
 *
 */
public class LoanTradeEntrustView extends TradeEntrustMainView {

    private EditText codeEditText;
    private TextView nameTextView;
    private Spinner dateSpinner;
    private TextView rateTextView;
    private Spinner typeSpinner;
    private EditText noEditText;
    private TextView enableNumTextView;
    private EditText amountEditText;

    public LoanTradeEntrustView(Context context) {
        super(context);
    }

    public LoanTradeEntrustView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.trade_loan_entrust_view;
    }

    @Override
    protected void init() {
        // super.init() must come first so that the layout is present before the findViewById
        // lookups.
        super.init();
        codeEditText = (EditText) findViewById(R.id.trade_code);
        nameTextView = (TextView) findViewById(R.id.trade_name);
        dateSpinner = (Spinner) findViewById(R.id.trade_date);
        rateTextView = (TextView) findViewById(R.id.trade_rate);
        typeSpinner = (Spinner) findViewById(R.id.trade_type);
        noEditText = (EditText) findViewById(R.id.trade_no);
        enableNumTextView = (TextView) findViewById(R.id.trade_available);
        amountEditText = (EditText) findViewById(R.id.trade_amount);
        bindSoftKeyBoard(codeEditText, 3);
        bindSoftKeyBoard(noEditText, 3);
        bindSoftKeyBoard(amountEditText, 1);
        // Registering the listener routes selections on this spinner into onSpinnerSelected below,
        // where the enabled state of the entrust-number field is toggled.
        bindSpinnerListener(typeSpinner);
        // Position 0 is the intent entry and position 1 the confirmed entry. onSpinnerSelected and
        // check both test these positions, so the order of this array must stay the same.
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item_mktbuy, new String[]{"意向委托", "确定委托"});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public TextView getView(Label label) {
        // Each label maps to one widget. Unmatched labels, date and type among them, return null
        // here because those come from getSpinner.
        TextView view = null;
        switch (label) {
            case amount:
                view = amountEditText;
                break;
            case code:
                view = codeEditText;
                break;
            case name:
                view = nameTextView;
                break;
            case rate:
                view = rateTextView;
                break;
            case enableamount:
                view = enableNumTextView;
                break;
            case entrustno:
                view = noEditText;
                break;
        }
        return view;
    }

    @Override
    public Spinner getSpinner(Label label) {
        // Only date and type map to spinners; any other label returns null.
        Spinner spinner = null;
        switch (label) {
            case date:
                spinner = dateSpinner;
                break;
            case type:
                spinner = typeSpinner;
                break;
        }
        return spinner;
    }

    @Override
    protected void onSpinnerSelected(AdapterView<?> parent, int pos) {
        super.onSpinnerSelected(parent, pos);
        // The spinner is matched by view id through getSpinner(Label.type), so selections on
        // dateSpinner pass through without touching the entrust-number field.
        if (parent.getId() == getSpinner(Label.type).getId()) {
            if (pos == 0) {
                noEditText.setEnabled(false);
            } else if (1 == pos) {
                noEditText.setEnabled(true);
            }
        }
    }

    @Override
    public boolean check() {
        // Steps run in order: an entrust number only when type position 1 is selected, then a
        // non-blank amount, then super.check(). Example: type 0 with an empty number and amount
        // "100" skips the number test and goes on to super.check(). Type 1 with an empty number
        // stops at the first toast.
        boolean result = false;
        String entrustno = noEditText.getText().toString();
        boolean ok = true;
        if (typeSpinner.getSelectedItemPosition() == 1) {
            if (Tools.isTrimEmpty(entrustno)) {
                Tools.showToast("约定号不能为空");
                ok = false;
            }
        }
        if (ok) {
            if (Tools.isTrimEmpty(amountEditText.getText().toString())) {
                Tools.showToast("委托数量不能为空");
                ok = false;
            }
        }
        if (ok) {
            result = super.check();
        }
        return result;
    }

    @Override
    protected void clear() {
        // Leaves codeEditText as it is, so the entered code survives while its dependent fields
        // are emptied.
        super.clear();
        nameTextView.setText("");
        rateTextView.setText("");
        noEditText.setText("");
        enableNumTextView.setText("");
        amountEditText.setText("");
    }

    @Override
    public void reset() {
        // Same as clear, but also empties codeEditText, and it calls super.reset rather than
        // super.clear.
        super.reset();
        codeEditText.setText("");
        nameTextView.setText("");
        rateTextView.setText("");
        noEditText.setText("");
        enableNumTextView.setText("");
        amountEditText.setText("");
    }

}
