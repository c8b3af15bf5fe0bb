/*
 * Returns a single serial number inside one Data object rather than a list, together with a code
 * and message pair.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class TransferEntrustNoVO implements Serializable {

    public class Data implements Serializable {
        public String serialNo;
    }

    public class Message implements Serializable {
        public String code;
        public String message;
    }

    public Data results;
    public Message message;

}
