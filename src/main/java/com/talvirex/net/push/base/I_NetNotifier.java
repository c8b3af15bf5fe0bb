/*
 * Callbacks that report connection failure or success for the given PushSettings, each returning a
 * boolean.
 */
package com.talvirex.net.push.base;

public interface I_NetNotifier
{
	public boolean onConnectError(int errorIndex,
			PushSettings pushSettings);

	public boolean onConnectSusseed(PushSettings pushSettings);
}
