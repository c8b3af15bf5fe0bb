package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

/**
 * 宗旨： 自选股 公告信息
 */
public class BrideliaStockAnnouncementVO implements Serializable{

    public BrideliaMessageVO message; // 公司信息
    public int totalCount; //总条数
    public int totalPage;  //总页数
    public int currentPage; // 当前页
    /**
     * Rows arrive in noticeList. Paging uses totalCount, totalPage and currentPage.
     */
    public List<AnnouncementVO> noticeList; //公司信息


    public class  AnnouncementVO  implements Serializable{
        public long date; //时间
        public String title; // 公告名称
        public String id;  //   公告id
    }
}
