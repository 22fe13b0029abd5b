/*
 * Six action strings for xDSL line commands: start, hot restart, cold restart, standby, standoff
 * and stop. They equal XdslActions' XDSL_ constants, which carry an extra XDSL_ prefix in their
 * names.
 */
package com.ralvivan.function.messages;

public class XdslCmdActions {

	public static final String START_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_Start";

	public static final String HOT_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_HotRestart";

	public static final String COLD_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_ColdRestart";

	public static final String STANDBY_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_StandBy";

	public static final String STANDOFF_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_StandOff";

	public static final String STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_Stop";

}
