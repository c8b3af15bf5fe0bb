/*
 * Part of the stand-in quote and trade server (see QuoteTradeServer): one area of its counter.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.List;
import java.util.Map;

/** One area of the stand-in's counter, answering the functions of its screens. */
interface Desk {
    /** What {@link #answer} returns for a function this desk does not serve. */
    String NOT_HERE = "\u0000not here";

    /**
     * Answers function fn of subsystem sub into reply. account is the logged-in fund account of the
     * request's session, or null when it carries none. Returns null when answered, an error text when
     * refused (reply then holds error_no and error_info), or NOT_HERE.
     */
    String answer(int sub, int fn, String account, TablePacket req, TablePacket reply);

    /** Puts the refusal's error_no and error_info in reply and returns info, as answer returns it. */
    static String refuse(TablePacket reply, String info) {
        reply.setInfoByParam("error_no", "-1");
        reply.setInfoByParam("error_info", info);
        return info;
    }

    /** The number a request's field carries, or 0 when it is missing or no number. */
    static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the request asks a paged list (request_num), as the list screens that read title rows send it. */
    static boolean paged(TablePacket req) {
        String n = req == null ? null : req.getInfoByParam("request_num");
        return n != null && n.trim().length() > 0;
    }

    /** A list answer as the app's lists read it: a title row, a short-title row (set for the list columns), then the rows. */
    static void table(TablePacket reply, String[] fields, String[] titles, String[] shortTitles,
            List<Map<String, String>> rows) {
        for (int i = 0; i < fields.length; i++) {
            reply.setInfoByParam(fields[i], titles[i]);
        }
        reply.getDataset().appendRow();
        for (int i = 0; i < fields.length; i++) {
            reply.setInfoByParam(fields[i], shortTitles[i]);
        }
        for (Map<String, String> row : rows) {
            reply.getDataset().appendRow();
            for (String f : fields) {
                String v = row.get(f);
                reply.setInfoByParam(f, v == null ? "" : v);
            }
        }
    }
}
