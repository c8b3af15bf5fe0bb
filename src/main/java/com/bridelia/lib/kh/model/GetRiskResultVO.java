/*
 * Flat result adding twelve fields to KHBaseVO: three ints and nine strings. The int fields read 0
 * when unset.
 */
package com.bridelia.lib.kh.model;

public class GetRiskResultVO extends KHBaseVO {

    public String answer;
    public int corp_risk_level;
    public String en_invest_kind;
    public String en_invest_term;
    public String invest_kind;
    public int invest_term;
    public String paper_id;
    public int paper_score;
    public String prod_level;
    public String risk_level_name;
    public String specific_factor;
    public String suggest_risk_promot;

}
