/*
 * Shows a six-field button row coloured from field index 0; the action button is shown only for
 * rows that can be cancelled and have a nonzero amount.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;

/**
 * 以特定买卖字段值基色
 *
 */
public class SixInfoButtonViewBsNameForETF extends SixTradeButtonView{


	public SixInfoButtonViewBsNameForETF(Context context){
		super(context);
	}
	
	/**
	 * 买卖 标题索引为0  
	 */
	@Override
	protected void setColor(TradeQuery tradePacket) {
		super.setColor(tradePacket);
		color = checkColor(tradePacket, 0);
	}

	/**
	 * 判断是否显示操作按钮 
	 */
	@Override
	protected boolean isEnableOperationButton(TablePacket tablePacket) {

		// Integer.valueOf and Float.valueOf throw NumberFormatException on empty or non-numeric
		// values. For example, cancel_flag "1" with entrust_amount "0" returns false.
		int cancel_flag = Integer.valueOf(tablePacket.getInfoByParam("cancel_flag"));	//可撤标志
		// 委托数量为零时不显示操作按钮
		if (cancel_flag!=0 && !Tools.isFloatZero((Float.valueOf(tablePacket.getInfoByParam("entrust_amount")))))
			return true;
		else 
			return false;
	}

}
