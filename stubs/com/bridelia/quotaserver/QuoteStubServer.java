// Stand-in for the quote server (loopback only): speaks the app's own frame format from
// TcpPacketEncoder/TcpPacketDecoder ("stk" + length + 3 zero bytes + DDE packet + "STK" + length, little-endian)
// around DdePacketEncoder/DdePacketDecoder packets (type, length, id, unused, data).
// It answers a login (10075) with 10076, and any other request with type + 1, the same id and the request body echoed back.
package com.bridelia.quotaserver;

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
        serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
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
                } else {
                    writeFrame(out, (short) (type + 1), id, data);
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
