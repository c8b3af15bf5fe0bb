/*
 * Runs on the UI thread and handles the network reply last stored in BuyActivityHandler, choosing
 * a branch by its function id. Each branch decodes the body into the matching packet and updates
 * ProtocolEachBuyActivity: code query result, quote, buyable amount, quote time, transfer-type
 * flag or order confirmation. The handler's event field is read when the task runs, not when it is
 * created.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.Calendar;
import java.util.TimeZone;

final class BuyActivityEventTask implements Runnable {

	final BuyActivityHandler handler;

	BuyActivityEventTask(BuyActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		// A 217 reply counts only when its event id equals activity.requestId; any other 217 reply
		// fails every check below and reaches the final else branch.
		if (handler.event.getFunctionId() == 217 && handler.event.getEventId() == handler.activity.requestId) {
			ProtocolEachBuyActivity.onCodeQueryResult(handler.activity, handler.event);
		} else if (handler.event.getFunctionId() == 36862) {
			ProtocolEachBuyActivity.handleQuoteResponse(handler.activity, handler.event);
		} else if (301 == handler.event.getFunctionId()) {
			EntrustPricePacket entrustPacket = new EntrustPricePacket(handler.event.getMessageBody());
			ProtocolEachBuyActivity.showEnableBuyAmount(handler.activity, entrustPacket);
		} else if (handler.event.getFunctionId() == 2306) {
			QuoteTimePacket quoteTimePacket = new QuoteTimePacket(handler.event.getMessageBody());
			long tiamp = quoteTimePacket.getTimeStamp() * 1000;
			Calendar calender = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			calender.setTimeInMillis(tiamp);
			// Seconds since midnight in GMT+8: 15:00:00 gives 15*3600 = 54000, and 54000*1000 =
			// 54000000 meets the threshold below. The product fits in an int, since a day has
			// fewer than 86400 seconds.
			int seconds = 3600 * calender.get(Calendar.HOUR_OF_DAY) + 60 * calender.get(Calendar.MINUTE) + calender.get(Calendar.SECOND);
			// 行情时间达到 15:00 之后
			if (seconds * 1000 >= 54000000L) {
				handler.activity.sta_entrustbs_checked();
			}
		} else if (handler.event.getFunctionId() == 105) {
			TradePacket tradePacket = new TradePacket(handler.event.getMessageBody());
			// An empty or "0" error number means success; a flag other than "0" or "1" leaves the
			// label as it was.
			if (tradePacket.getErrorNum().equals("") || tradePacket.getErrorNum().equals("0")) {
				if (tradePacket.getInfoByParam("stbtrans_type_flag").equals("0")) {
					handler.activity.shareTransferAboutCodeInfoLayout.getIsAllow().setText(" 否");
				} else if (tradePacket.getInfoByParam("stbtrans_type_flag").equals("1")) {
					handler.activity.shareTransferAboutCodeInfoLayout.getIsAllow().setText(" 是");
				}
			}
		} else if (handler.event.getFunctionId() == 332) {
			ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket(handler.event.getMessageBody());
			if (packet.getRowCount() > 0) {
				String buttton = packet.getEntrustNo();
				String msg = "委托成功.\n委托编号：" + buttton;
				TradeDialogUtils.showCommonSelectDialog(handler.activity, msg);
			}
			// Runs whether or not the order reply holds rows.
			ProtocolEachBuyActivity.clearStockInfo(handler.activity, true);
		} else {
			handler.activity.showEnableAmount(handler.event);
		}

	}

}
