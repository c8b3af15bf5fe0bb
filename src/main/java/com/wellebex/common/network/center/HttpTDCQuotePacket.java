/*
 * Abstract base for quote requests against a shared static server address. The request constructor
 * builds a WebRequest and attaches the cached cloud access token. The response constructor checks
 * error_no and hands a successful JSON body to the subclass's onResponse. Subclasses add
 * parameters through setParam, setFields and setSubSystem.
 */
package com.wellebex.common.network.center;

import android.text.TextUtils;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.WinnerDataCache;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;

public abstract class HttpTDCQuotePacket extends HsHttpPacket {

	private WebRequest request;
	public static String server;

	// 出错信息
	protected int errorNo;
	protected String errorInfo;

	public HttpTDCQuotePacket(String subSystem) {
		request = new WebRequest(subSystem,"");
		if(server != null && server.startsWith("https")) {
			request.setHttps(true);
		} else {
			request.setHttps(false);
		}
		request.setServer(server);
		//请求资讯获取token
		WinnerDataCache cache = HsConfiguration.getInstance().getDataMan().getCache();
        String token = HsConfiguration.getInstance().getDataMan().getCache().getString("cloud_server_token", null);
        // Without a cached token, this request is built without access_token and the cache is only
        // asked to request one.
        if (!TextUtils.isEmpty(token)) {
            request.addParam("access_token", token);
        }else{
            cache.requestCloudToken();
        }

	}

	/**
	 * onResponse runs inside this constructor, before subclass field initializers, so a subclass
	 * must not give initial values to fields it fills there. The error code is -1 for no data, -2
	 * for an unparsable body or a JSONException from onResponse, and otherwise error_no. A nonzero
	 * code skips onResponse.
	 */
	public HttpTDCQuotePacket(HsHttpResponse response) {
		if (null == response.getData()) {
			errorNo = -1;
			errorInfo = "http请求失败.";
		} else {
			String jsonInfo = new String(response.getData());
			if (jsonInfo.startsWith("\uFEFF"))// 判断首个字符是否为unicode格式的字节顺序标记
			{
				jsonInfo = jsonInfo.substring(1);
			}
			try {
				JSONObject obj = new JSONObject(jsonInfo);
				if (obj.has("error_no")) {
					errorNo = Integer.parseInt(obj.getString("error_no"));
					if (errorNo != 0) {
						errorInfo = obj.getString("error_info");
						return;
					}
				}
				onResponse(obj);
			} catch (Exception e) {
				errorNo = -2;
				errorInfo = "http解析失败";
			}
		}
	}

	/**
	 * 设置服务名称
	 */
	protected final void setSubSystem(String subSystem) {
		request.setSubSystem(subSystem);
	}

	/**
	 * 设置参数
	 */
	protected final void setParam(String param, String val) {
		request.addParam(param, val);
	}

	/**
	 * 设置参数
	 */
	protected final void setFields(String param, String[] fields) {
		// Joins fields with commas, so {"a","b"} gives "a,b". At least one field is needed because
		// the last character is cut off.
		String fieldstr = "";
		for (String field : fields)
			fieldstr += field + ",";
		fieldstr = fieldstr.substring(0, fieldstr.length() - 1);
		request.addParam(param, fieldstr);
	}

	/**
	 * 取得出错信息
	 */
	public int getErrorNo() {
		return errorNo;
	}

	/**
	 * 取得出错详细
	 */
	public String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * 解析参数
	 */
	protected abstract void onResponse(JSONObject json) throws JSONException;

    @Override
    public HsHttpRequest getRequest() {
		return request;
	}

	public static void setServerAddress(String address){
		server = address;
	}
}
