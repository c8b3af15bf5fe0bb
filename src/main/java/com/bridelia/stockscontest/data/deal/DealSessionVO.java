/*
 * Carries a session identifier string together with a code and message pair held in the inner
 * Messageg class.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class DealSessionVO implements Serializable {

    public class Messageg implements Serializable {
        public String code;
        public String message;
    }

    public String sessionId;
    public Messageg message;
}
