package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

/**
 * 宗旨： 自选股 新闻列表信息
 */
public class BrideliaStockNewsVO implements Serializable {

    public int pageSize; // 一页多少条
    public int currentPage; // 当前页
    public BrideliaMessageVO message; // 消息
    public int totalPage;  //总页数
    public int totalCount; //总条数
    /**
     * Items arrive in newsList. time is a long, like publishAt in BrideliaStockNewsDetailVO.
     */
    public List<NewsVO> newsList;


    public class  NewsVO  implements Serializable{
        public String title; // 新闻标题
        public long time; //时间
        public String id;  //  id
    }
}
