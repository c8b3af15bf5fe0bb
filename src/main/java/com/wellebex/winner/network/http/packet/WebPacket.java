/*
 * Base for packets sent as a WebInitRequest, with two roles picked by constructor. The no-argument
 * one builds the request on the static server address, and the response one sets errorNo/errorInfo
 * or passes the reply JSON to onResponse. setTag, setMethod, setHttps and setSenderId only forward
 * to the request, so they work only on packets built without a response.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.winner.network.http.HsHttpRequest;
import com.wellebex.winner.network.http.HsHttpResponse;
import com.wellebex.winner.network.http.WebInitRequest;

public abstract class WebPacket extends HsHttpPacket {

	private static String server;
	protected WebInitRequest request;
	
	protected int errorNo;
	protected String errorInfo;
	
	public WebPacket() {
		request = new WebInitRequest();
		initServerAddr();
	}
	
	/**
	 * setServerAddress must have run first; HTTPS is chosen when the address starts with "https".
	 */
	protected void initServerAddr() {
		if (server.startsWith("https")) {
			request.setHttps(true);
		} else {
			request.setHttps(false);
		}
		
		request.setServer(server);
	}
	
	public WebPacket(HsHttpResponse resp) {
		if (resp.getData() == null) {
			// 网络连接问题
			errorNo = -1;
			// The -1 message depends on whether the device reports a usable network.
			if (NetworkUtils.isNetworkAvailable()) {
				errorInfo = "请求失败";
			} else {
				errorInfo = "连接失败，请检查您的网络";
			}
			return;
		}

		String sData = new String(resp.getData());
		//去除开头的bom
		if (sData != null && sData.startsWith("\ufeff")) {
			sData = sData.substring(1);
		}
		// Only JSONException is caught, so a NumberFormatException from error_no or other
		// exceptions from onResponse reach the caller; a missing error_info yields an empty
		// message.
		try {
			
			JSONObject json = new JSONObject(sData);
			if (json.has("error_no")) {
				// 读取错误码
				errorNo = Integer.parseInt(json.getString("error_no"));
				if (errorNo != 0) {
					errorInfo = json.has("error_info") ? json.getString("error_info") : "";
					return;
				}
			}
			onResponse(json);
		}catch (JSONException e) {
			errorNo = -2;
			errorInfo = "数据解析失败";
		}
	}	
	
	/**
	 * 提供一个给调用方设置tag的功能,以此转发到request上
	 * @param tag
	 */
	@Override
    final public void setTag(Object tag){
		request.setTag(tag);
	}
	
	public void setMethod(HsHttpRequest.RequestMethod method){
		request.setMethod(method);
	}
	
	protected final void setHttps(boolean https) {
		request.setHttps(https);
	}
	
	public void setSenderId(int senderId){
		request.setSenderId(senderId);
	}
	
	/**
	 * 服务器返回信息负载包处理函数，在构造函数中被调用
	 * @param json
	 */
	protected abstract void onResponse(JSONObject json) throws JSONException;
	
	@Override
	public  HsHttpRequest getRequest() {
		return request;
	}
	
	public int getErrorNo() {
		return errorNo;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
	
	/**
	 * 设置服务器基础地址
	 */
	public static void setServerAddress(String serverAddress) {
		server = serverAddress;
	}
	
}
