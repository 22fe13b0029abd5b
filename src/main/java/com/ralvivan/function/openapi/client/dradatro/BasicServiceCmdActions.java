package com.ralvivan.function.openapi.client.dradatro;

/**
 * <h1>基本服务设置</h1> 此模块与"外围服务单元"的命令共享某些功能。
 */
public class BasicServiceCmdActions {

	/**
	 * 启动命令
	 */
	public final static String actionStart = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Start";

	/**
	 * 重启命令
	 */
	public final static String actionRestart = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Restart";
	/**
	 * 停止命令
	 */
	public final static String actionStop = "Action_Senter_Broadcast_Xdsl_Basic_Service_Cmd_Stop";

}
