package com.dradatro.framework.log;

import android.util.Log;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Logger {
	public static final String TAG = "dradatro.mop";
	public static final String LOG_EXIT = "exit";
	public static final String LOG_LOGIN = "login";
	public static final String LOG_LOGOUT = "logout";
	public static final String LOG_EXIT_CALLBACK = "exitsystem_callback";
	public static final String LOG_UPDATE_CALLBACK = "update_callback";
	public static final String LOG_CLEAR_ACCOUNT = "clear_account";
	public static final String LOG_CHGPSW = "chgpsw";
	public static final String LOG_DATAUPDATE = "data_update";

	public static final String LOG_DOWNLOAD = "download";
	public static final String LOG_UPLOAD = "upload";
	public static final String LOG_SYSTEM_ERROR = "sys_error";

	/**
	 * One record is ten "※"-separated fields ending in a newline. The order must match the indexes
	 * ErrorReport reads: 0 thread id through 9 user name.
	 */
	private static String getLogInfo(String logType, String customerLog, String exception, int isException) {
		StringBuilder log = new StringBuilder();
		// 加入标识符以便于解熙
		log.append(Thread.currentThread().getId()).append("※");
		log.append(DateUtils.getCurrentDateTimeStr()).append("※");//加入时间戳
		log.append(logType).append("※");//加入日志类型
		log.append(isException).append("※");//加入是否为异常，1是，0否
		log.append(customerLog).append("※");//加入业务日志
		log.append(exception).append("※");//加入异常
		log.append(LogUtil.MOBILE_NAME).append("※");//加入移动终端类型
		log.append(LogUtil.OS_VERSION).append("※");//加入系统版本
		// "System" stands in for both names when no user is logged in.
		log.append(Session.currUserVO == null ? "System" : Session.currUserVO.loginName).append("※");//加入登录名
		log.append(Session.currUserVO == null ? "System" : Session.currUserVO.userName).append("\n");//加入用户名

		return log.toString();
	}

	/**
	 * The trailing newline stays on the last field.
	 */
	public static String[] getLogInfo(String logInfo) {
		return logInfo.split("※");
	}

	public static void verbose(String logType, String customerLog) {
		if (filter(Log.VERBOSE)) {
			Log.v(Logger.TAG, getLogInfo(logType, customerLog, "", 0));
		}
	}

	public static void debug(String customerLog) {
		if (filter(Log.DEBUG)) {
			Log.d(Logger.TAG, getLogInfo("DEBUG", customerLog, "", 0));
		}
	}

	public static void info(String logType, String customerLog) {
		if (filter(Log.INFO)) {
			Log.i(Logger.TAG, getLogInfo(logType, customerLog, "", 0));
		}
	}

	public static void warn(String logType, String customerLog) {
		if (filter(Log.WARN)) {
			Log.w(Logger.TAG, getLogInfo(logType, customerLog, "", 0));
		}
	}

	/**
	 * Errors skip the level filter and always go to the log. The formatted record is returned.
	 */
	public static String error(String logType, Throwable e, String customerLog) {
		// The range \n to \r (0x0A–0x0D) replaces line breaks in the stack trace with "√", so the
		// record stays on one line.
		String reg = "[\n-\r]";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(Log.getStackTraceString(e));
		String logInfo = getLogInfo(logType, customerLog, m.replaceAll("√"), 1);
		Log.e(Logger.TAG, logInfo);
		return logInfo;
	}

	/**
	 * The level comes from "sys_log_leval". An unknown value falls back to VERBOSE. A message is
	 * kept when its level is at or above the setting, e.g. "W" drops debug and info.
	 */
	private static boolean filter(int leval) {
		int logLeval = Log.VERBOSE;
		String logLevalSet = GlobalInfo.getStringSharedPre("sys_log_leval", "V");
		if ("V".equals(logLevalSet)) {
			logLeval = Log.VERBOSE;
		} else if ("D".equals(logLevalSet)) {
			logLeval = Log.DEBUG;
		} else if ("I".equals(logLevalSet)) {
			logLeval = Log.INFO;
		} else if ("W".equals(logLevalSet)) {
			logLeval = Log.WARN;
		} else if ("E".equals(logLevalSet)) {
			logLeval = Log.ERROR;
		}
		return leval >= logLeval ? true : false;
	}



}
