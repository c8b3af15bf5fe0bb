/*
 * Fetches a ranking list for one symbol through RankDataSocketDelegate and delivers each
 * RankingListDataVO to the callback. Each request carries the sort column, start, count, asc flag
 * and stamp. refresh keeps one request in flight through isGetRankData, which the handler clears
 * on result or fault.
 */
package com.bridelia.quota.server;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.RankingListDataVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.RankDataSocketDelegate;

import java.util.Map;

/**
 * 请求排名信息
 */
public class StockRankServer extends BaseRefreshServer<RankingListDataVO>{
	private RankDataSocketDelegate delegate;
	private String currSymbol = "";
	private String orderBy;
	private int start;
	private int count;
	private int asc;
	private int stamp;
	private boolean isGetRankData = false;

	public StockRankServer(IServerDataBack<RankingListDataVO> reportBack) {
		super(reportBack);
	}

	@Override
	public void refresh() {
		if (!isGetRankData) {
			// All six values come from the last accepted setSymbol call, and delegate exists only
			// after one.
			delegate.getMoRankingData(currSymbol,orderBy,start,count,asc,stamp,resposeHandler);
			isGetRankData = true;
		}
	}

	/**
	 * 设置交易代码
	 */
	public void setSymbol(String symbol,String orderBy,int start,int count,int asc,int stamp) {
		// Null or empty stops the service and clears currSymbol, keeping the other parameters.
		if (symbol == null || symbol.isEmpty()) {
			close();
			currSymbol = "";
			return;
		}

		// Only a new symbol stores the other parameters: a call with the same symbol and a
		// different orderBy, start or count leaves the old values and does not restart the timer.
		if (!currSymbol.equals(symbol)) {
			currSymbol = symbol;
			this.orderBy = orderBy;
			this.start = start;
			this.count = count;
			this.asc = asc;
			this.stamp = stamp;
			if (delegate == null) {
				delegate = new RankDataSocketDelegate();
				setDelegate(delegate);
			}
			this.startTimer(0);
		}
	}

	private ISocketResponseHandler<RankingListDataVO> resposeHandler = new ISocketResponseHandler<RankingListDataVO>() {

		@Override
		public RankingListDataVO parseData(DdePacket data,
				Map<String, String> context) {
			RankingListDataVO item = new RankingListDataVO(data);
			return item;
		}

		@Override
		public void resultHandler(RankingListDataVO data,
				Map<String, String> context) {
			if (data != null && callBack != null) {
				callBack.serverDataBack(data);
			}
			isGetRankData = false;
		}

		@Override
		public void faultHandler(RankingListDataVO data,
				Map<String, String> context) {
			isGetRankData = false;
		}
	};

}
