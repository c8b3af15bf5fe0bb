/*
 * Delegates each hostname check to the platform's default HttpsURLConnection verifier, so it
 * accepts exactly the hosts that verifier accepts.
 */
package com.bridelia.network.lib.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验访问HTTPS站点
 */
public class TrustAllHostnameVerifier implements HostnameVerifier
{
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
