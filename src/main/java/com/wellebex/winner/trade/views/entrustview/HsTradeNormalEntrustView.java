/*
 * Provides the stock-entry part of a trade order form: a shareholder account spinner, a code box
 * with search suggestions, price and amount editors, and up/down price-limit labels. Typing a code
 * sends a code query whose reply mHandler reposts to the UI thread. There a single row, or the row
 * matching mCodeType, becomes mStock, an account for its exchange type is selected and the stock
 * type is requested; otherwise the rows fill the suggestion dropdown. The host screen learns of
 * code, account, price and loaded-stock changes through IStatusChanged. The isReset flag is raised
 * while the form clears itself or reports a price change, so text watchers fired by those edits
 * start no new work.
 */
package com.wellebex.winner.trade.views.entrustview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.busi.trade.stock.MarginQueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockTypePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeAmountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class HsTradeNormalEntrustView extends FrameLayout implements HsEntrusViewAction {

    /**
     * Stock resolved from the last code query or suggestion click. It is null while no code is
     * loaded, and price stepping, price formatting and available-amount display skip their work in
     * that case.
     */
    protected Stock mStock;
    /**
     * Helper that fills the amount editor from the available-amount label, using the fraction
     * buttons registered in loadViews.
     */
    protected TradeAmountUtils mTradeAmountUtils;
    protected RadioButton half;
    protected RadioButton third;
    protected RadioButton fourth;
    protected RadioButton all;
    protected IStatusChanged mStatusChangedListener;
    protected TextView mEnableAmountLabel;
    /**
     * Exchange type of the loaded stock, taken from the query row. It is emptied when a
     * full-length code is typed, and it is used to filter accounts and to build the stock-type
     * request.
     */
    protected String mExchangeType;
    /**
     * Watcher attached to the price editor by setPriceListener; its size listener forwards each
     * change to priceChange.
     */
    private TextViewWatcher watcher = new TextViewWatcher(4, 100);
    /**
     * Alternative price watcher switched in by setTypePriceListener; no size listener is set on it
     * here.
     */
    private TextViewWatcher charWatcher = new TextViewWatcher(10, 100);
    protected TextViewWatcher protectPriceWatcher = new TextViewWatcher(4, 100);
    protected TradeAutoCompleteTextView mCodeET;
    private Spinner mAccountSP;
    private EditText mAmountET;
    private TextView mCodeLabel;
    private TextView mNameLabel;
    protected EditText mPriceET;
    private StockType stockType;
    /**
     * Code length at which typed input counts as complete. It is overwritten from
     * getCodeWatcherLength when the code listener is set up.
     */
    private int mCodeWatcherLength = 6;
    /**
     * Guards the reload in loadStockAccount so that the completion callback triggers at most one
     * second load.
     */
    private boolean isLoadStockAccount = false;
    /**
     * Set when the typed code reaches full length. It tells the next code-query reply to resolve a
     * stock instead of only offering suggestions, and it is cleared after that reply.
     */
    private boolean isCodeClickcomplete = false;
    /**
     * Last code-query reply. The suggestion click listener also reads it, moving its cursor to the
     * clicked position.
     */
    private MacsStockExQuery aMacsStockExQuery;
    /**
     * Preferred stock type from setCodeType, used to choose among several rows of a complete-code
     * reply.
     */
    private String mCodeType;
    private LinearLayout mRealUsedDayLL;
    private TextView mRealUsedDayTV;
    private String lastStockAccount;
    /**
     * Set when the code watcher reports a lone dash through onTextOther. The next size callback is
     * then swallowed and the flag is cleared.
     */
    private boolean isLock = false;

    public HsTradeNormalEntrustView(Context context) {
        super(context);
        inflate(context);
    }

    public HsTradeNormalEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public HsTradeNormalEntrustView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    @Override
    public void setStatusChangedListener(final IStatusChanged listener) {
        mStatusChangedListener = listener;
    }

    /**
     * Inflates the layout into this view and wires it up. It runs from every constructor, so
     * subclass overrides of loadViews or getCodeWatcherLength run before the subclass's own field
     * initializers.
     */
    protected void inflate(Context context) {
        inflate(context, R.layout.hs_trade_normal_entrust_view, this);
        loadViews();
    }

    protected void loadViews() {

        mAccountSP = (Spinner) findViewById(R.id.account_sp);
        // Any account selection is reported with an empty string; listeners read the account
        // itself through getStockAccount.
        mAccountSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                if (mStatusChangedListener != null) {
                    mStatusChangedListener.OnStockAccountChanged("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mCodeLabel = (TextView) findViewById(R.id.code_label);
        mCodeET = (TradeAutoCompleteTextView) findViewById(R.id.code_et);
        // Picking a suggestion resolves the stock directly from the cached reply, the same way a
        // single-row complete-code reply does in processMacsStockExQuery217.
        mCodeET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                TDTools.onBuystockEvent(getContext(),
                        "TD500003",
                        entrustBsType.equals("1"),
                        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
                // Clears without touching the code text, which the dropdown has just filled.
                doClearData(false);
                aMacsStockExQuery.setIndex(position);
                mStock = new Stock();
                mStock.setCodeInfo(new CodeInfo(aMacsStockExQuery.getStockCode(), (short) aMacsStockExQuery.getStockType()));
                mStock.setStockName(aMacsStockExQuery.getStockName());
                mExchangeType = aMacsStockExQuery.getExchangeType();
                mCodeET.setRightText(aMacsStockExQuery.getStockName());
                // Only a row with both a name and an exchange type counts as a known stock.
                // Otherwise a no-such-code dialog is shown and no account or type lookup follows.
                if (aMacsStockExQuery.getStockName().trim().length() > 0
                        && mExchangeType.trim().length() > 0) {
                    onCodeInfoLoaded();
                } else {
                    showNoCodeToast((short) aMacsStockExQuery.getStockType());
                }
            }
        });

        mNameLabel = (TextView) findViewById(R.id.name_label);
        mPriceET = (EditText) findViewById(R.id.price_et);
        mEnableAmountLabel = (TextView) findViewById(R.id.enable_tv);
        View vPriceAdd = findViewById(R.id.price_add);
        if (vPriceAdd != null) {
            vPriceAdd.setOnClickListener(priceClickListener);
        }
        View vPriceSub = findViewById(R.id.price_sub);
        if (vPriceSub != null) {
            vPriceSub.setOnClickListener(priceClickListener);
        }
        mAmountET = (EditText) findViewById(R.id.amount_et);
        mCodeET.setThreshold(1);
        // The dropdown takes a quarter of Tools.getHeight. The code watcher collapses it to 0 once
        // a code is complete and restores this height while typing.
        mCodeET.setDropDownHeight(Tools.getHeight() / 4);
        TextViewWatcher HSWatcher = new TextViewWatcher(1, 20);
        HSWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence text) {
                TDTools.onBuystockEvent(getContext(),
                        "TD500004",
                        entrustBsType.equals("1"),
                        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
            }
        });
        mAmountET.addTextChangedListener(HSWatcher);
        mRealUsedDayLL = (LinearLayout) findViewById(R.id.real_used_day_ll);
        mRealUsedDayTV = (TextView) findViewById(R.id.real_used_day_tv);

        mPriceUpLabel = (TextView) findViewById(R.id.price_up_label);
        mPriceUp = (TextView) findViewById(R.id.price_up);
        mPriceLowLabel = (TextView) findViewById(R.id.price_low_label);
        mPriceLow = (TextView) findViewById(R.id.price_low);

        mTradeAmountUtils = new TradeAmountUtils();
        // Each button is registered with a divisor: the quarter, third, half and all buttons map
        // to 4, 3, 2 and 1.
        mTradeAmountUtils.addButton(this, R.id.trade_one_four_btn, 4);
        mTradeAmountUtils.addButton(this, R.id.trade_one_third_btn, 3);
        mTradeAmountUtils.addButton(this, R.id.trade_half_btn, 2);
        mTradeAmountUtils.addButton(this, R.id.trade_all_btn, 1);

        mTradeAmountUtils.setSourceTextView(mEnableAmountLabel);// 可用(可卖或者可买)
        mTradeAmountUtils.setTargetEditText(mAmountET);// 委托数量

        mTradeAmountUtils.setDividedMod(1);

        // Watchers and account data are set up before focus is given. The focus request is posted,
        // so it runs after the current construction pass.
        setPriceListener();
        setStockCodeListener();
        loadStockAccount();
        post(new Runnable() {
            public void run() {
                mCodeET.requestFocus();
            }
        });
    }

    @Override
    public boolean isPriceEditorShown() {
        return mPriceET.isShown();
    }

    @Override
    public boolean getPriceEditorEnabled() {
        return mPriceET.isEnabled();
    }

    /**
     * Returns the selected spinner item, keeping only the part after the first dash when that dash
     * is neither first nor last. For example "SH-A123" gives "A123", while "-A123" and "A123-" are
     * returned whole. It returns null when nothing is selected, which checkAccount treats as a
     * missing account.
     */
    public String getStockAccount() {
        String account = null;
        if (null != mAccountSP.getSelectedItem()) {
            account = mAccountSP.getSelectedItem().toString();
            if (account.indexOf("-") > 0) {
                if (account.length() > account.indexOf("-") + 1) {
                    account = account.substring(account.indexOf("-") + 1);
                }
            }
        }
        return account;
    }

    public String getCode() {
        return String.valueOf(mCodeET.getText());
    }

    public String getStockName() {
        // The name is the right-side text of the code editor; it is set when a stock is resolved
        // and cleared by doClearData.
        return mCodeET.getRightText();
    }

    /**
     * Checks run in this order and stop at the first failure, so at most one error dialog is shown
     * per call.
     */
    public boolean validate() {

        return checkAccount() && checkCode() && checkPrice()
                && checkAmount();
    }

    /**
     * True only for a loaded fund whose displayed name contains an asterisk; with no stock loaded
     * it is false.
     */
    @Override
    public boolean isWarningFundClassification() {
        return mStock != null && Tools.isFund(mStock.getCodeInfo()) && (getStockName().contains("*"));
    }

    /**
     * 重要提示 股东账号不能为空
     */
    public boolean checkAccount() {
        if (getStockAccount() == null) {
            TradeDialogUtils.showCommonSelectDialog(getContext(),
                    "股东帐号不允许为空");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 重要提示 代码不能为空
     */
    public boolean checkCode() {
        if (TextUtils.isEmpty(getCode())) {
            TradeDialogUtils.showCommonSelectDialog(getContext(),
                    "代码不能为空！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks for the stock's type, using the margin packet in margin sessions. Exchange type and
     * code must already be set, as onCodeInfoLoaded ensures. The reply comes back through mHandler
     * with function id 105 and is stored by delStockType.
     */
    public void requestStockType() {
        QueryStockTypePacket packet;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
            packet = new MarginQueryStockTypePacket();
        } else {
            packet = new QueryStockTypePacket();
        }
        packet.setExchangeType(getExchangeType());
        packet.setStockCode(getCode());
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * 重要提示 价格必须为合法的价格
     */
    protected boolean checkPrice() {
        // Validation is skipped when the price editor is disabled or the order property equals
        // PROP_VALUE_R; in those cases the price always passes.
        if (!((!mPriceET.isEnabled() || Keys.PROP_VALUE_R
                .equals(getEntrustProp())))) {
            String price = mPriceET.getText().toString();
            if (TradeTools.isEmpty(price) && price.equals("0")) {
                TradeDialogUtils.showCommonSelectDialog(getContext(),
                        HsConfiguration.getInstance().getContext().getString(R.string.stockcannotempty_dialog));
            } else {
                // A non-zero result is a string resource id for the error message, and 0 means the
                // price is valid.
                int resId = TradeValidator.validatePrice(price);
                if (resId != 0) {
                    TradeDialogUtils.showCommonSelectDialog(getContext(),
                            HsConfiguration.getInstance().getContext().getString(resId));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 重要提示 委托数量必须合法
     */
    public boolean checkAmount() {
        // Same convention as the price check: a non-zero resource id names the error.
        int resId = TradeValidator.validateAmount(mAmountET.getText().toString());
        if (resId != 0) {
            TradeDialogUtils.showCommonSelectDialog(getContext(),
                    HsConfiguration.getInstance().getContext().getString(resId));
            return false;
        }
        return true;
    }

    /**
     * If accounts are not cached yet, starts an asynchronous load, disables the spinner and
     * retries once on completion. The adapter is set either way, so the spinner holds a null
     * adapter until the data arrives.
     */
    private void loadStockAccount() {
        ArrayAdapter<CharSequence> adapter = TradeAccountUtils
                .getStockAccountAdapter(getContext());
        if (null == adapter) {
            TradeAccountUtils
                    .loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
                        @Override
                        public void onCompleted() {
                            if (!isLoadStockAccount) {
                                isLoadStockAccount = true;
                                loadStockAccount();

                            }
                        }
                    });
            mAccountSP.setEnabled(false);
        } else {
            mAccountSP.setEnabled(true);
        }

        mAccountSP.setAdapter(adapter);
    }

    /**
     * Code length at which typed input counts as complete. It is read once, during construction,
     * so an override must not depend on subclass fields.
     */
    protected int getCodeWatcherLength() {
        return 6;
    }

    private void setStockCodeListener() {
        mCodeWatcherLength = getCodeWatcherLength();
        final TextViewWatcher watcher = new TextViewWatcher(3, mCodeWatcherLength);
        watcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(final CharSequence text) {
                // A preceding lone dash makes this one callback a no-op.
                if (isLock) {
                    isLock = false;
                } else {
                    TDTools.onBuystockEvent(getContext(), "TD500002", entrustBsType.equals("1"), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
                    // A change made while the form is resetting, or one that matches the stock
                    // already loaded, only closes the suggestion list. No query is sent and the
                    // listener is not notified.
                    if (isReset || (mStock != null && mStock.getCode().equals(text.toString()))) {
                        isCodeClickcomplete = true;
                        mCodeET.setAdapter(null);
                        mCodeET.setDropDownHeight(0);
                        return;
                    }
                    // Text longer than the limit is ignored entirely, including the listener
                    // notification below.
                    if (text.toString().trim().length() > mCodeWatcherLength) {
                        return;
                    }
                    // A full-length code, such as six characters with the default limit, clears
                    // the old stock and exchange type. It then queries with the complete flag set,
                    // so the reply resolves a stock rather than listing suggestions.
                    if (text.length() == mCodeWatcherLength) {
                        isCodeClickcomplete = true;
                        mCodeET.setAdapter(null);
                        mCodeET.setDropDownHeight(0);
                        doClearData(false);
                        mExchangeType = "";
                        requestCode(text);
                    } else {
                        mCodeET.setDropDownHeight(Tools.getHeight() / 4);
                    }
                    // Any non-empty text is queried. Emptying the box clears the form but keeps
                    // the code editor untouched.
                    if (text.length() > 0) {
                        requestCode(text);
                    } else {
                        doClearData(false);
                    }
                    if (mStatusChangedListener != null) {
                        mStatusChangedListener.OnCodeChanged();
                    }
                }
            }
        });
        // The watcher reports a lone dash separately, and the size callback it triggers is skipped
        // through isLock.
        watcher.setTextCodeListener(new TextCodeListener() {
            @Override
            public void onTextOther(CharSequence text) {
                if (text.toString().equals("-")) {
                    isLock = true;
                }
            }
        });
        mCodeET.addTextChangedListener(watcher);
    }

    /**
     * Sends a code query through mHandler. The reply carries function id 217 and is handled by
     * processMacsStockExQuery217.
     */
    protected void requestCode(CharSequence text) {
        TradeRequestAPI.requestJyCodeQuery(mHandler, 4, text.toString());
    }

    /**
     * True while doClearData runs or while priceChange notifies the listener; text watchers check
     * it so they ignore edits made by the form itself.
     */
    private boolean isReset;

    /**
     * Both watchers are removed before one is added, so exactly one price watcher stays attached
     * however often the two setters are called.
     */
    protected void setPriceListener() {
        mPriceET.removeTextChangedListener(watcher);
        mPriceET.removeTextChangedListener(charWatcher);
        watcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(final CharSequence text) {
                priceChange(text);
            }
        });
        mPriceET.addTextChangedListener(watcher);
    }

    /**
     * 价格输入框改用 charWatcher 监听
     */
    protected void setTypePriceListener() {
        mPriceET.removeTextChangedListener(watcher);
        mPriceET.removeTextChangedListener(charWatcher);
        mPriceET.addTextChangedListener(charWatcher);
    }

    /**
     * Price edits are reported only when a stock is loaded and no reset is in progress. isReset
     * stays set during the callback, so a price change it causes synchronously is not reported
     * again.
     */
    protected void priceChange(CharSequence text) {
        if (isReset || mStock == null) {
            return;
        }
        isReset = true;
        if (mStatusChangedListener != null) {
            mStatusChangedListener.OnPriceChanged(String.valueOf(text));
        }
        isReset = false;
    }

    @Override
    public void setKeyBoard(MySoftKeyBoard mKeyBoard) {
        mKeyBoard.addEditViewListener(mCodeET);
        mKeyBoard.addEditViewListener(mPriceET);
        mKeyBoard.addEditViewListener(mAmountET);
    }

    @Override
    public void doClearData(boolean forceClearCode) {
        mTradeAmountUtils.clearDate();
        // Raised for the duration of the clear so that the text watchers ignore the edits below.
        isReset = true;
        mStock = null;
        if (forceClearCode) {
            clearText(mCodeET);
        }
        clearText(mPriceET);
        clearText(mAmountET);

        if (mRealUsedDayTV != null) {
            clearText(mRealUsedDayTV);
        }
        mCodeET.setRightText("");
        if (mEnableAmountLabel != null) {
            mEnableAmountLabel.setText(enableAmountLabelStr);
        }

        loadStockAccount();
        setPriceUpLow(null, null);
        isReset = false;
    }

    /**
     * Sets text only when there is something to clear, avoiding a watcher callback for a field
     * that is already empty.
     */
    protected void clearText(TextView textView) {
        if (!TextUtils.isEmpty(textView.getText())) {
            textView.setText("");
        }
    }

    public String getExchangeType() {
        return mExchangeType;
    }

    /**
     * Passes the current mStock to the amount helper, so it should be called after a stock is
     * loaded; a later stock change is not forwarded by this call.
     */
    public void setDividedMod(int dividedMod, String buyOrSell) {
        mTradeAmountUtils.setDividedMod(dividedMod);
        mTradeAmountUtils.setStock(mStock);
        mTradeAmountUtils.setBuyOrSell(buyOrSell);

    }

    public void setCodeLabel(String codeLabel) {
        mCodeLabel.setText(codeLabel);
    }

    @Override
    public void setCode(String code) {

        mCodeET.setText(code);
    }

    /**
     * Account and exchange type handed in by the caller. selectStockAccountByType prefers this
     * account once, when the loaded exchange type equals passExchangeType, and then clears the
     * account.
     */
    private String passStockAccount, passExchangeType;

    @Override
    public void setPassStockAccount(String passStockAccount) {
        this.passStockAccount = passStockAccount;
    }

    public void setNameLabel(String nameLabel) {
        mNameLabel.setText(nameLabel);
    }

    /**
     * With a loaded stock the price is reformatted: two decimals for three-board codes, otherwise
     * TradeTools.formatPrice for the code. Unparsable or null input makes the method return
     * without changing the editor. Without a stock the text is used as given. The editor is
     * updated in a posted runnable.
     */
    @Override
    public void setPrice(final String price) {
        String tempE = price;
        if (mStock != null && mStock.getCodeInfo() != null) {
            try {
                if (Tools.isThreeBoad(mStock.getCodeInfo()
                        .getCodeType())) {
                    tempE = new DecimalFormat("0.00").format(Double
                            .parseDouble(tempE));
                } else {
                    tempE = TradeTools.formatPrice(mStock.getCodeInfo(),
                            Double.parseDouble(tempE));
                }
            } catch (Exception e) {
                return;
            }
        }

        final String priceString = tempE;

        post(new Runnable() {

            @Override
            public void run() {
                mPriceET.setText(priceString);
            }
        });

    }

    @Override
    public void setPriceAndFocusAmount(final String price) {

        post(new Runnable() {

            @Override
            public void run() {
                setPrice(price);
                mAmountET.requestFocus();
            }
        });
    }

    public void amountRequestFocus() {
        mAmountET.requestFocus();
    }

    /**
     * Blank or whitespace-only text yields null.
     */
    public String getPrice() {
        return Tools.isTrimEmpty(mPriceET.getText()) ? null : mPriceET
                .getText().toString();
    }

    /**
     * Label text restored by doClearData. setEnableAmount rounds to multiples of the default hand
     * only while this equals the default buy label.
     */
    protected String enableAmountLabelStr = "可买股数";

    public void setEnableAmountLabel(String enableAmountLabel) {
        this.enableAmountLabelStr = enableAmountLabel;
        if (mEnableAmountLabel != null) {
            mEnableAmountLabel.setText(enableAmountLabel);
        }
        mTradeAmountUtils.setSourceTextView(mEnableAmountLabel);// 可用(可卖或者可买)
    }

    /**
     * Parses the available amount and shows it. Under the default buy label, a stock for which
     * Tools.isKcb holds shows 0 below 200 and the raw value from 200 up. Other stocks are rounded
     * down to a multiple of QuoteTool.getDefaultHand, so 1250 with 100 gives 1200. Other labels
     * show the raw value. Blank or non-numeric input shows 0, and with no stock loaded the label
     * is left unchanged.
     */
    public void setEnableAmount(String amount) {
        long amountCount = 0;
        if (!Tools.isTrimEmpty(amount) && Tools.isFloat(amount)) {
            long temp = StringUtils.toLong(amount, 0);
            if (mStock != null && mStock.getCodeInfo() != null) {
                int hand = QuoteTool.getDefaultHand(mStock.getCodeInfo());

                if (enableAmountLabelStr.equals("可买股数")) {
                    if (mStock != null
                            && Tools.isKcb(mStock.getCodeInfo())) {
                        if (temp < 200) {
                            amountCount = 0;
                        } else {
                            amountCount = temp;
                        }
                    } else {
                        amountCount = temp / hand * hand;
                    }
                } else {
                    amountCount = temp;
                }
                String str = String.valueOf(amountCount);
                mEnableAmountLabel.setText(str);
            }
        } else {
            mEnableAmountLabel.setText("0");
        }
    }

    @Override
    public String getEnableAmount() {
        return "";
    }

    public void setAmount(String amount) {
        mAmountET.setText(amount);
    }

    public String getAmount() {
        return String.valueOf(mAmountET.getText());
    }

    /**
     * Replaces the spinner data with the accounts for this exchange type and selects one: the
     * passed-in account when it applies, else the first. An empty list leaves the new adapter with
     * no explicit selection.
     */
    private void selectStockAccountByType(String stockType) {

        ArrayList<String> array = TradeAccountUtils
                .getStockAccountByExchangeType(stockType);
        ArrayAdapter<CharSequence> adapter = TradeAccountUtils
                .getStockAccountAdapter(getContext(), stockType);
        mAccountSP.setAdapter(adapter);
        if (array.size() > 0) {
            if (!TextUtils.isEmpty(passStockAccount)
                    && stockType.equals(passExchangeType)) {
                selectStockAccount(passStockAccount);
                passStockAccount = null;
            } else {
                selectStockAccount(array.get(0));
            }
        }
    }

    /**
     * Price step for the plus and minus buttons; mStock must be non-null. Three-board codes step
     * 0.01, or 0.001 when Tools.isXSD holds and the code starts with 42. Other codes step 0.1 to
     * the power of the quote decimal count, so 3 decimals give 0.001.
     */
    protected double getSpread() {
        CodeInfo info = mStock.getCodeInfo();
        if (info != null && Tools.isThreeBoad(info.getCodeType())) {
            if (Tools.isXSD() && (getCode() != null && getCode().startsWith("42"))) {
                return 0.001;
            }
            return 0.01;
        }
        return Math.pow(0.1, QuoteSimpleInitPacket.getDecimalPointSize(mStock
                .getCodeInfo()));
    }

    /**
     * Steps the price by getSpread and rewrites it with the matching format. It does nothing
     * without a stock or when the text contains 市. Text that fails to parse counts as 0, and the
     * result is clamped at 0, so stepping down from 0 on a three-board code shows 0.00.
     */
    private View.OnClickListener priceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mStock == null) {
                return;
            }
            String priceS = mPriceET.getText().toString();
            if (priceS.contains("市")) {
                return;
            }
            double spread = getSpread();
            double price;
            try {
                price = Tools.stringToNumber(priceS);
            } catch (Exception e) {
                price = 0d;
            }
            if (v.getId() == R.id.price_add) {
                price += spread;
            } else if (v.getId() == R.id.price_sub) {
                price -= spread;
            }

            if (price < 0) {
                price = 0;
            }
            if (mStock.getCodeInfo() != null
                    && Tools.isThreeBoad(mStock.getCodeInfo().getCodeType())) {
                DecimalFormat df = new DecimalFormat("0.00");
                mPriceET.setText(df.format(price));
            } else {

                DecimalFormat df = QuoteSimpleInitPacket
                        .getDecimalFormat(mStock.getCodeInfo());

                mPriceET.setText(df.format(price));
            }
        }
    };

    private AlertDialog mAccountAlertDialog;
    private String[] mAccountArray;
    /**
     * Selection handler for the account dialog. The clicked index is looked up in mAccountArray,
     * and the dialog reference is cleared so a click arriving after dismissal is ignored.
     */
    private DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (null != mAccountAlertDialog) {
                selectStockAccount(mAccountArray[which]);
                mAccountAlertDialog.dismiss();
                mAccountAlertDialog = null;
            }
        }
    };

    /**
     * Copies the accounts into mAccountArray, which the dialog listener indexes, and shows a
     * single-choice dialog with the first entry checked.
     */
    private void showAccountSelectDialog(ArrayList<String> accountArray) {
        int count = accountArray.size();
        mAccountArray = new String[count];
        for (int i = 0; i < count; i++) {
            mAccountArray[i] = accountArray.get(i);
        }

        mAccountAlertDialog = new AlertDialog.Builder(getContext())
                .setTitle("请选择股东账号").setSingleChoiceItems(mAccountArray, 0,
                        mOnClickListener).show();
    }

    /**
     * Selects the first spinner item whose text contains the account, so a short account can match
     * a longer item. With no match the selection is unchanged.
     */
    private void selectStockAccount(String account) {
        SpinnerAdapter adapter = mAccountSP.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).contains(account)) {
                mAccountSP.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * Runs once a stock is resolved: it picks an account for the stock's exchange type, requests
     * its stock type and then notifies the listener with mStock. mExchangeType must already hold
     * the row's value.
     */
    protected void onCodeInfoLoaded() {
        selectStockAccountByType(getExchangeType());
        requestStockType();
        if (null != mStatusChangedListener) {
            mStatusChangedListener.OnCodeInfoLoaded(mStock);
        }
    }


    /**
     * 价格上下限显示
     */
    private TextView mPriceUpLabel;
    private TextView mPriceUp;
    private TextView mPriceLowLabel;
    private TextView mPriceLow;

    /**
     * Handles a code-query reply. For a complete code, a single row becomes mStock. When mCodeType
     * is set, the row whose type matches it is used instead, falling back to the first row. With
     * no type set, several rows open the suggestion list and no rows show a not-found toast. For
     * partial input, any rows just refresh the suggestions.
     */
    private void processMacsStockExQuery217(INetworkEvent event) {
        aMacsStockExQuery = new MacsStockExQuery(event.getMessageBody());
        // Subclass hook that may adjust the reply before its rows are read.
        doFilterQuery217(aMacsStockExQuery);
        if (aMacsStockExQuery == null || aMacsStockExQuery.getAnsDataObj() == null) {
            return;
        }
        int count = aMacsStockExQuery.getRowCount();
        if (isCodeClickcomplete) {
            if (count == 1) {
                aMacsStockExQuery.setIndex(0);
                mStock = new Stock();
                mStock.setCodeInfo(new CodeInfo(aMacsStockExQuery.getStockCode(), (short) aMacsStockExQuery.getStockType()));
                mStock.setStockName(aMacsStockExQuery.getStockName());
                mExchangeType = aMacsStockExQuery.getExchangeType();
                mCodeET.setRightText(aMacsStockExQuery.getStockName());
                if (aMacsStockExQuery.getStockName().trim().length() > 0
                        && mExchangeType.trim().length() > 0) {
                    onCodeInfoLoaded();
                } else {
                    showNoCodeToast((short) aMacsStockExQuery.getStockType());
                }
            } else if (mCodeType != null) {
                // Scans the rows for a type equal to mCodeType. The cursor stops on the matching
                // row, so that row's code, name and exchange type are used below.
                aMacsStockExQuery.beforeFirst();
                long stockType = 0;
                boolean found = false;
                while (aMacsStockExQuery.nextRow()) {
                    try {
                        stockType = aMacsStockExQuery.getStockType();
                    } catch (Exception e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                    if (String.valueOf(stockType).equals(mCodeType)) {
                        found = true;
                        break;
                    }
                }
                // No row matched, so the first row and its type are used.
                if (!found) {
                    aMacsStockExQuery.setIndex(0);
                    try {
                        stockType = aMacsStockExQuery.getStockType();
                    } catch (Exception e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }
                mStock = new Stock();
                mStock.setCodeInfo(new CodeInfo(aMacsStockExQuery.getStockCode(), (short) stockType));
                mStock.setStockName(aMacsStockExQuery.getStockName());
                mExchangeType = aMacsStockExQuery.getExchangeType();
                mCodeET.setRightText(aMacsStockExQuery.getStockName());
                if (aMacsStockExQuery.getStockName().trim().length() > 0
                        && mExchangeType.trim().length() > 0) {
                    onCodeInfoLoaded();
                } else {
                    showNoCodeToast((short) stockType);
                }
            } else if (count > 1) {
                mCodeET.setDropDownHeight(Tools.getHeight() / 4);
                doCodeAssociate(aMacsStockExQuery);
            } else {
                if (aMacsStockExQuery.getRowCount() > 0) {
                    return;
                }
                showToast("输入的代码不存在！");
            }
            // Complete-code handling is one-shot: later replies only offer suggestions until a
            // full code is typed again.
            isCodeClickcomplete = false;
        } else {
            if (count > 0) {
                doCodeAssociate(aMacsStockExQuery);
            }
        }
    }

    /**
     * Builds suggestions from every row: a map from code to StockInfo, and display strings of the
     * form code-name, with the name trimmed and passed through Tools.ToDBC. A duplicate code
     * overwrites its map entry but still adds a display string.
     */
    private void doCodeAssociate(MacsStockExQuery aMacsStockExQuery) {
        HashMap<String, StockInfo> tempData = new HashMap<String, StockInfo>(
                aMacsStockExQuery.getRowCount());
        String[] mEntrustStockData = new String[aMacsStockExQuery.getRowCount()];
        int num = 0;
        aMacsStockExQuery.beforeFirst();
        while (aMacsStockExQuery.nextRow()) {
            StockInfo info = new StockInfo(aMacsStockExQuery.getStockCode(),
                    (short) aMacsStockExQuery.getStockType());
            info.setStockName(aMacsStockExQuery.getStockName());
            tempData.put(info.getCode(), info);

            mEntrustStockData[num] = aMacsStockExQuery.getStockCode() + "-" + Tools.ToDBC(aMacsStockExQuery.getStockName().trim());
            num++;
        }
        CodeSearchAdapter codeSearchAdapter = new CodeSearchAdapter(getContext(), tempData, mEntrustStockData);
        // The adapter is filtered with the current text before it is attached, so the list matches
        // what is typed.
        codeSearchAdapter.getFilter().filter(mCodeET.getText());
        mCodeET.setAdapter(codeSearchAdapter);

        // The dropdown is shown at the next pre-draw, once the new adapter is in place. The
        // listener removes itself first so it fires only once, and errors from showDropDown are
        // ignored.
        mCodeET.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mCodeET.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        try {
                            mCodeET.showDropDown();
                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
    }

    /**
     * 子类需要处理其他数据请覆写此方法
     */
    protected void processOtherData(INetworkEvent event) {

    }

    protected void doFilterQuery217(MacsStockExQuery aMacsStockExQuery) {

    }

    /**
     * Routes replies by function id: 217 to the code handler, 105 to delStockType, and anything
     * else to processOtherData. A null event is dropped.
     */
    private void doHandle(INetworkEvent event) {
        if (event == null) {
            return;
        }
        if (event.getFunctionId() == 217) {
            processMacsStockExQuery217(event);
        } else if (event.getFunctionId() == 105) {
            delStockType(new QueryStockTypePacket(event.getMessageBody()));
        } else {
            processOtherData(event);
        }

    }

    /**
     * Receives network replies and reposts each one to this view's message queue, so doHandle and
     * the view updates run on the UI thread. Error results are ignored.
     */
    protected HsHandler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent event = (INetworkEvent) msg.obj;
            post(new Runnable() {

                @Override
                public void run() {
                    doHandle(event);
                }
            });
        }

        @Override
        public void errorResult() {

        }
    };

    /**
     * Keeps the stock type and sub-type from the reply for getStockType; each reply replaces the
     * previous object.
     */
    public void delStockType(QueryStockTypePacket result) {
        stockType = new StockType();
        stockType.setSubStockType(result.getSubStockType());
        stockType.setStockType(result.getStockType());
    }

    protected void showToast(int msgId) {
        String msg = getResources().getString(msgId);
        showToast(msg);
    }

    protected void showToast(String msg) {
        Tools.showToast(msg);
    }

    /**
     * Builds the plain-text confirmation. The account line appears only when a session exists and
     * the name only when it is non-blank; code, price and amount follow, each on its own line.
     */
    @Override
    public String getSubmitConfirmMessage() {
        StringBuilder sb = new StringBuilder();

        if (HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession() != null) {
            sb.append("股东代码：");

            sb.append(getStockAccount());
        }

        sb.append("\n证券名称：");
        if (!Tools.isTrimEmpty(getStockName()))
            sb.append(getStockName());
        sb.append("\n证券代码：").append(getCode());

        sb.append("\n委托价格：").append(getPrice())
                .append("\n委托数量：").append(getAmount());
        return sb.toString();
    }

    // 委托属性
    @Override
    public String getEntrustProp() {
        // Treasury bonds in a session whose trade type value is 1 use PROP_VALUE_4, and everything
        // else uses PROP_VALUE_0. checkPrice reads this value to decide whether to validate the
        // price.
        if (Tools.isTreasuryBonds(mStock)
                && HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().getTradeType().getTypeValue() == 1) {
            return Keys.PROP_VALUE_4.toString();
        }
        return Keys.PROP_VALUE_0.toString();
    }

    @Override
    public String getEntrustPropName() {
        return Keys.PROP_0.toString();
    }

    /**
     * Only the row is hidden; the spinner keeps its data, so getStockAccount still returns the
     * selection.
     */
    @Override
    public void hideAccountRow() {
        findViewById(R.id.accountRow).setVisibility(View.GONE);
    }

    /**
     * Takes effect for a complete-code reply only if it is set before that reply arrives.
     */
    @Override
    public void setCodeType(String codeType) {
        mCodeType = codeType;
    }


    /**
     * Callbacks to the host screen about form changes. OnStockAccountChanged receives an empty
     * string from the spinner listener here.
     */
    public interface IStatusChanged {
        void OnCodeChanged();

        void OnStockAccountChanged(String account);

        void OnPriceChanged(String price);

        void OnCodeInfoLoaded(Stock stock);

        void OnEntrustPropChanged(String entrustProp);
    }

    public interface ICodeChanged {

    }

    /**
     * Picks the dialog text by whether TradeTools.isStockNotIndex holds for the row's stock type.
     */
    private void showNoCodeToast(int stockType) {
        String error = "无此代码，或该账号不支持此类股票交易";
        if (TradeTools.isStockNotIndex(stockType)) {
            error = "无此证券代码";
        }
        TradeDialogUtils.showCommonSelectDialog(getContext(), error);
    }

    public void requestFocusCode() {
        mCodeET.requestFocus();
    }

    public void requestFocusPrice() {
        mPriceET.requestFocus();
    }

    /**
     * Empty values show "--" in the divider colour for both value and label. Given values use the
     * up or down colour, with the main text colour on the label. The method does nothing when the
     * layout lacks the limit views, and the update itself is posted.
     */
    @Override
    public void setPriceUpLow(final String upPrice, final String lowPrice) {
        if (mPriceUp == null || mPriceLow == null) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(upPrice)) {
                    mPriceUp.setText("--");
                    mPriceUp.setTextColor(getResources().getColor(R.color.divider_line_color));
                    mPriceUpLabel.setTextColor(getResources().getColor(R.color.divider_line_color));
                } else {
                    mPriceUp.setText(upPrice);
                    mPriceUp.setTextColor(getResources().getColor(R.color.stock_up_color));
                    mPriceUpLabel.setTextColor(getResources().getColor(R.color.main_textcolor));
                }
                if (TextUtils.isEmpty(lowPrice)) {
                    mPriceLow.setText("--");
                    mPriceLow.setTextColor(getResources().getColor(R.color.divider_line_color));
                    mPriceLowLabel.setTextColor(getResources().getColor(R.color.divider_line_color));
                } else {
                    mPriceLow.setText(lowPrice);
                    mPriceLow.setTextColor(getResources().getColor(R.color.stock_down_color));
                    mPriceLowLabel.setTextColor(getResources().getColor(R.color.main_textcolor));
                }
            }
        });
    }

    @Override
    public void setRealUsedDayTv(String realUsedDayTv) {
        if (mRealUsedDayTV != null) {
            mRealUsedDayTV.setText(realUsedDayTv);
        }
    }

    @Override
    public void setRealUsedDayLLVisiable(int visibility) {
        if (mRealUsedDayLL != null) {
            mRealUsedDayLL.setVisibility(visibility);
        }
    }

    @Override
    public void setPassExchangeType(String passExchangeType) {
        this.passExchangeType = passExchangeType;
    }

    @Override
    public void setTag(JSONObject dataObject) {

    }

    @Override
    public void setSearchLayout(HsTradeCodeSearchLayout htcsl, LinearLayout ll) {

    }

    /**
     * Buy/sell flag. Whether it equals "1" is passed to TDTools.onBuystockEvent by the code,
     * amount and suggestion listeners.
     */
    private String entrustBsType = "1";

    /**
     * Also forwards the flag to the amount helper when that helper exists.
     */
    @Override
    public void setBuyOrSell(String buyOrSell) {
        entrustBsType = buyOrSell;
        if (mTradeAmountUtils != null) {
            mTradeAmountUtils.setBuyOrSell(buyOrSell);
        }
    }

    @Override
    public void setMarketNormalExchageTv(boolean enable) {
    }

    @Override
    public StockType getStockType() {
        return stockType;
    }


    /**
     * Same content as getSubmitConfirmMessage, as label-value items; the name item is added only
     * when the name is non-blank.
     */
    @Override
    public ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
        ArrayList<MiddleListMenuItem> datas = new ArrayList<MiddleListMenuItem>();
        if (HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession() != null) {
            MiddleListMenuItem item = new MiddleListMenuItem("股东代码", getStockAccount());
            datas.add(item);
        }

        if (!Tools.isTrimEmpty(getStockName())) {
            MiddleListMenuItem item = new MiddleListMenuItem("证券名称", getStockName());
            datas.add(item);
        }
        MiddleListMenuItem item = new MiddleListMenuItem("证券代码", getCode());
        datas.add(item);
        item = new MiddleListMenuItem("委托价格", getPrice());
        datas.add(item);
        item = new MiddleListMenuItem("委托数量", getAmount());
        datas.add(item);
        return datas;
    }
}
