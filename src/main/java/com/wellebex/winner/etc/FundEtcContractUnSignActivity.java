/*
 * Lists the funds with signed electronic contracts and puts a cancel button on each row. The list
 * comes from queryEtcContractSigned, and handleMessageData keeps only rows whose fund type is
 * empty or "m" and whose cash status is empty or "0". A tapped row moves the tradeQuery cursor and
 * opens a confirm dialog. Confirming sends signEtcContract with that row's fund code and company.
 * When the 7437 reply arrives, the row is removed locally instead of reloading the list.
 */
package com.wellebex.winner.etc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;
import com.wellebex.winner.utils.FundRiskChecker;

public class FundEtcContractUnSignActivity extends TradeListActivity<SixTradeButtonView> {

    /**风险实例化**/
    protected FundRiskChecker mFundNewRulesHelper;

    /**
     * Created lazily once and shared by every row's button; each view's tag carries its row index.
     */
    private View.OnClickListener operateClickListener;
    /**
     * The row confirmed for cancelling, held until the 7437 reply arrives and reset to -1
     * afterwards.
     */
    private int mCurrentIndex;
    /**
     * The last row tapped, taken from the button tag; it may change while the dialog is open.
     */
    private int mSelectedIndex;

    @Override
    protected void onSetContentView(Context mContext, ViewGroup mRoot) {
        View.inflate(mContext, R.layout.trade_withdraw_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // 7439 marks the list reply; mTosatMessage is the text shown when the filtered list is
        // empty.
        funcId = 7439;
        mTosatMessage = "当前您没有已签署基金！";
        mTitleResId = "1-21-15-6";
        mShowButton = true;
    }

    @Override
    public String getButtonName() {
        return "解约";
    }

    @Override
    public View.OnClickListener getListener() {
        if(operateClickListener == null) {
            operateClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag must be an Integer row index, or the cast throws. Moving the cursor
                    // here matters because the confirm button later reads fund_code and
                    // fund_company from the current row.
                    mSelectedIndex = (Integer)v.getTag();
                    tradeQuery.setIndex(mSelectedIndex);
                    submit();
                }
            };
        }
        return operateClickListener;
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        TradeRequestAPI.queryEtcContractSigned(true, mHandler);
        return true;
    }

    private void submit() {
        // Uses the configured cancel prompt under the "解约协议" title; when it is blank, a fixed
        // title and question are used instead.
        String mContentString = HsConfiguration.getInstance().getParamConfig().getConfig("econtract_cancel_prompt");
        String title = "解约协议";
        if(Tools.isTrimEmpty(mContentString)) {
            title = "合同解约";
            mContentString = "确认进行合同解约？";
        }
        TradeDialogUtils.showCommonSelectDialog(this,
                title, mContentString,
                "取消",
                new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog commonSelectDialog) {
                        commonSelectDialog.dismiss();
                    }
                },
                "确定",
                new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog commonSelectDialog) {
                        // 解约
                        mCurrentIndex = mSelectedIndex;
                        // Fund code and company are read from the row at tradeQuery's current
                        // index, with "1" as the third argument.
                        TradeRequestAPI.signEtcContract(tradeQuery.getInfoByParam("fund_code"), tradeQuery.getInfoByParam("fund_company"), "1", mHandler);
                        commonSelectDialog.dismiss();
                    }
                });
    }

    @Override
    protected void handleMessageData(byte[] result, int funcId) {
        TradeQuery query = new TradeQuery(result);
        query.setFunctionId(funcId);
        tradeQuery = query;
        // The loop runs backwards so that deleteRow never shifts rows not yet visited. For
        // example, a row of type "m" with status "1" is removed, and a row with empty type and
        // empty status is kept.
        for(int i = tradeQuery.getRowCount() - 1;i >= 0;--i) {
            tradeQuery.setIndex(i);
            String type = tradeQuery.getInfoByParam("ofund_type");
            if(!TextUtils.isEmpty(type) && !type.equals("m")) {
                tradeQuery.deleteRow(i);
            } else {
                String status = tradeQuery.getInfoByParam("ofcash_status");
                if(!TextUtils.isEmpty(status) && !status.equals("0")) {
                    tradeQuery.deleteRow(i);
                }
            }
        }
        setListDataSet(tradeQuery);
    }

    @Override
    protected void handleOtherData(byte[] result, int funcId) {
        // Only 7437 is handled here. The row at mCurrentIndex is deleted from the held query and
        // the list is redrawn without asking the server again.
        if(funcId == 7437) {
            Tools.showToast("解约成功！");
            tradeQuery.deleteRow(mCurrentIndex);
            setListDataSet(tradeQuery);
            mCurrentIndex = -1;
        }
    }
}
