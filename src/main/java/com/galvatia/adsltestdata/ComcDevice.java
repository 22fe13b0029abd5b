/*
 * Switches a device through lyt_gpio(6, ...) on Enviroment.mainActivity and reports it up after a
 * fixed wait. start() sets 6 to 1 and runs run() on a new thread, which waits WAIT_SECONDS in 100
 * ms steps. It then calls onDeviceUp unless stop() ran in the meantime. stop() sets 6 to 0 and
 * calls onDeviceDown.
 */
package com.galvatia.adsltestdata;

import android.util.Log;

public class ComcDevice implements Runnable {
	
	public static final int WAIT_SECONDS = 30;

	private DeviceListener listener = null;
	
	private volatile boolean deviceOn = false;
	private volatile boolean starting = false;
	/**
	 * Never cleared, so after stop() this instance no longer reports onDeviceUp.
	 */
	private volatile boolean stoped = false;
	
	public ComcDevice(DeviceListener listener) {
		this.listener = listener;
	}
	
	public void start() {
		if(!starting && !deviceOn) {
			starting = true;
			this.doStartDevice();
			new Thread(this).start();
		}
	}
	
	public void stop() {
		stoped = true;
		Enviroment.EqTesting = false;
		this.doStopDevice();
		this.deviceOn = false;
	}
	

	private void doStopDevice() {

		try {
			Enviroment.mainActivity.lyt_gpio(6, 0);
		} catch (Exception e) {
			Log.e("---->error setting device on-->", e.getMessage(), e);
		}		
		
		this.deviceOn = false;
		if(this.listener!=null) {
			this.listener.onDeviceDown();
		}
	}

	/**
	 * deviceOn becomes true only when lyt_gpio returns 0. On failure, run() still reports the
	 * device up after the wait.
	 */
	private void doStartDevice() {
		
		try {
			if ( Enviroment.mainActivity.lyt_gpio(6, 1) == 0 ) {
				this.deviceOn = true;
			}
		} catch (Exception e) {
			Log.e("---->error setting device on-->", e.getMessage(), e);
		}
	}
	
	/**
	 * Checks stoped every 100 ms, so stop() cuts the 30 s wait short within about 100 ms.
	 */
	@Override
	public void run() {
		long last = System.currentTimeMillis();
		int sec = 0;
		while( (!stoped) && sec < WAIT_SECONDS) {
			
			if(System.currentTimeMillis()-last>=1000) {
				sec++;
				last = System.currentTimeMillis();
			}
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		
		this.starting = false;
		if (!stoped) {
			if (listener != null) {
				listener.onDeviceUp();
			}
		}
	}

	
	
	public boolean isDeviceOn() {
		return deviceOn;
	}

	public boolean isStarting() {
		return starting;
	}
	/**
	 * 自定义的监听器
	 */
	interface DeviceListener {
		void    onDeviceUp();
		void    onDeviceDown();
	}
}
