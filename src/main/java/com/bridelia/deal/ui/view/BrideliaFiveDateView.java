/*
 * Shows five buy levels and five sell levels, each with a price and a volume, and reports the
 * price text of a tapped level to a callback. The layout is inflated in the constructor, but the
 * TextViews are bound and given the shared number typeface only in onCreat from IView. The host
 * must therefore call onCreat before refresh, setLoadingData or any tap, and call onDestory to
 * release the bindings. refresh colours each price against the latest price and formats it by
 * type; setLoadingData puts placeholder text in every cell.
 */
package com.bridelia.deal.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.utils.BrideliaColorUtils;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;
import com.bridelia.mylibrary.R2;

public class BrideliaFiveDateView extends RelativeLayout implements IView {

    /**
     * setPriceData checks only STOCK_TYPE, so FUND_TYPE and any other value take the
     * bigDecimal2Fixed3 formatting path.
     */
    public static final int STOCK_TYPE = 0;
    public static final int FUND_TYPE = 1;

    public interface BrideliaFiveDataClickCallBack {
        void onCall(String price);
    }

    @BindView(R2.id.five_step_sell_one_tv) TextView fiveStepSellOneTV;
    @BindView(R2.id.five_step_sell_two_tv) TextView fiveStepSellTwoTV;
    @BindView(R2.id.five_step_sell_three_tv) TextView fiveStepSellThreeTV;
    @BindView(R2.id.five_step_sell_four_tv) TextView fiveStepSellFourTV;
    @BindView(R2.id.five_step_sell_five_tv) TextView fiveStepSellFiveTV;
    @BindView(R2.id.five_step_sell_num_one_tv) TextView fiveStepSellNumOneTV;
    @BindView(R2.id.five_step_sell_num_two_tv) TextView fiveStepSellNumTwoTV;
    @BindView(R2.id.five_step_sell_num_three_tv) TextView fiveStepSellNumThreeTV;
    @BindView(R2.id.five_step_sell_num_four_tv) TextView fiveStepSellNumFourTV;
    @BindView(R2.id.five_step_sell_num_five_tv) TextView fiveStepSellNumFiveTV;
    @BindView(R2.id.five_step_buy_one_tv) TextView fiveStepBuyOneTV;
    @BindView(R2.id.five_step_buy_two_tv) TextView fiveStepBuyTwoTV;
    @BindView(R2.id.five_step_buy_three_tv) TextView fiveStepBuyThreeTV;
    @BindView(R2.id.five_step_buy_four_tv) TextView fiveStepBuyFourTV;
    @BindView(R2.id.five_step_buy_five_tv) TextView fiveStepBuyFiveTV;
    @BindView(R2.id.five_step_buy_num_one_tv) TextView fiveStepBuyNumOneTV;
    @BindView(R2.id.five_step_buy_num_two_tv) TextView fiveStepBuyNumTwoTV;
    @BindView(R2.id.five_step_buy_num_three_tv) TextView fiveStepBuyNumThreeTV;
    @BindView(R2.id.five_step_buy_num_four_tv) TextView fiveStepBuyNumFourTV;
    @BindView(R2.id.five_step_buy_num_five_tv) TextView fiveStepBuyNumFiveTV;
    private Unbinder unbinder;
    /**
     * refresh sets this before writing any price, because setPriceData reads it to choose the
     * format.
     */
    private int type;

    @OnClick(R2.id.five_step_sell_one_ll)
    void clickFiveStepSellOne(View v) {
        // The callback receives the price text as shown, so a level with no price passes "--".
        // callBack is called directly, so setCallBack must come before the first tap.
        callBack.onCall(fiveStepSellOneTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_sell_two_ll)
    void clickFiveStepSellTwo(View v) {
        callBack.onCall(fiveStepSellTwoTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_sell_three_ll)
    void clickFiveStepSellThree(View v) {
        callBack.onCall(fiveStepSellThreeTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_sell_four_ll)
    void clickFiveStepSellFour(View v) {
        callBack.onCall(fiveStepSellFourTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_sell_five_ll)
    void clickFiveStepSellFive(View v) {
        callBack.onCall(fiveStepSellFiveTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_buy_one_ll)
    void clickFiveStepBuyOne(View v) {
        // Buy levels work like sell levels: each handler sends the text of its matching price
        // TextView, not a parsed number.
        callBack.onCall(fiveStepBuyOneTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_buy_two_ll)
    void clickFiveStepBuyTwo(View v) {
        callBack.onCall(fiveStepBuyTwoTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_buy_three_ll)
    void clickFiveStepBuyThree(View v) {
        callBack.onCall(fiveStepBuyThreeTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_buy_four_ll)
    void clickFiveStepBuyFour(View v) {
        callBack.onCall(fiveStepBuyFourTV.getText().toString().trim());
    }

    @OnClick(R2.id.five_step_buy_five_ll)
    void clickFiveStepBuyFive(View v) {
        callBack.onCall(fiveStepBuyFiveTV.getText().toString().trim());
    }

    public BrideliaFiveDateView(Context context) {
        this(context, null);
    }

    public BrideliaFiveDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrideliaFiveDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.deal_buying_selling_five_step_dlib, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        // Nothing is bound here, unlike AddAndSubView; binding depends on the host calling
        // onCreat.
        super.onAttachedToWindow();
    }

    /**
     * Called from onCreat right after binding, since every field it touches is null before then.
     */
    private void setTypeface() {
        Typeface font = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        fiveStepSellOneTV.setTypeface(font);
        fiveStepSellTwoTV.setTypeface(font);
        fiveStepSellThreeTV.setTypeface(font);
        fiveStepSellFourTV.setTypeface(font);
        fiveStepSellFiveTV.setTypeface(font);
        fiveStepSellNumOneTV.setTypeface(font);
        fiveStepSellNumTwoTV.setTypeface(font);
        fiveStepSellNumThreeTV.setTypeface(font);
        fiveStepSellNumFourTV.setTypeface(font);
        fiveStepSellNumFiveTV.setTypeface(font);
        fiveStepBuyOneTV.setTypeface(font);
        fiveStepBuyTwoTV.setTypeface(font);
        fiveStepBuyThreeTV.setTypeface(font);
        fiveStepBuyFourTV.setTypeface(font);
        fiveStepBuyFiveTV.setTypeface(font);
        fiveStepBuyNumOneTV.setTypeface(font);
        fiveStepBuyNumTwoTV.setTypeface(font);
        fiveStepBuyNumThreeTV.setTypeface(font);
        fiveStepBuyNumFourTV.setTypeface(font);
        fiveStepBuyNumFiveTV.setTypeface(font);
    }

    /**
     * Each array is read at indexes 0 to 4, so all four must hold at least five values, with index
     * 0 filling level one. The int cast truncates each volume, so 1234.9 shows as 1234.
     */
    public void refresh(int type, float newPrice, float[] buyPrice, float[] sellPrice, float[] buyVolume, float[] sellVolume) {
        this.type = type;
        setPriceData(buyPrice[0], fiveStepBuyOneTV, newPrice);
        setPriceData(buyPrice[1], fiveStepBuyTwoTV, newPrice);
        setPriceData(buyPrice[2], fiveStepBuyThreeTV, newPrice);
        setPriceData(buyPrice[3], fiveStepBuyFourTV, newPrice);
        setPriceData(buyPrice[4], fiveStepBuyFiveTV, newPrice);
        fiveStepBuyNumOneTV.setText("" + (int) buyVolume[0]);
        fiveStepBuyNumTwoTV.setText("" + (int) buyVolume[1]);
        fiveStepBuyNumThreeTV.setText("" + (int) buyVolume[2]);
        fiveStepBuyNumFourTV.setText("" + (int) buyVolume[3]);
        fiveStepBuyNumFiveTV.setText("" + (int) buyVolume[4]);
        setPriceData(sellPrice[0], fiveStepSellOneTV, newPrice);
        setPriceData(sellPrice[1], fiveStepSellTwoTV, newPrice);
        setPriceData(sellPrice[2], fiveStepSellThreeTV, newPrice);
        setPriceData(sellPrice[3], fiveStepSellFourTV, newPrice);
        setPriceData(sellPrice[4], fiveStepSellFiveTV, newPrice);
        fiveStepSellNumOneTV.setText("" + (int) sellVolume[0]);
        fiveStepSellNumTwoTV.setText("" + (int) sellVolume[1]);
        fiveStepSellNumThreeTV.setText("" + (int) sellVolume[2]);
        fiveStepSellNumFourTV.setText("" + (int) sellVolume[3]);
        fiveStepSellNumFiveTV.setText("" + (int) sellVolume[4]);
    }

    private void setPriceData(float price, TextView textView, float newPrice) {
        // A price whose floatToFixed text is "0.0", "0.00" or "0.000" counts as an empty level. It
        // shows "--" in the normal colour instead of a number.
        if ("0.0".equals(BrideliaDisplayUtil.floatToFixed(price))
                || "0.00".equals(BrideliaDisplayUtil.floatToFixed(price))
                || "0.000".equals(BrideliaDisplayUtil.floatToFixed(price))) {
            textView.setText("--");
            textView.setTextColor(BrideliaColorUtils.colorNormal);
        } else {
            // Example: with newPrice 10.00, a level at 10.01 gets the rise colour, 10.00 the
            // normal colour and 9.99 the fall colour.
            if (price - newPrice > 0) {
                textView.setTextColor(BrideliaColorUtils.colorRise);
            } else if (price - newPrice == 0) {
                textView.setTextColor(BrideliaColorUtils.colorNormal);
            } else {
                textView.setTextColor(BrideliaColorUtils.colorFall);
            }
            // Stock prices go through floatToFixed. Other types go through bigDecimal2Fixed3 on
            // the float's string form, for example 1.234f passed as "1.234".
            if (type == STOCK_TYPE) {
                textView.setText(BrideliaDisplayUtil.floatToFixed(Float.valueOf(price)));
            } else {
                textView.setText(BrideliaDisplayUtil.bigDecimal2Fixed3("" + price));
            }
        }
    }

    public void setLoadingData() {
        // Every price cell is passed 0, so each shows "--" only if floatToFixed(0f) yields "0.00";
        // the volume cells are set to "--" directly.
        setGupiaoFiveStep(0f, fiveStepBuyOneTV);
        setGupiaoFiveStep(0f, fiveStepBuyTwoTV);
        setGupiaoFiveStep(0f, fiveStepBuyThreeTV);
        setGupiaoFiveStep(0f, fiveStepBuyFourTV);
        setGupiaoFiveStep(0f, fiveStepBuyFiveTV);
        fiveStepBuyNumOneTV.setText("--");
        fiveStepBuyNumTwoTV.setText("--");
        fiveStepBuyNumThreeTV.setText("--");
        fiveStepBuyNumFourTV.setText("--");
        fiveStepBuyNumFiveTV.setText("--");
        setGupiaoFiveStep(0f, fiveStepSellOneTV);
        setGupiaoFiveStep(0f, fiveStepSellTwoTV);
        setGupiaoFiveStep(0f, fiveStepSellThreeTV);
        setGupiaoFiveStep(0f, fiveStepSellFourTV);
        setGupiaoFiveStep(0f, fiveStepSellFiveTV);
        fiveStepSellNumOneTV.setText("--");
        fiveStepSellNumTwoTV.setText("--");
        fiveStepSellNumThreeTV.setText("--");
        fiveStepSellNumFourTV.setText("--");
        fiveStepSellNumFiveTV.setText("--");
    }

    /**
     * Unlike setPriceData, this sets only the text and treats only "0.00" as empty. Colours left
     * by the last refresh therefore stay on the cells while the placeholders show.
     */
    private static void setGupiaoFiveStep(float price, TextView textView) {
        if ("0.00".equals(BrideliaDisplayUtil.floatToFixed(price))) {
            textView.setText("--");
        } else {
            textView.setText(BrideliaDisplayUtil.floatToFixed(Float.valueOf(price)));
        }
    }

    private BrideliaFiveDataClickCallBack callBack;

    public void setCallBack(BrideliaFiveDataClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreat() {
        // ButterKnife.bind must come before setTypeface, which dereferences the bound TextViews.
        unbinder = ButterKnife.bind(this);
        setTypeface();
    }

    @Override
    public void onDestory() {
        // After this the bound fields are cleared, so refresh, setLoadingData and taps must not
        // run until onCreat binds again.
        unbinder.unbind();
    }
}
