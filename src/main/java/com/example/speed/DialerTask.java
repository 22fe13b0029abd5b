package com.example.speed;

import android.content.Context;

/**
 * 拨号准备：登记拨号与DHCP结果的回调，开启网卡
 */
public class DialerTask
{
	private final Context context;

	public DialerTask(Context context)
	{
		this.context = context;
	}

	public void prepare()
	{
		PPPOE.setCallback(new NotifyChecker());
		if (!PPPOE.isOpened())
		{
			PPPOE.open();
		}
	}
}
