/*
 * Part of the stand-in HTTP server (see HttpStandIn): the stock information the detail screen's
 * tabs ask (operation signals and their profit line, news, notices, research reports). It works
 * from the day bars of the quote stand-in (DayBars): signals are the 5-day average crossing the
 * 20-day one and days of heavy volume, news is each day's close, notices each month's dealing,
 * reports each crossing; the detail of an item is worked out from the same bars. It also serves the
 * detail screen's F10, capital and news pages for the stock asked, from its quote and day bars,
 * and each user's own stocks (自选): added and deleted by user/symbol.do, asked by isBelong.
 */
package com.wellebex.server.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.DayBars;
import com.wellebex.armo.server.Securities;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Paths under smartPick/, news/, notice/ and report/ of the app's push (JPush) server: the lists and their items' details; econtract/ the funds' disclosures; user/symbol.do and appEvent/v3/isBelong.do a user's own stocks. */
final class StockInfoRoutes {

    /** Each user's own stocks (symbols as "sh_600000"), by user id, in the order added. */
    private static final Map<String, Set<String>> MINE = new ConcurrentHashMap<String, Set<String>>();

    private StockInfoRoutes() {
    }

    private static Set<String> mine(String user) {
        Set<String> list = MINE.get(user);
        if (list == null) {
            MINE.putIfAbsent(user, java.util.Collections.synchronizedSet(new LinkedHashSet<String>()));
            list = MINE.get(user);
        }
        return list;
    }

    static void register(HttpServer server) {
        // the user's stocks: action create adds the symbols (comma separated), delete takes them out;
        // the answer echoes the action done, which the detail's button follows
        server.createContext("/user/symbol.do", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = HttpStandIn.params(ex);
                String user = p.get("userId"), action = p.get("action"), symbols = p.get("symbols");
                JSONObject answer;
                if (user == null || user.isEmpty() || symbols == null || symbols.isEmpty()
                        || !("create".equals(action) || "delete".equals(action))) {
                    answer = new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", -1).fluentPut("message", "参数错误"));
                } else {
                    for (String symbol : symbols.split(",")) {
                        if ("create".equals(action)) {
                            mine(user).add(symbol);
                        } else {
                            mine(user).remove(symbol);
                        }
                    }
                    answer = ok().fluentPut("action", action).fluentPut("symbols", symbols).fluentPut("tabId", p.get("tabIds"));
                }
                HttpStandIn.reply(ex, 200, answer.toJSONString());
            }
        });
        // whether the stock asked is among the user's (guid) own
        server.createContext("/appEvent/v3/isBelong.do", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = HttpStandIn.params(ex);
                String user = p.get("guid");
                boolean belong = user != null && MINE.containsKey(user) && mine(user).contains(p.get("stockCode"));
                HttpStandIn.reply(ex, 200, ok().fluentPut("belong", belong).toJSONString());
            }
        });
        server.createContext("/smartPick/operation.do", new Route() {
            JSONObject answer(Map<String, String> p, Securities.Security s) {
                List<DayBars.Day> d = DayBars.of(s);
                List<int[]> cross = crossings(d);
                JSONArray list = new JSONArray();
                if (!cross.isEmpty()) {
                    int[] last = cross.get(cross.size() - 1);
                    list.add(signal("MAIN", "INDEX", last[1], d.get(last[0]), crossReason(last[1])));
                }
                for (int i = cross.size() - 1; i >= 0 && i >= cross.size() - 3; i--) {
                    list.add(signal("均线", "INDEX", cross.get(i)[1], d.get(cross.get(i)[0]), crossReason(cross.get(i)[1])));
                }
                for (int i = d.size() - 1, n = 0; i >= 5 && n < 2; i--) {
                    long avg = 0;
                    for (int k = i - 5; k < i; k++) {
                        avg += d.get(k).volume / 5;
                    }
                    if (d.get(i).volume > avg * 5 / 4) {
                        int bs = d.get(i).close >= d.get(i - 1).close ? 1 : -1;
                        list.add(signal("放量", "EVENT", bs, d.get(i), String.format("成交量为前5日均量的%.1f倍，收%s",
                                (double) d.get(i).volume / avg, bs > 0 ? "涨" : "跌")));
                        n++;
                    }
                }
                return ok().fluentPut("indicesSignalList", list);
            }
        });
        // the profit of dealing on each crossing (bought at the close of an upward one, sold at a downward
        // one), oldest first: the fragment and its chart each turn the list round
        server.createContext("/smartPick/operationPoint.do", new Route() {
            JSONObject answer(Map<String, String> p, Securities.Security s) {
                List<DayBars.Day> d = DayBars.of(s);
                JSONArray trades = new JSONArray();
                double wealth = 1, bought = 0;
                for (int[] c : crossings(d)) {
                    DayBars.Day day = d.get(c[0]);
                    if (c[1] > 0) {
                        bought = day.close;
                    } else if (bought > 0) {
                        wealth *= day.close / bought;
                        bought = 0;
                    } else {
                        continue;
                    }
                    trades.add(new JSONObject().fluentPut("entrustBs", c[1] > 0 ? "buy" : "sell")
                            .fluentPut("tradeTime", millis(day.date))
                            .fluentPut("profitRate", new BigDecimal((wealth - 1) * 100).setScale(2, RoundingMode.HALF_UP)));
                }
                return ok().fluentPut("tradeList", trades);
            }
        });
        server.createContext("/news/advancedSearch.do", new Route() {
            JSONObject answer(Map<String, String> p, Securities.Security s) {
                return page(news(s), p.get("page"), p.get("size"), "newsList");
            }
        });
        server.createContext("/notice/advancedSearch.do", new Route() {
            JSONObject answer(Map<String, String> p, Securities.Security s) {
                return page(notices(s), p.get("currentPage"), p.get("pageCount"), "noticeList");
            }
        });
        server.createContext("/report/search.do", new Route() {
            JSONObject answer(Map<String, String> p, Securities.Security s) {
                return page(reports(s), p.get("currentPage"), p.get("pageCount"), "data");
            }
        });
        // the detail screen's F10, capital and news pages (the service config's f10_url, capital_url and
        // stock_info_url), for the stock asked as "600000.SS" or "000001.SZ"
        server.createContext("/trade_dbzq/stock/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String code = HttpStandIn.params(ex).get("stock_code"), page = ex.getRequestURI().getPath();
                int dot = code == null ? -1 : code.indexOf('.');
                Securities.Security s = dot < 0 ? null : Securities.get(code.endsWith(".SS") ? "1" : "2", code.substring(0, dot));
                if (s == null) {
                    page(ex, 404, "<p>无此证券</p>");
                    return;
                }
                List<DayBars.Day> d = DayBars.of(s);
                StringBuilder b = new StringBuilder("<h3>" + s.name + " " + s.code + "</h3>");
                if (page.endsWith("stocks_business_app.html")) {
                    double high = 0, low = Double.MAX_VALUE;
                    long volume = 0;
                    for (DayBars.Day day : d) {
                        high = Math.max(high, day.high);
                        low = Math.min(low, day.low);
                        volume += day.volume;
                    }
                    b.append(String.format("<table><tr><td>最新价</td><td>%.2f</td></tr><tr><td>昨收</td><td>%.2f</td></tr>"
                            + "<tr><td>涨跌幅</td><td>%+.2f%%</td></tr><tr><td>%d日最高</td><td>%.2f</td></tr><tr><td>%d日最低</td>"
                            + "<td>%.2f</td></tr><tr><td>日均成交</td><td>%.2f万股</td></tr></table>", s.last, s.prevClose,
                            (s.last - s.prevClose) / s.prevClose * 100, d.size(), high, d.size(), low, volume / 1e4 / d.size()));
                } else {
                    // capital: each of the last days' turnover, flowing in on a rise and out on a fall; news:
                    // each day's close
                    boolean capital = page.endsWith("capital_pie_chart_app.html");
                    b.append("<ul>");
                    for (int i = d.size() - 1; i > 0 && i >= d.size() - 5; i--) {
                        double change = d.get(i).close - d.get(i - 1).close;
                        b.append(capital ? String.format("<li>%d 资金%s %.2f万元</li>", d.get(i).date, change >= 0 ? "流入" : "流出",
                                d.get(i).volume * d.get(i).close / 1e4)
                                : String.format("<li>%d %s收%s%.2f%%，报%.2f元</li>", d.get(i).date, s.name, change >= 0 ? "涨" : "跌",
                                        Math.abs(change / d.get(i - 1).close * 100), d.get(i).close));
                    }
                    b.append("</ul>");
                }
                page(ex, 200, b.toString());
            }
        });
        // a fund's fixed-invest risk disclosure (the param trade_electronic_contract), for the fund code the page names
        server.createContext("/econtract/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String code = ex.getRequestURI().getPath().substring("/econtract/".length()).replace(".html", "");
                page(ex, code.matches("\\d{6}") ? 200 : 404, code.matches("\\d{6}") ? "<h3>开放式基金定投业务风险揭示书</h3><p>基金代码：" + code
                        + "</p><p>基金定投不能规避基金投资的固有风险，不能保证投资人获得收益，也不是替代储蓄的等效理财方式。</p>" : "<p>无此文件</p>");
            }
        });
        // one item of the lists above by its id: news with its code at the top, a report with its
        // message, a notice in a data list (asked as ids)
        server.createContext("/news/detail.do", new Detail() {
            JSONObject answer(JSONObject item) {
                return new JSONObject().fluentPut("code", 0).fluentPut("id", item.get("id")).fluentPut("title", item.get("title"))
                        .fluentPut("publishAt", item.get("time")).fluentPut("content", item.get("content"));
            }
        });
        server.createContext("/report/detail.do", new Detail() {
            JSONObject answer(JSONObject item) {
                return ok().fluentPut("id", item.get("id")).fluentPut("title", item.get("title"))
                        .fluentPut("publishAt", item.get("date")).fluentPut("content", item.get("content"));
            }
        });
        server.createContext("/notice/detail.do", new Detail() {
            JSONObject answer(JSONObject item) {
                return ok().fluentPut("data", new JSONArray().fluentAdd(new JSONObject().fluentPut("title", item.get("title"))
                        .fluentPut("date", item.get("date")).fluentPut("content", item.get("content"))));
            }
        });
    }

    /** Each day's close, newest first. */
    private static List<JSONObject> news(Securities.Security s) {
        List<DayBars.Day> d = DayBars.of(s);
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (int i = d.size() - 1; i > 0; i--) {
            double change = (d.get(i).close - d.get(i - 1).close) / d.get(i - 1).close * 100;
            items.add(item("time", d.get(i).date, s.name + String.format("(%s)收%s%.2f%%，报%.2f元", s.code,
                    change >= 0 ? "涨" : "跌", Math.abs(change), d.get(i).close),
                    String.format("<p>%s(%s)今日开盘%.2f元，最高%.2f元，最低%.2f元，收盘%.2f元，成交%d股。</p>", s.name, s.code,
                            d.get(i).open, d.get(i).high, d.get(i).low, d.get(i).close, d.get(i).volume)));
        }
        return items;
    }

    /** Each month's dealing, newest first. */
    private static List<JSONObject> notices(Securities.Security s) {
        List<DayBars.Day> d = DayBars.of(s);
        List<JSONObject> items = new ArrayList<JSONObject>();
        long volume = 0;
        double high = 0, low = Double.MAX_VALUE;
        for (int i = 0; i < d.size(); i++) {
            volume += d.get(i).volume;
            high = Math.max(high, d.get(i).high);
            low = Math.min(low, d.get(i).low);
            if (i + 1 < d.size() && d.get(i + 1).date / 100 != d.get(i).date / 100) {
                items.add(0, item("date", d.get(i).date, String.format("%s：%d年%d月股份交易情况公告（成交%.2f亿股，月末收%.2f元）",
                        s.name, d.get(i).date / 10000, d.get(i).date / 100 % 100, volume / 1e8, d.get(i).close),
                        String.format("<p>本月%s(%s)股份最高成交价%.2f元，最低成交价%.2f元，合计成交%d股，月末收盘%.2f元。</p>",
                                s.name, s.code, high, low, volume, d.get(i).close)));
                volume = 0;
                high = 0;
                low = Double.MAX_VALUE;
            }
        }
        return items;
    }

    /** Each crossing, newest first. */
    private static List<JSONObject> reports(Securities.Security s) {
        List<DayBars.Day> d = DayBars.of(s);
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (int[] c : crossings(d)) {
            DayBars.Day day = d.get(c[0]);
            items.add(0, item("date", day.date, s.name + "技术点评：" + crossReason(c[1]) + String.format("，收%.2f元", day.close),
                    String.format("<p>当日%s(%s)5日均线%.2f元，20日均线%.2f元，%s，收盘%.2f元。</p>", s.name, s.code,
                            average(d, c[0], 5), average(d, c[0], 20), crossReason(c[1]), day.close)));
        }
        return items;
    }

    /** A detail asked by the id (or ids) of an item of any stock's list; an unknown id answers 404. */
    private abstract static class Detail implements HttpHandler {
        abstract JSONObject answer(JSONObject item);

        public void handle(HttpExchange ex) throws IOException {
            Map<String, String> p = HttpStandIn.params(ex);
            String id = p.containsKey("id") ? p.get("id") : p.get("ids");
            String path = ex.getRequestURI().getPath();
            for (Securities.Security s : Securities.all()) {
                List<JSONObject> items = path.startsWith("/news") ? news(s) : path.startsWith("/notice") ? notices(s) : reports(s);
                for (JSONObject item : items) {
                    if (item.getString("id").equals(id)) {
                        HttpStandIn.reply(ex, 200, answer(item).toJSONString());
                        return;
                    }
                }
            }
            HttpStandIn.reply(ex, 404, "");
        }
    }

    /** A GET answered with a JSON object; an unknown code answers an empty list. */
    private abstract static class Route implements HttpHandler {
        abstract JSONObject answer(Map<String, String> p, Securities.Security s);

        public void handle(HttpExchange ex) throws IOException {
            Map<String, String> p = HttpStandIn.params(ex);
            Securities.Security s = p.containsKey("symbol") ? security(p.get("symbol")) : Securities.get(null, p.get("stockCode"));
            JSONObject answer = s == null
                    ? ok().fluentPut("indicesSignalList", new JSONArray()).fluentPut("tradeList", new JSONArray())
                            .fluentPut("newsList", new JSONArray()).fluentPut("noticeList", new JSONArray())
                            .fluentPut("data", new JSONArray()).fluentPut("currentPage", 1)
                    : answer(p, s);
            HttpStandIn.reply(ex, 200, answer.toJSONString());
        }
    }

    /** The stock of a symbol "sh_600000" or "sz_000001" (the indexes' "sha_000001" is none). */
    private static Securities.Security security(String symbol) {
        int at = symbol == null ? -1 : symbol.indexOf('_');
        String market = at < 0 ? "" : symbol.substring(0, at);
        return at < 0 ? null : Securities.get("sh".equals(market) ? "1" : "sz".equals(market) ? "2" : "-", symbol.substring(at + 1));
    }

    /** Sends an HTML page of that body with the given status. */
    static void page(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("message", new JSONObject().fluentPut("code", 0).fluentPut("message", "成功"));
    }

    /** Days where the 5-day average crosses the 20-day one, oldest first: {day, 1 up / -1 down}. */
    private static List<int[]> crossings(List<DayBars.Day> d) {
        List<int[]> out = new ArrayList<int[]>();
        for (int i = 20; i < d.size(); i++) {
            double before = average(d, i - 1, 5) - average(d, i - 1, 20), now = average(d, i, 5) - average(d, i, 20);
            if (before <= 0 && now > 0) {
                out.add(new int[] { i, 1 });
            } else if (before >= 0 && now < 0) {
                out.add(new int[] { i, -1 });
            }
        }
        return out;
    }

    private static double average(List<DayBars.Day> d, int end, int n) {
        double sum = 0;
        for (int k = end - n + 1; k <= end; k++) {
            sum += d.get(k).close;
        }
        return sum / n;
    }

    private static String crossReason(int direction) {
        return direction > 0 ? "5日均线上穿20日均线" : "5日均线下穿20日均线";
    }

    private static JSONObject signal(String name, String type, int direction, DayBars.Day day, String reason) {
        return new JSONObject().fluentPut("signalCode", name).fluentPut("signalType", type)
                .fluentPut("entrustBs", direction > 0 ? "buy" : "sell").fluentPut("occurTime", millis(day.date))
                .fluentPut("reason", reason);
    }

    private static JSONObject item(String timeName, int date, String title, String content) {
        return new JSONObject().fluentPut("id", date + "-" + Integer.toHexString(title.hashCode()))
                .fluentPut(timeName, millis(date)).fluentPut("title", title).fluentPut("content", content);
    }

    /** Page page (from 1) of size items, newest first, as the list's answer names it. */
    private static JSONObject page(List<JSONObject> items, String page, String size, String listName) {
        int n = Math.max(1, Integer.parseInt(size)), at = Math.max(1, Integer.parseInt(page));
        int total = (items.size() + n - 1) / n;
        List<JSONObject> shown = items.subList(Math.min(items.size(), (at - 1) * n), Math.min(items.size(), at * n));
        return ok().fluentPut(listName, new JSONArray(new ArrayList<Object>(shown))).fluentPut("currentPage", at)
                .fluentPut("pageSize", n).fluentPut("pageCount", n).fluentPut("totalCount", items.size())
                .fluentPut("totalPage", total);
    }

    /** 15:00 of the day yyyyMMdd, in milliseconds. */
    private static long millis(int date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date / 10000, date / 100 % 100 - 1, date % 100, 15, 0);
        return c.getTimeInMillis();
    }
}
