/*
 * Status code and message text nested inside the response objects.
 */
package com.bridelia.network.lib.model.core;

import java.io.Serializable;

public class MessageVO implements Serializable {
    public int code;
    public String message;
}
