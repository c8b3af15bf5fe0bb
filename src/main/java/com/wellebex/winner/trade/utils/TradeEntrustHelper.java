/*
 * Drives a single-stock order screen: it finds the stock's exchange type and sub-type, fetches
 * quotes and the buyable or sellable amount, builds and sends orders, and handles delisting
 * warnings and agreement signing before an order goes out. Every request is sent with the shared
 * mHandler, whose hsHandleMessage dispatches replies by function id, stores results in fields such
 * as exchangeType, mStockPlate1 and the two seat maps, and reports to the EntrustActionListener.
 * The usual order is requestStockCode, whose single-row reply sets exchangeType and then calls
 * requestStockType, followed by setStockAccount, setEntrustProp and queryEnableAmount. A sell also
 * needs initMoreEntrust after the sellable-amount reply, because doEntrust then sends one order
 * per seat from the plan it builds, each after the previous one succeeds.
 */
package com.wellebex.winner.trade.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginDelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginRiskSignPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.MarginQueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.utils.PointHelper;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 交易委托界面辅助类
 */
public class TradeEntrustHelper {
    /**
     * Fixed at construction from the current session's margin flag, and false when there is no
     * session; it picks margin packets, sub-system 112 in the sell fallback, and the packet type
     * parsed from 302 replies.
     */
    private boolean isMargin;
    private Stock stock;
    private Context context;
    private EntrustActionListener actionListener = null;

    /**
     * Reserved key in mChiCangSeatMap that holds the total sellable amount beside the per-seat
     * entries; initMoreEntrust skips it when splitting.
     */
    private static final String CAN_SELL_COUNT = "can_sell_count";

    /**
     * Set only by a 217 reply with exactly one row; orders, amount queries and stock-type requests
     * all use it, so it stays null until that reply arrives.
     */
    private String exchangeType;
    private String stockAccount;
    private String prop;
    /**
     * When non-null, only position rows on this seat are counted as sellable; it is reset to null
     * once a margin or sell order result is reported.
     */
    private String forceSeatNo;
    /**
     * mResidualDays, mWarningInfo, mDelistDate and mStockPlate1 are copied from a 301 reply that
     * has rows; mStockPlate1 decides whether sendSubmitRequest shows a warning instead of sending,
     * and the date and warning fill the warning texts below.
     */
    protected String mResidualDays;
    protected String mWarningInfo;
    private StockType stockType;
    protected String mDelistDate;
    protected String mStockPlate1;
    /**
     * Price from the latest sell amount query; both the 403 fallback request and every split sell
     * order use it, not the price given to getSubmitRequestPacket.
     */
    private String price;
    /**
     * Seat to sellable amount from the 403 reply, plus the CAN_SELL_COUNT total; cleared at the
     * start of each sell amount query.
     */
    private HashMap<String, BigDecimal> mChiCangSeatMap = new HashMap<String, BigDecimal>();
    /**
     * Sell plan built by initMoreEntrust, seat to amount to order there; sendSellSubmitRequest
     * removes one entry for each order it sends.
     */
    private HashMap<String, BigDecimal> mMoreEntrustMap = new HashMap<String, BigDecimal>();
    /**
     * Last order given to sendSubmitRequest, kept so it can be sent later after a warning is
     * confirmed or an agreement is signed.
     */
    protected TablePacket mSubmitTablePacket;

    /**
     * Collects the success texts of the orders of one split sell so they are reported to the
     * listener in one call at the end.
     */
    private String sellResultTips = "";

    /** Set by doEntrust: true while the current order is a sell. */
    private boolean isSellEntrust = false;

    /**
     * The listener is called without a null check in every reply branch except the stock-type one,
     * so it must be non-null.
     */
    public TradeEntrustHelper(Context context, Stock stock, EntrustActionListener listener) {
        this.context = context;
        this.stock = stock;
        this.actionListener = listener;

        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            this.isMargin = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType();
        } else {
            this.isMargin = false;
        }
    }

    /**
     * Shared reply handler for every request made here: netWorkError deals with failures and
     * hsHandleMessage dispatches successful replies by function id.
     */
    @SuppressLint("HandlerLeak")
    private HsHandler mHandler = new HsHandler() {
        @Override
        protected void netWorkError(INetworkEvent event) {
            TablePacket packet = new TablePacket(event.getMessageBody());
            String error = packet.getErrorInfo();
            String errorNo = event.getErrorNo();
            final String errorInfo = event.getErrorInfo();
            int requestId = event.getFunctionId();
            // A 7766 failure only toasts, an 819206 failure shows nothing, and any other failure
            // with non-blank text gets a one-button dialog; blank text returns before errorResult
            // is reached.
            if (event.getFunctionId() == 7766) {
                Tools.showToast(errorInfo);
            } else if (819206 == event.getFunctionId()) {
            } else {
                if (Tools.isTrimEmpty(errorInfo)) {
                    return;
                }
                // The dialog is queued with post so it is built when the handler runs the Runnable
                // rather than inside this callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        TradeDialogUtils.showCommonSelectDialog(context, "提示", errorInfo,
                                "确定", new CommonSelectDialog.OnDialogClickListener() {

                                    @Override
                                    public void onClickListener(CommonSelectDialog dialog) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                });
            }

            errorResult();
        }

        @Override
        public void hsHandleMessage(Message msg) {
            // Each reply carries an INetworkEvent in msg.obj; the branches are tried in order, so
            // a 301 reply takes the stock branch when stock trading is on and the margin branch
            // only otherwise.
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getFunctionId() == 217) {
                MacsStockExQuery query = new MacsStockExQuery(event.getMessageBody());
                // Any row count other than one is ignored: exchangeType keeps its old value and no
                // stock-type request follows.
                if (query.getRowCount() == 1) {
                    query.setIndex(0);
                    exchangeType = query.getExchangeType();

                    actionListener.processStockQuery(query.getExchangeType());
                    // Chained here because requestStockType needs the exchangeType stored just
                    // above.
                    requestStockType();
                }
            } else if (event.getFunctionId() == 36862 || event.getFunctionId() == 554) {
                // 返回的行情信息
                actionListener.processQuoteQuery(event);
            } else if (301 == event.getFunctionId() && TradeAccountUtils.isStockTrade()) {
                // 委托可买数量的接收功能号 = 301
                EntrustPricePacket packet = new EntrustPricePacket(event.getMessageBody());
                // Each '#' in the alert text becomes a line break; processDelistInfo receives the
                // text even when the reply carries an error.
                String error = packet.getInfoByParam("alert_info").replace("#", "\n");
                if (packet.getRowCount() > 0) {
                    mStockPlate1 = packet.getInfoByParam("stock_plate");
                    mDelistDate = packet.getInfoByParam("delist_date");
                    mResidualDays = packet.getInfoByParam("residual_days");
                    mWarningInfo = packet.getInfoByParam("warning_info");
                }
                actionListener.processDelistInfo(error);
                // An error number that is blank or "0" counts as success; any other shows the
                // error text as a toast, if there is one.
                if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
                    String amount = packet.getEnableAmount();

                    String buyUnit = packet.getInfoByParam("amount_per_hand");
                    if (!Tools.isTrimEmpty(buyUnit)) {
                        // Rounds down to whole lots: amount 1234 with amount_per_hand 100 gives
                        // 100 * (1234 / 100) = 1200; without amount_per_hand the amount is passed
                        // on as received.
                        int unit = StringUtils.toInteger(buyUnit, 1);
                        long enable = unit * (StringUtils.toLong(amount, 0) / unit);
                        amount = String.valueOf(enable);
                    }

                    actionListener.processEnableAmount(amount);
                } else {
                    if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
                        Tools.showToast(packet.getErrorInfo());
                    }
                }

            } else if (300 == event.getFunctionId()) {
                // Parsed as EntrustStockPacket, the type the 403 fallback sends; no rows or an
                // error number other than blank or "0" reports "0".
                EntrustStockPacket packet = new EntrustStockPacket(event.getMessageBody());
                String errorNum = packet.getErrorNum();
                if (packet.getRowCount() > 0 && (Tools.isTrimEmpty(errorNum) || "0".equals(errorNum))) {
                    packet.setIndex(0);
                    actionListener.processEnableAmount(packet.getEnableAmount());
                } else {
                    actionListener.processEnableAmount("0");
                }

            } else if (403 == event.getFunctionId()) {
                StockPositionQuery query = new StockPositionQuery(event.getMessageBody());
                query.beforeFirst();
                // Main seat of the account, compared with the only position row to decide whether
                // the amount must be summed per seat.
                String seat = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                        .getSeatNo(exchangeType, stockAccount);

                // With no position rows, or one row on the main seat, the amount is asked from the
                // server with a sell EntrustStockPacket instead; when Tools.isSCZQ() is true the
                // per-seat sum is always used.
                if (!Tools.isSCZQ() && (query.getRowCount() <= 0
                        || (query.getRowCount() == 1 && seat != null && seat.equals(query.getSeat())))) {
                    EntrustStockPacket sender = new EntrustStockPacket();
                    if (isMargin)
                        sender.setSubSystemNo(112);
                    sender.setStockAccount(stockAccount);
                    sender.setExchangeType(exchangeType);
                    sender.setStockCode(stock.getCode());
                    sender.setEntrustPrice(price);
                    sender.setEntrustProp(prop);
                    sender.setEntrustBs("2");

                    TradeRequestAPI.sendJYrequest(sender, mHandler);
                } else {
                    BigDecimal totalCount = new BigDecimal(0);

                    // Sums the enable amount of each row for this stock, limited to forceSeatNo
                    // when set; a row whose amount BigDecimal cannot parse is left out of both the
                    // map and the total.
                    while (stock != null && query.nextRow()) {

                        if ((stock.getCode()).equals(query.getStockCode())) {
                            String key = query.getSeat();
                            if (forceSeatNo == null || forceSeatNo.equals(key)) {
                                try {
                                    BigDecimal entrustAmount = new BigDecimal(query.getEnableAmount());
                                    totalCount = totalCount.add(entrustAmount);
                                    mChiCangSeatMap.put(key, entrustAmount);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // The total is also stored under CAN_SELL_COUNT; for example seats A 300 and B
                    // 500 give 800, which is reported as sellable.
                    mChiCangSeatMap.put(CAN_SELL_COUNT, totalCount);

                    String enableSellAmont = String.valueOf(totalCount);
                    actionListener.processEnableAmount(enableSellAmont);
                }
            } else if (301 == event.getFunctionId() && TradeAccountUtils.isMarginTrade()) {
                // Margin counterpart of the stock 301 branch, reading the same delisting fields
                // but without rounding to lots.
                MarginEnabledAmountQuery query = new MarginEnabledAmountQuery(event.getMessageBody());
                String error = query.getInfoByParam("alert_info").replace("#", "\n");
                if (query.getRowCount() > 0) {
                    mStockPlate1 = query.getInfoByParam("stock_plate");
                    mDelistDate = query.getInfoByParam("delist_date");
                    mResidualDays = query.getInfoByParam("residual_days");
                    mWarningInfo = query.getInfoByParam("warning_info");
                }

                actionListener.processDelistInfo(error);
                if (Tools.isTrimEmpty(query.getErrorNo()) || "0".equals(query.getErrorNo())) {
                    actionListener.processEnableAmount(query.getEnableAmount());
                } else {
                    if (!Tools.isTrimEmpty(query.getErrorInfo())) {
                        Tools.showToast(query.getErrorInfo());
                    }
                }
            } else if (262 == event.getFunctionId()) {
                DelistingSubscribePacket pack = new DelistingSubscribePacket(event.getMessageBody());
                // The result code is checked only when the reply has no error info and its error
                // number is blank or "0": a non-zero code re-enables the order button and toasts
                // the result, otherwise the account is marked signed and the stored order goes
                // back through sendSubmitRequest's plate check.
                if (Tools.isTrimEmpty(pack.getErrorInfo())
                        && (Tools.isTrimEmpty(pack.getErrorNo()) || pack.getErrorNo().equals("0"))) {
                    if (!"0".equals(pack.getErrorCode()) && !Tools.isTrimEmpty(pack.getErrorCode())) {
                        actionListener.setEntrustEnable(true);
                        Tools.showToast(pack.getErrorResult());
                    } else {
                        TradeAccountUtils.setSignedForDelist(exchangeType, stockAccount);
                        sendSubmitRequest(mSubmitTablePacket);
                    }
                }
                // The stock account list is reloaded after every such reply, whatever its outcome.
                TradeAccountUtils.loadStockAccount();
            } else if (264 == event.getFunctionId()) {
                SecuSignRiskPacket pack = new SecuSignRiskPacket(event.getMessageBody());
                // Same result handling as the 262 reply but without the error-info and
                // error-number gate, and it records the risk-delist signing.
                if (!"0".equals(pack.getErrorCode()) && !Tools.isTrimEmpty(pack.getErrorCode())) {
                    actionListener.setEntrustEnable(true);
                    Tools.showToast(pack.getErrorResult());
                } else {
                    TradeAccountUtils.setSignedForDelistRisk(exchangeType, stockAccount);
                    sendSubmitRequest(mSubmitTablePacket);
                }
                TradeAccountUtils.loadStockAccount();
            } else if (302 == event.getFunctionId() && !isMargin && !isSellEntrust) {
                EntrustConfirmPacket packet = new EntrustConfirmPacket(event.getMessageBody());

                String errorNum = packet.getErrorNum();
                String errorInfo = packet.getErrorInfo();
                String entrustNo = packet.getEntrustNo();
                String entrustSuccess = "";

                // A non-blank error number other than "0" means failure; on success the text holds
                // only the order number, or is empty without one, and a K-line point request
                // follows.
                if (!Tools.isTrimEmpty(errorNum) && !"0".equals(errorNum)) {
                    if (!Tools.isTrimEmpty(errorInfo)) {
                        entrustSuccess = "委托失败. " + errorInfo;
                    } else {
                        entrustSuccess = "委托失败. ";
                    }
                } else {
                    entrustSuccess = "";
                    if (!Tools.isTrimEmpty(entrustNo)) {
                        entrustSuccess = " 委托号：" + entrustNo;
                    }
                    requestEntrustPoint();
                }
                actionListener.processEntrustRequest(entrustSuccess);
            } else if (event.getFunctionId() == 302) {
                TradePacket packet;
                if (isMargin) {
                    packet = new MarginEntrustConfirmPacket(event.getMessageBody());
                } else {
                    packet = new EntrustConfirmPacket(event.getMessageBody());
                }
                // A reply without answer data reports nothing to the listener.
                if (packet.getAnsDataObj() != null) {

                    if (!Tools.isTrimEmpty(packet.getErrorNum()) && !packet.getErrorNum().equals("0")) {
                        String errorInfo = packet.getErrorInfo();
                        if (errorInfo == null) {
                            errorInfo = "";
                        }
                        actionListener.processEntrustRequest("委托失败. " + errorInfo);
                    } else {
                        String entrustNo;
                        if (isMargin) {
                            entrustNo = ((MarginEntrustConfirmPacket) packet).getEntrustNo();
                        } else {
                            entrustNo = ((EntrustConfirmPacket) packet).getEntrustNo();
                        }
                        String entrustSuccess = "委托成功\n";

                        if (entrustNo != null && entrustNo.trim().length() > 0) {
                            entrustSuccess = "委托成功\n 委托编号：" + entrustNo;
                        }
                        // Successes pile up in sellResultTips; during a sell,
                        // sendSellSubmitRequest sends the next seat's order and the report waits
                        // until it returns false, when the whole text is reported and the split
                        // state is reset.
                        sellResultTips += " " + entrustSuccess + "\n";

                        requestEntrustPoint();
                        if (!isSellEntrust || !sendSellSubmitRequest()) {
                            actionListener.processEntrustRequest(sellResultTips);
                            sellResultTips = "";
                            forceSeatNo = null;
                        }
                    }
                }
            } else if (event.getFunctionId() == 105) {
                // The type is stored through delStockType before the listener sees it, so
                // getStockType matches what the listener received.
                QueryStockTypePacket packet = new QueryStockTypePacket(event.getMessageBody());
                delStockType(packet);
                if (actionListener != null) {
                    actionListener.processStockType(stockType);
                }
            }
        }

        @Override
        public void errorResult() {
        }
    };

    public void requestQuote() {
        // Does nothing without a stock; five-price info is requested separately only for codes
        // Tools.isSHENGANGOrHUGANG accepts when is_support_hk_multi_level is on, while the field,
        // simple-info and real-time requests always go together in one combo packet.
        if (stock != null) {

            boolean hsgt = HsConfiguration.getInstance().getParamConfig()
                    .getConfigBoolean("is_support_hk_multi_level");
            if (Tools.isSHENGANGOrHUGANG(stock.getCodeInfo().getCodeType()) && hsgt) {
                TradeRequestAPI.requestFivePriceInfo(stock.getCodeInfo(), mHandler);
            }
            QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
            fieldsPacket.addCodeInfo(stock.getCodeInfo());
            fieldsPacket.addField((byte) 72);

            QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
            realTimePacket.setReqCodeInfo(stock.getCodeInfo());

            QuoteSimpleStockInfoPacket stockInfoPacket = new QuoteSimpleStockInfoPacket();
            stockInfoPacket.setReqCodeInfo(stock.getCodeInfo());
            QuoteComboPacket packet = new QuoteComboPacket();
            packet.addReqPacket(fieldsPacket);
            packet.addReqPacket(stockInfoPacket);
            packet.addReqPacket(realTimePacket);
            MacsNetManager.sendRequest(packet, mHandler);
        }
    }

    /**
     * 查询股票对应的市场类型
     */
    public void requestStockCode() {

        // Needs a non-null stock; the 217 reply uses its exchange type only when exactly one row
        // comes back.
        MacsStockExQuery query = new MacsStockExQuery();
        query.setCode(stock.getCode());
        query.setType(stock.getCodeType());
        query.setCount(20);

        MacsNetManager.sendRequest(query, mHandler);
    }

    /**
     * 查询股票的二级分类信息
     */
    public void requestStockType() {
        QueryStockTypePacket requestPacket;
        // Needs a current session, whose margin flag picks the packet type, and an exchangeType
        // already set by the 217 reply.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
            requestPacket = new MarginQueryStockTypePacket();
        } else {
            requestPacket = new QueryStockTypePacket();
        }
        requestPacket.setExchangeType(exchangeType);
        requestPacket.setStockCode(stock.getCode());
        TradeRequestAPI.sendJYrequest(requestPacket, mHandler);
    }

    public void queryEnableAmount(String price, boolean isBuy) {
        // Nothing is sent until setStockAccount has stored a non-empty account.
        if (!Tools.isEmpty(stockAccount)) {
            if (isBuy) {
                queryEnableBuyAmount(price);
            } else {
                queryEnabelSellAmount(price);
            }
        }
    }

    private void queryEnableBuyAmount(String price) {
        EntrustPricePacket sender = new EntrustPricePacket();
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // A session whose trade type value is 3 adds sub-system number 112, the same number the
        // 403 fallback sets when isMargin is true.
        if (session != null && session.getTradeType().getTypeValue() == 3)
        {
            sender.setSubSystemNo(112);
        }
        sender.setStockAccount(stockAccount);
        sender.setExchangeType(exchangeType);
        sender.setStockCode(stock.getCode());
        sender.setEntrustPrice(price);
        sender.setEntrustProp(prop);
        sender.setEntrustBs("1");
        TradeRequestAPI.sendJYrequest(sender, mHandler);
    }

    private void queryEnabelSellAmount(String price) {
        // Old seat amounts are dropped so a failed reply leaves no stale seats, and the price is
        // kept for the sell orders that follow.
        if (mChiCangSeatMap.size() > 0) {
            mChiCangSeatMap.clear();
        }
        this.price = price;
        boolean isShowSeat = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_more_seat");
        TradeRequestAPI.querySellableStocks(isShowSeat, mHandler, stock.getCode(), stockAccount, isMargin, exchangeType, prop, price);
    }

    /**
     * 按持仓席位拆分委托数量
     */
    public void initMoreEntrust(String totalAmount) {
        // Walks the seats other than the main one whose amount is not "0", taking each in full
        // until the running sum reaches totalAmount, where that seat gets only the remainder;
        // anything left goes to the main seat whatever it holds. With A 300, B 500 and total 600:
        // A 300, then 600 - 800 + 500 = 300 from B. With total 1200, A and B give 800 and the main
        // seat 400. HashMap order decides which seat comes first, and totalAmount must parse as a
        // BigDecimal.
        if (mMoreEntrustMap.size() > 0) {
            mMoreEntrustMap.clear();
        }
        BigDecimal buyAmount = new BigDecimal(totalAmount);

        String mainSeat = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                .getSeatNo(exchangeType, stockAccount);

        Iterator<String> it = mChiCangSeatMap.keySet().iterator();
        BigDecimal tempAmount = new BigDecimal(0);
        while (it.hasNext()) {
            String seat = it.next();
            if (seat.equals(mainSeat)) {
                continue;
            }
            if (seat.equals(CAN_SELL_COUNT)) {
                continue;
            }
            BigDecimal amount = mChiCangSeatMap.get(seat);
            // Compares text, so a zero with a scale such as 0.00 passes this check;
            // sendSellSubmitRequest drops it later by signum.
            if (amount.toString().equals("0")) {
                continue;
            }
            tempAmount = tempAmount.add(amount);
            if (tempAmount.compareTo(buyAmount) >= 0) {
                mMoreEntrustMap.put(seat, buyAmount.subtract(tempAmount).add(amount));
                break;
            }
            mMoreEntrustMap.put(seat, amount);

        }

        if (tempAmount.compareTo(buyAmount) < 0) {
            mMoreEntrustMap.put(mainSeat, buyAmount.subtract(tempAmount));
        }
    }

    public TablePacket getSubmitRequestPacket(String amount, String price, boolean isBuy) {
        // Needs a current session; returns null when the trade type is neither stock nor value 3,
        // and builds the order without sending it.
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        boolean riskTip = false;
        // Under requirement 1-27, a Z or S plate from the last 301 reply adds confirm flag "1" to
        // either packet.
        if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-27")) {
            if ("Z".equals(mStockPlate1) || "S".equals(mStockPlate1)) {
                riskTip = true;
            }
        }
        TradePacket tableSender = null;
        if (session.getTradeType().isStock()) {
            EntrustConfirmPacket sender = new EntrustConfirmPacket();
            sender.setExchangeType(exchangeType);
            sender.setStockCode(stock.getCode());
            sender.setEntrustAmount(amount);
            String trustPrice = price;
            if (isBuy) {
                // Both packets always use entrust bs "1", and the stock packet sends price "1"
                // instead of the given price whenever isBuy is true.
                trustPrice = "1";
            }
            sender.setEntrustPrice(trustPrice);
            sender.setEntrustBs("1");
            sender.setInfoByParam("registe_sure_flag", "1");
            if (prop != null && !"".equals(prop)) {
                sender.setEntrustProp(prop);
            } else {
                sender.setEntrustProp("0");
            }
            sender.setStockAccount(stockAccount);
            if (riskTip) {
                sender.setConfirmFlag("1");
            }
            tableSender = sender;
        } else if (session.getTradeType().getTypeValue() == 3)
        {
            MarginEntrustConfirmPacket sender = new MarginEntrustConfirmPacket();
            sender.setExchangeType(exchangeType);
            sender.setStockCode(stock.getCode());
            sender.setEntrustAmount(amount);
            sender.setEntrustPrice(price);
            sender.setEntrustBs("1");
            if (prop != null && !"".equals(prop)) {
                sender.setEntrustProp(prop);
            } else {
                sender.setEntrustProp("0");
            }
            if (riskTip) {
                sender.setConfirmFlag("1");
            }
            sender.setStockAccount(stockAccount);
            tableSender = sender;
        }
        return tableSender;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public String getEntrustProp() {
        return prop;
    }

    public void doEntrust(boolean isBuy, TablePacket request) {
        // Remembered so the 302 reply knows whether to continue a split sell; a sell ignores
        // request and sends the first seat order from mMoreEntrustMap, so initMoreEntrust must
        // have run, and an empty plan sends nothing.
        isSellEntrust = !isBuy;
        if (isBuy) {
            sendSubmitRequest(request);
        } else {
            sendSellSubmitRequest();
        }
    }

    public boolean isMutiply() {
        // True when the sell is spread over more than one seat.
        return mMoreEntrustMap.size() > 1;
    }

    private boolean sendSellSubmitRequest() {
        if (mMoreEntrustMap == null || mMoreEntrustMap.size() == 0) {
            return false;
        }
        // Sends at most one order per call: the entry is removed before sending so it is never
        // sent twice, zero amounts are skipped, and false means the plan is used up.
        Iterator<String> it = mMoreEntrustMap.keySet().iterator();
        while (it.hasNext()) {
            String seat = it.next();
            BigDecimal amount = mMoreEntrustMap.get(seat);
            it.remove();
            if (amount.signum() == 0) {
                continue;
            }
            sendSellTradePacket(seat, amount);
            return true;
        }
        return false;
    }

    private void sendSellTradePacket(String seat, BigDecimal amount) {
        // Seat-specific sell order with the stored price, prop and account; the margin and plain
        // packets carry the same fields.
        if (isMargin) {
            MarginEntrustConfirmPacket request = new MarginEntrustConfirmPacket();
            request.setExchangeType(exchangeType);
            request.setStockCode(stock.getCode());
            request.setEntrustAmount(amount.toString());
            request.setEntrustPrice(price);
            request.setEntrustBs("2");
            request.setEntrustProp(prop);
            request.setStockAccount(stockAccount);
            request.setSeatNo(seat);
            TradeRequestAPI.sendJYrequest(request, mHandler);
        } else {
            EntrustConfirmPacket sender = new EntrustConfirmPacket();
            sender.setExchangeType(exchangeType);
            sender.setStockCode(stock.getCode());
            sender.setEntrustAmount(amount.toString());
            sender.setEntrustPrice(price);
            sender.setEntrustBs("2");
            sender.setStockAccount(stockAccount);
            sender.setEntrustProp(prop);
            sender.setSeatNo(seat);
            TradeRequestAPI.sendJYrequest(sender, mHandler);
        }
    }

    protected void sendSubmitRequest(TablePacket request) {
        // Stored before any check so that confirming a warning, signing, or
        // doSendSubmitTablePacket can send this order later.
        mSubmitTablePacket = request;
        // Plates are checked only under requirement 1-27: Z shows the delist warning if
        // trade_enable_delist is on and the forbidden notice if not, S shows the risk warning, and
        // any other plate, or no requirement, sends at once.
        if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-27")) {
            if ("Z".equals(mStockPlate1)) {
                if (HsConfiguration.getInstance().getParamConfig()
                        .getConfigBoolean("trade_enable_delist")) {
                    actionListener.showDelistOrDelistRiskDeWarnning(true);
                } else {
                    actionListener.showForbiddenDelistWarnning();
                }
            } else if ("S".equals(mStockPlate1)) {
                actionListener.showDelistOrDelistRiskDeWarnning(false);
            } else {
                TradeRequestAPI.sendJYrequest(request, mHandler);
            }
        } else {
            TradeRequestAPI.sendJYrequest(request, mHandler);
        }
    }

    public void doSendSubmitTablePacket() {
        // Sends the stored order with no further check, so sendSubmitRequest must have stored one
        // first.
        TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
    }

    public void delistWarnningClick(Context context, String exchangeType, String stockAcoount) {
        // With Tools.isXSD() the holder right under the key built from this method's own
        // exchangeType and stockAcoount arguments decides: one containing "d" sends the stored
        // order, otherwise the order button is re-enabled and a notice shown; the map must hold
        // that key. Other setups go through the signing check.
        if (Tools.isXSD()) {
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            String exchangeAccountStr = exchangeType + "_" + stockAcoount;
            Map<String, String> shRightMap = session.getCurHolderRightsMap();
            String shareRight = shRightMap.get(exchangeAccountStr);
            if (shareRight.contains("d")) {
                doSendSubmitTablePacket();
            } else {
                // 未开通退市整理股票交易权限
                actionListener.setEntrustEnable(true);
                TradeDialogUtils.showSimpleDialog(context, "您未开通退市整理股票交易权限，请持本人身份证到开户营业部现场申请开通权限。");
            }
        } else {
            checkSignedStatus(true);
        }
    }

    public void delistRiskWarnningClick() {
        checkSignedStatus(false);
    }

    protected void checkSignedStatus(boolean isDelist) {
        // A signed account sends the stored order; with Tools.isSXZQ() the screen shows its own
        // prompt; otherwise an empty trade_forbidden_sign leads to the sign dialog, and a set one
        // re-enables the order button and shows that text.
        if (isDelist ? TradeAccountUtils.isSignedForDelist(exchangeType, stockAccount) : TradeAccountUtils
                .isSignedForRiskDelist(exchangeType, stockAccount)) {
            TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
        } else if (Tools.isSXZQ()) {
            /* 由界面显示退市签约提示 */
            actionListener.showSxzqDelistWarnning(isDelist);
        } else {
            /** 退市未签禁止交易。 */
            String noSignedForbiddenTips = HsConfiguration.getInstance().getParamConfig()
                    .getConfig("trade_forbidden_sign");
            if (Tools.isTrimEmpty(noSignedForbiddenTips)) {
                // The block name config is picked by the market from MakeBourseMarket together
                // with isDelist; any market other than the two checked leaves it empty.
                int codeType = MarketTypeUtils.MakeBourseMarket(stock.getCodeType());
                String blockName = "";
                if (codeType == 4352) {
                    if (isDelist) {
                        blockName = HsConfiguration.getInstance().getParamConfig()
                                .getConfig("special_block_sh_z");
                    } else {
                        blockName = HsConfiguration.getInstance().getParamConfig()
                                .getConfig("special_block_sh_s");
                    }
                } else if (codeType == 4608) {
                    if (isDelist) {
                        blockName = HsConfiguration.getInstance().getParamConfig()
                                .getConfig("special_block_sz_z");
                    } else {
                        blockName = HsConfiguration.getInstance().getParamConfig()
                                .getConfig("special_block_sz_s");
                    }
                }
                actionListener.showDelistOrDelistRiskSignDialog(isDelist, blockName);
            } else {
                actionListener.setEntrustEnable(true);
                actionListener.showForbiddenSignTipsDialog(noSignedForbiddenTips);
            }
        }
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public void setEntrustProp(String entrustProp) {
        this.prop = entrustProp;
    }

    public void delStockType(QueryStockTypePacket packet) {
        // A new StockType is made on each reply, so one held from an earlier getStockType keeps
        // its old values.
        stockType = new StockType();
        stockType.setSubStockType(packet.getSubStockType());
        stockType.setStockType(packet.getStockType());
    }

    /**
     * 委托成功后请求K线点位
     */
    private void requestEntrustPoint() {
        // Called after each successful order reply in both 302 branches.
        if (stock != null) {
            PointHelper.getInstance().requestKlinePoint(stock);
        }
    }

    /**
     * 获取股票类型
     */
    public StockType getStockType() {
        return stockType;
    }

    public void sendSignRequest(String riskAgreementId, String sourceId) {
        // Both packets carry "riskAgreementId,sourceId" as batch info plus the fixed params; the
        // 262 branch resubmits mSubmitTablePacket on success, so sendSubmitRequest must have run
        // first.
        if (TradeAccountUtils.isMarginTrade()) {
            MarginDelistingSubscribePacket pack = new MarginDelistingSubscribePacket();
            pack.setBatchInfo(riskAgreementId + "," + sourceId);
            TradeRequestAPI.setFixedParams(pack);
            TradeRequestAPI.sendJYrequest(pack, mHandler);
        } else {
            DelistingSubscribePacket pack = new DelistingSubscribePacket();
            pack.setBatchInfo(riskAgreementId + "," + sourceId);
            TradeRequestAPI.setFixedParams(pack);
            TradeRequestAPI.sendJYrequest(pack, mHandler);
        }
    }

    public void sendRiskSignRequest(String riskAgreementId, String sourceId) {
        // Risk counterpart of sendSignRequest; the 264 branch resubmits the stored order on
        // success.
        if (TradeAccountUtils.isMarginTrade()) {
            MarginRiskSignPacket pack = new MarginRiskSignPacket();
            pack.setBatchInfo(riskAgreementId + "," + sourceId);
            TradeRequestAPI.sendJYrequest(pack, mHandler);
        } else {
            SecuSignRiskPacket pack = new SecuSignRiskPacket();
            pack.setBatchInfo(riskAgreementId + "," + sourceId);
            TradeRequestAPI.sendJYrequest(pack, mHandler);
        }
    }

    public String getDelistRiskWarnningInfo() {
        // Code and name lines followed by mWarningInfo from the last 301 reply; if that reply had
        // no rows the field may be null, which StringBuilder writes as "null".
        StringBuilder str = new StringBuilder();
        str.append("股票代码：").append(stock.getCode()).append("\n");
        str.append("股票名称：").append(stock.getStockName()).append("\n");
        str.append(mWarningInfo);
        return str.toString();
    }

    public String getForbiddenDelistWarnningInfo() {
        StringBuilder str = new StringBuilder();
        str.append("股票代码：").append(stock.getCode()).append("\n");
        str.append("股票名称：").append(stock.getStockName()).append("\n");
        // Adds the last trading day from mDelistDate and a fixed line refusing the order.
        str.append("最后交易日：").append(mDelistDate).append("\n");
        str.append("不允许进行委托！");
        return str.toString();
    }

    public String getWarnningInfo() {
        StringBuilder str = new StringBuilder();
        str.append("股票代码：").append(stock.getCode()).append("\n");
        str.append("股票名称：").append(stock.getStockName()).append("\n");
        // Same header and date as the forbidden text, ending with mWarningInfo instead of the
        // refusal.
        str.append("最后交易日：").append(mDelistDate).append("\n");
        str.append(mWarningInfo);
        return str.toString();
    }

    /**
     * 定义委托操作中的回调接口
     */
    public interface EntrustActionListener {
        /**
         * 处理股票查询结果
         */
        void processStockQuery(String exchangeType);

        /**
         * 退市对话框提示内容
         */
        void processDelistInfo(String info);

        /**
         * 处理可委托数量
         */
        void processEnableAmount(String amount);

        /**
         * 查询股票类型
         */
        void processStockType(StockType stockType);

        /**
         * 返回证券的行情信息
         */
        void processQuoteQuery(INetworkEvent event);

        /**
         * 处理委托请求，进行结果提示
         */
        void processEntrustRequest(String result);

        /**
         * 退市整理整理期提示(签订协议)对话框
         */
        void showDelistOrDelistRiskSignDialog(boolean isDelist, String blockName);

        /**
         * 禁止退市对话框提示内容
         */
        void showForbiddenDelistWarnning();

        /**
         * 显示退市整理,退市风险整理期提示对话框
         */
        void showSxzqDelistWarnning(boolean isDelist);

        /** 显示买入退市风险警示期的禁止投资提示框 */
        void showDelistOrDelistRiskDeWarnning(boolean isDelist);

        /** 显示禁止未签订退市协议的禁止提示 */
        void showForbiddenSignTipsDialog(String forbiddenTips);

        // 委托框可点
        void setEntrustEnable(boolean isEnable);
    }
}
