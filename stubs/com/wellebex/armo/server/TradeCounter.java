/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): the ordinary counter: code lookup, orders, deals, holdings and funds.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's desk for the ordinary counter (subsystem 103, and 112 where the margin screens ask
 * the same): code lookup (104/217), orders (302) with cancels (304) and the day's orders (401, with
 * the NEEQ orders the market desk keeps and the credit desk's subscriptions, 1731), deals (402, the dealt NEEQ
 * orders too), holdings (403), funds (405), the fund flow (412: deals and the bank transfers the ledger books) and the amount
 * an order may take (301); on the margin counter these are the credit account's, which the credit
 * desk hands on here. A buy freezes its cash and a sell its shares; an order whose price meets the
 * security's last price is dealt at once at that price, the others wait until withdrawn.
 */
final class TradeCounter implements Desk {
    private static final String[] ORDER_FIELDS = { "entrust_no", "stock_account", "exchange_type", "stock_code",
            "stock_name", "entrust_bs", "bs_name", "entrust_prop", "entrust_price", "entrust_amount",
            "business_amount", "business_price", "entrust_status", "status_name", "entrust_time" };
    private static final String[] ORDER_TITLES = { "委托编号", "股东账号", "交易类别", "证券代码", "证券名称", "买卖方向",
            "买卖", "委托属性", "委托价格", "委托数量", "成交数量", "成交价格", "委托状态", "状态", "委托时间" };
    private static final String[] ORDER_SHORT = { "", "", "", "代码", "名称", "", "买卖", "", "价格", "数量", "",
            "", "", "状态", "" };
    private static final String[] DEAL_FIELDS = { "business_no", "entrust_no", "stock_account", "exchange_type",
            "stock_code", "stock_name", "entrust_bs", "bs_name", "business_price", "business_amount",
            "business_balance", "business_date", "business_time" };
    private static final String[] DEAL_TITLES = { "成交编号", "委托编号", "股东账号", "交易类别", "证券代码", "证券名称",
            "买卖方向", "买卖", "成交价格", "成交数量", "成交金额", "成交日期", "成交时间" };
    private static final String[] DEAL_SHORT = { "", "", "", "", "代码", "名称", "", "买卖", "价格", "数量", "金额", "", "" };
    private static final String[] BILL_FIELDS = { "date", "business_name", "stock_code", "stock_name",
            "business_price", "occur_amount", "business_balance", "clear_balance", "entrust_no" };
    private static final String[] BILL_TITLES = { "日期", "业务名称", "证券代码", "证券名称", "成交价格", "发生数量",
            "成交金额", "清算金额", "委托编号" };
    private static final String[] BILL_SHORT = { "日期", "业务", "代码", "名称", "价格", "数量", "", "清算金额", "" };
    private static final String[] HOLD_FIELDS = { "exchange_type", "stock_account", "stock_code", "stock_name",
            "current_amount", "enable_amount", "cost_price", "keep_cost_price", "last_price", "market_value",
            "income_balance", "stock_type" };
    private static final String[] HOLD_TITLES = { "交易类别", "股东账号", "证券代码", "证券名称", "持仓数量", "可卖数量",
            "成本价", "保本价", "最新价", "市值", "浮动盈亏", "证券类别" };
    private static final String[] HOLD_SHORT = { "", "", "代码", "名称", "持仓", "可卖", "成本", "", "现价", "市值", "盈亏", "" };

    private final QuoteTradeServer server;
    /** The market desk, whose NEEQ orders (332) the day's orders (401) list too. */
    MarketDesk market;
    /** Each account's orders of the day and deals, in the order made. */
    private final Map<String, List<Map<String, String>>> orders = new LinkedHashMap<String, List<Map<String, String>>>();
    private final Map<String, List<Map<String, String>>> deals = new LinkedHashMap<String, List<Map<String, String>>>();
    /** Each account's new-issue subscriptions of the day (1731), which the credit desk takes. */
    private final Map<String, List<Map<String, String>>> subscriptions = new LinkedHashMap<String, List<Map<String, String>>>();
    /** Each account's adequacy confirmations (28040) by batch number. */
    private final Map<String, List<String>> confirmations = new LinkedHashMap<String, List<String>>();
    private int nextNo = 1;
    /** The counter's settings by number: 3262, the protocol setting the buy checks read. */
    private static final Map<String, String> SETTINGS = new LinkedHashMap<String, String>();

    static {
        SETTINGS.put("3262", "1");
    }
    /** The risk level of shares (中风险). */
    private static final int SHARE_RISK_LEVEL = 3;

    TradeCounter(QuoteTradeServer server) {
        this.server = server;
        // The stand-in's account holds shares bought before today, so they may be sold (T+1).
        Ledger.Position held = server.ledger.position("10001", Securities.get("2", "000001"));
        held.amount = 1000;
        held.enableAmount = 1000;
        held.cost = 11.50;
    }

    public synchronized String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        if (sub == QuoteTradeServer.SUB_MACS && fn == 217) {
            return lookUp(req, reply);
        }
        if (sub != QuoteTradeServer.SUB_TRADE && sub != QuoteTradeServer.SUB_MARGIN) {
            return NOT_HERE;
        }
        if (fn != 105 && fn != 300 && fn != 301 && fn != 302 && fn != 304 && fn != 401 && fn != 402
                && fn != 403 && fn != 405 && fn != 28033 && fn != 28040 && fn != 65195 && fn != 308 && fn != 309
                && fn != 411 && fn != 412 && fn != 421 && fn != 28339 && fn != 28340) {
            return NOT_HERE;
        }
        if (sub == QuoteTradeServer.SUB_MARGIN && fn != 105 && fn != 300 && fn != 28033 && fn != 28040 && fn != 65195) {
            return NOT_HERE; // the credit account's: the credit desk hands them on with its key
        }
        if (account == null) {
            // no session: the server's own trade answer refuses it as logged out
            return NOT_HERE;
        }
        if (fn == 302 && (CreditDesk.repo(req) || CreditDesk.isVotePassword(req))) {
            return NOT_HERE; // national debt repurchase lends money, a vote password is no order: the credit desk's
        }
        reply.setInfoByParam("error_no", "0");
        switch (fn) {
        case 105:
            return stockType(req, reply);
        case 300:
            if (sub == QuoteTradeServer.SUB_TRADE && "2".equals(req.getInfoByParam("entrust_bs"))) {
                // asked with a sell (EntrustStockPacket), it is the amount that may be sold
                return enableAmount(account, req, reply);
            }
            if ("1".equals(req.getInfoByParam("entrust_bs")) && "N".equals(req.getInfoByParam("entrust_prop"))) {
                // asked for an ETF's component stock (股份换购), it is what the account holds free of it
                return held(account, req, reply);
            }
            return adequacy(account, req, reply);
        case 28040:
            // the client's confirmation of the adequacy check, kept under a new batch number
            String batch = String.valueOf(nextNo++);
            list(confirmations, account).add(batch);
            reply.setInfoByParam("instr_batch_no", batch);
            return null;
        case 28033:
            // the operation record of a confirmed check
            return list(confirmations, account).contains(req.getInfoByParam("instr_batch_no")) ? null
                    : Desk.refuse(reply, "适当性确认记录不存在");
        case 65195:
            // a counter setting by its number, as a character value (data_type 0)
            String setting = SETTINGS.get(req.getInfoByParam("config_no"));
            if (setting == null) {
                return Desk.refuse(reply, "无此配置项");
            }
            reply.setInfoByParam("data_type", "0");
            reply.setInfoByParam("char_config", setting);
            return null;
        case 301:
            return enableAmount(account, req, reply);
        case 302:
            return entrust(account, req, reply);
        case 304:
            return cancel(account, req.getInfoByParam("entrust_no"), reply);
        case 401:
            boolean open = "1".equals(req.getInfoByParam("action_in"));
            List<Map<String, String>> day = new ArrayList<Map<String, String>>(list(orders, account));
            if (!open) {
                // the NEEQ orders too, which their own screen withdraws (334), and the subscriptions
                day.addAll(market.neeqOrders(account));
                day.addAll(list(subscriptions, account));
            }
            rows(reply, ORDER_FIELDS, ORDER_TITLES, ORDER_SHORT, day, open ? "2" : null);
            return null;
        case 402:
            rows(reply, DEAL_FIELDS, DEAL_TITLES, DEAL_SHORT, deals(account), null);
            return null;
        case 421:
            // the orders of the asked days (entrust_date within begin or start date and end date), the NEEQ ones too
            List<Map<String, String>> past = new ArrayList<Map<String, String>>(list(orders, account));
            past.addAll(market.neeqOrders(account));
            Desk.table(reply, ORDER_FIELDS, ORDER_TITLES, ORDER_SHORT, within(past, "entrust_date", req));
            return null;
        case 411:
            Desk.table(reply, DEAL_FIELDS, DEAL_TITLES, DEAL_SHORT, within(deals(account), "business_date", req));
            return null;
        case 308:
        case 412:
            // the bill (308) and the fund flow (412) of the asked days: each deal with the cash it
            // moved (a buy pays, a sell takes in), and the other cash movements booked (bank transfers)
            List<Map<String, String>> bill = new ArrayList<Map<String, String>>();
            for (Map<String, String> d : within(deals(account), "business_date", req)) {
                Map<String, String> b = new LinkedHashMap<String, String>(d);
                boolean sold = "2".equals(d.get("entrust_bs"));
                b.put("date", d.get("business_date"));
                // a margin deal (its entrust type set: 融资买入, 融券卖出, ...) goes by its own name
                b.put("business_name", d.containsKey("entrust_type") ? d.get("bs_name") : sold ? "证券卖出" : "证券买入");
                b.put("occur_amount", (sold ? "-" : "") + d.get("business_amount"));
                b.put("clear_balance", (sold ? "" : "-") + d.get("business_balance"));
                bill.add(b);
            }
            bill.addAll(within(server.ledger.booked(account), "date", req));
            Desk.table(reply, BILL_FIELDS, BILL_TITLES, BILL_SHORT, bill);
            return null;
        case 309:
            return costPrice(account, req, reply);
        case 28339:
            return riskQuestions(reply);
        case 28340:
            return riskAnswers(account, req.getInfoByParam("batch_entrust_info"), reply);
        case 403:
            String code = req.getInfoByParam("stock_code");
            if (!Desk.paged(req) && (code == null || code.length() == 0)) {
                // the whole holding asked unpaged (PBOX 股份调拨 lists every row) is the rows alone; the
                // lists that read the title rows ask it paged, the ETF screens naming a code
                List<Map<String, String>> held = holdings(account, null);
                for (int i = 0; i < held.size(); i++) {
                    if (i > 0) {
                        reply.getDataset().appendRow();
                    }
                    for (Map.Entry<String, String> e : held.get(i).entrySet()) {
                        reply.setInfoByParam(e.getKey(), e.getValue());
                    }
                }
                return null;
            }
            rows(reply, HOLD_FIELDS, HOLD_TITLES, HOLD_SHORT, holdings(account, code), null);
            return null;
        default:
            funds(account, req, reply);
            return null;
        }
    }

    /** Puts an order made at another desk (a margin order of the credit account) in the day's orders, and in its deals when dealt. */
    synchronized void record(String account, Map<String, String> order) {
        list(orders, account).add(order);
        if ("8".equals(order.get("entrust_status"))) {
            dealt(account, order, Desk.number(order.get("business_price")), Long.parseLong(order.get("business_amount")));
        }
    }

    /** Puts a subscription of a new issue (1731) in the day's orders, not to be withdrawn. */
    synchronized void subscribed(String account, Map<String, String> order) {
        list(subscriptions, account).add(order);
    }

    private static <T> List<T> list(Map<String, List<T>> m, String account) {
        List<T> l = m.get(account);
        if (l == null) {
            l = new ArrayList<T>();
            m.put(account, l);
        }
        return l;
    }

    /**
     * 217: the securities whose code, or the initials of whose name in pinyin (letters in either
     * case), start with the asked text (name, quote type, market, initials).
     */
    private static String lookUp(TablePacket req, TablePacket reply) {
        String code = req.getInfoByParam("code");
        if (code == null || code.trim().length() == 0) {
            return Desk.refuse(reply, "请输入证券代码");
        }
        boolean first = true;
        for (Securities.Security s : Securities.all()) {
            if (!s.code.startsWith(code.trim()) && !(s.py.length() > 0 && s.py.startsWith(code.trim().toUpperCase()))) {
                continue;
            }
            if (!first) {
                reply.getDataset().appendRow();
            }
            first = false;
            reply.setInfoByParam("stock_code", s.code);
            reply.setInfoByParam("stock_name", s.name);
            reply.setInfoByParam("stock_type", String.valueOf(s.codeType));
            reply.setInfoByParam("exchange_type", s.exchangeType);
            reply.setInfoByParam("stock_py", s.py);
        }
        return null;
    }

    /** 105: the security's trading rules: lot, tick, price limits (10% from the previous close). */
    private static String stockType(TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        reply.setInfoByParam("stock_code", s.code);
        reply.setInfoByParam("stock_name", s.name);
        reply.setInfoByParam("exchange_type", s.exchangeType);
        reply.setInfoByParam("stock_type", s.stockType);
        reply.setInfoByParam("sub_stock_type", "");
        reply.setInfoByParam("buy_unit", "100");
        reply.setInfoByParam("store_unit", "100");
        reply.setInfoByParam("price_step", "0.01");
        reply.setInfoByParam("up_price", money(s.prevClose * 1.1));
        reply.setInfoByParam("down_price", money(s.prevClose * 0.9));
        reply.setInfoByParam("high_amount", "1000000");
        reply.setInfoByParam("low_amount", "100");
        reply.setInfoByParam("delist_date", "");
        reply.setInfoByParam("warning_info", "");
        // whether the share may be transferred by agreement: NEEQ shares may
        reply.setInfoByParam("stbtrans_type_flag", "9".equals(s.exchangeType) ? "1" : "0");
        return null;
    }

    /**
     * 300: the adequacy check of a share against the client: its risk, kind, term and loss flags
     * ("1" matching), from the share's risk level and the client's assessed one; the lowest level
     * (保守型) and a client with no assessment may not take a share at all (enable_flag 0).
     */
    private String adequacy(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        // a share is an equity (kind 2)
        int level = server.suitability(account, SHARE_RISK_LEVEL, "2", reply);
        reply.setInfoByParam("stock_code", s.code);
        reply.setInfoByParam("stock_name", s.name);
        // a share is named by its stock name alone: no fund, no product name
        reply.setInfoByParam("fund_name", "");
        reply.setInfoByParam("prod_name", "");
        reply.setInfoByParam("enable_flag", level > 1 ? "1" : "0");
        reply.setInfoByParam("need_video_flag", "0");
        reply.setInfoByParam("risk_mark_flag", "0");
        reply.setInfoByParam("need_registe_flag", "0");
        reply.setInfoByParam("instr_batch_no", "");
        reply.setInfoByParam("prod_term", "");
        reply.setInfoByParam("prod_term_name", "");
        reply.setInfoByParam("invest_type_name", "股票");
        reply.setInfoByParam("income_type_name", "");
        reply.setInfoByParam("corp_risk_level_name", level == 0 ? "" : QuoteTradeServer.RISK_LEVEL_NAMES[level - 1]);
        reply.setInfoByParam("busi_risk_level_name", "中风险");
        return null;
    }

    /** 300 for an ETF's component stock: the shares of it the account holds free, which it may exchange. */
    private String held(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        reply.setInfoByParam("stock_code", s.code);
        reply.setInfoByParam("stock_name", s.name);
        reply.setInfoByParam("enable_amount", String.valueOf(server.ledger.position(account, s).enableAmount));
        return null;
    }

    /** 301: shares the cash buys at the asked price, in lots of 100 (of a new issue, what may be subscribed), or the shares that may be sold. */
    private String enableAmount(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        long amount;
        if ("2".equals(req.getInfoByParam("entrust_bs"))) {
            amount = server.ledger.position(account, s).enableAmount;
        } else {
            double price = Desk.number(req.getInfoByParam("entrust_price"));
            String prop = req.getInfoByParam("entrust_prop");
            if (price <= 0 && ("AFC".equals(prop) || "AFW".equals(prop))) {
                // a block trade at the close's price (or the day's average) names no price: it is the last
                price = s.last;
            }
            amount = price <= 0 ? 0 : (long) (server.ledger.cash(account) / price / 100) * 100;
            long[] issue = CreditDesk.issue(s.code);
            if (issue != null) {
                // a new issue takes no cash until allotted: a bond its highest amount (in hands of ten),
                // a new share its highest within the account's quota of its market (28525), less what
                // the account subscribed to it (1731)
                long left = issue[0];
                for (Map<String, String> m : list(subscriptions, account)) {
                    left -= s.code.equals(m.get("stock_code")) ? Long.parseLong(m.get("entrust_amount")) : 0;
                }
                amount = Math.max(0, issue[1] > 1 ? left : Math.min(left, server.ipoQuotas(account)["1".equals(s.exchangeType) ? 0 : 2]));
            }
        }
        reply.setInfoByParam("enable_amount", String.valueOf(amount));
        // the counter's notes on the security (none here: no delisting, no warning)
        reply.setInfoByParam("alert_info", "");
        reply.setInfoByParam("stock_plate", "");
        reply.setInfoByParam("delist_date", "");
        reply.setInfoByParam("warning_info", "");
        return null;
    }

    /** 302: checks cash or shares, freezes them and deals the order at once when its price meets the last price. */
    private String entrust(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        double price = Desk.number(req.getInfoByParam("entrust_price"));
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        if (s == null) {
            return Desk.refuse(reply, "证券代码不存在");
        }
        String prop = req.getInfoByParam("entrust_prop");
        if (prop != null && prop.length() == 1 && "QRSTUV".contains(prop)) {
            price = s.last; // a market order (its price a placeholder) is dealt at the last price
        }
        if (price <= 0 || amount <= 0) {
            return Desk.refuse(reply, "委托价格或数量无效");
        }
        boolean buy = !"2".equals(req.getInfoByParam("entrust_bs"));
        Ledger.Position pos = server.ledger.position(account, s);
        if (buy && !server.ledger.addCash(account, -price * amount)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        if (!buy) {
            if (pos.enableAmount < amount) {
                return Desk.refuse(reply, "可卖数量不足");
            }
            pos.enableAmount -= amount;
        }
        Map<String, String> order = new LinkedHashMap<String, String>();
        order.put("entrust_no", String.valueOf(nextNo++));
        order.put("stock_account", value(req.getInfoByParam("stock_account")));
        order.put("exchange_type", s.exchangeType);
        order.put("stock_code", s.code);
        order.put("stock_name", s.name);
        order.put("entrust_bs", buy ? "1" : "2");
        order.put("bs_name", buy ? "买入" : "卖出");
        order.put("entrust_prop", value(req.getInfoByParam("entrust_prop")));
        order.put("entrust_price", money(price));
        order.put("entrust_amount", String.valueOf(amount));
        order.put("business_amount", "0");
        order.put("business_price", "0.00");
        order.put("entrust_status", "2");
        order.put("status_name", "已报");
        order.put("entrust_time", new SimpleDateFormat("HHmmss", Locale.US).format(new Date()));
        order.put("entrust_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        list(orders, account).add(order);
        if (buy ? price >= s.last : price <= s.last) {
            deal(account, order, s, pos, buy, price, amount);
        }
        reply.setInfoByParam("entrust_no", order.get("entrust_no"));
        reply.setInfoByParam("error_info", "8".equals(order.get("entrust_status")) ? "委托已成交" : "委托已提交");
        return null;
    }

    /** Deals the whole order at the last price: the frozen cash or shares become shares or cash. */
    private void deal(String account, Map<String, String> order, Securities.Security s, Ledger.Position pos,
            boolean buy, double price, long amount) {
        double at = s.last;
        if (buy) {
            server.ledger.addCash(account, (price - at) * amount);
            pos.cost = (pos.cost * pos.amount + at * amount) / (pos.amount + amount);
            pos.amount += amount;
        } else {
            server.ledger.addCash(account, at * amount);
            pos.amount -= amount;
        }
        order.put("business_amount", String.valueOf(amount));
        order.put("business_price", money(at));
        order.put("entrust_status", "8");
        order.put("status_name", "已成");
        dealt(account, order, at, amount);
    }

    /** Keeps the deal of a dealt order. */
    private void dealt(String account, Map<String, String> order, double at, long amount) {
        list(deals, account).add(dealOf(order, at, amount));
    }

    /** The deal of an order dealt at that price and amount, on the order's day (today when it names none). */
    private static Map<String, String> dealOf(Map<String, String> order, double at, long amount) {
        Map<String, String> d = new LinkedHashMap<String, String>(order);
        d.put("business_no", order.get("entrust_no"));
        d.put("business_price", money(at));
        d.put("business_amount", String.valueOf(amount));
        d.put("business_balance", money(at * amount));
        d.put("business_date", order.containsKey("entrust_date") ? order.get("entrust_date")
                : new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        d.put("business_time", order.get("entrust_time"));
        return d;
    }

    /** The account's deals: those of its orders here, then those of the NEEQ orders the market desk dealt. */
    private List<Map<String, String>> deals(String account) {
        List<Map<String, String>> all = new ArrayList<Map<String, String>>(list(deals, account));
        for (Map<String, String> o : market.neeqOrders(account)) {
            if ("8".equals(o.get("entrust_status"))) {
                all.add(dealOf(o, Desk.number(o.get("business_price")), Long.parseLong(o.get("business_amount"))));
            }
        }
        return all;
    }

    /** The rows whose date field lies within the request's begin (or start) date and end date, as yyyyMMdd. */
    private static List<Map<String, String>> within(List<Map<String, String>> rows, String field, TablePacket req) {
        String begin = req.getInfoByParam("begin_date");
        if (begin == null || begin.length() == 0) {
            begin = req.getInfoByParam("start_date");
        }
        String end = req.getInfoByParam("end_date");
        List<Map<String, String>> in = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : rows) {
            String date = r.get(field);
            if ((begin == null || begin.length() == 0 || date.compareTo(begin) >= 0)
                    && (end == null || end.length() == 0 || date.compareTo(end) <= 0)) {
                in.add(r);
            }
        }
        return in;
    }

    /**
     * The client's risk questionnaire: per question its number, text and kind ("0" one choice),
     * then its choices with their scores; the last question's choice is the investment term.
     */
    private static final String[][][] RISK_QUESTIONS = {
            { { "1", "您的证券投资经验有多少年?", "0" }, { "1", "无经验", "1" }, { "2", "1至5年", "3" }, { "3", "5年以上", "5" } },
            { { "2", "您能承受的最大亏损是多少?", "0" }, { "1", "不能亏损", "1" }, { "2", "本金的10%以内", "3" },
                    { "3", "本金的30%以上", "5" } },
            { { "3", "您计划的投资期限是多久?", "0" }, { "1", "短期(1年以内)", "1" }, { "2", "中期(1至5年)", "2" },
                    { "3", "长期(5年以上)", "3" } } };
    static final String[] RISK_LEVEL_NAMES = { "保守型", "谨慎型", "稳健型", "积极型", "激进型" };

    /** 28339: the questionnaire, one row per choice. */
    private static String riskQuestions(TablePacket reply) {
        boolean first = true;
        for (String[][] q : RISK_QUESTIONS) {
            for (int i = 1; i < q.length; i++) {
                if (!first) {
                    reply.getDataset().appendRow();
                }
                first = false;
                reply.setInfoByParam("question_no", q[0][0]);
                reply.setInfoByParam("question_text", q[0][1]);
                reply.setInfoByParam("question_kind", q[0][2]);
                reply.setInfoByParam("question_choice", q[i][0]);
                reply.setInfoByParam("choice_text", q[i][1]);
                reply.setInfoByParam("choice_score", q[i][2]);
            }
        }
        return null;
    }

    /**
     * 28340: scores the answers ("question,choice,score" each, ';' between) by the questionnaire's
     * own scores; every question must be answered. Up to 5 points is 保守型, each 2 more a level
     * higher, at most 激进型. The level, term and kinds are kept as the account's assessment.
     */
    private String riskAnswers(String account, String answers, TablePacket reply) {
        int score = 0;
        String term = null;
        java.util.Set<String> answered = new java.util.HashSet<String>();
        for (String a : answers == null ? new String[0] : answers.split(";")) {
            String[] f = a.split(",", -1);
            for (String[][] q : RISK_QUESTIONS) {
                for (int i = 1; f.length > 1 && q[0][0].equals(f[0]) && i < q.length; i++) {
                    if (q[i][0].equals(f[1]) && answered.add(f[0])) {
                        score += Integer.parseInt(q[i][2]);
                        term = q == RISK_QUESTIONS[RISK_QUESTIONS.length - 1] ? q[i][0] : term;
                    }
                }
            }
        }
        if (answered.size() < RISK_QUESTIONS.length) {
            return Desk.refuse(reply, "问卷未答完");
        }
        int level = Math.min(5, Math.max(1, (score - 4) / 2 + 1));
        server.assess(account, level, term);
        reply.setInfoByParam("total_score", String.valueOf(score));
        reply.setInfoByParam("corp_risk_level", String.valueOf(level));
        reply.setInfoByParam("invest_advice", "您的风险承受能力为" + RISK_LEVEL_NAMES[level - 1] + "，适合投资相应风险等级的产品。");
        return null;
    }

    /** 309: the holding's cost price set to the one asked. */
    private String costPrice(String account, TablePacket req, TablePacket reply) {
        Securities.Security s = Securities.get(req.getInfoByParam("exchange_type"), req.getInfoByParam("stock_code"));
        double cost = Desk.number(req.getInfoByParam("cost_price"));
        if (s == null || server.ledger.position(account, s).amount <= 0) {
            return Desk.refuse(reply, "无此持仓");
        }
        if (cost <= 0) {
            return Desk.refuse(reply, "成本价无效");
        }
        server.ledger.position(account, s).cost = cost;
        return null;
    }

    /** 304: an order still waiting is withdrawn and its frozen cash or shares come back. */
    private String cancel(String account, String no, TablePacket reply) {
        for (Map<String, String> order : list(orders, account)) {
            if (order.get("entrust_no").equals(no) && "2".equals(order.get("entrust_status"))) {
                Securities.Security s = Securities.get(order.get("exchange_type"), order.get("stock_code"));
                long amount = Long.parseLong(order.get("entrust_amount"));
                if (order.containsKey("entrust_type")) {
                    // a margin order froze nothing while it waited
                } else if ("1".equals(order.get("entrust_bs"))) {
                    server.ledger.addCash(account, Desk.number(order.get("entrust_price")) * amount);
                } else {
                    server.ledger.position(account, s).enableAmount += amount;
                }
                order.put("entrust_status", "6");
                order.put("status_name", "已撤");
                reply.setInfoByParam("entrust_no", no);
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在或不可撤");
    }

    /** The account's positions (of one code when asked), valued at the last price. */
    private List<Map<String, String>> holdings(String account, String code) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Ledger.Position p : server.ledger.positions(account).values()) {
            if (p.amount <= 0 || (code != null && code.length() > 0 && !code.equals(p.security.code))) {
                continue;
            }
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("exchange_type", p.security.exchangeType);
            r.put("stock_account", holder(account, p.security.exchangeType));
            r.put("stock_code", p.security.code);
            r.put("stock_name", p.security.name);
            r.put("current_amount", String.valueOf(p.amount));
            r.put("enable_amount", String.valueOf(p.enableAmount));
            r.put("cost_price", money(p.cost));
            r.put("keep_cost_price", money(p.cost));
            r.put("last_price", money(p.security.last));
            r.put("market_value", money(p.security.last * p.amount));
            r.put("income_balance", money((p.security.last - p.cost) * p.amount));
            r.put("stock_type", p.security.stockType);
            rows.add(r);
        }
        return rows;
    }

    /** The holder account of a market, as the server's 407 names it. */
    private static String holder(String account, String exchangeType) {
        account = account.replace(CreditDesk.CREDIT, "");
        return "1".equals(exchangeType) ? "A" + account + "0000" : "9".equals(exchangeType) ? "0" + account + "0900" : "0" + account + "0000";
    }

    private static final String[] FUND_FIELDS = { "money_type", "enable_balance", "fetch_balance", "current_balance",
            "fund_balance", "market_value", "asset_balance" };
    private static final String[] FUND_TITLES = { "币种", "可用资金", "可取资金", "当前余额", "资金余额", "证券市值", "总资产" };
    private static final String[] FUND_SHORT = { "", "可用", "可取", "", "余额", "市值", "资产" };

    /**
     * 405: cash, market value and assets in yuan (money type 0). Asked paged (the funds list,
     * STMoneyActivity, reads it as TradeQuery) it comes with the title rows and a row for each
     * B-share fund account (dollars 1, Hong Kong dollars 2), only the asked money type's row when
     * one is asked (the fund and LOF forms ask for yuan, 0); asked unpaged (the home, the order
     * screens) as the yuan row.
     */
    private void funds(String account, TablePacket req, TablePacket reply) {
        double value = 0;
        for (Ledger.Position p : server.ledger.positions(account).values()) {
            value += p.security.last * p.amount;
        }
        Map<String, String> row = fundRow("0", server.ledger.cash(account), value);
        if (Desk.paged(req)) {
            // the title row's error_no is no error, and no item of the list
            reply.setInfoByParam("error_no", "");
            String asked = value(req.getInfoByParam("money_type")).trim();
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            if (asked.length() == 0 || "0".equals(asked)) {
                rows.add(row);
            }
            // the B-share fund accounts in dollars (1) and Hong Kong dollars (2), kept in the ledger beside the yuan
            for (String type : new String[] { "1", "2" }) {
                if (asked.length() == 0 || type.equals(asked)) {
                    rows.add(fundRow(type, server.ledger.cash(account + "-" + type), 0));
                }
            }
            Desk.table(reply, FUND_FIELDS, FUND_TITLES, FUND_SHORT, rows);
            return;
        }
        for (Map.Entry<String, String> e : row.entrySet()) {
            reply.setInfoByParam(e.getKey(), e.getValue());
        }
    }

    /** A funds row of one money type: its cash, the market value it holds and their sum. */
    private static Map<String, String> fundRow(String moneyType, double cash, double value) {
        String[] values = { moneyType, money(cash), money(cash), money(cash), money(cash), money(value), money(cash + value) };
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < FUND_FIELDS.length; i++) {
            row.put(FUND_FIELDS[i], values[i]);
        }
        return row;
    }

    /**
     * A query answer as the app's lists read it: a title row, a short-title row, then the rows
     * (only those whose entrust_status is status, when given).
     */
    private static void rows(TablePacket reply, String[] fields, String[] titles, String[] shortTitles,
            List<Map<String, String>> data, String status) {
        List<Map<String, String>> shown = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : data) {
            if (status == null || status.equals(row.get("entrust_status"))) {
                shown.add(row);
            }
        }
        Desk.table(reply, fields, titles, shortTitles, shown);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String value(String v) {
        return v == null ? "" : v;
    }
}
