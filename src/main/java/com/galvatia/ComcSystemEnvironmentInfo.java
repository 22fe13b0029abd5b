/*
 * Holds a fixed device-model string as a shared compile-time constant.
 */
package com.galvatia;

public class ComcSystemEnvironmentInfo {
	// 设备型号
	public static final String MODEL = "Full Android on SMDKV210";

}
