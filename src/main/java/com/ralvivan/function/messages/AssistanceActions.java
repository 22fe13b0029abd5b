package com.ralvivan.function.messages;

/**
 * Intents and their elements related to assisting functions.
 *
 */
public class AssistanceActions {

	public static final String CLOSE_ALL_STANDBY_CLIENTS_ACTION = "Action_Senter_Broadcast_Xdsl_Assistance_Cmd_CloseAllStandByClients";

	/**
	 * The alias is the same string, so both names match one broadcast.
	 */
	public static final String CLOSE_ALL_STANDBY_CLIENTS_ALIAS_ACTION = "Action_Senter_Broadcast_Xdsl_Assistance_Cmd_CloseAllStandByClients";

}
