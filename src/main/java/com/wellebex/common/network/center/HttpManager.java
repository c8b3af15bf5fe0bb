/*
 * Sends HsHttpRequests over HttpURLConnection, either synchronously through sendRequest or queued
 * through sendRequestAsyn for one background worker thread started by the constructor. Callers and
 * the worker share the events stack and lock: callers push and notify, while the worker waits when
 * the stack is empty, then pops the newest event, sends it and passes the result to that event's
 * listener. A request is retried on up to three fresh connections while the status is not 200.
 * HTTPS connections use a client-certificate socket factory built at construction when that setup
 * succeeds.
 */
package com.wellebex.common.network.center;

import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Map;
import java.util.Stack;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class  HttpManager {
    private SSLSocketFactory ssf;

    boolean run = true;
    /**
     * Used last-in-first-out, so the most recently queued request is sent first.
     */
    Stack<HsHttpEvent> events;
    Object lock = new Object();

    public HttpManager() {
        // workThread already exists from its field initializer. events is assigned before start()
        // because the thread reads it at once.
        initSSF();
        events = new Stack<>();
        workThread.start();
    }

    private void initSSF() {
        try {
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            // Client key material comes from a BKS keystore in Tools.getSSLBytes(), opened with
            // the same fixed password for both store and key. Trust managers are left null, so
            // servers are checked against the platform default trust store.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            ByteArrayInputStream certStream = new ByteArrayInputStream(Tools.getSSLBytes());
            String pswd = "111111";
            clientKeyStore.load(certStream, pswd.toCharArray());
            certStream.close();
            keyManagerFactory.init(clientKeyStore, pswd.toCharArray());
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, null, null);
            ssf = sslContext.getSocketFactory();
        } catch (Exception e) {
            // With no factory, createHttpConnection leaves HTTPS connections on their default
            // socket factory.
            ssf = null;
        }

    }

    private Thread workThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (run) {
                if (events.size() == 0) {
                    synchronized (lock) {
                        // The size is checked again inside the lock, so a notify sent between the
                        // first check and wait() is not missed.
                        if (events.size() == 0) {
                            try {
                                lock.wait();
                            } catch (InterruptedException e) {
                                LogUtils.e("HSEXCEPTION", e.getMessage());
                            }
                        }
                    }
                }
                // 触发事件
                if (events.size() > 0) {
                    HsHttpEvent event = events.pop();
                    HsHttpResponse rep = sendRequest(event.request);
                    if (null != event.listener) {
                        try {
                            // An exception thrown by onHttpResponse is routed to onError of the
                            // same listener. Failures of the request itself arrive in
                            // onHttpResponse as a response with null data.
                            event.listener.onHttpResponse(rep);
                        } catch (Exception e) {
                            event.listener.onError(e);
                        }
                    }
                }
                try {
                    // Pauses 200 ms after every pass, so queued requests go out at most about five
                    // per second, and terminate takes effect only after the current pass.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                }
            }
        }
    });


    /**
     * 异步发送请求
     *
     * @param req 请求
     * @param listener 接收数据的实现类
     */
    public void sendRequestAsyn(HsHttpRequest req, HttpNetworkListener listener) {
        // Null requests are dropped. The listener may be null, in which case the result is
        // discarded.
        if (null != req) {
            synchronized (lock) {
                events.add(new HsHttpEvent(req, listener));
                lock.notify();
            }
        }

    }

    /**
     * 同步发送请求
     *
     * @param req 请求
     */
    final HsHttpResponse sendRequest(HsHttpRequest req) {
        // Never throws: any exception from http becomes a response with null data, which is also
        // what three non-200 statuses produce.
        HsHttpResponse rep;
        try {
            byte[] data = http(req);
            rep = new HsHttpResponse(req.getHead(), data);
        } catch (Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
            rep = new HsHttpResponse(req.getHead(), null);
        }

        return rep;
    }

    /**
     * Returns the full body of the first 200 response, or null after three non-200 statuses. An
     * IOException from connecting, writing or reading is not retried and leaves this method.
     */
    private byte[] http(HsHttpRequest req) throws IOException {
        // 三次重试机制: each attempt is sent again on a new connection
        for (int attempt = 0; attempt < 3; attempt++) {
        HttpURLConnection urlConn = createHttpConnection(req);
        try {
        urlConn.connect();
        // 如果发送post请求，输入参数
        if (req.getMethod() == HsHttpRequest.RequestMethod.POST) {
            String postParams = req.toPostParamString();
            if (null != postParams) {
                // Every '+' in the post string is sent as %2B, and the body is written in 10 KB
                // chunks.
                byte[] bytes = postParams.replace("+", "%2B").getBytes("UTF-8");
                int sendBufLen = 1024 * 10;
                int offset = 0;
                while (offset < bytes.length) {
                    int len = Math.min(bytes.length - offset, sendBufLen);
                    urlConn.getOutputStream().write(bytes, offset, len);
                    offset += len;
                }
            }
        }

        // 失败, 再次请求
        if (urlConn.getResponseCode() != 200) {
            // The outer finally disconnects this connection before the next attempt opens a new
            // one.
            continue;
        }

        InputStream in = urlConn.getInputStream();
        try {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] block = new byte[1024 * 10];
        int len;
        while (-1 != (len = in.read(block)))
            bo.write(block, 0, len);
        byte[] data = bo.toByteArray();
        return data;
        } finally {
            // 关闭流
            in.close();
        }
        } finally {
            urlConn.disconnect();
        }
        }
        // 三次都失败
        return null;
    }

    private HttpURLConnection createHttpConnection(HsHttpRequest req) throws IOException {
        HsHttpRequest.RequestMethod method = req.getMethod();
        // GET uses req.toString() as the full URL, while POST uses getServer() and sends the
        // parameters in the body. Spaces become %20 in either case.
        String url = method == HsHttpRequest.RequestMethod.GET ? req.toString() : req.getServer();
        url = url.replace(" ", "%20");// 转义请求地址中的空格
        URL u = new URL(url);
        HttpURLConnection urlConn;

        if (u.getProtocol().equals("https") && null != ssf) {
            HttpsURLConnection surlConn = (HttpsURLConnection) u.openConnection();
            surlConn.setSSLSocketFactory(ssf);
            urlConn = surlConn;
        } else {
            urlConn = (HttpURLConnection) u.openConnection();
        }
        // Allows 10 s to connect and 5 s for each read. Output is enabled only for POST, so a GET
        // carries no body.
        urlConn.setConnectTimeout(10 * 1000);
        urlConn.setReadTimeout(5 * 1000);
        urlConn.setDoOutput(method == HsHttpRequest.RequestMethod.POST);
        Map<String, String> param = req.getHeadParams();
        if (null != param) {
            for (String key : param.keySet()) {
                urlConn.addRequestProperty(key, param.get(key));
            }
        }

        return urlConn;
    }

    /**
     * 销毁
     */
    public void terminate() {
        synchronized (lock) {
            // The worker leaves its loop after finishing its current pass, and events still queued
            // are not sent.
            run = false;
            lock.notify();
        }
    }

}
