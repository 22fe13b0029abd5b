/*
 * Broadcast action strings to start, restart, stop or put the basic devices on standby.
 * XdslActions repeats the same four values exactly, so either constant matches.
 */
package com.ralvivan.function.messages;

public class BasicDevicesActions {

	public static final String BASIC_DEVICES_START_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Start";

	public static final String BASIC_DEVICES_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Restart";

	public static final String BASIC_DEVICES_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Stop";

	public static final String BASIC_DEVICES_STANDBY_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Standby";

}
