/*
 * Builds the buy form for repurchase: a shareholder-account spinner filled from the session's
 * account list under key "2", a product spinner, display fields for product details, and an amount
 * input tied to the soft keyboard. Choosing a product raises SPINNER_SELECT for the base class;
 * the Label-keyed getters let it read and fill each widget. check needs a product code and a valid
 * amount before deferring to the base checks, and reset and clear both empty the amount.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.List;

/**
 * 回购买入委托界面
 */
public class BjhgBuyEntrustView extends TradeEntrustMainView {
	private Spinner		stockAccount;
	private Spinner		productName;
	private TextView	productCode;
	private TextView	entrustUnit;
	private TextView	deadline;
	private TextView	limitUnit;

	private TextView	endRate;

	private TextView	aheadRate;

	private TextView	enableMoney;

	private EditText	entrustAmount;

	public BjhgBuyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BjhgBuyEntrustView(Context context) {
		super(context);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.bjhg_buy_entrust_view;
	}

	@Override
	protected void init() {
		super.init();
		// 必须初始化view
		stockAccount = (Spinner) findViewById(R.id.bjhg_shareholder_sp);
		productName = (Spinner) findViewById(R.id.bjhg_pinzhong_name_sp);
		productCode = (TextView) findViewById(R.id.bjhg_pinzhong_code_tv);
		entrustUnit = (TextView) findViewById(R.id.bjhg_trade_unit_tv);
		deadline = (TextView) findViewById(R.id.bjhg_deadline_tv);
		limitUnit = (TextView) findViewById(R.id.bjhg_limit_tv);
		endRate = (TextView) findViewById(R.id.bjhg_deadline_rate_tv);
		aheadRate = (TextView) findViewById(R.id.bjhg_ahead_rate_tv);
		enableMoney = (TextView) findViewById(R.id.bjhg_usable_money_tv);
		entrustAmount = (EditText) findViewById(R.id.bjhg_amouunt_money_tv);
		
		// The accounts are copied into an array for the adapter; with none, the spinner is empty
		// and a toast tells the user.
		List<String> accounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccountMap().get(String.valueOf(2));
		String[] accountsInfo;
		if(accounts!=null&&accounts.size()>0){
			accountsInfo= new String[accounts.size()];
			for(int i=0;i<accounts.size();i++){
				accountsInfo[i] = accounts.get(i);
			}
		}else{
			accountsInfo=new String[0];
			Tools.showToast("该账户没有股东账号!");
		}
		ArrayAdapter<String> stockAccountAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.spinner_item_mktbuy, accountsInfo);
		stockAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stockAccount.setAdapter(stockAccountAdapter);
		
		// Ties the amount input to the soft keyboard managed by the base view.
		bindSoftKeyBoard(entrustAmount);
		
		// Product changes raise SPINNER_SELECT; account changes raise nothing here.
		productName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sendAction(Action.SPINNER_SELECT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
	}

	@Override
	public Spinner getSpinner(Label label) {
		if (Label.name == label) {
			return productName;
		} else if (Label.stockaccount == label) {
			return stockAccount;
		}
		return super.getSpinner(label);
	}

	/**
	 * Each Label maps to exactly one widget here, with Label.rate giving endRate and
	 * Label.rate_row giving aheadRate; other labels fall through to the base class.
	 */
	@Override
	public TextView getView(Label label) {
		if (Label.amount == label) {
			return entrustAmount;
		} else if (Label.code == label) {
			return productCode;
		} else if (Label.available_funds == label) {
			return enableMoney;
		} else if (Label.rate == label) {
			return endRate;
		} else if (Label.rate_row == label) {
			return aheadRate;
		} else if (Label.date == label) {
			return deadline;
		} else if (Label.limitunit == label) {
			return limitUnit;
		} else if (Label.entrustunit == label) {
			return entrustUnit;
		}
		return super.getView(label);
	}

	@Override
	public boolean check() {
		if (Tools.isTrimEmpty(productCode.getText().toString())) {
			Tools.showToast("产品代码不能为空");
			return false;
		}
		if (!checkDouble(entrustAmount)) {
		    Tools.showToast("回购金额错误，请检查");
		    return false;
		}
		return super.check();
	}

	@Override
	public void reset() {
		super.reset();
		entrustAmount.setText("");
	}

	/**
	 * The amount is emptied by clear() as well as by reset(), so both paths leave no leftover
	 * amount.
	 */
	@Override
	protected void clear() {
		super.clear();
		entrustAmount.setText("");
	}
}
