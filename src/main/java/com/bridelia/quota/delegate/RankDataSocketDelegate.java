/*
 * Builds the same five ranking and report requests as HttpSocketDelegate. It sends them through
 * the inherited sendRequest instead of SocketManager.sendHttpRequest. Instances are created
 * directly rather than shared.
 */
package com.bridelia.quota.delegate;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.core.SocketDelegate;
import com.bridelia.quota.requestmsg.MoReportRQ;
import com.bridelia.quota.requestmsg.MutlRankingRQ;
import com.bridelia.quota.requestmsg.MutlReportRQ;
import com.bridelia.quota.requestmsg.RankingRQ;
import com.bridelia.quota.requestmsg.ReportRQ;

public class RankDataSocketDelegate extends SocketDelegate {

	public void getMoRankingData(String symbol, String orderBy, int start, int count,
			int asc, int stamp,ISocketResponseHandler handler) {
		
		RankingRQ rankingRQ = new RankingRQ(symbol, orderBy, start, count, asc, stamp);
		sendRequest(rankingRQ, handler);
	}
	
	public void getDefRankingData(int stamp, String[] rankingIDs, ISocketResponseHandler handler) {
		
		MutlRankingRQ mutlRankingRQ = new MutlRankingRQ(stamp, rankingIDs.length, rankingIDs);
		// rankingIDs.length supplies the count, so the array must not be null.
		sendRequest(mutlRankingRQ, handler);
	}
	
	public void getMoReportData(String codeList, ISocketResponseHandler handler) {
		
		MoReportRQ moReportRQ = new MoReportRQ(codeList);
		sendRequest(moReportRQ, handler);
	}
	
	public void getReportData(String codeList, ISocketResponseHandler handler) {
		
		ReportRQ reportRQ = new ReportRQ(codeList);
		sendRequest(reportRQ, handler);
	}
	
	public void getMulReportData(String[] codeList, ISocketResponseHandler handler) {
		
		MutlReportRQ mutlReportRQ = new MutlReportRQ(codeList, codeList.length);
		// codeList.length supplies the count; a null array throws.
		sendRequest(mutlReportRQ, handler);
	}
}
