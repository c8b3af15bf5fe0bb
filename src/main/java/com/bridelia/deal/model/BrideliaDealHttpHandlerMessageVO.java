/*
 * Response holding only a String code and message, with no result payload.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

public class BrideliaDealHttpHandlerMessageVO implements Serializable{
	
	public Message message;
	
	
	@SuppressWarnings("serial")
	public class Message implements Serializable {
		public String code;
		public String message;
	}

}
