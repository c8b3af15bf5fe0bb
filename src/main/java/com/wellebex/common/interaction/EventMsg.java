package com.wellebex.common.interaction;

/**
 * Message sent from a module to the host: a payload (object or JSON text), whether the action
 * succeeded, a text and the code naming the action.
 */
public class EventMsg {
	private final Object obj;
	private final boolean success;
	private final String info;
	private final String json;
	private final String code;

	public EventMsg(Object obj, boolean success, String info, String code) {
		this.obj = obj;
		this.success = success;
		this.info = info;
		this.json = null;
		this.code = code;
	}

	/** A successful message carrying JSON text. */
	public EventMsg(Object obj, String json, String code) {
		this.obj = obj;
		this.success = true;
		this.info = null;
		this.json = json;
		this.code = code;
	}

	public Object getObj() {
		return obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getInfo() {
		return info;
	}

	public String getJson() {
		return json;
	}

	public String getCode() {
		return code;
	}
}
