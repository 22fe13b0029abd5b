/*
 * Reads optical power through a PontestController shared by all instances. It wraps the reading in
 * a getLightData XML response, or returns a -3 error when no reading is available.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.util.Log;

public class OpticalPowerService {
	private static final String logTag = "com.ralvivan.function.openapi.stub.DradatroStubImplement.WorkerPon";
	static PontestController opticalReader;

	public String queryOpticalPower(String cmd) {

		String result, value = null;

		try {
			// A null reading gets one retry. An exception from either read is logged and leaves
			// value null, which leads to the -3 response.
			value = opticalReader.readPower(1490);
			if (value == null)
				value = opticalReader.readPower(1490);

		} catch (Exception e) {
			Log.e(logTag, "读取光功率值出现导常：" + e.getMessage());
		}
		if (value == null) {
			result = ServiceXml.buildServiceResponse(cmd, -3,
					"Cann't Messure Optical Power");
		} else {
			result = "<?xml version=\"1.0\"  encoding=\"GBK\"?><SERVICE><SERVICE_NAME>getLightData</SERVICE_NAME>"
					+ "<OUTPUTDATAS><RESULTCODE>0</RESULTCODE><REASON></REASON><RESULTS SETS=\"1\"><RESULT ROWS=\"1\" COLS=\"1\"><ROW ROWNUM=\"1\">"
					+ "<COL COLNUM=\"1\" PARAM_ID =\"light_power\" PARAM_NAME=\"光功率\">"
					+ value
					+ "</COL></ROW></RESULT></RESULTS></OUTPUTDATAS></SERVICE>";
		}

		return result;
	}

	public void release() {
		opticalReader.end2();
	}

	public OpticalPowerService() {

		// Copies the native serial-port library into the system library folder before the
		// controller is created.
		ShellRunner
				.execute("busybox cp /data/data/com.ralvivan.function/lib/libpon-serialport.so /system/lib/");
		if (opticalReader == null) {
			opticalReader = new PontestController();
		}
	}
}
