/*
 * Form view for exercising an option, with an underlying code input, a contract spinner, read-only
 * name, available funds and exercisable amount fields, and an amount input. The spinner starts
 * with an empty adapter and disabled; OptionExercise's code-query reply later supplies the
 * contract adapter for Label.contract. A code shorter than six characters swaps in a fresh empty
 * adapter and clears the dependent fields, while a longer one sends Action.QUERY_CODE on every
 * change. onInitAction also requests available funds, and check() validates the code, the selected
 * contract and the amount.
 */
package com.wellebex.option;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

/**
 * 
 * 描述: 期权行权视图.
 * 
 */
public class OptionExerciseView extends TradeEntrustMainView {

    private EditText      mCodeEdit;

    private Spinner       mContractSpinner;

    private TextView      mNameView;

    private TextView      mAvailableFundsView;

    private TextView      mAvailableBuyAmountView;

    private EditText      mAmountEdit;

    public OptionExerciseView(Context context) {
        super(context);
    }

    public OptionExerciseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.trade_option_exercise_view;
    }

    @Override
    protected void init() {
        mCodeEdit = (EditText) findViewById(R.id.trade_code);
        mContractSpinner = (Spinner) findViewById(R.id.trade_contract);
        mNameView = (TextView) findViewById(R.id.trade_name);
        mAvailableFundsView = (TextView) findViewById(R.id.trade_available_funds);
        mAvailableBuyAmountView = (TextView) findViewById(R.id.trade_available_buy_amount);
        mAmountEdit = (EditText) findViewById(R.id.trade_amount);

        // An empty placeholder adapter keeps the spinner showing nothing until contracts arrive.
        ArrayAdapter adapter2 = new ArrayAdapter<>(getContext(), R.layout.spinner_item_mktbuy);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mContractSpinner.setAdapter(adapter2);
        mContractSpinner.setEnabled(false);

        bindSoftKeyBoard(mCodeEdit, 3);
        bindSoftKeyBoard(mAmountEdit, 4);
    }

    @Override
    public TextView getLable(Label label) {
        TextView view = null;
        switch (label) {
            case code:
                view = (TextView) findViewById(R.id.trade_code_label);
                break;
            case contract:
                view = (TextView) findViewById(R.id.trade_contract_label);
                break;
            case name:
                view = (TextView) findViewById(R.id.trade_name_label);
                break;
            case available_funds:
                view = (TextView) findViewById(R.id.trade_available_funds_label);
                break;
            case available_buy_amount:
                view = (TextView) findViewById(R.id.trade_available_buy_amount_label);
                break;
            case amount:
                view = (TextView) findViewById(R.id.trade_amount_label);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Label.contract has no case because it is a spinner, so it returns null here; use getSpinner
     * for it.
     */
    @Override
    public TextView getView(Label label) {
        TextView view = null;
        switch (label) {
            case code:
                view = mCodeEdit;
                break;
            case name:
                view = mNameView;
                break;
            case available_funds:
                view = mAvailableFundsView;
                break;
            case available_buy_amount:
                view = mAvailableBuyAmountView;
                break;
            case amount:
                view = mAmountEdit;
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public Spinner getSpinner(Label label) {
        // Only Label.contract is answered here; other labels go to the parent.
        if (Label.contract == label) {
            return mContractSpinner;
        }
        return super.getSpinner(label);
    }

    /**
     * Keeps the code, the contract list and the available funds, and empties the fields that
     * depend on the chosen contract.
     */
    @Override
    protected void clear() {
        mNameView.setText("");
        mAvailableBuyAmountView.setText("");
        mAmountEdit.setText("");
    }

    /**
     * Also empties the code and selects spinner position 0; available funds stay as they were.
     */
    @Override
    public void reset() {
        mCodeEdit.setText("");
        mContractSpinner.setSelection(0);
        mNameView.setText("");
        mAvailableBuyAmountView.setText("");
        mAmountEdit.setText("");
    }

    @Override
    protected void onEditChanged(EditText editText, CharSequence text) {
        int id = editText.getId();
        if (id == R.id.trade_code) {
            // Reads the field's own text rather than the text argument, so any code under six
            // characters resets the contract list.
            if (mCodeEdit.getText().toString().length() < 6) {
                ArrayAdapter adapter2 = new ArrayAdapter<>(getContext(), R.layout.spinner_item_mktbuy);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mContractSpinner.setAdapter(adapter2);
                mContractSpinner.setEnabled(false);
                mNameView.setText("");
                mAvailableBuyAmountView.setText("");
                mAmountEdit.setText("");
            } else {
                // Sent on every change at six or more characters; there is no repeat check, unlike
                // OptionEntrustView.
                sendAction(Action.QUERY_CODE);
            }
        }
    }

    @Override
    protected void onInitAction() {
        // The parent's init action runs first, then funds are requested for the available funds
        // field.
        super.onInitAction();
        sendAction(Action.QUERY_AVAILABLE_FUNDS);
    }

    @Override
    public boolean check() {
        // The contract is rejected when nothing is selected or the item's toString is empty. For
        // OptionExercise's maps that toString is the option code with its hold label.
        boolean result = false;
        if (TextUtils.isEmpty(getViewText(Label.code))) {
            Tools.showToast("标的证券不能为空.");
        } else if (getSpinner(Label.contract).getSelectedItem() == null) {
            Tools.showToast("合约代码不能为空.");
        } else if (TextUtils.isEmpty(getSpinner(Label.contract).getSelectedItem().toString())) {
            Tools.showToast("合约代码不能为空.");
        } else if (TextUtils.isEmpty(getViewText(Label.amount))) {
            Tools.showToast("行权数量不能为空.");
        } else {
            // A non-zero result from TradeValidator.validateAmount is passed to the toast and
            // blocks submission; only 0 lets the check pass.
            int res = TradeValidator.validateAmount(getViewText(Label.amount));
            if (res != 0) {
                Tools.showToast(res);
            } else {
                result = true;
            }
        }
        return result;
    }

}
