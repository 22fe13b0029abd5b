/*
 * Gives the integers 1 to 20 as named constants, each CODE_n holding n. They are boxed Integer
 * values, so they unbox when compared with an int, and they cannot serve as switch case labels
 * because they are not compile-time constants.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 
 *提供通用的整形常量,方便在程序中分辨
 */
public class IntCodes {
	public final static Integer CODE_1 =1;
	public final static Integer CODE_2 =2;
	public final static Integer CODE_3 =3;
	public final static Integer CODE_4 =4;
	public final static Integer CODE_5 =5;
	public final static Integer CODE_6 =6;
	public final static Integer CODE_7 =7;
	public final static Integer CODE_8 =8;
	public final static Integer CODE_9 =9;
	public final static Integer CODE_10 =10;
	public final static Integer CODE_11 =11;
	public final static Integer CODE_12 =12;
	public final static Integer CODE_13 =13;
	public final static Integer CODE_14 =14;
	public final static Integer CODE_15 =15;
	public final static Integer CODE_16 =16;
	public final static Integer CODE_17 =17;
	public final static Integer CODE_18 =18;
	public final static Integer CODE_19 =19;
	public final static Integer CODE_20 =20;
}
