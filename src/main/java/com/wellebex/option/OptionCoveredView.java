/*
 * Lays out the covered-transfer form and maps Label values to its widgets for the entrust page.
 * init() binds five widgets from the layout and attaches soft keyboards to the code and amount
 * fields. getLable, getView and getSpinner resolve labels to views, and check() validates code and
 * amount before deferring to the base checks.
 */
package com.wellebex.option;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.utils.StringUtils;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class OptionCoveredView extends TradeEntrustMainView {

    private Spinner mCoveredSpinner;
    private EditText mCodeEdit;
    private TextView mNameView, mAvailableBuyAmountView;
    private EditText mAmountEdit;

    public OptionCoveredView(Context context) {
        super(context);
    }

    public OptionCoveredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.trade_option_covered_view;
    }

    @Override
    protected void init() {
        mCoveredSpinner = (Spinner) findViewById(R.id.trade_covered_type);
        mCodeEdit = (EditText) findViewById(R.id.trade_code);
        mNameView = (TextView) findViewById(R.id.trade_name);
        mAvailableBuyAmountView = (TextView) findViewById(R.id.trade_available_buy_amount);
        mAmountEdit = (EditText) findViewById(R.id.trade_amount);
        bindSoftKeyBoard(mCodeEdit, 3);
        bindSoftKeyBoard(mAmountEdit, 4);
    }

    @Override
    public TextView getLable(Label type) {
        // Label views are looked up by id on every call rather than cached; labels outside these
        // five return null.
        TextView lable = null;
        switch (type) {
            case covered:
                lable = (TextView) findViewById(R.id.trade_covered_type_label);
                break;
            case code:
                lable = (TextView) findViewById(R.id.trade_code_label);
                break;
            case name:
                lable = (TextView) findViewById(R.id.trade_name_label);
                break;
            case available_buy_amount:
                lable = (TextView) findViewById(R.id.trade_available_buy_amount_label);
                break;
            case amount:
                lable = (TextView) findViewById(R.id.trade_amount_label);
                break;
            default:
                break;
        }
        return lable;
    }

    @Override
    public TextView getView(Label type) {
        TextView view = null;
        // Label.covered has no TextView here and, like any other unlisted label, returns null;
        // callers reach it through getSpinner instead.
        switch (type) {
            case code:
                view = mCodeEdit;
                break;
            case name:
                view = mNameView;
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
    public Spinner getSpinner(Label type) {
        // Only Label.covered is answered locally; every other label falls back to the base class.
        return type == Label.covered ? mCoveredSpinner : super.getSpinner(type);
    }

    @Override
    protected void clear() {
        // Unlike reset(), this keeps the direction selection and the code, so only the results and
        // the amount are wiped.
        mNameView.setText("");
        mAvailableBuyAmountView.setText("");
        mAmountEdit.setText("");
    }

    @Override
    public void reset() {
        // Selection 0 is the first direction item, which OptionCovered submits as "1".
        mCoveredSpinner.setSelection(0);
        mCodeEdit.setText("");
        mNameView.setText("");
        mAvailableBuyAmountView.setText("");
        mAmountEdit.setText("");
    }

    @Override
    public boolean check() {
        // Checks run in order and stop at the first failure: empty code, empty amount, then an
        // amount that StringUtils.toLong with default 0 reads as 0 or less, e.g. "0" or "-5".
        if (TextUtils.isEmpty(getViewText(Label.code))){
            TradeDialogUtils.showCommonSelectDialog(getContext(), "证券代码不能为空");
            return false;
        } else if (TextUtils.isEmpty(getViewText(Label.amount))){
            TradeDialogUtils.showCommonSelectDialog(getContext(), "委托数量不能为空");
            return false;
        } else if(StringUtils.toLong(getViewText(Label.amount), 0L) <= 0) {
            TradeDialogUtils.showCommonSelectDialog(getContext(), "委托数量必须大于0");
            return false;
        }
        return super.check();
    }

    @Override
    protected int getCodeLength(int index) {
        // Every index reports a code length of 6.
        return 6;
    }
}
