/*
 * Entry panel for an early-return request, built on the shared entrust panel. It inflates its own
 * layout, finds a contract-number field, a date field and a reason spinner, and hands them to the
 * framework through getView and getSpinner keyed by Label. When the contract-number field loses
 * focus it reports CODE_LOST_FOCUS. check only requires that field to be non-blank, and reset
 * clears it and refills the date with today's date.
 */
package com.wellebex.trade.other.refinance.loan.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.Calendar;

/**
 * 提前归还委托面板
 *
 */
public class LoanAheadReturnEntrustView extends TradeEntrustMainView {

    private EditText noEditText;
    private EditText dateEditText;
    private Spinner reasonSpinner;

    public LoanAheadReturnEntrustView(Context context) {
        super(context);
    }

    public LoanAheadReturnEntrustView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void init() {
        // super.init() runs first because the findViewById lookups below need the layout from
        // inflateLayout to be in place.
        super.init();
        noEditText = (EditText) findViewById(R.id.trade_code);
        dateEditText = (EditText) findViewById(R.id.trade_date);
        reasonSpinner = (Spinner) findViewById(R.id.trade_reason);
        bindSoftKeyBoard(noEditText, 1);
        // With TYPE_NULL the field takes no typed text; its value is written by code, as reset
        // does with the current date.
        dateEditText.setInputType(InputType.TYPE_NULL);
        // Spinner positions 0 to 3 follow this array order, so any reader of the selected position
        // depends on it.
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item_mktbuy, new String[]{"司法冻结", "要约收购", "召开股东大会", "其它原因"});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(arrayAdapter);
        noEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // CODE_LOST_FOCUS is sent only when the field loses focus.
                if (!hasFocus) {
                    sendAction(Action.CODE_LOST_FOCUS);
                }
            }
        });
    }

    @Override
    protected int inflateLayout() {
        return R.layout.loan_return_entrust_view;
    }

    @Override
    public TextView getView(Label label) {
        // Any label other than code or date falls through and returns null, so callers must handle
        // null.
        TextView view = null;
        switch (label) {
            case code:
                view = noEditText;
                break;
            case date:
                view = dateEditText;
                break;
        }
        return view;
    }

    @Override
    public Spinner getSpinner(Label label) {
        // Only Label.reason maps to a spinner; every other label returns null.
        Spinner spinner = null;
        switch (label) {
            case reason:
                spinner = reasonSpinner;
                break;
        }
        return spinner;
    }

    @Override
    public boolean check() {
        // Only the contract number is validated; the date and the reason are not checked. A blank
        // number shows a toast and returns false.
        boolean result = false;
        String no = noEditText.getText().toString();
        if (!Tools.isTrimEmpty(no)) {
            result = true;
        } else {
            Tools.showToast("合约编号不能为空");
        }
        return result;
    }

    @Override
    public void reset() {
        super.reset();
        noEditText.setText("");
        // Today comes from Calendar.getInstance(), formatted by TradeTools.getDateByCalendar, so
        // each reset restamps the date.
        dateEditText.setText(TradeTools.getDateByCalendar(Calendar.getInstance()));
    }

}
