/*
 * Pings a fixed host in an endless loop on its own thread and posts a what=1 message to the
 * Handler given at construction after each round.
 */
package com.example.speed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class NetWorkStatusThread extends BaseThread
{
	private final Handler handler;

	public NetWorkStatusThread(Handler handler)
	{
		this.handler = handler;
	}

	/**
	 * Runs ping with three packets and a 0.02 deadline via Runtime.exec and blocks until it exits;
	 * exit code 0 gives "success", any other code or any exception gives "failed".
	 */
	public static String ping()
	{
		int exitvalue = 0;
		try
		{
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec("ping -c 3 -w 0.02 " + "www.baidu.com");
			exitvalue = process.waitFor();
		}
		catch (Exception e)
		{
			Log.i("ping", " ping----");
			e.printStackTrace();
			exitvalue = -1;
		}
		if (exitvalue == 0)
			return "success";
		else 
			return "failed";
	}
	/**
	 * The ping result is discarded, and sleep(0) adds no delay, so ping's own run time paces the
	 * loop.
	 */
	@Override
	public void run()
	{
		while (true)
		{
			ping();
			Message msg=new Message();
			msg.what=1;
			handler.sendMessage(msg);
			try
			{
				sleep(0);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
