package com.ralvivan.function.openapi.client.dradatro;

/**
 * 
 * 提供xdsl模块的基本设备开关命令
 * 
 */
public class BasicDeviceActions {
	// xdsl的基本设备启动动作
	public static final String BASIC_DEVICES_START_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Start";
	// xdsl的基本设备重启动作
	public static final String BASIC_DEVICES_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Restart";
	// xdsl的基本设备停止动作
	public static final String BASIC_DEVICES_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Stop";
	// xdsl的基本设备待命动作
	public static final String BASIC_DEVICES_STANDBY_ACTION = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Standby";
}
