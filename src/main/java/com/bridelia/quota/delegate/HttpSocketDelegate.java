/*
 * Singleton that turns ranking and quote-report queries into request objects. Each request goes to
 * the static SocketManager.sendHttpRequest with its handler. It holds no state beyond the
 * instance, so its methods can be called in any order.
 */
package com.bridelia.quota.delegate;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.core.SocketManager;
import com.bridelia.quota.requestmsg.MoReportRQ;
import com.bridelia.quota.requestmsg.MutlRankingRQ;
import com.bridelia.quota.requestmsg.MutlReportRQ;
import com.bridelia.quota.requestmsg.RankingRQ;
import com.bridelia.quota.requestmsg.ReportRQ;

public class HttpSocketDelegate {
	
	private static volatile HttpSocketDelegate instance = null;

	private HttpSocketDelegate() {
	}

	/**
	 * Double-checked locking on the volatile field creates the object once.
	 */
	public static HttpSocketDelegate getIstance() {
		if (instance == null) {
			synchronized (HttpSocketDelegate.class) {
				if (instance == null) {
					instance = new HttpSocketDelegate();
				}
			}
		}
		return instance;
	}
	

	public void getMoRankingData(String symbol, String orderBy, int start, int count,
			int asc, int stamp,ISocketResponseHandler responseHandler) {
		
		RankingRQ rankingRQ = new RankingRQ(symbol, orderBy, start, count, asc, stamp);
		SocketManager.sendHttpRequest(rankingRQ, responseHandler);
	}
	
	public void getDefRankingData(int stamp, String[] rankingIDs, ISocketResponseHandler responseHandler) {
		
		// The count passed is the array length, so a null array throws before any request is sent.
		MutlRankingRQ mutlRankingRQ = new MutlRankingRQ(stamp, rankingIDs.length, rankingIDs);
		SocketManager.sendHttpRequest(mutlRankingRQ, responseHandler);
	}
	
	public void getMoReportData(String codeList, ISocketResponseHandler responseHandler) {
		
		MoReportRQ moReportRQ = new MoReportRQ(codeList);
		SocketManager.sendHttpRequest(moReportRQ, responseHandler);
	}
	
	public void getReportData(String codeList, ISocketResponseHandler responseHandler) {
		
		ReportRQ reportRQ = new ReportRQ(codeList);
		SocketManager.sendHttpRequest(reportRQ, responseHandler);
	}
	
	public void getMulReportData(String[] codeList, ISocketResponseHandler responseHandler) {
		
		MutlReportRQ mutlReportRQ = new MutlReportRQ(codeList, codeList.length);
		// As in getDefRankingData, the count comes from codeList.length.
		SocketManager.sendHttpRequest(mutlReportRQ, responseHandler);
	}
}
