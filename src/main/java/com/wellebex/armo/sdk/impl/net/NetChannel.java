/*
 * Owns one socket at a time and one daemon worker thread that connects, logs in, then reads frames
 * until the socket fails, repeating until closed. Events are framed with a T2 length header; those
 * sent before login wait in a queue and go out once login succeeds. The socket and its output
 * stream change only under writeLock, so writers on caller threads, close calls and the worker see
 * both or neither. Volatile flags carry the closed, logged-in and broken state between threads,
 * and subclasses change only the port and how the socket is created.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkConnection;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 行情主站 TCP 通道。每帧为 4 字节 T2 帧头（见 {@link T2Protocol}）加事件包。
 * <p>
 * openConnection 起一个连接线程：连上后先登录（{@link NetworkService#doLogin}），成功后通知
 * onConnect(true)、发出登录前排队的事件，再循环接收并交给 onResponse；连接失败时通知
 * onConnect(false)（由服务切换地址并等待），直到服务报告已达最大重连次数。接收出错时重连，
 * closeConnection 后不再重连。登录完成后每秒调用一次 onTimeOut 做超时和心跳检查。
 */
public class NetChannel implements NetworkConnection {
    protected final NetworkService service;
    /**
     * Read once at the start of each connect attempt, so a new address set during an attempt is
     * used from the next one.
     */
    protected volatile NetworkAddr addr;
    protected boolean balanceProtocol;

    private volatile Socket socket;
    private volatile OutputStream out;
    /**
     * Set by closeConnection and onCloseConnection and cleared by openConnection; it stops both
     * the connect loop and the receive loop.
     */
    private volatile boolean closed = false;
    /**
     * True from a successful login until the socket closes; send writes directly only while it is
     * true.
     */
    private volatile boolean loggedIn = false;
    /**
     * Starts true and is cleared just before login; any failed write, close, error or shutdown
     * call sets it again.
     */
    private volatile boolean broken = true;
    /**
     * Frames waiting for login, guarded by the list's own monitor; only closeConnection or a
     * successful flush empties it.
     */
    private final List<byte[]> queued = new ArrayList<byte[]>();
    private final Object writeLock = new Object();
    private Thread worker;
    private Timer checkTimer;

    public NetChannel(NetworkService service) {
        this.service = service;
    }

    public void setAddr(NetworkAddr addr) {
        this.addr = addr;
    }

    @Override
    public void setNetworkAddr(NetworkAddr addr) {
        // A null address is ignored here, whereas setAddr and setSslAddr accept it, and the next
        // attempt then fails with "no address".
        if (addr != null) {
            this.addr = addr;
        }
    }

    @Override
    public void setSslAddr(NetworkAddr addr) {
        this.addr = addr;
    }

    @Override
    public void setBanlanceProcotol(boolean balanceProtocol) {
        this.balanceProtocol = balanceProtocol;
    }

    /** 本通道连接的端口 */
    protected int getPort(NetworkAddr addr) {
        // Masked to an unsigned 16-bit value; subclasses override this to choose another port.
        return addr.getNetPort() & 0xffff;
    }

    protected Socket createSocket(NetworkAddr addr) throws IOException {
        Socket s = new Socket();
        s.setTcpNoDelay(DtkConfig.getInstance().isTcpNoDelay());
        // The connect timeout comes from the address; no read timeout is set, so the reader blocks
        // until data arrives or the socket closes.
        s.connect(new InetSocketAddress(addr.getIp(), getPort(addr)), addr.getConnectTimeOut());
        return s;
    }

    @Override
    public synchronized void openConnection(NetworkAddr addr) {
        if (addr != null) {
            this.addr = addr;
        }
        closed = false;
        // A live worker keeps running and picks up the new address on its next attempt, so
        // repeated calls never start a second thread.
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                connectLoop();
            }
        }, "T2-" + getClass().getSimpleName());
        worker.setDaemon(true);
        worker.start();
    }

    private void connectLoop() {
        while (!closed) {
            NetworkAddr target = this.addr;
            Socket s = null;
            try {
                // A null address counts as a failed connect, so the service is told and the retry
                // limit is checked.
                if (target == null) {
                    throw new IOException("no address");
                }
                s = createSocket(target);
            } catch (IOException e) {
                if (closed) {
                    return;
                }
                service.onConnect(false);
                // The loop has no delay of its own between attempts; it stops only when the
                // service reports the retry limit or closed is set.
                if (service.isReachAutoRecMaxTime()) {
                    return;
                }
                continue;
            }
            RecvRunnable recv;
            try {
                synchronized (writeLock) {
                    // Socket and stream are published together under the write lock, so a
                    // concurrent write or close sees both or neither.
                    socket = s;
                    out = s.getOutputStream();
                }
                recv = new RecvRunnable(new DataInputStream(s.getInputStream()));
            } catch (IOException e) {
                closeSocket();
                continue;
            }
            // isBroken reports false from here on, including while doLogin exchanges frames.
            broken = false;
            // doLogin reads its replies through recv.receiveData on this thread, before the
            // receive loop starts.
            if (!service.doLogin(recv)) {
                closeSocket();
                if (closed) {
                    return;
                }
                service.onConnect(false);
                if (service.isReachAutoRecMaxTime()) {
                    return;
                }
                continue;
            }
            // From here send writes directly instead of queueing, and frames queued earlier are
            // sent after onConnect(true).
            loggedIn = true;
            service.onConnect(true);
            flushQueued();
            startChecks();
            // Blocks this thread until a read fails or closed is set, while the check timer keeps
            // firing.
            recv.run();
            loggedIn = false;
            stopChecks();
            closeSocket();
            // After an unplanned drop the service is told the network is unavailable and the loop
            // connects again; after a close the loop ends.
            if (!closed) {
                service.setNetworkUnAvaliable();
            }
        }
    }

    private synchronized void startChecks() {
        // Cancels any earlier timer first, so at most one check timer runs per channel.
        stopChecks();
        // A daemon timer, so it never keeps the process alive on its own.
        checkTimer = new Timer("T2-check", true);
        checkTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                try {
                    service.onTimeOut();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 1000L, 1000L);
    }

    private synchronized void stopChecks() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    private void flushQueued() {
        List<byte[]> frames;
        synchronized (queued) {
            // Frames are copied out and the lock released before writing, so the flush does not
            // hold the queue lock during its writes.
            frames = new ArrayList<byte[]>(queued);
            queued.clear();
        }
        for (int i = 0; i < frames.size(); i++) {
            // On the first failed write, the unsent rest goes back to the front of the queue in
            // its original order; for example, with 5 frames and the third failing, frames 3 to 5
            // are queued again.
            if (!write(frames.get(i))) {
                synchronized (queued) {
                    queued.addAll(0, frames.subList(i, frames.size()));
                }
                return;
            }
        }
    }

    private static byte[] frame(byte[] body) {
        // The header comes from T2Protocol; with a 4-byte header, a 60-byte packed event becomes a
        // 64-byte frame.
        byte[] header = T2Protocol.encodeLength(body.length);
        byte[] frame = new byte[header.length + body.length];
        System.arraycopy(header, 0, frame, 0, header.length);
        System.arraycopy(body, 0, frame, header.length, body.length);
        return frame;
    }

    private boolean write(byte[] frame) {
        synchronized (writeLock) {
            // Returns false when no socket is open, so send can queue the frame instead.
            if (out == null) {
                return false;
            }
            try {
                out.write(frame);
                out.flush();
                service.addSendFlux(frame.length);
                return true;
            } catch (IOException e) {
                // A failed write closes the socket under the same lock, so the blocked reader
                // fails and the connect loop takes over.
                broken = true;
                closeSocketLocked();
                return false;
            }
        }
    }

    @Override
    public void send(INetworkEvent event) {
        byte[] frame = frame(IEvent.class.cast(event).pack());
        synchronized (queued) {
            // Before login, or when the write fails, the frame is kept for the next successful
            // login instead of being dropped.
            if (loggedIn && write(frame)) {
                return;
            }
            queued.add(frame);
        }
    }

    @Override
    public void sendImmediately(INetworkEvent event) {
        // Ignores the queue and the login state, so it can write while loggedIn is still false;
        // with no socket open the event is lost.
        write(frame(IEvent.class.cast(event).pack()));
    }

    @Override
    public void send(int eventId, byte[] frame) {
        // The frame is written exactly as given, so it must already carry its T2 header.
        write(frame);
    }

    @Override
    public void closeConnection() {
        // closed is set first so the worker, seeing its socket close, ends instead of
        // reconnecting; frames not yet sent are discarded.
        closed = true;
        stopChecks();
        synchronized (queued) {
            queued.clear();
        }
        closeSocket();
    }

    @Override
    public void onCloseConnection() {
        // Unlike closeConnection it keeps queued frames, so a later openConnection sends them
        // after login.
        closed = true;
        stopChecks();
        closeSocket();
    }

    @Override
    public void reconnect() {
        // Closing the socket makes a running worker's read fail and its loop reconnect; a new
        // worker starts here only if none is alive.
        closeSocket();
        if (worker == null || !worker.isAlive()) {
            openConnection(addr);
        }
    }

    @Override
    public void netWorkError() {
        // Leaves closed false, so a running worker reconnects after its read fails.
        broken = true;
        closeSocket();
    }

    @Override
    public void shutdown() {
        // Has the same effect as netWorkError: the worker reconnects unless closed is set
        // elsewhere.
        broken = true;
        closeSocket();
    }

    @Override
    public boolean isBroken() {
        return broken;
    }

    private void closeSocket() {
        synchronized (writeLock) {
            closeSocketLocked();
        }
    }

    private void closeSocketLocked() {
        // Marks the channel broken and logged out even when no socket is open.
        broken = true;
        loggedIn = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        out = null;
    }

    /**
     * 读取 T2 帧。登录时由 NetworkService 逐帧调用 receiveData，登录后 run 循环接收。
     */
    public class RecvRunnable implements Runnable {
        private final DataInputStream in;

        RecvRunnable(DataInputStream in) {
            this.in = in;
        }

        /**
         * 读一帧，返回帧头之后的事件包。
         */
        public byte[] receiveData() throws IOException {
            byte[] header = new byte[4];
            in.readFully(header);
            // A negative length marks an invalid header and ends this connection through the
            // IOException.
            int length = T2Protocol.checkT2Header(header);
            if (length < 0) {
                throw new IOException("bad T2 header");
            }
            byte[] body = new byte[length];
            in.readFully(body);
            // Counts the 4 header bytes too; for example a 60-byte body adds 64.
            service.addRecieveFlux(length + 4);
            return body;
        }

        @Override
        public void run() {
            // Stops when closed is set or at the first read error; returning ends this connection
            // and hands control back to connectLoop.
            while (!closed) {
                byte[] body;
                try {
                    body = receiveData();
                } catch (IOException e) {
                    return;
                }
                // Each body is passed whole, so the length argument always equals the array length
                // here.
                service.onResponse(body, body.length);
            }
        }
    }
}
