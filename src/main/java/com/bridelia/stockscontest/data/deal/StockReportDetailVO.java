/*
 * Holds a single report with its source, title, content, publish time and id, next to a MessageVO
 * status.
 */
package com.bridelia.stockscontest.data.deal;

import com.wellebex.data.MessageVO;

import java.io.Serializable;

public class StockReportDetailVO implements Serializable {
    public MessageVO message;
    public String mediaFrom;
    public String content;
    public String title;
    public long publishAt;
    public String id;
}
