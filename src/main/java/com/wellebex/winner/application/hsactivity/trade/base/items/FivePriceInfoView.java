/*
 * A frame view that shows a table of five buy and five sell price levels with their amounts, plus
 * optional upper and lower price rows. Construction inflates the layout and binds every cell, so
 * all later methods rely on the cells being set. Quote packets reach setRealTimeData, which posts
 * the work to a Handler, formats the prices to the stock's decimal places, colours them against
 * the previous price and scales the amounts. A tap on any level row reports that row's price text
 * and its side to the registered OnPriceSelected listener. Of the ColligateComponent hooks, only
 * setRealTimeData with a quote packet does any work.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.application.hsactivity.quote.colligate.FormatUtils;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.text.DecimalFormat;
import java.util.List;

public class FivePriceInfoView extends FrameLayout implements ColligateComponent {

    /**
     * SELL and BUY are stored as view tags on the price cells and passed to the listener as
     * buyOrSell. The click handler parses the tag back to an int, so the upper and lower price
     * cells, which are tagged "0", report side 0.
     */
    public static final int SELL = 1;

    public static final int BUY = 2;
    /**
     * The price and amount cells for levels one to five on each side. They are bound once in
     * initViews and never bound again, so every other method dereferences them without a null
     * check.
     */
    private TextView mBuy1priceTV;
    private TextView mBuy2priceTV;
    private TextView mBuy3priceTV;
    private TextView mBuy4priceTV;
    private TextView mBuy5priceTV;

    private TextView mSell1priceTV;
    private TextView mSell2priceTV;
    private TextView mSell3priceTV;
    private TextView mSell4priceTV;
    private TextView mSell5priceTV;

    private TextView mBuy1AmountTV;
    private TextView mBuy2AmountTV;
    private TextView mBuy3AmountTV;
    private TextView mBuy4AmountTV;
    private TextView mBuy5AmountTV;

    private TextView mSell1AmountTV;
    private TextView mSell2AmountTV;
    private TextView mSell3AmountTV;
    private TextView mSell4AmountTV;
    private TextView mSell5AmountTV;

    /**
     * The extra upper and lower price rows and their cells. setUpperAndLowwer fills them, and
     * setDarkBg and hideUpperAndLowwer show or hide them.
     */
    private TableRow mUpperRow;
    private TableRow mLowwerRow;
    private TextView mUpperPriceTV;
    private TextView mLowwerPriceTV;

    /**
     * This divider is shown only together with the light background state in setDarkBg. The two
     * label cells get their text from setUppLowWenzi.
     */
    private View mLimitSplitView;
    private TextView mUpperPriceWenzi;
    private TextView mLowwerPriceWenzi;

    private Context mContext;

    /**
     * This is only a stored flag. The default true hides nothing by itself, because row visibility
     * changes only when setDarkBg or hideUpperAndLowwer runs.
     */
    private boolean mDarkBg = true;

    private OnPriceSelected mOnPriceSelectedListener;

    public boolean isDarkBg() {
        return mDarkBg;
    }

    /**
     * Applies one amount colour and then ties the extra rows to the flag. Dark hides the upper
     * row, the lower row and the divider, and light shows all three. It must run after initViews,
     * because it dereferences those fields directly.
     */
    public void setDarkBg(boolean mDarkBg) {
        this.mDarkBg = mDarkBg;
        if (mDarkBg) {
            setAmountTextColor(ColorUtils.getColor(R.color.black));
        } else {
            setAmountTextColor(ColorUtils.getColor(R.color.black));
        }
        mUpperRow.setVisibility(mDarkBg ? View.GONE : View.VISIBLE);
        mLowwerRow.setVisibility(mDarkBg ? View.GONE : View.VISIBLE);
        mLimitSplitView.setVisibility(!mDarkBg ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the tapped row's price text exactly as displayed, including the "--" placeholder.
     * The side is SELL (1), BUY (2), or 0 for the upper and lower rows.
     */
    public interface OnPriceSelected {
        public void onSelected(String price, int buyOrSell);
    }

    public FivePriceInfoView(Context context) {
        super(context);
        mContext = context;
        setContentView();
    }

    public FivePriceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setContentView();
    }

    public FivePriceInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setContentView();
    }

    /**
     * inflate attaches the layout under this FrameLayout, so the findViewById calls in initViews
     * can only succeed after it. Reversing the two calls would leave every field null.
     */
    private void setContentView() {
        inflate(getContext(), R.layout.trade_five_sellbuy_table, this);
        initViews();
    }

    public void setPriceSelectedListener(OnPriceSelected listener) {
        mOnPriceSelectedListener = listener;
    }

    /**
     * Intentionally empty: the stock arrives with each setRealTimeData call instead of being kept
     * here.
     */
    @Override
    public void setStock(Stock stk) {
    }

    /**
     * Returns null when the cell is missing or its text is blank after trimming. Otherwise it
     * returns the shown text, which can be the "--" placeholder when no sell price exists.
     */
    public String getSell1Price() {
        String sell = null;
        if (mSell1priceTV != null && !Tool.isTrimEmpty(mSell1priceTV.getText()))
            sell = mSell1priceTV.getText().toString();
        return sell;
    }

    /**
     * Works the same way as getSell1Price, reading the first buy level's cell.
     */
    public String getBuy1Price() {
        String sell = null;
        if (mBuy1priceTV != null && !Tool.isTrimEmpty(mBuy1priceTV.getText()))
            sell = mBuy1priceTV.getText().toString();
        return sell;
    }

    /**
     * Adds no fields to the list, so this view asks the caller to request nothing extra.
     */
    @Override
    public void addNeedRequestField(Stock stock, List<Byte> fields) {
    }

    /**
     * Recolours only the ten amount cells. Price cell colours are set separately on each real-time
     * update.
     */
    public void setAmountTextColor(int color) {
        mBuy1AmountTV.setTextColor(color);
        mBuy2AmountTV.setTextColor(color);
        mBuy3AmountTV.setTextColor(color);
        mBuy4AmountTV.setTextColor(color);
        mBuy5AmountTV.setTextColor(color);

        mSell1AmountTV.setTextColor(color);
        mSell2AmountTV.setTextColor(color);
        mSell3AmountTV.setTextColor(color);
        mSell4AmountTV.setTextColor(color);
        mSell5AmountTV.setTextColor(color);
    }

    /**
     * The rows are looked up by id and given the shared click handler. mBuySellListener is already
     * non-null here because field initializers run before the constructor body that calls
     * initViews.
     */
    private void initViews() {
        findViewById(R.id.sell5_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.sell4_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.sell3_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.sell2_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.sell1_tr).setOnClickListener(mBuySellListener);

        findViewById(R.id.buy1_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.buy2_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.buy3_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.buy4_tr).setOnClickListener(mBuySellListener);
        findViewById(R.id.buy5_tr).setOnClickListener(mBuySellListener);

        // Each price cell carries its side as an Integer tag, which mBuySellListener later reads
        // to tell the listener which side was tapped.
        mBuy1priceTV = (TextView) findViewById(R.id.buy1_price_tv);
        mBuy1priceTV.setTag(BUY);
        mBuy2priceTV = (TextView) findViewById(R.id.buy2_price_tv);
        mBuy2priceTV.setTag(BUY);
        mBuy3priceTV = (TextView) findViewById(R.id.buy3_price_tv);
        mBuy3priceTV.setTag(BUY);
        mBuy4priceTV = (TextView) findViewById(R.id.buy4_price_tv);
        mBuy4priceTV.setTag(BUY);
        mBuy5priceTV = (TextView) findViewById(R.id.buy5_price_tv);
        mBuy5priceTV.setTag(BUY);

        // "--" is the placeholder for an empty level, used throughout. It is not blank, so the
        // price getters and the click handler pass it on as text.
        mBuy1priceTV.setText("--");
        mBuy2priceTV.setText("--");
        mBuy3priceTV.setText("--");
        mBuy4priceTV.setText("--");
        mBuy5priceTV.setText("--");

        mSell1priceTV = (TextView) findViewById(R.id.sell1_price_tv);
        mSell1priceTV.setTag(SELL);
        mSell2priceTV = (TextView) findViewById(R.id.sell2_price_tv);
        mSell2priceTV.setTag(SELL);
        mSell3priceTV = (TextView) findViewById(R.id.sell3_price_tv);
        mSell3priceTV.setTag(SELL);
        mSell4priceTV = (TextView) findViewById(R.id.sell4_price_tv);
        mSell4priceTV.setTag(SELL);
        mSell5priceTV = (TextView) findViewById(R.id.sell5_price_tv);
        mSell5priceTV.setTag(SELL);

        mSell1priceTV.setText("--");
        mSell2priceTV.setText("--");
        mSell3priceTV.setText("--");
        mSell4priceTV.setText("--");
        mSell5priceTV.setText("--");

        mBuy1AmountTV = (TextView) findViewById(R.id.buy1_amount_tv);
        mBuy2AmountTV = (TextView) findViewById(R.id.buy2_amount_tv);
        mBuy3AmountTV = (TextView) findViewById(R.id.buy3_amount_tv);
        mBuy4AmountTV = (TextView) findViewById(R.id.buy4_amount_tv);
        mBuy5AmountTV = (TextView) findViewById(R.id.buy5_amount_tv);

        mBuy1AmountTV.setText("--");
        mBuy2AmountTV.setText("--");
        mBuy3AmountTV.setText("--");
        mBuy4AmountTV.setText("--");
        mBuy5AmountTV.setText("--");

        mSell1AmountTV = (TextView) findViewById(R.id.sell1_amount_tv);
        mSell2AmountTV = (TextView) findViewById(R.id.sell2_amount_tv);
        mSell3AmountTV = (TextView) findViewById(R.id.sell3_amount_tv);
        mSell4AmountTV = (TextView) findViewById(R.id.sell4_amount_tv);
        mSell5AmountTV = (TextView) findViewById(R.id.sell5_amount_tv);
        mSell1AmountTV.setText("--");
        mSell2AmountTV.setText("--");
        mSell3AmountTV.setText("--");
        mSell4AmountTV.setText("--");
        mSell5AmountTV.setText("--");

        // The upper and lower rows share the level rows' click handler. Their price cells are
        // tagged with the string "0", which parses to side 0 when tapped.
        mUpperRow = (TableRow) findViewById(R.id.upper_tr);
        mLowwerRow = (TableRow) findViewById(R.id.lowwer_tr);
        mUpperRow.setOnClickListener(mBuySellListener);
        mLowwerRow.setOnClickListener(mBuySellListener);
        mUpperPriceTV = (TextView) findViewById(R.id.upper_price_tv);
        mLowwerPriceTV = (TextView) findViewById(R.id.lowwer_price_tv);
        mUpperPriceTV.setTag("0");
        mLowwerPriceTV.setTag("0");

        mLimitSplitView = findViewById(R.id.limit_split);
        mUpperPriceWenzi = (TextView) findViewById(R.id.upper_price_wenzi_tv);
        mLowwerPriceWenzi = (TextView) findViewById(R.id.lowwer_price_wenzi_tv);
    }

    /**
     * Sets the two label texts next to the upper and lower prices. The null checks let a layout
     * without these labels pass silently.
     */
    public void setUppLowWenzi(String uppStr, String lowStr) {
        if (mUpperPriceWenzi != null) {
            mUpperPriceWenzi.setText(uppStr);
        }
        if (mLowwerPriceWenzi != null) {
            mLowwerPriceWenzi.setText(lowStr);
        }
    }

    /**
     * Hides both extra rows but leaves the divider as setDarkBg last set it.
     */
    public void hideUpperAndLowwer() {
        if (mUpperRow != null) {
            mUpperRow.setVisibility(View.GONE);
        }
        if (mLowwerRow != null) {
            mLowwerRow.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every price and amount cell, including the upper and lower prices, to "--". Text
     * colours and label texts stay as they were. It is not posted through the handler, so callers
     * must already be on the UI thread.
     */
    public void clear() {
        String emptyPrice = "--";
        mBuy1priceTV.setText(emptyPrice);
        mBuy2priceTV.setText(emptyPrice);
        mBuy3priceTV.setText(emptyPrice);
        mBuy4priceTV.setText(emptyPrice);
        mBuy5priceTV.setText(emptyPrice);

        mSell1priceTV.setText(emptyPrice);
        mSell2priceTV.setText(emptyPrice);
        mSell3priceTV.setText(emptyPrice);
        mSell4priceTV.setText(emptyPrice);
        mSell5priceTV.setText(emptyPrice);

        mBuy1AmountTV.setText(emptyPrice);
        mBuy2AmountTV.setText(emptyPrice);
        mBuy3AmountTV.setText(emptyPrice);
        mBuy4AmountTV.setText(emptyPrice);
        mBuy5AmountTV.setText(emptyPrice);

        mSell1AmountTV.setText(emptyPrice);
        mSell2AmountTV.setText(emptyPrice);
        mSell3AmountTV.setText(emptyPrice);
        mSell4AmountTV.setText(emptyPrice);
        mSell5AmountTV.setText(emptyPrice);

        mUpperPriceTV.setText(emptyPrice);
        mLowwerPriceTV.setText(emptyPrice);
    }

    /**
     * Ignores field packets, so only setRealTimeData changes the numbers shown.
     */
    @Override
    public void setFiledData(Stock stk, QuoteFieldsPacket packet) {
    }

    /**
     * Delegates to ColorUtils, passing the level price and the reference price in that order.
     */
    private int getColor(float prices, float prePrice) {
        return ColorUtils.getColor(prices, prePrice);
    }

    /**
     * Every view change runs inside a Runnable posted to handler, so a packet delivered on another
     * thread is applied on the handler's thread. The captured stock and packet are read only when
     * the Runnable runs.
     */
    @Override
    public void setRealTimeData(final Stock stk, final QuoteRealTimePacket realtimePacket) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // When setAnsCodeInfo returns false for the stock's code info, the whole update is
                // skipped and every cell keeps its previous text and colour.
                if (realtimePacket.setAnsCodeInfo(stk.getCodeInfo())) {
                    // The pattern follows the stock's decimal count, and any count outside 0 to 4
                    // keeps "0.00". For example, with 3 decimals a buy price of 12.3456 is shown
                    // as "12.346", and with 0 decimals it is shown as "12".
                    int nDecimal = QuoteSimpleInitPacket.getDecimalPointSize(stk.getCodeInfo());
                    DecimalFormat df = new DecimalFormat("0.00");
                    if (nDecimal == 2) {
                        df = new DecimalFormat("0.00");
                    } else if (nDecimal == 3) {
                        df = new DecimalFormat("0.000");
                    } else if (nDecimal == 0) {
                        df = new DecimalFormat("0");
                    } else if (nDecimal == 1) {
                        df = new DecimalFormat("0.0");
                    } else if (nDecimal == 4) {
                        df = new DecimalFormat("0.0000");
                    }

                    mBuy1priceTV.setText("--");
                    mBuy2priceTV.setText("--");
                    mBuy3priceTV.setText("--");
                    mBuy4priceTV.setText("--");
                    mBuy5priceTV.setText("--");

                    mSell1priceTV.setText("--");
                    mSell2priceTV.setText("--");
                    mSell3priceTV.setText("--");
                    mSell4priceTV.setText("--");
                    mSell5priceTV.setText("--");
                    float buyprices[] = new float[5];
                    realtimePacket.setAnsCodeInfo(stk.getCodeInfo());
                    buyprices[0] = realtimePacket.getBuyPrice1();
                    buyprices[1] = realtimePacket.getBuyPrice2();
                    buyprices[2] = realtimePacket.getBuyPrice3();
                    buyprices[3] = realtimePacket.getBuyPrice4();
                    buyprices[4] = realtimePacket.getBuyPrice5();

                    float sellprices[] = {realtimePacket.getSellPrice1(), realtimePacket.getSellPrice2(), realtimePacket.getSellPrice3(), realtimePacket.getSellPrice4(), realtimePacket.getSellPrice5()};

                    // The reference price for colouring is the previous settlement price for stock
                    // options and the previous price for everything else.
                    final String lpreprice = Tool.isStockOption(stk.getCodeType()) ? stk.getPrevSettlementPriceStr() : stk.getPrevPriceStr();

                    // A level price of exactly 0 means the level is empty and is shown as "--".
                    // Each of the ten cells below follows the same rule.
                    if (buyprices[0] != 0)
                        mBuy1priceTV.setText(df.format(buyprices[0]));
                    else
                        mBuy1priceTV.setText("--");
                    if (buyprices[1] != 0)
                        mBuy2priceTV.setText(df.format(buyprices[1]));
                    else
                        mBuy2priceTV.setText("--");
                    if (buyprices[2] != 0)
                        mBuy3priceTV.setText(df.format(buyprices[2]));
                    else
                        mBuy3priceTV.setText("--");
                    if (buyprices[3] != 0)
                        mBuy4priceTV.setText(df.format(buyprices[3]));
                    else
                        mBuy4priceTV.setText("--");
                    if (buyprices[4] != 0)
                        mBuy5priceTV.setText(df.format(buyprices[4]));
                    else
                        mBuy5priceTV.setText("--");
                    if (sellprices[0] != 0)
                        mSell1priceTV.setText(df.format(sellprices[0]));
                    else
                        mSell1priceTV.setText("--");
                    if (sellprices[1] != 0)
                        mSell2priceTV.setText(df.format(sellprices[1]));
                    else
                        mSell2priceTV.setText("--");
                    if (sellprices[2] != 0)
                        mSell3priceTV.setText(df.format(sellprices[2]));
                    else
                        mSell3priceTV.setText("--");
                    if (sellprices[3] != 0)
                        mSell4priceTV.setText(df.format(sellprices[3]));
                    else
                        mSell4priceTV.setText("--");
                    if (sellprices[4] != 0)
                        mSell5priceTV.setText(df.format(sellprices[4]));
                    else
                        mSell5priceTV.setText("--");

                    // With no reference price, no colours are changed, so the cells keep whatever
                    // colours the last update gave them. Empty levels get the fixed colour value,
                    // and filled levels get the up or down colour against the reference.
                    if (lpreprice != null) {
                        // The reference string must parse as a float. Float.valueOf throws
                        // NumberFormatException otherwise, which would abort the Runnable before
                        // the amounts are updated.
                        float prePrice = Float.valueOf(lpreprice);
                        if (buyprices[0] != 0)
                            mBuy1priceTV.setTextColor(getColor(buyprices[0], prePrice));
                        else
                            mBuy1priceTV.setTextColor(-12237499);
                        if (buyprices[1] != 0)
                            mBuy2priceTV.setTextColor(getColor(buyprices[1], prePrice));
                        else
                            mBuy2priceTV.setTextColor(-12237499);
                        if (buyprices[2] != 0)
                            mBuy3priceTV.setTextColor(getColor(buyprices[2], prePrice));
                        else
                            mBuy3priceTV.setTextColor(-12237499);
                        if (buyprices[3] != 0)
                            mBuy4priceTV.setTextColor(getColor(buyprices[3], prePrice));
                        else
                            mBuy4priceTV.setTextColor(-12237499);
                        if (buyprices[4] != 0)
                            mBuy5priceTV.setTextColor(getColor(buyprices[4], prePrice));
                        else
                            mBuy5priceTV.setTextColor(-12237499);
                        if (sellprices[0] != 0)
                            mSell1priceTV.setTextColor(getColor(sellprices[0], prePrice));
                        else
                            mSell1priceTV.setTextColor(-12237499);
                        if (sellprices[1] != 0)
                            mSell2priceTV.setTextColor(getColor(sellprices[1], prePrice));
                        else
                            mSell2priceTV.setTextColor(-12237499);
                        if (sellprices[2] != 0)
                            mSell3priceTV.setTextColor(getColor(sellprices[2], prePrice));
                        else
                            mSell3priceTV.setTextColor(-12237499);
                        if (sellprices[3] != 0)
                            mSell4priceTV.setTextColor(getColor(sellprices[3], prePrice));
                        else
                            mSell4priceTV.setTextColor(-12237499);
                        if (sellprices[4] != 0)
                            mSell5priceTV.setTextColor(getColor(sellprices[4], prePrice));
                        else
                            mSell5priceTV.setTextColor(-12237499);
                    }

                    // Only for code type 9729 are the extra rows filled: the packet's latest price
                    // goes in the upper cell and the stock's previous price in the lower one. That
                    // call posts again, so those cells change after this Runnable finishes.
                    if (stk.getCodeType() == 9729) {
                        setUpperAndLowwer(realtimePacket.getNewPriceStr(), stk.getPrevPriceStr());
                    }

                    long buyamount[] = new long[5];
                    realtimePacket.setAnsCodeInfo(stk.getCodeInfo());

                    // For stocks that Tool.isHK accepts by code type, each count is multiplied by
                    // the packet's per-hand amount. For example, a count of 3 with a per-hand
                    // amount of 500 becomes 1500 before formatting. Every other market uses a
                    // multiplier of 1.
                    int nUsecount = 1;
                    if (Tool.isHK(stk.getCodeType())) {
                        nUsecount = realtimePacket.getPerHandAmount();
                    }
                    buyamount[0] = realtimePacket.getBuyCount1() * nUsecount;
                    buyamount[1] = realtimePacket.getBuyCount2() * nUsecount;
                    buyamount[2] = realtimePacket.getBuyCount3() * nUsecount;
                    buyamount[3] = realtimePacket.getBuyCount4() * nUsecount;
                    buyamount[4] = realtimePacket.getBuyCount5() * nUsecount;

                    long sellamount[] = new long[5];
                    long sellCount1 = realtimePacket.getSellCount1() * nUsecount;
                    sellamount[0] = sellCount1;
                    sellamount[1] = realtimePacket.getSellCount2() * nUsecount;
                    sellamount[2] = realtimePacket.getSellCount3() * nUsecount;
                    sellamount[3] = realtimePacket.getSellCount4() * nUsecount;
                    sellamount[4] = realtimePacket.getSellCount5() * nUsecount;

                    // Whether to show a number or "--" depends on the raw count from the packet,
                    // not on the scaled amount. The scaled value is only what gets formatted.
                    if (realtimePacket.getBuyCount1() > 0) {
                        mBuy1AmountTV.setText(FormatUtils.formatFiveAmountVolume(buyamount[0]));
                    } else {
                        mBuy1AmountTV.setText("--");
                    }
                    if (realtimePacket.getSellCount1() > 0) {
                        mSell1AmountTV.setText(FormatUtils.formatFiveAmountVolume(sellamount[0]));
                    } else {
                        mSell1AmountTV.setText("--");
                    }

                    // HK and futures only update the first level amounts
                    if (Tool.isHK(stk.getCodeInfo()) || Tool.isFutures(stk.getCodeInfo())) {
                        // Returning here leaves the level two to five amount cells with whatever
                        // text they held before, which is "--" unless an earlier update filled
                        // them.
                        return;
                    }

                    if (realtimePacket.getBuyCount2() > 0) {
                        mBuy2AmountTV.setText(FormatUtils.formatFiveAmountVolume(buyamount[1]));
                    } else {
                        mBuy2AmountTV.setText("--");
                    }
                    if (realtimePacket.getBuyCount3() > 0) {
                        mBuy3AmountTV.setText(FormatUtils.formatFiveAmountVolume(buyamount[2]));
                    } else {
                        mBuy3AmountTV.setText("--");
                    }
                    if (realtimePacket.getBuyCount4() > 0) {
                        mBuy4AmountTV.setText(FormatUtils.formatFiveAmountVolume(buyamount[3]));
                    } else {
                        mBuy4AmountTV.setText("--");
                    }
                    if (realtimePacket.getBuyCount5() > 0) {
                        mBuy5AmountTV.setText(FormatUtils.formatFiveAmountVolume(buyamount[4]));
                    } else {
                        mBuy5AmountTV.setText("--");
                    }
                    if (realtimePacket.getSellCount2() > 0) {
                        mSell2AmountTV.setText(FormatUtils.formatFiveAmountVolume(sellamount[1]));
                    } else {
                        mSell2AmountTV.setText("--");
                    }
                    if (realtimePacket.getSellCount3() > 0) {
                        mSell3AmountTV.setText(FormatUtils.formatFiveAmountVolume(sellamount[2]));
                    } else {
                        mSell3AmountTV.setText("--");
                    }
                    if (realtimePacket.getSellCount4() > 0) {
                        mSell4AmountTV.setText(FormatUtils.formatFiveAmountVolume(sellamount[3]));
                    } else {
                        mSell4AmountTV.setText("--");
                    }
                    if (realtimePacket.getSellCount5() > 0) {
                        mSell5AmountTV.setText(FormatUtils.formatFiveAmountVolume(sellamount[4]));
                    } else {
                        mSell5AmountTV.setText("--");
                    }
                }
            }
        });
    }

    /**
     * A Handler created without arguments binds to the looper of the thread running the field
     * initializer, which is the thread that constructs this view. All posted updates run there, in
     * the order they were posted.
     */
    Handler handler = new Handler();

    /**
     * Each value is formatted with Tool.formatAmount only if Tool.isDouble accepts it. A value
     * that fails the check leaves its cell's text unchanged. The work is posted, so it runs after
     * any Runnable already queued.
     */
    public void setUpperAndLowwer(final String up, final String lower) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (Tool.isDouble(up))
                    mUpperPriceTV.setText(Tool.formatAmount(Double.parseDouble(up)));
                if (Tool.isDouble(lower))
                    mLowwerPriceTV.setText(Tool.formatAmount(Double.parseDouble(lower)));
            }
        });
    }


    /**
     * Handles taps on the level rows and the extra rows. Anything that is not a TableRow is
     * ignored.
     */
    private OnClickListener mBuySellListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof TableRow) {
                // This relies on the layout placing the price cell at child index 1 of a row with
                // at least three children. Any other row shape is ignored without notice.
                if (((TableRow) v).getChildCount() >= 3 && ((TableRow) v).getChildAt(1) instanceof TextView) {
                    TextView priceTV = (TextView) ((TableRow) v).getChildAt(1);
                    if (mOnPriceSelectedListener != null && !Tool.isTrimEmpty(priceTV.getText())) {
                        // Nothing is reported when no listener is set or the price text is blank.
                        // The cell's tag must be present and parse as an int, or
                        // getTag().toString() or parseInt throws inside the click.
                        mOnPriceSelectedListener.onSelected(priceTV.getText().toString(), Integer.parseInt(priceTV.getTag().toString()));
                    }
                }
            }
        }
    };

    /**
     * Intentionally empty: displayed values are reset only through clear.
     */
    @Override
    public void clearData() {
    }

    @Override
    public void setRealTimeData(Stock stk, Bundle bundle) {
    }

    /**
     * The Bundle variant of setRealTimeData and the auto-receive switch are both intentionally
     * empty, so only quote packets update this view.
     */
    @Override
    public void setReceiveAutoData(boolean isReceive) {
    }

}
