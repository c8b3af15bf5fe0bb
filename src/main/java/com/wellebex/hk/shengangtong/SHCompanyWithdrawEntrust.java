/*
 * Withdraws a chosen corporate action entrust, using a query business keyed "1-21-58-32".
 * handleEvent caches each reply with function id 9976, the id SHCompanyWithdrawQuery requests, in
 * mPacket before the base class handles it. withdraw then reads the chosen row from that cache to
 * build a SHUntradeWithdrawPacket, which is sent to the caller's handler.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.SHUntradeWithdrawPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

public class SHCompanyWithdrawEntrust extends TradeStockWithdrawEntrust {

	public SHCompanyWithdrawEntrust() {
		mQueryBiz = HKBusinessFactory.createQueryBusiness("1-21-58-32");
	}

	@Override
	public TypeName handleEvent(INetworkEvent event) {
		if (9976 == event.getFunctionId()) {
			mPacket = new TradeQuery(event.getMessageBody());
		}
		return super.handleEvent(event);
	}

	@Override
	public void withdraw(Context context, final int index, Handler mHandler) {
		SHUntradeWithdrawPacket packet = new SHUntradeWithdrawPacket();
		// mPacket must already hold a 9976 reply, and fields are read from the chosen row.
		mPacket.setIndex(index);
		packet.setEntrustNo(mPacket.getInfoByParam("entrust_no"));

		// Every withdrawal carries entrust_type "2" and exchange_type "S", whatever the counter.
		packet.setInfoByParam("entrust_type", "2");
		packet.setInfoByParam("exchange_type", "S");
		// counter_type 3 also needs the row's stock code, business type, corporate action code,
		// account, amount and serial number copied over.
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("counter_type") == 3) {
			packet.setInfoByParam("stock_code",
					mPacket.getInfoByParam("stock_code"));
			packet.setInfoByParam("hksz_business_type",
					mPacket.getInfoByParam("hksz_business_type"));
			packet.setInfoByParam("hkdc_corpbehavior_code",
					mPacket.getInfoByParam("hkdc_corpbehavior_code"));
			packet.setInfoByParam("stock_account",
					mPacket.getInfoByParam("stock_account"));
			packet.setInfoByParam("entrust_amount",
					mPacket.getInfoByParam("entrust_amount"));
			packet.setInfoByParam("serial_no",
					mPacket.getInfoByParam("serial_no"));
		}
		// entrust_no is set both through setEntrustNo and as a named parameter, with the same row
		// value.
		packet.setInfoByParam("entrust_no", mPacket.getInfoByParam("entrust_no"));
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

}
