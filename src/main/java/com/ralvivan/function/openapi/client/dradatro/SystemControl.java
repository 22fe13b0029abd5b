/*
 * Single access point for modem, DC, LAN, GPIO and PPPoE control. Most methods forward to a shared
 * SystemControlApi, created once as a SystemControlImpl. bringEth0Up and removeDefaultRoute run
 * their busybox commands directly through ShellRunner.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;

/**
 * 系统中有关modem重启等操作的集成
 * 
 */
public class SystemControl {
	private static SystemControl instance = null;
	/**
	 * Static, so every SystemControl object shares the same backend.
	 */
	private static SystemControlApi device = null;

	private SystemControl() {
		if (device == null) {
			device = new SystemControlImpl();
		}
	}
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static SystemControl getInstance() {
		if (instance == null) {
			instance = new SystemControl();
		}
		return instance;
	}
	public void showPppoeScreen(Context context, boolean isShow) {
		device.showPppoeScreen(context, isShow);
	}
	
	public void setPppoeCredentials(String user, String pass) {
		device.setPppoeCredentials(user, pass);
	}
	
	public void bringEth0Up() {
		String s = "busybox ifconfig eth0 up";
		ShellRunner.execute(s);
	}
	
	public void showNetcardScreen(Context context, boolean isShow) {
		device.showNetcardScreen(context, isShow);
	}
	
	public void dcPowerOn() {
		device.dcPowerOn();
	}
	
	public void dcPowerOff() {
		device.dcPowerOff();
	}
	
	public void modemPowerOn() {
		device.modemPowerOn();
	}
	
	public void modemPowerOff() {
		device.modemPowerOff();
	}
	
	public void gpio122On() {
		device.gpio122On();
	}
		
	public void gpio122Off() {
		device.gpio122Off();
	}
	
	public void openLan() {
		device.openLan();
	}
	
	public void closeLan() {
		device.closeLan();
	}
	
	/**
	 * Passes through SystemControlImpl's code: -1 for no output, 1 for unknown, 2 for down, 3
	 * otherwise. AdDeviceSession.exit runs stopDhcp only when this is not 3.
	 */
	public int getPppoeLinkState() {
		return device.getPppoeLinkState();
	}
	
	public void removeDefaultRoute() {
		String s = "busybox route del default eth0";
		ShellRunner.execute(s);
	}
	
	public boolean hasEth0() {
		return device.hasEth0();
	}
	
	public void clearRoute() {
		device.stopDhcp();
	}

	public void startDhcp() {
		device.clearRoute();
	}

	public void stopDhcp() {
		device.startDhcp();
	}
    
	public int getPppoeExitCode() {
		return device.getPppoeExitCode();
	}
}
