/*
 * Fetches report data for several symbols through RankDataSocketDelegate and passes each
 * MulReportListDataVO to the callback. setSymbols compares the new array with the stored one and
 * restarts the timer only on a difference. isGetMulReportData lets refresh send one request at a
 * time, and the handler clears it on result or fault.
 */
package com.bridelia.quota.server;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.MulReportListDataVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.RankDataSocketDelegate;

import java.util.Map;

/**
 * 多支股票财报信息服务
 */

public class StockMulReportServer extends
		BaseRefreshServer<MulReportListDataVO> {
	private RankDataSocketDelegate delegate;
	private String[] currSymbol;
	private boolean isGetMulReportData = false;

	public StockMulReportServer(
			IServerDataBack<MulReportListDataVO> reportBack) {
		super(reportBack);
	}

	@Override
	public void refresh() {
		if (!isGetMulReportData) {
			delegate.getMulReportData(currSymbol, resposeHandler);
			isGetMulReportData = true;
		}
	}

	/**
	 * 设置交易代码
	 */
	public void setSymbols(String[] symbol) {
		// Starts true, so a null or empty array only closes and clears currSymbol.
		boolean isSameSymbols = true;
		if (symbol != null && symbol.length != 0) {
			if (currSymbol == null && symbol != null) {
				isSameSymbols = false;
			} else if (currSymbol != null && currSymbol.length != symbol.length) {
				isSameSymbols = false;
			} else if (currSymbol != null && currSymbol.length == symbol.length) {
				// Arrays of the same length are compared index by index: {"A",null} against
				// {"A",null} matches, while {"A",null} against {"A","B"}, or {"A","B"} against
				// {"A",null}, differs.
				for (int i = 0; i < currSymbol.length; i++) {
					if (currSymbol[i] == null ? symbol[i] != null
							: !currSymbol[i].equals(symbol[i])) {
						isSameSymbols = false;
					}
				}
			}
		} else {
			close();
			currSymbol = null;
		}
		if (!isSameSymbols) {
			// Stores the caller's array itself, not a copy, so later changes to it affect the next
			// comparison.
			currSymbol = symbol;
			// The delegate is created once, on the first change, and reused afterwards.
			if (delegate == null) {
				delegate = new RankDataSocketDelegate();
				setDelegate(delegate);
			}
			this.startTimer(0);
		}
	}

	private ISocketResponseHandler<MulReportListDataVO> resposeHandler = new ISocketResponseHandler<MulReportListDataVO>() {

		@Override
		public MulReportListDataVO parseData(DdePacket data,
				Map<String, String> context) {
			MulReportListDataVO item = new MulReportListDataVO(data);
			return item;
		}

		@Override
		public void resultHandler(MulReportListDataVO data,
				Map<String, String> context) {
			if (data != null && callBack != null) {
				callBack.serverDataBack(data);
			}
			isGetMulReportData = false;
		}

		@Override
		public void faultHandler(MulReportListDataVO data,
				Map<String, String> context) {
			isGetMulReportData = false;
		}
	};

}
