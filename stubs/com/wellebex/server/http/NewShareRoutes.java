/*
 * Part of the stand-in HTTP server (see HttpStandIn): the new-share information server that the
 * new stock detail asks for a stock's issue and the new-share calendar its lists (the addresses of
 * new_stock_calendar_quote_url).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.CreditDesk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * GET /info/v3/new_share_info?apply_code=... gives {"data":[...]} with the issue of that code
 * among the trade stand-in's new stocks of the day (none for another code): its name, security
 * code, issue price and subscription cap (allot_max, in 10,000 shares); the online issue is the
 * cap's thousandfold, as the exchanges set the cap. What the stand-in does not hold (net assets,
 * value, P/E, industry, profile) is "--".
 */
public final class NewShareRoutes {
    /**
     * The calendar's issues of other days: purchase code, stock code, name, market, issue price,
     * highest amount, days from today to its subscription and to its listing ("" not yet).
     */
    private static final String[][] OTHER_DAYS = { { "732288", "603288", "沪待发行", "1", "15.20", "14000", "3", "" },
            { "301518", "301518", "深已上市", "2", "22.10", "7000", "-10", "-2" } };

    private NewShareRoutes() {
    }

    /** The day a number of days from today, as the calendar writes it. */
    private static String day(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(c.getTime());
    }

    static void register(HttpServer server) {
        // the calendar's new shares: purchase_today today's issues of the trade stand-in, not_issued
        // those subscribed on a later day, listed those listed before today; rows under one key of data[0]
        server.createContext("/info/v2/query/new_share/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    String kind = ex.getRequestURI().getPath().substring("/info/v2/query/new_share/".length());
                    List<String[]> issues = new ArrayList<String[]>();
                    for (String[] n : CreditDesk.newStocks()) {
                        issues.add(new String[] { n[0], n[0], n[1], n[2], n[3], n[4], "0", "" });
                    }
                    issues.addAll(java.util.Arrays.asList(OTHER_DAYS));
                    StringBuilder rows = new StringBuilder("[");
                    for (String[] n : issues) {
                        int apply = Integer.parseInt(n[6]);
                        boolean listed = n[7].length() > 0;
                        if ("purchase_today".equals(kind) ? apply == 0 : "not_issued".equals(kind) ? apply > 0 : "listed".equals(kind) && listed) {
                            rows.append(rows.length() > 1 ? "," : "").append(HttpStandIn.json("prod_code", n[0], "stock_code", n[1],
                                    "prod_name", n[2], "secu_market", "1".equals(n[3]) ? "83" : "90", "issue_price", n[4],
                                    "allot_max", String.valueOf(Long.parseLong(n[5]) / 10000.0), "prospectus_date", day(apply),
                                    "listed_date", listed ? day(Integer.parseInt(n[7])) : ""));
                        }
                    }
                    HttpStandIn.reply(ex, 200, "{\"data\":[{\"rows\":" + rows.append(']') + "}]}");
                } finally {
                    ex.close();
                }
            }
        });
        // the calendar's convertible bonds: applyingList today's bonds of the trade stand-in; none
        // before subscription (unissuedList) or listed (listedPage, paged under data.rows)
        server.createContext("/tzyjindex/dataInput/convertibleBonds/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    String kind = ex.getRequestURI().getPath().substring("/tzyjindex/dataInput/convertibleBonds/".length());
                    StringBuilder rows = new StringBuilder("[");
                    for (String[] b : "applyingList".equals(kind) ? CreditDesk.newBonds() : new String[0][]) {
                        rows.append(rows.length() > 1 ? "," : "").append(HttpStandIn.json("name", b[1], "applyCode", b[0],
                                "code", "113" + b[0].substring(3), "issuePrice", b[3], "applyDate", String.valueOf(System.currentTimeMillis()),
                                "totalIssued", b[4], "marketType", b[2]));
                    }
                    rows.append(']');
                    HttpStandIn.reply(ex, 200, "{\"data\":" + (kind.startsWith("listedPage") ? "{\"rows\":" + rows + "}" : rows) + "}");
                } finally {
                    ex.close();
                }
            }
        });
        server.createContext("/info/v3/new_share_info", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    String code = HttpStandIn.params(ex).get("apply_code");
                    StringBuilder data = new StringBuilder("[");
                    for (String[] n : CreditDesk.newStocks()) {
                        if (n[0].equals(code)) {
                            long cap = Long.parseLong(n[4]);
                            String online = String.valueOf(cap * 1000 / 10000.0);
                            data.append(HttpStandIn.json("apply_code", n[0], "secu_abbr", n[1],
                                    "secu_code", n[0] + ("1".equals(n[2]) ? ".SH" : ".SZ"),
                                    "issue_price", n[3], "allot_max", String.valueOf(cap / 10000.0),
                                    "issue_vol", online, "online_issue_vol", online, "esti_allot_max", "--",
                                    "apply_date", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date()),
                                    "naps", "--", "worth_value", "--", "diluted_pe_ratio", "--",
                                    "industry_name", "--", "brief_introduction", "--"));
                        }
                    }
                    HttpStandIn.reply(ex, 200, "{\"data\":" + data.append(']') + "}");
                } finally {
                    ex.close();
                }
            }
        });
    }
}
