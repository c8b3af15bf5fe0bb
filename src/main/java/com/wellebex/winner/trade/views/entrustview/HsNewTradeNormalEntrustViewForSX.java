/*
 * Builds an order entry form variant with its own layout, stepper buttons for price and amount,
 * and a short-lived order value display. A label acts as a mode switch: it toggles between a price
 * row and an entrust-property row. It also re-sets the text in the active price field so that
 * field's watchers recompute, and it calls kcbPriceProtect in both modes. The price and amount
 * stepper buttons are enabled only while mStock is non-null, and onCodeInfoLoaded re-applies that
 * rule. setSubmitBanlace multiplies amount by price and shows the result in balanceLayout, where a
 * shared five-second CountDownTimer hides it again; each new show restarts that timer.
 */
package com.wellebex.winner.trade.views.entrustview;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.util.ArrayList;

public class HsNewTradeNormalEntrustViewForSX extends HsNewTradeNormalEntrustView {
    /**
     * Step used by the amount add and subtract buttons; a subtraction that would go below zero
     * stops at 0.
     */
    private static final int perAmount = 100;

    public HsNewTradeNormalEntrustViewForSX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HsNewTradeNormalEntrustViewForSX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HsNewTradeNormalEntrustViewForSX(Context context) {
        super(context);
    }

    private ImageButton mPriceAddBtn;
    private ImageButton mPriceSubBtn;

    private ImageButton mAmountAddBtn;
    private ImageButton mAmountSubBtn;

    @Override
    protected void inflate(Context context) {
        // The order value panel starts hidden and is shown only by showBalanceLayout; balanceTV is
        // looked up inside balanceLayout, so balanceLayout must be found first.
        inflate(context, R.layout.sx_new_trade_normal_entrust_view, this);
        balanceLayout = findViewById(R.id.entrust_balance_layout);
        balanceLayout.setVisibility(View.GONE);

        balanceTV = (TextView) balanceLayout.findViewById(R.id.tv_balance);
        loadViews();

        // isMarketType() decides the current mode, and each branch switches to the other one: it
        // shows the other row, sets the label text and, in market mode, prefixes the submit text
        // with the market label.
        mMarketNormalExchageTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first press caches the submit button's plain text, so later switches can
                // restore it or prefix it once without stacking prefixes.
                if (TextUtils.isEmpty(submitTag))
                    submitTag = submitBtn.getText().toString();
                if (isMarketType()) {
                    mMarketNormalExchageTv.setText("限价");

                    submitBtn.setText(submitTag);
                    findViewById(R.id.priceRow).setVisibility(View.VISIBLE);
                    findViewById(R.id.entrustPropRow).setVisibility(View.GONE);
                    // Recomputes the order value now that the price row is visible again.
                    setSubmitBanlace();
                    kcbPriceProtect();
                } else {
                    mMarketNormalExchageTv.setText("市价");
                    submitBtn.setText("市价" + submitTag);
                    findViewById(R.id.entrustPropRow).setVisibility(View.VISIBLE);
                    findViewById(R.id.priceRow).setVisibility(View.GONE);
                    // Market orders have no typed price, so any order value still shown is hidden.
                    if (balanceLayout.getVisibility() == View.VISIBLE)
                        dismissBalanceLayout();
                    checkPropAdapter(mEntrustPropSP.getAdapter());
                    kcbPriceProtect();
                }
                    // Clearing and then restoring the same text fires the field's text change
                    // listeners twice, so dependent labels recompute for the new mode without
                    // changing what the user typed; an empty protection price instead resets
                    // mEnableAmountLabel to "--".
                    if (mStock != null && Tools.isKcb(mStock.getCodeInfo()) && isMarketType()) {
                        if (TextUtils.isEmpty(priceProtect.getText()))
                            mEnableAmountLabel.setText("--");
                        else {
                            String code = priceProtect.getText().toString();
                            priceProtect.setText("");
                            priceProtect.setText(code);
                        }
                    } else {
                        if (!TextUtils.isEmpty(mPriceET.getText())) {
                            String code = mPriceET.getText().toString();
                            mPriceET.setText("");
                            mPriceET.setText(code);
                        }
                    }
            }
        });
    }

    @Override
    protected void initAmountLayout() {
        // The focus tag marks the amount field for the keyboard, and each text change in it
        // re-evaluates the submit button through setSubmitBtnState.
        mAmountET = (EditText) this.findViewById(R.id.amount_et);
        mAmountET.setTag(R.id.keyboard_last_focus_view, true);
        TextViewWatcher amountWatcher = new TextViewWatcher(1, 20);
        amountWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence string) {
                setSubmitBtnState();
            }
        });
        mAmountET.addTextChangedListener(amountWatcher);
        // priceProtect must already be assigned here; in this class that happens in
        // initPriceLayout.
        priceProtect.addTextChangedListener(protectPriceWathcer);
        mAmountAddBtn = (ImageButton) this.findViewById(R.id.amount_add_btn);
        mAmountSubBtn = (ImageButton) this.findViewById(R.id.amount_sub_btn);
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mStock == null)
                    return;
                // Empty or non-numeric text, including values too large for an int, counts as 0.
                // For example, "250" with subtract gives 150, "50" with subtract gives 0, and
                // "abc" with add gives 100.
                String obj = mAmountET.getText().toString();
                int amount = 0;
                try {
                    amount = Integer.parseInt(obj);
                } catch (NumberFormatException e1) {
                    // 忽略数据格式异常
                }
                if (v.getId() == R.id.amount_add_btn) {
                    amount += perAmount;
                } else if (v.getId() == R.id.amount_sub_btn) {
                    int decresult = amount - perAmount;
                    if (decresult >= 0) {
                        amount = decresult;
                    } else {
                        amount = 0;
                    }
                }
                String amountText = String.valueOf(amount);
                // Writing the text back fires the amount watcher, and the cursor is moved to the
                // end of the new value.
                mAmountET.setText(amountText);
                mAmountET.setSelection(amountText.length());

            }
        };

        mAmountAddBtn.setOnClickListener(listener);
        mAmountSubBtn.setOnClickListener(listener);
    }

    @Override
    protected void initPriceLayout() {
        priceProtectRow = (LinearLayout) findViewById(R.id.price_protect_row);
        priceProtect = (EditText) findViewById(R.id.price_protect);

        mPriceET = (EditText) this.findViewById(R.id.price_et);
        mPriceAddBtn = (ImageButton) this.findViewById(R.id.price_add);
        mPriceSubBtn = (ImageButton) this.findViewById(R.id.price_sub);
        setPriceListener();
    }

    @Override
    protected void setPriceAddSubEnabled() {
        // All four stepper buttons follow one rule: they are enabled exactly when mStock is
        // non-null.
        if (checkPriceAndAmountEnabled()) {
            mPriceAddBtn.setEnabled(true);
            mPriceSubBtn.setEnabled(true);
            mAmountAddBtn.setEnabled(true);
            mAmountSubBtn.setEnabled(true);
        } else {
            mPriceAddBtn.setEnabled(false);
            mPriceSubBtn.setEnabled(false);
            mAmountAddBtn.setEnabled(false);
            mAmountSubBtn.setEnabled(false);
        }
    }

    @Override
    protected void onCodeInfoLoaded() {
        // Runs once code info arrives: it enables the controls first, then selects the account and
        // entrust properties for the stock's exchange type, and only then notifies the status
        // listener with mStock.
        setSubmitBtnEnabled();
        setPriceAddSubEnabled();
        selectStockAccountByType(getExchangeType());
        setEntrustPropAdapter(getExchangeType());
        if (mStatusChangedListener != null) {
            mStatusChangedListener.OnCodeInfoLoaded(mStock);
        }
    }

    @Override
    public void setTag(JSONObject jsonObj) {
        try {
            // Handles two message kinds; any other type, a null object or a missing mStock is
            // ignored, and JSON errors are only logged.
            if (jsonObj != null && jsonObj.has("type") && mStock != null) {
                if ("key_newprice_prevcloseprice".equals(jsonObj.getString("type"))) {
                    float newPrice = (float) jsonObj.getDouble("key_newprice");
                    mStock.setNewPrice(newPrice);

                    float prevclose = (float) jsonObj.getDouble("prevcloseprice");
                    mStock.setPrevClosePrice(prevclose);

                    // A positive change percentage gets a leading plus, so "1.23%" becomes
                    // "+1.23%"; if the text before the percent sign does not parse, the original
                    // string is kept.
                    String aperSt = mStock.getAnyPersent();
                    try {
                        float aper = Float.valueOf(Tools.subBeforString(aperSt, "%"));
                        if (aper > 0) {
                            aperSt = "+" + aperSt;
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    final String newPriceStr = mStock.getNewPriceStr() + "  " + aperSt;
                    final int color = ColorUtils.getColor(mStock.getNewPrice(), mStock.getPrevClosePrice());
                    // The stock fields are updated on the calling thread, while the label text and
                    // colour are written through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mNewPriceTv.setText(newPriceStr);
                            mNewPriceTv.setTextColor(color);
                        }
                    });
                } else if ("stock_exchange_type".equals(jsonObj.getString("type"))) {
                    // Only records the value; nothing else in this method reacts to it.
                    outerExchangeType = jsonObj.getString("stock_exchange_type_value");
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }


    @Override
    protected void setSubmitBanlace() {
        // The order value is amount times price. It is shown only when both fields are non-empty,
        // both validators return 0 and the product is not negative; for example, 200 and 10.5 give
        // 2100.0 before formatting. Every other path, including a parse failure, hides the panel.
        if (TextUtils.isEmpty(mAmountET.getText()) || TextUtils.isEmpty(mPriceET.getText())) {
            dismissBalanceLayout();
            return;
        }
        try {
            String priceStr = mPriceET.getText().toString();
            String amountStr = mAmountET.getText().toString();
            if (TradeValidator.validateAmount(amountStr) == 0 && TradeValidator.validatePrice(priceStr) == 0) {
                long amount = Long.valueOf(amountStr);
                double price = Double.valueOf(priceStr);
                double balance = amount * price;
                if (balance >= 0) {
                    showBalanceLayout(FormatUtils.formatTradeSubmitBalance(balance));
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        dismissBalanceLayout();
    }

    /**
     * Single gate used by setPriceAddSubEnabled.
     */
    private boolean checkPriceAndAmountEnabled() {
        return mStock != null;
    }

    private View balanceLayout;
    private TextView balanceTV;

    /**
     * Does nothing when the panel is already hidden, so the timer is cancelled only while it may
     * be running.
     */
    void dismissBalanceLayout() {
        if (balanceLayout.getVisibility() == View.VISIBLE) {
            balanceLayout.setVisibility(GONE);
            balanceTV.setText("");
            timer.cancel();
        }
    }

    /**
     * Each call restarts the five-second countdown, so the panel stays up for five seconds after
     * the latest value.
     */
    void showBalanceLayout(String balanceStr) {
        if (balanceLayout.getVisibility() == View.VISIBLE) {
            timer.cancel();
        } else {
            balanceLayout.setVisibility(VISIBLE);
        }
        balanceTV.setText(balanceStr);
        timer.start();
    }

    /**
     * Ticks are ignored and only onFinish acts: it posts the hide to the view's queue, doing what
     * dismissBalanceLayout does apart from cancelling the timer.
     */
    CountDownTimer timer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            post(new Runnable() {

                @Override
                public void run() {
                    if (balanceLayout != null) {
                        balanceLayout.setVisibility(View.GONE);
                        balanceTV.setText("");
                    }
                }
            });
        }

    };

    @Override
    public ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
        ArrayList<MiddleListMenuItem> dialogMsg = new ArrayList<MiddleListMenuItem>();
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null)
            dialogMsg.add(new MiddleListMenuItem("账户", getStockAccount()));
        if (!Tools.isTrimEmpty(getStockName())) {
            dialogMsg.add(new MiddleListMenuItem("名称", getStockName()));
        }
        dialogMsg.add(new MiddleListMenuItem("代码", getCode()));
        if (isMarketType()) {
            dialogMsg.add(new MiddleListMenuItem("方式", getEntrustPropName()));
            if (Tools.isKcb(mStock.getCodeInfo()))
                dialogMsg.add(new MiddleListMenuItem("保护限价", priceProtect.getText().toString()));
        } else {
            dialogMsg.add(new MiddleListMenuItem("价格", getPrice()));
        }
        dialogMsg.add(new MiddleListMenuItem("数量", getAmount()));
        return dialogMsg;
    }
}
