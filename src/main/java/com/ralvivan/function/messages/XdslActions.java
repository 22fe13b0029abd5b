/*
 * Gathers the xDSL broadcast actions in one class: outer service, line commands, basic service and
 * basic devices. Each value matches, character for character, one in OuterServiceActions,
 * XdslCmdActions, BasicServiceActions or BasicDevicesActions, so an intent built from one constant
 * matches a filter built from its twin. Changing a value here without also changing its twin
 * breaks that match.
 */
package com.ralvivan.function.messages;

public class XdslActions {

	public static final String OUTER_SERVICE_START_ACTION = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Start";

	public static final String OUTER_SERVICE_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Restart";

	public static final String OUTER_SERVICE_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Stop";

	public static final String XDSL_START_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_Start";

	public static final String XDSL_HOT_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_HotRestart";

	public static final String XDSL_COLD_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_ColdRestart";

	public static final String XDSL_STANDBY_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_StandBy";

	public static final String XDSL_STANDOFF_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_StandOff";

	public static final String XDSL_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_Stop";

	public static final String BASIC_SERVICE_START_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Start";

	public static final String BASIC_SERVICE_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Restart";

	public static final String BASIC_SERVICE_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Stop";

	public static final String BASIC_DEVICES_START_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Start";

	public static final String BASIC_DEVICES_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Restart";

	public static final String BASIC_DEVICES_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Stop";

	public static final String BASIC_DEVICES_STANDBY_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Standby";

	/**
	 * Keeps classes outside the package from creating instances, while subclasses can still call
	 * it.
	 */
	protected XdslActions() {

	}

}
