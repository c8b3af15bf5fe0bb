/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): funds, ETF, LOF, fixed invest, STAR board, block trade, options, HK connect and NEEQ.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's desk for funds, ETF, LOF, fixed invest, STAR board, block trade, options, HK connect
 * and NEEQ. It keeps, per account, the fund orders (subscriptions, purchases, redemptions), the fund
 * shares, the fund accounts opened, the fixed-invest plans, the e-contracts signed, the reserve cash
 * and the client rights added; orders of the exchange products go into the ordinary counter's
 * order list where one exists, otherwise into this desk's own list.
 */
final class MarketDesk implements Desk {

    /** One fund sold at the counter; nav in yuan per share; aipMin the least a fixed-invest plan takes a period, "" when it takes none. */
    static final class Fund {
        final String code, name, company, companyName, nav, riskLevel, riskName, type, aipMin;

        Fund(String code, String name, String company, String companyName, String nav, String riskLevel,
                String riskName, String type, String aipMin) {
            this.code = code;
            this.name = name;
            this.company = company;
            this.companyName = companyName;
            this.nav = nav;
            this.riskLevel = riskLevel;
            this.riskName = riskName;
            this.type = type;
            this.aipMin = aipMin;
        }
    }

    private static final Map<String, Fund> FUNDS = new LinkedHashMap<String, Fund>();

    static {
        fund(new Fund("000001", "华夏成长混合", "01", "华夏基金", "1.0520", "3", "中风险", "0", "100"));
        fund(new Fund("110022", "易方达消费行业", "02", "易方达基金", "3.2150", "4", "中高风险", "0", "200"));
        fund(new Fund("161725", "招商中证白酒LOF", "03", "招商基金", "1.1860", "4", "中高风险", "L", ""));
    }

    private static void fund(Fund f) {
        FUNDS.put(f.code, f);
    }

    /** business_flag and name of each fund order function. */
    private static final Map<Integer, String[]> FUND_ORDERS = new HashMap<Integer, String[]>();

    static {
        FUND_ORDERS.put(7401, new String[] { "020", "认购" });
        FUND_ORDERS.put(7402, new String[] { "022", "申购" });
        FUND_ORDERS.put(7403, new String[] { "024", "赎回" });
    }

    private static final String[] FUND_ORDER_FIELDS = { "entrust_no", "allotno", "fund_code", "fund_name", "prod_name",
            "fund_company", "business_flag", "business_name", "balance", "entrust_balance", "amount", "shares",
            "entrust_status", "status_name", "allotdate", "entrust_time", "stock_code", "stock_name" };
    private static final String[] FUND_ORDER_TITLES = { "委托编号", "申请编号", "基金代码", "基金名称", "产品名称", "基金公司",
            "业务代码", "业务名称", "委托金额", "委托金额", "委托份额", "委托份额", "委托状态", "状态", "申请日期", "委托时间", "证券代码",
            "证券名称" };
    private static final String[] FUND_ORDER_SHORT = { "", "", "代码", "名称", "", "", "", "业务", "金额", "", "份额", "",
            "", "状态", "", "时间", "", "" };

    private final QuoteTradeServer server;
    private final Map<String, List<Map<String, String>>> fundOrders = new HashMap<String, List<Map<String, String>>>();
    /** Each account's fund shares by code: { held, free to redeem } (a redemption of the day holds its shares back). */
    private final Map<String, Map<String, double[]>> fundShares = new HashMap<String, Map<String, double[]>>();
    /** Each account's fund companies it holds a fund account at (7418). */
    private final Map<String, List<String>> fundAccounts = new HashMap<String, List<String>>();
    private int nextNo = 90001;

    MarketDesk(QuoteTradeServer server) {
        this.server = server;
        // The stand-in's account holds fund shares bought before today, so they may be redeemed.
        shares("10001").put("000001", new double[] { 5000, 5000 });
        // The exchange products of these screens, ordered through the ordinary counter.
        Securities.put(new Securities.Security("688001", "华兴源创", "1", "0", 0x1101, 36.20, 36.50));
        Securities.put(new Securities.Security("510050", "50ETF", "1", "T", 0x1104, 2.650, 2.662));
        Securities.put(new Securities.Security("510300", "300ETF", "1", "T", 0x1104, 3.950, 3.962));
        Securities.put(new Securities.Security("161725", "白酒LOF", "2", "L", 0x1204, 1.180, 1.186));
        Securities.put(new Securities.Security("00700", "腾讯控股", "G", "0", 0x2601, 352.00, 350.00));
        Securities.put(new Securities.Security("00005", "汇丰控股", "S", "0", 0x2701, 62.00, 62.50));
        Securities.put(new Securities.Security("830001", "新三板优先", "9", "0", 0x1301, 10.00, 10.20));
        // a share of the NEEQ's 两网及退市 board (codes 40, 42), traded from its own 限价 forms
        Securities.put(new Securities.Security("400002", "两网退市", "9", "0", 0x1301, 2.00, 2.04));
        Securities.put(new Securities.Security("10001234", "50ETF购3月2600", "1", "O", 0x4101, 0.1000, 0.1050));
        // The stand-in's account holds NEEQ and block-trade shares bought before today, so they may be
        // sold (T+1), and ETF and LOF shares bought before today, so they may be redeemed.
        for (String[] h : new String[][] { { "9", "830001", "5000" }, { "1", "601398", "50000" },
                { "1", "510050", "1000000" }, { "2", "161725", "10000" } }) {
            Ledger.Position held = server.ledger.position("10001", Securities.get(h[0], h[1]));
            held.amount = held.enableAmount = Long.parseLong(h[2]);
            held.cost = held.security.prevClose;
        }
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        if (fn == 6304) {
            // the ETF's code information, asked before the session is known
            return etfInfo(req, reply);
        }
        if (account == null) {
            return NOT_HERE;
        }
        synchronized (this) {
            if (fn == 28736) {
                return shareExchange(account, req, reply);
            }
            if (EXCHANGE_ORDERS.containsKey(fn)) {
                return exchangeOrder(fn, account, req, reply);
            }
            switch (fn) {
            case 7761:
                return single(reply, "spread_type", req.getInfoByParam("spread_type"));
            case 7712:
                return money(account, reply);
            case 100:
                // the counter's business day, which a fixed-invest plan starts on
                return single(reply, "curr_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
            case 7431:
            case 7432:
            case 7433:
            case 7434:
                return plans(fn, account, req, reply);
            case 653:
            case 7439:
                return contracts(fn == 7439 ? account : null, req, reply);
            case 7437:
                return sign(account, req, reply);
            case 28503:
            case 28504:
                return reserve(account, fn == 28503 ? req.getInfoByParam("ofcash_balance") : null, reply);
            case 207:
                return addRight(account, req.getInfoByParam("client_rights"), reply);
            case 7414:
                return fundAccountList(account, reply);
            case 7421:
                return taOpenAccount(account, req.getInfoByParam("fund_company"), reply);
            case 7763:
            case 28900:
                return enable(account, req, reply);
            case 7766:
                // HK connect through Shanghai (G), or through Shenzhen (S) when asked
                return holdings(account, "S".equals(req.getInfoByParam("exchange_type")) ? "S" : "G", reply);
            case 7762:
            case 7713:
                return sellable(account, req, reply);
            case 7768:
                return marketOrders(account, req, reply);
            case 7765:
            case 7715:
            case 334:
            case 7711:
            case 28430:
            case 28431:
                return withdraw(account, req, reply);
            case 7724:
                return marketOrders(account, req, reply);
            case 28863:
            case 28739:
            case 28737:
                return namedOrders(account, fn == 28863 ? 332 : fn == 28737 ? 28736 : 28733, fn == 28863 && "1".equals(req.getInfoByParam("action_in")), reply);
            case 28742:
                return etfComponents(account, reply);
            case 7767:
                return hkFunds(account, req, reply);
            case 9981:
            case 124:
                return hkNotices(account, fn == 9981, "S".equals(req.getInfoByParam("exchange_type")) ? "S" : "G", reply);
            case 9982:
                return hkVoteEnable(account, req, reply);
            case 284:
            case 282:
            case 9994:
            case 9993:
                return hkDeclare(account, fn == 284 || fn == 9994, req, reply);
            case 9991:
            case 9976:
                return declarations(account, fn == 9991, req.getInfoByParam("exchange_type"), reply);
            case 9995:
                return withdrawDeclaration(account, req.getInfoByParam("entrust_no"), reply);
            case 7800:
                return splitMergeEnable(account, req, reply);

            case 7413:
                return fundQuote(req, reply);
            case 7401:
            case 7402:
            case 7403:
                return fundOrder(fn, account, req, reply);
            case 7410:
            case 28903:
                return fundOrderList(account, fn == 28903, "1".equals(req.getInfoByParam("action_in")), reply);
            case 7404:
                return fundCancel(account, req, reply);
            case 7411:
                return fundShares(account, req.getInfoByParam("fund_code"), reply);
            case 7417:
                return fundCompanies(reply);
            case 7418:
                return fundOpenAccount(account, req, reply);
            case 28902:
                return lofCancel(account, req.getInfoByParam("entrust_no"), reply);
            case 28308:
                return riskQuestions(reply);
            case 28307:
                return riskAnswers(account, req.getInfoByParam("comm_batch_entrust_info"), reply);
            case 431:
                return suitability(account, req, reply);
            case 7424:
                // the client's risk level from its last assessment (valid_flag 0 and no level before one)
                Integer level = server.riskLevel(account);
                reply.setInfoByParam("client_risklevel", level == null ? "" : String.valueOf(level));
                reply.setInfoByParam("client_risklevel_name", level == null ? "" : QuoteTradeServer.RISK_LEVEL_NAMES[level - 1]);
                return single(reply, "valid_flag", level == null ? "0" : "1");
            case 7423:
                return fundRisk(account, req, reply);
            case 10404:
                return single(reply, "prod_video_status", "0");
            case 10400:
                return single(reply, "prodcode_kind", "0");
            default:
                return NOT_HERE;
            }
        }
    }

    private static final String[] FUND_QUOTE_FIELDS = { "fund_code", "fund_name", "fund_company", "company_name",
            "exchange_name", "nav", "fund_risklevel", "ofund_risklevel", "ofund_risklevel_name", "fund_risklevel_name",
            "ofund_type", "charge_type", "fund_status", "status_name", "en_other_flag", "aip_allow", "min_timer_balance" };
    private static final String[] FUND_QUOTE_TITLES = { "基金代码", "基金名称", "基金公司代码", "基金公司", "基金公司", "基金净值",
            "风险等级", "风险等级", "风险等级", "风险等级", "基金类型", "收费方式", "基金状态", "基金状态", "", "可定投", "最低定投金额" };
    private static final String[] FUND_QUOTE_SHORT = { "代码", "名称", "", "", "", "净值", "", "", "风险", "", "", "", "", "",
            "", "", "起投" };

    /**
     * 7413: the fund of the asked code, or every fund when none is asked (with aip_allow 1 those a
     * fixed-invest plan may take); an unknown code gives no row. Asked paged (the fixed-invest
     * lists read it as TradeQuery) it comes with the title rows.
     */
    private String fundQuote(TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("fund_code");
        boolean aipOnly = "1".equals(req.getInfoByParam("aip_allow"));
        if (Desk.paged(req)) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Fund f : FUNDS.values()) {
                if (code != null && code.length() > 0 && !code.equals(f.code) || aipOnly && f.aipMin.length() == 0) {
                    continue;
                }
                Map<String, String> r = new HashMap<String, String>();
                r.put("fund_code", f.code);
                r.put("fund_name", f.name);
                r.put("fund_company", f.company);
                r.put("company_name", f.companyName);
                r.put("exchange_name", f.companyName);
                r.put("nav", f.nav);
                r.put("fund_risklevel", f.riskLevel);
                r.put("ofund_risklevel", f.riskLevel);
                r.put("ofund_risklevel_name", f.riskName);
                r.put("fund_risklevel_name", f.riskName);
                r.put("ofund_type", f.type);
                r.put("charge_type", "A");
                r.put("fund_status", "0");
                r.put("status_name", "正常");
                r.put("aip_allow", f.aipMin.length() > 0 ? "1" : "0");
                r.put("min_timer_balance", f.aipMin);
                rows.add(r);
            }
            Desk.table(reply, FUND_QUOTE_FIELDS, FUND_QUOTE_TITLES, FUND_QUOTE_SHORT, rows);
            return null;
        }
        reply.setInfoByParam("error_no", "0");
        boolean first = true;
        for (Fund f : FUNDS.values()) {
            if (code != null && code.length() > 0 && !code.equals(f.code) || aipOnly && f.aipMin.length() == 0) {
                continue;
            }
            if (!first) {
                reply.getDataset().appendRow();
            }
            first = false;
            reply.setInfoByParam("fund_code", f.code);
            reply.setInfoByParam("fund_name", f.name);
            reply.setInfoByParam("fund_company", f.company);
            reply.setInfoByParam("company_name", f.companyName);
            reply.setInfoByParam("nav", f.nav);
            reply.setInfoByParam("fund_risklevel", f.riskLevel);
            reply.setInfoByParam("ofund_risklevel", f.riskLevel);
            reply.setInfoByParam("ofund_risklevel_name", f.riskName);
            reply.setInfoByParam("ofund_type", f.type);
            reply.setInfoByParam("charge_type", "A");
            reply.setInfoByParam("fund_status", "0");
            reply.setInfoByParam("en_other_flag", "");
            reply.setInfoByParam("aip_allow", f.aipMin.length() > 0 ? "1" : "0");
            reply.setInfoByParam("min_timer_balance", f.aipMin);
        }
        return first && code != null && code.length() > 0 ? Desk.refuse(reply, "无此基金代码") : null;
    }

    /** 7401/7402/7403: a fund order of the day; subscriptions and purchases take the money at once. */
    private String fundOrder(int fn, String account, TablePacket req, TablePacket reply) {
        Fund f = FUNDS.get(req.getInfoByParam("fund_code"));
        if (f == null) {
            return Desk.refuse(reply, "无此基金代码");
        }
        boolean redeem = fn == 7403;
        String value = req.getInfoByParam(redeem ? "amount" : "balance");
        double v = Desk.number(value);
        if (v <= 0) {
            return Desk.refuse(reply, redeem ? "赎回份额无效" : "委托金额无效");
        }
        double[] held = shares(account).get(f.code);
        if (redeem && (held == null || held[1] < v)) {
            return Desk.refuse(reply, "可赎回份额不足");
        }
        if (!redeem && !server.ledger.addCash(account, -v)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        if (redeem) {
            held[1] -= v;
        }
        Map<String, String> o = new HashMap<String, String>();
        String no = String.valueOf(nextNo++);
        o.put("entrust_no", no);
        o.put("allotno", no);
        o.put("fund_code", f.code);
        o.put("fund_name", f.name);
        o.put("prod_name", f.name);
        o.put("fund_company", f.company);
        o.put("business_flag", FUND_ORDERS.get(fn)[0]);
        o.put("business_name", FUND_ORDERS.get(fn)[1]);
        o.put("balance", redeem ? "0" : value);
        o.put("entrust_balance", redeem ? "0" : value);
        o.put("amount", redeem ? value : "0");
        o.put("shares", redeem ? value : "0");
        o.put("entrust_status", "2");
        o.put("status_name", "已报");
        o.put("allotdate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        o.put("entrust_time", new SimpleDateFormat("HHmmss", Locale.US).format(new Date()));
        orders(fundOrders, account).add(o);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no);
        reply.setInfoByParam("serial_no", no);
        reply.setInfoByParam("allotno", no);
        return null;
    }

    /**
     * 7410/28903: the account's fund orders of the day, with 28903 its LOF orders too (named as
     * the fund orders are); with action_in 1 only those still open.
     */
    private String fundOrderList(String account, boolean lof, boolean openOnly, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> o : orders(fundOrders, account)) {
            if (!openOnly || "2".equals(o.get("entrust_status"))) {
                rows.add(o);
            }
        }
        for (Map<String, String> o : lof ? orders(exchangeOrders, account) : new ArrayList<Map<String, String>>()) {
            if (o.containsKey("fund_code") && (!openOnly || "2".equals(o.get("entrust_status")))) {
                rows.add(o);
            }
        }
        Desk.table(reply, FUND_ORDER_FIELDS, FUND_ORDER_TITLES, FUND_ORDER_SHORT, rows);
        return null;
    }

    /** 7404: cancels an open fund order and gives its money back. */
    private String fundCancel(String account, TablePacket req, TablePacket reply) {
        String no = req.getInfoByParam("entrust_no");
        for (Map<String, String> o : orders(fundOrders, account)) {
            if (o.get("entrust_no").equals(no) && "2".equals(o.get("entrust_status"))) {
                o.put("entrust_status", "6");
                o.put("status_name", "已撤");
                server.ledger.addCash(account, Desk.number(o.get("balance")));
                if ("024".equals(o.get("business_flag"))) {
                    shares(account).get(o.get("fund_code"))[1] += Desk.number(o.get("amount"));
                }
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("entrust_no", no);
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在或不可撤");
    }

    private Map<String, double[]> shares(String account) {
        Map<String, double[]> m = fundShares.get(account);
        if (m == null) {
            m = new LinkedHashMap<String, double[]>();
            fundShares.put(account, m);
        }
        return m;
    }

    private static final String[] SHARE_FIELDS = { "fund_code", "fund_name", "fund_company", "current_share",
            "enable_shares", "nav", "market_value", "current_amount" };

    /** 7411: the account's fund shares (of one fund when asked), valued at the fund's nav. */
    private String fundShares(String account, String code, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, double[]> e : shares(account).entrySet()) {
            Fund f = FUNDS.get(e.getKey());
            if (code != null && code.length() > 0 && !code.equals(f.code)) {
                continue;
            }
            Map<String, String> r = new HashMap<String, String>();
            r.put("fund_code", f.code);
            r.put("fund_name", f.name);
            r.put("fund_company", f.company);
            r.put("current_share", String.format(Locale.US, "%.2f", e.getValue()[0]));
            r.put("enable_shares", String.format(Locale.US, "%.2f", e.getValue()[1]));
            r.put("nav", f.nav);
            r.put("market_value", String.format(Locale.US, "%.2f", e.getValue()[0] * Desk.number(f.nav)));
            r.put("current_amount", r.get("current_share"));
            rows.add(r);
        }
        Desk.table(reply, SHARE_FIELDS, new String[] { "基金代码", "基金名称", "基金公司", "持有份额", "可用份额", "净值", "市值", "当前数量" },
                new String[] { "代码", "名称", "", "份额", "可用", "净值", "市值", "" }, rows);
        return null;
    }

    /** 7417: the fund companies of the funds sold here, each once. */
    private String fundCompanies(TablePacket reply) {
        Map<String, String> companies = new LinkedHashMap<String, String>();
        for (Fund f : FUNDS.values()) {
            companies.put(f.company, f.companyName);
        }
        reply.setInfoByParam("error_no", "0");
        boolean first = true;
        for (Map.Entry<String, String> c : companies.entrySet()) {
            if (!first) {
                reply.getDataset().appendRow();
            }
            first = false;
            reply.setInfoByParam("fund_company", c.getKey());
            reply.setInfoByParam("exchange_name", c.getValue());
        }
        return null;
    }

    /** 7418: opens the account's fund account at a known fund company, once. */
    private String fundOpenAccount(String account, TablePacket req, TablePacket reply) {
        String company = req.getInfoByParam("fund_company");
        boolean known = false;
        for (Fund f : FUNDS.values()) {
            known |= f.company.equals(company);
        }
        List<String> opened = fundAccounts.get(account);
        if (opened == null) {
            opened = new ArrayList<String>();
            fundAccounts.put(account, opened);
        }
        if (!known) {
            return Desk.refuse(reply, "无此基金公司");
        }
        if (opened.contains(company)) {
            return Desk.refuse(reply, "该基金公司已开户");
        }
        opened.add(company);
        return single(reply, "fund_account", account + company);
    }

    /** The fund risk questionnaire: per question its code, text, kind ("1" many choices) and choices with their scores. */
    private static final String[][][] RISK_QUESTIONS = {
            { { "1", "您的投资经验有多少年?", "0" }, { "A", "无经验", "1" }, { "B", "1至5年", "3" }, { "C", "5年以上", "5" } },
            { { "2", "您能承受的最大亏损是多少?", "0" }, { "A", "不能亏损", "1" }, { "B", "本金的10%以内", "3" },
                    { "C", "本金的30%以上", "5" } },
            { { "3", "您投资过哪些产品?", "1" }, { "A", "存款和国债", "1" }, { "B", "基金", "2" }, { "C", "股票", "3" } } };

    /** 28308: the questionnaire, one row per choice. */
    private String riskQuestions(TablePacket reply) {
        reply.setInfoByParam("error_no", "0");
        boolean first = true;
        for (String[][] q : RISK_QUESTIONS) {
            for (int i = 1; i < q.length; i++) {
                if (!first) {
                    reply.getDataset().appendRow();
                }
                first = false;
                reply.setInfoByParam("qu_code", q[0][0]);
                reply.setInfoByParam("qu_text", q[0][1]);
                reply.setInfoByParam("question_kind", q[0][2]);
                reply.setInfoByParam("qu_choice", q[i][0]);
                reply.setInfoByParam("choice_text", q[i][1]);
                reply.setInfoByParam("choice_score", q[i][2]);
                reply.setInfoByParam("remark", "");
            }
        }
        return null;
    }

    /**
     * 28307: scores the answers ("code,text,choice,choiceText,score,remark;" each) by this
     * questionnaire's own scores; every question must be answered. Up to 5 points is level 1,
     * each 3 more a level higher, at most 5.
     */
    private String riskAnswers(String account, String answers, TablePacket reply) {
        int score = 0;
        java.util.Set<String> answered = new java.util.HashSet<String>();
        for (String a : answers == null ? new String[0] : answers.split(";")) {
            String[] f = a.split(",", -1);
            for (String[][] q : RISK_QUESTIONS) {
                for (int i = 1; f.length > 2 && q[0][0].equals(f[0]) && i < q.length; i++) {
                    if (q[i][0].equals(f[2])) {
                        score += Integer.parseInt(q[i][2]);
                        answered.add(f[0]);
                    }
                }
            }
        }
        if (answered.size() < RISK_QUESTIONS.length) {
            return Desk.refuse(reply, "测评未答完");
        }
        int level = Math.min(5, Math.max(1, (score - 3) / 3 + 1));
        server.assess(account, level, null);
        reply.setInfoByParam("client_risklevel_name", QuoteTradeServer.RISK_LEVEL_NAMES[level - 1]);
        return single(reply, "client_risklevel", String.valueOf(level));
    }

    /** 28902: cancels an open LOF order, giving back its shares (a redemption) or its money (a purchase). */
    private String lofCancel(String account, String no, TablePacket reply) {
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            if (o.containsKey("fund_code") && o.get("entrust_no").equals(no) && "2".equals(o.get("entrust_status"))) {
                o.put("entrust_status", "6");
                o.put("status_name", "已撤");
                double amount = Desk.number(o.get("entrust_amount"));
                if ("LFR".equals(o.get("entrust_prop"))) {
                    server.ledger.position(account, Securities.get(null, o.get("stock_code"))).enableAmount += (long) amount;
                } else {
                    server.ledger.addCash(account, amount * Desk.number(o.get("entrust_price")));
                }
                return single(reply, "entrust_no", no);
            }
        }
        return Desk.refuse(reply, "委托不存在或不可撤");
    }

    /**
     * 431: the suitability of a product for the client: the client's assessed level against
     * the fund's or security's, with a batch number the confirmation (28033) is filed under (28033, at the ordinary counter).
     */
    private String suitability(String account, TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("fund_code");
        Fund f = FUNDS.get(code);
        Securities.Security s = f == null ? Securities.get(null, code) : null;
        String cash = CreditDesk.cashProductName(code);
        if (f == null && s == null && cash == null) {
            return Desk.refuse(reply, "无此产品代码");
        }
        String name = f != null ? f.name : s != null ? s.name : cash;
        // a cash product (信金保) is a money fund of the lowest level
        String level = f != null ? f.riskLevel : s != null ? "3" : "1";
        // a fund of the lowest levels is a fixed-income one (kind 1), other products equities (2)
        int client = server.suitability(account, Integer.parseInt(level), Integer.parseInt(level) > 2 ? "2" : "1", reply);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("corp_risk_level", String.valueOf(client));
        reply.setInfoByParam("corp_risk_level_name", client == 0 ? "" : QuoteTradeServer.RISK_LEVEL_NAMES[client - 1]);
        reply.setInfoByParam("prodrisk_level", level);
        reply.setInfoByParam("prodrisk_level_name", f != null ? f.riskName : s != null ? "中风险" : "低风险");
        reply.setInfoByParam("finance_type_name", Integer.parseInt(level) > 2 ? "权益类" : "固定收益类");
        reply.setInfoByParam("prod_type", "0");
        // the name under the one field of its kind (the client joins the three into one name)
        reply.setInfoByParam("prod_name", f == null && s == null ? name : "");
        reply.setInfoByParam("fund_name", f != null ? name : "");
        reply.setInfoByParam("stock_name", s != null ? name : "");
        boolean fits = Integer.parseInt(level) <= client;
        // the product's term in days, within the term its level suits (a year, five years, longer)
        reply.setInfoByParam("prod_term", new String[] { "360", "1800", "3600" }[Integer
                .parseInt(QuoteTradeServer.LEVEL_SUITS[Integer.parseInt(level) - 1][0]) - 1]);
        reply.setInfoByParam("invest_type_name", s == null ? "基金" : "股票");
        reply.setInfoByParam("prof_flag", "0");
        reply.setInfoByParam("need_video_flag", "0");
        // the lowest level (保守型) and a client with no assessment may take nothing above its level
        reply.setInfoByParam("enable_flag", fits || client > 1 ? "1" : "0");
        reply.setInfoByParam("risk_mark_flag", "0");
        reply.setInfoByParam("instr_batch_no", counterBatch(req.getInfoByParam("SessionNo")));
        return null;
    }

    /** The account's assessed risk level, 0 before an assessment. */
    private int clientLevel(String account) {
        Integer level = server.riskLevel(account);
        return level == null ? 0 : level;
    }

    /** 7423: whether the fund's risk level fits the client's assessed one: enable_flag 1 when it does, else 0. */
    private String fundRisk(String account, TablePacket req, TablePacket reply) {
        Fund f = FUNDS.get(req.getInfoByParam("fund_code"));
        if (f == null) {
            return Desk.refuse(reply, "无此基金代码");
        }
        boolean fits = Integer.parseInt(f.riskLevel) <= clientLevel(account);
        reply.setInfoByParam("risk_flag", fits ? "0" : "1");
        return single(reply, "enable_flag", fits ? "1" : "0");
    }

    /** A batch number the ordinary counter files the client's confirmation (28033) under, from its 28040. */
    private String counterBatch(String session) {
        TablePacket ask = new TablePacket(QuoteTradeServer.SUB_TRADE, 28040);
        ask.setInfoByParam("SessionNo", session);
        CommonEvent_2 request = new CommonEvent_2();
        request.setFunctionId(28040);
        request.setSubSystemNo(QuoteTradeServer.SUB_TRADE);
        request.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, ask.pack());
        byte[] body = server.handle(request).getByteArrayAttributeValue(CommonEvent_2.TAG_BODY);
        return body == null ? "" : new TablePacket(body).getInfoByParam("instr_batch_no");
    }

    private static String single(TablePacket reply, String field, String value) {
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam(field, value == null ? "" : value);
        return null;
    }

    /** Order functions of the exchange products this desk takes, and what each order is. */
    private static final Map<Integer, String> EXCHANGE_ORDERS = new HashMap<Integer, String>();

    static {
        EXCHANGE_ORDERS.put(7764, "港股通买卖");
        EXCHANGE_ORDERS.put(7709, "ETF申购");
        EXCHANGE_ORDERS.put(7710, "ETF赎回");
        EXCHANGE_ORDERS.put(28901, "LOF申赎");
        EXCHANGE_ORDERS.put(7714, "大宗交易");
        EXCHANGE_ORDERS.put(332, "股转委托");
        EXCHANGE_ORDERS.put(28733, "现金认购");
        EXCHANGE_ORDERS.put(28736, "股份换购");
    }

    private static final String[] EXCHANGE_ORDER_FIELDS = { "entrust_no", "exchange_type", "stock_account",
            "stock_code", "stock_name", "entrust_bs", "bs_name", "entrust_prop", "entrust_price", "entrust_amount",
            "entrust_balance", "entrust_status", "status_name" };
    private static final String[] EXCHANGE_ORDER_TITLES = { "委托编号", "交易类别", "股东账号", "证券代码", "证券名称",
            "买卖方向", "委托类别", "委托属性", "委托价格", "委托数量", "委托金额", "委托状态", "状态" };
    private static final String[] EXCHANGE_ORDER_SHORT = { "", "", "", "代码", "名称", "", "类别", "", "价格", "数量", "",
            "", "状态" };
    private final Map<String, List<Map<String, String>>> exchangeOrders = new HashMap<String, List<Map<String, String>>>();

    /**
     * An order of an exchange product of this desk: the security must be known; a buy at a price
     * that meets the last price, or with none (an ETF purchase in shares), is dealt at once,
     * into the account's cash and positions, and so is a NEEQ sell (332) at or below the last price;
     * the others wait as reported.
     */
    private String exchangeOrder(int fn, String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        if (s == null) {
            s = Securities.get(null, req.getInfoByParam("stock_code"));
        }
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        double amount = Desk.number(req.getInfoByParam("entrust_amount"));
        double price = Desk.number(req.getInfoByParam("entrust_price"));
        double balance = Desk.number(req.getInfoByParam("entrust_balance"));
        if (amount <= 0 && balance <= 0) {
            return Desk.refuse(reply, "委托数量无效");
        }
        // an ETF or LOF redemption (entrust_prop LFR) gives up shares as a sell does
        boolean sell = fn == 7710 || "LFR".equals(req.getInfoByParam("entrust_prop"))
                || "2".equals(req.getInfoByParam("entrust_bs"));
        Ledger.Position pos = server.ledger.position(account, s);
        if (sell && pos.enableAmount < amount) {
            return Desk.refuse(reply, "可卖数量不足");
        }
        // an ETF cash subscription waits, withdrawable, until the day's end; a NEEQ sell deals as the
        // ordinary counter's does, when its price meets the last price
        boolean dealt = !sell && fn != 28733 && (balance > 0 || price <= 0 || price >= s.last)
                || sell && fn == 332 && price > 0 && price <= s.last;
        price = price > 0 ? price : s.last;
        // a cash subscription's amount is the money it subscribes; an ETF purchase (7709) also sends
        // its units as entrust_balance, and they cost the ETF's value each
        double cost = balance > 0 && fn != 7709 ? balance : fn == 28733 ? amount : amount * (dealt ? s.last : price);
        if (!sell && !server.ledger.addCash(account, -cost)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        if (dealt && sell) {
            pos.enableAmount -= (long) amount;
            pos.amount -= (long) amount;
            server.ledger.addCash(account, s.last * amount);
        } else if (dealt) {
            long shares = (long) (amount > 0 ? amount : balance / s.last);
            pos.cost = (pos.cost * pos.amount + cost) / (pos.amount + shares);
            pos.amount += shares;
            if ("G".equals(s.exchangeType) || "S".equals(s.exchangeType)) {
                // HK connect shares bought may be sold the same day
                pos.enableAmount += shares;
            }
        } else if (sell) {
            pos.enableAmount -= (long) amount;
        }
        Map<String, String> o = exchangeRecord(fn, req, s, dealt);
        String no = o.get("entrust_no");
        // what a withdraw gives back of an open order named by its function (an ETF redemption,
        // a cash subscription): the shares of a sell, the cash of a buy at the price it took
        if (!dealt && o.get("entrust_bs").isEmpty()) {
            o.put("entrust_bs", sell ? "2" : "1");
        }
        if (!dealt && o.get("entrust_price").isEmpty()) {
            o.put("entrust_price", String.valueOf(price));
        }
        if (fn == 28901) {
            boolean redeem = "LFR".equals(o.get("entrust_prop"));
            o.put("fund_code", s.code);
            o.put("fund_name", s.name);
            o.put("prod_name", s.name);
            o.put("business_name", redeem ? "赎回" : "LFS".equals(o.get("entrust_prop")) ? "认购" : "申购");
            o.put(redeem ? "amount" : "balance", o.get("entrust_amount"));
            o.put("entrust_time", new SimpleDateFormat("HHmmss", Locale.US).format(new Date()));
        }
        if (fn == 332) {
            // the ordinary counter lists a NEEQ order among its orders of the day and of past days,
            // and a dealt one among its deals, at the last price
            o.put("entrust_time", new SimpleDateFormat("HHmmss", Locale.US).format(new Date()));
            o.put("entrust_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
            o.put("business_amount", dealt ? String.valueOf((long) amount) : "0");
            o.put("business_price", String.format(Locale.US, "%.2f", dealt ? s.last : 0));
        }
        orders(exchangeOrders, account).add(o);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("error_info", dealt ? "委托已成交" : "委托已提交");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /** The kept record of an exchange order: the request's order fields, a new number, the security's name and the status. */
    private Map<String, String> exchangeRecord(int fn, TablePacket req, Securities.Security s, boolean dealt) {
        Map<String, String> o = new HashMap<String, String>();
        for (String f : EXCHANGE_ORDER_FIELDS) {
            String v = req.getInfoByParam(f);
            o.put(f, v == null ? "" : v);
        }
        o.put("entrust_no", String.valueOf(nextNo++));
        o.put("stock_name", s.name);
        o.put("bs_name", EXCHANGE_ORDERS.get(fn));
        o.put("entrust_status", dealt ? "8" : "2");
        o.put("status_name", dealt ? "已成" : "已报");
        return o;
    }

    /** 7762 (HK connect), 7713 (block trade): what the account may sell of the asked security, and its lot. */
    private String sellable(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(null, req.getInfoByParam("stock_code"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        reply.setInfoByParam("amount_per_hand", "100");
        return single(reply, "enable_amount", String.valueOf(server.ledger.position(account, s).enableAmount));
    }

    /**
     * 7768: the account's orders of the asked market; 7724: those of the asked entrust prop (the STAR
     * board's after-hours PFP orders); with query_kind 1 only those still open.
     */
    private String marketOrders(String account, TablePacket req, TablePacket reply) {
        String type = req.getInfoByParam("exchange_type");
        String prop = req.getInfoByParam("en_entrust_prop");
        boolean openOnly = "1".equals(req.getInfoByParam("query_kind"));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            if ((type == null || type.equals(o.get("exchange_type"))) && (prop == null || prop.equals(o.get("entrust_prop")))
                    && (!openOnly || "2".equals(o.get("entrust_status")))) {
                rows.add(o);
            }
        }
        Desk.table(reply, EXCHANGE_ORDER_FIELDS, EXCHANGE_ORDER_TITLES, EXCHANGE_ORDER_SHORT, rows);
        return null;
    }

    /**
     * 28863: the account's NEEQ orders (332) of the day, each naming its transfer type (none for a
     * limit order); 28739: its ETF cash subscriptions (28733), 28737 its share exchanges (28736),
     * those not withdrawn, each saying whether it may be withdrawn, open or dealt. 28863 with action_in 1 gives only
     * those still open.
     */
    private String namedOrders(String account, int orderFn, boolean openOnly, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            // the ETF deal lists leave a withdrawn order out
            if (EXCHANGE_ORDERS.get(orderFn).equals(o.get("bs_name")) && (!openOnly || "2".equals(o.get("entrust_status")))
                    && (orderFn == 332 || !"6".equals(o.get("entrust_status")))) {
                Map<String, String> r = new HashMap<String, String>(o);
                r.put("cancel_flag", "2".equals(o.get("entrust_status")) ? "1" : "0");
                rows.add(r);
            }
        }
        int n = EXCHANGE_ORDER_FIELDS.length;
        String[] fields = java.util.Arrays.copyOf(EXCHANGE_ORDER_FIELDS, n + 1);
        String[] titles = java.util.Arrays.copyOf(EXCHANGE_ORDER_TITLES, n + 1);
        String[] shortTitles = java.util.Arrays.copyOf(EXCHANGE_ORDER_SHORT, n + 1);
        fields[n] = orderFn == 332 ? "trans_type" : "cancel_flag";
        titles[n] = orderFn == 332 ? "交易类型" : "可撤标志";
        shortTitles[n] = "";
        Desk.table(reply, fields, titles, shortTitles, rows);
        return null;
    }

    /**
     * 7765 (HK connect), 7715 (STAR board), 334 (NEEQ), 7711 (ETF purchase or redemption), 28430 (share exchange),
     * 28431 (ETF cash subscription): withdraws an open order, or of it the amount the request asks, the rest
     * staying open: a sell's shares may be sold again, a buy's money comes back.
     */
    private String withdraw(String account, TablePacket req, TablePacket reply) {
        String no = req.getInfoByParam("entrust_no");
        double asked = Desk.number(req.getInfoByParam("entrust_amount"));
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            if (o.get("entrust_no").equals(no) && "2".equals(o.get("entrust_status"))) {
                double amount = Desk.number(o.get("entrust_amount"));
                if (asked > 0 && asked < amount) {
                    o.put("entrust_amount", String.valueOf((long) (amount - asked)));
                    amount = asked;
                } else {
                    o.put("entrust_status", "6");
                    o.put("status_name", "已撤");
                }
                if ("2".equals(o.get("entrust_bs"))) {
                    server.ledger.position(account, Securities.get(null, o.get("stock_code"))).enableAmount += (long) amount;
                } else {
                    // a cash subscription gives back its money, a buy its shares' at the price it took
                    server.ledger.addCash(account, amount * (EXCHANGE_ORDERS.get(28733).equals(o.get("bs_name")) ? 1
                            : Desk.number(o.get("entrust_price"))));
                }
                return single(reply, "entrust_no", no);
            }
        }
        return Desk.refuse(reply, "委托不存在或不可撤");
    }

    /** The account's NEEQ orders (332) of the day as the ordinary counter's day orders (401) list them, each by its direction. */
    synchronized List<Map<String, String>> neeqOrders(String account) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            if (EXCHANGE_ORDERS.get(332).equals(o.get("bs_name"))) {
                Map<String, String> r = new HashMap<String, String>(o);
                r.put("bs_name", "2".equals(o.get("entrust_bs")) ? "卖出" : "买入");
                rows.add(r);
            }
        }
        return rows;
    }

    /** The amount an order of the asked price may take, in lots of the product's hand. */
    private String enable(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(null, req.getInfoByParam("stock_code"));
        // a LOF purchase is asked at its nav, a price of one yuan per share
        double price = fnPrice(req);
        if (s == null || price <= 0) {
            return Desk.refuse(reply, "证券代码或价格无效");
        }
        long hand = 100;
        reply.setInfoByParam("error_no", "0");
        if ("LFR".equals(req.getInfoByParam("entrust_prop"))) {
            // a LOF redemption may take the shares held free
            reply.setInfoByParam("enable_amount", String.valueOf(server.ledger.position(account, s).enableAmount));
            return null;
        }
        reply.setInfoByParam("amount_per_hand", String.valueOf(hand));
        reply.setInfoByParam("enable_amount", String.valueOf((long) (server.ledger.cash(account) / price / hand) * hand));
        return null;
    }

    /** 7712: the cash a block trade may take, as a list answer of one row. */
    private String money(String account, TablePacket reply) {
        Map<String, String> row = new HashMap<String, String>();
        row.put("enable_balance", String.format(Locale.US, "%.2f", server.ledger.cash(account)));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        rows.add(row);
        Desk.table(reply, new String[] { "enable_balance" }, new String[] { "可用资金" }, new String[] { "可用" }, rows);
        return null;
    }

    /** Each account's signed e-contracts, by fund code. */
    private final Map<String, Map<String, Fund>> signedContracts = new HashMap<String, Map<String, Fund>>();

    /**
     * 653 (no account given): the funds whose e-contract may be signed, rows only: the sign screen
     * (FundEtcContractSignActivity) puts its own titles over code, name, company, company name and, in
     * the last column, the fund type. 7439: the account's signed ones (of one fund when asked), each
     * with status "0" (signed), under the title rows the unsign screen's list shows.
     */
    private String contracts(String account, TablePacket req, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        if (account == null) {
            boolean first = true;
            for (Fund f : FUNDS.values()) {
                if (!first) {
                    reply.getDataset().appendRow();
                }
                first = false;
                reply.setInfoByParam("fund_code", f.code);
                reply.setInfoByParam("fund_name", f.name);
                reply.setInfoByParam("fund_company", f.company);
                reply.setInfoByParam("company_name", f.companyName);
                reply.setInfoByParam("sign_status", "0");
                reply.setInfoByParam("ofund_type", f.type);
            }
            return null;
        }
        String code = req.getInfoByParam("fund_code");
        for (Fund f : signed(account).values()) {
            if (code == null || code.length() == 0 || code.equals(f.code)) {
                Map<String, String> r = new HashMap<String, String>();
                r.put("fund_company", f.company);
                r.put("fund_code", f.code);
                r.put("fund_name", f.name);
                r.put("status", "0");
                rows.add(r);
            }
        }
        Desk.table(reply, new String[] { "fund_company", "fund_code", "fund_name", "status" },
                new String[] { "基金公司", "基金代码", "基金名称", "签约状态" }, new String[] { "", "代码", "名称", "" }, rows);
        return null;
    }

    private Map<String, Fund> signed(String account) {
        Map<String, Fund> mine = signedContracts.get(account);
        if (mine == null) {
            mine = new LinkedHashMap<String, Fund>();
            signedContracts.put(account, mine);
        }
        return mine;
    }

    /** 7437: signs the e-contract of a fund of its company, or with ofcash_status "1" cancels a signed one. */
    private String sign(String account, TablePacket req, TablePacket reply) {
        Fund f = FUNDS.get(req.getInfoByParam("fund_code"));
        if (f == null || !f.company.equals(req.getInfoByParam("fund_company"))) {
            return Desk.refuse(reply, "无此基金");
        }
        if ("1".equals(req.getInfoByParam("ofcash_status"))) {
            if (signed(account).remove(f.code) == null) {
                return Desk.refuse(reply, "该基金的电子合同未签署");
            }
        } else if (signed(account).containsKey(f.code)) {
            return Desk.refuse(reply, "该基金的电子合同已签署");
        } else {
            signed(account).put(f.code, f);
        }
        return single(reply, "serial_no", String.valueOf(nextNo++));
    }

    private static final String[] PLAN_FIELDS = { "allotno", "fund_code", "fund_name", "fund_company", "ration_type",
            "balance", "start_date", "en_fund_date", "end_date", "max_ration_balance", "max_ration_times", "remark" };
    private static final String[] PLAN_TITLES = { "协议号", "基金代码", "基金名称", "基金公司", "定投方式", "每期金额", "开始日期",
            "扣款日", "结束日期", "最大金额", "最大次数", "备注" };
    private static final String[] PLAN_SHORT = { "", "代码", "名称", "", "", "金额", "", "扣款日", "", "", "", "" };
    private final Map<String, List<Map<String, String>>> plans = new HashMap<String, List<Map<String, String>>>();

    /**
     * Fixed-invest plans: 7432 adds one for a known fund with a positive amount, 7433 changes the
     * plan of its allotno, 7434 ends it, 7431 lists the account's plans (of one fund when asked).
     */
    private String plans(int fn, String account, TablePacket req, TablePacket reply) {
        List<Map<String, String>> list = orders(plans, account);
        String code = req.getInfoByParam("fund_code");
        if (fn == 7431) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Map<String, String> p : list) {
                if (code == null || code.length() == 0 || code.equals(p.get("fund_code"))) {
                    rows.add(p);
                }
            }
            Desk.table(reply, PLAN_FIELDS, PLAN_TITLES, PLAN_SHORT, rows);
            return null;
        }
        Map<String, String> plan = null;
        for (Map<String, String> p : list) {
            if (p.get("allotno").equals(req.getInfoByParam("allotno"))) {
                plan = p;
            }
        }
        if (fn == 7434) {
            if (plan == null) {
                return Desk.refuse(reply, "定投协议不存在");
            }
            list.remove(plan);
            return single(reply, "allotno", plan.get("allotno"));
        }
        Fund f = FUNDS.get(code);
        if (f == null) {
            return Desk.refuse(reply, "无此基金代码");
        }
        if (Desk.number(req.getInfoByParam("balance")) <= 0) {
            return Desk.refuse(reply, "每期金额无效");
        }
        if (fn == 7433 && plan == null) {
            return Desk.refuse(reply, "定投协议不存在");
        }
        if (plan == null) {
            plan = new HashMap<String, String>();
            plan.put("allotno", String.valueOf(nextNo++));
            list.add(plan);
        }
        for (String field : PLAN_FIELDS) {
            String v = req.getInfoByParam(field);
            if (v != null && !"allotno".equals(field)) {
                plan.put(field, v);
            }
        }
        plan.put("fund_name", f.name);
        plan.put("fund_company", f.company);
        // the plan's remark names how it ends, as its detail reads it: 开始日期 for an end date, the
        // amount or the number of periods for the other two
        String type = plan.get("ration_type");
        plan.put("remark", "1".equals(type) ? "累计金额上限" + plan.get("max_ration_balance")
                : "2".equals(type) ? "累计成功次数" + plan.get("max_ration_times")
                : "开始日期" + plan.get("start_date") + ",结束日期" + plan.get("end_date"));
        return single(reply, "allotno", plan.get("allotno"));
    }

    /** 28504: the cash the account keeps back from cash products (in yuan, "0"), none set. */
    /** Each account's reserve cash: { balance, date, time } of its last setting. */
    private final Map<String, String[]> reserves = new HashMap<String, String[]>();
    /** Each account's client rights added by 207. */
    private final Map<String, String> rights = new HashMap<String, String>();

    /** 28504 (balance null): the account's reserve cash; 28503: sets it to the balance given, not below 0. */
    private String reserve(String account, String balance, TablePacket reply) {
        if (balance != null) {
            double amount = Desk.number(balance);
            if (amount < 0 || balance.trim().length() == 0) {
                return Desk.refuse(reply, "预留资金错误");
            }
            Date now = new Date();
            reserves.put(account, new String[] { String.format(Locale.US, "%.2f", amount),
                    new SimpleDateFormat("yyyyMMdd", Locale.US).format(now), new SimpleDateFormat("HHmmss", Locale.US).format(now) });
        }
        String[] r = reserves.containsKey(account) ? reserves.get(account)
                : new String[] { "0.00", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), "000000" };
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("money_type", "0");
        reply.setInfoByParam("ofcash_balance", r[0]);
        reply.setInfoByParam("modify_date", r[1]);
        reply.setInfoByParam("modify_time", r[2]);
        return null;
    }

    /** 207: adds the asked right to the client's rights. */
    private String addRight(String account, String right, TablePacket reply) {
        if (right == null || right.length() == 0) {
            return Desk.refuse(reply, "权限不能为空");
        }
        String held = rights.containsKey(account) ? rights.get(account) : "";
        if (!held.contains(right)) {
            rights.put(account, held + right);
        }
        return single(reply, "client_rights", rights.get(account));
    }

    /** 7421: an account opened at a fund registrar (the account-open screen's 沪市TA, 99), once. */
    private String taOpenAccount(String account, String company, TablePacket reply) {
        if (company == null || company.length() == 0) {
            return Desk.refuse(reply, "基金公司不能为空");
        }
        List<String> opened = fundAccounts.get(account);
        if (opened == null) {
            opened = new ArrayList<String>();
            fundAccounts.put(account, opened);
        }
        if (opened.contains(company)) {
            return Desk.refuse(reply, "该基金公司已开户");
        }
        opened.add(company);
        return single(reply, "fund_account", account + company);
    }

    /** 7414: the account's fund accounts, one a fund company it opened at (7418, 7421). */
    private String fundAccountList(String account, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        if (fundAccounts.containsKey(account)) {
            for (String company : fundAccounts.get(account)) {
                Map<String, String> r = new HashMap<String, String>();
                r.put("fund_company", company);
                r.put("fund_account", account + company);
                rows.add(r);
            }
        }
        Desk.table(reply, new String[] { "fund_company", "fund_account" }, new String[] { "基金公司", "基金账号" },
                new String[] { "公司", "账号" }, rows);
        return null;
    }

    private static double fnPrice(TablePacket req) {
        String p = req.getInfoByParam("entrust_price");
        return p == null ? 1 : Desk.number(p);
    }

    /** The account's positions in securities of the given market. */
    private String holdings(String account, String exchangeType, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Ledger.Position p : server.ledger.positions(account).values()) {
            if (!p.security.exchangeType.equals(exchangeType) || p.amount <= 0) {
                continue;
            }
            Map<String, String> r = new HashMap<String, String>();
            r.put("exchange_type", exchangeType);
            r.put("stock_code", p.security.code);
            r.put("stock_name", p.security.name);
            r.put("current_amount", String.valueOf(p.amount));
            r.put("enable_amount", String.valueOf(p.enableAmount));
            r.put("cost_price", String.format(Locale.US, "%.3f", p.cost));
            r.put("last_price", String.format(Locale.US, "%.3f", p.security.last));
            r.put("market_value", String.format(Locale.US, "%.2f", p.amount * p.security.last));
            rows.add(r);
        }
        Desk.table(reply, HOLD_FIELDS, HOLD_TITLES, HOLD_SHORT, rows);
        return null;
    }

    private static final String[] HOLD_FIELDS = { "exchange_type", "stock_code", "stock_name", "current_amount",
            "enable_amount", "cost_price", "last_price", "market_value" };
    private static final String[] HOLD_TITLES = { "交易类别", "证券代码", "证券名称", "持仓数量", "可卖数量", "成本价", "最新价",
            "市值" };
    private static final String[] HOLD_SHORT = { "", "代码", "名称", "持仓", "可卖", "成本", "现价", "市值" };

    /** Per ETF, its creation basket: per component security the shares of one unit (min_amount ETF shares). */
    private static final Map<String, String[][]> BASKETS = new HashMap<String, String[][]>();

    static {
        BASKETS.put("510050", new String[][] { { "600000", "1700" }, { "601398", "3800" }, { "688001", "200" } });
        BASKETS.put("510300", new String[][] { { "600000", "1000" }, { "601398", "2500" }, { "000001", "800" }, { "000002", "1200" } });
    }

    private static final long ETF_UNIT = 100000;

    /**
     * 6304: an ETF's code information (name, market, unit and cash component) from the securities
     * table, the code asked as stock_code or stock_code3; with no code, every ETF as a list. A cash
     * subscription (cash_min, cash_max) takes at least the money of a lot of 1000 shares at the
     * nav, at most that of the ETF's purchase cap (allot_max shares) at the nav.
     */
    private String etfInfo(TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("stock_code");
        if (code == null || code.length() == 0) {
            code = req.getInfoByParam("stock_code3");
        }
        if (code == null || code.length() == 0) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Securities.Security s : Securities.all()) {
                if ("T".equals(s.stockType)) {
                    Map<String, String> r = new HashMap<String, String>();
                    r.put("stock_code", s.code);
                    r.put("stock_name", s.name);
                    r.put("exchange_type", s.exchangeType);
                    r.put("min_amount", String.valueOf(ETF_UNIT));
                    r.put("nav", String.valueOf(s.last));
                    r.put("allot_max", "100000000");
                    rows.add(r);
                }
            }
            Desk.table(reply, new String[] { "stock_code", "stock_name", "exchange_type", "min_amount", "nav", "allot_max" },
                    new String[] { "证券代码", "证券名称", "交易类别", "最小申赎单位", "净值", "申购上限" },
                    new String[] { "代码", "名称", "", "申赎单位", "净值", "申购上限" }, rows);
            return null;
        }
        Securities.Security s = Securities.get(null, code);
        if (s == null || !"T".equals(s.stockType)) {
            return Desk.refuse(reply, "无此ETF代码");
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("stock_code", s.code);
        reply.setInfoByParam("stock_name", s.name);
        reply.setInfoByParam("exchange_type", s.exchangeType);
        reply.setInfoByParam("etf_code", s.code);
        reply.setInfoByParam("min_amount", String.valueOf(ETF_UNIT));
        reply.setInfoByParam("allot_max", "100000000");
        reply.setInfoByParam("nav", String.valueOf(s.last));
        reply.setInfoByParam("cash_min", String.format(Locale.US, "%.2f", 1000 * s.last));
        reply.setInfoByParam("cash_max", String.format(Locale.US, "%.2f", 100000000 * s.last));
        return null;
    }

    /**
     * 28742: the component securities of the account's ETF purchases and redemptions of the day
     * (7709/7710) not withdrawn, each order's units times its ETF's basket.
     */
    private String etfComponents(String account, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            String[][] basket = BASKETS.get(o.get("stock_code"));
            if (basket == null || o.containsKey("fund_code") || EXCHANGE_ORDERS.get(28736).equals(o.get("bs_name"))
                    || "6".equals(o.get("entrust_status"))) {
                continue;
            }
            long units = (long) (Desk.number(o.get("entrust_amount")) / ETF_UNIT);
            for (String[] c : basket) {
                Securities.Security s = Securities.get(null, c[0]);
                Map<String, String> r = new HashMap<String, String>();
                r.put("bs_name", o.get("bs_name"));
                r.put("entrust_no", o.get("entrust_no"));
                r.put("etf_code", o.get("stock_code"));
                r.put("stock_code", s.code);
                r.put("stock_name", s.name);
                r.put("exchange_type", s.exchangeType);
                r.put("entrust_amount", String.valueOf(units * Long.parseLong(c[1])));
                r.put("status_name", o.get("status_name"));
                r.put("cancel_flag", "2".equals(o.get("entrust_status")) ? "1" : "0");
                rows.add(r);
            }
        }
        Desk.table(reply, new String[] { "bs_name", "entrust_no", "etf_code", "stock_code", "stock_name", "exchange_type",
                "entrust_amount", "status_name", "cancel_flag" },
                new String[] { "业务名称", "委托编号", "ETF代码", "成分证券代码", "成分证券名称", "交易类别", "成分数量", "状态", "可撤标志" },
                new String[] { "业务", "", "ETF", "代码", "名称", "", "数量", "状态", "" }, rows);
        return null;
    }

    /** Whether an exchange type is of the asked HK connect market: G or S as asked, either when none is. */
    private static boolean ofHkMarket(String type, String market) {
        return market == null || market.isEmpty() ? "G".equals(type) || "S".equals(type) : market.equals(type);
    }

    /**
     * 7767: the HK connect funds of the asked market (G through Shanghai, S through Shenzhen; both
     * when none is asked, as the 持仓 tab's funds ask): the cash free, the cash its open buy orders
     * hold (冻结资金) and its HK connect shares at their last price, in yuan (money type 0, named
     * 币种); as a list of one row for a paged request (资金查询), else as the one row.
     */
    private String hkFunds(String account, TablePacket req, TablePacket reply) {
        String market = req.getInfoByParam("exchange_type");
        double value = 0;
        for (Ledger.Position p : server.ledger.positions(account).values()) {
            if (ofHkMarket(p.security.exchangeType, market)) {
                value += p.amount * p.security.last;
            }
        }
        double frozen = 0;
        for (Map<String, String> o : orders(exchangeOrders, account)) {
            Securities.Security s = Securities.get(null, o.get("stock_code"));
            String type = s == null ? "" : s.exchangeType;
            if (ofHkMarket(type, market) && "2".equals(o.get("entrust_status"))
                    && !"2".equals(o.get("entrust_bs"))) {
                frozen += Desk.number(o.get("entrust_amount")) * Desk.number(o.get("entrust_price"));
            }
        }
        double cash = server.ledger.cash(account);
        String[] fields = { "money_type", "money_name", "current_balance", "enable_balance", "enable_balance_g", "fetch_balance",
                "entrust_frozen_balance", "market_value", "asset_balance" };
        String[] values = { "0", "人民币", String.format(Locale.US, "%.2f", cash + frozen), String.format(Locale.US, "%.2f", cash),
                String.format(Locale.US, "%.2f", cash), String.format(Locale.US, "%.2f", cash),
                String.format(Locale.US, "%.2f", frozen), String.format(Locale.US, "%.2f", value),
                String.format(Locale.US, "%.2f", cash + frozen + value) };
        Map<String, String> row = new HashMap<String, String>();
        for (int i = 0; i < fields.length; i++) {
            row.put(fields[i], values[i]);
        }
        if (!Desk.paged(req)) {
            for (int i = 0; i < fields.length; i++) {
                reply.setInfoByParam(fields[i], values[i]);
            }
            return null;
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        rows.add(row);
        // the money type is read to pick the row; its name is shown
        Desk.table(reply, fields, new String[] { "", "币种", "资金余额", "可用资金", "港股通可用", "可取资金", "冻结资金", "港股市值", "总资产" },
                new String[] { "", "", "余额", "可用资金", "可用", "可取", "冻结", "市值", "总资产" }, rows);
        return null;
    }

    /**
     * The HK connect companies' notices: votes (placard and motion) and company actions (action
     * code, authority code and kind), each of a security.
     */
    private static final String[][] HK_NOTICES = { { "00700", "P202601", "1", "年度股东大会议案一", "H6401", "HQ0700", "1" },
            { "00005", "P202602", "1", "股东周年大会议案一", "H6402", "HQ0005", "1" } };
    /**
     * Each account's declarations (284/9994 votes, 282/9993 company actions), each under "key" (the
     * motion, or the company action) with the shares declared and whether it still stands.
     */
    private final Map<String, List<Map<String, String>>> declared = new HashMap<String, List<Map<String, String>>>();

    /**
     * 9981 (votes) and 124 (company actions): the notices of the HK connect shares the account holds
     * in the asked market (G through Shanghai, S through Shenzhen).
     */
    private String hkNotices(String account, boolean votes, String market, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String[] n : HK_NOTICES) {
            Securities.Security s = Securities.get(market, n[0]);
            if (s == null || !market.equals(s.exchangeType) || server.ledger.position(account, s).amount <= 0) {
                continue;
            }
            long held = server.ledger.position(account, s).amount;
            Map<String, String> r = new HashMap<String, String>();
            r.put("stock_code", s.code);
            r.put("stock_name", s.name);
            r.put("current_amount", String.valueOf(held));
            r.put("placard_id", n[1]);
            r.put("motion_id", n[2]);
            r.put("motion_name", n[3]);
            r.put("hkdc_corpbehavior_code", n[4]);
            r.put("authority_code", n[5]);
            r.put("info_kind", n[6]);
            rows.add(r);
        }
        String[] fields = votes ? new String[] { "stock_code", "stock_name", "placard_id", "motion_id", "motion_name", "current_amount" }
                : new String[] { "stock_code", "stock_name", "hkdc_corpbehavior_code", "authority_code", "info_kind", "current_amount" };
        String[] titles = votes ? new String[] { "证券代码", "证券名称", "公告编号", "议案编号", "议案名称", "持仓数量" }
                : new String[] { "证券代码", "证券名称", "公司行为代码", "权益代码", "信息类别", "持仓数量" };
        Desk.table(reply, fields, titles, new String[] { "代码", "名称", titles[2], titles[3], "", "持仓" }, rows);
        return null;
    }

    /**
     * The notice of a vote's placard and motion, or of a company action's code and security (HK
     * connect through Shanghai names the placard and motion placard_id and motion_id, through
     * Shenzhen hkdc_placard_id and hkdc_mmotion_id).
     */
    private static String[] notice(TablePacket req, boolean vote) {
        String placard = req.getInfoByParam("placard_id") == null ? req.getInfoByParam("hkdc_placard_id") : req.getInfoByParam("placard_id");
        String motion = req.getInfoByParam("motion_id") == null ? req.getInfoByParam("hkdc_mmotion_id") : req.getInfoByParam("motion_id");
        for (String[] n : HK_NOTICES) {
            if (vote ? n[1].equals(placard) && n[2].equals(motion)
                    : n[4].equals(req.getInfoByParam("hkdc_corpbehavior_code"))
                            && (n[0].equals(req.getInfoByParam("stock_code")) || n[5].equals(req.getInfoByParam("stock_code")))) {
                return n;
            }
        }
        return null;
    }

    /** 9982: the shares a vote may still declare: those held less those declared on the motion. */
    private String hkVoteEnable(String account, TablePacket req, TablePacket reply) {
        String[] n = notice(req, true);
        if (n == null) {
            return Desk.refuse(reply, "无此公告或议案");
        }
        return single(reply, "hkvote_enable_amount", String.valueOf(undeclared(account, n, true)));
    }

    private long undeclared(String account, String[] n, boolean vote) {
        long left = server.ledger.position(account, Securities.get(null, n[0])).amount;
        String key = vote ? n[1] + "/" + n[2] : n[4];
        for (Map<String, String> d : orders(declared, account)) {
            if (d.get("key").equals(key) && "2".equals(d.get("entrust_status"))) {
                left -= Long.parseLong(d.get("entrust_amount"));
            }
        }
        return left;
    }

    /**
     * 284 and 9994 (a vote: for, against and abstaining shares, the latter's fields named hkdc_...)
     * and 282 and 9993 (a company action: the shares reported, report_amount or entrust_amount): a
     * notice of a held security, at most the shares not yet declared on it; kept, with its number
     * back as request_id and entrust_no.
     */
    private String hkDeclare(String account, boolean vote, TablePacket req, TablePacket reply) {
        String[] n = notice(req, vote);
        if (n == null) {
            return Desk.refuse(reply, vote ? "无此公告或议案" : "无此公司行为");
        }
        String p = req.getInfoByParam("approve_amount") == null ? "hkdc_" : "";
        long amount = vote ? (long) (Desk.number(req.getInfoByParam(p + "approve_amount")) + Desk.number(req.getInfoByParam(p + "oppose_amount"))
                + Desk.number(req.getInfoByParam(p + "waive_amount")))
                : (long) Desk.number(req.getInfoByParam(req.getInfoByParam("report_amount") == null ? "entrust_amount" : "report_amount"));
        if (amount <= 0 || amount > undeclared(account, n, vote)) {
            return Desk.refuse(reply, "申报数量超出可申报数量");
        }
        Securities.Security s = Securities.get(null, n[0]);
        String no = String.valueOf(nextNo++);
        Map<String, String> d = new HashMap<String, String>();
        d.put("key", vote ? n[1] + "/" + n[2] : n[4]);
        d.put("entrust_no", no);
        d.put("serial_no", no);
        d.put("exchange_type", s.exchangeType);
        d.put("stock_account", req.getInfoByParam("stock_account"));
        d.put("stock_code", s.code);
        d.put("stock_name", s.name);
        d.put("hkdc_placard_id", n[1]);
        d.put("hkdc_mmotion_id", n[2]);
        d.put("hkdc_corpbehavior_code", n[4]);
        d.put("hksz_business_type", req.getInfoByParam("hksz_business_type"));
        d.put("entrust_amount", String.valueOf(amount));
        d.put("entrust_status", "2");
        d.put("status_name", "已报");
        orders(declared, account).add(d);
        reply.setInfoByParam("entrust_no", no);
        return single(reply, "request_id", no);
    }

    /**
     * 9991 (votes) and 9976 (company actions): the account's declarations of the asked market that
     * still stand, which the withdraw screens list.
     */
    private String declarations(String account, boolean votes, String market, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> d : orders(declared, account)) {
            if (votes == d.get("key").contains("/") && d.get("exchange_type").equals(market) && "2".equals(d.get("entrust_status"))) {
                rows.add(d);
            }
        }
        String[] fields = { "entrust_no", "stock_code", "stock_name", votes ? "hkdc_placard_id" : "hkdc_corpbehavior_code",
                votes ? "hkdc_mmotion_id" : "hksz_business_type", "entrust_amount", "status_name", "exchange_type",
                "stock_account", "serial_no" };
        String[] titles = { "委托编号", "证券代码", "证券名称", votes ? "公告编号" : "公司行为代码", votes ? "议案编号" : "业务类型",
                "申报数量", "状态", "交易类别", "股东账号", "流水号" };
        Desk.table(reply, fields, titles, new String[] { "", "代码", "名称", votes ? "公告" : "公司行为", votes ? "议案" : "业务",
                "数量", "状态", "", "", "" }, rows);
        return null;
    }

    /** 9995: withdraws a declaration that still stands; its shares may be declared again. */
    private String withdrawDeclaration(String account, String no, TablePacket reply) {
        for (Map<String, String> d : orders(declared, account)) {
            if (d.get("entrust_no").equals(no) && "2".equals(d.get("entrust_status"))) {
                d.put("entrust_status", "6");
                d.put("status_name", "已撤");
                return single(reply, "entrust_no", no);
            }
        }
        return Desk.refuse(reply, "申报不存在或不可撤");
    }

    /**
     * 28736: an ETF subscribed with shares of one of its component securities: the shares given
     * leave the account and the ETF's shares of the same value at its last price come in; kept as
     * dealt.
     */
    private String shareExchange(String account, TablePacket req, TablePacket reply) {
        Securities.Security etf = Securities.get(null, req.getInfoByParam("stock_code"));
        if (etf == null || !"T".equals(etf.stockType)) {
            return Desk.refuse(reply, "无此ETF代码");
        }
        Securities.Security c = null;
        for (String[] b : BASKETS.get(etf.code)) {
            if (b[0].equals(req.getInfoByParam("component_code"))) {
                c = Securities.get(null, b[0]);
            }
        }
        if (c == null) {
            return Desk.refuse(reply, "该证券不是此ETF的成分证券");
        }
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        Ledger.Position given = server.ledger.position(account, c);
        if (amount <= 0 || given.enableAmount < amount) {
            return Desk.refuse(reply, "可换购数量不足");
        }
        given.amount -= amount;
        given.enableAmount -= amount;
        Ledger.Position got = server.ledger.position(account, etf);
        long shares = (long) (amount * c.last / etf.last);
        got.cost = (got.cost * got.amount + amount * c.last) / (got.amount + shares);
        got.amount += shares;
        Map<String, String> o = exchangeRecord(28736, req, etf, true);
        o.put("exchange_type", etf.exchangeType);
        orders(exchangeOrders, account).add(o);
        return single(reply, "entrust_no", o.get("entrust_no"));
    }

    /** 7800: the shares of the asked LOF the account may split or merge: those it holds free. */
    private String splitMergeEnable(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        String free = String.valueOf(server.ledger.position(account, s).enableAmount);
        reply.setInfoByParam("merge_amount", free);
        return single(reply, "split_amount", free);
    }

    private static List<Map<String, String>> orders(Map<String, List<Map<String, String>>> book, String account) {
        List<Map<String, String>> list = book.get(account);
        if (list == null) {
            list = new ArrayList<Map<String, String>>();
            book.put(account, list);
        }
        return list;
    }

}
