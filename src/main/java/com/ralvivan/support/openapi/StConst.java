package com.ralvivan.support.openapi;

/**
 * 常量
 */
public final class StConst {
	private StConst() {
	}

	/** PPPoE拨号失败原因，按回调通知的 arg2 取值 */
	public static final String[] PPPOE_ERROR_DESCRIPTIONS = { "未知错误", "帐号为空", "网卡未启用", "认证失败(691)",
			"远程计算机没有响应(678)" };
}
