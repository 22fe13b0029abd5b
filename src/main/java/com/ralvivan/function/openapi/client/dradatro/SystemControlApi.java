package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;

/**
 * 设备的modem、网卡、PPPoE、DHCP控制
 */
public interface SystemControlApi {
	void resetPppoe();

	void showPppoeScreen(Context context, boolean isShow);

	void setPppoeCredentials(String user, String pass);

	void startPppoe();

	void showNetcardScreen(Context context, boolean isShow);

	void disablePppoe();

	void bringUpPppoe();

	void bringDownPppoe();

	void enableEth0();

	void disableEth0();

	void resetDslLink();

	int getPppoeLinkState();

	boolean hasEth0();

	void clearRoute();

	void startDhcp();

	void stopDhcp();

	int getPppoeExitCode();
}
