/*
 * Process-wide static state shared by the service, device, receiver and provider. It holds the
 * current instances, run flags, the sample counter and the pending line result with its
 * login-error flags.
 */
package com.galvatia.adsltestdata;

public class Enviroment {
	
	public final static int MSG_LOAD_HISTORY  = 1001;
	public final static int MSG_SHOW_HISTORY  = 1002;
	public final static int MSG_CLOSE_ACTIVITY= 1003;
	public final static int MSG_HIDE_ACTIVITY = 1004;
	
	public final static int telnetLoopTime    = 3;
	
	public static LineDataProvider dataProvider;
	public static LineDataListener pLineListener;
	public static ComcADSLTestService mainActivity;

	public static boolean saving = false;

	public static String useIp = "192.168.1.1";

	public static long sampleCount = 0;
	public static int lineQuality = DSLConsts.LINE_QUALITY_UNKNOWN;
	public static ComcDevice device = null;
	public static boolean EqTesting = false;
	public static boolean hisOnStartup = false;
	public static boolean programExited = false;

	public static LineData retLineData = null;
	public static boolean isLoginError = false;
	public static int loginErrorNum = 0;
	public static boolean isSendPassward = false;
	
	/**
	 * Resets session flags and drops the device. retLineData is reset by start(), and the login
	 * fields by clearLineData().
	 */
	public static void initStates(){
		programExited = false;
		hisOnStartup = false;
		sampleCount = 0;
		device = null;
		EqTesting = false;
		saving = false;
	}
}
