/*
 * Drives a margin sell entrust page on the TradeStockEntrustSellPage base. onCreate casts the
 * shared entrust view to TradeMarginEntrustView, may add a two-choice repayment selector, and sets
 * 704 as the entrust function id. Under system repayment a debit summary query is sent, and its
 * 705 reply fills the amount due; under the other choice the view's own data is reloaded instead.
 * submit builds a MarginEntrustPacket, replies with id 700 set the sellable amount, and all other
 * replies also reach the base handler.
 */
package com.wellebex.trade.general.securitiesmargin.page;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinEntrustCodePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.views.TradeMarginEntrustView;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

public class MarginMQHKPage extends TradeStockEntrustSellPage {

    /**
     * The same object as the inherited mTradeNormalEntrustView, cast once in onCreate so
     * margin-only calls such as isSystemRepayment can be made; it is null before onCreate runs.
     */
    private TradeMarginEntrustView mTradeMarginEntrustView;

    public MarginMQHKPage(Context context, TabViewPagerController tabViewPagerController) {
        super(context, tabViewPagerController);
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.trade_margin_marketbuy_activity, this);
    }

    @Override
    protected void onCreate() {
        // The base setup runs first; the cast below throws ClassCastException unless the inflated
        // layout's entrust view is a TradeMarginEntrustView.
        super.onCreate();

        // The enable amount on this page is set from id 700 replies in handleResponseData.
        mAutoQueryEnableAmount = false;
        mTradeMarginEntrustView = (TradeMarginEntrustView) mTradeNormalEntrustView;
        mTradeMarginEntrustView.setAddProp0(true);
        mTradeMarginEntrustView.setEntrustPropAdapter("1");

        // 还款方式选择
        if (TradeTools.isPaybackSelectTypeEnable(1)) {
            mTradeMarginEntrustView.enableRepaymentMethodSelect(true);
            mTradeMarginEntrustView.loadRepaymentData();
            mTradeMarginEntrustView.addRepaymentData(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
            mTradeMarginEntrustView.addRepaymentData(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
        }

        mTradeMarginEntrustView.enableNeedAmount(true);
        mTradeMarginEntrustView.setType("rz");
        // The choices follow the order added above: the first (auto) re-runs
        // loadMarginDebitSummary, and the second (custom) calls loadData on the view.
        mTradeMarginEntrustView.setOnRepaymentItemSelectedListener(new TradeMarginEntrustView.OnRepaymentItemSelectedListener() {

            @Override
            public final void onSecondRepaymentSelected() {
                mTradeMarginEntrustView.loadData();
            }

            @Override
            public final void onFirstRepaymentSelected() {
                loadMarginDebitSummary();
            }
        });

        mTradeMarginEntrustView.setNeelAmountLabel("应还");

        mTradeMarginEntrustView.setPriceRowVisibility(VISIBLE);

        mEntrustFuncId = 704;

        // This is the initial fetch of the amount due, and it does nothing unless the view reports
        // system repayment.
        loadMarginDebitSummary();
    }

    @Override
    protected boolean needStockOperation() {
        return false;
    }

    @Override
    protected void sendSubmitRequest(TablePacket entrustPacket) {
        // Keeps the outgoing packet in the inherited mSubmitTablePacket before sending; the reply
        // comes back through mHandler.
        mSubmitTablePacket = entrustPacket;
        TradeRequestAPI.sendJYrequest(entrustPacket, mHandler);
    }

    /**
     * 加载融资负债汇总信息
     */
    private void loadMarginDebitSummary() {
        // Only system repayment needs the summary, whose 705 reply sets the amount due in
        // handleResponseData; money type is sent as "0".
        if (mTradeMarginEntrustView.isSystemRepayment()) {
            MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
            query.setMoneyType("0");
            TradeRequestAPI.cxkhfzhzxx(query, mHandler);
        }
    }

    @Override
    public void onEntrustSuccess() {
        super.onEntrustSuccess();
        // After an order goes through, this refreshes whatever the current repayment mode shows:
        // the debt summary for system repayment, the view's own data otherwise.
        if (mTradeMarginEntrustView.isSystemRepayment()) {
            loadMarginDebitSummary();
        } else {
            mTradeMarginEntrustView.loadData();
        }
    }

    @Override
    protected String getWaringMessage(String entrustAmount) {
        String msg = super.getWaringMessage(entrustAmount);

        // The extra check runs only when the base page raised no warning. Both values go through
        // toInteger with default 0, so amount 500 against enable amount 300 warns, and an empty
        // enable amount makes any positive amount warn.
        if (Tools.isTrimEmpty(msg)) {
            int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0);
            if (amount > StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0)) {
                msg = "数量异常，交易可能不会成功.";
            }
        }

        return msg;
    }

    @Override
    protected void submit() {
        if (!mTradeNormalEntrustView.validate()) {
            return;
        }

        MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
        entrustPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        entrustPacket.setStockCode(mTradeNormalEntrustView.getCode());
        entrustPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        entrustPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        entrustPacket.setEntrustType("6");
        entrustPacket.setEntrustBs("2"); //卖出
        entrustPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        entrustPacket.setEntrustProp(((TradeMarketEntrustView) mTradeNormalEntrustView).getEntrustProp());

        // A contract serial number is attached only for custom repayment; system repayment sends
        // none.
        if (!mTradeMarginEntrustView.isSystemRepayment()) {
            entrustPacket.setSerialNo(mTradeMarginEntrustView.getContratNo());// 融资合约
        }
        // The packet is handed to showAlterBeforeTradeSubmit rather than sent here.
        showAlterBeforeTradeSubmit(entrustPacket);
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket(event.getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    @Override
    protected void onEntrustPropChanged(String entrustProp) {
        super.onEntrustPropChanged(entrustProp);
        // Re-queries with an empty price; through the override below, this also refreshes the debt
        // summary.
        queryEnableAmount("");
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        boolean isHandled = false;

        // Id 705 replies are consumed here and never reach the base handler; every other id, 700
        // included, still goes to super.handleResponseData.
        if (705 == event.getFunctionId()) {
            MarginDebitSummaryQuery fzzbs = new MarginDebitSummaryQuery(
                    event.getMessageBody());
            mTradeMarginEntrustView.setNeedAmount(fzzbs.getNeedReturnBalance());
            isHandled = true;
        } else {
            if (700 == event.getFunctionId()) {
                MarginFinEntrustCodePacket packet = new MarginFinEntrustCodePacket(event.getMessageBody());

                if (packet.getAnsDataObj() != null) {
                    setSellableAmount(packet);
                }
            }
            isHandled = super.handleResponseData(event);
        }
        return isHandled;
    }

    @Override
    protected void queryEnableAmount(String price) {
        super.queryEnableAmount(price);
        // Each enable-amount query also refreshes the amount due, subject to the system-repayment
        // check inside loadMarginDebitSummary.
        loadMarginDebitSummary();
    }

    private void setSellableAmount(MarginFinEntrustCodePacket packet) {
        if (packet != null) {
            // An empty reply shows "0"; otherwise only the first row's enable amount is used.
            if (packet.getRowCount() <= 0) {
                mTradeNormalEntrustView.setEnableAmount("0");
            } else {
                packet.setIndex(0);
                mTradeNormalEntrustView.setEnableAmount(packet
                        .getEnableAmount());
            }
        }
    }
}
