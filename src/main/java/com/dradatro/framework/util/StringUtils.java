package com.dradatro.framework.util;

import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public class StringUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * 去掉首尾空白，null返回空串
	 */
	public static String trimToEmpty(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * 取字符串(UTF-8)的MD5值，32位小写十六进制
	 */
	public static String getMD5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder buf = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				buf.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
			}
			return buf.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 字节数转为可读的大小，如 1536 得到 "1.5KB"
	 */
	public static String bytesTo(long size) {
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * XML特殊字符转义(&amp; &lt; &gt; &quot; &apos;)
	 */
	public static String XMLCharTransfer(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&apos;");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}
}
