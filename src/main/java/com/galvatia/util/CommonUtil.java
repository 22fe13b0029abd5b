package com.galvatia.util;

import java.util.regex.Pattern;

public class CommonUtil
{
	private static final Pattern IP_ADDRESS = Pattern
			.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

	/**
	 * null 或空串
	 */
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * 是否点分十进制的IPv4地址，如 192.168.1.1
	 */
	public static boolean isIpAddress(String ip)
	{
		return ip != null && IP_ADDRESS.matcher(ip.trim()).matches();
	}
}
