/*
 * Shared base for a buy or sell order-entry screen: a symbol box with a suggestion dropdown, a
 * price field whose step buttons stay within highPrice and lowPrice, a quantity field with step
 * buttons, and a five-level quote view. Choosing a symbol goes through setInputSymbol,
 * setLoadingData and getFiveData, which sends delegate.getstockCodeQry to getFiveDataCallback;
 * that stores the stock type and limit prices, asks mHttpSocketDelegate for a report and then
 * subscribes to pushes for it. Both the one-time report and the pushes from ReceiveAuto are posted
 * to handler, which calls showFiveStepTV. The flag isModifySymbolNewPrice stops incoming quotes
 * from overwriting a price the user has set, and isFragmentShow gates fetches and pushes.
 * Subclasses fill in callBuyOrSellNum and inputMoneyChagedGetMaxNum.
 */
package com.bridelia.deal.ui.buyandsell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.subscribe.SubscribeUtils;
import com.bridelia.common.utils.CodeTableUtils;
import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.deal.IFragmentShowOrHidden;
import com.bridelia.deal.BrideliaDealUtils;
import com.bridelia.deal.model.BrideliaStockCodeQryVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.BrideliaDealFragmentNew;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.deal.ui.position.IRPullToListItemListener;
import com.bridelia.deal.ui.position.BrideliaLowerListView;
import com.bridelia.deal.ui.view.BrideliaFiveDateView;
import com.bridelia.mylibrary.R;
import com.bridelia.mylibrary.R2;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.quota.core.AutoPushListener;
import com.bridelia.quota.core.AutoPushManager;
import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.ReportVO;
import com.bridelia.quota.data.SKCodeListVO;
import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.HttpCodeTableSocketDelegate;
import com.bridelia.quota.delegate.HttpSocketDelegate;
import com.bridelia.quota.util.StockUtil;
import com.bridelia.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class BrideliaBaseDealBuyingSellingFragment extends BrideliaBaseFragment
		implements BrideliaFiveDateView.BrideliaFiveDataClickCallBack, IRPullToListItemListener, IFragmentShowOrHidden,
		AutoPushListener {

	@BindView(R2.id.deal_buy_sell_stock_name_et)/*
	 * 			买入购买的股票名称输入框
	 */
	public AutoCompleteTextView inputSharesNameEt;
	@BindView(R2.id.deal_buy_sell_select_switch_tv)/*购买方式*/
	public TextView buySwitchTV;
	@BindView(R2.id.sell_sell_select_switch_iv)
	public ImageView buySwitchPicIV;
	@BindView(R2.id.deal_buy_deal5dataview)
	BrideliaFiveDateView fiveDateView;
	@BindView(R2.id.deal_buy_set_hand_detail_tv)
	public TextView dealSwithShijiaTV;
	@BindView(R2.id.deal_buy_deal_addnum_tv)
	public Button addBtn;
	@BindView(R2.id.deal_buy_deal_subtractnum_tv)
	public Button subtractBtn;
	@BindView(R2.id.deal_buy_sell_switch_tv)
	public ImageView buySwitchNumIV;
	@BindView(R2.id.deal_buy_input_up_view)
	public View dealInputNumViewUp;
	@BindView(R2.id.deal_buy_input_num_et)
	public EditText inputNumEt;
	@BindView(R2.id.deal_buy_can_num_tv)
	public TextView canBuySellWordTV;
	@BindView(R2.id.deal_buy_show_num)
	public TextView dealCanBuyMaxTV;
	@BindView(R2.id.deal_sell_sell_ok_tv)
	public Button dealBuySellOkBTN;
	@BindView(R2.id.left_hidden)
	public RelativeLayout canBuySellWordRl;
	@BindView(R2.id.deal_buy_all)
	public RelativeLayout allViewRl;
	@BindView(R2.id.deal_buy_down_view)
	public View dealSwitchViewLine;
	@BindView(R2.id.deal_buy_input_money_et)/*
							 * 成交价输入框
							 */
	public EditText inputMoneyEt;
	@BindView(R2.id.deal_addmoney_tv)
	public Button addNumBtn;
	@BindView(R2.id.deal_subtractmoney_tv)
	public Button subtractNumBtn;
	@BindView(R2.id.deal_sell_down_price_tv)
	public TextView downPriceTV;
	@BindView(R2.id.deal_sell_up_price_tv)
	public TextView upPriceTV;
	@BindView(R2.id.deal_buy_input_et_view)
	public View dealInputNumView;
	@BindView(R2.id.deal_bug_list_view)
	public BrideliaLowerListView lowerListView;

	/**
	 * Upper bound for the quantity, set by setMaxAmount; inputTextWatcher rounds it down to whole
	 * hundreds before comparing.
	 */
	private long maxAmount;
	/**
	 * Result of the last addNumClick; subtractNumClick uses its own local of the same name
	 * instead.
	 */
	private Integer inputNumInt;
	protected View view;

	/**
	 * Reset to 0 by setLoadingData whenever a new symbol is loaded.
	 */
	protected int enableBuyAmounts;
	/**
	 * Set from the symbol of each report received by getReportISocketResponseHandler.
	 */
	public String SYMBOL = "";
	public String lastSymbol = "";
	protected SharedPreferences codeTablePreferences;
	protected HttpCodeTableSocketDelegate codeTableSocketDelegate;

	/**
	 * Latest text of the price field, written by changePriceTextWatcher on every edit.
	 */
	protected String firstChangeMoney;
	/**
	 * Only set by remindLastInputSymnol, and only for texts of 11 to 14 characters.
	 */
	protected String lastinputSharesName;

	/**
	 * Price step for stocks; threeNum is the step for every other stock type.
	 */
	private final String twoNum = "0.01";
	private final String threeNum = "0.001";

	public TextView lastClickFiveStepTextView;

	protected BrideliaDealDelegate delegate;
	protected HttpSocketDelegate mHttpSocketDelegate;
	protected String exchangeType;
	protected String mStockType;
	protected String mName;

	/**
	 * Order-type labels for the dropdown; getSwitchList refills this list in place, and
	 * setPopwindowList or setDefaultListData can replace or reset it.
	 */
	protected List<String> mList;
	/**
	 * Limit prices taken from the first query result; addPayClick and subtractPayClick return
	 * early while they are empty, and moneyChageToMoneyBtn parses them as doubles.
	 */
	protected String highPrice;
	protected String lowPrice;

	/**
	 * Static, so the last chosen "code  name" text is shared by every instance of this fragment
	 * and its subclasses.
	 */
	public static String mStockCodeAndName;
	/**
	 * Quote colors used by the five-level setters: above the reference price, below it, and equal
	 * or absent.
	 */
	public static final int colorRise = Color.parseColor("#e2373f"); // 红色
	public static final int colorFall = Color.parseColor("#01b78a"); // 绿色
	public static final int colorNormal = Color.parseColor("#021c3d"); // 黑色

	protected String mExchangeType;
	protected String currentStockCode;
	protected String currentStockName;

	/**
	 * Set by onShowOrHidden; while false, getFiveData sends no query and ReceiveAuto drops pushes.
	 */
	protected boolean isFragmentShow = false;
	/**
	 * True once the user has touched or stepped the price; showFiveStepTV then stops writing
	 * newPrice into inputMoneyEt. setLoadingData and a dropdown pick reset it.
	 */
	protected boolean isModifySymbolNewPrice = false;
	protected boolean isModifyBuyOrSellNum = false;

	/**
	 * Dropdown adapter; its items are cast to SKCodeListVO.SKCodeInfoVO in
	 * inputSharesEtItemClickListener.
	 */
	protected BrideliaDealAutotReminderWindowAdapter stockAdapter;

	protected String sellingstockType;

	/**
	 * 五档线程返回的委托
	 */
	protected Handler handler = new Handler() {
		// what 0 carries a ReportVO from the one-time fetch, what 1 a SubscribeVO from a push; a
		// quote with an empty name is dropped and leaves the screen unchanged.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ReportVO report = (ReportVO) msg.obj;
				if (StringUtil.isNotEmpty(report.name)) {
					showFiveStepTV(report.symbol, mStockType, report.name, report.close, report.buyPrice,
							report.sellPrice, report.buyVolume, report.sellVolume, report.lastClose);
				}
				break;
			case 1:
				SubscribeVO subscribeVO = (SubscribeVO) msg.obj;
				if (StringUtil.isNotEmpty(subscribeVO.name)) {
					showFiveStepTV(subscribeVO.symbol, mStockType, subscribeVO.name, subscribeVO.close,
							subscribeVO.buyPrice, subscribeVO.sellPrice, subscribeVO.buyVolume, subscribeVO.sellVolume,
							subscribeVO.lastClose);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 股票输入框下拉列表点击事件
	 */
	protected AdapterView.OnItemClickListener inputSharesEtItemClickListener = new AdapterView.OnItemClickListener() {
		// Clears both edit flags first so the quote for the new symbol fills in the price; the
		// "code  name" text with two spaces matches what setInputSymbol writes.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			isModifySymbolNewPrice = false;
			isModifyBuyOrSellNum = false;
			SKCodeListVO.SKCodeInfoVO item = (SKCodeListVO.SKCodeInfoVO) stockAdapter.getItem(position);
			remindLastInputSymnol(item.symbolNo + "  " + item.symbolName);
			requestSymbol(item.symbolNo, item.symbolName);
			mStockCodeAndName = item.symbolNo + "  " + item.symbolName;
		}
	};

	/**
	 * 交易数量输入监听
	 */
	private TextWatcher inputTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Text that is empty or the literal "null" counts as no quantity and disables the
			// decrement button, which keeps subtractNumClick from parsing empty text.
			if (!"null".equals(s.toString()) && !"".equals(s.toString())) {
				try {
					Integer inputNum = Integer.valueOf(s.toString());
					// At 100 or more a decrement keeps the quantity at zero or above, so it is
					// enabled; below 99 it is disabled, and exactly 99 leaves the button as it
					// was.
					if (inputNum >= 100) {
						subtractNumBtn.setEnabled(true);
					} else if (inputNum < 99) {
						subtractNumBtn.setEnabled(false);
					}
					// maxAmount is rounded down to whole hundreds, so with maxAmount 1250 the cap
					// is 1200: an input of 1100 keeps the add button on and 1200 turns it off.
					if ((int) (maxAmount / 100L) * 100 > inputNum) {
						setModifyNumBtnEnable(true);
					} else {
						setModifyNumBtnEnable(false);
					}
				} catch (Exception e) {
					BrideliaLogUtil.e("errorInput", e.getMessage().toString());
					subtractNumBtn.setEnabled(false);
				}
			} else {
				subtractNumBtn.setEnabled(false);
			}
			// Keeps the cursor at the end after programmatic setText calls from the step buttons.
			edittextEnd(inputNumEt);
		}
	};

	public BrideliaBaseDealBuyingSellingFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView uses the bound fields, so it has to run after the layout has been inflated
		// here.
		view = getInjectedView(inflater, R.layout.fragment_deal_buying_selling_dlib);
		initView();
		fiveDateView.setCallBack(this);
		fiveDateView.onCreat();
		return view;
	}

	private void initView() {

		delegate = new BrideliaDealDelegate();
		mHttpSocketDelegate = HttpSocketDelegate.getIstance();
		initInputEditTextComment();
		initClickComment();
		initFont();
	}

	public void initTuison(Context context) {
		// Only opens the private preferences file; nothing shown here reads or writes it.
		codeTablePreferences = context.getSharedPreferences("KeyCodeTableStampData", Context.MODE_PRIVATE);
	}

	public void codeTableInit(Context mContext) {
		// Uses the application context so the code-table delegate does not hold on to this
		// fragment's context.
		codeTableSocketDelegate = CodeTableUtils.getCodeTableSocketDelegate(mContext.getApplicationContext());
	}

	private void initFont() {
		Typeface typeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;
		inputSharesNameEt.setTypeface(typeface);
		inputMoneyEt.setTypeface(typeface);
		dealSwithShijiaTV.setTypeface(typeface);
		downPriceTV.setTypeface(typeface);
		upPriceTV.setTypeface(typeface);
		inputNumEt.setTypeface(typeface);
	}

	/**
	 * Stops pushes and cancels pending requests so no quote or query callback updates the views
	 * while the fragment is paused.
	 */
	@Override
	public void onPause() {

		super.onPause();
		AutoPushManager.unRegisterAutoPush(this);
		delegate.cancelAllRequest();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	/**
	 * 点击 的监听事件<关联输入框>
	 */
	private void initInputEditTextComment() {
		// Touching the background pulls focus off the edit texts, which fires the price field's
		// focus-loss formatting, and hides the keyboard; returning false lets the touch continue
		// to other handlers.
		allViewRl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				allViewRl.setFocusable(true);
				allViewRl.setFocusableInTouchMode(true);
				allViewRl.requestFocus();
				hideIMM();
				return false;

			}
		});
		// 成交价输入监听
		inputMoneyEt.addTextChangedListener(changePriceTextWatcher);
		// A tap on the price field marks it as user-edited so quotes no longer overwrite it.
		inputMoneyEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isModifySymbolNewPrice = true;

			}
		});

		inputMoneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus loss an empty price becomes "0", and a value starting with "0" (such as
				// "0.5") is reformatted, with floatToFixed for stocks and bigDecimal2Fixed3
				// otherwise; other values are left as typed.
				if (!hasFocus) {
					if (inputMoneyEt != null) {
						String content = inputMoneyEt.getText().toString().trim();
						if ("".equals(content)) {
							inputMoneyEt.setText("0");
						} else {
							if (content.startsWith("0", 0)) {
								if(BrideliaDealUtils.isGupiao(mStockType)){
									content =  BrideliaDisplayUtil.floatToFixed(Float.valueOf(content));
								}else {
									content = BrideliaDisplayUtil.bigDecimal2Fixed3(content);
								}
								inputMoneyEt.setText(content);
							}
						}
					}
				}

			}
		});

		// Width is read on each focus change so the dropdown always matches the field's laid-out
		// width.
		inputSharesNameEt.setThreshold(1);/*
											 * 默认下拉列表弹出的阈值是2，这里改为输入1个字符即弹出
											 */
		inputSharesNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int w = inputSharesNameEt.getWidth();
				inputSharesNameEt.setDropDownWidth(w);
			}
		});

		inputNumEt.addTextChangedListener(inputTextWatcher);

		// Starts empty; getSwitchList fills it once a symbol's exchange type is known.
		mList = new ArrayList<String>();

	}

	/**
	 * 交易数量 的按钮监听<关联按钮>
	 */
	private void initClickComment() {
		// Quantity buttons start disabled; setMaxAmount and inputTextWatcher turn them on later.
		addNumBtn.setEnabled(false);
		addNumBtn.setEnabled(false);
		subtractNumBtn.setEnabled(false);
	}

	/**
	 * Steps the quantity up by 100, or by 1000 when the first six characters of the symbol text
	 * start with 131 or 204. Empty or "0" text jumps straight to one step, for example "300" with
	 * a 204 code becomes 1300; the setText then runs inputTextWatcher to update both quantity
	 * buttons.
	 */
	@OnClick(R2.id.deal_addmoney_tv)
	public void addNumClick(View v) {
		String inputNumStrs = inputNumEt.getText().toString().trim();
		int step = 100;
		if (inputSharesNameEt != null && inputSharesNameEt.getText().length() >= 6) {
			String symbol=inputSharesNameEt.getText().subSequence(0, 6).toString();
			if(StringUtil.isNotEmpty(symbol)){
					if(symbol.startsWith("131") || symbol.startsWith("204")){
						step=1000;
					}else{
						step=100;
					}
			}
		}
		if ("0".equals(inputNumStrs) || StringUtil.isEmpty(inputNumStrs)) {
			inputNumInt = step;
		} else {
			inputNumInt = Integer.valueOf(inputNumStrs);
			inputNumInt = inputNumInt +step;
		}
		isModifyBuyOrSellNum = true;
		inputNumEt.setText("" + inputNumInt); 
	}

	/**
	 * Steps down by the same 100 or 1000 and clamps at zero, so 500 with a step of 1000 gives 0.
	 * It relies on inputTextWatcher having disabled this button while the field is empty.
	 */
	@OnClick(R2.id.deal_subtractmoney_tv)
	public void subtractNumClick(View v) {
		String inputNumStrs = inputNumEt.getText().toString().trim();
		int step = 100;
		if (inputSharesNameEt != null && inputSharesNameEt.getText().length() >= 6) {
			String symbol=inputSharesNameEt.getText().subSequence(0, 6).toString();
			if(StringUtil.isNotEmpty(symbol)){
					if(symbol.startsWith("131") || symbol.startsWith("204")){
						step=1000;
					}else{
						step=100;
					}
			}
		}
		Integer inputNumInt = Integer.valueOf(inputNumStrs);
		inputNumInt = Math.max(inputNumInt -step, 0);
		isModifyBuyOrSellNum = true;
		inputNumEt.setText("" + inputNumInt);
	}

	/**
	 * Raises the price by 0.01 for stocks or 0.001 otherwise, and only while it is strictly below
	 * highPrice; for example 10.00 with a limit of 11.00 becomes 10.01, and at 11.00 nothing
	 * changes.
	 */
	@OnClick(R2.id.deal_addmoney_up_tv)
	public void addPayClick(View v) {

		if (StringUtil.isEmpty(highPrice) || inputMoneyEt == null) {
			return;
		}
		String inputMoneyStr = inputMoneyEt.getText().toString().trim();
		BigDecimal inputMoney;
		if ("".equals(inputMoneyStr)) {
			inputMoney = new BigDecimal(0);
		} else {
			inputMoney = new BigDecimal(inputMoneyStr);
		}
		BigDecimal high = new BigDecimal(highPrice);
		if (BrideliaDisplayUtil.bigDecimalCompareTo(inputMoney, high) == -1 ) {
			isModifySymbolNewPrice = true;
			if (BrideliaDealUtils.isGupiao(mStockType)) {

				String inputMoneyGuPiao = BrideliaDisplayUtil.bigDecimal2Fixed2(inputMoney.add(new BigDecimal(twoNum)).toString());
				inputMoneyEt.setText(inputMoneyGuPiao);
			} else {
				String inputMoneyJiJin = BrideliaDisplayUtil.bigDecimal2Fixed3(inputMoney.add(new BigDecimal(threeNum)).toString());
				inputMoneyEt.setText(inputMoneyJiJin);
			}
		}
		edittextEnd(inputMoneyEt);
	}

	@OnClick(R2.id.deal_subtractmoney_down_tv)
	public void subtractPayClick(View v) {

		if (StringUtil.isEmpty(lowPrice) || inputMoneyEt == null) {
			return;
		}
		String inputMoneyStr = inputMoneyEt.getText().toString().trim();
		BigDecimal inputMoney;
		if ("".equals(inputMoneyStr)) {
			inputMoney = new BigDecimal(0);
			// With an empty price there is nothing to lower, so the price decrement button is
			// turned off.
			subtractBtn.setEnabled(false);
		} else {
			inputMoney = new BigDecimal(inputMoneyStr);
		}
		BigDecimal low = new BigDecimal(lowPrice);
		// Marked as user-edited even when the price is already at lowPrice and does not change.
		isModifySymbolNewPrice = true;
		// Lowers the price only while it is strictly above lowPrice, by 0.01 for stocks and 0.001
		// otherwise.
		if (BrideliaDisplayUtil.bigDecimalCompareTo(inputMoney, low) == 1 ) {
			if (BrideliaDealUtils.isGupiao(mStockType)) {
				String inputMoneyGuPiao = BrideliaDisplayUtil.bigDecimal2Fixed2(inputMoney.subtract(new BigDecimal(twoNum)).toString());
				inputMoneyEt.setText(inputMoneyGuPiao);
			} else {
				String inputMoneyJiJin = BrideliaDisplayUtil.bigDecimal2Fixed3(inputMoney.subtract(new BigDecimal(threeNum)).toString());
				inputMoneyEt.setText(inputMoneyJiJin);
			}
		}
		edittextEnd(inputMoneyEt);
	}

	/**
	 * Only the quantity add button is tied to this; the decrement button is managed separately by
	 * the text watcher and setsubtractNumBtn.
	 */
	protected void setModifyNumBtnEnable(boolean enable) {
		addNumBtn.setEnabled(enable);
	}

	// 五档
	public void showFiveStepTV(
			String symbol, String stockType, String name, float newPrice, float[] buyPrice,
						 float[] sellPrice, float[] buyVolume, float[] sellVolume,
						 float lastClose) {
	 // Writes the latest price only while the user has not set one, with two decimals for stocks
	 // outside the 131 and 204 prefixes and three for everything else.
	 if (!isModifySymbolNewPrice && inputMoneyEt != null) {
						/*股票且非国债逆回购时保留两位小数，否则三位
						 * */
			if (BrideliaDealUtils.isGupiao(stockType) && (!symbol.startsWith("131") && !symbol.startsWith("204"))) {
				inputMoneyEt.setText(BrideliaDisplayUtil.bigDecimal2Fixed2(newPrice + ""));
			} else {
				inputMoneyEt.setText(BrideliaDisplayUtil.bigDecimal2Fixed3(newPrice + ""));
			}
		}
		// Mode 0 is passed for stocks and 1 for other types; mName is only updated when the
		// five-level view exists.
		if (fiveDateView != null) {
			if (BrideliaDealUtils.isGupiao(stockType)) {
				fiveDateView.refresh(0, lastClose, buyPrice, sellPrice, buyVolume,
						sellVolume);
			} else {
				fiveDateView.refresh(1, lastClose, buyPrice, sellPrice, buyVolume,
						sellVolume);
			}
			mName = name;
		}
	}

	public void setPopwindowList(List<String> list) {
		// Replaces the reference, so later getSwitchList calls fill the caller's list.
		mList = list;
	}

	/**
	 * Any non-negative maximum, zero included, turns the add button on; the next quantity edit
	 * then re-checks it against the rounded cap.
	 */
	public void setMaxAmount(long maxAmount) {
		this.maxAmount = maxAmount;
		if (this.maxAmount >= 0) {
			setModifyNumBtnEnable(true);
		}
	}
	
	/**
	 * Both values are parsed as doubles; for example "500" against "500" disables the add button,
	 * and an empty value on either side disables it as well.
	 */
	public void setAddNumBut(String value1 , String value2){  // value1 当前数量  value2 最大数量
		if(!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)){
			double inputNum = Double.valueOf(value1) ;
			double maxNum = Double.valueOf(value2) ;
		if(inputNum >= maxNum){
			setModifyNumBtnEnable(false);
	 }else { 
		 setModifyNumBtnEnable(true);
	 }	
		}else {
			setModifyNumBtnEnable(false);
		}	
	}
	
	/**
	 * The decrement button is enabled only while the current value is strictly above the
	 * comparison value, and disabled when either value is empty.
	 */
	public void setsubtractNumBtn(String value1 , String value2){  // value1 当前数量  value2 比较数量
		if(!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)){
		double inputNum = Double.valueOf(value1) ;
		double maxNum = Double.valueOf(value2) ;
		if(inputNum <= maxNum){
			subtractNumBtn.setEnabled(false);
	}else { 
		subtractNumBtn.setEnabled(true);
	}
	}else {
		subtractNumBtn.setEnabled(false);
	}	
	}
	
	
	/**
	 * addBtn is disabled once the price reaches or passes the limit-up value, as with 11.00
	 * against 11.00.
	 */
	public void setAddMoneyBut(Double value1 , Double value2){  // value1 当前价格  value2 涨停价
		double inputNum = value1 ;
		double highNum = value2 ;
	   if(inputNum >= highNum){
			addBtn.setEnabled(false);
	   }else {
	  	 addBtn.setEnabled(true);
	   }
	}
	
	/**
	 * subtractBtn is disabled once the price is at or below the limit-down value.
	 */
	public void setsubtractMoneyBtn(Double value1 , Double value2){  // value1 当前价格  value2 跌停价
		double inputNum = value1 ;
		double lowNum = value2 ;
		if(inputNum <= lowNum){
			subtractBtn.setEnabled(false);
	}else { 
		subtractBtn.setEnabled(true);
	}
	}

	@Override
	protected void onRelease() {
		super.onRelease();

		// Stops the five-level view first, then detaches rootView from its parent and drops the
		// push registration before clearing view.
		fiveDateView.onDestory();

		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		AutoPushManager.unRegisterAutoPush(this);
		view = null;
	}

	// 判断价格是否改变
	public boolean isChange(String firstChangMoney, String lastChangeMoney) {
		// Returns true when the two values differ, or when the last value is "0"; for example
		// ("1.00", "1.00") is false while ("0", "0") is true.
		if (!firstChangMoney.equals(lastChangeMoney)) {
			return true;
		} else if ("0".equals(lastChangeMoney)) {
			return true;
		}
		return false;
	}

	/**
	 * 根据证券代码和证券名称得到订阅用的证券代码
	 * 
	 * @param code
	 *            证券代码
	 * @param name
	 *            证券名称
	 */
	public String getAllSymbolStr(String code, String name) {
		// Subscription and report requests use this prefixed form, never the bare code.
		return StockUtil.getSymbolPrefix(code, name);
	}

	/**
	 * 购买方式，获取相应的值
	 */
	public String makeSureBuyType2Num(String s, String dealShiJiaSwitch) {
		// A limit-order label in s wins; otherwise the trimmed second argument is mapped to its
		// code letter, which drops the trailing space that getSwitchList puts on two labels.
		// Anything unmatched gives "".
		String code = dealShiJiaSwitch.trim();
		String buyType = "";
		if("限价委托".equals(s)){
			buyType = "0";
		}else if ("最优五档即成剩撤".equals(code)) {
			buyType = "U";
		} else if ("最优五档即成剩转限".equals(code)) {
			buyType = "R";
		} else if ("对手方最优价格".equals(code)) {
			buyType = "Q";
		} else if ("本方最优价格".equals(code)) {
			buyType = "S";
		} else if ("即时成交剩撤".equals(code)) {
			buyType = "T";
		} else if ("最优五档即成剩撤".equals(code)) {
			buyType = "U";
		} else if ("全额成交或撤单".equals(code)) {
			buyType = "V";
		} 
			return buyType;
	}

	/**
	 * 购买方式转换为对应的文字
	 * 
	 * @param s
	 * @return
	 */
	public String getSwitchNum2String(String s) {
		// Inverse of the label-to-code mapping; an unknown code gives "".
		String buyType = "";

		if ("0".equals(s)) {
			buyType = "限价委托";
		} else if ("U".equals(s)) {
			buyType = "最优五档即成剩撤";
		} else if ("R".equals(s)) {
			buyType = "最优五档即成剩转限";
		} else if ("Q".equals(s)) {
			buyType = "对手方最优价格";
		} else if ("S".equals(s)) {
			buyType = "本方最优价格";
		} else if ("T".equals(s)) {
			buyType = "即时成交剩撤";
		} else if ("U".equals(s)) {
			buyType = "最优五档即成剩撤";
		} else if ("V".equals(s)) {
			buyType = "全额成交或撤单";
		}
		return buyType;
	}

	/**
	 * 卖出的购买方式
	 */
	public String makeSureSellingTypes(String dealSwitchStr2) {
	
		// Unmatched labels give "", including the two getSwitchList labels that end in a space
		// when they arrive untrimmed.
		String buyType = "";
		// The caller passes the trimmed label, so the labels are matched without spaces.
		if ("限价委托".equals(dealSwitchStr2)) {
			buyType = "0";
		} else if ("最优五档即成剩撤".equals(dealSwitchStr2)) {
			buyType = "U";
		} else if ("最优五档即成剩转限".equals(dealSwitchStr2)) {
			buyType = "R";
		} else if ("对手方最优价格".equals(dealSwitchStr2)) {
			buyType = "Q";
		} else if ("本方最优价格".equals(dealSwitchStr2)) {
			buyType = "S";
		} else if ("即时成交剩撤".equals(dealSwitchStr2)) {
			buyType = "T";
		} else if ("最优五档即成剩撤".equals(dealSwitchStr2)) {
			buyType = "U";
		} else if ("全额成交或撤单".equals(dealSwitchStr2)) {
			buyType = "V";
		}
		return buyType;
	}

	public List<String> getSwitchList(String mExchange, List<String> mList) {

		// A null argument gets a fresh list, but only the return value holds it, so callers that
		// ignore the result see no change.
		if (mList == null) {
			mList = new ArrayList<String>();
		}
		// Exchange "1" gets three choices and "2" gets six; any other value leaves the list
		// untouched rather than cleared.
		if ("1".equals(mExchange)) {
			mList.clear();
			mList.add("限价委托");
			mList.add("最优五档即成剩撤");
			mList.add("最优五档即成剩转限");
		}
		if ("2".equals(mExchange)) {
			mList.clear();
			mList.add("限价委托");
			mList.add("对手方最优价格");
			mList.add("本方最优价格");
			mList.add("即时成交剩撤 ");
			mList.add("全额成交或撤单 ");
			mList.add("最优五档即成剩撤");
		}
		return mList;
	}

	public List<String> getWarehouseList(List<String> mList) {
		// Always clears and refills with the four position fractions, whatever the list held
		// before.
		if (mList == null) {
			mList = new ArrayList<String>();
		}
		mList.clear();
		mList.add("全仓");
		mList.add("半仓");
		mList.add("1/3仓");
		mList.add("1/4仓");
		return mList;
	}

	/**
	 * 输入框的末端
	 */
	public void edittextEnd(EditText editText) {
		// Text from an EditText is normally an Editable and therefore Spannable, so the cursor is
		// moved to the end.
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * 股票
	 * @param price
	 * @param tv
	 */
	private void setGupiaoFiveStep(float price, TextView tv) {
		// A price that formats to "0.00" has no quote and is shown as "--".
		if ("0.00".equals(BrideliaDisplayUtil.floatToFixed(price))) {
			tv.setText("--");
		} else {
			tv.setText(BrideliaDisplayUtil.floatToFixed(price));
		}
	}

	private void setGupiaoFiveStep(float price, TextView tv, float newPrice) {
		// A zero price in any of the three formats shows "--" in the normal color; otherwise the
		// color compares price with newPrice, red above, green below and normal when equal.
		if ("0.0".equals(BrideliaDisplayUtil.floatToFixed(price)) || "0.00".equals(BrideliaDisplayUtil.floatToFixed(price))
				|| "0.000".equals(BrideliaDisplayUtil.floatToFixed(price))) {
			tv.setText("--");
			tv.setTextColor(colorNormal);
		} else {
			if (price - newPrice > 0) {
				tv.setTextColor(colorRise);
			} else if (price - newPrice == 0) {
				tv.setTextColor(colorNormal);
			} else {
				tv.setTextColor(colorFall);
			}
			tv.setText(BrideliaDisplayUtil.floatToFixed(price));

		}
	}

	/**
	 * 基金
	 * @param price
	 * @param tv
	 */
	private static void setJijinFiveStep(float price, TextView tv, float newPrice) {
		// Zero is detected through floatToFixed, while a real price is shown with three decimals
		// and colored against newPrice like the stock version.
		if ("0.000".equals(BrideliaDisplayUtil.floatToFixed(price))) {
			tv.setText("--");
		} else {
			if (price - newPrice > 0) {
				tv.setTextColor(colorRise);
			} else if (price - newPrice == 0) {
				tv.setTextColor(colorNormal);
			} else {
				tv.setTextColor(colorFall);
			}

			tv.setText(BrideliaDisplayUtil.bigDecimal2Fixed3(price + ""));
		}
	}

	/**
	 * 根据买卖显示  确认按钮的颜色
	 * @param buysell   买入 or 卖出
	 * @param color   
	 */
	@SuppressLint("NewApi")
	public void initSellStyle(String buysell ,int color){
		// The confirm, price and quantity buttons, along with the input underlines, all take the
		// given color resource.
		dealBuySellOkBTN.setText(buysell);
		dealBuySellOkBTN.setTextColor(getBaseActivity().getResources().getColor(
				R.color.item_bg_dlib));//买  卖  按钮字体
		dealBuySellOkBTN.setBackgroundColor(getBaseActivity().getResources().getColor(color));
		addBtn.setBackgroundColor(getBaseActivity().getResources().getColor(color)); // 成交价加号
		subtractBtn.setBackgroundColor(getBaseActivity().getResources().getColor(color)); //成交价减号
		// Only the text "买入" changes the quantity caption and uses the buy drawable; any other
		// text gets the sell drawable and keeps the caption as it was.
		if("买入".equals(buysell)){       
			canBuySellWordTV.setText("可买");
			dealSwithShijiaTV.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_deal_buy_textview_down_dlib)); // 报价方式下拉按钮
		}else{
			dealSwithShijiaTV.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_deal_sell_textview_down_dlib)); // 报价方式下拉按钮
		}
		subtractNumBtn.setBackgroundColor(getBaseActivity().getResources().getColor(color)); // 交易数量减号
		addNumBtn.setBackgroundColor(getBaseActivity().getResources().getColor(color)); // 交易数量加号
		dealInputNumView.setBackgroundColor(getBaseActivity().getResources().getColor(color));
		dealInputNumViewUp.setBackgroundColor(getBaseActivity().getResources().getColor(color));
		// Each restyle hides the market-price detail and resets the order type to limit.
		dealSwithShijiaTV.setVisibility(View.GONE);
		buySwitchTV.setText("限价委托");  //下拉框切换
	}
	
	/**
	 * Uses the focused view's window token when something has focus, otherwise the fragment's root
	 * view; with neither available the keyboard is left as it is.
	 */
	protected void hideIMM() {
		InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getBaseActivity().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getBaseActivity().getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {

			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	/**
	 * 跌停价点击监听
	 */
	protected View.OnClickListener downPriceTVClickListener = new View.OnClickListener() {
		// Copies the shown limit-down text into the price and marks it user-edited; while the
		// label still shows "--", the price watcher fails to parse it and logs the error.
		@Override
		public void onClick(View v) {
			String downPrice = downPriceTV.getText().toString();
			isModifySymbolNewPrice = true;
			inputMoneyEt.setText(downPrice);
		}
	};

	/**
	 * 涨停价点击监听
	 */
	protected View.OnClickListener upPriceClickListener = new View.OnClickListener() {
		// Same for the limit-up label.
		@Override
		public void onClick(View v) {
			String upPrice = upPriceTV.getText().toString();
			isModifySymbolNewPrice = true;
			inputMoneyEt.setText(upPrice);
		}
	};

	/**
	 * 价格组件监听
	 */
	protected TextWatcher changePriceTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		// count is how many existing characters are about to be replaced, so deleting or
		// overwriting a single character marks the price as user-edited. Typing at the end
		// replaces nothing (count 0) and relies on the click listener instead.
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (count == 1) {
				isModifySymbolNewPrice = true;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text disables the price decrement and still runs the max-quantity hook; "0.00"
			// or any value equal to zero skips the button update. Text that is not a number, such
			// as "." or "--", makes BigDecimal throw, and the catch only logs it.
			firstChangeMoney = s.toString();
			try {
				if ("".equals(firstChangeMoney)) {
					subtractBtn.setEnabled(false);
					inputMoneyChagedGetMaxNum();
				} else if (!"0.00".equals(inputMoneyEt.getText().toString()) && !"0.00".equals(s.toString())
						&& new BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) != 0) {
					moneyChageToMoneyBtn(s);
					inputMoneyChagedGetMaxNum();
				}
			} catch (Exception e) {
				BrideliaLogUtil.e("价格输入", e.getMessage());
			}
		}
	};

	/**
	 * True when the first six characters of the symbol text start with 131 or 204; on a
	 * six-character string the inner substring is the whole string.
	 */
	protected boolean isReverseRepo(){
		boolean repo=false;
		String inputString=inputSharesNameEt.getText().toString();
		if(!TextUtils.isEmpty(inputString)&&inputString.length()>=6){
			String sellSymbol=inputString.subSequence(0, 6).toString();
			if(sellSymbol.substring(sellSymbol.length()-6).startsWith("131")||sellSymbol.substring(sellSymbol.length()-6).startsWith("204")){
				repo = true;
			}
		}
		return repo;
	}
	/**
	 * Called when a five-level row is clicked; the clicked price becomes the order price and is
	 * protected from quote overwrites.
	 */
	@Override
	public void onCall(String str) {
		isModifySymbolNewPrice = true;
		inputMoneyEt.setText(str);
	}

	protected void setDefaultListData() {
		// Only resets the order types while no symbol has been entered.
		if (TextUtils.isEmpty(this.inputSharesNameEt.getText().toString().trim())) {
			if (this.mList == null) {
				this.mList = new ArrayList<String>();
			}
			this.mList.clear();
			this.mList.add("限价委托");
			this.mList.add("市价委托");
		}
	}

	protected void setHeihDownPriceTV(String stockType, String hign, String down) {
		// Stocks use floatToFixed for the limit labels and other types use three decimals; both
		// strings must parse as numbers.
		if(BrideliaDealUtils.isGupiao(stockType)){
			BrideliaDisplayUtil.bigDecimal2Fixed2(hign);
			upPriceTV.setText(BrideliaDisplayUtil.floatToFixed(Float.valueOf(hign)));
			downPriceTV.setText(BrideliaDisplayUtil.floatToFixed(Float.valueOf(down)));
		}else{
			upPriceTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed3(hign));
			downPriceTV.setText(BrideliaDisplayUtil.bigDecimal2Fixed3(down));
		}

	}

	protected void setMessage(int what, Object obj) {

		// Quotes reach the views only through handler, which calls showFiveStepTV from
		// handleMessage.
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	public void getFiveData(String stockCode) {
		// Queries only while shown and only when the symbol text is longer than six characters,
		// meaning a code plus a name; a bare "600000" sends nothing.
		if (isFragmentShow) {
			int sharesInputLinght = 0;
			if (inputSharesNameEt != null) {
				sharesInputLinght = inputSharesNameEt.getText().toString().length();
			}
			if (sharesInputLinght > 6 && StringUtil.isNotEmpty(stockCode)) {
				delegate.getstockCodeQry(stockCode, getFiveDataCallback);
				showLoading();
			}
		}
	}

	/**
	 * 根据证券代码+证券名称结果，查询该证券代码的信息
	 */
	IBrideliaOnResultListener getFiveDataCallback = new IBrideliaOnResultListener() {

		@Override
		public void onSuccess(Object rawResponse, Object resultBody, Object extra) {
			// The loading indicator is hidden before the response is checked, so it goes away even
			// when the HTTP status is not successful, in which case nothing else happens.
			hideLoading();
			Response response = (Response) rawResponse;

			if (response.isSuccessful()) {
				BrideliaStockCodeQryVO brideliaStockCodeQryVO = (BrideliaStockCodeQryVO) resultBody;
				if ("0".equals(brideliaStockCodeQryVO.message.code)) {
					// Only the first result is used. The limits must be stored before
					// setHeihDownPriceTV runs, and the report request then leads on to the push
					// subscription.
					if ("0".equals(brideliaStockCodeQryVO.message.code) && brideliaStockCodeQryVO.results.size() > 0) {
						mExchangeType = brideliaStockCodeQryVO.results.get(0).exchangeType;
						mStockType = brideliaStockCodeQryVO.results.get(0).stockType;
						String symbol = brideliaStockCodeQryVO.results.get(0).stockCode;
						highPrice = brideliaStockCodeQryVO.results.get(0).upPrice.toString();
						lowPrice = brideliaStockCodeQryVO.results.get(0).downPrice.toString();
						getSwitchList(mExchangeType, mList);
						buySwitchTV.setText("限价委托");
						mHttpSocketDelegate.getReportData(getAllSymbolStr(symbol, brideliaStockCodeQryVO.results.get(0).stockName), getReportISocketResponseHandler);
						// 获取最大买入股数
						callBuyOrSellNum();
						setHeihDownPriceTV(mStockType,highPrice,lowPrice);
					}
				} else {
					String msg = brideliaStockCodeQryVO.message.message;
					// Shows the text inside the second bracket pair: in "[E1][bad code]" the
					// second '[' is at index 4 and the second ']' at 13, so "bad code" is shown.
					// With only one pair, leftNum ends at 0 and the whole message is shown.
					if (msg.indexOf("[") != -1 && msg.indexOf("]") != -1) {
						int leftNum = msg.indexOf("[") + 1;
						int rightNum = msg.indexOf("]");
						leftNum = msg.indexOf("[", leftNum) + 1;// indexOf(要查询的,从哪里开始查询)
						rightNum = msg.indexOf("]", rightNum + 1);
						String tempMsg = (leftNum > 0 && rightNum >= leftNum) ? msg.substring(leftNum, rightNum) : msg;
						showToast(tempMsg);
					} else {
						showToast(msg);
					}
				}
			}
		}

		@Override
		public void onFailure(Object failedRequest, Object failedExtra) {
			// Any failed query only clears the loading indicator and shows the generic fault
			// toast; the screen keeps its placeholder values.
			hideLoading();
			showToastFault();
		}

		@Override
		public void onCompleted() {
		}
	};

	private ISocketResponseHandler<ReportVO> getReportISocketResponseHandler = new ISocketResponseHandler<ReportVO>() {

		@Override
		public ReportVO parseData(DdePacket packet, Map<String, String> requestParams) {
			// Each socket packet becomes a ReportVO, which resultHandler then receives.
			ReportVO reportVO = new ReportVO(packet);
			return reportVO;
		}

		@Override
		public void faultHandler(final ReportVO response, Map<String, String> requestParams) {
			BrideliaLogUtil.i("LOG", "买入主动获取五档失败-");
		}

		@Override
		public void resultHandler(final ReportVO response, Map<String, String> requestParams) {
			// The report goes through handler (what 0) rather than touching views directly, and
			// its symbol is then subscribed for live pushes.
			if (response != null) {
				SYMBOL =response.symbol;
				setMessage(0, response);
				subscribeSymoblHandler(response.symbol, response.name);
			}
		}
	};

	protected void cancelSubscribeSymbol(String symbol, String stockName) {
		// Does nothing once the fragment has no activity.
		if (this.mActivity != null) {
			SubscribeUtils.getSubscribeDelegate().cancelSubscribeData(getAllSymbolStr(symbol, stockName));
		}
	}

	private void subscribeSymoblHandler(String symbol, String stockName) {
		if (this.mActivity == null) {
			return;
		}
		// Replaces the subscription list with this single symbol before asking AutoPushManager to
		// reorder, so getCodeInfos reports only the current symbol.
		mSubscribeSymbolList.clear();
		mSubscribeSymbolList.add(getAllSymbolStr(symbol, stockName));
		AutoPushManager.requestReOrder(this);
	}

	public void updateChiCangHandler() {
		if (lowerListView != null){
			lowerListView.getHoldListViewData(22);
		}
	}

	/**
	 * Called when a holding row is picked. It goes through the same steps as requestSymbol, then
	 * resets the max label and the order type to limit.
	 */
	@Override
	public void onItemClickListener(String stockName, String stockCode, int type) {
		// 切换 刷新界面
		dealCanBuyMaxTV.setText("0股");// 最大可买股数
		setInputSymbol(stockCode, stockName);
		setLoadingData();
		getFiveData(stockCode);

		mStockCodeAndName = stockCode + "  " + stockName;
		buySwitchTV.setText("限价委托");
		dealSwithShijiaTV.setVisibility(View.GONE);
	}

	/**
	 * 输入证券名称搜索，点击选择的证券代码和名称赋值给 inputSharesNameEt
	 */
	protected void setInputSymbol(String stockCode, String stockName) {
		// Code first, then two spaces, so the first six characters hold the code that
		// isReverseRepo and the quantity steps read.
		inputSharesNameEt.setText(stockCode + "  " + stockName);
		currentStockCode = stockCode;
		currentStockName = stockName;
		// The quantity switch icon is hidden for 131 and 204 codes.
		if(isReverseRepo()){
			buySwitchNumIV.setVisibility(View.GONE);
		}else{
			buySwitchNumIV.setVisibility(View.VISIBLE);
		}
	}

	public void setLoadingData() {
		// Clearing both flags lets the next quote fill the price; the "0.00" written here is
		// skipped by the price watcher's zero check.
		isModifySymbolNewPrice = false;
		isModifyBuyOrSellNum = false;
		if (fiveDateView != null) {
			fiveDateView.setLoadingData();
		}
		// Emptying the subscription list means getCodeInfos returns nothing until a new report
		// arrives and subscribes again.
		mSubscribeSymbolList.clear();
		if (inputMoneyEt != null) {
			inputMoneyEt.setText("0.00");
		}
		if (inputNumEt != null) {
			inputNumEt.setText("");
		}
		if (downPriceTV != null) {
			downPriceTV.setText("--");
		}
		if (upPriceTV != null) {
			upPriceTV.setText("--");
		}
		if (dealCanBuyMaxTV != null) {
			dealCanBuyMaxTV.setText("0股"); // 最大可买股数
		}
		enableBuyAmounts = 0;
	}

	public void clearInputPanelHandler() {
		// Resets the panel the same way as a new symbol and also empties the symbol box.
		setLoadingData();
		if (inputSharesNameEt != null) {
			inputSharesNameEt.setText("");
		}
	}

	public void remindLastInputSymnol(String trim) {
		// Only texts of 11 to 14 characters are kept, such as a six-digit code, two spaces and a
		// short name.
		if (StringUtil.isNotEmpty(trim) && trim.length() > 10 && trim.length() < 15) {
			lastinputSharesName = trim;
		}
	}

	/**
	 * Hook run after every accepted price change; empty here and filled in by subclasses.
	 */
	protected void inputMoneyChagedGetMaxNum() {

	}

	// 根据成交价更新价格加减按钮状态
	private void moneyChageToMoneyBtn(Editable s) {
		// With a trailing dot, as in "10.", the add check uses "10" and the decrement check uses
		// the full text; a lone "." is ignored. Before the limits are loaded, Double.valueOf on
		// null highPrice throws and the price watcher's catch absorbs it.
		if (!".".equals(s.toString()) && s.toString().endsWith(".")) {
			String moneySub = s.toString().substring(0, s.length() - 1);
			setAddMoneyBut(Double.valueOf(BrideliaDisplayUtil.bigDecimal2Fixed3(moneySub)),
					Double.valueOf(highPrice));
			setsubtractMoneyBtn(Double.valueOf(BrideliaDisplayUtil.bigDecimal2Fixed3(s.toString())),
					Double.valueOf(lowPrice));
		} else if (!".".equals(s.toString()) && StringUtil.isNotEmpty(s.toString())) {
			setAddMoneyBut(Double.valueOf(BrideliaDisplayUtil.bigDecimal2Fixed3(s.toString())),
					Double.valueOf(highPrice));
			setsubtractMoneyBtn(
					Double.valueOf(BrideliaDisplayUtil.bigDecimal2Fixed3(s.toString())),
					Double.valueOf(lowPrice));
		}
	}

	/**
	 * 自选股点击选择买入卖出时的赋值判断
	 * 
	 */
	protected void setSelecDealSymbol() {
		// The parent must be a BrideliaDealFragmentNew. A symbol it passed in is used once and
		// then cleared, so later calls fall back to the typed text.
		BrideliaDealFragmentNew parent = (BrideliaDealFragmentNew) getParentFragment();
		String selectToDealBuySymbol = parent.stockCode ;
		String selectToDealBuySymbolName = parent.stockName ;
		if (!TextUtils.isEmpty(selectToDealBuySymbol) && !TextUtils.isEmpty(selectToDealBuySymbolName)) {
			remindLastInputSymnol(selectToDealBuySymbol + "  " + selectToDealBuySymbolName);
			
			mStockCodeAndName = selectToDealBuySymbol + "  " + selectToDealBuySymbolName;
			requestSymbol(selectToDealBuySymbol, selectToDealBuySymbolName);
			
			parent.stockCode = "";
			parent.stockName = "";
		} else {
			String temp = inputSharesNameEt.getText().toString().trim();
			if (StringUtil.isNotEmpty(temp)) {
				// The current code is reused when the box still contains it; otherwise the first
				// six typed characters are treated as the code.
				if (StringUtil.isNotEmpty(currentStockCode) && temp.indexOf(currentStockCode) != -1) {
					getFiveData(currentStockCode);
				} else {
					if (inputSharesNameEt != null) {
						String typeingCode = inputSharesNameEt.getText().toString().trim();
						if (typeingCode.length() > 5) {
							typeingCode = typeingCode.substring(0, 6);
						}
						getFiveData(typeingCode);
					}
				}
			}
		}
	}

	protected void requestSymbol(String selectToDealBuySymbol, String selectToDealBuySymbolName) {
		// setInputSymbol must come first, because getFiveData only queries when the box holds more
		// than six characters.
		setInputSymbol(selectToDealBuySymbol, selectToDealBuySymbolName);
		setLoadingData();
		getFiveData(selectToDealBuySymbol);
		edittextEnd(inputSharesNameEt);
	}
	
	/**
	 * Hook called after a successful query to fetch the buyable or sellable amount; empty here.
	 */
	protected void callBuyOrSellNum(){
		
	}
	
	@Override
	public void onShowOrHidden(boolean isShow) {
		// Hiding unregisters pushes; showing only sets the flag, and pushes resume after the next
		// report subscribes again.
		isFragmentShow =isShow;
		if(!isShow)
		AutoPushManager.unRegisterAutoPush(this);

	}
	
	@Override
	public void loaded() {
	}

	@Override
	public void ReceiveAuto(SubscribeVO subscribeVO) {
		// Pushes are dropped while hidden or without a symbol; a push for any symbol other than
		// currentStockCode cancels that subscription, and only a dwError of -1 is passed on to the
		// handler.
		if (!isFragmentShow) {
			return;
		}

		if (subscribeVO == null)
			return;

		int dwError = subscribeVO.dwError;
		if (StringUtil.isEmpty(subscribeVO.symbol)) {
			return;
		}
		if (!subscribeVO.symbol.equals(currentStockCode)) {
			cancelSubscribeSymbol(subscribeVO.symbol, currentStockName);
			return;
		}
		currentSubscribeSymbol = subscribeVO.symbol;
		if (dwError == -1) {
			setMessage(1, subscribeVO);
		}
	}

	/**
	 * Symbol of the last accepted push.
	 */
	protected String currentSubscribeSymbol = "";

	/**
	 * Live list handed to the push manager through getCodeInfos; subscribeSymoblHandler and
	 * setLoadingData change it in place.
	 */
	protected List<String> mSubscribeSymbolList = new ArrayList<String>();

	@Override
	public List<String> getCodeInfos() {
		return mSubscribeSymbolList;
	}
}
