/*
 * Each call powers the reader on, reads once, then stops and shuts it down. A null read yields a
 * -2 response; otherwise the value goes into a scanner response.
 */
package com.ralvivan.function.openapi.client.dradatro;

import com.android.serialread.BarcodeReader;

public class BarcodeService {
	BarcodeReader barcodeReader = new BarcodeReader();

	public String readBarcode(String cmd) {
		barcodeReader.powerOn();
		String value = barcodeReader.readBarcode();
		barcodeReader.stopScan();
		barcodeReader.shutdown();

		String result = "";
		if (value == null) {
			result = ServiceXml.buildServiceResponse(cmd, -2,
					"Barcode Cann't be found");

		} else {
			result = ServiceXml.buildScannerResponse(value);
		}
		return result;
	}
}
