/*
 * Gathers broadcast action strings for xDSL commands in one class. The outer-service actions equal
 * the OuterServiceCmdActions values, and the basic-service actions equal the
 * BasicServiceCmdActions values, so either name matches the same broadcast. The cmd* and
 * basicDevices* actions are defined only here. All members are static constants.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 包括命令Intent所携带的Action<br>
 */
public class XdslCmdActions {
	/**
	 * A protected constructor, so only subclasses and classes in the same package can create an
	 * instance.
	 */
	protected XdslCmdActions() {
	}

	// outer service control cmds

	public final static String outerServiceStart = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Start";

	/**
	 * 重启命令
	 */
	public final static String outerServiceRestart = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Restart";

	/**
	 * Outer停止命令
	 */
	public final static String outerServiceStop = "Action_Senter_Broadcast_Xdsl_Outer_Service_Cmd_Stop";

	// xdsl service control cmds
	/**
	 * 开启命令
	 */
	public final static String cmdStart = "Action_Senter_Broadcast_Xdsl_Cmd_Start";

	/**
	 * 热重启命令
	 */
	public final static String cmdHotRestart = "Action_Senter_Broadcast_Xdsl_Cmd_HotRestart";
	/**
	 * 冷重启命令
	 */
	public final static String cmdColdRestart = "Action_Senter_Broadcast_Xdsl_Cmd_ColdRestart";

	/**
	 * xDSL待机命令
	 */
	public final static String cmdStandBy = "Action_Senter_Broadcast_Xdsl_Cmd_StandBy";

	/**
	 * xDSL完全待机命令
	 */
	public final static String cmdStandOff = "Action_Senter_Broadcast_Xdsl_Cmd_StandOff";

	/**
	 * 停止命令
	 */
	public final static String cmdStop = "Action_Senter_Broadcast_Xdsl_Cmd_Stop";

	/**
	 * 启动模块命令
	 */
	public final static String basicServiceStart = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Start";

	/**
	 * 重启模块命令
	 */
	public final static String basicServiceRestart = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Restart";

	/**
	 * 停止模块命令
	 */
	public final static String basicServiceStop = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Stop";

	/**
	 * 启动设备命令
	 */
	public final static String basicDevicesStart = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Start";

	/**
	 * 重启设备命令
	 */
	public final static String basicDevicesRestart = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Restart";

	/**
	 * 停止设备命令
	 */
	public final static String basicDevicesStop = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Stop";

	/**
	 * 设备待机命令
	 */
	public final static String basicDevicesStandby = "Action_Senter_Broadcast_Xdsl_Basic_Devices_Cmd_Standby";

}
