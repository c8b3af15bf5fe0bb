package com.wellebex.common.network.center;

import android.text.TextUtils;

public class HsHttpAddr {
	
	private String httpPort;
	private String httpsPort;
	private String path;
	private String host;

	/**
	 * Accepts "host", "host:port[/path]" (one port for both schemes) or
	 * "host:httpPort:httpsPort[/path]". Any scheme before "://" is dropped. Only the host is
	 * lowercased. Null leaves every field null.
	 */
	public HsHttpAddr(String initAddr) {
		if (null != initAddr) {
			int i = initAddr.indexOf("://");
			if(i != -1)
				initAddr = initAddr.substring(i + 3);
			String[] params = initAddr.split(":");
			// With three or more colon parts, the second is the HTTP port and the third holds the
			// HTTPS port plus an optional path; any extra parts are ignored. For "Abc:80:443/q"
			// this gives host "abc", ports 80 and 443, and path "q".
			if (params.length > 2) {
				host = params[0].trim().toLowerCase();
				httpPort = params[1].trim();
				i = params[2].indexOf("/");
				if (i != -1) {
					httpsPort = params[2].substring(0, i);
					path = params[2].substring(i + 1);
				} else
					httpsPort = params[2].trim().replace("/", "");
				httpsPort = httpsPort.trim();
			} else if (params.length > 1) {
				host = params[0].trim().toLowerCase();
				i = params[1].indexOf("/");
				if (i != -1) {
					httpPort = params[1].substring(0, i);
					httpsPort = httpPort;
					path = params[1].substring(i + 1);
				} else {
					httpPort = params[1].trim().replace("/", "");
					httpsPort = httpPort;
				}
			} else if ((params.length) > 0)
				host = params[0].trim().toLowerCase();
		}

	}

	public String getHttpAddr() {
		StringBuffer buff = new StringBuffer();
		buff.append("http://");
		buff.append(host);
		if (null != httpPort && httpPort.length() > 0) {
			buff.append(":");
			buff.append(httpPort);
		}
		if(!TextUtils.isEmpty(path)) {
			buff.append("/");
			buff.append(path);
		}
		return buff.toString();
	}

	public String getHttpsAddr() {
		StringBuffer buff = new StringBuffer();
		buff.append("https://");
		buff.append(host);
		if (null != httpsPort && httpsPort.length() > 0) {
			buff.append(":");
			buff.append(httpsPort);
		}
		if (!TextUtils.isEmpty(path)) {
			buff.append("/");
			buff.append(path);
		}
		return buff.toString();
	}

	@Override
	public String toString() {
		// Always returns the plain-HTTP form, whatever scheme the caller uses.
		return getHttpAddr();
	}

}
