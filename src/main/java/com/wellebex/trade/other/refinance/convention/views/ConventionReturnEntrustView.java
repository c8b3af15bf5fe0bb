/*
 * Entrust form with a contract number field and an amount field; the page reads them by label
 * through getView, and check must pass before submission.
 */
package com.wellebex.trade.other.refinance.convention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class ConventionReturnEntrustView extends TradeEntrustMainView {

	private EditText amountEditText;
	private EditText noEditText;

	public ConventionReturnEntrustView(Context context) {
		super(context);
	}

	public ConventionReturnEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		noEditText = (EditText) findViewById(R.id.trade_code);
		amountEditText = (EditText) findViewById(R.id.trade_amount);
		bindSoftKeyBoard(noEditText, 1);
		bindSoftKeyBoard(amountEditText, 4);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.convention_return_entrust_view;
	}

	@Override
	public TextView getView(Label label) {
		// Labels other than code and amount yield null.
		EditText editText = null;
		switch (label) {
		case code:
			editText = noEditText;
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
	public boolean check() {
		boolean flag = true;
		// The amount is checked before the contract number, and only the first failure shows a
		// toast; e.g. a bad amount with an empty number reports only the amount.
		if (!checkDouble(amountEditText)) {
			Tools.showToast("请输入正确的数量");
			flag = false;
		} else if (Tools.isTrimEmpty(noEditText.getText().toString())) {
			Tools.showToast("合约编号不能为空");
			flag = false;
		}
		return flag;
	}

	@Override
	public void reset() {
		// Both fields are emptied after the base reset.
		super.reset();
		noEditText.setText("");
		amountEditText.setText("");
	}
}
