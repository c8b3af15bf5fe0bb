/*
 * Stand-in for the quote and trade servers the armo SDK connects to. It is not part of the app:
 * a plain loopback server that speaks the SDK's own wire format (T2 frame header, event
 * attributes, binary quote answers, dataset trade answers) so the app's network layer can run
 * against it. It holds the quotes of a market day (QuoteBook: a few indexes and the stocks of the
 * securities table, with their minutes and bar histories) and trade accounts of its own, checks
 * the trade login against them, and pushes a changed quote to the connections that asked for it.
 * As the licence server it always refuses the connection authentication (function 32).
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
 * Start with {@code java com.wellebex.armo.server.QuoteTradeServer [port]} (default 8800); it binds
 * 127.0.0.1 only and refuses every connection authentication (see {@link #authenticate}). Point the app at it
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
    public static final int FN_QUOTE_TREND = 0x301;
    public static final int FN_QUOTE_TREND_EXT = 0x30B;
    public static final int FN_QUOTE_LEAD_TREND = 0x702;
    public static final int FN_QUOTE_HIS_TREND = 0x304;
    public static final int FN_QUOTE_KLINE = 0x402;
    public static final int FN_QUOTE_BIG_KLINE = 0x411;
    public static final int FN_QUOTE_XR = 0x40D;
    public static final int FN_QUOTE_TIME = 0x902;
    public static final int FN_QUOTE_VIRTUAL_AUCTION = 782;
    public static final int FN_QUOTE_STOCK_BASE = 1035;
    public static final int FN_QUOTE_LIMIT_TICK = 0x603;
    public static final int FN_QUOTE_STOCK_BLOCK = 0x1394;
    /** Push registration (subscribe type "101" with the codes, "100" cancels). */
    public static final int FN_PUSH_ORDER = 2561;
    /** A pushed quote as the server sends it; the SDK hands it on as 101. */
    public static final int FN_PUSH = 201;
    /** MACS code query (subsystem 104). */
    public static final int FN_CODE_QUERY = 200;
    public static final int FN_PARAM_UPDATE = 300;
    public static final int FN_TRADE_LOGIN = 200;
    public static final int SUB_QUOTE = 109;
    public static final int SUB_MACS = 104;
    public static final int SUB_TRADE = 103;
    /** The margin (credit) counter: same accounts, logins and answers as the ordinary one. */
    public static final int SUB_MARGIN = 112;

    private static final byte[] HEARTBEAT_REPLY = { 9, 0, 0, 9, 53, 61, 51, 51, 0, 51, 61, 51, 0 };

    /** One trade account. */
    public static final class Account {
        /** The trade (login) password; the fund and communication ones, by password type, start as it. */
        String password;
        final Map<String, String> otherPasswords = new ConcurrentHashMap<String, String>();
        final String clientName;
        final String branchNo;
        /** The reserved message (预留信息) the client set by 65032, which each login answers with. */
        String reserveMesg;
        /** The last login: its date, time, station, MAC address and region, which the next login answers with. */
        String[] lastLogin;

        public Account(String password, String clientName, String branchNo) {
            this.password = password;
            this.clientName = clientName;
            this.branchNo = branchNo;
        }
    }

    private final int requestedPort;
    private final QuoteBook book = new QuoteBook();
    /** Each connection's pushed codes ("codeType-code"). */
    private final Map<OutputStream, java.util.Set<String>> pushes = new ConcurrentHashMap<OutputStream, java.util.Set<String>>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    /** Risk levels 1 to 5 by name, as the counter gives them. */
    static final String[] RISK_LEVEL_NAMES = { "保守型", "谨慎型", "稳健型", "积极型", "激进型" };
    /**
     * Per risk level, what it suits: the investment term (en_invest_term: 1 within a year, 2 within
     * five, 3 longer), the kinds of investment (en_invest_kind, split by commas: 1 fixed income,
     * 2 equity, 3 futures and margin) and the loss it bears (en_maxdeficit_rate).
     */
    static final String[][] LEVEL_SUITS = { { "1", "1", "0.05" }, { "1", "1", "0.10" }, { "2", "1,2", "0.20" },
            { "3", "1,2,3", "0.30" }, { "3", "1,2,3", "0.50" } };
    /** Professional-investor flags by account ("0" when none is set). */
    private final Map<String, String> profFlags = new ConcurrentHashMap<String, String>();
    /**
     * Each account's one risk assessment, its last (28340 or 28307) or the one it was opened with:
     * risk level, investment term, investment kinds, the day it was made and the day it runs out,
     * two years on.
     */
    final Map<String, String[]> assessments = new ConcurrentHashMap<String, String[]>();
    private ServerSocket serverSocket;
    /** The address the connection served on this thread comes from, as a counter sees a login's station. */
    private final ThreadLocal<InetAddress> peer = new ThreadLocal<InetAddress>();
    private volatile boolean running;
    /** Each account's cash and positions, kept by the desks. */
    final Ledger ledger = new Ledger();
    /** The counter's areas, asked in turn for a function the server itself does not answer. */
    private final List<Desk> desks = new ArrayList<Desk>();

    public QuoteTradeServer(int port) {
        this.requestedPort = port;
        // Shenzhen component index and Shanghai composite index; amounts in yuan.
        book.putIndex("2A01", 0x1200, "深证成指", 10452310, 10480120, 10560330, 10450000, 10523456, 325000000L, 4.1e11);
        book.putIndex("1A0001", 0x1100, "上证指数", 3298760, 3301200, 3325800, 3290100, 3310880, 298000000L, 3.6e11);
        // the other indexes the app's own lists (home_indexs, my_stock_indexs) name, and the IF contract among them
        book.putIndex("1A0002", 0x1100, "A股指数", 3458210, 3460800, 3486900, 3449300, 3471050, 291000000L, 3.5e11);
        book.putIndex("399005", 0x1200, "中小板指", 6812450, 6820100, 6871300, 6801200, 6849870, 98000000L, 1.3e11);
        book.putIndex("399006", 0x1200, "创业板指", 2150120, 2152300, 2171450, 2148010, 2163880, 120000000L, 1.6e11);
        book.putIndex("1B0300", 0x1100, "沪深300", 3902560, 3905100, 3931800, 3896400, 3918270, 142000000L, 2.1e11);
        book.putIndex("IF0001", 0x4501, "IF当月连续", 3904800, 3907000, 3935000, 3898200, 3921600, 86000L, 1.0e11);
        accounts.put("10001", new Account("123456", "测试客户", "8"));
        // assessed 稳健型 when the account was opened
        assess("10001", 3, null);
        TradeCounter counter = new TradeCounter(this);
        desks.add(counter);
        desks.add(new CreditDesk(this, counter));
        counter.market = new MarketDesk(this);
        desks.add(counter.market);
        desks.add(new OptionDesk(this));
        desks.add(new SmsDesk(this));
        desks.add(new BankDesk(this));
    }

    /** Keeps the account's assessment at level (1 to 5), with the term chosen (null: the one the level suits). */
    void assess(String account, int level, String term) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.YEAR, 2);
        assessments.put(account, new String[] { String.valueOf(level), term == null ? LEVEL_SUITS[level - 1][0] : term,
                LEVEL_SUITS[level - 1][1], day.format(new Date()), day.format(end.getTime()) });
    }

    /** The account's assessed risk level (1 to 5), or null before an assessment. */
    Integer riskLevel(String account) {
        String[] a = assessments.get(account);
        return a == null ? null : Integer.valueOf(a[0]);
    }

    /**
     * The suitability flags ("1" suits) of a product of risk level product (1 to 5) and kind (as
     * en_invest_kind) for the account's assessment, put in reply with the client's side: its kinds,
     * term and the loss it bears. The product's term and loss are those its level suits; its income
     * suits a client of its level or above. Returns the client's level, 0 before an assessment.
     */
    int suitability(String account, int product, String kind, TablePacket reply) {
        String[] a = assessments.get(account);
        int level = a == null ? 0 : Integer.parseInt(a[0]);
        String[] p = LEVEL_SUITS[product - 1];
        String loss = level == 0 ? "" : LEVEL_SUITS[level - 1][2];
        reply.setInfoByParam("elig_risk_flag", product <= level ? "1" : "0");
        reply.setInfoByParam("elig_investkind_flag", a != null && a[2].contains(kind) ? "1" : "0");
        reply.setInfoByParam("elig_term_flag", a != null && a[1].compareTo(p[0]) >= 0 ? "1" : "0");
        reply.setInfoByParam("elig_deficitrate_flag", level > 0 && p[2].compareTo(loss) <= 0 ? "1" : "0");
        reply.setInfoByParam("elig_income_flag", product <= level ? "1" : "0");
        reply.setInfoByParam("en_invest_kind", a == null ? "" : a[2]);
        reply.setInfoByParam("en_invest_term", a == null ? "" : a[1]);
        reply.setInfoByParam("en_maxdeficit_rate", loss);
        reply.setInfoByParam("max_deficit_rate", p[2]);
        return level;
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

    /**
     * A deal in the market: the code's last price (yuan) and volume move, and each connection that
     * ordered pushes for it gets the new quote (fn 201, event id 0). A stock's last price is the
     * securities table's.
     */
    public void deal(int codeType, String code, double price, long volume) throws IOException {
        QuoteBook.Quote q = book.get(codeType, code);
        if (q == null) {
            throw new IllegalArgumentException("no quote for " + code);
        }
        Securities.Security s = q.index ? null : Securities.get(null, code);
        if (s != null) {
            s.last = price;
        }
        book.deal(q, (int) Math.round(price * 1000), volume);
        byte[] codeBytes = new CodeInfo(code, codeType).toByteArray();
        byte[] r = record(codeBytes, 0, q);
        byte[] body = new byte[6 + r.length];
        put(body, 0, ByteArrayUtil.shortToByteArray((short) 0x65));
        put(body, 4, ByteArrayUtil.shortToByteArray((short) 1));
        put(body, 6, r);
        CommonEvent_2 push = new CommonEvent_2();
        push.setIntegerAttributeValue(CommonEvent_2.TAG_EVENT_ID, 0);
        push.setSubSystemNo(SUB_QUOTE);
        push.setFunctionId(FN_PUSH);
        push.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, body);
        for (Map.Entry<OutputStream, java.util.Set<String>> e : pushes.entrySet()) {
            if (e.getValue().contains(QuoteBook.key(codeType, code))) {
                send(e.getKey(), push);
            }
        }
    }

    private static void send(OutputStream out, CommonEvent_2 event) throws IOException {
        byte[] packed = event.pack();
        synchronized (out) {
            out.write(T2Protocol.encodeLength(packed.length));
            out.write(packed);
            out.flush();
        }
    }

    /** Keeps the push codes a request orders for its connection ("101" orders, "100" cancels). */
    private void orderPushes(OutputStream out, CommonEvent_2 request) {
        String type = request.getStringAttributeValue(CommonEvent_2.TAG_SUBSCRIBE_TYPE);
        if ("100".equals(type)) {
            pushes.remove(out);
        } else if ("101".equals(type)) {
            java.util.Set<String> codes = new java.util.HashSet<String>();
            String list = request.getStringAttributeValue(CommonEvent_2.TAG_SUBSCRIBE_CODES);
            for (String c : (list == null ? "" : list).split(",")) {
                if (c.length() > 0) {
                    codes.add(c.trim());
                }
            }
            pushes.put(out, codes);
        }
    }

    public void putAccount(String fundAccount, Account account) {
        accounts.put(fundAccount, account);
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
        OutputStream out = null;
        peer.set(s.getInetAddress());
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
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
                        synchronized (out) {
                            out.write(HEARTBEAT_REPLY);
                            out.flush();
                        }
                    }
                    continue;
                }
                orderPushes(out, request);
                send(out, handle(request));
            }
        } catch (IOException e) {
            // connection closed by the client
        } finally {
            if (out != null) {
                pushes.remove(out);
            }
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
            return authenticate(request, answer);
        }
        byte[] body = request.getByteArrayAttributeValue(CommonEvent_2.TAG_BODY);
        switch (request.getSubSystemNo()) {
        case SUB_QUOTE:
            if (fn == FN_PUSH_ORDER) {
                return answer;
            }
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
            if (fn == FN_CODE_QUERY && req != null) {
                answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, codeQuery(req).pack());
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

    /**
     * The connection authentication (function 32, the licence string in attribute 31). No licence
     * server is here and no licence is valid: every connection is refused (return code 1 and an
     * error number, which the client's login reads as an authentication failure).
     */
    protected CommonEvent_2 authenticate(CommonEvent_2 request, CommonEvent_2 answer) {
        return fail(answer, "-106", "licence refused");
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

    /**
     * The answer to one quote ask by the type in its header, or null for a type or a code not
     * served here.
     */
    private byte[] answerAsk(byte[] ask) {
        switch (ByteArrayUtil.byteArrayToUnsignedShort(ask, 0)) {
        case FN_QUOTE_INIT:
            return init(ask);
        case FN_QUOTE_REALTIME:
            return realtime(ask);
        case 527:
            return realtimeExt(ask);
        case FN_QUOTE_FIELDS:
            return fields(ask);
        case FN_QUOTE_COMBO:
            return combo(ask);
        case FN_QUOTE_TREND:
        case FN_QUOTE_TREND_EXT:
            return trend(ask);
        case FN_QUOTE_LEAD_TREND:
            return leadTrend(ask);
        case FN_QUOTE_HIS_TREND:
            return hisTrend(ask);
        case FN_QUOTE_KLINE:
        case FN_QUOTE_BIG_KLINE:
            return kline(ask);
        case FN_QUOTE_XR:
            return exRights(ask);
        case FN_QUOTE_TIME:
            return time(ask);
        case FN_QUOTE_VIRTUAL_AUCTION:
            return virtualAuction(ask);
        case FN_QUOTE_STOCK_BASE:
            return stockBase(ask);
        case FN_QUOTE_LIMIT_TICK:
            return ticks(ask);
        case FN_QUOTE_STOCK_BLOCK:
            return stockBlocks(ask);
        default:
            return null;
        }
    }

    /** The quote of the code at off in the ask, or null. */
    private QuoteBook.Quote quoteAt(byte[] ask, int off) {
        if (ask.length < off + CodeInfo.LENGTH) {
            return null;
        }
        CodeInfo code = new CodeInfo(ask, off);
        return book.get(code.getCodeType(), code.getCode());
    }

    /**
     * Real-time answer with extended records (527): none are kept, so an ask of codes none of which
     * is held (the option contracts) is answered with none, and the others are not served.
     */
    private byte[] realtimeExt(byte[] ask) {
        for (int off = 20; off + CodeInfo.LENGTH <= ask.length; off += CodeInfo.LENGTH) {
            if (quoteAt(ask, off) != null) {
                return null;
            }
        }
        return realtime(ask);
    }

    /** Real-time answer: the count, then per code held its record; codes not held are left out. */
    private byte[] realtime(byte[] ask) {
        int count = (ask.length - 20) / CodeInfo.LENGTH;
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        int found = 0;
        for (int i = 0; i < count; i++) {
            int off = 20 + i * CodeInfo.LENGTH;
            QuoteBook.Quote q = quoteAt(ask, off);
            if (q != null) {
                byte[] r = record(ask, off, q);
                records.write(r, 0, r.length);
                found++;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, found);
        writeShort(out, 0);
        byte[] r = records.toByteArray();
        out.write(r, 0, r.length);
        return out.toByteArray();
    }

    /**
     * Fields answer (code count and field count in the ask's size and reserved slots, then the
     * codes, then the field ids): the asked ids the protocol defines, each code held with its
     * value of each, in the order asked.
     */
    private byte[] fields(byte[] ask) {
        int codes = ByteArrayUtil.byteArrayToShort(ask, 16);
        int fieldCount = ByteArrayUtil.byteArrayToShort(ask, 18);
        int fieldPos = 20 + codes * CodeInfo.LENGTH;
        ByteArrayOutputStream ids = new ByteArrayOutputStream();
        QuoteBook.Quote probe = book.all().get(0);
        for (int i = 0; i < fieldCount && fieldPos + i < ask.length; i++) {
            byte id = ask[fieldPos + i];
            if (field(new ByteArrayOutputStream(), id, probe)) {
                ids.write(id);
            }
        }
        byte[] served = ids.toByteArray();
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        for (int i = 0; i < codes; i++) {
            int off = 20 + i * CodeInfo.LENGTH;
            QuoteBook.Quote q = quoteAt(ask, off);
            if (q == null) {
                continue;
            }
            records.write(ask, off, CodeInfo.LENGTH);
            for (byte id : served) {
                field(records, id, q);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        // the field answer carries no record count: the records run to its end
        writeShort(out, served.length);
        out.write(served, 0, served.length);
        byte[] r = records.toByteArray();
        out.write(r, 0, r.length);
        return out.toByteArray();
    }

    /** Tick of the five price levels: a hundredth of a yuan. */
    private static final int TICK = 10;

    /**
     * Writes field id of q as the protocol carries it (32-bit): prices in thousandths, shares and
     * money in their units, texts with a length byte. Returns false for an id the protocol does
     * not define.
     */
    private boolean field(ByteArrayOutputStream out, byte id, QuoteBook.Quote q) {
        int v = id & 0xff;
        if (v == 1 || v == 120 || v == 121 || id == -17 || id == -18) {
            String s = v == 1 ? q.name : v == 120 || v == 121 ? "人民币" : id == -17 ? q.code : "";
            byte[] b = s.getBytes(Charset.forName("UTF-8"));
            out.write(b.length);
            out.write(b, 0, b.length);
            return true;
        }
        if (v == 93) {
            writeShort(out, q.minute());
            return true;
        }
        if (v == 117) {
            // the option information: its length alone, none held for the securities served here
            writeShort(out, 0);
            return true;
        }
        if (v >= 52 && v <= 71) {
            int level = (v - 52) / 2 % 5 + 1;
            boolean buy = v < 62;
            boolean price = v % 2 == 0;
            writeInt(out, price ? q.last + (buy ? -level : level) * TICK : (int) (q.volume / 2000 / (level + 1)));
            return true;
        }
        // shares in ten thousands, as the app reads the capital fields
        float total = q.index ? 0 : 1e5f * (1 + Math.abs(q.code.hashCode()) % 30);
        float yuan = q.prevClose / 1000f;
        switch (v) {
        case 2: writeInt(out, q.prevClose); return true;
        // the base of 量比: a day's volume of the five before today, in the hands the app divides today's by
        case 3: writeInt(out, (int) (fiveDayVolume(q) / 5 / hand(q))); return true;
        case 4: writeFloat(out, q.index ? 0 : Math.round(q.prevClose * 1.1f / 10) * 10f); return true;
        case 5: writeFloat(out, q.index ? 0 : Math.round(q.prevClose * 0.9f / 10) * 10f); return true;
        case 6: writeInt(out, 20260630); return true;
        case 7: writeFloat(out, q.index ? 0 : 2); return true;
        case 8: writeFloat(out, total); return true;
        case 14: writeFloat(out, total * 0.8f); return true;
        case 40: writeFloat(out, q.index ? 0 : yuan / 12); return true;
        case 41: writeFloat(out, q.index ? 0 : yuan * 0.9f); return true;
        case 46: writeInt(out, q.open); return true;
        case 47: writeInt(out, q.high); return true;
        case 48: writeInt(out, q.low); return true;
        case 49: writeInt(out, q.last); return true;
        case 50: writeInt(out, (int) q.volume); return true;
        case 51: writeFloat(out, wireAmount(q)); return true;
        case 72: writeInt(out, 100); return true;
        case 77: writeInt(out, q.prevClose); return true;
        case 79: writeInt(out, q.last); return true;
        case 82: writeInt(out, q.index ? 0 : Math.round(q.prevClose * 1.1f / 10) * 10); return true;
        case 83: writeInt(out, q.index ? 0 : Math.round(q.prevClose * 0.9f / 10) * 10); return true;
        case 100: writeInt(out, (int) (q.volume / 2)); return true;
        case 101: writeInt(out, (int) (q.volume - q.volume / 2)); return true;
        default:
            // the other numbers the protocol defines, none held here: sent as zero
            if ((v >= 3 && v <= 44 && v != 16 && v != 32) || (v >= 73 && v <= 92) || v == 98 || v == 106 || v == 118) {
                writeInt(out, 0);
                return true;
            }
            return false;
        }
    }

    /**
     * Money as the real-time answer carries it: yuan for securities; for the Shanghai and Shenzhen
     * indexes (market 0x1000, kind 0) in ten thousands of yuan, which the app scales back twice by
     * 100 (QuoteRealTimePacket and the index head); for other indexes in hundreds.
     */
    private static float wireAmount(QuoteBook.Quote q) {
        if (!q.index) {
            return (float) q.amount;
        }
        boolean hs = (q.codeType & 0xf000) == 0x1000 && (q.codeType & 0x00ff) == 0;
        return (float) (q.amount / (hs ? 10000 : 100));
    }

    /**
     * Combo answer: the ask's header, then the count and length of each answer and the answers,
     * one for each inner ask; an inner ask the stand-in cannot answer fails the whole combo.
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
            if (a == null) {
                return null;
            }
            answers.add(a);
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
     * Trend of the code in the ask's header (0x301, and 0x30B with its extended layout): minute
     * count, other data, the real-time block in its slot (112 bytes, 136 extended), then price and
     * cumulative volume of each minute so far (20-byte items when extended).
     */
    private byte[] trend(byte[] ask) {
        QuoteBook.Quote q = quoteAt(ask, 8);
        if (q == null) {
            return null;
        }
        boolean ext = ByteArrayUtil.byteArrayToUnsignedShort(ask, 0) == FN_QUOTE_TREND_EXT;
        int n = q.minutePrice.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, n);
        writeShort(out, 0);
        byte[] r = record(ask, 8, q);
        out.write(r, 8, 24);
        byte[] slot = new byte[ext ? 136 : 112];
        System.arraycopy(r, 32, slot, 0, r.length - 32);
        out.write(slot, 0, slot.length);
        for (int i = 0; i < n; i++) {
            if (ext) {
                writeShort(out, 20);
                writeShort(out, 0);
            }
            writeInt(out, q.minutePrice[i]);
            writeInt(out, (int) q.minuteVolume[i]);
            if (ext) {
                writeInt(out, 0);
                writeInt(out, 0);
            }
        }
        return out.toByteArray();
    }

    /**
     * A past day's trend (0x304, the code at 20 and the day, yyyyMMdd, at 28): the day and its
     * previous close, its real-time block (112 bytes), the minute count, then per minute price and
     * cumulative volume in 20-byte items, built from that day's bar as today's minutes are.
     */
    private byte[] hisTrend(byte[] ask) {
        QuoteBook.Quote now = ask.length < 32 ? null : quoteAt(ask, 20);
        int date = now == null ? 0 : ByteArrayUtil.byteArrayToInt(ask, 28);
        QuoteBook.Quote q = now == null ? null : book.day(now, date);
        if (q == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeInt(out, date);
        writeInt(out, q.prevClose);
        byte[] r = record(ask, 20, q);
        byte[] slot = new byte[112];
        System.arraycopy(r, 32, slot, 0, r.length - 32);
        out.write(slot, 0, slot.length);
        writeShort(out, q.minutePrice.length);
        writeShort(out, 0);
        for (int i = 0; i < q.minutePrice.length; i++) {
            writeInt(out, q.minutePrice[i]);
            writeInt(out, (int) q.minuteVolume[i]);
            writeInt(out, 0);
            writeInt(out, 0);
            writeInt(out, 0);
        }
        return out.toByteArray();
    }

    /**
     * Latest ticks of the code at 20 (0x603, the count asked at 28): the last deal of each of the
     * day's last minutes, oldest first, each with its minute (counted from 1), price, cumulative
     * volume and the quote it met: a rise took the ask, a fall the bid.
     */
    private byte[] ticks(byte[] ask) {
        QuoteBook.Quote q = ask.length < 32 ? null : quoteAt(ask, 20);
        if (q == null) {
            return null;
        }
        int n = Math.min(ByteArrayUtil.byteArrayToInt(ask, 28), q.minutePrice.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 8);
        out.write(ask, 20, 8);
        writeShort(out, n);
        writeShort(out, 0);
        for (int i = q.minutePrice.length - n; i < q.minutePrice.length; i++) {
            int price = q.minutePrice[i];
            boolean up = price >= (i == 0 ? q.open : q.minutePrice[i - 1]);
            writeShort(out, i + 1);
            out.write(up ? 1 : 0);
            out.write(0);
            writeInt(out, price);
            writeInt(out, (int) q.minuteVolume[i]);
            writeInt(out, up ? price - TICK : price);
            writeInt(out, up ? price : price + TICK);
            writeInt(out, 0);
        }
        return out.toByteArray();
    }

    /**
     * Blocks of the stock asked (0x1394, a sort ask: begin at 22, count at 24, the stock count at
     * 34, the stocks, then the field tags): from begin, each block's code, its change in hundredths
     * of a percent as sort value, and of the tags asked those held (113 name, 49 index, 2 its
     * previous close).
     */
    private byte[] stockBlocks(byte[] ask) {
        QuoteBook.Quote stock = quoteAt(ask, 36);
        if (stock == null) {
            return null;
        }
        List<QuoteBook.Quote> blocks = book.blocksOf(stock);
        int begin = Math.min(blocks.size(), ByteArrayUtil.byteArrayToShort(ask, 22));
        blocks = blocks.subList(begin, Math.min(blocks.size(), begin + ByteArrayUtil.byteArrayToShort(ask, 24)));
        int tagsAt = 36 + ByteArrayUtil.byteArrayToShort(ask, 34) * CodeInfo.LENGTH;
        ByteArrayOutputStream tags = new ByteArrayOutputStream();
        for (int i = tagsAt + 2; i < tagsAt + 2 + ByteArrayUtil.byteArrayToShort(ask, tagsAt) && i < ask.length; i++) {
            if (ask[i] == 113 || ask[i] == 49 || ask[i] == 2) {
                tags.write(ask[i]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, blocks.size());
        writeShort(out, 0);
        writeShort(out, tags.size());
        out.write(tags.toByteArray(), 0, tags.size());
        for (QuoteBook.Quote b : blocks) {
            out.write(new CodeInfo(b.code, b.codeType).toByteArray(), 0, CodeInfo.LENGTH);
            writeLong(out, (b.last - b.prevClose) * 10000L / b.prevClose);
            for (byte t : tags.toByteArray()) {
                if (t == 113) {
                    writeName(out, b.name, Charset.forName("GBK"), 16);
                } else {
                    writeInt(out, t == 49 ? b.last : b.prevClose);
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Lead trend of an index (0x702): its real-time block, the minute count, then per minute price,
     * cumulative volume, the lead line (the minute's move against the average, in thousandths of
     * the previous close) and the rising and falling counts.
     */
    private byte[] leadTrend(byte[] ask) {
        QuoteBook.Quote q = quoteAt(ask, 8);
        if (q == null || !q.index) {
            return null;
        }
        int n = q.minutePrice.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        byte[] r = record(ask, 8, q);
        out.write(r, 32, r.length - 32);
        writeShort(out, n);
        writeShort(out, 0);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += q.minutePrice[i];
            writeInt(out, q.minutePrice[i]);
            writeInt(out, (int) q.minuteVolume[i]);
            writeShort(out, (int) ((q.minutePrice[i] - sum / (i + 1)) * 1000L / q.prevClose));
            int up = q.minutePrice[i] >= q.prevClose ? 600 : 400;
            writeShort(out, up);
            writeShort(out, 1000 - up);
            writeShort(out, 0);
        }
        return out.toByteArray();
    }

    /**
     * K-line (0x402, and 0x411 with 8-byte money and volume): the asked period's bars, count bars
     * ending begin bars before the newest, oldest first; volume in the hands KlineView draws.
     */
    private byte[] kline(byte[] ask) {
        if (ask.length < 40) {
            return null;
        }
        QuoteBook.Quote q = quoteAt(ask, 32);
        List<QuoteBook.Bar> bars = q == null ? null : book.bars(q, ByteArrayUtil.byteArrayToShort(ask, 30));
        if (bars == null) {
            return null;
        }
        boolean big = ByteArrayUtil.byteArrayToUnsignedShort(ask, 0) == FN_QUOTE_BIG_KLINE;
        int begin = Math.max(0, ByteArrayUtil.byteArrayToInt(ask, 24));
        int count = Math.abs(ByteArrayUtil.byteArrayToShort(ask, 28));
        int end = Math.max(0, bars.size() - begin);
        int start = Math.max(0, end - count);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 8);
        out.write(ask, 32, 8);
        out.write(ByteArrayUtil.intToByteArray(end - start), 0, 4);
        for (int i = start; i < end; i++) {
            QuoteBook.Bar b = bars.get(i);
            writeInt(out, (int) b.date);
            writeInt(out, b.open);
            writeInt(out, b.high);
            writeInt(out, b.low);
            writeInt(out, b.close);
            if (big) {
                writeLong(out, (long) b.amount);
                writeLong(out, b.volume / hand(q));
            } else {
                writeInt(out, (int) Math.min(Integer.MAX_VALUE, b.amount));
                writeInt(out, (int) (b.volume / hand(q)));
            }
            writeInt(out, 0);
        }
        return out.toByteArray();
    }

    /** Ex-rights (0x40d): per asked code held, its ex-rights items; the stand-in's codes have none. */
    private byte[] exRights(byte[] ask) {
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        int found = 0;
        for (int off = 20; off + CodeInfo.LENGTH <= ask.length; off += CodeInfo.LENGTH) {
            if (quoteAt(ask, off) == null) {
                return null;
            }
            items.write(ask, off, CodeInfo.LENGTH);
            writeShort(items, 0);
            writeShort(items, 0);
            found++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, found);
        out.write(new byte[3], 0, 3);
        byte[] b = items.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    /**
     * Virtual auction points of the code in the ask's header (782): the book keeps only the opening
     * auction's result, its price (the day's open) at 9:25, with no amounts; none before the open.
     */
    private byte[] virtualAuction(byte[] ask) {
        QuoteBook.Quote q = quoteAt(ask, 8);
        if (q == null) {
            return null;
        }
        boolean opened = q.minutePrice.length > 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, opened ? 1 : 0);
        writeShort(out, 0);
        if (opened) {
            writeInt(out, 92500000);
            writeInt(out, q.open);
            writeFloat(out, 0);
            writeFloat(out, 0);
        }
        return out.toByteArray();
    }

    /**
     * Base data of the asked codes (1035 = 0x40b, also asked inside the combo 36862; mode 0, 16 bytes after each code): previous close, the
     * average volume of the five days before today and the price limits (10% from the previous
     * close, none for an index); codes not held are left out.
     */
    private byte[] stockBase(byte[] ask) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        int found = 0;
        for (int off = 20; off + CodeInfo.LENGTH <= ask.length; off += CodeInfo.LENGTH) {
            QuoteBook.Quote q = quoteAt(ask, off);
            if (q == null) {
                continue;
            }
            long five = fiveDayVolume(q);
            rows.write(ask, off, CodeInfo.LENGTH);
            writeInt(rows, q.prevClose);
            writeInt(rows, (int) (five / 5));
            writeInt(rows, q.index ? 0 : Math.round(q.prevClose * 1.1f / 10) * 10);
            writeInt(rows, q.index ? 0 : Math.round(q.prevClose * 0.9f / 10) * 10);
            found++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeShort(out, found);
        out.write(0);
        out.write(16);
        byte[] r = rows.toByteArray();
        out.write(r, 0, r.length);
        return out.toByteArray();
    }

    /** The volume (shares) of the five days before today, from q's day bars. */
    private long fiveDayVolume(QuoteBook.Quote q) {
        List<QuoteBook.Bar> days = book.bars(q, 16);
        long five = 0;
        for (int i = Math.max(0, days.size() - 6); i < days.size() - 1; i++) {
            five += days.get(i).volume;
        }
        return five;
    }

    /**
     * The shares of a hand the app divides a volume by (its QuoteTool.getDefaultHand): 100 for
     * the Shanghai and Shenzhen securities, 10 for their bonds (kind 3), 1 for an index there or
     * another market (an index's volume is already in hands, HK's in shares).
     */
    static int hand(QuoteBook.Quote q) {
        int kind = q.codeType & 0xff;
        return (q.codeType & 0xf000) != 0x1000 || kind == 0 ? 1 : kind == 3 ? 10 : 100;
    }

    /** Quote time (0x902): the server's clock in seconds. */
    private byte[] time(byte[] ask) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ask, 0, 16);
        writeInt(out, (int) (System.currentTimeMillis() / 1000));
        return out.toByteArray();
    }

    /**
     * Simple init answer to the request's header, charset and market list: per market a block
     * whose CRC is today's date (yyyyMMdd) and whose security types are those of the codes held
     * in it (index and A shares), prices in thousandths, trading sessions 9:30-11:30 and
     * 13:00-15:00 and a last entry carrying 2 decimals.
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
            Map<Integer, Integer> types = new java.util.TreeMap<Integer, Integer>();
            for (QuoteBook.Quote q : book.all()) {
                if ((q.codeType & 0xff00) == market) {
                    types.put(q.codeType, types.containsKey(q.codeType) ? types.get(q.codeType) + 1 : 1);
                }
            }
            if (types.isEmpty()) {
                types.put(market, 0);
            }
            out.write(new SecuCRC(market, crc).toByteArray(), 0, 6);
            writeName(out, market == 0x1100 ? "上海证券交易所" : market == 0x1200 ? "深圳证券交易所" : "", cs, 20);
            writeShort(out, 0); // version
            writeShort(out, 0); // reserved: no trade codes
            writeInt(out, types.size());
            for (Map.Entry<Integer, Integer> t : types.entrySet()) {
                writeName(out, (t.getKey() & 0xff) == 0 ? "指数" : "A股", cs, 20);
                writeShort(out, t.getKey()); // stock type
                writeShort(out, t.getValue());
                writeShort(out, 0); // offset
                writeShort(out, 1000); // price unit
                writeShort(out, 240); // minutes of trading
                out.write(6); // code length
                out.write(8); // name length
                writeShort(out, 0);
                writeShort(out, 3);
                int[] times = { 570, 690, 780, 900, 0, 2 };
                for (int tm : times) {
                    writeShort(out, tm);
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Code query (104/200): the codes held whose code or name starts with the asked text, at most
     * count of them, each with its name and quote code type.
     */
    private TablePacket codeQuery(TablePacket req) {
        String asked = req.getInfoByParam("code");
        int max = 20;
        try {
            max = Integer.parseInt(req.getInfoByParam("count"));
        } catch (NumberFormatException e) {
            // the default page
        }
        TablePacket reply = new TablePacket(SUB_MACS, FN_CODE_QUERY);
        int rows = 0;
        for (QuoteBook.Quote q : book.all()) {
            String code = new CodeInfo(q.code, q.codeType).getCode();
            if (asked == null || rows >= max || !(code.startsWith(asked) || q.name.startsWith(asked))) {
                continue;
            }
            if (rows++ > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("stock_code", code);
            reply.setInfoByParam("stock_name", q.name);
            reply.setInfoByParam("stock_type", String.valueOf(q.codeType));
            reply.setInfoByParam("stock_key", q.codeType + "-" + code);
        }
        return reply;
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(ByteArrayUtil.shortToByteArray((short) v), 0, 2);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(ByteArrayUtil.intToByteArray(v), 0, 4);
    }

    private static void writeFloat(ByteArrayOutputStream out, float v) {
        out.write(ByteArrayUtil.floatToByteArray(v), 0, 4);
    }

    private static void writeLong(ByteArrayOutputStream out, long v) {
        writeInt(out, (int) v);
        writeInt(out, (int) (v >>> 32));
    }

    /** The name in cs, cut or padded with zeros to width bytes. */
    private static void writeName(ByteArrayOutputStream out, String name, Charset cs, int width) {
        byte[] b = new byte[width];
        byte[] n = name.getBytes(cs);
        System.arraycopy(n, 0, b, 0, Math.min(n.length, width));
        out.write(b, 0, width);
    }

    /**
     * One real-time record as the SDK's RealTimeData reads it: code (8), other data (24: the
     * minute of the last deal, volumes) and the body: the index block (80) or the stock block
     * (112, with five price levels and the lot size). Nothing follows the body.
     */
    private byte[] record(byte[] ask, int codeOffset, QuoteBook.Quote q) {
        boolean futures = (q.codeType & 0xf000) == 0x4000;
        byte[] r = new byte[8 + 24 + (futures ? 96 : q.index ? 80 : 112)];
        System.arraycopy(ask, codeOffset, r, 0, 8);
        put(r, 8, ByteArrayUtil.shortToByteArray((short) q.minute()));
        put(r, 12, ByteArrayUtil.intToByteArray((int) (q.volume / 1000)));
        put(r, 16, ByteArrayUtil.intToByteArray((int) (q.volume / 2)));
        put(r, 20, ByteArrayUtil.intToByteArray((int) (q.volume - q.volume / 2)));
        int p = 32;
        put(r, p, ByteArrayUtil.intToByteArray(q.open));
        put(r, p + 4, ByteArrayUtil.intToByteArray(q.high));
        put(r, p + 8, ByteArrayUtil.intToByteArray(q.low));
        put(r, p + 12, ByteArrayUtil.intToByteArray(q.last));
        put(r, p + 16, ByteArrayUtil.intToByteArray((int) q.volume));
        if (futures) {
            // a futures record: open interest, the first level each side, the previous settlement, a hand of 1, the previous close
            put(r, p + 20, ByteArrayUtil.intToByteArray((int) (q.volume / 2)));
            put(r, p + 24, ByteArrayUtil.intToByteArray(q.last - TICK));
            put(r, p + 28, ByteArrayUtil.intToByteArray(10));
            put(r, p + 32, ByteArrayUtil.intToByteArray(q.last + TICK));
            put(r, p + 36, ByteArrayUtil.intToByteArray(10));
            put(r, p + 40, ByteArrayUtil.intToByteArray(q.prevClose));
            put(r, p + 68, ByteArrayUtil.intToByteArray(1));
            put(r, p + 92, ByteArrayUtil.intToByteArray(q.prevClose));
            return r;
        }
        put(r, p + 20, ByteArrayUtil.floatToByteArray(wireAmount(q)));
        if (q.index) {
            int up = q.last >= q.prevClose ? 600 : 400;
            put(r, p + 24, ByteArrayUtil.shortToByteArray((short) up));
            put(r, p + 26, ByteArrayUtil.shortToByteArray((short) (1000 - up)));
            return r;
        }
        for (int level = 1; level <= 5; level++) {
            int count = (int) (q.volume / 2000 / (level + 1));
            put(r, p + 24 + (level - 1) * 8, ByteArrayUtil.intToByteArray(q.last - level * TICK));
            put(r, p + 28 + (level - 1) * 8, ByteArrayUtil.intToByteArray(count));
            put(r, p + 64 + (level - 1) * 8, ByteArrayUtil.intToByteArray(q.last + level * TICK));
            put(r, p + 68 + (level - 1) * 8, ByteArrayUtil.intToByteArray(count));
        }
        put(r, p + 104, ByteArrayUtil.intToByteArray(100));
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
            if (acc.reserveMesg != null) {
                reply.setInfoByParam("user_reserve_mesg", acc.reserveMesg);
            }
            // the account's previous login, as the counter kept it; this one is kept for the next
            if (acc.lastLogin != null) {
                reply.setInfoByParam("login_date", acc.lastLogin[0]);
                reply.setInfoByParam("login_time", acc.lastLogin[1]);
                reply.setInfoByParam("last_op_station", acc.lastLogin[2]);
                reply.setInfoByParam("last_mac_addr", acc.lastLogin[3]);
                reply.setInfoByParam("last_login_region", acc.lastLogin[4]);
            }
            // this login's station: the one the terminal names, else the address its connection comes
            // from, whose kind is its region
            InetAddress from = peer.get();
            Date now = new Date();
            acc.lastLogin = new String[] { new SimpleDateFormat("yyyyMMdd").format(now), new SimpleDateFormat("HHmmss").format(now),
                    first(req.getInfoByParam("op_station"), from == null ? "" : from.getHostAddress()),
                    first(req.getInfoByParam("mac_addr"), ""),
                    from == null ? "" : from.isLoopbackAddress() ? "本机地址" : from.isSiteLocalAddress() ? "局域网" : "互联网" };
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
        if (fn == FN_CHANGE_PASSWORD) {
            String error = changePassword(accounts.get(account), req, reply);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return error == null ? answer : fail(answer, "-1", error);
        }
        if (fn == FN_RESERVE_INFO) {
            // 65032 (both counters): reserve_action 1 sets the reserved message; it is answered back
            Account acc = accounts.get(account);
            if ("1".equals(req.getInfoByParam("reserve_action"))) {
                acc.reserveMesg = req.getInfoByParam("user_reserve_mesg");
            }
            reply.setInfoByParam("error_no", "0");
            reply.setInfoByParam("user_reserve_mesg", acc.reserveMesg == null ? "" : acc.reserveMesg);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        if (fn == FN_PROF_FLAG) {
            String error = counter(fn, req, reply, account);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return error == null ? answer : fail(answer, "-1", error);
        }
        if (fn == FN_HOLDERS || fn == FN_USER_INFO) {
            holderOrUser(fn, account, accounts.get(account), assessments.get(account), Desk.paged(req), reply);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        if (fn == FN_VOTE_MOTIONS) {
            votingMotions(req.getInfoByParam("meeting_seq"), reply);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        if (fn == FN_IPO_QUOTA) {
            ipoQuota(account, reply);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        return fail(answer, "-1", "stand-in has no trade data for function " + fn);
    }

    public static final int FN_CHANGE_PASSWORD = 201;
    public static final int FN_RESERVE_INFO = 65032;

    /**
     * 201 (both counters): changes the password of a type ("2" trade, "1" fund, "3" communication;
     * the margin counter names the fields password_type, old_password, new_password) once the old
     * one matches and the new one is typed the same twice.
     */
    private static String changePassword(Account acc, TablePacket req, TablePacket reply) {
        String type = first(req.getInfoByParam("pwd_type"), req.getInfoByParam("password_type"));
        String old = first(req.getInfoByParam("old_pwd"), req.getInfoByParam("old_password"));
        String now = first(req.getInfoByParam("new_pwd"), req.getInfoByParam("new_password"));
        String check = first(req.getInfoByParam("new_pwd_check"), req.getInfoByParam("new_password_check"));
        boolean trade = "2".equals(type);
        String current = trade || !acc.otherPasswords.containsKey(type) ? acc.password : acc.otherPasswords.get(type);
        String error = !current.equals(old) ? "原密码错误" : now == null || now.length() == 0 ? "新密码不能为空"
                : !now.equals(check) ? "两次输入的新密码不一致" : null;
        if (error != null) {
            reply.setInfoByParam("error_no", "-1");
            reply.setInfoByParam("error_info", error);
            return error;
        }
        if (trade) {
            acc.password = now;
        } else {
            acc.otherPasswords.put(type, now);
        }
        reply.setInfoByParam("error_no", "0");
        return null;
    }

    private static String first(String a, String b) {
        return a != null && a.length() > 0 ? a : b;
    }

    public static final int FN_HOLDERS = 407;
    public static final int FN_USER_INFO = 415;

    /**
     * 407: the account's holder accounts (Shanghai "1", Shenzhen "2", NEEQ "9", HK connect through Shanghai "G"
     * and through Shenzhen "S"), each its market's main one;
     * 415: the client's own data, a person (organ_flag "0"), with its risk assessment's level and end (none before an assessment).
     * The holder accounts asked paged (the credit holder list, read as TradeQuery) come with the title rows.
     */
    private static void holderOrUser(int fn, String account, Account acc, String[] a, boolean paged, TablePacket reply) {
        reply.setInfoByParam("error_no", "0");
        if (fn == FN_USER_INFO) {
            reply.setInfoByParam("client_name", acc.clientName);
            reply.setInfoByParam("organ_flag", "0");
            reply.setInfoByParam("id_kind", "0");
            reply.setInfoByParam("id_no", "1101011990" + account);
            reply.setInfoByParam("mobiletelephone", "1380000" + account);
            reply.setInfoByParam("corp_risk_level", a == null ? "" : a[0]);
            reply.setInfoByParam("corp_risk_level_name", a == null ? "" : RISK_LEVEL_NAMES[Integer.parseInt(a[0]) - 1]);
            reply.setInfoByParam("corp_end_date", a == null ? "" : a[4]);
            return;
        }
        String[][] holders = { { "1", "A" + account + "0000", "12345" }, { "2", "0" + account + "0000", "54321" },
                { "9", "0" + account + "0900", "00900" }, { "G", "A" + account + "0800", "12346" },
                { "S", "0" + account + "0800", "54322" } };
        if (paged) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (String[] h : holders) {
                Map<String, String> r = new java.util.HashMap<String, String>();
                r.put("exchange_type", h[0]);
                r.put("stock_account", h[1]);
                r.put("seat_no", h[2]);
                r.put("main_flag", "1");
                r.put("holder_rights", "");
                rows.add(r);
            }
            Desk.table(reply, new String[] { "exchange_type", "stock_account", "seat_no", "main_flag", "holder_rights" },
                    new String[] { "交易类别", "股东账号", "席位号", "主账号", "" }, new String[] { "市场", "股东账号", "席位号", "", "" }, rows);
            return;
        }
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
    /** The stand-in's first shareholder meeting: seq, code; the motions of each meeting: seq, code, number, text, vote type. */
    static final String VOTE_MEETING_SEQ = "1001";
    static final String VOTE_STOCK_CODE = "600000";
    private static final String[][] VOTE_MOTIONS = { { VOTE_MEETING_SEQ, VOTE_STOCK_CODE, "1", "年度报告", "0" },
            { VOTE_MEETING_SEQ, VOTE_STOCK_CODE, "2", "选举董事", "0" }, { VOTE_MEETING_SEQ, VOTE_STOCK_CODE, "2.01", "选举甲为董事", "0" },
            { VOTE_MEETING_SEQ, VOTE_STOCK_CODE, "2.02", "选举乙为董事", "0" }, { "1002", "000001", "1", "利润分配方案", "0" },
            { "1002", "000001", "2", "续聘会计师事务所", "0" } };

    /** The motions (7805) of the asked meeting. */
    private static void votingMotions(String meetingSeq, TablePacket reply) {
        reply.setInfoByParam("error_no", "0");
        int i = 0;
        for (String[] m : VOTE_MOTIONS) {
            if (!m[0].equals(meetingSeq)) {
                continue;
            }
            if (i++ > 0) {
                reply.getDataset().appendRow();
            }
            reply.setInfoByParam("meeting_seq", m[0]);
            reply.setInfoByParam("en_refcode", m[1]);
            reply.setInfoByParam("vote_motion", m[2]);
            reply.setInfoByParam("vote_info", m[3]);
            reply.setInfoByParam("vote_type", m[4]);
            reply.setInfoByParam("vote_numcontrol", "0");
            reply.setInfoByParam("vote_relation", "0");
        }
    }

    public static final int FN_IPO_QUOTA = 28525;

    /**
     * 28525: the account's new-share quotas by market (exchange_type, enable_amount) from the
     * shares it holds at their latest price, as the exchanges reckon them: Shanghai 1000 shares a
     * full 10000 yuan, its STAR board (stib_enable_quota) and Shenzhen 500 shares a full 5000 yuan.
     */
    private void ipoQuota(String account, TablePacket reply) {
        long[] quotas = ipoQuotas(account);
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("exchange_type", "1");
        reply.setInfoByParam("enable_amount", String.valueOf(quotas[0]));
        reply.setInfoByParam("stib_enable_quota", String.valueOf(quotas[1]));
        reply.getDataset().appendRow();
        reply.setInfoByParam("exchange_type", "2");
        reply.setInfoByParam("enable_amount", String.valueOf(quotas[2]));
        reply.setInfoByParam("stib_enable_quota", "0");
    }

    /** The account's new-share quotas (28525): Shanghai, its STAR board, Shenzhen. */
    long[] ipoQuotas(String account) {
        double[] value = new double[3];
        for (Ledger.Position p : ledger.positions(account).values()) {
            String market = p.security.exchangeType;
            if ("0".equals(p.security.stockType) && ("1".equals(market) || "2".equals(market))) {
                value[Integer.parseInt(market)] += p.amount * p.security.last;
            }
        }
        return new long[] { (long) (value[1] / 10000) * 1000, (long) (value[1] / 5000) * 500, (long) (value[2] / 5000) * 500 };
    }

    public void putProfFlag(String fundAccount, String profFlag) {
        profFlags.put(fundAccount, profFlag);
    }

    public static final int FN_PROF_FLAG = 272;

    /**
     * 272: the account's professional-investor flag and its last risk assessment (valid two years;
     * none made: no level). Returns the error text of a refused request, or null.
     */
    private synchronized String counter(int fn, TablePacket req, TablePacket reply, String account) {
        reply.setInfoByParam("error_no", "0");
        reply.setInfoByParam("prof_flag", profFlags.containsKey(account) ? profFlags.get(account) : "0");
        String[] a = assessments.get(account);
        reply.setInfoByParam("corp_risk_level", a == null ? "" : a[0]);
        reply.setInfoByParam("corp_risk_level_name", a == null ? "" : TradeCounter.RISK_LEVEL_NAMES[Integer.parseInt(a[0]) - 1]);
        reply.setInfoByParam("en_invest_term", a == null ? "" : a[1]);
        reply.setInfoByParam("en_invest_kind", a == null ? "" : a[2]);
        reply.setInfoByParam("corp_begin_date", a == null ? "" : a[3]);
        reply.setInfoByParam("corp_end_date", a == null ? "" : a[4]);
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        QuoteTradeServer server = new QuoteTradeServer(port).start();
        System.out.println("stand-in quote/trade server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
