/*
 * Form view for a convention financing entrust. It binds its widgets from its own layout, fills
 * the date-mode and currency spinners, and reports spinner changes to the hosting page as actions.
 * The page reads and writes fields through getView, getTableRow and getSpinner, which map a Label
 * to a widget and return null for any label this form lacks. check validates the amount before
 * submission, and reset and clear both empty the amount after the base class runs.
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
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class ConventionRzEntrustView extends TradeEntrustMainView{
	private Spinner moneySpinner;//融资币种
	private Spinner dateSpinner;//融资期限
	private Spinner typeSpinner;//待购回日期方式
	private EditText balanceEditText;//融资金额
	private EditText startDateEditText;//还款首日
	private EditText endDateEditText;//还款末日
	
	private TextView enableMoneyTextView;//可融资金额
	private TextView rateTextView;//约定利率
	
	private TableRow enableTableRow;
	private TableRow rateTableRow;
	
	public ConventionRzEntrustView(Context context) {
		super(context);
	}

	public ConventionRzEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.convention_rz_entrust_view;
	}

	/**
	 * Widget lookups come after super.init(). The amount field gets the custom soft keyboard, and
	 * both date fields use InputType.TYPE_NULL so no system keyboard types into them.
	 */
	@Override
	protected void init() {
		super.init();
		moneySpinner=(Spinner) findViewById(R.id.trade_money_type);
		dateSpinner=(Spinner) findViewById(R.id.trade_date);
		typeSpinner=(Spinner) findViewById(R.id.trade_type);
		balanceEditText=(EditText) findViewById(R.id.trade_amount);
		startDateEditText=(EditText) findViewById(R.id.trade_startdate);
		endDateEditText=(EditText) findViewById(R.id.trade_enddate);
		
		enableMoneyTextView=(TextView) findViewById(R.id.trade_enable_money);
		rateTextView=(TextView) findViewById(R.id.trade_rate);
		enableTableRow=(TableRow) findViewById(R.id.trade_enable_money_row);
		rateTableRow=(TableRow) findViewById(R.id.trade_rate_row);
		
		bindSoftKeyBoard(balanceEditText,1);//绑定softKeyBoard

		// The positions are 0 for T+0, 1 for T+1 and 2 for the mixed mode, and onSpinnerSelected
		// relies on that order.
		ArrayAdapter<String> typeAdaper = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, new String[]{"T+0约定","T+1约定","混合模式"});
		typeAdaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdaper);
		
		ArrayAdapter<String> moneyAdaper = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, new String[]{"人民币"});
		moneyAdaper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneySpinner.setAdapter(moneyAdaper);
		
		// Only the type and term spinners are bound, so a currency change sends no action.
		bindSpinnerListener(typeSpinner);
		bindSpinnerListener(dateSpinner);
		
		startDateEditText.setInputType(InputType.TYPE_NULL);
		endDateEditText.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected void onSpinnerSelected(AdapterView<?> parent, int position) {
		super.onSpinnerSelected(parent, position);
		// Spinners are told apart by view id. The date range is editable only in the mixed mode:
		// position 2 enables both date fields, while 0 or 1 disables them, and in either case the
		// page then gets CONVENTION_TYPE_CHANGE.
		if(parent.getId()==typeSpinner.getId()){
			if(2 == position){
				startDateEditText.setEnabled(true);
				endDateEditText.setEnabled(true);
			}else {
				startDateEditText.setEnabled(false);
				endDateEditText.setEnabled(false);
			}
			sendAction(Action.CONVENTION_TYPE_CHANGE);
		}else if(parent.getId()==dateSpinner.getId()){
			sendAction(Action.CONVENTION_DATE_CHANGE);
		}
	}

	/**
	 * The amount and date fields are EditTexts returned as TextViews. Any label not listed here
	 * yields null, since the base implementation is not consulted.
	 */
	@Override
	public TextView getView(Label label) {
		TextView textView=null;
		switch (label) {
		
		case amount:
			textView=balanceEditText;
			break;
		case start_date:
			textView=startDateEditText;
			break;
		case end_date:
			textView=endDateEditText;
			break;
		case enable_balance:
			textView=enableMoneyTextView;
			break;
		case rate:
			textView=rateTextView;
			break;
			
		default:
			break;
		}
		return textView;
	}
	
	@Override
	public TableRow getTableRow(Label label) {
		TableRow row=null;
		switch (label) {
		case enable_row:
			row=enableTableRow;
			break;
		case rate_row:
			row=rateTableRow;
			break;
		default:
			break;
		}
		return row;
	}

	@Override
	public Spinner getSpinner(Label label) {
		Spinner spinner=null;
		switch (label) {
		
		case date:
			spinner=dateSpinner;
			break;
		case moneytype:
			spinner=moneySpinner;
			break;
		case type:
			spinner=typeSpinner;
			break;
		default:
			break;
		}
		return spinner;
	}

	@Override
	public boolean check() {
		// The amount must pass checkDouble; otherwise a toast asks for a correct amount and false
		// is returned.
		boolean res=checkDouble(balanceEditText);
		if(!res){
			Tools.showToast("请输入正确的金额");
		}
		return res;
	}
	
	@Override
	public void reset() {
		super.reset();
		balanceEditText.setText("");
	}

	@Override
	protected void clear() {
		super.clear();
		balanceEditText.setText("");
	}

}
