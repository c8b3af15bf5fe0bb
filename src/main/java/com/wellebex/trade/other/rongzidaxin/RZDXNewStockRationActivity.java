/*
 * New-stock subscription screen built on the buy entrust activity. Entering a price, or a
 * successful enable-amount answer, sends a code-confirm packet. The 28763 answer to that packet
 * fills the enable amount and three balance fields. Submitting validates and lets the entrust view
 * check the input; submitOk then builds a buy entrust ("1") and passes it to
 * showAlterBeforeTradeSubmit. The result dialog resets the form after success and reloads the
 * new-stock entrusts. mTradeNormalEntrustView must be a TradeRZDXEntrustView, since it is cast to
 * one throughout.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxNewStockCodeConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxNewStockEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.rongzidaxin.views.TradeRZDXEntrustView;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.biz.stock.BuyEntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class RZDXNewStockRationActivity extends BuyEntrustActivity {

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_stock_buynewstock2_activity, getMainLayout());
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        // The price field may be missing, in which case no listener is attached.
        EditText priceEdit = ((TradeRZDXEntrustView) mTradeNormalEntrustView).getPriceEdit();
        if (priceEdit != null) {
            priceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Every non-empty edit sends a confirm request. For example, typing "10.5" one
                    // key at a time gives "1", "10", "10." and "10.5", which is four requests.
                    if (editable.toString().length() > 0) {
                        doConfirmPacket();
                    }
                }
            });
        }
    }

    @Override
    protected void requestChiCang() {
        // Loads the new-stock entrust list instead of holdings. mStockHoldFuncId is set to 107,
        // the id that answer carries in RZDXNewEntrustQueryActivity.
        mStockHoldFuncId = 107;
        NewStockEntrustQueryPacket packet = new NewStockEntrustQueryPacket();
        TradeRequestAPI.sendJYrequest(packet, mHandler, true);
    }

    @Override
    protected void submit() {
        // Nothing is submitted unless validate passes.
        if (validate()) {
            TradeRZDXEntrustView tradeNormalEntrustView = (TradeRZDXEntrustView) mTradeNormalEntrustView;
            tradeNormalEntrustView.checkAndSubmit();
        }
    }

    @Override
    public void submitOk() {
        // The fields are read from the view at this moment, and the packet goes to
        // showAlterBeforeTradeSubmit rather than straight to the server.
        mEntrustFuncId = 28761;
        RzdxNewStockEntrustPacket packet = new RzdxNewStockEntrustPacket();
        packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        packet.setStockCode(mTradeNormalEntrustView.getCode());
        packet.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        packet.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        packet.setEntrustBs("1");
        showAlterBeforeTradeSubmit(packet);
    }

    @Override
    protected void dealWithPrice(QuoteRealTimePacket quoteRealTimePacket, QuoteSimpleStockInfoPacket simpleStockInfoPacket) {

        super.dealWithPrice(quoteRealTimePacket,simpleStockInfoPacket);
    }

    @Override
    protected void processEntrustResult(INetworkEvent event) {
        dismissProgressDialog();
        TradePacket trade = new TradePacket(event.getMessageBody());
        String strMessage;
        // An empty or "0" error number is success. A success message shows the entrust number when
        // one is returned, for example " 委托编号：123" (entrust number), and is empty otherwise.
        final boolean success = Tools.isTrimEmpty(trade.getErrorNum())
                || "0".equals(trade.getErrorNum());
        if (success) {
            String entrustCode = trade.getInfoByParam("entrust_no");
            strMessage = "";
            if (!Tools.isTrimEmpty(entrustCode)) {
                strMessage = " 委托编号：" + entrustCode;
            }
        } else {
            if (!Tools.isTrimEmpty(trade.getErrorInfo())) {
                strMessage = trade.getErrorInfo();
            } else {
                strMessage = "委托失败！";
            }
        }
        // Reset, the success hook and the reload of new-stock entrusts run only when the dialog
        // button is pressed; reset and the success hook run only after a successful entrust.
        TradeDialogUtils.showSimpleDialog(this, strMessage, new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                if (success) {
                    reset();
                    onEntrustSuccess();
                }
                requestChiCang();
                dialog.dismiss();
            }
        });
    }


    @Override
    public void reset() {
        // After the base reset, also clears the three balance fields that the 28763 confirm answer
        // fills.
        super.reset();
        ((TradeRZDXEntrustView) mTradeNormalEntrustView).setKeyong("");
        ((TradeRZDXEntrustView) mTradeNormalEntrustView).setZiyoukeyong("");
        ((TradeRZDXEntrustView) mTradeNormalEntrustView).setZhuanxiang("");
    }

    @Override
    protected void processEnableAmountResults(EntrustPricePacket enablePacket) {
        // The risk flag is kept even when the answer reports an error. The confirm request is sent
        // only when there is no error, and an error is shown only if it has text.
        riskFlag = enablePacket.getEligRiskmatchFlag();
        if (!Tools.isTrimEmpty(enablePacket.getErrorNum())
                && !"0".equals(enablePacket.getErrorNum())) {
            if (!Tools.isTrimEmpty(enablePacket.getErrorInfo())) {
                Tools.showToast(enablePacket.getErrorInfo());
            }
        } else {
            doConfirmPacket();
        }

    }

    /**
     * Sends the current exchange type, code, price and account as they stand in the view; the
     * answer returns as 28763.
     */
    private void doConfirmPacket() {
        RzdxNewStockCodeConfirmPacket packet = new RzdxNewStockCodeConfirmPacket();
        packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        packet.setStockCode(mTradeNormalEntrustView.getCode());
        packet.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        TradeRequestAPI.sendJYrequest(packet, mHandler, false);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "新股申购";
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // Confirm answers are handled and consumed here, and every other function id goes to the
        // base handler.
        if (event.getFunctionId() == 28763) {
            RzdxNewStockCodeConfirmPacket packet = new RzdxNewStockCodeConfirmPacket(event.getMessageBody());
            ((TradeRZDXEntrustView) mTradeNormalEntrustView).setEnableAmount(packet.getEnableAmount());
            ((TradeRZDXEntrustView) mTradeNormalEntrustView).setKeyong(packet.getEnableBalance());
            ((TradeRZDXEntrustView) mTradeNormalEntrustView).setZiyoukeyong(packet.getSelfBalance());
            ((TradeRZDXEntrustView) mTradeNormalEntrustView).setZhuanxiang(packet.getIpoBalance());
            return true;
        }
        return super.handleResponseData(event);
    }
}
