/*
 * Fetches ranking data for a set of symbols through RankDataSocketDelegate and hands each
 * MulRankingListDataVO to the callback. setSymbols starts the timer, and stores stamp with the
 * array, only when the array differs from the stored one. refresh keeps a single request in flight
 * via isGetRankData, which the handler clears on result or fault.
 */
package com.bridelia.quota.server;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.MulRankingListDataVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.RankDataSocketDelegate;

import java.util.Map;

/**
 * 请求多合约排名信息
 */
public class StockMulRankServer extends BaseRefreshServer<MulRankingListDataVO> {
	private RankDataSocketDelegate delegate;
	private String[] currSymbol;
	private int stamp;
	private boolean isGetRankData = false;

	public StockMulRankServer(
			IServerDataBack<MulRankingListDataVO> requestBack) {
		super(requestBack);
	}

	@Override
	public void refresh() {
		if (!isGetRankData) {
			delegate.getDefRankingData(stamp, currSymbol, resposeHandler);
			isGetRankData = true;
		}
	}

	/**
	 * 设置交易代码
	 */
	public void setSymbols(String[] symbol, int stamp) {
		// Starts true, so a null or empty array only closes, clears currSymbol and never restarts
		// the timer.
		boolean isSameSymbols = true;
		if (symbol != null && symbol.length != 0) {
			if (currSymbol == null && symbol != null) {
				isSameSymbols = false;
			} else if (currSymbol != null && currSymbol.length != symbol.length) {
				isSameSymbols = false;
			} else if (currSymbol != null && currSymbol.length == symbol.length) {
				// Element-wise, null-safe comparison: stored {"A","B"} against {"A","C"} differs
				// at index 1, so the new array and stamp are taken. A new stamp with the same
				// symbols is ignored.
				for (int i = 0; i < currSymbol.length; i++) {
					if (currSymbol[i] == null ? symbol[i] != null : !currSymbol[i].equals(symbol[i])) {
						isSameSymbols = false;
					}
				}
			}
		} else {
			close();
			currSymbol = null;
		}
		if (!isSameSymbols) {
			// The caller's array is kept by reference, so later edits to it show up in the next
			// comparison and request.
			currSymbol = symbol;
			this.stamp = stamp;

			if (delegate == null) {
				delegate = new RankDataSocketDelegate();
				setDelegate(delegate);
			}
			this.startTimer(0);
		}
	}

	private ISocketResponseHandler<MulRankingListDataVO> resposeHandler = new ISocketResponseHandler<MulRankingListDataVO>() {

		@Override
		public MulRankingListDataVO parseData(DdePacket data,
				Map<String, String> context) {
			MulRankingListDataVO item = new MulRankingListDataVO(data);
			return item;
		}

		@Override
		public void resultHandler(MulRankingListDataVO data,
				Map<String, String> context) {

			if (data != null && callBack != null) {
				callBack.serverDataBack(data);
			}
			isGetRankData = false;

		}

		@Override
		public void faultHandler(MulRankingListDataVO data,
				Map<String, String> context) {
			isGetRankData = false;
		}
	};

}
