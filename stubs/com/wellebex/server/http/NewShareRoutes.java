/*
 * Part of the stand-in HTTP server (see HttpStandIn): the new-share information server that the
 * new stock detail asks for a stock's issue (the second address of new_stock_calendar_quote_url).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.CreditDesk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * GET /info/v3/new_share_info?apply_code=... gives {"data":[...]} with the issue of that code
 * among the trade stand-in's new stocks of the day (none for another code): its name, security
 * code, issue price and subscription cap (allot_max, in 10,000 shares); the online issue is the
 * cap's thousandfold, as the exchanges set the cap. What the stand-in does not hold (net assets,
 * value, P/E, industry, profile) is "--".
 */
public final class NewShareRoutes {
    private NewShareRoutes() {
    }

    static void register(HttpServer server) {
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
