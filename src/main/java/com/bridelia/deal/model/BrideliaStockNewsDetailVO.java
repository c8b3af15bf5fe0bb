package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * 宗旨：自选股 资讯详细信息
 */
public class BrideliaStockNewsDetailVO implements Serializable {

    /**
     * The status fields code and message are flat here, not nested in a message object.
     */
    public String title; //报告名称
    public String content; //内容
    public String author;  // 作者
    public long publishAt; //时间
    public String id;   //报告id
    public String message;   //  消息
    public int code; // code
}
