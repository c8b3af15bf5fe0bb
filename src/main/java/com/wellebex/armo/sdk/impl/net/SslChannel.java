/*
 * Builds a TLS socket over a plain TCP socket when the address carries a key store, and otherwise
 * connects exactly as NetChannel does.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * 交易通道：连接地址的 SSL 端口（地址未配 SSL 端口时用 net 端口）。地址带证书（keyBytes，口令为 SSLPWD）时走 TLS，
 * 证书同时用作信任库和客户端证书；未配置证书时按明文 T2 帧收发。
 */
public class SslChannel extends NetChannel {

    public SslChannel(NetworkService service) {
        super(service);
    }

    @Override
    protected int getPort(NetworkAddr addr) {
        // Addresses of the short form ip:wap:net carry no SSL port; the net port is used then.
        int ssl = addr.getSslPort() & 0xffff;
        return ssl != 0 ? ssl : addr.getNetPort() & 0xffff;
    }

    @Override
    protected Socket createSocket(NetworkAddr addr) throws IOException {
        byte[] keyBytes = addr.getKeyBytes();
        // Null or empty key bytes fall back to NetChannel's plain socket.
        if (keyBytes == null || keyBytes.length == 0) {
            return super.createSocket(addr);
        }
        try {
            // A null password becomes an empty one, used both to open the store and to unlock its
            // private keys.
            char[] pwd = addr.getSSLPWD() == null ? new char[0] : addr.getSSLPWD().toCharArray();
            // The bytes must be in the platform's default key store type, or load fails with an
            // exception.
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(new ByteArrayInputStream(keyBytes), pwd);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pwd);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ctx = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider choose its default source.
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            Socket plain = new Socket();
            boolean ok = false;
            try {
                // The TCP connect uses the address timeout; autoClose true ties the plain socket's
                // lifetime to the SSL socket.
                plain.connect(new InetSocketAddress(addr.getIp(), getPort(addr)), addr.getConnectTimeOut());
                SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket(plain, addr.getIp(), getPort(addr), true);
                s.startHandshake();
                ok = true;
                return s;
            } finally {
                // If the connect or the handshake fails, the plain socket is closed before the
                // error propagates.
                if (!ok) {
                    try {
                        plain.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (IOException e) {
            // IOExceptions pass through unchanged; other setup errors, such as KeyStoreException
            // or NoSuchAlgorithmException, are wrapped so callers handle one exception type.
            throw e;
        } catch (Exception e) {
            throw new IOException("SSL setup failed: " + e.getMessage(), e);
        }
    }
}
