/*
 * Builds the agency entrust form for offer repurchase, with three tabs: register, modify and
 * cancel. init looks up the widgets and adds the tabs, all sharing one checked listener that calls
 * onTabClicked. It then fills the account spinner from the session's shareholders and sends a code
 * query; the 7700 reply fills the code field's suggestion list. onTabClicked shows or hides rows,
 * enables or disables fields and records currentTabState, which check reads to decide whether the
 * reserved amount is required. The getView, getSpinner and getRadioGroup overrides hand these
 * widgets out by Label.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价回购代理委托View
 */
public class BjhgAgencyEntrustView extends TradeEntrustMainView {
	/**登记*/
	public static final int register = 0;
	/**修改*/
	public static final int modify = 1;
	/**取消*/
	public static final int cancel = 2;

	/**
	 * Starts as register, so the performClick on the first tab in init only records
	 * currentRadioButton; the switch in onTabClicked runs only when the tab actually changes.
	 */
	private int currentTabState = register;
	private Spinner accountSpinner;
	private TextView stateSpinner;
	private AutoCompleteTextView stockCode;
	private TextView stockName;
	private TextView enableBalance;
	private EditText remainderMoney;
	private RadioGroup mTabGroup;

	/**
	 * Returned by getView(viewtab); stays null until a tab has been checked.
	 */
	private RadioButton currentRadioButton;
	/**
	 * Created once by the first addTab call and shared by every tab: zero width with weight 1, so
	 * the tabs split the row evenly.
	 */
	private RadioGroup.LayoutParams params;
	private TableRow stateRow;
	private TableRow accountRow;
	private TableRow entrustInputRow;
	
	/**
	 * Null until the 7700 reply arrives; the text watcher puts it back on the code field whenever
	 * the text is not six characters long.
	 */
	private ArrayAdapter<String> stockAdapter;

	private HsHandler hsHandler;

	public BjhgAgencyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BjhgAgencyEntrustView(Context context) {
		super(context);
	}

	@Override
	protected int inflateLayout() {
		return R.layout.bjhg_agency_entrust_view;
	}

	@Override
	protected void init() {
		accountSpinner = (Spinner) this.findViewById(R.id.bjhg_agency_account_sp);
		stockCode = (AutoCompleteTextView) this.findViewById(R.id.trade_code);
		stockName = (TextView) this.findViewById(R.id.bjhg_agency_code_name_tv);
		enableBalance = (TextView) this.findViewById(R.id.bjhg_agency_enable_balance_tv);
		stateRow = (TableRow) this.findViewById(R.id.bjhg_agency_state_tr);
		accountRow = (TableRow) this.findViewById(R.id.bjhg_agency_account_tr);
		entrustInputRow = (TableRow) this.findViewById(R.id.bjhg_agency_input_tr);
		stateSpinner = (TextView) this.findViewById(R.id.bjhg_agency_state_sp);
		List<String> tempList = new ArrayList<String>();
		tempList.add("0");
		tempList.add("1");

		remainderMoney = (EditText) this.findViewById(R.id.bjhg_agency_remainder_money_ed);
		mTabGroup = (RadioGroup) this.findViewById(R.id.trade_tabs);
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Gives every tab that is not being pressed the normal tab background before
					// the newly checked tab is handled.
					final int count = mTabGroup.getChildCount();
					for (int i = 0; i < count; i++) {
						if (!mTabGroup.getChildAt(i).isPressed()) {
							mTabGroup.getChildAt(i).setBackgroundResource(
									R.drawable.tabs_item_bg);
						}
					}
					onTabClicked(buttonView);
				}
			}
		};
		// addTab returns the button, so the first tab can be clicked at once; the click checks it
		// and fires the listener.
		this.addTab("登记", register, mTabGroup, listener).performClick();
		this.addTab("修改", modify, mTabGroup, listener);
		this.addTab("取消", cancel, mTabGroup, listener);
		// Copies the account list stored under key "2" into an array; a missing entry gives an
		// empty array.
		List<String> values = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getStockAccountMap().get("2");
		String[] temp = new String[values == null ? 0 : values.size()];
		for (int i=0; i<temp.length; i++) {
			temp[i] = values.get(i);
		}
		this.loadShareHolder();
		this.bindSoftKeyBoard(stockCode,3);
		this.bindSoftKeyBoard(remainderMoney);
		hsHandler = new HsHandler() {

			@Override
			public void hsHandleMessage(Message msg) {
				// Only messages that carry an INetworkEvent are handled; anything else is dropped.
				if (msg.obj == null || !(msg.obj instanceof INetworkEvent))
					return;
				
				INetworkEvent event = (INetworkEvent) msg.obj;

				switch (event.getFunctionId()) {
					// setIndex moves the query's row cursor before each getStockCode read, and
					// blank codes are skipped. Each reply builds a new adapter that replaces the
					// previous suggestion list.
					case 7700:
						BjhgCodeQuery codeQuery = new BjhgCodeQuery(
								event.getMessageBody());
						List<String> codeList = new ArrayList<String>();
						for (int i = 0; i < codeQuery
								.getRowCount(); i++) {
							codeQuery.setIndex(i);
						
							if (!Tools
									.isTrimEmpty(codeQuery.getStockCode())) {
								codeList.add(codeQuery
										.getStockCode());
							}
						}
						stockAdapter = new ArrayAdapter<String>(
								getContext(),
								R.layout.trade_login_account_dropdown_item, codeList);
						stockCode.setAdapter(stockAdapter);
						break;
					default:
						break;
				}

			}

			@Override
			public void errorResult() {

			}

		};
		// The handler has to exist before the request goes out, because the reply comes back
		// through it.
		TradeRequestAPI
				.sendJYrequest(new BjhgCodeQuery(), hsHandler);
		
		stockCode.setThreshold(1);//设置输入一个字符提示，默认为2
		setStockCodeListener();
		// Limits the suggestion dropdown to a quarter of the value returned by Tools.getHeight().
		stockCode.setDropDownHeight(Tools.getHeight()/4);
	}

	private void setStockCodeListener(){
		TextViewWatcher bjhgCodeLisher = new TextViewWatcher(3,6);
		bjhgCodeLisher.setTextSizeListener(new TextSizeListener(){

			@Override
			public void handler(CharSequence text) {
				// At six characters the suggestions are switched off by removing the adapter and
				// setting a zero dropdown height. Any other length restores both. For example,
				// typing "60000" shows suggestions, and the sixth digit hides them.
				int length = text.length();
				if(length == 6){
					stockCode.setAdapter(null);
					stockCode.setDropDownHeight(0);
				}else{
					stockCode.setAdapter(stockAdapter);
					stockCode.setDropDownHeight(Tools.getHeight()/4);
				}
				
			}
		});
		stockCode.addTextChangedListener(bjhgCodeLisher);
	}



	@Override
	public TextView getView(Label label) {
		// Labels not listed below yield null.
		TextView result = null;
		switch (label) {
			case code:
				result = stockCode;
				break;
			case name:
				result = stockName;
				break;
			case viewtab:
				result = currentRadioButton;
				break;
			case amount:
				result = remainderMoney;
				break;
			case enable_balance:
				result = enableBalance;
				break;
			case state:
				result = stateSpinner;
				break;
			default:
				break;
		}
		return result;
	}

	@Override
	public Spinner getSpinner(Label label) {
		// Only the stockaccount label maps to a spinner; every other label yields null.
		Spinner spinner = null;
		switch (label) {
			case stockaccount:
				spinner = accountSpinner;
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
		boolean result = false;
		if (Tools.isTrimEmpty(stockCode.getText().toString())) {
			Tools.showToast("股票代码不能为空!");
		}else if(currentTabState!= cancel && Tools.isTrimEmpty(remainderMoney.getText().toString())) {
			Tools.showToast("预留金额不能为空!");
		}else if ((currentTabState != cancel) && 
				!Tools.isTrimEmpty(remainderMoney.getText().toString()) && !checkDouble(remainderMoney)) {
			Tools.showToast("预留金额不合法，请重新输入");
		} else {
			result = super.check();
		}

		return result;
	}

	@Override
	public void reset() {
		stockCode.setText("");
		stockName.setText("");
		remainderMoney.setText("");
	}
	
	@Override
	protected void clear() {
		stockName.setText("");
		remainderMoney.setText("");
	}

	private RadioButton addTab(String text, Object tag, RadioGroup mTabGroup,
			CompoundButton.OnCheckedChangeListener listener) {
		RadioButton rb = new RadioButton(getContext());
		// A transparent button drawable hides the radio mark, so only the tab background shows.
		rb.setButtonDrawable(android.R.color.transparent);
		rb.setBackgroundResource(R.drawable.tabs_item_bg);
		rb.setTextColor(getResources().getColorStateList(
				R.color.color_list_trade_main_tab));
		rb.setGravity(Gravity.CENTER);
		rb.setText(text);
		// The tag must be an Integer, because onTabClicked casts it and unboxes it as the tab
		// state.
		rb.setTag(tag);
		rb.setOnCheckedChangeListener(listener);
		if (params == null) {
			params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
		}
		mTabGroup.addView(rb, params);
		return rb;
	}

	private void onTabClicked(CompoundButton buttonView) {

		currentRadioButton = (RadioButton) buttonView;
		int selectTabState = (Integer) buttonView.getTag();
		// Every branch calls reset before sending VIEW_TAB_CHANGED. Modify shows the state row and
		// hides the account row. Cancel disables the code and amount fields, hides both the
		// account row and the input row, and moves focus to the balance view.
		if (currentTabState != selectTabState) {
			switch (selectTabState) {
				case register:// 登记
					stateRow.setVisibility(View.GONE);
					reset();
					stockCode.setEnabled(true);
					remainderMoney.setEnabled(true);
					sendAction(Action.VIEW_TAB_CHANGED);
					stockCode.setFocusableInTouchMode(true);
					stockCode.requestFocus();
					accountRow.setVisibility(View.VISIBLE);
					entrustInputRow.setVisibility(View.VISIBLE);
					break;
				case modify:// 修改
					stateRow.setVisibility(View.VISIBLE);
					reset();
					stockCode.setEnabled(true);
					remainderMoney.setEnabled(true);
					sendAction(Action.VIEW_TAB_CHANGED);
					stockCode.setFocusableInTouchMode(true);
					remainderMoney.requestFocus();
					accountRow.setVisibility(View.GONE);
					entrustInputRow.setVisibility(View.VISIBLE);
					break;
				case cancel:// 取消
					stateRow.setVisibility(View.GONE);
					reset();
					stockCode.setEnabled(false);
					stockCode.setFocusable(false);
					remainderMoney.setEnabled(false);
					sendAction(Action.VIEW_TAB_CHANGED);
					enableBalance.requestFocus();
					accountRow.setVisibility(View.GONE);
					entrustInputRow.setVisibility(View.GONE);
					break;
			}
			// Recorded only after the branch runs, so choosing the tab that is already current
			// does nothing beyond updating currentRadioButton.
			currentTabState = selectTabState;
		}
	}
	
	/**
	 * 加载股东
	 */
	private void loadShareHolder() {
		CharSequence[][] shareHolders = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession()
				.getStockAccounts();

		// Row 0 holds the market values and row 1 the matching account at the same index. Each
		// entry reads as the market name, a dash and that account. A null array or an empty row 0
		// shows a toast instead.
		if (shareHolders != null && shareHolders[0].length != 0) {
			int len = shareHolders[0].length;
			CharSequence[] content = new CharSequence[len];
			for (int i = 0; i < len; i++) {
				content[i] = TradeTools.getMarketName(
						shareHolders[0][i])
						.toString() + "-" + shareHolders[1][i];
			}
			ArrayAdapter<CharSequence> accountAdapter = new ArrayAdapter<CharSequence>(
					getContext(), R.layout.spinner_item_mktbuy, content);
			// The closed spinner uses the app's own item layout, while the open dropdown uses the
			// platform's standard dropdown item.
			accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			accountSpinner.setAdapter(accountAdapter);
		} else {
			Tools.showToast("股东代码不存在!");
		}
	}

	
}
