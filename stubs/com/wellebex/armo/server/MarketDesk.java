/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): funds, ETF, LOF, fixed invest, STAR board, block trade, options, HK connect and NEEQ.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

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
 * shares and the fixed-invest plans; orders of the exchange products go into the ordinary counter's
 * order list where one exists, otherwise into this desk's own list.
 */
final class MarketDesk implements Desk {

    /** One fund sold at the counter; nav in yuan per share. */
    static final class Fund {
        final String code, name, company, companyName, nav, riskLevel, riskName, type;

        Fund(String code, String name, String company, String companyName, String nav, String riskLevel,
                String riskName, String type) {
            this.code = code;
            this.name = name;
            this.company = company;
            this.companyName = companyName;
            this.nav = nav;
            this.riskLevel = riskLevel;
            this.riskName = riskName;
            this.type = type;
        }
    }

    private static final Map<String, Fund> FUNDS = new LinkedHashMap<String, Fund>();

    static {
        fund(new Fund("000001", "华夏成长混合", "01", "华夏基金", "1.0520", "3", "中风险", "0"));
        fund(new Fund("110022", "易方达消费行业", "02", "易方达基金", "3.2150", "4", "中高风险", "0"));
        fund(new Fund("161725", "招商中证白酒LOF", "03", "招商基金", "1.1860", "4", "中高风险", "L"));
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
            "entrust_status", "status_name", "allotdate", "entrust_time" };
    private static final String[] FUND_ORDER_TITLES = { "委托编号", "申请编号", "基金代码", "基金名称", "产品名称", "基金公司",
            "业务代码", "业务名称", "委托金额", "委托金额", "委托份额", "委托份额", "委托状态", "状态", "申请日期", "委托时间" };
    private static final String[] FUND_ORDER_SHORT = { "", "", "代码", "名称", "", "", "", "业务", "金额", "", "份额", "",
            "", "状态", "", "时间" };

    private final QuoteTradeServer server;
    private final Map<String, List<Map<String, String>>> fundOrders = new HashMap<String, List<Map<String, String>>>();
    private int nextNo = 90001;

    MarketDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        if (account == null) {
            return NOT_HERE;
        }
        synchronized (this) {
            switch (fn) {
            case 7413:
                return fundQuote(req, reply);
            case 7401:
            case 7402:
            case 7403:
                return fundOrder(fn, account, req, reply);
            case 7410:
            case 28903:
                return fundOrderList(account, "1".equals(req.getInfoByParam("action_in")), reply);
            case 7404:
                return fundCancel(account, req, reply);
            case 431:
                return suitability(req, reply);
            case 10404:
                return single(reply, "prod_video_status", "0");
            case 10400:
                return single(reply, "prodcode_kind", "0");
            case 28033:
                return single(reply, "instr_batch_no", req.getInfoByParam("instr_batch_no"));
            default:
                return NOT_HERE;
            }
        }
    }

    /** 7413: the fund of the asked code, or every fund when none is asked; an unknown code gives no row. */
    private String fundQuote(TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("fund_code");
        reply.setInfoByParam("error_no", "0");
        boolean first = true;
        for (Fund f : FUNDS.values()) {
            if (code != null && code.length() > 0 && !code.equals(f.code)) {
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
        }
        return first && code != null && code.length() > 0 ? refuse(reply, "无此基金代码") : null;
    }

    /** 7401/7402/7403: a fund order of the day; subscriptions and purchases take the money at once. */
    private String fundOrder(int fn, String account, TablePacket req, TablePacket reply) {
        Fund f = FUNDS.get(req.getInfoByParam("fund_code"));
        if (f == null) {
            return refuse(reply, "无此基金代码");
        }
        boolean redeem = fn == 7403;
        String value = req.getInfoByParam(redeem ? "amount" : "balance");
        double v = number(value);
        if (v <= 0) {
            return refuse(reply, redeem ? "赎回份额无效" : "委托金额无效");
        }
        if (!redeem && !server.ledger.addCash(account, -v)) {
            return refuse(reply, "可用资金不足");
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

    /** 7410/28903: the account's fund orders of the day; with action_in 1 only those still open. */
    private String fundOrderList(String account, boolean openOnly, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> o : orders(fundOrders, account)) {
            if (!openOnly || "2".equals(o.get("entrust_status"))) {
                rows.add(o);
            }
        }
        table(reply, FUND_ORDER_FIELDS, FUND_ORDER_TITLES, FUND_ORDER_SHORT, rows);
        return null;
    }

    /** 7404: cancels an open fund order and gives its money back. */
    private String fundCancel(String account, TablePacket req, TablePacket reply) {
        String no = req.getInfoByParam("entrust_no");
        for (Map<String, String> o : orders(fundOrders, account)) {
            if (o.get("entrust_no").equals(no) && "2".equals(o.get("entrust_status"))) {
                o.put("entrust_status", "6");
                o.put("status_name", "已撤");
                server.ledger.addCash(account, number(o.get("balance")));
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("entrust_no", no);
                return null;
            }
        }
        return refuse(reply, "委托不存在或不可撤");
    }

    /**
     * 431: the suitability of a product for the client: the client's level (as 415 gives it) against
     * the fund's or security's, with a batch number the confirmation (28033) is filed under.
     */
    private String suitability(TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("fund_code");
        Fund f = FUNDS.get(code);
        Securities.Security s = f == null ? Securities.get(null, code) : null;
        if (f == null && s == null) {
            return refuse(reply, "无此产品代码");
        }
        String name = f != null ? f.name : s.name;
        String level = f != null ? f.riskLevel : "3";
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("corp_risk_level", "3");
        reply.setInfoByParam("corp_risk_level_name", "稳健型");
        reply.setInfoByParam("prodrisk_level", level);
        reply.setInfoByParam("prodrisk_level_name", f != null ? f.riskName : "中风险");
        reply.setInfoByParam("prod_type", "0");
        reply.setInfoByParam("prod_name", name);
        reply.setInfoByParam("fund_name", name);
        reply.setInfoByParam("stock_name", name);
        boolean fits = Integer.parseInt(level) <= 3;
        reply.setInfoByParam("elig_risk_flag", fits ? "1" : "0");
        reply.setInfoByParam("elig_term_flag", "1");
        reply.setInfoByParam("elig_investkind_flag", "1");
        reply.setInfoByParam("elig_deficitrate_flag", "1");
        reply.setInfoByParam("en_invest_kind", "股票,基金");
        reply.setInfoByParam("en_invest_term", "3年以上");
        reply.setInfoByParam("prod_term", "无固定期限");
        reply.setInfoByParam("invest_type_name", f != null ? "基金" : "股票");
        reply.setInfoByParam("max_deficit_rate", "");
        reply.setInfoByParam("en_maxdeficit_rate", "");
        reply.setInfoByParam("prof_flag", "0");
        reply.setInfoByParam("need_video_flag", "0");
        reply.setInfoByParam("enable_flag", "1");
        reply.setInfoByParam("risk_mark_flag", "0");
        reply.setInfoByParam("instr_batch_no", String.valueOf(nextNo++));
        return null;
    }

    private static String single(TablePacket reply, String field, String value) {
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam(field, value == null ? "" : value);
        return null;
    }

    private static List<Map<String, String>> orders(Map<String, List<Map<String, String>>> book, String account) {
        List<Map<String, String>> list = book.get(account);
        if (list == null) {
            list = new ArrayList<Map<String, String>>();
            book.put(account, list);
        }
        return list;
    }

    /** A list answer: a title row and a short-title row (read by the list screens), then the rows. */
    private static void table(TablePacket reply, String[] fields, String[] titles, String[] shortTitles,
            List<Map<String, String>> rows) {
        for (int i = 0; i < fields.length; i++) {
            reply.setInfoByParam(fields[i], titles[i]);
        }
        reply.getDataset().appendRow();
        for (int i = 0; i < fields.length; i++) {
            reply.setInfoByParam(fields[i], shortTitles[i]);
        }
        for (Map<String, String> row : rows) {
            reply.getDataset().appendRow();
            for (String f : fields) {
                String v = row.get(f);
                reply.setInfoByParam(f, v == null ? "" : v);
            }
        }
    }

    private static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String refuse(TablePacket reply, String info) {
        reply.setInfoByParam("error_no", "-1");
        reply.setInfoByParam("error_info", info);
        return info;
    }
}
