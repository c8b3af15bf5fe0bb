/*
 * Static factory that picks trade business objects from a page or query id. getQueryList returns
 * TradeStockQueryOrMoreList for any non-null id and null otherwise, getTradeMain ignores its id,
 * getQuery uses the no-argument constructor for an absent id, and getWithdraw recognises one id
 * only.
 */
package com.wellebex.winner.trade.factory;

import android.text.TextUtils;

import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.TradeQueryListBusiness;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawBusiness;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.biz.stock.page.TradeStockQueryOrMoreList;
import com.wellebex.winner.trade.biz.stock.page.NormalTradeMainBusiness;
import com.wellebex.winner.trade.inter.TradeMainBusiness;

public class BusinessFactory {

    /**
     * 查询列表或者条目点击更多
     */
    public static TradeQueryListBusiness getQueryList(String query_id) {
        if (query_id != null) {
            return new TradeStockQueryOrMoreList(query_id);
        }
        return null;
    }


    /**
     * The id is not consulted; every call yields a new NormalTradeMainBusiness.
     */
    public static TradeMainBusiness getTradeMain(String id) {
        return new NormalTradeMainBusiness();
    }

    public static TradeQueryBusiness getQuery(String id) {
        // TextUtils.isEmpty is true for both null and "", so both get the general query without an
        // id.
        if (TextUtils.isEmpty(id)) {
            return new TradeGeneralQuery();
        }
        return new TradeGeneralQuery(id);
    }

    /**
     * 撤单
     */
    public static TradeWithdrawBusiness getWithdraw(String id) {
        // Only "1-21-4-5" maps to a withdraw business; every other id returns null, which callers
        // have to handle.
        if (id.equals("1-21-4-5"))
            //普通交易
            return new TradeStockWithdrawEntrust();
        else
            return null;
    }
}
