/*
 * Part of the stand-in HTTP server (see HttpStandIn): account opening (phone check, machine time, offline forms).
 */
package com.wellebex.server.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's paths for account opening (phone check, machine time, offline forms). A phone
 * asks a code (kept in {@link #sentCodes}, the phone's inbox), the code opens or finds its client,
 * and each submitted step marks the client's open status, kept in the order the app's
 * OpenStatusUtils.reorder reads it: the app's step i sits at {@link #AT}[i].
 */
public final class AccountOpeningRoutes {

    static final class Client {
        final String id;
        final String phone;
        final char[] status = "0000000000".toCharArray();
        final Map<String, String> info = new HashMap<String, String>();
        final Map<String, String> riskAnswer = new LinkedHashMap<String, String>();
        int riskScore = -1;
        boolean riskConfirmed;
        String bankNo;
        /** The review's comment: the reasons the staff's seat gave for refusing the video, else empty. */
        String comment = "";
        int queue = 3;

        Client(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** The last code sent to each phone: what the phone's owner reads from the SMS. */
    static final Map<String, String> sentCodes = new HashMap<String, String>();
    private static final Map<String, Client> BY_PHONE = new HashMap<String, Client>();
    private static final Map<String, Client> BY_ID = new HashMap<String, Client>();
    private static final Random RANDOM = new Random();

    /** The risk paper: question, options; an option's score is its number. */
    private static final String[][] PAPER = {
            {"您的年龄是", "18-30岁", "31-40岁", "41-50岁", "51-60岁", "60岁以上"},
            {"您的最高学历是", "高中及以下", "大专", "本科", "硕士及以上"},
            {"您的投资经验有多长", "没有经验", "1年以内", "1-5年", "5年以上"},
            {"您能承受的最大投资损失是", "不能承受损失", "10%以内", "10%-30%", "30%以上"},
    };
    /** Where the app's step (upload, info, risk paper, accounts, password, agreements, bank, video, return visit, forms) sits in the status. */
    private static final int[] AT = {0, 1, 7, 4, 9, 3, 5, 2, 8, 6};
    private static final String[] LEVELS = {"保守型", "稳健型", "平衡型", "积极型", "激进型"};
    /** Per level: the investment term and kinds it suits. */
    private static final String[][] SUITS = {{"1年以内", "货币基金"}, {"1-3年", "债券、货币基金"}, {"1-5年", "股票、债券、基金"},
            {"5年以上", "股票、基金、融资融券"}, {"5年以上", "全部品种"}};
    /** Depository banks: code, name, function flag (11 binds with the card password, 12 without), the card number's issuer prefix. */
    private static final String[][] BANKS = {{"GHCG", "工商银行", "12", "622202"}, {"JHCG", "建设银行", "12", "621700"},
            {"ZSCG", "招商银行", "11", "622588"}};
    /** The products a client may take at opening, by code: risk level (1 to 5, as the client's) and kind. */
    private static final Map<String, String[]> PRODUCTS = new HashMap<String, String[]>();
    /** The data dictionaries searchBranch gives by dict_entry (1014 学历, 1015 职业): code, name in turn. */
    private static final Map<String, String[]> DICTS = new HashMap<String, String[]>();

    static {
        PRODUCTS.put("100017", new String[]{"3", "股票"});
        DICTS.put("1014", new String[]{"1", "博士", "2", "硕士", "3", "本科", "4", "大专", "5", "中专", "6", "高中", "7", "初中及以下"});
        DICTS.put("1015", new String[]{"1", "文教科卫专业人员", "2", "党政(在职，离退休)机关干部", "3", "企事业单位干部", "4", "行政企事业单位工人",
                "5", "农民", "6", "个体", "7", "无业", "8", "军人", "9", "学生", "A", "证券从业人员", "B", "离退休", "C", "其他"});
    }

    private AccountOpeningRoutes() {
    }

    /** The code last sent to that phone, or null. */
    public static String sentCode(String phone) {
        synchronized (BY_ID) {
            return sentCodes.get(phone);
        }
    }

    static void register(HttpServer server) {
        HttpHandler h = new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                Map<String, String> q = DealLibRoutes.params(ex);
                JSONObject answer;
                synchronized (BY_ID) {
                    answer = answer(path.substring(path.lastIndexOf('/') + 1), q);
                }
                DealLibRoutes.send(ex, answer == null ? 404 : 200, answer == null ? "" : answer.toJSONString());
            }
        };
        server.createContext("/fundAccount/open/", h);
        server.createContext("/offline/", h);
        server.createContext("/machineTime.do", h);
        // the account-opening page the trade library's 开户 opens (trade_open_account_url_normal)
        server.createContext("/crh/index.html", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                StockInfoRoutes.page(ex, 200, "<h3>手机开户</h3><p>请准备好本人二代身份证和银行卡，按页面提示完成开户。</p>");
            }
        });
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("error_no", 0).fluentPut("error_info", "");
    }

    private static JSONObject error(String info) {
        return new JSONObject().fluentPut("error_no", -1).fluentPut("error_info", info);
    }

    /** The bank whose cards begin with the card number's prefix, or null. */
    private static String[] bankOf(String card) {
        for (String[] b : BANKS) {
            if (card != null && card.startsWith(b[3])) {
                return b;
            }
        }
        return null;
    }

    /** The client's risk level from its paper's score, 0 (保守型) to 4; 0 before the paper. */
    private static int level(Client c) {
        return c.riskScore < 0 ? 0 : Math.min(LEVELS.length - 1, (c.riskScore - PAPER.length) * LEVELS.length / 14);
    }

    private static JSONObject answer(String path, Map<String, String> q) {
        if ("machineTime.do".equals(path)) {
            return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", 0).fluentPut("message", ""))
                    .fluentPut("result", System.currentTimeMillis());
        }
        if ("getValidateCode".equals(path)) {
            String phone = q.get("mobile_tel");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error("手机号码格式不正确");
            }
            sentCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok();
        }
        if ("checkRegisterUser".equals(path)) {
            String phone = q.get("mobile_tel");
            if (phone == null || !q.containsKey("mobile_code") || !q.get("mobile_code").equals(sentCodes.get(phone))) {
                return error("短信验证码错误");
            }
            sentCodes.remove(phone);
            Client c = BY_PHONE.get(phone);
            boolean first = c == null;
            if (first) {
                c = new Client(String.valueOf(800000 + BY_ID.size() + 1), phone);
                BY_PHONE.put(phone, c);
                BY_ID.put(c.id, c);
            }
            return ok().fluentPut("client_id", c.id).fluentPut("client_name", c.info.get("client_name"))
                    .fluentPut("id_no", c.info.get("id_no")).fluentPut("id_kind", "0")
                    .fluentPut("is_first_reg", first ? "1" : "0").fluentPut("open_type", "0");
        }
        if ("searchBranchForBank".equals(path)) {
            JSONArray list = new JSONArray();
            for (String[] b : BANKS) {
                list.add(new JSONObject().fluentPut("bank_no", b[0]).fluentPut("bank_name", b[1])
                        .fluentPut("bankType", "1").fluentPut("fun_flag", Integer.parseInt(b[2])).fluentPut("pwd_name", "银行卡密码"));
            }
            return ok().fluentPut("resultList", list);
        }
        if ("checkBankCard".equals(path)) {
            String card = q.get("cardId");
            if (card == null || card.length() < 16) {
                return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", -1).fluentPut("message", "银行卡号有误"));
            }
            String[] bank = bankOf(card);
            if (bank == null) {
                return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", -1).fluentPut("message", "不支持该银行卡"));
            }
            return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", 0).fluentPut("message", ""))
                    .fluentPut("data", new JSONObject().fluentPut("fullName", bank[1]).fluentPut("simpleName", bank[1])
                            .fluentPut("paymentbankCode", bank[0]));
        }
        if ("qryEligPaper".equals(path)) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < PAPER.length; i++) {
                JSONObject options = new JSONObject(true);
                for (int o = 1; o < PAPER[i].length; o++) {
                    options.put(String.valueOf(o), PAPER[i][o]);
                }
                list.add(new JSONObject().fluentPut("question_no", String.valueOf(i + 1)).fluentPut("question_id", String.valueOf(i + 1))
                        .fluentPut("question_kind", "0").fluentPut("question_type", "0")
                        .fluentPut("question_content", PAPER[i][0]).fluentPut("answer_content", options));
            }
            return ok().fluentPut("local_paper_id", "1").fluentPut("resultList", list);
        }
        if ("getLocatedOrg".equals(path)) {
            String branch = q.get("branch_no");
            return ok().fluentPut("branch_no", branch).fluentPut("branch_id", branch).fluentPut("branch_type", "1")
                    .fluentPut("branch_name", "第" + branch + "营业部").fluentPut("commission", "万2.5");
        }
        if ("getEcontractConfig".equals(path)) {
            String biz = q.get("biz_id");
            String name = "10084".equals(biz) ? "风险揭示书" : "1".equals(biz) ? "证券交易委托代理协议" : "账户开户协议";
            return ok().fluentPut("resultList", DealLibRoutes.rows(new JSONObject().fluentPut("econtract_id", biz + "01")
                    .fluentPut("econtract_name", name).fluentPut("econtract_no", biz).fluentPut("econtract_type", "1")
                    .fluentPut("econtract_version", "1").fluentPut("econtract_md5", Integer.toHexString(name.hashCode()))));
        }
        if ("searchBranch".equals(path)) {
            JSONArray list = new JSONArray();
            String[] dict = DICTS.get(q.get("dict_entry"));
            for (int i = 0; dict != null && i < dict.length; i += 2) {
                list.add(new JSONObject().fluentPut("dict_entry", q.get("dict_entry")).fluentPut("subentry", dict[i]).fluentPut("dict_prompt", dict[i + 1]));
            }
            return ok().fluentPut("resultList", list);
        }
        Client c = BY_ID.get(q.containsKey("client_id") ? q.get("client_id") : q.containsKey("user_id") ? q.get("user_id") : q.get("userId"));
        if (c == null) {
            return error("客户不存在，请重新验证手机号");
        }
        if ("qryOpenStatus".equals(path)) {
            return ok().fluentPut("open_status", new String(c.status)).fluentPut("resultComment", c.comment)
                    .fluentPut("risk_eval_finished", c.riskConfirmed ? 1 : 0)
                    .fluentPut("risk_serial_no", c.riskScore < 0 ? "" : "R" + c.id);
        }
        if ("uploadArchBase64".equals(path) || "uploadImageBase64".equals(path)) {
            c.info.put("image" + q.get("image_no"), q.get("image_type"));
            return ok();
        }
        if ("checkUser".equals(path) || "updateClientInfo".equals(path)) {
            for (Map.Entry<String, String> e : q.entrySet()) {
                c.info.put(e.getKey(), e.getValue());
            }
            c.status[AT["checkUser".equals(path) ? 0 : 1]] = '1';
            return ok();
        }
        if ("qryClientInfo".equals(path)) {
            JSONObject r = ok();
            r.putAll(c.info);
            return r.fluentPut("client_id", c.id).fluentPut("mobile_tel", c.phone);
        }
        if ("submitExamAnswer".equals(path)) {
            // "1&2|2&3|..." : question number and chosen option
            c.riskAnswer.clear();
            int score = 0;
            for (String part : String.valueOf(q.get("paper_answer")).split("\\|")) {
                String[] qa = part.split("&");
                if (qa.length == 2 && qa[1].matches("\\d+")) {
                    c.riskAnswer.put(qa[0], qa[1]);
                    score += Integer.parseInt(qa[1]);
                }
            }
            if (c.riskAnswer.size() != PAPER.length) {
                return error("请回答全部题目");
            }
            c.riskScore = score;
            c.riskConfirmed = false;
            c.status[AT[2]] = '1';
            return ok();
        }
        if ("getRiskResult".equals(path)) {
            int level = level(c);
            return ok().fluentPut("answer", c.riskScore < 0 ? "" : JSONObject.toJSONString(c.riskAnswer))
                    .fluentPut("paper_score", Math.max(c.riskScore, 0)).fluentPut("corp_risk_level", level + 1)
                    .fluentPut("risk_level_name", LEVELS[level]).fluentPut("invest_term", 1).fluentPut("invest_kind", "股票")
                    .fluentPut("en_invest_term", SUITS[level][0]).fluentPut("en_invest_kind", SUITS[level][1])
                    .fluentPut("paper_id", "1");
        }
        if ("confirmRiskResult".equals(path)) {
            c.riskConfirmed = true;
            return ok();
        }
        if ("suitCheck".equals(path)) {
            // the client's risk level against the product's: 1 suits, 0 does not (the client may
            // still take it), 2 not at all (the lowest level takes only the lowest products)
            String[] product = PRODUCTS.get(q.get("prod_code"));
            if (product == null) {
                return error("产品不存在");
            }
            if (c.riskScore < 0) {
                return error("请先完成风险测评");
            }
            int client = level(c) + 1, prod = Integer.parseInt(product[0]);
            int flag = client >= prod ? 1 : client == 1 ? 2 : 0;
            return ok().fluentPut("suit_flag", flag).fluentPut("prod_suit_prop_name", product[1]);
        }
        if ("getEcontractTextConfig".equals(path)) {
            return ok().fluentPut("econtract_id", q.get("econtract_id")).fluentPut("econtract_name", "开户协议")
                    .fluentPut("econtract_content", "本协议由客户与证券公司签订，约定证券账户开立及交易委托的权利义务。");
        }
        if ("signAgreement".equals(path)) {
            c.status[AT[5]] = '1';
            return ok();
        }
        if ("openStockAccount".equals(path)) {
            c.status[AT[3]] = '1';
            return ok();
        }
        if ("setPassword".equals(path)) {
            if (!String.valueOf(q.get("capital_password")).matches("\\d{6}") || !String.valueOf(q.get("transaction_password")).matches("\\d{6}")) {
                return error("密码须为6位数字");
            }
            c.status[AT[4]] = '1';
            return ok();
        }
        if ("bind".equals(path)) {
            String[] bank = bankOf(q.get("bank_account"));
            if (bank == null || !bank[0].equals(q.get("bank_no"))) {
                return error("银行卡号和银行不匹配");
            }
            if ("11".equals(bank[2]) && !String.valueOf(q.get("bk_password")).matches("\\d{6}")) {
                return error("银行卡密码错误");
            }
            c.bankNo = bank[0];
            c.status[AT[6]] = '1';
            return ok();
        }
        if ("getVideo".equals(path)) {
            c.queue = 3;
            return ok();
        }
        if ("getVideoInfo".equals(path)) {
            // the queue moves up one place each time it is asked
            c.queue = Math.max(0, c.queue - 1);
            return ok().fluentPut("status", c.queue > 0 ? 0 : 1).fluentPut("waitPosition", c.queue + 1)
                    .fluentPut("waitNum", String.valueOf(c.queue)).fluentPut("userId", c.id)
                    // the video room on this machine's media server: the client's number is its login and room
                    .fluentPut("anyChatStreamIpOut", "127.0.0.1").fluentPut("anyChatStreamPort", 8906)
                    .fluentPut("userName", c.id).fluentPut("loginPwd", "").fluentPut("roomId", Integer.parseInt(c.id)).fluentPut("roomPwd", "");
        }
        if ("searchServiceVideo".equals(path)) {
            return ok().fluentPut("emp_name", "王敏").fluentPut("emp_no", "0" + (100 + Integer.parseInt(c.id) % 900))
                    .fluentPut("org_name", "客户服务中心");
        }
        if ("getRevisitQuestionList".equals(path)) {
            return ok().fluentPut("resultList", DealLibRoutes.rows(
                    new JSONObject().fluentPut("question_no", 1).fluentPut("question_kind", 0).fluentPut("default_answer", 1)
                            .fluentPut("question_content", "开户是否为您本人意愿？").fluentPut("warn_tip", "开户须为本人真实意愿，不得由他人代办")
                            .fluentPut("answer_content", new JSONObject().fluentPut("1", "是").fluentPut("2", "否")),
                    new JSONObject().fluentPut("question_no", 2).fluentPut("question_kind", 0).fluentPut("default_answer", 1)
                            .fluentPut("question_content", "您是否已知晓证券投资风险？").fluentPut("warn_tip", "证券投资有风险，请阅读风险揭示书")
                            .fluentPut("answer_content", new JSONObject().fluentPut("1", "是").fluentPut("2", "否"))));
        }
        if ("submitRevisitAnswer".equals(path)) {
            c.status[AT[8]] = '1';
            return ok();
        }
        if ("userSubmitToAduit".equals(path)) {
            c.status[AT[9]] = '1';
            return ok();
        }
        if ("witnessResult".equals(path)) {
            // the staff's seat records its verdict on the video call before telling the client: 2 passed, 3 failed,
            // with the reasons it gives (comma-separated) under the review's heading the result page reads
            boolean passed = "verified".equals(q.get("result"));
            c.status[AT[7]] = passed ? '2' : '3';
            c.comment = passed || q.get("reason") == null ? "" : "复核未通过 :," + q.get("reason");
            return ok();
        }
        if ("infoSubmit".equals(path)) {
            return ok().fluentPut("resultList", new JSONArray());
        }
        if ("qryOpenAccount".equals(path)) {
            int done = c.status[AT[3]] == '1' ? 1 : 0;
            String bank = null;
            for (String[] b : BANKS) {
                bank = b[0].equals(c.bankNo) ? b[1] : bank;
            }
            return ok().fluentPut("fund_account", new JSONObject().fluentPut("fund_account", "3" + c.id).fluentPut("open_status", done))
                    .fluentPut("stock_account", DealLibRoutes.rows(
                            new JSONObject().fluentPut("stock_account", "A" + c.id).fluentPut("exchange_kind", "1").fluentPut("open_status", done),
                            new JSONObject().fluentPut("stock_account", "0" + c.id).fluentPut("exchange_kind", "2").fluentPut("open_status", done)))
                    .fluentPut("bank_account", bank == null ? new JSONArray()
                            : DealLibRoutes.rows(new JSONObject().fluentPut("bank_name", bank).fluentPut("open_status", 1)));
        }
        return null;
    }
}
