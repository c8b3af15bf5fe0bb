/*
 * Wraps one HTTP exchange whose reply is a JSON object. The no-argument constructor creates a
 * WebInitRequest aimed at the shared static server address, and the setters forward tag, method,
 * https flag and sender id to that request. The response constructor instead decodes the reply
 * into errorNo and errorInfo and passes successful JSON to the subclass's onResponse. Only the
 * no-argument constructor creates the request.
 */
package com.wellebex.common.network.center;

import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;

/**
 * @todo 基于JSON返回值的http数据包
 */
public abstract class WebPacket extends HsHttpPacket {
	/**
	 * Shared by every packet; setServerAddress has to run before the first packet is built,
	 * because the constructor reads this value.
	 */
	private static String server;

	protected WebInitRequest request;

	protected int errorNo;// 返回结果
	protected String errorInfo;// 结果描述

	public WebPacket() {
		request = new WebInitRequest();
		initServerAddr();
	}

	/**
	 * @todo 初始化服务器地址信息
	 */
	protected void initServerAddr() {
		// The scheme prefix picks the flag: a value starting with "https" sends the request to the
		// HTTPS address, and anything else goes to the HTTP one.
		if (server.startsWith("https")) {
			request.setHttps(true);
		} else {
			request.setHttps(false);
		}
		request.setServer(server);
	}

	public WebPacket(HsHttpResponse response) {
		// Codes: -1 when no data arrived, -2 when the body is not JSON, and otherwise the server's
		// error_no.
		if (response.getData() == null) {
			// 请求失败
			errorNo = -1;
			errorInfo = NetworkUtils.isNetworkAvailable() ? "请求失败" : "连接失败，请检查您的网络";
		} else {
			// Bytes are decoded with the platform default charset. A leading byte order mark would
			// make the JSON parse fail, so it is dropped first.
			String result = new String(response.getData());
			// 先去掉返回值开头的BOM
			if (result.startsWith("\uFEFF")) {
				result = result.substring(1);
			}
			try {
				JSONObject json = new JSONObject(result);
				if (json.has("error_no")) {
					errorNo = Integer.parseInt(json.getString("error_no"));
					// A nonzero error_no stops here, so onResponse runs only when error_no is
					// absent or 0. On success errorInfo keeps its default null.
					if (errorNo != 0) {
						errorInfo = json.has("error_info") ? json
								.getString("error_info") : "";
						return;
					}
				}
				onResponse(json);
			} catch (JSONException e) {
				errorNo = -2;
				errorInfo = "数据解析失败";
			}
		}
	}

	@Override
	public final void setTag(Object tag) {
		request.setTag(tag);
	}

	/**
	 * @todo 设置请求方式
	 */
	public void setMethod(HsHttpRequest.RequestMethod method) {
		request.setMethod(method);
	}

	/**
	 * @todo 设置是否走https协议
	 */
	protected final void setHttps(boolean https) {
		request.setHttps(https);
	}

	/**
	 * @todo 设置发送者id
	 */
	public void setSenderId(int senderId) {
		request.setSenderId(senderId);
	}

	@Override
	public HsHttpRequest getRequest() {
		return request;
	}

	/**
	 * @todo 返回错误号，0表示成功
	 */
	public int getErrorNo() {
		return errorNo;
	}

	/**
	 * @todo 返回错误的详细信息
	 */
	public String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * @todo 设置服务器地址
	 */
	public static void setServerAddress(String server) {
		WebPacket.server = server;
	}

	/**
	 * @todo 获取通讯地址
	 */
	public static String getServer() {
		return server;
	}

	/**
	 * @todo 对网络有正确返回时候的处理
	 */
	protected abstract void onResponse(JSONObject json) throws JSONException;
}
