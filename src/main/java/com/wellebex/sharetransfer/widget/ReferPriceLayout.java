/*
 * Compound view showing a stock's reference prices: latest, high, low and previous close. The
 * previous close goes into two text views, one on each of two alternative rows. Every constructor
 * runs initViews, which inflates the layout and caches the text views that setPrice and clear
 * depend on. The host context must be an AbstractTradeActivity whose intent carries an activity_id
 * extra, and that extra decides which row is visible. setPrice formats the values with the code's
 * decimal format and shows the no_data string for non-positive values; clear blanks all five
 * fields.
 */
package com.wellebex.sharetransfer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.text.DecimalFormat;

public class ReferPriceLayout extends LinearLayout {
    private TextView newPriceText;
    private TextView highestPriceText;
    private TextView lastPriceText;
    private TextView lastPriceSecondText;
    private TextView lowestPriceText;
    /**
     * Must be an AbstractTradeActivity, since initViews casts it to read the launching intent.
     */
    private Context context;
    private String activityId;

    public ReferPriceLayout(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public ReferPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public ReferPriceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        // The id is taken from the hosting activity's intent before inflation, so the row choice
        // below can use it.
        this.activityId = ((AbstractTradeActivity) this.context).getIntent().getStringExtra("activity_id");
        inflate(this.getContext(), R.layout.refer_price_layout, this);
        this.newPriceText = (TextView) findViewById(R.id.new_price_tv);
        this.highestPriceText = (TextView) findViewById(R.id.highest_price_tv);
        this.lastPriceText = (TextView) findViewById(R.id.last_price_tv);
        this.lastPriceSecondText = (TextView) findViewById(R.id.last_price_tv_1);
        this.lowestPriceText = (TextView) findViewById(R.id.lowest_price_tv);
        // For these two activity ids, line1 is hidden and line2 shown. Any other id keeps the
        // visibility set in the layout file.
        if(this.activityId.equals("1-21-30-1-4") || this.activityId.equals("1-21-30-1-5")){
            findViewById(R.id.line1).setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * An unparsable hignPrice or lowPrice counts as zero and shows the no_data string. A null stock
     * is caught and logged, and the fields keep their old text.
     */
    public void setPrice(Stock stock, String hignPrice, String lowPrice, String closePrice) {
        try {
            // The decimal format comes from the stock's code info, so every price shown here uses
            // that code's precision.
            DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
            // ColorUtils.getColor compares the latest price with the previous close. Only the two
            // results checked below recolour the latest, high and low fields; any other result
            // leaves their colour as it was.
            int color = ColorUtils.getColor(stock.getNewPrice(), stock.getPrevClosePrice());
            if (color == -16275622) {
                this.newPriceText.setTextColor(getContext().getResources().getColor(R.color.title_bg_green));
                this.highestPriceText.setTextColor(getContext().getResources().getColor(R.color.title_bg_green));
                this.lowestPriceText.setTextColor(getContext().getResources().getColor(R.color.title_bg_green));
            } else if (color == -898729) {
                this.newPriceText.setTextColor(getContext().getResources().getColor(R.color.title_bg_red));
                this.highestPriceText.setTextColor(getContext().getResources().getColor(R.color.title_bg_red));
                this.lowestPriceText.setTextColor(getContext().getResources().getColor(R.color.title_bg_red));
            }
            float newPrice = stock.getNewPrice();
            // A latest price of zero or below shows no_data instead of a formatted number.
            if (newPrice > 0) {
                this.newPriceText.setText(df.format(newPrice));
            } else {
                this.newPriceText.setText(getContext().getResources().getString(R.string.no_data));
            }
            // For example, with a two-decimal format, "12.5" shows as 12.50, while "--" parses to
            // 0 and shows no_data.
            float highestPrice = parsePrice(hignPrice);
            if (highestPrice > 0) {
                this.highestPriceText.setText(df.format(highestPrice));
            } else {
                this.highestPriceText.setText(getContext().getResources().getString(R.string.no_data));
            }
            float lowestPrice = parsePrice(lowPrice);
            if (lowestPrice > 0) {
                this.lowestPriceText.setText(df.format(lowestPrice));
            } else {
                this.lowestPriceText.setText(getContext().getResources().getString(R.string.no_data));
            }
            // The previous close is written to both lastPriceText and lastPriceSecondText, so
            // whichever row initViews left visible shows it.
            float lastPrice = stock.getPrevClosePrice();
            if (lastPrice > 0) {
                this.lastPriceText.setText(df.format(lastPrice));
                this.lastPriceSecondText.setText(df.format(lastPrice));
            } else {
                this.lastPriceText.setText(getContext().getResources().getString(R.string.no_data));
                this.lastPriceSecondText.setText(getContext().getResources().getString(R.string.no_data));
            }
        } catch (Exception e) {
            // An exception stops the update partway. Fields set before the failure keep their new
            // text, and the rest keep their old text.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    /**
     * Returns 0 for null or unparsable text, which the callers show as no data. Float.parseFloat
     * throws NullPointerException for null and NumberFormatException for bad text, and both are
     * caught here.
     */
    private static float parsePrice(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Blanks the text only; colours and the chosen row stay as they were.
     */
    public void clear() {
        this.newPriceText.setText("");
        this.highestPriceText.setText("");
        this.lastPriceText.setText("");
        this.lastPriceSecondText.setText("");
        this.lowestPriceText.setText("");
    }
}
