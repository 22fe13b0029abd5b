/*
 * Integer codes for line-quality grades, from worst (0) to best (4), with -1 meaning not assessed.
 */
package com.galvatia.adsltestdata;

public class DSLConsts {

	/**
	 * 线路评估结果“质量差”
	 */
	public static final int LINE_QUALITY_BAD = 0;
	/**
	 * 线路评估结果“质量一般”
	 */
	public static final int LINE_QUALITY_NORMAL = 1;
	/**
	 * 线路评估结果“质量良”
	 */
	public static final int LINE_QUALITY_OK = 2;
	/**
	 * 线路评估结果“质量好”
	 */
	public static final int LINE_QUALITY_GOOD = 3;
	/**
	 * 线路评估结果“质量很好”
	 */
	public static final int LINE_QUALITY_GREAT = 4;
	/**
	 * 线路评估结果“无法评估”
	 */
	public static final int LINE_QUALITY_UNKNOWN = -1;

}
