/*
 * Cancel-order business for stock accounts. handleEvent caches each order-query (401) response in
 * mPacket. withdraw, getStockCode and getDialogFields then move that packet's row cursor to a list
 * position and read fields from it, so a 401 response must arrive before any of them is called.
 * getPacket prepares the order query from the generic query business. Responses from several
 * cancel function ids are turned into a TypeName pair of code and message.
 */
package com.wellebex.winner.trade.biz.stock.business;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawBusiness;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

import java.util.List;

public class TradeStockWithdrawEntrust implements TradeWithdrawBusiness {
	
	/**
	 * Generic query business obtained from the factory with an empty key. It supplies the base
	 * packet, the list title and the items for an event.
	 */
	protected TradeQueryBusiness mQueryBiz;
	/**
	 * Last order-query response. Row methods change its cursor with setIndex, so any read depends
	 * on the most recent setIndex call.
	 */
	protected TradeQuery mPacket;
	
	public TradeStockWithdrawEntrust() {
		mQueryBiz = BusinessFactory.getQuery("");
	}
	
	/**
	 * 网络请求消息处理
	 */
	@Override
	public TypeName handleEvent(INetworkEvent event) {
		TypeName result = null;
		// 委托查询的处理
		if (401 == event.getFunctionId()) {
			// Each new 401 response replaces the cached rows. Positions refer to the latest query.
			mPacket = new TradeQuery(event.getMessageBody());
		}
		// 撤单的处理 
		else if (304 == event.getFunctionId() || event.getFunctionId() == 7765 ||
				event.getFunctionId() == 719 || event.getFunctionId() == 9995
				|| event.getFunctionId() == 10314
				|| event.getFunctionId() == 7715) {
			// A return code of 0 only means the request came back. A non-empty error_no other than
			// "0" in the body is still treated as a failure and returned with the packet's error
			// info.
			if (event.getReturnCode() == 0) {
				TablePacket pkt = new TablePacket(event.getMessageBody());
				String errorNo = pkt.getInfoByParam("error_no");
				if (!TextUtils.isEmpty(errorNo)
						&& !errorNo.equals("0")) {
					result = new TypeName(errorNo, pkt.getErrorInfo());
					return result;
				}
				String entrustNo = pkt
						.getInfoByParam("entrust_no");
				String message;
				// A successful cancel returns code "0". For example, entrust_no "123" gives the
				// message "撤单已提交，委托编号:123", while an empty or absent number gives the message
				// without it.
				if (entrustNo != null && !entrustNo.equals("")) {
					message = "撤单已提交，委托编号:"
							+ entrustNo;
				} else {
					message = "撤单已提交";
				}
				result = new TypeName("0", message);
			}else {
				result = new TypeName(String.valueOf(event.getReturnCode()),
						event.getErrorInfo());
			}
		}
		// The result is null for a 401 event and for any function id not listed above.
		return result;
	}

	@Override
	public void withdraw(Context mContext, int position, Handler handler) {
		String account; 
		String exchangeType;
		String entrustCode;
		
		// Moves the cursor first, so the reads below take their values from the selected row.
		mPacket.setIndex(position);
		
		CancelEntrustPacket packet = new CancelEntrustPacket();
		account = mPacket.getInfoByParam("stock_account");
		packet.setStockAccount(account);
		exchangeType = mPacket.getInfoByParam("exchange_type");
		packet.setExchangeType(exchangeType);
		entrustCode = mPacket.getInfoByParam("entrust_no");
		packet.setEntrustNo(entrustCode);

		// Only margin sessions set sub-system 112. Other sessions keep whatever the cancel packet
		// sets by default.
		if (HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().isMarginType()) {
			packet.setSubSystemNo(112);
		}
		
		TradeRequestAPI.sendJYrequest(packet, handler);
	}

	@Override
	public String getStockCode(int position) {
		mPacket.setIndex(position);
		return mPacket.getInfoByParam("stock_code");
	}

	@Override
	public String[] getDialogFields(int position) {
		// Eight slots: slot 0 is the dialog title, 1, 2 and 5 to 7 come from the selected row, and
		// 3 and 4 stay null.
		String[] fields = new String[8];
		
		mPacket.setIndex(position);
		
		fields[0] = "确认撤单";
		fields[1] = mPacket.getInfoByParam("stock_code");
		fields[2] = mPacket.getInfoByParam("stock_name");
		fields[5] = mPacket.getInfoByParam("entrust_price");
		fields[6] = mPacket.getInfoByParam("entrust_amount");
		fields[7] = mPacket.getInfoByParam("stock_account");
		
		return fields;
	}

	@Override
	public TradeQuery getQueryPacket() {
		return mPacket;
	}
	
	@Override
	public TablePacket getPacket() {
		// Returns null when there is no query business or no current session. Otherwise it adjusts
		// the shared packet in place before returning it.
		if (mQueryBiz == null)
			return null;
		
		TablePacket packet = mQueryBiz.getPacket();
		
		Session currentSession = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession();
		if (currentSession == null) {
			LogUtils.e("session", "session is null");
			return null;
		} else {
			int tradeTypeValue = currentSession.getTradeType()
					.getTypeValue();
			
			if (packet != null && packet instanceof TradeQuery) {
				TradeQuery pkt = (TradeQuery) packet;
				// Trade type 1 queries sub-system 103 and type 3 queries 112, both with function
				// 401 and action_in "1". For any other type the packet is returned unchanged.
				if (tradeTypeValue == 1) {
					pkt.setSubSystemNo(103);
					pkt.setFunctionId(401);
					pkt.setInfoByParam("action_in", "1");
				} else if (tradeTypeValue == 3) {
					pkt.setSubSystemNo(112);
					pkt.setFunctionId(401);
					pkt.setInfoByParam("action_in", "1");
				}
			}
		}
		
		return packet;
	}

	@Override
	public TitleListViewTitle getTitle() {
		return mQueryBiz == null ? null : mQueryBiz.getTitle();
	}

	@Override
	public void setStyle(INetworkEvent event) {
		event.getStyle();
	}
	
	@Override
	public List<TitleListViewItem> getItems(INetworkEvent event) {
		// Only the event overload delegates to the query business. The packet overloads below
		// return null.
		return mQueryBiz == null ? null : mQueryBiz.getItems(event);
	}
	
	@Override
	public List<TitleListViewItem> getItems(TradeQuery packet) {
		return null;
	}

	@Override
	public List<TitleListViewItem> getItems(TablePacket packet) {
		return null;
	}
}
