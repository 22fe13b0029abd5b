/*
 * Stand-in for org.kobjects.base64.Base64 of the kobjects library (shipped with ksoap2-android,
 * which no registry serves). Written from its callers: standard Base64 (RFC 4648 alphabet, '='
 * padding); encode breaks the text with CRLF after every 60 characters as the library does, and
 * decode skips whitespace.
 */
package org.kobjects.base64;

public class Base64 {

	private static final char[] ALPHABET =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private static final int LINE = 60;

	public static String encode(byte[] data) {
		StringBuilder out = new StringBuilder((data.length + 2) / 3 * 4 + data.length / 30 + 2);
		int col = 0;
		for (int i = 0; i < data.length; i += 3) {
			int n = (data[i] & 0xff) << 16;
			if (i + 1 < data.length) n |= (data[i + 1] & 0xff) << 8;
			if (i + 2 < data.length) n |= data[i + 2] & 0xff;
			out.append(ALPHABET[(n >> 18) & 63]);
			out.append(ALPHABET[(n >> 12) & 63]);
			out.append(i + 1 < data.length ? ALPHABET[(n >> 6) & 63] : '=');
			out.append(i + 2 < data.length ? ALPHABET[n & 63] : '=');
			col += 4;
			if (col >= LINE && i + 3 < data.length) {
				out.append("\r\n");
				col = 0;
			}
		}
		return out.toString();
	}

	public static byte[] decode(String s) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(s.length() * 3 / 4);
		int n = 0, count = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '=') {
				break;
			}
			int v = value(c);
			if (v < 0) {
				if (Character.isWhitespace(c)) continue;
				throw new IllegalArgumentException("Illegal Base64 character: " + c);
			}
			n = (n << 6) | v;
			if (++count == 4) {
				out.write(n >> 16);
				out.write(n >> 8);
				out.write(n);
				n = 0;
				count = 0;
			}
		}
		if (count == 2) {
			out.write(n >> 4);
		} else if (count == 3) {
			out.write(n >> 10);
			out.write(n >> 2);
		}
		return out.toByteArray();
	}

	private static int value(char c) {
		if (c >= 'A' && c <= 'Z') return c - 'A';
		if (c >= 'a' && c <= 'z') return c - 'a' + 26;
		if (c >= '0' && c <= '9') return c - '0' + 52;
		if (c == '+') return 62;
		if (c == '/') return 63;
		return -1;
	}
}
