/*
 * Requests minute chart data for one symbol through ChartDataSocketDelegate and passes each parsed
 * MStockListDataVO to the callback. setSymbol records the symbol, creates the delegate once and
 * starts the timer. refresh sends a request only while isGetMData is false, and the response
 * handler clears that flag on both result and fault, so at most one request is in flight.
 */
package com.bridelia.quota.server;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.MStockListDataVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.ChartDataSocketDelegate;

import java.util.Map;

/**
 * 分时数据服务
 */
public class StockMDataServer extends BaseRefreshServer<MStockListDataVO> {
	private ChartDataSocketDelegate delegate;
	private String currSymbol = "";
	private boolean isGetMData = false;

	public StockMDataServer(IServerDataBack<MStockListDataVO> requestBack) {
		super(requestBack);
	}

	/**
	 * 设置交易代码
	 */
	public void setSymbol(String symbol) {
		// Null or empty stops the service and clears currSymbol.
		if (symbol == null || symbol.isEmpty()) {
			close();
			currSymbol = "";
			return;
		}

		// Repeating the current symbol changes nothing and does not restart the timer.
		if (!currSymbol.equals(symbol)) {
			currSymbol = symbol;
			if (delegate == null) {
				delegate = new ChartDataSocketDelegate();
				setDelegate(delegate);
			}
			this.startTimer(0);
		}
	}

	@Override
	public void refresh() {
		if (!isGetMData) {
			// delegate stays null until a non-empty setSymbol call, so refresh must come after
			// one.
			delegate.getMData(currSymbol, responseHandler);
			isGetMData = true;
		}
	}

	private ISocketResponseHandler<MStockListDataVO> responseHandler = new ISocketResponseHandler<MStockListDataVO>() {
		@Override
		public MStockListDataVO parseData(DdePacket data,
				Map<String, String> context) {
			MStockListDataVO item = new MStockListDataVO(data);
			return item;
		}

		@Override
		public void resultHandler(MStockListDataVO data,
				Map<String, String> context) {
			if (data != null && callBack != null) {
				callBack.serverDataBack(data);
			}
			isGetMData = false;

		}

		/**
		 * 错误处理
		 */
		@Override
		public void faultHandler(MStockListDataVO data,
				Map<String, String> context) {
			isGetMData = false;
		}
	};
}
