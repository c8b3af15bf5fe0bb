/*
 * One ranking row filled by both ranking parsers; raise is the stored value divided by 10000.
 */
package com.bridelia.quota.data;

/**
 * 资源排行VO
 */
public class RankingInfoVO extends BaseStockVO {

    public String symbol;
    public String name ;
    public float newPrice ;     //最新价
    public float change ;       //涨跌
    public float raise ;
    public float volume ;
    public float amount ;
}
