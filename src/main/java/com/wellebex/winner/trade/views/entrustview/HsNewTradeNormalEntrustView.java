/*
 * Builds a trade order-entry form from an inflated layout and keeps its fields, buttons and labels
 * consistent with the security the user has picked. Typing or searching a code sends a lookup
 * through requestCode. mHandler reposts each reply to doHandle, and processMacsStockExQuery217
 * picks one result row for handleStockComplete, which fills mStock, the account spinner and the
 * entrust-prop spinner and then asks for the stock type. Whether the form is in market or limit
 * mode is read from the price row's visibility, which the exchage_tv click toggles. Text watchers
 * on the price, protect-price, amount and code fields drive priceChange, the submit button state
 * and clearing, while isReset silences them during doClearData. The host reads values back through
 * the HsEntrusViewAction getters and hears about changes through mStatusChangedListener.
 */
package com.wellebex.winner.trade.views.entrustview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.busi.trade.stock.MarginQueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockTypePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.model.TradeTextViewWatcher;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeAmountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Most state lives in the child views rather than in fields. mStock stays null until a code lookup
 * resolves, and most enable and format checks key off it.
 */
public class HsNewTradeNormalEntrustView extends FrameLayout implements
        HsEntrusViewAction {

    protected TextView mMarketNormalExchageTv; // 选择市价/限价
    /**
     * May stay null; every call site checks it before notifying about account, entrust-prop, price
     * or code-load changes.
     */
    protected HsTradeNormalEntrustView.IStatusChanged mStatusChangedListener;
    protected RadioButton all;
    protected TextView mNewPriceTv; // 最新价
    protected EditText mPriceET; // 委托价格
    protected EditText mAmountET; // 委托数量
    protected TextView mEnableAmountLabel; // 可买/可卖数量
    private TextView mEnableAmountTvLabel; //可买/可卖labe
    // 保护限价的布局
    protected LinearLayout priceProtectRow;
    // 保护限价
    protected EditText priceProtect;
    private Spinner mAccountSP;
    private HsTradeCodeSearchLayout mSearchLayout;
    private LinearLayout mEntrustView;
    /**
     * Assigned only by setTag when a "stock_exchange_type" message arrives; nothing else in this
     * class writes it.
     */
    protected String outerExchangeType;
    /**
     * Replaced with a fresh Stock by handleStockComplete and set back to null by doClearData, so
     * any code reading it outside those paths must allow for null.
     */
    protected Stock mStock;
    /**
     * Re-entrancy guard: true for the whole of doClearData and while priceChange runs its
     * callbacks, so text changes made there do not loop back into priceChange.
     */
    private boolean isReset;
    private TextView mNameTv;
    /**
     * Taken from the chosen result row. It survives doClearData(false), so a later multi-row
     * lookup is filtered by the previous exchange type.
     */
    private String mExchangeType;
    /**
     * Price-field watcher; its listener is installed in setPriceListener, which first removes it
     * so repeated calls never attach it to mPriceET twice.
     */
    private TextViewWatcher watcher = new TextViewWatcher(4, 100);
    /**
     * Watcher for the protect-price field; its listener also routes into priceChange.
     */
    protected TextViewWatcher protectPriceWathcer = new TextViewWatcher(4, 100);
    private TextViewWatcher charWatcher = new TextViewWatcher(10, 100);
    private AlertDialog mAccountAlertDialog;
    /**
     * Receives the replies to requestCode and requestStockType.
     */
    protected HsHandler mHandler = new HsHandler() {

        @Override
        public void errorResult() {
        }

        @Override
        public void hsHandleMessage(Message msg) {
            // A message with no obj yields a null event, which doHandle ignores.
            final INetworkEvent event = (INetworkEvent) msg.obj;
            // Reposted through View.post so that doHandle, and all the view updates it makes, run
            // on this view's message queue.
            post(new Runnable() {
                @Override
                public void run() {
                    doHandle(event);
                }
            });
        }
    };
    private TextView mCodeLabel;
    private TextView mNameLabel;
    private TextView mPriceUpLabel;
    private TextView mPriceUp;
    private TextView mPriceLowLabel;
    private TextView mPriceLow;
    private EditText mCodeEt;
    private View mPriceRow;
    private TextView mPriceAddTv;
    private TextView mPriceSubTv;
    private LinearLayout mRealUsedDayLL;
    private TextView mRealUsedDayTV;
    protected Spinner mEntrustPropSP;
    private ImageView mClearCodeIv;
    private TradeAmountUtils mTradeAmountUtils;
    /**
     * Makes sure the callback-driven retry in loadStockAccount happens at most once in the life of
     * this view.
     */
    private boolean isLoadStockAccount = false;
    /**
     * Buy/sell mode text. Hints and the "--" placeholder test whether it contains "买", while
     * setEnableAmount needs it to equal "可买" exactly.
     */
    private String enableAmountLabelStr = "可买";
    private MacsStockExQuery aMacsStockExQuery;
    /**
     * Base caption of the submit button, captured lazily from the button's current text the first
     * time it is needed, so the market prefix and the balance suffix can be added and removed.
     */
    protected String submitTag ="";
    private int mCodeWatcherLength = 6;

    private String[] mAccountArray;

    /**
     * Set by setCodeType and compared as a string against each result row's stock type when a
     * lookup returns several rows.
     */
    private String mCodeType;

    protected Button submitBtn;
    /**
     * Last price text handled by the price watcher. doClearData resets it to "" so re-entering the
     * same value still counts as a change.
     */
    private String currentPirce = "";
    /**
     * Last protect-price text handled, used the same way for the protect field.
     */
    private String protectPrice = "";

    /**
     * One listener shared by several rows and labels, dispatching on the clicked view's id.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggles between market and limit mode; isMarketType reads the result back from
            // priceRow's visibility.
            if (v.getId() == R.id.exchage_tv) {
                // Captured before the first caption change so the plain caption can be restored
                // later.
                if(TextUtils.isEmpty(submitTag)){
                    submitTag = submitBtn.getText().toString();
                }
                // Currently market, so switch to limit: show the price row, hide the entrust-prop
                // row and drop the market prefix from the caption.
                if (isMarketType()) {
                    mMarketNormalExchageTv.setText("限价");
                    submitBtn.setText(submitTag);
                    findViewById(R.id.priceRow).setVisibility(View.VISIBLE);
                    findViewById(R.id.entrustPropRow).setVisibility(View.GONE);
                    // Called after the visibility change because kcbPriceProtect decides from
                    // isMarketType.
                    kcbPriceProtect();
                } else {
                    mMarketNormalExchageTv.setText("市价");
                    submitBtn.setText("市价" + submitTag);
                    findViewById(R.id.entrustPropRow).setVisibility(View.VISIBLE);
                    findViewById(R.id.priceRow).setVisibility(View.GONE);
                    // Warns when the current prop list is empty, since market mode cannot submit
                    // without a prop.
                    checkPropAdapter(mEntrustPropSP.getAdapter());
                    kcbPriceProtect();
                }
                // The enabled rule differs per mode, so it is recomputed after every toggle.
                setSubmitBtnEnabled();
                // For a Tools.isKcb stock now in market mode, the protect price stands in for the
                // price field; otherwise the limit price field is refreshed.
                if (mStock != null && Tools.isKcb(mStock.getCodeInfo())
                        && isMarketType()) {
                    if (TextUtils.isEmpty(priceProtect.getText().toString())) {
                        if (enableAmountLabelStr.contains("买")) {
                            // With no protect price in buy mode the available amount is shown as
                            // "--".
                            mEnableAmountLabel.setText("--");
                        }
                    } else {
                        String protectPrices = priceProtect.getText().toString();
                        // Setting empty and then the same text makes the field's text watchers run
                        // again, so price-dependent state is recomputed for the new mode.
                        priceProtect.setText("");
                        priceProtect.setText(protectPrices);
                    }
                }else {
                    if (!TextUtils.isEmpty(mPriceET.getText())) {
                        String prices = mPriceET.getText().toString();
                        mPriceET.setText("");
                        mPriceET.setText(prices);
                    }
                }

            } else if (v.getId() == R.id.clear_code_iv) {
                // Passes the tap to whatever clear listener the search layout exposes; nothing
                // happens if it has none.
                if (mSearchLayout.getCodeSearchLayoutClearListener() != null) {
                    mSearchLayout.getCodeSearchLayoutClearListener().onClear();
                }
            } else if (v.getId() == R.id.code_name_layout) {
                // Sends a synthetic ACTION_UP at the field's left/top corner so tapping anywhere
                // on the row acts like tapping the code field.
                mCodeEt.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, mCodeEt.getLeft(), mCodeEt
                                .getTop(), 0));
            } else if (v.getId() == R.id.entrustPropRow) {
                // Lets the whole row open the prop spinner, not just the spinner itself.
                mEntrustPropSP.performClick();
            } else if (v.getId() == R.id.price_up
                    || v.getId() == R.id.price_up_label) {
                // Copies the upper limit price into the price field only for Tools.isStock code
                // types, and never copies the "--" placeholder.
                if (mStock != null && Tools.isStock(mStock.getCodeType())) {
                    if (!TextUtils.isEmpty(mPriceUp.getText())
                            && !"--".equals(mPriceUp.getText().toString())) {
                        mPriceET.setText(mPriceUp.getText());
                    }
                }
            } else if (v.getId() == R.id.price_low
                    || v.getId() == R.id.price_low_label) {
                // Same as the upper limit, but for the lower limit price.
                if (mStock != null && Tools.isStock(mStock.getCodeType())) {
                    if (!TextUtils.isEmpty(mPriceLow.getText())
                            && !"--".equals(mPriceLow.getText().toString())) {
                        mPriceET.setText(mPriceLow.getText());
                    }
                }
            } else if (v.getId() == R.id.amount_layout) {
                // Forwards a synthetic tap to the amount field so the whole amount row is
                // clickable.
                mAmountET.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, mCodeEt.getLeft(), mCodeEt
                                .getTop(), 0));
            }
        }
    };

    /**
     * Steps the limit price up or down by one tick from getSpread.
     */
    private View.OnClickListener priceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mStock != null) {
                String currentPrice = mPriceET.getText().toString();
                // A price text containing "市" is a market placeholder, not a number, so it is not
                // stepped.
                if (currentPrice.contains("市")) {
                    return;
                }

                double spread = getSpread();
                // If the text does not parse, d stays 0; "+" then yields one tick, e.g. 0.01 with
                // two decimals.
                double d = 0;
                try {
                    d = Tools.stringToNumber(currentPrice);
                } catch (Exception e) {

                }
                if (v.getId() == R.id.price_add) {
                    d += spread;
                } else if (v.getId() == R.id.price_sub) {
                    d -= spread;
                }
                // Stepping down never goes below zero: 0.00 minus 0.01 gives 0.00.
                if (d < 0) {
                    d = 0;
                }
                // A Tools.isThreeBoad code is always shown with two decimals; any other code uses
                // the quote decimal format of its CodeInfo.
                if (mStock.getCodeInfo() != null
                        && Tools.isThreeBoad(mStock.getCodeInfo()
                        .getCodeType())) {//三板的价格输入两位
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    mPriceET.setText(df.format(d));
                }else {
                    mPriceET.setText(QuoteSimpleInitPacket.getDecimalFormat(
                            mStock.getCodeInfo()).format(d));
                }
            }

        }

    };

    /**
     * Each constructor inflates the layout and binds every child view before returning, so fields
     * are ready right after construction.
     */
    public HsNewTradeNormalEntrustView(Context context) {
        super(context);
        inflate(context);
    }

    public HsNewTradeNormalEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public HsNewTradeNormalEntrustView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    @Override
    public void setStatusChangedListener(HsTradeNormalEntrustView.IStatusChanged listener) {
        mStatusChangedListener = listener;
    }

    /**
     * Overridable hook: it inflates the layout into this view and then binds children through
     * loadViews.
     */
    protected void inflate(Context context) {
        inflate(context, R.layout.hs_new_trade_normal_entrust_view, this);
        loadViews();
    }

    /**
     * Finds child views, wires their listeners and starts loading stock accounts. The order
     * matters because later steps use views found earlier.
     */
    protected void loadViews() {
        mAccountSP = (Spinner) findViewById(R.id.account_sp);
        mAccountSP
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        if (mStatusChangedListener != null) {
                            mStatusChangedListener.OnStockAccountChanged("");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        mPriceRow = findViewById(R.id.priceRow);

        // Must run before initAmountLayout, which attaches a watcher to priceProtect, a field that
        // initPriceLayout looks up.
        initPriceLayout();
        initAmountLayout();

        mCodeLabel = (TextView) findViewById(R.id.code_label);
        mNameLabel = (TextView) findViewById(R.id.name_label);
        mEnableAmountLabel = (TextView) findViewById(R.id.enable_tv);
        mEnableAmountTvLabel = (TextView)findViewById(R.id.enable_tv_label);
        mPriceUpLabel = (TextView) findViewById(R.id.price_up_label);
        mPriceUp = (TextView) findViewById(R.id.price_up);
        mPriceUpLabel.setOnClickListener(viewClickListener);
        mPriceUp.setOnClickListener(viewClickListener);
        mPriceLowLabel = (TextView) findViewById(R.id.price_low_label);
        mPriceLow = (TextView) findViewById(R.id.price_low);
        mPriceLowLabel.setOnClickListener(viewClickListener);
        mPriceLow.setOnClickListener(viewClickListener);
        mClearCodeIv = (ImageView) findViewById(R.id.clear_code_iv);
        mClearCodeIv.setOnClickListener(viewClickListener);
        findViewById(R.id.entrustPropRow)
                .setOnClickListener(viewClickListener);
        // The four shortcut buttons are registered with divisors 4, 3, 2 and 1. They take the
        // available amount shown in mEnableAmountLabel and write into mAmountET.
        mTradeAmountUtils = new TradeAmountUtils(
                TradeAmountUtils.scaleAnimationType);
        mTradeAmountUtils.addButton(this, R.id.trade_one_four_btn, 4);
        mTradeAmountUtils.addButton(this, R.id.trade_one_third_btn, 3);
        mTradeAmountUtils.addButton(this, R.id.trade_half_btn, 2);
        mTradeAmountUtils.addButton(this, R.id.trade_all_btn, 1);
        mTradeAmountUtils.setSourceTextView(mEnableAmountLabel);
        mTradeAmountUtils.setTargetEditText(mAmountET);
        // Starts at 1; setDividedMod replaces it together with the buy/sell side and the stock.
        mTradeAmountUtils.setDividedMod(1);
        submitBtn = (Button) findViewById(R.id.trade_ok_btn);
        mNewPriceTv = (TextView) findViewById(R.id.newprice_tv);
        mMarketNormalExchageTv = (TextView) findViewById(R.id.exchage_tv);
        mMarketNormalExchageTv.setOnClickListener(viewClickListener);
        findViewById(R.id.code_name_layout).setOnClickListener(viewClickListener);
        mNameTv = (TextView) findViewById(R.id.entrust_name_tv);
        mCodeEt = (EditText) findViewById(R.id.entrust_code_et);
        // The clear-code icon is shown only while the code field has focus and a stock is loaded.
        mCodeEt.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mStock != null) {
                        mClearCodeIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mClearCodeIv.setVisibility(View.GONE);
                }
            }
        });
        TradeTextViewWatcher tradeTextViewWatcher = new TradeTextViewWatcher(3);
        tradeTextViewWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence currentSize) {
                // Emptying the code field after a stock was loaded fully resets the form. Any
                // other edit clears the price field whenever getPrice is non-null, which in market
                // mode is always.
                if (TextUtils.isEmpty(currentSize) ) {
                    if(mStock!=null) {
                        // 清空
                        doClearData(true);
                    }
                }else {
                    if (getPrice() != null)
                        clearText(mPriceET);
                }

            }
        });
        mCodeEt.addTextChangedListener(tradeTextViewWatcher);
        mRealUsedDayLL = (LinearLayout) findViewById(R.id.real_used_day_ll);
        mRealUsedDayTV = (TextView) findViewById(R.id.real_used_day_tv);
        initMarkView();
        setPriceListener();

        // Runs last, once mAccountSP exists; it may fall back to an async load.
        loadStockAccount();
    }

    protected void initPriceLayout() {
        priceProtectRow = (LinearLayout) findViewById(R.id.price_protect_row);
        priceProtect = (EditText) findViewById(R.id.price_protect);
        mPriceET = (EditText) findViewById(R.id.price_et);
        mPriceAddTv = (TextView) findViewById(R.id.price_add);
        mPriceSubTv = (TextView) findViewById(R.id.price_sub);
        setPriceListener();
    }

    /**
     * Shows the protect-price row only for a Tools.isKcb stock in market mode. With no stock
     * loaded it does nothing and leaves the row's visibility as it was.
     */
    public void kcbPriceProtect() {
        if (mStock != null) {
            if (isKcbMarketEntruest()
                    && Tools.isKcb(mStock.getCodeInfo())) {
                //科创板市价委托，需显示保护限价
                priceProtectRow.setVisibility(View.VISIBLE);
                if (enableAmountLabelStr.contains("买")) {
                    priceProtect.setHint("请输入最高买入价");
                } else {
                    priceProtect.setHint("请输入最低卖出价");
                }
                // Focus goes to the protect field while it is empty, otherwise straight to the
                // amount field.
                if(Tools.isEmpty(priceProtect.getText().toString())) {
                    priceProtect.requestFocus();
                }else {
                    mAmountET.requestFocus();
                }
            } else {
                priceProtectRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires a non-null mStock; both callers check this first.
     */
    public boolean isKcbMarketEntruest() {
     return    Tools.isKcb(mStock.getCodeInfo()) && isMarketType();
    }

    protected void initAmountLayout() {
        mAmountET = (EditText) findViewById(R.id.amount_et);
        // Tags the amount field for the soft keyboard under keyboard_last_focus_view.
        mAmountET.setTag(R.id.keyboard_last_focus_view, true);
        // Each amount edit refreshes the submit enabled state and, in limit mode, the balance
        // caption.
        TextViewWatcher textViewWatcher = new TextViewWatcher(1, 20);
        textViewWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence currentSize) {
                setSubmitBtnState();
            }
        });
        mAmountET.addTextChangedListener(textViewWatcher);
        priceProtect.addTextChangedListener(protectPriceWathcer);
        findViewById(R.id.amount_layout).setOnClickListener(viewClickListener);

    }

    /**
     * Before any stock is known, the prop list is built for exchange type "1" with a null
     * stockType.
     */
    private void initMarkView() {
        mEntrustPropSP = (Spinner) findViewById(R.id.entrustPropSpinner);
        setEntrustPropAdapter("1");
        mEntrustPropSP
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Turns the selected item's text into a prop value through
                        // TradeTools.getEntrustProp before notifying the listener.
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (mStatusChangedListener != null) {
                                mStatusChangedListener
                                        .OnEntrustPropChanged(TradeTools
                                                .getEntrustProp(textView
                                                        .getText()));
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        setEntrustPropAdapter("1");
    }

    @Override
    public boolean isPriceEditorShown() {
        // isShown is false if this field or any ancestor is hidden, so it is also false in market
        // mode.
        return mPriceET.isShown();
    }

    @Override
    public boolean getPriceEditorEnabled() {
        return mPriceET.isEnabled();
    }

    @Override
    public String getStockAccount() {
        // The selected item text is returned minus everything up to the first "-", e.g. "x-123"
        // gives "123". A dash at index 0 or as the last character leaves the text whole. With no
        // selection it returns null.
        String account = null;
        if (mAccountSP.getSelectedItem() != null) {
            account = mAccountSP.getSelectedItem().toString();
            if (account.indexOf("-") > 0
                    && account.length() > account.indexOf("-") + 1) {
                account = account.substring(account.indexOf("-") + 1);
            }
        }
        return account;
    }

    @Override
    public String getCode() {
        return String.valueOf(mCodeEt.getText());
    }

    @Override
    public String getStockName() {
        return String.valueOf(mNameTv.getText());
    }

    @Override
    public boolean validate() {
        // Checks run in order and stop at the first failure, so at most one toast is shown.
        return checkAccount() && checkCode() && checkPrice() && checkAmount();
    }

    @Override
    public boolean isWarningFundClassification() {
        // Warns only for a fund whose displayed name contains "*".
        return mStock != null && Tools.isFund(mStock.getCodeInfo())
                && getStockName().contains("*");
    }

    private boolean checkAccount() {
        boolean result = true;
        // getStockAccount is null only when the spinner has no selection, for example while
        // accounts are still loading.
        if (getStockAccount() == null) {
            String message = "股东帐号不允许为空！";
            showToast(message);
            result = false;
        }
        return result;
    }

    private boolean checkCode() {
        boolean result = true;
        if (TextUtils.isEmpty(getCode())) {
            showToast(R.string.codeisnull);
            result = false;
        }
        return result;
    }

    private boolean checkPrice() {
        // In market mode the price field is hidden and not validated.
        if (!mPriceET.isShown()) {
            return true;
        }
        // TradeValidator returns a message resource id, and 0 means valid.
        int errorResId = TradeValidator.validatePrice(mPriceET.getText()
                .toString());
        if (errorResId != 0) {
            showToast(errorResId);
            return false;
        }
        return true;
    }

    private boolean checkAmount() {
        int errorResId = TradeValidator.validateAmount(mAmountET.getText()
                .toString());
        if (errorResId != 0) {
            showToast(errorResId);
            return false;
        }
        return true;
    }

    /**
     * Uses the cached account adapter when available. If it is null, it starts an async load and
     * disables the spinner, and the completion callback calls this method again.
     */
    private void loadStockAccount() {
        ArrayAdapter<CharSequence> adapter = TradeAccountUtils
                .getNewStockAccountAdapter(getContext());
        if (adapter == null) {
            TradeAccountUtils
                    .loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {

                        @Override
                        public void onCompleted() {
                            // Only the first completion triggers the reload, even if this method
                            // starts several loads.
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
        // In the loading case this sets a null adapter, leaving the spinner empty until the retry.
        mAccountSP.setAdapter(adapter);
    }

    private void requestCode(CharSequence code) {
        // Nothing changes right away; the reply comes back through mHandler and doHandle.
        TradeRequestAPI.requestJyCodeQuery(mHandler, 4, code.toString());
    }

    /**
     * Installs the tick buttons and the price and protect-price watchers. It is safe to call again
     * for mPriceET because the watchers are removed before they are added.
     */
    protected void setPriceListener() {
        findViewById(R.id.price_add).setOnClickListener(priceClickListener);
        findViewById(R.id.price_sub).setOnClickListener(priceClickListener);

        mPriceET.removeTextChangedListener(watcher);
        mPriceET.removeTextChangedListener(charWatcher);
        watcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence currentSize) {
                // In Tools.isKcb market mode the price field is ignored, because the protect price
                // drives the form instead.
                if (mStock != null && !(Tools.isKcb(mStock.getCodeInfo()) && isMarketType())) {
                    // Fires only when the text really differs from the last handled value.
                    if (currentPirce != null && !currentPirce.equals(currentSize)) {
                        currentPirce = currentSize.toString();
                        priceChange(currentSize);
                    }
                }
            }
        });
        protectPriceWathcer.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence currentSize) {
                // Same de-duplication for the protect price, and it applies in every mode.
                if (protectPrice != null && !protectPrice.equals(currentSize)) {
                    protectPrice = currentSize.toString();
                    priceChange(currentSize);
                }
            }
        });
        priceProtect.addTextChangedListener(protectPriceWathcer);
        mPriceET.addTextChangedListener(watcher);
    }

    /**
     * Skipped while isReset is set or no stock is loaded. Otherwise it updates the submit and
     * tick-button state and then notifies the listener with the new text.
     */
    private void priceChange(CharSequence currentSize) {
        if (!isReset) {
            if (mStock != null) {
                isReset = true;
                setSubmitBtnState();
                setPriceAddSubEnabled();
                if (mStatusChangedListener != null) {
                    mStatusChangedListener.OnPriceChanged(String.valueOf(currentSize));
                }
                isReset = false;
            }
        }
    }

    @Override
    public void setKeyBoard(MySoftKeyBoard keyBoard) {
        // Registers all four input fields with the soft keyboard.
        keyBoard.addEditViewListener(mPriceET);
        keyBoard.addEditViewListener(mAmountET);
        keyBoard.addEditViewListener(mCodeEt);
        keyBoard.addEditViewListener(priceProtect);
    }

    @Override
    public void doClearData(boolean needClearCode) {
        mTradeAmountUtils.clearDate();
        // Set first so the watcher callbacks fired by the clears below do not reach priceChange.
        isReset = true;
        mStock = null;
        if (needClearCode) {
            mExchangeType = null;
            mCodeType = null;
            clearText(mCodeEt);
            mCodeEt.setHint("股票名称/代码");
        }
        // In market mode the prop selection returns to the first item, if there is one.
        if(isMarketType() && mEntrustPropSP != null && mEntrustPropSP.getCount() >0) {
            mEntrustPropSP.setSelection(0);
        }
        // Cleared so the next price entry counts as a change even if it equals the old one.
        currentPirce = "";
        clearText(mPriceET);
        clearText(mAmountET);
        clearText(mNewPriceTv, "--");
        clearText(priceProtect);
        clearText(mRealUsedDayTV);

        setRealUsedDayLLVisiable(View.GONE);

        setPriceAddSubEnabled();
        mNameTv.setText("");
        if (mEnableAmountLabel != null) {
            mEnableAmountLabel.setText("--");
        }
        // Reloads the account list without an exchange-type filter.
        loadStockAccount();
        // Dropped so the next prop adapter is not built from the previous stock's type.
        stockType = null;
        setPriceUpLow(null, null);
        isReset = false;
    }

    /**
     * Sets the text only when it is not already empty, which avoids an extra text-change event. It
     * always hides the clear-code icon as well.
     */
    private void clearText(TextView textView) {
        if (!TextUtils.isEmpty(textView.getText())) {
            textView.setText("");
        }
        mClearCodeIv.setVisibility(View.GONE);
    }

    /**
     * Replaces the text only if the view shows something; an empty view stays empty rather than
     * getting the placeholder.
     */
    private void clearText(TextView textView, String text) {
        if (!TextUtils.isEmpty(textView.getText())) {
            textView.setText(text);
        }
    }

    @Override
    public String getExchangeType() {
        return mExchangeType;
    }

    @Override
    public void setDividedMod(int dividedMod, String exchageType) {
        mTradeAmountUtils.setDividedMod(dividedMod);
        mTradeAmountUtils.setBuyOrSell(exchageType);
        mTradeAmountUtils.setStock(mStock);
    }

    public void setCodeLabel(String codeLabel) {
        mCodeLabel.setText(codeLabel);
    }

    @Override
    public void setCode(String code) {
        // Starts a lookup only; the form fills in when the reply arrives.
        requestCode(code);
    }

    private String passStockAccount;

    @Override
    public void setPassStockAccount(String code) {
        this.passStockAccount = code;
    }

    public void setNameLabel(String nameLabel) {
        mNameLabel.setText(nameLabel);
    }

    @Override
    public void setPrice(final String price) {
        String price_result = price;
        if(mStock != null && mStock.getCodeInfo() != null) {
            try {
                if (Tools.isThreeBoad(mStock.getCodeInfo()
                        .getCodeType())) {//三板的价格输入两位
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    double temp = Double.parseDouble(price);
                    price_result = df.format(temp);
                }else{
                    price_result = TradeTools.formatPrice(mStock.getCodeInfo(),Double.parseDouble(price));
                }
            }catch (Exception e){
                // Text that does not parse leaves the price field unchanged.
                return;
            }
        }
        final String text = price_result;
        // The text is set on a later message-loop pass through post.
        post(new Runnable() {

            @Override
            public void run() {
                mPriceET.setText(text);
            }
        });
    }

    @Override
    public void setPriceAndFocusAmount(final String price) {
        // setPrice posts once more, so the amount field takes focus before the price text lands.
        post(new Runnable() {

            @Override
            public void run() {
                setPrice(price);
                mAmountET.requestFocus();
            }
        });
    }

    @Override
    public String getPrice() {
        String price = "";

        if (mStock != null && Tools.isKcb(mStock.getCodeInfo()) && isMarketType()) {
            price = priceProtect.getText().toString();
            return price;
        }
        if (isMarketType()) {
            price = "1";
        } else {
            if (Tools.isTrimEmpty(mPriceET.getText())) {
                return null;
            }
            price = mPriceET.getText().toString();
        }

        return price;
    }

    @Override
    public void setEnableAmountLabel(String enableAmountLabel) {
        enableAmountLabelStr = enableAmountLabel;
        if (mEnableAmountTvLabel != null){
            mEnableAmountTvLabel.setText(enableAmountLabel);
        }
        mTradeAmountUtils.setSourceTextView(mEnableAmountLabel);
    }

    @Override
    public void setEnableAmount(String enableAmount) {
        String amountStr = "";
        if (!Tools.isTrimEmpty(enableAmount) && Tools.isFloat(enableAmount)) {
            long amount = StringUtils.toLong(enableAmount, 0l);
            if ("可买".equals(enableAmountLabelStr)) {
                int defaultHand = 100;
                if (mStock != null && mStock.getCodeInfo() != null) {
                    defaultHand = QuoteTool.getDefaultHand(mStock.getCodeInfo());
                }
                if (mStock != null && Tools.isKcb(mStock.getCodeInfo())) {
                    // For a Tools.isKcb stock, any amount below 200 counts as zero, and larger
                    // amounts are kept as they are.
                    if (amount < 200) {
                        amount = 0;
                    }
                } else {
                    // Other codes round down to a whole lot, e.g. 1234 with a lot of 100 gives
                    // 1200. The lot is 100 unless the stock's CodeInfo is known.
                    amount = amount / (long) defaultHand * (long) defaultHand;
                }
                // Only in buy mode is the entered amount checked against the new maximum.
                correctAmount(amount);
            }
            amountStr = String.valueOf(amount);
            mEnableAmountLabel.setText(amountStr);
        } else {
            mEnableAmountLabel.setText("0");
        }
    }

    /**
     * Clears the entered amount when it is larger than the new maximum and then recomputes the
     * submit state. Text that does not parse counts as 0 and is kept.
     */
    private void correctAmount(long amount) {
        if (!TextUtils.isEmpty(mAmountET.getText())) {
            try {
                long amountEdit = StringUtils.toLong(mAmountET.getText()
                        .toString(), 0);
                if (amount < amountEdit) {
                    clearText(mAmountET);
                    setSubmitBtnEnabled();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getEnableAmount() {
        return mEnableAmountLabel.getText().toString();
    }

    public void setAmount(String amount) {
        mAmountET.setText(amount);
    }

    @Override
    public String getAmount() {
        String amount = String.valueOf(mAmountET.getText());
        return amount;
    }

    /**
     * Replaces the account list with one filtered by exchange type. It selects the account passed
     * in by the host if there is one, and that pass-through is consumed; otherwise it selects the
     * first account.
     */
    protected void selectStockAccountByType(String exchangeType) {
        ArrayList<String> accounts = TradeAccountUtils
                .getStockAccountByExchangeType(exchangeType);
        ArrayAdapter<CharSequence> adapter = TradeAccountUtils
                .getNewStockAccountAdapter(getContext(), exchangeType);
        mAccountSP.setAdapter(adapter);
        if (accounts.size() > 0) {
            if (!TextUtils.isEmpty(passStockAccount)) {
                selectStockAccount(passStockAccount);
                passStockAccount = null;
            } else {
                selectStockAccount(accounts.get(0));
            }
        }
    }

    /**
     * Returns one price tick: 0.01 for Tools.isThreeBoad codes, otherwise 0.1 raised to the
     * quote's decimal count.
     */
    private double getSpread() {
        double spread = 0;
        CodeInfo codeInfo = mStock.getCodeInfo();
        if (codeInfo != null
                && Tools.isThreeBoad(codeInfo.getCodeType())) {//三板只有两位小数
            spread = 0.01;
        }else
        {
            // For example, a decimal size of 3 gives 0.1^3 = 0.001.
            spread = Math
                    .pow(0.1, QuoteSimpleInitPacket.getDecimalPointSize(mStock
                            .getCodeInfo()));
        }
        return spread;
    }

    private void showAccountSelectDialog(ArrayList<String> accounts) {
        int count = accounts.size();
        mAccountArray = new String[count];
        for (int i = 0; i < count; i++) {
            mAccountArray[i] = accounts.get(i);
        }
        mAccountAlertDialog = new AlertDialog.Builder(getContext()).setTitle(
                "请选择股东账号").setSingleChoiceItems(mAccountArray, 0,
                mOnClickListener).show();
    }

    private DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mAccountAlertDialog != null) {
                selectStockAccount(mAccountArray[which]);
                mAccountAlertDialog.dismiss();
                mAccountAlertDialog = null;
            }
        }
    };

    /**
     * Selects the first adapter item whose text contains the account. If none matches, the
     * selection is unchanged.
     */
    private void selectStockAccount(String account) {
        SpinnerAdapter adapter = mAccountSP.getAdapter();
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            if (String.valueOf(adapter.getItem(i)).contains(account)) {
                mAccountSP.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * Market mode with an empty prop list is never submittable. A Tools.isKcb market order needs
     * non-zero amount and protect price. Every other case, including non-Kcb market mode, needs
     * non-zero price and amount text and a loaded stock. Text that does not parse falls back to 0.
     */
    private boolean checkSubmitBtnEnabled() {
        if (isMarketType() && mEntrustPropSP.getCount() <=0){//市价但没有委托类型不能提交委托
            return false;
        } else if (mStock != null && Tools.isKcb(mStock.getCodeInfo()) && isMarketType() ) {
            if (!TextUtils.isEmpty(mAmountET.getText())
                    && StringUtils.toFloat(mAmountET.getText().toString(),
                    0.0f) != 0f
                    && !TextUtils.isEmpty(priceProtect.getText())
                    && StringUtils.toFloat(priceProtect.getText().toString(),
                    0.0f) != 0f) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(mPriceET.getText())
                    && StringUtils.toFloat(mPriceET.getText().toString(),
                    0.0f) != 0f
                    && !TextUtils.isEmpty(mAmountET.getText())
                    && StringUtils.toFloat(mAmountET.getText().toString(),
                    0.0f) != 0f && mStock != null) {
                return true;
            }
        }
        return false;
    }

    private boolean checkPriceEnabled() {
        // The tick buttons are usable only while a stock is loaded.
        return mStock != null;
    }

    protected void setSubmitBtnEnabled() {
        if (checkSubmitBtnEnabled()) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    protected void setPriceAddSubEnabled() {
        if (checkPriceEnabled()) {
            mPriceAddTv.setEnabled(true);
            mPriceSubTv.setEnabled(true);
        } else {
            mPriceAddTv.setEnabled(false);
            mPriceSubTv.setEnabled(false);
        }
    }

    /**
     * Runs after a lookup resolves: it refreshes button states, then the accounts and the prop
     * list for the new exchange type, then the tick captions, and finally notifies the listener.
     */
    protected void onCodeInfoLoaded() {
        setSubmitBtnEnabled();
        setPriceAddSubEnabled();

        selectStockAccountByType(getExchangeType());
        // This prop list is built before the stock-type reply, so delStockType rebuilds it once
        // that reply arrives.
        setEntrustPropAdapter(getExchangeType());

        setPirceSpreadTv();

        if (mStatusChangedListener != null) {
            mStatusChangedListener.OnCodeInfoLoaded(mStock);
        }
    }

    /**
     * Shows one tick on the +/- buttons, e.g. 0.01 as "0.01".
     */
    private void setPirceSpreadTv() {
        float s = (float) getSpread();

        String sReValue = String.valueOf(s);
        mPriceSubTv.setText(sReValue);
        mPriceAddTv.setText(sReValue);
    }

    /**
     * Walks the rows by index and builds the list shown in the search layout; this leaves the
     * query cursor on the last row.
     */
    private List<Simple217Stock> create217PacketStockList(
            MacsStockExQuery aMacsStockExQuery) {
        int rowCount = aMacsStockExQuery.getRowCount();
        List<Simple217Stock> stocks = new ArrayList<Simple217Stock>();
        for (int i = 0; i < rowCount; i++) {
            aMacsStockExQuery.setIndex(i);
            Simple217Stock aSimple217Stock = new Simple217Stock(new CodeInfo(
                    aMacsStockExQuery.getStockCode(),
                    (int) aMacsStockExQuery.getStockType()),
                    aMacsStockExQuery.getStockName(),
                    aMacsStockExQuery.getExchangeType());
            stocks.add(aSimple217Stock);
        }
        return stocks;
    }

    /**
     * Reports the search layout's visibility and needs setSearchLayout to have been called.
     */
    private boolean isKeyBoardShow() {
        return mSearchLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Builds the stock from whatever row the query cursor is on, so callers must position it
     * first.
     */
    private void handleStockComplete(final MacsStockExQuery aMacsStockExQuery) {
        handleStockComplete(new Simple217Stock(new CodeInfo(
                aMacsStockExQuery.getStockCode(),
                (int) aMacsStockExQuery.getStockType()),
                aMacsStockExQuery.getStockName(), aMacsStockExQuery
                .getExchangeType()));
    }

    /**
     * Builds a fresh Stock from the chosen row and shows its code and name.
     */
    private void handleStockComplete(final Simple217Stock stock) {

        mStock = new Stock();
        mStock.setCodeInfo(stock.getCodeInfo());
        mStock.setStockName(stock.getStockName());

        mExchangeType = stock.getExchangeType();
        mCodeEt.setText(stock.getCode());
        mCodeEt.setHint("");
        if (TextUtils.isEmpty(stock.getStockName())) {
            // A blank name is shown as a single space instead of empty text.
            mNameTv.setText(" ");
        } else {
            mNameTv.setText(stock.getStockName());
        }

        // A blank name or blank exchange type counts as an unknown code and shows a dialog.
        // Otherwise loading continues and the stock type is requested.
        if (TextUtils.isEmpty(stock.getStockName().trim())
                || TextUtils.isEmpty(mExchangeType.trim())) {
            // 代码不存在
            showNoCodeToast((short) stock.getCodeInfo().getCodeType());
        } else {
            onCodeInfoLoaded();
            // Cleared before the request so the prop list does not mix the old type with the new
            // code.
            stockType = null;
            requestStockType();
            kcbPriceProtect();
        }
    }

    /**
     * Parses a function-id 217 reply and chooses what to do with the rows. A stock is loaded only
     * in the single-row, code-type or exchange-type branches.
     */
    private void processMacsStockExQuery217(INetworkEvent event) {
        aMacsStockExQuery = new MacsStockExQuery(event.getMessageBody());
        doFilterQuery217(aMacsStockExQuery);

        if (aMacsStockExQuery == null
                || aMacsStockExQuery.getAnsDataObj() == null) {
            return;
        }
        int rowCount = aMacsStockExQuery.getRowCount();
        // The branches are checked in order: no rows shows a toast, a visible search layout gets
        // the whole list, and a single row is used directly.
        if (rowCount <= 0) {
            showToast("输入的代码不存在！");
        } else if (isKeyBoardShow() == true) {
            mSearchLayout.setData(create217PacketStockList(aMacsStockExQuery));
        } else if (rowCount == 1) {
            // 精确查询时，只返回结果中的第一个记录就好了
            aMacsStockExQuery.setIndex(0);
            handleStockComplete(aMacsStockExQuery);
        } else if (mCodeType != null) {
            // 根据股票的type来设置显示的结果
            long temp_type = 0;
            boolean found = false;
            aMacsStockExQuery.beforeFirst();

            while (aMacsStockExQuery.nextRow()) {
                try {
                    // If reading the type throws, temp_type keeps the previous row's value.
                    temp_type = aMacsStockExQuery.getStockType();
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                }
                if (!String.valueOf(temp_type).equals(mCodeType)) {
                    continue;
                }
                found = true;
                break;
            }
            if (!found) {
                aMacsStockExQuery.setIndex(0);
            }
            handleStockComplete(aMacsStockExQuery);
        } else if (!TextUtils.isEmpty(mExchangeType)) {
            // 如果返回的不是一条数 并且有市场代码，按市场代码筛选显示数据
            int index = 0;
            for (; index < aMacsStockExQuery.getRowCount(); index++) {
                aMacsStockExQuery.setIndex(index);
                if ("1".equals(mExchangeType)
                        && Tools.isSHStock((int) aMacsStockExQuery
                        .getStockType())) {
                    break;
                } else if ("2".equals(mExchangeType)
                        && Tools.isSZStock((int) aMacsStockExQuery
                        .getStockType())) {
                    break;
                }
            }
            // The loop ends with index equal to the row count when nothing matched.
            if (index >= aMacsStockExQuery.getRowCount()) {
                index = 0;
            }
            aMacsStockExQuery.setIndex(index);
            handleStockComplete(aMacsStockExQuery);
        }
    }

        /**
         * 过滤查找到的217的股票
         * @param aMacsStockExQuery
         */
    private void doFilterQuery217(MacsStockExQuery aMacsStockExQuery) {

    }

    private void processOtherData(INetworkEvent event) {

    }

    /**
     * Routes replies by function id: 217 to the code lookup and 105 to the stock-type parser.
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
     * Stores the parsed stock type and rebuilds the prop list for the current exchange type so the
     * list reflects it.
     */
    public void delStockType(QueryStockTypePacket packet) {
        stockType = new StockType();
        stockType.setSubStockType(packet.getSubStockType());
        stockType.setStockType(packet.getStockType());
        setEntrustPropAdapter(getExchangeType());
    }

    private void showToast(int messageResId) {
        String message = getResources().getString(messageResId);
        showToast(message);
    }

    private void showToast(String message) {
        Tools.showToast(message);
    }

    @Override
    public ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
        ArrayList<MiddleListMenuItem> messageList = new ArrayList<MiddleListMenuItem>();

        if (HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession() != null) {
            messageList.add(new MiddleListMenuItem("股东代码", getStockAccount()));
        }

        if (!Tools.isTrimEmpty(getStockName())) {
            messageList.add(new MiddleListMenuItem("证券名称", getStockName()));
        }

        messageList.add(new MiddleListMenuItem("证券代码", getCode()));
        if (isMarketType()) {
            messageList.add(new MiddleListMenuItem("委托方式",
                    getEntrustPropName()));
            // Reads mStock directly, so a stock must be loaded before this is called in market
            // mode.
            if (Tools.isKcb(mStock.getCodeInfo())) {
                messageList.add(new MiddleListMenuItem("保护限价",priceProtect.getText().toString()));
            }
        } else {
            messageList.add(new MiddleListMenuItem("委托价格",
                    getPrice()));
        }
        messageList.add(new MiddleListMenuItem("委托数量", getAmount()));
        return messageList;
    }

    @Override
    public void setMarketNormalExchageTv(boolean isVisible) {
        if (mMarketNormalExchageTv != null) {
            if (isVisible) {
                mMarketNormalExchageTv.setVisibility(VISIBLE);
            } else {
                mMarketNormalExchageTv.setVisibility(GONE);
            }
        }
    }

    @Override
    public String getSubmitConfirmMessage() {
        StringBuilder messageBuilder = new StringBuilder();

        if (HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession() != null) {
            messageBuilder
                    .append("股东代码：")
                    .append(getStockAccount());
        }

        messageBuilder.append("\n证券名称：");
        if (!Tools.isTrimEmpty(getStockName())) {
            messageBuilder.append(getStockName());
        }

        messageBuilder.append("\n证券代码：")
                .append(getCode());
        if (isMarketType()) {
            messageBuilder
                    .append("\n委托方式：")
                    .append(getEntrustPropName());
        } else {
            messageBuilder
                    .append("\n委托价格：")
                    .append(getPrice());
        }

        messageBuilder.append("\n委托数量：")
                .append(getAmount());

        return messageBuilder.toString();
    }

    @Override
    public String getEntrustProp() {
        String propValue = "";
        if (!isMarketType()) {
            if (Tools.isTreasuryBonds(mStock)
                    && HsConfiguration.getInstance().getTradeConfig()
                    .getCurrentSession().getTradeType().getTypeValue() == 1) {
                propValue = Keys.PROP_VALUE_4.toString();
            } else {
                propValue = Keys.PROP_VALUE_0.toString();
            }
        } else {
            if (mEntrustPropSP != null
                    && mEntrustPropSP.getSelectedItem() != null) {
                propValue = TradeTools.getEntrustProp(mEntrustPropSP
                        .getSelectedItem().toString());
            } else {
                propValue = null;
            }
        }
        return propValue;
    }

    @Override
    public String getEntrustPropName() {
        return isMarketType() == true ? (mEntrustPropSP != null && mEntrustPropSP
                .getSelectedItem() != null ) ? mEntrustPropSP
                .getSelectedItem().toString() : null : Keys.PROP_0.toString();
    }

    @Override
    public void hideAccountRow() {
        findViewById(R.id.accountRow).setVisibility(View.GONE);
    }

    @Override
    public void setCodeType(String code_type_value) {
        mCodeType = code_type_value;
    }

    /**
     * Despite the name, this shows a dialog. The message is chosen by checking
     * TradeTools.isStockNotIndex first, then Tools.isCAE, then falling back to a generic message.
     */
    private void showNoCodeToast(int codeType) {
        String message = "";
        if (TradeTools.isStockNotIndex(codeType)) {
            message = "无此证券代码";
        } else if (Tools.isCAE(codeType)) {
            message = "无此商品代码";
        } else {
            message = "无此代码，或该账号不支持此类股票交易";
        }

        TradeDialogUtils.showCommonSelectDialog(getContext(), message);
    }

    /**
     * The balance caption is computed only in limit mode, because market mode has no usable price.
     */
    protected void setSubmitBtnState() {
        setSubmitBtnEnabled();
        if (!isMarketType()) {
            setSubmitBanlace();
        }
    }
    /**
     * 提交按钮是否显示委托价格
     */
    protected void setSubmitBanlace() {
        // Needed in case this runs before any mode toggle has captured the caption.
        if(TextUtils.isEmpty(submitTag)){
            submitTag = submitBtn.getText().toString();
        }
        if (isShowSubmitBanlace()) {
            try {
                String amountStr = mAmountET.getText().toString();
                String priceStr = mPriceET.getText().toString();
                if(TradeValidator.validateAmount(amountStr) == 0 && TradeValidator.validatePrice(priceStr) == 0) {
                    long amount = Long.valueOf(amountStr) ;
                    double price = Double.valueOf(priceStr);
                    // The caption shows amount × price, e.g. 200 × 10.5 = 2100.0, formatted after
                    // "￥".
                    double balance = amount * price;
                    if (balance != 0) {
                        String submitBtnText = submitTag
                                + "￥"
                                + FormatUtils.formatTradeSubmitBalance(balance);
                        submitBtn.setText(submitBtnText);
                        // Returning here keeps the balance caption; every other path, including
                        // parse errors and a zero balance, falls back to the plain caption.
                        return;
                    }
                }
            }catch (Exception e){

            }
        }
        submitBtn.setText(submitTag);
    }

    @Override
    public void setPriceUpLow(final String upPrice, final String lowPrice) {
        if (mPriceUp != null && mPriceLow != null) {
            post(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(upPrice) || upPrice.equals("0.00")) {
                        mPriceUp.setText("--");
                    } else {
                        mPriceUp.setText(upPrice);
                    }
                    mPriceUp.setTextColor(getResources().getColor(
                            R.color._f24957));

                    if (TextUtils.isEmpty(lowPrice)
                            || lowPrice.equals("0.00")) {
                        mPriceLow.setText("--");
                    } else {
                        mPriceLow.setText(lowPrice);
                    }
                    mPriceLow.setTextColor(getResources().getColor(
                            R.color._07a75a));
                }
            });

        }
    }

    /**
     * 设置可用天数文本
     *
     * @param canUsedDay
     */
    @Override
    public void setRealUsedDayTv(String canUsedDay) {
        if (mRealUsedDayTV != null) {
            mRealUsedDayTV.setText(canUsedDay);
        }
    }

    /**
     * 设置显示可以天数的UI
     *
     * @param visibility
     */
    @Override
    public void setRealUsedDayLLVisiable(int visibility) {
        if (mRealUsedDayLL != null) {
            mRealUsedDayLL.setVisibility(visibility);
        }

    }

    /**
     * Filled by delStockType from the stock-type reply and reset to null on every new stock or
     * clear.
     */
    private StockType stockType;


    /**
     * Builds the prop list from the current stock type and exchange type, and warns before
     * installing it if market mode would be left with no props.
     */
    protected void setEntrustPropAdapter(String exchangeType) {
        ArrayAdapter<CharSequence> adapter = TradeTools
                .getEntrustPropAdapter(stockType, exchangeType, getContext(), false);
        checkPropAdapter(adapter);
        mEntrustPropSP.setAdapter(adapter);
    }

    protected void checkPropAdapter(Adapter adapter) {
        // Warns only when in market mode, with a stock loaded, and an adapter that exists but is
        // empty.
        if (isMarketType() && mStock != null && adapter!=null && adapter.getCount() <=0) {
            Tools.showToast("该证券无法进行市价委托！");
        }
    }

    /**
     * The single source of truth for the mode: market whenever the price row is not visible.
     */
    public boolean isMarketType() {
        return mPriceRow.getVisibility() != View.VISIBLE;
    }

    @Override
    public StockType getStockType() {
        return stockType;
    }

    @Override
    public void setTag(JSONObject data) {
        if(data ==null || !data.has("type") || mStock == null) {
            return;
        }
        try {
            String type = data.getString("type");
            // Updates the stock's prices and builds the "price   (change%)" label colored against
            // the previous close.
            if ("key_newprice_prevcloseprice".equals(type)) {
                double key_newprice = data.getDouble("key_newprice");
                float key_newprice_float = (float) key_newprice;
                mStock.setNewPrice(key_newprice_float);
                float prevClosePrice = (float) data
                        .getDouble("prevcloseprice");
                mStock.setPrevClosePrice(prevClosePrice);
                String anyPersent = mStock.getAnyPersent();
                String newPriceRateStr;
                try {
                    // A positive percentage gets a "+" sign, e.g. "1.23%" becomes "(+1.23%)". If
                    // the number does not parse, it is shown without a sign.
                    if (Float.valueOf(Tools.subBeforString(anyPersent, "%")) > 0) {
                        newPriceRateStr = "(+" + anyPersent + ")";
                    } else {
                        newPriceRateStr = "(" + anyPersent + ")";
                    }
                } catch (Exception e) {
                    newPriceRateStr = "(" + anyPersent + ")";
                }
                final String newPrice = mStock.getNewPriceStr() + "   "
                        + newPriceRateStr;
                final int color = ColorUtils.getColor(mStock.getNewPrice(),
                        mStock.getPrevClosePrice());
                // Posted through mHandler so the label update runs on that handler's message
                // queue.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mNewPriceTv.setText(newPrice);
                        mNewPriceTv.setTextColor(color);
                    }
                });
            } else if ("stock_exchange_type".equals(type)) {
                outerExchangeType = data
                        .getString("stock_exchange_type_value");
            }
        } catch (JSONException e1) {
        }
    }

    @Override
    public void setPassExchangeType(String exchangeType) {

    }

    @Override
    public void setBuyOrSell(String value) {

    }

    @Override
    public void setSearchLayout(HsTradeCodeSearchLayout searchLayout,
                                LinearLayout entrustView) {

        mSearchLayout = searchLayout;
        mEntrustView = entrustView;

        mSearchLayout
                .setCodeSearchLayoutListener(new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {

                    @Override
                    public void onCodeChanged(String keyword) {
                        // Only non-empty keywords trigger a lookup.
                        if (!TextUtils.isEmpty(keyword)) {
                            requestCode(keyword);
                        }
                    }

                    @Override
                    public void onCancel() {
                        mEntrustView.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onItemSelected(Simple217Stock simple217Stock) {
                        mEntrustView.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                        // The clear keeps the code text, then the chosen row is loaded straight
                        // away without another lookup.
                        doClearData(false);
                        handleStockComplete(simple217Stock);
                    }

                    @Override
                    public void onClear() {
                        mEntrustView.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                        doClearData(true);
                    }
                });
    }

    /**
     * The balance caption is shown only when the stock is not a treasury bond, Tools.isSXZQ is
     * false, and both amount and price hold text.
     */
    private boolean isShowSubmitBanlace() {
        boolean isGZ = Tools.isTreasuryBonds(mStock);
        boolean isSXZQ = Tools.isSXZQ();
        boolean isHaveAmount = !TextUtils.isEmpty(mAmountET.getText());
        boolean isHavePrice = !TextUtils.isEmpty(mPriceET.getText());
        return (!isGZ && !isSXZQ && isHaveAmount && isHavePrice);
    }

    /**
     * Sends the stock-type query for the current exchange type and code; the reply comes back
     * through mHandler to doHandle.
     */
    public void requestStockType() {
        QueryStockTypePacket packet;
        // Margin sessions use the margin packet type; both types share the same setters and the
        // same reply handling.
        if (HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().isMarginType()) {
            // 融资融券的采用新的接口
            packet = new MarginQueryStockTypePacket();
        } else {
            packet = new QueryStockTypePacket();
        }
        packet.setExchangeType(getExchangeType());
        packet.setStockCode(getCode());
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

}
