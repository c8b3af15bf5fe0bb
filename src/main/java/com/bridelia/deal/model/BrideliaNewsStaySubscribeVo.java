package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * 申购操作之后  返回信息根据 code 显示
 */
public class BrideliaNewsStaySubscribeVo implements Serializable {
    public int initDate; // 委托日期
    public int entrustTime; // 委托时间
    public int batchNo; // 批次号
    public int entrustNo; // 委托号
    public int reportNo; // 申报号
    public String seatNo; // 交易席位
    /**
     * All fields other than message are primitive and read 0 when the response omits them.
     */
    public BrideliaMessageVO message;
}
