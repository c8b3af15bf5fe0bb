/*
 * A three-level order book widget with three sell and three buy rows, each holding a price and an
 * amount TextView that start as "--". Real-time packets arrive through setRealTimeData and are
 * applied on this view's handler by ThreePriceUpdateTask, which writes the package-visible
 * TextView fields directly. Clicking a row sends its price and a side tag to the OnPriceSelected
 * listener through PriceRowClickListener. The other ColligateComponent callbacks do nothing.
 */
package com.wellebex.sharetransfer.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.business.hswidget.hsinterferce.ColligateComponent;

import java.util.List;

/**
* 盘口控件
 */
public class ThreePriceInfoView extends FrameLayout implements ColligateComponent {
    TextView sell3PriceView;
    TextView sell2PriceView;
    TextView sell1PriceView;

    TextView buy1PriceView;
    TextView buy2PriceView;
    TextView buy3PriceView;

    TextView sell3AmountView;
    TextView sell2AmountView;
    TextView sell1AmountView;

    TextView buy1AmountView;
    TextView buy2AmountView;
    TextView buy3AmountView;

    /**
     * PriceRowClickListener reads these tags back from the price views to tell the sides apart: 1
     * is sell and 2 is buy.
     */
    private int sellTag = 1;
    private int buyTag = 2;

    /**
     * Created during construction, so it is bound to the Looper of the thread that builds the
     * view, and tasks posted from setRealTimeData run there.
     */
    private Handler handler = new Handler();

    /**
     * Receives the tapped price text and its side tag, 1 for sell or 2 for buy.
     */
    public interface OnPriceSelected {
        void onSelected(String price, int tag);
    }

    OnPriceSelected priceSelectedListener;

    public ThreePriceInfoView(Context context) {
        super(context);
        initViews();
    }

    public ThreePriceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThreePriceInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor. Instance initializers have already run by then, so
     * clickListener and handler are set before the rows get their listener.
     */
    private void initViews() {
        inflate(getContext(), R.layout.three_buy_sell_view, this);

        findViewById(R.id.sell3_tr).setOnClickListener(clickListener);
        findViewById(R.id.sell2_tr).setOnClickListener(clickListener);
        findViewById(R.id.sell1_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy1_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy2_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy3_tr).setOnClickListener(clickListener);

        // Only the price views get a side tag; the amount views have none.
        buy1PriceView = (TextView) findViewById(R.id.buy1_price_tv);
        buy1PriceView.setTag(buyTag);

        buy2PriceView = (TextView) findViewById(R.id.buy2_price_tv);
        buy2PriceView.setTag(buyTag);

        buy3PriceView = (TextView) findViewById(R.id.buy3_price_tv);
        buy3PriceView.setTag(buyTag);

        buy1PriceView.setText("--");
        buy2PriceView.setText("--");
        buy3PriceView.setText("--");

        sell1PriceView = (TextView) findViewById(R.id.sell1_price_tv);
        sell1PriceView.setTag(sellTag);

        sell2PriceView = (TextView) findViewById(R.id.sell2_price_tv);
        sell2PriceView.setTag(sellTag);

        sell3PriceView = (TextView) findViewById(R.id.sell3_price_tv);
        sell3PriceView.setTag(sellTag);

        sell1PriceView.setText("--");
        sell2PriceView.setText("--");
        sell3PriceView.setText("--");

        buy1AmountView = (TextView) findViewById(R.id.buy1_amount_tv);
        buy2AmountView = (TextView) findViewById(R.id.buy2_amount_tv);
        buy3AmountView = (TextView) findViewById(R.id.buy3_amount_tv);
        buy1AmountView.setText("--");
        buy2AmountView.setText("--");
        buy3AmountView.setText("--");

        sell1AmountView = (TextView) findViewById(R.id.sell1_amount_tv);
        sell2AmountView = (TextView) findViewById(R.id.sell2_amount_tv);
        sell3AmountView = (TextView) findViewById(R.id.sell3_amount_tv);
        sell1AmountView.setText("--");
        sell2AmountView.setText("--");
        sell3AmountView.setText("--");
    }


    public void setPriceSelectedListener(
            OnPriceSelected priceSelectedListener) {
        this.priceSelectedListener = priceSelectedListener;
    }

    /**
     * Returns null only when the view is missing or its text is blank. The "--" placeholder is
     * returned as is, so callers must check for it.
     */
    public String getSell1Price() {
        if (sell1PriceView != null && !Tools.isTrimEmpty(sell1PriceView.getText())) {
            return sell1PriceView.getText().toString();
        }

        return null;
    }

    /**
     * Follows the same rules as getSell1Price, for the best buy level.
     */
    public String getBuy1Price() {
        if (buy1PriceView != null && !Tools.isTrimEmpty(buy1PriceView.getText())) {
            return buy1PriceView.getText().toString();
        }

        return null;
    }

    @Override
    public void setStock(Stock stock) {

    }

    @Override
    public void addNeedRequestField(Stock stock, List<Byte> list) {

    }

    @Override
    public void setFiledData(Stock stock, QuoteFieldsPacket quoteFieldsPacket) {

    }

    @Override
    public void setReceiveAutoData(boolean flag) {

    }

    @Override
    public void setRealTimeData(Stock stock, Bundle bundle) {

    }

    /**
     * Only this overload does any work. The task keeps the packet and stock references and reads
     * them when it runs on the handler's thread, not when it is posted.
     */
    @Override
    public void setRealTimeData(Stock stock, QuoteRealTimePacket quoteRealTimePacket) {
        handler.post(new ThreePriceUpdateTask(this, quoteRealTimePacket, stock));
    }

    @Override
    public void clearData() {

    }

    private void setAmountTextColor(int color) {
        buy1AmountView.setTextColor(color);
        buy2AmountView.setTextColor(color);
        buy3AmountView.setTextColor(color);
        sell1AmountView.setTextColor(color);
        sell2AmountView.setTextColor(color);
        sell3AmountView.setTextColor(color);
    }

    /**
     * Needs exactly ten strings; null and any other length are ignored. Each text goes to the view
     * whose id name is explain_tv1 to explain_tv10, looked up by name at call time, so all ten ids
     * must exist in the inflated layout.
     */
    public void setExplainText(String[] texts) {
        if (texts != null && texts.length == 10) {
            for (int i = 0; i < texts.length; i++) {
                TextView tv = (TextView) findViewById(
                        getContext().getResources().getIdentifier("explain_tv" + (i + 1),
                                "id", getContext().getPackageName()));
                tv.setText(texts[i]);
            }
        }
    }

    /**
     * Declared after the constructors, but it is initialized before initViews runs, because
     * instance initializers run right after the superclass constructor.
     */
    private View.OnClickListener clickListener = new PriceRowClickListener(ThreePriceInfoView.this);

    /**
     * Resets the texts only; colours set by earlier updates stay.
     */
    public void clear() {
        buy1PriceView.setText("--");
        buy2PriceView.setText("--");
        buy3PriceView.setText("--");
        sell1PriceView.setText("--");
        sell2PriceView.setText("--");
        sell3PriceView.setText("--");
        buy1AmountView.setText("--");
        buy2AmountView.setText("--");
        buy3AmountView.setText("--");
        sell1AmountView.setText("--");
        sell2AmountView.setText("--");
        sell3AmountView.setText("--");
    }

}
