/*
 * Broadcast action strings to start, restart and stop the basic service. XdslActions repeats these
 * exact values.
 */
package com.ralvivan.function.messages;

public class BasicServiceActions {

	public static final String BASIC_SERVICE_START_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Start";

	public static final String BASIC_SERVICE_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Restart";

	public static final String BASIC_SERVICE_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Stop";

}
