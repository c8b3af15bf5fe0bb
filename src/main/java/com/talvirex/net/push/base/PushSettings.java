/*
 * Final ServerAddresses subclass that adds one private static counter starting at zero.
 */
package com.talvirex.net.push.base;

public final class PushSettings extends ServerAddresses
{
	private static int retryCount=0;
}
