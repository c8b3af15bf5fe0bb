/*
 * Reuses QueryStockTypePacket under function number 105, changing only the numbers passed to the
 * parent.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

/**
 * <b>功能：</b>融资融券查询股票类型<br>
 * 功能号 105<br>
 */
public class MarginQueryStockTypePacket extends QueryStockTypePacket {

    /**
     * 功能号：105
     */
    public static final int FUNCTION_ID = 105;

    public MarginQueryStockTypePacket() {
        // Passes 112 and FUNCTION_ID to the two-argument parent constructor.
        super(112, FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginQueryStockTypePacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
