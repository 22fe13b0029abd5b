/*
 * Keeps the latest dial and DHCP callback results in static fields that other code polls. Message
 * 162 sets pppoeState and 163 sets dhcpState. Both start at -1, meaning no result yet, and Speed
 * resets them to -1 when a test exits.
 */
package com.example.speed;

import com.speedcore.dial.callback.DialCallback;

public class NotifyChecker implements DialCallback
{
	private static int pppoeDialing = 0;
	private static int pppoeFailed = 1;
	public static int pppoeError = 2;

	public static int dhcpOk = 0;
	public static int dhcpFailed = 1;

	public static int pppoeState = -1;
	public static int dhcpState = -1;

	public static int getDHCPState()
	{
		return dhcpState;
	}

	public static int getPPPOEState()
	{
		return pppoeState;
	}

	/**
	 * For 162, errCode -1 stores failed (1), 0 stores success (0) and any other code stores error
	 * (2). For 163, 0 stores ok and any nonzero code stores failed (1). Other message ids change
	 * no state.
	 */
	@Override
	public final void onResult(int msgId, int errCode)
	{
		switch (msgId)
		{
			case 162:// PPPoE拨号结果
				switch (errCode)
				{
					case -1:
						pppoeState = pppoeFailed;
						System.out.println("-->拨号失败");
						break;
					case 0:
						pppoeState = 0;
						System.out.println("-->拨号成功");
						break;
					default:
						pppoeState = pppoeError;
						System.out.println("-->拨号异常");
						break;
				}
				break;
			case 163:// DHCP结果
				if (errCode == 0)
					dhcpState = 0;
				else
				{
					dhcpState = dhcpFailed;
					System.out.println("-->DHCP失败");
				}
				break;
			default:
				System.out.println("-->未操作");
		}
	}
}
