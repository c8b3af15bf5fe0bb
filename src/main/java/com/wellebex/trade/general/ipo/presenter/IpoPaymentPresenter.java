/*
 * Loads what a user must pay for allotted subscriptions and their bank balance, and feeds both to
 * an IMyPurchaseView. Every request is sent from the constructor: one bank capital query (function
 * 405), then one or two subscription queries (function 355) chosen by the pageDataType extra in
 * the hosting activity's intent. Replies arrive in the HsHandler. Each 355 reply appends its rows
 * to the shared paymentModels list and adds its amounts to luckyBalanceSum, then posts a view
 * update with the running total, the list and the count. When two 355 queries are sent, the view
 * is refreshed once per reply, and the second refresh covers both sets.
 */
package com.wellebex.trade.general.ipo.presenter;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.ipo.IPOsubscriptionQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.trade.general.ipo.model.IpoPaymentModel;
import com.wellebex.trade.general.ipo.views.IMyPurchaseView;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 中签
 **/

public final class IpoPaymentPresenter {

    private IMyPurchaseView view;

    /**
     * luckyRequestId holds the event id of the convertible bond ("G") query and stays 0 when no
     * such query is sent. subSystemNo defaults to 103, is switched to 112 for margin sessions, and
     * is set on every request.
     */
    private int luckyRequestId, subSystemNo = 103;

    /**
     * 0 asks for both convertible bonds and other issues, 1 only for non-convertible issues, and 2
     * only for convertible bonds. Any other value sends no subscription query.
     */
    private int pageDataType; //页面展示数据方式

    /**
     * Running total across all 355 replies; it is never reset, so it keeps growing for the life of
     * the presenter.
     */
    private BigDecimal luckyBalanceSum = BigDecimal.ZERO;

    /**
     * One list shared by all 355 replies and handed to the view as is, so every reply adds to the
     * rows already shown.
     */
    private List<IpoPaymentModel> paymentModels = new ArrayList<IpoPaymentModel>();

    private BankCapitalQuery bankCapitalQuery;

    private Handler handler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event == null) {
                // A message without an event is treated as a failed load, and the list is
                // refreshed with null.
                errorResult();
                return;
            }
            if (event.getReturnCode() != 0) {
                netWorkError(event);
                return;
            }
            switch (event.getFunctionId()) {
                case 355:
                    IPOsubscriptionQuery query = new IPOsubscriptionQuery(event.getMessageBody());

                    for (int i = 0; i < query.getRowCount(); i++) {
                        query.setIndex(i);
                        IpoPaymentModel paymentModel = new IpoPaymentModel();
                        // Rows are marked convertible only when the reply belongs to the request
                        // whose id was saved in luckyRequestId.
                        if (event.getEventId() == luckyRequestId) {
                            paymentModel.setConvertible();
                        }
                        paymentModel.setExchangeType(query.getExchangeType());
                        paymentModel.setIssuePrice(query.getIssuePrice());
                        paymentModel.setLuckyAmount(query.getIpoLuckyAmount());
                        paymentModel.setLuckyBalance(query.getLuckyBalance());
                        paymentModel.setStockAccount(query.getStockAccount());
                        paymentModel.setStockCode(query.getStockCode());
                        paymentModel.setStockName(query.getStockName());

                        paymentModels.add(paymentModel);
                        // A null or unparseable balance is left out of the total, but its row
                        // stays in the list. Example: "1000.00" plus "200.5" gives 1200.50, which
                        // is shown as "1200.50".
                        try {
                            //累计中签金额
                            BigDecimal luckyBalance = new BigDecimal(query.getLuckyBalance().trim());
                            luckyBalanceSum = luckyBalanceSum.add(luckyBalance);
                        } catch (Exception e) {
                            //忽略无法解析的金额
                        }
                    }
                    // The view calls are posted back through the same handler, so they run as a
                    // later message after the rows and total for this reply are complete.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The exact decimal sum is shown in plain notation.
                            view.setLuckyBalance(luckyBalanceSum.toPlainString());
                            view.refreshStockPaymentList(paymentModels);
                            view.setLuckyStockNum(paymentModels.size());
                        }
                    });
                    break;
                case 405:
                    // Stored in a field so the posted Runnable reads the parsed reply; a second
                    // 405 reply before it runs would replace it.
                    bankCapitalQuery = new BankCapitalQuery(event.getMessageBody());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setBankMoney(bankCapitalQuery.getEnableBalance());
                        }
                    });
                    break;
            }

        }

        @Override
        public void errorResult() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null list is what the view receives on failure, which differs from an
                    // empty result.
                    view.refreshStockPaymentList(null);
                }
            });
        }
    };


    /**
     * 初始化
     */
    public IpoPaymentPresenter(IMyPurchaseView view) {
        this.view = view;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // A missing session counts as non-margin and keeps 103.
        if (session != null && session.isMarginType()) {
            this.subSystemNo = 112;
        }
        //从Intent读取页面数据类型
        pageDataType = 0;
        // The extra is read only when the view is an AbstractBaseFragment; other views, or a
        // missing extra, give 0.
        if (this.view instanceof AbstractBaseFragment) {
            AbstractBaseFragment activity = (AbstractBaseFragment) this.view;
            pageDataType = activity.getActivity().getIntent().getIntExtra("pageDataType", 0);
        }

        // This local instance only sends the request; the field is filled from the reply in the
        // handler.
        BankCapitalQuery bankCapitalQuery = new BankCapitalQuery();
        bankCapitalQuery.setSubSystemNo(subSystemNo);
        TradeRequestAPI.sendJYrequest(bankCapitalQuery, this.handler);

        //新股申购
        IPOsubscriptionQuery query = new IPOsubscriptionQuery();
        query.setSubSystemNo(subSystemNo);
        // Subscription queries are sent only when the query reports function 355, the same id the
        // handler's case matches on.
        int fuid = query.getFunctionId();
        //设置查询类型 G 查询可转债 + 4 查询除可转债外的所有 ipo
        switch (pageDataType) {
            case 0: //可转债和其他新股
                if (fuid == 355) {
                    query.setInfoByParam("stock_type", "G"); //可转債.
                    // The id of the "G" request is recorded before the second query goes out, so
                    // its reply can be told apart in the handler.
                    luckyRequestId = TradeRequestAPI.sendJYrequest(query, this.handler);

                    IPOsubscriptionQuery query2 = new IPOsubscriptionQuery();
                    query2.setSubSystemNo(subSystemNo);
                    query2.setInfoByParam("stock_type", "4");
                    TradeRequestAPI.sendJYrequest(query2, this.handler);
                }
                break;
            case 1: //仅非可转债
                // luckyRequestId is not set on this path, so rows are marked convertible only if
                // an event id equals its initial 0.
                query.setInfoByParam("stock_type", "4");
                if (fuid == 355) {
                    TradeRequestAPI.sendJYrequest(query, this.handler);
                }
                break;
            case 2: //仅可转债
                query.setInfoByParam("stock_type", "G");
                if (fuid == 355) {
                    // Only the convertible query is sent, and its id is recorded, so its rows are
                    // marked convertible.
                    luckyRequestId = TradeRequestAPI.sendJYrequest(query, this.handler);
                }
                break;
        }
    }

    /**
     * 获取数据页面类型
     */
    public int getPageDataType() {
        return pageDataType;
    }
}
