/*
 * A form view for entering a stock order, with a shareholder-account spinner, a code field with a
 * suggestion drop-down, a price field with step buttons and an amount field with quick-fill
 * buttons. Text typed into the code field goes through a watcher that asks StockCodePresenter to
 * query the code. Public methods such as doCodeAssociate and onCodeInfoLoaded(Stock) take the
 * query results, fill the drop-down, store the chosen Stock and pick an account for its exchange.
 * Price edits are passed to an IStatusChanged listener. The isReset flag keeps these callbacks
 * quiet while doClearData empties fields or a callback is already running.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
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
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.biz.newstock.presenter.StockCodePresenter;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;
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
 * Fields are wired to the inflated layout in loadViews. Methods that read mStock need a loaded
 * code first, because mStock is null until onCodeInfoLoaded(Stock) runs.
 */
public class TradeStockEntrustView extends FrameLayout implements HsEntrusViewAction {

    private Spinner mAccountSP;
    private TradeAutoCompleteTextView mCodeET;
    private TextView mCodeLabel;
    private EditText mAmountET;
    private EditText mPriceET;
    private TextView mEnableAmountLabel;
    private TextView mNameLabel;
    private LinearLayout mRealUsedDayLL;
    private TextView mRealUsedDayTV;
    protected RadioButton all;
    protected RadioButton half;
    protected RadioButton third;
    protected RadioButton fourth;
    private TextView mPriceUpLabel;
    private TextView mPriceUp;
    private TextView mPriceLowLabel;
    private TextView mPriceLow;
    // 回调接口
    private HsTradeNormalEntrustView.IStatusChanged mStatusChangedListener;
    /**
     * Set by onCodeInfoLoaded(Stock) and set back to null by doClearData. The price step buttons,
     * priceChange and the code watcher all check it.
     */
    private Stock mStock;
    /**
     * Emptied when a full-length code is typed. getExchangeType returns it, and that value drives
     * which accounts are offered after a code loads.
     */
    private String mExchangeType;
    private String mCodeType;
    /**
     * Watcher for the price field used by setPriceListener. setTypePriceListener swaps charWatcher
     * in its place.
     */
    private TextViewWatcher watcher = new TextViewWatcher(4, 100);
    private TextViewWatcher charWatcher = new TextViewWatcher(10, 100);
    private TradeAmountUtils mTradeAmountUtils;//数量、资金、比例控制类
    /**
     * Code length treated as complete. setStockCodeListener copies it from getCodeWatcherLength,
     * which returns 6.
     */
    private int mCodeWatcherLength = 6;
    private StockCodePresenter stockEntrustPresenter;
    /**
     * Lets the async account-load callback call loadStockAccount again only once. Without it, an
     * adapter that stays null would start a new load on every callback. The flag is never reset,
     * so later null adapters start a load but are not reloaded.
     */
    private boolean isLoadStockAccount = false;
    /**
     * Set to true when the code field reaches full length or matches the loaded stock. It can be
     * read and set from outside through isCodeClickcomplete and setCodeClickcomplete.
     */
    private boolean isCodeClickcomplete = false;
    private boolean isLock = false;// 股票代码弹出过滤条件
    /**
     * Label text that doClearData restores. When it equals the buy-shares label, setEnableAmount
     * rounds the amount down to a multiple of 100.
     */
    private String enableAmountLabelStr = "可买股数";

    private String lastStockAccount;

    public interface ICodeChanged {
    }

    /**
     * All three constructors call the same inflate(Context), so child views and listeners are
     * ready as soon as the view is built.
     */
    public TradeStockEntrustView(Context context) {
        super(context);
        inflate(context);
    }

    public TradeStockEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public TradeStockEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    /**
     * 设置回调接口
     *
     * @param listener 回调接口
     */
    public void setStatusChangedListener(HsTradeNormalEntrustView.IStatusChanged listener) {
        this.mStatusChangedListener = listener;
    }

    /**
     * Inflates the layout into this FrameLayout and creates the presenter bound to this view. It
     * then looks up the children and attaches their listeners.
     */
    private void inflate(Context context) {
        inflate(context, R.layout.trade_stock_entrust_view, this);
        this.stockEntrustPresenter = new StockCodePresenter(this);
        loadViews();

    }

    private void loadViews() {
        mAccountSP = (Spinner) findViewById(R.id.account_sp);
        // Any account pick tells the listener with an empty string. The new account is read later
        // through getStockAccount.
        mAccountSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {
                if (mStatusChangedListener != null) mStatusChangedListener.OnStockAccountChanged("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mCodeLabel = (TextView) findViewById(R.id.code_label);
        mCodeET = (TradeAutoCompleteTextView) findViewById(R.id.code_et);
        // A click on a suggestion passes only its row position to the presenter, which resolves
        // the chosen code.
        mCodeET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                stockEntrustPresenter.selectRow(position);
            }
        });
        mNameLabel = (TextView) findViewById(R.id.name_label);
        mPriceET = (EditText) findViewById(R.id.price_et);
        mEnableAmountLabel = (TextView) findViewById(R.id.enable_tv);
        // The price step buttons may be missing from the layout, hence the null checks. Both
        // buttons share one listener that branches on the view id.
        View view = findViewById(R.id.price_add);
        if (view != null) {
            view.setOnClickListener(priceClickListener);
        }
        view = findViewById(R.id.price_sub);
        if (view != null) {
            view.setOnClickListener(priceClickListener);
        }
        mAmountET = (EditText) findViewById(R.id.amount_et);
        // With a threshold of 1, suggestions can show after a single character. The drop-down
        // height starts at a quarter of Tools.getHeight() and is later set to 0 to hide the list.
        mCodeET.setThreshold(1);
        mCodeET.setDropDownHeight(Tools.getHeight() / 4);
        TextViewWatcher amoutnWatcher = new TextViewWatcher(1, 20);
        amoutnWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence text) {
            }
        });
        mAmountET.addTextChangedListener(amoutnWatcher);
        mRealUsedDayLL = (LinearLayout) findViewById(R.id.real_used_day_ll);
        mRealUsedDayTV = (TextView) findViewById(R.id.real_used_day_tv);
        mPriceUpLabel = (TextView) findViewById(R.id.price_up_label);
        mPriceUp = (TextView) findViewById(R.id.price_up);
        mPriceLowLabel = (TextView) findViewById(R.id.price_low_label);
        mPriceLow = (TextView) findViewById(R.id.price_low);
        // Registers four quick-amount buttons with the values 4, 3, 2 and 1. The enable-amount
        // label is linked as their source and the amount field as their target.
        mTradeAmountUtils = new TradeAmountUtils();
        mTradeAmountUtils.addButton(this, R.id.trade_one_four_btn, 4);
        mTradeAmountUtils.addButton(this, R.id.trade_one_third_btn, 3);
        mTradeAmountUtils.addButton(this, R.id.trade_half_btn, 2);
        mTradeAmountUtils.addButton(this, R.id.trade_all_btn, 1);
        mTradeAmountUtils.setSourceTextView(mEnableAmountLabel);
        mTradeAmountUtils.setTargetEditText(mAmountET);
        mTradeAmountUtils.setDividedMod(1);
        // The price and code watchers are attached before accounts load. Focus on the code field
        // is posted so it runs after the view is attached and laid out.
        setPriceListener();
        setStockCodeListener();
        loadStockAccount();
        post(new Runnable() {

            @Override
            public void run() {
                mCodeET.requestFocus();
            }
        });

    }

    public boolean isPriceEditorShown() {
        return mPriceET.isShown();
    }

    public boolean getPriceEditorEnabled() {
        return mPriceET.isEnabled();
    }

    /**
     * Returns the text after the first dash of the selected item, for example "A-123" gives "123".
     * The full text is kept when the dash is first ("-123") or last ("A-"). Returns null when
     * nothing is selected, which checkAccount rejects.
     */
    public String getStockAccount() {
        String stockAccount = null;
        if (mAccountSP.getSelectedItem() != null) {
            stockAccount = mAccountSP.getSelectedItem().toString();
            if (stockAccount.indexOf("-") > 0
                    && stockAccount.length() > stockAccount.indexOf("-") + 1) {
                stockAccount = stockAccount
                        .substring(stockAccount.indexOf("-") + 1);
            }
        }

        return stockAccount;
    }

    public String getCode() {
        return String.valueOf(mCodeET.getText());
    }

    public String getStockName() {
        return mCodeET.getRightText();
    }

    /**
     * The && chain stops at the first failing check, so the user sees only one toast at a time.
     */
    public boolean validate() {
        return checkAccount() && checkCode() && checkPrice() && checkAmount();
    }

    /**
     * 判断是否出现品种分级人适当性提示
     */
    public boolean isWarningFundClassification() {
        // True for a fund whose displayed name contains an asterisk. It reads mStock, so it needs
        // a loaded code.
        return Tools.isFund(mStock.getCodeInfo()) && getStockName().contains("*");
    }

    private boolean checkAccount() {
        boolean flag = true;
        if (getStockAccount() == null) {
            flag = false;
            showToast("股东帐号不允许为空！");
        }
        return flag;
    }

    /**
     * Only emptiness is checked here. Whether the code exists is reported separately through
     * showNoCodeToast.
     */
    private boolean checkCode() {
        boolean flag = true;
        String code = getCode();
        if (TextUtils.isEmpty(code)) {
            flag = false;
            showToast(R.string.codeisnull);
        }

        return flag;
    }

    /**
     * TradeValidator returns 0 for valid input or a string resource id, which showToast(int) turns
     * into text. A hidden price field skips the check entirely.
     */
    private boolean checkPrice() {
        boolean flag = true;
        if (mPriceET.isShown()) {// 如果价格文本框显示，则进行价格验证，否则不验证
            String price = mPriceET.getText().toString();
            int errorCode = TradeValidator.validatePrice(price);
            if (errorCode != 0) {
                flag = false;
                showToast(errorCode);
            }
        }
        return flag;
    }

    private boolean checkAmount() {
        boolean flag = true;
        String amount = mAmountET.getText().toString();
        int errorCode = TradeValidator.validateAmount(amount);
        if (errorCode != 0) {
            flag = false;
            showToast(errorCode);
        }
        return flag;
    }

    /**
     * 加载股东帐号
     */
    private void loadStockAccount() {
        // If the account adapter is not ready yet, an async load starts and the spinner is
        // disabled until it returns. The adapter is set even when it is null, which empties the
        // spinner in the meantime.
        SpinnerAdapter accountAdapter = TradeAccountUtils.getStockAccountAdapter(getContext());
        if (accountAdapter == null) {
            TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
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
        mAccountSP.setAdapter(accountAdapter);
    }

    /**
     * The watcher's handler decides for each code edit whether to query, hide the drop-down or
     * clear the form. Edits longer than mCodeWatcherLength are ignored.
     */
    private void setStockCodeListener() {

        mCodeWatcherLength = getCodeWatcherLength();
        TextViewWatcher watcher = new TextViewWatcher(3, mCodeWatcherLength);
        watcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence s) {
                //是否添加到选择列表
                if (isLock) {
                    isLock = false;
                    return;
                }
                //选中模式中，不进行弹出查询
                if (!isReset && (mStock == null || !mStock.getCode().equals(s.toString()))) {
                    if (s.toString().trim().length() > mCodeWatcherLength) {
                        return;
                    } else if (s.length() == mCodeWatcherLength) {
                        TradeStockEntrustView.this.isCodeClickcomplete = true;
                        mCodeET.setAdapter(null);
                        mCodeET.setDropDownHeight(0);
                        doClearData(false);
                        mExchangeType = "";
                    } else {
                        mCodeET.setDropDownHeight(Tools.getHeight() / 4);
                    }
                    // Any non-empty text is queried. Empty text clears the rest of the form, and
                    // the listener is told about the change in either case.
                    if (s.length() > 0) {
                        stockEntrustPresenter.queryCode(s);
                    } else {
                        doClearData(false);
                    }
                    if (mStatusChangedListener != null) {
                        mStatusChangedListener.OnCodeChanged();
                    }
                } else {
                    TradeStockEntrustView.this.isCodeClickcomplete = true;
                    mCodeET.setAdapter(null);
                    mCodeET.setDropDownHeight(0);
                }
            }

        });
        // Sets isLock when the watcher reports a lone dash.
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

    private int getCodeWatcherLength() {
        return 6;
    }

    /**
     * Both watchers are removed first so the field never ends up with two of them or the same one
     * twice. The size handler forwards each price change to priceChange.
     */
    private void setPriceListener() {
        mPriceET.removeTextChangedListener(watcher);
        mPriceET.removeTextChangedListener(charWatcher);
        watcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence s) {
                priceChange(s);
            }
        });
        mPriceET.addTextChangedListener(watcher);
    }


    /**
     * 设置为普通监听方式
     */
    protected void setTypePriceListener() {
        mPriceET.removeTextChangedListener(watcher);
        mPriceET.removeTextChangedListener(charWatcher);
        mPriceET.addTextChangedListener(charWatcher);
    }

    /**
     * Skipped when no stock is loaded or a reset is under way. isReset is raised during the
     * callback so that price changes made by the listener in response do not notify it again.
     */
    private void priceChange(CharSequence s) {
        if (!isReset && mStock != null) {
            isReset = true;
            if (mStatusChangedListener != null) {
                mStatusChangedListener.OnPriceChanged(String.valueOf(s));
            }
            isReset = false;
        }
    }

    /**
     * Guard shared by doClearData, priceChange and the code watcher. While it is true, those text
     * changes produce no callbacks or queries.
     */
    private boolean isReset;

    public void setKeyBoard(MySoftKeyBoard mySoftKeyBoard) {
        mySoftKeyBoard.addEditViewListener(mCodeET);
        mySoftKeyBoard.addEditViewListener(mPriceET);
        mySoftKeyBoard.addEditViewListener(mAmountET);
    }

    /**
     * 清除界面数据
     */
    public void doClearData(boolean clearCode) {
        mTradeAmountUtils.clearDate();
        isReset = true;
        mStock = null;
        if (clearCode) {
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
        //刷新股东帐号
        loadStockAccount();
        setPriceUpLow(null, null);
        isReset = false;
    }

    /**
     * Clears only text that is not already empty, so no needless text-change events fire.
     */
    private void clearText(TextView et) {
        if (!TextUtils.isEmpty(et.getText())) {
            et.setText("");
        }
    }

    public String getExchangeType() {
        return mExchangeType;
    }

    /**
     * Passes the current mStock to the amount helper, and that may be null if no code is loaded.
     */
    public void setDividedMod(int dividedMod, String stockAccount) {
        mTradeAmountUtils.setDividedMod(dividedMod);
        mTradeAmountUtils.setStock(mStock);
    }

    // 设置代码Label
    public void setCodeLabel(String str) {
        mCodeLabel.setText(str);
    }

    /**
     * 设置代码
     *
     * @param code
     */
    public void setCode(String code) {
        mCodeET.setText(code);
    }

    /**
     * 设置透传进来的股东代码
     *
     * @param stockAccount
     */
    public void setPassStockAccount(String stockAccount) {
        this.passStockAccount = stockAccount;
    }

    // 设置名称Label
    public void setNameLabel(String str) {
        mNameLabel.setText(str);
    }

    /**
     * 设置价格
     *
     * @param price
     */
    public void setPrice(String price) {
        if (mStock != null && mStock.getCodeInfo() != null) {
            try {
                if (Tools.isThreeBoad(mStock.getCodeInfo().getCodeType())) {
                    DecimalFormat format = new DecimalFormat("0.00");
                    price = format.format(Double.parseDouble(price));
                } else {
                    price = TradeTools.formatPrice(mStock.getCodeInfo(),
                            Double.parseDouble(price));
                }
            } catch (Exception e) {
                return;
            }
        }
        final String temp = price;
        post(new Runnable() {
            @Override
            public void run() {
                mPriceET.setText(temp);
            }
        });
    }

    /**
     * Does nothing without a stock or when the price text contains the market-price character.
     * Text that cannot be parsed counts as 0 and results are kept at 0 or above. With 2 decimals
     * the step is 0.01, so "10.00" becomes "10.01" after a plus press.
     */
    private View.OnClickListener priceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mStock == null) return;
            String temp = mPriceET.getText().toString();
            if (temp.contains("市")) return;
            double dalta = getSpread();
            double value;
            try {
                value = Tools.stringToNumber(temp);
            } catch (Exception e) {
                value = 0.0;
            }
            if (v.getId() == R.id.price_add) {
                value += dalta;
            } else if (v.getId() == R.id.price_sub) {
                value -= dalta;
            }
            if (value < 0)
                value = 0.00;

            if (mStock.getCodeInfo() != null
                    && Tools.isThreeBoad(mStock.getCodeInfo().getCodeType())) {
                DecimalFormat fmt = new DecimalFormat("0.00");
                mPriceET.setText(fmt.format(value));
            } else {
                mPriceET.setText(QuoteSimpleInitPacket.getDecimalFormat(
                        mStock.getCodeInfo()).format(value));
            }

        }
    };

    /**
     * Both steps are posted, and setPrice posts its own write as well, so the amount field takes
     * focus before the new price text appears.
     */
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

    /**
     * Blank or whitespace-only text gives null instead of an empty string.
     */
    public String getPrice() {
        if (Tools.isTrimEmpty(mPriceET.getText())) {
            return null;
        }
        return mPriceET.getText().toString();
    }

    public void setEnableAmountLabel(String str) {
        enableAmountLabelStr = str;
        if (mEnableAmountLabel != null) {
            mEnableAmountLabel.setText(str);
        }
        mTradeAmountUtils.setSourceTextView(mEnableAmountLabel);
    }

    /**
     * Blank or non-numeric text shows "0". A numeric value is cut down to a multiple of 100 when
     * the label is the buy-shares label, so "1234" shows 1200. Otherwise it is shown as parsed.
     */
    public void setEnableAmount(String enableAmount) {
        if (Tools.isTrimEmpty(enableAmount)) {
            mEnableAmountLabel.setText("0");
        } else if (Tools.isFloat(enableAmount)) {
            long ea = StringUtils.toLong(enableAmount, 0);
            ea = enableAmountLabelStr.equals("可买股数") ? ea / 100 * 100 : ea;
            enableAmount = String.valueOf(ea);
            mEnableAmountLabel.setText(enableAmount);
        } else
            mEnableAmountLabel.setText("0");
    }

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
     * 根据交易类型，设置对应的帐号
     *
     * @param exchangeType
     */
    private void selectStockAccountByType(String exchangeType) {
        ArrayList<String> accounts = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
        SpinnerAdapter accountAdapter = TradeAccountUtils.getStockAccountAdapter(getContext(), exchangeType);
        mAccountSP.setAdapter(accountAdapter);
        if (accounts.size() > 0) {
            if (!TextUtils.isEmpty(passStockAccount)) {
                selectStockAccount(passStockAccount);
                passStockAccount = null;//使用过置空
            } else {
                selectStockAccount(accounts.get(0));
            }
        }
    }

    /**
     * Three-board codes step by 0.01. Other codes step by 0.1 raised to the quote's decimal count,
     * so 3 decimals gives 0.001.
     */
    private double getSpread() {
        CodeInfo codeInfo = mStock.getCodeInfo();
        if (codeInfo != null && Tools.isThreeBoad(codeInfo.getCodeType())) { //新三板为0.01
            return 0.01;
        }
        return Math.pow(0.1, QuoteSimpleInitPacket.getDecimalPointSize(mStock
                .getCodeInfo()));
    }

    private AlertDialog mAccountAlertDialog;
    private String[] mAccountArray;
    private String passStockAccount;

    /**
     * Acts only while a dialog is open. mAccountArray index which matches the list the dialog
     * shows, and the reference is cleared after the dialog is dismissed.
     */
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
     * 显示多帐号选择的对话框
     *
     * @param accounts
     */
    private void showAccountSelectDialog(ArrayList<String> accounts) {

        int size = accounts.size();
        mAccountArray = new String[size];
        for (int i = 0; i < size; i++) {
            mAccountArray[i] = accounts.get(i);
        }
        mAccountAlertDialog = new AlertDialog.Builder(getContext())
                .setTitle("请选择股东账号")
                .setSingleChoiceItems(mAccountArray, 0, mOnClickListener).show();

    }

    /**
     * 选中股东代码
     *
     * @param stockAccount
     */
    private void selectStockAccount(String stockAccount) {
        SpinnerAdapter adapter = mAccountSP.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String value = String.valueOf(adapter.getItem(i));
            if (value.contains(stockAccount)) {
                mAccountSP.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * Uses the mStock already stored, unlike the public overload that sets it first.
     */
    private void onCodeInfoLoaded() {
        selectStockAccountByType(getExchangeType());

        if (mStatusChangedListener != null) {
            mStatusChangedListener.OnCodeInfoLoaded(mStock);
        }
    }

    protected void processOtherData(INetworkEvent msgData) {
        return;
    }

    /**
     * Builds a map keyed by code and one "code-name" display row per result row, with names
     * trimmed and passed through Tools.ToDBC. A repeated code replaces its map entry but still
     * adds a second row. The adapter is filtered with the current text before it is set.
     */
    public void doCodeAssociate(MacsStockExQuery stockExData) {
        StockInfo stockInfo = null;
        HashMap<String, StockInfo> datas = new HashMap<String, StockInfo>(stockExData.getRowCount());

        String[] showList = new String[stockExData.getRowCount()];
        int i = 0;
        stockExData.beforeFirst();
        while (stockExData.nextRow()) {
            stockInfo = new StockInfo(stockExData.getStockCode(),
                    (short) stockExData.getStockType());
            stockInfo.setStockName(stockExData.getStockName());
            datas.put(stockInfo.getCode(), stockInfo);

            showList[i++] = stockExData.getStockCode()
                    + "-"
                    + Tools.ToDBC(stockExData.getStockName().trim());
        }

        CodeSearchAdapter adapter = new CodeSearchAdapter(getContext(), datas, showList);
        adapter.getFilter().filter(mCodeET.getText());
        mCodeET.setAdapter(adapter);

        /**
         * 数据填完后，直接弹出列表
         */
        mCodeET.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mCodeET.getViewTreeObserver().removeOnPreDrawListener(
                                this);
                        try {
                            mCodeET.showDropDown();
                        } catch (Exception e) {
                        }
                        return true;
                    }
                });
    }

    private void showToast(int id) {
        showToast(this.getResources().getString(id));
    }

    /**
     * Picks the message by code type: a stock that is not an index, then the commodity type, then
     * a general message that also covers the account not supporting the code.
     */
    public void showNoCodeToast(int codeType) {
        String msg = "";
        if (TradeTools.isStockNotIndex(codeType))
            msg = "无此证券代码";
        else if (Tools.isCAE(codeType)) {
            msg = "无此商品代码";
        } else {
            msg = "无此代码，或该账号不支持此类股票交易";
        }
        showToast(msg);
    }

    private void showToast(String msg) {
        Tools.showToast(msg);
    }

    /**
     * The account line is added only while a trade session exists. The name label is always added,
     * but its value is left out when blank.
     */
    @Override
    public String getSubmitConfirmMessage() {
        StringBuilder sb = new StringBuilder();
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {

            sb.append("股东代码：").append(getStockAccount());
        }
        sb.append("\n证券名称：");
        if (!Tools.isTrimEmpty(getStockName()))
            sb.append(getStockName());
        sb
                .append("\n证券代码：")
                .append(getCode())
                .append("\n委托价格：")
                .append(getPrice())
                .append("\n委托数量：")
                .append(getAmount());
        return sb.toString();
    }

    /**
     * Treasury bonds get PROP_VALUE_4 when the session's trade type value is 1. Everything else
     * gets PROP_VALUE_0.
     */
    @Override
    public String getEntrustProp() {
        if (Tools.isTreasuryBonds(mStock)
                && HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().getTradeType().getTypeValue() == 1)
            return Keys.PROP_VALUE_4.toString();
        else
            return Keys.PROP_VALUE_0.toString();
    }

    @Override
    public String getEntrustPropName() {
        return Keys.PROP_0.toString();
    }

    @Override
    public void hideAccountRow() {
        findViewById(R.id.accountRow).setVisibility(View.GONE);
    }


    @Override
    public void setCodeType(String codeType) {
        this.mCodeType = codeType;
    }

    public void requestFocusCode() {
        mCodeET.requestFocus();
    }

    public void requestFocusPrice() {
        mPriceET.requestFocus();
    }

    /**
     * Returns early if the limit views are missing from the layout. An empty value shows "--" in
     * the divider colour. Otherwise the upper limit uses the up colour and the lower limit uses
     * the down colour. The update is posted.
     */
    @Override
    public void setPriceUpLow(final String finalUpPrice, final String finalLowPrice) {
        if (mPriceUp == null || mPriceLow == null)
            return;
        post(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(finalUpPrice)) {
                    mPriceUp.setText("--");
                    mPriceUp.setTextColor(getResources().getColor(R.color.divider_line_color));
                    mPriceUpLabel.setTextColor(getResources().getColor(R.color.divider_line_color));
                } else {
                    mPriceUp.setText(finalUpPrice);
                    mPriceUp.setTextColor(getResources().getColor(R.color.stock_up_color));
                    mPriceUpLabel.setTextColor(getResources().getColor(R.color.main_textcolor));
                }
                if (TextUtils.isEmpty(finalLowPrice)) {
                    mPriceLow.setText("--");
                    mPriceLow.setTextColor(getResources().getColor(R.color.divider_line_color));
                    mPriceLowLabel.setTextColor(getResources().getColor(R.color.divider_line_color));
                } else {
                    mPriceLow.setText(finalLowPrice);
                    mPriceLow.setTextColor(getResources().getColor(R.color.stock_down_color));
                    mPriceLowLabel.setTextColor(getResources().getColor(R.color.main_textcolor));
                }
            }
        });
    }

    @Override
    public void setRealUsedDayTv(String str) {
        if (mRealUsedDayTV != null)
            mRealUsedDayTV.setText(str);
    }

    @Override
    public void setRealUsedDayLLVisiable(int visiable) {
        if (mRealUsedDayLL != null) {
            mRealUsedDayLL.setVisibility(visiable);
        }
    }

    public void doFilterQuery217(MacsStockExQuery data217) {

    }

    public void setCodeClickcomplete(boolean isCodeClickcomplete) {
        this.isCodeClickcomplete = isCodeClickcomplete;
    }

    public boolean isCodeClickcomplete() {
        return isCodeClickcomplete;
    }

    public void setStockName(String stockName) {
        mCodeET.setRightText(stockName);
    }

    /**
     * Stores the loaded stock before selecting accounts for the current exchange type, then passes
     * the stock on to the listener.
     */
    public void onCodeInfoLoaded(Stock stock2) {
        mStock = stock2;
        selectStockAccountByType(getExchangeType());

        if (mStatusChangedListener != null) {
            mStatusChangedListener.OnCodeInfoLoaded(stock2);
        }
    }

    public void setCodeEtDropDownHeight(int i) {
        mCodeET.setDropDownHeight(i);
    }

    @Override
    public void setTag(com.wellebex.common.json.JSONObject object) {
        
    }

    @Override
    public void setBuyOrSell(String s) {
        
    }

    @Override
    public void setPassExchangeType(String s) {
        
    }

    @Override
    public void setSearchLayout(HsTradeCodeSearchLayout searchLayout, LinearLayout topLevelView) {
        
    }

	@Override
	public ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
		return null;
	}

    @Override
    public StockType getStockType() {
        return null;
    }

	@Override
	public void setMarketNormalExchageTv(boolean isVisible) {
		
	}

}
