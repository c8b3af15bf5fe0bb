package com.wellebex.common.network.center;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @todo 初始化请求，地址即服务器地址
 */
public class WebInitRequest extends HsHttpRequest {
	/**
	 * Both maps stay null until the first matching add call creates them.
	 */
	protected Map<String, String> headParams;
	protected Map<String, String> params;

	@Override
	public String getServer() {
		StringBuffer sb = new StringBuffer();
		// 根据是否需要走https协议，获取相应的地址
		sb.append(https ? server.getHttpsAddr() : server.getHttpAddr());
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// 根据是否需要走https协议，获取相应的地址
		sb.append(https ? server.getHttpsAddr() : server.getHttpAddr());
		return sb.toString();
	}

	@Override
	public String toPostParamString() {
		StringBuilder postParam = new StringBuilder();
		if (null == this.params) {
			return postParam.toString();
		}
		// Pairs are joined as key=value with '&', the value UTF-8 URL-encoded with a space as %20
		// since HttpManager turns every '+' into %2B. The order follows HashMap iteration, not the
		// order of addParam calls.
		Iterator<String> keys = params.keySet().iterator();
		while (keys.hasNext()) {
			if (postParam.length() > 0) {
				postParam.append("&");
			}

			String key = keys.next();
			postParam.append(key);
			postParam.append("=");
			String value = params.get(key);
			try {
				value = value == null ? "" : URLEncoder.encode(value, "UTF-8").replace("+", "%20");
			} catch (Exception e) {
			}
			postParam.append(value);
		}
		return postParam.toString();
	}

	/**
	 * @todo 添加请求参数
	 */
	public void addParam(String key, String param) {
		if (null == this.params) {
			this.params = new HashMap<String, String>();
		}
		params.put(key, param);
	}

	/**
	 * @todo 添加请求头参数
	 */
	public void addHeadParam(String key, String param) {
		if (null == this.headParams) {
			this.headParams = new HashMap<String, String>();
		}
		headParams.put(key, param);
	}

	@Override
	public Map<String, String> getHeadParams() {
		// Returns null if addHeadParam was never called.
		return this.headParams;
	}

}
