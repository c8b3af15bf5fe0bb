/*
 * Builds KDataRQ and MinDataRQ requests and sends each with its handler through the inherited
 * sendRequest.
 */
package com.bridelia.quota.delegate;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.core.SocketDelegate;
import com.bridelia.quota.requestmsg.KDataRQ;
import com.bridelia.quota.requestmsg.MinDataRQ;

public class ChartDataSocketDelegate extends SocketDelegate {

	public void getKData(String symbolNo, int date, int count, int fq, int extt, ISocketResponseHandler handler) {
		// count and extt are narrowed to short and fq to byte, so values beyond those ranges wrap.
		KDataRQ requestData = new KDataRQ(symbolNo, date, (short) count, (byte) fq, (short) extt);
		sendRequest(requestData, handler);
	}

	public void getMData(String no, ISocketResponseHandler handler) {
		MinDataRQ requestData = new MinDataRQ(no, 0);
		sendRequest(requestData, handler);
	}
}
