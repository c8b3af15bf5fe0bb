/*
 * Part of the stand-in HTTP server (see HttpStandIn): the cloud server (token, hashmac).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in's paths for the cloud server (token, hashmac). GET /hashmac hands out a hash key and
 * value; POST /token takes app_key, hash_key and digest, the Base64 of the hex HMAC-SHA256 of
 * "app_key:app_secret" under the hash value, checks it against the app's secret and gives an
 * access token. A hash pair serves one token request.
 */
public final class CloudRoutes {
    /** Apps the cloud knows: key to secret. */
    private static final Map<String, String> apps = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> hashes = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    static {
        putApp("winner_app", "winner_app_secret");
    }

    private CloudRoutes() {
    }

    /** Lets an app with this key and secret ask for tokens. */
    public static void putApp(String key, String secret) {
        apps.put(key, secret);
    }

    /** Whether token is one this cloud gave out. */
    public static boolean isToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    static void register(HttpServer server) {
        server.createContext("/hashmac", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    HttpStandIn.params(ex);
                    String key = UUID.randomUUID().toString().replace("-", "");
                    String value = UUID.randomUUID().toString().replace("-", "");
                    hashes.put(key, value);
                    HttpStandIn.reply(ex, 200, HttpStandIn.json("hash_key", key, "hash_value", value));
                } finally {
                    ex.close();
                }
            }
        });
        server.createContext("/token", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    Map<String, String> p = HttpStandIn.params(ex);
                    String appKey = p.get("app_key");
                    String secret = appKey == null ? null : apps.get(appKey);
                    String hashKey = p.get("hash_key");
                    String value = hashKey == null ? null : hashes.remove(hashKey);
                    if (!"CLIENT_CREDENTIALS".equals(p.get("grant_type"))) {
                        HttpStandIn.reply(ex, 400, HttpStandIn.json("error", "unsupported_grant_type"));
                    } else if (secret == null || value == null
                            || !digest(appKey + ":" + secret, value).equals(p.get("digest"))) {
                        HttpStandIn.reply(ex, 401, HttpStandIn.json("error", "invalid_client"));
                    } else {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, appKey);
                        HttpStandIn.reply(ex, 200, "{\"access_token\":" + HttpStandIn.quote(token)
                                + ",\"expires_in\":7200,\"refresh_token\":"
                                + HttpStandIn.quote(UUID.randomUUID().toString().replace("-", ""))
                                + ",\"scope\":\"all\",\"token_type\":\"bearer\"}");
                    }
                } finally {
                    ex.close();
                }
            }
        });
    }

    private static String digest(String message, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return "";
        }
    }
}
