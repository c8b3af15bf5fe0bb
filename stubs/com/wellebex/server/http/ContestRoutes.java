/*
 * Part of the stand-in HTTP server (see HttpStandIn): the stocks contest (session, login, orders, positions).
 * The contest's counter shares the trade library's paths (DealLibRoutes); these are the ones only it calls.
 */
package com.wellebex.server.http;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.Securities;

import java.io.IOException;

/** The stand-in's paths for the stocks contest (session, login, orders, positions). */
final class ContestRoutes {

    private ContestRoutes() {
    }

    static void register(HttpServer server) {
        // five price steps around the latest price of the shared securities table
        server.createContext("/secuPriceQry", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Securities.Security s = Securities.get(null, DealLibRoutes.params(ex).get("stockCode"));
                JSONObject answer;
                if (s == null) {
                    answer = DealLibRoutes.error("-1", "[-1][证券代码不存在]");
                } else {
                    JSONObject r = new JSONObject().fluentPut("stockName", s.name).fluentPut("lastPrice", s.last)
                            .fluentPut("closePrice", s.prevClose).fluentPut("openPrice", s.prevClose)
                            .fluentPut("highPrice", Math.max(s.prevClose, s.last))
                            .fluentPut("lowPrice", Math.min(s.prevClose, s.last));
                    for (int i = 1; i <= 5; i++) {
                        r.fluentPut("buyPrice" + i, DealLibRoutes.round(s.last - 0.01 * i)).fluentPut("buyAmount" + i, 100L * i)
                                .fluentPut("salePrice" + i, DealLibRoutes.round(s.last + 0.01 * i)).fluentPut("saleAmount" + i, 100L * i);
                    }
                    answer = DealLibRoutes.ok("").fluentPut("results", r);
                }
                DealLibRoutes.send(ex, 200, answer.toJSONString());
            }
        });
    }
}
