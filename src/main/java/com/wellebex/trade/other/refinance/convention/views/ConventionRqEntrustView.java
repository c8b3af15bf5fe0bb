/*
 * Entrust form for a convention request with stock account, code, name, term, mode, amount, and
 * start and end dates, plus read-only enable amount and rate rows. init inflates the layout
 * itself, binds the widgets and fills the account and mode spinners. Spinner selections feed back
 * into the form: the mode enables or disables the date fields, and a term change raises
 * CONVENTION_DATE_CHANGE so the page can refresh the rate. The page reaches each widget by label
 * through getView, getTableRow and getSpinner, and uses clear or reset to empty the form.
 */
package com.wellebex.trade.other.refinance.convention.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class ConventionRqEntrustView extends TradeEntrustMainView {

	private Spinner stockAccountSpinner;
	private Spinner dateSpinner;
	private Spinner typeSpinner;
	private EditText stockCodeEditText;
	private TextView stockNameTextView;
	private TextView enableAmountTextView;
	private EditText amountEditText;
	private TextView rateTextView;
	/**
	 * Rows holding the enable amount and the rate; getTableRow returns them so the page can change
	 * their visibility.
	 */
	private TableRow enableTableRow;
	private TableRow rateTableRow;
	private EditText startDateEditText;
	private EditText endDateEditText;

	public ConventionRqEntrustView(Context context) {
		super(context);
	}

	public ConventionRqEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		// The layout is inflated directly into this view, so the findViewById calls below depend
		// on this step running first.
		inflate(getContext(), R.layout.convention_rq_entrust_view, this);
		stockAccountSpinner = (Spinner) findViewById(R.id.trade_stockaccount);
		stockCodeEditText = (EditText) findViewById(R.id.trade_code);
		stockNameTextView = (TextView) findViewById(R.id.trade_name);
		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		amountEditText = (EditText) findViewById(R.id.trade_amount);
		startDateEditText = (EditText) findViewById(R.id.trade_startdate);
		endDateEditText = (EditText) findViewById(R.id.trade_enddate);
		enableAmountTextView = (TextView) findViewById(R.id.trade_enable_amount);
		rateTextView = (TextView) findViewById(R.id.trade_rate);
		enableTableRow = (TableRow) findViewById(R.id.trade_enable_amount_row);
		rateTableRow = (TableRow) findViewById(R.id.trade_rate_row);
		bindSoftKeyBoard(stockCodeEditText, 3);
		bindSoftKeyBoard(amountEditText, 1);
		ArrayAdapter<CharSequence> stockAdapter = TradeAccountUtils.getStockAccountAdapter(getContext());
		stockAccountSpinner.setAdapter(stockAdapter);
		// Mode positions matter: onSpinnerSelected treats position 2, the mixed mode, as the only
		// one that enables the date fields.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, new String[] { "T+0约定", "T+1约定", "混合模式" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		// Both spinners send their selections to onSpinnerSelected; no adapter for dateSpinner is
		// set in this class.
		bindSpinnerListener(typeSpinner);
		bindSpinnerListener(dateSpinner);
		// With TYPE_NULL the soft keyboard does not open for the date fields, so their text is set
		// from code rather than typed.
		startDateEditText.setInputType(InputType.TYPE_NULL);
		endDateEditText.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected void onSpinnerSelected(AdapterView<?> parent, int position) {
		super.onSpinnerSelected(parent, position);
		// Spinners are told apart by view id. Example: choosing the third mode (position 2)
		// enables both dates, and T+0 or T+1 disables them.
		if (parent.getId() == typeSpinner.getId()) {
			if (2 == position) {
				startDateEditText.setEnabled(true);
				endDateEditText.setEnabled(true);
			} else {
				startDateEditText.setEnabled(false);
				endDateEditText.setEnabled(false);
			}
		} else if (parent.getId() == dateSpinner.getId()) {
			// Only a term change is passed on to the page; a mode change only toggles the dates
			// here.
			sendAction(Action.CONVENTION_DATE_CHANGE);
		}
	}

	@Override
	public TextView getView(Label label) {
		// Maps each label to its widget; read-only views such as name, enable balance and rate
		// share the TextView return type, and unmapped labels yield null.
		TextView editText = null;
		switch (label) {
		case code:
			editText = stockCodeEditText;
			break;
		case name:
			editText = stockNameTextView;
			break;
		case amount:
			editText = amountEditText;
			break;
		case start_date:
			editText = startDateEditText;
			break;
		case end_date:
			editText = endDateEditText;
			break;
		case enable_balance:
			editText = enableAmountTextView;
			break;
		case rate:
			editText = rateTextView;
			break;
		default:
			break;
		}
		return editText;
	}

	@Override
	public TableRow getTableRow(Label label) {
		// Only the two info rows are mapped; other labels return null.
		TableRow tableRow = null;
		switch (label) {
		case enable_row:
			tableRow = enableTableRow;
			break;
		case rate_row:
			tableRow = rateTableRow;
			break;
		default:
			break;
		}
		return tableRow;
	}

	@Override
	public Spinner getSpinner(Label label) {
		Spinner spinner = null;
		switch (label) {
		case date:
			spinner = dateSpinner;
			break;
		case stockaccount:
			spinner = stockAccountSpinner;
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
		// Only the amount is validated; code, account and dates are not checked here.
		if (!checkDouble(amountEditText)) {
			Tools.showToast("请输入正确的数量");
			flag = false;
		}
		return flag;
	}

	/**
	 * Keeps the code but empties name and amount, whereas reset also empties the code; neither
	 * touches the dates, the spinners or the info rows.
	 */
	@Override
	protected void clear() {
		super.clear();
		stockNameTextView.setText("");
		amountEditText.setText("");
	}

	@Override
	public void reset() {
		super.reset();
		stockCodeEditText.setText("");
		stockNameTextView.setText("");
		amountEditText.setText("");
	}
}
