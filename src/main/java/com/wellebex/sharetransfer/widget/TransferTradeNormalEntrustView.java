/*
 * Drives a share-transfer order form: a code/name search box, a shareholder-account spinner, price
 * and amount editors with step and fraction buttons, quote fields and a submit button. Typing or
 * picking a code sends a code query through the handler, and the id it returns is kept in
 * requestId. handleNetworkEvent applies only the reply with that id: it either fills a suggestion
 * dropdown or builds the Stock, after which onStockInfoLoaded filters accounts by exchange type,
 * sets price steps and notifies the listener. doClearData resets that state, using the clearing
 * flag so its text resets do not trigger price callbacks. Static helpers take the view as an
 * argument and reach its private members.
 */
package com.wellebex.sharetransfer.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.NumberUtil;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeAmountUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements HsEntrusViewAction, so a hosting trade screen reads the account, code, price and
 * amount through it and pushes prices, limits and quote data into it.
 */
public class TransferTradeNormalEntrustView extends FrameLayout implements HsEntrusViewAction {

	/**
	 * Composite widget holding the code input, the clear icon, the transfer-type and layer labels,
	 * and a container that initView hides for two activity ids.
	 */
	TransferCodeAndNameEditWidget codeNameWidget;
	private Spinner accountSpinner;
	EditText priceEdit;
	EditText amountEdit;
	TextView enableAmountView;
	TextView enableLabelView;
	TradeAutoCompleteTextView codeAndNameInput;
	ImageView clearView;
	private View priceRow;
	private LinearLayout priceLinear;

	/**
	 * stepper
	 */
	private TextView priceSubView;
	private TextView priceAddView;
	private TextView reduceAmountBtn;
	private TextView addAmountBtn;
	private TextView priceUpLabel;
	TextView priceUpView;
	private TextView priceLowLabel;
	TextView priceLowView;
	/**
	 * quoteinfo
	 */
	TextView newPriceView;
	TextView lastClosePriceView;
	TextView upDownPercentView;
	TextView referPriceView;
	TextView matchAmountView;
	TextView unmatchAmountView;

	String[] accountTypes;
	/** define percentage button */
	private TradeAmountUtils amountUtils;
	/** stock query result */
	MacsStockExQuery stockQuery;

	/**
	 * initView removes this watcher before adding it, so it is registered on priceEdit at most
	 * once.
	 */
	private TextViewWatcher priceWatcher = new TextViewWatcher(
			4, 100);
	private TextViewWatcher amountWatcher = new TextViewWatcher(
			10, 100);

	/**
	 * Set by markPriceEdited.
	 */
	boolean priceEdited = false;
	private Button submitButton;
	Stock stock;
	String exchangeType;
	private String codeType;
	/**
	 * Captured from the button on the first updateSubmitText call with the price row visible. The
	 * amount suffix is then rebuilt from it each time instead of being appended to the previous
	 * text.
	 */
	private String submitBaseText = "";
	/**
	 * True while doClearData runs and while onPriceTextChanged updates. onPriceTextChanged ignores
	 * text changes while it is set, so resets and nested updates do not re-enter it.
	 */
	boolean clearing;

	/**
	 * Optional. Every notification in this class checks it for null first.
	 */
	entrustStatusChanged statusListener;

	/**
	 * One-shot value. onStockInfoLoaded selects it and then nulls it, so later code loads fall
	 * back to the first account for the exchange type.
	 */
	private String passedAccount;

	/**
	 * event processing
	 */
	private HsHandler handler;

	/** query result id */
	int requestId = 0;
	/**
	 * Read only when initView builds the code watcher, so changing it later has no effect on the
	 * input.
	 */
	int codeMaxLength = 6;
	/**
	 * When true, the next matching reply is handled as a final pick: one row loads the stock,
	 * several rows open the dropdown, none shows a toast. When false, rows only feed suggestions.
	 */
	boolean codeSelected = false;
	boolean marketFlag = false;

	private View.OnClickListener priceClickListener = new PriceFillClickListener(
			this);

	private View.OnClickListener priceStepListener = new PriceStepClickListener(
			this);

	private View.OnClickListener amountStepListener = new VolumeStepClickListener(
			this);

	DialogInterface.OnClickListener dialogClickListener = new StockOptionDialogClickListener(this);
	AlertDialog searchDialog;

	public Button getSubmitBtn() {
		return submitButton;
	}

	/**
	 * Drops the dialog reference and always returns null.
	 */
	static AlertDialog clearSearchDialog(TransferTradeNormalEntrustView view) {
		view.searchDialog = null;
		return null;
	}

	/**
	 * Each call replaces requestId, so any earlier pending reply is ignored.
	 */
	static void queryCode(TransferTradeNormalEntrustView view, CharSequence sequence) {
		view.requestCodeQuery(sequence);
	}

	/**
	 * checkActivityAllowed may show a dialog and clear the code input before returning false.
	 */
	static boolean isCodeAllowed(TransferTradeNormalEntrustView view, String code) {
		return view.checkActivityAllowed(code);
	}

	/** price text changed: refresh submit text and step buttons, notify listener */
	static void onPriceTextChanged(TransferTradeNormalEntrustView view, CharSequence sequence) {
		if (!view.clearing && view.stock != null) {
			view.clearing = true;
			view.updateSubmitText();
			view.updatePriceButtons();
			if (view.statusListener != null) {
				view.statusListener.OnPriceChanged(String.valueOf(sequence));
			}
			view.clearing = false;
		}
	}

	/**
	 * Selection matches by substring; see selectAccount.
	 */
	static void selectStockAccount(TransferTradeNormalEntrustView view, String acc) {
		view.selectAccount(acc);
	}

	/**
	 * Always returns true.
	 */
	static boolean markCodeSelected(TransferTradeNormalEntrustView view) {
		view.codeSelected = true;
		return true;
	}

	/**
	 * Unlike doClearData, this leaves stock, price and amount as they are and does not hide the
	 * clear icon.
	 */
	static void clearCodeInput(TransferTradeNormalEntrustView view) {
		view.codeAndNameInput.setText("");
		view.codeAndNameInput.setRightText("");
		view.codeNameWidget.getmTransType().setText("");
		view.codeNameWidget.getmLayer().setText("");
	}

	static boolean markPriceEdited(TransferTradeNormalEntrustView view) {
		view.priceEdited = true;
		return true;
	}

	/**
	 * All three constructors create the handler and then call initView. initView casts the context
	 * to AbstractTradeActivity, so the view must be built with such an activity as its context,
	 * otherwise the cast throws.
	 */
	public TransferTradeNormalEntrustView(Context context) {
		super(context);
		handler = new NetworkEventHandler(this);
		initView(context);
	}

	public TransferTradeNormalEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new NetworkEventHandler(this);
		initView(context);
	}

	public TransferTradeNormalEntrustView(Context context, AttributeSet attrs,
										  int defStyle) {
		super(context, attrs, defStyle);
		handler = new NetworkEventHandler(this);
		initView(context);
	}

	private void initView(Context ctx) {
		// The layout must be inflated before any findViewById below, since every field is looked
		// up in it.
		inflate(ctx, R.layout.transfer_trade_normal_entrust_view, this);
		// 设置代码和名称输入框
		codeNameWidget = (TransferCodeAndNameEditWidget) findViewById(R.id.code_name_widget);
		codeNameWidget.getmCodeAndName().setTextSize(12);
		codeAndNameInput = codeNameWidget.getmCodeAndName();
		// Drop-down width is given in pixels.
		codeAndNameInput.setDropDownWidth(450);
		codeAndNameInput.setOnItemClickListener(new StockItemClickListener(this));
		// Watches the code input, with codeMaxLength as its limit, and forwards size and
		// dash-input events to the two listeners.
		TextViewWatcher temp = new TextViewWatcher(3,
				codeMaxLength);
		temp.setTextSizeListener(new CodeInputWatcher(this));
		temp.setTextCodeListener(new DashInputListener(this));
		codeAndNameInput.addTextChangedListener(temp);

		// 设置下拉框
		accountSpinner = (Spinner) findViewById(R.id.account_sp);
		accountSpinner.setOnItemSelectedListener(new StockAccountSpinnerListener(
				this));

		// 设置价格输入框
		priceEdit = (EditText) findViewById(R.id.price_et);
		priceRow = findViewById(R.id.priceRow);
		priceLinear = (LinearLayout) findViewById(R.id.linear_price);
		// 设置量输入框
		amountEdit = (EditText) findViewById(R.id.amount_et);
		enableAmountView = (TextView) findViewById(R.id.enable_tv);
		enableLabelView = (TextView) findViewById(R.id.enable_label);

		reduceAmountBtn = (TextView) findViewById(R.id.number_reduce_bt);
		addAmountBtn = (TextView) findViewById(R.id.number_add_bt);
		reduceAmountBtn.setOnClickListener(amountStepListener);
		addAmountBtn.setOnClickListener(amountStepListener);
		// Only this watcher is attached to amountEdit; priceWatcher and amountWatcher are never
		// added to it.
		TextViewWatcher limitWatcher = new TextViewWatcher(
				1, 20);
		limitWatcher.setTextSizeListener(new EntrustTextSizeListener(this));
		amountEdit.addTextChangedListener(limitWatcher);
		// 设置买入卖出限价
		priceUpLabel = (TextView) findViewById(R.id.price_up_label);
		priceUpView = (TextView) findViewById(R.id.price_up);
		priceUpLabel.setOnClickListener(priceClickListener);
		priceUpView.setOnClickListener(priceClickListener);
		priceLowLabel = (TextView) findViewById(R.id.price_low_label);
		priceLowView = (TextView) findViewById(R.id.price_low);
		priceLowLabel.setOnClickListener(priceClickListener);
		priceLowView.setOnClickListener(priceClickListener);
		clearView = codeNameWidget.getmClear();
		// The clear icon shares the price-fill listener with the price limit labels.
		clearView.setOnClickListener(priceClickListener);

		// 百分比按钮事件
		amountUtils = new TradeAmountUtils();
		amountUtils.addButton(this, R.id.trade_one_four_btn, 4);
		amountUtils.addButton(this, R.id.trade_one_third_btn, 3);
		amountUtils.addButton(this, R.id.trade_half_btn, 2);
		amountUtils.addButton(this, R.id.trade_all_btn, 1);
		amountUtils.setSourceTextView(enableAmountView);
		amountUtils.setTargetEditText(amountEdit);
		amountUtils.setDividedMod(1);

		// 价格调整按钮事件
		priceAddView = (TextView) findViewById(R.id.price_add);
		priceSubView = (TextView) findViewById(R.id.price_sub);
		// The step listeners are attached only when the layout provides these views.
		if (priceAddView != null)
			priceAddView.setOnClickListener(priceStepListener);
		if (priceSubView != null)
			priceSubView.setOnClickListener(priceStepListener);
		// 提交
		submitButton = (Button) findViewById(R.id.trade_ok_btn);
		// newandlimitup
		newPriceView = (TextView) findViewById(R.id.newprice_tv);
		lastClosePriceView = (TextView) findViewById(R.id.last_close_price_tv);
		upDownPercentView = (TextView) findViewById(R.id.up_down_percent_tv);
		referPriceView = (TextView) findViewById(R.id.refer_price_tv);
		matchAmountView = (TextView) findViewById(R.id.match_amount_tv);
		unmatchAmountView = (TextView) findViewById(R.id.unmatch_amount_tv);
		codeAndNameInput.setOnFocusChangeListener(new FocusHintListener(this));
		// 除了限价和价格，其他文本框不监听字体大小
		priceEdit.removeTextChangedListener(priceWatcher);
		priceEdit.removeTextChangedListener(amountWatcher);
		priceWatcher.setTextSizeListener(new PriceTextSizeListener(this));
		priceEdit.addTextChangedListener(priceWatcher);
		// 初始化数据
		loadAccounts();
		String amountSpread = String.valueOf(getUnit());
		addAmountBtn.setText(amountSpread);
		reduceAmountBtn.setText(amountSpread);

		// For these two activity ids, both the price area and the code widget's container are
		// hidden; for every other id, the container is shown.
		if (((AbstractTradeActivity) ctx).getActivityId().equals("1-21-30-16")
				|| ((AbstractTradeActivity) getContext()).getActivityId()
				.equals("1-21-30-17")) {
			// 隐藏价格输入区域
			priceLinear.setVisibility(View.GONE);
			codeNameWidget.getmLinear().setVisibility(View.GONE);
		} else {
			codeNameWidget.getmLinear().setVisibility(View.VISIBLE);
		}
	}

	public void setStatusChangedListener(entrustStatusChanged listener) {
		statusListener = listener;
	}

	/**
	 * Maps the code-type values listed below to fixed labels. Any other value, including the 0
	 * that doClearData passes, leaves the current label untouched.
	 */
	private void showTransType(int type) {
		if (type == 7168) {
			codeNameWidget.getmTransType().setText("股转指数");
		} else if (type == 7173) {
			codeNameWidget.getmTransType().setText("协议转让");
		} else if (type == 7176) {
			codeNameWidget.getmTransType().setText("竞价转让");
		} else if (type == 7174) {
			codeNameWidget.getmTransType().setText("做市转让");
		} else if (type == 7175) {
			codeNameWidget.getmTransType().setText("限价买卖");
		} else if (type == 7180) {
			codeNameWidget.getmTransType().setText("优先股");
		} else if (type == 7183) {
			codeNameWidget.getmTransType().setText("其他转让方式");
		}
	}

	/**
	 * Builds a code-to-StockInfo map and parallel display strings of the form code + "-" + the
	 * trimmed name after Tools.ToDBC. If a code repeats, the map keeps the last row while the
	 * array keeps both. The adapter is filtered against the current input before it is attached,
	 * and a pre-draw listener is then registered on the input.
	 */
	private void showQueryResults(MacsStockExQuery resultQuery) {
		HashMap<String, StockInfo> codeStockInfoMap = new HashMap<String, StockInfo>(
				resultQuery.getRowCount());
		int i = 0;
		String[] displays = new String[resultQuery.getRowCount()];
		// Rewinds the cursor so every row is read even if handleNetworkEvent moved it with
		// setIndex.
		resultQuery.beforeFirst();
		while (resultQuery.nextRow()) {
			StockInfo stockInfo = new StockInfo(resultQuery.getStockCode(), (short) resultQuery.getStockType());
			stockInfo.setStockName(resultQuery.getStockName());
			codeStockInfoMap.put(stockInfo.getCode(), stockInfo);
			displays[i++] = resultQuery.getStockCode() + "-"
					+ Tools.ToDBC(resultQuery.getStockName().trim());
		}
		CodeSearchAdapter adapter = new CodeSearchAdapter(this.getContext(),
				codeStockInfoMap, displays);
		adapter.getFilter().filter(codeAndNameInput.getText());
		codeAndNameInput.setAdapter(adapter);
		codeAndNameInput.getViewTreeObserver().addOnPreDrawListener(
				new DropDownPreDrawListener(this));
	}

	@Override
	public boolean isPriceEditorShown() {
		return priceEdit.isShown();
	}

	@Override
	public boolean getPriceEditorEnabled() {
		return priceEdit.isEnabled();
	}

	/**
	 * Returns null when nothing is selected. Otherwise it strips everything up to the first dash
	 * if the dash is not the first character and something follows it. For example, "SH-A123"
	 * becomes "A123", while "A123", "-A123" and "SH-" come back unchanged.
	 */
	@Override
	public String getStockAccount() {
		String account = null;
		if (accountSpinner.getSelectedItem() != null) {
			account = accountSpinner.getSelectedItem().toString();
			if (account.indexOf("-") > 0 && account.length() > account.indexOf("-")+1)
				account = account.substring(account.indexOf("-")+1);
		}
		return account;
	}

	/**
	 * Returns the full spinner text, without removing any prefix.
	 */
	public String getAccountSpinnner() {
		return accountSpinner.getSelectedItem() != null ? accountSpinner
				.getSelectedItem().toString() : null;
	}

	@Override
	public String getCode() {
		return String.valueOf(codeAndNameInput.getText());
	}

	@Override
	public String getEntrustPropName() {
		return null;
	}

	@Override
	public String getStockName() {
		return String.valueOf(codeAndNameInput.getRightText());
	}

	/**
	 * Checks run in a fixed order: account, then code, then price (only while the price editor is
	 * shown), then amount. The first failure shows a toast and returns false. TradeValidator
	 * returns 0 on success, and any other value is shown as a string resource id.
	 */
	@Override
	public boolean validate() {
		boolean accountResult = true;
		if (getStockAccount() == null) {
			ToastTool.showToast("股东帐号不允许为空！");
			accountResult = false;
		}
		boolean codeResult = true;
		if (accountResult) {// 帐号验证
			if (TextUtils.isEmpty(getCode())) {
				this.showToast(R.string.codeisnull);
				codeResult = false;
			}
		} else {
			return false;
		}
		if (codeResult) {// 代码验证
			if (this.priceEdit.isShown()) {// 显示价格才验证
				int validResult = TradeValidator.validatePrice(priceEdit
						.getText().toString());
				if (validResult != 0) {
					this.showToast(validResult);
					return false;
				}
			}
			int validResult = TradeValidator.validateAmount(amountEdit
					.getText().toString());
			if (validResult != 0) {
				this.showToast(validResult);
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Dereferences stock, so it may only be called after a code has been loaded.
	 */
	@Override
	public boolean isWarningFundClassification() {
		if (Tools.isFund(stock.getCodeInfo()) && getStockName().contains("*")) {
			return true;
		}
		return false;
	}

	@Override
	public void setRealUsedDayTv(String usedDay) {
	}

	@Override
	public void setRealUsedDayLLVisiable(int visiable) {
	}

	/**
	 * When no cached account adapter exists, it starts an asynchronous load with a completion
	 * listener and disables the spinner. The adapter is set either way, so a null adapter empties
	 * the spinner.
	 */
	final void loadAccounts() {
		ArrayAdapter<CharSequence> adapter = TradeAccountUtils
				.getNewStockAccountAdapter(getContext());
		if (adapter == null) {
			TradeAccountUtils
					.loadStockAccountAndUserInfo(new TradeCompletedListener(this));
			accountSpinner.setEnabled(false);
		} else {
			accountSpinner.setEnabled(true);
		}
		accountSpinner.setAdapter(adapter);
	}

	/** code query */
	private void requestCodeQuery(CharSequence codeNum) {
		requestId = TradeRequestAPI.requestJyCodeQuery(handler, 4,
				codeNum.toString());
	}

	/**
	 * Applies prefix rules by activity id. Under "1-21-30-10", code "400001" shows a dialog,
	 * clears the input and returns false, while "830001" passes. Under "1-21-30-16", "830001" is
	 * rejected. Other activities accept every code.
	 */
	private boolean checkActivityAllowed(String code) {
		if (((AbstractTradeActivity) getContext()).getActivityId().equals(
				"1-21-30-10")
				|| ((AbstractTradeActivity) getContext()).getActivityId()
				.equals("1-21-30-11")) {
			if (code.startsWith("42") || code.startsWith("40")) {
				Tools.showSimpleDialog(getContext(),
						"请您在两网及退市菜单下进行交易");
				clearTextView(codeAndNameInput);
				return false;
			}
		} else if (((AbstractTradeActivity) getContext()).getActivityId()
				.equals("1-21-30-16")
				|| ((AbstractTradeActivity) getContext()).getActivityId()
				.equals("1-21-30-17")) {
			if (code.startsWith("43") || code.startsWith("83")
					|| code.startsWith("87")) {
				Tools.showSimpleDialog(getContext(),
						"请您在挂牌公司菜单下进行交易");
				clearTextView(codeAndNameInput);
				return false;
			}
		}
		return true;
	}

	@Override
	public void setKeyBoard(MySoftKeyBoard keyboard) {
		keyboard.addEditViewListener(priceEdit);
		keyboard.addEditViewListener(amountEdit);
		keyboard.addEditViewListener(codeAndNameInput);
	}



	/**
	 * stock is nulled and clearing is set before any text is reset, so onPriceTextChanged stays
	 * silent during the reset. The listener is notified only after clearing is restored.
	 */
	@Override
	public void doClearData(boolean clearCode) {
		amountUtils.clearDate();
		clearing = true;
		stock = null;
		// 清除代码
		if (clearCode) {
			clearTextView(codeAndNameInput);
			codeAndNameInput.setHint("股票名称/代码");
		}
		codeAndNameInput.setRightText("");

		showTransType(0);
		this.codeNameWidget.getmLayer().setVisibility(View.GONE);
		this.codeNameWidget.getmTransType().setVisibility(View.GONE);
		// 清除价格
		clearTextView(priceEdit);
		// 清除数量
		clearTextView(amountEdit);
		// 清除五档行情
		setTextIfNotEmpty(newPriceView, "--");
		setTextIfNotEmpty(lastClosePriceView, "--");
		setTextIfNotEmpty(upDownPercentView, "--");
		setTextIfNotEmpty(matchAmountView, "--");
		setTextIfNotEmpty(unmatchAmountView, "--");
		setTextIfNotEmpty(referPriceView, "--");
		// 清除可买卖
		enableAmountView.setText("");
		enableLabelView.setText("");
		updatePriceButtons();
		loadAccounts();
		setPriceUpLow(null, null);
		clearing = false;
		if (statusListener != null) {
			statusListener.OnCodeChanged();
		}
	}

	/**
	 * Calls setText only when there is text, which avoids text-watcher callbacks for empty fields.
	 * The clear icon is hidden on every call.
	 */
	private void clearTextView(TextView t) {
		if (!TextUtils.isEmpty(t.getText())) {
			t.setText("");
		}
		clearView.setVisibility(View.GONE);
	}

	private static void setTextIfNotEmpty(TextView t, String text) {
		if (!TextUtils.isEmpty(t.getText()))
			t.setText(text);
	}

	@Override
	public String getExchangeType() {
		return exchangeType;
	}

	@Override
	public void setDividedMod(int mod, String mycost) {
		amountUtils.setDividedMod(mod);
	}

	/**
	 * Returns "0" when the counter_type config is "3", and "d" otherwise.
	 */
	@Override
	public String getEntrustProp() {
		if ("3".equals(HsConfiguration.getInstance().getParamConfig()
				.getConfig("counter_type"))) {
			return "0";
		} else {
			return "d";
		}
	}

	/**
	 * Sends a query only. The reply loads a stock only if codeSelected is already true; otherwise
	 * it only fills suggestions.
	 */
	@Override
	public void setCode(String code) {
		requestCodeQuery(code);
	}

	public void setisCodeClickcomplete() {
		codeSelected = true;
	}

	@Override
	public void setPassExchangeType(String exchangeType) {
	}

	@Override
	public void setPassStockAccount(String account) {
		passedAccount = account;
	}

	/**
	 * 设置价格
	 */
	@Override
	public void setPrice(String price) {
		if (stock != null && stock.getCodeInfo() != null) {
			try {
				if (Tools.isThreeBoad(stock.getCodeInfo().getCodeType())) {
					// 设置价格，按标准显示
					DecimalFormat df = null;
					if (getCode() != null && getCode().startsWith("42")) {
						df = new DecimalFormat("0.000");
					} else {
						df = new DecimalFormat("0.00");
					}
					price = df.format(Double.parseDouble(price));
				} else {
					// 设置价格，按标准显示
					price = TradeTools.formatPrice(stock.getCodeInfo(),
							Double.parseDouble(price));
				}
			} catch (Exception e) {
				return;
			}
		}
		// Posting the task defers the text change to the view's message queue.
		post(new EntrustPriceTextTask(this, price));
	}

	/**设置价格同时让焦点移到数量*/
	@Override
	public void setPriceAndFocusAmount(String price) {
		// Posts the price unformatted, unlike setPrice.
		post(new EntrustPriceFillTask(this,price));
	}

	/** set availiable amount label */
	@Override
	public void setEnableAmountLabel(String labelStr) {
		enableLabelView.setText(labelStr);
	}

	@Override
	public String getPrice() {
		return Tools.isTrimEmpty(priceEdit.getText()) ? null : priceEdit
				.getText().toString();
	}

	@Override
	public void setEnableAmount(String amount) {
		// Sets the amount converted by NumberUtil.numberToDecimal with 0 decimal places.
		String numbertoDecimal = NumberUtil.numberToDecimal(amount, 0);
		enableAmountView.setText(numbertoDecimal);
	}

	@Override
	public void setStatusChangedListener(
			com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView.IStatusChanged listener) {
	}

	@Override
	public void setBuyOrSell(String buyOrsellflag) {
	}

	@Override
	public String getEnableAmount() {
		// Always returns an empty string, whatever the available-amount view shows.
		return "";
	}

	public void setAmount(String amount) {
		amountEdit.setText(amount);
	}

	@Override
	public String getAmount() {
		return String.valueOf(amountEdit.getText());
	}

	/**
	 * Returns 1000 for activity ids "1-21-30-10" and "1-21-30-11", and 100 for all others.
	 */
	final int getUnit() {
		if (((AbstractTradeActivity) getContext()).getActivityId().equals(
				"1-21-30-10")
				|| ((AbstractTradeActivity) getContext()).getActivityId()
				.equals("1-21-30-11")) {
			return 1000;
		}
		return 100;
	}

	@Override
	public void setMarketNormalExchageTv(boolean flag) {
	}

	/**
	 * Requires a loaded stock. Three-board codes step by 0.001 when they start with "42" and by
	 * 0.01 otherwise. Other codes step by 0.1 raised to the code's decimal count, for example 2
	 * decimals gives 0.01.
	 */
	final double getSpread() {
		double spread = 0.1;
		CodeInfo info = stock.getCodeInfo();
		// detect if it is 3s board
		if (info != null && Tools.isThreeBoad(info.getCodeType())) {
			if (info.getCode().startsWith("42")) {
				spread = 0.001;// 密价上的步长
			} else {
				spread = 0.01;// 密价上的步长
			}
		} else {
			spread = Math.pow(0.1,
					QuoteSimpleInitPacket.getDecimalPointSize(stock
							.getCodeInfo()));
		}
		return spread;
	}

	/**
	 * Selects the first item whose text contains acc. If nothing matches, the selection is left
	 * unchanged; an empty acc matches the first item.
	 */
	private void selectAccount(String acc) {
		SpinnerAdapter items = accountSpinner.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			String item = String.valueOf(items.getItem(i));
			if (item.contains(acc)) {
				accountSpinner.setSelection(i, true);
				break;
			}
		}
	}

	/**
	 * The submit button is enabled only when price, amount and a loaded stock are all present.
	 */
	void updateSubmitEnabled() {
		boolean hasCode = !TextUtils.isEmpty(priceEdit.getText())
				&& !TextUtils.isEmpty(amountEdit.getText()) && stock != null;

		if (hasCode) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	/**
	 * The step buttons require both a price and a loaded stock.
	 */
	final void updatePriceButtons() {
		boolean hasCode = !TextUtils.isEmpty(priceEdit.getText()) && stock != null;
		if (hasCode) {
			priceAddView.setEnabled(true);
			priceSubView.setEnabled(true);
		} else {
			priceAddView.setEnabled(false);
			priceSubView.setEnabled(false);
		}
	}

	/**
	 * Expects stock and exchangeType to be set, as handleNetworkEvent does before calling it. The
	 * spinner is reloaded with accounts for that exchange type. A passed account wins once;
	 * otherwise the first account for that exchange type is selected.
	 */
	final void onStockInfoLoaded() {
		updateSubmitEnabled();
		updatePriceButtons();

		// 加载股东帐号下拉框
		String exchageType = getExchangeType();
		ArrayList<String> accounts = TradeAccountUtils
				.getStockAccountByExchangeType(exchageType);
		// 筛选后的
		ArrayAdapter<CharSequence> adapter = TradeAccountUtils
				.getNewStockAccountAdapter(getContext(), exchageType);

		accountSpinner.setAdapter(adapter);
		if (accounts.size() > 0) {
			if (!TextUtils.isEmpty(passedAccount)) {
				selectAccount(passedAccount);
				// 注销
				passedAccount = null;
			} else {
				selectAccount(accounts.get(0));
			}
		}
		// The float cast shortens the display: Math.pow(0.1, 2) is 0.010000000000000002 as a
		// double but "0.01" as a float.
		String spread = String.valueOf((float) getSpread());
		priceSubView.setText(spread);
		priceAddView.setText(spread);

		showTransType(stock.getCodeType());

		if (statusListener != null) {
			statusListener.OnCodeInfoLoaded(stock);
		}
	}

	// 错误提示
	private void showToast(int inforId) {
		ToastTool.showToast(getResources().getString(inforId));
	}

	@Override
	public ArrayList getSubmitConfirmMsg() {
		return null;
	}

	/**
	 * The account line is added only when a trade session exists. The name label is always added,
	 * but the name only when it is non-blank. The message shows the entrust mode instead of the
	 * price when the price row is hidden.
	 */
	@Override
	public String getSubmitConfirmMessage() {
		StringBuilder builder = new StringBuilder();
		if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()!=null){
			builder.append("股东代码：").append(getStockAccount());
		}
		// 证券名称
		builder.append("\n证券名称：");
		if (!Tools.isTrimEmpty(getStockName()))
			builder.append(getStockName());
		// 证券代码
		builder.append("\n证券代码：").append(getCode());
		if (isPriceRowHidden()) {
			builder.append("\n委托方式：").append(getEntrustPropName());
		} else {
			builder.append("\n委托价格：").append(getPrice());
		}
		builder.append("\n委托数量：").append(getAmount());
		return builder.toString();
	}

	@Override
	public void hideAccountRow() {
		findViewById(R.id.accountRow).setVisibility(GONE);
	}

	@Override
	public StockType getStockType() {
		return null;
	}

	@Override
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	/**
	 * The checks run in order: the stock check first, then the commodity check, then a generic
	 * message.
	 */
	static void showCodeError(int type) {
		CharSequence text;
		if (TradeTools.isStockNotIndex(type))
			text = "无此证券代码";
		else if (Tools.isCAE(type))
			text = "无此商品代码";
		else
			text = "无此代码，或该账号不支持此类股票交易";
		ToastTool.showToast((String) text);
	}

	/**
	 * Appends amount × price to the base text, for example amount "1000" and price "2.50" give
	 * 2500.0, formatted after "￥". The base text alone is shown when Tools.isSXZQ is true, a field
	 * is empty, validation fails, the balance is zero or parsing throws. Long.valueOf rejects a
	 * decimal amount, which lands in the catch.
	 */
	final void updateSubmitText() {
		updateSubmitEnabled();
		if (!isPriceRowHidden()) {
			if (TextUtils.isEmpty(submitBaseText))
				submitBaseText = submitButton.getText().toString();
			if (Tools.isSXZQ() || TextUtils.isEmpty(amountEdit.getText())
					|| TextUtils.isEmpty(priceEdit.getText())) {
				submitButton.setText(submitBaseText);
				return;
			}
			double balance = 0;
			try {
				String amount = amountEdit.getText().toString();
				String price = priceEdit.getText().toString();
				if (TradeValidator.validateAmount(amount) != 0
						|| TradeValidator.validatePrice(price) != 0) {
					submitButton.setText(submitBaseText);
					return;
				}
				long intAmount = Long.valueOf(amount);
				double doublePrice = Double.valueOf(price);
				balance = intAmount * doublePrice;
				if (balance != 0) {
					submitButton.setText(submitBaseText
							+ "￥"
							+ FormatUtils.formatTradeSubmitBalance(balance));
				} else {
					submitButton.setText(submitBaseText);
				}
			} catch (Exception e) {
				submitButton.setText(submitBaseText);
			}
		}
	}

	@Override
	public void setPriceUpLow(String priceUp, String priceLow) {
		if (priceUpView == null || priceLowView == null)
			return;
		// Deferred through post; doClearData passes nulls here.
		post(new BuySellLabelUpdateTask(this,priceUp,priceLow));
	}

	private boolean isPriceRowHidden() {
		return priceRow.getVisibility() != View.VISIBLE;
	}

	/**
	 * Acts only on the "key_newprice_prevcloseprice" type with a loaded stock. Prices are stored
	 * on stock before getAnyPersent is read, so the percentage reflects them. A missing key throws
	 * JSONException, which is swallowed, so prices set before it stay updated.
	 */
	@Override
	public void setTag(JSONObject jObj) {
		try {
			if (jObj != null && jObj.has("type") && stock != null) {
				if ("key_newprice_prevcloseprice".equals(jObj
						.getString("type"))) {

					float newprice = (float) jObj.getDouble("key_newprice");
					stock.setNewPrice(newprice);

					float prevcloseprice = (float) jObj
							.getDouble("prevcloseprice");

					stock.setPrevClosePrice(prevcloseprice);

					String matchAmount = jObj.getString("match_amount");
					String referPrice = NumberUtil.numberToDecimal(jObj.getString("refer_price"), 3);
					String unMatchAmount = jObj.getString("unmatch_amount");

					String updownpercent = stock.getAnyPersent();
					String layerName = jObj.getString("layer_name");
					handler.post(new QuoteInfoUpdateTask(this, updownpercent, referPrice, matchAmount, unMatchAmount, layerName));

				}
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void setSearchLayout(HsTradeCodeSearchLayout searLayout,
			LinearLayout mainContent) {
	}

	/** handles the code query answer */
	static void handleNetworkEvent(TransferTradeNormalEntrustView view, INetworkEvent event) {
		// Only replies for function 217 that carry the latest requestId are handled.
		if (event != null && event.getFunctionId() == 217 && event.getEventId() == view.requestId) {
			view.stockQuery = new MacsStockExQuery(event.getMessageBody());
			if (view.stockQuery != null && view.stockQuery.getAnsDataObj() != null) {
				int rowCount = view.stockQuery.getRowCount();
				if (view.codeSelected) {
					if (rowCount == 1) {
						// Moves the cursor to the single row before its fields are read.
						view.stockQuery.setIndex(0);
						if (!view.checkActivityAllowed(view.stockQuery.getStockCode())) {
							// This early return skips the codeSelected reset below, so the flag
							// stays true.
							return;
						}
						view.stock = new Stock();
						view.stock.setCodeInfo(new CodeInfo(view.stockQuery.getStockCode(), (short) view.stockQuery.getStockType()));
						view.stock.setStockName(view.stockQuery.getStockName());
						view.exchangeType = view.stockQuery.getExchangeType();
						// Needs a non-blank name and exchange type. Otherwise an error toast is
						// shown, although stock and exchangeType have already been assigned.
						if (view.stockQuery.getStockName().trim().length() > 0 && view.exchangeType.trim().length() > 0) {
							view.codeAndNameInput.setText(view.stockQuery.getStockCode());
							view.codeAndNameInput.setRightText(view.stockQuery.getStockName());
							view.onStockInfoLoaded();
						} else {
							showCodeError((short) view.stockQuery.getStockType());
						}
					} else if (rowCount > 1) {
						// The dropdown is limited to a quarter of the value returned by
						// Tools.getHeight.
						view.codeAndNameInput.setDropDownHeight(Tools.getHeight() / 4);
						view.showQueryResults(view.stockQuery);
					} else {
						if (view.stockQuery.getRowCount() > 0) {
							return;
						}
						ToastTool.showToast("输入的代码不存在！");
					}
					// Resets the pick mode after the single-row, multi-row and no-row cases.
					view.codeSelected = false;
				} else if (rowCount > 0) {
					view.showQueryResults(view.stockQuery);
				}
			}
		}
	}

	/**
	 * Of these callbacks, this class calls only OnPriceChanged, OnCodeChanged and
	 * OnCodeInfoLoaded.
	 */
	public interface entrustStatusChanged {
		void OnEntrustPropChanged(String currValue);

		void OnStockAccountChanged(String value);

		void OnPriceChanged(String value);

		void OnCodeChanged();

		void OnCodeInfoLoaded(Stock stock);
	}

}
