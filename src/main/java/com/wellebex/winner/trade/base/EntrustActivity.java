/*
 * Base screen for entering a buy or sell order. It ties together an order-entry view, an optional
 * five-level price panel, an optional holdings list and a submit button, and sends every network
 * reply through one shared handler. When the entry view reports a loaded stock, the screen
 * requests quote data. Matching replies set the lot divisor, feed the price panel and call
 * onPriceReceived; price edits lead to queryEnableAmount. A submit shows a confirm dialog through
 * showAlterBeforeTradeSubmit, which disables the button and then sends the packet, after an extra
 * user check on two activity ids. Subclasses fill the empty hooks (requestChiCang,
 * queryEnableAmount, submit, handleResponseData and others) and may change the function ids; push
 * updates arrive through ReceiveAuto and are unregistered in onPause.
 */
package com.wellebex.winner.trade.base;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HKAnsRealTimeMultiLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.fiveprice.FivePriceInfoView;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.cdr.cdrinterface.CdrSignInterface;
import com.wellebex.winner.trade.biz.cdr.help.CdrRiskPrincipleProcess;
import com.wellebex.winner.trade.biz.cdr.help.CdrUserHelper;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 委托类界面 (用以提供一些基础的界面)
 * 
 * 
 */
public abstract class EntrustActivity extends AbstractTradeActivity implements AutoPushListener {
    
    /**
     * Default trade direction for entrustBsType; setEntrustBsType only replaces it with a
     * non-empty value.
     */
    private static final String ENTRUST_BS_BUY = "1";    // 买入

    /**
     * Sell code for subclasses to pass to setEntrustBsType; the base class itself never reads it.
     */
    protected static final String ENTRUST_BS_SELL = "2";    
    
    /**
     * When false, a typed price no longer triggers queryEnableAmount, but the fallback call with
     * "1" in onPriceChanged still runs while the price editor is hidden or disabled.
     */
    protected boolean mAutoQueryEnableAmount = true;

    /**
     * Stock being traded: read from the intent at init, replaced in onCodeChanged and set to null
     * by reset. Quote and push handling returns early while it is null.
     */
    protected Stock mStock;    // 委托买卖的股票

    /**
     * Bound in loadViews; nearly every method dereferences it without a null check, so loadViews
     * must run before any of them.
     */
    protected HsEntrusViewAction mTradeNormalEntrustView;    // 普通委托界面(主)

    /**
     * Null when the layout has no fiveprice_view; every use in this class checks for that.
     */
    protected FivePriceInfoView mTradeFivePriceView;        // 盘口信息

    protected boolean mEnableDelistStocks = false;

    /**
     * Text added to the confirm message and confirm rows as the direction line; a blank value
     * leaves that line out.
     */
    protected String mEntrustBsName = "委托买入";

    /**
     * Function id the handler treats as an order reply: it re-enables the button and calls
     * processEntrustResult, ahead of the doHandle routing.
     */
    protected int mEntrustFuncId = 302;

    // 持仓的功能号
    protected int mStockHoldFuncId = 403;

    /**
     * Last holdings reply, stored so onListMenu can read the tapped row by index; it is only
     * assigned inside processStocksHolds when an adapter exists.
     */
    private TradeQuery holdPacket;

    /**
     * Shared callback for every request sent from this screen. The checks run in a fixed order: a
     * missing event goes to errorResult, then a non-zero return code goes to netWorkError, then
     * the order reply is handled, and any other reply goes to doHandle.
     */
    protected HsHandler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent evt = (INetworkEvent) msg.obj;
            if (evt == null) {
                errorResult();
                return;
            }
            // The return code is checked before the function id, so a failed order reply goes
            // through netWorkError and errorResult, never processEntrustResult.
            if (evt.getReturnCode() != 0) {
                netWorkError(evt);
            } else if (evt.getFunctionId() == mEntrustFuncId) {
                setEntrustEnable(true);
                processEntrustResult(evt);
            } else {
                doHandle(evt);
            }
        }

        // Hides the progress dialog and turns the submit button back on if it was off, so the user
        // can retry after a failed or empty reply.
        @Override
        public void errorResult() {
            dismissProgressDialog();
            if (!getEntrustEnable()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setEntrustEnable(true);
                    }
                });
            }
        }

        @Override
        protected void netWorkError(INetworkEvent venet) {
            new TablePacket(venet.getMessageBody()).getErrorInfo();
            venet.getErrorNo();
            // Shows the event's error text in a dialog, then reuses errorResult to restore the
            // button state.
            TradeDialogUtils.showCommonSelectDialog(EntrustActivity.this, venet
                            .getErrorInfo());
            errorResult();
        }
    };

    /**
     * Adapter for the holdings list; it stays null when the layout has no trade_titlelist, which
     * makes processStocksHolds skip its update.
     */
    private TitleListViewAdapter mAdapter;

    private TitleListView mTradeQueryListView;

    private TradeQueryBusiness mQueryBiz;

    private Button mOKBtn;

    /**
     * Price passed in through the intent. It is applied once by the first onCodeChanged and then
     * set to null, so later code changes keep the price the user typed.
     */
    private String mEntrustPrice;

    private String entrustBsType = ENTRUST_BS_BUY;

    // 股票简要信息
    protected QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket;

    /**
     * Packet last handed to showAlterBeforeTradeSubmit; the CDR risk callback set up at init
     * resends this field, not a packet of its own.
     */
    private TablePacket packet;

    private CdrUserHelper cdrUserHelper;
    private CdrSignInterface cdrRiskPrincipleProcess;

    /**
     * Null or empty input is ignored and the previous direction stays.
     */
    protected void setEntrustBsType(String entrustBsType) {
        if (!TextUtils.isEmpty(entrustBsType)){
            this.entrustBsType = entrustBsType;
        }
    }

    public String getEntrustBsType() {
		return entrustBsType;
	}

	/**
	 * Sets up the query helper and views first, because the intent handling below writes into
	 * mTradeNormalEntrustView. For example, a "stock_price_key" of 12.5 becomes "12.5". A missing
	 * key gives 0 through Bundle.getDouble, which falls to the null branch.
	 */
	@Override
	protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        mQueryBiz = BusinessFactory.getQuery("");
        loadViews();
        Intent i = getIntent();
        if (i.getExtras() != null) {
            float price = (float) i.getExtras().getDouble("stock_price_key");
            // Prices at or below 1e-5 count as "no price given", so zero or negative values never
            // reach the entry view.
            if (price > 1e-5) {
                mEntrustPrice = String.valueOf(price);
            } else {
                mEntrustPrice = null;
            }
        }
        mStock = ((Stock) i.getSerializableExtra("stock_key"));
        // The entry view receives the code type as a decimal string and the code itself; without a
        // stock in the intent the form starts empty.
        if (mStock != null) {
            mTradeNormalEntrustView.setCodeType(mStock.getCodeType() + "");
            mTradeNormalEntrustView.setCode(mStock.getCode());
        }
        // Subscribes this screen to quote pushes that arrive in ReceiveAuto; onPause removes the
        // subscription.
        AutoPushUtil.registerAutoPush(this);
        cdrRiskPrincipleProcess = new CdrRiskPrincipleProcess(this,
                new CdrRiskPrincipleProcess.CdrContinueEntruest() {

                    @Override
                    public void cdrGoEntruest() {
                        // Resends the packet stored by showAlterBeforeTradeSubmit when the CDR
                        // risk step allows the order to go on.
                        sendSubmitRequest(packet);
                    }
                });
    }

    /**
     * 界面从程序的后台恢复的时候,恢复功能
     */
    @Override
    public void onResume() {
        // Reloads holdings each time the screen comes back to the foreground; the base
        // requestChiCang does nothing, so subclasses supply the request.
        super.onResume();
        requestChiCang();
    }

    /**
     * 重新请求持仓
     */
    public void activityToViewRequest() {
        // Public entry point for other views to force a holdings reload.
        requestChiCang();
    }

    protected void OnStockAccountChanged(String account) {
    }

    /**
     * Runs when the entry view reports that a stock finished loading. It stores the stock, applies
     * any pending intent price, and then either requests quotes or clears the stock while keeping
     * the form's entrust fields.
     */
    private void onCodeChanged(Stock stock) {
        mStock = stock;

        // Consumes the intent price once; clearing it here stops it from overwriting later prices.
        if (!Tools.isTrimEmpty(mEntrustPrice)) {
            mTradeNormalEntrustView.setPrice(mEntrustPrice);
            mEntrustPrice = null;
        }
        if (mStock != null) {
            requestQuote();
        } else {
            // 清空委托界面
            reset(false);
        }
    }

    /**
     * Does nothing without a stock. Otherwise it sends a trade query with query type "0", stock
     * type "0", the entry view's exchange type and the stock code, and the reply comes back
     * through mHandler.
     */
    protected void requestDelistStockInfo() {
        if (mStock == null) {
            return;
        }
        TablePacket tablePacket = new TablePacket(103, 105);
        tablePacket.setInfoByParam("query_type", "0");
        tablePacket.setInfoByParam("exchange_type", mTradeNormalEntrustView.getExchangeType());
        tablePacket.setInfoByParam("stock_type", "0");
        tablePacket.setInfoByParam("stock_code", mStock.getCode());
        TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
    }

    /**
     * Does nothing without a stock. It may send a multi-level request first, when
     * Tools.isSHENGANGOrHUGANG holds for the code type and the config flag
     * is_support_hk_multi_level is true. Then it always sends one combo packet.
     */
    private void requestQuote() {
        if (mStock == null) {
            return;
        }
        /**
         * 深港通在交易页面请求五档行情
         */
        boolean isSupportMultilevel = HsConfiguration
                        .getInstance()
                        .getParamConfig()
                        .getConfigBoolean(
                                        "is_support_hk_multi_level");
        if (Tools.isSHENGANGOrHUGANG(mStock.getCodeInfo().getCodeType())
                        && isSupportMultilevel) {
            TradeRequestAPI.requestFivePriceInfo(mStock.getCodeInfo(), mHandler);
        }

        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(mStock.getCodeInfo());
        // Asks for field id 72 only; processQuoteQuery reads the answer of this fields packet
        // through getHand.
        fieldsPacket.addField((byte) 72);

        QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
        realTimePacket.setReqCodeInfo(mStock.getCodeInfo());

        QuoteSimpleStockInfoPacket simpleStockInfoPacket = new QuoteSimpleStockInfoPacket();
        simpleStockInfoPacket.setReqCodeInfo(mStock.getCodeInfo());
        
        // Bundles three sub-requests into one send. processQuoteQuery picks the answers apart by
        // packet type, so the order in which they are added does not matter there.
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        comboPacket.addReqPacket(fieldsPacket);
        comboPacket.addReqPacket(simpleStockInfoPacket);
        comboPacket.addReqPacket(realTimePacket);
        LogUtils.i("请求行情数据fid" + comboPacket.getFunctionId(), "");
        MacsNetManager.sendRequest(comboPacket, mHandler);
    }

    protected void requestChiCang() {
    }

    protected void queryEnableAmount(String p) {

    }

    protected void setOkButtonText(String text) {
        mOKBtn.setText(text);
    }

    /**
     * A resId of 0 picks the buy drawable and any other value picks the sell drawable. The text is
     * always set in white.
     */
    protected final void setOkButtonStyle(int resId, String text) {
        int drawableId = resId == 0 ? R.drawable.btn_buy : R.drawable.btn_sell;
        mOKBtn.setBackgroundResource(drawableId);
        mOKBtn.setText(text);
        mOKBtn.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Set submit button state
     * 
     * @param b
     */
    protected void setEntrustEnable(final boolean b) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mOKBtn.setEnabled(b);
            }
        });
    }

    /**
     * Reads the button directly. After a setEntrustEnable call from another thread, it can still
     * return the old state until the posted change runs.
     */
    protected boolean getEntrustEnable() {
        return mOKBtn.isEnabled();
    }

    /**
     * Chooses what to query from the editor state and the text. A hidden or disabled editor
     * queries with "1". An empty price clears the amount, and "0" or non-numeric text does
     * nothing. A value such as "10.5" calls queryEnableAmount("10.5"), but only while
     * mAutoQueryEnableAmount is true.
     */
    protected void onPriceChanged(String p) {
        if (!mTradeNormalEntrustView.isPriceEditorShown()
                || !mTradeNormalEntrustView.getPriceEditorEnabled()) {
            queryEnableAmount("1");
            return;
        }
        String price = p;
        if (Tools.isTrimEmpty(price)) {
            mTradeNormalEntrustView.setEnableAmount("");
        } else if (mAutoQueryEnableAmount
                && mTradeNormalEntrustView.isPriceEditorShown()) {
            try {
                // Parsing errors and values at or below 1e-5 both return quietly, so partial input
                // during typing never starts a query.
                if (1e-5 > Float.parseFloat(price)) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            queryEnableAmount(price);
        }
    }

    protected void onEntrustPropChanged(String value) {
    }

    /**
     * 加载界面
     */
    protected void loadViews() {
        // Binds the entry view first and gives it the status listener that drives onCodeChanged
        // and onPriceChanged. The keyboard is always created, but it is only attached to the
        // scroll view when the layout has one.
        mTradeNormalEntrustView = (HsEntrusViewAction) findViewById(R.id.tradenormalentrustview);
        mTradeNormalEntrustView.setStatusChangedListener(mIStatusChanged);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this,0);
        if (sv != null) {
            mSoftKeyBoardForEditText.init(sv);
        }
        mTradeNormalEntrustView.setKeyBoard(mSoftKeyBoardForEditText);
        mTradeFivePriceView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
        mTradeQueryListView = (TitleListView) findViewById(R.id.trade_titlelist);
        // The holdings list is optional; without it the adapter stays null and taps on holdings
        // never happen.
        if (mTradeQueryListView != null) {
            mAdapter = new TitleListViewAdapter(this);
            mTradeQueryListView.setAdapter(mAdapter);
            mTradeQueryListView.setOnItemMenuClickListener(listener);
        }
        if (mTradeFivePriceView != null) {
            // A price picked from the panel is copied into the entry view only when a stock is set
            // and the text parses as a number; other text is silently ignored.
            mTradeFivePriceView.setPriceSelectedListener(new FivePriceInfoView.OnPriceSelected() {

                @Override
                public void onSelected(String price, int type) {
                    if (mStock != null) {
                        try {
                            Double.parseDouble(price);
                            mTradeNormalEntrustView.setPrice(price);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        // The submit button is required; setEntrustEnable, getEntrustEnable and the button style
        // methods use it without a null check.
        mOKBtn = (Button) findViewById(R.id.trade_ok_btn);
        mOKBtn.setOnClickListener(mClickListener);
    }

    /**
     * Only whole-row taps act; taps on a row's menu do nothing.
     */
    private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

        @Override
        public void onItemMenu(TitleListViewAdapter parent, TitleListMenuItem view, int itempos, int menupos) {

        }

        @Override
        public void onItem(int position) {
            onListMenu(position);
        }
    };

    /**
     * Passes entry view events on to the overridable hooks. A plain code change clears the stock
     * but keeps the entrust fields, while a loaded stock goes through onCodeChanged.
     */
    private HsTradeNormalEntrustView.IStatusChanged mIStatusChanged = new HsTradeNormalEntrustView.IStatusChanged() {

        @Override
        public void OnStockAccountChanged(String account) {
            EntrustActivity.this.OnStockAccountChanged(account);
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
        public void OnEntrustPropChanged(String value) {
            onEntrustPropChanged(value);
        }

        @Override
        public void OnCodeChanged() {
            reset(false);
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the submit button id leads to submit(), which is empty here until a subclass
            // fills it.
            if (v.getId() == R.id.trade_ok_btn) {
                submit();
            }
        }
    };

    /**
     * Points holdPacket at the tapped row and reads its code and account. It clears the form
     * first, then sets the code and account, so old values do not mix with the new stock. The list
     * items and holdPacket are both built from the same holdings reply.
     */
    private void onListMenu(int position) {
        holdPacket.setIndex(position);
        String stockcode = holdPacket.getInfoByParam("stock_code");
        String stock_acc = holdPacket.getInfoByParam("stock_account");
        mTradeNormalEntrustView.doClearData(true);
        mTradeNormalEntrustView.setCode(stockcode);
        mTradeNormalEntrustView.setPassStockAccount(stock_acc);
    }

    protected void doChiCangItemClick(String stock_code, String stock_acc, String exchange_type) {

    }

    /**
     * Adds the direction to the view's own text. For example, with the default name the message
     * ends in a new line reading 买卖方向：委托买入.
     */
    protected String getSubmitConfirmMessage() {
        String message = mTradeNormalEntrustView.getSubmitConfirmMessage();

        if (!Tools.isTrimEmpty(mEntrustBsName)) {
            message += "\n买卖方向：" + mEntrustBsName;
        }

        return message;
    }

    /**
     * Same direction rule as getSubmitConfirmMessage, but as an extra label/value row in the
     * confirm list.
     */
    protected ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
        ArrayList<MiddleListMenuItem> list = mTradeNormalEntrustView.getSubmitConfirmMsg();
        if (!Tools.isTrimEmpty(mEntrustBsName)) {
            list.add(new MiddleListMenuItem("买卖方向", mEntrustBsName));
        }
        return list;
    }

    /**
     * Shows the progress dialog before sending; processEntrustResult or errorResult hides it when
     * the reply arrives.
     */
    protected void sendSubmitRequest(TablePacket tablePacket) {
        showProgressDialog();
        LogUtils.i("下单委托fid:" + tablePacket.getFunctionId(), "");
        TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
    }

    /**
     * Stores the packet for the CDR callback and disables submit before the dialog opens. A
     * warning is built only for stock code types. Cancel re-enables the button; confirm sends the
     * order, and the button stays off until a reply comes back.
     */
    protected void showAlterBeforeTradeSubmit(final TablePacket tablePacket) {

        packet = tablePacket;
        setEntrustEnable(false);
        String waringMessage = "";
        if (mStock != null && Tools.isStock(mStock.getCodeType())) {
            waringMessage = getWaringMessage(mTradeNormalEntrustView.getPrice());
        }

        TradeDialogUtils
                        .getTradeConfirmDialog(
                                        getResources().getString(
                                                        R.string.tradeconfirm_dialog_title),
                                        new OnDialogClickListener() {

                                            @Override
                                            public void onClickListener(
                                                            MiddleRealMiddleList dialog) {
                                                setEntrustEnable(true);
                                                dialog.dismiss();
                                            }
                                        }, new OnDialogClickListener() {

                                            // Belongs to this dialog instance only, so a second
                                            // tap on confirm in the same dialog cannot send the
                                            // order twice.
                                            private boolean hasExecuted = false;

                                            @Override
                                            public void onClickListener(
                                                            MiddleRealMiddleList dialog) {
                                                if (hasExecuted) {
                                                    return;
                                                }
                                                hasExecuted = true;
                                                dialog.dismiss();
                                                // On these two activity ids the order goes through
                                                // the CDR user check first, and it is sent only when
                                                // that check calls goToEntrust. If the check stops
                                                // the order, setBtnEnableTrue turns the button back
                                                // on.
                                                if ("1-21-9-1-15".equals(getActivityId())
                                                                || "1-21-4-32"
                                                                                .equals(getActivityId())) {
                                                	
                                                    String stockAcc = mTradeNormalEntrustView.getStockAccount();
                                                    
                                                    String exchangeType = mTradeNormalEntrustView.getExchangeType();
                                                    
                                                    String stockCode = mTradeNormalEntrustView.getCode();
                                                    
                                                    String stockCodeName = mTradeNormalEntrustView.getStockName();

                                                    // 先判断用户信息再委托
                                                    cdrUserHelper = new CdrUserHelper(
                                                                    EntrustActivity.this,
                                                                    null,
                                                                    stockAcc,
                                                                    exchangeType,
                                                                    stockCode,
                                                                    stockCodeName,
                                                                    "true",
                                                                    new CdrUserHelper.ContinueEntruest() {
                                                                        @Override
                                                                        public void goToEntrust() {
                                                                            sendSubmitRequest(tablePacket);
                                                                        }

                                                                        @Override
                                                                        public void setBtnEnableTrue() {
                                                                            setEntrustEnable(true);
                                                                        }
                                                                    });
                                                } else {
                                                    sendSubmitRequest(tablePacket);
                                                }
                                            }
                                        }, EntrustActivity.this,
                                        getSubmitConfirmMsg(), waringMessage).create()
                        .show();
    }

    /**
     * Hook for the extra warning shown in the confirm dialog; the empty default shows no warning.
     */
    protected String getWaringMessage(String price) {
        return "";
    }

    /**
     * Default accepts any amount; subclasses add their own limits.
     */
    protected boolean validateAmount(String amount) {
        return true;
    }

    /**
     * Validation is left entirely to the entry view.
     */
    protected boolean validate() {
        return mTradeNormalEntrustView.validate();
    }

    protected void submit() {
    }

    /**
     * 界面复位
     */
    protected void reset(boolean clearEntrust) {
        if (mStock != null) {
            mStock = null;
            if (mTradeFivePriceView != null) {
                mTradeFivePriceView.clear();
            }
        }
        mTradeNormalEntrustView.doClearData(clearEntrust);
    }

    /**
     * Full reset, used after a successful order.
     */
    public void reset() {
        reset(true);
    }

    /**
     * Hook receiving prices already formatted for the stock's code info, called once for each
     * matching real-time answer.
     */
    protected void onPriceReceived(String buyPrice1, String sellPrice1, String newPrice, String openPrice, String prevPrice) {
    }

    /**
     * Handles both quote reply kinds. A 554 reply feeds the multi-level panel; a 36862 reply is a
     * combo whose sub-answers are sorted by type. Each part is used only when its code info
     * matches the current stock, so late replies for a previous stock are ignored.
     */
    private void processQuoteQuery(INetworkEvent event) {
        QuotePacket quotePacket = null;
        QuoteRealTimePacket realTimePacket = null;
        QuoteSimpleStockInfoPacket simpleStockInfoPacket = null;

        if (mStock == null) {
            return;
        }
        // Called for every quote reply that arrives while a stock is set, before the reply is
        // parsed.
        AutoPushUtil.requestReOrder(this);
        if (event.getFunctionId() == 554) {
            HKAnsRealTimeMultiLevelPacket hkPacket = new HKAnsRealTimeMultiLevelPacket(
                            event.getMessageBody());
            if (hkPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                if (mTradeFivePriceView != null) {
                    mTradeFivePriceView.setHKAnsRealTimeMultiLevelPacket(mStock, hkPacket);
                }
            }
        } else if (event.getFunctionId() == 36862) {
            QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
            int ansSize = comboPacket.getAnsSize();
            if (ansSize <= 0) {
                return;
            }
            for (int i = 0; i < ansSize ; i++) {
                // The factory turns each sub-answer into a typed packet; unmatched types are
                // skipped, and a later answer of the same type replaces an earlier one.
                quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
                if (quotePacket instanceof QuoteFieldsPacket) {
                    QuoteFieldsPacket fieldPacket = (QuoteFieldsPacket) quotePacket;
                    if (fieldPacket != null && fieldPacket.getAnsDataObj() != null
                                    && fieldPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                        // A hand of 0 leaves the divisor unchanged. Exchange type "9" always uses
                        // 1000; any other exchange uses the returned hand, so a hand of 100 gives
                        // setDividedMod(100, "1").
                        int handAmount = fieldPacket.getHand();
                        if (handAmount != 0) {// 设置可取分母
                            if (mTradeNormalEntrustView.getExchangeType() != null
                                            && mTradeNormalEntrustView.getExchangeType()
                                                            .equals("9")) {
                                // exchange_type为9时按1000设置
                                mTradeNormalEntrustView.setDividedMod(1000, "1");
                            } else {
                                // 其他行情设置可取为股票手数
                                mTradeNormalEntrustView.setDividedMod(handAmount, "1");
                            }
                        }
                    }
                } else if (quotePacket instanceof QuoteRealTimePacket) {
                    realTimePacket = (QuoteRealTimePacket) quotePacket;
                    if (mStock != null) {
                        // A real-time answer for another code is dropped, so nothing below uses
                        // it.
                        if (!realTimePacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                            realTimePacket = null;
                        }
                    }
                    
                } else if (quotePacket instanceof QuoteSimpleStockInfoPacket) {
                    simpleStockInfoPacket = (QuoteSimpleStockInfoPacket) quotePacket;
                }
                
            }
            if (mStock != null) {
                // The previous close is stored before formatting below, so prevPrice uses the
                // value just received. dealWithPrice only runs when the info answer matches the
                // current stock.
                if (null != simpleStockInfoPacket
                            && simpleStockInfoPacket.setAnsCodeInfo(mStock.getCodeInfo())) {
                    mStock.setPrevClosePrice(simpleStockInfoPacket.getPrevClose());
                    dealWithPrice(realTimePacket, simpleStockInfoPacket);
                }
                // Without a matching real-time answer, onPriceReceived and the panel update are
                // skipped.
                if (realTimePacket == null) {
                    return;
                }
                CodeInfo codeinfo = mStock.getCodeInfo();
                String buy1Price = TradeTools.formatPrice(codeinfo,
                                realTimePacket.getBuyPrice1());
                String sell1Price = TradeTools.formatPrice(codeinfo,
                                realTimePacket.getSellPrice1());
                String newPrice = TradeTools.formatPrice(codeinfo,
                                realTimePacket.getNewPrice());
                String openPirce = TradeTools.formatPrice(codeinfo,
                                realTimePacket.getOpenPrice());
                String prevPrice = TradeTools.formatPrice(codeinfo, mStock.getPrevClosePrice());

                onPriceReceived(buy1Price, sell1Price, newPrice, openPirce,
                                prevPrice);
                if (realTimePacket != null) {
                    boolean supportHSMultiLevel = HsConfiguration
                                    .getInstance()
                                    .getParamConfig()
                                    .getConfigBoolean(
                                                    "is_support_hk_multi_level");
                    // The panel takes real-time data here only when the multi-level path is off;
                    // otherwise the 554 replies fill it.
                    if (!Tools.isSHENGANGOrHUGANG(mStock.getCodeInfo().getCodeType())
                                    || !supportHSMultiLevel) {
                        if (mTradeFivePriceView != null) {
                            mTradeFivePriceView.setRealTimeData(mStock, realTimePacket);
                        }
                    }
                }
            }
        }
    }

    /**
     * Base version only records the info packet in quoteSimpleStockInfoPacket; realTimePacket may
     * be null here.
     */
    protected void dealWithPrice(QuoteRealTimePacket realTimePacket, QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket) {
        this.quoteSimpleStockInfoPacket = quoteSimpleStockInfoPacket;
    }

    /**
     * Builds the list items and updates the adapter on the UI thread. holdPacket is replaced only
     * when an adapter exists, so row taps always read the reply that the list shows.
     */
    private void processStocksHolds(final INetworkEvent event) {

        new TradeQuery(event.getMessageBody());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<TitleListViewItem> items = mQueryBiz.getItems(event);
                if (mAdapter != null) {
                    mAdapter.setItems(items);
                    mAdapter.setTitle(mQueryBiz.getTitle());
                    mTradeQueryListView.initTitle(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    holdPacket = new TradeQuery(event.getMessageBody());
                }
            }
        });
    }

    /**
     * 子类处理其他返回数据
     *
     * @param event
     * @return
     */
    protected boolean handleResponseData(INetworkEvent event) {

        // Base handles no extra replies; returning false reports them as unhandled.
        return false;
    }

    /**
     * Sends each reply to its handler by function id. Only the handleResponseData branch passes on
     * a result; the other branches always return false.
     */
    protected boolean doHandle(INetworkEvent event) {
        if (event.getFunctionId() == 36862 || event.getFunctionId() == 554) {
            processQuoteQuery(event);
        } else if (event.getFunctionId() == mStockHoldFuncId) {
            processStocksHolds(event);
        } else if (event.getFunctionId() == 105) {
            processDelistQuery(event);
        } else {
            return this.handleResponseData(event);
        }
        return false;
    }

    private void processDelistQuery(INetworkEvent event) {
    }

    /**
     * A null text shows nothing.
     */
    protected void showInfoDialog(String info) {
        if (info != null) {
            TradeDialogUtils.showSimpleDialog(EntrustActivity.this, info);
        }
    }

    /**
     * Parses the reply body again on each call and reads the entrust_no field.
     */
    protected String getEntrustNo(INetworkEvent result) {
        TradePacket packet = new TradePacket(result.getMessageBody());
        return packet.getInfoByParam("entrust_no");
    }

    /**
     * 处理委托结果
     *
     * @param result
     */
    protected void processEntrustResult(INetworkEvent result) {
        // The progress dialog is closed first in every case. An empty error number or "0" counts
        // as success. Any other value shows a failure toast with the counter's text; for example
        // "-1" with no text shows "委托失败. 委托失败！".
        dismissProgressDialog();
        TradePacket packet = new TradePacket(result.getMessageBody());
        if (!Tools.isTrimEmpty(packet.getErrorNum())
                        && !"0".equals(packet.getErrorNum())) {
            if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
                String info = packet.getErrorInfo();
                Tools.showToast("委托失败. " + (info == null ? "" : info));
            } else {
                Tools.showToast("委托失败. " + "委托失败！");
            }
        } else {
            // On success the form is fully cleared. The dialog shows the counter's word and the
            // entrust number if one came back; closing it runs onEntrustSuccess and then refreshes
            // holdings.
            reset(true);
            String result_val = Tools.isTrimEmpty(packet.getErrorInfo()) ? "" : packet.getErrorInfo();
            // For example, an info text of "ok" and an entrust number of 123 give "ok 委托号：123";
            // without a number only the info text is shown.
            if (!Tools.isTrimEmpty(getEntrustNo(result))) {
                result_val += " 委托号：" + getEntrustNo(result);
            }

            TradeDialogUtils.showSimpleDialog(EntrustActivity.this, result_val,
                            new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClickListener(CommonSelectDialog dialog) {
                                    onEntrustSuccess();
                                    requestChiCang();
                                    dialog.dismiss();
                                }
                            });
        }
    }

    /**
     * 委托成功后的回调
     */
    public void onEntrustSuccess() {

    }

    public void submitOk() {

    }

    /**
     * Returns before posting if there is no packet or stock. Function id 205 goes to the
     * multi-level panel; other pushes update the stock's new price, clear its percent, and feed
     * the panel unless the multi-level path is active.
     */
    @Override
    public void ReceiveAuto(final QuoteRtdAutoPacket pt) {
        if (pt == null || mStock == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                // Checked again because mStock can be cleared between posting and running this
                // block.
                if( pt == null || mStock==null)
                return;
                // Pushes for any code other than the current stock are dropped.
                if (pt.setAnsCodeInfo(mStock.getCodeInfo())) {
                    if (pt.getFunctionId() == 205) {
                        if (mTradeFivePriceView != null)
                            mTradeFivePriceView
                                        .setHKMultilevelQuoteRtdAutoPacket(mStock, pt);
                    } else {
                        if (pt.getAnsDataObj() == null) {
                            return;
                        } else {
                            mStock.setNewPrice(pt.getNewPrice());
                            mStock.setAnyPersent(null);
                            boolean supportHSMultiLevel = HsConfiguration
                                            .getInstance()
                                            .getParamConfig()
                                            .getConfigBoolean(
                                                            "is_support_hk_multi_level");
                            if (!Tools
                                            .isSHENGANGOrHUGANG(mStock.getCodeInfo()
                                                            .getCodeType())
                                            || !supportHSMultiLevel) {
                                if (mTradeFivePriceView != null)
                                    mTradeFivePriceView.setRealTimeData(mStock, pt);
                            }
                        }
                    }
                }
            }
        });
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops quote pushes while the screen is not in the foreground.
        AutoPushUtil.unRegisterAutoPush(this);
    }

    /**
     * Returns a new list holding at most the current stock's code info, and an empty list when
     * there is no stock or no code info.
     */
    @Override
	public List<CodeInfo> getCodeInfos() {
		ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();
		if (mStock != null
		                && mStock.getCodeInfo() != null)
			list.add( mStock.getCodeInfo() );
		return list;
    }

	@Override
	public CharSequence getCustomeTitle() {
		// Uses the name configured for this activity id and falls back to the superclass title
		// when none is set.
		final CharSequence activityName = HsConfiguration.getInstance().getTradeSysConfig().getItemName(getActivityId());
		return activityName == null ? super.getCustomeTitle() : activityName;
	}

}
