/*
 * Compound view with a quote summary for one code: change, latest, high, low, previous close,
 * current close and a status field. initViews inflates the layout and caches the text views used
 * by setPrice, clear and the getters. setPrice colours each price against the previous close
 * through ColorUtils.getColor and formats it with the code's decimal format. Missing or
 * non-positive values show the no_data string. The getters hand the cached views to callers that
 * write them directly.
 */
package com.wellebex.sharetransfer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;

import java.text.DecimalFormat;

public class ShareTransferAboutCodeInfoLayout extends LinearLayout {
    private TextView upDownPriceText; // 涨跌
    private TextView newPriceText; // 新价
    private TextView highestPriceText; // 最高
    private TextView currentClosePriceText;
    private TextView lastPriceText;
    private TextView lowestPriceText; // 最低
    /**
     * setPrice never writes this field; callers fill it through getIsAllow, and clear blanks it.
     */
    private TextView isAllowText;
    private Context context;


    public ShareTransferAboutCodeInfoLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ShareTransferAboutCodeInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ShareTransferAboutCodeInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.transfer_about_code_info_layout, this);
        this.upDownPriceText = (TextView) findViewById(R.id.up_down_price_tv);
        this.newPriceText = (TextView) findViewById(R.id.new_price_tv);
        this.highestPriceText = (TextView) findViewById(R.id.highest_price_tv);
        this.currentClosePriceText = (TextView) findViewById(R.id.current_colse_tv);
        this.lastPriceText = (TextView) findViewById(R.id.last_price_tv);
        this.lowestPriceText = (TextView) findViewById(R.id.lowest_price_tv);
        this.isAllowText = (TextView) findViewById(R.id.is_allow_tv);
    }

    /**
     * Gives the caller the cached status view to write its own text into.
     */
    public TextView getIsAllow(){
        return this.isAllowText;
    }

    public void setPrice(Stock stock, String hignPrice, String lowPrice, String closePrice) {
        try {
            // One decimal format per code, shared by every price formatted below.
            DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
            int newPriceColor = ColorUtils.getColor(stock.getNewPrice(), stock.getPrevClosePrice());
            // The colour from getColor is applied as is, with no mapping to resource colours.
            this.newPriceText.setTextColor(newPriceColor);
            // High and low are parsed here for colouring before any text is set; an unparsable
            // value counts as zero and shows the no_data string.
            int hightPriceColor = ColorUtils.getColor(parsePrice(hignPrice), stock.getPrevClosePrice()); // 报价控件中的最高价
            this.highestPriceText.setTextColor(hightPriceColor);
            int lowestPriceColor = ColorUtils.getColor(parsePrice(lowPrice), stock.getPrevClosePrice()); // 报价控件中的最低价
            this.lowestPriceText.setTextColor(lowestPriceColor);
            float newPrice = stock.getNewPrice();
            if (newPrice > 0) {
                this.newPriceText.setText(df.format(newPrice));
            } else {
                this.newPriceText.setText(getContext().getResources().getString(R.string.no_data));
            }
            // Same comparison as newPriceColor, repeated here to choose the sign of the change
            // text.
            int upPricColro = ColorUtils.getColor(stock.getNewPrice(), stock.getPrevClosePrice());
            // When getColor returns -898729, a plus sign is prefixed, so getAnyPersent text X
            // shows as +X. For -16275622 or any other value, the text is shown unchanged.
            if(upPricColro == -16275622){
                this.upDownPriceText.setText(stock.getAnyPersent());
            }else if(upPricColro == -898729){
                this.upDownPriceText.setText("+" + stock.getAnyPersent());
            }else{
                this.upDownPriceText.setText(stock.getAnyPersent());
            }
            this.upDownPriceText.setTextColor(upPricColro);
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
            // A previous close of zero or below shows no_data.
            float lastPrice = stock.getPrevClosePrice();
            if (lastPrice > 0) {
                this.lastPriceText.setText(df.format(lastPrice));
            } else {
                this.lastPriceText.setText(getContext().getResources().getString(R.string.no_data));
            }
            // A "--" or empty closePrice shows no_data; other text is parsed, coloured against the
            // previous close and formatted. This parse has no zero default, so unparsable text
            // throws, the catch below ends the update and currentClosePriceText keeps its old
            // text.
            if(!closePrice.equals("--") && !Tools.isEmpty(closePrice)){
                float cleprize = Float.parseFloat(closePrice);
                int colsegcolor = ColorUtils.getColor(cleprize,stock.getPrevClosePrice());
                this.currentClosePriceText.setTextColor(colsegcolor);
                this.currentClosePriceText.setText(df.format(cleprize));
            }else{
                this.currentClosePriceText.setText(getContext().getResources().getString(R.string.no_data));
            }
        } catch (Exception e) {
            // Logged under HSEXCEPTION. Fields updated before the failure keep their new values.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    /**
     * Returns 0 for null or unparsable text, so high and low show no_data and take the colour
     * getColor gives for 0.
     */
    private static float parsePrice(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Blanks all seven fields, including the status text set by callers, but leaves their colours
     * unchanged.
     */
    public void clear() {
        this.upDownPriceText.setText("");
        this.newPriceText.setText("");
        this.highestPriceText.setText("");
        this.currentClosePriceText.setText("");
        this.lastPriceText.setText("");
        this.lowestPriceText.setText("");
        this.isAllowText.setText("");
    }

    /**
     * The getters return the same cached views that setPrice writes. Text a caller puts in them
     * may be overwritten by the next setPrice, except in isAllowText.
     */
    public TextView getupDownPrice(){
        return this.upDownPriceText;
    }

    public TextView getmNewPrice(){
        return this.newPriceText;
    }

    public TextView getmHighestPrice(){
        return this.highestPriceText;
    }

    public TextView getmCurrentClosePrice(){
        return this.currentClosePriceText;
    }

    public TextView getmLastPrice(){
        return this.lastPriceText;
    }

    public TextView getmLowestPrice(){
        return this.lowestPriceText;
    }

}
