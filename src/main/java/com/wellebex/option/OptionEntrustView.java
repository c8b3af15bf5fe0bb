/*
 * Entry form for an ordinary option order, whose widgets the trade framework reaches through Label
 * lookups. Typing in the underlying code field drives the flow. Once the code has six or more
 * characters and differs from the last queried text, it sends Action.QUERY_CODE and clears the
 * split-bill data. Shorter input wipes every dependent field. A contract of eight or more
 * characters sends Action.QUERY_CONTRACT, and a contract clicked in the T-report view is copied
 * into the contract field. check() validates the form locally before deferring to the parent
 * check.
 */
package com.wellebex.option;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.option.splitbill.SplitBillView;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

/**
 * 
 * 描述: 普通期权视图.
 * 
 */
public class OptionEntrustView extends TradeEntrustMainView {

    /**
     * Underlying code input; its length decides which branch of onEditChanged runs.
     */
    private EditText         mCodeEdit;

    /**
     * Returned for Label.treport; its contract clicks fill mContractEdit, and it is cleared when
     * the code drops below six characters.
     */
    private TradeTReportView mTReportView;

    private EditText         mContractEdit;

    private TextView         mNameView;

    /**
     * Returned for Label.covered; setCheckBox checks it only for key "2", and clear, reset and
     * short codes uncheck it.
     */
    private CheckBox         mCoveredCBox;

    /**
     * Position 0 is the state restored by clear and reset; check() rejects an unparseable price
     * only while the position is 0 or 1.
     */
    private Spinner          mPropSpinner;

    private EditText         mPriceEdit;

    private EditText         mAmountEdit;

    /**
     * Cleared whenever a new code is queried or the code drops below six characters.
     */
    private SplitBillView    splitBillView;
    
    /**
     * Last code text of six or more characters that was queried, so the same text arriving again
     * sends no second query; it is reset to "" by shorter input.
     */
    private String edtTempText = "";

    public OptionEntrustView(Context context) {
        super(context);
    }

    public OptionEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.trade_option_entrust_view;
    }

    @Override
    protected void init() {
        mCodeEdit = (EditText) findViewById(R.id.trade_code);
        mTReportView = (TradeTReportView) findViewById(R.id.trade_treport);
        mContractEdit = (EditText) findViewById(R.id.trade_contract);
        mNameView = (TextView) findViewById(R.id.trade_name);
        mCoveredCBox = (CheckBox) findViewById(R.id.trade_covered);
        mPropSpinner = (Spinner) findViewById(R.id.trade_prop);
        mPriceEdit = (EditText) findViewById(R.id.trade_price);
        mAmountEdit = (EditText) findViewById(R.id.trade_amount);
        splitBillView = (SplitBillView) findViewById(R.id.option_split_bill_view);

        bindSoftKeyBoard(mCodeEdit, 1);
        bindSoftKeyBoard(mContractEdit, 3);
        bindSoftKeyBoard(mPriceEdit, 10);
        bindSoftKeyBoard(mAmountEdit);
        mAmountEdit.addTextChangedListener(new TextViewWatcher(1,7));

        mCodeEdit.setTag(R.id.tag_request_focus, findViewById(R.id.trade_code_label));
        mContractEdit.setTag(R.id.tag_request_focus, findViewById(R.id.trade_contract_label));
        mPriceEdit.setTag(R.id.tag_request_focus, findViewById(R.id.trade_price_label));
        mAmountEdit.setTag(R.id.tag_request_focus, findViewById(R.id.trade_amount_label));

        // Stock clicks are ignored; only a contract click acts, by overwriting the contract field.
        mTReportView.setOnTReportItemClickListener(new TradeTReportView.OnTReportItemClickListener() {

            @Override
            public void onItemClick(Stock stock) {
            }

            @Override
            public void onItemClick(String contract) {
                mContractEdit.setText(contract);
            }
        });
    }

    /**
     * Looks up the caption TextView by id on each call; any label without a case, such as covered,
     * yields null.
     */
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
            case prop:
                view = (TextView) findViewById(R.id.trade_prop_label);
                break;
            case price:
                view = (TextView) findViewById(R.id.trade_price_label);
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
     * Label.prop has no case here because that field is a spinner, so it returns null like any
     * other unmapped label.
     */
    @Override
    public TextView getView(Label label) {
        TextView view = null;
        switch (label) {
            case code:
                view = mCodeEdit;
                break;
            case contract:
                view = mContractEdit;
                break;
            case name:
                view = mNameView;
                break;
            case price:
                view = mPriceEdit;
                break;
            case amount:
                view = mAmountEdit;
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Only Label.prop maps to a spinner; every other label gets null without asking the parent.
     */
    @Override
    public Spinner getSpinner(Label label) {
        Spinner spinner = null;
        switch (label) {
            case prop:
                spinner = mPropSpinner;
                break;
            default:
                break;
        }
        return spinner;
    }

    /**
     * Only Label.covered is answered here; other labels fall through to the parent lookup.
     */
    @Override
    public CheckBox getCheckBox(Label label) {
        if (label == Label.covered) {
            return mCoveredCBox;
        }
        return super.getCheckBox(label);
    }

    @Override
    public LinearLayout getLinearLayout(Label label) {
        if (label == Label.treport) {
            return mTReportView;
        }
        return super.getLinearLayout(label);
    }

    /**
     * Keeps the code and contract fields and empties the rest, so a new query on the same code
     * starts from a blank order.
     */
    @Override
    protected void clear() {
        mNameView.setText("");
        mCoveredCBox.setChecked(false);
        mPropSpinner.setSelection(0);
        mPriceEdit.setText("");
        mAmountEdit.setText("");
    }

    /**
     * Like clear() but also empties the code field; the contract field and T-report view are left
     * as they are.
     */
    @Override
    public void reset() {
        mCodeEdit.setText("");
        mNameView.setText("");
        mCoveredCBox.setChecked(false);
        mPropSpinner.setSelection(0);
        mPriceEdit.setText("");
        mAmountEdit.setText("");
    }

    @Override
    protected void onEditChanged(EditText editText, CharSequence text) {
        int id = editText.getId();
        if (id == R.id.trade_code) {
            // Codes of six or more characters trigger a lookup.
            if (text.length() >= 6) {
            	// For example, "123456" followed by the same "123456" queries once; a change to
            	// "123457" queries again and drops the old split-bill data.
            	if(!edtTempText.equals(text.toString())){
            		sendAction(Action.QUERY_CODE);
            		
            		// 每次输入代码改变 清空之前的委托数量档位条.
            		splitBillView.clearData();
            	}
            	edtTempText = text.toString();
            } else {
            	// Resetting the remembered text means retyping the same code re-queries. Deleting
            	// one character of "123456" clears every dependent field, and typing it back gives
            	// text that differs from "", so a query is sent again.
            	edtTempText = "";
                mContractEdit.setText("");
                mAmountEdit.setText("");
                mPriceEdit.setText("");
                mNameView.setText("");
                mCoveredCBox.setChecked(false);
                mPropSpinner.setSelection(0);
                mTReportView.clear();
                splitBillView.clearData();
            }
        } else if (id == R.id.trade_contract) {
            // Every change while the contract has eight or more characters sends a query; there is
            // no repeat check here, unlike the code field.
            if (text.length() >= 8) {
                sendAction(Action.QUERY_CONTRACT);
            }
        }
    }

    @Override
    public boolean check() {
        // Checks run in order: code, contract, price and amount must be non-empty, the amount must
        // be at least 1, and the price must parse as a float unless the spinner is at position 2
        // or later. Only then is the parent check consulted. For example, amount "0" stops with a
        // toast.
        boolean result = false;
        String value = this.getViewText(Label.code);
        if (TextUtils.isEmpty(value)) {
            Tools.showToast("标的证券不能为空.");
        } else if (TextUtils.isEmpty(this.getViewText(Label.contract))) {
            Tools.showToast("合约代码不能为空.");
        } else if (TextUtils.isEmpty(this.getViewText(Label.price))) {
            Tools.showToast("委托价格不能为空.");
        } else if (TextUtils.isEmpty((value = this.getViewText(Label.amount)))) {
            Tools.showToast("委托数量不能为空.");
        } else {
            if (Long.valueOf(value) < 1) {
                Tools.showToast("委托数量必须大于0.");
            } else {
                try {
                    // The parsed number is discarded; the call only tests that the text parses.
                    Float.valueOf(mPriceEdit.getText().toString());
                } catch (Exception e) {
                    // At spinner position 2 or later an unparseable price is let through to
                    // super.check().
                    if (mPropSpinner.getSelectedItemPosition() < 2) {
                        Tools.showToast("输入的价格格式不正确！");
                        return result;
                    }
                }
                result = super.check();
            }
        }
        return result;
    }

    /**
     * Forwards the tab listener straight to the T-report view.
     */
    public void setOnTReportTabChangeListener(TradeTReportView.OnTReportTabChangeListener listener) {
        mTReportView.setOnTReportTabChangeListener(listener);
    }

    public SplitBillView getSplitBillView() {
        return splitBillView;
    }
    
    private String optionCode;
    
    public void setOptionCode(String optionCode){
    	this.optionCode=optionCode;
    }
    
    public void setOptionCodeValue(String code){
    	// Null or empty input leaves the contract field unchanged.
    	if(code != null && !code.equals("")){
    		mContractEdit.setText(code);
    	}
    }
    
    public void setCheckBox(String key){
    	// Only "2" checks the box; any other key clears it.
    	if(key.equals("2")){
    		mCoveredCBox.setChecked(true);
    	}else{
    		mCoveredCBox.setChecked(false);
    	}
    }
}
