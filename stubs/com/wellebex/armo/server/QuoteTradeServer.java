/*
 * Stand-in for the quote and trade servers the armo SDK connects to. It is not part of the app:
 * a plain loopback server that speaks the SDK's own wire format (T2 frame header, event
 * attributes, binary quote answers, dataset trade answers) so the app's network layer can run
 * against it. It holds a few index quotes and trade accounts of its own and checks the trade
 * login against them.
 */
package com.wellebex.armo.server;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SecuCRC;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;
import com.wellebex.armo.t2sdk.interfaces.share.event.EventType;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start with {@code java com.wellebex.armo.server.QuoteTradeServer [port]} (default 8800) or
 * {@code new QuoteTradeServer(0).start()} in a test; it binds 127.0.0.1 only. Point the app at it
 * with a site address such as {@code 127.0.0.1:8800:8800} (winner_config site_cm) or, in the SDK,
 * {@code DtkConfig.getInstance().addNetworkAddr(new NetworkAddr("127.0.0.1:" + p + ":" + p))}.
 * Quote and trade share the one port.
 */
public class QuoteTradeServer {
    /** Function numbers handled here. */
    public static final int FN_AUTH = 32;
    public static final int FN_HEARTBEAT = 33;
    public static final int FN_QUOTE_REALTIME = 0x201;
    public static final int FN_QUOTE_INIT = 5006;
    public static final int FN_QUOTE_FIELDS = 1039;
    public static final int FN_QUOTE_COMBO = 36862;
    public static final int FN_PARAM_UPDATE = 300;
    public static final int FN_TRADE_LOGIN = 200;
    public static final int SUB_QUOTE = 109;
    public static final int SUB_MACS = 104;
    public static final int SUB_TRADE = 103;
    /** The margin (credit) counter: same accounts, logins and answers as the ordinary one. */
    public static final int SUB_MARGIN = 112;

    private static final byte[] HEARTBEAT_REPLY = { 9, 0, 0, 9, 53, 61, 51, 51, 0, 51, 61, 51, 0 };

    /** One index quote; prices in thousandths as the quote protocol carries them. */
    public static final class IndexQuote {
        final String name;
        final int open, high, low, last;
        final long volume;
        final float amount;
        int prevClose;

        public IndexQuote(String name, int prevClose, int open, int high, int low, int last, long volume, float amount) {
            this(name, open, high, low, last, volume, amount);
            this.prevClose = prevClose;
        }

        public IndexQuote(String name, int open, int high, int low, int last, long volume, float amount) {
            this.name = name;
            this.open = open;
            this.high = high;
            this.low = low;
            this.last = last;
            this.volume = volume;
            this.amount = amount;
        }
    }

    /** One trade account. */
    public static final class Account {
        final String password;
        final String clientName;
        final String branchNo;

        public Account(String password, String clientName, String branchNo) {
            this.password = password;
            this.clientName = clientName;
            this.branchNo = branchNo;
        }
    }

    private final int requestedPort;
    private final Map<String, IndexQuote> quotes = new ConcurrentHashMap<String, IndexQuote>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    /** Each account's orders of the day, in entrust order. */
    private final Map<String, List<Map<String, String>>> orders = new ConcurrentHashMap<String, List<Map<String, String>>>();
    private int nextEntrustNo = 1;
    /** Professional-investor flags by account ("0" when none is set). */
    private final Map<String, String> profFlags = new ConcurrentHashMap<String, String>();
    private ServerSocket serverSocket;
    private volatile boolean running;
    /** Each account's cash and positions, kept by the desks. */
    final Ledger ledger = new Ledger();
    /** The counter's areas, asked in turn for a function the server itself does not answer. */
    private final List<Desk> desks = new ArrayList<Desk>();

    public QuoteTradeServer(int port) {
        this.requestedPort = port;
        // Shenzhen component index and Shanghai composite index (index amounts in hundreds of yuan,
        // as the quote protocol carries them for the Shanghai and Shenzhen indexes).
        putQuote(0x1200, "2A01", new IndexQuote("深证成指", 10452310, 10480120, 10560330, 10450000, 10523456, 325000000L, 4.1e9f));
        putQuote(0x1100, "1A0001", new IndexQuote("上证指数", 3298760, 3301200, 3325800, 3290100, 3310880, 298000000L, 3.6e9f));
        accounts.put("10001", new Account("123456", "测试客户", "8"));
        desks.add(new TradeCounter(this));
        desks.add(new CreditDesk(this));
        desks.add(new MarketDesk(this));
        desks.add(new SmsDesk(this));
    }

    /** The fund account of a trade session, or null. */
    String accountOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** The desks' answer to fn, or null when no desk serves it. */
    private CommonEvent_2 desk(CommonEvent_2 answer, int sub, int fn, String account, TablePacket req) {
        TablePacket reply = new TablePacket(sub, fn);
        for (Desk d : desks) {
            String r = d.answer(sub, fn, account, req, reply);
            if (Desk.NOT_HERE.equals(r)) {
                continue;
            }
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return r == null ? answer : fail(answer, "-1", r);
        }
        return null;
    }

    public void putQuote(int codeType, String code, IndexQuote quote) {
        quotes.put(key(codeType, code), quote);
    }

    public void putAccount(String fundAccount, Account account) {
        accounts.put(fundAccount, account);
    }

    private static String key(int codeType, String code) {
        return (codeType & 0xffff) + "-" + code;
    }

    public synchronized QuoteTradeServer start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort));
        running = true;
        Thread accept = new Thread(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        final Socket s = serverSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            public void run() {
                                serve(s);
                            }
                        }, "standin-conn");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "standin-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // closing
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (running) {
                byte[] header = new byte[4];
                in.readFully(header);
                int len = T2Protocol.checkT2Header(header);
                if (len < 0) {
                    return;
                }
                byte[] body = new byte[len];
                in.readFully(body);
                CommonEvent_2 request = new CommonEvent_2();
                request.unpack(body, body.length);
                if (request.getFunctionId() == FN_HEARTBEAT) {
                    if (request.getEventType() == EventType.ET_INTERNAL_REQUEST) {
                        out.write(HEARTBEAT_REPLY);
                        out.flush();
                    }
                    continue;
                }
                CommonEvent_2 answer = handle(request);
                byte[] packed = answer.pack();
                out.write(T2Protocol.encodeLength(packed.length));
                out.write(packed);
                out.flush();
            }
        } catch (IOException e) {
            // connection closed by the client
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // closing
            }
        }
    }

    private CommonEvent_2 answerFor(CommonEvent_2 request) {
        CommonEvent_2 answer = new CommonEvent_2();
        answer.setIntegerAttributeValue(CommonEvent_2.TAG_EVENT_ID, request.getEventId());
        answer.setIntegerAttributeValue(CommonEvent_2.TAG_EVENT_TYPE, request.getEventType());
        answer.changeToresponse();
        answer.setFunctionId(request.getFunctionId());
        answer.setSubSystemNo(request.getSubSystemNo());
        answer.setReturnCode(0);
        answer.setErrorCode("0", "");
        return answer;
    }

    private CommonEvent_2 fail(CommonEvent_2 answer, String errorNo, String info) {
        answer.setReturnCode(1);
        answer.setErrorCode(errorNo, info);
        return answer;
    }

    CommonEvent_2 handle(CommonEvent_2 request) {
        CommonEvent_2 answer = answerFor(request);
        int fn = request.getFunctionId();
        if (fn == FN_AUTH) {
            answer.setResveredData("markid", UUID.randomUUID().toString());
            return answer;
        }
        byte[] body = request.getByteArrayAttributeValue(CommonEvent_2.TAG_BODY);
        switch (request.getSubSystemNo()) {
        case SUB_QUOTE:
            return quote(answer, body);
        case SUB_TRADE:
        case SUB_MARGIN:
            if (fn == FN_TRADE_LOGIN) {
                return trade(answer, request.getSubSystemNo(), fn, body);
            }
        }
        TablePacket req = body == null ? null : new TablePacket(body);
        CommonEvent_2 served = req == null ? null
                : desk(answer, request.getSubSystemNo(), fn, accountOf(req.getInfoByParam("SessionNo")), req);
        if (served != null) {
            return served;
        }
        switch (request.getSubSystemNo()) {
        case SUB_MACS:
            if (fn == FN_PARAM_UPDATE) {
                TablePacket empty = new TablePacket(SUB_MACS, FN_PARAM_UPDATE);
                answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, empty.pack());
                return answer;
            }
            return fail(answer, "-1", "stand-in has no data for function " + fn);
        case SUB_TRADE:
        case SUB_MARGIN:
            return trade(answer, request.getSubSystemNo(), fn, body);
        default:
            return fail(answer, "-1", "unknown subsystem " + request.getSubSystemNo());
        }
    }

    private CommonEvent_2 quote(CommonEvent_2 answer, byte[] ask) {
        if (ask == null || ask.length < 20) {
            return fail(answer, "-1", "empty quote request");
        }
        byte[] out = answerAsk(ask);
        if (out == null) {
            return fail(answer, "-1", "stand-in has no quote data for type " + ByteArrayUtil.byteArrayToUnsignedShort(ask, 0));
        }
        answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, out);
        return answer;
    }

    /** The answer to one quote ask by the type in its header, or null for a type not served here. */
    private byte[] answerAsk(byte[] ask) {
        switch (ByteArrayUtil.byteArrayToUnsignedShort(ask, 0)) {
        case FN_QUOTE_INIT:
            return init(ask);
        case FN_QUOTE_REALTIME:
            return realtime(ask);
        case FN_QUOTE_FIELDS:
            return fields(ask);
        case FN_QUOTE_COMBO:
            return combo(ask);
        default:
            return null;
        }
    }

    private byte[] realtime(byte[] ask) {
        int count = (ask.length - 20) / CodeInfo.LENGTH;
        byte[][] records = new byte[count][];
        int found = 0, total = 0;
        for (int i = 0; i < count; i++) {
            int off = 20 + i * CodeInfo.LENGTH;
            CodeInfo code = new CodeInfo(ask, off);
            IndexQuote q = quotes.get(key(code.getCodeType(), code.getCode()));
            if (q == null) {
                continue;
            }
            records[found] = indexRecord(ask, off, code, q);
            total += records[found].length;
            found++;
        }
        byte[] out = new byte[20 + total];
        System.arraycopy(ask, 0, out, 0, 16);
        System.arraycopy(ByteArrayUtil.shortToByteArray((short) found), 0, out, 16, 2);
        int pos = 20;
        for (int i = 0; i < found; i++) {
            System.arraycopy(records[i], 0, out, pos, records[i].length);
            pos += records[i].length;
        }
        return out;
    }

    /**
     * Fields answer (code count and field count in the ask's size and reserved slots, then the
     * codes, then the field ids): of the asked fields only name (1) and previous close (2) are
     * served, and the answer lists the ids it carries, for the table's codes.
     */
    private byte[] fields(byte[] ask) {
        int codes = ByteArrayUtil.byteArrayToShort(ask, 16);
        int fieldCount = ByteArrayUtil.byteArrayToShort(ask, 18);
        int fieldPos = 20 + codes * CodeInfo.LENGTH;
        ByteArrayOutputStream ids = new ByteArrayOutputStream();
        for (int i = 0; i < fieldCount && fieldPos + i < ask.length; i++) {
            byte id = ask[fieldPos + i];
            if (id == 1 || id == 2) {
                ids.write(id);
            }
        }
        byte[] served = ids.toByteArray();
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        int found = 0;
        for (int i = 0; i < codes; i++) {
            int off = 20 + i * CodeInfo.LENGTH;
            CodeInfo code = new CodeInfo(ask, off);
            IndexQuote q = quotes.get(key(code.getCodeType(), code.getCode()));
            if (q == null) {
                continue;
            }
            records.write(ask, off, CodeInfo.LENGTH);
            for (byte id : served) {
                if (id == 1) {
                    byte[] name = q.name.getBytes(Charset.forName("UTF-8"));
                    records.write(name.length);
                    records.write(name, 0, name.length);
                } else {
                    records.write(ByteArrayUtil.intToByteArray(q.prevClose), 0, 4);
                }
            }
            found++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, found);
        writeShort(out, served.length);
        out.write(served, 0, served.length);
        byte[] r = records.toByteArray();
        out.write(r, 0, r.length);
        return out.toByteArray();
    }

    /**
     * Combo answer: the ask's header, then the count and length of each answer and the answers,
     * one for each inner ask the stand-in serves (others are left out).
     */
    private byte[] combo(byte[] ask) {
        int count = ByteArrayUtil.byteArrayToShort(ask, 16);
        int pos = 18 + count * 2;
        List<byte[]> answers = new ArrayList<byte[]>();
        for (int i = 0; i < count; i++) {
            int len = ByteArrayUtil.byteArrayToShort(ask, 18 + i * 2);
            byte[] inner = new byte[len];
            System.arraycopy(ask, pos, inner, 0, len);
            pos += len;
            byte[] a = len >= 20 ? answerAsk(inner) : null;
            if (a != null) {
                answers.add(a);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, answers.size());
        for (byte[] a : answers) {
            writeShort(out, a.length);
        }
        for (byte[] a : answers) {
            out.write(a, 0, a.length);
        }
        return out.toByteArray();
    }

    /**
     * Simple init answer to the request's header, charset and market list: per market a block
     * whose CRC is today's date (yyyyMMdd) and whose one security type is the market's index type,
     * counting the table's codes of that type, prices in thousandths, trading sessions 9:30-11:30
     * and 13:00-15:00 and a last entry carrying 2 decimals.
     */
    private byte[] init(byte[] ask) {
        Charset cs = Charset.forName(ByteArrayUtil.byteArrayToShort(ask, 20) == 1 ? "UTF-8" : "GBK");
        int markets = ByteArrayUtil.byteArrayToShort(ask, 22);
        int crc = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, markets);
        writeShort(out, 0);
        for (int i = 0; i < markets; i++) {
            int market = ByteArrayUtil.byteArrayToUnsignedShort(ask, 24 + i * 2);
            short total = 0;
            for (String k : quotes.keySet()) {
                if (k.startsWith(market + "-")) {
                    total++;
                }
            }
            out.write(new SecuCRC(market, crc).toByteArray(), 0, 6);
            writeName(out, market == 0x1100 ? "上海证券交易所" : market == 0x1200 ? "深圳证券交易所" : "", cs);
            writeShort(out, 0); // version
            writeShort(out, 0); // reserved: no trade codes
            out.write(ByteArrayUtil.intToByteArray(1), 0, 4);
            writeName(out, "指数", cs);
            writeShort(out, market); // stock type
            writeShort(out, total);
            writeShort(out, 0); // offset
            writeShort(out, 1000); // price unit
            writeShort(out, 240); // minutes of trading
            out.write(6); // code length
            out.write(8); // name length
            writeShort(out, 0);
            writeShort(out, 3);
            int[] times = { 570, 690, 780, 900, 0, 2 };
            for (int t : times) {
                writeShort(out, t);
            }
        }
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(ByteArrayUtil.shortToByteArray((short) v), 0, 2);
    }

    private static void writeName(ByteArrayOutputStream out, String name, Charset cs) {
        byte[] b = new byte[20];
        byte[] n = name.getBytes(cs);
        System.arraycopy(n, 0, b, 0, Math.min(n.length, 20));
        out.write(b, 0, 20);
    }

    /**
     * Code (8), other data (24, zero), index real-time block (80) and, for the 0x1000 market,
     * the 74-byte after-hours block (zero).
     */
    private byte[] indexRecord(byte[] ask, int codeOffset, CodeInfo code, IndexQuote q) {
        boolean atp = code.getMarket() == 0x1000;
        byte[] r = new byte[8 + 24 + 80 + (atp ? 74 : 0)];
        System.arraycopy(ask, codeOffset, r, 0, 8);
        int p = 32;
        put(r, p, ByteArrayUtil.intToByteArray(q.open));
        put(r, p + 4, ByteArrayUtil.intToByteArray(q.high));
        put(r, p + 8, ByteArrayUtil.intToByteArray(q.low));
        put(r, p + 12, ByteArrayUtil.intToByteArray(q.last));
        put(r, p + 16, ByteArrayUtil.intToByteArray((int) q.volume));
        put(r, p + 20, ByteArrayUtil.floatToByteArray(q.amount));
        return r;
    }

    private static void put(byte[] dst, int pos, byte[] src) {
        System.arraycopy(src, 0, dst, pos, src.length);
    }

    private CommonEvent_2 trade(CommonEvent_2 answer, int sub, int fn, byte[] body) {
        TablePacket req = new TablePacket(body);
        TablePacket reply = new TablePacket(sub, fn);
        if (fn == FN_TRADE_LOGIN) {
            String account = req.getInfoByParam("account_content");
            if (account == null || account.length() == 0) {
                account = req.getInfoByParam("fund_account");
            }
            Account acc = account == null ? null : accounts.get(account);
            String pwd = req.getInfoByParam("password");
            if (acc == null || pwd == null || !acc.password.equals(pwd)) {
                reply.setInfoByParam("error_no", "-61");
                reply.setInfoByParam("error_info", "账号或密码错误");
                answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
                return fail(answer, "-61", "账号或密码错误");
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, account);
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("fund_account", account);
            reply.setInfoByParam("client_id", account);
            reply.setInfoByParam("client_name", acc.clientName);
            reply.setInfoByParam("branch_no", acc.branchNo);
            reply.setInfoByParam("session_no", session);
            reply.setInfoByParam("SessionNo", session);
            reply.setInfoByParam("user_token", session);
            reply.setInfoByParam("organ_flag", "0");
            reply.setInfoByParam("init_date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            answer.setToken(session);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        String session = req.getInfoByParam("SessionNo");
        if (session == null || !sessions.containsKey(session)) {
            reply.setInfoByParam("error_no", "-20121012");
            reply.setInfoByParam("error_info", "未登录或会话已失效");
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return fail(answer, "-20121012", "未登录或会话已失效");
        }
        String account = sessions.get(session);
        if (fn == FN_ENTRUST || fn == FN_CANCEL || fn == FN_ENTRUST_QUERY || fn == FN_PROF_FLAG) {
            String error = counter(fn, req, reply, account);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return error == null ? answer : fail(answer, "-1", error);
        }
        if (fn == FN_HOLDERS || fn == FN_USER_INFO) {
            holderOrUser(fn, account, accounts.get(account), reply);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        if (fn == FN_VOTE_MOTIONS) {
            votingMotions(req.getInfoByParam("meeting_seq"), reply);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        return fail(answer, "-1", "stand-in has no trade data for function " + fn);
    }

    public static final int FN_HOLDERS = 407;
    public static final int FN_USER_INFO = 415;

    /**
     * 407: the account's two holder accounts (Shanghai "1", Shenzhen "2"), each its market's main one;
     * 415: the client's own data, a person (organ_flag "0").
     */
    private static void holderOrUser(int fn, String account, Account acc, TablePacket reply) {
        reply.setInfoByParam("error_no", "0");
        if (fn == FN_USER_INFO) {
            reply.setInfoByParam("client_name", acc.clientName);
            reply.setInfoByParam("organ_flag", "0");
            reply.setInfoByParam("id_kind", "0");
            reply.setInfoByParam("id_no", "1101011990" + account);
            reply.setInfoByParam("mobiletelephone", "1380000" + account);
            reply.setInfoByParam("corp_risk_level", "3");
            reply.setInfoByParam("corp_risk_level_name", "稳健型");
            reply.setInfoByParam("corp_end_date", new SimpleDateFormat("yyyy").format(new Date()) + "1231");
            return;
        }
        String[][] holders = { { "1", "A" + account + "0000", "12345" }, { "2", "0" + account + "0000", "54321" } };
        for (int i = 0; i < holders.length; i++) {
            if (i > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("exchange_type", holders[i][0]);
            reply.setInfoByParam("stock_account", holders[i][1]);
            reply.setInfoByParam("seat_no", holders[i][2]);
            reply.setInfoByParam("main_flag", "1");
            reply.setInfoByParam("holder_rights", "");
        }
    }

    public static final int FN_VOTE_MOTIONS = 7805;
    /** The stand-in's one shareholder meeting: seq, code, then motions (number, text, vote type). */
    static final String VOTE_MEETING_SEQ = "1001";
    static final String VOTE_STOCK_CODE = "600000";
    private static final String[][] VOTE_MOTIONS = { { "1", "年度报告", "0" }, { "2", "选举董事", "0" },
            { "2.01", "选举甲为董事", "0" }, { "2.02", "选举乙为董事", "0" } };

    /** The motions (7805) of the asked meeting; another meeting has none. */
    private static void votingMotions(String meetingSeq, TablePacket reply) {
        reply.setInfoByParam("error_no", "0");
        if (!VOTE_MEETING_SEQ.equals(meetingSeq)) {
            return;
        }
        for (int i = 0; i < VOTE_MOTIONS.length; i++) {
            if (i > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("meeting_seq", VOTE_MEETING_SEQ);
            reply.setInfoByParam("en_refcode", VOTE_STOCK_CODE);
            reply.setInfoByParam("vote_motion", VOTE_MOTIONS[i][0]);
            reply.setInfoByParam("vote_info", VOTE_MOTIONS[i][1]);
            reply.setInfoByParam("vote_type", VOTE_MOTIONS[i][2]);
            reply.setInfoByParam("vote_numcontrol", "0");
            reply.setInfoByParam("vote_relation", "0");
        }
    }

    public void putProfFlag(String fundAccount, String profFlag) {
        profFlags.put(fundAccount, profFlag);
    }

    public static final int FN_ENTRUST = 302;
    public static final int FN_CANCEL = 304;
    public static final int FN_ENTRUST_QUERY = 401;
    public static final int FN_PROF_FLAG = 272;
    private static final String[] ORDER_FIELDS = { "entrust_no", "stock_account", "exchange_type", "stock_code",
            "stock_name", "entrust_bs", "entrust_prop", "entrust_price", "entrust_amount", "entrust_status" };
    private static final String[] ORDER_TITLES = { "委托编号", "股东账号", "交易类别", "证券代码", "证券名称", "买卖方向",
            "委托属性", "委托价格", "委托数量", "委托状态" };
    private static final String[] ORDER_SHORT_TITLES = { "", "", "", "代码", "名称", "买卖", "", "价格", "数量", "状态" };

    /**
     * The stand-in counter: orders (302) are kept per account as reported ("2"), a cancel (304)
     * marks an open order cancelled ("6"), the day's entrust query (401) lists the account's orders
     * (only open ones when action_in is 1), and 272 answers the account's professional-investor flag.
     * Returns the error text of a refused request, or null.
     */
    private synchronized String counter(int fn, TablePacket req, TablePacket reply, String account) {
        List<Map<String, String>> list = orders.get(account);
        if (list == null) {
            list = new ArrayList<Map<String, String>>();
            orders.put(account, list);
        }
        if (fn == FN_PROF_FLAG) {
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("prof_flag", profFlags.containsKey(account) ? profFlags.get(account) : "0");
            return null;
        }
        if (fn == FN_ENTRUST) {
            String amount = req.getInfoByParam("entrust_amount");
            String price = req.getInfoByParam("entrust_price");
            String code = req.getInfoByParam("stock_code");
            if (code == null || code.length() == 0 || !positive(amount) || !positive(price)) {
                return refuse(reply, "委托代码、价格或数量无效");
            }
            Map<String, String> order = new java.util.HashMap<String, String>();
            for (String f : ORDER_FIELDS) {
                String v = req.getInfoByParam(f);
                order.put(f, v == null ? "" : v);
            }
            order.put("entrust_no", String.valueOf(nextEntrustNo++));
            order.put("entrust_status", "2");
            list.add(order);
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("entrust_no", order.get("entrust_no"));
            return null;
        }
        if (fn == FN_CANCEL) {
            String no = req.getInfoByParam("entrust_no");
            for (Map<String, String> order : list) {
                if (order.get("entrust_no").equals(no) && "2".equals(order.get("entrust_status"))) {
                    order.put("entrust_status", "6");
                    reply.setInfoByParam("error_no", "0");
                    reply.setInfoByParam("entrust_no", no);
                    return null;
                }
            }
            return refuse(reply, "委托不存在或不可撤");
        }
        // A query answer opens with a title row and a short-title row (set for the list columns).
        for (int i = 0; i < ORDER_FIELDS.length; i++) {
            reply.setInfoByParam(ORDER_FIELDS[i], ORDER_TITLES[i]);
        }
        reply.getDataset().appendRow();
        for (int i = 0; i < ORDER_FIELDS.length; i++) {
            reply.setInfoByParam(ORDER_FIELDS[i], ORDER_SHORT_TITLES[i]);
        }
        boolean openOnly = "1".equals(req.getInfoByParam("action_in"));
        for (Map<String, String> order : list) {
            if (openOnly && !"2".equals(order.get("entrust_status"))) {
                continue;
            }
            reply.getDataset().appendRow();
            for (String f : ORDER_FIELDS) {
                reply.setInfoByParam(f, order.get(f));
            }
        }
        return null;
    }

    private static boolean positive(String v) {
        try {
            return v != null && Double.parseDouble(v) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String refuse(TablePacket reply, String info) {
        reply.setInfoByParam("error_no", "-1");
        reply.setInfoByParam("error_info", info);
        return info;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        QuoteTradeServer server = new QuoteTradeServer(port).start();
        System.out.println("stand-in quote/trade server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
