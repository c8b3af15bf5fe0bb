/*
 * Process-wide holder, created lazily by instance(), for a day-K flag and a list of trade-day
 * entries; clear() resets both fields on the existing instance without dropping it.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import com.wellebex.data.LineCharDataVO;

import java.io.Serializable;
import java.util.List;

public class KlineModel implements Serializable {

    private static KlineModel _instance;
    public boolean dayK; //日k
    public List<LineCharDataVO.TradeListBean> tradeList; //交易日 

    public static KlineModel instance() {
        if (_instance == null) {
            _instance = new KlineModel();
        }
        return _instance;
    }
    
    
    public static void clear() {
        if (_instance != null) {
        	_instance. dayK = false;
        	_instance.tradeList = null;
        }
    }
}
