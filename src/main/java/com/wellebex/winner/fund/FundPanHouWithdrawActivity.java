/*
 * Shows the day's post-close fund applications in a list and lets the user cancel one. loadData
 * sends the query through TradeRequestAPI with mHandler. Each row's cancel button stores its row
 * index and points tradeQuery at that row. It then asks for confirmation and sends one of two
 * withdraw requests, chosen by Tools.isZXZQ(). The reply comes back through handleOtherData, and
 * confirming its success dialog deletes the stored row and refreshes the list, so the stored index
 * links the click to the reply.
 */
package com.wellebex.winner.fund;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class FundPanHouWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName>
{
    /**
     * Static, so the value is shared by every instance of this screen; each page init sets it to
     * true.
     */
    private static boolean NEEDREQ = false;
    /**
     * Index of the row whose cancel was last clicked; it is read only later, when the success
     * dialog is confirmed, so that is the row removed.
     */
    private int withDrawIndex;
    /**
     * Created once on first request and reused for every row button; rows are told apart only by
     * the clicked view's tag.
     */
    private View.OnClickListener listener;


    /**
     * 绘制界面
     */
    protected void onSetContentView(Context context, ViewGroup parent){
        // The layout is inflated into getMainLayout(), not into the parent argument.
        View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
    }

    /**
     * 在这里进行页面初始化
     */
    protected void onWellebexInitPage(){
        // The base initialisation runs first, so the values assigned below replace whatever it
        // set.
        super.onWellebexInitPage();
        mTosatMessage = "没有可撤单！";
        funcId = 7630;
        NEEDREQ = true;
        mWithDraw = true;
        mTitleResId = "1-21-5-5";
    }

    /**
     * 加载数据
     */
    protected boolean loadData()
    {
        /** 查询当日委託 */
        showProgressDialog();
        // The result arrives later through mHandler, not as a return value.
        TradeRequestAPI.queryPanHouTodayApply(mHandler, true);
        return true;
    }

    @Override
    protected void handleOtherData(byte[] data, int id)
    {
        // Both reply ids are handled identically as a cancel reply; any other id is ignored here.
        switch(id)
        {
            case 7404:
            case 7607:{
                FundCancelEntrustPacket pack = new FundCancelEntrustPacket(data);
                // Success needs a parsed answer body with at least one row; an empty answer falls
                // to the failure dialog.
                if((pack.getAnsDataObj() != null)&& pack.getRowCount() != 0)
                {
                    String message = "基金撤单成功！";
                    // Any non-empty error text is appended to the success message, e.g. "基金撤单成功！"
                    // followed by that text.
                    if(pack.getErrorInfo() != null && !pack.getErrorInfo().equals(""))
                    {
                        message = message+pack.getErrorInfo();
                    }
                    TradeDialogUtils.getEntrustResultDialog(this, true, message,
                            "", null, "确认", new EntrustResultDialog.OnResultClickListener(){
                        public void OnClick(Dialog dialog) {
                            // The row is removed from tradeQuery and the list rebound only when
                            // the user confirms the dialog.
                            tradeQuery.deleteRow(withDrawIndex);
                            setListDataSet(tradeQuery);
                        }
                    });
                }
                else
                {
                    // The failure dialog shows the packet's error text as given, which may be null
                    // or empty.
                    TradeDialogUtils.getEntrustResultDialog(this, false, pack.getErrorInfo(),
                            "确定", null,"",null);
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public String getButtonName() {
        return "撤单";
    }

    @Override
    public View.OnClickListener getListener() {
        if(listener == null)
        {
            listener = new View.OnClickListener(){
                public void onClick(View v)
                {
                    // The view tag must hold an Integer row index; a missing or other-typed tag
                    // makes this cast fail.
                    withDrawIndex = (Integer) v.getTag();
                    // Must run before any getInfoByParam call, since those read fields from the
                    // row selected here.
                    tradeQuery.setIndex(withDrawIndex);
                    // 确认提示中带上委托号
                    String entrustNo = tradeQuery.getInfoByParam("entrust_no");
                    String mess = "是否撤单?";
                    // A null or blank entrust number leaves the plain question without the number.
                    if (entrustNo != null && entrustNo.trim().length() > 0) {
                        mess = "是否撤单? 委托号：" + entrustNo;
                    }
                    TradeDialogUtils.showCommonSelectDialog(FundPanHouWithdrawActivity.this, "提示", mess, "取消", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                        }
                    }, "确定", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            // The two branches send different fields; all are read at confirm time
                            // from the row tradeQuery currently points to.
                            if (Tools.isZXZQ()) {
                                String stock_code = tradeQuery.getInfoByParam("stock_code");
                                String entrustNo = tradeQuery.getInfoByParam("entrust_no");
                                String exchange_type = tradeQuery.getInfoByParam("exchange_type");
                                if (entrustNo == null || entrustNo.trim().equals("")) {
                                    Tools.showToast("委托编号为空！");
                                    // Returning here skips the dismiss below, so the confirmation
                                    // dialog stays open after the toast.
                                    return;
                                } else {
                                    showProgressDialog();
                                    TradeRequestAPI.withdrawFund(entrustNo, stock_code, exchange_type, mHandler);
                                }
                            } else {
                                String fund_code = tradeQuery.getInfoByParam("fund_code");
                                String entrustNo = tradeQuery.getInfoByParam("entrust_no");
                                String amount = tradeQuery.getInfoByParam("amount");
                                String fundCompany = tradeQuery.getInfoByParam("fund_company");
                                if (entrustNo == null || entrustNo.trim().equals("")) {
                                    Tools.showToast("委托编号为空！");
                                    return;
                                } else {
                                    showProgressDialog();
                                    TradeRequestAPI.fundPanhouWithdrawFund(fundCompany, entrustNo, fund_code, amount, mHandler);
                                }
                            }
                            // Reached only after a request was sent, so the dialog closes only on
                            // that path.
                            dialog.dismiss();
                        }
                    });
                }
            };
        }
        return listener;
    }

    /**
     * Runs the same withdraw requests as the confirm button, but for a DialogInterface dialog, and
     * only when the positive button was pressed.
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListener()
    {
        return new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE)
                {
                    if (Tools.isZXZQ()){
                        String stock_code = tradeQuery.getInfoByParam("stock_code");
                        String entrustNo = tradeQuery.getInfoByParam("entrust_no");
                        String exchange_type = tradeQuery.getInfoByParam("exchange_type");
                        if(entrustNo == null || entrustNo.trim().equals(""))
                        {
                            Tools.showToast("委托编号为空！");
                        }
                        else
                        {
                            showProgressDialog();
                            TradeRequestAPI.withdrawFund(entrustNo, stock_code, exchange_type, mHandler);
                        }
                    }else {
                        String fund_code = tradeQuery.getInfoByParam("fund_code");
                        String entrustNo = tradeQuery.getInfoByParam("entrust_no");
                        String amount = tradeQuery.getInfoByParam("amount");
                        String fundCompany = tradeQuery.getInfoByParam("fund_company");
                        if(entrustNo == null || entrustNo.trim().equals(""))
                        {
                            Tools.showToast("委托编号为空！");
                        }
                        else
                        {
                            showProgressDialog();
                            TradeRequestAPI.fundPanhouWithdrawFund(fundCompany, entrustNo, fund_code, amount, mHandler);
                        }
                    }

                }
            }

        };
    }

    public DialogInterface.OnClickListener getNegativeButtonOnClickListener()
    {
        // Returns a listener whose click does nothing.
        return new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog, int which) {
            }

        };
    }

}
