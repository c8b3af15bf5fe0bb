/*
 * One page of posts from a paged listing: paging counters (current page, page size, total count,
 * total pages, whether a next page follows), a status message, the elapsed time and the posts
 * themselves, each with comment and like counts, text, author id and nickname, an image address
 * and a long creation time.
 */
package com.wellebex.data;

import java.io.Serializable;
import java.util.List;

public class StockDiscussVO implements Serializable{

    /**
     * 是否有下一页
     */
    public boolean hasNextPage;
    /** 
     * 每页的消息数
     */
    public int pageSize;
    /**
     * 数据总条数
     */
    public int totalCount;
    /** 
     * 数据总页数
     */
    public int totalPage;
    /** 
     * 返回信息体
     */
    public MessageVO message;
    /** 
     * 微博信息列表
     */
    public List< WeiboDocVO > WeiboDocList;
    /**
     * 当前页码
     */
    public int currentPage;
    /**
     * 耗时
     */
    public long usedTime;

    /**
     * Non-static inner class, so each post instance belongs to an enclosing StockDiscussVO.
     */
    public class WeiboDocVO implements Serializable {
        /**
         * 评论条数
         */
        public int commentNum;
        /**
         * 赞的数目
         */
        public int likeNum;
        /**
         * 微博内容
         */
        public String content;
        /**
         * 用户ID
         */
        public String userId;
        /**
         * 图片地址
         */
        public String imgUrl;
        /**
         * 该消息的id
         */
        public String currentId;
        /**
         * 用户昵称
         */
        public String nickName;
        /**
         * 微博创建的时间
         */
        public long createTime;
    }

}
