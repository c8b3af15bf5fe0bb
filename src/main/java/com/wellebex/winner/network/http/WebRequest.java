/*
 * Builds a request address from the inherited server and https flag plus two optional path
 * segments, and renders its parameters either as a URL query (toString) or as a form body
 * (toPostParamString). Parameters live in a HashMap, so a repeated key keeps its last value and
 * output order follows the map, not the order of addParam calls.
 */
package com.wellebex.winner.network.http;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Web请求单元，输出时拼成url格式
 *
 */
public class  WebRequest   extends HsHttpRequest{

	//系统名称，用来在地址中增加/号分隔
	private String subSystem;
	//功能名称，用来在地址中增加/号分隔
	private String function;
	//请求中带的参数
	private Map<String, String> params;

	public WebRequest(String subSystem, String function) {
		super();
		this.subSystem = subSystem;
		this.function = function;
		params = new HashMap<String, String>();
	}

	@Override
	public String getServer() {
		
		StringBuffer address = new StringBuffer();
		address.append(https? server.getHttpsAddr() : server.getHttpAddr());
		if (!TextUtils.isEmpty(subSystem)) {
			address.append("/");
			address.append(subSystem);
		}
		if (!TextUtils.isEmpty(function)) {
			address.append("/");
			address.append(function);
		}	
		return address.toString();
	}

	public void setSubSystem(String subSystem) {
		this.subSystem = subSystem;
	}

	public void setFunction(String function) {
		this.function = function;
	}
	
	public void addParam(String key, String value) {
		params.put(key, value);
	}
	/**
	 * 转换成请求的URL
	 */
	@Override
	public String toString() {

		StringBuffer sbRequestUrl = new StringBuffer();
		sbRequestUrl.append(https? server.getHttpsAddr() : server.getHttpAddr());

		if (!TextUtils.isEmpty(subSystem)) {
			sbRequestUrl.append("/");
			sbRequestUrl.append(subSystem);
		}
		if (!TextUtils.isEmpty(function)) {
			sbRequestUrl.append("/");
			sbRequestUrl.append(function);
		}

		// 组装请求参数
		if (params != null && params.size() > 0) {
			// 不存在?号，则加上？号
			if (sbRequestUrl.indexOf("?") == -1) {
				sbRequestUrl.append("?");
			}
		}

		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {

			if (sbRequestUrl.charAt(sbRequestUrl.length() - 1) != '?') {
				sbRequestUrl.append("&");
			}

			String key = it.next();
			sbRequestUrl.append(key);
			sbRequestUrl.append("=");
			String value = params.get(key);
			try {
				// Only values are URL-encoded, with spaces becoming "+"; keys go in raw, a null
				// value becomes "k=", and if encoding throws the raw value is kept.
				value = value == null ? "" : URLEncoder.encode(value, "UTF-8");
			} catch (Exception e) {
			}
			sbRequestUrl.append(value);
		}

		return sbRequestUrl.toString();
	}
	
	/**
	 * 组装post参数
	 */
	@Override
	public String toPostParamString() {
		
		StringBuffer sbRequestUrl = new StringBuffer();
		
		// Body form of the same parameters, with no "?", e.g. "a=1&b=2". Values are UTF-8
		// URL-encoded with a space as %20, since HttpManager turns every '+' into %2B.
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {

			if (sbRequestUrl.length() > 0) {
				sbRequestUrl.append("&");
			}

			String key = it.next();
			sbRequestUrl.append(key);
			sbRequestUrl.append("=");
			String value = params.get(key);
			try {
				value = value == null ? "" : URLEncoder.encode(value, "UTF-8").replace("+", "%20");
			} catch (Exception e) {
			}
			sbRequestUrl.append(value);
		}

		return sbRequestUrl.toString();
	}
}
