/*
 * Shared constants: the broadcast action the push alarm fires, and the hour window [7, 23) in
 * which PushNotificationService schedules that alarm.
 */
package com.dradatro.framework.pushnotification.bo;

public final class Contant {
	public static final String AWARK_SERVICE = "com.dradatro.action.push.awarkService";
	public static final String BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
	public static final String PUSH_SERVICENAME = "PushNotificationService";
	public  static final int START_TIME = 7;
	public  static final int STOP_TIME = 23;
}
