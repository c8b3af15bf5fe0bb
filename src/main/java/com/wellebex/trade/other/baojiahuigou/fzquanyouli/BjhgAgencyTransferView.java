/*
 * Shows an entry form for setting up an agency transfer, with three tabs that switch the form
 * between register, modify and cancel modes. init finds the widgets, adds the tabs with one shared
 * listener and checks the register tab. Each time a tab is checked, onTabClicked records the new
 * mode in currentTabState, sends Action.VIEW_TAB_CHANGED and clears, fills, hides or shows fields
 * to suit that mode. The superclass reaches the widgets through getView, getSpinner and
 * getRadioGroup by Label. check, reset and clear act on those same widgets and change what they do
 * depending on currentTabState.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.Calendar;

public class BjhgAgencyTransferView extends TradeEntrustMainView {

	/**
	 * Tab state values: each tab stores one of them as its tag, and onTabClicked, check and reset
	 * compare currentTabState against them; register is also the starting state.
	 */
	private static final int register = 0;
	public static final int modify = 1;
	public static final int cancel = 2;

	private int currentTabState = register;

	private TextView stateSpinner;
	private EditText bankpasEt;
	private TextView bankTranferSpinner;
	private Spinner bankAccountSpinner;
	private TextView moneySpinner;
	private TextView beginDate;
	private TextView endDate;
	private TextView fundAccount;
	private EditText remainderMoney;
	private TextView enableBalance;
	private RadioGroup mTabGroup;
	private RadioButton currentRadioButton;
	/**
	 * Created on the first addTab call and then reused for every tab.
	 */
	private RadioGroup.LayoutParams params;

	public BjhgAgencyTransferView(Context context) {
		super(context);
	}

	public BjhgAgencyTransferView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.bjhg_agency_transfer_view;
	}

	@Override
	protected void init() {
		bankTranferSpinner = (TextView) findViewById(R.id.bjhg_agency_transfer_type_sp);
		bankAccountSpinner = (Spinner) findViewById(R.id.bjhg_agency_bank_account_sp);
		moneySpinner = (TextView) findViewById(R.id.bjhg_agency_money_type_sp);
		bankpasEt = (EditText) findViewById(R.id.bjhg_agency_bank_pas_ed);
		fundAccount = (TextView) findViewById(R.id.bjhg_agency_fund_account_tv);
		beginDate = (TextView) findViewById(R.id.bjhg_agency_begin_date_tv);
		endDate = (TextView) findViewById(R.id.bjhg_agency_end_date_tv);
		enableBalance = (TextView) findViewById(R.id.bjhg_agency_enable_balance_tv);
		stateSpinner = (TextView) findViewById(R.id.bjhg_agency_state_sp);
		remainderMoney = (EditText) findViewById(R.id.bjhg_agency_remainder_money_ed);

		mTabGroup = (RadioGroup) findViewById(R.id.trade_tabs);
		// Fires for both check and uncheck, but only the newly checked button does any work.
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {

					int count = mTabGroup.getChildCount();

					// 恢复所有tab背景
					for (int i = 0; i < count; i++) {
						// Puts the default background back on each tab that is not being pressed
						// at this moment.
						if (!mTabGroup.getChildAt(i).isPressed()) {
							mTabGroup.getChildAt(i).setBackgroundResource(R.drawable.tabs_item_bg);
						}
					}

					onTabClicked(buttonView);
				}

			}
		};
		// performClick checks the register tab, which runs onTabClicked; currentTabState already
		// equals register, so that call only sets currentRadioButton and sends no action.
		addTab("登记", register, mTabGroup, listener).performClick();// 默认选中登记
		addTab("修改", modify, mTabGroup, listener);
		addTab("取消", cancel, mTabGroup, listener);
		bindSoftKeyBoard(remainderMoney);
		bindSoftKeyBoard(bankpasEt);
		initViewData();
	}

	/**
	 * 初始化页面数据
	 */
	private void initViewData() {
		loadFundAccount();
		loadDate();
		bankTranferSpinner.setText("银转证");
		moneySpinner.setText("人民币");
		stateSpinner.setText("正常");
	}

	/**
	 * Returns null for any label not listed; viewtab gives the currently checked tab button.
	 */
	@Override
	public TextView getView(Label label) {
		TextView textView = null;
		switch (label) {
		case begindate:
			textView = beginDate;
			break;
		case enddate:
			textView = endDate;
			break;
		case bankpas:
			textView = bankpasEt;
			break;
		case enable_balance:
			textView = enableBalance;
			break;
		case amount:
			textView = remainderMoney;
			break;
		case viewtab:
			textView = currentRadioButton;
			break;
		case fundaccount:
			textView = fundAccount;
			break;
		case state:
			textView = stateSpinner;
			break;
		case tranfer:
			textView = bankTranferSpinner;
			break;
		case moneytype:
			textView = moneySpinner;
			break;
		default:
			break;
		}
		return textView;
	}

	@Override
	public Spinner getSpinner(Label label) {
		Spinner spinner = null;
		switch (label) {
		case bankno:
			spinner = bankAccountSpinner;
			break;
		default:
			break;
		}
		return spinner;
	}

	@Override
	public RadioGroup getRadioGroup(Label label) {
		RadioGroup radioGroup = null;
		switch (label) {
		case viewtab:
			radioGroup = mTabGroup;
			break;
		default:
			break;
		}
		return radioGroup;
	}

	@Override
	public boolean check() {
		// Stops at the first rule that fails, shows a toast and returns false; super.check runs
		// only once every local rule has passed.
		boolean result = false;
		if (currentTabState != cancel) {// 取消不校验预留金额和银行密码
			// 预留金额为空
			if (Tools.isTrimEmpty(remainderMoney.getText().toString())) {
				Tools.showToast("预留金额不能为空!");
				return result;
			}
			// 预留金额不合法
			if (!Tools.isTrimEmpty(remainderMoney.getText().toString()) && !checkDouble(remainderMoney)) {
				Tools.showToast("预留金额不合法，请重新输入");
				return result;
			}
			// 银行密码为空
			if (Tools.isTrimEmpty(bankpasEt.getText().toString())) {
				Tools.showToast("银行密码不能为空!");
				return result;
			}
		}
		// 资金账号为空
		if (Tools.isTrimEmpty(fundAccount.getText().toString())) {
			Tools.showToast("资金账号不能为空!");
			return result;
		}
		result = super.check();
		return result;
	}

	@Override
	public void reset() {
		bankpasEt.setText("");
		beginDate.setText("");
		endDate.setText("");
		remainderMoney.setText("");
		// 修改与登记显示页面不同，此处采用判断是否是注册页面，若不是，则清空页面数据
		if (currentTabState != register) {
			fundAccount.setText("");
			bankTranferSpinner.setText("");
			moneySpinner.setText("");
			stateSpinner.setText("");
		}
	}

	@Override
	protected void clear() {
		bankpasEt.setText("");
		beginDate.setText("");
		endDate.setText("");
		remainderMoney.setText("");
	}

	/**
	 * The int tag is boxed to an Integer, and onTabClicked casts it back to read the tab state.
	 */
	private RadioButton addTab(String description, Object tag, RadioGroup radioGroup,
			CompoundButton.OnCheckedChangeListener listener) {
		RadioButton rb = new RadioButton(getContext());
		rb.setButtonDrawable(android.R.color.transparent);
		rb.setBackgroundResource(R.drawable.tabs_item_bg);
		rb.setTextColor(getResources().getColorStateList(R.color.color_list_trade_main_tab));

		rb.setGravity(Gravity.CENTER);
		rb.setText(description);
		rb.setTag(tag);

		rb.setOnCheckedChangeListener(listener);

		if (params == null) {
			// A width of 0 with weight 1 gives each of the three tabs an equal share of the row.
			params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
		}
		radioGroup.addView(rb, params);

		return rb;
	}

	/**
	 * Tab切换时处理请求
	 */
	private void onTabClicked(CompoundButton checkedRadioButton) {

		// Updated on every check, even when the tab does not change, so getView(viewtab) always
		// returns the last checked button.
		currentRadioButton = (RadioButton) checkedRadioButton;
		int state = (Integer) checkedRadioButton.getTag();

		// Checking the tab that is already active changes nothing else.
		if (currentTabState != state) {
			switch (state) {
			// Falls through: register reloads the default data and then sends the same tab-change
			// action that cancel sends.
			case register:
				initViewData();
			// no-break;
			case cancel:
				sendAction(Action.VIEW_TAB_CHANGED);
				break;
			case modify:
				sendAction(Action.VIEW_TAB_CHANGED);
				break;
			default:
				break;
			}
			currentTabState = state;
			// The fund account is cleared on every tab switch; only the register branch below
			// fills it again.
			remainderMoney.setText("");
			bankpasEt.setText("");
			fundAccount.setText("");
			// 清除界面数据
			if (currentTabState == cancel) {
				// 取消隐藏部分数据
				findViewById(R.id.agency_bank_pas_tr).setVisibility(View.GONE);
				findViewById(R.id.agency_money_tr).setVisibility(View.GONE);
				findViewById(R.id.agency_remainder_tr).setVisibility(View.GONE);
				bankTranferSpinner.setText("");
				moneySpinner.setText("");
				stateSpinner.setText("");
				beginDate.setText("");
				endDate.setText("");
				stateSpinner.setText("");
				// The bank account spinner is disabled on cancel and modify and enabled only on
				// register.
				bankAccountSpinner.setEnabled(false);
			} else {// 修改与登记不同，清除部分数据，放开部分界面控件编辑权限
				if (currentTabState == register) {
					bankTranferSpinner.setText("银转证");
					moneySpinner.setText("人民币");
					stateSpinner.setText("正常");
					bankAccountSpinner.setEnabled(true);
					// Refills the fund account that was cleared above; the dates set by
					// initViewData are kept on register.
					loadFundAccount();
				} else {
					bankTranferSpinner.setText("");
					moneySpinner.setText("");
					stateSpinner.setText("");
					beginDate.setText("");
					endDate.setText("");
					stateSpinner.setText("");
					bankAccountSpinner.setEnabled(false);
				}
				// 重新显示部分数据
				findViewById(R.id.agency_bank_pas_tr).setVisibility(View.VISIBLE);
				// The date and state rows are not hidden on cancel, so showing them again here
				// only matters if some other code hid them.
				findViewById(R.id.agency_begin_date_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_end_date_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_money_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_remainder_tr).setVisibility(View.VISIBLE);
				findViewById(R.id.agency_state_tr).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 加载资金账号
	 */
	private void loadFundAccount() {
		// The fund account comes from the current trade session.
		String id = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount();
		fundAccount.setText(id);
	}

	/**
	 * 加载起始日期
	 */
	private void loadDate() {
		Calendar instance = Calendar.getInstance();
		beginDate.setText(TradeTools.getDateByCalendar(instance));
		// The begin date is today's date; the end date uses the bjhg_entrust_date parameter, or
		// the fixed fallback string when that parameter is blank.
		if (Tools.isTrimEmpty(HsConfiguration.getInstance().getParamConfig().getConfig("bjhg_entrust_date"))) {
			endDate.setText("29991231");
		} else {
			endDate.setText(HsConfiguration.getInstance().getParamConfig().getConfig("bjhg_entrust_date"));
		}
	}

}
