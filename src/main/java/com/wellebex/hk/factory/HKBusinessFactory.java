/*
 * Maps a page resource id string to the trade business object that page uses: one of two tab
 * pages, or a withdraw query and withdraw-entrust pair, with a general implementation for any
 * other id. The query and withdraw methods match on the same four ids, so one id gives a page
 * matching list and cancel logic.
 */
package com.wellebex.hk.factory;

import android.text.TextUtils;

import com.wellebex.hk.hugangtong.HKTradeStockWithdrawEntrust;
import com.wellebex.hk.hugangtong.HKTradeTabBusiness;
import com.wellebex.hk.hugangtong.HKWithdrawQuery;
import com.wellebex.hk.shengangtong.SHCompanyWithdrawEntrust;
import com.wellebex.hk.shengangtong.SHCompanyWithdrawQuery;
import com.wellebex.hk.shengangtong.SHTabBusiness;
import com.wellebex.hk.shengangtong.SHTradeStockWithdrawEntrust;
import com.wellebex.hk.shengangtong.SHVoteWithdrawEntrust;
import com.wellebex.hk.shengangtong.SHVoteWithdrawQuery;
import com.wellebex.hk.shengangtong.SHWithdrawQuery;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawBusiness;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.biz.stock.page.NormalTradeMainBusiness;
import com.wellebex.winner.trade.inter.TradeMainBusiness;

public final class HKBusinessFactory {
	
	public static TradeMainBusiness createMainBusiness(String resId) {
		// resId is dereferenced directly, so callers must pass a non-null id; every unmatched id
		// gets NormalTradeMainBusiness.
		if(resId.equals("1-21-39")){
			return new HKTradeTabBusiness();
		}else if(resId.equals("1-21-58")) {
			return new SHTabBusiness();
		}else{
			return new NormalTradeMainBusiness();
		}
	}
	
	public static TradeQueryBusiness createQueryBusiness(String resId) {
		// An empty or null id yields the no-argument general query, while any other unmatched id
		// is passed into TradeGeneralQuery.
		if(TextUtils.isEmpty(resId)){
    		return new TradeGeneralQuery();
    	}else if (resId.equals("1-21-39-3")) {
			return new HKWithdrawQuery();
		}else if (resId.equals("1-21-58-3")) {
			return new SHWithdrawQuery();
		}else if (resId.equals("1-21-58-31")) {
			return new SHVoteWithdrawQuery();
		}else if(resId.equals("1-21-58-32")){
			return new SHCompanyWithdrawQuery();
		}
		else{
    		return new TradeGeneralQuery(resId);
    	}
	}

	public static TradeWithdrawBusiness createWithdrawBusiness(String resId) {
		if (resId.equals("1-21-39-3")) {
			return new HKTradeStockWithdrawEntrust();
		}else if(resId.equals("1-21-58-3")){
			return new SHTradeStockWithdrawEntrust();
		}else if(resId.equals("1-21-58-31")){
			return new SHVoteWithdrawEntrust();
		}
		else if(resId.equals("1-21-58-32")){
			return new SHCompanyWithdrawEntrust();
		}
		else {
			return new TradeStockWithdrawEntrust();
		}
	}  
    
}
