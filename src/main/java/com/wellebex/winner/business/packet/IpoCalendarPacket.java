/*
 * Holds an IPO calendar quote request and its reply. The address constructor and the setters build
 * a request by writing the page_no, page_count, start_date and prompt_type parameters. The
 * response constructor keeps the response's request id, and onResponse stores the parsed JSON body
 * for getJson, which stays null until then.
 */
package com.wellebex.winner.business.packet;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpTDCQuotePacket;

public class IpoCalendarPacket extends HttpTDCQuotePacket {
	private JSONObject json;
	private int requestId;

	public JSONObject getJson() {
		return json;
	}

	public IpoCalendarPacket(String addr) {
		super(addr);
	}
	
	public IpoCalendarPacket(HsHttpResponse response) {
		super(response);
		requestId = response.getRequestId();
	}
	
	public int getRequestId() {
		return requestId;
	}
	
	public void setPageNo(String pageNo) {
		setParam("page_no", pageNo);
	}

	public void setPageCount(String count) {
		setParam("page_count",count);
	}

	public void setStartDate(String startDate) {
		setParam("start_date", startDate);
	}

	public void setPromptType(String promptType){
		setParam("prompt_type",promptType);
	}

	@Override
	protected void onResponse(final JSONObject json) throws JSONException {
		this.json = json;
	}
}
