/*
 * Reports power state from the device: the modem's from /proc/subboard_dc_ctl, and eth0's through
 * SystemControl.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.List;

/***
 * 检测设备的加电/掉电状态
 * 
 *
 */
public class DeviceStatus {

	/**
	 * 判断猫(modem)是否已加电
	 * 
	 */

	public static boolean isModemPowered() {
		String s = "cat /proc/subboard_dc_ctl";
		List lines = ShellRunner.execute(s);
		// Scans from the last line. The first "sub_board_modem_ctl" line that splits into exactly
		// two parts on ":" decides, true if its value contains "1"; with no such line the result
		// is false.
		for (int i = lines.size() - 1; i >= 0; i--) {
			String line = (String) lines.get(i);
			if (line.contains("sub_board_modem_ctl")) {
				String[] names = line.split(":");
				if (names.length == 2) {
					names[1] = names[1].trim();
					if (names[1].contains("1"))
						return true;
					else
						return false;
				}
			}
		}
		return false;
	}

	/**
	 * 判断eth0是否已加电
	 */
	public static boolean hasEth0() {
		return SystemControl.getInstance().hasEth0();
	}
}
