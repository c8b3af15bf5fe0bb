/*
 * Fills a layout of quote values for one stock: seven figures from a fields packet as two-decimal
 * text, plus the up and down limit prices divided by the price unit of the stock's security type.
 * setStock sets that unit and the title label; setFiledData posts the text updates to a Handler.
 * The unit is read when the posted task runs, not when it is posted, so it must be set by then for
 * the limits to scale right. clearData puts the no_data text in every value; the realtime,
 * field-request and auto-data hooks do nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 沪深港股融合后的股票信息
 */
public class ColligateHKSHStockInfoView extends LinearLayout implements ColligateComponent {

    /**
     * Each of these views is bound in initViews and filled in setFiledData from the packet getter
     * paired with it there, so follow that pairing rather than the field name.
     */
    private TextView weicha;
    private TextView currentAmount;
    private TextView orderRate;
    private TextView zhenFu;
    private TextView volumnRate;

    private TextView outerPlate;
    /**
     * 涨停
     */
    private TextView daylyLimit;

    private TextView trays;

    /**
     * 跌停
     */
    private TextView limitDown;

    /**
     * Divisor from raw price integers to display prices. setStock sets it to the security type's
     * unit, or back to 1000 when no type is found.
     */
    private float priceUint = 1000;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * view, and posted tasks run there.
     */
    Handler handler = new Handler();

    public ColligateHKSHStockInfoView (Context context) {
        super (context);
        init ();
    }

    public ColligateHKSHStockInfoView (Context context, AttributeSet attrs) {
        super (context, attrs);
        init ();
    }

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout, which
     * is why initViews can then find them; the order cannot be swapped.
     */
    private void init () {
        inflate (getContext (), R.layout.quote_colligate_hk_sh_stockinfo_view,
                this);
        initViews ();
    }

    private void initViews () {
        orderRate = (TextView) findViewById (R.id.TV_order_rate_value);
        currentAmount = (TextView) findViewById (R.id.TV_current_amount_value);
        daylyLimit = (TextView) findViewById (R.id.TV_dailylimit_value);
        trays = (TextView) findViewById (R.id.TV_trays_value);
        weicha = (TextView) findViewById (R.id.TV_weicha_value);
        volumnRate = (TextView) findViewById (R.id.TV_volume_rate_value);
        zhenFu = (TextView) findViewById (R.id.TV_zhenfu_value);
        limitDown = (TextView) findViewById (R.id.TV_limitdown_value);
        outerPlate = (TextView) findViewById (R.id.TV_outerplate_value);
    }

    /**
     * A null stock or null code info leaves both priceUint and the title unchanged. The title
     * check tests fund first, so a code that passes both Tool checks gets the fund label.
     */
    @Override
    public void setStock (Stock stock) {
        if (stock != null) {
            if (stock.getCodeInfo () != null) {
                SimpleSecuType secuType = QuoteSimpleInitPacket
                        .getInstance ().getSecuType (
                                stock.getCodeInfo ().getCodeType ());
                if (secuType != null) {
                    priceUint = secuType.priceUnit;
                } else {
                    priceUint = 1000;
                }
                // Looked up on every call rather than kept in a field.
                TextView dealGoverment_title = (TextView) findViewById (R.id.jingzi_tv);
                if (Tool.isFund (stock.getCodeInfo ())) {
                    dealGoverment_title.setText (R.string.fund_nav_short_label);
                } else if (Tool.isBund (stock.getCodeInfo ())) {
                    dealGoverment_title.setText (R.string.bund_lixi_label);
                } else {
                    dealGoverment_title.setText (R.string.jingzi_label);
                }
            }
        }

    }

    /**
     * Each packet value goes through a "0.00" pattern, so 3.14159 shows as "3.14" and 0.5 shows as
     * "0.50". The limits use the per-code format from QuoteSimpleInitPacket instead.
     */
    @Override
    public void setFiledData (final Stock stock,
                              final QuoteFieldsPacket fieldsPacket) {

        // The limits are read here, so each posted task keeps its own copy of them.
        final float upLimit = fieldsPacket.getUpLimit ();
        final float downLimit = fieldsPacket.getDownLimit ();

        handler.post (new Runnable () {

            @Override
            public void run () {
                DecimalFormat mFormat = new DecimalFormat ("0.00");
                orderRate.setText (mFormat.format (fieldsPacket
                        .getCapitalizationTotal ()));
                weicha.setText (mFormat.format (fieldsPacket
                        .getFinancePerIncome ()));
                currentAmount.setText (mFormat.format (fieldsPacket
                        .getFinanceYield ()));
                volumnRate.setText (mFormat.format (fieldsPacket
                        .getFinancePerAssets ()));
                zhenFu.setText (mFormat.format (fieldsPacket
                        .getFinanceTotalAssets ()));
                trays.setText (mFormat.format (fieldsPacket
                        .getFinanceAssetsYield ()));
                outerPlate.setText (mFormat.format (fieldsPacket
                        .getFinanceAdjuperAssets ()));
                // With priceUint 1000, a raw limit of 25000 shows as 25 in the code's format. A
                // setStock that runs between the post and the run changes the divisor this task
                // uses.
                daylyLimit.setText (QuoteSimpleInitPacket.getDecimalFormat (
                        stock.getCodeInfo ()).format (
                        upLimit / priceUint));
                limitDown.setText (QuoteSimpleInitPacket.getDecimalFormat (
                        stock.getCodeInfo ()).format (
                        downLimit / priceUint));
                // Asks for a redraw after all nine values are replaced.
                invalidate ();
            }
        });

    }

    /**
     * No realtime data, extra request fields or auto data are used by this view, so these
     * overrides are left empty.
     */
    @Override
    public void setRealTimeData (Stock stock,
                                 QuoteRealTimePacket realTimePacket) {

    }

    @Override
    public void addNeedRequestField (Stock stock, List<Byte> stockFields) {

    }

    @Override
    public void setRealTimeData (Stock stock, Bundle bundle) {
    }

    /**
     * Runs on the caller's thread, not through the handler, so a setFiledData task still queued
     * will overwrite this text when it runs. Titles are not touched.
     */
    @Override
    public void clearData () {

        String tipInfo = getResources ().getString (
                R.string.no_data);
        orderRate.setText (tipInfo);
        currentAmount.setText (tipInfo);
        daylyLimit.setText (tipInfo);
        trays.setText (tipInfo);
        weicha.setText (tipInfo);
        volumnRate.setText (tipInfo);
        zhenFu.setText (tipInfo);
        limitDown.setText (tipInfo);
        outerPlate.setText (tipInfo);
    }

    @Override
    public void setReceiveAutoData (boolean b) {
    }

}
