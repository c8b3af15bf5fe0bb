/*
 * Shows a six-field row with an action button; after the base colour step, its colour is
 * recomputed from field index 0.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 买卖 标题索引为0  
 */
public class SixInfoButtonViewBsName extends SixTradeButtonView {

	public SixInfoButtonViewBsName(Context context){
		super(context);
	}
	
	@Override
	protected void setColor(TradeQuery tradePacket) {
		super.setColor(tradePacket);
		color = checkColor(tradePacket, 0);
	}
}
