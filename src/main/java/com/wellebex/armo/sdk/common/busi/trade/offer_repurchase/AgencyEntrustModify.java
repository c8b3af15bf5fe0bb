package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>代理委托修改<br>
 * 功能号 28795<br>
 */
public class AgencyEntrustModify extends TradePacket {

    /**
     * 功能号：28795
     */
    public static final int FUNCTION_ID = 28795;

    public AgencyEntrustModify() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public AgencyEntrustModify(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }
}
