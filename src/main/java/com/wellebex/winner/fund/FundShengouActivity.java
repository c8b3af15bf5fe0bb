/*
 * Drives a fund purchase (申购) screen. The user enters a fund code and an amount, and the page runs
 * risk and eligibility checks before it sends the order. A click on the OK button goes through
 * doOnClick, which picks a risk-matching, risk-test or confirmation path from the Tools flags and
 * the is_elig_check setting. Confirming then leads through submit, confirmation or entruest and
 * jiXuLiuCheng, and ends in doSubmit, which sends the request through TradeRequestAPI with
 * mHandler. doHandler parses the replies by function id to fill the fund details, the available
 * funds and the result dialogs. Later checks read values that earlier replies set, such as
 * fund_risk_level and fundRisklevel, so a quote must have loaded before a click can pass the
 * checks.
 */
package com.wellebex.winner.fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.biz.adequacy.AppropriatenessMatchActivity;
import com.wellebex.winner.trade.biz.adequacy.special.STAHelperData;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.UserInforData;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.utils.FundRiskChecker;
import com.wellebex.winner.utils.FundUserHelper;

import java.util.ArrayList;

/**
 * Purchase page built on AbstractFundActivity; the SuppressLint covers the anonymous Handler
 * created in onWellebexInitPage.
 */
@SuppressLint("HandlerLeak")
public class FundShengouActivity extends AbstractFundActivity {

    /**
     * The 405 branch of doHandler declares a local TradeQuery with the same name, so that branch
     * never touches this field.
     */
    protected TradeQuery tradeQuery;
    /**
     * 可用资金
     */
    private TextView mKeYongZiJinTV;
    /**
     * 申购金额 输入框
     */
    private EditText mBalanceTV;
    /**
     * Row labels for name and net value; onWellebexInitPage relabels them only when Tools.isZSZQ()
     * holds.
     */
    private TextView fundName;
    private TextView fundNav;
    /**
     * Set from the 7413 fund quote reply, and stays null until a quote arrives; confirmation maps
     * it through Tools.leRisque to pick which disclosure screen opens.
     */
    private String fundRisklevel;

    /**
     * Resets the superclass fields first, then empties the amount input; the available-funds text
     * is kept.
     */
    @Override
    protected void clearOrther() {
        super.clearOrther();
        mBalanceTV.setText("");
    }

    /**
     * Unlike clearOrther, this also blanks the available-funds text before the superclass reset
     * runs.
     */
    @Override
    protected void clearAll() {
        mBalanceTV.setText("");
        mKeYongZiJinTV.setText("");
        super.clearAll();
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        // Shares the subscription layout; onWellebexInitPage relabels the amount field for this
        // page.
        View.inflate(context, R.layout.trade_fund_rengou_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        // mType and mNewRuleHandler are assigned before super.onWellebexInitPage(), so anything
        // that call does with them already sees these values.
        super.mType = 2;
        // Each message carries corp_valid_flag in its Bundle; the handler shows progress and sends
        // the purchase with that flag through doSubmit.
        mNewRuleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showProgressDialog();
                String flag = (String) msg.getData().get(
                        "corp_valid_flag");
                doSubmit(flag);
            }
        };
        super.onWellebexInitPage();
        // The shared layout's price label is reused as the label for the purchase amount.
        TextView labelTV = (TextView) findViewById(R.id.fund_price_label);
        labelTV.setText(R.string.shengoubalance_label);
        mBalanceTV = (EditText) findViewById(R.id.balance);
        mBalanceTV.setHint("请输入申购金额");
        mKeYongZiJinTV = (TextView) findViewById(R.id.keyongzijin);
        fundName = ((TextView) findViewById(R.id.fund_name_zszq));
        fundNav = ((TextView) findViewById(R.id.fund_nav_zszq));
        if (Tools.isZSZQ()) {
            fundName.setText("产品名称");
            fundNav.setText("产品净值");
        }

        // Registers mBalanceTV with the keyboard, so it must run after mBalanceTV is bound just
        // above; otherwise a null view would be added.
        setSoftInputListener();

        // For the hxzq app type, a session whose key valid flag is neither "0" nor "3" gets a
        // blocking prompt, and both of its buttons end this activity.
        if ("hxzq".equals(HsConfiguration.getInstance().getAppType())) {
            Session session = HsConfiguration.getInstance().getTradeConfig()
                    .getCurrentSession();
            if (session != null) {
                String keyValidFlag = session.getKeyValidFlag();
                // A null key valid flag also triggers the prompt, because neither equals check can
                // match it.
                if (!"0".equals(keyValidFlag) && !"3".equals(keyValidFlag)) {
                    DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("key_url",
                                    HsConfiguration.getInstance()
                                            .getParamConfig()
                                            .getConfig("hxzq_wangting_url"));
                            intent.putExtra("activity_title_key",
                                    "示例服务");
                            TradeForwardUtils.forwardForResult(
                                    FundShengouActivity.this,
                                    "1-826",
                                    intent);
                            finish();
                        }
                    };
                    DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    };
                    // Cancel only dismisses and finishes; confirm forwards to page "1-826",
                    // passing the hxzq_wangting_url config value as key_url, and then finishes, so
                    // trading never continues past this prompt.
                    TradeDialogUtils.showCommonSelectDialog(this, "提示", "尊敬的投资者，由于您尚未进行风险评测或您的风险等级已过期，为保护您的投资权益，不影响您的正常交易，请您尽快重新完成风险承受能力测评问卷，谢谢！", "取消", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                            finish();

                        }
                    }, "确定", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("key_url",
                                    HsConfiguration.getInstance()
                                            .getParamConfig()
                                            .getConfig("hxzq_wangting_url"));
                            intent.putExtra("activity_title_key",
                                    "示例服务");
                            TradeForwardUtils.forwardForResult(
                                    FundShengouActivity.this,
                                    "1-826",
                                    intent);
                            finish();

                        }
                    });
                }
            }
        }
    }

    /**
     * 软键盘监听
     */
    private void setSoftInputListener() {
        // The custom keyboard attaches to the ScrollView with id sv and serves both the amount
        // input and the inherited code input.
        ScrollView mScrollView = (ScrollView) findViewById(R.id.sv);
        //输入软键盘
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(mScrollView);
        mSoftKeyBoardForEditText.addEditViewListener(mBalanceTV);
        mSoftKeyBoardForEditText.addEditViewListener(mCodeET);
    }

    @Override
    protected void doOnClick(View v) {
        // Only the OK button is handled; clicks on any other view do nothing here.
        if (v.getId() == R.id.fund_ok_button) {
            String riskSwitch = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check");
            //开启适当性检查时先做风险匹配
            if (!Tools.isSCZQ() && riskSwitch.equals("0")) {
                if (!TradeAccountUtils.isAccountRiskValid()) { // 判断账户风险等级是否有效
                    doRiskValid();
                } else {
                    if (Tools.isEmpty(fund_risk_level)) {
                        if (Tools.isZSZQ()) {
                            Tools.showToast("无此产品代码");
                        } else {
                            Tools.showToast("无此基金代码");
                        }
                    } else {
                        processRiskMatching(fund_risk_level);
                    }
                }
            } else {
                // In every other case, SCZQ users are routed by the numeric corp risk level of the
                // current session, and other builds go straight to the confirmation summary.
                if (Tools.isSCZQ()) {
                    //客户风险等级在10及以上时直接提示，否则先做风险评测
                    String corpRisk = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getCorpRiskLevel();
                    // Example: a level of "12" parses to 12 and goes to showTips; an empty level
                    // or "9" goes to the risk test through doRisk.
                    if (!Tools.isEmpty(corpRisk) && Integer.valueOf(corpRisk) >= 10) {
                        showTips();
                    } else {
                        doRisk();
                    }
                } else {
                    showTips();
                }
            }
        }
    }

    @Override
    protected void submit() {
        // ZSZQ builds hand off to zszqStockEligProcess with the typed code and fund_company; other
        // builds must first pass FundUserHelper.checkClientRights on the current quote.
        if (Tools.isZSZQ()) {
            String code = mCodeET.getText().toString();
            zszqStockEligProcess.startElig(code, fund_company);
        } else {
            boolean isCanDo = FundUserHelper.checkClientRights(
                    FundShengouActivity.this, fundQuoteQuery);
            if (isCanDo) {
                //信息未完善时提示先去完善
                if (Tools.isSCZQ()) {
                    // For SCZQ with parfaitInfo set, a missing benefit_person, combi_no_crdt or
                    // account_control_person stops the flow with a prompt. When organFlag is "1",
                    // the prompt has one button, and that button continues to confirmation. Other
                    // accounts get a two-button prompt that can jump to page "1-21-4-27-3" and
                    // does not reach confirmation.
                    if (parfaitInfo) {
                        if (Tools.isEmpty(benefit_person) || Tools.isEmpty(combi_no_crdt) || Tools.isEmpty(account_control_person)) {
                            String message = "尊敬的投资者,你还有信息未完善，马上去完善?";
                            String tx = "去完善";
                            boolean isGoShengou = true;
                            if ("1".equals(organFlag)) {
                                message = "贵机构的基本信息未完善，请到营业部完善信息";
                                tx = "确定";
                                isGoShengou = false;
                            }
                            if (isGoShengou) {
                                TradeDialogUtils.showCommonSelectDialog(this, "提示", message, "取消",
                                        new CommonSelectDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClickListener(CommonSelectDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }, tx,
                                        new CommonSelectDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClickListener(CommonSelectDialog dialog) {
                                                /**
                                                 *进入自主交易首页
                                                 */
                                                TradeForwardUtils.forward(FundShengouActivity.this, "1-21-4-27-3");
                                                dialog.dismiss();
                                            }
                                        });
                            } else {
                                TradeDialogUtils.showCommonSelectDialog(this, "提示", message, tx,
                                        new CommonSelectDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClickListener(CommonSelectDialog dialog) {
                                                confirmation();
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        } else {
                            confirmation();
                        }
                    } else {
                        confirmation();
                    }
                } else {
                    confirmation();
                }
            }
        }

    }


    /**
     * Holds the order of steps: rights notice, then risk disclosure, then password. For SCZQ it
     * opens AppropriatenessMatchActivity and registers this activity as its
     * stockEligPrincipleProcess; other builds continue directly in jiXuLiuCheng.
     */
    final void confirmation() {
        //顺序为：权益须知、风险揭示、输入交易密码
        if (Tools.isSCZQ()) {
            // An empty Tools.leRisque result opens the rights notice, type 9. Otherwise that
            // result is parsed with Integer.parseInt as the disclosure type, so it must be numeric
            // text.
            if (Tools.isEmpty(Tools.leRisque(fundRisklevel))) {
                //先做权益须知
                AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
                Intent intent = new Intent(FundShengouActivity.this, AppropriatenessMatchActivity.class);
                intent.putExtra("type", 9);
                intent.putExtra("title", "权益须知");
                startActivity(intent);
            } else {
                //在做风险揭示
                AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
                Intent intent = new Intent(FundShengouActivity.this, AppropriatenessMatchActivity.class);
                intent.putExtra("type", Integer.parseInt(Tools.leRisque(fundRisklevel)));
                intent.putExtra("title", "产品风险揭示书");
                startActivity(intent);
            }
        } else {
            jiXuLiuCheng();
        }

    }

    @Override
    public void entruest() {
        // ZSZQ flow: rechecks client rights, then runs the contract check through FundUserHelper.
        // When trade_etc_contract_sign_type is "2", it skips the contract check and goes straight
        // to the risk check or submission. Other builds reuse jiXuLiuCheng.
        if (Tools.isZSZQ()) {
            boolean isCanDo = FundUserHelper.checkClientRights(
                    this, fundQuoteQuery);
            if (isCanDo) {
                String editionNo = HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type");
                if (!editionNo.equals("2")) {
                    // The helper is built only once, together with its callback; later calls only
                    // reload it with the current quote and the instruction batch number from
                    // zszqStockEligProcess.
                    if (fundUserHelper == null) {
                        fundUserHelper = new FundUserHelper(this, new FundUserHelper.FundEtcContractEntrustInterface() {
                            @Override
                            public void verifyPass() {
                                if (isSupportFundNewRules()) {
                                    mFundNewRulesHelper.submitFundRiskCheck(mCodeET.getText().toString(), fund_company, "20");
                                } else {
                                    doSubmit("");
                                }
                            }

                            @Override
                            public void promptInfor(String InforMessage,
                                                    UserInforData mUserInfor) {

                            }
                        }, fundQuoteQuery, zszqStockEligProcess.getInstrBatcNo());
                    } else {
                        fundUserHelper.initFundInfoWithBatch(fundQuoteQuery,
                                zszqStockEligProcess.getInstrBatcNo());
                    }
                } else {
                    if (isSupportFundNewRules()) {
                        mFundNewRulesHelper.submitFundRiskCheck(mCodeET.getText().toString(), fund_company, "20");
                    } else {
                        doSubmit("");
                    }
                }
            }
        } else {
            jiXuLiuCheng();
        }
    }

    /**
     * Left empty; this page does not use the register flag.
     */
    @Override
    public void setRegisteSureFlag(String registerSureFlag) {

    }

    /**
     * 继续委托流程
     */
    private void jiXuLiuCheng() {
        // A value of "2" bypasses the contract-signing helper, and the flow goes straight to the
        // risk check or submission.
        String editionNo = HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type");
        if (!editionNo.equals("2")) {
            // Built on first use only, so the callback below stays for the activity's life. Later
            // calls only refresh the quote, through setFundQuery for XSD builds and initFundInfo
            // otherwise.
            if (fundUserHelper == null) {
                fundUserHelper = new FundUserHelper(FundShengouActivity.this, new FundUserHelper.FundEtcContractEntrustInterface() {
                    @Override
                    public void verifyPass() {
                        //已签订合同，进入适当性看流程
                        if (staRiskType == 1) {
                            String assetsIntroFlag = "";
                            if (!TextUtils.isEmpty(mNameTV.getText())) {
                                assetsIntroFlag = mNameTV.getText().toString();
                            }
                            int riskType = STAHelperData.TYPE_FUND;
                            if ("A".equals(fund_type)) {
                                riskType = STAHelperData.TYPE_FUND_A;
                            } else if ("n".equals(fund_type)) {
                                riskType = STAHelperData.TYPE_FUND_n;
                            }
                            stAdequacyHelper.start(new STAHelperData(
                                    mCodeET.getText().toString(),
                                    fund_company,
                                    assetsIntroFlag, riskType), new STAdequacyListener() {
                                @Override
                                public void onSucceed() {
                                    doSubmit("");
                                }
                            });
                        } else {
                            // 是否支持基金交易的新规则
                            if (isSupportFundNewRules()) {
                                mFundNewRulesHelper.submitFundRiskCheck(mCodeET.getText().toString(), fund_company, "20");
                            } else {
                                doSubmit("");
                            }
                        }
                    }

                    @Override
                    public void promptInfor(String InforMessage, UserInforData mUserInfor) {
                        // Builds the prompt from the helper's message plus the quote's exchange
                        // name and fund code; showInforDialog then closes the page on either
                        // button.
                        String message = TradeTools.getInforMessage(
                                InforMessage,
                                fundQuoteQuery.getExchangeName(),
                                fundQuoteQuery.getFundCode(), mUserInfor);
                        showInforDialog(message, mUserInfor);
                    }
                }, fundQuoteQuery);
            } else {
                if (Tools.isXSD()) {
                    fundUserHelper.setFundQuery(fundQuoteQuery);
                } else {
                    fundUserHelper.initFundInfo(fundQuoteQuery);
                }
            }
        } else {
            // 是否支持基金交易的新规则
            if (isSupportFundNewRules()) {
                mFundNewRulesHelper.submitFundRiskCheck(mCodeET.getText().toString(), fund_company, "20");
            } else {
                doSubmit("");
            }
        }
    }

    /**
     * Every path that sends an order ends here; the replies arrive on mHandler and are parsed in
     * doHandler.
     */
    private void doSubmit(String corp_valid_flag) {
        showProgressDialog();
        // Stays null unless isNeedBonus asks for a dividend choice.
        String bonusType = null;
        if (isNeedBonus()) {
            bonusType = getBonusType();
        }
        String restrict = HsConfiguration.getInstance().getParamConfig().getConfig("trade_cash_product_type");
        // When trade_cash_product_type is "0" and fund_type is "m" in either case, the amount goes
        // out as a cash-product registration. Otherwise a purchase request is sent with the charge
        // type, the given flag, the dividend type and both risk levels.
        if (restrict.equals("0") && !TextUtils.isEmpty(fund_type) && fund_type.equalsIgnoreCase("m")) {
            TradeRequestAPI.queryCashProductRegPacket(
                    mCodeET.getText().toString(),
                    fund_company,
                    mBalanceTV.getText().toString(),
                    mHandler);
        } else {
            TradeRequestAPI.shengouFund(
                    mCodeET.getText().toString(),
                    fund_company,
                    mBalanceTV.getText().toString(),
                    charge_type, corp_valid_flag, bonusType, fund_risk_level,
                    FundRiskChecker.getFundRiskLevel2(),
                    mHandler);
        }
    }

    @Override
    protected boolean isSupportFundNewRules() {
        // The new fund rules are on when requirement "1-21-5-13" is configured; showTips checks
        // the same key to decide whether to add the risk rows.
        return HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13");
    }

    @Override
    protected void doHandler(Message msg) {
        // Only network events are handled, and the progress dialog closes before any branch runs.
        // Events that fail validation show their own error text as a toast.
        if (msg.obj instanceof INetworkEvent) {
            dismissProgressDialog();
            INetworkEvent mINetworkEvent = (INetworkEvent) msg.obj;
            byte[] data = mINetworkEvent.getMessageBody();
            boolean isValidate = MacsNetManager.isValidateEvent(mINetworkEvent);
            if (isValidate) {
                switch (mINetworkEvent.getFunctionId()) {
                    // A missing body means no such fund. For ZSZQ, a quote whose prodcode_kind is
                    // not "1" is rejected, and the break leaves the switch before any fund info is
                    // stored.
                    case 7413:
                        if (data == null) {
                            if (Tools.isZSZQ()) {
                                Tools.showToast("无此产品代码");
                            } else {
                                Tools.showToast(R.string.nullsuchfund);
                            }
                        } else {
                            FundQuoteQuery fq = new FundQuoteQuery(data);
                            if (Tools.isZSZQ() && !fq.getInfoByParam("prodcode_kind").equals("1")) {
                                TradeDialogUtils.showCommonSelectDialog(this, "无此代码或该代码不允许交易");
                                break;
                            }
                            // Stored for confirmation's choice of disclosure screen before
                            // setFundInfo fills the page from the quote.
                            fundRisklevel = fq.getFundRisklevel();
                            setFundInfo(fq);
                        }
                        break;
                    case 405: //可用资金
                        // Only the first row's enable_balance is shown; an answer with no data
                        // object leaves the field unchanged.
                        TradeQuery tradeQuery = new TradeQuery(data);
                        if (tradeQuery.getAnsDataObj() != null) {
                            tradeQuery.setIndex(0);
                            String kyzj = tradeQuery.getInfoByParam("enable_balance");
                            mKeYongZiJinTV.setText(kyzj);
                        }
                        break;
                    case 7402:
                        FundSubscribePacket fundSubscribePacket = new FundSubscribePacket(
                                data);
                        /** 0 或空为委托成功，否则委托失败 **/
                        String errorNum = fundSubscribePacket.getErrorNum();
                        // On success the form is cleared, focus returns to the code field and
                        // available funds are queried again, so a later 405 reply refreshes the
                        // balance. The dialog shows the contract number on success and the error
                        // text on failure.
                        String result = "";
                        if ("0".equals(errorNum)
                                || Tools.isTrimEmpty(errorNum)) {
                            result = "基金申购已提交,合同号:"
                                    + fundSubscribePacket.getSerialNo();
                            mBalanceTV.setText("");
                            mCodeET.setText("");
                            mNameTV.setText("");
                            mNavTV.setText("");
                            mCodeET.requestFocus();
                            TradeRequestAPI.queryMoney(0,
                                    mHandler);
                        } else {
                            result = fundSubscribePacket.getErrorInfo();
                        }
                        TradeDialogUtils.showCommonSelectDialog(this, "申购", result);
                        break;
                    case 7475:
                        CashProductRegPacket cashProductRegPacket = new CashProductRegPacket(
                                data);
                        // Only exactly "0" counts as success here; unlike the 7402 branch, an
                        // empty error number is reported as a failure.
                        if ("0".equals(cashProductRegPacket.getErrorNum())) {
                            TradeDialogUtils.showSimpleDialog(this, "委托成功,流水序号:"
                                    + cashProductRegPacket.getSerialNo());
                        } else {
                            TradeDialogUtils.showSimpleDialog(this,
                                    "委托失败,错误信息："
                                            + cashProductRegPacket.getErrorInfo());
                        }
                        break;
                }
            } else {
                String errorMsg = mINetworkEvent.getErrorInfo();
                Tools.showToast(errorMsg);
            }

        }
    }


    @Override
    public void showTips() {
        // Checks the input before showing the confirmation list. Code and amount must be
        // non-empty, the amount may hold at most one dot, and each dot-separated part must pass
        // Tools.isNum.
        String code = mCodeET.getText().toString();
        if (code.length() == 0) {
            Tools.showToast(R.string.codeisnull);
        } else {
            String cash = mBalanceTV.getText().toString();
            if (cash.length() == 0) {
                Tools.showToast(R.string.balanceisnull);
            } else {
                // Example: "1000.50" splits into "1000" and "50" and passes, while "1.2.3" is
                // caught because its first and last dots differ. Java's split drops trailing empty
                // parts, so "100." leaves just "100" for the digit check.
                String[] intStr = cash.split("\\.");
                if (cash.indexOf('.') != cash.lastIndexOf('.')) {
                    Tools.showToast("申购金额错误");
                    return;
                }
                for (int i = 0; i < intStr.length; i++) {
                    if (!Tools.isNum(intStr[i])) {
                        Tools.showToast("申购金额错误");
                        return;
                    }
                }
                // These rows go to showSubmitDialog. With requirement "1-21-5-13", the fund risk
                // name and a client risk name are added. The client name comes from
                // FundRiskChecker for SCZQ or HXZQ, and from riskLevelName otherwise.
                ArrayList<MiddleListMenuItem> menuItems = new ArrayList<MiddleListMenuItem>();
                menuItems.add(new MiddleListMenuItem("基金名称", mNameTV.getText()
                        .toString()));
                menuItems.add(new MiddleListMenuItem("基金代码", code));
                menuItems.add(new MiddleListMenuItem("申购金额", cash));
                menuItems.add(new MiddleListMenuItem("基金净值", mNavTV.getText()
                        .toString()));
                //是否支持适当性匹配
                if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13")) {
                    //产品风险等级
                    menuItems.add(new MiddleListMenuItem("基金风险等级", mFundRiskName));

                    //客户风险等级
                    if (Tools.isSCZQ() || Tools.isHXZQ()) {
                        menuItems.add(new MiddleListMenuItem("客户风险等级",
                                FundRiskChecker.getClientRiskLevelName()));
                    } else {
                        menuItems.add(new MiddleListMenuItem("客户风险等级",
                                riskLevelName));
                    }
                }
                showSubmitDialog(getResources().getString(R.string.ft_shengou),
                        menuItems);
            }
        }
    }

    @Override
    public void processRiskMatching(String fund_risk_level) {
        // Both levels default to 0 when the value is missing or not numeric; the parse errors are
        // only logged.
        int riskLevel = 0;
        Session accountSession = HsConfiguration.getInstance()
                .getTradeConfig().getCurrentSession();
        String clientRiskLevel = accountSession.getCorpRiskLevel();
        String riskLevelName = accountSession.getCorpRiskLevelName();
        try {
            riskLevel = Integer.valueOf(clientRiskLevel);
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        if (riskLevel > 0 && riskLevel <= 4) {// 将投资者风险等级提升4档进行比较
            riskLevel += 4;
        }
        int productRiskLevel = 0;
        try {
            productRiskLevel = Integer.valueOf(fund_risk_level);
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        if (productRiskLevel > 0 && productRiskLevel <= 5) {// 将基金风险等级提升4档进行比较
            productRiskLevel += 4;
        }
        String riskLevelInfor = "产品风险等级：" + mFundRiskName;
        String result;
        // The session's level name is used first; if it is empty, Tools.getCorpRiskName on the raw
        // level supplies it.
        if (TextUtils.isEmpty(riskLevelName)) {
            riskLevelName = Tools.getCorpRiskName(clientRiskLevel);
        }
        // Client levels 1–4 and fund levels 1–5 are shifted up by 4; other values stay as parsed.
        // Example: client "3" becomes 7 and fund "5" becomes 9, so 7 < 9 picks the last message,
        // which says the product level is above the account level. Client "5" stays 5 and fund "1"
        // becomes 5, which gives the equal message.
        if (riskLevel > productRiskLevel) {// 客户风险等级高于基金风险等级
            result = riskLevelInfor + ",低于账户风险等级：" + riskLevelName
                    + "是否确定购买？";
        } else if (riskLevel == productRiskLevel) {
            result = riskLevelInfor + ",等于账户风险等级：" + riskLevelName
                    + "是否确定购买？";
        } else {
            result = riskLevelInfor + ",高于账户风险等级：" + riskLevelName
                    + "是否确定购买？";
        }
        // Only the confirm button continues, into showTips; cancel just closes the dialog.
        TradeDialogUtils.showCommonSelectDialog(this, "风险提示", result, "取消", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
            }
        }, "确定", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                showTips();
                dialog.dismiss();
            }
        });

    }

    /**
     * Both buttons finish the page. Confirm also shows a toast first when the info's organ
     * property is not "1".
     */
    protected void showInforDialog(String message, final UserInforData mUserInfor) {
        TradeDialogUtils.showCommonSelectDialog(this, "提示", message, "取消", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }, "确定", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                if (!mUserInfor.getInforOrganProp().equals("1")) {
                    Tools.showToast("财人汇还没有集成");
                }
                dialog.dismiss();
                finish();
            }
        });
    }
}
