/*
 * Shows one appropriateness document chosen by the integer "type" extra, and lets the investor
 * sign it. initData picks a configured template and title, and fills the template's placeholders
 * from the shared static stockEligPrincipleProcess model and the current session. The sign button
 * then sends one trade request (126, 28033, 28043 or 241) with mHandler as receiver. The reply
 * either calls back into the shared process or just closes the screen. The caller must set
 * stockEligPrincipleProcess before launch, and finish() clears it; initView must run before
 * initData because initData writes to the views it finds.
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

public class AppropriatenessMatchActivity extends AbstractTradeActivity {
    /**
     * Shared with the caller: it supplies the model, stock info and batch number, and receives the
     * entruest, queryPhone or mark28040 callbacks after a reply; finish() resets it to null once
     * the screen really closes.
     */
    public static SignInteraction stockEligPrincipleProcess = null;
    private Session session;
    private TextView title;
    private TextView content;
    private TextView accountName;
    private TextView accountFund;
    private Button sign;
    /**
     * Selects the document: 0 to 3 are letters, 4 to 8 product risk disclosures, 9 the two-button
     * notice and 10 the web page; it drives the title, template key, sign-button state, request
     * choice and the finish guard.
     */
    private int type;
    /**
     * Filled template text, rendered as HTML in content and also sent to the server inside the
     * request content of every sender.
     */
    private String message;
    /**
     * Overwritten by getStringExtra, which gives null when the extra is absent; the
     * TextUtils.isEmpty guard in initMathResultConfrim covers both null and empty.
     */
    private String score = "";
    private LinearLayout quanyi;
    /**
     * Read from config and parsed with Integer.parseInt in initData for ItemUtils.protectView, so
     * it must hold an integer for every type except 2 and 10.
     */
    private String time;
    private String titleStr;
    private String companyName = "";
    private StockEligMode model;
    private String eligAgreeType;
    private String enEligBusiKind;
    /**
     * When true, the sign button sends 126 through markInside, except for type 3; mark28043 then
     * also takes the exchange type and entrust prop from the stock info.
     */
    private boolean isInside;
    private boolean is241;
    private String riskName = "";
    private String getTitle;
    private ScrollView textContent;
    private String url = "";
    private WebView webContent;
    /**
     * Lets finish() close a type 2 letter; until a reply or an explicit choice sets it, finish
     * shows the reminder dialog instead.
     */
    private boolean isFinsh;

    @Override
    protected void onSetContentView(Context context, ViewGroup el) {
        View.inflate(context, R.layout.appropriateness_match_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Order matters: initData sets text and visibility on views that only exist once initView
        // has looked them up.
        initView();
        initData();
    }

    private void initView() {
        accountName = (TextView) findViewById(R.id.account_name);
        accountFund = (TextView) findViewById(R.id.account_fund);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        sign = (Button) findViewById(R.id.sign_btn);
        sign.setOnClickListener(onClickListener);
        sign.setOnClickListener(onClickListener);
        quanyi = (LinearLayout) findViewById(R.id.quanyi_bouton);
        Button supprimer = (Button) findViewById(R.id.supprimer_bouton);
        supprimer.setOnClickListener(onClickListener);
        Button confirmation = (Button) findViewById(R.id.confirmation_bouton);
        confirmation.setOnClickListener(onClickListener);
        // A single config entry holds both the protect time and the company name, and
        // TradeTools.getEnKindTerm pulls each one out by its key.
        String configConfig = HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime");
        time = TradeTools.getEnKindTerm(configConfig, "time");
        companyName = TradeTools.getEnKindTerm(configConfig, "name");

        textContent = (ScrollView) findViewById(R.id.text_content);
        webContent = (WebView) findViewById(R.id.web_content);
        webContent.getSettings().setSupportZoom(true);
        webContent.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        webContent.getSettings().setUseWideViewPort(true);// 使用宽视口
        webContent.getSettings().setLoadWithOverviewMode(true);// 以概览模式加载，内容适应屏幕宽度
    }

    private void initData() {
        // Kept in the field because initMathResultConfrim reads the user name and fund account
        // from it for {client_name} and {client_id}.
        session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        accountFund.setText(session.getFundAccount());
        accountName.setText(session.getUserName());
        // Missing extras default to type 0 and false for the booleans; missing string extras come
        // back null.
        type = getIntent().getIntExtra("type", 0);
        score = getIntent().getStringExtra("total");
        isInside = getIntent().getBooleanExtra("isInside", false);
        is241 = getIntent().getBooleanExtra("is241", false);
        riskName = getIntent().getStringExtra("riskLevelName");
        eligAgreeType = getIntent().getStringExtra("eligAgreeType");
        getTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // The model must be set before the branches below, since initMathResultConfrim skips every
        // model-based placeholder when it is null; enEligBusiKind is only read from the
        // StockEligPrincipleProcess subtype.
        if (stockEligPrincipleProcess != null) {
            model = stockEligPrincipleProcess.getMode();
            if (stockEligPrincipleProcess instanceof StockEligPrincipleProcess) {
                enEligBusiKind = ((StockEligPrincipleProcess) stockEligPrincipleProcess).getEnEligBusiKind();
            }
        }
        // Each branch picks a template key and a title; type 9 and non-isSCZQ type 3 use the
        // config text as is, without placeholder filling, and type 10 sets no message and switches
        // to the web view.
        if (type == 0) {// 适当性匹配意见及投资者确认书
            message = initMathResultConfrim("appropriateness_principle_result_confirm");
            if (Tools.isSCZQ()) {
                titleStr = "适当性匹配意见及投资者确认书";
            } else {
                titleStr = "适当性评估结果确认书";
            }
        } else if (type == 1) {// 适当性警示信息
            message = initMathResultConfrim("appropriateness_principle_waring_confirm");
            if (Tools.isSCZQ()) {
                titleStr = "产品或服务风险警示及投资者确认书";
            } else {
                titleStr = "产品或服务不适当警示及投资者确认书";
            }
        } else if (type == 2) {// 告知函
            message = initMathResultConfrim("appropriateness_principle_inform_confirm");
            if (Tools.isDBZQ()) {
                titleStr = "风险承受能力评估结果告知函";
            } else {
                titleStr = "投资者风险承受能力评估结果告知函";
            }
        } else if (type == 3) {// 风险揭示书
            if (Tools.isSCZQ()) {
                message = initMathResultConfrim("otc_appropriateness_fund_risk_tip");
                titleStr = "收益凭证风险揭示书";
            } else {
                message = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_risk_announcement");
                titleStr = "风险揭示书";
            }
        } else if (type == 4 || type == 5 || type == 6 || type == 7 || type == 8) {// 产品风险揭示书
            message = initMathResultConfrim("appropriateness_fund_risk_tip");
            titleStr = "产品风险揭示书";
        } else if (type == 9) {//权益须知
            sign.setVisibility(View.GONE);
            quanyi.setVisibility(View.VISIBLE);
            message = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_principle_fund_info");
            titleStr = "权益须知";
        } else if (type == 10) {//网页形式的风险揭示书
            textContent.setVisibility(View.GONE);
            webContent.setVisibility(View.VISIBLE);
            titleStr = "风险揭示书";
        }

        // A non-empty title extra replaces whatever title the type chose.
        if (!Tools.isEmpty(getTitle)) {
            titleStr = getTitle;
        }
        title.setText(titleStr);
        // Types 2 and 10 get a usable sign button at once; every other type goes through
        // ItemUtils.protectView with the configured time, and a null or non-numeric time makes
        // parseInt throw NumberFormatException here.
        if (type == 2 || type == 10) {
            sign.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
            sign.setEnabled(true);
        } else {
            ItemUtils.protectView(sign, Integer.parseInt(time), true);
        }
        // Content keeps its earlier text when message is empty, for example for type 10.
        if (!TextUtils.isEmpty(message)) {
            content.setText(Html.fromHtml(message));
        }
        // The URL is loaded for any type that passes one, but the web view is only visible for
        // type 10.
        if (!TextUtils.isEmpty(url)) {
            webContent.loadUrl(url);
        }
    }

    /**
     * Reads the template for key and replaces its {…} placeholders in sequence; model-based ones
     * are filled only when model is set, mostly with "空" in place of empty values. Company name is
     * always replaced, while score and risk level name are replaced only when non-empty, so
     * otherwise the placeholder text stays. A null template would throw NullPointerException at
     * the first replace.
     */
    private String initMathResultConfrim(String key) {
        String config = HsConfiguration.getInstance().getParamConfig().getConfig(key);
        if (model != null) {
            if (Tools.isSCZQ()) {
                // Java string concatenation turns a null part into the text null, so the "空"
                // fallback only applies when all three names are empty strings.
                config = config.replace("{stock_name}", Tools.isEmpty(model.getStockName() + model.getFundName() + model.getProdName()) ? "空"
                        : (model.getStockName() + model.getFundName() + model.getProdName()));
            } else {
                config = config.replace("{stock_name}", model.getStockName() + model.getFundName() + model.getProdName());
            }

            config = config.replace("{stock_code}", TextUtils.isEmpty(model.getStockCode()) ? "空" : model.getStockCode())
                    .replace("{prodrisk_level_name}", TextUtils.isEmpty(model.getProdRiskLevelName()) ? "空" : model.getProdRiskLevelName())
                    .replace("{corp_risk_level_name}", TextUtils.isEmpty(model.getCorpRiskLevelName()) ? "空" : model.getCorpRiskLevelName())
                    .replace("{client_name}", TextUtils.isEmpty(session.getUserName()) ? "空" : session.getUserName())
                    .replace("{client_id}", TextUtils.isEmpty(session.getFundAccount()) ? "空" : session.getFundAccount());

            // Each flag equal to "1" gives the match text and anything else the mismatch text,
            // with a longer mismatch sentence for type 1; equals is called on the flag, so a null
            // flag throws.
            if (model.getRiskFlag().equals("1")) {
                config = config.replace("{risk_level_match_result}", "匹配");
            } else {
                if (type == 1) {
                    config = config.replace("{risk_level_match_result}", "不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。");
                } else {
                    config = config.replace("{risk_level_match_result}", "不匹配");
                }
            }
            config = config.replace("{prod_term}", TextUtils.isEmpty(model.getProdTerm()) ? "空" : model.getProdTerm())
                    .replace("{en_invest_term}", TextUtils.isEmpty(model.getEnInvestTerm()) ? "空" : model.getEnInvestTerm());
            // The tip placeholder is filled only for types 4 to 8 on isSCZQ, which are exactly the
            // types for which leRisque returns text.
            if (Tools.isSCZQ() && (type == 4 || type == 5 || type == 6 || type == 7 || type == 8)) {
                config = config.replace("{corp_info_risk_tip}", leRisque());
            }
            if (model.getTermFlag().equals("1")) {
                config = config.replace("{term_match_result}", "匹配");
            } else {
                if (type == 1) {
                    config = config.replace("{term_match_result}", "不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。");
                } else {
                    config = config.replace("{term_match_result}", "不匹配");
                }
            }
            // On isSCZQ the finance type name comes from the eligibility status, elsewhere from
            // the invest type name; the invest kind is the same in both branches.
            if (Tools.isSCZQ()) {
                config = config.replace("{finance_type_name}", TextUtils.isEmpty(model.getEligStatus()) ? "空" : model.getEligStatus())
                        .replace("{en_invest_kind}", TextUtils.isEmpty(model.getEnInvestKindTerm()) ? "空" : model.getEnInvestKindTerm());
            } else {
                config = config.replace("{finance_type_name}", TextUtils.isEmpty(model.getInvestTypeName()) ? "空" : model.getInvestTypeName())
                        .replace("{en_invest_kind}", TextUtils.isEmpty(model.getEnInvestKindTerm()) ? "空" : model.getEnInvestKindTerm());
            }
            if (model.getInvestKindFlag().equals("1")) {
                config = config.replace("{kind_match_result}", "匹配");
            } else {
                if (type == 1) {
                    config = config.replace("{kind_match_result}", "不匹配，该项投资与您/贵机构的目标投资品种不一致。");
                } else {
                    config = config.replace("{kind_match_result}", "不匹配");
                }
            }
            config = config.replace("{max_deficit_rate}", TextUtils.isEmpty(model.getMaxDeficitRate()) ? "空" : model.getMaxDeficitRate())
                    .replace("{en_maxdeficit_rate}", TextUtils.isEmpty(model.getEnMaxDeficitRate()) ? "空" : model.getEnMaxDeficitRate());
            if (model.getDeficitRateFlag().equals("1")) {
                config = config.replace("{deficit_rate_match_result}", "匹配");
            } else {
                if (type == 1) {
                    config = config.replace("{deficit_rate_match_result}", "不匹配，该项投资与您/贵机构的最大亏损率不一致。");
                } else {
                    config = config.replace("{deficit_rate_match_result}", "不匹配");
                }
            }

            // Yields "匹配" only when all four flags are "1", else "不匹配".
            if (model.getDeficitRateFlag().equals("1") && model.getRiskFlag().equals("1") && model.getTermFlag().equals("1")
                    && model.getInvestKindFlag().equals("1")) {
                config = config.replace("{match_result}", "匹配");
            } else {
                config = config.replace("{match_result}", "不匹配");
            }
        }
        // Filled whether or not model is set, so templates without a model still get the company
        // name from config.
        config = config.replace("{company_name}", companyName);
        if (!TextUtils.isEmpty(score)) {
            config = config.replace("{score}", score);
        }
        if (!TextUtils.isEmpty(riskName)) {
            config = config.replace("{question_risk_level_name}", riskName);
        }
        return config;
    }

    /**
     * Shared by the sign, cancel and confirm buttons, dispatching on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sign_btn) {
                // Type 3 ignores isInside: isSCZQ sends 28033, every other branch sends 28043.
                if (type == 3) {
                    if (Tools.isSCZQ()) {
                        mark28033();
                    } else {
                        mark28043();
                    }
                } else {
                    if (isInside) {
                        markInside();
                    } else {
                        // Set isFinsh before finish(), otherwise the type 2 guard in finish would
                        // show the dialog instead of closing.
                        if (Tools.isSCZQ() && type == 2) {
                            isFinsh = true;
                            finish();
                            return;
                        }

                        // 网页风险揭示书：确认后返回 RESULT_OK
                        if (type == 10) {
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }

                        // Sends 28033 unless is241 is true or the isxjb extra equals "1-21-17-7",
                        // in which case it sends 241; for example is241 false with no isxjb extra
                        // gives 28033.
                        if (!is241 && (Tools.isEmpty(getIntent().getStringExtra("isxjb"))
                                || !getIntent().getStringExtra("isxjb").equals("1-21-17-7"))) {
                            mark28033();
                        } else {
                            mark241();
                        }
                    }
                }

            }
            // Cancel button of the type 9 layout: closes without calling the process.
            if (v.getId() == R.id.supprimer_bouton) {
                finish();
            }
            if (v.getId() == R.id.confirmation_bouton) {
                // The callback runs before finish() because finish clears the static process.
                if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                    stockEligPrincipleProcess.entruest();
                }
                finish();
            }

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused: only the new type (default 3) is copied into the old
        // intent, so every other extra keeps its first value, then the page and header title are
        // rebuilt.
        getIntent().putExtra("type", intent.getIntExtra("type", 3));
        initData();
        if (mHeaderView.getTitleView() != null) {
            mHeaderView.getTitleView().setText(getCustomeTitle().toString().trim());
        }
    }

    /**
     * Receives the replies to every request this screen sends. Replies with an unlisted function
     * id return without closing. Ids 126 and 809802 close the screen directly, and the others set
     * isFinsh and reach the single finish() at the end.
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent networkEvent = (INetworkEvent) msg.obj;
            if (networkEvent == null) {
                return;
            }
            if (networkEvent.getFunctionId() == 28033) {
                // After 28033 for types 0, 1 or isSCZQ type 3: with isSXZQ, a process for which
                // isMatching(431) is false and is_cancel_sms_verification_code set to "0", the
                // process is asked to queryPhone, otherwise it goes on with entruest. The cast
                // requires an SxzqStockEligPrincipleProcess whenever isSXZQ is true.
                if (type == 0 || type == 1 || (Tools.isSCZQ() && type == 3)) {
                    if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null && Tools.isSXZQ()
                            && !((SxzqStockEligPrincipleProcess) AppropriatenessMatchActivity.stockEligPrincipleProcess)
                            .isMatching(431) && "0".equals(HsConfiguration.getInstance().getParamConfig()
                            .getConfig("is_cancel_sms_verification_code"))) {
                        if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                            stockEligPrincipleProcess.queryPhone();
                        }
                    } else {
                        if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                            stockEligPrincipleProcess.entruest();
                        }
                    }
                }
                // Other types, such as 2, reach this point without any callback and simply close
                // below.
                if (Tools.isSCZQ() && (type == 4 || type == 5 || type == 6 || type == 7 || type == 8)) {
                    if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                        stockEligPrincipleProcess.entruest();
                    }
                }
                // Lets the finish() below close even a type 2 letter.
                isFinsh = true;
            } else if (networkEvent.getFunctionId() == 28043) {
                if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                    stockEligPrincipleProcess.entruest();
                }
                isFinsh = true;
            } else if (networkEvent.getFunctionId() == 126) {
                if (AppropriatenessMatchActivity.stockEligPrincipleProcess instanceof StockEligPrincipleProcess) {
                    ((StockEligPrincipleProcess) AppropriatenessMatchActivity.stockEligPrincipleProcess).mark28040();
                } else if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                    // Other processes (HxzqStockEligPrincipleProcess) sent 28040 before signing.
                    stockEligPrincipleProcess.entruest();
                }
                // Returns so the finish at the end is not called a second time; isFinsh is not set
                // here, so a type 2 letter signed with isInside reaches finish's guard and shows
                // the dialog.
                finish();
                return;
            } else if (networkEvent.getFunctionId() == 809802) {
                // Only a StockEligPrincipleProcess is advanced here; any other process gets no
                // callback.
                if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null
                        && AppropriatenessMatchActivity.stockEligPrincipleProcess instanceof StockEligPrincipleProcess) {
                    ((StockEligPrincipleProcess) AppropriatenessMatchActivity.stockEligPrincipleProcess).mark28040();
                }
                finish();
                return;
            } else if (networkEvent.getFunctionId() == 241) {
                if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                    stockEligPrincipleProcess.entruest();
                }
                isFinsh = true;
            } else {
                return;
            }

            finish();
        }

        @Override
        public void errorResult() {
        }
    };

    /**
     * Only stock and margin sessions build a packet (103 or 112 as first argument); for any other
     * session nothing is sent and the screen stays open. The registered content is the title
     * followed by the raw message.
     */
    private void markInside() {
        TablePacket tp = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            tp = new TablePacket(103, 126);
        } else if (session.isMarginType()) {
            tp = new TablePacket(112, 126);
        }
        if (tp != null) {
            tp.setInfoByParam("elig_agree_type", eligAgreeType);
            String erustTitle = title.getText().toString();
            tp.setInfoByParam("en_elig_busi_kind", enEligBusiKind);
            tp.setInfoByParam("registe_content", erustTitle + message);
            TradeRequestAPI.sendJYrequest(tp, mHandler);
        }
    }

    /**
     * Sends nothing unless stockEligPrincipleProcess, its stock info and model are all set.
     */
    private void mark28043() {
        TablePacket tp = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            tp = new TablePacket(103, 28043);
        } else if (session.isMarginType()) {
            tp = new TablePacket(112, 28043);
        }
        StockInfomation info = stockEligPrincipleProcess != null ? stockEligPrincipleProcess.getStockInfo() : null;
        if (tp != null && info != null && model != null) {
            // The inside flow takes exchange type and entrust prop from the stock info; the
            // outside flow uses the fund company as exchange type and a fixed entrust prop "L".
            if (isInside) {
                tp.setInfoByParam("exchange_type", info.getExchangeType());
                tp.setInfoByParam("stock_code", model.getStockCode());
                tp.setInfoByParam("entrust_prop", info.getEntrustProp());
            } else {
                tp.setInfoByParam("stock_code", model.getStockCode());
                tp.setInfoByParam("exchange_type", info.getFundCompany());
                tp.setInfoByParam("entrust_prop", "L");
            }
            TradeRequestAPI.sendJYrequest(tp, mHandler);
        }
    }

    /**
     * Uses the same session rule as markInside, plus the batch number from the process when it is
     * set. oper_info depends on the branch: isZSZQ sends a fixed sentence stamped with the current
     * time. Otherwise the content is title and message plus an MD5 hex of title and raw message;
     * getBytes uses the platform default charset, UTF-8 on Android.
     */
    private void mark28033() {
        TablePacket tp = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            tp = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            tp = new TablePacket(112, 28033);
        }
        if (tp != null) {
            if (AppropriatenessMatchActivity.stockEligPrincipleProcess != null) {
                tp.setInfoByParam("instr_batch_no", stockEligPrincipleProcess.getInstrBatcNo());
            }
            StockInfomation info = stockEligPrincipleProcess != null ? stockEligPrincipleProcess.getStockInfo() : null;
            // businsys_type "6" is added only when the stock info's type is 2.
            if (info != null && info.getType() == 2) {
                tp.setInfoByParam("businsys_type", "6");// 业务系统类别
            }
            String erustTitle = title.getText().toString();
            String fundAccount = session.getFundAccount();
            String userName = session.getUserName();
            if (Tools.isSCZQ()) {
                // On isSCZQ the name and account prefix is added except for types 4 to 8, and the
                // body uses the rendered text while the hash still uses the raw HTML; for example
                // type 0 gets the prefix and type 5 does not.
                tp.setInfoByParam("oper_info", ((type < 4 || type > 8) ? "投资者姓名:" + userName + ";资金账号:" + fundAccount + "。" : "") + erustTitle
                        + Html.fromHtml(message) + "," + TradeTools.md5Hex((erustTitle + message).getBytes()));
            } else if (Tools.isZSZQ()) {
                tp.setInfoByParam("oper_info", "您于" + Tools.formatDateYMDHMS(System.currentTimeMillis()) + "同意并确认《投资者风险承受能力评估结果告知函》");
            } else {
                tp.setInfoByParam("oper_info", erustTitle + message + "," + TradeTools.md5Hex((erustTitle + message).getBytes()));
            }
            TradeRequestAPI.sendJYrequest(tp, mHandler);
        }
    }

    private void mark241() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // Always built with 103, whatever the session type, unlike the other senders.
        TablePacket tp = new TablePacket(103, 241);
        String erustTitle = title.getText().toString();
        String fundAccount = session.getFundAccount();
        String userName = session.getUserName();
        tp.setInfoByParam("risk_remind_info", "投资者姓名:" + userName + ";资金账号:" + fundAccount + "。" + erustTitle + Html.fromHtml(message) + ","
                + TradeTools.md5Hex((erustTitle + message).getBytes()));
        TradeRequestAPI.sendJYrequest(tp, mHandler);
    }

    @Override
    public void finish() {
        // Every close path passes through here: a type 2 letter without isFinsh shows the reminder
        // and stays open; otherwise the screen closes and the shared process is cleared.
        if (type == 2 && !isFinsh) {
            showDialog();
            return;
        }
        super.finish();
        stockEligPrincipleProcess = null;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return titleStr;
    }

    /**
     * Cancel only dismisses, leaving the letter open. Re-evaluate sets isFinsh so finish() really
     * closes, then forwards: on isHXZQ to item 1-826 for a result with a configured URL, otherwise
     * to item 1-21-4-27-1 titled from the trade system config.
     */
    private void showDialog() {
        TradeDialogUtils.showCommonSelectDialog(AppropriatenessMatchActivity.this, "提示", "尊敬的投资者，您还未签署告知函，是否要重新调整风险评测结果？", "取消",
                new CommonSelectDialog.OnDialogClickListener() {

                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        dialog.dismiss();
                    }
                }, "重新评测", new CommonSelectDialog.OnDialogClickListener() {

                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        isFinsh = true;
                        finish();
                        Intent newIntent = new Intent();
                        if (Tools.isHXZQ()) {
                            newIntent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                            newIntent.putExtra("activity_title_key", "示例网厅");
                            TradeForwardUtils.forwardForResult(AppropriatenessMatchActivity.this, "1-826", newIntent);
                        } else {
                            newIntent.putExtra(
                                    "title",
                                    HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-4-27-1"));
                            TradeForwardUtils.forward(AppropriatenessMatchActivity.this, "1-21-4-27-1", newIntent);
                        }
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Returns the fixed tip for types 4 to 8 and null for any other type; its only caller checks
     * for those types first, so replace never gets null from it.
     */
    private String leRisque() {

        String temp = null;
        if (type == 6) {
            temp = "本产品结构简单，过往业绩及净值的历史波动率较高，投资标的流动性好、投资衍生品以对冲为目的，估值政策清晰，杠杆不超监管规定标准。依据《基金募集机构投资者适当性管理实施指引》规定，稳健型、积极型及激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 5) {
            temp = "本产品结构简单，过往业绩及净值的历史波动率低，投资标的流动性好、投资衍生品以套期保值为目的，估值政策清晰，杠杆不超监管规定标准。依据《基金募集机构投资者适当性管理实施指引》规定，谨慎型、稳健型、积极型及激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 4) {
            temp = "本产品结构简单，过往业绩及净值的历史波动率低，投资标的流动性好、不含衍生品，估值政策清晰，杠杆不超监管规定标准。依据《基金募集机构投资者适当性管理实施指引》规定，保守型、谨慎型、稳健型、积极型及激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 8) {
            temp = "本产品结构复杂，过往业绩及净值的历史波动率很高，投资标的流动性差、估值政策不清晰，三倍(含)以上杠杆。依据《基金募集机构投资者适当性管理实施指引》规定，激进型普通投资者可购买本产品或者服务。";
        }
        if (type == 7) {
            temp = "本产品结构复杂，过往业绩及净值的历史波动率高，投资标的流动性较差、估值政策较清晰，一倍(不含)以上至三倍(不含)以下杠杆。依据《基金募集机构投资者适当性管理实施指引》规定，积极型及激进型普通投资者可购买本产品或者服务。";
        }

        return temp;
    }


}
