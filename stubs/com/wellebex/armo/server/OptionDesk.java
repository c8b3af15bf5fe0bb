/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): stock options (the option counter's
 * accounts, contracts, quotes and orders).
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
 * The stand-in's desk for SSE 50ETF options. It lists the contracts of an underlying, quotes them,
 * and keeps per account the option orders and the long and short positions they opened; a premium
 * bought is paid from the account's cash in the shared ledger, a premium sold is credited to it.
 */
final class OptionDesk implements Desk {

    /** One contract; prices in yuan, unit the underlying shares per contract. */
    static final class Contract {
        final String code, name, underlying, type, strike, expiry;
        final double last, open, prevClose;
        final long unit = 10000;

        Contract(String code, String name, String underlying, String type, String strike, String expiry,
                double last, double open, double prevClose) {
            this.code = code;
            this.name = name;
            this.underlying = underlying;
            this.type = type;
            this.strike = strike;
            this.expiry = expiry;
            this.last = last;
            this.open = open;
            this.prevClose = prevClose;
        }
    }

    private static final Map<String, Contract> CONTRACTS = new LinkedHashMap<String, Contract>();

    static {
        put(new Contract("10000001", "50ETF购3月2600", "510050", "C", "2.600", "20270325", 0.0850, 0.0820, 0.0800));
        put(new Contract("10000002", "50ETF沽3月2600", "510050", "P", "2.600", "20270325", 0.0410, 0.0430, 0.0440));
        put(new Contract("10000003", "50ETF购3月2700", "510050", "C", "2.700", "20270325", 0.0360, 0.0350, 0.0340));
        put(new Contract("10000004", "50ETF沽3月2700", "510050", "P", "2.700", "20270325", 0.0920, 0.0950, 0.0960));
    }

    private static void put(Contract c) {
        CONTRACTS.put(c.code, c);
    }

    /** Largest and smallest amount of one limit and one market order. */
    private static final String LIMIT_HIGH = "30", LIMIT_LOW = "1", MKT_HIGH = "10", MKT_LOW = "1";

    private static final String[] ORDER_FIELDS = { "entrust_no", "exchange_type", "option_account", "option_code",
            "option_name", "entrust_bs", "entrust_oc", "bs_name", "covered_flag", "entrust_prop", "entrust_price",
            "entrust_amount", "business_amount", "entrust_status", "status_name", "entrust_time", "withdraw_flag" };
    private static final String[] ORDER_TITLES = { "委托编号", "交易类别", "期权账号", "合约代码", "合约名称", "买卖方向",
            "开平方向", "委托类别", "备兑标志", "委托属性", "委托价格", "委托数量", "成交数量", "委托状态", "状态", "委托时间", "可撤标志" };
    // the lists show the first six short titles: the status among them
    private static final String[] ORDER_SHORT = { "", "", "", "代码", "名称", "", "", "类别", "", "", "价格", "数量",
            "", "", "状态", "时间", "" };

    private final QuoteTradeServer server;
    private final Map<String, List<Map<String, String>>> orders = new HashMap<String, List<Map<String, String>>>();
    /** Per account and contract: long contracts (index 0) and short contracts (index 1). */
    private final Map<String, long[]> positions = new HashMap<String, long[]>();
    private int nextNo = 70001;

    OptionDesk(QuoteTradeServer server) {
        this.server = server;
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        // the split orders go as one batch to the option counter's own subsystem
        if (account == null || sub != (fn == 28731 ? 18 : QuoteTradeServer.SUB_TRADE)) {
            return NOT_HERE;
        }
        synchronized (this) {
            switch (fn) {
            case 28511:
                return accounts(account, reply);
            case 602:
                return fundAccounts(account, reply);
            case 9100:
                return codes(req, reply);
            case 395:
                return quote(req, reply);
            case 9111:
                return entrust(account, req, reply);
            case 28731:
                return batch(account, req, reply);
            case 28813:
                Desk.table(reply, ORDER_FIELDS, ORDER_TITLES, ORDER_SHORT, list(account));
                return null;
            case 28816:
                return withdraw(account, req, reply);
            case 28814:
                return holdings(account, reply);
            case 28810:
                return funds(account, reply);
            default:
                return NOT_HERE;
            }
        }
    }

    /** The account's option account on the exchange, made of its fund account. */
    private static String optionAccount(String account) {
        return "A9" + account;
    }

    /** 28511: the derivatives accounts, one on the Shanghai exchange, the main one. */
    private String accounts(String account, TablePacket reply) {
        reply.setInfoByParam("exchange_type", "1");
        reply.setInfoByParam("option_account", optionAccount(account));
        reply.setInfoByParam("main_flag", "1");
        reply.setInfoByParam("seat_no", "43000");
        return null;
    }

    /** 602: the fund accounts, the ordinary one and the option one. */
    private String fundAccounts(String account, TablePacket reply) {
        String[] props = { "0", "B" };
        for (int i = 0; i < props.length; i++) {
            if (i > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("fund_account", i == 0 ? account : account + "8");
            reply.setInfoByParam("asset_prop", props[i]);
            reply.setInfoByParam("main_flag", "1");
        }
        return null;
    }

    /** 9100: the contracts of the asked underlying, or the asked contract; none for an unknown code. */
    private String codes(TablePacket req, TablePacket reply) {
        String stock = req.getInfoByParam("stock_code");
        String option = req.getInfoByParam("option_code");
        int rows = 0;
        for (Contract c : CONTRACTS.values()) {
            if (!(option != null && option.length() > 0 ? c.code.equals(option) : c.underlying.equals(stock))) {
                continue;
            }
            if (rows++ > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("exchange_type", "1");
            reply.setInfoByParam("stock_code", c.underlying);
            reply.setInfoByParam("option_code", c.code);
            reply.setInfoByParam("option_name", c.name);
            reply.setInfoByParam("option_type", c.type);
            reply.setInfoByParam("exercise_price", c.strike);
            reply.setInfoByParam("exe_end_date", c.expiry);
            reply.setInfoByParam("amount_per_hand", String.valueOf(c.unit));
            reply.setInfoByParam("limit_high_amount", LIMIT_HIGH);
            reply.setInfoByParam("limit_low_amount", LIMIT_LOW);
            reply.setInfoByParam("mkt_high_amount", MKT_HIGH);
            reply.setInfoByParam("mkt_low_amount", MKT_LOW);
        }
        return null;
    }

    /** 395: the contract's last, opening and previous closing premium. */
    private String quote(TablePacket req, TablePacket reply) {
        Contract c = CONTRACTS.get(req.getInfoByParam("option_code"));
        if (c == null) {
            return Desk.refuse(reply, "合约代码不存在");
        }
        reply.setInfoByParam("option_code", c.code);
        reply.setInfoByParam("last_price", price(c.last));
        reply.setInfoByParam("open_price", price(c.open));
        reply.setInfoByParam("close_price", price(c.prevClose));
        return null;
    }

    private static String price(double p) {
        return String.format(Locale.US, "%.4f", p);
    }

    private long[] position(String account, String code) {
        String key = account + "-" + code;
        long[] p = positions.get(key);
        if (p == null) {
            p = new long[2];
            positions.put(key, p);
        }
        return p;
    }

    /**
     * 9111: an order of the account's own option account, within the contract's amount limits. A
     * limit price must be given; a market order takes the last premium. Opening by buying pays the
     * premium, opening by selling receives it; closing needs the position it closes. A price that
     * meets the last premium is dealt at once, the others wait as reported.
     */
    private String entrust(String account, TablePacket req, TablePacket reply) {
        Contract c = CONTRACTS.get(req.getInfoByParam("option_code"));
        if (c == null) {
            return Desk.refuse(reply, "合约代码不存在");
        }
        if (!optionAccount(account).equals(req.getInfoByParam("option_account"))) {
            return Desk.refuse(reply, "期权账号不正确");
        }
        String bs = req.getInfoByParam("entrust_bs"), oc = req.getInfoByParam("entrust_oc");
        if (!("1".equals(bs) || "2".equals(bs)) || !("O".equals(oc) || "C".equals(oc))) {
            return Desk.refuse(reply, "买卖或开平方向无效");
        }
        boolean market = !"0".equals(req.getInfoByParam("entrust_prop")) && !"".equals(req.getInfoByParam("entrust_prop"));
        long amount = (long) Desk.number(req.getInfoByParam("entrust_amount"));
        if (amount < Long.parseLong(market ? MKT_LOW : LIMIT_LOW) || amount > Long.parseLong(market ? MKT_HIGH : LIMIT_HIGH)) {
            return Desk.refuse(reply, "委托数量超出合约单笔限量");
        }
        double price = market ? c.last : Desk.number(req.getInfoByParam("entrust_price"));
        if (price <= 0) {
            return Desk.refuse(reply, "委托价格无效");
        }
        boolean buy = "1".equals(bs);
        long[] pos = position(account, c.code);
        if ("C".equals(oc) && pos[buy ? 1 : 0] < amount) {
            return Desk.refuse(reply, "可平仓数量不足");
        }
        double premium = price * amount * c.unit;
        if (buy && !server.ledger.addCash(account, -premium)) {
            return Desk.refuse(reply, "可用资金不足");
        }
        boolean dealt = buy ? price >= c.last : price <= c.last;
        if (dealt) {
            if (!buy) {
                server.ledger.addCash(account, premium);
            }
            pos["O".equals(oc) ? (buy ? 0 : 1) : (buy ? 1 : 0)] += "O".equals(oc) ? amount : -amount;
        }
        Map<String, String> o = new HashMap<String, String>();
        for (String f : ORDER_FIELDS) {
            String v = req.getInfoByParam(f);
            o.put(f, v == null ? "" : v);
        }
        String no = String.valueOf(nextNo++);
        o.put("entrust_no", no);
        o.put("option_name", c.name);
        o.put("entrust_price", price(price));
        o.put("bs_name", (buy ? "买入" : "卖出") + ("O".equals(oc) ? "开仓" : "平仓"));
        o.put("business_amount", dealt ? String.valueOf(amount) : "0");
        o.put("entrust_status", dealt ? "8" : "2");
        o.put("status_name", dealt ? "已成" : "已报");
        o.put("withdraw_flag", dealt ? "0" : "1");
        o.put("entrust_time", new SimpleDateFormat("HHmmss", Locale.US).format(new Date()));
        list(account).add(o);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("entrust_no", no);
        return null;
    }

    /**
     * 28731: the pieces of a split order, each "exchange,account,code,amount,price,bs,oc,covered,prop,0;",
     * ordered one by one as 9111 takes them; a row per piece, a refused one with entrust_no -1 and its reason.
     */
    private String batch(String account, TablePacket req, TablePacket reply) {
        String info = req.getInfoByParam("batch_entrust_info");
        String[] keys = { "exchange_type", "option_account", "option_code", "entrust_amount", "entrust_price",
                "entrust_bs", "entrust_oc", "covered_flag", "entrust_prop" };
        int rows = 0;
        for (String piece : info == null ? new String[0] : info.split(";")) {
            String[] v = piece.split(",", -1);
            if (v.length < keys.length) {
                return Desk.refuse(reply, "批量委托信息格式错误");
            }
            TablePacket one = new TablePacket(QuoteTradeServer.SUB_TRADE, 9111);
            for (int i = 0; i < keys.length; i++) {
                one.setInfoByParam(keys[i], v[i]);
            }
            TablePacket done = new TablePacket(QuoteTradeServer.SUB_TRADE, 9111);
            String refused = entrust(account, one, done);
            if (rows++ > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("entrust_no", refused == null ? done.getInfoByParam("entrust_no") : "-1");
            reply.setInfoByParam("entrust_amount", v[3]);
            reply.setInfoByParam("error_result", refused == null ? "" : refused);
        }
        return null;
    }

    /** 28816: withdraws a reported order of the account's option account; a bought premium goes back to its cash. */
    private String withdraw(String account, TablePacket req, TablePacket reply) {
        if (!optionAccount(account).equals(req.getInfoByParam("option_account"))) {
            return Desk.refuse(reply, "期权账号不正确");
        }
        for (Map<String, String> o : list(account)) {
            if (o.get("entrust_no").equals(req.getInfoByParam("entrust_no"))) {
                if (!"2".equals(o.get("entrust_status"))) {
                    return Desk.refuse(reply, "该委托不可撤单");
                }
                if ("1".equals(o.get("entrust_bs"))) {
                    server.ledger.addCash(account, Desk.number(o.get("entrust_price"))
                            * Desk.number(o.get("entrust_amount")) * CONTRACTS.get(o.get("option_code")).unit);
                }
                o.put("entrust_status", "6");
                o.put("status_name", "已撤");
                o.put("withdraw_flag", "0");
                reply.setInfoByParam("error_no", "0");
                reply.setInfoByParam("entrust_no", o.get("entrust_no"));
                return null;
            }
        }
        return Desk.refuse(reply, "委托不存在");
    }

    /** 28814: the account's open contracts, a row per contract and side (opthold_type 0 long, 1 short). */
    private String holdings(String account, TablePacket reply) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Contract c : CONTRACTS.values()) {
            long[] p = position(account, c.code);
            for (int side = 0; side < 2; side++) {
                if (p[side] <= 0) {
                    continue;
                }
                Map<String, String> r = new HashMap<String, String>();
                r.put("exchange_type", "1");
                r.put("option_account", optionAccount(account));
                r.put("option_code", c.code);
                r.put("option_name", c.name);
                r.put("stock_code", c.underlying);
                r.put("opthold_type", String.valueOf(side));
                r.put("hold_name", side == 0 ? "权利仓" : "义务仓");
                r.put("current_amount", String.valueOf(p[side]));
                r.put("enable_amount", String.valueOf(p[side]));
                r.put("last_price", price(c.last));
                r.put("market_value", String.format(Locale.US, "%.2f", p[side] * c.last * c.unit));
                rows.add(r);
            }
        }
        Desk.table(reply, HOLD_FIELDS, new String[] { "交易类别", "期权账号", "合约代码", "合约名称", "标的代码", "持仓类别", "持仓类别",
                "持仓数量", "可用数量", "最新价", "市值" },
                new String[] { "", "", "代码", "名称", "", "", "类别", "持仓", "可用", "现价", "" }, rows);
        return null;
    }

    /**
     * 28810: the option account's funds in yuan (money type 0), as 405 answers the stock account's:
     * its cash, the value of its long contracts less its short ones and the assets they make.
     */
    private String funds(String account, TablePacket reply) {
        double value = 0;
        for (Contract c : CONTRACTS.values()) {
            long[] p = position(account, c.code);
            value += (p[0] - p[1]) * c.last * c.unit;
        }
        double cash = server.ledger.cash(account);
        Map<String, String> r = new HashMap<String, String>();
        String[] fields = { "money_type", "enable_balance", "fetch_balance", "current_balance", "market_value", "asset_balance" };
        String[] values = { "0", money(cash), money(cash), money(cash), money(value), money(cash + value) };
        for (int i = 0; i < fields.length; i++) {
            r.put(fields[i], values[i]);
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        rows.add(r);
        Desk.table(reply, fields, new String[] { "币种", "可用资金", "可取资金", "当前余额", "期权市值", "总资产" },
                new String[] { "", "可用", "可取", "余额", "市值", "资产" }, rows);
        return null;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static final String[] HOLD_FIELDS = { "exchange_type", "option_account", "option_code", "option_name", "stock_code",
            "opthold_type", "hold_name", "current_amount", "enable_amount", "last_price", "market_value" };

    private List<Map<String, String>> list(String account) {
        List<Map<String, String>> list = orders.get(account);
        if (list == null) {
            list = new ArrayList<Map<String, String>>();
            orders.put(account, list);
        }
        return list;
    }
}
