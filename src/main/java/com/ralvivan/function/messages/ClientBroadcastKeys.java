package com.ralvivan.function.messages;

/**
 * Intents and their elements related to communications from a client to the
 * service.
 *
 */
public class ClientBroadcastKeys {

	/**
	 * Client broadcasts must use this exact action, case included. Its counterpart is
	 * ServerToClientActions.SERVER_TO_CLIENT_ACTION.
	 */
	public static final String CLIENT_TO_SERVER_ACTION = "com.Senter.Function.Xdsl.service.XdslService.broadcastReceiver_Action_For_Client2Server";

	public static final String CARRIER_CLIENT_NAME_KEY = "Carrier_ClientName";

	public static final String SYS_AWAKED_MONITOR_KEY = "ClientName_SysAwakedMonitor";

	public static final String SYS_STANDOFF_MONITOR_KEY = "ClientName_SysStandOffMonitor";

}
