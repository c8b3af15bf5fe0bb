/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): SMS codes per phone for registration and login.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.server.http.UserCentreRoutes;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's desk for SMS codes per phone for registration and login: 710001 (subsystems 101
 * and 103) sends a new code to the phone, 710002 tells whether a user has the phone, and the MACS
 * register/activate function (104, 210) sends a code (action 1) or checks it and gives a
 * certificate (action 2). The codes are kept for the JVM, so the HTTP stand-in's user centre
 * checks the same ones; {@link #codeSentTo} is the phone's inbox.
 */
public final class SmsDesk implements Desk {
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();
    private final QuoteTradeServer server;

    SmsDesk(QuoteTradeServer server) {
        this.server = server;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public static String codeSentTo(String mobile) {
        return mobile == null ? null : codes.get(mobile);
    }

    /** Whether code is the phone's open code; a matching code is used up. */
    public static boolean check(String mobile, String code) {
        return mobile != null && code != null && codes.remove(mobile, code);
    }

    private static String send(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    private static boolean phone(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public String answer(int sub, int fn, String account, TablePacket req, TablePacket reply) {
        boolean customer = sub == 101 || sub == QuoteTradeServer.SUB_TRADE;
        if (!(customer && (fn == 710001 || fn == 710002)) && !(sub == QuoteTradeServer.SUB_MACS && fn == 210)) {
            return NOT_HERE;
        }
        String mobile = req.getInfoByParam("mobile_tel");
        if (!phone(mobile)) {
            return Desk.refuse(reply, "手机号码格式不正确");
        }
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("mobile_tel", mobile);
        if (fn == 710001) {
            send(mobile);
        } else if (fn == 710002) {
            reply.setInfoByParam("result", UserCentreRoutes.isRegistered(mobile) ? "1" : "0");
        } else if ("1".equals(req.getInfoByParam("action_in"))) {
            send(mobile);
        } else if (check(mobile, req.getInfoByParam("pwd"))) {
            UserCentreRoutes.registerPhone(mobile);
            reply.setInfoByParam("certificate", UUID.randomUUID().toString().replace("-", ""));
        } else {
            return Desk.refuse(reply, "验证码错误或已失效");
        }
        return null;
    }
}
