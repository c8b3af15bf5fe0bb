/*
 * Part of the stand-in HTTP server (see HttpStandIn): the user centre (login, password, phone, fund-account binding, info).
 */
package com.wellebex.server.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.server.SmsDesk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's paths for the user centre (login, password, phone, fund-account binding, info).
 * Users are made by their first login with an SMS code (the code SmsDesk issued for the phone);
 * each has a client id, a phone, a password once set and the fund accounts bound to it.
 */
public final class UserCentreRoutes {

    private static final class User {
        final String clientId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        volatile String mobile;
        volatile String password;
        /** Bound fund accounts: fund_account, app_type. */
        final List<String[]> bound = new ArrayList<String[]>();
        /** Collected pages: collect_url to title. */
        final Map<String, String> collected = new ConcurrentHashMap<String, String>();
    }

    private static final Map<String, User> byMobile = new ConcurrentHashMap<String, User>();
    private static final Map<String, User> byClientId = new ConcurrentHashMap<String, User>();

    private UserCentreRoutes() {
    }

    /** Whether a user has this phone (the socket stand-in's 710002 check asks this). */
    public static boolean isRegistered(String mobile) {
        return mobile != null && byMobile.containsKey(mobile);
    }

    /** The user with this phone, made when none has it yet. */
    public static synchronized void registerPhone(String mobile) {
        user(mobile);
    }

    private static synchronized User user(String mobile) {
        User u = byMobile.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            byMobile.put(mobile, u);
            byClientId.put(u.clientId, u);
        }
        return u;
    }

    private interface Route {
        void serve(HttpExchange ex, Map<String, String> p) throws IOException;
    }

    private static void on(HttpServer server, String path, final Route route) {
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route.serve(ex, HttpStandIn.params(ex));
                } finally {
                    ex.close();
                }
            }
        });
    }

    /** The logged-in user the request's client_id names, or null after answering 9006. */
    private static User session(HttpExchange ex, Map<String, String> p) throws IOException {
        String id = p.get("client_id");
        User u = id == null ? null : byClientId.get(id);
        if (u == null) {
            HttpStandIn.error(ex, "9006", "用户未登录，请重新登录");
        }
        return u;
    }

    private static void loggedIn(HttpExchange ex, User u) throws IOException {
        HttpStandIn.reply(ex, 200, HttpStandIn.json("client_id", u.clientId, "access_token",
                UUID.randomUUID().toString().replace("-", ""), "login_time",
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
    }

    private static void ok(HttpExchange ex) throws IOException {
        HttpStandIn.reply(ex, 200, HttpStandIn.json("result", "0"));
    }

    private static boolean validPassword(String p) {
        return p != null && p.matches("\\w{6,16}");
    }

    static void register(HttpServer server) {
        on(server, "/client/loginbycode", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                String mobile = p.get("mobile_tel");
                if (!SmsDesk.check(mobile, p.get("auth_check_code"))) {
                    HttpStandIn.error(ex, "1003", "验证码错误或已失效");
                    return;
                }
                loggedIn(ex, user(mobile));
            }
        });
        on(server, "/client/login", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = byMobile.get(String.valueOf(p.get("mobile_tel")));
                if (u == null || u.password == null || !u.password.equals(p.get("password"))) {
                    HttpStandIn.error(ex, "1004", "手机号或密码错误");
                    return;
                }
                loggedIn(ex, u);
            }
        });
        on(server, "/client/pwd/isset", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u != null) {
                    HttpStandIn.reply(ex, 200, HttpStandIn.json("result", u.password == null ? "0" : "1"));
                }
            }
        });
        on(server, "/client/pwd/set", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u == null) {
                    return;
                }
                if (!validPassword(p.get("password"))) {
                    HttpStandIn.error(ex, "1005", "密码必须是6-16位的字母、数字或者下划线组成");
                    return;
                }
                u.password = p.get("password");
                ok(ex);
            }
        });
        on(server, "/client/pwd/rset", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = byMobile.get(String.valueOf(p.get("mobile_tel")));
                if (u == null) {
                    HttpStandIn.error(ex, "1006", "该手机号尚未注册");
                } else if (!validPassword(p.get("new_password"))) {
                    HttpStandIn.error(ex, "1005", "密码必须是6-16位的字母、数字或者下划线组成");
                } else if (!SmsDesk.check(u.mobile, p.get("auth_check_code"))) {
                    HttpStandIn.error(ex, "1003", "验证码错误或已失效");
                } else {
                    u.password = p.get("new_password");
                    ok(ex);
                }
            }
        });
        on(server, "/client/pwd/modify", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u == null) {
                    return;
                }
                String next = p.get("new_password");
                if (u.password == null || !u.password.equals(p.get("old_password"))) {
                    HttpStandIn.error(ex, "1007", "原密码错误");
                } else if (!validPassword(next) || !next.equals(p.get("confirm_password"))) {
                    HttpStandIn.error(ex, "1005", "新密码无效或两次输入不一致");
                } else {
                    u.password = next;
                    ok(ex);
                }
            }
        });
        on(server, "/client/mobile/modify", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u == null) {
                    return;
                }
                String mobile = p.get("mobile_tel");
                synchronized (UserCentreRoutes.class) {
                    if (u.password == null || !u.password.equals(p.get("password"))) {
                        HttpStandIn.error(ex, "1004", "密码错误");
                    } else if (mobile == null || byMobile.containsKey(mobile)) {
                        HttpStandIn.error(ex, "1008", "该手机号已注册");
                    } else if (!SmsDesk.check(mobile, p.get("auth_check_code"))) {
                        HttpStandIn.error(ex, "1003", "验证码错误或已失效");
                    } else {
                        byMobile.remove(u.mobile);
                        u.mobile = mobile;
                        byMobile.put(mobile, u);
                        ok(ex);
                    }
                }
            }
        });
        on(server, "/client/info/get", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u != null) {
                    HttpStandIn.reply(ex, 200, HttpStandIn.json("client_id", u.clientId, "mobile_tel", u.mobile));
                }
            }
        });
        on(server, "/client/pbox/get", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = byMobile.get(String.valueOf(p.get("mobile_tel")));
                if (u == null) {
                    HttpStandIn.error(ex, "1006", "该手机号尚未注册");
                    return;
                }
                // The modes the user may trade in: the ordinary one ("0") once any account is bound.
                synchronized (u.bound) {
                    HttpStandIn.reply(ex, 200, HttpStandIn.json("pbox_type", u.bound.isEmpty() ? "" : "0"));
                }
            }
        });
        on(server, "/client/collect/set", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u == null) {
                    return;
                }
                String url = p.get("collect_url");
                if (url == null || url.isEmpty()) {
                    HttpStandIn.error(ex, "1012", "收藏地址为空");
                    return;
                }
                u.collected.put(url, p.get("title") == null ? "" : p.get("title"));
                ok(ex);
            }
        });
        on(server, "/clienttrans/save", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u == null) {
                    return;
                }
                String account = p.get("fund_account"), type = p.get("app_type");
                if (account == null || account.isEmpty() || type == null || type.isEmpty()) {
                    HttpStandIn.error(ex, "1009", "资金账号或账号类型为空");
                    return;
                }
                synchronized (u.bound) {
                    for (String[] b : u.bound) {
                        if (b[0].equals(account) && b[1].equals(type)) {
                            HttpStandIn.error(ex, "1010", "该账号已绑定");
                            return;
                        }
                    }
                    u.bound.add(new String[] { account, type });
                }
                ok(ex);
            }
        });
        on(server, "/clienttrans/unbind", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u == null) {
                    return;
                }
                synchronized (u.bound) {
                    for (String[] b : u.bound) {
                        if (b[0].equals(p.get("fund_account")) && b[1].equals(p.get("app_type"))) {
                            u.bound.remove(b);
                            ok(ex);
                            return;
                        }
                    }
                }
                HttpStandIn.error(ex, "1011", "该账号未绑定");
            }
        });
        on(server, "/clienttrans/query", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                User u = session(ex, p);
                if (u != null) {
                    HttpStandIn.reply(ex, 200, bindings(null, p.get("app_type"), u));
                }
            }
        });
        on(server, "/clienttrans/getByFundAccount", new Route() {
            public void serve(HttpExchange ex, Map<String, String> p) throws IOException {
                StringBuilder all = new StringBuilder();
                for (User u : byClientId.values()) {
                    String rows = bindings(p.get("fund_account"), p.get("app_type"), u);
                    if (rows.length() > 2) {
                        all.append(all.length() == 0 ? "" : ",").append(rows, 1, rows.length() - 1);
                    }
                }
                HttpStandIn.reply(ex, 200, "[" + all + "]");
            }
        });
    }

    /** The user's bindings, of one account and type when given, as a JSON array. */
    private static String bindings(String account, String type, User u) {
        StringBuilder b = new StringBuilder("[");
        synchronized (u.bound) {
            for (String[] row : u.bound) {
                if ((account == null || account.equals(row[0])) && (type == null || type.equals(row[1]))) {
                    b.append(b.length() > 1 ? "," : "").append(HttpStandIn.json("fund_account", row[0], "app_type",
                            row[1], "account_type", "1", "client_id", u.clientId, "mobile_tel", u.mobile));
                }
            }
        }
        return b.append(']').toString();
    }
}
