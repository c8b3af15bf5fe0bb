/*
 * Builds a new Apache HttpClient on each call, with a 30-second timeout for both connecting and
 * reading. http uses plain sockets on port 80 and https uses port 443. For https, the platform's
 * default certificate checks apply unless ConfigureManager asks for server verification and
 * HttpDelegate returns a key store; in that case the client trusts only that store. Every client
 * gets its own thread-safe connection manager, so closing it affects only that client.
 */
package com.bridelia.data.core;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.security.KeyStore;

/**
 * 为 HttpDelegate 创建 HttpClient：需要校验服务器且有证书库时，https 只信任 HttpDelegate 的证书，否则用系统默认校验
 */
public class HttpsClientHelper {
    /**
     * Timeout in milliseconds (30 × 1000 = 30000), used for both the connect timeout and the
     * socket read timeout.
     */
    static final int TIMEOUT = 30 * 1000;

    /**
     * 每次新建（HttpDelegate 用完会关闭连接管理器）
     */
    public static HttpClient getHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
        if (ConfigureManager.getInstance().getNeedsVerifyHttpsServer()) {
            try {
                KeyStore keyStore = HttpDelegate.getKeyStore();
                if (keyStore != null) {
                    // Builds a socket factory that trusts only certificates reachable from this
                    // key store, instead of the system trust store.
                    sslFactory = new SSLSocketFactory(keyStore);
                }
            } catch (Exception ignored) {
            }
        }
        registry.register(new Scheme("https", sslFactory, 443));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
        return new DefaultHttpClient(manager, params);
    }
}
