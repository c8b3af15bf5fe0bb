/*
 * Picks the query and withdraw business objects for a function flag. Flag "1-21-9-4-3" gets the
 * DanBW variants. Any other flag gets the general query (built with the flag when it is non-empty)
 * or the stock withdraw entrust.
 */
package com.wellebex.trade.general.securitiesmargin.utils;

import android.text.TextUtils;

import com.wellebex.trade.general.securitiesmargin.DanBWWithdrawEntrust;
import com.wellebex.trade.general.securitiesmargin.DanBWWithdrawQuery;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawBusiness;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;

public class MarginBusinessFactory {
	
	public static TradeQueryBusiness getQuery(String flag) {

		if (TextUtils.isEmpty(flag)) {
			return new TradeGeneralQuery();
		} else if (flag.equals("1-21-9-4-3")) {
			return new DanBWWithdrawQuery();
		} else {
			return new TradeGeneralQuery(flag);
		}
	}
	
	public static TradeWithdrawBusiness getWithdraw(String flag) {

		// Unlike getQuery, flag must be non-null here, because equals is called on it directly.
		if (flag.equals("1-21-9-4-3")) {
			return new DanBWWithdrawEntrust();
		} else {
			return new TradeStockWithdrawEntrust();
		}
	}
	
}
