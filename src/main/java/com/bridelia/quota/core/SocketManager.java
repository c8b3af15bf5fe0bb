/*
 * Manages one shared netty 3 client connection to the quote server, all through static state.
 * Requests made while disconnected are parked in needSendList and trigger doConnect. Once
 * connected, sendRequestPacket tags each request with a fresh id and registers its handler in
 * BrideliaSocketChannelHandler.mHttpMaps so that replies can be routed by that id; login and
 * subscription packets go out with id 0. A failed connect clears clientBootstrap and schedules
 * another attempt after RECONNECT_DELAY, until isQuitApp is set.
 */
package com.bridelia.quota.core;

import android.util.Log;

import com.bridelia.quota.data.ddePacket.DdePacketDecoder;
import com.bridelia.quota.data.ddePacket.DdePacketEncoder;
import com.bridelia.quota.data.tcpPacket.TcpPacketDecoder;
import com.bridelia.quota.data.tcpPacket.TcpPacketEncoder;
import com.bridelia.quota.requestmsg.BaseRQ;
import com.bridelia.quota.requestmsg.LoginReqMsgRQ;
import com.bridelia.quota.requestmsg.SuscribeRQ;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.HeapChannelBufferFactory;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

import java.net.InetSocketAddress;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * 行情长连接管理（netty 3）：连接、登录、发送请求、断线重连。
 * 帧格式：外层 TcpPacket（"stk" + 长度 + 3 字节 + DdePacket + "STK" + 长度），内层 DdePacket（type, length, id, unused, data）。
 */
public class SocketManager {
    private static final String TAG = "SocketManager";

    /**
     * 行情服务器地址（由配置设置）
     */
    public static String host = "127.0.0.1";
    /**
     * host and port are read when doConnect builds the address, so changing them affects only
     * later connections.
     */
    public static int port = 9002;

    /**
     * 重连间隔（毫秒）
     */
    private static final long RECONNECT_DELAY = 3000;

    /**
     * Non-null while a connection attempt or a connection exists; doConnect treats it as the
     * "already connecting" flag, and a failed connect resets it to null.
     */
    public static ClientBootstrap clientBootstrap;
    /**
     * Set as soon as connect starts, before the connection completes, so senders check
     * isConnected() rather than testing for null alone.
     */
    public static volatile Channel channel;
    /**
     * Once true, pending and future reconnect attempts stop; doConnect sets it back to false.
     */
    public static volatile boolean isQuitApp = false;

    /**
     * 连接建立前等待发送的请求
     */
    public static ConcurrentHashMap<BaseRQ, ISocketResponseHandler> needSendList = new ConcurrentHashMap<BaseRQ, ISocketResponseHandler>();

    private static NioClientSocketChannelFactory channelFactory;
    /**
     * Advanced by nextRequestId within 1..30000, so 0 is never handed out as a request id.
     */
    private static short requestId = 0;
    private static Timer reconnectTimer;

    /**
     * 建立连接（已有连接或正在连接时不重复连接）
     */
    public static synchronized void doConnect() {
        // mHttpMaps exists only after the first doConnect; sendRequestPacket uses it without a
        // null check.
        if (BrideliaSocketChannelHandler.mHttpMaps == null) {
            BrideliaSocketChannelHandler.mHttpMaps = new ConcurrentHashMap<Short, ISocketResponseHandler>();
        }
        if (clientBootstrap != null) {
            return;
        }
        isQuitApp = false;
        // One NIO channel factory, with its boss and worker thread pools, is reused across
        // reconnects.
        if (channelFactory == null) {
            channelFactory = new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
                    Executors.newCachedThreadPool());
        }
        final ClientBootstrap bootstrap = new ClientBootstrap(channelFactory);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("tcpDecoder", new TcpPacketDecoder());
                pipeline.addLast("tcpEncoder", new TcpPacketEncoder());
                pipeline.addLast("ddeDecoder", new DdePacketDecoder());
                pipeline.addLast("ddeEncoder", new DdePacketEncoder());
                pipeline.addLast("handler", new BrideliaSocketChannelHandler());
                return pipeline;
            }
        });
        // Buffers the channel allocates by default are little-endian, which sets the byte order of
        // multi-byte fields in those buffers.
        bootstrap.setOption("bufferFactory", new HeapChannelBufferFactory(ByteOrder.LITTLE_ENDIAN));
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("keepAlive", true);
        bootstrap.setOption("connectTimeoutMillis", 10000);
        clientBootstrap = bootstrap;
        // connect returns immediately; the outcome arrives in the listener below on a netty
        // thread.
        ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, port));
        channel = future.getChannel();
        future.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture f) throws Exception {
                if (!f.isSuccess()) {
                    Log.i(TAG, "connect failed: " + f.getCause());
                    synchronized (SocketManager.class) {
                        // Clears the field only if no newer attempt has replaced it, so a late
                        // failure does not cancel a fresh connection.
                        if (clientBootstrap == bootstrap) {
                            clientBootstrap = null;
                        }
                    }
                    reConnect();
                }
            }
        });
    }

    /**
     * 断线后延迟重连
     */
    public static synchronized void reConnect() {
        if (isQuitApp) {
            return;
        }
        if (reconnectTimer == null) {
            // Created once as a daemon timer, so it never keeps the process alive. Every call adds
            // another task, so each failure schedules its own retry.
            reconnectTimer = new Timer("SocketManager-reconnect", true);
        }
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // isQuitApp is checked again when the delay ends, in case the app quit during the
                // wait.
                if (!isQuitApp) {
                    doConnect();
                }
            }
        }, RECONNECT_DELAY);
    }

    private static boolean isConnected() {
        Channel c = channel;
        return c != null && c.isConnected();
    }

    /**
     * 发送普通请求：已连接则直接发送，否则放入待发送列表并连接
     */
    public static void sendHttpRequest(BaseRQ request, ISocketResponseHandler responseHandler) {
        if (isConnected()) {
            sendRequestPacket(channel, request, responseHandler);
        } else {
            // Keyed by the request object, so adding the same request twice keeps one entry with
            // the latest handler; the entry is removed when the request is finally sent.
            needSendList.put(request, responseHandler);
            doConnect();
        }
    }

    /**
     * 发送订阅请求
     */
    public static void sendSuscribeRequest(SuscribeRQ request, ISocketResponseHandler responseHandler) {
        if (isConnected()) {
            sendPushRequestPacket(channel, request, responseHandler);
        } else {
            needSendList.put(request, responseHandler);
            doConnect();
        }
    }

    /**
     * 发送登录包
     */
    public static void sendLoginPacket(Channel ch) {
        try {
            // The login packet uses id 0 and no handler is registered for it; an exception is only
            // logged.
            ch.write(new LoginReqMsgRQ(8).toDdePacket(0));
        } catch (Exception e) {
            Log.i(TAG, "login packet: " + e);
        }
    }

    private static synchronized short nextRequestId() {
        // From 29999 the next id is 30000, from 30000 it wraps to 1, and starting at 0 gives 1.
        requestId = (short) (requestId % 30000 + 1);
        return requestId;
    }

    /**
     * 发送请求包，应答按包 id 交给 responseHandler
     */
    public static void sendRequestPacket(Channel ch, BaseRQ request, ISocketResponseHandler responseHandler) {
        // Removing here clears any parked copy, whether the request was queued earlier or is being
        // sent directly.
        needSendList.remove(request);
        short id = nextRequestId();
        try {
            if (responseHandler != null) {
                // Registered before writing, so a reply that arrives quickly still finds its
                // handler.
                BrideliaSocketChannelHandler.mHttpMaps.put(id, responseHandler);
            }
            ch.write(request.toDdePacket(id));
        } catch (Exception e) {
            // If building or writing the packet throws, the registration is undone and the handler
            // gets faultHandler(null, null) instead of a reply.
            BrideliaSocketChannelHandler.mHttpMaps.remove(id);
            if (responseHandler != null) {
                responseHandler.faultHandler(null, null);
            }
        }
    }

    /**
     * 发送订阅包（推送数据由 AutoPushManager 处理）
     */
    public static void sendPushRequestPacket(Channel ch, BaseRQ request, ISocketResponseHandler responseHandler) {
        needSendList.remove(request);
        try {
            // Every subscription uses id 0, so no per-request handler is registered; the handler
            // is called only if building or writing the packet throws.
            ch.write(request.toDdePacket(0));
        } catch (Exception e) {
            if (responseHandler != null) {
                responseHandler.faultHandler(null, null);
            }
        }
    }
}
