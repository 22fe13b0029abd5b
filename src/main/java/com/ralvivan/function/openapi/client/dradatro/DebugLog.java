/*
 * Static wrappers over android.util.Log that write only while logDisabled is false; as
 * initialized, every call does nothing.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.util.Log;

public class DebugLog
{

	// while set, nothing is written to the log
	private static boolean logDisabled = true;

	public static void logVerbose(String logTag, String logMsg)
	{
		if (!logDisabled)
			Log.v(logTag, logMsg);
	}

	public static void logDebug(String logTag, String logMsg)
	{
		if (!logDisabled)
			Log.d(logTag, logMsg);
	}

	public static void logError(String logTag, String logMsg)
	{
		if (!logDisabled)
			Log.e(logTag, logMsg);
	}

	/**
	 * The flush methods have empty bodies, so they do nothing whichever way the flag is set.
	 */
	public static void flushInfo()
	{
		if (logDisabled)
		{
		}
	}

	public static void flushError()
	{
		if (logDisabled)
		{
		}
	}

	public static void flushWarn()
	{
		if (logDisabled)
		{
		}
	}

	public static void logInfo(String logTag, String logMsg)
	{
		if (!logDisabled)
			Log.i(logTag, logMsg);
	}

	public static void logWarn(String logTag, String logMsg)
	{
		if (!logDisabled)
			Log.w(logTag, logMsg);
	}
}
