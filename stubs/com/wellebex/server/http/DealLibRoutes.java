/*
 * Part of the stand-in HTTP server (see HttpStandIn): the trade library (session, login, orders, queries, bank transfer,
 * new-stock subscriptions with their numbers and ballots).
 * The stocks contest's counter calls the same paths (see ContestRoutes).
 */
package com.wellebex.server.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.Ledger;
import com.wellebex.armo.server.Securities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's paths for the trade library (session, login, orders, queries, bank transfer).
 * The counter's clients are those of {@link #OPENED}; a login of any other account is refused.
 * Orders that meet the latest price of the shared securities table are dealt at once, others wait
 * until withdrawn.
 */
final class DealLibRoutes {

    /** One order of the day, or a deal when dealt. */
    static final class Order {
        int entrustNo;
        Securities.Security security;
        String bs;
        long amount;
        double price;
        double dealPrice;
        int date;
        int time;
        String status;
    }

    static final class Client {
        final String account;
        final String password;
        final String fundAccount;
        final List<Order> orders = new ArrayList<Order>();
        double bankBalance = 100000.00;
        final List<String[]> transfers = new ArrayList<String[]>();
        /** New-stock subscriptions (security, amount, date). */
        final List<Order> subscriptions = new ArrayList<Order>();

        Client(String account, String password, String fundAccount) {
            this.account = account;
            this.password = password;
            this.fundAccount = fundAccount;
        }
    }

    private static final Map<String, Client> CLIENTS = new LinkedHashMap<String, Client>();
    /** The accounts opened at the counter, with their trade passwords. */
    private static final String[][] OPENED = {{"10086", "135790"}, {"10087", "135790"}, {"10089", "135790"}, {"20086", "246810"}, {"20087", "246810"},
            {"10090", "135790"}};
    /** Session id to the client logged in on it (null until clientLogin). */
    private static final Map<String, Client> SESSIONS = new HashMap<String, Client>();
    static final Ledger LEDGER = new Ledger();
    private static int nextEntrustNo = 1;

    static {
        for (String[] a : OPENED) {
            CLIENTS.put(a[0], new Client(a[0], a[1], String.valueOf(10000000 + CLIENTS.size() + 1)));
        }
        // 10090 bought 1000 浦发银行 at 9.80 a week ago, which it may sell today
        Client c = CLIENTS.get("10090");
        Order o = new Order();
        o.entrustNo = nextEntrustNo++;
        o.security = Securities.get("1", "600000");
        o.bs = "1";
        o.amount = 1000;
        o.price = o.dealPrice = 9.80;
        o.date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 7 * 86400000L)));
        o.time = 100000;
        o.status = "8";
        c.orders.add(o);
        Ledger.Position p = LEDGER.position(c.fundAccount, o.security);
        p.amount = p.enableAmount = 1000;
        p.cost = 9.80;
        LEDGER.addCash(c.fundAccount, -9800);
    }

    private DealLibRoutes() {
    }

    static void register(HttpServer server) {
        HttpHandler h = new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                Map<String, String> q = params(ex);
                JSONObject answer;
                synchronized (CLIENTS) {
                    answer = answer(path.substring(path.lastIndexOf('/') + 1), q);
                }
                send(ex, answer == null ? 404 : 200, answer == null ? "" : answer.toJSONString());
            }
        };
        for (String p : new String[]{"createSession", "destroySession", "ping", "clientLogin", "secuStockQry",
                "clientExactFundAllQry", "stockCodeQry", "secuEnBuy", "secuEntrust", "secuEntrustQry",
                "secuEntrustWithdraw", "secuRealtimeQry", "hisBusinessQry", "clientStkAcctQry", "clientBankAccQry",
                "bankTransfer", "bankTransferQry", "fundAmtQry", "userNewStkCodeQry", "hisMatchInfoAndNewStockQry",
                "hisLuckyMatchAndNewStockQry"}) {
            server.createContext("/" + p, h);
        }
        server.createContext("/trade/liquidatedStocks.do", h);
        // the new stocks announced: today's (all the IPO desk issues today), none of later days
        server.createContext("/smartPick/queryNewStock.do", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                JSONArray today = new JSONArray();
                for (String[] n : com.wellebex.armo.server.CreditDesk.newStocks()) {
                    today.add(new JSONObject().fluentPut("stockCode", n[0]).fluentPut("stockName", n[1])
                            .fluentPut("price", new java.math.BigDecimal(n[3])).fluentPut("applyDate", System.currentTimeMillis())
                            .fluentPut("type", 1));
                }
                send(ex, 200, ok("").fluentPut("todayNewStocks", today).fluentPut("newStocks", new JSONArray()).toJSONString());
            }
        });
    }

    /** The key the trade library makes of an account's password: AES of it under the account's MD5, in Base64. */
    private static String key(String account, String password) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("MD5").digest(account.getBytes("UTF-8")), "AES"));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject answer(String path, Map<String, String> q) {
        if ("createSession".equals(path)) {
            String id = UUID.randomUUID().toString().replace("-", "");
            SESSIONS.put(id, null);
            return ok("").fluentPut("sessionId", id);
        }
        String sessionId = q.get("sessionId");
        if (!SESSIONS.containsKey(sessionId)) {
            return error("-5010", "会话不存在，请重新登录");
        }
        Client c = SESSIONS.get(sessionId);
        if ("clientLogin".equals(path)) {
            String account = q.get("accountContent");
            // the trade library sends its key as encryptedPassword (and a filler password); the contest the password
            boolean keyed = q.containsKey("encryptedPassword");
            String password = keyed ? q.get("encryptedPassword") : q.get("password");
            String captcha = ContestRoutes.CAPTCHAS.get(sessionId);
            if (!keyed && captcha != null && !captcha.equals(q.get("magicCode"))) {
                ContestRoutes.CAPTCHAS.remove(sessionId);
                return error("-1", "[-1][验证码错误]");
            }
            Client known = CLIENTS.get(account);
            if (known == null) {
                return error("-1", "[-1][客户不存在]");
            } else if (!(keyed ? key(account, known.password) : known.password).equals(password)) {
                return error("-1", "[-1][密码错误]");
            }
            SESSIONS.put(sessionId, known);
            return ok("").fluentPut("results", rows(new JSONObject().fluentPut("fundAccount", known.fundAccount)
                    .fluentPut("clientName", "客户" + account).fluentPut("companyName", "证券公司")));
        }
        if ("stockCodeQry".equals(path) || "userNewStkCodeQry".equals(path)) {
            if ("userNewStkCodeQry".equals(path)) {
                // today's new stocks, each with what the client may still subscribe
                JSONArray rows = new JSONArray();
                for (String[] n : com.wellebex.armo.server.CreditDesk.newStocks()) {
                    long high = Long.parseLong(n[4]);
                    long unit = "1".equals(n[2]) ? 1000 : 500;
                    long used = c == null ? 0 : subscribed(c, n[0]);
                    rows.add(new JSONObject().fluentPut("stockCode", n[0]).fluentPut("stockName", n[1])
                            .fluentPut("exchangeType", n[2]).fluentPut("stockType", "N").fluentPut("moneyType", "0")
                            .fluentPut("stkCodeStatus", "1").fluentPut("lastPrice", new java.math.BigDecimal(n[3]))
                            .fluentPut("parValue", 1).fluentPut("highAmount", high).fluentPut("storeUnit", high)
                            .fluentPut("lowAmount", unit).fluentPut("buyUnit", unit).fluentPut("priceStep", 0)
                            .fluentPut("enableAmount", high - used).fluentPut("entrusted", used > 0)
                            .fluentPut("issueDate", System.currentTimeMillis()).fluentPut("collectDate", System.currentTimeMillis()));
                }
                return ok("").fluentPut("serverTime", System.currentTimeMillis()).fluentPut("results", rows);
            }
            Securities.Security s = Securities.get(null, q.get("stockCode"));
            if (s == null) {
                return error("-1", "[-1][证券代码不存在]");
            }
            return ok("").fluentPut("results", rows(new JSONObject().fluentPut("stockCode", s.code)
                    .fluentPut("stockName", s.name).fluentPut("stockType", s.stockType)
                    .fluentPut("exchangeType", s.exchangeType).fluentPut("upPrice", round(s.prevClose * 1.1))
                    .fluentPut("downPrice", round(s.prevClose * 0.9))));
        }
        if ("ping".equals(path) || "destroySession".equals(path)) {
            if ("destroySession".equals(path)) {
                SESSIONS.remove(sessionId);
            }
            return ok("");
        }
        if (c == null) {
            return error("-5011", "请先登录");
        }
        String account = c.fundAccount;
        if ("secuStockQry".equals(path)) {
            JSONArray rows = new JSONArray();
            for (Ledger.Position p : LEDGER.positions(account).values()) {
                Securities.Security s = p.security;
                if (p.amount <= 0 || (q.get("stockCode") != null && !s.code.equals(q.get("stockCode")))) {
                    continue;
                }
                rows.add(new JSONObject().fluentPut("stockName", s.name).fluentPut("stockCode", s.code)
                        .fluentPut("exchangeType", s.exchangeType).fluentPut("stockType", s.stockType)
                        .fluentPut("currentAmount", p.amount).fluentPut("holdAmount", p.amount)
                        .fluentPut("enableAmount", p.enableAmount).fluentPut("costPrice", round(p.cost))
                        .fluentPut("lastPrice", s.last).fluentPut("marketValue", round(s.last * p.amount))
                        .fluentPut("incomeBalance", round((s.last - p.cost) * p.amount))
                        .fluentPut("stockAccount", stockAccount(c, s.exchangeType)));
            }
            return ok("").fluentPut("results", rows);
        }
        if ("clientExactFundAllQry".equals(path)) {
            double value = 0;
            for (Ledger.Position p : LEDGER.positions(account).values()) {
                value += p.security.last * p.amount;
            }
            double cash = round(LEDGER.cash(account));
            // the cash of buy orders still waiting stays the client's, frozen
            double frozen = 0;
            for (Order o : c.orders) {
                frozen += "2".equals(o.status) && "1".equals(o.bs) ? o.price * o.amount : 0;
            }
            return ok("").fluentPut("results", rows(new JSONObject().fluentPut("enableBalance", cash)
                    .fluentPut("fetchBalance", cash).fluentPut("marketValue", round(value))
                    .fluentPut("assetBalance", round(cash + frozen + value))));
        }
        if ("secuEnBuy".equals(path)) {
            double price = number(q.get("entrustPrice"));
            long max = price <= 0 ? 0 : (long) (LEDGER.cash(account) / price / 100) * 100;
            return ok("").fluentPut("results", new JSONObject().fluentPut("enableAmount", max)
                    .fluentPut("enableBuyAmount", max).fluentPut("storeUnit", 100L).fluentPut("highAmount", 0L));
        }
        if ("secuEntrust".equals(path)) {
            return entrust(c, q);
        }
        if ("secuEntrustWithdraw".equals(path)) {
            for (Order o : c.orders) {
                if (String.valueOf(o.entrustNo).equals(q.get("entrustNo")) && "2".equals(o.status)) {
                    o.status = "6";
                    if ("1".equals(o.bs)) {
                        LEDGER.addCash(account, o.price * o.amount);
                    } else {
                        LEDGER.position(account, o.security).enableAmount += o.amount;
                    }
                    return ok("撤单成功").fluentPut("results", new JSONObject().fluentPut("entrustNo", nextEntrustNo++)
                            .fluentPut("entrustNoOld", o.entrustNo).fluentPut("reportNoOld", o.entrustNo)
                            .fluentPut("initDate", o.date).fluentPut("stockCode", o.security.code)
                            .fluentPut("exchangeType", o.security.exchangeType).fluentPut("moneyType", "0")
                            .fluentPut("stockAccount", stockAccount(c, o.security.exchangeType))
                            .fluentPut("entrustStatusOld", "2"));
                }
            }
            return error("-1", "[-1][该委托不能撤单]");
        }
        if ("secuEntrustQry".equals(path)) {
            JSONArray rows = new JSONArray();
            for (Order o : c.orders) {
                if (o.date != today()) {
                    continue;
                }
                rows.add(orderRow(o).fluentPut("entrustAmount", o.amount).fluentPut("entrustPrice", o.price)
                        .fluentPut("entrustStatus", o.status).fluentPut("entrustProp", "0")
                        .fluentPut("entrustDateTime", millis(o)));
            }
            return ok("").fluentPut("results", rows);
        }
        if ("secuRealtimeQry".equals(path) || "hisBusinessQry".equals(path)) {
            boolean today = "secuRealtimeQry".equals(path);
            int from = today ? today() : (int) number(q.get("startDate"));
            int to = today ? today() : (int) number(q.get("endDate"));
            JSONArray rows = new JSONArray();
            for (Order o : c.orders) {
                if ("8".equals(o.status) && o.date >= from && o.date <= to) {
                    rows.add(orderRow(o).fluentPut("initDate", o.date).fluentPut("date", o.date)
                            .fluentPut("businessTime", o.time).fluentPut("occurAmount", o.amount)
                            .fluentPut("businessBalance", round(o.dealPrice * o.amount))
                            .fluentPut("remark", "1".equals(o.bs) ? "证券买入" : "证券卖出"));
                }
            }
            return ok("").fluentPut("results", rows);
        }
        if ("clientStkAcctQry".equals(path)) {
            return ok("").fluentPut("results", rows(
                    new JSONObject().fluentPut("exchangeType", "1").fluentPut("stockAccount", stockAccount(c, "1")),
                    new JSONObject().fluentPut("exchangeType", "2").fluentPut("stockAccount", stockAccount(c, "2"))));
        }
        if ("clientBankAccQry".equals(path)) {
            return ok("").fluentPut("results", rows(new JSONObject().fluentPut("bankName", "工商银行存管")
                    .fluentPut("bankNo", "1").fluentPut("moneyType", "0")
                    .fluentPut("bankAccount", "6222" + c.fundAccount)));
        }
        if ("fundAmtQry".equals(path)) {
            return ok("").fluentPut("results", new JSONObject().fluentPut("enableBalance", round(c.bankBalance))
                    .fluentPut("serialNo", String.valueOf(c.transfers.size() + 1)));
        }
        if ("bankTransfer".equals(path)) {
            double amount = number(q.get("occurBalance"));
            boolean in = "1".equals(q.get("transferDirection"));
            if (amount <= 0) {
                return error("-1", "[-1][转账金额有误]");
            }
            if (!in && !c.password.equals(q.get("fundPassword"))) {
                return error("-1", "[-1][资金密码错误]");
            }
            if (in ? c.bankBalance < amount : !LEDGER.addCash(account, -amount)) {
                return error("-1", "[-1][可转金额不足]");
            }
            if (in) {
                LEDGER.addCash(account, amount);
            }
            c.bankBalance += in ? -amount : amount;
            String serial = String.valueOf(c.transfers.size() + 1);
            c.transfers.add(new String[]{serial, in ? "1" : "2", String.valueOf(round(amount)), String.valueOf(today())});
            return ok("转账已受理").fluentPut("results", new JSONObject().fluentPut("serialNo", serial));
        }
        if ("hisMatchInfoAndNewStockQry".equals(path) || "hisLuckyMatchAndNewStockQry".equals(path)) {
            // a subscription gets its numbers the next trading day and its ballot the day after; the
            // numbers hold one per unit subscribed, every hundredth of them lucky
            boolean lucky = "hisLuckyMatchAndNewStockQry".equals(path);
            long from = (long) number(q.get(lucky ? "beginDate" : "startDate"));
            long to = (long) number(q.get("endDate"));
            JSONArray rows = new JSONArray();
            for (Order o : c.subscriptions) {
                int day = tradingDaysAfter(o.date, lucky ? 2 : 1);
                long unit = "1".equals(o.security.exchangeType) ? 1000 : 500;
                long numbers = o.amount / unit;
                if (day > today() || day < from || day > to || (lucky && numbers / 100 == 0)) {
                    continue;
                }
                JSONObject r = new JSONObject().fluentPut("stockCode", o.security.code).fluentPut("stockName", o.security.name)
                        .fluentPut("exchangeType", o.security.exchangeType).fluentPut("initDate", day)
                        .fluentPut("beginIssueNo", String.format("%08d", o.entrustNo * 10000L))
                        .fluentPut("serialNo", o.entrustNo).fluentPut("positionStr", String.format("%012d", o.entrustNo))
                        .fluentPut("remark", "申购缴款时间: " + tradingDaysAfter(o.date, 2) + " 16:00");
                if (lucky) {
                    r.fluentPut("occurAmount", numbers / 100 * unit).fluentPut("businessAmount", numbers / 100 * unit)
                            .fluentPut("entrustAmount", o.amount).fluentPut("businessPrice", o.price).fluentPut("issueStatus", 1);
                } else {
                    r.fluentPut("occurAmount", numbers);
                }
                rows.add(r);
            }
            return ok("").fluentPut("results", rows);
        }
        if ("liquidatedStocks.do".equals(path)) {
            // the stocks the client has sold out: what its dealt buys cost and its sells brought, the profit, the days held
            Map<String, List<Order>> dealt = new LinkedHashMap<String, List<Order>>();
            for (Order o : c.orders) {
                String key = o.security.exchangeType + "-" + o.security.code;
                if ("8".equals(o.status)) {
                    if (!dealt.containsKey(key)) {
                        dealt.put(key, new ArrayList<Order>());
                    }
                    dealt.get(key).add(o);
                }
            }
            JSONArray rows = new JSONArray();
            for (List<Order> deals : dealt.values()) {
                double bought = 0, sold = 0;
                for (Order o : deals) {
                    bought += "1".equals(o.bs) ? o.dealPrice * o.amount : 0;
                    sold += "2".equals(o.bs) ? o.dealPrice * o.amount : 0;
                }
                Order first = deals.get(0), last = deals.get(deals.size() - 1);
                if (sold == 0 || LEDGER.position(account, first.security).amount > 0) {
                    continue;
                }
                long days = java.time.temporal.ChronoUnit.DAYS.between(day(first.date), day(last.date));
                rows.add(new JSONObject().fluentPut("stockCode", first.security.code).fluentPut("stockName", first.security.name)
                        .fluentPut("totalBalan1", String.valueOf(round(bought))).fluentPut("totalBalan2", String.valueOf(round(sold)))
                        .fluentPut("profit", round(sold - bought)).fluentPut("profitYld", Math.round((sold - bought) / bought * 10000) / 10000.0)
                        .fluentPut("holdTime", days).fluentPut("holdMinDate", String.valueOf(first.date)).fluentPut("fare", "0.00")
                        .fluentPut("interBegin", 0).fluentPut("interEnd", 0));
            }
            return ok("").fluentPut("data", rows);
        }
        if ("bankTransferQry".equals(path)) {
            JSONArray rows = new JSONArray();
            for (String[] t : c.transfers) {
                // the records name each transfer's direction as the transfer page offers it (1 in, 2 out)
                rows.add(new JSONObject().fluentPut("entrustNo", t[0]).fluentPut("transferDirection", t[1])
                        .fluentPut("transName", "1".equals(t[1]) ? "银行转证券" : "证券转银行")
                        .fluentPut("occurBalance", Double.parseDouble(t[2])).fluentPut("initDate", t[3])
                        .fluentPut("bankName", "工商银行存管").fluentPut("entrustStatus", "2"));
            }
            return ok("").fluentPut("results", rows);
        }
        return null;
    }

    private static JSONObject entrust(Client c, Map<String, String> q) {
        for (String[] n : com.wellebex.armo.server.CreditDesk.newStocks()) {
            if (n[0].equals(q.get("stockCode"))) {
                return subscribe(c, n, (long) number(q.get("entrustAmount")));
            }
        }
        Securities.Security s = Securities.get(q.get("exchangeType"), q.get("stockCode"));
        if (s == null) {
            s = Securities.get(null, q.get("stockCode"));
        }
        double price = round(number(q.get("entrustPrice")));
        long amount = (long) number(q.get("entrustAmount"));
        boolean buy = "1".equals(q.get("entrustBs"));
        if (s == null) {
            return error("-1", "[-1][证券代码不存在]");
        }
        if (amount <= 0 || (buy && amount % 100 != 0)) {
            return error("-1", "[-1][委托数量有误]");
        }
        if (price < round(s.prevClose * 0.9) || price > round(s.prevClose * 1.1)) {
            return error("-1", "[-1][委托价格超出涨跌停范围]");
        }
        Ledger.Position pos = LEDGER.position(c.fundAccount, s);
        if (buy ? !LEDGER.addCash(c.fundAccount, -price * amount) : pos.enableAmount < amount) {
            return error("-1", buy ? "[-1][可用资金不足]" : "[-1][可卖数量不足]");
        }
        Order o = new Order();
        o.entrustNo = nextEntrustNo++;
        o.security = s;
        o.bs = buy ? "1" : "2";
        o.amount = amount;
        o.price = price;
        o.date = today();
        o.time = Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date()));
        o.status = "2";
        if (!buy) {
            pos.enableAmount -= amount;
        }
        if (buy ? price >= s.last : price <= s.last) {
            o.status = "8";
            o.dealPrice = s.last;
            if (buy) {
                LEDGER.addCash(c.fundAccount, (price - s.last) * amount);
                pos.cost = (pos.cost * pos.amount + s.last * amount) / (pos.amount + amount);
                pos.amount += amount;
            } else {
                LEDGER.addCash(c.fundAccount, s.last * amount);
                pos.amount -= amount;
            }
        }
        c.orders.add(o);
        return ok("委托成功，委托编号：" + o.entrustNo).fluentPut("results",
                new JSONObject().fluentPut("entrustNo", o.entrustNo));
    }

    private static JSONObject orderRow(Order o) {
        return new JSONObject().fluentPut("entrustNo", o.entrustNo).fluentPut("stockName", o.security.name)
                .fluentPut("stockCode", o.security.code).fluentPut("exchangeType", o.security.exchangeType)
                .fluentPut("entrustBs", o.bs).fluentPut("businessAmount", "8".equals(o.status) ? o.amount : 0)
                .fluentPut("businessPrice", o.dealPrice).fluentPut("positionStr", String.format("%012d", o.entrustNo));
    }

    /** A subscription of a new stock (code, name, market, price, highest amount) by whole units up to the highest amount. */
    private static JSONObject subscribe(Client c, String[] n, long amount) {
        long unit = "1".equals(n[2]) ? 1000 : 500;
        if (amount <= 0 || amount % unit != 0) {
            return error("-1", "[-1][申购数量有误]");
        }
        if (subscribed(c, n[0]) + amount > Long.parseLong(n[4])) {
            return error("-1", "[-1][超过申购上限]");
        }
        Order o = new Order();
        o.entrustNo = nextEntrustNo++;
        o.security = new Securities.Security(n[0], n[1], n[2], "N", 0, Double.parseDouble(n[3]), Double.parseDouble(n[3]));
        o.bs = "1";
        o.amount = amount;
        o.price = o.security.last;
        o.date = today();
        o.time = Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date()));
        o.status = "2";
        c.subscriptions.add(o);
        return ok("申购成功，委托编号：" + o.entrustNo).fluentPut("entrustNo", o.entrustNo).fluentPut("initDate", o.date)
                .fluentPut("entrustTime", o.time).fluentPut("results", new JSONObject().fluentPut("entrustNo", o.entrustNo));
    }

    private static long subscribed(Client c, String code) {
        long used = 0;
        for (Order o : c.subscriptions) {
            used += code.equals(o.security.code) ? o.amount : 0;
        }
        return used;
    }

    /** The yyyyMMdd of the n-th weekday after a yyyyMMdd day. */
    private static int tradingDaysAfter(int date, int n) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(date / 10000, date / 100 % 100 - 1, date % 100);
        while (n > 0) {
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            int dow = day.get(java.util.Calendar.DAY_OF_WEEK);
            n -= dow == java.util.Calendar.SATURDAY || dow == java.util.Calendar.SUNDAY ? 0 : 1;
        }
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
    }

    private static java.time.LocalDate day(int yyyyMMdd) {
        return java.time.LocalDate.parse(String.valueOf(yyyyMMdd), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** When the order was placed, in epoch milliseconds as the entrust lists read it. */
    private static long millis(Order o) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(o.date + String.format("%06d", o.time)).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String stockAccount(Client c, String exchangeType) {
        return ("1".equals(exchangeType) ? "A" : "0") + c.fundAccount.substring(1);
    }

    static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONArray rows(JSONObject... rows) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) {
            a.add(r);
        }
        return a;
    }

    static JSONObject ok(String message) {
        return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", "0").fluentPut("message", message));
    }

    static JSONObject error(String code, String message) {
        return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", code).fluentPut("message", message));
    }

    /** The query's parameters and, for a form POST, the body's; the first of a repeated name counts. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        addPairs(map, ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.size() > 0 && (type == null || type.contains("form"))) {
            addPairs(map, body.toString("UTF-8"));
        }
        return map;
    }

    private static void addPairs(Map<String, String> map, String pairs) throws IOException {
        if (pairs == null) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String k = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                if (!map.containsKey(k)) {
                    map.put(k, URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
