package com.example.speed;

import android.content.Context;

import java.util.TimerTask;

/**
 * 定时读取速度：测速进行中每秒通知抽样处理器一次
 */
public class SampleTimerTask extends TimerTask
{
	private final Speed speed;

	private volatile boolean cancelled;

	public SampleTimerTask(Context context)
	{
		this.speed = (Speed) context;
	}

	@Override
	public boolean cancel()
	{
		cancelled = true;
		return super.cancel();
	}

	@Override
	public void run()
	{
		while (!cancelled && !Thread.currentThread().isInterrupted())
		{
			TimeUtil.sleep(1000);
			if (!speed.speedStats.stopped && speed.speedStats.startTime > 0)
			{
				speed.handler.sendEmptyMessage(0);
			}
		}
	}
}
