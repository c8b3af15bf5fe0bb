package com.wellebex.armo.sdk.common.busi.quote.fields;

/**
 * 字段行情报文按证券类别的视图（StockOption），由 {@link QuoteFieldsPacket} 实现。
 */
public interface StockOptionFieldsPacket extends FinanceFieldsPacket {
}
