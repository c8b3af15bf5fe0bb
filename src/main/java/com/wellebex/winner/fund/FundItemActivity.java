/*
 * Shows one fund order as a detail list and lets the user cancel it. The order comes in as a
 * TradeQuery from TradeForwardUtils and is used both to build the list and to read the cancel
 * fields. Confirming the cancel dialog checks the entrust number and fund code, then sends a
 * withdrawal request whose answer goes to mHandler. mHandler shows the result in a dialog; after a
 * successful cancel, closing that dialog sets FundWithdrawActivity.NEEDREQ and finishes this page.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TradeInterface;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class FundItemActivity extends AbstractTradeListActivity implements TradeInterface {
    private TradeQuery tradeQuery = null;
    private int titleResId;

    @Override
    protected void onSetContentView(final Context context, final ViewGroup mainLayout) {
        View.inflate(context, R.layout.winner_detail_activity, this.getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        final Intent intent = this.getIntent();
        // mWithDraw defaults to false when the intent has no "withdrawable" extra.
        this.mWithDraw = intent.getBooleanExtra("withdrawable", false);
        this.tradeQuery = (TradeQuery) TradeForwardUtils.getDataSet(-1);
        // Falls back to the app name as the title when no "tid" extra is given.
        this.titleResId = intent.getIntExtra("tid", R.string.app_name);
        this.setListAdapter(ItemUtils.packAdapterByTQ(this.getApplicationContext(), this.tradeQuery));
    }

    @Override
    public CharSequence getCustomeTitle() {
        return this.getResources().getString(this.titleResId);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message message) {
            super.handleMessage(message);
            FundItemActivity.this.dismissProgressDialog();
            // Messages that are not network events are dropped here, after the progress dialog has
            // already been closed.
            if (!(message.obj instanceof INetworkEvent)) {
                return;
            }
            FundItemActivity.this.dismissProgressDialog();
            final INetworkEvent networkEvent = (INetworkEvent) message.obj;
            final byte[] messageBody = networkEvent.getMessageBody();
            if (MacsNetManager.isValidateEvent(networkEvent)) {
                if (networkEvent.getFunctionId() == 7404) {
                    final FundCancelEntrustPacket fundCancelEntrustPacket = new FundCancelEntrustPacket(messageBody);

                    // An answer with no data object or zero rows counts as a failure, and the
                    // server's error text is shown as the cancel result.
                    if (fundCancelEntrustPacket.getAnsDataObj() == null || fundCancelEntrustPacket.getRowCount() == 0) {
                        FundItemActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TradeDialogUtils.showCommonSelectDialog(FundItemActivity.this, "撤单结果", fundCancelEntrustPacket.getErrorInfo());
                            }
                        });
                    } else {
                        // Success text is shown alone when the error info is null or empty;
                        // otherwise that info is appended to it.
                        final String resultInfo = (((fundCancelEntrustPacket.getErrorInfo() == null) || fundCancelEntrustPacket.getErrorInfo().equals("")) ? "基金撤单成功！" : ("基金撤单成功！" + fundCancelEntrustPacket.getErrorInfo()));
                        FundItemActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TradeDialogUtils.showCommonSelectDialog(FundItemActivity.this, "撤单结果", resultInfo, "关闭", new CommonSelectDialog.OnDialogClickListener() {

                                    @Override
                                    public void onClickListener(CommonSelectDialog dialog) {
                                        // The static flag is set before finishing, so
                                        // FundWithdrawActivity can see it once this page closes.
                                        FundWithdrawActivity.NEEDREQ = true;
                                        FundItemActivity.this.finish();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }
            } else {
                FundItemActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        TradeDialogUtils.showCommonSelectDialog(FundItemActivity.this, "信息提示", networkEvent.getErrorInfo());

                    }
                });
            }
        }
    };

    /**
     * Returns the same listener as the positive button, but it acts only when which is -1
     * (DialogInterface.BUTTON_POSITIVE), so a negative-button click does nothing.
     */
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return this.getPositiveButtonOnClickListener();
    }

    private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                switch (which) {
                    case -1: {
                        final String fundCode = FundItemActivity.this.tradeQuery.getInfoByParam("fund_code");
                        final String entrustNo = FundItemActivity.this.tradeQuery.getInfoByParam("entrust_no");
                        final String amount = FundItemActivity.this.tradeQuery.getInfoByParam("amount");
                        final String fundCompany = FundItemActivity.this.tradeQuery.getInfoByParam("fund_company");
                        // Entrust number is checked before fund code, and a value that is blank
                        // after trimming counts as missing; amount and fund company are sent as
                        // read, without checks.
                        if (entrustNo == null || entrustNo.trim().equals("")) {
                            Tools.showToast("委托编号为空！");
                            return;
                        }
                        if (fundCode == null || fundCode.trim().equals("")) {
                            Tools.showToast("基金代码为空！");
                            return;
                        }
                        // The progress dialog opens only after both checks pass, so a failed check
                        // leaves none open; mHandler closes it when the answer arrives.
                        FundItemActivity.this.showProgressDialog();
                        TradeRequestAPI.withdrawFund(fundCompany, entrustNo, fundCode, amount, FundItemActivity.this.mHandler);
                        break;
                    }
                }
            }
        };
    }
}
