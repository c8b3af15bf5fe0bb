/*
 * Hong Kong connect buy page on top of the stock buy page. onCreate sends a spread query;
 * queryEnableAmount sends a max-buyable query for a valid price and applies the stored spread.
 * handleResponseData turns the 7763 reply into an enable amount rounded down to whole lots and
 * stores the 7761 spread reply. submitOk either starts the eligibility check when Tools.isHCZQ()
 * holds or calls entrust() directly; entrust() builds the buy packet with direction "1".
 * processEntrustResult shows the outcome and reloads positions.
 */
package com.wellebex.hk.hugangtong;

import android.app.Dialog;
import android.content.Context;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKAboutCanBuyPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustBuyPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 港股通买入页面
 */
public class HKStockBuyPage extends TradeStockEntrustBuyPage {

    /**
     * Spread reply kept from function id 7761 while stock trading is active; null until then, and
     * read by queryEnableAmount.
     */
    private HKSpreadQueryPacket buyHkSpreadQueryPacket;

    public HKStockBuyPage(Context context, TabViewPagerController controller) {
        super(context, controller);
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.trade_stock_hk_buy_layout, this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Spread type "2", the same value the fraction sell page asks for.
        HKSpreadQueryPacket hs = new HKSpreadQueryPacket();
        hs.setSpreadType("2");
        TradeRequestAPI.sendJYrequest(hs, mHandler);
    }

    @Override
    protected void requestChiCang() {
        // Function id 7766 is stored before the position query so the base page can match its
        // reply.
        mStockHoldFuncId = 7766;
        TradeRequestAPI.sendJYrequest(new HKPositionQueryPacket(), mHandler, true);
    }

    @Override
    protected void submit() {
        // The view gets this page as its tab page on every submit, right before checkAndSubmit.
        if (mTradeNormalEntrustView.validate()) {
            ((TradeHKEntrustView) mTradeNormalEntrustView).setTabPage(this);
            ((TradeHKEntrustView) mTradeNormalEntrustView).checkAndSubmit();
        }
    }

    @Override
    public void submitOk() {
        // With Tools.isHCZQ() the order goes through stockEligPrincipleProcess, given code,
        // exchange type, account and entrust property; otherwise entrust() runs at once.
        if (Tools.isHCZQ()) {
            // 港股通准入原则
            String exchangeType = mTradeNormalEntrustView.getExchangeType();
            String stockAccount = mTradeNormalEntrustView.getStockAccount();
            String entrustProp = mTradeNormalEntrustView.getEntrustProp();
            String code = mTradeNormalEntrustView.getCode();

            StockInfomation stockInfomation = new StockInfomation(true, code,
                    exchangeType, stockAccount, entrustProp);
            stockInfomation.setEntrustTypeName("沪港通买入");
            stockEligPrincipleProcess.start(stockInfomation);
        } else {
            entrust();
        }
    }

    @Override
    public void entrust() {
        // Function id 7764 is set before the packet is shown for confirmation.
        mEntrustFuncId = 7764;
        HKEntrustConfirmPacket stockEntrustAction = new HKEntrustConfirmPacket();
        stockEntrustAction.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        stockEntrustAction.setStockCode(mTradeNormalEntrustView.getCode());
        stockEntrustAction.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        stockEntrustAction.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        stockEntrustAction.setEntrustBs("1");
        stockEntrustAction.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        stockEntrustAction.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
        // Copies the process's register confirmation flag, so the packet carries whatever
        // stockEligPrincipleProcess holds at this moment.
        stockEntrustAction.setInfoByParam("registe_sure_flag", stockEligPrincipleProcess.getRegisteSureFlag());

        showAlterBeforeTradeSubmit(stockEntrustAction);
    }

    @Override
    protected void queryEnableAmount(String price) {
        String stockCode = mTradeNormalEntrustView.getCode();
        // An empty code returns with no message; an empty account returns with a toast.
        if (null == stockCode || "".equals(stockCode))
            return;
        String stockAccount = mTradeNormalEntrustView.getStockAccount();
        if (null == stockAccount || stockAccount.length() <= 0) {
            Tools.showToast("股东代码不存在!");
            return;
        }

        // A blank or non-numeric price skips both the max-buyable query and the spread update, so
        // Double.parseDouble only sees strings that passed Tools.isFloat.
        if (!Tools.isTrimEmpty(price) && Tools.isFloat(price)) {
            //根据股东号，委托类型，委托价格，获取最大可买数
            HKAboutCanBuyPacket action = new HKAboutCanBuyPacket();
            action.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            action.setStockAccount(stockAccount);
            action.setStockCode(mTradeNormalEntrustView.getCode());
            action.setEntrustPrice(price);
            action.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            TradeRequestAPI.sendJYrequest(action, mHandler);

            // 港通取价差
            ((TradeHKEntrustView) mTradeNormalEntrustView).setSpread(buyHkSpreadQueryPacket, Double.parseDouble(price));
        }
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        boolean isHandled = false;

        // 7763 is handled here only while stock trading is active; otherwise it falls to the base
        // class like any other id.
        if (7763 == event.getFunctionId() && TradeAccountUtils.isStockTrade()) {
            EntrustPricePacket entrustPricePacket = new EntrustPricePacket(
                    event.getMessageBody());
            // Delist info is read from the reply before the enable amount is shown.
            getDelistInfo(entrustPricePacket);
            processEnableAmountResults(entrustPricePacket);
            isHandled = true;
        } else if (7761 == event.getFunctionId()) {
            if (TradeAccountUtils.isStockTrade()) {
                // The spread is stored, but the reply is still passed to the base class, whose
                // result is returned.
                buyHkSpreadQueryPacket = new HKSpreadQueryPacket(event.getMessageBody());
            }
            isHandled = super.handleResponseData(event);
        } else {
            isHandled = super.handleResponseData(event);
        }

        return isHandled;
    }

    @Override
    protected void processEnableAmountResults(EntrustPricePacket packet) {
        // The lot size is shown first, whatever the reply's error state.
        if (null != packet) {
            ((TradeHKEntrustView) mTradeNormalEntrustView).setMeishougushu(packet.getInfoByParam("amount_per_hand"));

            String errorNum = packet.getErrorNum();
            String errorInfo = packet.getErrorInfo();
            if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(errorNum)) {
                //查询成功
                String enableAmount = "";
                // Drops the decimal part, so "1234.00" becomes "1234".
                if (packet.getEnableAmount().contains(".")) {
                    enableAmount = packet.getEnableAmount().substring(0, packet.getEnableAmount().indexOf("."));
                } else {
                    enableAmount = packet.getEnableAmount();
                }
                try {
                    // Integer division rounds down to whole lots: with 1234 and a lot of 500, 1234
                    // / 500 * 500 gives 1000. A missing, non-numeric or "0" lot size throws, and
                    // the unrounded amount is shown instead.
                    int temp = Integer.valueOf(enableAmount) / Integer.valueOf(packet.getInfoByParam("amount_per_hand")) * Integer.valueOf(packet.getInfoByParam("amount_per_hand"));
                    mTradeNormalEntrustView.setEnableAmount(temp + "");
                } catch (Exception e) {
                    mTradeNormalEntrustView.setEnableAmount(enableAmount);
                }

            } else {
                // On error the enable amount is left as it was, and a toast appears only if the
                // reply has error text.
                if (!Tools.isTrimEmpty(errorInfo)) {
                    Tools.showToast(errorInfo);
                }
            }
        }
    }

    @Override
    protected void dealWithPrice(QuoteRealTimePacket quoteRealTimePacket, QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket) {
        super.dealWithPrice(quoteRealTimePacket, quoteSimpleStockInfoPacket);
    }

    @Override
    protected void processEntrustResult(INetworkEvent event) {
        // Failure means a non-blank error number other than "0"; the message is the reply's error
        // text, or "委托失败！" if it has none.
        String errorInfo;
        TradePacket tradePacket = new TradePacket(event.getMessageBody());

        if (!Tools.isTrimEmpty(tradePacket.getErrorNum())
                && !"0".equals(tradePacket.getErrorNum())) {

            if (!Tools.isTrimEmpty(tradePacket.getErrorInfo())) {
                errorInfo = tradePacket.getErrorInfo();
                // Both failure dialogs have one "确定" button whose handler runs onEntrustSuccess,
                // reloads positions and dismisses the dialog.
                TradeDialogUtils.getEntrustResultDialog(getContext(), false, errorInfo, "", null, "确定", new EntrustResultDialog.OnResultClickListener() {
                    @Override
                    public void OnClick(Dialog dialog) {
                        onEntrustSuccess();
                        requestChiCang();
                        dialog.dismiss();
                    }
                });
            } else {
                errorInfo = "委托失败！";
                TradeDialogUtils.getEntrustResultDialog(getContext(), false, errorInfo, "", null, "确定", new EntrustResultDialog.OnResultClickListener() {
                    @Override
                    public void OnClick(Dialog dialog) {
                        onEntrustSuccess();
                        requestChiCang();
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // On success the form is reset before the dialog, and the entrust number is shown only
            // when the reply has one.
            reset(true);
            String entrustNo = tradePacket.getInfoByParam("entrust_no");
            StringBuilder errorInfoStringBuilder = new StringBuilder();
            if (!Tools.isTrimEmpty(entrustNo)) {
                errorInfoStringBuilder.append(" 委托号：").append(entrustNo);
            }

            TradeDialogUtils.getEntrustResultDialog(getContext(), true, errorInfoStringBuilder.toString(), "", null, "确定", new EntrustResultDialog.OnResultClickListener() {
                @Override
                public void OnClick(Dialog dialog) {
                    onEntrustSuccess();
                    requestChiCang();
                    dialog.dismiss();
                }
            });
        }

    }
}
