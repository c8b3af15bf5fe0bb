/*
 * Shows one of four adequacy confirmation documents, chosen by the "type" intent extra, and sends
 * the customer's signature to the trading backend. It fills a configured HTML template with the
 * match results from the model held by the static stockEligPrincipleProcess, which the caller must
 * set before the screen starts. Tapping sign sends 28033 directly for outside accounts. Inside
 * accounts first send 28040 to get a batch number, then 28033, then markInside's 126 request, and
 * the 126 reply closes the screen. Replies move the shared process on (entruest, queryPhone) or
 * cancel it, and finish() cancels and clears it.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class HtzqAppropriatenessMatchActivity extends AbstractTradeActivity {

    /**
     * Shared with the caller through a static field. It is read for the model, batch number and
     * business kind, and is cancelled and set to null when the screen closes, so it serves one
     * screen instance only.
     */
    public static HtzqStockEligPrincipleProcess stockEligPrincipleProcess;
    /**
     * Stays null when no process was set. Then the templates get no match substitutions, and
     * mark28040 sends nothing.
     */
    private StockEligMode model;

    /**
     * Values 0 to 3 select the template and title. Any other value leaves message and titleStr
     * null.
     */
    private int type;
    private TextView accountFund;
    private TextView accountName;
    private TextView title;
    private TextView content;
    private Button sign;
    /**
     * The filled template text. It is shown as HTML and sent raw, together with its MD5, in the
     * 28033 and 126 requests.
     */
    private String message;
    /**
     * Filled only from the 28040 reply. mark28033 uses it for inside accounts or when no process
     * is set.
     */
    private String instrBatcNo;
    private String companyName = "";
    /**
     * Parsed with Integer.parseInt in initData before the button is handed to
     * ItemUtils.protectView, so the config must hold a number here.
     */
    private String time;
    private String score = ""; // 风险评测总分
    private String riskName = ""; // 风险等级对应的名称
    private String titleStr;
    /**
     * Comes from the intent. It routes signing through 28040 and markInside, and it skips the term
     * and deficit-rate substitutions.
     */
    private boolean isInside;
    /**
     * Must be set to true before any finish() call that should really close a type 2 screen;
     * otherwise finish() shows the dialog instead.
     */
    private boolean isFinsh;
    private String eligAgreeType;//协议类型

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.appropriateness_match_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        // initView must run first, because initData writes to its views and relies on time and
        // companyName, which initView loads from config.
        super.onWellebexInitPage();
        initView();
        initData();
    }

    public void initView() {
        accountName = (TextView) findViewById(R.id.account_name);
        accountFund = (TextView) findViewById(R.id.account_fund);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        sign = (Button) findViewById(R.id.sign_btn);
        sign.setOnClickListener(onClickListener);
        // One config entry supplies both the button time and the company name used for
        // {company_name}.
        String value = HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime");
        time = TradeTools.getEnKindTerm(value, "time");
        companyName = TradeTools.getEnKindTerm(value, "name");
    }

    public void initData() {

        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        accountFund.setText(session.getFundAccount());
        accountName.setText(session.getUserName());
        type = getIntent().getIntExtra("type", 0);
        score = getIntent().getStringExtra("total");
        isInside = getIntent().getBooleanExtra("isInside", false);
        riskName = getIntent().getStringExtra("riskLevelName");
        eligAgreeType = getIntent().getStringExtra("eligAgreeType");
        // Falls back to type plus one, so type 1 gives "2".
        if(TradeTools.isTrimEmpty(eligAgreeType)){
            // 未传协议类型时按 type 推算
            eligAgreeType = String.valueOf(type+1);
        }
        // The model has to be taken before the templates are filled below, since
        // initMathResultConfrim reads it.
        if (stockEligPrincipleProcess != null) {
            model = stockEligPrincipleProcess.getMode();
        }
        if (type == 0) { //适当性匹配结果确认
            message = initMathResultConfrim("appropriateness_principle_result_confirm");
        } else if (type == 1) {  //不适当性警示确认
            message = initMathResultConfrim("appropriateness_principle_waring_confirm");
        } else if (type == 2) { //适当性告知函确认
            message = initMathResultConfrim("appropriateness_principle_inform_confirm");
        } else if (type == 3) {//基金投资者权益须知
            // The fund rights notice is used as configured, with no placeholder substitution.
            message = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_fund_info");
        }

        if (type == 0){ //适当性匹配结果确认
            titleStr = "适当性匹配结果确认书";
        } else if (type == 1) { //不适当性警示确认
            titleStr = "产品或服务不适当警示确认书";
        } else if (type == 2) { //适当性告知函确认
            titleStr = "投资者风险承受能力评估结果告知函";
        } else if (type == 3) { //基金投资者权益须知
            titleStr = "基金投资者权益须知";
        }

        title.setText(titleStr);
        // Type 2 enables the button at once with its colour set. The other types pass it to
        // protectView with the configured time.
        if (type == 2) { //适当性告知函直接签字
            sign.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
            sign.setEnabled(true);
        } else {
            ItemUtils.protectView(sign, Integer.parseInt(time), true);
        }
        // Only the displayed copy is converted from HTML. message keeps the raw markup that is
        // later signed.
        content.setText(Html.fromHtml(message));
    }

    /**
     * Loads the template for key and replaces its placeholders with String.replace, which replaces
     * every occurrence. Empty model values show as "空". Each flag counts as a match only when it
     * equals "1". Placeholders that no branch handles stay in the text unchanged.
     */
    public String initMathResultConfrim(String key) {
        String orginal = HsConfiguration.getInstance().getParamConfig().getConfig(key);//原始的配置字符串

        if (model != null) {
            String temp;
            /* 产品及风险等级  */
            temp = orginal.replace("{stock_name}", model.getStockName() + model.getFundName() + model.getProdName())
                    .replace("{stock_code}", model.getStockCode())
                    .replace("{prodrisk_level_name}", TextUtils.isEmpty(model.getProdRiskLevelName()) ? "空" : model.getProdRiskLevelName())
                    .replace("{corp_risk_level_name}", TextUtils.isEmpty(model.getCorpRiskLevelName()) ? "空" : model.getCorpRiskLevelName());

            if (model.getRiskFlag().equals("1")) {
                temp = temp.replace("{risk_level_match_result}", "匹配")
                        .replace("{risk_level_warning}", "");
            } else {
                // Only type 1 gets the long mismatch sentence and a warning line. For the other
                // types {risk_level_warning} is not replaced in the mismatch case.
                if (type == 1) {
                    temp = temp.replace("{risk_level_match_result}", "不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。")
                            .replace("{risk_level_warning}", "风险等级和产品或服务的风险等级不匹配,");
                } else {
                    temp = temp.replace("{risk_level_match_result}", "不匹配");
                }
            }

            // For inside accounts {prod_term}, {en_invest_term} and {term_match_result} are left
            // untouched.
            if (!isInside) {//内部账户无需做期限匹配
                //投资期限
                temp = temp.replace("{prod_term}", TextUtils.isEmpty(model.getProdTerm()) ? "空" : model.getProdTerm())
                        .replace("{en_invest_term}", TextUtils.isEmpty(model.getEnInvestTerm()) ? "空" : model.getEnInvestTerm());
                if (model.getTermFlag().equals("1")) {
                    temp = temp.replace("{term_match_result}", "匹配")
                            .replace("{term_warning}", "");
                } else {
                    if (type == 1) {
                        temp = temp.replace("{term_match_result}", "不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。")
                                .replace("{term_warning}", "投资期限和产品或服务的投资期限不匹配,");
                    } else {
                        temp = temp.replace("{term_match_result}", "不匹配");
                    }
                }
            }

            //投资品种
            temp = temp.replace("{finance_type_name}", TextUtils.isEmpty(model.getInvestTypeName()) ? "空" : model.getInvestTypeName())
                    .replace("{en_invest_kind}", TextUtils.isEmpty(model.getEnInvestKindTerm()) ? "空" : model.getEnInvestKindTerm());

            if (model.getInvestKindFlag().equals("1")) {
                temp = temp.replace("{kind_match_result}", "匹配")
                        .replace("{finance_type_warning}", "");
            } else {
                if (type == 1) {
                    temp = temp.replace("{kind_match_result}", "不匹配，该项投资与您/贵机构的目标投资品种不一致。")
                            .replace("{finance_type_warning}", "投资品种和产品或服务的投资品种不匹配,");
                } else {
                    temp = temp.replace("{kind_match_result}", "不匹配");
                }
            }

            if (!isInside) {//内部账户无需做亏损率计算
                //最大亏损率
                temp = temp.replace("{max_deficit_rate}", TextUtils.isEmpty(model.getMaxDeficitRate()) ? "空" : model.getMaxDeficitRate())
                        .replace("{en_maxdeficit_rate}", TextUtils.isEmpty(model.getEnMaxDeficitRate()) ? "空" : model.getEnMaxDeficitRate());
                if (model.getDeficitRateFlag().equals("1")) {
                    temp = temp.replace("{deficit_rate_match_result}", "匹配")
                            .replace("{max_deficit_rate_warning}", "");
                } else {
                    if (type == 1) {
                        temp = temp.replace("{deficit_rate_match_result}", "不匹配，该项投资与您/贵机构的最大亏损率不一致。")
                                .replace("{max_deficit_rate_warning}", "最大亏损率和产品或服务的最大亏损率不匹配,");
                    } else {
                        temp = temp.replace("{deficit_rate_match_result}", "不匹配");
                    }
                }
            }

            // Inside accounts count only risk and kind, and show a mismatch only when either flag
            // is exactly "0". Outside accounts show a match only if all four flags are "1".
            if (isInside) { //内部账户的整体匹配结果
                // Example: for an inside account with risk flag "1" and kind flag "", neither flag
                // is "0", so the result is 匹配. An outside account with the same flags gets 不匹配,
                // because "" is not "1".
                if (model.getInvestKindFlag().equals("0")
                        || model.getRiskFlag().equals("0")) {//风险等级和投资品种任一不匹配，则匹配结果展示为不匹配。
                    orginal = temp.replace("{match_result}", "不匹配");
                } else {
                    orginal = temp.replace("{match_result}", "匹配");
                }
            } else if (model.getDeficitRateFlag().equals("1")
                    && model.getRiskFlag().equals("1")
                    && model.getTermFlag().equals("1")
                    && model.getInvestKindFlag().equals("1")) {//风险等级、投资期限、投资品种、最大亏损率均匹配，则匹配结果展示为匹配。
                orginal = temp.replace("{match_result}", "匹配");
            } else {
                orginal = temp.replace("{match_result}", "不匹配");
            }
        }
        // These three substitutions run even without a model. An empty score or riskName leaves
        // its placeholder in place.
        orginal = orginal.replace("{company_name}", companyName);
        if (!TextUtils.isEmpty(score))
            orginal = orginal.replace("{score}", score);
        if (!TextUtils.isEmpty(riskName))
            orginal = orginal.replace("{question_risk_level_name}", riskName);
        return orginal;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Inside accounts must first obtain a batch number through 28040. Outside accounts
            // take it from the process in mark28033.
            if (v.getId() == R.id.sign_btn) {
                if (isInside) {
                    mark28040();
                } else {
                    mark28033();
                }
            }
        }
    };

    /**
     * Sends function 126 with the agreement type, the business kind when a process exists, and the
     * title plus message as registered content. Its reply continues the process and closes the
     * screen.
     */
    public void markInside() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 126);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 126);
        }
        packet.setInfoByParam("elig_agree_type", eligAgreeType);
        String title = this.title.getText().toString();
        if (stockEligPrincipleProcess != null) {
            packet.setInfoByParam("en_elig_busi_kind", stockEligPrincipleProcess.getEnEligBusiKind());
        }
        packet.setInfoByParam("registe_content", title + message);

        RequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * Sends the 28033 confirmation. The batch number comes from the process for outside accounts
     * and from the 28040 reply otherwise. oper_info holds the text followed by an MD5 hex of the
     * same bytes. Type 3 sends a fixed sentence instead, with the MD5 of message alone.
     */
    public void mark28033() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 28033);
        }

        if (stockEligPrincipleProcess != null && !isInside) {
            packet.setInfoByParam("instr_batch_no", stockEligPrincipleProcess.getInstrBatcNo());
        } else {
            packet.setInfoByParam("instr_batch_no", instrBatcNo);
        }
        String title = this.title.getText().toString();
        if (type == 3) {
            packet.setInfoByParam("oper_info", "本人/机构已阅读并签署《证券投资基金投资人权益须知》," + TradeTools.md5Hex(message.getBytes()));
        } else {
            packet.setInfoByParam("oper_info", title + message + "," + TradeTools.md5Hex((title + message).getBytes()));
        }

        RequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * Without a model this returns without sending anything, so tapping sign on an inside account
     * has no effect. The reply carries instr_batch_no back to the handler.
     */
    private void mark28040() {
        if (model == null) {
            return;
        }
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 28040);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 28040);
        }

        packet.setInfoByParam("exchange_type", model.getExchangeType());
        packet.setInfoByParam("stock_code", model.getStockCode());
        packet.setInfoByParam("elig_risk_flag", model.getRiskFlag());
        packet.setInfoByParam("elig_investkind_flag", model.getInvestKindFlag());
        packet.setInfoByParam("elig_term_flag", model.getTermFlag());
        packet.setInfoByParam("elig_deficitrate_flag", model.getDeficitRateFlag());
        RequestAPI.sendJYrequest(packet, mHandler);
    }

    Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            // Dispatches each reply by its function id. A null event is ignored.
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event != null) {
                if (event.getFunctionId() == 28033) {

                    if (type == 3) { //基金投资者权益须知
                        if (stockEligPrincipleProcess != null) {
                            stockEligPrincipleProcess.entruest();
                        }
                        isFinsh = true;
                        finish();
                    } else {
                        // For type 2 no follow-up is sent and the screen just closes.
                        if (type == 0 || type == 1) { //匹配结果确认或不适当警示确认
                            // The phone query happens only when the config value is exactly "0".
                            // For an inside account this branch can be reached only through
                            // Tools.isSXZQ(), and then markInside is not sent.
                            if (((Tools.isHTZQ() && !isInside) || Tools.isSXZQ()) && HsConfiguration.getInstance().getParamConfig().getConfig("is_cancel_sms_verification_code").equals("0")) { //未取消短信验证码时先查询手机号
                                if (stockEligPrincipleProcess != null) {
                                    stockEligPrincipleProcess.queryPhone();
                                }
                            } else {
                                if (isInside) {  //内部账户
                                    markInside();
                                } else if (stockEligPrincipleProcess != null) {
                                    stockEligPrincipleProcess.entruest();
                                }
                            }
                        }
                        // An inside account of type 0/1 stays open here because markInside's
                        // reply (126) closes it.
                        if (!isInside || type == 2) {
                            isFinsh = true;
                            finish();
                        }
                    }
                } else if (event.getFunctionId() == 809802) {
                    if (stockEligPrincipleProcess != null) {
                        stockEligPrincipleProcess.entruest();
                    }
                    finish();
                } else if (event.getFunctionId() == 28040) { //获取指令批次号后再提交确认
                    TablePacket packet = new TablePacket(event.getMessageBody());
                    // mark28033 uses instrBatcNo here because the 28040 path runs only for inside
                    // accounts.
                    instrBatcNo = packet.getInfoByParam("instr_batch_no");
                    mark28033();
                } else if (event.getFunctionId() == 126) {
                    if (stockEligPrincipleProcess != null) {
                        stockEligPrincipleProcess.entruest();
                    }
                    isFinsh = true;
                    finish();
                }
            }
        }

        @Override
        public void errorResult() {
            if (stockEligPrincipleProcess != null) {
                stockEligPrincipleProcess.cancleElig();
            }
        }
    };

    @Override
    public void finish() {
        // The handler and the dialog also close the screen through this method, which is why they
        // set isFinsh first. Every path that does close cancels the process and clears the static
        // field.
        if (type == 2 && !isFinsh) { //禁止返回键
            showDialog();
        } else {
            super.finish();
            if (stockEligPrincipleProcess != null) {
                stockEligPrincipleProcess.cancleElig();
                stockEligPrincipleProcess = null;
            }
        }

    }

    @Override
    public CharSequence getCustomeTitle() {
        // Null when type is outside 0 to 3.
        return titleStr;
    }

    /**
     * Asks a type 2 user who has not signed whether to redo the assessment. Cancel dismisses the
     * dialog and cancels the process but keeps the screen open. Re-evaluate sets isFinsh so that
     * finish() really closes, then forwards to item "1-21-4-27-1".
     */
    public void showDialog() {
        TradeDialogUtils.showCommonSelectDialog(this, "提示", "尊敬的投资者，您还未签署告知函，是否要重新调整风险评测结果？", "取消", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
                if (stockEligPrincipleProcess != null) {
                    stockEligPrincipleProcess.cancleElig();
                }
            }
        }, "重新评测", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                isFinsh = true;
                finish();
                Intent intent = new Intent();
                intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-4-27-1"));
                TradeForwardUtils.forward(HtzqAppropriatenessMatchActivity.this, "1-21-4-27-1", intent);
                dialog.dismiss();
            }
        });
    }
}
