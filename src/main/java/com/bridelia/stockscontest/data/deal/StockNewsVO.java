/*
 * Carries one page of news headlines, each with time, title and id, along with current page, page
 * size, total count, total pages and a MessageVO status.
 */
package com.bridelia.stockscontest.data.deal;

import com.wellebex.data.MessageVO;

import java.io.Serializable;
import java.util.List;

public class StockNewsVO implements Serializable {
    public class NewsVO implements Serializable{
        public long time;
        public String title;
        public String id;
    }

    public MessageVO message;
    public int currentPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<NewsVO> newsList;

}
