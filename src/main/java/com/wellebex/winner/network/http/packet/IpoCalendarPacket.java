/*
 * IPO-calendar packet whose request path is "info/v2/query/new_share/" plus the given function,
 * with optional page_no and page_count. The response form keeps the whole reply JSON, which stays
 * null when the base constructor records an error instead of calling onResponse.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.winner.network.http.HsHttpResponse;

/**
 * 新股日历数据请求包
 *
 */
public class IpoCalendarPacket extends HttpTDCQuotePacket {

	private JSONObject json;

	public JSONObject getJson() {
		return json;
	}

	public IpoCalendarPacket(String function) {
		super("info/v2/query/new_share/" + function);
	}

	public IpoCalendarPacket(HsHttpResponse resp) {
		super(resp);
	}

	public void setPageNo(String pageNo) {
		setParam("page_no", pageNo);
	}

	public void setPageCount(String pageCount) {
		setParam("page_count", pageCount);
	}


	@Override
	protected void onResponse(JSONObject jsn) throws JSONException {
		this.json = jsn;
	}
}
