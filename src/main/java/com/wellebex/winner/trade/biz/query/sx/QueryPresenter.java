/*
 * Runs one query for one view. The business object chosen by activityId builds the request packet;
 * sendPacket fills it with the query's own parameters and then the caller's, and the handler turns
 * a successful response into list rows and a title for the view. The raw response body is kept, so
 * forwardToDetail can pass it to the detail page together with the tapped index. The constructor
 * registers the presenter on its view, so creating it is enough to link the two.
 */
package com.wellebex.winner.trade.biz.query.sx;

import android.os.Bundle;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.List;
import java.util.Map;

public class QueryPresenter implements QueryContract.Presenter {

	protected QueryContract.View view;
	private TradeQueryBusiness tradeQuery;
	private String detailActivityId;
	private String titleName;
	/**
	 * Body of the last successful response; it stays null until one arrives, and forwardToDetail
	 * passes whatever it holds.
	 */
	private byte[] messageBody;
	
	public QueryPresenter(QueryContract.View view, String activityId, String detailActivityId, String titleName) {
		this.view = view;
		this.view.setPresenter(this);
		this.detailActivityId = detailActivityId;
		this.titleName = titleName;
		// start and sendPacket cast this to TradeGeneralQuery, so the factory must return that
		// type for the given activityId.
		tradeQuery = BusinessFactory.getQuery(activityId);
	}
	
	@Override
	public void start() {
		view.showDateSelector(((TradeGeneralQuery) tradeQuery).isNeedDate());
	}
	
	@Override
	public void sendPacket(Map<String, String> param) {
		TablePacket tp = tradeQuery.getPacket();
		Map<String, String> params = ((TradeGeneralQuery) tradeQuery).getParams();
		if (params != null) { 
			for (Map.Entry<String, String> item : params.entrySet()) {
				tp.setInfoByParam(item.getKey(), item.getValue());
			}
		}
		// Caller values are written after the query's own parameters, so a shared key takes the
		// caller's value.
		if (param != null) {
			for (Map.Entry<String, String> item : param.entrySet()) {
				// Either key sets both names; for example, begin_date=X writes start_date=X and
				// begin_date=X, so the date is sent whichever name the request reads.
				if (item.getKey().equals("start_date") ||
					item.getKey().equals("begin_date")) {
					tp.setInfoByParam("start_date", item.getValue());
					tp.setInfoByParam("begin_date", item.getValue());
				} else {
					tp.setInfoByParam(item.getKey(), item.getValue());
				}
			}
		}
		TradeRequestAPI.sendJYrequest(tp,messageHandler, true);
	}
	
	@Override
	public void forwardToDetail(int index) {
		Bundle b = new Bundle();
		b.putInt("index", index);
		b.putByteArray("byte_data", messageBody);
		b.putString("activity_id", detailActivityId);
		b.putString("title_name", titleName);
		view.showDetail(b);
	}
	
	HsHandler messageHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event=INetworkEvent.class.cast(msg.obj);
			// A response counts as successful when the error info is empty and the error number is
			// empty or "0"; otherwise the error info is shown as a toast.
			if (Tools.isEmpty(event.getErrorInfo()) && (Tools.isEmpty(event.getErrorNo()) ||event.getErrorNo().equals("0"))){
				if (tradeQuery != null) {
					List<TitleListViewItem> items = tradeQuery.getItems(event);
					TitleListViewTitle title = tradeQuery.getTitle();
					// Saved even if the view has gone, so a later row tap still forwards the
					// latest response.
					messageBody = event.getMessageBody();
					if (view.isAlive())
						view.showListData(event.getFunctionId(), items, title );
				}
			}
			else{
				Tools.showToast(event.getErrorInfo());
			}
		}
		
		@Override
		public void errorResult() {
			
		}
	};	
	@Override
	public void removeHandler() {
		// Removes every pending message and callback on the handler, so queued responses are not
		// delivered after the view pauses.
		if (messageHandler != null)
			messageHandler.removeCallbacksAndMessages(null);
	}
}
