package com.ralvivan;

import com.ralvivan.support.openapi.StBarcodeScanner;

/** Stand-in for the tester SDK's scanner factory: the tester model has the H/M scanner. */
public class BarcodeScannerFactory {
	public static StBarcodeScanner createScanner() {
		return new BarcodeScannerH();
	}
}
