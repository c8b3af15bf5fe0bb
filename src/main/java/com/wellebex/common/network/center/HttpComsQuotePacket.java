/*
 * Quote packet that builds a WebRequest against the static server address and, when built from a
 * response, parses the JSON body and its error code.
 */
package com.wellebex.common.network.center;

import com.wellebex.common.json.JSONObject;

public class HttpComsQuotePacket extends HsHttpPacket {

	private WebRequest request;
	private int requestId;

	// 解析出的参数
	private JSONObject jsonObject;

	// 出错信息
	protected int errorNo;
	protected String errorInfo;

	public HttpComsQuotePacket(String subSystem) {
		request = new WebRequest(subSystem,"");
		// server defaults to "" and must be non-null here. An "https" prefix selects the HTTPS
		// form of the address.
		if(server.startsWith("https")) {
			request.setHttps(true);
		}
		else {
			request.setHttps(false);
		}
		request.setServer(server);
	}

	/**
	 * The error code is -1 when no data arrived, and -2 when the body or its error fields fail to
	 * parse. Otherwise it is the server's error_no. A leading byte-order mark is stripped first,
	 * and the request id is recorded only when data was present.
	 */
	public HttpComsQuotePacket(HsHttpResponse response) {
		if (null == response.getData()) {
			errorNo = -1;
			errorInfo = "http请求失败.";
		} else {
			String jsonInfo = new String(response.getData());
			if(jsonInfo.startsWith("\uFEFF"))//判断首个字符是否为unicode格式的字节顺序标记
			{
				jsonInfo = jsonInfo.substring(1);
			}
			try {
				jsonObject = new JSONObject(jsonInfo);
				if(jsonObject.has("error_no")) {
					errorNo = Integer.parseInt(jsonObject.getString("error_no"));
					if (errorNo != 0)
						errorInfo = jsonObject.getString("error_info");
				}
			} catch (Exception e) {
				errorNo = -2;
				errorInfo = "http解析失败";
			} finally {
				requestId = response.getRequestId();
			}
		}
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	@Override
	public HsHttpRequest getRequest() {
		return request;
	}

	public static String server = "";
}
