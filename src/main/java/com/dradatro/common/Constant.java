/*
 * Holds shared string keys. The private constructor prevents instances.
 */
package com.dradatro.common;

/**
 * 系统常量
 */
public class Constant {
	public static final String CALL_PHONE = "call_phone";
	public static final String EXTEND_PHOTO = "extend_photo";

	private Constant() { }
}
