package com.example.speed;

import android.content.Context;

import com.ralvivan.support.openapi.StNetMnger;

/**
 * 测速初始化：取当前拨号帐号，清除上次的开始时间，完成后把状态码置0
 */
public class SpeedInitThread extends BaseThread
{
	private final Speed speed;

	public SpeedInitThread(Context context)
	{
		this.speed = (Speed) context;
	}

	@Override
	public void run()
	{
		StNetMnger.PPPoEAccount account = StNetMnger.getPPPoELatestAccount();
		if (account != null)
		{
			speed.helper.session.account = account.getUserName();
		}
		speed.speedStats.startTime = 0;
		Speed.statusCode = 0;
	}
}
