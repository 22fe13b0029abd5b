/*
 * Action strings for the assistance command that closes stand-by clients.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 包括辅助性功能命令和其所携带的Action<br>
 */
public class AssistanceCmdActions {

	public final static String closeAllStandByClients = "Action_Senter_Broadcast_Xdsl_Assistance_Cmd_CloseAllStandByClients";
	/**
	 * Identical to closeAllStandByClients, so both names match the same action.
	 */
	public final static String closeAllStandByClientsAlias = "Action_Senter_Broadcast_Xdsl_Assistance_Cmd_CloseAllStandByClients";
}
