/*
 * Runs an order-entry screen for transfer-market shares. A typed code is sent as a code query, and
 * the reply either resolves to one stock or fills a dropdown. Resolving a stock sends a combined
 * quote request, whose reply fills the price panels and limits and sets a default price. Editing
 * the price then sends an enable-amount query. Submitting validates the fields, builds an entrust
 * packet and sends it only after a confirmation dialog. Every reply comes back through one handler
 * that dispatches by function id, and the shared selectedStock gates quote handling, price
 * formatting and amount queries.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.sharetransfer.widget.ReferPriceLayout;
import com.wellebex.sharetransfer.widget.ThreePriceInfoView;
import com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.NumberUtil;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements AutoPushListener, so ReceiveAuto gets push packets from the registration at the end
 * of page init until onDestroy unregisters it.
 */
public class NeeqBaseBuySellActivity extends AbstractTradeActivity implements AutoPushListener {
	protected ThreePriceInfoView threePriceInfoView;

	protected EditText priceEdit;

	protected EditText numberEdit;

	protected TradeAutoCompleteTextView codeEdit;

	protected EditText counterpartyAccountEdit;

	protected EditText counterpartySeatEdit;

	protected EditText agreementNoEdit;

	protected TextView faceRateText;

	protected Button submitButton;

	protected LinearLayout radioLayout;

	protected LinearLayout entrustLayout;

	protected LinearLayout tipLayout;

	/**
	 * Calls onPriceChanged through its size listener each time the price text changes, including
	 * text written by setPrice.
	 */
	private TextViewWatcher priceWatcher = new TextViewWatcher(4, 100);

	private TextViewWatcher codeWatcher = new TextViewWatcher(10, 100);

	/**
	 * Starts at "9" and is overwritten by each single-row code query reply. It selects the stock
	 * account and goes into the entrust and enable-amount packets.
	 */
	protected String exchangeType = "9";

	/**
	 * Non-null only between a single-row code query reply and the next clearStockInfo. Quote
	 * replies, pushes, price formatting and amount queries all check it first.
	 */
	protected Stock selectedStock;

	boolean isQuerying = false;

	boolean isUpdatingPrice;

	/**
	 * Holds the request id returned for the most recent code query.
	 */
	int codeQueryId = 0;

	/**
	 * The four strings are filled from the fields part of a quote reply and read later in the same
	 * reply to fill the limit texts and the reference price layout.
	 */
	String maxPriceStr;

	String minPriceStr;

	String upLimitStr;

	String downLimitStr;

	MacsStockExQuery stockQueryResult;

	/**
	 * Set to "1" at init. A value of "2" makes the default price come from the first buy price
	 * instead of the first sell price.
	 */
	protected String entrustBs;

	/**
	 * Set to "ABT" at init and copied into both the entrust packet and the enable-amount packet.
	 */
	protected String entrustProp;

	TransferCodeAndNameEditWidget codeAndNameWidget;

	ReferPriceLayout referPriceLayout;

	private Spinner stockAccountSpinner;

	private TextView priceReduceButton;

	private TextView priceAddButton;

	private TextView numberReduceButton;

	private TextView numberAddButton;

	/**
	 * Caches the account matched by getStockAccount. If a later lookup finds no match, the
	 * previous value stays.
	 */
	private String stockAccount;

	/** 界面的定义 **/
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		stockAccountSpinner = (Spinner) findViewById(R.id.stockaccount_sp);
		referPriceLayout = (ReferPriceLayout) findViewById(R.id.about_code_info_layout);
		codeAndNameWidget = (TransferCodeAndNameEditWidget) findViewById(R.id.code_name_widget);
		threePriceInfoView = (ThreePriceInfoView) findViewById(R.id.three_price_info_view);
		radioLayout = (LinearLayout) findViewById(R.id.radio_ll);
		entrustLayout = (LinearLayout) findViewById(R.id.entrust_ll);
		tipLayout = (LinearLayout) findViewById(R.id.tip_ll);
		faceRateText = (TextView) findViewById(R.id.radio_et);

		priceReduceButton = (TextView) findViewById(R.id.price_reduce_bt);
		priceAddButton = (TextView) findViewById(R.id.price_add_bt);
		numberReduceButton = (TextView) findViewById(R.id.number_reduce_bt);
		numberAddButton = (TextView) findViewById(R.id.number_add_bt);
		priceReduceButton.setOnClickListener(clickListener);
		priceAddButton.setOnClickListener(clickListener);
		numberReduceButton.setOnClickListener(clickListener);
		numberAddButton.setOnClickListener(clickListener);

		numberEdit = (EditText) findViewById(R.id.number_et);
		priceEdit = (EditText) findViewById(R.id.price_et);
		counterpartySeatEdit = (EditText) findViewById(R.id.duifangxiwei_et);
		counterpartyAccountEdit = (EditText) findViewById(R.id.duifangstockaccount_et);
		agreementNoEdit = (EditText) findViewById(R.id.agreementno_et);
		// Limits agreement numbers to ASCII letters and digits; codeEdit gets the same key
		// listener below.
		agreementNoEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
		upLimitPriceText = (TextView) findViewById(R.id.up_limit_price);
		downLimitPriceText = (TextView) findViewById(R.id.down_limit_price);
		clearImage = codeAndNameWidget.getmClear();
		clearImage.setOnClickListener(clickListener);

		if (null != threePriceInfoView) {
			// A tapped price goes through setPrice, so it is formatted to the selected stock's
			// precision and, through priceWatcher, triggers an amount query.
			threePriceInfoView.setPriceSelectedListener(new ThreePriceInfoView.OnPriceSelected() {

				@Override
				public void onSelected(String pricStr, int tag) {
					setPrice(pricStr);

				}
			});
		}
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(clickListener);

		// 价格变化时查询可委托数量
		priceEdit.removeTextChangedListener(priceWatcher);
		priceEdit.removeTextChangedListener(codeWatcher);
		priceWatcher.setTextSizeListener(new TextSizeListener() {

			@Override
			public void handler(CharSequence s) {
				onPriceChanged(s);
			}
		});
		priceEdit.addTextChangedListener(priceWatcher);

		clearImage = codeAndNameWidget.getmClear();
		clearImage.setOnClickListener(clickListener);

		codeEdit = codeAndNameWidget.getmCodeAndName();
		codeEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
		// Closes the suggestion dropdown when the code field loses focus.
		codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					codeEdit.dismissDropDown();
				}
			}
		});

		// Items come from showCodeList as "code-name" and always contain a '-', so the text before
		// it is the code; "123456-ABC" gives "123456". Only a six-character code is applied before
		// the quote is requested.
		codeEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
				codeAndNameWidget.getmClear().setVisibility(View.VISIBLE);
				String item = adapterview.getItemAtPosition(position).toString();
				final String code = item.substring(0, item.indexOf("-"));
				if (code.length() == 6) {
					codeEdit.setText(code);
					codeEdit.setSelection(code.length());
					codeEdit.dismissDropDown();
					requestQuote();
				}
			}
		});

		ScrollView svAll = (ScrollView) findViewById(R.id.sv);

		// The custom keyboard is tied to the scroll view and to all six input fields, so it
		// handles their input.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(svAll);
		mSoftKeyBoardForEditText.addEditViewListener(priceEdit);
		mSoftKeyBoardForEditText.addEditViewListener(codeEdit);
		mSoftKeyBoardForEditText.addEditViewListener(numberEdit);
		mSoftKeyBoardForEditText.addEditViewListener(counterpartyAccountEdit);
		mSoftKeyBoardForEditText.addEditViewListener(counterpartySeatEdit);
		mSoftKeyBoardForEditText.addEditViewListener(agreementNoEdit);

		// Drives code lookups: the size listener sends the code query, and onTextOther clears the
		// stock state.
		TextViewWatcher codeInputWatcher = new TextViewWatcher(3, 6);
		codeInputWatcher.setTextSizeListener(new TextSizeListener() {

			@Override
			public void handler(CharSequence s) {
				// Text equal to the selected stock's code, such as the text set when a single
				// match is picked, must not query again or the lookup would repeat. Empty text
				// searches nothing, as the code watcher of the first commit (BuySellCodeInputWatcher).
				if (s.length() == 0 || selectedStock != null && selectedStock.getCode().equals(s.toString())) {
					return;
				}
				requestCodeQuery(s);
			}
		});

		codeInputWatcher.setTextCodeListener(new TextCodeListener() {

			@Override
			public void onTextOther(CharSequence s) {
				// 代码与当前选中股票一致时不清空
				if (selectedStock != null && selectedStock.getCode().equals(s.toString())) {
					return;
				}
				// Passing false clears every stock-related field but keeps the user's code text.
				clearStockInfo(false);
			}
		});
		codeEdit.addTextChangedListener(codeInputWatcher);

		// A "stock_key" extra pre-fills the code. Otherwise the code, agreement number and price
		// extras pre-fill their fields.
		final Intent dataIntent = getIntent();
		final Stock stock = (Stock) dataIntent.getSerializableExtra("stock_key");
		if (stock != null) {
			final Bundle extras = new Bundle();
			extras.putSerializable("stock_key", stock);
			extras.remove("stock_price_key");
			if (extras.containsKey("stock_key")) {
				selectedStock = (Stock) extras.get("stock_key");
				extras.remove("stock_key");
				if (selectedStock != null) {
					String stockCode = selectedStock.getCode();
					// selectedStock is nulled before setText so the code watcher's equality check
					// does not return early and the code query is still sent.
					selectedStock = null;
					codeEdit.setText(stockCode);
					codeEdit.setSelection(stockCode.length());
				}
			} else if (extras.containsKey("stock_code")) {
				final String stockCode = extras.getString("stock_code");
				extras.remove("stock_code");
				codeEdit.setText(stockCode);
				codeEdit.setSelection(stockCode.length());
			}

		} else {
			String code = getIntent().getStringExtra("stock_code");
			String confer_no = getIntent().getStringExtra("confer_no");
			String entrust_price = getIntent().getStringExtra("entrust_price");
			if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty("confer_no") && !TextUtils.isEmpty("entrust_price")) {
				codeEdit.setText(code);
				agreementNoEdit.setText(confer_no);
				priceEdit.setText(entrust_price);
			}
		}
		// Fills the account spinner now, because getStockAccount can only match accounts once the
		// spinner has an adapter.
		initStockAccounts();
		entrustProp = "ABT";
		entrustBs = "1";
		// 注册自动推送消息
		AutoPushUtil.registerAutoPush(this);
		codeAndNameWidget.getmLinear().setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup customParent) {
		// Inflates the order form into the base activity's main layout rather than replacing the
		// whole content view.
		View.inflate(context, R.layout.neeq_confirm_buy_sell_activity, this.getMainLayout());

	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The clear icon comes from the code widget, so it is matched by reference before the
			// id switch. It clears the stock fields and the code text.
			if (v == clearImage) {
				clearStockInfo(true);
				return;
			}
			switch (v.getId()) {
				case R.id.submit_button:
					submitEntrust();
					break;
				case R.id.price_reduce_bt:
					if (TextUtils.isEmpty(priceEdit.getText())) {
						return;
					}
					// Steps the price down by 0.01 only while it is positive. setPrice reformats
					// the result, so 1.50 becomes "1.49" for a two-decimal stock.
					Double price = Double.valueOf(priceEdit.getText().toString());
					if (price > 0) {
						price = price - 0.01;
						setPrice(String.valueOf(price));
					}

					break;
				case R.id.price_add_bt:
					if (TextUtils.isEmpty(priceEdit.getText())) {
						return;
					}
					price = Double.valueOf(priceEdit.getText().toString());
					price = price + 0.01;
					setPrice(String.valueOf(price));
					break;
				case R.id.number_reduce_bt:
					if (TextUtils.isEmpty(numberEdit.getText())) {
						return;
					}
					// Steps by 100 and floors at zero, so 150 becomes 50 and 50 becomes 0. A value
					// of zero is left as is.
					int number = Integer.valueOf(numberEdit.getText().toString());
					if (number > 0) {
						number = Math.max(number - 100, 0);
						numberEdit.setText(String.valueOf(number));
						numberEdit.setSelection(numberEdit.length());
					}
					break;
				case R.id.number_add_bt:
					if (TextUtils.isEmpty(numberEdit.getText())) {
						return;
					}
					// Adds one step of 100 with no upper bound and moves the cursor to the end.
					number = Integer.valueOf(numberEdit.getText().toString());
					number = number + 100;
					numberEdit.setText(String.valueOf(number));
					numberEdit.setSelection(numberEdit.length());
					break;
				default:
					break;
			}
		}

	};

	/** 处理代码查询应答 **/
	private void handleCodeQueryResult(INetworkEvent event) {
		// With one row, it builds selectedStock, takes its exchange type and, if both name and
		// type are non-blank, shows the name, requests the quote and runs the sellable hook. With
		// several rows, it shows a dropdown a quarter of the screen tall. With none, it shows a
		// toast.
		stockQueryResult = new MacsStockExQuery(event.getMessageBody());
		if (stockQueryResult != null && stockQueryResult.getAnsDataObj() != null) {
			int rowCount = stockQueryResult.getRowCount();
			if (rowCount == 1) {
				// A zero height keeps any stale dropdown hidden once the code is resolved.
				codeEdit.setDropDownHeight(0);
				stockQueryResult.setIndex(0);
				selectedStock = new Stock();
				selectedStock.setCodeInfo(new CodeInfo(stockQueryResult.getStockCode(), (short) (int) stockQueryResult.getStockType()));
				selectedStock.setStockName(stockQueryResult.getStockName());
				exchangeType = stockQueryResult.getExchangeType();
				if (stockQueryResult.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0) {
					codeEdit.setRightText(stockQueryResult.getStockName());
					// This text equals selectedStock's code, so the code watcher returns without
					// querying again.
					codeEdit.setText(stockQueryResult.getStockCode());
					requestQuote();
					sendSellRequest(selectedStock.getCode());
				} else {
					ToastTool.showToast("无此代码");
					priceEdit.requestFocus();
				}
			} else if (rowCount > 1) {
				codeEdit.setDropDownHeight(Tools.getHeight() / 4);
				showCodeList(stockQueryResult);
			} else if (stockQueryResult.getRowCount() <= 0) {
				ToastTool.showToast("输入的代码不存在！");
			}
		}
	}

	/** 查询可卖数量，卖出界面实现 **/
	protected void sendSellRequest(String code) {
	}

	private void requestCodeQuery(CharSequence code) {
		// The reply arrives on handler and goes to handleCodeQueryResult.
		codeQueryId = TradeRequestAPI.requestJyCodeQuery(handler, 4, code.toString());
	}

	/** 清空股票相关信息，clearCode 为 true 时同时清空代码输入框 **/
	private void clearStockInfo(boolean clearCode) {
		// Nulling first makes quote replies and pushes that arrive later skip the cleared stock.
		selectedStock = null;
		if (clearCode) {
			codeEdit.setText("");
		}
		codeEdit.setRightText("");
		isUpdatingPrice = false;
		referPriceLayout.clear();
		codeAndNameWidget.getmTransType().setText("");
		codeAndNameWidget.getmLayer().setText("");
		faceRateText.setText("");
		referPriceLayout.clear();
		threePriceInfoView.clear();
		priceEdit.setText("");
		numberEdit.setText("");
		numberEdit.setHint("输入数量");
		upLimitPriceText.setText("--");
		downLimitPriceText.setText("--");
		counterpartySeatEdit.setText("");
		counterpartyAccountEdit.setText("");
		agreementNoEdit.setText("");
	}

	/** 处理行情组合包应答 **/
	private void handleQuoteResult(INetworkEvent event) {
		AutoPushUtil.requestReOrder(this);
		// Only the combined quote reply is handled here; any other id that reaches this method is
		// ignored.
		if (event.getFunctionId() == 36862) {
			QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
			int ansSize = comboPacket.getAnsSize();
			if (ansSize > 0) {
				QuoteRealTimePacket realTimePacket = null;
				// Scans every sub-reply. A fields reply records prices, limits and layer for the
				// selected stock. A real-time reply is kept only when its code info matches the
				// selected stock.
				for (int index = 0; index < ansSize; index++) {
					QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(index));
					if (quotePacket instanceof QuoteFieldsPacket) {
						QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
						if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null && selectedStock != null
								&& fieldsPacket.setAnsCodeInfo(selectedStock.getCodeInfo())) {
							fieldsPacket.getHand();
							if (threePriceInfoView != null) {
								threePriceInfoView.setFiledData(selectedStock, fieldsPacket);
								maxPriceStr = fieldsPacket.getMaxPriceStr();
								minPriceStr = fieldsPacket.getMinPriceStr();
								// Raw limits are divided by 1000.0, so 10500 becomes "10.5", which
								// is shown below with three decimals as 10.500.
								upLimitStr = "" + fieldsPacket.getUpLimit() / 1000.0;
								downLimitStr = "" + fieldsPacket.getDownLimit() / 1000.0;
								selectedStock.setPrevClosePrice(fieldsPacket.getPreClosePrice());
								selectedStock.setM_layerNamme(fieldsPacket.getLayerName());
							}
						}
					} else if (quotePacket instanceof QuoteRealTimePacket) {
						realTimePacket = (QuoteRealTimePacket) quotePacket;
						if (selectedStock != null) {
							if (realTimePacket.setAnsCodeInfo(selectedStock.getCodeInfo())) {
								selectedStock.setNewPrice(realTimePacket.getNewPrice());
							} else {
								realTimePacket = null;
							}
						}
					}
				}
				// Without a matching real-time reply, or once the stock has been cleared, nothing
				// else is updated.
				if (realTimePacket == null || selectedStock == null) {
					return;
				}
				CodeInfo codeInfo = selectedStock.getCodeInfo();
				String counterPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getBuyPrice1());
				String sellPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getSellPrice1());
				String newPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getNewPrice());
				String openPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getOpenPrice());
				String prevClosePrice = TradeTools.formatPrice(codeInfo, selectedStock.getPrevClosePrice());
				// A default price is set only while the price field is blank, so a typed or tapped
				// price is not overwritten by later replies. The first value above 1e-05 wins,
				// checked in the order counter price, last price, open, previous close. For
				// example, with entrustBs "1", a sell price of 0.00 and a last price of 3.20, the
				// default is 3.20.
				if (Tools.isTrimEmpty(priceEdit.getText().toString())) {
					try {
						// 卖出取买一价，买入取卖一价
						float counterValue = Float.parseFloat(sellPrice);
						if (entrustBs.equals("2")) {
							counterValue = Float.parseFloat(counterPrice);
						} else {
							counterPrice = sellPrice;
						}
						float newValue = Float.parseFloat(newPrice);
						float openValue = Float.parseFloat(openPrice);
						float prevCloseValue = Float.parseFloat(prevClosePrice);
						// A blank formatted price makes parseFloat throw. The exception is logged
						// and no default is set.
						if (!Tools.isTrimEmpty(counterPrice) && counterValue > 1e-05) {
							setPrice(counterPrice);
						} else if (!Tools.isTrimEmpty(newPrice) && newValue > 1e-05) {
							setPrice(newPrice);
						} else if (!Tools.isTrimEmpty(openPrice) && openValue > 1e-05) {
							setPrice(openPrice);
						} else if (!Tools.isTrimEmpty(prevClosePrice) && prevCloseValue > 1e-05) {
							setPrice(prevClosePrice);
						}
					} catch (Exception e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
				}
				upLimitPriceText.setText(NumberUtil.numberToDecimal(upLimitStr, 3));
				upLimitPriceText.setTextColor(getResources().getColor(R.color._f24957));
				downLimitPriceText.setText(NumberUtil.numberToDecimal(downLimitStr, 3));
				downLimitPriceText.setTextColor(getResources().getColor(R.color._07a75a));
				// Moves focus to the quantity once the prices are filled.
				numberEdit.requestFocus();
				if (realTimePacket != null) {
					if (threePriceInfoView != null) {
						threePriceInfoView.setRealTimeData(selectedStock, realTimePacket);
					}
					Stock stock = selectedStock;
					// Maps the listed code types to transfer-type labels; any other type leaves
					// the label unchanged.
					int codeType = stock.getCodeType();
					if (codeType == 7168) {
						codeAndNameWidget.getmTransType().setText("股转指数");
					} else if (codeType == 7173) {
						codeAndNameWidget.getmTransType().setText("协议转让");
					} else if (codeType == 7176) {
						codeAndNameWidget.getmTransType().setText("竞价转让");
					} else if (codeType == 7174) {
						codeAndNameWidget.getmTransType().setText("做市转让");
					} else if (codeType == 7175) {
						codeAndNameWidget.getmTransType().setText("限价买卖");
					} else if (codeType == 7180) {
						codeAndNameWidget.getmTransType().setText("优先股");
					} else if (codeType == 7183) {
						codeAndNameWidget.getmTransType().setText("其他转让方式");
					}
					codeAndNameWidget.getmLayer().setText(stock.getM_layerNamme());
					referPriceLayout.setPrice(stock, maxPriceStr, minPriceStr, "");
					// For the listed activity ids, a further fields request for the selected stock
					// is sent and answered on hsFieldsHandler.
					if (getActivityId().equals("1-21-30-1-4") || getActivityId().equals("1-21-30-1-5")
							|| getActivityId().equals("1-21-30-1-6")
							|| getActivityId().equals("1-21-30-1-7")
							|| getActivityId().equals("1-21-30-1-2")
							|| getActivityId().equals("1-21-30-1-3")) {
						Stock requestStock = selectedStock;
						ArrayList<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
						codeInfos.add(new CodeInfo(requestStock.getCode(), requestStock.getCodeType()));
						TradeRequestAPI.requestHSFields(codeInfos, new byte[]{-29}, hsFieldsHandler, null);
					}
				}
			}
		}
	}

	/**
	 * Queries the enable amount with the typed price only when a stock is selected and the price
	 * field is not empty.
	 */
	private void onPriceChanged(CharSequence price) {
		if (!isUpdatingPrice && selectedStock != null) {
			isUpdatingPrice = true;
			isUpdatingPrice = false;
			if (!TextUtils.isEmpty(priceEdit.getText().toString())) {
				queryEnableAmount(price.toString());
			}
		}
	}

	/**
	 * Nothing is sent here. The packet is handed to the confirm listener, and only its click sends
	 * it. The reply shows the entrust number through handler.
	 */
	protected void submitEntrust() {
		String stockCode = codeEdit.getText().toString();
		String amount = numberEdit.getText().toString();
		String price = priceEdit.getText().toString();
		String faceRate = faceRateText.getText().toString();
		if (checkInput(stockCode, price, amount)) {

			final ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
			packet.setMarketFlag("1");
			packet.setExchangeType(exchangeType);
			packet.setStockCode(stockCode);
			packet.setEntrustAmount(amount);
			packet.setEntrustPrice(price);
			packet.setEntrustProp(entrustProp);
			packet.setEntrustBs(entrustBs);
			// getStockAccount also moves the account spinner to the entry for this exchange type.
			String stockCodeCdt = getStockAccount(exchangeType);
			packet.setStockAccount(stockCodeCdt);
			packet.setOppoStkaccount(counterpartyAccountEdit.getText().toString());
			packet.setOppoSeatno(counterpartySeatEdit.getText().toString());
			packet.setConferNo(agreementNoEdit.getText().toString());

			final OnDialogClickListener dismissListener = new BuyDismissDialogListener();
			final OnDialogClickListener confirmListener = new BuySellConfirmDialogListener(packet);
			ArrayList<MiddleListMenuItem> menuItemList = new ArrayList<MiddleListMenuItem>();
			menuItemList.add(new MiddleListMenuItem("股东代码", stockCodeCdt));
			menuItemList.add(new MiddleListMenuItem("证券代码", stockCode));
			menuItemList.add(new MiddleListMenuItem("委托价格", price));
			menuItemList.add(new MiddleListMenuItem("委托数量", amount));
			menuItemList.add(new MiddleListMenuItem("票面利率", faceRate));
			menuItemList.add(new MiddleListMenuItem("买卖方向", getCustomeTitle().toString()));
			TradeDialogUtils.getTradeConfirmDialog("交易确认", new BuyDismissDialogListener(), new BuySellConfirmDialogListener(packet), this, menuItemList, null).create().show();

		}

	}

	/**
	 * Closes the confirmation dialog without sending anything.
	 */
	class BuyDismissDialogListener implements OnDialogClickListener {

		@Override
		public void onClickListener(MiddleRealMiddleList dialog) {
			dialog.dismiss();
		}
	}

	/**
	 * Holds the packet built at submit time and sends it through the shared handler after closing
	 * the dialog.
	 */
	class BuySellConfirmDialogListener implements OnDialogClickListener {

		private final ThirdMarketEntrustPacket packet;

		BuySellConfirmDialogListener(ThirdMarketEntrustPacket packet) {
			this.packet = packet;
		}

		@Override
		public void onClickListener(MiddleRealMiddleList dialog) {
			dialog.dismiss();
			TradeRequestAPI.sendJYrequest(packet, handler);
		}
	}

	/**
	 * Checks run in order, and the first failure shows a toast and returns false: code empty,
	 * price empty, price exactly "0", price unparsable, price letters, amount empty, amount
	 * unparsable or zero, amount letters.
	 */
	protected boolean checkInput(String stockCode, String price, String amount) {
		boolean isTrue = false;
		if (TextUtils.isEmpty(stockCode)) {
			ToastTool.showToast(R.string.codeisnull);
		} else if (TextUtils.isEmpty(price)) {
			ToastTool.showToast(R.string.priceisnull);
		} else if (price.equals("0")) {
			ToastTool.showToast("委托价格不能为0");
		} else {
			try {
				Double.parseDouble(price);
			} catch (NumberFormatException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
				ToastTool.showToast(R.string.priceiserror);
				return isTrue;
			}
			// parseDouble accepts strings such as "1e2" or "NaN", so those still reach
			// TradeTools.isContainLetter after parsing.
			if (TradeTools.isContainLetter(price)) {
				ToastTool.showToast(R.string.priceiserror);
			} else if (TextUtils.isEmpty(amount)) {
				ToastTool.showToast(R.string.amountisnull);
			} else {
				try {
					Double num = Double.valueOf(Double.parseDouble(amount));
					// The boxed value is unboxed for the comparison, so "0.0" and "0" are both
					// rejected.
					if (num == 0) {
						ToastTool.showToast("委托数量不能为0");
						return isTrue;
					}
				} catch (NumberFormatException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
					ToastTool.showToast(R.string.amountiserror);
					return isTrue;
				}
				if (TradeTools.isContainLetter(amount)) {
					ToastTool.showToast(R.string.amountiserror);
				} else
					isTrue = true;
			}
		}
		return isTrue;
	}

	/**
	 * Sends a trade request for the given code on exchange type "9" through the shared handler.
	 */
	public void query105(String soureStockCode, int entrustProp) {
		TradePacket tradePacket = new TradePacket(103, 105);
		tradePacket.setInfoByParam("exchange_type", "9");
		tradePacket.setInfoByParam("stock_code", soureStockCode);
		TradeRequestAPI.sendJYrequest(tradePacket, handler, true);
	}

	/** 修改选中的价格 **/
	final void setPrice(String pricStr) {
		// Writes the raw text when no stock or code info is selected. Otherwise three-board codes
		// starting with "42" get three decimals ("1.5" becomes "1.500"), other three-board codes
		// get two ("1.50"), and the rest use TradeTools.formatPrice.
		String fmtPriceStr = pricStr;
		if (null != selectedStock) {
			if (null != selectedStock.getCodeInfo()) {
				try {
					if (Tools.isThreeBoad(selectedStock.getCodeInfo().getCodeType())) {
						String code = selectedStock.getCode();
						if (code.startsWith("42")) {
							DecimalFormat decimalFormat = new DecimalFormat("0.000");//格式化设置    
							fmtPriceStr = decimalFormat.format(Double.parseDouble(fmtPriceStr));
						} else {
							DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化设置 
							fmtPriceStr = decimalFormat.format(Double.parseDouble(fmtPriceStr));
						}
					} else {
						fmtPriceStr = TradeTools.formatPrice(selectedStock.getCodeInfo(), Double.parseDouble(fmtPriceStr));
					}
				} catch (Exception e) {
					// Text that is not a number leaves the price field untouched.
					return;
				}
			}
		}
		// Setting the text fires priceWatcher, which can send an enable-amount query.
		priceEdit.setText(fmtPriceStr);
		priceEdit.setSelection(priceEdit.length());
	}

	/**
	 * 根据股东代码和委托价格发送可委托数量查询请求
	 * 
	 * @param stockCode 委托价格
	 */
	protected void queryEnableAmount(String stockCode) {
		// The argument carries the price. Without a stock, nothing is sent. Without an account for
		// the exchange type, a toast is shown instead. The reply goes to handleEntrustPriceResult.
		if (selectedStock != null) {
			String stockCodeCdt = getStockAccount(exchangeType);
			if (stockCodeCdt != null && stockCodeCdt.length() > 0) {
				final EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
				entrustPricePacket.setStockAccount(stockCodeCdt);
				entrustPricePacket.setExchangeType(exchangeType);
				entrustPricePacket.setStockCode(selectedStock.getCode());
				entrustPricePacket.setEntrustPrice(stockCode);
				entrustPricePacket.setEntrustProp(entrustProp);
				entrustPricePacket.setEntrustBs("1");
				TradeRequestAPI.sendJYrequest(entrustPricePacket, handler);
			} else {
				ToastTool.showToast("股东代码不存在!");
			}
		}
	}

	/** 代码查询结果有多条时显示下拉列表 **/
	private void showCodeList(MacsStockExQuery query) {
		// The map is keyed by code, so a repeated code keeps its last StockInfo while the items
		// array keeps every row.
		HashMap<String, StockInfo> stockMap = new HashMap<String, StockInfo>(query.getRowCount());
		String[] items = new String[query.getRowCount()];
		int index = 0;
		query.beforeFirst();
		while (query.nextRow()) {
			StockInfo info = new StockInfo(query.getStockCode(), (short) (int) query.getStockType());
			info.setStockName(query.getStockName());
			stockMap.put(info.getCode(), info);
			items[index] = query.getStockCode() + "-" + Tools.ToDBC(query.getStockName().trim());
			index++;
		}
		CodeSearchAdapter adapter = new CodeSearchAdapter(this, stockMap, items);
		// Filters the list by the current code text, then opens the dropdown on the next pre-draw.
		// The listener removes itself first, so the dropdown opens once.
		adapter.getFilter().filter(codeEdit.getText());
		codeEdit.setAdapter(adapter);
		codeEdit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				codeEdit.getViewTreeObserver().removeOnPreDrawListener(this);
				codeEdit.showDropDown();
				return true;
			}
		});
	}

	protected HsHandler handler = new HsHandler() {

		@Override
		public void errorResult() {
		}

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			int functionId = event.getFunctionId();
			if (functionId == MacsStockExQuery.FUNCTION_ID) {
				handleCodeQueryResult(event);
			} else if (functionId == EntrustPricePacket.FUNCTION_ID) {
				handleEntrustPriceResult(new EntrustPricePacket(event.getMessageBody()));
			} else if (functionId == 300) {
				handleSellableResult(event);
			} else if (functionId == ThirdMarketEntrustPacket.FUNCTION_ID) {
				TradeDialogUtils.showCommonSelectDialog(NeeqBaseBuySellActivity.this, "交易结果",
						"委托成功.\n委托编号：" + new ThirdMarketEntrustPacket(event.getMessageBody()).getEntrustNo());
			} else {
				handleQuoteResult(event);
			}
		}
	};

	HsHandler hsFieldsHandler = new HsHandler() {

		@Override
		public void errorResult() {
		}

		@Override
		public void hsHandleMessage(Message msg) {
		}
	};

	/** 初始化股东账号下拉列表 **/
	private void initStockAccounts() {

		// Row 0 holds exchange types and row 1 the matching account numbers. Each spinner entry
		// reads "market-account". If the accounts are null, the spinner has no adapter and
		// getStockAccount returns the cached value.
		final CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
		if (stockAccounts != null) {
			final int length = stockAccounts[0].length;
			CharSequence[] adapterData = new CharSequence[length];
			for (int i = 0; i < length; i++) {
				adapterData[i] = TradeTools.getMarketName(stockAccounts[0][i]) + "-" + stockAccounts[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy, adapterData);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(adapter);
		}
	}

	protected final String getStockAccount(String exchangeType) {
		// The first account whose exchange type matches wins and becomes the spinner selection.
		// For exchange type "9", the first index with "9" in row 0 supplies the account from row
		// 1.
		if (stockAccountSpinner.getAdapter() != null) {
			final int accountCount = stockAccountSpinner.getAdapter().getCount();
			final CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
			for (int i = 0; i < accountCount; i++) {
				if (stockAccounts[0][i].equals(exchangeType)) {
					stockAccountSpinner.setSelection(i);
					stockAccount = stockAccounts[1][i].toString();
					break;
				}
			}
		}
		return stockAccount;
	}

	TextView upLimitPriceText;

	TextView downLimitPriceText;

	ImageView clearImage;

	// 接收推送消息
	@Override
	public void ReceiveAuto(QuoteRtdAutoPacket autoPacket) {
		// Posts to handler so the update runs on the handler's thread, and only while a stock is
		// selected.
		if (autoPacket != null && autoPacket.getAnsDataObj() != null && null != selectedStock) {
			handler.post(new RealTimeQuoteUpdater(autoPacket));
		}
	}

	/**内容更新*/
	class RealTimeQuoteUpdater implements Runnable {

		private QuoteRtdAutoPacket autoPacket;

		RealTimeQuoteUpdater(QuoteRtdAutoPacket autoPacket) {
			this.autoPacket = autoPacket;
		}

		@Override
		public void run() {
			// Re-checks selectedStock because it may be cleared between the post and the run.
			if (selectedStock != null && autoPacket.setAnsCodeInfo(selectedStock.getCodeInfo())) {
				selectedStock.setNewPrice(autoPacket.getNewPrice());
			}
		}
	}

	/** 获取当前页面的股票代码列表 **/
	@Override
	public List<CodeInfo> getCodeInfos() {
		// The list is empty when no stock is selected.
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		if (null != selectedStock) {
			codes.add(selectedStock.getCodeInfo());
		}
		return codes;
	}

	/** 请求所选股票的行情字段、简要信息和实时行情 */
	final void requestQuote() {
		// Puts the fields, simple info and real-time requests into one combined packet, so a
		// single reply reaches handleQuoteResult. Nothing is sent without a selected stock.
		if (null != selectedStock) {
			final QuoteFieldsPacket packet = new QuoteFieldsPacket();
			packet.addCodeInfo(selectedStock.getCodeInfo());
			packet.addField((byte) 72);
			packet.addField((byte) 47);
			packet.addField((byte) 48);
			packet.addField((byte) 49);
			packet.addField((byte) 2);
			packet.addField((byte) -18);
			packet.addField((byte) 5);
			packet.addField((byte) 4);
			// 实时行情
			QuoteRealTimePacket sellPacket = new QuoteRealTimePacket();
			sellPacket.setReqCodeInfo(selectedStock.getCodeInfo());

			final QuoteSimpleStockInfoPacket stockInfoPacket = new QuoteSimpleStockInfoPacket();
			stockInfoPacket.setReqCodeInfo(selectedStock.getCodeInfo());

			final QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
			quoteComboPacket.addReqPacket(packet);
			quoteComboPacket.addReqPacket(stockInfoPacket);
			quoteComboPacket.addReqPacket(sellPacket);

			AutoPushUtil.requestReOrder(this);
			MacsNetManager.sendRequest(quoteComboPacket, handler);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AutoPushUtil.unRegisterAutoPush(this);
	}

	/** 处理可委托数量查询应答，按每手股数取整 **/
	private void handleEntrustPriceResult(EntrustPricePacket packet) {
		// An error number other than blank or "0" shows the error text, if there is any.
		if (!Tools.isTrimEmpty(packet.getErrorNum()) && !"0".equals(packet.getErrorNum())) {
			if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
				ToastTool.showToast(packet.getErrorInfo());
			}
		} else {
			String amountPerHand = packet.getInfoByParam("amount_per_hand");
			String enableAmount = packet.getEnableAmount();
			// Rounds the amount down to whole hands. A hand of 100 and an amount of 1234 give 100
			// * 12 = 1200; an unparsable hand size falls back to the default of 1.
			if (!Tools.isTrimEmpty(amountPerHand)) {
				int handSize = StringUtils.toInteger(amountPerHand, 1);
				enableAmount = String.valueOf(handSize * (StringUtils.toLong(enableAmount, 0L) / handSize));
			}
			try {
				// An unparsable amount is logged and leaves the hint unchanged.
				numberEdit.setHint("可买" + (int) Float.parseFloat(enableAmount));
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}

	/** 处理可卖数量查询应答 **/
	private void handleSellableResult(INetworkEvent event) {
		if (event.getFunctionId() == 300) {
			SellablePacket packet = new SellablePacket(event.getMessageBody());
			// The raw amount is shown first, so it stays as the hint if the integer parse below
			// fails. An empty reply shows "--".
			numberEdit.setHint("可卖" + packet.getEnableAmount());
			if (packet.getRowCount() > 0) {
				try {
					numberEdit.setHint("可卖" + (int) Float.parseFloat(packet.getEnableAmount()));
				} catch (Exception e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			} else {
				numberEdit.setHint("可卖--");
			}
		}
	}

}
