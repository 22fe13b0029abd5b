/*
 * Broadcast action strings to start, restart and stop the outer service. They have the same values
 * as XdslActions' OUTER_SERVICE constants.
 */
package com.ralvivan.function.messages;

public class OuterServiceActions {

	public static final String OUTER_SERVICE_START_ACTION = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Start";

	public static final String OUTER_SERVICE_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Restart";

	public static final String OUTER_SERVICE_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Stop";

}
