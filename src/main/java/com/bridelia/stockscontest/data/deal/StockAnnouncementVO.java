/*
 * Carries one page of announcement headlines, each with date, title and string id, together with
 * page number, total count, total pages and a MessageVO status.
 */
package com.bridelia.stockscontest.data.deal;

import com.wellebex.data.MessageVO;

import java.io.Serializable;
import java.util.List;

public class StockAnnouncementVO implements Serializable {
    public class AnnouncementVO implements Serializable {
        public long date;
        public String title;
        public String id;
    }

    public MessageVO message;
    public int currentPage;
    public int totalCount;
    public int totalPage;
    public List<AnnouncementVO> noticeList;
}
