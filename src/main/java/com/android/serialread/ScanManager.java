/*
 * Singleton that runs one barcode scan per scan call. It may power the scanner and reopen the
 * serial port on the shared worker thread. It then triggers a scan, waits for SerialReadJni to
 * publish the text, and powers down unless scanDisabled is set. The result is read from
 * serialReadJni.writtenFileNameEFS, handed to the optional callback, cleared and returned.
 */
package com.android.serialread;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

public class ScanManager {
	/**
	 * TAG.
	 */
	public static final String TAG = "com.akazam.demo";

	private static ScanManager instance;
	public static boolean loadFailed = false;
	SerialReadJni serialReadJni = null;

	boolean scanning = false;
	private Handler handler = null;

	boolean scanDisabled = false;
	boolean firstScan = true;

	/**
	 * The instance is created lazily without locking. The native library load is attempted on
	 * every call, and a failure only sets loadFailed.
	 */
	public static ScanManager getInstance() {
		if (instance == null) {
			instance = new ScanManager();
		}
		try {
			System.loadLibrary("SerialRead");
		} catch (UnsatisfiedLinkError e) {
			loadFailed = true;
			e.printStackTrace();
			Log.e(TAG, "loadLibrary" + e.getMessage());
		}
		return instance;
	}
	

	private void closePort() {

		
		powerOff();
		serialReadJni.closeSerialPort();

	}


	private void stopScan() {
		String[] stopScan = { "sh", "-c", "echo off >/sys/devices/platform/scan_se955/start_scan" };
		try {
			// exec is not waited on, so the switch may still be pending when this returns.
			Runtime.getRuntime().exec(stopScan);
		} catch (IOException e) {
		}
	}

	private void startScan() {
		String[] startScan = { "sh", "-c", "echo on > /sys/devices/platform/scan_se955/start_scan" };
		try {
			Runtime.getRuntime().exec(startScan);
		} catch (IOException e) {
		}
		// After the trigger, the single byte 'U' is sent over the serial port.
		serialReadJni.sendResult("U".getBytes(), "U".length());
	}

	private void powerOn() {

		String[] powerOn = { "sh", "-c", "echo on > /sys/devices/platform/scan_se955/power_status" };
		try {
			Runtime.getRuntime().exec(powerOn);
		} catch (IOException e) {
		}
	}

	private void powerOff() {
		String[] powerOff = { "sh", "-c", "echo off > /sys/devices/platform/scan_se955/power_status" };
		try {
			Runtime.getRuntime().exec(powerOff);
		} catch (IOException e) {
		}
	}
	
	public String scan(Context ctx, ScanCallback scanCallback) {

		// This reduces to: power up and reopen unless scanDisabled is set and a scan has already
		// run. With scanDisabled set, the port therefore stays open between scans.
		if ((firstScan && scanDisabled) || !scanDisabled) {
			firstScan = false;
			powerOn();
			SystemClock.sleep(200);

			// PortOpenTask assigns serialReadJni on the worker thread, and the code below reads
			// that field after the 200 ms pause.
			handler = new Handler(HandlerThreadHolder.getHandlerThread().getLooper());
			handler.post(new PortOpenTask(this, ctx));
			SystemClock.sleep(200);
		}

		startScan();

		// The result is checked outside and again inside the lock, then waited for once, for up to
		// 4000 ms; PimPktProcess's notifyAll ends the wait early.
		if (serialReadJni.writtenFileNameEFS == null) {
			synchronized (serialReadJni.flag2Sync) {
				if (serialReadJni.writtenFileNameEFS == null) {
					try {
						serialReadJni.flag2Sync.wait(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (!scanDisabled) {
			stopScan();
			closePort();
		}

		String scanResult;
		if (serialReadJni.writtenFileNameEFS == null) {
			scanResult = null;
		} else {
			scanResult = String.valueOf(serialReadJni.writtenFileNameEFS);
		}

		if (scanCallback != null)
			scanCallback.onResult(scanResult);

		// Clearing the field consumes the result, so the next scan starts empty.
		serialReadJni.writtenFileNameEFS = null;

		return scanResult;

	} 

}
