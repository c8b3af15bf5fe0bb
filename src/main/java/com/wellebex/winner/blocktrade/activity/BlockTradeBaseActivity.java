/*
 * Runs a block-trade entry form: the user types a security code, the screen looks it up, fills a
 * default price from live quotes, and shows available cash and the maximum quantity that may be
 * entered. Every request goes out with mHandler as its callback, and that handler routes each
 * reply by function id to parse it, update widgets or start the next request. A typical chain is
 * code text, then code query (217), then stock chosen, then quote combo (36862), then price
 * filled, then max-count query (301 for buy, 7713 for sell). Subclasses supply loadEntrustProp,
 * doBlockTradeEntrustTrade and doClearData, and must call loadBaseView before anything touches the
 * views. mStock, mCode, mCurExchangeType, codeInfo and tradeAccount are shared across these
 * callbacks and cleared by doBlockTradeReset.
 */
package com.wellebex.winner.blocktrade.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeEnableAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.blocktrade.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BlockTradeBaseActivity extends AbstractTradeActivity implements View.OnClickListener {
	public Spinner mBlockTradeStockAccount;
	public TradeAutoCompleteTextView mBlockTradeStockCode;
	public TextView mBlockTradeStockName;
	public EditText mBlockTradeEntrustPriceET;
	protected EditText mSubscribeCountET;
	protected EditText mBlockTradeContact;
	protected EditText mBlockTradeId;
	protected EditText mBlockTradeSeat;
	protected EditText mBlockTradeTel;
	public TextView mEnableMoneyTV;
	public TextView mEntrustMaxCountTV;
	public Button entrustBtn;
	/**
	 * Last code-query reply; the suggestion list's item click reads a row from it by position, so
	 * it must remain the reply the list was built from.
	 */
	private MacsStockExQuery aMacsStockExQuery;
	/**
	 * True once the typed code counts as complete (six characters, or equal to the chosen stock's
	 * code); it tells processMacsStockExQuery217 to resolve a single stock instead of only
	 * offering suggestions, and is cleared after each complete-code reply.
	 */
	private boolean isCodeClickcomplete = false;

	/**
	 * Account number taken from row 1 of the session's stock-account table; refreshed on every
	 * max-count query and nulled by a full reset.
	 */
	protected String tradeAccount = "";
	public String mCode;
	/**
	 * Buy/sell side, "1" (ENTRUST_BS_BUY) or "2" (ENTRUST_BS_SELL); any other value makes
	 * loadEntrustMaxCount send nothing and gives onPriceReceived no side price.
	 */
	public String entrustBs;

	/** 按页面编号设置委托属性与买卖方向 */
	public abstract void loadEntrustProp();

	/**
	 * Exchange type of the chosen stock; it picks the account row, the stock-kind row visibility
	 * and the price step.
	 */
	public String mCurExchangeType;
	/**
	 * Code of the chosen stock, used to match quote-field replies (1039) and to format and step
	 * the price; the price buttons do nothing while it is null.
	 */
	public CodeInfo codeInfo;
	/**
	 * Shown in the dialog when an entrust-confirm reply has no rows.
	 */
	public String errorMessage;
	/**
	 * Sent with every max-count query; the price-kind spinner sets it to "AFC" for its first item
	 * and "AFW" for its second.
	 */
	public String entrustProp;
	/**
	 * When true, a filled default price or a single-stock lookup also triggers a max-count query.
	 */
	public boolean isLoadEnableAmount = false;
	public static final String ENTRUST_BS_BUY = "1";
	public static final String ENTRUST_BS_SELL = "2";
	public LinearLayout mStockKindll;
	public Spinner mStockKindSp;
	public LinearLayout mPricell;
	public LinearLayout mPriceKindll;
	public Spinner mPriceKindSp;
	public LinearLayout mEnableTr;
	public ImageView subPriceBtn, addPriceBtn;
	protected Stock mStock;
	/**
	 * "1" when the second stock-kind item is selected, else "0"; sent as reduction_type only with
	 * sell max-count queries.
	 */
	public String reductionType = "0";

	/**
	 * Bridges the code field's watcher to mBlockTradeStockCodeChangeOnClickListenerDo; which text
	 * changes reach it is decided by TextViewWatcher.
	 */
	private TextSizeListener mLFPStockCodeChangeOnClickListener = new TextSizeListener() {

		@Override
		public void handler(CharSequence charSequence) {
			mBlockTradeStockCodeChangeOnClickListenerDo(charSequence);
		}
	};

	/**
	 * Text equal to the chosen stock's code only closes the dropdown, so writing that code back
	 * into the field starts no new lookup. Otherwise, text of up to six trimmed characters resets
	 * the form and is queried again. At exactly six the code counts as complete and the dropdown
	 * closes; below six the dropdown is a quarter of the screen high. For example, typing "60"
	 * queries with the flag false, so the reply only lists suggestions; typing the sixth digit
	 * sets the flag, so a one-row reply selects that stock. Longer text is ignored.
	 */
	protected void mBlockTradeStockCodeChangeOnClickListenerDo(CharSequence s) {
		if (mStock != null && mStock.getCode().equals(s.toString())) {
			isCodeClickcomplete = true;
			mBlockTradeStockCode.setAdapter(null);
			mBlockTradeStockCode.setDropDownHeight(0);
		} else {
			if (s.toString().trim().length() <= 6) {
				if (s.length() == 6) {
					isCodeClickcomplete = true;
					mBlockTradeStockCode.setAdapter(null);
					mBlockTradeStockCode.setDropDownHeight(0);
					mCurExchangeType = "";
				} else {
					mBlockTradeStockCode.setDropDownHeight((Tools
							.getHeight() / 4));
				}
				if (s.length() > 0) {
					// The reset nulls mCode, so mCode must be assigned after it, not before.
					doBlockTradeReset(false);
					mCode = s.toString();
					TradeRequestAPI.requestJyCodeQuery(mHandler,
							4, mCode);
				} else {
					doBlockTradeReset(false);
				}
			}
		}
	}

	/**
	 * Clears every input and the max count (if that view exists), then re-applies the stock-kind
	 * row visibility. With isKeepStock false it also drops the chosen stock, code, exchange type
	 * and account, so price and count requests have no stock until a new lookup completes.
	 * Available cash in mEnableMoneyTV is left as is.
	 */
	public void doBlockTradeReset(boolean isKeepStock) {
		mBlockTradeStockName.setText("");
		mBlockTradeEntrustPriceET.setText("");
		mBlockTradeContact.setText("");
		mBlockTradeTel.setText("");
		mBlockTradeId.setText("");
		mBlockTradeSeat.setText("");
		mSubscribeCountET.setText("");
		if (mEntrustMaxCountTV != null) {
			mEntrustMaxCountTV.setText("");
		}

		initStockKind();
		if (!isKeepStock) {
			mCurExchangeType = null;
			mCode = null;
			mStock = null;
			tradeAccount = null;
		}
	}


	/**
	 * Binds the shared views and wires their listeners; it must run before any other method here,
	 * since nearly all of them dereference these fields. Spinner changes, leaving the price field
	 * and the price buttons each re-run loadEntrustMaxCount, so the maximum follows the current
	 * inputs.
	 */
	public void loadBaseView() {

		mSubscribeCountET = (EditText) findViewById(R.id.block_trade_rgCount_ET);
		mBlockTradeStockAccount = (Spinner) findViewById(R.id.block_trade_stockAccount_SP);
		mBlockTradeStockCode = (TradeAutoCompleteTextView) findViewById(R.id.block_trade_stockCode_ET);

		mBlockTradeStockCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Uses the clicked position as the row index into the last code-query reply, then
				// builds mStock from that row.
				aMacsStockExQuery.setIndex(position);
				mStock = new Stock();
				mStock.setCodeInfo(new CodeInfo(aMacsStockExQuery.getStockCode(),
						(short) aMacsStockExQuery.getStockType()));
				mStock.setStockName(aMacsStockExQuery.getStockName());
				mCurExchangeType = aMacsStockExQuery.getExchangeType();
				// A stock with a blank name or exchange type only produces the no-code dialog.
				if (aMacsStockExQuery.getStockName().trim().length() > 0
						&& mCurExchangeType.trim().length() > 0) {
					onCodeInfoLoaded(mStock);
				} else {
					showNoCodeToast((short) aMacsStockExQuery.getStockType());
				}

			}
		});
		mBlockTradeStockName = (TextView) findViewById(R.id.block_trade_stockName_TV);
		mBlockTradeEntrustPriceET = (EditText) findViewById(R.id.block_trade_entrustPrices_ET);

		mStockKindll = (LinearLayout) findViewById(R.id.block_trade_stockkind_row);
		mStockKindSp = (Spinner) findViewById(R.id.block_trade_stockkind_SP);
		String[] blockTradeFundingCategoryItems = new String[]{"非受限股份",
				"受限股份"};

		ArrayAdapter<String> adblockTrade = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, blockTradeFundingCategoryItems);
		adblockTrade.setDropDownViewResource(R.layout.spinner_select_dialog_checkitem);
		mStockKindSp.setAdapter(adblockTrade);
		mStockKindSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// The second item sets reduction type "1" and the first sets "0"; the max count is
				// queried again because the sell query carries this value.
				if (position == 1) {
					reductionType = "1";
				} else {
					reductionType = "0";
				}

				loadEntrustMaxCount();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		mPricell = (LinearLayout) findViewById(R.id.block_trade_entrustMoney_row);
		mPriceKindll = (LinearLayout) findViewById(R.id.block_trade_pricekind_row);
		mPriceKindSp = (Spinner) findViewById(R.id.block_trade_pricekind_SP);
		String[] blockTradePriceCategoryItems = new String[]{"收盘价",
				"成交量加权平均价"};

		ArrayAdapter<String> adblockTradePriceTrade = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, blockTradePriceCategoryItems);
		adblockTradePriceTrade.setDropDownViewResource(R.layout.spinner_select_dialog_checkitem);
		mPriceKindSp.setAdapter(adblockTradePriceTrade);
		mPriceKindSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				if (position == 1) {
					entrustProp = "AFW";
				} else {
					entrustProp = "AFC";
				}

				loadEntrustMaxCount();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		initStockKind();
		subPriceBtn = (ImageView) findViewById(R.id.price_sub);
		addPriceBtn = (ImageView) findViewById(R.id.price_add);

		TextViewWatcher lfpStockCodeInputWatcher = new TextViewWatcher(
				3, 6);
		lfpStockCodeInputWatcher
				.setTextSizeListener(mLFPStockCodeChangeOnClickListener);
		mBlockTradeStockCode.addTextChangedListener(lfpStockCodeInputWatcher);

		// Only losing focus re-queries the max count with the typed price; typing alone does not.
		mBlockTradeEntrustPriceET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					loadEntrustMaxCount();
				}
			}
		});
		entrustBtn = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		entrustBtn.setOnClickListener(this);
		subPriceBtn.setOnClickListener(this);
		addPriceBtn.setOnClickListener(this);
	}

	/**
	 * Hides the stock-kind row on intention, priced and after-priced pages and shows it on confirm
	 * pages; pages matching none keep their current visibility.
	 */
	private void initStockKind() {
		if (isIntentionBS() || isPricedBS() || isAfterPricedBS()) {
			mStockKindll.setVisibility(View.GONE);
		} else if (isConfirmBS()) {
			mStockKindll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the stock and, if it is non-null, starts account selection, name display and the
	 * quote request.
	 */
	protected void onCodeInfoLoaded(Stock stock) {
		mStock = stock;
		if (mStock != null) {
			requestCode(mStock);
		}
	}

	/**
	 * Picks the message by stock type: general securities get one text, types for which
	 * Tools.isCAE is true get another, and anything else gets a generic text that also covers
	 * accounts not allowed to trade the code.
	 */
	private void showNoCodeToast(int stockType) {
		String tips = "无此代码，或该账号不支持此类股票交易";
		if (TradeTools.isStockNotIndex(stockType)) {
			tips = "无此证券代码";
		} else if (Tools.isCAE(stockType)) {
			tips = "无此商品代码";
		}
		TradeDialogUtils.showCommonSelectDialog(BlockTradeBaseActivity.this, tips);
	}

	/**
	 * Registers the code, price and quantity fields with the custom keyboard inside the R.id.sv
	 * scroll view; loadBaseView must have bound these fields first.
	 */
	public void setBaseSoftInputListener() {
		ScrollView sc = (ScrollView) findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(sc);
		mSoftKeyBoardForEditText.addEditViewListener(mBlockTradeStockCode);
		mSoftKeyBoardForEditText.addEditViewListener(mBlockTradeEntrustPriceET);
		mSoftKeyBoardForEditText.addEditViewListener(mSubscribeCountET);
	}

	public void initDo() {
		setStockAccount(true);
	}

	/**
	 * The session table holds parallel rows: row 0 is the exchange type and row 1 the account
	 * number, one column per account. Spinner entries read "market name-account", so spinner
	 * position i matches column i, which loadEntrustMaxCount relies on. When the table is absent
	 * and isCanRequest is true, the accounts are fetched; the reply (407) stores them and calls
	 * back with false, so a still-missing table cannot start a request loop.
	 */
	private void setStockAccount(boolean isCanRequest) {
		CharSequence[][] stockAcountS = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getStockAccounts();
		if (stockAcountS == null) {
			if (isCanRequest) {
				showProgressDialog();
				TradeRequestAPI.getStockAccount(mHandler,
						1);
			}
		} else {
			int size = stockAcountS[0].length;
			CharSequence[] stockAccoutsName = new CharSequence[size];
			for (int i = 0; i < size; i++) {
				stockAccoutsName[i] = TradeTools.getMarketName(
						stockAcountS[0][i]).toString()
						+ "-"
						+ stockAcountS[1][i];
			}
			ArrayAdapter<CharSequence> stockAccount = new ArrayAdapter<CharSequence>(
					this, R.layout.spinner_item_mktbuy, stockAccoutsName);
			stockAccount
					.setDropDownViewResource(R.layout.spinner_select_dialog_checkitem);
			mBlockTradeStockAccount.setAdapter(stockAccount);
		}
	}

	/**
	 * Selects the matching account first so max-count queries use the right column, then shows the
	 * name, stores codeInfo for price matching and stepping, and requests quotes.
	 */
	private void requestCode(Stock stock) {
		selectStockAccount();
		if (stock == null) {
			TradeDialogUtils.showCommonSelectDialog(BlockTradeBaseActivity.this,
					"代码错误,请重新输入!");
		} else {
			mBlockTradeStockName.setText(stock.getStockName());
			codeInfo = new CodeInfo(stock.getCode(), stock.getCodeType());
			requestQuote();
		}

	}

	/**
	 * Sends three requests in one combo packet, so a single reply (36862) carries the quote
	 * fields, stock info and real-time prices that processQuoteQuery reads; nothing is sent
	 * without a stock.
	 */
	private void requestQuote() {
		if (mStock != null) {
			QuoteFieldsPacket quoteField = new QuoteFieldsPacket();
			quoteField.addCodeInfo(mStock.getCodeInfo());
			quoteField.addField((byte) 72);
			quoteField.addField((byte) 49);
			quoteField.addField((byte) 2);
			QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
			realTimePacket.setReqCodeInfo(mStock.getCodeInfo());
			QuoteSimpleStockInfoPacket stockInfo = new QuoteSimpleStockInfoPacket();
			stockInfo.setReqCodeInfo(mStock.getCodeInfo());
			QuoteComboPacket combo = new QuoteComboPacket();
			combo.addReqPacket(quoteField);
			combo.addReqPacket(stockInfo);
			combo.addReqPacket(realTimePacket);
			MacsNetManager.sendRequest(combo, mHandler);
		}
	}


	/**
	 * Replaces codeInfo with the given stock and asks for one quote field; the reply (1039) is
	 * used only if it matches that codeInfo, and then it fills the price and reloads cash and max
	 * count.
	 */
	public void loadEntrustPrice(StockInfo stockInfo3) {
		ArrayList<CodeInfo> codeInfoList = new ArrayList<CodeInfo>();
		codeInfo = new CodeInfo(stockInfo3.getCode(), stockInfo3.getCodeType());
		codeInfoList.add(codeInfo);
		byte[] fields = new byte[]{49};
		TradeRequestAPI.getQuoteDataByField(codeInfoList, fields, null,
				mHandler);
	}

	/**
	 * The reply (7712) writes the first row's enable_balance into mEnableMoneyTV when that view
	 * exists.
	 */
	public void loadEnalbeMoney() {
		TradeRequestAPI.queryBlockTradeMoney(0, mHandler);
	}

	/**
	 * After-priced pages send an empty price. Without session accounts this only requests them,
	 * and the count query is not repeated when they arrive. Otherwise it needs at least one
	 * account, a selected spinner row and a non-empty code. Buy sends a BuyablePacket (reply 301);
	 * sell sends a BlockTradeEnableAmountPacket with the reduction type (reply 7713). Both replies
	 * end in setEnableAmount.
	 */
	public void loadEntrustMaxCount() {
		String code = mBlockTradeStockCode.getText().toString();
		String price = mBlockTradeEntrustPriceET.getText().toString();
		if (isAfterPricedBS()) {
			price = "";
		}
		CharSequence[][] stockacounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getStockAccounts();
		if (stockacounts == null) {
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler,
					1);
		} else {
			if (stockacounts[0].length != 0 && mBlockTradeStockAccount.getSelectedItemPosition() != -1) {
				// The spinner position indexes the account row; this holds because setStockAccount
				// builds the spinner from the same table in the same order.
				this.tradeAccount = stockacounts[1][mBlockTradeStockAccount.getSelectedItemPosition()].toString();
				if (!Tools.isEmpty(code)) {
					if (entrustBs != null && entrustBs.equals("1")) {
						BuyablePacket bp = new BuyablePacket();
						bp.setExchangeType(mCurExchangeType);
						bp.setStockAccount(tradeAccount);
						bp.setEtstProp(entrustProp);
						bp.setEtstPrice(price);
						bp.setStockCode(code);
						TradeRequestAPI.sendJYrequest(bp, mHandler);
					}
					if (entrustBs != null && entrustBs.equals("2")) {
						BlockTradeEnableAmountPacket blockTradeEnableAmountQuery = new BlockTradeEnableAmountPacket();
						blockTradeEnableAmountQuery.setExchangeType(mCurExchangeType);
						blockTradeEnableAmountQuery.setStockAccount(tradeAccount);
						blockTradeEnableAmountQuery.setEntrustProp(entrustProp);
						blockTradeEnableAmountQuery.setInfoByParam("reduction_type", reductionType);
						blockTradeEnableAmountQuery.setStockCode(code);
						TradeRequestAPI.sendJYrequest(blockTradeEnableAmountQuery, mHandler);
					}
				}
			}
		}

	}

	/**
	 * Selects the first account whose exchange type equals mCurExchangeType; with no table or no
	 * match, the spinner keeps its selection.
	 */
	protected void selectStockAccount() {
		CharSequence[][] stockacounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
				.getStockAccounts();
		if (stockacounts == null) {
			return;
		}

		for (int i = 0; i < stockacounts[0].length; i++) {
			if (stockacounts[0][i].equals(mCurExchangeType)) {
				mBlockTradeStockAccount.setSelection(i);
				return;
			}
		}
	}

	/**
	 * Each page-kind test compares getActivityId with two fixed ids; an id in none of the groups
	 * makes all four tests false.
	 */
	protected boolean isIntentionBS() {
		return "1-21-53-1".equals(getActivityId()) || "1-21-53-2".equals(getActivityId());
	}

	protected boolean isPricedBS() {
		return "1-21-53-3".equals(getActivityId()) || "1-21-53-4".equals(getActivityId());
	}

	protected boolean isAfterPricedBS() {
		return "1-21-53-13".equals(getActivityId()) || "1-21-53-14".equals(getActivityId());
	}

	protected boolean isConfirmBS() {
		return "1-21-53-5".equals(getActivityId()) || "1-21-53-6".equals(getActivityId());
	}

	/**
	 * Intention pages show the stock-kind row only for exchange type "1", priced and after-priced
	 * pages hide it, and confirm pages show it. An empty type leaves the row unchanged.
	 */
	public void loadStockKind(String stockType) {
		if (!TradeTools.isEmpty(stockType)) {
			if (isIntentionBS()) {
				if (stockType.equals("1")) {
					mStockKindll.setVisibility(View.VISIBLE);
				} else {
					mStockKindll.setVisibility(View.GONE);
				}
			}
			if (isPricedBS() || isAfterPricedBS()) {
				mStockKindll.setVisibility(View.GONE);
			}
			if (isConfirmBS()) {
				mStockKindll.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Each message is expected to carry an INetworkEvent. Work is posted to the UI thread and the
	 * progress dialog is closed. A non-zero return code is shown as a toast; a successful reply
	 * with a body is routed by function id, and unknown ids or empty bodies are ignored.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			runOnUiThread(new Runnable() {
				public void run() {
					INetworkEvent networkEvent = (INetworkEvent) msg.obj;
					dismissProgressDialog();
					if (networkEvent.getReturnCode() != 0) {
						Toast.makeText(BlockTradeBaseActivity.this, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
						networkEvent.getErrorInfo();
					} else {
						byte[] bt = networkEvent.getMessageBody();
						if (bt != null) {
							int functionId = networkEvent.getFunctionId();
							if (functionId == 217) {
								processMacsStockExQuery217(networkEvent);
							} else if (functionId == 7712) {
								TradeQuery mTradeQuery = new TradeQuery(networkEvent.getMessageBody());
								new StringBuilder("total--").append(
										mTradeQuery.getRowCount());
								if (mTradeQuery.getAnsDataObj() != null) {
									mTradeQuery.setIndex(0);
									String money = mTradeQuery.getInfoByParam("enable_balance");
									if (mEnableMoneyTV != null) {
										mEnableMoneyTV.setText(money);
									}
								}
							} else if (functionId == 7713) {
								BlockTradeEnableAmountPacket blockTradeEnableAmountPacket = new BlockTradeEnableAmountPacket(networkEvent.getMessageBody());
								new StringBuilder("BlockTradeEnableAmountPacket--").append(
										blockTradeEnableAmountPacket.getRowCount());
								if (blockTradeEnableAmountPacket.getAnsDataObj() != null) {
									// A reply with no rows leaves the previous max count on
									// screen.
									if (blockTradeEnableAmountPacket.getRowCount() > 0) {
										String countText = blockTradeEnableAmountPacket.getEnableAmount();
										setEnableAmount(countText);
									}
								}
							} else if (functionId == 301) {
								BuyablePacket buyablePacket = new BuyablePacket(networkEvent.getMessageBody());
								new StringBuilder("BuyablePacket--").append(
										buyablePacket.getRowCount());
								if (buyablePacket.getAnsDataObj() != null) {
									if (buyablePacket.getRowCount() > 0) {
										String countText = buyablePacket.getEnableAmount();
										setEnableAmount(countText);
									}
								}
							} else if (functionId == 7714) {
								BlockTradeEntrustConfirmPacket blockTradeEntrustConfirmPacket = new BlockTradeEntrustConfirmPacket(networkEvent.getMessageBody());
								if (blockTradeEntrustConfirmPacket.getAnsDataObj() != null) {
									// Success shows the entrust number and calls the doClearData
									// hook; a reply with no rows shows errorMessage instead.
									if (blockTradeEntrustConfirmPacket.getRowCount() > 0) {
										String entrustNo = blockTradeEntrustConfirmPacket.getEntrustNo();
										String msg = "委托成功,委托编号：" + entrustNo;
										generalMethodShowClewDialog(BlockTradeBaseActivity.this, msg);
										doClearData();
									} else {
										generalMethodShowClewDialog(BlockTradeBaseActivity.this, errorMessage);
									}
								}
							} else if (functionId == 6178) {
								// Reply to the name query sent from processMacsStockExQuery217
								// when the code lookup returned a blank name or exchange type.
								BlockTradeQuoteQuery blockTradeQuoteQuery = new BlockTradeQuoteQuery(networkEvent.getMessageBody());
								mBlockTradeStockName.setText(blockTradeQuoteQuery.getStockName());
							} else if (functionId == 407) {
								StockholderQuery roleTradeQuery = new StockholderQuery(bt);
								if (roleTradeQuery.getAnsDataObj() != null) {
									// Stores the accounts in the session first, so
									// setStockAccount(false) finds them and builds the spinner
									// without requesting again.
									HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
											.setCurStockAccount(roleTradeQuery);
									setStockAccount(false);
								}
								if (roleTradeQuery.getRowCount() <= 0) {
									TradeDialogUtils.showCommonSelectDialog(BlockTradeBaseActivity.this, "查询股东账号失败!");
								}
							} else if (functionId == 1039) {
								QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(networkEvent.getMessageBody());
								if (quoteFieldsPacket.getAnsDataObj() != null) {
									// setAnsCodeInfo reports whether the reply holds data for
									// codeInfo; replies for another stock are dropped.
									if (quoteFieldsPacket.setAnsCodeInfo(codeInfo)) {
										String price = "" + quoteFieldsPacket.getNewPrice();
										mBlockTradeEntrustPriceET.setText(price);
										loadEnalbeMoney();
										loadEntrustMaxCount();
									}
								}
							} else if (functionId == 36862) {
								processQuoteQuery(networkEvent);
							}
						}
					}

				}
			});
		}
	};

	/**
	 * Reads the combo reply sent by requestQuote. Matching quote-field data stores the previous
	 * close and layer name in mStock. The real-time packet is kept only if it matches mStock, and
	 * without it nothing more happens. Prices are formatted with the stock's code info and passed
	 * to onPriceReceived; answer order does not matter, because the previous close is read only
	 * after the loop.
	 */
	private void processQuoteQuery(INetworkEvent anetEvent) {
		// Replies that arrive after a reset are dropped here.
		if (mStock == null) {
			return;
		}
		int function = anetEvent.getFunctionId();
		if (function == 36862) {
			byte[] bytes = anetEvent.getMessageBody();
			QuoteComboPacket qcp = new QuoteComboPacket(bytes);
			int size = qcp.getAnsSize();
			if (size > 0) {
				QuoteFieldsPacket quoteFieldsPacket = null;
				QuoteRealTimePacket quoteRealTimePacket = null;
				QuotePacket quotePacket;
				for (int i = 0; i < size; i++) {
					quotePacket = QuoteReponsePacketFactory
							.getQuotePacket(qcp.getAnsPacket(i));
					if (quotePacket instanceof QuoteFieldsPacket) {
						quoteFieldsPacket = (QuoteFieldsPacket) quotePacket;
						if (quoteFieldsPacket != null
								&& quoteFieldsPacket.getAnsDataObj() != null) {
							CodeInfo mCodeInfo = mStock.getCodeInfo();
							boolean res = quoteFieldsPacket
									.setAnsCodeInfo(mCodeInfo);
							if (res) {
								mStock.setPrevClosePrice(quoteFieldsPacket
										.getPreClosePrice());
								mStock.setM_layerNamme(quoteFieldsPacket
										.getLayerName());
							}
						}
					} else if (quotePacket instanceof QuoteRealTimePacket) {
						quoteRealTimePacket = (QuoteRealTimePacket) quotePacket;
						if (mStock != null && !quoteRealTimePacket.setAnsCodeInfo(mStock
									.getCodeInfo())) {
							quoteRealTimePacket = null;
						}
					}
				}
				if (quoteRealTimePacket == null) {
					return;
				}
				mStock.setNewPrice(quoteRealTimePacket.getNewPrice());
				CodeInfo codeInfo1 = mStock.getCodeInfo();
				String newPrice = TradeTools.formatPrice(codeInfo1,
						quoteRealTimePacket.getNewPrice());
				String buyPrice = TradeTools.formatPrice(codeInfo1,
						quoteRealTimePacket.getBuyPrice1());
				String sellPrice = TradeTools.formatPrice(codeInfo1,
						quoteRealTimePacket.getSellPrice1());
				String openPrice = TradeTools.formatPrice(codeInfo1,
						quoteRealTimePacket.getOpenPrice());
				String prevClosePrice = TradeTools.formatPrice(codeInfo1,
						mStock.getPrevClosePrice());
				onPriceReceived(buyPrice, sellPrice, newPrice, openPrice,
						prevClosePrice);
			}
		}
	}

	/**
	 * Fills a default price only when the price field is empty, so a typed price is never
	 * overwritten. Sell starts from the best bid and buy from the best ask, then falls back to
	 * last, open and previous close, taking the first value above 0.00001. For example, buying
	 * with ask "0.00" and last "12.34" writes 12.34. All prices are parsed before any is written,
	 * so one unparseable value ends in the catch and leaves the field empty.
	 */
	protected void onPriceReceived(String buyPrice, String sellPrice,
								   String newPrice, String openPrice, String prevClosePrice) {
		boolean textDataIsEmpty = TradeTools.isTrimEmpty(mBlockTradeEntrustPriceET
				.getText().toString());
		try {
			if (textDataIsEmpty) {
				float n_buyPrice = 0.0f;
				if (entrustBs.equals(ENTRUST_BS_SELL)) {
					n_buyPrice = Float.parseFloat(buyPrice);
				} else if (entrustBs.equals(ENTRUST_BS_BUY)) {
					buyPrice = sellPrice;
					n_buyPrice = Float.parseFloat(sellPrice);
				} else {
					buyPrice = "";
				}
				float n_newPrice = Float.parseFloat(newPrice);
				float n_openPrice = Float.parseFloat(openPrice);
				float n_prevClosePrice = Float.parseFloat(prevClosePrice);

				if (!TradeTools.isTrimEmpty(buyPrice) && n_buyPrice > 0.00001) {
					mBlockTradeEntrustPriceET.setText(buyPrice);
				} else if (!TradeTools.isTrimEmpty(newPrice)
						&& n_newPrice > 0.00001) {
					mBlockTradeEntrustPriceET.setText(newPrice);
				} else if (!TradeTools.isTrimEmpty(openPrice)
						&& n_openPrice > 0.00001) {
					mBlockTradeEntrustPriceET.setText(openPrice);
				} else if (!TradeTools.isTrimEmpty(prevClosePrice)
						&& n_prevClosePrice > 0.00001) {
					mBlockTradeEntrustPriceET.setText(prevClosePrice);
				}
				if (isLoadEnableAmount) {
					loadEntrustMaxCount();
				}
				// Moves focus to the quantity field once a price has been offered.
				mSubscribeCountET.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows clew in the common dialog under a fixed title.
	 */
	public static void generalMethodShowClewDialog(Activity context, String clew) {
		TradeDialogUtils.showCommonSelectDialog(context, "温馨提示", clew);
	}

	/**
	 * Hook called after a successful entrust reply; it is empty here, and subclasses override it
	 * to clear their inputs.
	 */
	public void doClearData() {
	}

	/**
	 * Hook run by the entrust button; it is empty here, and subclasses send the order.
	 */
	public void doBlockTradeEntrustTrade() {
	}


	/**
	 * Keeps the reply for item clicks. With a complete code, exactly one row whose code equals
	 * mCode selects that stock, one row for another code resets the form, several rows open the
	 * suggestion list, and no rows show a dialog. Without a complete code, any rows only refresh
	 * the suggestions.
	 */
	private void processMacsStockExQuery217(INetworkEvent networkEvent) {
		aMacsStockExQuery = new MacsStockExQuery(networkEvent.getMessageBody());
		if (aMacsStockExQuery != null && aMacsStockExQuery.getAnsDataObj() != null) {
			int total = aMacsStockExQuery.getRowCount();
			if (isCodeClickcomplete) {
				if (total == 1) {
					aMacsStockExQuery.setIndex(0);
					if (aMacsStockExQuery.getStockCode().equals(mCode)) {

						mStock = new Stock();
						mStock.setCodeInfo(new CodeInfo(aMacsStockExQuery
								.getStockCode(), (short) aMacsStockExQuery
								.getStockType()));
						mStock.setStockName(aMacsStockExQuery.getStockName());
						mCurExchangeType = aMacsStockExQuery.getExchangeType();
						loadStockKind(mCurExchangeType);
						setEntrustProp(mCurExchangeType);
						// A usable name and exchange type go on to the quote request. The code
						// written back equals mStock's code, so the text listener, if it fires,
						// only closes the dropdown instead of querying again.
						if (aMacsStockExQuery.getStockName().trim().length() > 0
								&& mCurExchangeType.trim().length() > 0) {
							mBlockTradeStockCode.setText(aMacsStockExQuery
									.getStockCode());
							onCodeInfoLoaded(mStock);

						} else {
							if (isLoadEnableAmount) {
								loadEntrustMaxCount();
							}
							// Otherwise the name is fetched separately, and its reply (6178) only
							// fills the name label.
							BlockTradeQuoteQuery mBlockTradeQuoteQuery = new BlockTradeQuoteQuery();
							mBlockTradeQuoteQuery.setStockCode(mCode);
							TradeRequestAPI.sendJYrequest(mBlockTradeQuoteQuery, mHandler);
						}
					} else {
						doBlockTradeReset(false);
					}
				} else if (total > 1) {
					mBlockTradeStockCode.setDropDownHeight((Tools
							.getHeight() / 4));
					doCodeAssociate(aMacsStockExQuery);
				} else if (aMacsStockExQuery.getRowCount() > 0) {
					return;
				} else {
					TradeDialogUtils.showCommonSelectDialog(
							BlockTradeBaseActivity.this, "输入的代码不存在！");
				}

				isCodeClickcomplete = false;
			} else {
				if (total > 0) {
					doCodeAssociate(aMacsStockExQuery);
				}
			}

		}
	}

	private void setEntrustProp(String mCurExchangeType) {
		if (!Tools.isEmpty(mCurExchangeType) && isConfirmBS() && isIntentionBS()) {
			if (mCurExchangeType.equals("1")) {
				entrustProp = "c";
			} else {
				entrustProp = "e";
			}
		}

	}

	/**
	 * Builds the suggestion list from a map of code to StockInfo and labels of the form
	 * "code-name", with each name trimmed and passed through Tools.ToDBC. A repeated code keeps
	 * only its last StockInfo in the map, while every row keeps its label. The adapter is filtered
	 * with the current text, and the dropdown opens on the next pre-draw.
	 */
	private void doCodeAssociate(MacsStockExQuery macsStockExQuery) {
		String[] strsNames = null;
		HashMap<String, StockInfo> mCodeMap = new HashMap<String, StockInfo>(
				macsStockExQuery.getRowCount());
		strsNames = new String[macsStockExQuery.getRowCount()];
		int i = 0;
		macsStockExQuery.beforeFirst();
		while (macsStockExQuery.nextRow()) {
			StockInfo stockInfo3 = new StockInfo(macsStockExQuery.getStockCode(),
					(short) macsStockExQuery.getStockType());
			stockInfo3.setStockName(macsStockExQuery.getStockName());
			mCodeMap.put(stockInfo3.getCode(), stockInfo3);
			strsNames[i] = Tools.ToDBC(macsStockExQuery.getStockName()
					.trim());
			strsNames[i] = macsStockExQuery.getStockCode() + "-"
					+ strsNames[i];
			i++;
		}
		CodeSearchAdapter adapter = new CodeSearchAdapter(BlockTradeBaseActivity.this, mCodeMap, strsNames);
		adapter.getFilter().filter(mBlockTradeStockCode.getText());
		mBlockTradeStockCode.setAdapter(adapter);
		mBlockTradeStockCode.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// Removing the listener first makes it fire once; otherwise every redraw
						// would reopen the dropdown.
						mBlockTradeStockCode.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						try {
							mBlockTradeStockCode.showDropDown();
						} catch (Exception e) {
						}
						return true;
					}
				});
	}

	/**
	 * Shows the max count as an integer via StringUtils.toInteger with 0 as the default; blank or
	 * non-numeric text shows "0". mEntrustMaxCountTV must be bound before any 301 or 7713 reply
	 * arrives.
	 */
	public void setEnableAmount(String enableAmount) {
		if (!Tools.isTrimEmpty(enableAmount) && Tools.isFloat(enableAmount)) {
			String countText = String.valueOf(StringUtils.toInteger(enableAmount, 0));
			mEntrustMaxCountTV.setText(countText);
		} else {
			mEntrustMaxCountTV.setText("0");
		}
	}


	/**
	 * The entrust button defers to the subclass. The price buttons step the price by getSpread,
	 * clamp it at zero, format it to the stock's decimals and query the max count again. They do
	 * nothing before a stock is chosen or while the price text contains 市. For example, "10.00"
	 * with a spread of 0.01 becomes "10.01", and subtracting from "0.00" gives 0.
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.ot_loffund_purchase_entrust_Btn) {
			doBlockTradeEntrustTrade();
		} else if (viewId == R.id.price_sub || viewId == R.id.price_add) {
			if (codeInfo == null) {
				return;
			}
			CodeInfo codeInfo1 = codeInfo;
			String priceStr = mBlockTradeEntrustPriceET.getText().toString();
			if (priceStr.indexOf("市") == -1) {
				double spread = getSpread();
				double price = 0;
				try {
					// Unparseable text counts as 0, so stepping up from an empty field starts at
					// one spread.
					price = Tools.stringToNumber(priceStr);
				} catch (Exception e) {
				}
				if (view.getId() == R.id.price_add) {
					price += spread;
				} else if (view.getId() == R.id.price_sub) {
					price -= spread;
				}
				if (price < 0) {
					price = 0;
				}
				priceStr = QuoteSimpleInitPacket.getDecimalFormat(codeInfo1)
						.format(price);
				mBlockTradeEntrustPriceET.setText(priceStr);
				loadEntrustMaxCount();
			}
		}
	}

	/**
	 * The step is 0.1 raised to the code's decimal places, so 2 places give 0.01. Codes starting
	 * with "204" use 0.005, and exchange type "9" uses 0.01. codeInfo must be set.
	 */
	protected double getSpread() {
		CodeInfo codeInfo1 = codeInfo;
		double spread = Math.pow(0.1,
				QuoteSimpleInitPacket.getDecimalPointSize(codeInfo1));
		if (codeInfo1.getCode().startsWith("204")) {
			spread = 0.005;
		} else if ("9".equals(mCurExchangeType)) {
			spread = 0.01;
		}
		return spread;
	}


}
