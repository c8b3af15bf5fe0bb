/*
 * Holds default push, HTTP, proxy and backup server addresses as mutable static fields; serverHost
 * and serverPort repeat the host and port of httpAddress and must change with it.
 */
package com.talvirex.net.push.base;

public abstract class ServerAddresses
{
	public static String pushAddress="10.0.0.172:9201";
	//虽然对于浏览器，httpAddress不一定要跟httpProxyAddress一致
	//但是，为了方便，建议设置一样
	public static String httpAddress="10.0.0.172:80";
	public static String httpProxyAddress="10.0.0.172:8080";
	public static String backupAddress="10.0.0.200:80";
	//注意，该HOST与httpAddress一致
	public static String serverHost="10.0.0.172";
	//注意，该PORT与httpAddress一致
	public static int serverPort=80;
}
