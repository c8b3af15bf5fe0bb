/*
 * Token packet on WebPacket: the no-argument form sends a WebInitRequest, and the response form
 * reads the token fields from the reply.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.winner.network.http.HsHttpResponse;

public class WebInitPacket extends WebPacket {

	private String tokenType;
	private String accessToken ;
	private int expiresIn;
	private String scope;
	
	public WebInitPacket(HsHttpResponse resp) {
		super(resp);
	}
	
	public WebInitPacket() {
		super();
	}

	/**
	 * Each key is optional: a missing one leaves null, or 0 for expires_in, and any JSONException
	 * raised here becomes error -2 in WebPacket.
	 */
	@Override
	protected void onResponse(JSONObject json) throws JSONException {
		this.tokenType = json.has("token_type") ? json.getString("token_type") : null;
		this.accessToken = json.has("access_token") ? json.getString("access_token") : null;
		this.expiresIn = json.has("expires_in") ? json.getInt("expires_in") : 0;
		this.scope = json.has("scope") ? json.getString("scope") : null;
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
