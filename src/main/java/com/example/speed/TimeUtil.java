package com.example.speed;

import android.content.Context;

import com.speedinfo.model.SessionInfo;
import com.speedinfo.model.SpeedStats;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 测速辅助：持有会话与结果，提供时间格式化与休眠
 */
public class TimeUtil
{
	final SessionInfo session;
	final SpeedStats speedStats;
	final Context context;

	public TimeUtil(SessionInfo session, SpeedStats speedStats, Context context)
	{
		this.session = session;
		this.speedStats = speedStats;
		this.context = context;
	}

	/**
	 * 按格式返回当前时间，如 getTime("yyyy-MM-dd HH:mm:ss")
	 */
	public static String getTime(String format)
	{
		return new SimpleDateFormat(format).format(new Date());
	}

	public static void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
