/*
 * Action string for server-to-client broadcasts; it is ClientBroadcastKeys.clientAction with
 * Server2Client in place of Client2Server.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ServerBroadcastKeys {

	/**
	 * S2C通告客户方的BroadCast中，使用此Action<br>
	 */
	public static final String serverToClientAction = "com.Senter.Function.Xdsl.service.XdslService.broadcastReceiver_Action_For_Server2Client";

}
