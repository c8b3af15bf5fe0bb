/*
 * Runs the screen that adds a new periodic fund investment plan or edits an existing one. The flow
 * starts with the submit button. Its listener checks the form, starts a risk-level query and,
 * unless the session's is_choice is "true", sends a 7423 risk check. A 7423 reply with enable flag
 * "1", or the user's consent, leads to submit(). That runs the contract step in FundUserHelper,
 * whose verifyPass shows a confirmation dialog. On confirm, doSubmit sends 7432 (add) or 7433
 * (modify), and mHandler reports the result and closes the screen.
 */
package com.wellebex.winner.fixedinvest.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.fixedinvest.views.FundFixedInvestEntrustView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.EntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.UserInforData;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.utils.FundRiskChecker;
import com.wellebex.winner.utils.FundUserHelper;

/**
 * Entrust screen whose mode comes from the fromActivity extra: "1-21-54-2" selects modify (title,
 * button text, intent prefill, 7433 with allotno), and any other value selects add (7432).
 */
public class FundFixedUnInvestSettingActivity extends EntrustActivity {

    private String tag;
    private String fundCode;
    private String fromActivity;
    /**
     * start and end are captured by compareStartWithEndDate and later passed to the confirmation
     * dialog.
     */
    private String start;
    private String end;
    private FundQuoteQuery mFundQuoteQuery;
    /** The last risk checker, held so that its 7424 reply handler lives until the reply comes. */
    private FundRiskChecker fundRiskChecker;
    /**
     * payDate, balance, upLimitPrice and countLimit hold the trimmed values from the last
     * validation, which verifyPass reads when contract signing passes.
     */
    private String payDate;
    private String balance;
    private String upLimitPrice;
    private String countLimit;
    private Button submit;
    private FundFixedInvestEntrustView entrustView;
    /**
     * Plan number from the intent, sent only with the 7433 modify request.
     */
    private String allotno;
    /**
     * Created on the first submit() call, then reused with fresh fund info on later calls.
     */
    private FundUserHelper fundUserHelper;
    /**
     * Guards the modify-mode prefill so it runs on the first onResume only.
     */
    private boolean filledFromIntent;

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.fund_fixed_uninvest_setting_activity,
                getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        tag = getIntent().getExtras().getString("TAG");
        fundCode = getIntent().getExtras().getString("fund_code");
        fromActivity = getIntent().getExtras().getString("fromActivity");
        allotno = getIntent().getExtras().getString("allotno");
        // The extras must be read before loadviews, which hands fromActivity and fundCode to the
        // entrust view.
        loadviews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills the fields from the intent on the first resume only, so coming back from another
        // screen (the suitability sheet) keeps what was typed.
        if ("1-21-54-2".equals(fromActivity) && !filledFromIntent) {
            filledFromIntent = true;
            submit.setText("变约定投");
            // In modify mode, is_modify also locks the fund code and the plan type after the
            // fields are filled.
            boolean isModify = getIntent().getExtras().getBoolean("is_modify");
            entrustView.payDate.setText(getIntent().getStringExtra("en_fund_date"));
            entrustView.balance.setText(getIntent().getStringExtra("balance"));
            // The flag picks the plan type and the one limit field to fill: 0 fills the end date,
            // 1 the amount cap, 2 the count cap. Any other value fills none.
            int flag = getIntent().getIntExtra("flag", 0);
            entrustView.rationType.setSelection(flag, true);
            if (flag == 0) {
                entrustView.endDate.setText(getIntent().getStringExtra("end_date"));
            } else if (flag == 1) {
                entrustView.upLimitPrice.setText(getIntent().getStringExtra("max_ration_balance"));
            } else if (flag == 2) {
                entrustView.countLimit.setText(getIntent().getStringExtra("max_ration_times"));
            }
            if (isModify) {
                entrustView.codeEt.setEnabled(false);
                entrustView.rationType.setEnabled(false);
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        if ("1-21-54-2".equals(fromActivity)) {
            return "修改定投设置";
        } else {
            return super.getCustomeTitle();
        }
    }

    private void loadviews() {
        findViewById(R.id.sv);
        entrustView = (FundFixedInvestEntrustView) findViewById(R.id.tradenormalentrustview);
        entrustView.setActivityId(fromActivity);
        entrustView.setCode(fundCode);

        submit = (Button) findViewById(R.id.trade_ok_btn);
        // All checks and the request chain start from this single click listener.
        submit.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.trade_ok_btn) {
                // A non-empty minTimerBalance is taken as proof that a quote was loaded; otherwise
                // the click ends with the "no such fund" toast.
                mFundQuoteQuery = entrustView.fundQuoteQuery;
                if (!"".equals(entrustView.minTimerBalance)
                        && entrustView.minTimerBalance != null) {
                    // Only an aip_allow of exactly "1" lets the plan go on.
                    if (!"1".equals(mFundQuoteQuery
                            .getInfoByParam("aip_allow"))) {
                        Tools.showToast("该基金不允许定投");
                        return;
                    }

                    // isSeclected is the risk-notice acknowledgement; without it the user is asked
                    // to read the notice and nothing is sent.
                    if (entrustView.isSeclected) {
                        if (mTradeNormalEntrustView.getCode().length() == 0) {
                            Tools.showToast("代码不能为空");
                            return;
                        }
                    } else {
                        Toast.makeText(FundFixedUnInvestSettingActivity.this, "请阅读风险提示书", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    payDate = entrustView.payDate.getText().toString().trim();
                    if (payDate.length() == 0) {
                        Tools.showToast("扣款日期不能为空");
                        return;
                    } else {
                        // The debit day must be 1 to 28, so "29" or "0" is rejected.
                        int no = Integer.parseInt(payDate);
                        if (no <= 0 || no > 28) {
                            Tools.showToast("请输入正确的扣款日");
                            return;
                        }
                    }

                    balance = entrustView.balance.getText().toString().trim();
                    if (balance.length() == 0) {
                        Tools.showToast("申购金额不能为空");
                        return;
                    } else {
                        // Each dot-separated part must pass Tools.isNum; "100.5" is checked as
                        // "100" and "5". A string with several dots is rejected before this loop.
                        if (balance.indexOf('.') != balance.lastIndexOf('.')) {
                            Tools.showToast("申购金额错误");
                            return;
                        }
                        String[] strs = balance.split("\\.");
                        for (int i = 0; i < strs.length; i++) {
                            if (!Tools.isNum(strs[i])) {
                                Tools.showToast("申购金额错误");
                                return;
                            }
                        }
                        double minBalance = Double
                                .parseDouble(entrustView.minTimerBalance);
                        // With a minimum of 100, a balance of "99.5" is refused and "100" passes.
                        if (Double.parseDouble(balance) < minBalance) {
                            Tools.showToast("申购金额不能低于最低定投额");
                            return;
                        }
                    }

                    countLimit = entrustView.countLimit.getText().toString()
                            .trim();
                    // The count cap is required only while its row is visible, which depends on
                    // the selected plan type.
                    if (entrustView.fundCountLimit.getVisibility() == View.VISIBLE
                            && countLimit.length() == 0) {
                        Tools.showToast("累积次数上限不能为空");
                        return;
                    }

                    // This check also records start and end for the confirmation dialog.
                    if (!compareStartWithEndDate())
                        return;
                    upLimitPrice = entrustView.upLimitPrice.getText().toString()
                            .trim();
                    if ((upLimitPrice.length() == 0)
                            && entrustView.fundUplimitPrice.getVisibility() == View.VISIBLE) {
                        Tools.showToast("金额累积上限不能为空");
                        return;
                    } else {
                        // The amount cap is checked against the minimum only when its row is
                        // visible; with a minimum of 100, a cap of 50 is refused.
                        if (entrustView.fundUplimitPrice.getVisibility() == View.VISIBLE) {
                            double minBalance = Double.parseDouble(entrustView.minTimerBalance);
                            if (minBalance > Double.parseDouble(upLimitPrice)) {
                                Tools.showToast("金额累积上限不能低于最小申购额");
                                return;
                            }
                        }
                    }
                    // Read from the current trade session's user info before the risk checker
                    // starts.
                    String isChoice = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("is_choice");
                    // A new checker replaces the previous one on each click, and its risk-level
                    // query is sent before the is_choice decision.
                    fundRiskChecker = new FundRiskChecker(
                            FundFixedUnInvestSettingActivity.this, mHandler);
                    fundRiskChecker.queryRiskLevel();
                    // When is_choice is "true", the click ends here and no 7423 check is sent from
                    // this listener.
                    if ((isChoice != null && isChoice.equals("true"))) {
                        return;
                    }
                    // The 7423 reply comes back through mHandler and continues in
                    // checkClientFundRiskAtTradeHandlerSuccess.
                    checkClientFundRiskAtTrade(mTradeNormalEntrustView.getCode(), mFundQuoteQuery.getFundCompany());
                } else {
                    Tools.showToast(R.string.nullsuchfund);
                }
            }
        }
    };

    /**
     * Shared reply handler for the 7423 risk check and the 7432/7433 submits; each reply first
     * dismisses the progress dialog.
     */
    private HsHandler mHandler = new HsHandler() {

        @Override
        protected void netWorkError(INetworkEvent event) {
            dismissProgressDialog();
            super.netWorkError(event);
        }

        @Override
        public void hsHandleMessage(Message msg) {
            dismissProgressDialog();
            final INetworkEvent event = (INetworkEvent) msg.obj;
            // A reply counts as a success only when the return code is 0 and the error number is
            // the string "0".
            if (event.getReturnCode() == 0
                    && "0".equals(event.getErrorNo())) {
                // 7423: fund trade risk check
                if (7423 == event
                        .getFunctionId()) {
                    FundTradeRiskPacket packet = new FundTradeRiskPacket(
                            event.getMessageBody());
                    checkClientFundRiskAtTradeHandlerSuccess(packet);
                    return;
                } else if (event.getFunctionId() == 7432) {
                    Tools.showToast("添加成功");
                    entrustView.doClearData(true);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else if (event.getFunctionId() == 7433) {
                    Tools.showToast("修改成功");
                    entrustView.doClearData(true);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            } else {
                // Failed 7432/7433 replies show the server's error text in a dialog; any other
                // failed reply only dismisses the progress dialog.
                if (event.getFunctionId() == 7432
                        || event.getFunctionId() == 7433)
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            TradeDialogUtils.showSimpleDialog(FundFixedUnInvestSettingActivity.this,
                                    "操作失败", event.getErrorInfo(),
                                    "确定", null);
                        }
                    });
            }
        }

        @Override
        public void errorResult() {

        }
    };

    /**
     * Builds the 7423 packet from the fund code and fund company and sends it through mHandler.
     */
    private void checkClientFundRiskAtTrade(String fundCode,
                                            String fundCompanyCode) {
        FundTradeRiskPacket packet = new FundTradeRiskPacket();
        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompanyCode);
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * Returns false after showing a toast when the end date is needed but empty, or is not after
     * the start. Both values are parsed as integers, so an end equal to the start fails.
     */
    private boolean compareStartWithEndDate() {
        boolean rs = false;
        start = entrustView.startDate.getText().toString().trim();
        end = entrustView.endDate.getText().toString().trim();
        // The end-date row is visible only for the plan type that uses an end date; otherwise both
        // date checks are skipped.
        if (entrustView.agencyEndDate.getVisibility() == View.VISIBLE) {
            if (end.length() == 0) {
                Tools.showToast("结束日期不能为空");
                return rs;
            }
        }
        if (entrustView.agencyEndDate.getVisibility() == View.VISIBLE
                && start.trim().length() > 0 && end.trim().length() > 0) {
            int from = Integer.parseInt(start);
            int to = Integer.parseInt(end);
            if (to <= from) {
                Tools.showToast("结束日期不能早于起始日期！");
                return rs;
            }
        }
        rs = true;
        return rs;

    }

    /**
     * Runs the contract-signing step once client rights pass, and only when
     * trade_etc_contract_sign_type is not "2". The helper's verifyPass callback opens the
     * confirmation dialog.
     */
    @Override
    protected void submit() {
        if (FundUserHelper.checkClientRights(FundFixedUnInvestSettingActivity.this, mFundQuoteQuery)) {
            if (!HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type").equals("2")) {
                if (fundUserHelper == null) {
                    // With isZSZQ, the helper constructor takes an extra empty-string argument.
                    // Both callback sets are otherwise the same.
                    if (Tools.isZSZQ()) {
                        fundUserHelper = new FundUserHelper(
                                FundFixedUnInvestSettingActivity.this,
                                new FundUserHelper.FundEtcContractEntrustInterface() {
                                    @Override
                                    public void verifyPass() {
                                        //合同签署成功，继续委托流程
                                        showAlertBeforeSubmit(fundCode, entrustView.getStockName(), entrustView.fundNav.getText().toString().trim(),
                                                payDate, balance, start, end, upLimitPrice, countLimit);
                                    }

                                    @Override
                                    public void promptInfor(String inforType, UserInforData userInforData) {
                                        //签署合同之前的提示信息
                                        String inforMessage = TradeTools.getInforMessage(inforType, mFundQuoteQuery.getExchangeName(), mFundQuoteQuery.getFundCode(), userInforData);
                                        showInforDialog(inforMessage, userInforData);
                                    }
                                }, mFundQuoteQuery, "");
                    } else {
                        fundUserHelper = new FundUserHelper(
                                FundFixedUnInvestSettingActivity.this,
                                new FundUserHelper.FundEtcContractEntrustInterface() {
                                    @Override
                                    public void verifyPass() {
                                        //合同签署成功，继续委托流程
                                        showAlertBeforeSubmit(fundCode, entrustView.getStockName(), entrustView.fundNav.getText().toString().trim(),
                                                payDate, balance, start, end, upLimitPrice, countLimit);
                                    }

                                    @Override
                                    public void promptInfor(String inforType, UserInforData userInforData) {
                                        //签署合同之前的提示信息
                                        String inforMessage = TradeTools.getInforMessage(inforType, mFundQuoteQuery.getExchangeName(), mFundQuoteQuery.getFundCode(), userInforData);
                                        showInforDialog(inforMessage, userInforData);
                                    }
                                }, mFundQuoteQuery);
                    }

                } else {
                    // A reused helper is given the current quote: setFundQuery with isXSD,
                    // initFundInfoWithBatch with isZSZQ, otherwise initFundInfo.
                    if (Tools.isXSD()) {
                        fundUserHelper.setFundQuery(mFundQuoteQuery);
                    } else if (Tools.isZSZQ()) {
                        fundUserHelper.initFundInfoWithBatch(mFundQuoteQuery, "");
                    } else {
                        fundUserHelper.initFundInfo(mFundQuoteQuery);
                    }
                }
            }
        }
    }

    /**
     * 委托前确认弹出框
     */
    private void showAlertBeforeSubmit(String fundCode, String fundName, String netPrice, String payDate, String balance,
                                       String startDate, String endDate, String upLimitPrice, String countLimit) {
        // Builds the text by appending a label and value per row. The fund code shown comes from
        // mTradeNormalEntrustView, not the fundCode argument.
        String message = "";
        int position = entrustView.position;
        message += "\t\t基金代码:\t\t" + mTradeNormalEntrustView.getCode() + "\n\n";
        message += "\t\t基金名称:\t\t" + fundName + "\n\n";
        message += "\t\t基金净值:\t\t" + netPrice + "\n\n";
        message += "\t\t扣款日期:\t\t每月" + payDate + "日" + "\n\n";
        message += "\t\t申购金额:\t\t" + balance + "\n\n";
        message += "\t\t起始日期:\t\t" + startDate + "\n\n";
        // Only the limit row that matches the selected plan type is added, using the same 0/1/2
        // mapping as doSubmit.
        if (position == 0) {
            message += "\t\t结束日期:\t\t" + endDate + "\n\n";
        } else if (position == 1) {
            message += "\t\t金额上限:\t\t" + upLimitPrice + "\n\n";
        } else if (position == 2) {
            message += "\t\t次数上限:\t\t" + countLimit + "\n\n";
        }
        // The confirm button sends the request through doSubmit; the other button only closes the
        // dialog.
        TradeDialogUtils.showSimpleDialog(FundFixedUnInvestSettingActivity.this, "确认", message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                doSubmit();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "");
    }

    @Override
    protected void setEntrustEnable(final boolean enable) {
        // Posts through mHandler so the button change runs on that handler's looper, whatever
        // thread calls this.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                submit.setEnabled(enable);
            }
        });
    }

    private void doSubmit() {
        // The progress dialog stays up until mHandler receives a reply or a network error.
        showProgressDialog();
        TablePacket packet;
        // Modify mode sends function 7433 with the plan number; add mode sends 7432 without it.
        if ("1-21-54-2".equals(fromActivity)) {
            packet = new TablePacket(103, 7433);
            packet.setInfoByParam("allotno", allotno);
        } else {
            packet = new TablePacket(103, 7432);
        }
        // The fields are read again from the views here, not from the values saved during
        // validation.
        int position = entrustView.position;
        packet.setInfoByParam("fund_code", entrustView.getCode());
        // ration_type is the selected position as a string, "0", "1" or "2".
        packet.setInfoByParam("ration_type", "" + position);
        packet.setInfoByParam("nav", entrustView.fundNav.getText().toString().trim());
        packet.setInfoByParam("balance", entrustView.balance.getText().toString().trim());
        packet.setInfoByParam("start_date", entrustView.startDate.getText().toString().trim());
        packet.setInfoByParam("en_fund_date", entrustView.payDate.getText()
                .toString().trim());
        // Only the limit field for the selected type is sent: end_date for 0, max_ration_balance
        // for 1, max_ration_times for 2.
        if (position == 0) {
            packet.setInfoByParam("end_date", entrustView.endDate.getText()
                    .toString().trim());
        } else if (position == 1) {
            packet.setInfoByParam("max_ration_balance",
                    entrustView.upLimitPrice.getText().toString().trim());
        } else if (position == 2) {
            packet.setInfoByParam("max_ration_times",
                    entrustView.countLimit.getText().toString().trim());
        }
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    private void checkClientFundRiskAtTradeHandlerSuccess(
            final FundTradeRiskPacket packet) {
        // Runs on the UI thread because it may show dialogs or start submit().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String enableFlag = packet.getEnableFlag();
                // An empty enable flag shows the packet's error text instead of going on.
                if (!TextUtils.isEmpty(enableFlag)) {
                    /*委托*/
                    if (enableFlag.equals("1")) {
                        // Flag "1" means the client's risk level fits the product, so submission
                        // goes on directly.
                        submit();

                    } else if (enableFlag.equals("0")) {
                        // Flag "0" asks for consent, naming the product's risk level and the
                        // client's. Only "继续添加" goes on to submit(); a flag other than "1" or "0"
                        // does nothing.
                        TradeDialogUtils
                                .showDialog(
                                        FundFixedUnInvestSettingActivity.this,
                                        "您的风险评测等级与产品不符", "本产品要求["
                                                + ((FundFixedInvestEntrustView) mTradeNormalEntrustView).mFundRiskName
                                                + "]风险承受能力，但\t您为["
                                                + FundRiskChecker
                                                .getClientRiskLevelName()
                                                + "]。您是否确定要继续购买？",
                                        "继续添加",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                                submit();
                                            }
                                        });
                    }
                } else {
                    Tools.showToast(packet.getErrorInfo());
                }
            }
        });
    }

    /**
     * 诱导信息框
     *
     * @param inforMessage
     */
    protected void showInforDialog(String inforMessage, final UserInforData userInforData) {
        // Both buttons close the dialog and then finish the whole activity, so no plan is sent
        // from this path.
        TradeDialogUtils.showCommonSelectDialog(FundFixedUnInvestSettingActivity.this, "提示", inforMessage, "取消", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog commonSelectDialog) {
                commonSelectDialog.dismiss();
                FundFixedUnInvestSettingActivity.this.finish();
            }
        }, "确定", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog commonSelectDialog) {
                // A toast is shown first unless getInforOrganProp is "1".
                if (!userInforData.getInforOrganProp().equals("1")) {
                    Tools.showToast("财人汇SDK还没有集成");
                }
                commonSelectDialog.dismiss();
                FundFixedUnInvestSettingActivity.this.finish();
            }
        });
    }
}
