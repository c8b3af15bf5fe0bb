/*
 * Lists a user's margin-financing repurchase contracts and lets them submit an early-return
 * request for one row. loadData requests the contract list filtered by the "type" intent extra,
 * and handleOtherData keeps only the rows for that type before handing them to the list. Tapping a
 * row's button selects that row in the shared tradeQuery, and confirming the dialog sends a
 * confirm packet. Its reply arrives in handleMessageData, which shows the result and reloads the
 * list.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxPreDownConfirmPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class RZDXStockBackActivity extends TradeListActivity<SixInfoButtonViewBsName> {

    /**
     * Caption of each row's button and the verb in the confirm dialog; onWellebexInitPage
     * overrides it from the type extra.
     */
    private String       buttonName    = "赎回";
    private int          withDrawIndex;
    /**
     * Built once in getListener and shared by every row; the row is told apart by the view tag,
     * not by separate listeners.
     */
    private View.OnClickListener listener;
    private String type = "1";

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        mTosatMessage = "当前您没有可购回订单！";
        type = getIntent().getStringExtra("type");
        mTitleResId = getIntent().getStringExtra("fromActivity");
        mShowButton = true;
        // The type extra must be present, since equals is called on it; a value other than "1" or
        // "2" keeps the defaults set above.
        if (type.equals("1")) {
	        buttonName = "赎回";
	        mTosatMessage = "当前您没有可赎回订单！";
		} else if (type.equals("2")) {
			buttonName = "购回";
	        mTosatMessage = "当前您没有可购回订单！";
		}
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        RepurchaseHetongQuery hetongQuery = new RepurchaseHetongQuery();
        hetongQuery.setQueryType("1");
        // funder_no carries the page type, so the server is asked only for contracts of this kind;
        // handleOtherData still filters again on the client.
        hetongQuery.setSrpKind("!");
        hetongQuery.setInfoByParam("funder_no", type);
        TradeRequestAPI.sendJYrequest(hetongQuery, mHandler, true);
        return true;
    }

    private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Reads from tradeQuery's current row, which getListener moved to the tapped index
                // before the dialog opened.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Set before sending so handleMessageData routes the reply into its confirm
                    // branch instead of the superclass.
                    funcId = 7798;
                    RzdxPreDownConfirmPacket packet = new RzdxPreDownConfirmPacket();
                    packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
                    packet.setDateBack(tradeQuery.getInfoByParam("date_back"));
                    packet.setJoinContractId(tradeQuery.getInfoByParam("join_contract_id"));
                    packet.setInfoByParam("srp_kind", tradeQuery.getInfoByParam("srp_kind"));
                    TradeRequestAPI.sendJYrequest(packet, mHandler);
                }
            }
        };
        return listener;
    }

    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        return listener;
    }

    @Override
    public String getButtonName() {
        return buttonName;
    }

    @Override
    public View.OnClickListener getListener() {
        if (listener == null) {
            listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tag must be an Integer row index; the cast fails on any other tag.
                    withDrawIndex = (Integer) view.getTag();
                    tradeQuery.setIndex(withDrawIndex);
                    AlertDialog.Builder builder = new AlertDialog.Builder(RZDXStockBackActivity.this);
                    builder.setTitle("提示");
                    String message = "是否" + getButtonName() + "?";
                    String entrustNo = tradeQuery.getInfoByParam("entrust_no");
                    // The entrust number is appended only when it is non-blank, so rows without
                    // one show just the question.
                    if (entrustNo != null && entrustNo.trim().length() > 0) {
                        message = message + " 委托号：" + entrustNo;
                    }
                    builder.setMessage(message);
                    builder.setPositiveButton("确定", getPositiveButtonOnClickListener());
                    builder.setNegativeButton("取消", getPositiveButtonOnClickListener());
                    builder.show();
                }

            };
        }

        return listener;
    }

    @Override
    protected void handleOtherData(byte[] data,int id) {
        // Only the 7786 reply is handled here; every other id is ignored.
        if(id == 7786){
            tradeQuery = new TradeQuery(data);
            tradeQuery.setFunctionId(id);
            if ((tradeQuery != null) && (tradeQuery.getAnsDataObj() != null)) {
                if ((Tools.isTrimEmpty(tradeQuery.getErrorNo())) || ("0".equals(tradeQuery.getErrorNo()))) {
                    int count = tradeQuery.getRowCount();
                    // Deleting in place shifts later rows down, so i and count are both
                    // decremented and the same slot is read again. With rows A, B, C and B
                    // rejected, i=1 deletes B, i becomes 0, the loop moves it back to 1, and C is
                    // checked with count now 2.
                    for(int i=0; i<count;i++){
                        tradeQuery.setIndex(i);
                        if (type.equals("1")) {
							// Type "1" drops rows of funder "2" and rows whose join contract
							// differs from their own contract id, keeping only primary contracts.
							if (tradeQuery.getInfoByParam("funder_no").equals("2") || !tradeQuery
									.getInfoByParam("join_contract_id").equals(tradeQuery.getInfoByParam("contract_id"))) {
								tradeQuery.deleteRow(i);
								i--;
								count--;
							}
						} else if (type.equals("2")) {
							if (tradeQuery.getInfoByParam("funder_no").equals("1") ||
									!tradeQuery.getInfoByParam("join_contract_id").equals(tradeQuery.getInfoByParam("contract_id"))) {
								tradeQuery.deleteRow(i);
								i--;
								count--;
							}
						}
                    }
                    setDefaultDataSet(tradeQuery);
                    if ((tradeQuery.getRowCount() == 0) && (!Tools.isTrimEmpty(mTosatMessage))) {
                        Tools.showToast(mTosatMessage);
                    }
                } else {
                    if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
                        Tools.showToast(tradeQuery.getErrorInfo());
                    } else {
                        Tools.showToast(mTosatMessage);
                    }
                }
            }
        }
    }

    @Override
    protected void handleMessageData(byte[] bytes, int id) {
        // funcId is not reset here, so this branch keeps taking later messages until something
        // else changes funcId.
        if (funcId == 7798) {
            RzdxPreDownConfirmPacket packet = new RzdxPreDownConfirmPacket(bytes);
            // An empty or "0" error number counts as success.
            if (!"".equals(packet.getErrorNum()) && !"0".equals(packet.getErrorNum())) {
                Tools.showToast(packet.getErrorInfo());
            } else {
                Tools.showToast("购回委托提交成功！");               
            }
            // Reloads the list after either outcome so the table reflects the server's state.
            loadData();
        } else {
            super.handleMessageData(bytes, id);
        }
    }
}
