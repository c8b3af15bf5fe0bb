/*
 * Runs the buy/sell order-entry screen. It inflates the layout, injects its views, and wires the
 * quantity watcher and the click handlers. Taps on the five bid/ask quote cells copy a price into
 * the price field. The price buttons step that price by 0.01 for stocks or 0.001 otherwise, kept
 * within highPrice/lowPrice, and the quantity buttons step by 100 shares. showFiveStepTV must run
 * before the price buttons are used, since it sets the exchange type that picks the step size, and
 * highPrice/lowPrice must already hold decimal strings.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bridelia.event.R;
import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.DealUtils;
import com.bridelia.stockscontest.util.DisplayUtil;
import com.bridelia.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易-买入/卖出
 * 
 */
public class BaseDealBuyingSellingFragment extends BaseFragment {

	/**
	 * Price field. It is seeded with the latest price on a product switch, overwritten by
	 * quote-cell taps and stepped by the price +/- buttons.
	 */
	@ViewInject(R.id.deal_input_money_et)
	public EditText inputMoneyEt;// 输入的钱

	@ViewInject(R.id.deal_input_word_or_num_et)
	public AutoCompleteTextView inputSharesNameEt;// 输入的股票名称或代码 弹出列表

	@ViewInject(R.id.deal_input_num_et)
	public EditText inputNumEt;// 输入的购买数量
	@ViewInject(R.id.deal_input_num_subtract_btn)
	public Button subtractNumBtn;//数量-
	@ViewInject(R.id.deal_input_num_add_btn)
	public Button addNumBtn;//数量+
	
	/**
	 * The same button confirms both buy and sell orders.
	 */
	@ViewInject(R.id.deal_buy_selling_ok_btn)
	public Button dealBuySellOkBTN;// 买入点击按钮//卖出按钮也是它
	@ViewInject(R.id.deal_input_money_subtract_btn)
	public Button subtractBtn;//价格-
	@ViewInject(R.id.deal_input_money_add_btn)
	public Button addBtn;//价格+

	@ViewInject(R.id.kemai_1)
	public TextView canBuySellWordTV;

	@ViewInject(R.id.deal_swith_shijia_tv)
	public TextView dealSwithShijiaTV;//市价 标签
	@ViewInject(R.id.tv_deal_buy_switch)
	public TextView buySwitchTV; // 可买的文字并伴随“平仓”或“加仓”
	@ViewInject(R.id.iv_deal_buy_switch_pic)
	public ImageView buySwitchPicIV; // 可买的文字图签并伴随“平仓”或“加仓”
	@ViewInject(R.id.rl_deal_buy_sell_hold_view)
	public RelativeLayout buySellHoldRL;// 开启关闭持仓界面的开关， 伴随点击“平仓”或“加仓”

	@ViewInject(R.id.deal_input_num_view)
	public View dealInputNumView;	// 输入数量处的view	
	@ViewInject(R.id.deal_input_num_view_up)
	public View dealInputNumViewUp;	// 输入数量处的view	
	@ViewInject(R.id.deal_buy_switch_view_line)
	public View dealSwitchViewLine;	// 可买的文字下面的横线
	@ViewInject(R.id.deal_input_money_add_btn_up_line)
	public View dealInputMoneyUpLine;	// 输入价格+底部的横线
	@ViewInject(R.id.deal_input_money_add_btn_dwon_line)
	public View dealInputMoneyDwonLine;	// 输入价格-底部的横线

	@ViewInject(R.id.up_price)
	public TextView upPriceTV;// 五档最高价
	@ViewInject(R.id.down_price)
	public TextView downPriceTV;// 五档最低价
	@ViewInject(R.id.deal_num_info_tv)
	public TextView dealCanBuyMaxTV;// 最大可买数量（根据用户金额或者部分数量算出来的）

	@ViewInject(R.id.deal_buy_sell_hold_position_ptf_lv)
	public PullToRefreshListView ptrfreshView;// 持仓界面的listview整体

	// 五档 要变色的控件
	@ViewInject(R.id.tv_deal_five_step_sell_one)
	private TextView fiveStepSellOneTV;
	@ViewInject(R.id.tv_deal_five_step_sell_two)
	private TextView fiveStepSellTwoTV;
	@ViewInject(R.id.tv_deal_five_step_sell_three)
	private TextView fiveStepSellThreeTV;
	@ViewInject(R.id.tv_deal_five_step_sell_four)
	private TextView fiveStepSellFourTV;
	@ViewInject(R.id.tv_deal_five_step_sell_five)
	private TextView fiveStepSellFiveTV;
	@ViewInject(R.id.tv_deal_five_step_buy_one)
	private TextView fiveStepBuyOneTV;
	@ViewInject(R.id.tv_deal_five_step_buy_two)
	private TextView fiveStepBuyTwoTV;
	@ViewInject(R.id.tv_deal_five_step_buy_three)
	private TextView fiveStepBuyThreeTV;
	@ViewInject(R.id.tv_deal_five_step_buy_four)
	private TextView fiveStepBuyFourTV;
	@ViewInject(R.id.tv_deal_five_step_buy_five)
	private TextView fiveStepBuyFiveTV;
	// 卖五档
	@ViewInject(R.id.tv_deal_five_step_sell_num_one)
	private TextView fiveStepSellNumOneTV;
	@ViewInject(R.id.tv_deal_five_step_sell_num_two)
	private TextView fiveStepSellNumTwoTV;
	@ViewInject(R.id.tv_deal_five_step_sell_num_three)
	private TextView fiveStepSellNumThreeTV;
	@ViewInject(R.id.tv_deal_five_step_sell_num_four)
	private TextView fiveStepSellNumFourTV;
	@ViewInject(R.id.tv_deal_five_step_sell_num_five)
	private TextView fiveStepSellNumFiveTV;
	// 买五档
	@ViewInject(R.id.tv_deal_five_step_buy_num_one)
	private TextView fiveStepBuyNumOneTV;
	@ViewInject(R.id.tv_deal_five_step_buy_num_two)
	private TextView fiveStepBuyNumTwoTV;
	@ViewInject(R.id.tv_deal_five_step_buy_num_three)
	private TextView fiveStepBuyNumThreeTV;
	@ViewInject(R.id.tv_deal_five_step_buy_num_four)
	private TextView fiveStepBuyNumFourTV;
	@ViewInject(R.id.tv_deal_five_step_buy_num_five)
	private TextView fiveStepBuyNumFiveTV;

	// 当前股票
	protected String mName;



	/**
	 * Created lazily by getDelegate, so always read it through that method.
	 */
	private SubscribeDataSocketDelegate subscribeDataSocketDelegate;

	/**
	 * The quote cell currently highlighted, or null before any tap. It is un-highlighted whenever
	 * the price is stepped, because the price then no longer matches that cell.
	 */
	public TextView lastClickFiveStepTextView; // 上一个点击的五档信息

	private List<String> mList; // popwindow 列表选取
	/**
	 * Lower price bound for the minus button, parsed with BigDecimal on each press.
	 */
	protected String lowPrice;
	/**
	 * Upper price bound for the plus button, parsed with BigDecimal on each press.
	 */
	protected String highPrice;
	/**
	 * The watcher rounds this down to a multiple of 100 before comparing, so 1250 acts as a cap of
	 * 1200.
	 */
	private long maxAmount; // 某股最多能买的数量


	// 二位小数的默认值，0.01
	private final String twoNum = "0.01";
	// 三位小数的默认值，0.001
	private final String threeNum = "0.001";
	/**
	 * Set from stockType at the end of each showFiveStepTV call. The price buttons read it to
	 * choose between 2- and 3-decimal steps.
	 */
	private String mExchangeType;
	/**
	 * 当前的订阅股票的exchangeType
	 */
	protected String exchangeType;
	/**
	 * 当前的上个订阅的symbol数组的symbol
	 */
	public String SYMBOL = "";
	/**
	 * 记录之前的订阅symbol，用来判断是否和现在不同，不同则进行相应操作
	 */
	public String lastSymbol = "";
	/**
	 * Working value for addNumClick; subtractNumClick declares its own local of the same name
	 * instead.
	 */
	private Integer inputNumInt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Views must be injected before the init calls below, because both of them dereference
		// injected fields.
		View v = getInjectedView(inflater, R.layout.fragment_deal_buying_selling);
		ViewUtils.inject(this, v);

		initInputEditTextComment();
		initClickComment();
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page statistics; onPause ends them, so each visible period is paired.
		MobclickAgent.onPageStart(BaseUtils.getFragmentName(this)); // 统计页面
	}

	private void initInputEditTextComment() {

		inputSharesNameEt.setThreshold(1);// 输入一个字符开始查询
		inputSharesNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// The drop-down width is re-read on every focus change, so the suggestion list
				// matches the field's current width.
				int width = inputSharesNameEt.getWidth();
				inputSharesNameEt.setDropDownWidth(width);// 设置下拉框的宽度
			}
		});
		// Every change to the quantity text, typed or set by the +/- buttons, re-evaluates both
		// quantity buttons.
		inputNumEt.addTextChangedListener(inputTextWatcher);// 数量变化监听
		mList = new ArrayList<String>(); // 弹出的下拉列表
	}

	private void initClickComment() {
		// Both quantity buttons start disabled. setMaxAmount or the text watcher enables them
		// later.
		addNumBtn.setEnabled(false);
		subtractNumBtn.setEnabled(false);
	}

	/**
	 * Fetches the shared delegate instance once and reuses it on later calls.
	 */
	public SubscribeDataSocketDelegate getDelegate() {
		if (subscribeDataSocketDelegate == null)
			subscribeDataSocketDelegate = SubscribeDataSocketDelegate.getIstance();
		return subscribeDataSocketDelegate;
	}

	@OnClick(R.id.tv_deal_five_step_sell_one)
	public void clickFiveStepSellOne(View view) {
		// All ten quote-cell handlers pass their own injected TextView to fiveStepClick, not the
		// view argument.
		fiveStepClick(this.fiveStepSellOneTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_sell_two)
	public void clickFiveStepSellTwo(View view) {
		fiveStepClick(this.fiveStepSellTwoTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_sell_three)
	public void clickFiveStepSellThree(View view) {
		fiveStepClick(this.fiveStepSellThreeTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_sell_four)
	public void clickFiveStepSellFour(View view) {
		fiveStepClick(this.fiveStepSellFourTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_sell_five)
	public void clickFiveStepSellFive(View view) {
		fiveStepClick(this.fiveStepSellFiveTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_buy_one)
	public void clickFiveStepBuyOne(View view) {
		fiveStepClick(this.fiveStepBuyOneTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_buy_two)
	public void clickFiveStepBuyTwo(View view) {
		fiveStepClick(this.fiveStepBuyTwoTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_buy_three)
	public void clickFiveStepBuyThree(View view) {
		fiveStepClick(this.fiveStepBuyThreeTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_buy_four)
	public void clickFiveStepBuyFour(View view) {
		fiveStepClick(this.fiveStepBuyFourTV, this.inputMoneyEt);
	}

	@OnClick(R.id.tv_deal_five_step_buy_five)
	public void clickFiveStepBuyFive(View view) {
		fiveStepClick(this.fiveStepBuyFiveTV, this.inputMoneyEt);
	}
	/**
	 * 数字加 按钮
	 * @param view
	 */
	@OnClick(R.id.deal_input_num_add_btn)
	public void addNumClick(View view) {	
		// An empty field or "0" starts at 100; otherwise 100 is added, so "300" becomes 400.
		// setText then fires the watcher, which updates the button states.
		String inputNumStrs = inputNumEt.getText().toString().trim();
		if(!"0".equals(inputNumStrs)&&!StringUtil.isEmpty(inputNumStrs)){			
			inputNumInt=Integer.valueOf(inputNumStrs);
			inputNumInt+=100;
		}else{
			inputNumInt=100;
		}
		inputNumEt.setText(inputNumInt+"");
	}
	/**
	 * 数字减  按钮
	 * @param view
	 */
	@OnClick(R.id.deal_input_num_subtract_btn)
	public void subtractNumClick(View view) {	
		// Subtracts one lot of 100, so "300" becomes 200. If the result drops below 100, the
		// watcher disables this button.
		String inputNumStrs = inputNumEt.getText().toString().trim(); 
		Integer inputNumInt=Integer.valueOf(inputNumStrs);
		inputNumInt-=100;		
		inputNumEt.setText(inputNumInt+"");
	}
	/**
	 * 加号(+) 某个固定值，二位小数0.01，三位小数0.001
	 * @param view
	 */
	@OnClick(R.id.deal_input_money_add_btn)
	public void addPayClick(View view) {	
		
		// An unparseable price returns silently. The price only rises while it is strictly below
		// highPrice: with 10.00 and a high of 10.05 it becomes 10.01, while at 10.05 it stays
		// unchanged.
		String inputMoneyStr = inputMoneyEt.getText().toString().trim();//获取输入框里的数值
		if (!isDecimal(inputMoneyStr)) return;
		BigDecimal inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);		
		BigDecimal highPriceBigDecimal = new BigDecimal(highPrice);			
		// Only a result of -1 from bigDecimalCompareTo counts as "below the high".
		if(DisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal,highPriceBigDecimal ) == -1){//下面固定tv控件,变回原來顏色
			String inputMoneyGuPiao ;
			if(DealUtils.isGupiao(mExchangeType)){//股票的tim==0.01
				inputMoneyGuPiao = DisplayUtil.bigDecimal2Fixed2(inputMoneyBigDecimal.add(new BigDecimal(twoNum)).toString());
				inputMoneyEt.setText(inputMoneyGuPiao);
			}else{				
				String inputMoneyJiJin = DisplayUtil.bigDecimal2Fixed3(inputMoneyBigDecimal.add(new BigDecimal(threeNum)).toString());
				inputMoneyEt.setText(inputMoneyJiJin);
			}
			// The stepped price no longer equals the tapped quote, so that cell's highlight is
			// removed.
			replyFiveStepColor(lastClickFiveStepTextView);
		}
		// The cursor is moved to the end even when the price did not change.
		DealUtils.edittextEnd(inputMoneyEt);   //光标每次都放在最後
	}
	

	/**
	 * 减号(-)
	 * @param view
	 */
	@OnClick(R.id.deal_input_money_subtract_btn)
	public void subtractPayClick(View view) {
		// Steps down by the tick size unless the current price is already below lowPrice, e.g.
		// 9.60 becomes 9.59 for a stock.
		if (!isDecimal(inputMoneyEt.getText().toString().trim())) return;
		
		String inputMoneyStr = inputMoneyEt.getText().toString().trim();
		BigDecimal inputMoneyBigDecimal = new BigDecimal(inputMoneyStr);		
		BigDecimal lowPriceBigDecimal = new BigDecimal(lowPrice);		
		if(DisplayUtil.bigDecimalCompareTo(inputMoneyBigDecimal,lowPriceBigDecimal ) == -1){
		}else{					
			String inputMoneyGuPiao ;
			if(DealUtils.isGupiao(mExchangeType)){			
				inputMoneyGuPiao = DisplayUtil.bigDecimal2Fixed2(inputMoneyBigDecimal.subtract(new BigDecimal(twoNum)).toString());
				inputMoneyEt.setText(inputMoneyGuPiao);
			}else{				
				String inputMoneyJiJin = DisplayUtil.bigDecimal2Fixed3(inputMoneyBigDecimal.subtract(new BigDecimal(threeNum)).toString());
				inputMoneyEt.setText(inputMoneyJiJin);
			}
			replyFiveStepColor(lastClickFiveStepTextView);
		}
		DealUtils.edittextEnd(inputMoneyEt);   //光标每次都放在最後
	}
	
	
	

	/**
	 * 显示五档的数据
	 * 
	 * @param stockType
	 * @param mName
	 *            名称
	 * @param newPriceFloat
	 *            最新价
	 * @param buyPriceFlo
	 *            买五档价
	 * @param selldPriceFlo
	 *            卖五档价
	 * @param buyVolume
	 *            买五档量
	 * @param sellVolume
	 *            卖五档量
	 */
	public void showFiveStepTV(String stockType, String mName, float newPriceFloat, float[] buyPriceFlo, float[] selldPriceFlo, float[] buyVolume, float[] sellVolume) {
		// A product switch is detected when SYMBOL is not the same String object as lastSymbol.
		// Only then is the price field reset to the latest price, so a price the user entered
		// survives ordinary quote refreshes.
		if (lastSymbol != SYMBOL) {//切换产品
			lastSymbol = SYMBOL;
			if(DealUtils.isGupiao(stockType)){				
				inputMoneyEt.setText(DisplayUtil.bigDecimal2Fixed2(""+newPriceFloat));
			}else{				
				inputMoneyEt.setText(DisplayUtil.bigDecimal2Fixed3(""+newPriceFloat));
			}
		}
		// Stocks and other types are rendered by separate DealUtils routines over the same ten
		// price cells and ten volume cells.
		if(DealUtils.isGupiao(stockType)){				
			DealUtils.showGuPiaoData(newPriceFloat, buyPriceFlo, selldPriceFlo, buyVolume, sellVolume, fiveStepBuyOneTV, fiveStepBuyTwoTV, fiveStepBuyThreeTV, fiveStepBuyFourTV, fiveStepBuyFiveTV, fiveStepBuyNumOneTV, fiveStepBuyNumTwoTV, fiveStepBuyNumThreeTV, fiveStepBuyNumFourTV, fiveStepBuyNumFiveTV, fiveStepSellOneTV, fiveStepSellTwoTV, fiveStepSellThreeTV, fiveStepSellFourTV, fiveStepSellFiveTV, fiveStepSellNumOneTV, fiveStepSellNumTwoTV, fiveStepSellNumThreeTV, fiveStepSellNumFourTV,
					fiveStepSellNumFiveTV);
		}else{									
			DealUtils.showJiJinData(newPriceFloat, buyPriceFlo, selldPriceFlo, buyVolume, sellVolume, fiveStepBuyOneTV, fiveStepBuyTwoTV, fiveStepBuyThreeTV, fiveStepBuyFourTV, fiveStepBuyFiveTV, fiveStepBuyNumOneTV, fiveStepBuyNumTwoTV, fiveStepBuyNumThreeTV, fiveStepBuyNumFourTV, fiveStepBuyNumFiveTV, fiveStepSellOneTV, fiveStepSellTwoTV, fiveStepSellThreeTV, fiveStepSellFourTV, fiveStepSellFiveTV, fiveStepSellNumOneTV, fiveStepSellNumTwoTV, fiveStepSellNumThreeTV, fiveStepSellNumFourTV,
					fiveStepSellNumFiveTV);
		}
		this.mName = mName;
		// Stored after rendering, so later price-button presses use the type from the most recent
		// call.
		this.mExchangeType = stockType;
		
		
	}

	private TextWatcher inputTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The literal text "null" and an empty field are skipped. An empty field disables only
			// the minus button and leaves the plus button as it was.
			if (!"null".equals(s.toString()) && !"".equals(s.toString())) {
				// 数量-+都进行判断
				Integer inputNum = Integer.valueOf( s.toString());
				// The minus button needs at least one full lot, so 99 disables it and 100 enables
				// it.
				if(inputNum>=100){// 大于等于100时-按钮可以点击
					subtractNumBtn.setEnabled(true);
				}else{
					subtractNumBtn.setEnabled(false);
				}
				
				// With maxAmount 1250 the cap is 1200: 1100 enables plus, while 1200 or more
				// disables it.
				if( (int)(maxAmount/100)*100 >inputNum){//开启加按钮（100）
					addNumBtn.setEnabled(true);
				}else{
					addNumBtn.setEnabled(false);
					
				}
			} else {
				subtractNumBtn.setEnabled(false);
			}
			DealUtils.edittextEnd(inputNumEt);//光标每次都放在最後
		}
	};

	/**
	 * Cells showing "--" are ignored; the loading state uses that placeholder. Otherwise the price
	 * is copied, the previous cell is restored, and then the tapped cell is highlighted. Tapping
	 * the same cell twice therefore leaves it highlighted.
	 */
	private void fiveStepClick(TextView dealTv, EditText inputMoneyEts) {
		String money = dealTv.getText().toString().trim();
		if (!"--".equals(money)) {

			inputMoneyEts.setText(money);

			replyFiveStepColor(lastClickFiveStepTextView);
			lastClickFiveStepTextView = dealTv;
			setFiveStepColor(lastClickFiveStepTextView);
		}
	}

	@SuppressWarnings("deprecation")
	private void setFiveStepColor(TextView textViews) {

		// The highlight swaps the normal colors: a text_rise background with item_bg text.
		// replyFiveStepColor swaps them back.
		Context applicationContext = textViews.getContext().getApplicationContext();
		textViews.setBackgroundDrawable(applicationContext.getResources().getDrawable(R.color.text_rise));
		textViews.setTextColor(applicationContext.getResources().getColor(R.color.item_bg));
	}

	@SuppressWarnings("deprecation")
	public void replyFiveStepColor(TextView textViews) {
		
		// Null means no cell has been tapped yet, so there is nothing to restore.
		if (textViews != null) {
			Context applicationContext = textViews.getContext().getApplicationContext();
			textViews.setBackgroundDrawable(applicationContext.getResources().getDrawable(R.color.item_bg));
			textViews.setTextColor(applicationContext.getResources().getColor(R.color.text_rise));
		}
	}

	private static boolean isDecimal(String s) {
		// The BigDecimal constructor rejects "", "--" and any other non-numeric text with
		// NumberFormatException, which becomes false.
		try {
			new BigDecimal(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public void setPopwindowList(List<String> list) {

		// Replaces the held list reference with the caller's list.
		this.mList = list;
	}

	public void setMaxAmount(long maxAmount) {

		// Zero or a negative value leaves the plus button unchanged. It is disabled only on the
		// watcher's next run, when the rounded cap is no longer above the quantity.
		this.maxAmount = maxAmount;

		/*
		 * 该股票最大可买数量为0时，不能点击
		 */
		if (this.maxAmount > 0) {
			addNumBtn.setEnabled(true);
		}
	}

	/**
	 * 将五档的和最新价都显示为--
	 */
	public void setLoadingData() {
		/**
		 * 将五档的和最新价都显示为--
		 */
		
		DealUtils.setLoadingData(inputMoneyEt, fiveStepBuyOneTV, fiveStepBuyTwoTV, fiveStepBuyThreeTV, fiveStepBuyFourTV, fiveStepBuyFiveTV, fiveStepBuyNumOneTV, fiveStepBuyNumTwoTV, fiveStepBuyNumThreeTV, fiveStepBuyNumFourTV, fiveStepBuyNumFiveTV, fiveStepSellOneTV, fiveStepSellTwoTV, fiveStepSellThreeTV, fiveStepSellFourTV, fiveStepSellFiveTV, fiveStepSellNumOneTV, fiveStepSellNumTwoTV,
				fiveStepSellNumThreeTV, fiveStepSellNumFourTV, fiveStepSellNumFiveTV);

	}
	/**
	 * 控制（+）按钮的显示
	 * @param newNum
	 * @param maxNum
	 */
	public  void setAddNumBut(String newNum, String maxNum){
		// Both strings must parse as numbers. An empty string disables plus; ("1100", "1200")
		// enables it, and ("1200", "1200") disables it.
		if(TextUtils.isEmpty(newNum)||TextUtils.isEmpty(maxNum)){
			addNumBtn.setEnabled(false);
		}else{
			double newvalues=Double.valueOf(newNum);
			double maxValues=Double.valueOf(maxNum);
			if(newvalues>=maxValues){
				addNumBtn.setEnabled(false);
			}else{
				addNumBtn.setEnabled(true);
			}
		}
	}
	/**
	 * 控制（-）按钮显示
	 * @param newNum
	 * @param maxNum
	 */
	public  void setsubtractNumBtn(String newNum, String maxNum){
		// The second argument acts as a floor: ("100", "100") disables minus, and ("200", "100")
		// enables it.
		if(TextUtils.isEmpty(newNum)||TextUtils.isEmpty(maxNum)){
			subtractNumBtn.setEnabled(false);
		}else{
			double newvalues=Double.valueOf(newNum);
			double maxValues=Double.valueOf(maxNum);
			if(newvalues<=maxValues){
				subtractNumBtn.setEnabled(false);
			}else{
				subtractNumBtn.setEnabled(true);
			}
		}
	}
	/**
	 * 控制价格（+）按钮显示
	 * @param newPrice
	 * @param highPrice
	 */
	public  void setAddMoneyBut(Double newPrice, Double highPrice){
		
			// Plus is disabled once the price reaches or passes the high, e.g. 10.05 against
			// 10.05.
			if(newPrice>=highPrice){
				addBtn.setEnabled(false);
			}else{
				addBtn.setEnabled(true);
			}
	}	
	/**
	 * 控制价格（-）按钮显示
	 * @param newPrice
	 * @param downPrice
	 */
	public  void setsubtractMoneyBtn(Double newPrice, Double downPrice){
		
			// Minus is disabled once the price is at or below the low, e.g. 9.50 against 9.50.
			if(newPrice<=downPrice){
				subtractBtn.setEnabled(false);
			}else{
				subtractBtn.setEnabled(true);
			}
	}

	
}
