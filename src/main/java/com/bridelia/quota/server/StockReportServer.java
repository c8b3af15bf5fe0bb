/*
 * Fetches report data for one symbol through RankDataSocketDelegate and passes each ReportVO to
 * the callback. refresh sends a request only when isGetReprotData is false, and the handler clears
 * it on result or fault.
 */
package com.bridelia.quota.server;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.ReportVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.RankDataSocketDelegate;

import java.util.Map;

public class StockReportServer extends BaseRefreshServer<ReportVO> {
	private RankDataSocketDelegate delegate;
	private String currSymbol = "";
	private boolean isGetReprotData = false;

	public StockReportServer(IServerDataBack<ReportVO> reportBack) {
		super(reportBack);
	}

	@Override
	public void refresh() {
		if (!isGetReprotData) {
			delegate.getReportData(currSymbol, resposeHandler);
			isGetReprotData = true;
		}
	}

	/**
	 * 设置交易代码
	 */
	public void setSymbol(String symbol) {
		// Null or empty closes but leaves currSymbol, so sending that symbol again through
		// setSymbol is seen as unchanged and does not restart.
		if (symbol == null || symbol.isEmpty()) {
			close();
			return;
		}

		if (!currSymbol.equals(symbol)) {
			currSymbol = symbol;
			if (delegate == null) {
				delegate = new RankDataSocketDelegate();
				setDelegate(delegate);
			}
			this.startTimer(0);
		}
	}

	/**
	 * Unlike setSymbol, this restarts the timer even when the symbol is unchanged.
	 */
	public void setSymbolTwo(String symbol) {
		if (symbol == null || symbol.isEmpty()) {
			close();
			return;
		}

		currSymbol = symbol;
		// Creating the delegate here lets this method be the first call on the server.
		if (delegate == null) {
			delegate = new RankDataSocketDelegate();
			setDelegate(delegate);
		}
		this.startTimer(0);
	}

	private ISocketResponseHandler<ReportVO> resposeHandler = new ISocketResponseHandler<ReportVO>() {

		@Override
		public ReportVO parseData(DdePacket data, Map<String, String> context) {
			ReportVO item = new ReportVO(data);
			return item;
		}

		@Override
		public void resultHandler(ReportVO data, Map<String, String> context) {
			if (data != null && callBack != null) {
				callBack.serverDataBack(data);
			}
			isGetReprotData = false;
		}

		@Override
		public void faultHandler(ReportVO data, Map<String, String> context) {
			isGetReprotData = false;
		}
	};

}
