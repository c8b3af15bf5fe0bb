/*
 * Shows the buy and sell volumes of the current stock and dealing figures for four fixed companion
 * codes, picking the set from the high byte of the stock's code type (0x1200 or 0x1100). Data come
 * in two ways: setFiledData stores the stock, calls AutoPushUtil.requestReOrder and fills the
 * views from a fields packet through a Handler, while ReceiveAuto fills them from push packets
 * posted to the view. getCodeInfos gives the push side the stock plus its four companion codes,
 * and push registration follows window visibility. mStock is shared by all of these; until
 * setFiledData sets it, nothing is shown and getCodeInfos returns an empty list.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.winner.autopush.AutoPushUtil;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.List;

public class ColligateIndexDetailDownView extends LinearLayout implements
        ColligateComponent, AutoPushListener {

    /**
     * 买入量
     */
    private TextView buyShouShu;

    /**
     * 卖出量
     */
    private TextView sellShouShu;

    /**
     * The four companion-code values, written only when the packet gives a non-zero amount, so a
     * zero keeps the previous text. The two title views name the last two values and are
     * relabelled per code group.
     */
    private TextView dealA;
    private TextView dealB;
    private TextView dealGoverment;
    private TextView dealFund;
    private TextView dealGoverment_title;
    private TextView dealFund_title;

    /**
     * Types 4352 and 4608 equal 0x1100 and 0x1200, the same values the 0xFF00 masks compare
     * against, so each constant is only queried in the branch for its own group.
     */
    final CodeInfo shangA = new CodeInfo ("1A0002", 4352);
    final CodeInfo shangB = new CodeInfo ("1A0003", 4352);
    final CodeInfo shenA = new CodeInfo ("2C02", 4608);
    final CodeInfo shenB = new CodeInfo ("2C03", 4608);
    final CodeInfo loan = new CodeInfo ("1B0012", 4352);
    final CodeInfo fund = new CodeInfo ("1B0011", 4352);
    final CodeInfo smallPlates = new CodeInfo ("399005", 4608);
    final CodeInfo GEM = new CodeInfo ("399006", 4608);

    /**
     * Used by resetViewData, while ReceiveAuto uses View.post; both end up running on a looper
     * thread, not on the thread of the caller.
     */
    Handler handler = new Handler ();
    /**
     * Null until the first setFiledData; every reader checks this before use.
     */
    private Stock mStock;

    /**
     * Neither constructor binds the views; that happens only in onFinishInflate, so the TextView
     * fields stay null until that callback has run.
     */
    public ColligateIndexDetailDownView (Context context) {
        super (context);
    }

    public ColligateIndexDetailDownView (Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate ();
        initViews ();
    }

    private void initViews () {
        buyShouShu = (TextView) findViewById (R.id.TV_buyshoushu_value);
        sellShouShu = (TextView) findViewById (R.id.TV_sellshoushu_value);
        dealA = (TextView) findViewById (R.id.TV_stock_a_deal_value);
        dealB = (TextView) findViewById (R.id.TV_stock_b_deal_value);
        dealGoverment = (TextView) findViewById (R.id.TV_goverment_loan_deal_value);
        dealFund = (TextView) findViewById (R.id.TV_fund_deal_value);

        dealGoverment_title = (TextView) findViewById (R.id.goverment_loan_small);
        dealFund_title = (TextView) findViewById (R.id.fund_deal_gem);
    }

    /**
     * mStock is stored first because resetViewData's task and getCodeInfos both read it, and they
     * must see the new stock.
     */
    @Override
    public void setFiledData (final Stock stock,
                              final QuoteFieldsPacket fieldsPacket) {
        mStock = stock;

        AutoPushUtil.requestReOrder (this);

        resetViewData (fieldsPacket);
    }

    /**
     * Does nothing while mStock is null. The mask keeps only the high byte of the code type, so a
     * type of 0x1201 becomes 0x1200 (4608) and takes the first branch. setAnsCodeInfo points the
     * packet at one code, and the volume is read only when that call returns true.
     */
    public void resetViewData (final QuoteFieldsPacket fieldsPacket) {
        if (mStock != null) {
            handler.post (new Runnable () {

                @Override
                public void run () {

                    if ((mStock.getCodeInfo ().getCodeType () & 0xFF00) == 4608) {
                        if (fieldsPacket.setAnsCodeInfo (shenA)
                                && fieldsPacket.getVolume () != 0) {
                            dealA.setText (Tool.numberToStringWithUnit (String
                                    .valueOf (fieldsPacket.getVolume ()), 2));
                        }
                        if (fieldsPacket.setAnsCodeInfo (shenB)
                                && fieldsPacket.getVolume () != 0) {
                            dealB.setText (Tool.numberToStringWithUnit (String
                                    .valueOf (fieldsPacket.getVolume ()), 2));
                        }
                        // This group uses fixed literal titles, while the 0x1100 group uses string
                        // resources.
                        dealGoverment_title.setText ("中小板成交");
                        dealFund_title.setText ("创业板成交");
                        if (fieldsPacket.setAnsCodeInfo (smallPlates)
                                && fieldsPacket.getVolume () != 0) {
                            dealGoverment.setText (Tool.numberToStringWithUnit (
                                    String.valueOf (fieldsPacket.getVolume ()),
                                    2));
                        }
                        if (fieldsPacket.setAnsCodeInfo (GEM)
                                && fieldsPacket.getVolume () != 0) {
                            dealFund.setText (Tool.numberToStringWithUnit (String
                                    .valueOf (fieldsPacket.getVolume ()), 2));
                        }
                    }

                    if ((mStock.getCodeInfo ().getCodeType () & 0xFF00) == 4352) {
                        if (fieldsPacket.setAnsCodeInfo (shangA)
                                && fieldsPacket.getVolume () != 0) {
                            dealA.setText (Tool.numberToStringWithUnit (String
                                    .valueOf (fieldsPacket.getVolume ()), 2));
                        }
                        if (fieldsPacket.setAnsCodeInfo (shangB)
                                && fieldsPacket.getVolume () != 0) {
                            dealB.setText (Tool.numberToStringWithUnit (String
                                    .valueOf (fieldsPacket.getVolume ()), 2));
                        }
                        dealGoverment_title.setText (R.string.goverment_loan_deal);
                        dealFund_title.setText (R.string.fund_deal);

                        if (fieldsPacket.setAnsCodeInfo (loan)
                                && fieldsPacket.getVolume () != 0) {
                            dealGoverment.setText (Tool.numberToStringWithUnit (
                                    String.valueOf (fieldsPacket.getVolume ()),
                                    2));
                        }
                        if (fieldsPacket.setAnsCodeInfo (fund)
                                && fieldsPacket.getVolume () != 0) {
                            dealFund.setText (Tool.numberToStringWithUnit (String
                                    .valueOf (fieldsPacket.getVolume ()), 2));
                        }
                    }

                    // The stock's own buy and sell counts are shown whatever its group, as long as
                    // the packet holds data for its code.
                    if (fieldsPacket.setAnsCodeInfo (mStock.getCodeInfo ())) {
                        buyShouShu.setText (Tool.numberToStringWithUnit (
                                String.valueOf (fieldsPacket.getBuyCount ()), 2));
                        buyShouShu.setTextColor (0xFFF24957);
                        sellShouShu.setText (Tool.numberToStringWithUnit (
                                String.valueOf (fieldsPacket.getSellCount ()),
                                2));
                        sellShouShu.setTextColor (0xFF00A934);
                    }
                    // Redraws even when no branch matched, for example a code type outside both
                    // groups.
                    invalidate ();
                }
            });
        }
    }

    /**
     * Push updates are received only while the window is visible, and registration is dropped as
     * soon as it is hidden.
     */
    @Override
    protected void onWindowVisibilityChanged (int visibility) {
        super.onWindowVisibilityChanged (visibility);
        if (visibility == View.VISIBLE) {
            AutoPushUtil.registerAutoPush (this);
        } else {
            AutoPushUtil.unRegisterAutoPush (this);
        }
    }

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

    @Override
    public void setStock (Stock stock) {

    }

    /**
     * Clears the six values but leaves the two relabelled titles as they were.
     */
    @Override
    public void clearData () {

        String tipInfo = getResources ().getString (R.string.no_data);
        buyShouShu.setText (tipInfo);
        sellShouShu.setText (tipInfo);
        dealA.setText (tipInfo);
        dealB.setText (tipInfo);
        dealGoverment.setText (tipInfo);
        dealFund.setText (tipInfo);
    }

    @Override
    public void setReceiveAutoData (boolean b) {

    }

    /**
     * mStock is read when the task runs, so a stock change between the post and the run uses the
     * newer stock. The companion values come from getTotalDealAmount rather than volume. Titles
     * are never set here, so they keep what resetViewData last wrote.
     */
    @Override
    public void ReceiveAuto (final QuoteRtdAutoPacket fieldsPacket) {
        post (new Runnable () {

            @Override
            public void run () {

                if (mStock != null
                        && (mStock.getCodeInfo ().getCodeType () & 0xFF00) == 0x1200) {
                    if (fieldsPacket.setAnsCodeInfo (shenA)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealA.setText (Tool.numberToStringWithUnit (String
                                .valueOf (fieldsPacket.getTotalDealAmount ()), 2));
                    }
                    if (fieldsPacket.setAnsCodeInfo (shenB)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealB.setText (Tool.numberToStringWithUnit (String
                                .valueOf (fieldsPacket.getTotalDealAmount ()), 2));
                    }
                    if (fieldsPacket.setAnsCodeInfo (smallPlates)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealGoverment.setText (Tool.numberToStringWithUnit (
                                String.valueOf (fieldsPacket.getTotalDealAmount ()),
                                2));
                    }
                    if (fieldsPacket.setAnsCodeInfo (GEM)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealFund.setText (Tool.numberToStringWithUnit (String
                                .valueOf (fieldsPacket.getTotalDealAmount ()), 2));
                    }
                }

                if (mStock != null
                        && (mStock.getCodeInfo ().getCodeType () & 0xFF00) == 0x1100) {
                    if (fieldsPacket.setAnsCodeInfo (shangA)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealA.setText (Tool.numberToStringWithUnit (String
                                .valueOf (fieldsPacket.getTotalDealAmount ()), 2));
                    }
                    if (fieldsPacket.setAnsCodeInfo (shangB)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealB.setText (Tool.numberToStringWithUnit (String
                                .valueOf (fieldsPacket.getTotalDealAmount ()), 2));
                    }

                    if (fieldsPacket.setAnsCodeInfo (loan)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealGoverment.setText (Tool.numberToStringWithUnit (String
                                        .valueOf (fieldsPacket.getTotalDealAmount ()),
                                2));
                    }
                    if (fieldsPacket.setAnsCodeInfo (fund)
                            && fieldsPacket.getTotalDealAmount () != 0) {
                        dealFund.setText (Tool.numberToStringWithUnit (String
                                .valueOf (fieldsPacket.getTotalDealAmount ()), 2));
                    }
                }

                // The push packet gives the counts as strings, so they go straight to
                // numberToStringWithUnit without String.valueOf.
                if (mStock != null
                        && fieldsPacket.setAnsCodeInfo (mStock.getCodeInfo ())) {
                    buyShouShu.setText (Tool
                            .numberToStringWithUnit (fieldsPacket
                                            .getBuyCount1Str (),
                                    2));
                    buyShouShu.setTextColor (0xFFF24957);
                    sellShouShu.setText (Tool
                            .numberToStringWithUnit (fieldsPacket
                                            .getSellCount1Str (),
                                    2));
                    sellShouShu.setTextColor (0xFF00A934);
                }
            }
        });
    }

    /**
     * A new list on every call. For a stock in group 0x1100 it holds five codes: the stock,
     * shangA, shangB, loan, fund. A stock in any other group gives only itself. There is no
     * de-duplication, so a stock that is also a companion code appears twice.
     */
    @Override
    public List<CodeInfo> getCodeInfos () {
        ArrayList<CodeInfo> codes = new ArrayList<CodeInfo> ();
        if (mStock != null) {
            codes.add (mStock.getCodeInfo ());

            if ((mStock.getCodeInfo ().getCodeType () & 0xFF00) == 0x1200) {
                codes.add (shenA);
                codes.add (shenB);
                codes.add (smallPlates);
                codes.add (GEM);
            } else if ((mStock.getCodeInfo ().getCodeType () & 0xFF00) == 0x1100) {
                codes.add (shangA);
                codes.add (shangB);
                codes.add (loan);
                codes.add (fund);
            }

        }
        return codes;
    }
}
