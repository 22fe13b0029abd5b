/*
 * Java side of the native serial bridge. Native methods open, write to and close the port, and
 * native code calls back into PimPktProcess when a packet arrives; that method copies the packet
 * and publishes it as text. writtenFileNameEFS and its lock flag2Sync form the handoff to
 * ScanManager and BarcodeReader, which wait on the lock and clear the field after reading it.
 */
package com.android.serialread;

import android.content.ContentResolver;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SerialReadJni {

	public String writtenFileNameEFS = null;
	/**
	 * new Boolean creates a distinct object rather than the shared Boolean.TRUE, so no other code
	 * that locks on TRUE shares this monitor.
	 */
	public final Boolean flag2Sync = new Boolean(true);

	private ContentResolver contentResolver;
	private Context mcontext;
	private TelephonyManager tm;
	private TelephonyManager tmGsm;
	byte baInput[];

	public SerialReadJni() {
	}

	public native void openSerialPort();

	public native void openSerialPortQXDM();

	public native void sendResult(byte[] result, int stringLen);

	public native void shellStartDdbFile();

	public native void setInputArray(byte[] inputArray, int packetSize);

	public native int getTotalPacketsNum();


	public native void sendResultEfs(byte[] result, int stringLen);


	public native void closeSerialPort();

	public native void closeSerialPortQXDM();

	public void javaOpenPortError() {
	}

	// Called with the size of a received packet; publishes the scanned text to waiting readers
	public void PimPktProcess(int packetSize) {
		// Packets of zero or one byte are dropped.
		if (packetSize > 1) {

			baInput = new byte[packetSize];
			// The fresh buffer is handed to native code with its size before it is decoded.
			setInputArray(baInput, packetSize);
			String printIndex = new String(baInput, 0, packetSize);
			String regExp = "\r|\n";
			Pattern p = Pattern.compile(regExp);
			Matcher m = p.matcher(printIndex);
			// Removes every CR and LF; for example, "123\r\n" becomes "123".
			printIndex = m.replaceAll("");
			Log.e(ScanManager.TAG, "收到结果" + printIndex);

			// Text that contains a space is not published, so any waiters keep waiting.
			if (!(printIndex.indexOf(" ") != -1)) {
				synchronized (flag2Sync) {
					writtenFileNameEFS = printIndex;
					Log.i("test", "writtenFileNameEFS=" + printIndex);
					// notifyAll wakes every thread waiting on flag2Sync, not just one.
					flag2Sync.notifyAll();
				}
			}
		}
	}

	public void setContext(Context context) {
		mcontext = context;
	}

	public void setContentResolver(ContentResolver resolver) {
		contentResolver = resolver;
	}

	public void setTelephonyManager(TelephonyManager aTm) {
		tm = aTm;
	}

	public void setTelephonyManagerGsm(TelephonyManager aTm) {
		tmGsm = aTm;
	}
}
