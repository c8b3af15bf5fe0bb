package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

/**
 * 宗旨：  自选股 公告详细信息
 */
public class BrideliaStockAnnouncementDetailVO implements Serializable {


    public BrideliaMessageVO message; // 消息
    /**
     * data is a list even for a single notice. id is an int here but a String in
     * BrideliaStockAnnouncementVO.
     */
    public List<Data> data; // 公司信息

    @SuppressWarnings("serial")
    public class Data implements Serializable {

        public String title; //报告名称
        public String content; //内容
        public long date; //时间
        public int id;   //报告id
    }

}
