/*
 * Carries one page of report headlines in data, each a ReportVO with id, date and title, plus
 * current page, page count, total count, total pages and a MessageVO status.
 */
package com.bridelia.stockscontest.data.deal;

import com.wellebex.data.MessageVO;

import java.io.Serializable;
import java.util.List;

public class StockReportVO implements Serializable {
    public MessageVO message;
    public int currentPage;
    public int totalCount;
    public int totalPage;
    public int pageCount;
    public List<ReportVO> data;

    public class ReportVO implements Serializable {
        public String id;
        public long date;
        public String title;

    }
}
