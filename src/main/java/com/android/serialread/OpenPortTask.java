/*
 * Runnable that opens the native serial port of a BarcodeReader's bridge on whichever thread runs
 * it, and logs that thread's id before and after the open.
 */
package com.android.serialread;

import android.util.Log;

class OpenPortTask implements Runnable {
	final BarcodeReader reader;

	OpenPortTask(BarcodeReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		Log.e(BarcodeReader.TAG, "openSerialPort:开始" + Thread.currentThread().getId());
		reader.serialReadJni.openSerialPort();

		Log.e(BarcodeReader.TAG, "openSerialPort:结束" + Thread.currentThread().getId());
	}

}
