/*
 * Entrust form with a code field, an amount field, a term spinner and a type spinner offering two
 * directions between shared and order positions. init binds the fields and fills the type spinner.
 * The page reads and writes the widgets by label through getView and getSpinner, and check must
 * pass on a valid amount before submission.
 */
package com.wellebex.trade.other.refinance.convention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class ConventionExchangeEntrustView extends TradeEntrustMainView {

	private EditText stockCodeEditText;
	private EditText amountEditText;
	private Spinner dateSpinner;
	private Spinner typeSpinner;

	public ConventionExchangeEntrustView(Context context) {
		super(context);
	}

	public ConventionExchangeEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.convention_exchange_entrust_view;
	}

	@Override
	protected void init() {
		super.init();
		stockCodeEditText = (EditText) findViewById(R.id.trade_code);
		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		amountEditText = (EditText) findViewById(R.id.trade_amount);
		bindSoftKeyBoard(stockCodeEditText, 3);
		bindSoftKeyBoard(amountEditText, 1);
		// Only the type spinner gets an adapter here; the term spinner is left without one in this
		// class.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, new String[] { "共用头寸变订单头寸", "订单头寸变共用头寸" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
	}

	@Override
	public TextView getView(Label label) {
		// Labels other than code and amount return null, so callers must check the result.
		EditText editText = null;
		switch (label) {
		case code:
			editText = stockCodeEditText;
			break;
		case amount:
			editText = amountEditText;
			break;
		default:
			break;
		}
		return editText;
	}

	@Override
	public Spinner getSpinner(Label label) {
		Spinner spinner = null;
		// Only date and type map to spinners; any other label gives null.
		switch (label) {
		case date:
			spinner = dateSpinner;
			break;
		case type:
			spinner = typeSpinner;
			break;
		default:
			break;
		}
		return spinner;
	}

	@Override
	public boolean check() {
		boolean flag = true;
		// Only the amount is validated; the code field may be left empty.
		if (!checkDouble(amountEditText)) {
			Tools.showToast("请输入正确的数量");
			flag = false;
		}
		return flag;
	}

	@Override
	public void reset() {
		super.reset();
		// Clears both text fields after the base reset; spinner selections are not changed here.
		stockCodeEditText.setText("");
		amountEditText.setText("");
	}
}
