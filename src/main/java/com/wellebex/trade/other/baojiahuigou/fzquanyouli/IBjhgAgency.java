/*
 * Extends the trade entrust contract with a list of item click objects and a list of radio query
 * integers.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.ItemOnclickObject;

import java.util.ArrayList;

public interface IBjhgAgency extends ITradeEntrust {

	public ArrayList<ItemOnclickObject> getListParams();
	
	public ArrayList<Integer> getRadioQuery();
}
