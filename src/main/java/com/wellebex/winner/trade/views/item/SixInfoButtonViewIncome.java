/*
 * Shows a six-field row with an action button; after the base colour step, its colour is
 * recomputed from field index 1.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 收益颜色字段索引为1  
 */
public class SixInfoButtonViewIncome extends SixTradeButtonView {
	
	public SixInfoButtonViewIncome(Context context){
		super(context);
	}
	
	@Override
	protected void setColor(TradeQuery tradePacket) {
		super.setColor(tradePacket);
		color = checkColor(tradePacket, 1);
	}
}
