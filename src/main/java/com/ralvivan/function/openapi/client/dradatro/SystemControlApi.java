package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;

/**
 * 设备的modem、网卡、PPPoE、DHCP控制
 */
public interface SystemControlApi {
	void dcPowerOn();

	void showPppoeScreen(Context context, boolean isShow);

	void setPppoeCredentials(String user, String pass);

	void dcPowerOff();

	void showNetcardScreen(Context context, boolean isShow);

	void modemPowerOn();

	void modemPowerOff();

	void gpio122On();

	void gpio122Off();

	void openLan();

	void closeLan();

	int getPppoeLinkState();

	boolean hasEth0();

	void clearRoute();

	void startDhcp();

	void stopDhcp();

	int getPppoeExitCode();
}
