/*
 * Models the auto-reminder type list: a code/message pair plus rows under the field list, not
 * results, each pairing a type code with its label.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.util.List;

public class BrideliaDealAutoReminderVO implements Serializable {

	public Message message;
	public List<Data> list;

	@SuppressWarnings("serial")
	public class Data implements Serializable {
		public String code;			        // 自动提醒类型代码
		public String label;   		        // 自动提醒类型名称
	}

	@SuppressWarnings("serial")
	public class Message implements Serializable {
		public String code;
		public String message;
	}
}
