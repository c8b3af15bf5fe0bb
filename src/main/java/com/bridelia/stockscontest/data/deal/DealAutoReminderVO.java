/*
 * Response shape with a status message and code/label pairs. The list field is named list, not
 * results as in the sibling response classes.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;
import java.util.List;

public class DealAutoReminderVO implements Serializable {
	public Message message;
	public List<Data> list;

	public class Message implements Serializable {
		public String code;
		public String message;
	}

	public class Data implements Serializable {
		public String code;
		public String label;
	}
}
