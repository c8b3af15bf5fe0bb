/*
 * Base for quote-server packets with two roles picked by constructor. The subsystem constructor
 * builds a WebRequest on the static server address and adds the cached "tdc_token" as
 * access_token. The response constructor sets errorNo/errorInfo or passes the reply JSON to the
 * subclass's onResponse. setServerAddress must run before any request packet is built.
 */
package com.wellebex.winner.network.http.packet;

import android.text.TextUtils;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.winner.network.http.HsHttpRequest;
import com.wellebex.winner.network.http.HsHttpResponse;
import com.wellebex.winner.network.http.WebRequest;

/**
 * TDC数据包基类
 *
 */
public abstract class HttpTDCQuotePacket extends HsHttpPacket {

	//Tdc服务器地址配置，通过setServerAddress赋值
	private static String server;
	
	//请求request
	private WebRequest request;
	
	//服务器返回信息错误码
	protected int errorNo;
	
	//服务器返回信息错误信息
	protected String errorInfo;
	
	/**
	 * web数据请求包的构造函数
	 * @param subSystem
	 */
	public HttpTDCQuotePacket(String subSystem) {
		// The whole path rides in subSystem with an empty function, so getServer adds exactly one
		// "/" segment.
		request = new WebRequest(subSystem, "");
		if (server.startsWith("https")) {
			request.setHttps(true);
		} else {
			request.setHttps(false);
		}
		request.setServer(server);
		String accessToken = WinnerApplication.getInstance().getDataMan().getCache().getString("tdc_token", null);
		// 添加token
		if (!TextUtils.isEmpty(accessToken)) {
			request.addParam("access_token", accessToken);
		}
	}
	
	
	
	/**
	 * web数据包解析函数
	 * @param resp
	 */
	public HttpTDCQuotePacket(HsHttpResponse resp) {

		// Codes are -1 for no body, -2 for bad JSON or any exception from onResponse, and
		// otherwise the server's error_no; a reply without error_no goes straight to onResponse.
		if (resp.getData() == null) {
			// 网络连接问题,请求失败~
			errorNo = -1;
			errorInfo = "http请求失败.";
			return;
		}

		String sData = new String(resp.getData());
		// A leading byte-order mark is stripped so the JSON parser accepts the text.
		if (sData != null && sData.startsWith("\ufeff")) {
			sData = sData.substring(1);
		}
		try {

			JSONObject json = new JSONObject(sData);
			if (json.has("error_no")) {
				//获取错误码
				errorNo = Integer.parseInt(json.getString("error_no"));
				//错误码为0说明请求成功，继续调用onResponse函数处理其他字段
				if (errorNo != 0) {
					errorInfo = json.getString("error_info");
					return;
				}
			}
			onResponse(json);
		}catch (Exception e) {
			errorNo = -2;
			errorInfo = "http解析失败";
		}
	}

	/**
	 * 设置所要请求的子系统模块名字
	 * @param subSystem
	 */
	protected final void setSubSystem(String subSystem) {
		request.setSubSystem(subSystem);
	}
	
	/**
	 * 设置http请求url中的相关请求参数
	 * @param key
	 * @param value
	 */
	protected final void setParam(String key, String value) {
		request.addParam(key, value);
	}
	
	/**
	 * 设置http请求url中的相关请求fields参数
	 * @param key
	 * @param fields
	 */
	protected final void setFields(String key, String[]  fields) {
		
		//将字符串数组变成以逗号分隔的字符串
		String vaule = "";
		for (String field : fields) {
			vaule += field;
			vaule += ",";
		}
		// Joins with commas and cuts the last one, so {"open","close"} gives "open,close"; fields
		// must be non-empty, since "" would make substring(0, -1) throw.
		vaule = vaule.substring(0, vaule.length()-1);
		
		//添加到request中
		request.addParam(key, vaule);
	}
	
	/**
	 * 服务器返回信息负载包处理函数，在构造函数中被调用
	 * @param json
	 */
	protected abstract void onResponse(JSONObject json) throws JSONException;
	
	/**
	 * 获得请求消息
	 */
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
