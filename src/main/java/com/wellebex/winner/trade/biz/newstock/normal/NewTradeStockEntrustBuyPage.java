/*
 * Buy-side order entry page for normal and margin sessions, built on the shared entrust page base.
 * A submit runs in stages: view validation, then an optional IPO allotment notice whose flag comes
 * from a query sent on resume, then either a direct entrust when Tools.isBund holds or a
 * suitability check, then a structured-fund warning, packet building in doSubmit and an optional
 * alert dialog. The reply to the enable-amount query fills alert_info, the plate and delist fields
 * and the enable amount, and doSubmit and the amount warning read these later. Replies to the two
 * signing steps re-send the held submit packet when they succeed.
 */
package com.wellebex.winner.trade.biz.newstock.normal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.newstock.base.AbstractNewTradeStockEntrustPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.HsNewTradeNormalEntrustView;

public
@SuppressLint("ViewConstructor")
class NewTradeStockEntrustBuyPage extends AbstractNewTradeStockEntrustPage {

    /**
     * "1" means no allotment rows were found and "2" means the query returned rows; submit shows
     * the IPO notice only for "2".
     */
    private String isNewRationInfo = "1";

    /**
     * Receives the reply to the function-355 query sent by queryNewRationInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg == null || msg.obj == null) {
                isNewRationInfo = "1";
            }

            super.handleMessage(msg);
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Success needs both a return code of 0 and an error number of "0". A successful reply
            // with zero rows leaves the flag unchanged, and any failure resets it to "1".
            if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
                byte[] data = event.getMessageBody();
                TradeQuery query = new TradeQuery(data);
                if (query.getRowCount() > 0) {
                    isNewRationInfo = "2";
                }
            } else {
                isNewRationInfo = "1";
            }
        }
    };

    /**
     * 提交委托前弹出的提示信息
     */
    private String alert_info;

    public NewTradeStockEntrustBuyPage(Context context, TabViewPagerController controller) {
        super(context, controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // "1" is also the entrust_bs value that every packet on this page sends.
        entrustBsType = "1";
    }

    @Override
    public boolean needCdrVaild() {
        // Returns true only when the config value is_support_cdr_trade equals "0".
        return HsConfiguration.getInstance().getParamConfig().getConfig("is_support_cdr_trade").equals("0");
    }

    @Override
    protected boolean needStockOperation() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 按配置查询新股配售信息
        if ("0".equals(HsConfiguration.getInstance().getParamConfig().getConfig("show_subscribe_detail"))
                && Tools.isHCZQ()) {
            // The query runs on every resume, so the allotment flag follows the latest reply.
            queryNewRationInfo();
        }
    }

    private void queryNewRationInfo() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // Margin sessions (type 3) use subsystem 112 and every other type uses 103;
        // queryEnableAmount makes the same switch to 112.
        int subSystemNo = 3 == session.getTradeType().getTypeValue() ?
                112 : 103;
        TradeQuery query = new TradeQuery(subSystemNo, 355);
        // Until the reply reaches the handler above, isNewRationInfo keeps its earlier value, so a
        // quick submit can see a stale flag.
        TradeRequestAPI.sendJYrequest(query, handler, true);
    }

    @Override
    protected void submit() {
        //在普通交易中提交委托
        if (mTradeNormalEntrustView.validate()) {
            if (Tools.isHCZQ()) {
                if ("2".equals(isNewRationInfo)) {
                    String info = getContext().getString(R.string.ipo_info);
                    Tools.showSimpleDialog(getContext(), info, new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                        }
                    }, new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(
                                final CommonSelectDialog dialog) {
                            dialog.dismiss();
                            secondSubmit();
                        }
                    });
                } else {
                    secondSubmit();
                }
            } else {
                secondSubmit();
            }
        }
    }

    /**
     * 适当性校验后提交委托
     */
    protected void secondSubmit() {
        // These view values are read once and passed into the suitability info below.
        String mExChange_type = mTradeNormalEntrustView.getExchangeType();
        String mStockAcct = mTradeNormalEntrustView.getStockAccount();
        String entrust_prop = mTradeNormalEntrustView.getEntrustProp();
        String stock_code = mTradeNormalEntrustView.getCode();
        // isBund 的品种直接委托，不走适当性流程
        if (Tools.isHCZQ() && mStock != null && mStock.getCodeInfo() != null && Tools.isBund(mStock.getCodeInfo())) {
            // Skips the suitability process and goes straight to the fund warning and doSubmit.
            entrust();
        } else {
            StockInfomation mStockInfo = new StockInfomation(true, stock_code, mExChange_type, mStockAcct, entrust_prop);
            // The StockInfomation always carries buy direction "1" for this page.
            mStockInfo.setEntrustBs("1");
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (Tools.isHCZQ()) {
                // The context is cast to AbstractBaseActivity, so this page must sit in such an
                // activity. Activity id "1-21-4" gives the name for a normal buy and "1-21-4-3"
                // the name for a market buy; any other id leaves the name unset.
                AbstractBaseActivity activity = (AbstractBaseActivity) getContext();
                String activityId = activity.getActivityId();
                if (session.getTradeType().getTypeValue() == 1) {
                    mStockInfo.setEntrustType("0");
                    if ("1-21-4".equals(activityId)) {
                        mStockInfo.setEntrustTypeName("普通买入");
                    } else if ("1-21-4-3".equals(activityId)) {
                        mStockInfo.setEntrustTypeName("市价买入");
                    }
                } else if (session.getTradeType().getTypeValue() == 3) {
                    mStockInfo.setEntrustType("0");
                    mStockInfo.setEntrustTypeName("担保品买入");
                }
            } else {
                // Outside Tools.isHCZQ the business kind is "0224" for type 1 and "0226" for every
                // other type, margin included.
                if (session.getTradeType().getTypeValue() == 1) {
                    stockEligPrincipleProcess.setEnEligBusiKind("0224");
                } else {
                    stockEligPrincipleProcess.setEnEligBusiKind("0226");
                }
            }
            // Every path that doesn't go to entrust directly starts the suitability process with
            // the info built above.
            stockEligPrincipleProcess.start(mStockInfo);
        }
    }

    /**
     * 需要分级基金警告时先弹出提示，确认后再提交
     */
    @Override
    public void entrust() {
        // The configured message replaces each "####" with the stock code, so "Fund #### is
        // graded" becomes "Fund 150001 is graded" for code 150001. An empty config falls back to
        // R.string.warning_message. Only the dialog's OK button leads to doSubmit.
        if (mTradeNormalEntrustView.isWarningFundClassification()) {
            String warningMessage = HsConfiguration.getInstance().getParamConfig().getConfig("structured_fund_warning_message");
            if (TextUtils.isEmpty(warningMessage)) {
                warningMessage = getResources().getString(R.string.warning_message);
            } else {
                if (warningMessage.contains("####")) {
                    warningMessage = warningMessage.replace("####", mStock.getCode());
                }
            }
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            View dialogView = TradeDialogUtils.getView(mContext, dialog, R.layout.common_warning_dialog, null, warningMessage, false);
            dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSubmit();
                    dialog.dismiss();
                }
            });
        } else {
            doSubmit();
        }
    }

    private void doSubmit() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        //交易弹出委托确认
        boolean confirmFlag = false;
        // The confirm flag is set only when requirement "1-27" is present and mStockPlate1, which
        // the last enable-amount reply filled, is "Z" or "S".
        if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-27")) {
            if ("Z".equals(mStockPlate1) || "S".equals(mStockPlate1)) {
                confirmFlag = true;
            }
        }
        String entrust_prop = mTradeNormalEntrustView.getEntrustProp();
        TablePacket submitPacket = null;
        // Stock sessions get an EntrustConfirmPacket that also carries registe_sure_flag "1".
        // Margin sessions (type 3) get a MarginEntrustConfirmPacket without that flag. Any other
        // type leaves submitPacket null.
        if (session.getTradeType().isStock()){
            EntrustConfirmPacket nowPacket = new EntrustConfirmPacket();
            nowPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            nowPacket.setStockCode(mTradeNormalEntrustView.getCode());
            nowPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
            nowPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
            nowPacket.setEntrustBs("1");
            nowPacket.setInfoByParam("registe_sure_flag", "1");
            // A blank entrust prop is sent as "0".
            if (entrust_prop != null && !"".equals(entrust_prop)) {
                nowPacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            } else {
                nowPacket.setEntrustProp("0");
            }
            nowPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
            if (confirmFlag) {
                nowPacket.setConfirmFlag("1");
            }
            submitPacket = nowPacket;
        }else if (session.getTradeType().getTypeValue() == 3){
            MarginEntrustConfirmPacket nowPacket = new MarginEntrustConfirmPacket();
            nowPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            nowPacket.setStockCode(mTradeNormalEntrustView.getCode());
            nowPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
            nowPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
            nowPacket.setEntrustBs("1");
            if (entrust_prop != null && !"".equals(entrust_prop)) {
                nowPacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            } else {
                nowPacket.setEntrustProp("0");
            }
            if (confirmFlag) {
                nowPacket.setConfirmFlag("1");
            }
            nowPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
            submitPacket = nowPacket;
        }

        // alert_info comes from the last enable-amount reply. When it is non-empty, the packet
        // reaches showAlterBeforeTradeSubmit only after the user confirms that dialog.
        if (Tools.isEmpty(alert_info)) {
            showAlterBeforeTradeSubmit(submitPacket);
        } else {
            // The anonymous listener needs a final copy of the packet.
            final TablePacket finalPacket = submitPacket;
            TradeDialogUtils.showSimpleDialog(getContext(), alert_info, new CommonSelectDialog.OnDialogClickListener() {

                @Override
                public void onClickListener(final CommonSelectDialog dialog) {
                    showAlterBeforeTradeSubmit(finalPacket);
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void queryEnableAmount(String price) {
        if (mStock == null) {
            // 没有股票时不查询
            return;
        }

        // Without a stock account no query is sent, and the user sees a toast instead.
        final String stockAct = mTradeNormalEntrustView.getStockAccount();
        if (stockAct != null && stockAct.length() > 0) {
            // 查委托参考价
            String entrustProp = mTradeNormalEntrustView.getEntrustProp();

            // For a limit order (blank prop or PROP_VALUE_0) a price that is blank or not a float
            // stops the query, and a blank prop is sent as PROP_VALUE_0. For any other prop the
            // price is replaced by "1" unless Tools.isKcb holds for the stock, in which case the
            // given price is kept.
            if (Tools.isTrimEmpty(entrustProp) || Keys.PROP_VALUE_0.equals(entrustProp)) {
                if (Tools.isTrimEmpty(price) || !Tools.isFloat(price)) {
                    return;
                } else {
                    entrustProp = Keys.PROP_VALUE_0.toString();
                }
            } else { //除限价委托外，其他价格为空，查最大委托数！
                if (!Tools.isKcb(mStock.getCodeInfo())) {
                    price = "1";
                }
            }

            EntrustPricePacket packet = new EntrustPricePacket();
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            // A null session skips this check and keeps the packet's default subsystem.
            if (session != null && session.getTradeType().getTypeValue() == 3) {
                packet.setSubSystemNo(112);
            }
            packet.setStockAccount(stockAct);
            packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            packet.setStockCode(mStock.getCode());
            packet.setEntrustPrice(price);
            packet.setEntrustProp(entrustProp);
            packet.setEntrustBs("1");
            // The reply is expected back through mHandler into handleResponseData.
            TradeRequestAPI.sendJYrequest(packet, mHandler);
        } else {
            Tools.showToast("股东代码不存在!");
        }
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        if (event != null) {
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null) {
                return true;
            }
            if (301 == event.getFunctionId() && TradeAccountUtils.isStockTrade()) {
                EntrustPricePacket entrustNewStockQuery = new EntrustPricePacket(event.getMessageBody());
                // A "#" in alert_info becomes a line break, so "a#b" is shown as two lines.
                alert_info = entrustNewStockQuery.getInfoByParam("alert_info");
                alert_info = alert_info.replace("#", "\n");
                // Plate and delist fields are read before the amount, so doSubmit later sees the
                // plate of the latest reply.
                getDelistInfo(entrustNewStockQuery);
                processEnableAmountResults(entrustNewStockQuery);
                return true;
            }
            if (301 == event.getFunctionId() && TradeAccountUtils.isMarginTrade()) {
                MarginEnabledAmountQuery marginEnabledAmountQuery = new MarginEnabledAmountQuery(event.getMessageBody());
                alert_info = marginEnabledAmountQuery.getInfoByParam("alert_info");
                alert_info = alert_info.replace("#", "\n");
                getDelistInfo(marginEnabledAmountQuery);
                processMarginEnableAmountResults(marginEnabledAmountQuery);
                return true;
            } else if (262 == event.getFunctionId()) {
                DelistingSubscribePacket packet = new DelistingSubscribePacket(event.getMessageBody());
                processSignResults(packet);
            } else if (264 == event.getFunctionId()) {
                SecuSignRiskPacket packet = new SecuSignRiskPacket(event.getMessageBody());
                processRiskSignResults(packet);
            }
        }
        return false;
    }

    @Override
    protected void onPriceReceived(String price0, String price1, String price2, String price3, String price4) {
        // A price is filled in only while the price field is blank, so a price handed on with
        // the stock (the detail screen's) or typed is kept.
        if (!Tools.isTrimEmpty(mTradeNormalEntrustView.getPrice())) {
            return;
        }
        try {
            // Each price falls back to 0 when it can't be parsed, so a missing level is skipped
            // below instead of stopping the choice.
            float fPrice0 = StringUtils.toFloat(price0, 0.0f);
            float fPrice1 = StringUtils.toFloat(price1, 0.0f);
            float fPrice2 = StringUtils.toFloat(price2, 0.0f);
            float fPrice3 = StringUtils.toFloat(price3, 0.0f);
            float fPrice4 = StringUtils.toFloat(price4, 0.0f);

            // 按优先级取第一个有效价格
            if (Keys.PROP_VALUE_4.equals(mTradeNormalEntrustView.getEntrustProp())) {
                if (!Tools.isTrimEmpty(price0) && fPrice0 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price0);
                } else if (!Tools.isTrimEmpty(price2) && fPrice2 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price2);
                } else if (!Tools.isTrimEmpty(price3) && fPrice3 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price3);
                } else if (!Tools.isTrimEmpty(price4) && fPrice4 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price4);
                }
            }
            else {
                if (!Tools.isTrimEmpty(price1) && fPrice1 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price1);
                } else if (!Tools.isTrimEmpty(price2) && fPrice2 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price2);
                } else if (!Tools.isTrimEmpty(price3) && fPrice3 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price3);
                } else if (!Tools.isTrimEmpty(price4) && fPrice4 > 0.00001) {
                    mTradeNormalEntrustView.setPriceAndFocusAmount(price4);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, so the price field stays as it was.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    private void processEnableAmountResults(EntrustPricePacket entrustNewStockQuery) {
        // A blank or "0" error number counts as success.
        if (Tools.isTrimEmpty(entrustNewStockQuery.getErrorNum()) || "0".equals(entrustNewStockQuery.getErrorNum())) {
            //如果没有错误就设置一些内容
            String amountPerHand = entrustNewStockQuery.getInfoByParam("amount_per_hand");

            String enableAmount = entrustNewStockQuery.getEnableAmount();

            // The amount is rounded down to whole lots: a lot of "100" and an enable amount of
            // "1234" give 100 × (1234 / 100) = 1200. A lot that can't be parsed counts as 1, which
            // leaves the amount unchanged, and an enable amount that can't be parsed counts as 0.
            if (!Tools.isTrimEmpty(amountPerHand)) {
                int newamountPerHand = StringUtils.toInteger(amountPerHand, 1);
                enableAmount = String.valueOf(newamountPerHand * (StringUtils.toLong(enableAmount, 0L) / newamountPerHand));
            }
            mTradeNormalEntrustView.setEnableAmount(enableAmount);
        } else {
            if (!Tools.isTrimEmpty(entrustNewStockQuery.getErrorInfo())) {
                Tools.showToast(entrustNewStockQuery.getErrorInfo());
            }
        }
    }

    @Override
    protected void getDelistInfo(TablePacket packet) {
        // The fields change only when the reply has rows; otherwise the earlier stock's values
        // remain.
        if (packet != null && packet.getRowCount() > 0) {
            mStockPlate1 = packet.getInfoByParam("stock_plate");
            mDelistDate = packet.getInfoByParam("delist_date");
            mResidualDays = packet.getInfoByParam("residual_days");
            mWarningInfo = packet.getInfoByParam("warning_info");

        }
    }

    private void processMarginEnableAmountResults(MarginEnabledAmountQuery marginEnabledAmountQuery) {
        // An error here is a non-blank error number other than "0"; margin amounts are shown
        // without rounding to lots.
        if (!Tools.isTrimEmpty(marginEnabledAmountQuery.getErrorNo()) && !"0".equals(marginEnabledAmountQuery.getErrorNo())) {
            if (!Tools.isTrimEmpty(marginEnabledAmountQuery.getErrorInfo())) {
                Tools.showToast(marginEnabledAmountQuery.getErrorInfo());
            }
        } else {
            mTradeNormalEntrustView.setEnableAmount(marginEnabledAmountQuery.getEnableAmount());
        }
    }

    private void processSignResults(DelistingSubscribePacket packet) {

        // Non-blank error info, or a non-blank error number other than "0", counts as failure and
        // re-enables the entrust button. Otherwise a "0" or blank error code records the signing
        // for this exchange type and account and re-sends mSubmitTablePacket, and any other code
        // shows its error result. Stock accounts are reloaded in every case.
        if (!Tools.isTrimEmpty(packet.getErrorInfo()) || !(Tools.isTrimEmpty(packet.getErrorNo()) || packet.getErrorNo().equals("0"))) {
            //签署失败才提示
            setEntrustEnable(true);
            Tools.showToast(packet.getErrorInfo());
        } else if ("0".equals(packet.getErrorCode()) || Tools.isTrimEmpty(packet.getErrorCode())) {
            TradeAccountUtils.setSignedForDelist(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount());
            super.sendSubmitRequest(mSubmitTablePacket);
        } else {
            setEntrustEnable(true);
            Tools.showToast(packet.getErrorResult());
        }
        TradeAccountUtils.loadStockAccount();
    }


    /**
     * 普通委托中，判断是否应该弹出警告：
     * 科创板时数量小于200弹出提示；
     * 非科创板时，数量小于100或不为每手数量整数倍时弹出提示。
     *
     * @see com.wellebex.winner.trade.biz.newstock.base.AbstractNewTradeStockEntrustPage#getWaringMessage(java.lang.String)
     */
    @Override
    protected String getWaringMessage(String message) {
        // An amount that can't be parsed counts as 0, so it always gets the warning.
        int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(), 0);
        if (Tools.isKcb(mStock.getCodeInfo())) {
            if (amount < 200) {
                return "数量异常，交易可能不会成功.";
            }
        } else {
            // For non-Kcb stocks with a known lot, an amount of 150 with a lot of 100 leaves 50
            // and triggers the warning. This check runs before the check for an amount under 100.
            if (mStock.getHand() != 0 && amount % mStock.getHand() != 0) {
                return "数量异常，交易可能不会成功.";
            }
            if (amount < 100) {
                return "数量异常，交易可能不会成功.";
            }
        }

        // The base class message is asked for only when the amount checks pass. For a Kcb stock in
        // a non-market order with no base tip, the buy-step message is shown.
        String tip = super.getWaringMessage(message);
        // The cast requires the entrust view to be an HsNewTradeNormalEntrustView.
        if (Tools.isKcb(mStock.getCodeInfo()) && !((HsNewTradeNormalEntrustView) mTradeNormalEntrustView).isMarketType() && Tools.isEmpty(tip)) {
            tip = Tools.getKcbBuyStepMsg();
        }
        return tip;
    }

    private void processRiskSignResults(SecuSignRiskPacket packet) {
        // Failure means only a non-blank error code other than "0". Otherwise the risk signing is
        // recorded and the held packet is re-sent, and stock accounts are reloaded in both cases.
        if (!"0".equals(packet.getErrorCode()) && !Tools.isTrimEmpty(packet.getErrorCode())) {
            //签署失败才提示
            setEntrustEnable(true);
            Tools.showToast(packet.getErrorResult());
        } else {
            TradeAccountUtils.setSignedForDelistRisk(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount());
            super.sendSubmitRequest(mSubmitTablePacket);
        }

        TradeAccountUtils.loadStockAccount();
    }

}
