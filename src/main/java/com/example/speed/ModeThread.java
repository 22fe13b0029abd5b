package com.example.speed;

import android.content.Context;

/**
 * 测速期间监视连接：桥接模式(mode 1)下 PPPoE 断开时停止测速
 */
public class ModeThread extends BaseThread
{
	private final Speed speed;

	public ModeThread(Context context)
	{
		this.speed = (Speed) context;
	}

	@Override
	public void run()
	{
		while (!speed.speedStats.stopped)
		{
			if ("1".equals(speed.speedStats.mode) && PPPOE.getPppoestate() != 1)
			{
				speed.stop_speed();
				break;
			}
			TimeUtil.sleep(1000);
		}
	}
}
