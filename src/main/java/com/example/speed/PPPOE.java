package com.example.speed;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StNetMnger;
import com.speedcore.dial.callback.DialCallback;

/**
 * 测速仪网卡上的PPPoE拨号与DHCP，结果(162 拨号，163 DHCP)交给登记的回调
 */
public class PPPOE
{
	private static DialCallback callback;

	private static final IHandlerLikeNotify NOTIFIER = new IHandlerLikeNotify()
	{
		@Override
		public void onNotify(int what, int arg1, int arg2, Object obj)
		{
			if (callback != null)
			{
				callback.onResult(what, arg1);
			}
		}
	};

	static void setCallback(DialCallback dialCallback)
	{
		callback = dialCallback;
	}

	/** 1 表示已拨通 */
	public static int getPppoestate()
	{
		return StNetMnger.getPPPoEState();
	}

	public static boolean isOpened()
	{
		return StNetMnger.getNCardState();
	}

	public static void open()
	{
		StNetMnger.enableNcard();
	}

	public static void close()
	{
		StNetMnger.disableNcard();
	}

	public static void dial(String user, String password)
	{
		StNetMnger.startPPPoEDial(user, password, NOTIFIER);
	}

	public static void disconnect()
	{
		StNetMnger.stopPPPoEDial();
	}

	public static void startDhcp()
	{
		StNetMnger.startDHCP(NOTIFIER);
	}
}
