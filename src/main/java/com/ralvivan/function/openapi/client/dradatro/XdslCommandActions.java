package com.ralvivan.function.openapi.client.dradatro;

/**
 * 
 * 提供XDSL命令广播的相关常量
 * 
 */

public class XdslCommandActions {
	// 广播action常量

	// xdsl启动动作
	public static final String XDSL_START_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_Start";
	// xdsl热重启动作
	public static final String XDSL_HOT_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_HotRestart";
	// xdsl冷重启动作
	public static final String XDSL_COLD_RESTART_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_ColdRestart";
	// xdsl待命动作
	public static final String XDSL_STANDBY_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_StandBy";
	// xdsl下线动作
	public static final String XDSL_STANDOFF_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_StandOff";
	// xdsl停止动作
	public static final String XDSL_STOP_ACTION = "Action_Senter_Broadcast_Xdsl_Cmd_Stop";

}
