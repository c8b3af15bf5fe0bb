/*
 * Handles trade replies by function id and walks the agency-rights flow, using the helper as
 * shared state. The 407 stockholder reply checks each row's holder rights for "k". If one has it,
 * the handler records the right and sends a user-info query; if none has it, it shows the protocol
 * dialog, whose confirm sends the 251 open request. The 251 reply sends a 225 request with account
 * data "O", and a successful 225 reply calls verifyPass when the right was recorded. The 415 reply
 * looks for "O" in the account data and either calls a callback or offers to forward to the
 * opening page. Every request names helper.handler as its reply target.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

class TradeResultHandler extends HsHandler {
    /**
     * Shared state for the flow; this handler sets stockholderQuery, hasAgencyRight and dialog on
     * it.
     */
    final BjhgAgencyHelper helper;

    TradeResultHandler(BjhgAgencyHelper _helper) {
        helper = _helper;
    }

    @Override
    public void hsHandleMessage(Message msg) {

        INetworkEvent event = (INetworkEvent) msg.obj;
        byte[] b = event.getMessageBody();
        int id = event.getFunctionId();

        if (id == 225) {
            TradePacket pack = new TradePacket(b);
            // Success is an empty or "0" error number; any other error number is dropped with no
            // message.
            if (TextUtils.isEmpty(pack.getErrorNum())
                    || pack.getErrorNum().equals("0")) {
                // hasAgencyRight is false after the protocol path, so a 225 success that follows a
                // 251 open request does not call verifyPass.
                if (helper.hasAgencyRight) {
                    helper.callback.verifyPass();

                }

            }

        } else if (id == 251) {// 开通股票代理业务协议
            // The 225 request is sent and the notice shown at once, without waiting for the 225
            // reply.
            TradePacket queryabcContractPacket = new TradePacket(225);
            queryabcContractPacket.setInfoByParam("account_data_char", "O");
            TradeRequestAPI.sendJYrequest(queryabcContractPacket, helper.handler);
            TradeDialogUtils.showSimpleDialog(helper.activity,
                    "已开通泉友利权限，次日生效");

        } else if (id == 415) {

            UserInfoQuery userInfoQuery = new UserInfoQuery(event.getMessageBody());
            String accountData = userInfoQuery.getAccountData();
            String title = helper.accountType.equals("P") ? "泉购通" : "泉银通";

            // An "O" anywhere in the account data counts as having the right; empty or missing
            // data counts as not having it.
            if (!Tools.isEmpty(accountData) && accountData.contains("O")) {// 有权限

                if (helper.isAgency) {
                    helper.callback.agencyPass();
                } else {
                    helper.callback.verifyPass();
                }

            } else {// 无权限

                if (helper.isAgency) {
                    helper.callback.noneAgency();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                    builder.setTitle(title);
                    builder.setMessage("没有泉友利权限!请先开通.");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            // Tells page "1-21-11-15" which page comes next: 1-21-11-12 for
                            // account type "P", 1-21-11-13 for any other.
                            intent.putExtra("next_activity_id",
                                    helper.accountType.equals("P") ? "1-21-11-12" : "1-21-11-13");
                            TradeForwardUtils.forward(helper.activity,
                                    "1-21-11-15", intent);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }

            }

        } else if (id == 407) {

            helper.stockholderQuery = new StockholderQuery(event.getMessageBody());
            // With no rows, only the no-account notice is shown and hasAgencyRight is not changed.
            if (helper.stockholderQuery.getRowCount() > 0) {
                boolean hasAuthority = false;
                // Stops at the first row with "k"; when no row has it, the cursor is left on the
                // last row, so with 3 rows the 251 request carries row 2's stock account.
                for (int i = 0; i < helper.stockholderQuery.getRowCount(); i++) {
                    helper.stockholderQuery.setIndex(i);
                    String author = helper.stockholderQuery.getHolderRights();
                    if (author.contains("k")) {
                        hasAuthority = true;
                        break;
                    }
                }
                // 股东权限中含有k
                if (hasAuthority) {
                    helper.hasAgencyRight = true;
                    // 查询一下 是否有权限 然后可以代理委托
                    TradePacket tradePacket = new UserInfoQuery();
                    TradeRequestAPI.sendJYrequest(tradePacket, helper.handler);

                } else {
                    // 股东权限中没有k，弹出协议确认框
                    helper.hasAgencyRight = false;
                    String title = helper.accountType.equals("P") ? "泉购通" : "泉银通";
                    LinearLayout linear = (LinearLayout) ((LayoutInflater) helper.activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.bjhg_qly_dialog, null);
                    TextView content = (TextView) linear
                            .findViewById(R.id.bjhg_qly_content);
                    // Shows the protocol file saved under this key, or nothing when that file is
                    // absent or unreadable.
                    content.setText(BjhgAgencyHelper.readFileContent("url_agency_business_protocol"));
                    final CheckBox checkBox = (CheckBox) linear.findViewById(R.id.qly_check);

                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                // helper.dialog is assigned before the dialog is shown, so it is
                                // set by the time the user can tick the box.
                                helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                            } else {
                                helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            }
                        }
                    });

                    AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                    builder.setTitle(title);
                    builder.setView(linear);
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only a ticked box sends the open request.
                            if (checkBox.isChecked()) {
                                TradePacket tp = new TradePacket(251);
                                tp.setInfoByParam("exchange_type", "1");
                                tp.setInfoByParam("cbpacct_type", "001");

                                if (helper.stockholderQuery != null) {
                                    tp.setInfoByParam("stock_account", helper.stockholderQuery.getStockAccount());
                                }
                                TradeRequestAPI.sendJYrequest(tp, helper.handler);
                            }
                        }
                    });
                    // Not cancelable, so only the 取消 and 确定 buttons close the dialog.
                    builder.setCancelable(false);
                    helper.dialog = builder.create();
                    helper.dialog.show();
                    // Done after show() because AlertDialog creates its buttons only then; 确定
                    // stays disabled until the box is ticked.
                    helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            } else {
                TradeDialogUtils.showSimpleDialog(helper.activity,
                        "没有沪A的股东账号");
            }

        }

    }

    @Override
    public void error(INetworkEvent event) {
        // Shows the network error text in a dialog that only its OK button closes.
        new AlertDialog.Builder(helper.activity)
                .setTitle(R.string.dialog_title_waring_defalut)
                .setMessage(event.getErrorInfo())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        null).show();

    }

    @Override
    public void errorResult() {

    }

}
