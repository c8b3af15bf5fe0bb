/*
 * Runs an investor-suitability check before an order is allowed to continue, and hands control
 * back through ContinueEntruest.goEntruest once the check passes or is not needed. start reads
 * configuration and the session's professional flag; if the flag is missing it is fetched with
 * function 272 first. Ordinary investors then go to function 300 for inside stocks or 431
 * otherwise. Every request shares the one handler mhandler, which dispatches on function id and
 * leads to a result dialog, the match activity, the sign query (809801) or the 28040 then 28033
 * marking chain. Later steps read state that earlier replies leave behind: stockInfomation from
 * start, model and instrBatcNo from replies, and dialog views from showPhoneDialog.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.app.Activity;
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
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * Acts as click listener for the phone dialog's buttons and as the process object that
 * AppropriatenessMatchActivity reaches through its static stockEligPrincipleProcess field.
 */
public class HxzqStockEligPrincipleProcess implements View.OnClickListener, StockEligPrincipleProcessSerevice, SignInteraction {
    private Context mContext;
    /**
     * Set only by start on the checking path; query300, queryFund431 and initModel read it, so
     * they need start to have run first.
     */
    private StockInfomation stockInfomation;
    private String mobileTelephone;
    /**
     * Rebuilt from each 300 or 431 reply; isMatching, mark28040 and mark28033 read the flags of
     * the latest reply.
     */
    private StockEligMode model;
    /**
     * Batch number taken from a 300, 431 or 28040 reply and sent back with 28033.
     */
    private String instrBatcNo;
    /**
     * Request id returned by mark28033 after a 28040 reply, used to recognise that request's 28033
     * reply.
     */
    private int insideSendId;
    /**
     * Compared with a 431 reply's event id to decide whether the match activity gets type 1.
     */
    private int noMatchSendId;
    /**
     * Dialog and its views are assigned in showPhoneDialog; the click handler and the 28038 and
     * 28458 replies use them, so they need that dialog to have been shown.
     */
    private Dialog dialog;
    private EditText code;
    private LinearLayout phoneLayout;
    private TextView alertInfo;
    private String needRegisteFlag;
    /**
     * Set to "0" or "1" by sign and stays null until a sign reply arrives.
     */
    private String registeSureFlag;
    private ContinueEntruest continueEntruest;
    private String min_rank_flag;
    private String enEligBusiKind;

    public HxzqStockEligPrincipleProcess(Context mContext, ContinueEntruest entruest) {
        this.mContext = mContext;
        this.continueEntruest = entruest;
    }

    /**
     * Picks the first step: goes straight to the order, asks for the professional flag, or starts
     * the 300 or 431 check.
     */
    @Override
    public void start(StockInfomation stockInfomation) {
        // A global "is_elig_check" value of "0" turns the whole check off.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check").equals("0")) {
            entruest();
        } else {
            String is_elig_check_inside = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check_inside");
            // Inside stocks skip the check unless "is_elig_check_inside" is "1".
            if (stockInfomation.isInside() && !is_elig_check_inside.equals("1")) {
                entruest();
            } else {
                this.stockInfomation = stockInfomation;
                String profFlag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getProfFlag();//查询客户是否专业投资者
                // An empty cached flag, or Tools.isSCZQ() being true, sends function 272; its
                // reply stores the flag on the session, so later calls can skip this request
                // unless Tools.isSCZQ() holds.
                if (profFlag == null || TextUtils.isEmpty(profFlag) || Tools.isSCZQ()) {
                    query272();
                } else {
                    if (profFlag.equals("0")) { //是普通投资者
                        if (stockInfomation.isInside()) {
                            query300();
                        } else {
                            queryFund431();
                        }
                    } else {
                        // Any other non-empty flag means no check is run and the order goes on.
                        continueEntruest.goEntruest();
                    }
                }
            }
        }
    }

    /**
     * Only the first TablePacket argument depends on the session: 112 for margin sessions, 103 for
     * stock sessions. The same choice repeats in the other request builders, and no parameters are
     * sent here.
     */
    public void query272() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        TablePacket packet = null;
        if (session.isMarginType()) {
            packet = new TablePacket(112, 272);
        } else if (session.isStockType()) {
            packet = new TablePacket(103, 272);
        }
        RequestAPI.sendJYrequest(packet, mhandler);
    }


    /**
     * Sends the exchange type, account, code and entrust property of the pending order; the reply
     * is handled with the 431 reply.
     */
    public void query300() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isMarginType()) {
            packet = new TablePacket(112, 300);
        } else if (session.isStockType()) {
            packet = new TablePacket(103, 300);
        }
        packet.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
        packet.setInfoByParam("stock_account", stockInfomation.getStockAccount());
        packet.setInfoByParam("stock_code", stockInfomation.getStockCode());
        packet.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());
        RequestAPI.sendJYrequest(packet, mhandler);
    }

    /**
     * The parameter set depends on stockInfomation.getType(): 0 sends stock code and exchange, 1
     * sends fund code and company, 2 sends product code and TA number, and any other type sends
     * none.
     */
    public void queryFund431() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 431);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 431);
        }
        if (stockInfomation.getType() == 0) {
            packet.setInfoByParam("stock_code", stockInfomation.getStockCode());
            packet.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
        } else if (stockInfomation.getType() == 1) {
            packet.setInfoByParam("fund_code", stockInfomation.getStockCode());
            packet.setInfoByParam("fund_company", stockInfomation.getFundCompany());
        } else if (stockInfomation.getType() == 2) {
            packet.setInfoByParam("prod_code", stockInfomation.getStockCode());
            packet.setInfoByParam("prodta_no", stockInfomation.getProdtaNo());
        }
        RequestAPI.sendJYrequest(packet, mhandler);
    }

    /**
     * Handles the 809801 reply. An empty elig_agree_type sets the flag to "0" and continues the
     * order at once.
     */
    public void sign(TablePacket packet) {
        String eligAgreeType = packet.getInfoByParam("elig_agree_type");
        if (TextUtils.isEmpty(eligAgreeType)) {
            registeSureFlag = "0";
        } else {
            // The static reference lets the started activity call back into this instance.
            AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
            Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
            String registeFlag = packet.getInfoByParam("registed_flag");
            registeSureFlag = "1";
            // Only registed_flag "0" opens the match screen, with type 0 for agreement type "0"
            // and 1 otherwise, and returns without continuing the order. Any other registed_flag
            // falls through to entruest.
            if (registeFlag.equals("0")) {
                intent.putExtra("isInside", true);
                if (eligAgreeType.equals("0")) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                intent.putExtra("eligAgreeType", eligAgreeType);
                ((Activity) mContext).startActivity(intent);
                return;
            }
        }
        entruest();
    }

    /**
     * Asks for the signing state with no parameters; the reply is passed to sign.
     */
    public void querySign() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 809801);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 809801);
        }
        RequestAPI.sendJYrequest(packet, mhandler);
    }



    @Override
    public String getRegisteSureFlag() {
        return registeSureFlag;
    }

    @Override
    public StockInfomation getStockInfo() {
        return null;
    }

    @Override
    public void setRegisteSureFlag(String registeSureFlag) {

    }

    /**
     * Function 431 needs all four flags to be other than "0"; function 300 checks only investment
     * kind and risk. For example, a 300 reply with term flag "0" but kind and risk "1" still
     * counts as matching. Any other function id returns false.
     */
    public boolean isMatching(int type) {
        if (type == 431) {
            if (model.getDeficitRateFlag().equals("0") || model.getInvestKindFlag().equals("0") || model.getRiskFlag().equals("0") || model.getTermFlag().equals("0")) {
                return false;
            } else {
                return true;
            }
        } else if (type == 300) {
            if (model.getInvestKindFlag().equals("0") || model.getRiskFlag().equals("0")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the reply's match flags and display fields into a new model. Kind and term go through
     * TradeTools.getEnKindTerm with the configured "en_invest_kind" or "en_invest_term" value, the
     * rates are converted to percentages, and the product term is converted as a date.
     */
    public StockEligMode initModel(TablePacket packet) {
        StockEligMode model = new StockEligMode();
        model.setDeficitRateFlag(packet.getInfoByParam("elig_deficitrate_flag"));
        model.setInvestKindFlag(packet.getInfoByParam("elig_investkind_flag"));
        model.setRiskFlag(packet.getInfoByParam("elig_risk_flag"));
        model.setTermFlag(packet.getInfoByParam("elig_term_flag"));
        model.setEnInvestKindTerm(TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_kind"), packet.getInfoByParam("en_invest_kind")));
        model.setEnInvestTerm(TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_term"), packet.getInfoByParam("en_invest_term")));
        model.setEnMaxDeficitRate(TradeTools.converToPercent(packet.getInfoByParam("en_maxdeficit_rate")));
        model.setCorpRiskLevelName(packet.getInfoByParam("corp_risk_level_name"));
        model.setMaxDeficitRate(TradeTools.converToPercent(packet.getInfoByParam("max_deficit_rate")));
        model.setProdRiskLevelName(packet.getInfoByParam("prodrisk_level_name"));
        model.setProdTerm(TradeTools.convertDate(packet.getInfoByParam("prod_term")));
        model.setInvestTypeName(packet.getInfoByParam("invest_type_name"));
        model.setFundName(packet.getInfoByParam("fund_name"));
        // The stock code comes from the pending order, not from the reply.
        model.setStockCode(stockInfomation.getStockCode());
        model.setStockName(packet.getInfoByParam("stock_name"));
        model.setProdName(packet.getInfoByParam("prod_name"));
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
     * Called by the level dialog built in TradeDialogUtils when its action button is pressed.
     */
    public interface TradeBtnCallBack {
        void callBack();
    }

    /**
     * Shows the result dialog; the title argument is not passed on.
     */
    public void showUnavailableMessage(final boolean canContinue, final int type, String title, String message, StockEligMode model) {

        TradeDialogUtils.createHxzqStockLevelDialog(mContext, canContinue, type, message, model
                , new TradeBtnCallBack() {
                    @Override
                    public void callBack() {
                        // When the user may continue, a 300 check goes on to the 28040 marking
                        // request, and any other type opens the match screen with type 1.
                        if (canContinue) {
                            if (type == 300) {
                                mark28040();
                            } else {
                                HxzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HxzqStockEligPrincipleProcess.this;
                                Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                                intent.putExtra("type", 1);
                                ((Activity) mContext).startActivity(intent);
                            }
                        } else {
                            // When the user may not continue, the "hxzq" app opens the URL in
                            // "hxzq_wangting_url" through item "1-826" for a result. Other apps
                            // forward to item "1-21-4-27-1", titled with the name of item
                            // "1-21-5-16".
                            if ("hxzq".equals(HsConfiguration.getInstance().getAppType())) {
                                Intent intent = new Intent();
                                intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                                intent.putExtra("activity_title_key", "示例掌厅");
                                TradeForwardUtils.forwardForResult(mContext, "1-826", intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-5-16"));
                                TradeForwardUtils.forward(mContext, "1-21-4-27-1", intent);
                            }
                        }

                    }
                });
    }


    /**
     * Sends the model's investment-kind, term and deficit-rate flags. The 28040 reply then stores
     * a batch number and triggers mark28033.
     */
    public void mark28040() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 28040);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 28040);
        }
        packet.setInfoByParam("elig_investkind_flag", model.getInvestKindFlag());
        packet.setInfoByParam("elig_term_flag", model.getTermFlag());
        packet.setInfoByParam("elig_deficitrate_flag", model.getDeficitRateFlag());
        RequestAPI.sendJYrequest(packet, mhandler);
    }

    /**
     * 继续委托
     */
    @Override
    public void entruest() {
        continueEntruest.goEntruest();
    }

    /**
     * One handler serves every request in this class, so each branch must tell replies apart by
     * function id and, where needed, by event id.
     */
    Handler mhandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event != null) {
                // Functions 431 and 300 share one reply path; replacing model comes first so that
                // the dialogs and later requests use this reply.
                if (event.getFunctionId() == 431 || event.getFunctionId() == 300) {
                    TablePacket packet = new TablePacket(event.getMessageBody());
                    String enableFlag = packet.getInfoByParam("enable_flag");
                    String needVideo = packet.getInfoByParam("need_video_flag");
                    String riskMark = packet.getInfoByParam("risk_mark_flag");
                    model = initModel(packet);
                    instrBatcNo = packet.getInfoByParam("instr_batch_no");
                    // enable_flag "0" ends with a dialog that cannot continue, asking for a new
                    // assessment.
                    if (enableFlag.equals("0")) {
                        showUnavailableMessage(false, event.getFunctionId(), "", "重新评测", model);
                    } else {
                        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                        ParamConfig paramConfig = HsConfiguration.getInstance().getParamConfig();
                        // For the "hxzq" app, a session branch found by substring in
                        // "hxzq_sh_branch_no" with risk flag "0" stops with a notice to sign in
                        // person.
                        if ("hxzq".equals(paramConfig.getConfig("app_type")) && session != null && paramConfig.getConfig("hxzq_sh_branch_no").contains(session.getBranchNo()) && model.getRiskFlag().equals("0")) {
                            Tools.showSimpleDialog(mContext, "您好,由于此产品风险较高，需要您到营业部现场签署协议才能继续购买，谢谢！");
                        } else {
                            // need_video_flag "1" also stops with a notice, before the match
                            // result is looked at.
                            if (needVideo.equals("1")) {
                                Tools.showSimpleDialog(mContext, "尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
                            } else if (isMatching(event.getFunctionId())) {
                                // A matching 300 reply goes on to the signing query; a matching
                                // 431 reply opens the match screen with type 0.
                                if (event.getFunctionId() == 300) {
                                    querySign();
                                } else {
                                    AppropriatenessMatchActivity.stockEligPrincipleProcess = HxzqStockEligPrincipleProcess.this;
                                    Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                                    intent.putExtra("type", 0);
                                    ((Activity) mContext).startActivity(intent);
                                }
                            } else {
                                // On a mismatch with risk_mark_flag "1", 300 goes to the 28040
                                // marking. For 431 the match screen opens, getting type 1 only
                                // when the event id equals noMatchSendId.
                                if (riskMark.equals("1")) {
                                    if (event.getFunctionId() == 300) {
                                        mark28040();
                                    } else if (event.getFunctionId() == 431) {
                                        AppropriatenessMatchActivity.stockEligPrincipleProcess = HxzqStockEligPrincipleProcess.this;
                                        Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                                        if (event.getEventId() == noMatchSendId) {
                                            intent.putExtra("type", 1);
                                        }
                                        ((Activity) mContext).startActivity(intent);
                                    }
                                } else {
                                    // Any other mismatch shows a dialog that lets the user
                                    // continue anyway.
                                    showUnavailableMessage(true, event.getFunctionId(), "", "继续交易", model);
                                }
                            }
                        }
                    }
                } else if (event.getFunctionId() == 28033) {
                    // The 28033 sent after a 28040 reply leads to the signing query; any other
                    // 28033 reply opens the match screen with type 1.
                    if (event.getEventId() == insideSendId) {
                        querySign();
                    } else {
                        AppropriatenessMatchActivity.stockEligPrincipleProcess = HxzqStockEligPrincipleProcess.this;
                        Intent intent = new Intent(mContext, AppropriatenessMatchActivity.class);
                        intent.putExtra("type", 1);
                        ((Activity) mContext).startActivity(intent);
                    }

                } else if (event.getFunctionId() == 28040) {
                    TablePacket packet = new TablePacket(event.getMessageBody());
                    instrBatcNo = packet.getInfoByParam("instr_batch_no");
                    // Keeps the id of the 28033 request so its reply takes the branch above.
                    insideSendId = mark28033();
                } else if (event.getFunctionId() == 272) {
                    // Caches the flag on the session so start can skip function 272 next time; "1"
                    // continues the order, and anything else takes the same 300 or 431 route as
                    // start.
                    String profFlag = new TablePacket(event.getMessageBody()).getInfoByParam("prof_flag");
                    HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setProfFlag(profFlag);
                    if (profFlag.equals("1")) {//专业投资者
                        continueEntruest.goEntruest();
                    } else {
                        if (stockInfomation.isInside()) {
                            query300();
                        } else {
                            queryFund431();
                        }
                    }
                } else if (event.getFunctionId() == 809801) {
                    TablePacket packet = new TablePacket(event.getMessageBody());
                    sign(packet);
                } else if (event.getFunctionId() == 28038) {
                    // Only a zero return code closes the dialog and continues; failures reach
                    // error() below.
                    if (event.getReturnCode() == 0) {
                        dialog.dismiss();
                        entruest();
                    }
                } else if (event.getFunctionId() == 28458) {
                    // After the SMS request succeeds, the input row is hidden and the masked phone
                    // number is shown.
                    phoneLayout.setVisibility(View.GONE);
                    alertInfo.setVisibility(View.VISIBLE);
                    String phone = Tools.protectFormatPhone(mobileTelephone);
                    alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
                    alertInfo.setText("验证码已经发送到您的手机" + phone);
                } else if (event.getFunctionId() == 415) {
                    TablePacket packet = new TablePacket(event.getMessageBody());
                    // Stores the number for the dialog and for the masked message shown after the
                    // SMS request.
                    mobileTelephone = packet.getInfoByParam("mobiletelephone");
                    showPhoneDialog();
                }
            }
        }

        @Override
        public void errorResult() {

        }

        // After the default error handling, a failed 28038 check shows its error text in red in
        // place of the input row.
        @Override
        public void error(INetworkEvent event) {
            super.error(event);
            if (event.getFunctionId() == 28038 ) {
                alertInfo.setText(event.getErrorInfo());
                alertInfo.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                alertInfo.setTextColor(ColorUtils.getColor(R.color._f24957));
            }
        }
    };

    /**
     * Returns the request id from RequestAPI.sendJYrequest so the caller can match the reply.
     * oper_info gets one line for each flag equal to "0", in the order term, risk, kind, deficit.
     * For example, term and risk both "0" give two lines with the term line first; no "0" flags
     * give an empty string.
     */
    public int mark28033() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 28033);
        }
        packet.setInfoByParam("instr_batch_no", instrBatcNo);
        StringBuffer sb = new StringBuffer();
        if (model.getTermFlag().equals("0")) {
            sb.append("已向客户揭示投资周期不匹配信息，经客户确认同意后继续委托。\n");
        }
        if (model.getRiskFlag().equals("0")) {
            sb.append("已向客户揭示风险不匹配信息，经客户确认同意后继续委托。\n");
        }
        if (model.getInvestKindFlag().equals("0")) {
            sb.append("已向客户揭示投资品种不匹配信息，经客户确认同意后继续委托。\n");
        }
        if (model.getDeficitRateFlag().equals("0")) {
            sb.append("已向客户揭示亏损率不匹配信息，经客户确认同意后继续委托。\n");
        }
        packet.setInfoByParam("oper_info", String.valueOf(sb));
        return RequestAPI.sendJYrequest(packet, mhandler);
    }


    /**
     * Width is the screen width less 50dp. The inflated views are kept in fields because onClick
     * and the 28038 and 28458 replies update them later.
     */
    public void showPhoneDialog() {
        DialogFactory.Param p = new DialogFactory.Param();
        p.width = Tools.getWidth() - Tools.dpToPx(50);
        p.gravity = Gravity.CENTER;
        p.contentView = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_layout, null);
        ((TextView) p.contentView.findViewById(R.id.phone_num)).setText(mobileTelephone);
        Button getCode = (Button) p.contentView.findViewById(R.id.get_code);
        Button checkButtton = (Button) p.contentView.findViewById(R.id.check_verification_Code);
        Button cancle = (Button) p.contentView.findViewById(R.id.cancel_btn);
        code = (EditText) p.contentView.findViewById(R.id.code_num);
        phoneLayout = (LinearLayout) p.contentView.findViewById(R.id.phone_layout);
        alertInfo = (TextView) p.contentView.findViewById(R.id.alert_info);
        // All three buttons go to the same onClick, which tells them apart by view id.
        getCode.setOnClickListener(this);
        checkButtton.setOnClickListener(this);
        cancle.setOnClickListener(this);
        dialog = DialogFactory.create(mContext, p);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Getting a code shows the input row, hides any earlier message, then sends the SMS
        // request.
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

    /**
     * The count comes from "reg_protect_time"; an empty, non-numeric or "0" value falls back to
     * 30, while for example "60" gives 60. The button and count go to ItemUtils.protectView before
     * the request is sent.
     */
    public void phoneVerificationCode(Button button) {
        String time = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");
        int anInt;
        if (Tools.isEmpty(time) || !Tools.isNum(time) || time.equals("0")) {
            anInt = Integer.parseInt("30");
        } else {
            anInt = Integer.parseInt(time);
        }
        ItemUtils.protectView(button, anInt, true);

        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 28458);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 28458);
        }
        packet.setInfoByParam("sms_busin_name", "001");
        RequestAPI.sendJYrequest(packet, mhandler);
    }

    @Override
    public void queryPhone() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        TablePacket packet = null;
        if (session.isStockType()) {
            packet = new TablePacket(103, 415);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 415);
        }
        RequestAPI.sendJYrequest(packet, mhandler);
    }

    /**
     * Whitespace-only input shows a toast and sends nothing. Otherwise the untrimmed text is sent
     * as auth_check_code, and the 28038 reply either continues the order or shows the error.
     */
    public void checkVerificationCode() {
        phoneLayout.setVisibility(View.VISIBLE);
        alertInfo.setVisibility(View.GONE);
        String codeStr = code.getText().toString();
        if (TextUtils.isEmpty(codeStr.trim())) {
            Tools.showToast("验证码输入不正确！");
        } else {
            TablePacket packet = null;
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (session.isStockType()) {
                packet = new TablePacket(103, 28038);
            } else if (session.isMarginType()) {
                packet = new TablePacket(112, 28038);
            }
            packet.setInfoByParam("auth_check_code", codeStr);
            RequestAPI.sendJYrequest(packet, mhandler);
        }
    }

    public String getEnEligBusiKind() {
        return enEligBusiKind;
    }

    @Override
    public void setEnEligBusiKind(String enEligBusiKind) {
        this.enEligBusiKind = enEligBusiKind;
    }

    @Override
    public void queryUserAge() {

    }
}
