/*
 * Serializable record for one SAR point: the stop price, long state, turn flag and date, with the
 * period high, low, HHV and LLV values.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import java.io.Serializable;

public class SARDataVO implements Serializable {
    public float SAR; //止损价
    public boolean state; //是否是多头
    public boolean statedraw;
    public String date;
    public boolean turn; //反转
    
    public float maxPrice = 0; //期间最高价
    public float minPrice = 0; //期间最低价
    
    public float HHV = 0;
    public float LLV = 0; 
}
