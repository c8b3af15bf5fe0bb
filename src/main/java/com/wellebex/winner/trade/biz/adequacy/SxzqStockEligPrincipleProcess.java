/*
 * Runs the suitability check that must pass before a stock, fund or product order is placed, and
 * calls back into ContinueEntruest once the order may go ahead. start reads configuration and the
 * session's professional-investor flag and then sends the 272, 300 or 431 query. The handler
 * receives each reply and picks the next step: another request (127, 28040, 28033), a warning
 * dialog, the AppropriatenessMatchActivity screen, or the entrust callback. Request results are
 * kept in fields (model, instrBatcNo, needRegisteFlag, insideSendId), and later steps read them,
 * so the calls must happen in the order the replies arrive. A separate SMS-code dialog path (415,
 * 28458, 28038) also ends in the entrust callback when the code is accepted.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 适当性规则处理
 */
public class SxzqStockEligPrincipleProcess implements StockEligPrincipleProcessSerevice, View.OnClickListener, SignInteraction {

    private ContinueEntruest continueEntruest;    //继续交易接口
    private Context mContext;
    private StockEligMode model;            //适当性规则参数信息
    private StockInfomation stockInfomation;    //适当性数据对象
    private String registeSureFlag;            //0=拒绝 1=同意

    private String instrBatcNo;            //审批单编号

    private String needRegisteFlag;// 场内是否需要签署风险揭示书（1-是，0-否）
    private Dialog dialog;
    /**
     * Event id returned by mark28033; the 28033 reply is compared with it to tell that request
     * apart from other 28033 replies.
     */
    private int insideSendId;
    private String min_rank_flag; //排名情况
    private int noMatchSendId;
    /**
     * Set only in showPhoneDialog; onClick, checkVerificationCode and the handler's 28458/28038
     * branches read these views, so the dialog must be shown before any of them run.
     */
    private EditText code;
    private LinearLayout phoneLayout;
    private String mobileTelephone;
    private TextView alertInfo;
    private Session session;

    /** 适当性业务类别 **/
    private String enEligBusiKind;

    /**
     * The callback given here is what entruest and the professional-investor branches call; every
     * path that allows the order ends in its goEntruest.
     */
    public SxzqStockEligPrincipleProcess(Context mContext, ContinueEntruest continueEntruest) {
        this.mContext = mContext;
        this.continueEntruest = continueEntruest;
    }

    /**
     * Leaves mContext and continueEntruest unset; paths that start activities or call entruest
     * need the other constructor.
     */
    public SxzqStockEligPrincipleProcess() {
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event != null) {
                // 查询适当性结果
                if (event.getFunctionId() == 431 || event.getFunctionId() == 300) {
                    // 431 (off-exchange product check) and 300 (on-exchange check) reply with the
                    // same fields, so both are parsed here; the branches below are tried in order
                    // and the first match wins.
                    TablePacket pack = new TablePacket(event.getMessageBody());
                    String enableFlag = pack.getInfoByParam("enable_flag");  //销售规则检查提示（1-允许0-拒绝）
                    String needVideoFlag = pack.getInfoByParam("need_video_flag"); //是否需要投资者进行视频认证（1是0否）
                    String riskFlag = pack.getInfoByParam("risk_mark_flag");  //客户风险等级是否被标识
                    String level = pack.getInfoByParam("prodrisk_level");
                    // The model is stored before any branch runs because isMatching, mark28040,
                    // getOperInfo and the dialogs all read it.
                    model = initModel(pack);
                    instrBatcNo = pack.getInfoByParam("instr_batch_no");
                    // Only 431 replies are stopped here, when the config switch is "1" and the
                    // product risk level is "5"; the dialog offers no way to continue.
                    if (event.getFunctionId() == 431 && "1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("trade_high_risk_product")) && "5".equals(level)) {
                        TradeDialogUtils.showCommonSelectDialog(mContext, "尊敬的投资者，该产品属于高风险产品，请您到开户营业部咨询购买。");
                    } else if ("7".equals(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type")) && TextUtils.isEmpty(instrBatcNo.trim())) {
                        // With counter_type "7", an empty approval batch number skips every later
                        // check and sends the order straight on.
                        entruest();
                    } else if (enableFlag.equals("0")) {
                        // enable_flag "0" shows the mismatch dialog without the match path
                        // (needMatch false), so its button opens the re-evaluation screen and does
                        // not continue the order.
                        showUnavailableMessage(false, event.getFunctionId(), "", "重新评测", model);
                    } else if (needVideoFlag.equals("1")) {
                        // When video recording is required, only a notice is shown and the order
                        // is not continued.
                        TradeDialogUtils.showSimpleDialog(mContext, "尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
                    } else if (event.getFunctionId() == 300) {
                        // need_registe_flag is stored for eligInsideComm, which reads it when
                        // deciding whether to query the risk-disclosure signing state first.
                        needRegisteFlag = pack.getInfoByParam("need_registe_flag");
                        eligInsideComm("0");
                    } else if (isMatching(event.getFunctionId())) {
                        // Only 431 replies reach this point; when every flag matches, the screen
                        // opens with type 0, and this instance is passed to it through the static
                        // field so the activity can call back.
                        AppropriatenessMatchActivity.stockEligPrincipleProcess = SxzqStockEligPrincipleProcess.this;
                        Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    } else {
                        // A 431 mismatch with enable_flag not "0" gets a "continue trading"
                        // dialog; flag is empty, so its callback opens the match screen with type
                        // 1.
                        showUnavailableMessage(true, event.getFunctionId(), "", "继续交易", model);
                    }

                } else if (event.getFunctionId() == 28033) {
                    // 场内提交留痕
                    if (event.getEventId() != insideSendId) {
                        // A 28033 reply whose event id is not the one stored from mark28033 opens
                        // the match screen with type 1; the reply to this instance's own request
                        // continues the order.
                        AppropriatenessMatchActivity.stockEligPrincipleProcess = SxzqStockEligPrincipleProcess.this;
                        Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } else {
                        entruest();
                    }

                } else if (event.getFunctionId() == 28040) {
                    //审批单
                    TablePacket pack = new TablePacket(event.getMessageBody());
                    // The approval batch number from 28040 is stored before mark28033 runs,
                    // because mark28033 sends it as instr_batch_no.
                    instrBatcNo = pack.getInfoByParam("instr_batch_no");
                    // Chains 28040 to 28033 and keeps the returned event id so the 28033 branch
                    // can recognise its own reply.
                    insideSendId = mark28033();

                } else if (event.getFunctionId() == 272) {
                    // 查询专业投资者标志
                    TablePacket pack = new TablePacket(event.getMessageBody());
                    String profFlag = pack.getInfoByParam("prof_flag");
                    // Stored in the session so that later calls to start read it and skip the 272
                    // query.
                    HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setProfFlag(profFlag);
                    min_rank_flag = pack.getInfoByParam("min_rank_flag");
                    // prof_flag "1" continues at once; any other value runs the same
                    // on/off-exchange check that start runs for "0".
                    if ("1".equals(profFlag)) {
                        continueEntruest.goEntruest();
                    } else {
                        if (stockInfomation.isInside()) {
                            query300();
                        } else {
                            queryFund431();
                        }
                    }
                } else if (event.getFunctionId() == 127) {
                    // 查询是否需要风险揭示书
                    TablePacket pack = new TablePacket(event.getMessageBody());
                    // The 127 reply decides which stage eligInsideComm runs next, through sign.
                    sign(pack);
                } else if (event.getFunctionId() == 28038) {
                    // Only a zero return code closes the code dialog and continues the order;
                    // failures are shown by error().
                    if(event.getReturnCode()==0){
                        dialog.dismiss();
                        entruest();
                    }
                }else if (event.getFunctionId() == 28458) {
                    // Swaps the input row for a message showing the masked phone number once the
                    // SMS request succeeds.
                    phoneLayout.setVisibility(View.GONE);
                    alertInfo.setVisibility(View.VISIBLE);
                    String settMobiletelephone = TradeTools.protectFormatPhone(mobileTelephone);
                    alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
                    alertInfo.setText("验证码已经发送到您的手机" + settMobiletelephone);
                } else if (event.getFunctionId() == 415) {
                    TablePacket pack = new TablePacket(event.getMessageBody());
                    // The phone number is stored before the dialog is built, since showPhoneDialog
                    // and the 28458 branch both mask and show it.
                    mobileTelephone = pack.getInfoByParam("mobiletelephone");
                    showPhoneDialog();
                }
            }
        }

        @Override
        public void error(INetworkEvent event) {
            super.error(event);
            // Only a failed 28038 code check is shown in the dialog, in red text; super.error runs
            // first for every failure.
            if (event.getFunctionId()==28038){
                alertInfo.setText(event.getErrorInfo());
                alertInfo.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                alertInfo.setTextColor(ColorUtils.getColor(R.color._f24957));
            }
        }

        @Override
        public void errorResult() {

        }
    };

    /**
     * Two config switches decide whether any check runs: is_elig_check must be "1", and
     * on-exchange orders also need is_elig_check_inside "1"; otherwise the order is continued at
     * once. stockInfomation is stored only when a check runs, and every query and initModel read
     * it. An empty or null session prof_flag triggers the 272 query; "0" picks 300 for on-exchange
     * and 431 otherwise; any other value continues the order.
     */
    @Override
    public void start(StockInfomation stockInfomation) {
        if (!"1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check"))) {
            entruest();
        } else {
            String config = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check_inside");
            if (stockInfomation.isInside() && !"1".equals(config)) {
                entruest();
            } else {
                this.stockInfomation = stockInfomation;

                String profFlag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getProfFlag();
                if (profFlag == null || TextUtils.isEmpty(profFlag)) {
                    query272();
                } else {
                    if ("0".equals(profFlag)) {
                        if (stockInfomation.isInside()) {
                            query300();
                        } else {
                            queryFund431();
                        }
                    } else {
                        continueEntruest.goEntruest();
                    }
                }
            }
        }
    }

    /**
     * 查询客户专业投资者标志
     */
    private void query272() {
        // Every request builder picks the packet's first argument from the session type, margin or
        // stock; this one tests margin first and the others test stock first.
        TablePacket pack = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isMarginType()) {
            pack = new TablePacket(112, 272);
        } else if (session.isStockType()) {
            pack = new TablePacket(103, 272);
        }
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    /**
     * 场内产品适当性规则校验
     */
    private void query300() {
        TablePacket pack = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isMarginType()) {
            pack = new TablePacket(112, 300);
        } else if (session.isStockType()) {
            pack = new TablePacket(103, 300);
        }
        // The on-exchange check is keyed by market, stock account, code and entrust property from
        // the stored stockInfomation.
        pack.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
        pack.setInfoByParam("stock_account", stockInfomation.getStockAccount());
        pack.setInfoByParam("stock_code", stockInfomation.getStockCode());
        pack.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    /**
     * 产品适当性规则校验
     */
    private void queryFund431() {
        TablePacket pack = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            pack = new TablePacket(103, 431);
        } else if (session.isMarginType()) {
            pack = new TablePacket(112, 431);
        }
        // getType selects the key fields: 0 sends stock code and market, 1 sends fund code and
        // fund company, 2 sends product code and TA number; the code itself always comes from
        // getStockCode.
        if (stockInfomation.getType() == 0) {
            pack.setInfoByParam("stock_code", stockInfomation.getStockCode());
            pack.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
        } else if (stockInfomation.getType() == 1) {
            pack.setInfoByParam("fund_code", stockInfomation.getStockCode());
            pack.setInfoByParam("fund_company", stockInfomation.getFundCompany());
        } else if (stockInfomation.getType() == 2) {
            pack.setInfoByParam("prod_code", stockInfomation.getStockCode());
            pack.setInfoByParam("prodta_no", stockInfomation.getProdtaNo());
        }
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    /**
     * 场内产品适当性流程处理
     *
     * @param needRegisteFlag 0=初次校验 1=已签署风险揭示书 2=未签署风险揭示书
     */
    private void eligInsideComm(String needRegisteFlag) {
        // Called with "0" from the 300 reply, then again with "1" or "2" from sign. Example: if
        // the stored need_registe_flag is "1", the first call sends the 127 query; if its reply
        // shows no signature, the second call receives "2". When the stored flag is not "1", the
        // "0" call skips the signing query.
        if ("1".equals(this.needRegisteFlag) && "0".equals(needRegisteFlag)) {
            querySign(); // 风险揭示
        } else {
            // Matching on-exchange orders either open the match screen with type 0 (not yet
            // signed, "2") or go straight to creating the approval record through mark28040.
            if (isMatching(300)) {
                if ("2".equals(needRegisteFlag)) {

                    AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
                    Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("isInside", "true");
                    mContext.startActivity(intent);
                } else {
                    mark28040();
                }
            } else {
                // A mismatch with "2" opens the screen with type 1; with "0" or "1", the dialog's
                // callback runs mark28040, because flag "0" is non-empty.
                if (!"0".equals(needRegisteFlag) && !"1".equals(needRegisteFlag)) {
                    AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
                    Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isInside", "true");
                    mContext.startActivity(intent);
                } else {
                    showUnavailableMessage(true, 300, "0", "继续交易", model);
                }
            }
        }
    }
    
    /**
     * 判定风险揭示书是否需要签署
     * @param pack
     */
    private void sign(TablePacket pack) {
        // registeSureFlag is set to "1" on both branches; only the stage passed to eligInsideComm
        // differs.
        String isRegister = pack.getInfoByParam("registed_flag");
        if ("1".equals(isRegister)) {
            // 已经签署风险揭示
            registeSureFlag = "1";
            eligInsideComm("1");
        } else {
            // 未签署风险揭示
            registeSureFlag = "1";
            eligInsideComm("2");
        }
    }

    /**
     * 请求风险揭示书是否签署
     */
    private void querySign() {
        // The query sends the business kind given earlier through setEnEligBusiKind and an
        // elig_risk_flag of "1" or "0", depending on whether the 300 result matched.
        TablePacket pack = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            pack = new TablePacket(103, 127);
        } else if (session.isMarginType()) {
            pack = new TablePacket(112, 127);
        }
        pack.setInfoByParam("en_elig_busi_kind", getEnEligBusiKind());
        if (isMatching(300)) {
            pack.setInfoByParam("elig_risk_flag", "1");
        } else {
            pack.setInfoByParam("elig_risk_flag", "0");
        }
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    @Override
    public void queryUserAge() {
        //此处不需要实现
    }

    /**
     * Ignores its argument; registeSureFlag is set only by sign.
     */
    @Override
    public void setRegisteSureFlag(String registeSureFlag) {
    }

    @Override
    public String getRegisteSureFlag() {
        return registeSureFlag;
    }

    @Override
    public StockInfomation getStockInfo() {
        return stockInfomation;
    }

    /**
     * Needs model, so it is only valid after a 300 or 431 reply. 431 needs all four flags (deficit
     * rate, invest kind, risk, term) not "0"; 300 checks only invest kind and risk; any other id
     * gives false. Example: for 300 with term flag "0" and the others "1", the result is true,
     * while the same flags under 431 give false.
     */
    public boolean isMatching(int function_id) {
        boolean flag = true;
        if (function_id == 431) {
            // Only the exact value "0" counts as a mismatch; null or any other value passes.
            if ("0".equals(model.getDeficitRateFlag()) || "0".equals(model.getInvestKindFlag())
                    || "0".equals(model.getRiskFlag()) || "0".equals(model.getTermFlag())) {
                flag = false;
            }
        } else if (function_id == 300) {
            if ("0".equals(model.getInvestKindFlag()) || "0".equals(model.getRiskFlag())) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Copies the reply fields into a new model; kind and term lists are run through the configured
     * code tables, and the rates are converted to percentages.
     */
    private StockEligMode initModel(TablePacket pack) {
        StockEligMode model = new StockEligMode();
        model.setDeficitRateFlag(pack.getInfoByParam("elig_deficitrate_flag"));
        model.setInvestKindFlag(pack.getInfoByParam("elig_investkind_flag"));
        model.setRiskFlag(pack.getInfoByParam("elig_risk_flag"));
        model.setTermFlag(pack.getInfoByParam("elig_term_flag"));
        model.setEligDetail(pack.getInfoByParam("elig_income_flag"));
        model.setEnInvestKindTerm(TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_kind"), pack.getInfoByParam("en_invest_kind")));
        model.setEnInvestTerm(TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_term"), pack.getInfoByParam("en_invest_term")));
        model.setEnMaxDeficitRate(TradeTools.converToPercent(pack.getInfoByParam("en_maxdeficit_rate")));
        model.setMaxDeficitRate(TradeTools.converToPercent(pack.getInfoByParam("max_deficit_rate")));
        model.setEligRemark(pack.getInfoByParam("prod_term_name"));
        model.setProdTerm(TradeTools.convertDate(pack.getInfoByParam("prod_term")));
        model.setInvestTypeName(pack.getInfoByParam("invest_type_name"));
        model.setCorpRiskLevelName(pack.getInfoByParam("corp_risk_level_name"));
        // The 300 reply carries the product risk level name under a different field from the 431
        // reply.
        if (pack.getFunctionId() == 300) {
            model.setProdRiskLevelName(pack.getInfoByParam("busi_risk_level_name"));
        } else {
            model.setProdRiskLevelName(pack.getInfoByParam("prodrisk_level_name"));
        }
        model.setEligLevel(pack.getInfoByParam("income_type_name"));
        model.setEligResult(pack.getInfoByParam("client_income_type_name"));
        model.setEligNote(pack.getInfoByParam("prodrisk_level"));
        model.setFundName(pack.getInfoByParam("fund_name"));
        // The stock code comes from stockInfomation, not from the reply, so stockInfomation must
        // already be set.
        model.setStockCode(stockInfomation.getStockCode());
        model.setStockName(pack.getInfoByParam("stock_name"));
        model.setProdName(pack.getInfoByParam("prod_name"));
        return model;
    }

    @Override
    public StockEligMode getMode() {
        return model;
    }

    @Override
    public String getInstrBatcNo() {
        return instrBatcNo;
    }

    /**
     * The dialog callback has three outcomes: no match path forwards to the re-evaluation page; a
     * match with an empty flag opens the match screen with type 1; a match with a non-empty flag
     * creates the approval record.
     */
    private void showUnavailableMessage(final boolean needMatch, int functionId, final String flag, String buttonText, StockEligMode model) {
        TradeDialogUtils.createStockLevelDialog(mContext, needMatch, functionId, buttonText, model, new TradeBtnCallBack() {
            @Override
            public void callBack() {
                if (needMatch) {
                    if (TextUtils.isEmpty(flag)) {
                        AppropriatenessMatchActivity.stockEligPrincipleProcess = SxzqStockEligPrincipleProcess.this;
                        Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } else {
                        mark28040();
                    }
                } else {
                    // The forwarded page's title is taken from the configured item name and passed
                    // as an extra.
                    Intent intent = new Intent();
                    intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-5-16"));
                    TradeForwardUtils.forward(mContext, "1-21-4-27-1", intent);
                }

            }
            @Override
            public void cancleCallBack() {
            }
        });
    }

    /**
     * 适当性结果留痕，生成审批单
     */
    public void mark28040() {
        // Sends the four mismatch flags from model with market and code; the 28040 reply then
        // leads to mark28033 through the handler.
        TablePacket pack = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            pack = new TablePacket(103, 28040);
        } else if (session.isMarginType()) {
            pack = new TablePacket(112, 28040);
        }

        pack.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
        pack.setInfoByParam("stock_code", stockInfomation.getStockCode());
        pack.setInfoByParam("elig_risk_flag", model.getRiskFlag());
        pack.setInfoByParam("elig_investkind_flag", model.getInvestKindFlag());
        pack.setInfoByParam("elig_term_flag", model.getTermFlag());
        pack.setInfoByParam("elig_deficitrate_flag", model.getDeficitRateFlag());
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    @Override
    public void entruest() {
        // Every path that allows the order ends here.
        continueEntruest.goEntruest();
    }

    /**
     * 场内适当性结果留痕
     *
     * @return
     */
    private int mark28033() {
        // Sends the stored approval batch number and the operator notes from getOperInfo, and
        // returns the request's event id, which the handler stores in insideSendId.
        TablePacket pack = null;
        session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            pack = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            pack = new TablePacket(112, 28033);
        }

        pack.setInfoByParam("instr_batch_no", instrBatcNo);
        pack.setInfoByParam("oper_info", getOperInfo());
        return TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    private String getOperInfo() {
        // Adds one line per flag equal to "0", in the order term, risk, invest kind, deficit rate.
        // Example: risk "0" and term "0" give two lines, term first. When nothing mismatches, the
        // result is an empty string.
        StringBuffer sb = new StringBuffer();
        if ("0".equals(model.getTermFlag())) {
            sb.append("已向客户揭示投资周期不匹配信息，经客户确认同意后继续委托。\n");
        }
        if ("0".equals(model.getRiskFlag())) {
            sb.append("已向客户揭示风险不匹配信息，经客户确认同意后继续委托。\n");
        }
        if ("0".equals(model.getInvestKindFlag())) {
            sb.append("已向客户揭示投资品种不匹配信息，经客户确认同意后继续委托。\n");
        }
        if ("0".equals(model.getDeficitRateFlag())) {
            sb.append("已向客户揭示亏损率不匹配信息，经客户确认同意后继续委托。\n");
        }
        return String.valueOf(sb);
    }

    /**
     * 显示手机验证码校验的dialog
     */
    private void showPhoneDialog() {
        DialogFactory.Param p = new DialogFactory.Param();
        // The dialog is 50dp narrower than the screen and centred.
        p.width = Tools.getWidth() - Tools.dpToPx(50.0F);
        p.gravity = Gravity.CENTER;
        p.contentView = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_layout, null);
        String settMobiletelephone = TradeTools.protectFormatPhone(mobileTelephone);
        TextView num = (TextView) p.contentView.findViewById(R.id.phone_num);
        num.setText(settMobiletelephone);
        Button getCode = (Button) p.contentView.findViewById(R.id.get_code);
        Button checkCode = (Button) p.contentView.findViewById(R.id.check_verification_Code);
        Button cancelBtn = (Button) p.contentView.findViewById(R.id.cancel_btn);
        // These views are kept in fields because click handling and network replies update them
        // after this method returns.
        code = (EditText) p.contentView.findViewById(R.id.code_num);
        phoneLayout = (LinearLayout) p.contentView.findViewById(R.id.phone_layout);
        alertInfo = (TextView) p.contentView.findViewById(R.id.alert_info);
        getCode.setOnClickListener(this);
        checkCode.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // The Dialog is kept so the cancel button and a successful 28038 reply can dismiss it.
        dialog = DialogFactory.create(mContext, p);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Asking for a code shows the input row and hides any earlier message before the request
        // goes out.
        if (v.getId() == R.id.get_code) {
            phoneLayout.setVisibility(View.VISIBLE);
            alertInfo.setVisibility(View.GONE);
            phoneVerificationCode((Button) v);
        } else if (v.getId() == R.id.check_verification_Code) {
            checkVerificationCode();
        } else if (v.getId() == R.id.cancel_btn) {
            dialog.dismiss();
        }
    }

    //发送手机验证码
    private void phoneVerificationCode(final Button btn) {
        // The resend lock lasts 30 seconds unless reg_protect_time is a non-empty number other
        // than "0". Example: "60" gives 60 seconds, and "0" keeps 30.
        String codeTime = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");
        int sec = 30;
        if (!Tools.isEmpty(codeTime) && Tools.isNum(codeTime) && !"0".equals(codeTime)) {
            sec = Integer.parseInt(codeTime);
        }
        // The button is locked before the SMS request is sent.
        ItemUtils.protectView(btn, sec, true);

        TablePacket pack = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            pack = new TablePacket(103, 28458);
        } else if (session.isMarginType()) {
            pack = new TablePacket(112, 28458);
        }

        pack.setInfoByParam("sms_busin_name", "001");
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    //查询手机号
    @Override
    public void queryPhone() {
        // Starts the SMS-code path: the 415 reply supplies the phone number and opens the code
        // dialog.
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        TablePacket pack = null;
        if (session.isStockType()) {
            pack = new TablePacket(103, 415);
        } else if (session.isMarginType()) {
            pack = new TablePacket(112, 415);
        }
        TradeRequestAPI.sendJYrequest(pack, mhandler);
    }

    private void checkVerificationCode() {
        phoneLayout.setVisibility(View.VISIBLE);
        alertInfo.setVisibility(View.GONE);
        String codeNum = code.getText().toString();
        // A blank or whitespace-only entry only shows a toast; no request is sent.
        if (TextUtils.isEmpty(codeNum.trim())) {
            Tools.showToast("验证码输入不正确！");
        } else {
            TablePacket pack = null;
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (session.isStockType()) {
                pack = new TablePacket(103, 28038);
            } else if (session.isMarginType()) {
                pack = new TablePacket(112, 28038);
            }
            // The code is sent as typed, untrimmed; the reply goes to the 28038 branches of the
            // handler and error().
            pack.setInfoByParam("auth_check_code", codeNum);
            TradeRequestAPI.sendJYrequest(pack, mhandler);
        }
    }

    /**
     * Read by querySign for the 127 request.
     */
    public String getEnEligBusiKind() {
        return enEligBusiKind;
    }

    @Override
    public void setEnEligBusiKind(String enEligBusiKind) {
        this.enEligBusiKind = enEligBusiKind;
    }
}
