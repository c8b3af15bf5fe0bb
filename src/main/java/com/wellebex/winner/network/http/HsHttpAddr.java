package com.wellebex.winner.network.http;

import android.text.TextUtils;

/**
 * http 请求地址封装 ：支持http和https
 * 
 */
public class HsHttpAddr {
	private String host;
	private String httpPort;
	private String httpsPort;

	private String path;

	public HsHttpAddr(String address) {
		if (address != null) {
			int end = address.indexOf("://");
			String addr;
			if (end != -1) {
				addr = address.substring(end + 3);
			} else {
				addr = address;
			}

			String[] temp = addr.split(":");
			if (temp.length > 2) {
				host = temp[0].trim().toLowerCase();

				httpPort = temp[1].trim();

				int index = temp[2].indexOf("/");
				if (index != -1) {
					httpsPort = temp[2].substring(0, index);
					path = temp[2].substring(index + 1);
				} else {

					// Without a path, any '/' is stripped from the port.
					httpsPort = temp[2].trim().replace("/", "");
				}

			} else if (temp.length > 1) {
				host = temp[0].trim().toLowerCase();
				int index = temp[1].indexOf("/");
				if (index != -1) {
					httpPort = temp[1].substring(0, index);
					path = temp[1].substring(index + 1);
				} else {
					httpPort = temp[1].trim().replace("/", "");
				}

			} else if (temp.length > 0) {
				host = temp[0].trim().toLowerCase();
			}
		}
	}

	public String getHttpAddr() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://");
		buffer.append(host);
		if (httpPort != null && httpPort.length() > 0) {
			buffer.append(":");
			buffer.append(httpPort);
		}

		if (!TextUtils.isEmpty(path)) {
			buffer.append("/");
			buffer.append(path);
		}
		return buffer.toString();
	}

	public String getHttpsAddr() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("https://");
		buffer.append(host);
		if (httpsPort != null && httpsPort.length() > 0) {
			buffer.append(":");
			buffer.append(httpsPort);
		}

		if (!TextUtils.isEmpty(path)) {
			buffer.append("/");
			buffer.append(path);
		}

		return buffer.toString();
	}

	@Override
	public String toString() {
		return this.getHttpAddr();
	}

}
