package com.wellebex.common.model;

/**
 * A server address handed out by the balance server, and whether it may be connected to.
 */
public class BalanceAddress {
	private String ip;
	private int port;
	private boolean connected;

	public BalanceAddress(String ip, int port, boolean connected) {
		this.ip = ip;
		this.port = port;
		this.connected = connected;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public boolean isConnected() {
		return connected;
	}

	@Override
	public String toString() {
		return ip + ":" + port;
	}
}
