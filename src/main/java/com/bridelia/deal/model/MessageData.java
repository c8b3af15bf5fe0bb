package com.bridelia.deal.model;

import java.io.Serializable;

/**
 * Top-level code/message pair. Here code is a String, whereas BrideliaMessageVO holds an int.
 */
public class MessageData implements Serializable{

	public String code;
	public String message;
}
