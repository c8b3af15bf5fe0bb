/*
 * Serializable result holder that does not extend KHBaseVO; it reports status through its own
 * nested MessageVO code and message, next to a Data block of four strings.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;

public class CheckBankCardVO implements Serializable {

    public Data data;
    public MessageVO message;

    public class Data implements Serializable {

        public String fullName;
        public String paymentbankCode;
        public String simpleName;
        public String url;

    }


    /**
     * Declared here, so it is a different type from the MessageVO that ServerTimeVO imports.
     */
    public class MessageVO implements Serializable {
        public int code;
        public String message;
    }

}
