/*
 * Holds the token_type, access_token, expires_in and scope values read from a token response.
 */
package com.wellebex.common.network.center;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;

public class WebInitPacket extends WebPacket {

	private String tokenType;
	private String accessToken;
	private int expiresIn;
	private String scope;

	public WebInitPacket() {
		super();
	}

	public WebInitPacket(HsHttpResponse response) {
		super(response);
	}

	@Override
	protected void onResponse(JSONObject json) throws JSONException {
		tokenType = (json.has("token_type")) ? json.getString("token_type") : null;
		accessToken = (json.has("access_token")) ? json.getString("access_token") : null;
		expiresIn = (json.has("expires_in")) ? json.getInt("expires_in") : 0;
		scope = (json.has("scope")) ? json.getString("scope") : null;
	}

	public String getTokenType() {
		return tokenType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getScope() {
		return scope;
	}
}
