/*
 * Carries account fund figures as a list of ResultData rows, together with a code and message
 * pair. The figures are total assets, market value, available balance, real-time buy and sell
 * balances and withdrawable balance.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class DealGuestMoneyVO implements Serializable {

    public class ResultData implements Serializable{
        public double assetBalance;
        public double marketValue;
        public double enableBalance;
        public double realBuyBalance;
        public double realSellBalance;
        public double fetchBalance;
    }

    public class MessageData implements Serializable{
        public String code;
        public String message;
    }

    public List<ResultData> results;
    public MessageData message;
}
