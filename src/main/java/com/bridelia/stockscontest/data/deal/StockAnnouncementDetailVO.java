/*
 * Holds announcement detail as a list of Data entries, each with content, title, numeric id and
 * date, plus a shared MessageVO status.
 */
package com.bridelia.stockscontest.data.deal;

import com.wellebex.data.MessageVO;

import java.io.Serializable;
import java.util.List;

public class StockAnnouncementDetailVO implements Serializable {
    public class Data implements Serializable{
        public String content;
        public String title;
        public int id;
        public long date;
    }
    public MessageVO message;
    public List<Data> data;
}
