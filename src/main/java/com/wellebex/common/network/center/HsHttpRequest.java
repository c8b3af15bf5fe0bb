/*
 * Base for HTTP requests that holds the method (GET by default), the scheme flag, the parsed
 * server address, and a head with the id, sender and tag. HttpManager reads the URL from getServer
 * or toString, the body from toPostParamString, and headers from getHeadParams. The last two
 * return null here, meaning no body and no extra headers.
 */
package com.wellebex.common.network.center;

import android.text.TextUtils;

import com.wellebex.common.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class HsHttpRequest {
	public enum RequestMethod{POST,GET}

	private RequestMethod method = RequestMethod.GET;	// 默认访问方式
	protected boolean https = false;
	protected HsHttpAddr server;

	private HsHttpHead head = new HsHttpHead();

	public HsHttpHead getHead() {
		return head;
	}

	public void setSenderId(int senderId) {
		head.setSenderId(senderId);
	}

	/**
	 * 设置标签
	 */
	public void setTag(Object tag){
		head.setTag(tag);
	}

	public HsHttpRequest(){
	}

	public final void setServer(String initStr){
		server = new HsHttpAddr(initStr);
	}
	
	public String getServer(){
		// Returns null until setServer is called. The https flag picks which of the address's two
		// URLs is returned.
		return null == server?null:(https?server.getHttpsAddr():server.getHttpAddr());
	}
	
	/**
	 * Builds a URL-encoded query string, dropping entries whose value prints as blank or "null",
	 * so a null value is skipped too. With a=1, b=null and c="x y" the result is "a=1&c=x+y", in
	 * the map's iteration order; the leading '&' is removed at the end. An empty or null map gives
	 * "".
	 */
	public static String makeParams(Map<String, Object> paramsMap){
		String paramstr = "";

		if (null != paramsMap && 0 != paramsMap.size()) {
			StringBuilder buffer = new StringBuilder();
			for (String key : paramsMap.keySet()) {
				String val = String.valueOf(paramsMap.get(key));
				if (null != val && !TextUtils.isEmpty(val.trim())&&!val.equalsIgnoreCase("null")) {
					buffer.append('&');
					buffer.append(key);
					buffer.append('=');
					try {
						buffer.append(URLEncoder.encode(String.valueOf(paramsMap.get(key)), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						LogUtils.e("HSEXCEPTION",e.getMessage());
					}
				}
			}
			paramstr = buffer.toString().replaceFirst("&", "");
		}
		return paramstr;
	}
	
	public String toPostParamString() {
		return null;
	}
	
	public RequestMethod getMethod(){
		return this.method;
	}

	public void setMethod(RequestMethod requestMethod) {
		this.method = requestMethod;
	}
	
	public Map<String, String> getHeadParams() {
		return null;
	}

	public void setHttps(boolean https) {
		this.https = https;
	}
}
