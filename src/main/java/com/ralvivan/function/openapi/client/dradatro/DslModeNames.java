package com.ralvivan.function.openapi.client.dradatro;

/**
 * 将DSL模式名称转换为显示名称
 */
public class DslModeNames {
	final static String[] names = { "ADSL 2+ 模式", "ADSL 兼容模式" };
	final static String[] zones = { "Adsl2PlusAuto", "Multimode" };

	/**
	 * Returns the label of the first zone contained in mode, e.g. "x Multimode" gives "ADSL 兼容模式".
	 * Null or unmatched input comes back unchanged.
	 */
	public static String toModeLabel(String mode) {
		String result = null;
		if (mode != null) {
			int n = Math.min(names.length, zones.length);
			for (int i = 0; i < n; i++) {
				if (mode.contains(zones[i])) {
					result = names[i];
					break;
				}
			}
		}
		return result != null ? result : mode;
	}
}
