// Stand-in for the quote server (loopback only): speaks the app's own frame format from
// TcpPacketEncoder/TcpPacketDecoder ("stk" + length + 3 zero bytes + DDE packet + "STK" + length, little-endian)
// around DdePacketEncoder/DdePacketDecoder packets (type, length, id, unused, data).
// It answers a login (10075) with 10076, a stock's quote with its five levels (10005) with 10006, a subscription
// (10011) with 10012 and the subscribed quote pushed as 10006, and the report (10067) and intraday chart (10063) requests of the
// symbols in the shared securities table (com.wellebex.armo.server.Securities) with 10068 and 10064, and the K-line
// request (10017) with 10018, bit-compressed as MoReportVO, MStockListDataVO and KStockInfoVO read them, and the
// code table request (10079) with the whole table, deflated as CodeTableVO reads it; other requests get no answer.
package com.bridelia.quotaserver;

import com.bridelia.quota.data.BitCompress;
import com.wellebex.armo.server.Securities;

import org.jboss.netty.buffer.ChannelBuffers;

import java.util.Calendar;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteStubServer {
    public static final short LOGIN_RQ = 10075;
    public static final short LOGIN_RS = 10076;

    /** One received DDE packet. */
    public static class Packet {
        public final short type;
        public final short id;
        public final byte[] data;

        Packet(short type, short id, byte[] data) {
            this.type = type;
            this.id = id;
            this.data = data;
        }
    }

    private final ServerSocket serverSocket;
    private final List<Packet> received = new CopyOnWriteArrayList<Packet>();
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
    private volatile boolean running = true;

    public QuoteStubServer() throws IOException {
        this(0);
    }

    /** Binds 127.0.0.1 on that port (0: any free one). */
    public QuoteStubServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread acceptThread = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "QuoteStubServer-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public List<Packet> getReceived() {
        return new ArrayList<Packet>(received);
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket s = serverSocket.accept();
                clients.add(s);
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(s);
                    }
                }, "QuoteStubServer-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (running) {
                byte[] dde = readFrame(in);
                if (dde == null) {
                    return;
                }
                ByteBuffer b = ByteBuffer.wrap(dde).order(ByteOrder.LITTLE_ENDIAN);
                short type = b.getShort();
                int len = b.getInt();
                short id = b.getShort();
                b.getShort();
                byte[] data = new byte[len];
                b.get(data);
                received.add(new Packet(type, id, data));
                if (type == LOGIN_RQ) {
                    writeFrame(out, LOGIN_RS, (short) 0, new byte[0]);
                } else if (type == 10011) {
                    // a subscription (mask 1) or its cancel (mask 0): confirmed under its id, then the
                    // subscribed quote pushed under id 0
                    BitCompress ok = new BitCompress(ChannelBuffers.dynamicBuffer(ByteOrder.LITTLE_ENDIAN, 8));
                    ok.compressInt(0);
                    ok.compressInt(0);
                    byte[] body = new byte[ok.buffer.readableBytes()];
                    ok.buffer.readBytes(body);
                    writeFrame(out, (short) 10012, id, body);
                    byte[] quote = answer((short) 10005, data);
                    if (quote != null && data.length >= 4 && ByteBuffer.wrap(data, data.length - 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() != 0) {
                        writeFrame(out, (short) 10006, (short) 0, quote);
                    }
                } else {
                    byte[] answer = answer(type, data);
                    if (answer != null) {
                        writeFrame(out, (short) (type + 1), id, answer);
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The answer body to a request, or null when the type or symbol is not known. */
    static byte[] answer(short type, byte[] data) {
        if (type == 10079) {
            StringBuilder table = new StringBuilder();
            for (Securities.Security t : Securities.all()) {
                table.append("1,").append(t.code).append(',').append(t.name).append(',')
                        .append("1".equals(t.exchangeType) ? "sha" : "sza").append("\r\n");
            }
            byte[] raw = table.toString().getBytes(java.nio.charset.Charset.forName("UTF-8"));
            java.util.zip.Deflater deflater = new java.util.zip.Deflater();
            deflater.setInput(raw);
            deflater.finish();
            byte[] z = new byte[raw.length + 64];
            int zlen = deflater.deflate(z);
            deflater.end();
            BitCompress c = new BitCompress(ChannelBuffers.dynamicBuffer(ByteOrder.LITTLE_ENDIAN, zlen + 32));
            c.compressInt(1);
            c.compressInt(1);
            c.compressInt(Securities.all().size());
            c.compressInt(raw.length);
            c.compressInt(zlen);
            c.buffer.writeBytes(z, 0, zlen);
            byte[] body = new byte[c.buffer.readableBytes()];
            c.buffer.readBytes(body);
            return body;
        }
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        String symbol = new String(data, 0, end);
        Securities.Security s = Securities.get(null, symbol.substring(symbol.indexOf('_') + 1));
        if (s == null || (type != 10067 && type != 10063 && type != 10017 && type != 10005)) {
            return null;
        }
        BitCompress c = new BitCompress(ChannelBuffers.dynamicBuffer(ByteOrder.LITTLE_ENDIAN, 512));
        int prev = (int) Math.round(s.prevClose * 1000);
        int last = (int) Math.round(s.last * 1000);
        List<Integer> minutes = sessionMinutes();
        if (type == 10005) {
            // the stock's quote and its five price levels a cent apart about the latest price
            c.compressInt(0);
            c.writeInt((int) (System.currentTimeMillis() / 1000));
            c.writeShort((short) 2);
            c.compressString(s.code.getBytes());
            c.compressString(s.name.getBytes(java.nio.charset.Charset.forName("UTF-8")));
            c.compressInt(prev);
            c.compressLong(0);
            c.compressLong(Math.max(0, last - prev));
            c.compressLong(Math.min(0, last - prev));
            c.compressLong(last - prev);
            c.compressLong(1000L * minutes.size() * 100);
            c.compressLong((long) (1000L * minutes.size() * s.last));
            // levels 1-3 of each side (prices from the latest, then from level 1; volumes), then 4 and 5
            for (int side = -1; side <= 1; side += 2) {
                c.compressLong(10 * side);
                c.compressLong(10 * side);
                c.compressLong(20 * side);
                for (int i = 1; i <= 3; i++) {
                    c.compressLong(100L * i * 100);
                }
            }
            for (int i = 4; i <= 5; i++) {
                for (int side = -1; side <= 1; side += 2) {
                    c.compressLong(10 * (i - 1) * side);
                    c.compressLong(100L * i * 100);
                }
            }
            c.compressLong(0);
        } else if (type == 10067) {
            long volume = 1000L * minutes.size();
            c.writeInt((int) (System.currentTimeMillis() / 1000));
            c.compressString(symbol.getBytes());
            c.compressString(s.name.getBytes(java.nio.charset.Charset.forName("UTF-8")));
            c.compressInt(prev);
            c.compressLong(0);
            c.compressLong(Math.max(0, last - prev));
            c.compressLong(Math.min(0, last - prev));
            c.compressLong(last - prev);
            c.compressLong(volume * 100);
            c.compressLong((long) (volume * s.last));
            for (int i = 0; i < 4; i++) {
                c.compressInt(0);
            }
            c.compressLong(0);
            c.compressLong(0);
            c.compressLong(-10);
            c.compressLong(10);
            for (int i = 0; i < 3; i++) {
                c.compressInt(0);
            }
        } else if (type == 10017) {
            ByteBuffer rq = ByteBuffer.wrap(data, end + 1, data.length - end - 1).order(ByteOrder.LITTLE_ENDIAN);
            int before = rq.getInt();
            int count = Math.min(rq.getShort(), 120);
            rq.get();
            short period = rq.getShort();
            // day, week or month bars ending before the date asked (today when none), oldest first
            Calendar day = Calendar.getInstance();
            List<Integer> dates = new ArrayList<Integer>();
            while (dates.size() < count) {
                int d = day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
                int dow = day.get(Calendar.DAY_OF_WEEK);
                if ((before <= 0 || d < before) && dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                    dates.add(0, d);
                }
                day.add(period == 2 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, period == 1 ? -7 : -1);
            }
            int cent = (int) Math.round(s.last * 100);
            int prevCent = (int) Math.round(s.prevClose * 100);
            c.compressString(symbol.getBytes());
            c.compressInt(dates.size());
            for (int i = 0; i < dates.size(); i++) {
                // from the previous close to the latest price, each bar swinging 2% about its close
                int close = dates.size() == 1 ? cent : prevCent + (cent - prevCent) * i / (dates.size() - 1);
                int swing = Math.max(1, close / 50);
                int open = close + (i % 2 == 0 ? swing / 2 : -swing / 2);
                c.writeInt(dates.get(i));
                c.compressInt(open - close);
                c.compressInt(Math.max(open, close) + swing - close);
                c.compressInt(Math.min(open, close) - swing - close);
                c.compressInt(0);
                c.writeFloat(0);
                c.compressLong(100L * (100000 + 1000 * (i % 7)));
                c.compressInt(close);
                c.compressInt(0);
                c.compressInt(0);
            }
        } else {
            c.compressString(symbol.getBytes());
            c.compressInt(minutes.size());
            long volume = 0;
            long amount = 0;
            for (int i = 0; i < minutes.size(); i++) {
                // from the previous close to the latest price, one step a minute
                int price = minutes.size() == 1 ? last : prev + (last - prev) * i / (minutes.size() - 1);
                volume += 1000;
                amount += 1000L * price / 1000;
                c.writeInt(minutes.get(i));
                c.compressInt(price);
                c.compressLong(amount);
                c.compressLong(volume);
                c.compressShort((short) 0);
                c.compressShort((short) 1);
            }
        }
        byte[] body = new byte[c.buffer.readableBytes()];
        c.buffer.readBytes(body);
        return body;
    }

    /** Today's trading minutes (09:30-11:30, 13:00-15:00) up to now, in seconds; the whole day before the open. */
    private static List<Integer> sessionMinutes() {
        Calendar now = Calendar.getInstance();
        Calendar t = (Calendar) now.clone();
        t.set(Calendar.HOUR_OF_DAY, 9);
        t.set(Calendar.MINUTE, 30);
        t.set(Calendar.SECOND, 0);
        t.set(Calendar.MILLISECOND, 0);
        boolean beforeOpen = now.before(t);
        List<Integer> list = new ArrayList<Integer>();
        for (int m = 9 * 60 + 30; m <= 15 * 60; m++) {
            if (m > 11 * 60 + 30 && m < 13 * 60) {
                continue;
            }
            t.set(Calendar.HOUR_OF_DAY, m / 60);
            t.set(Calendar.MINUTE, m % 60);
            if (!beforeOpen && t.after(now)) {
                break;
            }
            list.add((int) (t.getTimeInMillis() / 1000));
        }
        return list;
    }

    /** Reads one outer frame and returns the DDE packet inside, or null at end of stream or on a bad frame. */
    static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[10];
        if (!readFully(in, head)) {
            return null;
        }
        if (head[0] != 's' || head[1] != 't' || head[2] != 'k') {
            return null;
        }
        int len = ByteBuffer.wrap(head, 3, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        byte[] dde = new byte[len];
        byte[] tail = new byte[7];
        if (!readFully(in, dde) || !readFully(in, tail)) {
            return null;
        }
        if (tail[0] != 'S' || tail[1] != 'T' || tail[2] != 'K'
                || ByteBuffer.wrap(tail, 3, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() != len) {
            return null;
        }
        return dde;
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                return false;
            }
            off += n;
        }
        return true;
    }

    static void writeFrame(OutputStream out, short type, short id, byte[] data) throws IOException {
        int ddeLen = 10 + data.length;
        ByteBuffer b = ByteBuffer.allocate(10 + ddeLen + 7).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'s', 't', 'k'}).putInt(ddeLen).put((byte) 0).putShort((short) 0);
        b.putShort(type).putInt(data.length).putShort(id).putShort((short) 0).put(data);
        b.put(new byte[]{'S', 'T', 'K'}).putInt(ddeLen);
        synchronized (out) {
            out.write(b.array());
            out.flush();
        }
    }

    public static void main(String[] args) throws Exception {
        QuoteStubServer s = new QuoteStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 9002);
        System.out.println("stand-in quote server on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    public void close() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
