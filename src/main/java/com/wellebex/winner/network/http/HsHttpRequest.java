/*
 * Base for the requests HttpManager runs: each instance gets its own HsHttpHead, a parsed server
 * address and a GET or POST method. Subclasses supply the full URL through toString for GET and
 * the body through toPostParamString for POST, while the https flag picks which address form
 * getServer returns.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.tools.Tool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class HsHttpRequest {
	public enum RequestMethod {
		POST, GET
	}

	private RequestMethod method = RequestMethod.GET;
	private HsHttpHead head;
	protected HsHttpAddr server;
	protected boolean https = false;

	public HsHttpRequest() {
		head = new HsHttpHead();
	}

	public HsHttpHead getHead() {
		return head;
	}

	public void setSenderId(int senderId) {
		head.setSenderId(senderId);
	}

	public void setTag(Object obj) {
		head.setTag(obj);
	}

	public final void setServer(String server) {
		this.server = new HsHttpAddr(server);
	}

	/**
	 * Null until setServer has been called.
	 */
	public String getServer() {
		return server == null ? null : (https ? server.getHttpsAddr() : server
				.getHttpAddr());
	}

	/**
	 * 组装请求参数为URL的部分，以&组合
	 */
	public static String makeParams(Map<String, Object> params) {
		// Values whose text is empty or "null" in any case, null values included, are skipped; the
		// rest are URL-encoded as UTF-8 while names are not. E.g. {a=1, b=null, c="x y"} gives
		// "a=1&c=x+y" in the map's key order, and replaceFirst removes the leading '&'.
		StringBuilder url = new StringBuilder();
		String param = "";
		if (params != null && params.size() != 0) {
			for (String name : params.keySet()) {
				Object keyVal = params.get(name);
				String strKeyVal = String.valueOf(keyVal);
				if (strKeyVal != null
						&& !Tool.isEmpty(strKeyVal)
						&& !strKeyVal.equalsIgnoreCase("null")) {
					url.append('&');
					url.append(name);
					url.append('=');
					try {
						url.append(URLEncoder.encode(
								String.valueOf(params.get(name)), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			param = url.toString();
			param = param.replaceFirst("&", "");
		} else {
			param = "";
		}
		return param;
	}

	/**
	 * Null means no body; HttpManager then sends the POST without writing one.
	 */
	public String toPostParamString() {
		return null;
	}

	public RequestMethod getMethod() {
		return method;
	}

	public void setMethod(RequestMethod method) {
		this.method = method;
	}

	public void setHttps(boolean https) {
		this.https = https;
	}

}
