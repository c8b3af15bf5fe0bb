/*
 * Extends the normal trade entrust form for exchange type "S". It inflates its own layout, adds a
 * two-choice order-type spinner and a per-lot share label, and maps the spinner position to the
 * entrust property sent with the order. setSpread works out the price step from a spread packet:
 * it caches the top band bound and the largest step once, then picks the step of the band holding
 * the price, and getSpread hands that step to the base class. checkAndSubmit passes submission to
 * the TabPage given by setTabPage, which must be called first, sometimes after a time-of-day
 * warning dialog. doFilterQuery217 trims code query results to one code-type group.
 */
package com.wellebex.hk.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TradeSHEntrustView extends HsTradeNormalEntrustView {

    private Spinner luopanfangshi_sp;
    private TextView enableLabel;
    private TextView meishougushu;
    /**
     * Price step returned by getSpread; stays 0.01 until setSpread finds a band step.
     */
    private double spread = 0.01;

    private TabPage tabPage;
    private boolean buyOrSell = true;

    public TradeSHEntrustView(Context context) {
        super(context);
    }

    public TradeSHEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeSHEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflate(Context context) {
        // The layout must be in the view tree before loadViews looks its views up by id.
        inflate(context, R.layout.trade_hk_entrust_view, this);
        loadViews(context);
    }

    public void setTabPage(TabPage tabPage) {
        this.tabPage = tabPage;
    }


    /**
     * 加载View，不做写数据的操作
     *
     * @param context context
     */
    private void loadViews(Context context) {

        // Base view setup runs first; mTradeAmountUtils is used only after it.
        super.loadViews();

        luopanfangshi_sp = (Spinner) findViewById(R.id.luopanfangshi);
        enableLabel = (TextView) findViewById(R.id.enable_label);
        // Position 0 is the enhanced limit type and position 1 the auction limit type;
        // getEntrustProp turns these positions into order codes.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_mktbuy, new String[]{"增强限价", "竞价限价"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        luopanfangshi_sp.setAdapter(adapter);

        meishougushu = (TextView) findViewById(R.id.meishougushu);
        mTradeAmountUtils.setHandTextView(meishougushu);
    }

    public void setSplitGroupVisibility(int visibility){
        findViewById(R.id.trade_split_group).setVisibility(visibility);
    }

    public void setEnableLable(String showTailStr) {
        enableLabel.setText(showTailStr);
    }

    @Override
    protected void requestCode(CharSequence s) {
        TradeRequestAPI.requestJyCodeQuery(mHandler, 2, s.toString());
    }

    public String getMeishougushu() {
        // Null-safe, unlike setMeishougushu, which needs loadViews to have run.
        return meishougushu != null ? meishougushu.getText().toString() : "";
    }

    public void setMeishougushu(String meishouquantity) {
        meishougushu.setText(meishouquantity);
    }

    public void hideMeishougushu() {
        findViewById(R.id.meishoutablerow).setVisibility(View.GONE);
    }

    @Override
    public String getExchangeType() {
        return "S";
    }

    @Override
    public String getEntrustProp() {
        // Gives "HGZX" for position 0, "HGXJ" for 1, and an empty string for any other position,
        // such as no selection.
        int selection = luopanfangshi_sp.getSelectedItemPosition();
        switch (selection) {
            case 0:
                return "HGZX";
            case 1:
                return "HGXJ";
        }
        return "";
    }

    @Override
    protected int getCodeWatcherLength() {
        return 5;
    }

    @Override
    protected void onCodeInfoLoaded() {
        // Set before the base handler runs so that it sees exchange type "S".
        mExchangeType = "S";
        super.onCodeInfoLoaded();
    }

    /**
     * Highest band end price, cached once; -1 means not yet found, so the scan in setSpread runs
     * again on each call until some row has an end price.
     */
    private double maxPrice = -1;

    public void setSpread(HKSpreadQueryPacket packet, double price) {
        // A null packet or one with a non-blank error number leaves spread unchanged.
        if (packet == null || !packet.getErrorNum().trim().equals("")) {
            return;
        }
        if (maxPrice == -1) { // 起始值
            double tempSpread = 0.01;
            double tempMaxPrice = -1;
            // Scans rows from last to first, skips rows with an empty end price, and keeps the
            // largest end price and the largest step, never below 0.01. Example: bands ending at
            // 10 and 20 with steps 0.01 and 0.02 give maxPrice 20 and spread 0.02.
            int i = packet.getRowCount() - 1;
            while (i >= 0) {
                packet.setIndex(i);
                String temp = packet.getEndPrice();
                if (!"".equals(temp)) {
                    if (tempMaxPrice < Double.parseDouble(temp)) {
                        tempMaxPrice = Double.parseDouble(temp);
                    }
                    if (tempSpread < Double.parseDouble(packet.getStepPrice())) {
                        tempSpread = Double.parseDouble(packet.getStepPrice());
                    }
                }
                i--;
            }
            maxPrice = tempMaxPrice;
            spread = tempSpread;
        }
        // Prices at or above the top bound keep the current spread; in the example, price 25
        // returns with spread unchanged.
        if (maxPrice == -1 || price >= maxPrice) {
            return;
        }
        // Takes the step of the first row with spread type "2" whose range, begin included and end
        // excluded, holds the price. Price 12 in [10, 20) gives 0.02 and price 5 in [0, 10) gives
        // 0.01. With no match, spread keeps its earlier value, and a non-numeric price string
        // throws NumberFormatException.
        packet.beforeFirst();
        do {
            String begin = packet.getBeginPrice();
            String end = packet.getEndPrice();
            if ("2".equals(packet.getSpreadType())
                    && price >= Double.parseDouble(begin) && price < Double.parseDouble(end)) {
                spread = Double.parseDouble(packet.getStepPrice());
                return;
            }
        } while (packet.nextRow());
    }

    @Override
    protected double getSpread() {
        return spread;
    }

    @Override
    public void doClearData(boolean clearType) {
        super.doClearData(clearType);
        meishougushu.setText("");
        // Resets the order type to position 0, the "HGZX" type.
        luopanfangshi_sp.setSelection(0);
        mEnableAmountLabel.setText("");
    }

    @Override
    public String getSubmitConfirmMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("股东代码：").append(getStockAccount());
        builder.append("\n证券名称：");
        // A blank stock name is left out, leaving only the label.
        if (!Tools.isTrimEmpty(getStockName()))
            builder.append(getStockName());
        builder.append("\n产品代码：").append(getCode());
        builder.append("\n委托价格：").append(getPrice());
        builder.append("\n委托数量：").append(getAmount());
        return builder.toString();
    }

    @Override
    public ArrayList getSubmitConfirmMsg() {
        ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
        list.add(new MiddleListMenuItem("股东代码", getStockAccount()));
        list.add(new MiddleListMenuItem("证券名称", getStockName()));
        list.add(new MiddleListMenuItem("产品代码", getCode()));
        list.add(new MiddleListMenuItem("委托价格", getPrice()));
        list.add(new MiddleListMenuItem("委托数量", getAmount()));
        return list;
    }

    public void setBuyOrSell(boolean buyOrSell) {
        this.buyOrSell = buyOrSell;
    }


    @SuppressLint("SimpleDateFormat")
    public void checkAndSubmit() {
        String type = getEntrustProp();
        // The time check runs only for the "HGZX" type and only while the config flag is true;
        // every other case submits at once.
        if ("HGZX".equals(type)
                && HsConfiguration.getInstance().getParamConfig().getConfigBoolean("hk_aisle_trade_overnight_increase_enable")) {
            // 增强限价需要知道现在的时间才能给出相对应的提示
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String[] timeStr = format.format(date).split(":");
            // "HH" gives a zero-padded hour in device local time, so the warning shows only from
            // 09:00 to 09:14. For example, 09:10 shows the dialog and 09:15 submits.
            if (!("9".equals(timeStr[0]) || "09".equals(timeStr[0])) || !(15 > Integer.parseInt(timeStr[1]))) {//盘前交易 9:15 开始
                tabPage.submitOk();
            } else {
                // 确认是否委托
                TradeDialogUtils.showCommonSelectDialog(getContext(), "交易确认",
                        "上午9点至9点15分投资者仅允许限价竞价盘委托,您的增强限价盘委托可能会导致废单", "重新选择", new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                // "Re-select" only closes the dialog, with no submission.
                                dialog.dismiss();

                            }
                        }, "继续委托", new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                // "Continue" submits despite the warning.
                                tabPage.submitOk();
                                dialog.dismiss();
                            }
                        });

            }
        } else {
            tabPage.submitOk();
        }
    }


    @Override
    public void doFilterQuery217(MacsStockExQuery packet) {
        if (packet != null && packet.getAnsDataObj() != null) {
            // Walks rows from last to first so that deleting row i does not shift rows still to be
            // visited. A row is kept only when its code type masked with 0xff00 equals 9984.
            for (int i = packet.getRowCount() - 1; i >= 0; i--) {
                packet.setIndex(i);
                StockInfo info = new StockInfo(packet.getStockCode(), (short) packet.getStockType());
                info.setStockName(packet.getStockName());
                if ((info.getCodeType() & 0xff00) != 9984) {
                    packet.deleteRow(i);
                }
            }
        }
    }


}
