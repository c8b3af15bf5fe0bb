/*
 * Sell page for Hong Kong connect odd-lot orders, built on the stock sell page and its
 * TradeHKEntrustView. onCreate fixes the direction to "2", sets the view up for selling and sends
 * a spread query. Once the code has five characters, canQueryAmount sends a sellable-amount query
 * flagged odd_flag "1" and applies the stored spread at the typed price. handleResponseData fills
 * the sellable amount and lot size from function id 7762 replies and keeps the 7761 reply as the
 * spread packet. submitOk builds the odd-lot entrust packet, and processEntrustResult shows the
 * outcome and reloads positions.
 */
package com.wellebex.hk.hugangtong;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKCodeInConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 港通零股卖出页面
 */
public class HKFractionSellPage extends TradeStockEntrustSellPage {

    /**
     * Last spread reply, set in handleResponseData only for function id 7761 while
     * TradeAccountUtils.isStockTrade() holds; it stays null until such a reply arrives and is read
     * by queryEnableAmount.
     */
    private HKSpreadQueryPacket buyHkSpreadQueryPacket;

    public HKFractionSellPage(Context context, TabViewPagerController controller) {
        super(context, controller);
    }

    @Override
    protected void inflate() {
        // Uses the same layout as HKStockBuyPage; only the view setup in onCreate makes it a sell
        // form.
        inflate(getContext(), R.layout.trade_stock_hk_buy_layout, this);
    }

    @Override
    protected void onCreate() {
        // Base setup runs first, then the entrust view is set to sell mode with the "可卖:" label
        // and its split group hidden.
        super.onCreate();

        setEntrustBsType("2");

        ((TradeHKEntrustView) mTradeNormalEntrustView).setBuyOrSell(false);
        ((TradeHKEntrustView) mTradeNormalEntrustView).setTabPage(this);
        ((TradeHKEntrustView) mTradeNormalEntrustView).setEnableLable("可卖:");
        ((TradeHKEntrustView) mTradeNormalEntrustView).setSplitGroupVisibility(View.GONE);
        // The spread query goes out at creation so its 7761 reply can be stored before the first
        // price is typed.
        HKSpreadQueryPacket hs = new HKSpreadQueryPacket();
        hs.setSpreadType("2");
        TradeRequestAPI.sendJYrequest(hs, mHandler);
    }

    @Override
    protected void submit() {
        // Only input that passes validate() reaches the view's own checks in checkAndSubmit.
        if (mTradeNormalEntrustView.validate()) {
            ((TradeHKEntrustView) mTradeNormalEntrustView).checkAndSubmit();
        }
    }

    @Override
    public void submitOk() {
        // The function id is set before the packet is shown for confirmation, so it already holds
        // 7764 when the entrust is sent.
        mEntrustFuncId = 7764;
        HKEntrustConfirmPacket stockEntrustAction = new HKEntrustConfirmPacket();
        stockEntrustAction.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        stockEntrustAction.setStockCode(mTradeNormalEntrustView.getCode());
        stockEntrustAction.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        stockEntrustAction.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        stockEntrustAction.setEntrustBs("2");
        stockEntrustAction.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        stockEntrustAction.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
        // Marks the entrust as odd-lot with the same odd_flag "1" the sellable-amount query uses,
        // so both requests describe the same kind of order.
        stockEntrustAction.setInfoByParam("odd_flag", "1");

        showAlterBeforeTradeSubmit(stockEntrustAction);
    }

    @Override
    protected void sendSubmitRequest(TablePacket packet) {
        // Sends the confirmed packet unchanged through the shared handler, whose replies reach
        // handleResponseData and processEntrustResult.
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    @Override
    protected void requestChiCang() {
        // Function id 7766 is stored before the position query so the base page can match its
        // reply.
        mStockHoldFuncId = 7766;
        TradeRequestAPI.sendJYrequest(new HKPositionQueryPacket(), mHandler, true);
    }

    @Override
    protected void queryEnableAmount(String price) {
        // Nothing is queried until a stock is selected; an empty shareholder account stops here
        // with a toast.
        if (null != mStock) {
            String stockAccount = mTradeNormalEntrustView.getStockAccount();
            if (null == stockAccount || stockAccount.length() <= 0) {
                Tools.showToast("股东代码不存在!");
                return;
            }

            // A blank or non-numeric price such as "abc" skips both the query and the spread
            // update, so Double.parseDouble below only sees strings that passed Tools.isFloat.
            if (!Tools.isTrimEmpty(price) && Tools.isFloat(price)) {
                //根据股东号，委托类型，获取可卖数量
                HKCodeInConfirmPacket code = new HKCodeInConfirmPacket();
                // Carries exchange type, account, code and entrust property but no price, since
                // the sellable amount is asked per holding.
                code.setExchangeType(mTradeNormalEntrustView.getExchangeType());
                code.setStockAccount(stockAccount);
                code.setStockCode(mStock.getCode());
                code.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
                code.setInfoByParam("odd_flag", "1");
                TradeRequestAPI.sendJYrequest(code, mHandler);

                // 港通取价差
                ((TradeHKEntrustView) mTradeNormalEntrustView).setSpread(buyHkSpreadQueryPacket,
                        Double.parseDouble(price));
            }
        }
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // Returns true only for 7762; a 7761 reply is stored but reported as unhandled, and other
        // ids are not passed to the base class here.
        boolean isHandled = false;

        if (7762 == event.getFunctionId()) {
            EntrustStockPacket entrustStock = new EntrustStockPacket(event
                    .getMessageBody());
            // The sellable amount and the per-lot share count (amount_per_hand) both come from the
            // same 7762 reply.
            setSellableAmount(entrustStock);
            ((TradeHKEntrustView) mTradeNormalEntrustView).setMeishougushu(entrustStock
                    .getInfoByParam("amount_per_hand"));
            isHandled = true;
        } else if (7761 == event.getFunctionId()) {
            if (TradeAccountUtils.isStockTrade()) {
                buyHkSpreadQueryPacket = new HKSpreadQueryPacket(
                        event.getMessageBody());
            }
        }

        return isHandled;
    }

    /**
     * 设置可卖数量信息
     *
     * @param packet
     */
    private void setSellableAmount(EntrustStockPacket packet) {
        // A null packet leaves the shown amount unchanged; a reply with no rows or an error number
        // other than blank or "0" shows "0".
        if (null != packet) {
            String errorNum = packet.getErrorNum();
            if (packet.getRowCount() > 0
                    && (Tools.isTrimEmpty(errorNum) || "0".equals(errorNum))) {
                // Moves to the first row before reading, since getEnableAmount reads the current
                // row.
                packet.setIndex(0);
                mTradeNormalEntrustView.setEnableAmount(packet.getEnableAmount());
            } else {
                mTradeNormalEntrustView.setEnableAmount("0");
            }
        }
    }

    @Override
    protected void canQueryAmount() {
        // Only codes of exactly five characters trigger the query, so "00700" does and "700" does
        // not.
        if (mTradeNormalEntrustView.getCode().length() == 5) {
            queryEnableAmount(mTradeNormalEntrustView.getPrice());
        }
    }

    /**
     * Empty on purpose: the base class's quote-driven price filling does not run on this page.
     */
    @Override
    protected void dealWithPrice(QuoteRealTimePacket quoteRealTimePacket, QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket) {
    }


    @Override
    protected void processEntrustResult(INetworkEvent event) {
        // Each branch fills only one side of the dialog: failure uses the left button, success the
        // right one.
        EntrustResultDialog.OnResultClickListener lefthandler = null;
        EntrustResultDialog.OnResultClickListener righthandler = null;
        String leftButtonText = "";
        String rightButtonText = "";
        boolean isSucceed = false;
        String errorInfo = "";

        TradePacket tradePacket = new TradePacket(event.getMessageBody());

        // Failure means a non-blank error number other than "0"; a blank or "0" number, as in ""
        // or "0", counts as success.
        if (!Tools.isTrimEmpty(tradePacket.getErrorNum())
                && !"0".equals(tradePacket.getErrorNum())) {

            if (!Tools.isTrimEmpty(tradePacket.getErrorInfo())) {
                errorInfo = tradePacket.getErrorInfo();
            } else {
                errorInfo = "委托失败！";
            }

            leftButtonText = "确认";
            isSucceed = false;
            lefthandler = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    // On failure, closing the dialog only reloads positions; the form is kept so
                    // the order can be edited.
                    requestChiCang();
                }
            };
        } else {
            // Clears the form before the dialog is built, and adds the entrust number to the
            // message when one is returned.
            reset(true);
            String entrustNo = tradePacket.getInfoByParam("entrust_no");
            if (!Tools.isTrimEmpty(entrustNo)) {
                errorInfo = " 委托号：" + entrustNo;
            }
            isSucceed = true;
            rightButtonText = "确认";
            righthandler = new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    // Runs the base success hook before refreshing positions.
                    onEntrustSuccess();
                    requestChiCang();
                }
            };
        }
        TradeDialogUtils.getEntrustResultDialog(getContext(), isSucceed, errorInfo, leftButtonText, lefthandler, rightButtonText, righthandler);
    }
}
