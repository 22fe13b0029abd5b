package com.speedcore.dial.callback;

/** Stand-in for the speed-test SDK's dial result callback: msgId 162 PPPoE, 163 DHCP; errCode 0 is success. */
public interface DialCallback {
	void onResult(int msgId, int errCode);
}
