/*
 * Holds a login reply as a list of Data entries, each pairing a fund account with a company name,
 * plus a message and code pair.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class DealLoginVO implements Serializable {

    public class MessageData implements Serializable{
        public String message;
        public String code;
    }

    public class Data implements Serializable{
        public String fundAccount;
        public String companyName;
    }

    public List<Data> results;
    public MessageData message;
}
