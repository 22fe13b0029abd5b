package com.ralvivan;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StNetCfgInfo;

/**
 * Stand-in for the tester SDK's network configuration (static IP, DHCP and PPPoE dial on the wired
 * card). It keeps the configuration in memory and answers through the notifier with the codes the
 * callers handle: 162 PPPoE result, 163 DHCP result, 164 static IP result; arg1 0 is success and
 * -1 failure. A dial succeeds for a non-empty account on an enabled card.
 */
public class NetConfigHelper {
	static volatile boolean pppoeUp = false;
	private static StNetCfgInfo ncard = new StNetCfgInfo("192.168.1.28", "255.255.255.0", "192.168.1.1", "", "");
	private static StNetCfgInfo pppoe = new StNetCfgInfo("", "", "", "", "");
	private static String[] account = null;
	private static long rx = 0, tx = 0;

	public static void setStaticIP(StNetCfgInfo nci, IHandlerLikeNotify notifier) {
		boolean ok = nci != null && nci.ip != null && nci.ip.length() > 0;
		if (ok) {
			ncard = nci;
		}
		notify(notifier, 164, ok ? 0 : -1, 0, ok ? null : "IP地址无效");
	}

	public static void startDHCP(IHandlerLikeNotify notifier) {
		boolean ok = NetCardController.enabled;
		if (ok) {
			ncard = new StNetCfgInfo("192.168.1.100", "255.255.255.0", "192.168.1.1", "192.168.1.1", "");
		}
		notify(notifier, 163, ok ? 0 : -1, 0, ok ? null : "DHCP失败：网卡未启用");
	}

	public static void startPPPoEDial(String userName, String password, IHandlerLikeNotify notifier) {
		int error = 0;
		if (userName == null || userName.length() == 0) {
			error = 1;
		} else if (!NetCardController.enabled) {
			error = 2;
		}
		if (error == 0) {
			account = new String[] { userName, password };
			pppoe = new StNetCfgInfo("10.0.0.8", "255.255.255.255", "10.0.0.1", "10.0.0.1", "");
			pppoeUp = true;
			rx = 0;
			tx = 0;
		}
		notify(notifier, 162, error == 0 ? 0 : -1, error, null);
	}

	public static boolean stopPPPoEDial() {
		boolean wasUp = pppoeUp;
		pppoeUp = false;
		return wasUp;
	}

	public static StNetCfgInfo getNCardProp() {
		return ncard;
	}

	public static StNetCfgInfo getPPPoEProp() {
		return pppoe;
	}

	public static long[] getPPPoETraffic() {
		return pppoeUp ? new long[] { rx, tx } : null;
	}

	public static String[] getPPPoEAccount() {
		return account;
	}

	private static void notify(IHandlerLikeNotify notifier, int what, int arg1, int arg2, Object obj) {
		if (notifier != null) {
			notifier.onNotify(what, arg1, arg2, obj);
		}
	}
}
