/*
 * Fetches report data for one symbol through RankDataSocketDelegate and hands each MoReportVO to
 * the callback. A new symbol is stored and starts the timer. refresh issues a request only when no
 * earlier one is pending, and the handler resets isGetReprotData on result or fault.
 */
package com.bridelia.quota.server;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.MoReportVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.RankDataSocketDelegate;

import java.util.Map;

/**
 * 财报数据服务
 */
public class StockMoReportServer extends BaseRefreshServer<MoReportVO> {
	private RankDataSocketDelegate delegate;
	private String currSymbol = "";
	private boolean isGetReprotData = false;

	public StockMoReportServer(IServerDataBack<MoReportVO> reportBack) {
		super(reportBack);
	}

	@Override
	public void refresh() {
		if (!isGetReprotData) {
			delegate.getMoReportData(currSymbol, resposeHandler);
			isGetReprotData = true;
		}
	}

	/**
	 * 设置交易代码
	 */
	public void setSymbol(String symbol) {
		// Null or empty only closes and keeps currSymbol, so passing that same symbol again
		// afterwards is treated as unchanged and does not restart.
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
	 * Restarts even for an unchanged symbol but never creates the delegate, so setSymbol must have
	 * run first.
	 */
	public void setSymbolTwo(String symbol) {
		if (symbol == null || symbol.isEmpty()) {
			close();
			return;
		}

		currSymbol = symbol;
		this.startTimer(0);
	}

	private ISocketResponseHandler<MoReportVO> resposeHandler = new ISocketResponseHandler<MoReportVO>() {

		@Override
		public MoReportVO parseData(DdePacket data, Map<String, String> context) {
			MoReportVO item = new MoReportVO(data);
			return item;
		}

		@Override
		public void resultHandler(MoReportVO data, Map<String, String> context) {
			if (data != null && callBack != null) {
				callBack.serverDataBack(data);
			}
			isGetReprotData = false;
		}

		@Override
		public void faultHandler(MoReportVO data, Map<String, String> context) {
			isGetReprotData = false;
		}
	};

}
