/*
 * Drives a stock order-entry page: it fills the layout, links the entry view's status callbacks to
 * quote and quantity requests, and shows the holdings list and a collapsible intraday chart above
 * the form. Every network reply comes through mHandler, which routes it by function id to
 * order-result dialogs, quote parsing, the holdings table or the signing flows. An order goes from
 * the OK button to the subclass's submit(), can pass through the confirmation dialog and optional
 * CDR or buy-operation checks, and then reaches sendSubmitRequest. For stock plates "Z" or "S",
 * that method adds delisting or risk-warning notices and agreement signing before the stored
 * mSubmitTablePacket is sent. mStock, mSubmitTablePacket, mStockPlate1 and the OK button's enabled
 * flag are shared across these steps: dialogs disable the button and cancel or failure enables it
 * again. Subclasses supply submit, queryEnableAmount and onPriceReceived, and can override
 * needCdrVaild, needStockOperation and handleResponseData.
 */
package com.wellebex.winner.trade.biz.newstock.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginRiskSignPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HKAnsRealTimeMultiLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListAdapter;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.widget.nestedscrollview.HsNestedScrollView;
import com.wellebex.winner.business.hswidget.fiveprice.FivePriceInfoView;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.cdr.cdrinterface.CdrSignInterface;
import com.wellebex.winner.trade.biz.cdr.help.CdrRiskPrincipleProcess;
import com.wellebex.winner.trade.biz.cdr.help.CdrUserHelper;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.recycler.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.recycler.TradeRecyclerViewAdapter;
import com.wellebex.winner.trade.biz.query.recycler.TradeTitleRecyclerView;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.elig.ZszqStockEligDialog;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.EntrustNestedScrollView;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;
import com.wellebex.winner.trade.views.TradeFenshiChartView;
import com.wellebex.winner.trade.views.entrustview.HsNewTradeNormalEntrustView;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Gets live quote pushes as an AutoPushListener. onResume registers for them, onStop unregisters,
 * and getCodeInfos tells the push source which code to send.
 */
@SuppressLint("ViewConstructor")
public abstract class AbstractNewTradeStockEntrustPage extends TabPage implements
		AutoPushListener {
	/**
	 * Refreshes holdings at once, without the 3000 ms limit that delayRequestChiCang applies.
	 */
	@Override
	public void onTitleRightBtnClick() {
		requestChiCang();
	}

	/**
	 * Hidden while the code search layout is open. onLayout makes it visible again.
	 */
	private LinearLayout contentView;
	protected TradeTitleRecyclerView listView;
	
	/**
	 * The entry form holding code, price, amount and account. Its events reach this page through
	 * mIStatusChanged. onLayout casts it to HsNewTradeNormalEntrustView, so the layout must supply
	 * that type.
	 */
	protected HsEntrusViewAction mTradeNormalEntrustView;

	protected EntrustNestedScrollView scrollLayout;
	
	/**
	 * Built in the constructor. Its submit callback sends mSubmitTablePacket, so that field must
	 * be set before submitBuyOperation is called; showMiddleDialogList sets it first.
	 */
	private BuyOperationHelper buyOperationHelper;


	protected StockEligPrincipleProcessSerevice stockEligPrincipleProcess;

	protected Context mContext;

	protected Stock mStock;

	private TradeFenshiChartView fenshiView;

	/**
	 * Preset price taken from the bundle in initViewData. onCodeChanged applies it once, when the
	 * stock's code info arrives, and then clears it.
	 */
	private String mEntrustPrice;
	
	private FivePriceInfoView mTradeFivePriceView;
	
	private Button mOKBtn;
	private HsTradeCodeSearchLayout mSearchLayout;
	/**
	 * The last order packet handed to sendSubmitRequest. The "重新提交" buttons resend it, and so do
	 * the signing and permission paths once they allow the order.
	 */
	protected TablePacket mSubmitTablePacket;

	private LinearLayout priceProtectRow;
	private EditText priceProtect;//EditText

	/**
	 * Time of the last holdings request, or 0 before the first one. Used with
	 * requestHolddelayTime, a limit in milliseconds.
	 */
	private long requestHoldTime;
	private final int requestHolddelayTime = 3000;

	/**
	 * Codes of one to this many characters typed into the code field open the search layout.
	 */
	private int mCodeWatcherLength = 6;

	/**
	 * The last simple stock info matched to mStock. getWaringMessage reads its price limits from
	 * here.
	 */
	private QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket;

	private CdrSignInterface cdrRiskPrincipleProcess;
	

	/**
	 * The Operation getters read the entry view when the helper calls them, so they return what is
	 * on screen at that moment, not what was there when the page was built.
	 */
	protected AbstractNewTradeStockEntrustPage(Context context,
			TabViewPagerController tabViewPagerController) {
		super(context, tabViewPagerController);
		this.mContext = context;
		buyOperationHelper = new BuyOperationHelper(mContext,
				new Operation() {

					@Override
					public void submit() {
						// Enables the button again before sending, so the user can act again once
						// the helper has finished its checks.
						setEntrustEnable(true);
						sendSubmitRequest(mSubmitTablePacket);
					}

					@Override
					public String getCode() {
						return mTradeNormalEntrustView.getCode();
					}

					@Override
					public String getStockName() {
						return mTradeNormalEntrustView.getStockName();
					}

					@Override
					public String getExchangeType() {
						return mTradeNormalEntrustView.getExchangeType();
					}

					@Override
					public String getAccount() {
						return mTradeNormalEntrustView.getStockAccount();
					}

					@Override
					public void cancelSubmit() {
						setEntrustEnable(true);
					}
				});
	}

	/**
	 * 填充页面
	 */
	protected void inflate() {
		// Tools.isSXZQ selects another layout. Both layouts must contain every view id that
		// onCreate looks up.
		int id = R.layout.new_trade_stock_buystock_page;
		if (Tools.isSXZQ()) {
			id = R.layout.sx_new_trade_stock_buystock_page;
		}
		inflate(getContext(), id, this);

	}

	/**
	 * Empty hook. continueEntruest and the CDR risk process call it when their checks allow the
	 * order to go on.
	 */
	protected void entrust() {
	}

	// 通过28033功能号记录适当性确认信息
	public int mark28033(String operInfo) {
		TablePacket tablePacket = null;
		Session mSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (mSession.isStockType()) {
			tablePacket = new TablePacket(103, 28033);

		} else if (mSession.isMarginType()) {
			tablePacket = new TablePacket(112, 28033);
		}
		tablePacket.setInfoByParam("oper_info", operInfo);
		return TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
	}

	/**
	 * The order matters here. inflate() must run before any findViewById. fenshiHeight is turned
	 * from dp into pixels once, before the scroll callbacks use it. The keyboard is passed to the
	 * scroll view, the entry view and the search layout.
	 */
	@Override
	protected void onCreate() {
		// Called with an empty key. processStocksHolds uses the returned query business to turn
		// holdings replies into rows and a title.
		mQueryBiz = BusinessFactory.getQuery("");
		stockEligPrincipleProcess = StockEligPrincipleProcessFactory.getServices(mContext, continueEntruest);
		cdrRiskPrincipleProcess = new CdrRiskPrincipleProcess(mContext,
				new CdrRiskPrincipleProcess.CdrContinueEntruest() {

					@Override
					public void cdrGoEntruest() {
						entrust();
					}

				});
		// fenshiHeight starts as 230 dp and from here on holds pixels. Converting it a second time
		// would scale it twice.
		fenshiHeight = Tools.dpToPx(fenshiHeight);

		inflate();
		// A cover view shown until the first layout. onLayout measures it for the list height and
		// then hides it.
		shelterView = findViewById(R.id.shelter_view);
		contentView = (LinearLayout) findViewById(R.id.main_entrust_layout);
		mTradeNormalEntrustView = (HsEntrusViewAction) findViewById(R.id.tradenormalentrustview);
		mTradeNormalEntrustView.setStatusChangedListener(mIStatusChanged);

		initScrollView();
		if (scrollLayout != null) {
			keyBoard.init(scrollLayout);
		}
		scrollLayout
				.setScrollCompleteListener(new EntrustNestedScrollView.onScrollCompleteListener() {

					@Override
					public void scrollStop() {
						// When scrolling stops and no stock is loaded, viewSrcolledTo snaps the
						// view to fenshiHeight, which keeps the chart hidden.
						if (scrollLayout.getScrollY() <= fenshiHeight
								&& mStock == null) {
							viewSrcolledTo(scrollLayout.getScrollY());
						}
					}

					@Override
					public void scrollComplete() {
						if (scrollLayout.getScrollY() < fenshiHeight) {
							// Reads the scroll position again 100 ms later instead of using the
							// current one, so the snap decision uses where the scroll settled.
							mHandler.postDelayed(new Runnable() {
								public void run() {
									viewSrcolledTo(scrollLayout.getScrollY());
								}
							}, 100);
						}
					}

				});

		mTradeNormalEntrustView.setKeyBoard(keyBoard);

		mTradeFivePriceView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
		if (mTradeFivePriceView != null) {
			mTradeFivePriceView
					.setPriceSelectedListener(new FivePriceInfoView.OnPriceSelected() {

						@Override
						public void onSelected(String price, int viewId) {
							if (mStock != null) {
								// Only prices that parse as numbers are copied into the entry
								// view. A tap on a price that doesn't parse is dropped with no
								// message.
								try {
									Double.parseDouble(price);
									mTradeNormalEntrustView.setPrice(price);
								} catch (Exception e) {
								}
							}
						}
					});
		}

		mOKBtn = (Button) findViewById(R.id.trade_ok_btn);
		mOKBtn.setOnClickListener(mClickListener);
		findViewById(R.id.entrust_code_et);
		entrustView = (LinearLayout) findViewById(R.id.entrust_main_layout);
		mSearchLayout = (HsTradeCodeSearchLayout) findViewById(R.id.hs_trade_code_search_layout);
		mSearchLayout.setKeyBoard(keyBoard);
		// The search layout gets contentView so it can swap between the form and the search
		// results.
		mTradeNormalEntrustView.setSearchLayout(mSearchLayout, contentView); //代码查找
		mSearchLayout
				.setCodeSearchLayoutClearListener(new HsTradeCodeSearchLayout.CodeSearchLayoutClearListener() {
					@Override
					public void onClear() {
						// Clearing the search box resets the page and also clears the code.
						reset(true);
					}
				});
		fenshiView = (TradeFenshiChartView) findViewById(R.id.fenshi_view);
		setTradeNormalEntrustViewListener();
		// Reads the stock or code handed over in the bundle. onResume calls it again for later
		// hand-overs.
		initViewData();

		priceProtectRow = (LinearLayout) findViewById(R.id.price_protect_row);
		priceProtect = (EditText) findViewById(R.id.price_protect);
		listView = (TradeTitleRecyclerView) findViewById(R.id.trade_titlelist);
		mAdapter = new TradeRecyclerViewAdapter(getContext());
		// The holdings list may be missing from the layout. Only this setup is guarded against
		// that.
		if (listView != null) {
			listView.setAdapter(mAdapter);
			listView.setOnItemMenuClickListener(listener);
		}
	}

	/**
	 * Limits the holdings list to the height the nested scroll gives its child. Under Tools.isSXZQ
	 * the list's title is taken off first: a child height of 800 px with a 60 px title gives a
	 * maximum of 740 px.
	 */
	protected void initScrollView() {
		scrollLayout = (EntrustNestedScrollView) findViewById(R.id.sv);
		scrollLayout.setNestedScrollListener(new HsNestedScrollView.NestedScrollListener() {
			@Override
			public void setNestedChildHeight(int nestedChildHeight) {
				int height =  Tools.isSXZQ() ? (nestedChildHeight - listView.getTitleLayout().getMeasuredHeight()) : nestedChildHeight;
				listView.getRecyclerView().setMaxHeight(height);
			}
		});
	}

	/**
	 * Handles typing: while the code field has focus, text of 1 to mCodeWatcherLength characters
	 * opens the search layout, but only if it is hidden. Returning true whenever the code field
	 * has focus tells the keyboard the input was handled here. Any touch collapses the chart.
	 */
	private void setTradeNormalEntrustViewListener() {
		keyBoard
				.setSoftKeyBoardListener(new MySoftKeyBoard.SoftKeyBoardListener() {

					@Override
					public boolean onInputTextListener(String code) {
						boolean showSearch = false;
						Activity activity = (Activity) mContext;
						if (activity.getCurrentFocus().getId() == R.id.entrust_code_et) {
							if (!TextUtils.isEmpty(code)
									&& code.length() <= mCodeWatcherLength
									&& mSearchLayout.getVisibility() == View.GONE) {
								contentView.setVisibility(View.GONE);
								mSearchLayout.show(code);
							}
							showSearch = true;
						}

						return showSearch;
					}

					@Override
					public void onTouchListener(View view, MotionEvent event) {
						showFenshi = false;
						showFenshi(false);
					}
				});
	}

	/**
	 * fenshiView is null before onCreate and after onDestroy, so this refresh only runs while the
	 * page is live.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (fenshiView != null) {
			delayRequestChiCang();
			initViewData();
			AutoPushUtil.registerAutoPush(this);
		}
	}

	/**
	 * Example: the first call (requestHoldTime 0) sends a request. A call 2000 ms later is
	 * skipped. A call 3500 ms after the last request sends again and moves the timestamp forward.
	 */
	private void delayRequestChiCang() {
		if (requestHoldTime == 0
				|| System.currentTimeMillis() - requestHoldTime > requestHolddelayTime) {
			requestChiCang();
			requestHoldTime = System.currentTimeMillis();
		}
	}

	private void initViewData() {
		Bundle bundle = getBundle();
		// A price at or below 0.00001, including a missing key read as 0, means no preset price
		// for a stock handed on. A later resume, with nothing handed on, keeps the preset that
		// waits for its stock's code info.
		float f = (float) bundle.getDouble("stock_price_key");
		if (f > 0.00001) {
			mEntrustPrice = String.valueOf(f);
		} else if (bundle.containsKey("stock_key") || bundle.containsKey("stock_code")) {
			mEntrustPrice = null;
		}
		// The keys are removed once read, so a later resume does not apply the same hand-over
		// twice. stock_key takes priority over stock_code.
		bundle.remove("stock_price_key");

		if (bundle.containsKey("stock_key")) {
			mStock = (Stock) bundle
					.get("stock_key");
			bundle.remove("stock_key");
			if (mStock != null) {
				// Passing the code type before the code lets the entry view resolve the exact
				// stock. A bare stock_code hand-over sets only the code.
				mTradeNormalEntrustView.setCodeType(mStock.getCodeType() + "");
				mTradeNormalEntrustView.setCode(mStock.getCode());
			}
		} else if (bundle.containsKey("stock_code")) {
			String code = bundle
					.getString("stock_code");
			bundle.remove("stock_code");
			mTradeNormalEntrustView.setCode(code);
		}
	}

	/**
	 * Drops pending posts on the handler, such as delayed scroll snaps and button enable changes,
	 * and stops pushes while the page is hidden.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		mHandler.removeCallbacksAndMessages(null);
		AutoPushUtil.unRegisterAutoPush(this);
	}

	/**
	 * Empty values are ignored, so the side stays at its default "1" until a non-empty value is
	 * given.
	 */
	public void setEntrustBsType(String entusteBsType) {
		if (!TextUtils.isEmpty(entusteBsType)) {
			this.entrustBsType = entusteBsType;
		}
	}

	/**
	 * 持仓列表，点击中间区域
	 * 
	 * @param position
	 */
	protected void onListMenu(int position) {
		holdPacket.setIndex(position);
		String code = holdPacket.getInfoByParam("stock_code");
		String stockAccount = holdPacket.getInfoByParam("stock_account");

		mTradeNormalEntrustView.doClearData(true);

		try {
			JSONObject jsonObj = new JSONObject();
			String type = holdPacket
					.getInfoByParam("exchange_type");
			if (!TextUtils.isEmpty(type)) {
				jsonObj.put("type", "stock_exchange_type");
				jsonObj.put("stock_exchange_type_value", type);
				mTradeNormalEntrustView.setTag(jsonObj);
			}
		} catch (JSONException e1) {
		}

		mTradeNormalEntrustView.setPassStockAccount(stockAccount);
		mTradeNormalEntrustView.setCode(code);

	}

	/**
	 * Empty hooks that subclasses may override to react to account or order-type changes reported
	 * by the entry view.
	 */
	protected void onAccountChanged(String account) {

	}

	protected void onEntrustPropChanged(String prop) {

	}

	/**
	 * Does nothing after destroy or while fenshiView is null. A pending preset price is applied
	 * once. A real stock starts a quote request, hands the stock to the chart and shows it. A null
	 * stock resets the page but keeps the typed code.
	 */
	protected void onCodeChanged(Stock stock) {
		if (!isDestroy) {
			if (fenshiView != null) {
				mStock = stock;
				if (!Tools.isTrimEmpty(mEntrustPrice)) {
					mTradeNormalEntrustView.setPrice(mEntrustPrice);
					mEntrustPrice = null;
				}
				if (mStock != null) {
					requestQuote();
					fenshiView.setTag(mStock);
					showFenshi = true;
					showFenshi(true);
				} else {
					reset(false);
				}
			}
		}
	}
	
	/**
	 * Gets, each formatted for the stock's code info, the first bid, the first ask, the last
	 * price, the open, and the previous close from mStock.
	 */
	protected abstract void onPriceReceived(String buy, String sell,
			String curr, String open, String close);
	
	/**
	 * Called from onPriceChanged, either with the entered price or with "1" when the price cannot
	 * be edited.
	 */
	protected abstract void queryEnableAmount(String price); 
	
	/**
	 * Called by the OK button, at most once per 1000 ms.
	 */
	protected abstract void submit();
	

	private boolean mAutoQueryEnableAmount = true;// 获取最大可交易数量

	/**
	 * Passes entry-view events to this page. A code edit resets without clearing the code, so the
	 * typed text stays while the old quote state is dropped.
	 */
	private HsTradeNormalEntrustView.IStatusChanged mIStatusChanged = new HsTradeNormalEntrustView.IStatusChanged() {
		@Override
		public void OnStockAccountChanged(String account) {
			onAccountChanged(account);
		}

		@Override
		public void OnPriceChanged(String price) {
			onPriceChanged(price);
		}

		@Override
		public void OnCodeInfoLoaded(Stock stock) {
			onCodeChanged(stock);
		}

		@Override
		public void OnCodeChanged() {
			reset(false);
		}

		@Override
		public void OnEntrustPropChanged(String prop) {
			onEntrustPropChanged(prop);
		}
	};

	private void onPriceChanged(String price) {

		// 科创板股票或价格可编辑时按价格查询可交易数量，否则按价格"1"查询
		if (mStock == null || Tools.isKcb(mStock.getCodeInfo())
				|| (mTradeNormalEntrustView.isPriceEditorShown() && 
						mTradeNormalEntrustView.getPriceEditorEnabled())
				) {
			// Traced cases: on the buy side, an empty price clears the tradable amount. A price of
			// "0" or "abc" returns with no query. "10.5" queries with "10.5". When the stock
			// exists, is not Kcb and its price editor is not shown and enabled, the else branch
			// queries with "1". A null mStock always takes the first branch.
			if (Tools.isTrimEmpty(price) && entrustBsType == "1") {
				//买入清空价格才清除可交易数量
				mTradeNormalEntrustView.setEnableAmount("");
			} else {
				if (mAutoQueryEnableAmount || mTradeNormalEntrustView.isPriceEditorShown()) {
					// 价格为0或无法解析时不查询
					try {
						if (0.00001 > Float.parseFloat(price)) {
							return;
						}
					} catch (Exception e) {
						return;
					}
					queryEnableAmount(price);
				}

			}

		} else {
			queryEnableAmount("1");
		}

	}

	/**
	 * Checks run in this order: a null event goes to errorResult; a non-zero return code goes to
	 * netWorkError; mEntrustFuncId replies show the order result; 7714 replies are read as
	 * block-trade confirmations; every other reply is posted to doHandle.
	 */
	protected HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			final INetworkEvent event = (INetworkEvent) msg.obj;
			
			if (event == null) {
				errorResult();
			} else if (event.getReturnCode() != 0) {
				netWorkError(event);
			} else if (event.getFunctionId() == mEntrustFuncId) {
				// The result dialog is built in a posted runnable, on a later pass of the message
				// loop, and not inside this callback.
				post(new Runnable() {
					public void run() {
						EntrustConfirmPacket packet = new EntrustConfirmPacket(event.getMessageBody());
						String code = packet.getErrorNum();
						String message = packet.getErrorInfo();
						String oid = packet.getEntrustNo();
						processEntrustResult(code, message, oid);
					}

				});

			} else if (event.getFunctionId() == 7714) {

					// Unlike the other branches, this reply is handled inline with no post.
					BlockTradeEntrustConfirmPacket packet = new BlockTradeEntrustConfirmPacket(event.getMessageBody());
					String code = packet.getErrorNum();
					String message = packet.getErrorInfo();
					String oid = packet.getEntrustNo();
					processKcbEntruestResult(code, message, oid);

			}else {
				mHandler.post(new Runnable() {
					public void run() {
						doHandle(event);
					}
				});
			}

		}

		// Reads the button state, which can lag behind a pending setEntrustEnable post. It only
		// enables the button again when it currently reads as disabled.
		@Override
		public void errorResult() {
			if (!getEntrustEnable()) {
				mHandler.post(new Runnable() {
					public void run() {
						setEntrustEnable(true);
					}
				});
			}
		}

		@Override
		protected void netWorkError(INetworkEvent event) {
			TablePacket packet = new TablePacket(event.getMessageBody());
			String errorMsg = packet.getErrorInfo();
			String code = event.getErrorNo();
			final String errorInfo = event.getErrorInfo();
			final int functionId = event.getFunctionId();
			if (event.getFunctionId() == 7766) {
				Tools.showToast(errorInfo);

			} else if (819206!=event.getFunctionId()) {
				if (Tools.isTrimEmpty(errorInfo)) {
					return;
				}
				post(new Runnable() {
					public void run() {
						if (functionId == mEntrustFuncId || functionId == 7714) {
							TradeDialogUtils.getEntrustResultDialog(
									getContext(), false, errorInfo, "取消",
									new EntrustResultDialog.OnResultClickListener() {
										@Override
										public void OnClick(Dialog dialog) {
											dialog.dismiss();
										}
									}, "重新提交",
									new EntrustResultDialog.OnResultClickListener() {
										@Override
										public void OnClick(Dialog dialog) {
										sendSubmitRequest(mSubmitTablePacket);

											dialog.dismiss();
										}
									});
						} else {
							TradeDialogUtils.showCommonSelectDialog(getContext(),"提示",errorInfo,"确定",
									new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											if (dialog != null && dialog.isShowing()) {
												dialog.dismiss();
											}
										}
									});
						}
					}
				});

			}
			errorResult();
		}

	};

	/**
	 * Requests function 272 with prefix 103 for stock sessions and 112 for margin sessions.
	 * doHandle sends the reply to handlerUserMsg.
	 */
	public void requestUserMsg() {
		TablePacket tablePacket = null;
		Session mSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (mSession.isStockType()) {
			tablePacket = new TablePacket(103, 272);
		} else if (mSession.isMarginType()) {
			tablePacket = new TablePacket(112, 272);
		}
		TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
	}

	/**
	 * A prof_flag of "1" skips the appropriateness dialog: it goes on to the plate's signing
	 * dialog, or sends the order when the plate is neither "Z" nor "S". Otherwise the corp risk
	 * level is compared with the configured user_risk_level. For example, 4 against 3 shows the
	 * match confirmation and 2 against 3 shows the warning. Confirming runs positiveBtnCallBack.
	 */
	public void handlerUserMsg(INetworkEvent event) {
		if (event != null) {
			TablePacket packet = new TablePacket(event.getMessageBody());
			if (packet.getInfoByParam("prof_flag").equals("1")) {
				if("Z".equals(mStockPlate1)){
					showDelistSignDialog();
				}else if("S".equals(mStockPlate1)){
					showDelistRiskSignDialog();
				}else {
					setEntrustEnable(true);
					TradeRequestAPI.sendJYrequest(mSubmitTablePacket,
							mHandler);
				}
			} else {
				dialog = new ZszqStockEligDialog(mContext);
				dialog.setCallBack(positiveBtnCallBack);
				Session mSession = HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession();
				try {
					int userRiskLevel = Integer.parseInt(mSession
							.getCorpRiskLevel());
					int conRiskLevel = HsConfiguration.getInstance()
							.getParamConfig()
							.getConfigInt("user_risk_level");
					String enKind = packet.getInfoByParam("en_invest_kind");
					String enTerm = packet.getInfoByParam("en_invest_term");
					if (userRiskLevel >= conRiskLevel) {
						dialog.showPositiveDialog("nothing",
								"适当性评估结果确认书", getMatchResultMsg(enKind ,enTerm),
								"match_result_confirm_entruest", "确认", "取消");
					} else {
						dialog.showPositiveDialog("nothing",
								"适当性风险警示", getWaringResultMsg(),
								"waring_result_confirm_entruest", "确认", "取消");
					}
				} catch (Exception e) {
					// A risk level that is not a number lands here. It is only logged, so no
					// dialog appears.
					LogUtils.e("HSEXCEPTION",e.getMessage());
				}

			}
		}
	}


	// 普通委托结果处理
	private void processEntrustResult(final String code, final String message,
			final String oid) {
			// An empty code or "0" counts as success. The form is cleared with its code, and the
			// order number is added to the message when present.
			if (Tools.isTrimEmpty(code) || "0".equals(code)) {
				reset(true);
				String info = message;
				if (!Tools.isTrimEmpty(oid)) {
					info += " 委托号：" + oid;
				}

			String btnLeftText = "查看委托";
			TradeDialogUtils.getEntrustResultDialog(getContext(), true,
					info, btnLeftText,
					new EntrustResultDialog.OnResultClickListener() {
						@Override
						public void OnClick(Dialog dialog) {
							dialog.dismiss();
							onEntrustSuccess();
							requestChiCang();
							Session mSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
							// Margin sessions open a different route string than stock sessions.
							// Either way, the first button refreshes holdings before moving to the
							// order view.
							String leftTrade = "1-21-4-9";
							if (mSession.isMarginType() ) {
								leftTrade = "1-21-9-1-8";
							}else if(mSession.isStockType()){
								leftTrade = "1-21-4-9";
							}
							TradeForwardUtils.openTradeActivity(getContext(),leftTrade,null);
						}
					}, "确认",
					new EntrustResultDialog.OnResultClickListener() {
						@Override
						public void OnClick(Dialog dialog) {
							dialog.dismiss();
							onEntrustSuccess();
							requestChiCang();
						}
					});
		} else {
			// On failure the server text is shown, or "委托失败" if there is none. "取消" enables the
			// button again and "重新提交" resends the stored packet.
			TradeDialogUtils.getEntrustResultDialog(
					getContext(),
					false,
					(message == null ? "委托失败"
							: message), "取消",
							new EntrustResultDialog.OnResultClickListener() {
								@Override
								public void OnClick(Dialog dialog) {
									dialog.dismiss();
									setEntrustEnable(true);
								}
							}, "重新提交",
							new EntrustResultDialog.OnResultClickListener() {
								@Override
								public void OnClick(Dialog dialog) {
									sendSubmitRequest(mSubmitTablePacket);
									dialog.dismiss();
								}

							});
		}
	}

	/**
	 * Despite the parameter names, the first argument is the error number checked for success and
	 * the second is the text shown. This is the order in which the 7714 branch passes them. A null
	 * left-button text is passed here, while the normal order result uses "查看委托".
	 */
	private void processKcbEntruestResult(final String message, final String error,
											final String oid) {
		if (Tools.isTrimEmpty(message) || "0".equals(message)) {
			reset(true);
			String info = error;
			if (!Tools.isTrimEmpty(oid)) {
				info += " 委托号：" + oid;
			}

			String btnLeftText = null;
			TradeDialogUtils.getEntrustResultDialog(getContext(), true,
					info, btnLeftText,
					new EntrustResultDialog.OnResultClickListener() {
						@Override
						public void OnClick(Dialog dialog) {
							dialog.dismiss();
							onEntrustSuccess();
							requestChiCang();
							Session mSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
							String leftTrade = "1-21-4-9";
							if (mSession.isMarginType() ) {
								leftTrade = "1-21-9-1-8";
							}else if(mSession.isStockType()){
								leftTrade = "1-21-4-9";
							}
							TradeForwardUtils.openTradeActivity(getContext(),leftTrade,null);
						}
					}, "确认",
					new EntrustResultDialog.OnResultClickListener() {
						@Override
						public void OnClick(Dialog dialog) {
							dialog.dismiss();
							onEntrustSuccess();
							requestChiCang();
						}
					});
		} else {
			TradeDialogUtils.getEntrustResultDialog(
					getContext(),
					false,
					(error == null ? "委托失败"
							: error), "取消",
					new EntrustResultDialog.OnResultClickListener() {
						@Override
						public void OnClick(Dialog dialog) {
							// 关闭当前Dialog
							dialog.dismiss();
							setEntrustEnable(true);
						}
					}, "重新提交",
					new EntrustResultDialog.OnResultClickListener() {
						@Override
						public void OnClick(Dialog dialog) {
							sendSubmitRequest(mSubmitTablePacket);
							dialog.dismiss();
						}

					});
		}
	}


	/**
	 * A tap on the middle of a row loads that holding into the form. Menu actions on a row do
	 * nothing here.
	 */
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {
		@Override
		public void onItemMenu(TradeRecyclerViewAdapter adapter,
				TitleListMenuItem item, int itemIndex, int menuIndex) {
		}

		@Override
		public void onItem(int index) {
			onListMenu(index);
		}
	};

	/**
	 * Receives every reply that doHandle does not route itself. The default ignores them,
	 * including signing replies.
	 */
	protected boolean handleResponseData(INetworkEvent event){
		return false;
	}

	/**
	 * Sends quote replies (36862, 554), the holdings reply and the 272 user-info reply to their
	 * handlers. The return value is only meaningful when handleResponseData is used.
	 */
	private boolean doHandle(INetworkEvent event) {
		LogUtils.i("请求fid:" + event.getFunctionId(), "mStockHoldFuncId:"
				+ mStockHoldFuncId);
		if (event.getFunctionId() == 36862
				|| event.getFunctionId() == 554) {
			processQuoteQuery(event);

		} else if (event.getFunctionId() == mStockHoldFuncId) {

			// 持仓列表展示
			processStocksHolds(event);

		} else if(event.getFunctionId() == 272){
			handlerUserMsg(event);
		}else {
			return handleResponseData(event);
		}
		return false;
	}

	/**
	 * A null item list leaves the table unchanged. holdPacket is replaced only when the list view
	 * exists, so onListMenu always indexes the rows that the table shows.
	 */
	private void processStocksHolds(INetworkEvent event) {
		List<TitleListViewItem> items = mQueryBiz.getItems(event);
		if (items != null) {
			mAdapter.setItems(items);
			mAdapter.setTitle(mQueryBiz.getTitle());
			if (listView != null) {
				listView.initTitle(mQueryBiz.getTitle());
				listView.notifyDataSetChanged();
				holdPacket = new TradeQuery(event.getMessageBody());
			}
		}
	}

	/**
	 * Ignored when no stock is loaded. 554 carries multi-level five-price data. 36862 is a combo
	 * reply: it is split into sub-packets, and each is applied only when it matches mStock's code
	 * info.
	 */
	private void processQuoteQuery(INetworkEvent event) {
		QuoteSimpleStockInfoPacket simpleStockInfoPacket = null;
		if (mStock != null) {
			AutoPushUtil.requestReOrder(this);
			if (event.getFunctionId() == 554) {
				HKAnsRealTimeMultiLevelPacket packet = new HKAnsRealTimeMultiLevelPacket(
						event.getMessageBody());
				if (packet.setAnsCodeInfo(mStock.getCodeInfo())) {
					if (mTradeFivePriceView != null) {
						mTradeFivePriceView.setHKAnsRealTimeMultiLevelPacket(
								mStock, packet);
					}
				}

			} else if (event.getFunctionId() == 36862) {
				QuoteRealTimePacket quotePacket = null;
				QuoteComboPacket healthQuotePacket = new QuoteComboPacket(
						event.getMessageBody());
				int size = healthQuotePacket.getAnsSize();
				if (size > 0) {
					QuoteFieldsPacket stockInfoPacket = null;
					for (int i = 0; i < size; i++) {
						QuotePacket qPacket = QuoteReponsePacketFactory
								.getQuotePacket(healthQuotePacket
										.getAnsPacket(i));
						if (qPacket instanceof QuoteFieldsPacket) {
							stockInfoPacket = (QuoteFieldsPacket) qPacket;
							if (stockInfoPacket != null
									&& stockInfoPacket.getAnsDataObj() != null
									&& stockInfoPacket.setAnsCodeInfo(mStock
											.getCodeInfo())) {
								// 设置手数
								int divid = stockInfoPacket.getHand();
								if (divid != 0
										&& entrustBsType.equals("2")) {
									mTradeNormalEntrustView
											.setDividedMod(divid, entrustBsType);
								} else if (divid != 0
										&& entrustBsType.equals("1")) {
									mTradeNormalEntrustView
											.setDividedMod(divid, entrustBsType);
								}
							}
						} else if (qPacket instanceof QuoteRealTimePacket) {
							quotePacket = (QuoteRealTimePacket) qPacket;
							if (mStock != null) {
								quotePacket.setAnsCodeInfo(mStock
										.getCodeInfo());
							}
						} else if(qPacket instanceof QuoteSimpleStockInfoPacket) {
							simpleStockInfoPacket = (QuoteSimpleStockInfoPacket) qPacket;
						}
					}
					// Handled after the loop, so a changed previous close is stored before
					// onPriceReceived reads mStock.getPrevClosePrice() below. A zero previous
					// close leaves the old value in place.
					if (simpleStockInfoPacket != null) {
						if (simpleStockInfoPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
							if (!Tools.isFloatZero(simpleStockInfoPacket.getPrevClose())) {
								mStock.setPrevClosePrice(simpleStockInfoPacket.getPrevClose());
							}
							dealWithPrice(quotePacket, simpleStockInfoPacket);
							// 设置最大涨跌价
							mTradeNormalEntrustView.setPriceUpLow(
									simpleStockInfoPacket.getUpperLimitStr(),
									simpleStockInfoPacket.getLowerLimitStr());
						}
					}
					if (quotePacket != null) {
					mStock.setNewPrice(quotePacket.getNewPrice());
					setNewPrice(mStock);
					CodeInfo info = mStock.getCodeInfo();
					onPriceReceived(
							TradeTools.formatPrice(info, quotePacket.getBuyPrice1()),
							TradeTools.formatPrice(info, quotePacket.getSellPrice1()),
							TradeTools.formatPrice(info, quotePacket.getNewPrice()),
							TradeTools.formatPrice(info, quotePacket.getOpenPrice()),
							TradeTools.formatPrice(info, mStock.getPrevClosePrice()));

						// When Hong Kong multi-level quotes are enabled for a Hong Kong-connect
						// stock, the five-price view is fed only by the 554 and 205 paths.
						boolean isHKMultilevesl = HsConfiguration.getInstance()
								.getParamConfig()
								.getConfigBoolean("is_support_hk_multi_level");
						if (!(Tools.isSHENGANGOrHUGANG(mStock.getCodeInfo().getCodeType()) && isHKMultilevesl)) {
							if (mTradeFivePriceView != null) {
								mTradeFivePriceView.setRealTimeData(mStock,
										quotePacket);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps only the simple info packet for getWaringMessage's limit check. The realtime packet
	 * argument is not used.
	 */
	private void dealWithPrice(QuoteRealTimePacket quotePacket, QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket) {
		this.quoteSimpleStockInfoPacket = quoteSimpleStockInfoPacket;
	}

	/**
	 * Without a current session no request is sent. The margin flag selects which holdings query
	 * TradeRequestAPI makes.
	 */
	protected void requestChiCang() {
		Session currSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (currSession != null) {
			TradeRequestAPI.querySTStocks(mHandler, null,
					currSession.isMarginType());
		}
	}

	/**
	 * One combo request asks for the fields packet (field 72, read back as the lot size), simple
	 * info and realtime data. Hong Kong-connect stocks with multi-level enabled also get a
	 * separate five-price request. Replies go through doHandle to processQuoteQuery.
	 */
	private void requestQuote() {
		if (mStock != null) {
			boolean isHKMultilevesl = HsConfiguration.getInstance()
					.getParamConfig()
					.getConfigBoolean("is_support_hk_multi_level");
			if (Tools.isSHENGANGOrHUGANG(mStock.getCodeInfo().getCodeType())
					&& isHKMultilevesl) {
				TradeRequestAPI
						.requestFivePriceInfo(mStock.getCodeInfo(), mHandler);
			}
			QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
			fieldsPacket.addCodeInfo(mStock.getCodeInfo());
			fieldsPacket.addField((byte) 72);
			QuoteRealTimePacket rtdPacket = new QuoteRealTimePacket();
			rtdPacket.setReqCodeInfo(mStock.getCodeInfo());
			QuoteSimpleStockInfoPacket simpleStockPacket = new QuoteSimpleStockInfoPacket();
			simpleStockPacket.setReqCodeInfo(mStock.getCodeInfo());
			QuoteComboPacket healthCheckPacket = new QuoteComboPacket();
			healthCheckPacket.addReqPacket(fieldsPacket);
			healthCheckPacket.addReqPacket(simpleStockPacket);
			healthCheckPacket.addReqPacket(rtdPacket);
			MacsNetManager.sendRequest(healthCheckPacket, mHandler);
		}
	}

	private String getEntrustNo(INetworkEvent event) {
		EntrustConfirmPacket dPacket = new EntrustConfirmPacket(
				event.getMessageBody());
		return dPacket.getEntrustNo();
	}

	private void onEntrustSuccess() {
	}

	/**
	 * Stock state is only cleared when a stock was loaded: the five-price view and chart are
	 * cleared, the chart is collapsed and the button is disabled. The entry view is always
	 * cleared, and the code with it only when isClearCode is true.
	 */
	protected void reset(boolean isClearCode) {
		if (mStock != null) {
			mStock = null;
			if (mTradeFivePriceView != null) {
				mTradeFivePriceView.clear();
			}
			if (fenshiView != null) {
				fenshiView.setTag(null);
			}
			showFenshi(false);
			setEntrustEnable(false);
		}
		mTradeNormalEntrustView.doClearData(isClearCode);
	}

	private void showInfoDialog(final String info) {
		if (info != null) {
			post(new Runnable() {
				@Override
				public void run() {
					TradeDialogUtils.showCommonSelectDialog(getContext(),info);
				}
			});
		}
	}

	/**
	 * Click limiter: with a click accepted at 0 ms, a click at 600 ms is ignored and one at 1200
	 * ms is accepted. The gap must be strictly above 1000 ms.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		private static final int MIN_CLICK_DELAY_TIME = 1000;
		private long lastClickTime = 0;

		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.trade_ok_btn) {
				long currentTime = Calendar.getInstance().getTimeInMillis();
				if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
					lastClickTime = currentTime;
					submit();
				}
			}
		}
	};

	/**
	 * Reads the live button state. setEntrustEnable posts its change, so a change that is still
	 * queued is not seen here.
	 */
	private boolean getEntrustEnable() {
		return mOKBtn.isEnabled();
	}

	/**
	 * Posted through mHandler, so the change happens on a later loop pass. onStop and onDestroy
	 * drop changes that are still queued.
	 */
	protected void setEntrustEnable(final boolean enable) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mOKBtn.setEnabled(enable);
			}
		});
	}

	/**
	 * Nulling fenshiView makes onResume and onCodeChanged do nothing after destroy.
	 */
	@Override
	protected boolean onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		fenshiView = null;
		return super.onDestroy();
	}

	/**
	 * showFenshi holds the chart's expected state. fenshiHeight is in dp until onCreate converts
	 * it to pixels.
	 */
	private boolean showFenshi = true;
	private int fenshiHeight = 230; // 分时图的高度

	/**
	 * Snaps the scroll to show or hide the chart, with a 10 px margin. Suppose fenshiHeight is 690
	 * px. While shown, y = 8 snaps back to 0 and y = 40 hides the chart. While hidden, y = 600 (90
	 * px from the edge) shows it and y = 685 stays hidden. With no stock the chart is always
	 * hidden.
	 */
	public void viewSrcolledTo(int y) {
		if (mStock != null) {
			if (showFenshi) {
				if (y > 10) {
					showFenshi = !showFenshi;
					showFenshi(false);
				} else {
					showFenshi(true);
				}

			} else {
				if (y < fenshiHeight && fenshiHeight - y > 10) {
					showFenshi = !showFenshi;
					showFenshi(true);
				} else {
					showFenshi(false);
				}
			}
		} else {
			myScrollTo(0, fenshiHeight);
		}
	}

	/**
	 * Showing the chart also scrolls the holdings list back to its first row, unless that row is
	 * already at the top.
	 */
	private void showFenshi(boolean show) {
		if (show) {
			myScrollTo(0, 0);
			LinearLayoutManager manager = (LinearLayoutManager) listView.getRecyclerView().getLayoutManager();
			if (manager.findFirstVisibleItemPosition() != 0 || manager.findViewByPosition(0).getTop() != 0) {
				listView.getRecyclerView().scrollToPosition(0);
			}
			
		} else {
			myScrollTo(0, fenshiHeight);
		}
	}

	private void myScrollTo(int x, int y) {
		scrollLayout.scrollTo(x, y);
	}

	/**
	 * entrustBs 0 gets the buy background and a maximum-price hint. Any other value gets the sell
	 * background and a minimum-price hint.
	 */
	protected final void setOkButtonStyle(int entrustBs, String entrustBsName) {
		int buttontRes = entrustBs == 0 ? R.drawable.t_trade_submit_buy_selector_bg
				: R.drawable.t_trade_submit_sell_selector_bg;
		mOKBtn.setBackgroundResource(buttontRes);
		mOKBtn.setText(entrustBsName);
		mOKBtn.setTextColor(getResources().getColor(R.color.white));
		String highPrice = entrustBs == 0 ? "请输入最高买入价"
				: "请输入最低卖出价";
		priceProtect.setHint(highPrice);
	}

	
	private LinearLayout entrustView;
	private int contentHeight;

	/**
	 * The first changed layout measures the cover view. If it has height, the form gets 325 dp and
	 * the list the rest: 2000 px − 975 px (325 dp at density 3) − 30 px margin = 995 px. Each
	 * later layout hides the cover, shows the content again, and keeps the chart collapsed while
	 * no stock is loaded.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		if (changed && !loadOnce) {
			contentHeight = shelterView.getMeasuredHeight();
			if (contentHeight > 0) {
				entrustView.setMinimumHeight(Tools.dpToPx(325.0F));// 调窗口高度
				((HsNewTradeNormalEntrustView)mTradeNormalEntrustView).requestLayout();
				mTradeFivePriceView.requestLayout();

				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView
						.getLayoutParams();
				listView.setMinimumHeight(contentHeight - Tools.dpToPx(325.0F)// 调窗口高度
						- lp.topMargin);
			}
			fenshiView.setVisibility(View.VISIBLE);
			loadOnce = true;
		}
		super.onLayout(changed, l, t, r, b);
		if (shelterView.getVisibility() == View.VISIBLE) {
			shelterView.setVisibility(View.GONE);
		}
		if (contentView.getVisibility() == View.GONE) {
			contentView.setVisibility(View.VISIBLE);
		}
		if (mStock == null) {
			if (scrollLayout != null
					&& scrollLayout.getScrollY()+10 < fenshiHeight) {
				showFenshi = false;
				showFenshi(false);
			}

		}

	}
	
	private View shelterView;
	private boolean loadOnce;
	private final int tradeMainLayoutWeight = 325; 
	private final int stockHoldWeight = 265;// dp
	/**
	 * Pushes may arrive off the UI thread, so the work is posted to mHandler. mStock is checked
	 * again inside the runnable because a reset can happen between posting and running. Function
	 * 205 feeds the multi-level view. Other pushes update the price only when their code matches
	 * mStock.
	 */
	@Override
	public void ReceiveAuto(final QuoteRtdAutoPacket baseRtdAutoPacket) {

			if (baseRtdAutoPacket != null
					&& baseRtdAutoPacket.getAnsDataObj() != null
					&& mStock != null) {
				mHandler.post(new Runnable() {
					public void run() {
						if (baseRtdAutoPacket != null && mStock != null) {
							if (baseRtdAutoPacket.getFunctionId() == 205) {
								if (mTradeFivePriceView != null)
								mTradeFivePriceView
										.setHKMultilevelQuoteRtdAutoPacket(
												mStock, baseRtdAutoPacket);
							} else {
								if (baseRtdAutoPacket
										.setAnsCodeInfo(mStock.getCodeInfo())) {
									mStock.setNewPrice(baseRtdAutoPacket
											.getNewPrice());
									// Sets the stock's percent to null each time the new price
									// changes, so it is not left describing the previous price.
									mStock.setAnyPersent(null);
									boolean isHKMultilevesl = HsConfiguration
											.getInstance()
											.getParamConfig()
											.getConfigBoolean(
													"is_support_hk_multi_level");
									if (Tools.isSHENGANGOrHUGANG(mStock
											.getCodeInfo().getCodeType())
											&& isHKMultilevesl) {
										// 不刷新港股普通报价自动推送
									} else {
										if (mTradeFivePriceView != null) {
											mTradeFivePriceView
													.setRealTimeData(mStock,
															baseRtdAutoPacket);
										}
									}
									setNewPrice(mStock);
									fenshiView.setTag(baseRtdAutoPacket);

								}
							}
						}
					}
				});
			}

	}

	/**
	 * Sends the new price and previous close to the entry view as a tagged JSON object. The "type"
	 * key tells the view which kind of data the tag carries.
	 */
	private void setNewPrice(Stock stock) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("type", "key_newprice_prevcloseprice");
			jsonObj.put("key_newprice", stock.getNewPrice());
			jsonObj.put("prevcloseprice", stock.getPrevClosePrice());
			mTradeNormalEntrustView.setTag(jsonObj);
		} catch (JSONException e1) {

		}
	}

	/**
	 * Sent to the push service: a one-item list with the current stock, or an empty list, which
	 * asks for no pushes.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		if (mStock != null && mStock.getCodeInfo() != null) {
			codeInfos.add(mStock.getCodeInfo());
		}
		return codeInfos;
	}

	private TradeQueryBusiness mQueryBiz;
	// 股票持仓用到
	protected TradeQuery holdPacket;
	private TradeRecyclerViewAdapter mAdapter;
	/**
	 * The function ids that mHandler and doHandle use to recognise holdings replies and order
	 * replies.
	 */
	private int mStockHoldFuncId = 403;

	private int mEntrustFuncId = 302;
	
	protected boolean mEnableDelistStocks = false;
	protected String mDelistDate;
	protected String mResidualDays;
	protected String mWarningInfo;
	/**
	 * Plate "Z" takes the delisting path and "S" the risk-warning path. getDelistInfo fills this
	 * and the fields around it.
	 */
	protected String mStockPlate1;
	protected String mEntrustBsName = "委托买入";
	/**
	 * "1" or "2". It selects lot-size handling, the clearing rule in onPriceChanged and the
	 * confirmation title.
	 */
	protected String entrustBsType = "1";
	private CdrUserHelper cdrUserHelper;

	/**
	 * An empty or null packet leaves the earlier values in place, so they can carry over to the
	 * next stock unless a subclass resets them.
	 */
	protected void getDelistInfo(TablePacket tablePacket) {
		if (tablePacket != null && tablePacket.getRowCount() > 0) {
			mStockPlate1 = tablePacket
					.getInfoByParam("stock_plate");
			mDelistDate = tablePacket
					.getInfoByParam("delist_date");
			mResidualDays = tablePacket
					.getInfoByParam("residual_days");
			mWarningInfo = tablePacket
					.getInfoByParam("warning_info");
		}
	}

	/**
	 * Disables the button before the dialog, so the order cannot be sent twice while it is open.
	 * The dialog takes 74.7% of the screen width. The direction row is left out under
	 * Tools.isSXZQ, and the price or amount warning only applies to stocks.
	 */
	protected void showAlterBeforeTradeSubmit(TablePacket packet) {
		setEntrustEnable(false);
		if (getContext() != null) {
			ArrayList<MiddleListMenuItem> submitConfirmMsg = getSubmitConfirmMsg();
			float width = Tools.getWidth() * 0.747F;
			if (!Tools.isTrimEmpty(mEntrustBsName) && !Tools.isSXZQ()) {
				submitConfirmMsg.add(new MiddleListMenuItem("买卖方向", mEntrustBsName));
			}
			String tips = mStock != null && Tools.isStock(mStock.getCodeType())
					? getWaringMessage(mTradeNormalEntrustView.getPrice()) : "";
			showMiddleDialogList(packet, getContext(), submitConfirmMsg, tips, -2.0F, width);
		}
	}

	/**
	 * Cancel only closes the dialog and enables the button again. Confirm runs once: the isClicked
	 * flag blocks a second tap. It stores the packet, then runs the buy-operation helper, the CDR
	 * helper (or sends directly when no stock is loaded), or sends directly when neither check is
	 * needed.
	 */
	private void showMiddleDialogList(
			final TablePacket packet,
			final Context context,
			ArrayList<MiddleListMenuItem> middleListMenuItem,String tips,float height,float width) {
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		ListView listView = new ListView(mContext);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);
		listView.setLayoutParams(lp1);
		
		String title = "交易确认";
		if (Tools.isSXZQ()) {
			if (entrustBsType == "1") {
				title = "买入确认";
			} else if(entrustBsType == "2") {
				title = "卖出确认";
			}
		}
		new MiddleRealMiddleList.Builder(
				context).setProperty(width, height).setTitle(title)
				.setListTabView(null).setSingleListView(listView)
				.setAdapter(new MiddleListAdapter(context, middleListMenuItem))
				.setLeftButtonText("取消").setRightButtonText("确认")
				.setOnClickListener(new OnDialogClickListener() {
					@Override
					public void onClickListener(MiddleRealMiddleList dialog) {
						dialog.dismiss();
						setEntrustEnable(true);

					}
				}, new OnDialogClickListener() {
					private boolean isClicked = false;

					@Override
					public void onClickListener(MiddleRealMiddleList dialog) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							setEntrustEnable(true);
							final String stockAccount = mTradeNormalEntrustView.getStockAccount();
							final String stockName = mTradeNormalEntrustView.getStockName();
							if(needCdrVaild()||needStockOperation()) {
								mSubmitTablePacket=packet;
								if (needStockOperation()) {
									Session currSession = HsConfiguration
											.getInstance().getTradeConfig()
											.getCurrentSession();
									buyOperationHelper.submitBuyOperation(mTradeNormalEntrustView.getStockType(),currSession);
								} else if (needCdrVaild()) {

									if (mStock == null) {
										sendSubmitRequest(packet);
									} else {
										CodeInfo codeinfo = mStock.getCodeInfo();
										// The CDR helper calls goToEntrust once its checks pass.
										// That call still runs the buy operation first when
										// needStockOperation is on.
										cdrUserHelper = new CdrUserHelper(mContext, codeinfo, packet, stockAccount, stockName,"false", new CdrUserHelper.ContinueEntruest() {
											@Override
											public void goToEntrust() {
												if (needStockOperation()) {
													Session currSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
													buyOperationHelper.submitBuyOperation(mTradeNormalEntrustView.getStockType(), currSession);
												}else {
													sendSubmitRequest(packet);
												}
											}

											@Override
											public void setBtnEnableTrue() {
												setEntrustEnable(true);
											}

										});

									}
								}
							} else {
								sendSubmitRequest(packet);
							}
						}
					}
				 })
				 .setTips(tips)
		.create().show();
	}

	// 是否需要CDR校验
	protected boolean needCdrVaild() {
		return false;
	}

	protected  boolean needStockOperation() { return false;}

	/**
	 * Keeps the packet for resubmission. When requirement "1-27" is on, plate "Z" shows a
	 * delisting warning, or a refusal notice if trade_enable_delist is off, and plate "S" shows a
	 * risk notice. Any other case sends at once.
	 */
	protected void sendSubmitRequest(TablePacket tablePacket) {
		mSubmitTablePacket = tablePacket;
		if (HsConfiguration.getInstance().getRequirmentConfig()
				.hasThisRequirment("1-27")
				&& "Z".equals(mStockPlate1)) {
			if (HsConfiguration.getInstance().getParamConfig()
					.getConfigBoolean("trade_enable_delist")) {
				showDelistWarnning();
			} else {
				showForbiddenDelistWarnning();
			}
		} else if(HsConfiguration.getInstance().getRequirmentConfig()
				.hasThisRequirment("1-27")
				&& "S".equals(mStockPlate1)) {
			showDelistRiskWarnning();
		} else {
			TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
		}
	}

	/**
	 * The returned list is added to afterwards, so an override should return a list that can be
	 * changed.
	 */
	protected ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
		return mTradeNormalEntrustView.getSubmitConfirmMsg();
	}

	/**
	 * Market-type orders and missing limits skip the price check. With an upper limit of 11.00, a
	 * price of 11.50 gives the above-limit text. Only when there is no price text is the amount
	 * compared: amount "500" against a tradable "300" gives the amount text. Text that doesn't
	 * parse counts as 0.
	 */
	protected String getWaringMessage(String price) {

		String msg = "";
		if (mTradeNormalEntrustView instanceof HsNewTradeNormalEntrustView &&
				((HsNewTradeNormalEntrustView)mTradeNormalEntrustView).isMarketType()) {
			// 市价委托不比较涨跌停

		}else if (quoteSimpleStockInfoPacket==null || quoteSimpleStockInfoPacket.getUpperLimit() == 0 || quoteSimpleStockInfoPacket.getLowerLimit() == 0) {
			// 没有涨跌停数据

		} else {

			float priceF = Float.valueOf(price);

			if (priceF > quoteSimpleStockInfoPacket.getUpperLimit()) {
				msg = "委托价格高于涨停价，交易可能不会成功";

			} else if (priceF < quoteSimpleStockInfoPacket.getLowerLimit()) {
				 msg = "委托价格低于跌停价，交易可能不会成功";
			}
		}

		if (Tools.isTrimEmpty(msg) && StringUtils.toInteger(mTradeNormalEntrustView.getAmount(),0)>StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(),0)) {
			msg="数量异常，交易可能不会成功.";
		}
		return msg;
	}

	/**
	 * A notice only: its single button enables the button again without sending.
	 */
	protected void showForbiddenDelistWarnning() {
		String stockCode = mStock.getCode();
		String stockName = mTradeNormalEntrustView.getStockName();
		String endTradeDate = mDelistDate;

		TradeDialogUtils
				.showCommonSelectDialog(mContext, "退市股票通知", "股票代码：" + stockCode
						+ "\n股票名称：" + stockName + "\n最后交易日：" + endTradeDate
						+ "\n不允许进行委托！", "", null, "", null, "确定",
						new CommonSelectDialog.OnDialogClickListener() {

							@Override
							public void onClickListener(
									CommonSelectDialog dialog) {
								setEntrustEnable(true);
								dialog.dismiss();
							}
						});
	}

	/**
	 * Confirm runs once. Under Tools.isXSD the order is sent only if the holder-rights entry for
	 * "exchangeType_account" contains "d"; otherwise a denial notice is shown. Other builds check
	 * signing through checkSignedStatus.
	 */
	protected void showDelistWarnning() {
		TradeDialogUtils
				.showCommonSelectDialog(mContext, "退市股票通知", getWarnningInfo(),
						"取消",
						new CommonSelectDialog.OnDialogClickListener() {

							@Override
							public void onClickListener(
									CommonSelectDialog dialog) {
								dialog.dismiss();
								setEntrustEnable(true);
							}
						}, "确定", new CommonSelectDialog.OnDialogClickListener() {

							boolean isClicked;

							@Override
							public void onClickListener(
									CommonSelectDialog dialog) {
								if (!isClicked) {
									isClicked = true;
									dialog.dismiss();
									if (Tools.isXSD()) {
										Session currSession = HsConfiguration
												.getInstance()
												.getTradeConfig()
												.getCurrentSession();
										// 该客户的持权列表,查看是否有d权限
										String exchangeType = mTradeNormalEntrustView.getExchangeType();
										String stockAccount = mTradeNormalEntrustView.getStockAccount();
										String key = exchangeType + "_"	+ stockAccount;
										String rightFlag = currSession.getCurHolderRightsMap().get(key);
										if (rightFlag != null && rightFlag.contains("d")) {
											doSendSubmitTablePacket();
										} else {
											setEntrustEnable(true);
											TradeDialogUtils.showCommonSelectDialog(mContext, "您未开通退市整理股票交易权限，请持本人身份证到开户营业部现场申请开通权限。");
										}
									} else {
										checkSignedStatus();
									}
								}
							}
						});
	}

	/**
	 * Already signed sends at once. Under Tools.isSXZQ a notice is shown. With
	 * trade_forbidden_sign empty, Tools.isZSZQ starts the appropriateness flow through
	 * requestUserMsg and other builds show the sign dialog configured for the market id. A
	 * non-empty setting is shown as a notice instead.
	 */
	protected void checkSignedStatus() {
		if (TradeAccountUtils.isSignedForDelist(
				mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getStockAccount())) {

			TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);

		} else {
			if (Tools.isSXZQ()) {
				sxzqDelistWarnning();
			} else {
				String signStr = HsConfiguration.getInstance()
						.getParamConfig()
						.getConfig("trade_forbidden_sign");
				if (Tools.isTrimEmpty(signStr)) {
					if (Tools.isZSZQ()) {
						setEntrustEnable(true);
						requestUserMsg();

					} else {
						int	marketId = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
						String content = "";
						if (marketId == 4352) {
							// 上证
							content = HsConfiguration.getInstance().getParamConfig()
									.getConfig("special_block_sh_z");
						} else if (marketId == 4608) {
							// 深证
							content = HsConfiguration.getInstance().getParamConfig()
									.getConfig("special_block_sz_z");
						}
						showDelistSignDialog(content);
					}
				} else {
					setEntrustEnable(true);
					TradeDialogUtils.showCommonSelectDialog(mContext,
							"协议签署提示", signStr,
							"",
							null,
							"",
							null,
							"确定",
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							});
				}
			}

		}
	}

	private void doSendSubmitTablePacket()
	{

		TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
	}

	/**
	 * The dialog cannot be cancelled. Content starting with "http" is loaded in a WebView, where
	 * followed links open in the same view; other content is shown as text. Confirm sends the sign
	 * request once. Cancel enables the button again.
	 */
	protected void showDelistSignDialog(String content) {
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("风险协议签署")
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					boolean isClicked;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							sendSignRequest();
						}
					}
				}).create();

		if (content.startsWith("http")) {
			WebView webView = new WebView(mContext);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return false;
				}

			});
			webView.loadUrl(content);
			dialog.setView(webView);
		} else {
			dialog.setMessage(content);
		}
		dialog.show();
	}

	/**
	 * Works like the version that takes content, but picks the content from the stock's market id.
	 * Another market id gives an empty message.
	 */
	protected void showDelistSignDialog() {
		int market = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
		String content = "";
		if (market == 4352) {
			// 上证
			content = HsConfiguration.getInstance().getParamConfig()
					.getConfig("special_block_sh_z");
		} else if (market == 4608) {
			// 深证
			content = HsConfiguration.getInstance().getParamConfig()
					.getConfig("special_block_sz_z");
		}
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("风险协议签署")
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					boolean isClicked;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							sendSignRequest();
						}
					}
				}).create();

		if (content.startsWith("http")) {
			WebView webView = new WebView(mContext);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return false;
				}

			});
			webView.loadUrl(content);
			dialog.setView(webView);
		} else {
			dialog.setMessage(content);
		}
		dialog.show();
	}

	/**
	 * Passed to the eligibility process in onCreate. Approval calls entrust(). Cancelling does
	 * nothing, so the button keeps whatever state it had.
	 */
	ContinueEntruest continueEntruest = new ContinueEntruest() {
		
		@Override
		public void goEntruest() {
			AbstractNewTradeStockEntrustPage.this.entrust();
		}
		
		@Override
		public void cancleElig() {
			
		}
	};
	
	/**
	 * Builds the delisting notice: code, name and last trading day, then the server's warning
	 * text.
	 */
	protected String getWarnningInfo() {
		String stockCode = mStock.getCode();
		String stockName = mTradeNormalEntrustView.getStockName();
		String endTradeDate = mDelistDate;
		return "股票代码：" + stockCode + "\n股票名称：" + stockName + "\n最后交易日："
				+ endTradeDate + "\n" + mWarningInfo;
	}

	/**
	 * The batch info is "exchangeType,account" from the form. The reply goes to
	 * handleResponseData, and this method does not resend mSubmitTablePacket.
	 */
	protected void sendSignRequest() {
		if (TradeAccountUtils.isMarginTrade()) {
			MarginDelistingSubscribePacket packet = new MarginDelistingSubscribePacket();
			String info = mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount();
			packet.setBatchInfo(info);
			TradeRequestAPI.setFixedParams(packet);
			TradeRequestAPI.sendJYrequest(packet, mHandler);

		} else {
			DelistingSubscribePacket packet = new DelistingSubscribePacket();
			String info = mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount();
			packet.setBatchInfo(info);
			TradeRequestAPI.setFixedParams(packet);
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}

	/**
	 * Confirm runs once and goes on to checkDelistRiskSignedStatus. Cancel enables the button
	 * again.
	 */
	private void showDelistRiskWarnning() {
		String stockCode = mStock.getCode();
		String stockName = mTradeNormalEntrustView.getStockName();
		String riskWarnionInfo = mWarningInfo;
		TradeDialogUtils
				.showCommonSelectDialog(mContext, "风险警示股票通知", "股票代码：" + stockCode
						+ "\n股票名称：" + stockName + "\n" + riskWarnionInfo,
						"取消",
						new CommonSelectDialog.OnDialogClickListener() {

							@Override
							public void onClickListener(
									CommonSelectDialog dialog) {
								setEntrustEnable(true);
								dialog.dismiss();
							}
						}, "确定", new CommonSelectDialog.OnDialogClickListener() {

							boolean isClicked;

							@Override
							public void onClickListener(
									CommonSelectDialog dialog) {
								if (!isClicked) {
									isClicked = true;
									dialog.dismiss();
									checkDelistRiskSignedStatus();
								}
							}
						}, "", null);

	}

	/**
	 * Works like checkSignedStatus for risk-warning plates, with "_s" config keys. Under
	 * Tools.isZSZQ an empty trade_forbidden_sign starts the appropriateness flow, and a non-empty
	 * one is shown as a short notice.
	 */
	protected void checkDelistRiskSignedStatus() {
		if (TradeAccountUtils.isSignedForRiskDelist(
				mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getStockAccount())) {

			TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);

		} else {
			if (Tools.isSXZQ()) {
				sxzqDelistRiskWarning();
			} else if (Tools.isZSZQ()){
				String signStr = HsConfiguration.getInstance()
						.getParamConfig()
						.getConfig("trade_forbidden_sign");
				if(Tools.isTrimEmpty(signStr)) {
					setEntrustEnable(true);
					requestUserMsg();
				}else {
					setEntrustEnable(true);
					TradeDialogUtils.showCommonSelectDialog(mContext,
							"协议签署提示", signStr);
				}
			}else {
				String signStr = HsConfiguration.getInstance()
						.getParamConfig()
						.getConfig("trade_forbidden_sign");
				if (Tools.isTrimEmpty(signStr)) {

					int market = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
					String content = "";
					if (market == 4352) {
						// 上证
						content = HsConfiguration.getInstance().getParamConfig()
								.getConfig("special_block_sh_s");
					} else if (market == 4608) {
						// 深证
						content = HsConfiguration.getInstance().getParamConfig()
								.getConfig("special_block_sz_s");
					}
					showDelistRiskSignDialog(content);
				} else {
					setEntrustEnable(true);
					TradeDialogUtils.showCommonSelectDialog(mContext,
							"协议签署提示", signStr,
							"",
							null,
							"",
							null,
							"确定",
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							});
				}
			}

		}
	}

	/**
	 * Under Tools.isZSZQ the passed content is replaced by the market's configured text. An
	 * unknown market id keeps the argument.
	 */
	protected void showDelistRiskSignDialog(String content) {
		if (Tools.isZSZQ()) {
			int market = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
			String paramKey = null;
			if (market == 4352) {
				// 上证
				paramKey = "special_block_sh_s";
			} else if (market == 4608) {
				// 深证
				paramKey = "special_block_sz_s";
			}

			if (paramKey != null) {
				content = HsConfiguration.getInstance().getParamConfig()
						.getConfig(paramKey);
			}
		}
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("风险警示协议签署")
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					boolean isClicked;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							sendRiskSignRequest();
						}
					}
				}).create();

		if (content.startsWith("http")) {
			WebView webView = new WebView(mContext);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return false;
				}

			});
			webView.loadUrl(content);
			dialog.setView(webView);
		} else {
			dialog.setMessage(content);
		}
		dialog.show();
	}

	/**
	 * Picks its content from the market id, like the no-argument delisting dialog. Confirm sends
	 * the risk sign request once.
	 */
	protected void showDelistRiskSignDialog() {
		int market = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
		String content = "";
		if (market == 4352) {
			// 上证
			content = HsConfiguration.getInstance().getParamConfig()
					.getConfig("special_block_sh_s");
		} else if (market == 4608) {
			// 深证
			content = HsConfiguration.getInstance().getParamConfig()
					.getConfig("special_block_sz_s");
		}
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle("风险警示协议签署")
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					boolean isClicked;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							sendRiskSignRequest();
						}
					}
				}).create();

		if (content.startsWith("http")) {
			WebView webView = new WebView(mContext);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return false;
				}

			});
			webView.loadUrl(content);
			dialog.setView(webView);
		} else {
			dialog.setMessage(content);
		}
		dialog.show();
	}

	/**
	 * Chooses the margin or securities sign packet by trade type. Both carry the same
	 * "exchangeType,account" batch info.
	 */
	protected void sendRiskSignRequest() {
		if (TradeAccountUtils.isMarginTrade()) {
			MarginRiskSignPacket packet = new MarginRiskSignPacket();
			String info = mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount();
			packet.setBatchInfo(info);
			TradeRequestAPI.sendJYrequest(packet, mHandler);

		} else {
			SecuSignRiskPacket packet = new SecuSignRiskPacket();
			String info = mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount();
			packet.setBatchInfo(info);
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}

	/**
	 * Both buttons only close the dialog and enable the button again. No order or sign request is
	 * sent from here.
	 */
	private void sxzqDelistWarnning() {
		TradeDialogUtils
				.showCommonSelectDialog(mContext, "提示", getResources().getString(R.string.sxzq_delist_warning), "取消", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}, "确定", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				});
	}

	private void sxzqDelistRiskWarning() {
		TradeDialogUtils
				.showCommonSelectDialog(mContext, "提示", getResources().getString(R.string.sxzq_risk_warning), "取消", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}, "确定", new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				});

	}

	/**
	 * Fills the configured confirmation template. Investment kind and term pass through
	 * Tools.getEnKindTerm with their configured lists, and the product placeholders get fixed
	 * text. String.replace changes every occurrence of each placeholder.
	 */
	public String getMatchResultMsg(String kind, String trem) {
		String str = HsConfiguration.getInstance().getParamConfig()
				.getConfig("appropriateness_principle_result_confirm_zszq");
		Session mSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		str = str.replace("{user_name}", mSession.getUserName())
				.replace("{user_account}", mSession.getFundAccount())
				.replace("{corp_risk_level_name}",mSession.getCorpRiskLevelName())
				.replace(
						"{en_invest_kind}",
						Tools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig()
										.getConfig("en_invest_kind"),kind))
				.replace(
						"{en_invest_term}",
						Tools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig()
										.getConfig("en_invest_term"),trem))
				.replace("{prodrisk_level_name}", "中高风险")
				.replace("{prod_term}", "无固定期限")
				.replace("{prod_type}", "股票、混合型基金、偏股型基金、股票型基金等权益类投资品种")
				.replace("{user_match_result}",
						"1、该产品或服务的风险等级符合本人/本机构的风险承受能力等级<br/>"
								+ "2、该产品或服务的投资期限符合本人/本机构的拟投资期限；<br/>"
								+ "3、该产品或服务所属的投资品种符合本人/本机构的拟投资品种；<br/>");
		return str;
	}

	/**
	 * Plates "Z" and "S" fill {stock_name} with their business text first. The later replacement
	 * with the corp risk level only affects templates whose plate is neither.
	 */
	public String getWaringResultMsg() {
		String str = HsConfiguration.getInstance().getParamConfig()
				.getConfig("appropriateness_principle_waring_result_confirm");
		Session mSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		str = str.replace("{user_name}", mSession.getUserName()).replace(
				"{user_account}", mSession.getFundAccount());
		if("Z".equals(mStockPlate1))
		{
			str = str.replace("{stock_name}", "退市整理股票交易业务");
		}else if("S".equals(mStockPlate1))
		{
			str = str.replace("{stock_name}", "风险警示股票交易业务");
		}

		str = str.replace("{stock_name}", mSession.getCorpRiskLevel())
				.replace("{user_match_result}",
						"1:该产品或服务的风险等级不符合本人/" + "本机构的风险承受能力等级<br/>");
		return str;
	}

	/**
	 * Shows the plate's sign dialog and builds the record text from the dialog sign and the plate,
	 * stamped with the current time. mark28033 is called in every case, with an empty message when
	 * the plate is neither "Z" nor "S".
	 */
	ZszqStockEligDialog.PositiveBtnCallBack positiveBtnCallBack = new ZszqStockEligDialog.PositiveBtnCallBack() {
		@Override
		public void callBack(String sign, View view) {
			Session mSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			String accountName = mSession.getUserName();
			String accountNumber = mSession.getFundAccount();
			String message = "";

			 if ("Z".equals(mStockPlate1)) {
				 showDelistSignDialog();
			 }else if ("S".equals(mStockPlate1)){
				 showDelistRiskSignDialog();
			 }

			if (sign.equals("match_result_confirm_entruest")) {
				if("Z".equals(mStockPlate1))
				{
					message = "退市整理股票交易业务权限开通适当性匹配且《适当性评估结果确认书》" + accountName + accountNumber + "已于"
							+ Tools.formatDateYMDHMS(System.currentTimeMillis()) + "同意并确认";
				}else if("S".equals(mStockPlate1))
				{
					message = "风险警示股票交易业务权限开通适当性匹配且《适当性评估结果确认书》" + accountName + accountNumber + "已于"
							+ Tools.formatDateYMDHMS(System.currentTimeMillis()) + "同意并确认";
				}

			} else if (sign.equals("waring_result_confirm_entruest")) {
				if("Z".equals(mStockPlate1))
				{
					message = "退市整理股票交易业务权限开通适当性不匹配且《产品或服务不适当警示及投资者确认书》 " + accountName + accountNumber + "已于"
							+ Tools.formatDateYMDHMS(System.currentTimeMillis()) + "同意并确认";
				}else if("S".equals(mStockPlate1))
				{
					message = "风险警示股票交易业务权限开通适当性不匹配且《产品或服务不适当警示及投资者确认书》" + accountName + accountNumber + "已于"
							+ Tools.formatDateYMDHMS(System.currentTimeMillis()) + "同意并确认";
				}

			}
			mark28033(message);

		}
	};
	/**
	 * The appropriateness dialog. handlerUserMsg creates a new one for each reply that needs it.
	 */
	private ZszqStockEligDialog dialog;

}
