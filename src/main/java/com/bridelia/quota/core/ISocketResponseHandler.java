/*
 * Defines the callbacks for socket responses: parseData turns a DdePacket into T, which then goes
 * to resultHandler or faultHandler.
 */
package com.bridelia.quota.core;

import com.bridelia.quota.data.ddePacket.DdePacket;

import java.util.Map;

public interface ISocketResponseHandler<T> {
	public abstract T parseData(DdePacket resData, Map<String, String> context);

	public abstract void resultHandler(T result, Map<String, String> context);

	public abstract void faultHandler(T result, Map<String, String> context);

}
