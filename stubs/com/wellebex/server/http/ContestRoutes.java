/*
 * Part of the stand-in HTTP server (see HttpStandIn): the stocks contest (session, login, orders, positions).
 * The contest's counter shares the trade library's paths (DealLibRoutes); these are the ones only it calls:
 * the five price steps and the login's captcha, a picture of a code drawn for the session that the
 * contest's login (clientLogin without a key) must then give.
 */
package com.wellebex.server.http;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.Securities;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in's paths for the stocks contest (session, login, orders, positions). */
public final class ContestRoutes {

    /** The captcha code drawn for each session. */
    static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<String, String>();
    private static final Random RANDOM = new Random();

    private ContestRoutes() {
    }

    /** The code the captcha of that session shows (null before its picture was asked). */
    public static String captcha(String sessionId) {
        return sessionId == null ? null : CAPTCHAS.get(sessionId);
    }

    static void register(HttpServer server) {
        // the session's code (a new one after a wrong guess), drawn as a PNG
        server.createContext("/magicCode", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String sessionId = DealLibRoutes.params(ex).get("sessionId");
                if (sessionId == null) {
                    DealLibRoutes.send(ex, 404, "");
                    return;
                }
                if (!CAPTCHAS.containsKey(sessionId)) {
                    CAPTCHAS.put(sessionId, String.format("%04d", RANDOM.nextInt(10000)));
                }
                String code = CAPTCHAS.get(sessionId);
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = picture.createGraphics();
                g.setColor(java.awt.Color.WHITE);
                g.fillRect(0, 0, 80, 30);
                g.setColor(java.awt.Color.BLUE);
                // seven-segment digits (no font needed): segments a-g of each digit as bits
                int[] lit = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
                int[][] segment = { { 2, 0, 8, 2 }, { 10, 2, 2, 10 }, { 10, 14, 2, 10 }, { 2, 24, 8, 2 },
                        { 0, 14, 2, 10 }, { 0, 2, 2, 10 }, { 2, 12, 8, 2 } };
                for (int i = 0; i < code.length(); i++) {
                    for (int k = 0; k < 7; k++) {
                        if ((lit[code.charAt(i) - '0'] >> k & 1) != 0) {
                            g.fillRect(8 + i * 18 + segment[k][0], 2 + segment[k][1], segment[k][2], segment[k][3]);
                        }
                    }
                }
                g.dispose();
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(picture, "png", png);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.size());
                ex.getResponseBody().write(png.toByteArray());
                ex.getResponseBody().close();
            }
        });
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
