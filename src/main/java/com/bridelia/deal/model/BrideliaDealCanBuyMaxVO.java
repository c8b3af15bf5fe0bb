/*
 * Maximum-buy query response: one Result object, not a list, plus a String code/message pair.
 */
package com.bridelia.deal.model;

import java.io.Serializable;

public class BrideliaDealCanBuyMaxVO implements Serializable{

	public Message message;
	public Result results;
	
	
	@SuppressWarnings("serial")
	public class Result implements Serializable{
		/**
		 * The quantities are boxed Long, so any of them can be null and must be checked before
		 * unboxing.
		 */
		public Long enableAmount; //"1400000",
        public Long highAmount; //"0",
        public Long storeUnit; //"100",
        public Long enableBuyAmount; //"14000"
	}
	
	
	@SuppressWarnings("serial")
	public class Message implements Serializable {
		public String code;
		public String message;
	}
}
