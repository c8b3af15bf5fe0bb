/*
 * Request whose GET URL and server address are both just the configured server in http or https
 * form, with no query; setServer must be called first.
 */
package com.wellebex.winner.network.http;

public class WebInitRequest extends HsHttpRequest {
	@Override
	public String getServer() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(https ? server.getHttpsAddr() : server.getHttpAddr());
		return buffer.toString();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(https ? server.getHttpsAddr() : server.getHttpAddr());
		return buffer.toString();
	}
}
