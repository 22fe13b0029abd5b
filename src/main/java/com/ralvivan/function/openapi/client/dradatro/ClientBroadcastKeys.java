/*
 * Broadcast action and extra-key strings used in client-to-server requests; ServerBroadcastKeys
 * holds the opposite direction.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientBroadcastKeys {

	/**
	 * C2S请求服务端的BroadCast监听Action
	 */
	public static final String clientAction = "com.Senter.Function.Xdsl.service.XdslService.broadcastReceiver_Action_For_Client2Server";

	/**
	 * Client2Server的BroadCast中，标识客户端所在运营商所使用名称的Key<br>
	 */
	public static final String carrierClientName = "Carrier_ClientName";

	/**
	 * Client-name strings with the ClientName_ prefix.
	 */
	public static final String sysAwakedMonitorClient = "ClientName_SysAwakedMonitor";
	public static final String sysStandOffMonitorClient = "ClientName_SysStandOffMonitor";
}
