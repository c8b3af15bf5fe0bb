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
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;
import com.wellebex.armo.t2sdk.interfaces.share.event.EventType;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
    public static final int FN_PARAM_UPDATE = 300;
    public static final int FN_TRADE_LOGIN = 200;
    public static final int SUB_QUOTE = 109;
    public static final int SUB_MACS = 104;
    public static final int SUB_TRADE = 103;

    private static final byte[] HEARTBEAT_REPLY = { 9, 0, 0, 9, 53, 61, 51, 51, 0, 51, 61, 51, 0 };

    /** One index quote; prices in thousandths as the quote protocol carries them. */
    public static final class IndexQuote {
        final String name;
        final int open, high, low, last;
        final long volume;
        final float amount;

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
    private ServerSocket serverSocket;
    private volatile boolean running;

    public QuoteTradeServer(int port) {
        this.requestedPort = port;
        // Shenzhen component index and Shanghai composite index.
        putQuote(0x1200, "399001", new IndexQuote("深证成指", 10480120, 10560330, 10450000, 10523456, 325000000L, 4.1e11f));
        putQuote(0x1100, "000001", new IndexQuote("上证指数", 3301200, 3325800, 3290100, 3310880, 298000000L, 3.6e11f));
        accounts.put("10001", new Account("123456", "测试客户", "8"));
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
        case SUB_MACS:
            if (fn == FN_PARAM_UPDATE) {
                TablePacket empty = new TablePacket(SUB_MACS, FN_PARAM_UPDATE);
                answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, empty.pack());
                return answer;
            }
            return fail(answer, "-1", "stand-in has no data for function " + fn);
        case SUB_TRADE:
            return trade(answer, fn, body);
        default:
            return fail(answer, "-1", "unknown subsystem " + request.getSubSystemNo());
        }
    }

    private CommonEvent_2 quote(CommonEvent_2 answer, byte[] ask) {
        if (ask == null || ask.length < 20) {
            return fail(answer, "-1", "empty quote request");
        }
        int type = ByteArrayUtil.byteArrayToUnsignedShort(ask, 0);
        if (type != FN_QUOTE_REALTIME) {
            return fail(answer, "-1", "stand-in has no quote data for type " + type);
        }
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
        answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, out);
        return answer;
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

    private CommonEvent_2 trade(CommonEvent_2 answer, int fn, byte[] body) {
        TablePacket req = new TablePacket(body);
        TablePacket reply = new TablePacket(SUB_TRADE, fn);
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
            reply.setInfoByParam("user_token", session);
            answer.setToken(session);
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return answer;
        }
        String session = req.getInfoByParam("session_no");
        if (session == null || !sessions.containsKey(session)) {
            reply.setInfoByParam("error_no", "-20121012");
            reply.setInfoByParam("error_info", "未登录或会话已失效");
            answer.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, reply.pack());
            return fail(answer, "-20121012", "未登录或会话已失效");
        }
        return fail(answer, "-1", "stand-in has no trade data for function " + fn);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        QuoteTradeServer server = new QuoteTradeServer(port).start();
        System.out.println("stand-in quote/trade server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
