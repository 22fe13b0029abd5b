package com.dradatro.framework.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	public static final String DATE_PATTERN = "yyyy-MM-dd";

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 解析日期字符串时依次尝试的格式 */
	private static final String[] PARSE_PATTERNS = { DATE_TIME_PATTERN, "yyyy-MM-dd HH:mm", DATE_PATTERN };

	/**
	 * 当前日期时间(yyyy-MM-dd HH:mm:ss)
	 */
	public static String getCurrentDateTimeStr() {
		return getDateTimeString(new Date());
	}

	/**
	 * 日期(yyyy-MM-dd)
	 */
	public static String getDateString(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/**
	 * 日期时间(yyyy-MM-dd HH:mm:ss)
	 */
	public static String getDateTimeString(Date date) {
		return new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
	}

	/**
	 * 日历转为日期字符串(yyyy-MM-dd)
	 */
	public static String calendar2String(Calendar calendar) {
		return getDateString(calendar.getTime());
	}

	/**
	 * 毫秒数按给定格式转为日期时间字符串
	 */
	public static String convertMillsecondsToDateTime(long millseconds, SimpleDateFormat format) {
		return format.format(new Date(millseconds));
	}

	/**
	 * 解析日期字符串(yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm 或 yyyy-MM-dd)，无法解析时返回null
	 */
	private static Date parse(String dateStr) {
		if (dateStr == null) {
			return null;
		}
		for (String pattern : PARSE_PATTERNS) {
			try {
				return new SimpleDateFormat(pattern).parse(dateStr.trim());
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		return null;
	}

	/**
	 * 字符串转为日期，无法解析时为当前时间
	 */
	public static Date transString2Date(String dateStr) {
		Date date = parse(dateStr);
		return date == null ? new Date() : date;
	}

	/**
	 * 将日期字符串按给定格式重新格式化，无法解析时返回null
	 */
	public static String formatDateString(String dateStr, String pattern) {
		Date date = parse(dateStr);
		return date == null ? null : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 与当前时间比较，得到"已超时：X天X小时X分"或"剩余：X天X小时X分"
	 */
	public static String compareWithToday(String dateStr) throws ParseException {
		String retrunStr = "";
		Date begin = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateStr);
		Date end = new Date(System.currentTimeMillis());
		long between = 0;
		if (end.getTime() > begin.getTime()) {
			between = (end.getTime() - begin.getTime()) / 1000;
			retrunStr += "已超时：";
		} else {
			between = (begin.getTime() - end.getTime()) / 1000;
			retrunStr += "剩余：";
		}
		long day1 = between / (24 * 60 * 60);
		long hour1 = (between / (60 * 60) - day1 * 24);
		long minute1 = (between / 60 - day1 * 24 * 60 - hour1 * 60);
		retrunStr += day1 + "天" + hour1 + "小时" + minute1 + "分";
		return retrunStr;
	}

	/**
	 * 给定日期(yyyy-MM-dd)之前day天的日期，无法解析时返回null
	 */
	public static String getDateBefore(String dateStr, int day) {
		Date date;
		try {
			date = new SimpleDateFormat(DATE_PATTERN).parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		now.add(Calendar.DATE, -day);
		return calendar2String(now);
	}

	/**
	 * 给定日期是本周(周一起)的第几天，周一为0，周日为6
	 */
	public static int getDayInWeek(String dateStr) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(transString2Date(dateStr));
		return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}
}
