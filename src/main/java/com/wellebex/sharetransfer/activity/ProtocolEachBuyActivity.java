/*
 * Runs a buy-side order page for negotiated share transfers, where the user enters a code, price,
 * amount, counterparty seat, counterparty account and an agreement number. A typed code triggers a
 * code query, and onCodeQueryResult builds the current stock. It then requests a combined quote,
 * which handleQuoteResponse unpacks into price widgets, a default price and a follow-up trade
 * request. Typing a price sends an entrust-price request, whose answer showEnableBuyAmount turns
 * into an affordable-amount hint. The shared stock, exchangeType and spinner selection drive every
 * request. submitEntrust validates the inputs, then builds the order packet and a confirmation
 * dialog.
 */
package com.wellebex.sharetransfer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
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
import com.wellebex.sharetransfer.widget.ShareTransferAboutCodeInfoLayout;
import com.wellebex.sharetransfer.widget.ThreePriceInfoView;
import com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.NumberUtil;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProtocolEachBuyActivity extends AbstractTradeActivity implements AutoPushListener {

	/**
	 * Limit-price labels; they show "--" until a quote arrives and are reset to "--" by
	 * clearStockInfo.
	 */
	TextView upLimitPrice;
	TextView downLimitPrice;
	
	EditText oppoAccountEdit;
	
	EditText oppoSeatEdit;
	
	EditText conferNoEdit;
	
	ImageView clearIcon;
	/**
	 * Last code-query answer; its row cursor is moved by onCodeQueryResult and by
	 * showSearchResults.
	 */
	MacsStockExQuery stockQuery;
	/**
	 * Current stock; null means no code is resolved, and most request methods return early on
	 * null.
	 */
	protected Stock stock;
	/**
	 * Order property and direction; onWellebexInitPage sets them, and they are read when building
	 * the order and when choosing the default price side.
	 */
	protected String entrustProp;
	protected String entrustBs;
	// 输入框
	TradeAutoCompleteTextView codeEdit;
	protected EditText amountEdit;
	EditText priceEdit;
	protected Button submitButton;
	@BindView(R.id.stock_account_sp)
	Spinner mStockAccountSP;
	/**
	 * Cached account number from the last match in selectStockAccount; it is returned unchanged
	 * when no spinner row matches the exchange type.
	 */
	private String stockAccount;

	/**
	 * Price strings copied from the fields part of a quote answer and later passed to
	 * shareTransferAboutCodeInfoLayout.setPrice.
	 */
	String maxPriceStr;
	String minPriceStr;
	String upLimitStr;
	String downLimitStr;
	String newPriceStr;
	
	
	private TextView priceReduceBtn;
	private TextView priceAddBtn;

	private TextView numberReduceBtn;
	private TextView numberAddBtn;
	
	private TextViewWatcher priceWatcher = new TextViewWatcher(4, 100), // 委托价格监听
			numberWatcher = new TextViewWatcher(10, 100); // 委托数量监听

	/**
	 * Starting exchange type; it is overwritten with the exchange type of a single-row code query
	 * result.
	 */
	protected String exchangeType = "9";
	protected HsHandler handler = new BuyActivityHandler(this);	
	
	@BindView(R.id.radio_ll)
	LinearLayout radio_ll;

	  @BindView(R.id.share_transfer_about_code_info_layout)
	  ShareTransferAboutCodeInfoLayout shareTransferAboutCodeInfoLayout;
	  @BindView(R.id.threePrice_info_View)
	  ThreePriceInfoView threePriceInfoView;
	  @BindView(R.id.transferCodeAndNameEditWidget)
	  TransferCodeAndNameEditWidget  transferCodeAndNameEditWidget;
	  
	  /**
	   * Decides whether newPriceStr carries the stock's new price or an empty string;
	   * setHasRealTimeData turns it on.
	   */
	  boolean hasRealTimeData = false;
	  boolean isRequesting = false;
	  boolean isInputting = false;
	  boolean isPriceChanging;
	  /**
	   * Id returned by the last code query request.
	   */
	  int requestId = 0;

	/**
	 * Handles a code query answer. Exactly one row resolves the stock, fills the code field, loads
	 * accounts and requests quotes. Several rows open a suggestion list a quarter of the screen
	 * high. Zero rows only shows a toast.
	 */
	static void onCodeQueryResult(ProtocolEachBuyActivity activity, INetworkEvent event) {
		activity.stockQuery = new MacsStockExQuery(event.getMessageBody());
		if (activity.stockQuery != null && activity.stockQuery.getAnsDataObj() != null) {
			int rowCount = activity.stockQuery.getRowCount();
			if (rowCount == 1) {
				activity.codeEdit.setDropDownHeight(0);
				activity.stockQuery.setIndex(0);
				activity.stock = new Stock();
				activity.stock.setCodeInfo(new CodeInfo(activity.stockQuery.getStockCode(),
						(short) activity.stockQuery.getStockType()));
				activity.stock.setStockName(activity.stockQuery.getStockName());
				// exchangeType is set before initStockAccounts and requestQuotes so that later
				// account matching uses the queried market.
				activity.exchangeType = activity.stockQuery.getExchangeType();
				// A blank name or exchange type is treated as an unknown code, even though a row
				// came back; stock stays assigned in that case.
				if (activity.stockQuery.getStockName().trim().length() > 0
						&& activity.exchangeType.trim().length() > 0) {
					activity.initStockAccounts();
					activity.codeEdit.setRightText(activity.stockQuery.getStockName());
					activity.codeEdit.setText(activity.stockQuery.getStockCode());
					activity.requestQuotes();
					// Only these six activity ids request the extra quote field through
					// requestHsFields.
					if (activity.getActivityId().equals("1-21-30-1-4") || activity.getActivityId().equals("1-21-30-1-5")
							|| activity.getActivityId().equals("1-21-30-1-6")
							|| activity.getActivityId().equals("1-21-30-1-7")
							|| activity.getActivityId().equals("1-21-30-1-2")
							|| activity.getActivityId().equals("1-21-30-1-3")) {
						activity.stockQuery.getStockCode();
						activity.requestHsFields();
					}
				} else {
					ToastTool.showToast("无此代码");
					activity.priceEdit.requestFocus();
				}
			} else if (rowCount > 1) {
				activity.codeEdit.setDropDownHeight(Tools.getHeight() / 4);
				activity.showSearchResults(activity.stockQuery);
			} else if (activity.stockQuery.getRowCount() <= 0) {
				ToastTool.showToast("输入的代码不存在！");
			}
		}
	}

	/**
	 * Stores the request id so the answer can be paired with the latest query; the code text is
	 * sent as typed.
	 */
	static void requestCodeQuery(ProtocolEachBuyActivity activity, CharSequence sequence) {
		activity.requestId = TradeRequestAPI.requestJyCodeQuery(activity.handler, 4, sequence.toString());
	}

	/**
	 * Resets the stock and every derived field; clearCode decides whether the typed code itself is
	 * wiped, so a caller can keep the user's partial input while dropping stale results.
	 */
	static void clearStockInfo(ProtocolEachBuyActivity activity, boolean clearCode) {
		activity.stock = null;
		if (clearCode) {
			activity.codeEdit.setText("");
		}
		activity.codeEdit.setRightText("");
		activity.isPriceChanging = false;
		activity.shareTransferAboutCodeInfoLayout.clear();
		activity.transferCodeAndNameEditWidget.getmTransType().setText("");
		activity.transferCodeAndNameEditWidget.getmLayer().setText("");
		activity.shareTransferAboutCodeInfoLayout.clear();
		activity.threePriceInfoView.clear();
		activity.priceEdit.setText("");
		activity.amountEdit.setText("");
		activity.amountEdit.setHint("输入数量");
		activity.upLimitPrice.setText("--");
		activity.downLimitPrice.setText("--");
		activity.oppoSeatEdit.setText("");
		activity.oppoAccountEdit.setText("");
		activity.conferNoEdit.setText("");
	}

	/**
	 * Unpacks a combined quote answer and applies it to the page. Each sub-packet is applied only
	 * if its code info matches the current stock, so answers for a previously entered code are
	 * dropped. The real-time part drives the default price, the limit labels, the type label and a
	 * follow-up trade request.
	 */
	static void handleQuoteResponse(ProtocolEachBuyActivity activity, INetworkEvent event) {
		AutoPushUtil.requestReOrder(activity);
		if (event.getFunctionId() == 36862) {
			QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
			int ansSize = comboPacket.getAnsSize();
			if (ansSize > 0) {
				QuoteRealTimePacket realTimePacket = null;
				for (int i = 0; i < ansSize; i++) {
					// The factory returns the concrete packet type, and the instanceof checks
					// below decide which branch consumes it.
					QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
					if (quotePacket instanceof QuoteFieldsPacket) {
						QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
						if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null && activity.stock != null
								&& fieldsPacket.setAnsCodeInfo(activity.stock.getCodeInfo())) {
							fieldsPacket.getHand();
							if (activity.threePriceInfoView != null) {
								activity.threePriceInfoView.setFiledData(activity.stock, fieldsPacket);
								activity.maxPriceStr = fieldsPacket.getMaxPriceStr();
								activity.minPriceStr = fieldsPacket.getMinPriceStr();
								// Limits arrive scaled by 1000; for example, 12340 becomes "12.34"
								// here and is later shown with three decimals.
								activity.upLimitStr = "" + fieldsPacket.getUpLimit() / 1000.0F;
								activity.downLimitStr = "" + fieldsPacket.getDownLimit() / 1000.0F;
								activity.stock.setPrevClosePrice(fieldsPacket.getPreClosePrice());
								activity.stock.setM_layerNamme(fieldsPacket.getLayerName());
							}
						}
					} else if (quotePacket instanceof QuoteRealTimePacket) {
						realTimePacket = (QuoteRealTimePacket) quotePacket;
						if (activity.stock != null) {
							// A real-time part for another code is discarded by nulling it, so the
							// early return below skips the UI update.
							if (realTimePacket.setAnsCodeInfo(activity.stock.getCodeInfo())) {
								activity.stock.setNewPrice(realTimePacket.getNewPrice());
							} else {
								realTimePacket = null;
							}
						}
					}
				}
				if (activity.stock == null || realTimePacket == null) {
					return;
				}
				CodeInfo codeInfo = activity.stock.getCodeInfo();
				String quotedPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getBuyPrice1());
				String sellPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getSellPrice1());
				String newPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getNewPrice());
				String openPrice = TradeTools.formatPrice(codeInfo, realTimePacket.getOpenPrice());
				String prevClosePrice = TradeTools.formatPrice(codeInfo, activity.stock.getPrevClosePrice());
				// The price is filled only when the field is empty, so a price the user typed is
				// never overwritten by a quote.
				if (Tools.isTrimEmpty(activity.priceEdit.getText().toString())) {
					try {
						// 卖出取买一价，否则取卖一价
						float quotedValue = Float.parseFloat(sellPrice);
						// With direction "2" the buy-one price is used; otherwise quotedPrice is
						// replaced by the sell-one text, so both paths compare and display the
						// same side.
						if (activity.entrustBs.equals("2")) {
							quotedValue = Float.parseFloat(quotedPrice);
						} else {
							quotedPrice = sellPrice;
						}
						float newValue = Float.parseFloat(newPrice);
						float openValue = Float.parseFloat(openPrice);
						float prevCloseValue = Float.parseFloat(prevClosePrice);
						// Takes the first price above 1e-05 in this order: quoted, new, open,
						// previous close. For example, sell-one "0.00" with new "5.20" fills 5.20.
						// An unparsable value throws and skips the whole chain.
						if (!Tools.isTrimEmpty(quotedPrice) && quotedValue > 1e-05) {
							activity.setPriceText(quotedPrice);
						} else if (!Tools.isTrimEmpty(newPrice) && newValue > 1e-05) {
							activity.setPriceText(newPrice);
						} else if (!Tools.isTrimEmpty(openPrice) && openValue > 1e-05) {
							activity.setPriceText(openPrice);
						} else if (!Tools.isTrimEmpty(prevClosePrice) && prevCloseValue > 1e-05) {
							activity.setPriceText(prevClosePrice);
						}
					} catch (Exception e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
				}
				activity.upLimitPrice.setText(NumberUtil.numberToDecimal(activity.upLimitStr, 3));
				activity.upLimitPrice.setTextColor(activity.getResources().getColor(R.color._f24957));
				activity.downLimitPrice.setText(NumberUtil.numberToDecimal(activity.downLimitStr, 3));
				activity.downLimitPrice.setTextColor(activity.getResources().getColor(R.color._07a75a));
				activity.amountEdit.requestFocus();
				if (realTimePacket != null) {
					if (activity.threePriceInfoView != null) {
						activity.threePriceInfoView.setRealTimeData(activity.stock, realTimePacket);
					}
					// Without the real-time flag, the new price passed to the info layout is
					// empty.
					if (activity.hasRealTimeData) {
						activity.newPriceStr = activity.stock.getNewPriceStr();
					} else {
						activity.newPriceStr = "";
					}
					Stock currentStock = activity.stock;
					// Each listed code type maps to a fixed label; any other type leaves the
					// previous label text in place.
					int codeType = currentStock.getCodeType();
					if (codeType == 7168) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("股转指数");
					} else if (codeType == 7173) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("协议转让");
					} else if (codeType == 7176) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("竞价转让");
					} else if (codeType == 7174) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("做市转让");
					} else if (codeType == 7175) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("限价买卖");
					} else if (codeType == 7180) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("优先股");
					} else if (codeType == 7183) {
						activity.transferCodeAndNameEditWidget.getmTransType().setText("其他转让方式");
					}
					activity.transferCodeAndNameEditWidget.getmLayer().setText(currentStock.getM_layerNamme());
					activity.shareTransferAboutCodeInfoLayout.setPrice(currentStock, activity.maxPriceStr,
							activity.minPriceStr, activity.newPriceStr);
					Stock requestStock = activity.stock;
					String requestExchangeType = activity.exchangeType;
					// Follow-up trade request for the resolved code and exchange type; its answer
					// goes to the same handler.
					TradePacket tradePacket = new TradePacket(103, 105);
					tradePacket.setInfoByParam("exchange_type", requestExchangeType);
					tradePacket.setInfoByParam("stock_code", requestStock.getCode());
					TradeRequestAPI.sendJYrequest(tradePacket, activity.handler, false);
				}
			}
		}
	}

	/**
	 * When a stock is resolved and the price field is not empty, the typed text is sent as the
	 * entrust price so the server can report an amount.
	 */
	static void onPriceTextChanged(ProtocolEachBuyActivity activity, CharSequence sequence) {
		if (!activity.isPriceChanging && activity.stock != null) {
			activity.isPriceChanging = true;
			activity.isPriceChanging = false;
			if (!TextUtils.isEmpty(activity.priceEdit.getText().toString())) {
				activity.sendEntrustRequest(sequence.toString());
			}
		}
	}

	static void submitEntrust(ProtocolEachBuyActivity activity) {
		String code = activity.codeEdit.getText().toString();
		String name = "";
		if (activity.codeEdit.getRightText() != null) {
			name = activity.codeEdit.getRightText();
		}
		String amount = activity.amountEdit.getText().toString();
		String price = activity.priceEdit.getText().toString();
		// Nothing is built or shown unless checkEntrustInput passes; it toasts the first problem
		// it finds.
		if (activity.checkEntrustInput(code, price, amount)) {
			ThirdMarketEntrustPacket entrustPacket = new ThirdMarketEntrustPacket();
			entrustPacket.setMarketFlag("1");
			entrustPacket.setExchangeType(activity.exchangeType);
			entrustPacket.setStockCode(code);
			entrustPacket.setEntrustAmount(amount);
			entrustPacket.setEntrustPrice(price);
			entrustPacket.setEntrustProp(activity.entrustProp);
			entrustPacket.setEntrustBs(activity.entrustBs);
			// selectStockAccount also moves the spinner to the matching account, and that must
			// happen before the spinner's selected item is read for the confirmation list below.
			entrustPacket.setStockAccount(activity.selectStockAccount(activity.exchangeType));
			entrustPacket.setOppoStkaccount(activity.oppoAccountEdit.getText().toString());
			entrustPacket.setOppoSeatno(activity.oppoSeatEdit.getText().toString());
			entrustPacket.setConferNo(activity.conferNoEdit.getText().toString());
			// Confirmation rows mirror the packet fields so the user sees exactly what will be
			// sent; the packet itself is handed to the confirm listener.
			ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
			list.add(new MiddleListMenuItem("股东账户", activity.mStockAccountSP.getSelectedItem().toString()));
			list.add(new MiddleListMenuItem("证券代码", code));
			list.add(new MiddleListMenuItem("证券名称", name));
			list.add(new MiddleListMenuItem("委托价格", price));
			list.add(new MiddleListMenuItem("委托数量", amount));
			list.add(new MiddleListMenuItem("委托方向", activity.getCustomeTitle().toString()));
			list.add(new MiddleListMenuItem("对方席位", activity.oppoSeatEdit.getText().toString()));
			list.add(new MiddleListMenuItem("对方股东账号", activity.oppoAccountEdit.getText().toString()));
			list.add(new MiddleListMenuItem("成交约定号", activity.conferNoEdit.getText().toString()));
			TradeDialogUtils.getTradeConfirmDialog("委托确认", new DismissProtocolDialogListener(activity),
					new ProtocolConfirmListener(activity, entrustPacket), activity, list, null).create().show();
		}
	}

	/**
	 * Called once the quote clock reaches 15:00. The page has no after-close direction to switch, so
	 * nothing changes here.
	 */
	final void sta_entrustbs_checked() {
	}

	/**
	 * Marks that real-time data is present, so later quote answers pass the stock's new price to
	 * the info layout.
	 */
	static boolean setHasRealTimeData(ProtocolEachBuyActivity activity) {
		activity.hasRealTimeData = true;
		return true;
	}

        /**
         * Builds the page. Views are bound first because every later step uses them. A market time
         * request is sent, then listeners, watchers and the soft keyboard are wired. A code passed
         * in the intent is placed in the code field. Finally the accounts, the order side and the
         * auto-push registration are set up.
         */
        @Override
        protected void onWellebexInitPage() {
            super.onWellebexInitPage();
            // ButterKnife must bind before threePriceInfoView, transferCodeAndNameEditWidget and
            // mStockAccountSP are touched.
            ButterKnife.bind(this);
    		QuoteTimePacket  quoteTimePacket = new QuoteTimePacket();
    		quoteTimePacket.setReqCodeInfo(new CodeInfo("2A01", Short.decode("4608")));
    		MacsNetManager.sendRequest(quoteTimePacket, handler);
    		
            findViewById(R.id.radio_et);
        	priceReduceBtn = (TextView)findViewById(R.id.price_reduce_bt);
        	priceAddBtn = (TextView)findViewById(R.id.price_add_bt);
        	numberReduceBtn = (TextView)findViewById(R.id.number_reduce_bt);
        	numberAddBtn = (TextView)findViewById(R.id.number_add_bt);
        	priceReduceBtn.setOnClickListener(clickListener);
        	priceAddBtn.setOnClickListener(clickListener);
        	numberReduceBtn.setOnClickListener(clickListener);
        	numberAddBtn.setOnClickListener(clickListener);
        	
        	amountEdit = (EditText) findViewById(R.id.number_et);
    		priceEdit = (EditText) findViewById(R.id.price_et);
    		oppoSeatEdit = (EditText) findViewById(R.id.duifangxiwei_et);
    		oppoAccountEdit = (EditText) findViewById(R.id.duifangstockaccount_et);
    		conferNoEdit = (EditText) findViewById(R.id.agreementno_et);

    		// When the configured counter type is "7", the agreement-number field accepts digits
    		// only.
    		if(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("7")){
                    conferNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
    		
    		upLimitPrice = (TextView) findViewById(R.id.up_limit_price);
    		downLimitPrice = (TextView) findViewById(R.id.down_limit_price);
    		clearIcon = transferCodeAndNameEditWidget.getmClear();
    		clearIcon.setOnClickListener(clickListener);
    		// 三个价格
    		if (threePriceInfoView != null) {
    			threePriceInfoView.setPriceSelectedListener(new ProtocolPriceSelectedListener(ProtocolEachBuyActivity.this));
    		}
    		submitButton = (Button) findViewById(R.id.submit_button);
    		submitButton.setOnClickListener(clickListener);

            // Removing the watchers before adding one keeps repeated setup from stacking duplicate
            // listeners on the price field.
            priceEdit.removeTextChangedListener(priceWatcher);
            priceEdit.removeTextChangedListener(numberWatcher);
            priceWatcher.setTextSizeListener(new TextSizeChangeListener(ProtocolEachBuyActivity.this));
            priceEdit.addTextChangedListener(priceWatcher);
          
    		clearIcon = transferCodeAndNameEditWidget.getmClear();
    		clearIcon.setOnClickListener(clickListener);

    		codeEdit = transferCodeAndNameEditWidget.getmCodeAndName();
    		codeEdit.setOnFocusChangeListener(new PriceFocusChangeListener(ProtocolEachBuyActivity.this));
    		// 搜索列表项点击事件
    		codeEdit.setOnItemClickListener(new StockItemClickListener(ProtocolEachBuyActivity.this));
            //初始化键盘
    		ScrollView sv = (ScrollView) findViewById(R.id.sv);
    		// Every editable field is registered with the custom keyboard so that it opens for
    		// each of them.
    		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
    		mSoftKeyBoardForEditText.init(sv);
    		mSoftKeyBoardForEditText.addEditViewListener(priceEdit);
    		mSoftKeyBoardForEditText.addEditViewListener(codeEdit);
    		mSoftKeyBoardForEditText.addEditViewListener(amountEdit);
    		
    		mSoftKeyBoardForEditText.addEditViewListener(oppoAccountEdit);
    		mSoftKeyBoardForEditText.addEditViewListener(oppoSeatEdit);
    		mSoftKeyBoardForEditText.addEditViewListener(conferNoEdit);

    		// The code watcher reports size and code changes to listeners that start code lookups.
    		TextViewWatcher codeEdttextWatcher = new TextViewWatcher(3, 6);
    		codeEdttextWatcher.setTextSizeListener(new StockCodeTextListener(ProtocolEachBuyActivity.this));
    		codeEdttextWatcher.setTextCodeListener(new BuyActivityTextListener(ProtocolEachBuyActivity.this));
    		codeEdit.addTextChangedListener(codeEdttextWatcher);

    		// A stock passed by a caller only contributes its code. stock is reset to null so that
    		// the stock is rebuilt from the code query result rather than from the passed object.
    		Stock stockSet = (Stock) getIntent().getSerializableExtra("stock_key");
    		if (stockSet != null) {
    			Bundle bundle = new Bundle();
    			bundle.putSerializable("stock_key", stockSet);
    			bundle.remove("stock_price_key");
    			if (bundle.containsKey("stock_key")) {
    				stock = (Stock) bundle.get("stock_key");
    				bundle.remove("stock_key");
    				if (stock != null) {
    					String stcodeEdit = stock.getCode();
    					stock=null;
    					codeEdit.setText(stcodeEdit);
    					codeEdit.setSelection(stcodeEdit.length());
    				}
    			} else if (bundle.containsKey("stock_code")) {
    				String stcodeEdit = bundle.getString("stock_code");
    				bundle.remove("stock_code");
    				codeEdit.setText(stcodeEdit);
    				codeEdit.setSelection(stcodeEdit.length());
    			}
    		} else {
    			// Without a stock extra, the code, agreement number and price extras are copied
    			// into their fields when a code is present.
    			String stcodeEdit = getIntent().getStringExtra("stock_code");
    			String conferno = getIntent().getStringExtra("confer_no");
    			String price = getIntent().getStringExtra("entrust_price");
    			if (!TextUtils.isEmpty(stcodeEdit) && !TextUtils.isEmpty("confer_no") && !TextUtils.isEmpty("entrust_price")) {
    				codeEdit.setText(stcodeEdit);
    				conferNoEdit.setText(conferno);
    				priceEdit.setText(price);
    			}
    		}

    		// entrustProp and entrustBs are fixed here; this page always sends direction "1".
    		initStockAccounts();
    		entrustProp = "ABT";
    		entrustBs = "1";
    		
    		// Auto-push registration is paired with the unregistration in onStop.
    		AutoPushUtil.registerAutoPush(this);

            transferCodeAndNameEditWidget.getmLinear().setVisibility(View.VISIBLE);

        }

	/**
	 * Supplies the codes to push; the list is empty when no stock is resolved, so nothing is
	 * subscribed.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();
		if (stock != null) {
			list.add(stock.getCodeInfo());
		}
		return list;
	}

	@Override
	protected void onSetContentView(Context context, final ViewGroup mainLayout) {
	  	 View.inflate(context, R.layout.protocol_each_buy_sell_activity, getMainLayout());
	}

	/**
	 * 请求行情字段值
	 */
	final void requestHsFields() {
		ArrayList<CodeInfo> sendReqPacket = new ArrayList<CodeInfo>();
		sendReqPacket.add(new CodeInfo(stock.getCode(), 7180));
		TradeRequestAPI.requestHSFields(sendReqPacket, new byte[] { (byte) 0xE3 }, handler, null);
	}


	/**
	 * Validates the order inputs in display order and stops at the first failure with a toast.
	 * Checks run on code, then price, then amount, then counterparty account, seat and agreement
	 * number. Only then is true returned.
	 */
	final boolean checkEntrustInput(String code, String price, String amount) {

		// 判断代码是否为空
		if (TextUtils.isEmpty(code)) {
			ToastTool.showToast(R.string.codeisnull);
			return false;
		}

		// 检查委托价格
		if (TextUtils.isEmpty(price)) {
			ToastTool.showToast(R.string.priceisnull);
			return false;
		}

		// The price is compared by value, so "0", "0.00" and other zero spellings are rejected.
		try {
			if (Double.parseDouble(price) == 0) {
				ToastTool.showToast("委托价格不能为0");
				return false;
			}
		} catch (NumberFormatException nfe) {
			LogUtils.e("HSEXCEPTION", nfe.getMessage());
			ToastTool.showToast(R.string.priceiserror);
			return false;
		}
		if (TradeTools.isContainLetter(price)) {
			ToastTool.showToast(R.string.priceiserror);
			return false;
		}

		// 检查委托数量
		if (TextUtils.isEmpty(amount)) {
			ToastTool.showToast(R.string.amountisnull);
			return false;
		}
		// As with the price, the amount is compared by value, so "0" and "0.0" are rejected and
		// non-numeric text fails with an error toast.
		try {
			if (Double.valueOf(Double.parseDouble(amount)) == 0) {
				ToastTool.showToast("委托数量不能为0");
				return false;
			}
		} catch (NumberFormatException nfe) {
			LogUtils.e("HSEXCEPTION", nfe.getMessage());
			ToastTool.showToast(R.string.amountiserror);
			return false;
		}
		if (TradeTools.isContainLetter(amount)) {
			ToastTool.showToast(R.string.amountiserror);
			return false;
		}

		String oppoFactor = oppoAccountEdit.getText().toString();

		// 检查对方股东账号
		if (TextUtils.isEmpty(oppoFactor)) {
			ToastTool.showToast("对方股东账号不能为空");
			return false;
		}

		// 检查对方席位
		if (TextUtils.isEmpty(oppoSeatEdit.getText().toString())) {
			ToastTool.showToast("对方席位不能为空");
			return false;
		}

		// 检查成交约定号
		if (TextUtils.isEmpty(conferNoEdit.getText().toString())) {
			ToastTool.showToast("成交约定号不能为空");
			return false;
		}

		return true;
	}

	/**
	 * Shows the sellable amount for answers with function id 300. The hint first gets the raw
	 * value, then it is replaced by the truncated integer when rows exist; for example, "1500.0"
	 * becomes 1500.
	 */
	protected void showEnableAmount(INetworkEvent message) {
		if (message.getFunctionId() == 300) {
			SellablePacket reqPacket = new SellablePacket(message.getMessageBody());
			// 显示可卖的数量
			amountEdit.setHint("可卖" + reqPacket.getEnableAmount());
			if (reqPacket.getRowCount() > 0) {
				try {
					amountEdit.setHint("可卖"
							+ (int) Float.parseFloat(reqPacket.getEnableAmount()));
				} catch (Exception e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			} else {
				// With no rows, the hint shows "--" rather than a stale number.
				amountEdit.setHint("可卖--");
			}
		}
	}

	/**
	 * Formats a price for the current stock before showing it. Three-board codes starting with
	 * "42" get three decimals and other three-board codes get two; for example, "5.2" becomes
	 * "5.20". Other codes use the code-specific formatter.
	 */
	final void setPriceText(String text) {
		if (stock != null && stock.getCodeInfo() != null) {
			try {
				boolean isThreeBoard = Tools.isThreeBoad(stock.getCodeInfo().getCodeType());
				if (isThreeBoard) {
                    if (stock.getCode().startsWith("42")) {
                        DecimalFormat df = new DecimalFormat("0.000");
                        text = df.format(Double.parseDouble(text));
                    } else {
                        DecimalFormat df = new DecimalFormat("0.00");
                        text = df.format(Double.parseDouble(text));
                    }
                } else {
                    text = TradeTools.formatPrice(stock.getCodeInfo(), Double.parseDouble(text));
                }
			} catch (Exception e) {
				// An unparsable price leaves the field unchanged instead of showing raw text.
				return;
			}
		}
		// With no stock, the text is shown as given, without formatting.
		priceEdit.setText(text);
		priceEdit.setSelection(priceEdit.length());
	}

	/**
	 * Sends an entrust-price request using the argument as the price. The account is matched to
	 * exchangeType first, and a missing account stops the request with a toast.
	 */
	protected void sendEntrustRequest(String entrustAmount) {
		if (stock == null)
			return;
		String stockAccount = selectStockAccount(exchangeType);
		if (stockAccount == null || stockAccount.length() <= 0 ) {
			ToastTool.showToast("股东代码不存在!");
			return;
		}

		EntrustPricePacket pricePacket = new EntrustPricePacket();
		pricePacket.setStockAccount(stockAccount);
		pricePacket.setExchangeType(exchangeType);
		pricePacket.setStockCode(stock.getCode());
		pricePacket.setEntrustPrice(entrustAmount);
		pricePacket.setEntrustProp(entrustProp);
		pricePacket.setEntrustBs("1");
		TradeRequestAPI.sendJYrequest(pricePacket, handler);
	}


	/**
	 * 
	 * 联想搜索
	 * 
	 * @param packet
	 */
	private void showSearchResults(MacsStockExQuery packet) {
		// Builds a code-to-info map and "code-name" strings with the same row order; i stays
		// aligned with results because rows are walked once from the start.
		HashMap<String, StockInfo> nameMap = new HashMap<String, StockInfo>(packet.getRowCount());
		String[] results = new String[packet.getRowCount()];
		packet.beforeFirst();
		int i = 0;
		while (packet.nextRow()) {
			StockInfo stockinfo = new StockInfo(packet.getStockCode(), (short) packet.getStockType());
			stockinfo.setStockName(packet.getStockName());
			nameMap.put(stockinfo.getCode(), stockinfo);

			results[i] = packet.getStockCode() + "-"
					+ Tools.ToDBC(packet.getStockName().trim());
			i++;
		}
		CodeSearchAdapter adapter = new CodeSearchAdapter(this, nameMap, results);
		// The adapter is filtered by the current text before it is attached. The pre-draw listener
		// then shows the dropdown once the view is laid out.
		adapter.getFilter().filter(codeEdit.getText());
		codeEdit.setAdapter(adapter);
		codeEdit.getViewTreeObserver().addOnPreDrawListener(new ShowDropDownOnPreDraw(ProtocolEachBuyActivity.this));
	}

	/**
	 * 请求报价数据
	 */
	final void requestQuotes() {
		// Sends one combined request with the field, simple-info and real-time parts for the
		// current code. The answer has the combo shape that handleQuoteResponse unpacks. It does
		// nothing without a stock.
		if (stock == null) {
			return;
		}
		QuoteFieldsPacket quotePkt = new QuoteFieldsPacket();
		quotePkt.addCodeInfo(stock.getCodeInfo());
		quotePkt.addField((byte) 72);
		quotePkt.addField((byte) 47);
		quotePkt.addField((byte) 48);
		quotePkt.addField((byte) 49);
		quotePkt.addField((byte) 2);
		quotePkt.addField((byte) -18);
		quotePkt.addField((byte) 5);
		quotePkt.addField((byte) 4);

		// 实时行情
		QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
		realTimePacket.setReqCodeInfo(stock.getCodeInfo());

		QuoteSimpleStockInfoPacket simpleInfoPacket = new QuoteSimpleStockInfoPacket();
		simpleInfoPacket.setReqCodeInfo(stock.getCodeInfo());

		QuoteComboPacket combPacket = new QuoteComboPacket();
		combPacket.addReqPacket(quotePkt);
		combPacket.addReqPacket(simpleInfoPacket);
		combPacket.addReqPacket(realTimePacket);
		AutoPushUtil.requestReOrder(this);
		MacsNetManager.sendRequest(combPacket, handler);
	}

	/**
	 * Fills the account spinner from the session's two parallel rows. Row 0 holds the market
	 * values and row 1 holds the account numbers. Spinner position i matches column i, which
	 * selectStockAccount relies on.
	 */
	final void initStockAccounts() {
		CharSequence stockAccount[][] = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccounts();
		if (stockAccount != null) {

			CharSequence strAccounts[] = new CharSequence[stockAccount[0].length];
			for (int i = 0; i < stockAccount[0].length; i++) {
				strAccounts[i] = TradeTools.getMarketName(stockAccount[0][i]) + "-"
						+ stockAccount[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                    R.layout.spinner_item_mktbuy, strAccounts);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mStockAccountSP.setAdapter(adapter);
		}
	}

	/**
	 * Selects the first spinner row whose market value equals exchangeType, caches its account
	 * number and returns it. With no match or no adapter, it returns whatever was cached before,
	 * which is null if nothing ever matched.
	 */
	protected final String selectStockAccount(String exchangeType) {
		if (mStockAccountSP.getAdapter() != null) {
			int count = mStockAccountSP.getAdapter().getCount();
			CharSequence stockAccount[][] = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getStockAccounts();
			for (int i = 0; i < count; i++) {
				if (stockAccount[0][i].equals(exchangeType)) {
					mStockAccountSP.setSelection(i);
					this.stockAccount = stockAccount[1][i].toString();
					break;
				}
			}
		}
		return stockAccount;
	}

	/**
	 * Pushed quotes are ignored until a stock is resolved. Each accepted packet is posted to the
	 * handler so the view updates run on the handler's thread.
	 */
	@Override
	public void ReceiveAuto(QuoteRtdAutoPacket packet) {
		if (packet == null) {
			return;
		}
		if (packet.getAnsDataObj() == null) {
			return;
		}

		if (stock == null)
			return;

		handler.post(new ProtocolRealTimeDataRunnable(this, packet));

	}

	@Override
	protected void onStop() {
		super.onStop();
		AutoPushUtil.unRegisterAutoPush(ProtocolEachBuyActivity.this);
	}

	/**
	 * Shows the buy amount when the answer has no error or error "0", rounded down to whole lots.
	 * For example, 1234 with 100 per lot becomes 100 × 12 = 1200. Without a lot size, the raw
	 * amount is shown.
	 */
	static void showEnableBuyAmount(ProtocolEachBuyActivity activity, EntrustPricePacket packet) {
		if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			String amountPerHand = packet.getInfoByParam("amount_per_hand");
			String enableAmount = packet.getEnableAmount();
			// 可买数量按每手数量取整
			if (!Tools.isTrimEmpty(amountPerHand)) {
				int perHand = StringUtils.toInteger(amountPerHand, 1);
				enableAmount = String.valueOf(perHand * (StringUtils.toLong(enableAmount, 0L) / perHand));
			}
			try {
				activity.amountEdit.setHint("可买" + enableAmount);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}

    /**
     * One listener serves the price and amount steppers, the clear icon and the submit button,
     * which are wired in onWellebexInitPage.
     */
    private View.OnClickListener clickListener = new ProtocolClickListener(this);
}
