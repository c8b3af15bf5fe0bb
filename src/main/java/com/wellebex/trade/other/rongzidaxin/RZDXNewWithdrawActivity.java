/*
 * Lists the user's pending orders from a 7787 query, filtered by the funder type the caller passes
 * in, and lets the user cancel one through a confirm dialog. The int field funcId is shared state.
 * loadData sets it to 7787, and the dialog's positive click sets it to 28760 before sending the
 * cancel. handleMessageData decides how to parse a reply from that field rather than from its
 * functionId argument. A successful cancel calls loadData again, which switches funcId back to
 * 7787 and refreshes the list.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseWeituoQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxWithdrawPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class RZDXNewWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
    private View.OnClickListener listener;
    /**
     * Row position taken from the clicked button's tag, used to point tradeQuery at the chosen
     * row.
     */
    private int withDrawIndex;
    /**
     * Overwritten in onWellebexInitPage by the "type" intent extra; handleMessageData compares it
     * with "1" and "2" to filter rows.
     */
    private String type = "1";

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Shown when a failed query carries no error text, and again when filtering leaves no
        // rows.
        mTosatMessage = "当前您没有可撤单！";
        type = getIntent().getStringExtra("type");
        mTitleResId = getIntent().getStringExtra("fromActivity");
        mShowButton = true;
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        // Must be set before the request goes out, because the reply is parsed according to this
        // field and not the reply's function id.
        funcId = 7787;
        RepurchaseWeituoQuery query = new RepurchaseWeituoQuery();
        query.setQueryMode("1");
        query.setQueryType("0");
        query.setInfoByParam("srp_kind", "!");
        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return true;
    }

    private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // only the positive button submits the withdrawal
                if (which == -1) {
                    // Reads entrust_no from whichever row tradeQuery currently points at, which is
                    // the row the list click selected with setIndex. An empty or blank number
                    // sends nothing and shows an error toast instead.
                    String entrustNo = RZDXNewWithdrawActivity.this.tradeQuery.getInfoByParam("entrust_no");
                    if (entrustNo != null && entrustNo.trim().length() > 0) {
                        // Set before sending so the reply is parsed as a withdraw result in
                        // handleMessageData.
                        RZDXNewWithdrawActivity.this.funcId = 28760;
                        RzdxWithdrawPacket packet = new RzdxWithdrawPacket();
                        packet.setEntrustNo(entrustNo);
                        TradeRequestAPI.sendJYrequest(packet, RZDXNewWithdrawActivity.this.mHandler);
                    } else {
                        Tools.showToast("数据错误！缺少委托号");
                    }
                }
            }
        };
    }

    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        };
    }

    @Override
    public String getButtonName() {
        return "撤单";
    }

    @Override
    public View.OnClickListener getListener() {
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is cast to Integer, so each row button must carry its row position
                    // as an Integer tag. Setting the index here lets both the dialog text and the
                    // later positive click read the same row.
                    RZDXNewWithdrawActivity.this.withDrawIndex = (Integer) view.getTag();
                    RZDXNewWithdrawActivity.this.tradeQuery.setIndex(RZDXNewWithdrawActivity.this.withDrawIndex);
                    AlertDialog.Builder builder = new AlertDialog.Builder(RZDXNewWithdrawActivity.this);
                    builder.setTitle("提示");
                    String entrustNo = RZDXNewWithdrawActivity.this.tradeQuery.getInfoByParam("entrust_no");
                    // A missing or blank entrust number still opens the dialog, just without the
                    // number in the message.
                    builder.setMessage(entrustNo != null && entrustNo.trim().length() > 0
                            ? "是否撤单? 委托号：" + entrustNo
                            : "是否撤单?");
                    builder.setPositiveButton("确定",
                            RZDXNewWithdrawActivity.this.getPositiveButtonOnClickListener());
                    // The cancel button shares the positive listener; it reports which as -2, not
                    // -1, so pressing it sends nothing.
                    builder.setNegativeButton("取消",
                            RZDXNewWithdrawActivity.this.getPositiveButtonOnClickListener());
                    builder.show();
                }
            };
        }
        return listener;
    }

    @Override
    protected void handleOtherData(byte[] data, int functionId) {
        // Replies arriving here go through the same funcId-based dispatch as ordinary messages.
        handleMessageData(data, functionId);
    }

    @Override
    protected void handleMessageData(byte[] data, int functionId) {
        if (funcId == 28760) {
            RzdxWithdrawPacket withdrawpacket = new RzdxWithdrawPacket(data);
            // Success means an error number that is empty or "0". A null error number equals
            // neither, so it is reported as an error with its error info.
            if (!"".equals(withdrawpacket.getErrorNum()) && !"0".equals(withdrawpacket.getErrorNum())) {
                Tools.showToast(withdrawpacket.getErrorInfo());
            } else {
                Tools.showToast("撤单委托提交成功！");
                // Reloading after success resets funcId to 7787, so the next reply is read as the
                // order list again.
                loadData();
            }
        } else if (funcId == 7787) {
            // The reply replaces tradeQuery, which is the object both the list rows and the row
            // button listener read.
            tradeQuery = new TradeQuery(data);
            tradeQuery.setFunctionId(functionId);
            if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
                if (!Tools.isTrimEmpty(tradeQuery.getErrorNo()) && !"0".equals(tradeQuery.getErrorNo())) {
                    if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
                        Tools.showToast(tradeQuery.getErrorInfo());
                    } else {
                        Tools.showToast(mTosatMessage);
                    }
                } else {
                    // type "1" keeps only funder type "01", type "2" drops it
                    for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                        tradeQuery.setIndex(i);
                        if (type.equals("1")) {
                            if (!"01".equals(tradeQuery.getInfoByParam("funder_type"))) {
                                tradeQuery.deleteRow(i);
                                i--;
                            }
                        } else if (type.equals("2") && "01".equals(tradeQuery.getInfoByParam("funder_type"))) {
                            tradeQuery.deleteRow(i);
                            i--;
                        }
                    }
                    // The filtered set, not the raw reply, is what the list displays.
                    setDefaultDataSet(tradeQuery);
                    if (tradeQuery.getRowCount() == 0 && !Tools.isTrimEmpty(mTosatMessage)) {
                        Tools.showToast(mTosatMessage);
                    }
                }
            }
        }
    }
}
