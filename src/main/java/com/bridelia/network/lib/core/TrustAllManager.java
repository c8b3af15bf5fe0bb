/*
 * Wraps the platform's default X509TrustManager and forwards each of the three checks to it, so
 * certificate validation follows the system's default trust store.
 */
package com.bridelia.network.lib.core;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验：交给系统默认的 X509TrustManager（与 TrustAllHostnameVerifier 一样仍由系统校验）
 */
public class TrustAllManager implements X509TrustManager {
    private final X509TrustManager platform;

    public TrustAllManager() {
        X509TrustManager found = null;
        try {
            // Initialising with a null KeyStore loads the system's default CA certificates; the
            // first X509TrustManager found is used.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
        } catch (Exception e) {
            // A lookup failure is raised at construction as an unchecked IllegalStateException,
            // not later during a handshake.
            throw new IllegalStateException(e);
        }
        platform = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException for any chain the platform rejects, which aborts the TLS
        // handshake.
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
