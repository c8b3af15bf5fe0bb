/*
 * Builds and drives a bottom popup order form for a quick buy or sell of one stock, taken from the
 * launching Intent's "stock" extra and "is_buy" flag. Construction inflates the layout, wires
 * listeners and the two HSKeyboards, then initData creates a TradeEntrustHelper. That helper
 * reports quote prices, limit prices, exchange type, enable amount and entrust results back
 * through entrustActionListener. Every price or amount edit recomputes the submit button's enabled
 * state and label, and market versus limit mode is read from priceRow's visibility rather than
 * kept in a flag. Callbacks that touch views post through ((Activity) context).runOnUiThread, so
 * the Context must be an Activity.
 */
package com.wellebex.winner.trade.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.HSKeyBoardView;
import com.wellebex.winner.business.hswidget.keyboard.HSKeyboard;
import com.wellebex.winner.business.utils.viewprotect.ViewProtectUtils;
import com.wellebex.winner.skin_module.SkinManager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.newstock.base.BuyOperationHelper;
import com.wellebex.winner.trade.biz.newstock.base.Operation;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.eventbus.TradeDispatcher;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeAmountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeEntrustHelper;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Not a View itself: it owns a PopupWindow and is the click listener for the close, full-screen,
 * ok, limit/market toggle and rise/fall views inside it.
 */
public class StockQuickOperateView implements View.OnClickListener {
    /**
     * Created only in the constructor. Buys hand a StockInfomation to it, and it resumes the order
     * through continueEntruest.goEntruest.
     */
    protected StockEligPrincipleProcessSerevice stockEligPrincipleProcess;
    /**
     * Used by the confirmation dialog's confirm button for buys. Its Operation callback reads the
     * form fields at the moment submit() runs, not when the helper was built.
     */
    private BuyOperationHelper buyOperationHelper;
    /**
     * Most methods dereference it directly and so expect it non-null. Only kcbHideAccount,
     * checkPriceEnabled, the +/- listeners and parts of processEnableAmount test for null.
     */
    Stock stock;
    /**
     * dismiss() sets this to null after closing a showing window. From then on isShowing and
     * showOperateWindow treat the popup as absent until updateData builds a new one.
     */
    private PopupWindow operateWindow;
    /**
     * Root of the inflated layout; every findViewById in this class searches from it.
     */
    private View operateWindowView;
    /**
     * Its items are account strings. getStockAccount returns the text after the first "-", and
     * that value feeds validation, the helper and the confirmation dialog.
     */
    private Spinner accountSpinner;
    /**
     * Holds entrust property names for market orders. An empty adapter makes isPriceLegal false in
     * market mode, so the submit button stays disabled.
     */
    private Spinner businessTypeSpinner;
    /**
     * Dismisses the popup and re-dispatches the saved intent with its tradeType extra switched.
     */
    private TextView fullScreenBtn;
    private ImageView exchangeImg;
    private ImageView closeBtn;
    /**
     * Its visibility is the mode switch: isMarketType returns true whenever this row is not
     * VISIBLE.
     */
    private LinearLayout priceRow;
    private TextView priceSubTV;
    EditText priceET;
    private TextView priceAddTV;
    private TextView amountSubTV;
    EditText amountET;
    private TextView amountAddTV;
    private LinearLayout operateLayout;
    /**
     * Shows "跌停" plus the lower limit once a quote arrives. Tapping it copies stockFall into
     * priceET.
     */
    TextView stockFallTV;
    /**
     * Shows "涨停" plus the upper limit. Tapping it copies stockRise into priceET.
     */
    TextView stockRiseTV;
    /**
     * Holds a plain number written by processEnableAmount. TradeAmountUtils reads it as the source
     * for fractional fills, and getWaringMessage compares the entered quantity against it.
     */
    TextView stockEnableAmountTV;
    /**
     * Toggles between limit and market mode. kcbHideAccount hides it when Tools.isKcb holds for
     * the stock.
     */
    private TextView mMarketNormalExchageTv;
    private Button okBtn;
    /**
     * Raw limit strings from the last matching quote. They stay null until processQuoteQuery sets
     * them, and the rise/fall taps do nothing while they are empty.
     */
    String stockRise;
    String stockFall;
    /**
     * Base text of okBtn, "买入" or "卖出", set in initData. setSubmitBanlace appends the computed
     * amount to it, and market mode prefixes "市价".
     */
    private String submitTag = "";

    // 加载股东帐号
    private boolean isLoadStockAccount = false;

    // 通用键盘
    private HSKeyboard keyboardPrice;
    /**
     * Shares the same HSKeyBoardView as keyboardPrice. Whichever keyboard last attached to its
     * EditText is the one shown.
     */
    private HSKeyboard keyboardAmount;
    /**
     * Recreated on every initData call, including from changeCode. Listeners always reach the
     * current instance through this field.
     */
    TradeEntrustHelper entrustHelper;
    // 查询证券代码后回写的交易类别
    String exchangeType;
    // 买卖方向：1 买入，2 卖出
    protected String entrustBsType = "1";
    /**
     * Direction label shown in the confirmation dialog's "买卖方向" row.
     */
    protected String mEntrustBsName = "委托买入";
    /**
     * Must be an Activity: UI-thread posting, the dim amount and dialogs all cast or use it that
     * way.
     */
    Context context;
    /**
     * Kept so the full-screen button can flip its tradeType extra and hand the same intent to
     * TradeDispatcher.
     */
    private Intent intent;
    /**
     * Last simple-info packet that matched the stock's code info. getWaringMessage uses its upper
     * and lower limits; while it is null, no limit warning is produced.
     */
    QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket;
    /**
     * Last price text recorded by the price watcher's listener before it decides whether to query
     * the enable amount.
     */
    private String currentPirce = "";
    /**
     * Bridge from the eligibility process. Continuing opens the same confirmation dialog that
     * sells use; cancelling takes no action here.
     */
    ContinueEntruest continueEntruest = new ContinueEntruest() {
        @Override
        public final void goEntruest() {
            showAlertEntruestDialog();
        }

        @Override
        public final void cancleElig() {

        }
    };

    /**
     * Re-targets this instance at a new intent and rebuilds the popup, views and data.
     * stockEligPrincipleProcess and buyOperationHelper are not recreated, so they keep the Context
     * given at construction.
     */
    public void updateData(Context c, Intent intent) {
        this.intent = intent;
        context = c;
        // May be null if the extra is missing. Later code such as getPriceSpeed then dereferences
        // it.
        stock = (Stock) intent.getSerializableExtra("stock");
        // Order matters: the popup inflates operateWindowView, the view lookups need that root,
        // and initData writes to okBtn, priceAddTV and the spinners found there.
        initOperatePopWindow();
        initOperateWindowView();
        initData();
    }

    /**
     * Fills amountET with a fraction of the enable-amount text. Each registered button carries its
     * divisor, and the divided mod (lot size) is updated from quote data.
     */
    TradeAmountUtils mTradeAmountUtils;

    /**
     * With a null intent nothing is initialised and every field stays null. Otherwise it runs the
     * same three init steps as updateData, then builds the eligibility service and buy helper.
     */
    public StockQuickOperateView(Context context, Intent intent) {
        if (intent != null) {
            this.intent = intent;
            stock = (Stock) intent.getSerializableExtra("stock");
            this.context = context;
            initOperatePopWindow();
            initOperateWindowView();
            initData();
            // Built after initData so this.context is already set. continueEntruest is the
            // callback it uses to continue into the confirmation dialog.
            stockEligPrincipleProcess = StockEligPrincipleProcessFactory.getServices(this.context, continueEntruest);

            // The anonymous Operation exposes live form state to BuyOperationHelper: code, name,
            // exchange type from processStockQuery, and the currently selected account.
            buyOperationHelper = new BuyOperationHelper(this.context, new Operation() {
                @Override
                public final void submit() {
                    // Builds the request from the field texts as they are when submit runs.
                    // isMarketType tells the helper whether the price row was hidden.
                    TablePacket packet = entrustHelper.getSubmitRequestPacket(amountET.getText().toString(),
                            priceET.getText().toString(), isMarketType());
                    // isBuy() is true on this path, since only buys reach buyOperationHelper from
                    // the confirmation dialog.
                    entrustHelper.doEntrust(isBuy(), packet);
                }

                @Override
                public final void cancelSubmit() {
                    // Re-enables okBtn through the UI thread when the buy helper abandons the
                    // submit.
                    setTradeEntrustEnable(true);
                }

                @Override
                public final String getCode() {
                    return stock.getCode();
                }

                @Override
                public final String getStockName() {
                    return stock.getStockName();
                }

                @Override
                public final String getExchangeType() {
                    // Set by processStockQuery; null until the helper reports the code's exchange.
                    return exchangeType;
                }

                @Override
                public final String getAccount() {
                    // Same value that validation and the confirmation dialog use: the spinner text
                    // after the first "-".
                    return getStockAccount();
                }
            });
        }
    }

    /**
     * The PopupWindow is created with MATCH_PARENT width, but the later setWidth(WRAP_CONTENT)
     * replaces that, so the final size is wrap-content both ways.
     */
    private void initOperatePopWindow() {
        operateWindowView = LayoutInflater.from(context).inflate(R.layout.stock_quick_operate_view, null);
        operateWindow = new PopupWindow(operateWindowView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        operateWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // An empty BitmapDrawable background is set alongside the outside-touch and focus flags
        // that follow.
        operateWindow.setBackgroundDrawable(new BitmapDrawable());
        // Not focusable; text entry in priceET and amountET goes through the HSKeyboard instances
        // attached in initOperateWindowView.
        operateWindow.setFocusable(false);
        operateWindow.setHeight(LayoutParams.WRAP_CONTENT);
        operateWindow.setWidth(LayoutParams.WRAP_CONTENT);
        operateWindow.setOutsideTouchable(false);
        // When the window closes by any route, this also calls dismiss(). Because the window is no
        // longer showing by then, only the keyboard-hiding part of dismiss() takes effect.
        operateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpa(false);
                dismiss();
            }
        });
        // ADJUST_RESIZE lets the popup resize when a soft input area is shown.
        operateWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Looks up every view under operateWindowView and wires listeners, the fraction buttons and
     * both keyboards. It ends by applying the Kcb visibility rule and the current skin.
     */
    private void initOperateWindowView() {
        accountSpinner = (Spinner) operateWindowView.findViewById(R.id.stock_operate_account_sp);
        // On account change it recolours the selected text for the night skin, hands the new
        // account to entrustHelper and may re-query the enable amount.
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof TextView) {
                    if (!SkinManager.getInstance().getmSuffix().equals("night")) {
                        ((TextView) view).setTextColor(0xff333333);
                    } else {
                        ((TextView) view).setTextColor(0xff9da2ab);
                    }
                }
                // Done before the price checks, so the helper holds the new account even when no
                // enable-amount query follows.
                entrustHelper.setStockAccount(getStockAccount());
                String value = priceET.getText().toString();
                float defaultPrice = 0;
                try {
                    // An empty or non-numeric price throws here, and the method returns without a
                    // query.
                    defaultPrice = Float.parseFloat(value);
                } catch (Exception e) {
                    return;
                }
                // A price of 0 or below 1e-5 skips the query. For example, "10.5" with a
                // six-character code queries with "10.5", while the same price with a
                // five-character code returns early.
                if (!(1e-5 > defaultPrice)) {
                    if (stock.getCode().length() != 6) {
                        return;
                    }
                    entrustHelper.queryEnableAmount(value, isBuy());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        businessTypeSpinner = (Spinner) operateWindowView.findViewById(R.id.stock_operate_business_type_sp);
        fullScreenBtn = (TextView) operateWindowView.findViewById(R.id.stock_operate_full_screen_trading_btn);
        exchangeImg = (ImageView) operateWindowView.findViewById(R.id.exchange_img);
        closeBtn = (ImageView) operateWindowView.findViewById(R.id.stock_operate_close_btn);
        closeBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        priceRow = (LinearLayout) operateWindowView.findViewById(R.id.priceRow);
        priceSubTV = (TextView) operateWindowView.findViewById(R.id.price_sub);
        priceET = (EditText) operateWindowView.findViewById(R.id.price_et);
        priceAddTV = (TextView) operateWindowView.findViewById(R.id.price_add);
        // Watcher on priceET; its TextSizeListener runs the enable-amount and button logic on each
        // accepted change.
        TextViewWatcher orderPriceWatch = new TextViewWatcher(4, 100);
        orderPriceWatch.setTextSizeListener(new TextSizeListener() {
            @Override
            public final void handler(CharSequence text) {
                // Runs on every price change before the comparison below, so the button state and
                // amount label always follow the text.
                setSubmitBtnState();
                setPriceAddSubEnabled();
                // Skips the query when the recorded text equals the new text. Otherwise it records
                // the new text and decides what to query.
                if (currentPirce != null && !currentPirce.equals(text)) {
                    currentPirce = text.toString();
                    // In limit mode with an editable, visible field, the typed price drives the
                    // query. In market mode the row is hidden, so the else branch queries with the
                    // literal "1".
                    if (priceET.isShown() && priceET.isEnabled()) {
                        // 价格变动的时候，更新余额
                        if (!Tools.isTrimEmpty(String.valueOf(text))) {
                            try {
                                float price = Float.parseFloat(String.valueOf(text));
                                if (1e-5 > price) {
                                    return;
                                }
                            } catch (Exception e) {
                                return;
                            }
                            // Passes the raw text; buy or sell direction is taken from
                            // entrustBsType through isBuy().
                            entrustHelper.queryEnableAmount(String.valueOf(text), isBuy());
                        } else {
                            if (entrustBsType.equals("1")) {
                                stockEnableAmountTV.setText("");
                            } else {
                                stockEnableAmountTV.setText("");
                            }
                        }
                    } else {
                        entrustHelper.queryEnableAmount("1", isBuy());
                    }
                }
            }
        });
        priceET.addTextChangedListener(orderPriceWatch);
        priceAddTV.setOnClickListener(priceClickListener);
        priceSubTV.setOnClickListener(priceClickListener);

        // Toggle between limit and market mode; the swap itself happens in onClick.
        mMarketNormalExchageTv = (TextView) operateWindowView.findViewById(R.id.exchage_tv);
        mMarketNormalExchageTv.setOnClickListener(this);

        amountSubTV = (TextView) operateWindowView.findViewById(R.id.amount_sub);
        amountET = (EditText) operateWindowView.findViewById(R.id.amount_et);
        amountAddTV = (TextView) operateWindowView.findViewById(R.id.amount_add);
        amountAddTV.setOnClickListener(amountClickListener);
        amountSubTV.setOnClickListener(amountClickListener);
        // Tags amountET with keyboard_last_focus_view for the keyboard code to read.
        amountET.setTag(R.id.keyboard_last_focus_view, true);
        // Amount edits only refresh the submit button's enabled state and label; they never
        // trigger an enable-amount query.
        TextViewWatcher amountWatch = new TextViewWatcher(1, 20);
        amountWatch.setTextSizeListener(new TextSizeListener() {
            @Override
            public final void handler(CharSequence text) {
                setSubmitBtnState();
            }
        });
        amountET.addTextChangedListener(amountWatch);
        stockFallTV = (TextView) operateWindowView.findViewById(R.id.stock_fall_tv);
        stockRiseTV = (TextView) operateWindowView.findViewById(R.id.stock_rise_tv);
        stockFallTV.setOnClickListener(this);
        stockRiseTV.setOnClickListener(this);
        stockEnableAmountTV = (TextView) operateWindowView.findViewById(R.id.stock_enalbe_amount_tv);

        operateLayout = (LinearLayout) operateWindowView.findViewById(R.id.operate_layout);
        // Divisors 4, 3, 2 and 1 map the four buttons to a quarter, a third, half and all of the
        // enable amount. The divided mod starts at 1 and is replaced by the lot size from
        // processQuoteQuery when that is non-zero.
        mTradeAmountUtils = new TradeAmountUtils(TradeAmountUtils.scaleAnimationType);
        mTradeAmountUtils.addButton(operateWindowView, R.id.trade_one_four_btn, 4);
        mTradeAmountUtils.addButton(operateWindowView, R.id.trade_one_third_btn, 3);
        mTradeAmountUtils.addButton(operateWindowView, R.id.trade_half_btn, 2);
        mTradeAmountUtils.addButton(operateWindowView, R.id.trade_all_btn, 1);
        mTradeAmountUtils.setSourceTextView(stockEnableAmountTV);
        mTradeAmountUtils.setTargetEditText(amountET);
        mTradeAmountUtils.setDividedMod(1);

        okBtn = (Button) operateWindowView.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);

        // 使用通用键盘
        HSKeyBoardView v = (HSKeyBoardView) operateWindowView.findViewById(R.id.keyboard_view);
        // 价格键盘
        keyboardPrice = new HSKeyboard(context, R.xml.keyboard_number, v);
        // Only visibility matters for the price keyboard. While it shows, operateLayout is hidden,
        // and it is restored when the keyboard hides.
        keyboardPrice.setOnKeyboardActionListener(new HSKeyboard.KeyBoardActionListener() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onSpecialKeyClick(int code) {
            }

            @Override
            public void onKeyboardVisibleChange(boolean visiable) {
                if (visiable) {
                    operateLayout.setVisibility(View.GONE);
                } else {
                    operateLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // 量的键盘
        keyboardAmount = new HSKeyboard(context, R.xml.keyboard_amount, v);
        keyboardAmount.setOnKeyboardActionListener(new HSKeyboard.KeyBoardActionListener() {
            @Override
            public void onOkClick() {
            }

            // Each special key code reuses the matching fraction button and divisor, so keyboard
            // shortcuts fill amountET exactly like tapping those buttons.
            @Override
            public void onSpecialKeyClick(int code) {
                switch (code) {
                    case 1402002: // 全仓
                        mTradeAmountUtils.doFillData(operateWindowView.findViewById(R.id.trade_all_btn),
                                1);
                        break;
                    case 1402003: // 半仓
                        mTradeAmountUtils.doFillData(operateWindowView.findViewById(R.id.trade_half_btn),
                                2);
                        break;
                    case 1402004: // 1/3
                        mTradeAmountUtils.doFillData(operateWindowView.findViewById(R.id.trade_one_third_btn),
                                3);
                        break;
                    case 1402005: // 1/4
                        mTradeAmountUtils.doFillData(operateWindowView.findViewById(R.id.trade_one_four_btn),
                                4);
                        break;
                }
            }

            // Same operateLayout hiding rule as the price keyboard, since both share one
            // HSKeyBoardView.
            @Override
            public void onKeyboardVisibleChange(boolean visiable) {
                if (visiable) {
                    operateLayout.setVisibility(View.GONE);
                } else {
                    operateLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 指定键盘处理.
        priceET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Gaining focus attaches the price keyboard; losing focus does nothing here.
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyboardPrice.attachTo(priceET);
                }
            }
        });
        // A tap re-shows the keyboard if it is already attached, and otherwise attaches it,
        // covering a keyboard hidden without a focus change.
        priceET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyboardPrice.isAttached) {
                    keyboardPrice.showKeyboard();
                } else {
                    keyboardPrice.attachTo(priceET);
                }
            }
        });
        // Mirrors the price field: gaining focus attaches the amount keyboard.
        amountET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keyboardAmount.attachTo(amountET);
                }
            }
        });
        // Same show-or-attach rule for the amount keyboard.
        amountET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyboardAmount.isAttached) {
                    keyboardAmount.showKeyboard();
                } else {
                    keyboardAmount.attachTo(amountET);
                }
            }
        });

        // 科创板限制
        kcbHideAccount();
        // 设置皮肤
        SkinManager.getInstance().injectSkin(operateWindowView);
    }

    /**
     * When Tools.isKcb holds, the mode toggle and exchange image become INVISIBLE, keeping their
     * layout space but blocking the switch. Null checks let it run before the views exist and
     * again from changeCode.
     */
    public void kcbHideAccount() {
        if (stock != null && Tools.isKcb(stock.getCodeInfo())) {
            if (mMarketNormalExchageTv != null) {
                mMarketNormalExchageTv.setVisibility(View.INVISIBLE);
            }
            if (exchangeImg != null) {
                exchangeImg.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mMarketNormalExchageTv != null) {
                mMarketNormalExchageTv.setVisibility(View.VISIBLE);
            }
            if (exchangeImg != null) {
                exchangeImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置交易按钮的不同状态
     */
    private void setSubmitBtnState() {
        // In market mode the label is left alone, keeping the "市价" text set by the toggle instead
        // of a computed amount.
        setSubmitBtnEnabled();
        if (!isMarketType()) {
            setSubmitBanlace();
        }
    }

    /**
     * Example: amount "200" and price "10.50" both validate, giving 2100.0, and the label becomes
     * submitTag + "￥" + the formatted value. When Tools.isSXZQ holds, a field is empty, validation
     * fails, the product is 0 or parsing throws, the label falls back to submitTag alone.
     */
    private void setSubmitBanlace() {
        if (!Tools.isSXZQ()) {
            String tempPrice = "";
            if (!TextUtils.isEmpty(amountET.getText()) && !TextUtils.isEmpty(priceET.getText())) {
                try {
                    String strAmount = amountET.getText().toString();
                    String strPrice = priceET.getText().toString();
                    if (TradeValidator.validateAmount(strAmount) == 0 && TradeValidator.validatePrice(strPrice) == 0) {
                        long amount = Long.valueOf(strAmount);
                        double price = Double.valueOf(strPrice);
                        // long times double, so a fractional price keeps its cents in the product.
                        double balance = amount * price;
                        if (balance != 0) {
                            tempPrice = "￥"
                                    + FormatUtils.formatTradeSubmitBalance(balance);
                            okBtn.setText(submitTag + tempPrice);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        okBtn.setText(submitTag);
    }

    /**
     * 设置“交易”按钮是否可用
     */
    private void setSubmitBtnEnabled() {
        // Re-evaluated on every price or amount edit and after enable-amount corrections.
        if (checkSubmitBtnEnabled()) {
            okBtn.setEnabled(true);
        } else {
            okBtn.setEnabled(false);
        }
    }

    /**
     * 检测交易按钮是否可用
     */
    private boolean checkSubmitBtnEnabled() {
        // Both must hold; each is checked against the current mode.
        return isPriceLegal() && isAmountLegal();
    }

    /**
     * Market mode needs at least one entrust property in businessTypeSpinner. Limit mode needs
     * text that StringUtils.toFloat turns into a value above 0, with 0 as the fallback for
     * unparsable text.
     */
    private boolean isPriceLegal() {
        boolean isLegal = true;
        if (isMarketType()) {
            if (businessTypeSpinner.getCount() <= 0) {
                isLegal = false;
            }
        } else {
            if (TextUtils.isEmpty(priceET.getText()) || !(StringUtils.toFloat(priceET.getText().toString(), 0) > 0)) {
                isLegal = false;
            }
        }
        return isLegal;
    }

    /**
     * True only for non-empty text parsing above 0, so "0" or "abc" keeps the button disabled.
     */
    private boolean isAmountLegal() {
        boolean legal = false;
        if (!TextUtils.isEmpty(amountET.getText()) && StringUtils.toFloat(amountET.getText().toString(), 0) > 0) {
            legal = true;
        }
        return legal;
    }

    // 获取加减所用的变化值
    private double getPriceSpeed() {
        // Step for the price +/- buttons and their labels. A decimal point size of 2 gives 0.1^2 =
        // 0.01 and 3 gives 0.001, while Tools.isThreeBoad codes always use 0.01.
        CodeInfo codeInfo = stock.getCodeInfo();
        // 三板的价格变化值为0.01
        if (codeInfo != null && Tools.isThreeBoad(codeInfo.getCodeType())) {
            return 0.01;
        } else {
            return Math.pow(0.1, QuoteSimpleInitPacket.getDecimalPointSize(stock.getCodeInfo()));
        }
    }

    /**
     * 设置“加、减”是否可用
     */
    private void setPriceAddSubEnabled() {
        // Both buttons are enabled or disabled together from checkPriceEnabled.
        if (checkPriceEnabled()) {
            priceAddTV.setEnabled(true);
            priceSubTV.setEnabled(true);
        } else {
            priceAddTV.setEnabled(false);
            priceSubTV.setEnabled(false);
        }
    }

    /**
     * 检测“加、减”是否可用
     */
    private boolean checkPriceEnabled() {
        // The only condition is a present stock; price text and mode are not considered.
        return stock != null;
    }

    /**
     * Runs from the constructor, updateData and changeCode. It sets the step labels and reads
     * "is_buy" (default true) to choose direction text and button style. It then rebuilds the
     * property spinner and creates a fresh TradeEntrustHelper that requests the quote and code
     * details.
     */
    private void initData() {
        // The float cast makes the label print cleanly: Math.pow(0.1, 2) is 0.010000000000000002
        // as a double, but prints "0.01" after the cast.
        String speed = String.valueOf((float) getPriceSpeed());
        priceAddTV.setText(speed);
        priceSubTV.setText(speed);
        // 设置按钮状态，检查“买入”，“卖出”按钮是否可用
        setSubmitBtnEnabled();
        // 设置“+”和“-”可用性
        setPriceAddSubEnabled();
        // A missing extra counts as a buy.
        boolean isBuy = intent.getBooleanExtra("is_buy", true);
        if (!isBuy) {// 卖出
            entrustBsType = "2";
            mEntrustBsName = "委托卖出";
            submitTag = "卖出";
            okBtn.setText("卖出");
            if (!SkinManager.getInstance().getmSuffix().equals("night")) {
                okBtn.setBackgroundResource(R.drawable.t_trade_submit_sell_selector_bg);
            } else {
                okBtn.setBackgroundResource(R.drawable.t_trade_submit_sell_selector_bg_night);
            }
        } else {
            entrustBsType = "1";
            mEntrustBsName = "委托买入";
            submitTag = "买入";
            okBtn.setText("买入");
            if (!SkinManager.getInstance().getmSuffix().equals("night")) {
                okBtn.setBackgroundResource(R.drawable.t_trade_submit_buy_selector_bg);
            } else {
                okBtn.setBackgroundResource(R.drawable.t_trade_submit_buy_selector_bg_night);
            }
        }
        // Tells the fraction filler the direction, as "1" or "2".
        mTradeAmountUtils.setBuyOrSell(entrustBsType);
        // The label next to stockEnableAmountTV reads "可买" for buys and "可卖" for sells.
        if (entrustBsType.equals("1")) {
            ((TextView) operateWindowView.findViewById(R.id.amount_tv)).setText("可买");
        } else {
            ((TextView) operateWindowView.findViewById(R.id.amount_tv)).setText("可卖");
        }
        initMarkView();
        // The helper receives entrustActionListener, so all of its results for this stock arrive
        // in the callbacks defined below.
        entrustHelper = new TradeEntrustHelper(context, stock, entrustActionListener);
        // Derived from the current mode and stock before any request is sent.
        entrustHelper.setEntrustProp(getEntrustProp());
        entrustHelper.requestQuote();
        this.entrustHelper.requestStockCode();
    }

    /**
     * Dispatches on the clicked view's id; ids not listed fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ok_btn) {
            // Repeated taps within the guard's window are ignored; validate() then shows a toast
            // for the first failing check.
            if (!ViewProtectUtils.isFastDoubleClick(R.id.ok_btn)) {
                if (validate()) {
                    // Buys take exchange type, account and entrust property from the helper rather
                    // than the spinners, and run through the eligibility process before
                    // confirmation.
                    if (isBuy()) {
                        String exchangeType = entrustHelper.getExchangeType();
                        String stockAccount = entrustHelper.getStockAccount();
                        String entrustProp = entrustHelper.getEntrustProp();
                        StockInfomation stockInfomation = new StockInfomation(true, stock.getCode(), exchangeType,
                                stockAccount, entrustProp);
                        stockInfomation.setEntrustBs(entrustBsType);
                        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                        // When Tools.isHCZQ holds, session trade type 1 or 3 sets an entrust type
                        // and name on the info; other type values leave them unset. Otherwise only
                        // the eligibility business kind is chosen, by whether the type value is 1.
                        if (Tools.isHCZQ()) {
                            if (session.getTradeType().getTypeValue() == 1) {
                                stockInfomation.setEntrustType("0");
                                if (isMarketType()) {
                                    stockInfomation.setEntrustTypeName("市价买入");
                                } else {
                                    stockInfomation.setEntrustTypeName("普通买入");
                                }
                            } else if (session.getTradeType().getTypeValue() == 3) {// 担保品买入
                                stockInfomation.setEntrustType("0");
                                stockInfomation.setEntrustTypeName("担保品买入");
                            }
                        } else {
                            if (session.getTradeType().getTypeValue() == 1) {
                                stockEligPrincipleProcess.setEnEligBusiKind("0224");
                            } else {
                                stockEligPrincipleProcess.setEnEligBusiKind("0226");
                            }
                        }
                        // Continuation happens asynchronously through continueEntruest.goEntruest,
                        // which opens the confirmation dialog.
                        stockEligPrincipleProcess.start(stockInfomation);
                    } else {
                        // Sells skip the eligibility process and go straight to confirmation.
                        showAlertEntruestDialog();
                    }
                }
            }
        } else if (view.getId() == R.id.exchage_tv) {
            // The mode flips because priceRow's visibility changes. Showing it returns to limit
            // mode; hiding it enters market mode and warns via checkPropAdapter if the property
            // list is empty.
            if (isMarketType()) {
                mMarketNormalExchageTv.setText("限价委托");
                okBtn.setText(submitTag);
                priceRow.setVisibility(View.VISIBLE);
                operateWindowView.findViewById(R.id.businessRow).setVisibility(View.GONE);
                stockRiseTV.setClickable(true);
                stockFallTV.setClickable(true);
            } else {
                mMarketNormalExchageTv.setText("市价委托");
                okBtn.setText("市价" + submitTag);
                operateWindowView.findViewById(R.id.businessRow).setVisibility(View.VISIBLE);
                priceRow.setVisibility(View.GONE);
                checkPropAdapter(businessTypeSpinner.getAdapter());
                stockRiseTV.setClickable(true);
                stockFallTV.setClickable(true);
            }
            // Must follow the visibility change, since getEntrustProp reads the new mode through
            // isMarketType.
            entrustHelper.setEntrustProp(getEntrustProp());
            // Besides refreshing the amount label, re-setting the text re-runs the watcher's
            // enable-amount query in the new mode.
            if (!TextUtils.isEmpty(priceET.getText())) {
                String tempStr = priceET.getText().toString();
                priceET.setText("");// 先置空，强制触发listener，更新balance
                priceET.setText(tempStr);
            }
        } else if (view.getId() == R.id.stock_operate_close_btn) {
            // Closes the popup and hides both keyboards.
            dismiss();
        } else if (view.getId() == R.id.stock_operate_full_screen_trading_btn) {
            // tradeType 1 becomes 3 and any other value becomes 1. An intent with no extra reads
            // as 1, so it is sent as 3.
            dismiss();
            TradeDispatcher mTradeDispatcher = TradeDispatcher.getInstance();
            if (intent.getIntExtra("tradeType", 1) == 1) {
                intent.putExtra("tradeType", 3);
            } else {
                intent.putExtra("tradeType", 1);
            }
            mTradeDispatcher.handleTradeIntent((Object) intent);
        } else if (view.getId() == R.id.stock_rise_tv) {// 涨停
            // The rise/fall taps write the raw limit string and so trigger the price watcher like
            // typed input.
            if (!Tools.isEmpty(stockRise)) {
                priceET.setText(stockRise);
            }
        } else if (view.getId() == R.id.stock_fall_tv) {// 跌停
            if (!Tools.isEmpty(stockFall)) {
                priceET.setText(stockFall);
            }
        }
    }

    // 弹出交易确认对话框
    public void showAlertEntruestDialog() {
        // Sells first let the helper prepare multi-entrust handling for the entered amount;
        // isMutiply below depends on that.
        if (!isBuy()) {
            entrustHelper.initMoreEntrust(amountET.getText().toString());
        }
        ArrayList<MiddleListMenuItem> temp = new ArrayList<MiddleListMenuItem>();
        // The account row appears only while a trade session exists, and the stock name row only
        // when the name is non-blank.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            temp.add(new MiddleListMenuItem("股东代码",
                    getStockAccount()));
        }
        if (!Tools.isTrimEmpty(stock.getStockName())) {
            temp.add(new MiddleListMenuItem("证券名称", stock.getStockName()));
        }
        temp.add(new MiddleListMenuItem("证券代码", stock.getCode()));
        // Market mode shows the property name in place of a price.
        if (isMarketType()) {
            temp.add(new MiddleListMenuItem("委托方式", getEntrustPropName()));
        } else {
            temp.add(new MiddleListMenuItem("委托价格", priceET.getText().toString().trim()));
        }
        temp.add(new MiddleListMenuItem("委托数量", amountET.getText().toString().trim()));
        if (!Tools.isTrimEmpty(mEntrustBsName)) {
            temp.add(new MiddleListMenuItem("买卖方向", mEntrustBsName));
        }
        // Built from the limit checks and quantity checks in getWaringMessage. A sell the helper
        // marks as multiple gets the trade_more_entrust text appended.
        String confirmMessage = getWaringMessage(priceET.getText().toString());
        String tempStr = null;
        if (!isBuy() && entrustHelper.isMutiply()) {
            tempStr = context.getString(R.string.trade_more_entrust);
        }
        if (tempStr != null) {
            confirmMessage = confirmMessage + tempStr;
        }
        // First listener is cancel: it closes the dialog and re-enables okBtn. Second is confirm:
        // buys go through buyOperationHelper with the helper's stock type and current session,
        // while sells call doEntrust with a null packet.
        TradeDialogUtils.getTradeConfirmDialog("交易确认", new OnDialogClickListener() {
                    @Override
                    public final void onClickListener(MiddleRealMiddleList dialog) {
                        dialog.dismiss();
                        setTradeEntrustEnable(true);
                    }
                }, new OnDialogClickListener() {
                    @Override
                    public final void onClickListener(MiddleRealMiddleList dialog) {
                        dialog.dismiss();
                        dialog.dismiss();
                        if (isBuy()) {
                            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                            buyOperationHelper.submitBuyOperation(entrustHelper.getStockType(), session);
                        } else {
                            entrustHelper.doEntrust(isBuy(), null);
                        }
                    }
                }, context, temp, confirmMessage).create().show();
    }

    /**
     * Anything that hides priceRow switches the form to market semantics, including validation,
     * labels and the entrust property.
     */
    final boolean isMarketType() {
        return priceRow.getVisibility() != View.VISIBLE;
    }

    /**
     * Checks run in a fixed order and return the first message found; an empty string means no
     * warning. A limit price outside non-zero upper and lower limits wins first, then the quantity
     * checks, then the Kcb step message. Example: price 11.00 with upper limit 10.50 gives the
     * above-limit message, and the quantity checks are skipped.
     */
    private String getWaringMessage(String prince) {
        String confirmMessage = "";
        if (quoteSimpleStockInfoPacket != null && !isMarketType()
                && quoteSimpleStockInfoPacket.getUpperLimit() != 0.0 && quoteSimpleStockInfoPacket.getLowerLimit() != 0.0) {
            // Parsed only in limit mode with both limits known. The market-mode price text is
            // never parsed.
            float price = Float.valueOf(prince);
            if (price > quoteSimpleStockInfoPacket.getUpperLimit()) {
                confirmMessage = "委托价格高于涨停价，交易可能不会成功";
            } else if (price < quoteSimpleStockInfoPacket.getLowerLimit()) {// 低于跌停价
                confirmMessage = "委托价格低于跌停价，交易可能不会成功";
            }
        }
        if (Tools.isTrimEmpty(confirmMessage)) {
            // balance holds the entered quantity, defaulting to 0 when unparsable.
            int balance = StringUtils.toInteger(amountET.getText().toString().trim(), 0);
            // An empty enable-amount label parses as 0, so any positive quantity triggers the
            // quantity warning. Example: 300 entered against 200 available.
            int enableAmount = StringUtils.toInteger(stockEnableAmountTV.getText().toString().trim(), 0);
            if (balance > enableAmount) {
                confirmMessage = "数量异常，交易可能不会成功.";
                return confirmMessage;
            } else {
                // Buys below the minimum lot warn: under 200 for Kcb codes and under 100 for
                // others. Example: a non-Kcb buy of 150 returns the quantity warning.
                if (isBuy()) {
                    // 科创板买入委托数量，不能小于200
                    if (Tools.isKcb(stock.getCodeInfo())) {
                        if (balance < 200) {
                            return "数量异常，交易可能不会成功.";
                        }
                    } else if (balance < 100) {
                        return "数量异常，交易可能不会成功.";
                    }
                }
                // 是否是科创板
                if (Tools.isKcb(stock.getCodeInfo()) && Tools.isEmpty(confirmMessage)) {
                    if (isBuy()) {
                        confirmMessage = Tools.getKcbBuyStepMsg();
                    } else {
                        confirmMessage = Tools.getKcbSellStepMsg();
                    }
                }
            }
        }
        return confirmMessage;
    }

    /**
     * Callable from any thread; the button change is always posted to the UI thread.
     */
    public void setTradeEntrustEnable(final boolean buttonAble) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                okBtn.setEnabled(buttonAble);
            }
        });
    }

    /**
     * Receiver for everything the TradeEntrustHelper reports. Each callback that updates views
     * switches to the UI thread itself.
     */
    private TradeEntrustHelper.EntrustActionListener entrustActionListener = new TradeEntrustHelper.EntrustActionListener() {

        @Override
        public final void processStockQuery(String exchange) {
            exchangeType = exchange;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadStockAccount();
                    setEntrustPropAdapter(exchangeType, null);
                }
            });
        }

        // 委托代码才可确定的可用余额
        @Override
        public final void processEnableAmount(String enableAmount) {
            if (!Tools.isTrimEmpty(enableAmount) && Tools.isFloat(enableAmount)) {
                final long enableAmountLong = StringUtils.toLong(enableAmount, 0l);
                long enableBuy = enableAmountLong;
                if (entrustBsType.equals("1")) {
                    int defaultHand = 100;
                    if (stock != null && stock.getCodeInfo() != null) {
                        defaultHand = QuoteTool.getDefaultHand(stock.getCodeInfo());
                    }
                    if (stock != null && Tools.isKcb(stock.getCodeInfo())) {
                        // 科创板买入委托数量，不能小于200
                        if (enableBuy < 200) {
                            enableBuy = 0;
                        }
                    } else {
                        // Integer division floors, so any remainder below one lot is dropped.
                        enableBuy = defaultHand * (enableBuy / defaultHand);
                    }
                    // Only refreshes the button when the typed amount exceeds the new enable
                    // amount; the typed text itself is not changed.
                    correctAmount(enableBuy);
                }
                final long amount = enableBuy;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        stockEnableAmountTV.setText(String.valueOf(amount));
                    }
                });
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        stockEnableAmountTV.setText("0");
                    }
                });
            }
        }

        @Override
        public final void processStockType(StockType stockType) {
            // Rebuilds the property list for the stored exchange type with the reported stock
            // type.
            setEntrustPropAdapter(exchangeType, stockType);
        }

        @Override
        public final void processDelistInfo(String delistInfo) {

        }

        @Override
        public final void processEntrustRequest(final String result) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String leftBtnLabel, rightBtnLabel;
                    final boolean flag;
                    if (result.contains("失败")) {
                        flag = false;
                        leftBtnLabel = "取消";
                        rightBtnLabel = "重新提交";
                    } else {
                        flag = true;
                        leftBtnLabel = "查看委托";
                        rightBtnLabel = "确认";
                    }
                    TradeDialogUtils.getEntrustResultDialog(context, flag, result, leftBtnLabel,
                            new EntrustResultDialog.OnResultClickListener() {
                                @Override
                                public final void OnClick(Dialog dialog) {
                                    // On success the left button clears the amount, closes the
                                    // popup and forwards to a page. The forward code is picked by
                                    // session: margin sessions get one code, and stock sessions or
                                    // neither get the other.
                                    if (flag) {
                                        dialog.dismiss();
                                        amountET.setText("");
                                        dismiss();
                                        String code = "1-21-4-9";
                                        Session session = HsConfiguration.getInstance().getTradeConfig()
                                                .getCurrentSession();
                                        if (session.isMarginType()) {
                                            code = "1-21-9-1-8";
                                        } else if (session.isStockType()) {
                                            code = "1-21-4-9";
                                        }
                                        TradeForwardUtils.forward(context, code);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }, rightBtnLabel, new EntrustResultDialog.OnResultClickListener() {
                                @Override
                                public final void OnClick(Dialog dialog) {
                                    // On success the right button closes the popup, clears the
                                    // amount and re-queries the enable amount at the current
                                    // price. On failure it resubmits: buys rebuild the packet from
                                    // the fields, and sells pass null as in the confirmation path.
                                    if (flag) {
                                        dialog.dismiss();
                                        dismiss();
                                        amountET.setText("");
                                        entrustHelper.queryEnableAmount(priceET.getText().toString(), isBuy());
                                    } else {
                                        if (isBuy()) {
                                            TablePacket packet = entrustHelper.getSubmitRequestPacket(amountET.getText()
                                                    .toString(), priceET.getText().toString(), isMarketType());
                                            entrustHelper.doEntrust(isBuy(), packet);
                                        } else {
                                            entrustHelper.doEntrust(isBuy(), null);
                                        }
                                        dismiss();
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            });
        }

        @Override
        public final void setEntrustEnable(boolean enable) {
            setTradeEntrustEnable(enable);
        }

        @Override
        public final void processQuoteQuery(final INetworkEvent event) {
            if (event.getFunctionId() == 36862) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        QuoteComboPacket packet = new QuoteComboPacket(event.getMessageBody());
                        int size = packet.getAnsSize();
                        QuoteRealTimePacket mQuoteRealTimePacket = null;
                        QuoteSimpleStockInfoPacket mQuoteSimpleStockInfoPacket = null;
                        if (size > 0) {
                            QuoteFieldsPacket mQuoteFieldsPacket;

                            for (int i = 0; i < size; i++) {
                                QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(packet
                                        .getAnsPacket(i));
                                if (quotePacket instanceof QuoteFieldsPacket) {
                                    mQuoteFieldsPacket = (QuoteFieldsPacket) quotePacket;
                                    if (mQuoteFieldsPacket != null) {
                                        if (mQuoteFieldsPacket.getAnsDataObj() != null) {
                                            // Only a fields packet that accepts the stock's code
                                            // info updates the fraction filler. A lot size of 0
                                            // keeps the previous divided mod.
                                            if (mQuoteFieldsPacket.setAnsCodeInfo(stock.getCodeInfo())) {
                                                int dividedMod = mQuoteFieldsPacket.getHand();
                                                if (dividedMod != 0) {
                                                    mTradeAmountUtils.setDividedMod(dividedMod);
                                                }
                                                mTradeAmountUtils.setStock(stock);

                                            }
                                        }
                                    }
                                } else if (quotePacket instanceof QuoteRealTimePacket) {
                                    mQuoteRealTimePacket = (QuoteRealTimePacket) quotePacket;
                                    if (stock != null) {
                                        mQuoteRealTimePacket.setAnsCodeInfo(stock.getCodeInfo());
                                    }
                                } else if (quotePacket instanceof QuoteSimpleStockInfoPacket) {
                                    mQuoteSimpleStockInfoPacket = (QuoteSimpleStockInfoPacket) quotePacket;
                                }
                            }
                            // A simple-info packet that matches the code info updates the previous
                            // close when non-zero, becomes the packet used for limit warnings, and
                            // fills the rise/fall labels. A limit of 0 is shown as "--".
                            if (mQuoteSimpleStockInfoPacket != null) {
                                if (mQuoteSimpleStockInfoPacket.setAnsCodeInfo(stock.getCodeInfo())) {
                                    if (!Tools.isFloatZero(mQuoteSimpleStockInfoPacket.getPrevClose())) {
                                        stock.setPrevClosePrice(mQuoteSimpleStockInfoPacket.getPrevClose());
                                    }
                                    quoteSimpleStockInfoPacket = mQuoteSimpleStockInfoPacket;
                                    String upperLimitStr = "", lowerLimitStr = "";
                                    if (mQuoteSimpleStockInfoPacket.getUpperLimit() == 0) {
                                        upperLimitStr = "--";
                                    } else {
                                        upperLimitStr = mQuoteSimpleStockInfoPacket.getUpperLimitStr();
                                    }
                                    if (mQuoteSimpleStockInfoPacket.getLowerLimit() == 0) {
                                        lowerLimitStr = "--";
                                    } else {
                                        lowerLimitStr = mQuoteSimpleStockInfoPacket.getLowerLimitStr();
                                    }
                                    stockRiseTV.setText("涨停 " + upperLimitStr);
                                    stockFallTV.setText("跌停 " + lowerLimitStr);

                                    stockRise = mQuoteSimpleStockInfoPacket.getUpperLimitStr();
                                    stockFall = mQuoteSimpleStockInfoPacket.getLowerLimitStr();
                                }
                            }

                            // Without a real-time packet the price field is not defaulted, though
                            // limits may already have been updated above.
                            if (mQuoteRealTimePacket == null) {
                                return;
                            }
                            stock.setNewPrice(mQuoteRealTimePacket.getNewPrice());

                            CodeInfo codeInfo = stock.getCodeInfo();
                            String buyPriceStr = TradeTools
                                    .formatPrice(codeInfo, mQuoteRealTimePacket.getBuyPrice1());
                            String sellPriceStr = TradeTools
                                    .formatPrice(codeInfo, mQuoteRealTimePacket.getSellPrice1());
                            String newPriceStr = TradeTools.formatPrice(codeInfo, mQuoteRealTimePacket.getNewPrice());
                            String openPriceStr = TradeTools
                                    .formatPrice(codeInfo, mQuoteRealTimePacket.getOpenPrice());
                            String prePriceStr = TradeTools.formatPrice(codeInfo, stock.getPrevClosePrice());
                            // All five strings are parsed before any is used, so one unparsable
                            // value skips the default price entirely and only logs the exception.
                            try {
                                float buyPrice = Float.parseFloat(buyPriceStr);
                                float sellPrice = Float.parseFloat(sellPriceStr);
                                float newPrice = Float.parseFloat(newPriceStr);
                                float openPrice = Float.parseFloat(openPriceStr);
                                float prePrice = Float.parseFloat(prePriceStr);
                                // Priority for the default price: buys take sell price 1 and sells
                                // take buy price 1, then the last price, then the open, then the
                                // previous close, each used only if above 1e-5. Example: a buy
                                // with sell 1 at "0.00" and last at "12.34" fills 12.34.
                                if (((!Tools.isTrimEmpty(sellPriceStr) && sellPrice > 1e-5) && entrustBsType
                                        .equals("1"))
                                        || ((!Tools.isTrimEmpty(buyPriceStr) && buyPrice > 1e-5) && entrustBsType
                                        .equals("2"))) {// 买入取卖一价，卖出取买一价
                                    if (entrustBsType.equals("1")) {
                                        priceET.setText(sellPriceStr);
                                    } else {
                                        priceET.setText(buyPriceStr);
                                    }
                                } else if (!Tools.isTrimEmpty(newPriceStr) && newPrice > 1e-5) {
                                    priceET.setText(newPriceStr);
                                } else if (!Tools.isTrimEmpty(openPriceStr) && openPrice > 1e-5) {
                                    priceET.setText(openPriceStr);
                                } else if (!Tools.isTrimEmpty(prePriceStr) && prePrice > 1e-5) {
                                    priceET.setText(prePriceStr);
                                }
                            } catch (Exception e) {
                                LogUtils.e("HSEXCEPTION", e.getMessage());
                            }
                        }
                    }
                });
            }
        }

        @Override
        public final void showDelistOrDelistRiskDeWarnning(final boolean isDelist) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String title;
                    String message;
                    if (isDelist) {
                        title = "退市股票通知";
                        message = entrustHelper.getWarnningInfo();
                    } else {
                        title = "风险警示股票通知";
                        message = entrustHelper.getDelistRiskWarnningInfo();
                    }
                    TradeDialogUtils.showCommonSelectDialog(context, title, message, "取消",
                            new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public final void onClickListener(CommonSelectDialog dialog) {
                                    dialog.dismiss();
                                    setEntrustEnable(true);
                                }
                            }, "确定", new CommonSelectDialog.OnDialogClickListener() {
                                // Each dialog gets its own listener instance. The flag keeps a
                                // second tap on confirm from sending the request again.
                                private boolean clicked;

                                @Override
                                public final void onClickListener(CommonSelectDialog dialog) {
                                    if (!clicked) {
                                        clicked = true;
                                        dialog.dismiss();
                                        if (isDelist) {
                                            entrustHelper.delistWarnningClick(context, exchangeType, getStockAccount());
                                        } else {
                                            entrustHelper.delistRiskWarnningClick();
                                        }
                                    }
                                }
                            });
                }
            });
        }

        @Override
        public final void showForbiddenDelistWarnning() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TradeDialogUtils.showCommonSelectDialog(context, "退市股票通知", entrustHelper.getForbiddenDelistWarnningInfo(),
                            new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public final void onClickListener(CommonSelectDialog dialog) {
                                    setEntrustEnable(true);
                                    dialog.dismiss();
                                }
                            });
                }
            });
        }

        @Override
        public final void showDelistOrDelistRiskSignDialog(final boolean isDelist, final String message) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AlertDialog ad = new AlertDialog.Builder(context).setTitle("风险协议签署").setCancelable(false)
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
                                        if (isDelist) {
                                            entrustHelper.sendSignRequest(exchangeType, getStockAccount());
                                        } else {
                                            entrustHelper.sendRiskSignRequest(exchangeType, getStockAccount());
                                        }
                                    }
                                }
                            }).create();
                    // A message starting with "http" is loaded as a page in a WebView set as the
                    // dialog body; otherwise it is shown as plain text.
                    if (message.startsWith("http")) {
                        WebView mWeb = new WebView(context);
                        // Link taps load inside the same WebView rather than leaving the dialog.
                        mWeb.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return false;
                            }
                        });
                        mWeb.loadUrl(message);
                        ad.setView(mWeb);
                    } else {
                        ad.setMessage(message);
                    }
                    ad.show();
                }
            });
        }

        @Override
        public final void showForbiddenSignTipsDialog(final String message) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TradeDialogUtils.showCommonSelectDialog(context, "协议签署提示", message,
                            new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public final void onClickListener(CommonSelectDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            });
        }

        @Override
        public final void showSxzqDelistWarnning(final boolean isDelist) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String message = isDelist ? context.getResources().getString(
                            R.string.sxzq_delist_warning) : context.getResources()
                            .getString(R.string.sxzq_risk_warning);
                    TradeDialogUtils.showCommonSelectDialog(context, "提示", message, "取消",
                            new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public final void onClickListener(CommonSelectDialog dialog) {
                                    dialog.dismiss();
                                    setEntrustEnable(true);
                                }
                            }, "确定", new CommonSelectDialog.OnDialogClickListener() {
                                @Override
                                public final void onClickListener(CommonSelectDialog dialog) {
                                    dialog.dismiss();
                                    setEntrustEnable(true);
                                }
                            });
                }
            });
        }
    };

    /**
     * If no account adapter is available for the exchange type, it starts a load and disables the
     * spinner. The completion reruns this method at most once, guarded by isLoadStockAccount, and
     * a null adapter leaves the spinner empty.
     */
    final void loadStockAccount() {
        ArrayAdapter<CharSequence> adapter = TradeAccountUtils.getQuickStockAccountAdapter(context, exchangeType);
        if (adapter == null) {
            TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
                @Override
                public final void onCompleted() {
                    if (!isLoadStockAccount) {
                        isLoadStockAccount = true;
                        // 重新加载股东帐号
                        loadStockAccount();
                    }
                }
            });
            accountSpinner.setEnabled(false);
        } else {
            accountSpinner.setEnabled(true);
        }
        accountSpinner.setAdapter(adapter);
    }

    /**
     * Market mode maps the selected property name, giving null if nothing is selected. Limit mode
     * uses PROP_VALUE_4 for Tools.isTreasuryBonds stocks in sessions of type value 1, and
     * PROP_VALUE_0 otherwise.
     */
    private String getEntrustProp() {
        String entrustProp = null;
        if (isMarketType()) {
            if (businessTypeSpinner != null && businessTypeSpinner.getSelectedItem() != null)
                entrustProp = TradeTools.getEntrustProp(businessTypeSpinner.getSelectedItem().toString());
        } else if (Tools.isTreasuryBonds(stock)
                && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 1) {
            // 普通交易下的国债逆回购使用另一种委托属性
            entrustProp = Keys.PROP_VALUE_4.toString();
        } else {
            entrustProp = Keys.PROP_VALUE_0.toString();
        }
        return entrustProp;
    }

    // 是否买入
    final boolean isBuy() {
        // Direction comes only from entrustBsType, which initData sets from "is_buy".
        return entrustBsType.equals("1");
    }

    /**
     * In market mode with no selected item this returns null, and that null becomes the dialog's
     * "委托方式" value.
     */
    public String getEntrustPropName() {
        if (isMarketType()) {
            if (businessTypeSpinner != null && businessTypeSpinner.getSelectedItem() != null) {
                return businessTypeSpinner.getSelectedItem().toString();
            }
        } else {
            return Keys.PROP_0.toString();
        }
        return null;
    }

    /**
     * Example: "X-0001" gives "0001". A "-" at index 0, or as the last character, leaves the text
     * whole, and with no selection the result is null, which checkAccount rejects.
     */
    public String getStockAccount() {
        String account = null;
        if (accountSpinner.getSelectedItem() != null) {
            account = accountSpinner.getSelectedItem().toString();
            if (account.indexOf("-") > 0 && account.length() > account.indexOf("-") + 1) {
                account = account.substring(account.indexOf("-") + 1);
            }
        }
        return account;
    }

    /**
     * Builds the property adapter with business type "1" both before and after registering the
     * selection listener, so the listener is in place when the final adapter is set.
     */
    private void initMarkView() {
        setEntrustPropAdapter("1", null);
        businessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof TextView) {
                    if (!SkinManager.getInstance().getmSuffix().equals("night")) {
                        ((TextView) view).setTextColor(0xff333333);
                    } else {
                        ((TextView) view).setTextColor(0xff9da2ab);
                    }
                }
                if (view instanceof TextView) {// 防止初始化有空adapter的时候报错
                    // The helper's property is updated only when a real item view is delivered.
                    entrustHelper.setEntrustProp(getEntrustProp());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setEntrustPropAdapter("1", null);
    }

    /**
     * The adapter is checked before it is installed, so the empty-list warning shows as soon as
     * market mode gets an empty list.
     */
    final void setEntrustPropAdapter(String businessType, StockType stockType) {
        ArrayAdapter<CharSequence> adapter = TradeTools.getEntrustPropAdapter(stockType, businessType, context, false);
        checkPropAdapter(adapter);
        businessTypeSpinner.setAdapter(adapter);
    }

    /**
     * Warns only in market mode with a stock present and a non-null but empty adapter; limit mode
     * never warns.
     */
    private void checkPropAdapter(Adapter adapter) {
        if (isMarketType() && stock != null) {
            if (adapter != null && adapter.getCount() <= 0) {
                Tools.showToast("该证券无法进行市价委托！");
            }
        }
    }

    /**
     * Short-circuits in order account, code, price, amount, so only the first failure shows a
     * toast.
     */
    public boolean validate() {
        return checkAccount() && checkCode() && checkPrice() && checkAmount();
    }

    private boolean checkAccount() {
        String account = getStockAccount();
        boolean isPass = true;
        if (account == null) {
            Tools.showToast("股东帐号不允许为空！");
            isPass = false;
        }
        return isPass;
    }

    private boolean checkCode() {
        boolean isPass = true;
        if (TextUtils.isEmpty(stock.getCode())) {
            Tools.showToast(R.string.codeisnull);
            isPass = false;
        }
        return isPass;
    }

    private boolean checkPrice() {
        boolean isPass = true;
        // In market mode priceRow is hidden, so price validation is skipped.
        if (priceET.isShown()) {
            String entrustPrice = priceET.getText().toString();
            int ret = TradeValidator.validatePrice(entrustPrice);
            if (ret != 0) {
                Tools.showToast(ret);
                isPass = false;
            }
        }
        return isPass;
    }

    private boolean checkAmount() {
        boolean isPass = true;
        String entrustAmount = amountET.getText().toString();
        // A non-zero result from TradeValidator is passed straight to Tools.showToast as the
        // message.
        int ret = TradeValidator.validateAmount(entrustAmount);
        if (ret != 0) {
            Tools.showToast(ret);
            isPass = false;
        }
        return isPass;
    }

    /**
     * If the window is already showing, dismiss() closes it and sets the field to null. The show
     * branch then does not run, so calling this while shown leaves the popup closed.
     */
    public void showOperateWindow() {
        if (operateWindow != null && operateWindow.isShowing()) {
            dismiss();
        }
        if (operateWindow != null && !operateWindow.isShowing()) {
            operateWindow.showAtLocation(operateWindowView, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpa(true);
    }

    /**
     * Keyboards are hidden even when the window is already closed or null.
     */
    public void dismiss() {
        if (operateWindow != null && operateWindow.isShowing()) {
            operateWindow.dismiss();
            operateWindow = null;
        }
        if (keyboardPrice != null) {
            keyboardPrice.hideKeyboard();
        }
        if (keyboardAmount != null) {
            keyboardAmount.hideKeyboard();
        }
    }

    /**
     * The flag is not read: both opening and closing set the Activity window's dim amount to 0.
     */
    private void setWindowAlpa(boolean flag) {
        ((Activity) context).getWindow().setDimAmount(0.0f);
    }

    /*
     * 可用数量小于已填委托数量时，刷新提交按钮状态
     */
    final void correctAmount(final long oldEnableAmount) {
        if (!TextUtils.isEmpty(amountET.getText())) {
            try {
                if (oldEnableAmount < StringUtils.toLong(amountET.getText().toString(), 0L)) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            setSubmitBtnEnabled();
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Steps by a fixed 100 regardless of the lot size from quotes. Unparsable text counts as 0,
     * and results below 0 clamp to 0. Example: "50" minus gives -50, shown as "0".
     */
    private final View.OnClickListener amountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stock == null) {
                return;
            }
            String amountString = amountET.getText().toString();
            double amount = 0;
            try {
                amount = Tools.stringToNumber(amountString);
            } catch (Exception e) {
            }
            if (v.getId() == R.id.amount_add) {
                amount += 100;
            } else if (v.getId() == R.id.amount_sub) {
                amount -= 100;
            }
            if (amount < 0) {
                amount = 0;
            }
            DecimalFormat format = new DecimalFormat("0");
            amountET.setText(format.format(amount));
        }
    };

    /**
     * Sets the price text directly, so the price watcher's button update and enable-amount query
     * follow.
     */
    public void handleFicePrice(String fixPrice) {
        priceET.setText(fixPrice);
    }

    /**
     * Ignores taps while the price text contains "市". Otherwise it steps by getPriceSpeed, clamps
     * at 0 and formats with the code's decimal format. Example: "10.00" with step 0.01 and add
     * gives "10.01".
     */
    private final View.OnClickListener priceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stock == null) {
                return;
            }
            String priceString = priceET.getText().toString();
            if (priceString.contains("市")) {
                return;
            }
            double price;
            double speedPrice = getPriceSpeed();
            try {
                price = Tools.stringToNumber(priceString);
            } catch (Exception e) {
                price = 0;
            }
            if (v.getId() == R.id.price_add) {
                price += speedPrice;
            } else if (v.getId() == R.id.price_sub) {
                price -= speedPrice;
            }
            if (price < 0) {
                price = 0;
            }
            // Tools.isThreeBoad codes always format with two decimals, matching their fixed 0.01
            // step.
            boolean threeBoard = stock.getCodeInfo() != null && Tools.isThreeBoad(stock.getCodeInfo().getCodeType());
            if (threeBoard) {
                DecimalFormat priceFormat = new DecimalFormat("0.00");
                priceET.setText(priceFormat.format(price));
            } else {
                priceET.setText(QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(price));
            }
        }
    };

    /**
     * Swaps the stock and reruns initData on the existing views. That creates a fresh
     * TradeEntrustHelper and fresh quote and code requests for the new code.
     */
    public void changeCode(Stock stock) {
        this.stock = stock;
        kcbHideAccount();
        initData();
    }

    /**
     * False after dismiss() has cleared operateWindow, even before any new window is built.
     */
    public boolean isShowing() {
        return operateWindow != null && operateWindow.isShowing();
    }
}
