/*
 * Describes a request whose URL is the server's HTTP or HTTPS address followed by optional
 * subSystem and function path segments. getServer yields only that path, toString adds the
 * parameters as a query string, and toPostParamString gives the same parameters as a form body.
 * All three read the same mutable fields, so setSubSystem, setFunction and addParam change every
 * later result.
 */
package com.wellebex.common.network.center;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @todo 标准请求包，把URL定位为[http(s)://comms/subSystem/function?key1=value1&...]样式
 */
public class WebRequest extends HsHttpRequest {
	private String subSystem;
	private String function;
	/**
	 * Created in the constructor. A repeated key replaces the earlier value.
	 */
	private Map<String, String> params;

	public WebRequest(String subSystem, String function) {
		this.subSystem = subSystem;
		this.function = function;
		params = new HashMap<String, String>();
	}

	@Override
	public String getServer() {
		StringBuffer sb = new StringBuffer();
		// 根据是否需要走https协议，获取相应的地址
		sb.append(https ? server.getHttpsAddr() : server.getHttpAddr());
		// An empty or null segment is skipped together with its slash; for example, subSystem "a"
		// and function null give the address plus "/a".
		if (!TextUtils.isEmpty(subSystem)) {
			sb.append("/");
			sb.append(subSystem);
		}
		if (!TextUtils.isEmpty(function)) {
			sb.append("/");
			sb.append(function);
		}

		return sb.toString();
	}

	/**
	 * @todo 重置所要访问的子系统
	 */
	public void setSubSystem(String subSystem) {
		this.subSystem = subSystem;
	}

	/**
	 * @todo 重置所要访问的方法
	 */
	public void setFunction(String function) {
		this.function = function;
	}

	/**
	 * @todo 添加请求参数
	 */
	public void addParam(String key, String param) {
		params.put(key, param);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// 根据是否需要走https协议，获取相应的地址
		sb.append(https ? server.getHttpsAddr() : server.getHttpAddr());
		if (!TextUtils.isEmpty(subSystem)) {
			sb.append("/");
			sb.append(subSystem);
		}
		if (!TextUtils.isEmpty(function)) {
			sb.append("/");
			sb.append(function);
		}

		// A '?' is added only when there are parameters and the URL has none yet. The loop then
		// puts '&' before each pair unless the URL has just ended with '?'.
		if (params != null && params.size() > 0 && sb.indexOf("?") == -1) {
			sb.append("?");
		}

		Iterator<String> itor = params.keySet().iterator();
		while (itor.hasNext()) {
			if (sb.charAt(sb.length() - 1) != '?') {
				sb.append("&");
			}

			String key = itor.next();
			sb.append(key);
			sb.append("=");
			String value = params.get(key);
			// Unlike the post body, a space stays '+' here. For example, key k with value "x y"
			// gives ?k=x+y, while toPostParamString gives k=x%20y.
			try {
				value = value == null ? "" : URLEncoder
						.encode(value, "UTF-8");
			} catch (Exception e) {
			}
			sb.append(value);
		}

		return sb.toString();
	}

	@Override
	public String toPostParamString() {
		StringBuffer sb = new StringBuffer();
		// Post body values are UTF-8 URL-encoded as in toString, with a space as %20 since
		// HttpManager turns every '+' into %2B. Pair order follows HashMap iteration.
		Iterator<String> itor = params.keySet().iterator();
		while (itor.hasNext()) {
			if (sb.length() > 0) {
				sb.append("&");
			}

			String key = itor.next();
			sb.append(key);
			sb.append("=");
			String value = params.get(key);
			try {
				value = value == null ? "" : URLEncoder.encode(value, "UTF-8").replace("+", "%20");
			} catch (Exception e) {
			}
			sb.append(value);
		}
		return sb.toString();
	}
}
