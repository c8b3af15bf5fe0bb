/*
 * Shared code/message pair with an int code, reused by several response classes here.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

public class BrideliaMessageVO implements Serializable{
	public int code;  
    public String message;
}
