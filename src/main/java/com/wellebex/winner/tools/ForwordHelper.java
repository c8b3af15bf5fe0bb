/*
 * Looks up a stock code through RequestAPI.requestCodeQuery and opens the stock detail page when
 * the reply reaches handler2. The openStockDetail overloads store the activity and navigation
 * values in fields that the handler reads later, so each call overwrites what an earlier pending
 * request would use. When the stockCode field is non-empty, the reply opens the caller's own stock
 * and class. Otherwise it builds a Stock from the reply's code, type and name and opens it through
 * openSearchStockResult.
 */
package com.wellebex.winner.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.RequestAPI;

/**
 * 打开股票详情帮助
 */

public class ForwordHelper {
	private Activity mActivity;
	private String stockCode = ""; // 非空时按已有的 stock 跳转，响应处理后清空
	private Stock stock;
	private Class<StockDetailActivity> stockDetailActivityClass;

	private String userId;
	private String tabId;
	private String jumpId;
	private String symbolPrefix;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * this helper. A null obj shows a no-network toast, only function id 200 is acted on, and
	 * anything else shows a network error toast.
	 */
	Handler handler2 = new Handler() {
		private Object lock = new byte[0];

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.obj == null) {
				Toast.makeText(mActivity, "无网络连接", Toast.LENGTH_SHORT).show();
				stockCode = "";
			} else if (msg.obj instanceof INetworkEvent) {
				INetworkEvent data = (INetworkEvent) msg.obj;
				switch (data.getFunctionId()) {
				case 200:
					if (!"".equals(stockCode)) {
						new MacsCodeQuery(data.getMessageBody());
						ForwardUtils.startStockActivity(mActivity,
								stockDetailActivityClass, stock);
					} else {
						MacsCodeQuery codeQuery = new MacsCodeQuery(data.getMessageBody());
						StockInfo codeInfo = new StockInfo(
								codeQuery.getStockCode(),
								(short) codeQuery.getStockType());
						codeInfo.setStockName(codeQuery.getStockName());
						Stock curStock = new Stock();
						curStock.setCodeInfo(codeInfo);
						curStock.setStockName(codeInfo.getStockName());

						ForwardUtils.openSearchStockResult(mActivity,
								curStock, false, userId, tabId, jumpId,
								symbolPrefix);

					}

					stockCode = "";
					break;
				default:
					Toast.makeText(mActivity, "网络连接异常", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			} else {
				Toast.makeText(mActivity, "网络连接异常", Toast.LENGTH_SHORT)
						.show();
				stockCode = "";
			}
		}
	};

	public void openStockDetail(Activity activity, String stockCode,
			String userId, String tabId, String jumpId, String symbolPrefix) {
		this.mActivity = activity;
		this.userId = userId;
		this.tabId = tabId;
		this.jumpId = jumpId;
		this.symbolPrefix = symbolPrefix;
		this.stockCode = ""; // 为空时按返回的代码信息跳转
		// userId, tabId, jumpId and symbolPrefix are read by handler2 when the reply arrives.
		RequestAPI.requestCodeQuery(handler2, 0L, stockCode);
	}

	public void openStockDetail(Activity activity, String stockCode) {
		// This clears stockCode so the reply opens the queried stock; the other fields stay
		// from earlier calls.
		this.mActivity = activity;
		this.stockCode = ""; // 为空时按返回的代码信息跳转
		RequestAPI.requestCodeQuery(handler2, 0L, stockCode);
	}

	/**
	 * 
	 * @param activity
	 * @param activityClass
	 * @param stock
	 * @param stockCode
	 */
	public void openStockDetail(Activity activity,
			Class<StockDetailActivity> activityClass, Stock stock,
			String stockCode) {
		this.mActivity = activity;
		this.stockCode = stockCode;
		this.stock = stock;
		this.stockDetailActivityClass = activityClass;
		// stockCode is both sent and kept, so a non-empty code makes the reply open the given
		// stock with activityClass instead of the queried result.
		RequestAPI.requestCodeQuery(handler2, 0L, stockCode);
	}
}
