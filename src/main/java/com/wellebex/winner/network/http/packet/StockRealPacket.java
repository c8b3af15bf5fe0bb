/*
 * Real-time quote packet on "quote/v1/real" that takes en_prod_code and a ready-joined fields
 * string. The response form keeps the raw reply JSON, which is left null when the base class
 * records an error.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.winner.network.http.HsHttpResponse;

/**
 * 个股实时数据请求包
 *
 */
public class StockRealPacket extends HttpTDCQuotePacket {
	
	private JSONObject json;
	
	public JSONObject getJsonData() {
		return json;
	}
	
	public StockRealPacket() {
		super("quote/v1/real");
	}
	
	public StockRealPacket(HsHttpResponse resp) {
		super(resp);
	}
	public void setProdCode(String prodCode) {
		setParam("en_prod_code", prodCode);
	}
	
	public void setFields(String fields) {
		setParam("fields", fields);
	}
    
	@Override
	protected void onResponse(JSONObject jsn) throws JSONException {
		json = jsn;
	}
}
