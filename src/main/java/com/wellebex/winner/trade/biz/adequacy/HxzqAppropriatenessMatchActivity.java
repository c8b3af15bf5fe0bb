/*
 * Shows one appropriateness or risk document, chosen by the "type" intent extra, lets the investor
 * sign it, and sends the signature as a trade request whose reply moves the shared signing process
 * forward. initData builds the text from configured templates, filling placeholders from the
 * process's mode and the current session. A tap on the sign button picks markInside, mark28043,
 * mark28033 or mark241 from the type and intent flags. mHandler then reacts by reply function id,
 * calling entruest, queryPhone or mark28040 on the static stockEligPrincipleProcess before
 * closing. The caller must set that static field before launching, and finish clears it.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class HxzqAppropriatenessMatchActivity extends AbstractTradeActivity {
    private LinearLayout quanyi;
    private TextView title;
    private TextView content;
    private Button sign;
    /**
     * Shared with the caller, which must assign it before starting this activity. initData, the
     * reply handler and the submit methods read it, and finish() sets it back to null, so each
     * launch needs it assigned again.
     */
    public static SignInteraction stockEligPrincipleProcess;
    /**
     * Picks the document: 0 confirmation, 1 unsuitability warning, 2 notice letter, 3 risk
     * disclosure, 4 to 8 product risk disclosure, 9 rights notice, 10 web-page risk disclosure.
     */
    private int type;
    private TextView accountFund;
    private TextView accountName;
    private Session session;
    /**
     * initData overwrites these defaults with intent extras that may be null.
     * initMathResultConfrim guards with TextUtils.isEmpty, which treats null the same as empty.
     */
    private String score = "";
    private String riskName = "";
    private String companyName = "";
    /**
     * initData passes this to Integer.parseInt for every type except 2 and 10, so the configured
     * "time" term must be an integer string.
     */
    private String time;
    private StockEligMode model;
    private boolean isInside;
    private String enEligBusiKind;
    private String eligAgreeType;
    private boolean is241;
    /**
     * Set true once a signing reply arrives or the notice is acknowledged. finish() checks it for
     * type 2 to decide between closing and asking again.
     */
    private boolean isFinsh;
    private WebView webContent;
    private String url = "";
    private String getTitle;
    private ScrollView textContent;

    /**
     * Dispatches replies by function id. Ids 28033, 28043 and 241 fall through to the shared
     * finish() at the end, 126 and 809802 finish and return at once, and any other id returns
     * without closing.
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent data = (INetworkEvent) msg.obj;
            if (data != null) {
                if (data.getFunctionId() == 28033) {
                    // Types 0 and 1 always take this path, and type 3 only under isSCZQ. The cast
                    // below needs the process to be a StockEligPrincipleProcess whenever isSXZQ
                    // holds.
                    if ((type == 0 || type == 1) || (Tools.isSCZQ() && type == 3)) {
                        // Under isSXZQ, when the process is not matching 431 and
                        // "is_cancel_sms_verification_code" is "0", the flow goes to queryPhone
                        // instead of entruest.
                        if (stockEligPrincipleProcess != null && Tools.isSXZQ() && !((StockEligPrincipleProcess) stockEligPrincipleProcess).isMatching(431)
                                && "0".equals(HsConfiguration.getInstance().getParamConfig().getConfig("is_cancel_sms_verification_code"))) {
                            if (stockEligPrincipleProcess != null) {
                                stockEligPrincipleProcess.queryPhone();
                            }
                        } else {
                            if (stockEligPrincipleProcess != null) {
                                stockEligPrincipleProcess.entruest();
                            }
                        }
                    }
                    // Product risk types 4 to 8 under isSCZQ skip the block above and continue
                    // straight to entruest. For example, type 5 fails the first test and reaches
                    // entruest here.
                    if (Tools.isSCZQ() && (type == 4 || type == 5 || type == 6 || type == 7 || type == 8)) {
                        if (stockEligPrincipleProcess != null) {
                            stockEligPrincipleProcess.entruest();
                        }
                    }
                    isFinsh = true;
                } else if (data.getFunctionId() == 28043) {
                    if (stockEligPrincipleProcess != null) {
                        stockEligPrincipleProcess.entruest();
                    }
                    isFinsh = true;
                } else if (data.getFunctionId() == 126) {
                    if (stockEligPrincipleProcess instanceof StockEligPrincipleProcess) {
                        ((StockEligPrincipleProcess) stockEligPrincipleProcess).mark28040();
                    } else if (stockEligPrincipleProcess != null) {
                        stockEligPrincipleProcess.entruest();
                    }
                    finish();
                    return;
                } else if (data.getFunctionId() == 809802) {
                    if (stockEligPrincipleProcess != null) {
                        if (Tools.isHXZQ()) {
                            stockEligPrincipleProcess.entruest();
                        } else if (stockEligPrincipleProcess instanceof StockEligPrincipleProcess) {
                            ((StockEligPrincipleProcess) stockEligPrincipleProcess).mark28040();
                        }
                    }
                    finish();
                    return;
                } else if (data.getFunctionId() == 241) {
                    if (stockEligPrincipleProcess != null) {
                        stockEligPrincipleProcess.entruest();
                    }
                    isFinsh = true;
                }else {
                    return;
                }
                finish();
            }
        }

        @Override
        public void errorResult() {

        }
    };
    /**
     * The filled template still holds its HTML markup. The requests send this raw form, and the
     * content view shows it rendered.
     */
    private String message;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sign_btn) {
                // Risk disclosure: isSCZQ records it through function 28033, every other case
                // through 28043.
                if (type == 3) {  //风险揭示书
                    if (Tools.isSCZQ()) {
                        mark28033();
                    } else {
                        mark28043();
                    }
                } else {
                    // isInside is checked before the type 2 and type 10 cases, so an inside
                    // request always goes to function 126.
                    if (isInside) {
                        markInside();
                    } else if (Tools.isSCZQ() && type == 2) {  //告知函
                        isFinsh = true;
                        finish();
                    } else if (type == 10) {  //网页版风险揭示书
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The 241 path is taken when the is241 flag is set, or when the "isxjb"
                        // extra equals "1-21-17-7". Everything else goes to 28033.
                        if (is241 || (!Tools.isEmpty(getIntent().getStringExtra("isxjb")) && getIntent().getStringExtra("isxjb").equals("1-21-17-7"))) {
                            mark241();
                        } else {
                            mark28033();
                        }
                    }
                }

            }
            // Closes without touching the process. finish() still clears the static reference, and
            // for an unsigned type 2 it shows the reminder dialog instead.
            if (v.getId() == R.id.supprimer_bouton) {
                finish();
            }
            // Confirms without any request and hands control straight back to the process through
            // entruest.
            if (v.getId() == R.id.confirmation_bouton) {
                if (stockEligPrincipleProcess != null) {
                    stockEligPrincipleProcess.entruest();
                }
                finish();
            }
        }
    };
    private String titleStr;

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.appropriateness_match_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        // initView has to run first, because initData writes into the views it looks up.
        super.onWellebexInitPage();
        initView();
        initData();
    }

    private void initView() {

        this.accountName = (TextView) findViewById(R.id.account_name);
        this.accountFund = (TextView) findViewById(R.id.account_fund);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        sign = (Button) findViewById(R.id.sign_btn);
        sign.setOnClickListener(onClickListener);
        sign.setOnClickListener(onClickListener);
        quanyi = (LinearLayout) findViewById(R.id.quanyi_bouton);
        Button supprimerBtn = (Button) findViewById(R.id.supprimer_bouton);
        supprimerBtn.setOnClickListener(onClickListener);
        Button confirm_btn = (Button) findViewById(R.id.confirmation_bouton);
        confirm_btn.setOnClickListener(onClickListener);
        // One configured string holds both terms; TradeTools.getEnKindTerm pulls out the "time"
        // and "name" parts.
        String msg = HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime");
        time = TradeTools.getEnKindTerm(msg, "time");
        companyName = TradeTools.getEnKindTerm(msg, "name");
        textContent = (ScrollView) findViewById(R.id.text_content);
        webContent = (WebView) findViewById(R.id.web_content);
        // The web view is only shown for type 10; these settings let a wide page fit the screen
        // and be zoomed.
        webContent.getSettings().setSupportZoom(true);
        webContent.getSettings().setBuiltInZoomControls(true);
        webContent.getSettings().setUseWideViewPort(true);
        webContent.getSettings().setLoadWithOverviewMode(true);

    }

    private void initData() {
        // Assumes a current session exists; its account and name also feed the template
        // placeholders and request texts.
        session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        accountFund.setText(session.getFundAccount());
        accountName.setText(session.getUserName());
        type = getIntent().getIntExtra("type", 0);
        score = getIntent().getStringExtra("total");
        isInside = getIntent().getBooleanExtra("isInside", false);
        is241 = getIntent().getBooleanExtra("is241", false);
        riskName = getIntent().getStringExtra("riskLevelName");
        eligAgreeType = getIntent().getStringExtra("eligAgreeType");
        getTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // model must be read before the message is built, because initMathResultConfrim only fills
        // the match placeholders when model is non-null.
        if (stockEligPrincipleProcess != null) {
            model = stockEligPrincipleProcess.getMode();
            if (stockEligPrincipleProcess instanceof StockEligPrincipleProcess) {
                enEligBusiKind = ((StockEligPrincipleProcess) stockEligPrincipleProcess).getEnEligBusiKind();
            }
        }
        // Each type selects a config key and a title, and some titles differ under isSCZQ. Types
        // outside 0 to 10 leave message and titleStr unchanged.
        if (type == 0) {
            message = initMathResultConfrim("appropriateness_principle_result_confirm");
            if (Tools.isSCZQ()) {
                titleStr = "适当性匹配意见及投资者确认书";
            } else {
                titleStr = "适当性评估结果确认书";
            }
        } else if (type == 1) {
            message = initMathResultConfrim("appropriateness_principle_waring_confirm");
            if (Tools.isSCZQ()) {
                titleStr = "产品或服务风险警示及投资者确认书";
            } else {
                titleStr = "产品或服务不适当警示及投资者确认书";
            }
        } else if (type == 2) {
            message = initMathResultConfrim("appropriateness_principle_inform_confirm");
            titleStr = "投资者风险承受能力评估结果告知函";
        } else if (type == 3) {
            if (Tools.isSCZQ()) {
                message = initMathResultConfrim("otc_appropriateness_fund_risk_tip");
                titleStr = "收益凭证风险揭示书";
            } else {
                message = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_risk_announcement");
                titleStr = "风险揭示书";
            }
        } else if (type == 4 || type == 5 || type == 6 || type == 7 || type == 8) {
            message = initMathResultConfrim("appropriateness_fund_risk_tip");
            titleStr = "产品风险揭示书";
        } else if (type == 9) {
            // The rights notice hides the sign button and shows the layout holding the supprimer
            // and confirmation buttons.
            sign.setVisibility(View.GONE);
            quanyi.setVisibility(View.VISIBLE);
            message = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_fund_info");
            titleStr = "权益须知";
        } else if (type == 10) {
            textContent.setVisibility(View.GONE);
            webContent.setVisibility(View.VISIBLE);
            titleStr = "风险揭示书";
        }
        // A non-empty "title" extra replaces whatever title the type chose.
        if (!Tools.isEmpty(getTitle)) {
            titleStr = getTitle;
        }
        title.setText(titleStr);
        // The notice letter and the web page enable signing at once. Every other type hands the
        // button to ItemUtils.protectView with the configured time.
        if (type == 2 || type == 10) {
            sign.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
            sign.setEnabled(true);
        } else {
            ItemUtils.protectView(sign, Integer.parseInt(time), true);
        }
        // Only the TextView content gets the rendered HTML; type 10 content comes from the URL
        // loaded into the web view.
        if (!TextUtils.isEmpty(message)) {
            content.setText(Html.fromHtml(message));
        }
        if (!TextUtils.isEmpty(url)) {
            webContent.loadUrl(url);
        }
    }

    /**
     * Fetches the template under the given key and swaps each "{...}" placeholder for a mode or
     * session value, writing "空" for empty fields. A match flag equal to "1" gives "匹配". Otherwise
     * type 1 gets a longer explanation and other types a plain "不匹配". All four flags are compared
     * with equals, so the mode must supply non-null flags.
     */
    private String initMathResultConfrim(String key) {
        String msg = HsConfiguration.getInstance().getParamConfig().getConfig(key);
        if (model != null) {
            if (Tools.isSCZQ()) {
                // Under isSCZQ the name is the stock, fund and product names joined together, with
                // "空" only when all three together are empty.
                msg = msg.replace("{stock_name}", Tools.isEmpty(model.getStockName() + model.getFundName() + model.getProdName()) ? "空"
                        : model.getStockName() + model.getFundName() + model.getProdName());
            } else {
                msg = msg.replace("{stock_name}", model.getStockName() + model.getFundName() + model.getProdName());
            }
            msg = msg.replace("{stock_code}", TextUtils.isEmpty(model.getStockCode()) ? "空" : model.getStockCode());
            msg = msg.replace("{prodrisk_level_name}", TextUtils.isEmpty(model.getProdRiskLevelName()) ? "空" : model.getProdRiskLevelName());
            msg = msg.replace("{corp_risk_level_name}", TextUtils.isEmpty(model.getCorpRiskLevelName()) ? "空" : model.getCorpRiskLevelName());
            msg = msg.replace("{client_name}", TextUtils.isEmpty(session.getUserName()) ? "空" : session.getUserName());
            msg = msg.replace("{client_id}", TextUtils.isEmpty(session.getFundAccount()) ? "空" : session.getFundAccount());
            //风险匹配程度
            if (model.getRiskFlag().equals("1")) {
                msg = msg.replace("{risk_level_match_result}", "匹配");
            } else if (type == 1) {
                msg = msg.replace("{risk_level_match_result}", "不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。");
            } else {
                msg = msg.replace("{risk_level_match_result}", "不匹配");
            }
            msg = msg.replace("{prod_term}", TextUtils.isEmpty(model.getProdTerm()) ? "空" : model.getProdTerm());
            msg = msg.replace("{en_invest_term}", TextUtils.isEmpty(model.getEnInvestTerm()) ? "空" : model.getEnInvestTerm());
            // The product risk text exists only for types 4 to 8 under isSCZQ; leRisque returns
            // null for other types and is never called then.
            if (Tools.isSCZQ() && (type == 4 || type == 5 || type == 6 || type == 7 || type == 8)) {
                msg = msg.replace("{corp_info_risk_tip}", leRisque());
            }
            //期限匹配程度
            if (model.getTermFlag().equals("1")) {
                msg = msg.replace("{term_match_result}", "匹配");
            } else if (type == 1) {
                msg = msg.replace("{term_match_result}", "不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。");
            } else {
                msg = msg.replace("{term_match_result}", "不匹配");
            }
            // The investor type shown comes from eligStatus under isSCZQ and from investTypeName
            // otherwise.
            msg = Tools.isSCZQ() ? msg.replace("{finance_type_name}", TextUtils.isEmpty(model.getEligStatus()) ? "空" : model.getEligStatus()) : msg.replace("{finance_type_name}", TextUtils.isEmpty(model.getInvestTypeName()) ? "空" : model.getInvestTypeName());
            msg = msg.replace("{en_invest_kind}", TextUtils.isEmpty(model.getEnInvestKindTerm()) ? "空" : model.getEnInvestKindTerm());
            //投资品种匹配程度
            if (model.getInvestKindFlag().equals("1")) {
                msg = msg.replace("{kind_match_result}", "匹配");
            } else if (type == 1) {
                msg = msg.replace("{kind_match_result}", "不匹配，该项投资与您/贵机构的目标投资品种不一致。");
            } else {
                msg = msg.replace("{kind_match_result}", "不匹配");
            }
            msg = msg.replace("{max_deficit_rate}", TextUtils.isEmpty(model.getMaxDeficitRate()) ? "空" : model.getMaxDeficitRate());
            msg = msg.replace("{en_maxdeficit_rate}", TextUtils.isEmpty(model.getEnMaxDeficitRate()) ? "空" : model.getEnMaxDeficitRate());
            //亏损程度匹配
            if (model.getDeficitRateFlag().equals("1")) {
                msg = msg.replace("{deficit_rate_match_result}", "匹配");
            } else if (type == 1) {
                msg = msg.replace("{deficit_rate_match_result}", "不匹配，该项投资与您/贵机构的最大亏损率不一致。");
            } else {
                msg = msg.replace("{deficit_rate_match_result}", "不匹配");
            }

            //匹配程度：各项均匹配即为匹配
            if (model.getDeficitRateFlag().equals("1") && model.getRiskFlag().equals("1") && model.getTermFlag().equals("1") && model.getInvestKindFlag().equals("1")) {
                msg = msg.replace("{match_result}", "匹配");
            } else {
                msg = msg.replace("{match_result}", "不匹配");
            }
        }
        // These placeholders are filled even without a mode. score and riskName are applied only
        // when non-empty, so their placeholders otherwise stay in the text.
        msg = msg.replace("{company_name}", companyName);
        if (!TextUtils.isEmpty(score))
            msg = msg.replace("{score}", score);
        if (!TextUtils.isEmpty(riskName))
            msg = msg.replace("{question_risk_level_name}", riskName);
        return msg;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the type is copied from the new intent, defaulting to 3. initData reads every other
        // extra from the intent this activity started with.
        getIntent().putExtra("type", intent.getIntExtra("type", 3));
        initData();
        // The header title is refreshed because initData may have chosen a new titleStr.
        if (mHeaderView.getTitleView() != null) {
            mHeaderView.getTitleView().setText(getCustomeTitle().toString().trim());
        }
    }

    /**
     * 提交适当性协议签署（功能号126）
     */
    private void markInside() {
        // Stock sessions use 103 and margin sessions 112. With neither session type, req stays
        // null and nothing is sent.
        TablePacket req = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            req = new TablePacket(103, 126);

        } else if (session.isMarginType()) {
            req = new TablePacket(112, 126);
        }
        if (req != null) {
            req.setInfoByParam("elig_agree_type", eligAgreeType);
            String str = title.getText().toString();
            req.setInfoByParam("en_elig_busi_kind", enEligBusiKind);
            // The recorded content is the shown title plus the raw template text, markup included.
            req.setInfoByParam("registe_content", str + message);
            TradeRequestAPI.sendJYrequest(req, mHandler);
        }
    }

    /**
     * 提交风险揭示书签署（功能号28043）
     */
    private void mark28043() {
        TablePacket req = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            req = new TablePacket(103, 28043);

        } else if (session.isMarginType()) {
            req = new TablePacket(112, 28043);
        }
        // Nothing is sent unless the process supplies stock information and the mode is loaded.
        StockInfomation stockInfomation = stockEligPrincipleProcess != null ? stockEligPrincipleProcess.getStockInfo() : null;
        if (req != null && stockInfomation != null && model != null) {
            // Inside requests take exchange type and entrust prop from the stock information.
            // Otherwise the fund company goes in as exchange_type and the entrust prop is fixed to
            // "L".
            if (isInside) {
                req.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
                req.setInfoByParam("stock_code", model.getStockCode());
                req.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());
            } else {
                req.setInfoByParam("stock_code", model.getStockCode());
                req.setInfoByParam("exchange_type", stockInfomation.getFundCompany());
                req.setInfoByParam("entrust_prop", "L");
            }
            TradeRequestAPI.sendJYrequest(req, mHandler);
        }
    }

    /**
     * 提交确认书签署记录（功能号28033）
     */
    private void mark28033() {
        // Uses the same 103 for stock and 112 for margin session choice as markInside.
        TablePacket req = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            req = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            req = new TablePacket(112, 28033);
        }
        if (req != null) {
            if (stockEligPrincipleProcess != null) {
                req.setInfoByParam("instr_batch_no", stockEligPrincipleProcess.getInstrBatcNo());
            }
            StockInfomation stockInfomation = stockEligPrincipleProcess != null ? stockEligPrincipleProcess.getStockInfo() : null;
            if (stockInfomation != null) {
                // Stock information of type 2 adds businsys_type "6"; any other type sends no
                // business system field.
                if (stockInfomation.getType() == 2) {
                    req.setInfoByParam("businsys_type", "6");
                }
            }
            String str = title.getText().toString();
            String fundAccount = session.getFundAccount();
            String userName = session.getUserName();
            String md5;
            // oper_info is text followed by a comma and an MD5 hex digest. The hash always covers
            // title plus raw message, while the text part under isSCZQ uses the rendered message.
            // Under isSCZQ, types outside 4 to 8 also get an investor name and account prefix;
            // type 5, for example, gets none.
            if (Tools.isSCZQ()) {
                md5 = (type < 4 || type > 8 ? "投资者姓名:" + userName + ";资金账号:" + fundAccount + "。" : "")
                        + str + Html.fromHtml(message) + "," + TradeTools.md5Hex((str + message).getBytes());
                req.setInfoByParam("oper_info", md5);
            } else {
                md5 = str + message + "," + TradeTools.md5Hex((str + message).getBytes());
                req.setInfoByParam("oper_info", md5);
            }
            TradeRequestAPI.sendJYrequest(req, mHandler);
        }
    }

    /**
     * 提交风险提示信息（功能号241）
     */
    private void mark241() {
        // Always built with 103, whatever the session type. Its text layout matches the isSCZQ
        // form of mark28033, and it always carries the name and account prefix.
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        TablePacket packet = new TablePacket(103, 241);
        String contentInfo = title.getText().toString();
        String fundAccount = session.getFundAccount();
        String str = "投资者姓名:" + session.getUserName() + ";资金账号:" + fundAccount + "。";
        packet.setInfoByParam("risk_remind_info", str + contentInfo + Html.fromHtml(message) + "," + TradeTools.md5Hex((contentInfo + message).getBytes()));
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    @Override
    public void finish() {
        // An unsigned notice letter opens the reminder dialog instead of closing. In every other
        // case the page closes and the shared process reference is released.
        if (type == 2 && !isFinsh) {
            showDialog();
        } else {
            super.finish();
            stockEligPrincipleProcess = null;
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The header reads this title, so it reflects whatever initData last chose.
        return titleStr;
    }


    private void showDialog() {

        // Cancel only dismisses the dialog and leaves the letter open for signing.
        TradeDialogUtils.showCommonSelectDialog(this, "提示", "尊敬的投资者，您还未签署告知函，"
                + "是否要重新调整风险评测结果？", "取消", new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
            }
        }, "重新评测", new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                // isFinsh must be set before finish(), otherwise finish() would open this dialog
                // again instead of closing.
                isFinsh = true;
                finish();
                Intent intent = new Intent();
                // Under isHXZQ the configured web address opens through item "1-826" for a result.
                // Otherwise item "1-21-4-27-1" opens under its configured name.
                if (Tools.isHXZQ()) {
                    intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                    intent.putExtra("activity_title_key", "示例服务平台");
                    TradeForwardUtils.forwardForResult(HxzqAppropriatenessMatchActivity.this, "1-826", intent);

                } else {
                    intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-4-27-1"));
                    TradeForwardUtils.forward(HxzqAppropriatenessMatchActivity.this, "1-21-4-27-1", intent);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * 根据产品类型返回风险提示文字
     */
    private String leRisque() {
        // Returns fixed product risk text for types 4 to 8 and null for any other type. Only one
        // branch can match, because the type takes a single value.
        String tips = null;
        if (type == 6) {
            tips = "本产品结构简单，过往业绩及净值的历史波动率较高，投资标的流动性好、投资衍生品以对冲为目的，估值政策清晰，杠杆不超监管规定标准。依据《基金募集机构投资者适当性管理实施指引》规定，稳健型、积极型及激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 5) {
            tips = "本产品结构简单，过往业绩及净值的历史波动率低，投资标的流动性好、投资衍生品以套期保值为目的，估值政策清晰，杠杆不超监管规定标准。依据《基金募集机构投资者适当性管理实施指引》规定，谨慎型、稳健型、积极型及激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 4) {
            tips = "本产品结构简单，过往业绩及净值的历史波动率低，投资标的流动性好、不含衍生品，估值政策清晰，杠杆不超监管规定标准。依据《基金募集机构投资者适当性管理实施指引》规定，保守型、谨慎型、稳健型、积极型及激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 8) {
            tips = "本产品结构复杂，过往业绩及净值的历史波动率很高，投资标的流动性差、估值政策不清晰，三倍(含)以上杠杆。依据《基金募集机构投资者适当性管理实施指引》规定，激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 7) {
            tips = "本产品结构复杂，过往业绩及净值的历史波动率高，投资标的流动性较差、估值政策较清晰，一倍(不含)以上至三倍(不含)以下杠杆。依据《基金募集机构投资者适当性管理实施指引》规定，积极型及激进型普通投资者可购买本产品或者服务。";
        }
        return tips;
    }

}
