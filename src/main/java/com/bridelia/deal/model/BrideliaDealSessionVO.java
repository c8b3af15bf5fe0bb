/*
 * Session response holding a sessionId and a Messageg code/message pair with a String code.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

public class BrideliaDealSessionVO implements Serializable {
    public Messageg message;
   public String sessionId;

    @SuppressWarnings("serial")
    public class Messageg implements Serializable {
        public String code;
        public String message;
    }
}
