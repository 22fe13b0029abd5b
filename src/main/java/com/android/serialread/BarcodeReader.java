/*
 * Drives a serial barcode scanner through sysfs switches and a native serial bridge. powerOn opens
 * the port on a new thread while it writes the power switch. readBarcode triggers a scan and
 * blocks for the text, stopScan clears the trigger, and shutdown cuts power and closes the port
 * that powerOn opened. The scanned text passes from SerialReadJni's packet callback to readBarcode
 * through the shared writtenFileNameEFS field, guarded by the flag2Sync lock.
 */
package com.android.serialread;

import android.os.SystemClock;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public class BarcodeReader {
	/**
	 * TAG.
	 */
	public static final String TAG = "com.android.serialread.BarcodeSerialRead";

	/**
	 * Each reader owns its own bridge instance, which holds the pending result and the lock that
	 * readBarcode waits on.
	 */
	SerialReadJni serialReadJni = new SerialReadJni();

	public BarcodeReader() {
		try {
			// A load failure is only logged, and construction still completes.
			System.loadLibrary("SerialRead");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.e("BarcodeSerialRead", "loadLibrary" + e.getMessage());
		}
		Log.e(TAG, "BarcodeSerialRead");
	}

	public void powerOn() {
		// 上电，并打开串口
		Log.e(TAG, "begain:开始");

		// The port open runs on its own thread, so it overlaps the power switch write below.
		Thread openPortTask = new Thread(new OpenPortTask(this));
		openPortTask.start();

		// 让系统执行命令
		String[] cmdBegain = { "sh", "-c", "echo on > /sys/devices/platform/scan_se955/power_status" };
		try {
			// waitAndClose blocks until the shell exits, so the switch has been written before the
			// 400 ms pause.
			waitAndClose(Runtime.getRuntime().exec(cmdBegain));
		} catch (IOException e) {
			Log.e("SerialPortService", "onCreate Error->" + e);
		}

		SystemClock.sleep(400);
		Log.e(TAG, "begain:完成");

	}

	public String readBarcode() {
		Log.e(TAG, "start:开始");
		String[] startScan = { "sh", "-c", "echo on > /sys/devices/platform/scan_se955/start_scan" };
		// When a result is already pending, the trigger and the 'U' byte are skipped, and that
		// result is returned without a new scan.
		if (serialReadJni.writtenFileNameEFS == null) {
			try {
				waitAndClose(Runtime.getRuntime().exec(startScan));
				// 发送控制指令
				serialReadJni.sendResult("U".getBytes(), "U".length());
			} catch (IOException e) {
				Log.e("SerialPortService", "onCreate Error->" + e);
			}

		}

		// 扫描等待
		String scanResult = null;
		synchronized (serialReadJni.flag2Sync) {

			if (serialReadJni.writtenFileNameEFS == null) {
				try {
					// Waits up to two rounds of 2000 ms, about 4 s in all; the second wait covers
					// a wakeup that came with no result.
					serialReadJni.flag2Sync.wait(2000);
					if (serialReadJni.writtenFileNameEFS == null) {
						serialReadJni.flag2Sync.wait(2000);
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (serialReadJni.writtenFileNameEFS == null) {
				scanResult = null;
			} else {
				scanResult = String.valueOf(serialReadJni.writtenFileNameEFS);
			}

			// Clearing the field inside the lock consumes the result, so the next call waits for a
			// fresh scan.
			serialReadJni.writtenFileNameEFS = null;
		}

		Log.e(TAG, "start:完成");

		return scanResult;
	}

	public void stopScan() {
		// 关闭扫描
		Log.e(TAG, "stop:开始");

		String[] startScan = { "sh", "-c", "echo off >/sys/devices/platform/scan_se955/start_scan" };
		try {
			waitAndClose(Runtime.getRuntime().exec(startScan));
		} catch (IOException e) {
			Log.e("SerialPortService", "onDestroy Error->" + e);
		}

		Log.e(TAG, "stop:完成");
	}

	public void shutdown() {

		Log.e(TAG, "end:开始");
		String[] stopcmd = { "sh", "-c", "echo off > /sys/devices/platform/scan_se955/power_status" };
		try {
			waitAndClose(Runtime.getRuntime().exec(stopcmd));
		} catch (IOException e) {
			Log.e("SerialPortService", "onDestroy Error->" + e);
		}

		serialReadJni.closeSerialPort();
		Log.e(TAG, "end:结束");
	}

	/**
	 * Waits for the shell process, then closes its three streams. An interrupt is re-asserted on
	 * the current thread rather than thrown, and close failures are ignored.
	 */
	private static void waitAndClose(Process process) {
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			for (Closeable c : new Closeable[] { process.getOutputStream(), process.getInputStream(),
					process.getErrorStream() }) {
				try {
					c.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

}
