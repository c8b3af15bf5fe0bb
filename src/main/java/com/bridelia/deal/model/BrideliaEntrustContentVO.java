/*
 * Builds an order-display record from an untyped source object by calling BaseVO parse helpers,
 * one per field, each keyed by the field's own name. When the object is null nothing is parsed and
 * every field stays null.
 */
package com.bridelia.deal.model;

import com.bridelia.data.core.BaseVO;

import java.io.Serializable;

public class BrideliaEntrustContentVO extends BaseVO implements Serializable{
	
	public String stock_name; // 证券名称
	public String entrust_bs; // 买卖方向
	public String entrust_exit; //  证券代码
	public String entrust_time; // 委托时间
	public String entrust_price; // 委托价格
	public String entrust_amount; // 委托数量
	public String entrust_status; // 委托状态
	
	public String entrust_time_data;
	public String entrust_price_data;
	public String entrust_amount_data;
	public String entrust_status_data;
	
	
	public BrideliaEntrustContentVO(Object object){
		if(null!=object){
			parseStringField("stock_name", object);
			parseStringField("entrust_bs", object);
			parseStringField("entrust_exit", object);
			parseStringField("entrust_time", object);
			parseStringField("entrust_price", object);
			// Fields use different BaseVO parsers: parseIntField for entrust_amount,
			// parseLongField for the price, amount and status _data fields, and parseStringField
			// for the rest.
			parseIntField("entrust_amount", object);
			parseStringField("entrust_status", object);
			parseStringField("entrust_time_data", object);
			parseLongField("entrust_price_data", object);
			parseLongField("entrust_amount_data", object);
			parseLongField("entrust_status_data", object);
		}
	}

}
