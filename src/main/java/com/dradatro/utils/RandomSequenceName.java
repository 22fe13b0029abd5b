/*
 * Builds file or sequence names from the current calendar fields plus a random number, with no
 * zero padding.
 */
package com.dradatro.utils;

import java.util.Calendar;
import java.util.Random;

public class RandomSequenceName {

	/**
	 * 获取随机数的文件名
	 */
	public static String getGenerateFileName() {
		String generateName = "";
		Random rand = new Random();
		int random = rand.nextInt();

		java.util.Calendar calCurrent = java.util.Calendar.getInstance();
		int intYear = calCurrent.get(java.util.Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1 so months run 1 to 12.
		int intMonth = calCurrent.get(java.util.Calendar.MONTH) + 1;
		int intDay = calCurrent.get(java.util.Calendar.DATE);
		String strYear = String.valueOf(intYear);
		String strDate = String.valueOf(intMonth);
		String strDay = String.valueOf(intDay);
		// Produces year_month_day_n, where n is the random int with its sign dropped; a random
		// value of 0 stays "0".
		generateName = strYear + "_" + strDate + "_" + strDay + "_"  + (random > 0 ? String.valueOf(random) : String.valueOf(random * (-1)));

		return generateName;
	}
	/**
	 * 获取序列号文件名
	 */
	public static String getGenerateSeqName() {
		String generateName = "";
		Random rand = new Random();
		// Bound is exclusive, so the number is 0 to 99999998, up to eight digits.
		int random = rand.nextInt(99999999);

		java.util.Calendar calCurrent = java.util.Calendar.getInstance();
		int intYear = calCurrent.get(java.util.Calendar.YEAR);
		int intMonth = calCurrent.get(java.util.Calendar.MONTH) + 1;
		int intDay = calCurrent.get(java.util.Calendar.DATE);
		int intHour = calCurrent.get(java.util.Calendar.HOUR_OF_DAY);

		String strYear = String.valueOf(intYear);
		String strDate = String.valueOf(intMonth);
		String strDay = String.valueOf(intDay);
		String strHour = String.valueOf(intHour);
		// Year, month, day and hour (0–23) are joined without separators, so the name's length
		// varies with the date and the random value.
		generateName = strYear + strDate + strDay + strHour + (random > 0 ? String.valueOf(random) : String.valueOf(random * (-1)));

		return generateName;
	}



}
