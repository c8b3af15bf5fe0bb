/*
 * Base tab page for placing a stock order. It ties together the order-entry view, an optional
 * five-price quote panel and an optional holdings list, and routes every network reply through
 * mHandler. A press of the OK button calls the subclass's submit(). From there
 * showAlterBeforeTradeSubmit can show a confirmation list. Confirming stores the packet in
 * mSubmitTablePacket and sends it through sendSubmitRequest, which may first run age, delist or
 * risk-warning checks. The OK button's enabled state is shared state that blocks double
 * submission: every path that disables it must re-enable it when a dialog closes or a reply
 * arrives. Subclasses supply queryEnableAmount, submit and onPriceReceived.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;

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
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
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
import com.wellebex.widget.utils.WidgetTools;
import com.wellebex.winner.business.hswidget.fiveprice.FivePriceInfoView;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.newstock.base.BuyOperationHelper;
import com.wellebex.winner.trade.biz.newstock.base.Operation;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the (Context, TabViewPagerController) constructor exists, so the standard view constructors
 * are absent and the lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public abstract class AbstractTradeStockEntrustPage extends TabPage implements
		AutoPushListener {
	/**
	 * The stock currently loaded into the entry view. It is set from the page bundle or by
	 * onCodeChanged and cleared by reset. Quote replies and pushed quotes are ignored while it is
	 * null.
	 */
	protected Stock mStock;
	/**
	 * When true, onPriceChanged queries the enable amount for every valid typed price, even while
	 * the price editor is hidden.
	 */
	protected boolean mAutoQueryEnableAmount = true;
	protected boolean mEnableDelistStocks = false;
	/**
	 * The order packet last confirmed or passed to sendSubmitRequest. Resubmit buttons, the delist
	 * and risk-sign flows and BuyOperationHelper's submit all send this packet again.
	 */
	protected TablePacket mSubmitTablePacket;
	protected Context mContext;
	protected FivePriceInfoView mTradeFivePriceView;
	private Button mOKBtn;
	protected HsEntrusViewAction mTradeNormalEntrustView;
	private TitleListView listView;
	private TitleListViewAdapter mAdapter;
	/**
	 * Rebuilt from each holdings reply, but only when the layout has a list view. onListMenu reads
	 * rows from it by index.
	 */
	protected TradeQuery holdPacket;
	private TradeQueryBusiness mQueryBiz;
	/**
	 * Type "1" pairs with the default mEntrustBsName. It sets the boolean passed to TDTools and
	 * clears the enable amount on an empty price. Both "1" and "2" let processQuoteQuery apply the
	 * lot size.
	 */
	protected String entrustBsType = "1";
	/**
	 * Filled only by getDelistInfo. A plate value of "Z" or "S" sends sendSubmitRequest into the
	 * delist or risk-warning dialogs instead of sending the order directly.
	 */
	protected String mStockPlate1;
	protected String mDelistDate;
	protected String mResidualDays;
	protected String mWarningInfo;
	/**
	 * One-shot price taken from the bundle key stock_price_key. onCodeChanged applies it to the
	 * next loaded stock and then clears it.
	 */
	private String mEntrustPrice;
	/**
	 * The last simple-info quote answer, stored by dealWithPrice. It supplies the upper and lower
	 * limits that getWaringMessage checks.
	 */
	private QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket;
	// 下单操作
	private BuyOperationHelper buyOperationHelper;
	protected String mEntrustBsName = "委托买入";
	/**
	 * Replies with this function id are treated as order results by mHandler. Subclasses may
	 * change it, together with mStockHoldFuncId, which marks holdings replies.
	 */
	protected int mEntrustFuncId = 302;
	protected int mStockHoldFuncId = 403;
	// 客户年龄
	private String clientAge;

	/**
	 * Created in onCreate. Its continue callback calls entrust(); its cancel callback does
	 * nothing.
	 */
	protected StockEligPrincipleProcessSerevice stockEligPrincipleProcess;

	/**
	 * The Operation callbacks read mTradeNormalEntrustView, which is only assigned in onCreate, so
	 * the helper must not call them before then. Its submit re-enables the button and passes
	 * mSubmitTablePacket back through sendSubmitRequest, so the delist and age checks still run.
	 */
	public AbstractTradeStockEntrustPage(Context context,
			TabViewPagerController controller) {
		super(context, controller);
		mContext = context;
		buyOperationHelper = new BuyOperationHelper(context,
				new Operation() {

					@Override
					public void submit() {
						setEntrustEnable(true);
						sendSubmitRequest(mSubmitTablePacket);
					}

					@Override
					public void cancelSubmit() {
						setEntrustEnable(true);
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
				});
	}

	/**
	 * onCreate dereferences tradenormalentrustview and trade_ok_btn without null checks, so any
	 * overriding layout must contain both. The scroll view, five-price view and title list are
	 * optional.
	 */
	protected void inflate() {
		inflate(getContext(), R.layout.trade_stock_buystock_page, this);
	}

	@Override
	protected void onCreate() {
		// Built before any request goes out, because processStocksHolds uses it to turn holdings
		// replies into list items.
		mQueryBiz = BusinessFactory.getQuery("");
		stockEligPrincipleProcess = StockEligPrincipleProcessFactory
				.getServices(mContext, new ContinueEntruest() {

					@Override
					public void goEntruest() {
						entrust();
					}

					@Override
					public void cancleElig() {

					}
				});
		inflate();
		mTradeNormalEntrustView = (HsEntrusViewAction) findViewById(R.id.tradenormalentrustview);
		// The status listener is registered before initViewData sets a code.
		mTradeNormalEntrustView.setStatusChangedListener(mIStatusChanged);
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		if (sv != null) {
			// The inherited keyboard is bound to the scroll view only when the layout has one.
			keyBoard.init(sv);
		}
		mTradeNormalEntrustView.setKeyBoard(keyBoard);
		mTradeFivePriceView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
		if (mTradeFivePriceView != null) {
			mTradeFivePriceView.setPriceSelectedListener(new FivePriceInfoView.OnPriceSelected() {

				@Override
				public void onSelected(String price, int pos) {
					if (mStock != null) {
						try {
							// Used only as a check: a price string that does not parse as a number
							// is dropped silently, and nothing happens while no stock is loaded.
							Double.parseDouble(price);
							mTradeNormalEntrustView.setPrice(price);
						} catch (Exception ex) {
						}
					}
				}
			});
		}

		mOKBtn = (Button) findViewById(R.id.trade_ok_btn);
		mOKBtn.setOnClickListener(mClickListener);
		// Also called from onResume. Each bundle key is removed after use, so a bundle value is
		// applied only once.
		initViewData();
		
		listView = (TitleListView) findViewById(R.id.trade_titlelist);
		mAdapter = new TitleListViewAdapter(getContext());
		if (listView != null) {
			listView.setAdapter(mAdapter);
			listView.setOnItemMenuClickListener(listener);
		}
	}

	/**
	 * Hook run when the eligibility process chooses to continue. It does nothing by default.
	 */
	protected void entrust() {

	}

	@Override
	protected void onResume() {
		// Holdings are refreshed and the bundle re-read on every resume. Push registration here is
		// paired with the unregister in onStop.
		super.onResume();
		requestChiCang();
		initViewData();
		AutoPushUtil.registerAutoPush(this);
	}

	/**
	 * getDouble returns 0.0 for a missing key, so the 0.00001 threshold treats "no price" and zero
	 * alike. For example, 10.5 becomes "10.5". A stock_key entry takes precedence over stock_code;
	 * only the Stock path sets the code type as well.
	 */
	private void initViewData() {
		Bundle data = getBundle();
		float price = (float) data.getDouble("stock_price_key");
		if (price > 0.00001) {
			mEntrustPrice = String.valueOf(price);
		} else {
			mEntrustPrice = null;
		}
		data.remove("stock_price_key");
		if (data.containsKey("stock_key")) {
			mStock = (Stock) data.get("stock_key");
			data.remove("stock_key");
			if (mStock != null) {
				mTradeNormalEntrustView
						.setCodeType(String.valueOf(mStock.getCodeType()));
				mTradeNormalEntrustView.setCode(mStock.getCode());
			}
		} else if (data.containsKey("stock_code")) {
			String code = data.getString("stock_code");
			data.remove("stock_code");
			mTradeNormalEntrustView.setCode(code);
		}
	}

	@Override
	protected void onStop() {
		// Stops pushed quotes while the page is not visible.
		super.onStop();
		AutoPushUtil.unRegisterAutoPush(this);
	}

	/**
	 * When true, confirming goes through BuyOperationHelper.submitBuyOperation, which later calls
	 * Operation.submit or cancelSubmit instead of sending directly.
	 */
	protected boolean needStockOperation() {
		// 需要去股票操作后重写成true
		return false;
	}

	protected void setEntrustBsType(String entrustBsType) {
		if (!TextUtils.isEmpty(this.entrustBsType))
			this.entrustBsType = entrustBsType;
	}

	/**
	 * Row taps go to onListMenu; per-item menu clicks are ignored.
	 */
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public void onItemMenu(TitleListViewAdapter adapter,
				TitleListMenuItem menuItem, int index, int item) {
		}

		@Override
		public void onItem(int index) {
			onListMenu(index);
		}
	};

	/**
	 * Precondition: holdPacket must be non-null, which holds only after a holdings reply arrived
	 * while the list view exists. The row's code, account and exchange type are copied in after
	 * the entry view is cleared with keepPrice true.
	 */
	protected void onListMenu(final int index) {
		holdPacket.setIndex(index);
		String code = holdPacket.getInfoByParam("stock_code");
		String account = holdPacket.getInfoByParam("stock_account");
		mTradeNormalEntrustView.doClearData(true);
		mTradeNormalEntrustView.setCode(code);
		mTradeNormalEntrustView.setPassStockAccount(account);
		mTradeNormalEntrustView.setPassExchangeType(holdPacket
				.getInfoByParam("exchange_type"));
	}

	protected void onAccountChanged(String stockAccount) {
	}

	protected void onEntrustPropChanged(String entrustProp) {
	}

	/**
	 * Runs when the entry view finishes loading a stock. A pending bundle price is applied once. A
	 * non-null stock triggers a quote request; null clears the page through reset(false).
	 */
	protected void onCodeChanged(Stock stock) {
		mStock = stock;
		if (!Tools.isTrimEmpty(mEntrustPrice)) {
			mTradeNormalEntrustView.setPrice(mEntrustPrice);
			mEntrustPrice = null;
		}
		if (stock != null) {
			requestQuote();

		} else {
			reset(false);
		}
	}

	/**
	 * The typed price drives the query when no stock is loaded, when Tools.isKcb is true, or when
	 * the price editor is shown and enabled. Otherwise the query uses the fixed "1". Example: with
	 * a stock loaded, not Kcb and the editor hidden, this calls queryEnableAmount("1").
	 */
	protected void onPriceChanged(String price) {
		if (mStock == null
				|| Tools.isKcb(mStock.getCodeInfo())
				|| (mTradeNormalEntrustView.isPriceEditorShown() && mTradeNormalEntrustView
						.getPriceEditorEnabled())) {
			if (Tools.isTrimEmpty(price) && entrustBsType == "1") {
				mTradeNormalEntrustView.setEnableAmount("");
				return;
			}
			// check the price is avaliable(>0.00001)
			if (mAutoQueryEnableAmount
					|| mTradeNormalEntrustView.isPriceEditorShown()) {
				// A price of "0" (below 0.00001) or a non-numeric price such as "abc" (which
				// throws) returns without a query.
				try {
					if (Float.parseFloat(price) < 0.00001) {
						return;
					}
				} catch (Exception e) {
					return;
				}
				queryEnableAmount(price);
			}
		} else {
			queryEnableAmount("1");
		}
	}

	/**
	 * Receives either a validated positive price string or the fixed "1" from onPriceChanged.
	 */
	protected abstract void queryEnableAmount(String price);

	protected void showAlterBeforeTradeSubmit(TablePacket tablePacket) {
		showAlterBeforeTradeSubmit(tablePacket, "交易确认");
	}

	/**
	 * The button is disabled before the dialog appears, so every exit from this dialog must call
	 * setEntrustEnable(true). The dialog is 74.7% of Tools.getWidth() wide, and -2.0f is passed
	 * through as its height.
	 */
	protected void showAlterBeforeTradeSubmit(TablePacket tablePacket,
			String title) {
		TDTools.onBuystockEvent(getContext(), "TD500010",
				entrustBsType.equals("1"), HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession().getTradeType()
						.getTypeValue());
		setEntrustEnable(false);
		// The entry view may return null; an empty list is used so the direction row can still be
		// added.
		ArrayList<MiddleListMenuItem> info = getSubmitConfirmMsg();
		if (info == null) {
			info = new ArrayList<MiddleListMenuItem>();
		}
		float width = Tools.getWidth() * 0.747f;
		if (!Tools.isTrimEmpty(mEntrustBsName)) {
			info.add(new MiddleListMenuItem("买卖方向", mEntrustBsName));
		}
		String warning = "";
		// The limit and amount warning is computed only for codes that Tools.isStock accepts;
		// otherwise the tips line stays empty.
		if (mStock != null && Tools.isStock(mStock.getCodeType())) {
			warning = getWaringMessage(mTradeNormalEntrustView.getPrice());
		}
		showMiddleDialogList(tablePacket, getContext(), info, title, warning,
				-2.0f, width);
	}

	protected ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
		return mTradeNormalEntrustView.getSubmitConfirmMsg();
	}

	/**
	 * The left button records an event, re-enables and dismisses. The right button's confirmed
	 * flag makes repeated taps send at most once.
	 */
	private void showMiddleDialogList(final TablePacket tablePacket,
			Context context, final ArrayList<MiddleListMenuItem> info,
			String title, String warning, float height, float width) {
		title = TextUtils.isEmpty(title) ? "交易确认" : title;

		final MiddleRealMiddleList.Builder builder = new MiddleRealMiddleList.Builder(
				context);
		// 作为基础数据的middlelist需要带有列表
		builder.setProperty(width, height);
		builder.setTitle(title);
		builder.setListTabView(null);
		builder.setSingleListView(WidgetTools.getMiddleBaseList(getContext()));
		builder.setAdapter(new MiddleListAdapter(context, info));
		builder.setLeftButtonText("取消");
		builder.setRightButtonText("确认");
		builder.setOnClickListener(new OnDialogClickListener() {

			@Override
			public void onClickListener(final MiddleRealMiddleList dialog) {
				TDTools.onBuystockEvent(getContext(), "TD500012",
						entrustBsType.equals("1"), HsConfiguration
								.getInstance().getTradeConfig()
								.getCurrentSession().getTradeType()
								.getTypeValue());
				setEntrustEnable(true);
				dialog.dismiss();
			}
		}, new OnDialogClickListener() {
			private boolean confirmed = false;

			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				TDTools.onBuystockEvent(getContext(), "TD500011",
						entrustBsType.equals("1"), HsConfiguration
								.getInstance().getTradeConfig()
								.getCurrentSession().getTradeType()
								.getTypeValue());
				if (!confirmed) {
					confirmed = true;
					// The packet is stored before it is dispatched, so later resubmit, delist and
					// BuyOperationHelper paths send this same packet.
					mSubmitTablePacket = tablePacket;
					dialog.dismiss();
					setEntrustEnable(true);
					if (needStockOperation()) {
						Session currentSession = HsConfiguration.getInstance()
								.getTradeConfig().getCurrentSession();
						buyOperationHelper.submitBuyOperation(
								mTradeNormalEntrustView.getStockType(),
								currentSession);
					} else {
						sendSubmitRequest(tablePacket);
					}

				}
			}
		});
		builder.setTips(warning);

		MiddleRealMiddleList dialog = builder.create();
		dialog.show();
	}

	/**
	 * Branch order matters. First, Tools.isZSZQ with age 70 or more and plate "Z" blocks with a
	 * notice. Next, requirement "1-27" with "Z" chooses between a confirm dialog and a forbidden
	 * notice, depending on trade_enable_delist. Then "1-27" with "S" shows the risk dialog. Only
	 * otherwise is the order sent at once.
	 */
	protected void sendSubmitRequest(TablePacket tablePacket) {
		mSubmitTablePacket = tablePacket;
		if (Tools.isZSZQ() && isMore70Age(clientAge) && "Z".equals(mStockPlate1)) {
			showDelistMore70Warnning();
		} else if (HsConfiguration.getInstance().getRequirmentConfig()
				.hasThisRequirment("1-27") && "Z".equals(mStockPlate1)) {
			if (HsConfiguration.getInstance().getParamConfig()
					.getConfigBoolean("trade_enable_delist")) {
				showDelistWarnning();
			} else {
				showForbiddenDelistWarnning();
			}
		} else if (HsConfiguration.getInstance().getRequirmentConfig()
				.hasThisRequirment("1-27") && "S".equals(mStockPlate1)) {
			showDelistRiskWarnning();
		} else {
			TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
		}
	}

	/**
	 * Null, empty or non-numeric input gives false. For example, "70" gives true and "69" gives
	 * false.
	 */
	public boolean isMore70Age(String age){
		boolean isMore70 = false;
		if(!TextUtils.isEmpty(age)){
			try{
				int ageInt = Integer.parseInt(age);
				if(ageInt >= 70){
					isMore70 = true;
				}
			}catch(Exception e){
				isMore70 = false;	
			}
		}
		return isMore70;
	}
	
	//老年人退市整理
	protected void showDelistMore70Warnning(){
		// The notice text comes from the old-age-delist-warning config. Its single button only
		// dismisses and re-enables; the order is not sent.
		String warninfString =HsConfiguration.getInstance().getParamConfig()
				.getConfig("old-age-delist-warning");
		TradeDialogUtils.showCommonSelectDialog(mContext, "温馨提示", warninfString,
				"确定",new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
		});
	}
	
	/**
	 * Receives the replies doHandle does not route itself. The default handles nothing.
	 */
	protected boolean handleResponseData(INetworkEvent event){
		return false;
	}

	/**
	 * The price-limit check runs only with a stored quote whose limits are both nonzero and an
	 * editor that is shown and enabled. Example: with an upper limit of 11.00, a price of "11.50"
	 * gives the above-limit text. With no price warning, an amount of "500" against an enable
	 * amount of "300" gives the amount text; unparsable amounts count as 0.
	 */
	protected String getWaringMessage(String price) {
		String warning = "";
		if (quoteSimpleStockInfoPacket != null
				&& quoteSimpleStockInfoPacket.getUpperLimit() != 0
				&& quoteSimpleStockInfoPacket.getLowerLimit() != 0
				&& mTradeNormalEntrustView.isPriceEditorShown()
				&& mTradeNormalEntrustView.getPriceEditorEnabled()) {
			float entrustPrice = Float.valueOf(price);
			if (entrustPrice > quoteSimpleStockInfoPacket.getUpperLimit()) {
				warning = "委托价格高于涨停价，交易可能不会成功";
			} else if (entrustPrice < quoteSimpleStockInfoPacket
					.getLowerLimit()) {
				warning = "委托价格低于跌停价，交易可能不会成功";
			}
		}

		if (Tools.isTrimEmpty(warning)) {
			if (StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0) > StringUtils
					.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0)) {
				warning = "数量异常，交易可能不会成功.";
			}
		}

		return warning;
	}

	/**
	 * Builds a text version of the confirmation by appending a direction line to the entry view's
	 * message.
	 */
	protected String getSubmitConfirmMessage() {
		String message = mTradeNormalEntrustView.getSubmitConfirmMessage();
		if (!Tools.isTrimEmpty(mEntrustBsName)) {
			message += ("\n买卖方向：" + mEntrustBsName);
		}
		return message;
	}

	/**
	 * 36862 and 554 go to quote handling, mStockHoldFuncId to holdings and 415 sets the client's
	 * age. Anything else goes to the subclass hook, whose result mHandler ignores.
	 */
	private boolean doHandle(INetworkEvent event) {
		LogUtils.i("请求fid:" + event.getFunctionId(), "mStockHoldFuncId:"
				+ mStockHoldFuncId);
		if (event.getFunctionId() == 36862 || event.getFunctionId() == 554) {
			processQuoteQuery(event);
		} else if (event.getFunctionId() == mStockHoldFuncId) {
			processStocksHolds(event);
		} else if (event.getFunctionId() == 415) {
			// Stored as the raw string; isMore70Age parses it when an order is sent.
			clientAge = new TablePacket(event.getMessageBody()).getInfoByParam("client_age");
		} else {
			return handleResponseData(event);
		}
		return false;
	}

	/**
	 * Dispatch order: a null event goes to errorResult and a non-zero return code to netWorkError.
	 * A reply with mEntrustFuncId re-enables the button and is processed at once. Any other reply
	 * is posted to the view's queue and handled by doHandle.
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
				setEntrustEnable(true);
				processEntrustResult(event);
			} else {
				post(new Runnable() {

					@Override
					public void run() {
						doHandle(event);
					}
				});
			}
		};

		// The button state serves as the "request in flight" flag: it is re-enabled only if it is
		// currently disabled.
		public void errorResult() {
			if (!getEntrustEnable()) {
				post(new Runnable() {

					@Override
					public void run() {
						setEntrustEnable(true);
					}
				});
			}
		};

		// 7766 shows a toast and 819206 shows nothing. A failed 302 on sub-system 103 or 112 logs
		// a TDTools event with type 1 or 3. 701 shows a fixed message, and 704 offers a resubmit
		// of mSubmitTablePacket. Every branch ends in errorResult, so the button comes back.
		@Override
		protected void netWorkError(final INetworkEvent event) {
			TablePacket errTable = new TablePacket(event.getMessageBody());
			String info = errTable.getErrorInfo();
			String no = event.getErrorNo();
			if (event.getFunctionId() == 7766) {
				Tools.showToast(event.getErrorInfo());
			} else if (819206 == event.getFunctionId()) {

			} else {
				if (event.getFunctionId() == 302) {
					if (event.getSubSystemNo() == 103) {
						TDTools.onBuystockEvent(mContext, "TD500013", true,
								1);
					} else if (event.getSubSystemNo() == 112) {
						TDTools.onBuystockEvent(mContext, "TD500013", true,
								3);
					}
				}
				if (event.getFunctionId() == 701) {
					showInfoDialog("无此股票持仓，或系统暂不支持交易");

				} else if (event.getFunctionId() == 704) {
					TradeDialogUtils.getEntrustResultDialog(getContext(),
							false, event.getErrorInfo(), "取消",
							new EntrustResultDialog.OnResultClickListener() {

								@Override
								public void OnClick(Dialog dialog) {
									dialog.dismiss();
								}
							}, "重新提交", new EntrustResultDialog.OnResultClickListener() {

								@Override
								public void OnClick(Dialog dialog) {
									sendSubmitRequest(mSubmitTablePacket);
									dialog.dismiss();
								}
							});

				} else {
					showInfoDialog(event.getErrorInfo());
				}

			}
			errorResult();
		}
	};

	/**
	 * An empty or "0" error number counts as success. Success calls reset(true), which keeps the
	 * price and clears the rest. On failure the server text is shown, or the fixed failure text
	 * when the server gives none. Both failure dialogs offer a resubmit that goes through
	 * sendSubmitRequest again, so all checks re-run.
	 */
	protected void processEntrustResult(INetworkEvent event) {
		EntrustConfirmPacket entrust = new EntrustConfirmPacket(
				event.getMessageBody());
		String no = entrust.getErrorNum();
		String info = entrust.getErrorInfo();

		if (Tools.isTrimEmpty(no) || "0".equals(no)) {
			reset(true);
			String msg = info;
			// The reply body is parsed again each time getEntrustNo is called; the number is
			// appended only when it is non-blank.
			if (!Tools.isTrimEmpty(getEntrustNo(event))) {
				msg += (" 委托编号：" + getEntrustNo(event));
			}
			TradeDialogUtils.getEntrustResultDialog(getContext(), true, msg,
					"查看委托", new EntrustResultDialog.OnResultClickListener() {

						@Override
						public void OnClick(Dialog dialog) {
							dialog.dismiss();
							// Both success buttons run the subclass hook and then refresh
							// holdings; only this one also opens the trade activity.
							onEntrustSuccess();
							requestChiCang();
							// 刷新数据

							Session currentSession = HsConfiguration
									.getInstance().getTradeConfig()
									.getCurrentSession();
							// This default also applies when the session is neither a margin nor a
							// stock type.
							String tradeType = "1-21-4-9";
							if (currentSession.isMarginType()) {
								tradeType = "1-21-9-1-8";
							} else if (currentSession.isStockType()) {
								tradeType = "1-21-4-9";
							}
							TradeForwardUtils.openTradeActivity(getContext(),
									tradeType, null);
						}
					}, "确定", new EntrustResultDialog.OnResultClickListener() {

						@Override
						public void OnClick(Dialog dialog) {
							dialog.dismiss();
							onEntrustSuccess();
							requestChiCang();
						}
					});
		} else {
			if (!Tools.isTrimEmpty(info)) {
				TradeDialogUtils.getEntrustResultDialog(getContext(), false,
						info, "取消", new EntrustResultDialog.OnResultClickListener() {

							@Override
							public void OnClick(Dialog dialog) {
								dialog.dismiss();
							}
						}, "重新提交", new EntrustResultDialog.OnResultClickListener() {

							@Override
							public void OnClick(Dialog dialog) {
								sendSubmitRequest(mSubmitTablePacket);
								dialog.dismiss();
							}
						});
			} else {
				TradeDialogUtils.getEntrustResultDialog(getContext(), false,
						"委托失败", "取消", new EntrustResultDialog.OnResultClickListener() {

							@Override
							public void OnClick(Dialog dialog) {
								dialog.dismiss();
							}
						}, "重新提交", new EntrustResultDialog.OnResultClickListener() {

							@Override
							public void OnClick(Dialog dialog) {
								sendSubmitRequest(mSubmitTablePacket);
								dialog.dismiss();
							}
						});
			}
		}
	}
	
	 /** 
     * 请求用户年龄
     */
    public void queryUserAge(){
    	// Stock sessions build the packet with 103 and margin sessions with 112. The 415 reply is
    	// turned into clientAge by doHandle.
    	TablePacket table = null;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if(session.isStockType()){
			table = new TablePacket(103, 415);
		}else if(session.isMarginType()){
			table = new TablePacket(112, 415);
		}
		TradeRequestAPI.sendJYrequest(table, mHandler);
    }

	/**
	 * The adapter is updated even without a list view, but holdPacket is only rebuilt when the
	 * list view exists.
	 */
	protected void processStocksHolds(INetworkEvent event) {
		List<TitleListViewItem> items = this.mQueryBiz.getItems(event);
		this.mAdapter.setItems(items);
		this.mAdapter.setTitle(this.mQueryBiz.getTitle());
		if (listView != null) {
			listView.initTitle(mAdapter);
			mAdapter.notifyDataSetChanged();
			holdPacket = new TradeQuery(event.getMessageBody());
		}

	}

	/**
	 * Needs a loaded stock. requestReOrder refreshes the push registration for the current codes.
	 * A 554 reply feeds the multi-level panel. A 36862 combo reply is split into its fields,
	 * real-time and simple-info answers, each used only when its code info matches mStock.
	 */
	private void processQuoteQuery(INetworkEvent event) {
		QuoteSimpleStockInfoPacket simpleInfoPac = null;
		if (this.mStock != null) {
			AutoPushUtil.requestReOrder(this);
			if (event.getFunctionId() == 554) {
				HKAnsRealTimeMultiLevelPacket pack = new HKAnsRealTimeMultiLevelPacket(
						event.getMessageBody());
				if (pack.setAnsCodeInfo(mStock.getCodeInfo())) {
					if (mTradeFivePriceView != null)
						this.mTradeFivePriceView.setHKAnsRealTimeMultiLevelPacket(
								mStock, pack);
				}
			} else if (event.getFunctionId() == 36862) {
				QuoteComboPacket comboAns = new QuoteComboPacket(
						event.getMessageBody());
				QuotePacket temPacket = null;
				int size = comboAns.getAnsSize();
				QuoteRealTimePacket realTimePac = null;
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						byte[] itemByte = comboAns.getAnsPacket(i);
						temPacket = QuoteReponsePacketFactory
								.getQuotePacket(itemByte);
						if (temPacket instanceof QuoteFieldsPacket) {
							QuoteFieldsPacket fPacket = (QuoteFieldsPacket) temPacket;
							if (fPacket != null
									&& fPacket.getAnsDataObj() != null) {

								// The lot size is taken only when setAnsCodeInfo accepts the
								// current stock's code info.
								if (fPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
									int hand = fPacket.getHand();
									mStock.setHand(hand);
									// Both branches amount to one rule: a nonzero lot size with
									// type "1" or "2" updates the divided mode. Example: a lot
									// size of 100 with type "2" calls setDividedMod(100, "2"). A
									// lot size of 0 is still stored on the stock but changes no
									// mode.
									if (hand != 0 && entrustBsType.equals("2")) {
										mTradeNormalEntrustView.setDividedMod(
												hand, entrustBsType);
									} else {
										if (hand != 0
												&& entrustBsType.equals("1")) {
											mTradeNormalEntrustView
													.setDividedMod(hand,
															entrustBsType);
										}
									}
								}
							}
						} else if (temPacket instanceof QuoteRealTimePacket) {
							realTimePac = (QuoteRealTimePacket) temPacket;
							if (mStock != null) {
								realTimePac.setAnsCodeInfo(mStock
										.getCodeInfo());
							}
						} else if (temPacket instanceof QuoteSimpleStockInfoPacket) {
							simpleInfoPac = (QuoteSimpleStockInfoPacket) temPacket;
						}
					}

					// Simple info is handled before the real-time block so that the previous close
					// is on mStock before onPriceReceived reads it.
					if (simpleInfoPac != null
							&& simpleInfoPac.setAnsCodeInfo(mStock
							.getCodeInfo())) {
						mStock.setPrevClosePrice(simpleInfoPac.getPrevClose());
						dealWithPrice(realTimePac, simpleInfoPac);
						String Ulimit = simpleInfoPac.getUpperLimitStr();
						String Llimit = simpleInfoPac.getLowerLimitStr();
						mTradeNormalEntrustView.setPriceUpLow(Ulimit, Llimit);
					}
					
					if (realTimePac != null) {
					CodeInfo codeInfo = mStock.getCodeInfo();
					float buyPirce = realTimePac.getBuyPrice1();
					float sellPirce = realTimePac.getSellPrice1();
					float newPrice = realTimePac.getNewPrice();
					float openPirce = realTimePac.getOpenPrice();
					float prevClose = mStock.getPrevClosePrice();
					onPriceReceived(
							TradeTools.formatPrice(codeInfo, buyPirce),
							TradeTools.formatPrice(codeInfo, sellPirce),
							TradeTools.formatPrice(codeInfo, newPrice),
							TradeTools.formatPrice(codeInfo, openPirce),
							TradeTools.formatPrice(codeInfo, prevClose));
					}
					
					// For Shenzhen-Hong Kong or Shanghai-Hong Kong codes with multi-level support,
					// the panel is fed by the multi-level replies instead of real-time data.
					if (realTimePac != null) {
						boolean supportHKMultiLevel = HsConfiguration
								.getInstance().getParamConfig()
								.getConfigBoolean("is_support_hk_multi_level");
						if (!(Tools.isSHENGANGOrHUGANG(mStock.getCodeInfo()
								.getCodeType()) && supportHKMultiLevel)) {
							if (mTradeFivePriceView != null)
								mTradeFivePriceView.setRealTimeData(mStock,
										realTimePac);
						}
					}
				}
			}
		}

	}
	
	/**
	 * Each price is formatted by TradeTools.formatPrice. The fourth argument receives the open
	 * price.
	 */
	protected abstract void onPriceReceived(String bidPrice, String askPrice, String latestPrice, String dealPrice, String preClosePrice);
	
	/**
	 * The default stores the simple-info packet for getWaringMessage. An override that does not
	 * call super loses the price-limit warnings.
	 */
	protected void dealWithPrice(QuoteRealTimePacket realTimePac,
			QuoteSimpleStockInfoPacket simpleInfoPac) {
		this.quoteSimpleStockInfoPacket = simpleInfoPac;
	}

	/**
	 * Skipped when there is no current session. The margin flag selects which holdings query is
	 * sent.
	 */
	protected void requestChiCang() {
		Session currentSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (currentSession != null) {
			TradeRequestAPI
					.querySTStocks(mHandler, null, currentSession.isMarginType());
		}
	}

	/**
	 * Hong Kong connect codes with multi-level support first get a separate five-price request.
	 * The fields, simple-info and real-time requests then go out as one combo, and
	 * processQuoteQuery splits the reply, taking the lot size from the fields answer.
	 */
	private void requestQuote() {
		if (this.mStock != null) {
			boolean supportHKMultiLevel = HsConfiguration.getInstance()
					.getParamConfig()
					.getConfigBoolean("is_support_hk_multi_level");
			if (Tools.isSHENGANGOrHUGANG(mStock.getCodeInfo().getCodeType())
					&& supportHKMultiLevel) {
				TradeRequestAPI.requestFivePriceInfo(mStock.getCodeInfo(),
						mHandler);
			}
			QuoteFieldsPacket fpacket = new QuoteFieldsPacket();
			fpacket.addCodeInfo(mStock.getCodeInfo());
			fpacket.addField((byte) 72);
			QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
			realTimePacket.setReqCodeInfo(mStock.getCodeInfo());
			QuoteSimpleStockInfoPacket simpleInfoPacket = new QuoteSimpleStockInfoPacket();
			simpleInfoPacket.setReqCodeInfo(mStock.getCodeInfo());
			QuoteComboPacket combPacket = new QuoteComboPacket();
			combPacket.addReqPacket(fpacket);
			combPacket.addReqPacket(simpleInfoPacket);
			combPacket.addReqPacket(realTimePacket);
			MacsNetManager.sendRequest(combPacket, mHandler);

		}
	}

	protected String getEntrustNo(INetworkEvent event) {
		EntrustConfirmPacket entrust = new EntrustConfirmPacket(
				event.getMessageBody());
		return entrust.getEntrustNo();
	}

	/**
	 * Hook called from both success dialog buttons before holdings are refreshed.
	 */
	public void onEntrustSuccess() {
	}

	/**
	 * A different event id is logged for type "1" than for any other type, and then the subclass's
	 * submit() runs.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final int id = v.getId();
			if (id == R.id.trade_ok_btn) {
				if (entrustBsType.equals("1")) {
					TDTools.onBuystockEvent(v.getContext(), "TD500009",
							entrustBsType.equals("1"), HsConfiguration
									.getInstance().getTradeConfig()
									.getCurrentSession().getTradeType()
									.getTypeValue());
				} else {
					TDTools.onBuystockEvent(v.getContext(), "TD500014",
							entrustBsType.equals("1"), HsConfiguration
									.getInstance().getTradeConfig()
									.getCurrentSession().getTradeType()
									.getTypeValue());
				}
				submit();
			}
		}
	};

	protected abstract void submit();

	/**
	 * The stock and five-price panel are cleared only if a stock was set. The entry view is always
	 * cleared, and keepPrice decides whether its price survives.
	 */
	protected void reset(boolean keepPrice) {

		if (mStock != null) {
			mStock = null;
			if (mTradeFivePriceView != null) {
				mTradeFivePriceView.clear();
			}
		}
		mTradeNormalEntrustView.doClearData(keepPrice);
	}

	/**
	 * OnCodeChanged resets the page fully, before OnCodeInfoLoaded later brings the new stock in.
	 */
	private HsTradeNormalEntrustView.IStatusChanged mIStatusChanged = new HsTradeNormalEntrustView.IStatusChanged() {

		@Override
		public void OnStockAccountChanged(String stockAccount) {
			onAccountChanged(stockAccount);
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
		public void OnEntrustPropChanged(String property) {
			onEntrustPropChanged(property);
		}
	};

	/**
	 * A null message shows nothing. The dialog is posted to the view's queue rather than shown
	 * inline.
	 */
	private void showInfoDialog(final String message) {
		if (message != null) {
			post(new Runnable() {

				@Override
				public void run() {
					TradeDialogUtils.showCommonSelectDialog(getContext(),
							message);
				}
			});
		}
	}

	private boolean getEntrustEnable() {
		return mOKBtn.isEnabled();
	}

	/**
	 * The change is posted through mHandler, so it runs on the handler's thread after
	 * already-queued work, whatever thread calls this.
	 */
	protected void setEntrustEnable(final boolean canEnable) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mOKBtn.setEnabled(canEnable);
			}
		});
	}

	/**
	 * A style of 0 selects the red drawable; any other value selects the green one.
	 */
	protected final void setOkButtonStyle(int btnStyle, String message) {
		int resource = btnStyle == 0 ? R.drawable.t_trade_red_btn
				: R.drawable.t_trade_green_btn;
		mOKBtn.setBackgroundResource(resource);
		mOKBtn.setText(message);
		mOKBtn.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * mStock is checked before posting and again inside the runnable, because reset may clear it
	 * in between. Function 205 feeds the multi-level panel. Other packets update the new price
	 * only when setAnsCodeInfo accepts the current code, and they reset the value held by
	 * setAnyPersent to null.
	 */
	@Override
	public void ReceiveAuto(final QuoteRtdAutoPacket packet) {
		if (packet != null && packet.getAnsDataObj() != null && mStock != null) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (packet != null && mStock != null) {
						if (packet.getFunctionId() == 205) {
							if (mTradeFivePriceView != null)
							mTradeFivePriceView.setHKMultilevelQuoteRtdAutoPacket(
									mStock, packet);
						} else if (packet.setAnsCodeInfo(mStock.getCodeInfo())) {
							mStock.setNewPrice(packet.getNewPrice());
							mStock.setAnyPersent(null);
							boolean supportHKMultiLevel = HsConfiguration
									.getInstance()
									.getParamConfig()
									.getConfigBoolean(
											"is_support_hk_multi_level");
							if (!(Tools.isSHENGANGOrHUGANG(mStock
									.getCodeInfo().getCodeType()) && supportHKMultiLevel)) {
								if (mTradeFivePriceView != null)
									mTradeFivePriceView.setRealTimeData(mStock,
											packet);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Lists the codes this push listener asks for: empty while no stock is loaded, otherwise just
	 * the current one.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		ArrayList<CodeInfo> codeInfoList = new ArrayList<CodeInfo>();
		if (mStock != null && mStock.getCodeInfo() != null) {
			codeInfoList.add(mStock.getCodeInfo());
		}
		return codeInfoList;
	}

	/**
	 * Values are read only when the packet has rows. Otherwise the previous plate, date, days and
	 * warning stay in place, so they carry over until the next call.
	 */
	protected void getDelistInfo(TablePacket tablePacket) {
		if (tablePacket != null && tablePacket.getRowCount() > 0) {
			mStockPlate1 = tablePacket.getInfoByParam("stock_plate");
			mDelistDate = tablePacket.getInfoByParam("delist_date");
			mResidualDays = tablePacket.getInfoByParam("residual_days");
			mWarningInfo = tablePacket.getInfoByParam("warning_info");
		}
	}

	/**
	 * Cancel re-enables the button. Confirm is guarded by delistConfirmed. When Tools.isXSD is
	 * true, the rights map key is the exchange type and account joined by "_" (for example
	 * "1_A1"), and the entry must contain "d" for the order to be sent. Otherwise the
	 * signed-agreement check runs.
	 */
	private void showDelistWarnning() {
		TradeDialogUtils.showCommonSelectDialog(mContext, "退市股票通知",
				getWarnningInfo(), "取消", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				}, "确定", new CommonSelectDialog.OnDialogClickListener() {
					boolean delistConfirmed = false;

					@Override
					public void onClickListener(final CommonSelectDialog dialog) {
						if (!delistConfirmed) {
							delistConfirmed = true;
							dialog.dismiss();
							if (Tools.isXSD()) {
								// 退市整理期股票需要判断是否开通退市整理交易权限
								String state = HsConfiguration.getInstance()
										.getTradeConfig().getCurrentSession()
										.getCurHolderRightsMap()
										.get(mTradeNormalEntrustView.getExchangeType() + "_" + mTradeNormalEntrustView.getStockAccount());

								if (state == null || !state.contains("d")) {
									setEntrustEnable(true);
									TradeDialogUtils.showCommonSelectDialog(mContext, "您未开通退市整理股票交易权限，请持本人身份证到开户营业部现场申请开通权限。");
								} else {
									doSendSubmitTablePacket();
								}
							} else {
								checkSignedStatus();
							}

						}
					}
				});
	}

	/**
	 * Sends the stored packet as it is. Subclasses can override how it is sent.
	 */
	protected void doSendSubmitTablePacket() {
		TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
	}

	/**
	 * A signed account sends the order. Otherwise an empty trade_forbidden_sign config shows the
	 * agreement chosen by market value 4352 or 4608; any other value leaves the source empty. A
	 * non-empty config shows that text and re-enables the button.
	 */
	private void checkSignedStatus() {
		if (TradeAccountUtils.isSignedForDelist(
				mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getStockAccount())) {
			TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
		} else {
			String warninfString = HsConfiguration.getInstance()
					.getParamConfig().getConfig("trade_forbidden_sign");
			if (Tools.isTrimEmpty(warninfString)) {
				String url = "";
				int bourse = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
				if (bourse == 4352) {
					url = HsConfiguration.getInstance().getParamConfig()
							.getConfig("special_block_sh_z");
				} else if (bourse == 4608) {
					url = HsConfiguration.getInstance().getParamConfig()
							.getConfig("special_block_sz_z");
				}
				showDelistSignDialog(url);
			} else {
				setEntrustEnable(true);
				TradeDialogUtils.showCommonSelectDialog(mContext, "协议签署提示",
						warninfString, null);
			}
		}
	}

	/**
	 * The dialog cannot be cancelled. Sources starting with "http" load in a WebView, and anything
	 * else is shown as text. Confirming sends only the agreement request, not the order.
	 */
	private void showDelistSignDialog(String url) {
		AlertDialog builder = new AlertDialog.Builder(mContext)
				.setTitle("风险协议签署")
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					boolean isClicked = false;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							sendSignRequest();
						}
					}
				}).create();
		if (url.startsWith("http")) {
			WebView webView = new WebView(mContext);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
				}
			});
			webView.loadUrl(url);
			builder.setView(webView);
		} else {
			builder.setMessage(url);
		}

		builder.show();
	}

	/**
	 * The text is built from the code, name and mDelistDate. The single button re-enables and
	 * dismisses, and no order is sent.
	 */
	private void showForbiddenDelistWarnning() {
		String code = mStock.getCode();
		String stockName = mTradeNormalEntrustView.getStockName();
		String lastTrade = mDelistDate;
		String warninfString = "股票代码：" + code + "\n" + "股票名称：" + stockName
				+ "\n" + "最后交易日：" + lastTrade + "\n不允许进行委托！";
		TradeDialogUtils.showCommonSelectDialog(mContext, "退市股票通知",
				warninfString, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						setEntrustEnable(true);
						dialog.dismiss();
					}
				});
	}

	/**
	 * Same layout as the forbidden notice, but the last line is mWarningInfo instead of the
	 * refusal text.
	 */
	private String getWarnningInfo() {
		String code = mStock.getCode();
		String stockName = mTradeNormalEntrustView.getStockName();
		String lastTrade = mDelistDate;
		return "股票代码：" + code + "\n" + "股票名称：" + stockName + "\n" + "最后交易日："
				+ lastTrade + "\n" + mWarningInfo;
	}
	
	//风险警示
	private void showDelistRiskWarnning() {
		// The same confirm-then-check shape as the delist dialog, for plate "S". Confirm is
		// guarded by riskConfirmed and leads to checkDelistRiskSignedStatus.
		String code = mStock.getCode();
		String stockName = mTradeNormalEntrustView.getStockName();
		String warninfString = "股票代码：" + code + "\n" + "股票名称：" + stockName
				+ "\n" + mWarningInfo;
		TradeDialogUtils.showCommonSelectDialog(mContext, "风险警示股票通知",
				warninfString, "取消", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						setEntrustEnable(true);
						dialog.dismiss();
					}
				}, "确定", new CommonSelectDialog.OnDialogClickListener() {
					boolean riskConfirmed = false;

					@Override
					public void onClickListener(final CommonSelectDialog dialog) {
						if (!riskConfirmed) {
							riskConfirmed = true;
							dialog.dismiss();
							checkDelistRiskSignedStatus();
						}
					}
				});
	}

	/**
	 * Margin sessions send the margin packet and others the ordinary one. Both carry the batch
	 * info "exchangeType,account".
	 */
	private void sendSignRequest() {
		if (TradeAccountUtils.isMarginTrade()) {
			MarginDelistingSubscribePacket margin = new MarginDelistingSubscribePacket();
			margin.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.sendJYrequest(margin, mHandler);

		} else {
			DelistingSubscribePacket packet = new DelistingSubscribePacket();
			packet.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}
	
	/**
	 * Mirrors checkSignedStatus, using the risk-warning signed check and the _s config keys in
	 * place of _z.
	 */
	private void checkDelistRiskSignedStatus() {
		if (TradeAccountUtils.isSignedForRiskDelist(
				mTradeNormalEntrustView.getExchangeType(),
				mTradeNormalEntrustView.getStockAccount())) {
			TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
		} else {
			String warninfString = HsConfiguration.getInstance()
					.getParamConfig().getConfig("trade_forbidden_sign");
			if (Tools.isTrimEmpty(warninfString)) {
				String url = "";
				int bourse = MarketTypeUtils.MakeBourseMarket(mStock.getCodeType());
				if (bourse == 4352) {
					url = HsConfiguration.getInstance().getParamConfig()
							.getConfig("special_block_sh_s");
				} else if (bourse == 4608) {
					url = HsConfiguration.getInstance().getParamConfig()
							.getConfig("special_block_sz_s");
				}
				showDelistRiskSignDialog(url);
			} else {
				setEntrustEnable(true);
				TradeDialogUtils.showCommonSelectDialog(mContext, "协议签署提示",
						warninfString, null);
			}
		}
	}

	/**
	 * Same behaviour as showDelistSignDialog, except that confirming sends the risk-warning
	 * agreement request.
	 */
	private void showDelistRiskSignDialog(String url) {
		AlertDialog builder = new AlertDialog.Builder(mContext)
				.setTitle("风险警示协议签署")
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setEntrustEnable(true);
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					boolean isClicked = false;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
							sendRiskSignRequest();
						}
					}
				}).create();
		if (url.startsWith("http")) {
			WebView webView = new WebView(mContext);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
				}
			});
			webView.loadUrl(url);
			builder.setView(webView);
		} else {
			builder.setMessage(url);
		}

		builder.show();
	}
	
	/**
	 * Chooses the margin or ordinary risk-sign packet the same way sendSignRequest does, with the
	 * same batch info.
	 */
	private void sendRiskSignRequest() {
		if (TradeAccountUtils.isMarginTrade()) {
			MarginRiskSignPacket margin = new MarginRiskSignPacket();
			margin.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.sendJYrequest(margin, mHandler);

		} else {
			SecuSignRiskPacket packet = new SecuSignRiskPacket();
			packet.setBatchInfo(mTradeNormalEntrustView.getExchangeType() + ","
					+ mTradeNormalEntrustView.getStockAccount());
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}
}
