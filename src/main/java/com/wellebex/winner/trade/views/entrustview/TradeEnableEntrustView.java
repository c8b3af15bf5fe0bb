/*
 * Displays available funds and two available amounts split by exchange type code. loadData sends
 * two queries, function 28525 and 405, and both are answered through mHandler. mHandler routes
 * each reply by its function id to fill the matching TextViews, and network errors appear as a
 * toast. The category index for both queries comes from the current session's trade type.
 */
package com.wellebex.winner.trade.views.entrustview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserRationQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.EnalbeQueryViewAction;

/**
 * 可用视图
 */
public class TradeEnableEntrustView extends FrameLayout implements EnalbeQueryViewAction {

    /**
     * Filled only by mHandler; each keeps its previous text when a reply carries no usable value.
     */
    private TextView enableMoney, haEnable, saEnable;

    public TradeEnableEntrustView(Context context) {
        super(context);
        inflate(context);
    }

    public TradeEnableEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public TradeEnableEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    /**
     * Every constructor inflates here, so the three labels are always looked up before any query
     * can be answered.
     */
    private void inflate(Context context) {
        inflate(context, R.layout.trade_enable_entrust_view_layout, this);
        loadViews();
    }

    private void loadViews() {
        enableMoney = (TextView) findViewById(R.id.enable_money);
        haEnable = (TextView) findViewById(R.id.ha_enable);
        saEnable = (TextView) findViewById(R.id.sa_enable);
    }

    /**
     * When non-empty, it is sent as an extra argument with the 28525 query.
     */
    private String subFunctionNo = null;

    @Override
    public boolean loadData() {
        // Without a session, typeValue stays 1 and the index is 103; types 3, 2 and 4 map to 112,
        // 111 and 18, and any other value also keeps 103.
        int typeValue = 1;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            typeValue = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
        }
        int categoryIndex = 103;
        if (typeValue == 3) {
            categoryIndex = 112;
        } else if (typeValue == 2) {
            categoryIndex = 111;
        } else if (typeValue == 4) {
            categoryIndex = 18;
        }

        TradeQuery tradePacket = new TradeQuery(categoryIndex, 28525);
        if (!TextUtils.isEmpty(subFunctionNo)) {
            TradeRequestAPI.sendJYrequest(tradePacket, mHandler, false, subFunctionNo);
        } else {
            TradeRequestAPI.sendJYrequest(tradePacket, mHandler, false);
        }

        // Both requests go out together without waiting, and each reply updates only its own
        // labels, so the order of arrival does not matter; the method always returns true.
        TradeRequestAPI.sendJYrequest(new TradeQuery(categoryIndex, 405), mHandler, false);

        return true;
    }

    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            // A reply without a message body is dropped.
            INetworkEvent event = (INetworkEvent) msg.obj;
            int functionId = event.getFunctionId();
            byte[] data = event.getMessageBody();
            if (data == null) {
                return;
            }
            switch (functionId) {
                case 28525:
                    UserRationQuery packet = new UserRationQuery(data);
                    int rowCount = packet.getRowCount();
                    if (rowCount > 0) {
                        // Rows with exchange type "1" fill haEnable and rows with "2" fill
                        // saEnable; other rows are skipped, and if a type repeats, the last row
                        // wins.
                        for (int i = 0; i < packet.getRowCount(); i++) {
                            packet.setIndex(i);
                            String exchangeType = packet.getExchangeType();
                            if (exchangeType.equals("1")) {
                                haEnable.setText(packet.getEnableAmount());
                            } else if (exchangeType.equals("2")) {
                                saEnable.setText(packet.getEnableAmount());
                            }
                        }
                    }
                    break;
                case 405:
                    TradePacket tradePacket = new TradePacket(data);
                    // An empty enable_balance leaves the funds label unchanged; a numeric one is
                    // parsed to a double and formatted.
                    String enableBalance = tradePacket.getInfoByParam("enable_balance");
                    if (!TextUtils.isEmpty(enableBalance)) {
                        try {
                            enableMoney.setText(FormatUtils.formatAmountUnitEntruset(Double.parseDouble(enableBalance)));
                        } catch (NumberFormatException e) {
                            // Non-numeric value: the label keeps its previous text.
                        }
                    }
                    break;
            }
        }

        @Override
        public void errorResult() {

        }

        @Override
        public void error(INetworkEvent event) {
            // Shows the error text carried by the failed event.
            Tools.showToast(event.getErrorInfo());
        }

    };

    @Override
    public void setViewVisibility(int state) {
        // Lets callers show or hide the whole view through the interface.
        this.setVisibility(state);
    }
}
