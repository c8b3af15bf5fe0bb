/*
 * Wraps only a code and message pair, with no result data.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class DealHttpHandlerMessageVO implements Serializable {
    public class Message implements Serializable{
        public String code;
        public String message;
    }

    public Message message;
}
