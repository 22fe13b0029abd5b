/*
 * Broadcast action for server-to-client messages, the counterpart of
 * ClientBroadcastKeys.CLIENT_TO_SERVER_ACTION.
 */
package com.ralvivan.function.messages;

public class ServerToClientActions {

	public static final String SERVER_TO_CLIENT_ACTION = "com.Senter.Function.Xdsl.service.XdslService.broadcastReceiver_Action_For_Server2Client";

}
