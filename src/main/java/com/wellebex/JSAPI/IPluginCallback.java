/*
 * Declares how native handlers report back to JavaScript: success with a JSON array or object, or
 * failure with error details.
 */
package com.wellebex.JSAPI;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IPluginCallback {
	void sendSuccessInfoJavascript(JSONArray arr);
	
	void sendSuccessInfoJavascript(JSONObject jsonObject);
	
	void sendFailInfoJavascript(String errCode, String errInfo, String promptType, String para);
	
	void sendFailInfoJavascript(JSONObject json, String status, String errInfo);
}
