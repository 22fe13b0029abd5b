package com.ralvivan;

import com.ralvivan.support.openapi.StBarcodeScanner;

/**
 * Stand-in for the tester's H/M barcode scanner module. Instead of reading the scan engine it
 * hands back the code set on it with {@link #setCode(String)}; with no code under the scanner a
 * scan gives null, as the real engine does on its timeout.
 */
public class BarcodeScannerH extends StBarcodeScanner {
	private volatile boolean inited;
	private volatile String code;
	private volatile boolean continuous;
	private BarcodeScannedLisener lisener;

	/** Puts a code under the scanner (null for none). */
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public boolean isInited() {
		return inited;
	}

	@Override
	public boolean init() throws InterruptedException {
		inited = true;
		return true;
	}

	@Override
	public void uninit() {
		inited = false;
		continuous = false;
	}

	@Override
	public void setOnBarcodeScannedLisener(BarcodeScannedLisener lisener) {
		this.lisener = lisener;
	}

	@Override
	public void trigScan() {
		String c = code;
		if (inited && c != null && lisener != null) {
			lisener.onBarcodeScanned(c.getBytes());
		}
	}

	@Override
	public void stopScan() throws IllegalStateException {
		if (!inited) {
			throw new IllegalStateException("scanner not initialised");
		}
	}

	@Override
	public String scan() throws InterruptedException, IllegalStateException {
		if (!inited) {
			throw new IllegalStateException("scanner not initialised");
		}
		return code;
	}

	@Override
	public boolean startContinuousScanning(ContinuousScanningLisener lisener)
			throws IllegalArgumentException, IllegalStateException, InterruptedException {
		if (lisener == null) {
			throw new IllegalArgumentException();
		}
		if (!inited) {
			throw new IllegalStateException("scanner not initialised");
		}
		continuous = true;
		if (code != null) {
			lisener.onNewBarcodeScanned(code);
		}
		return true;
	}

	@Override
	public void stopContinuousScanning() throws InterruptedException {
		continuous = false;
	}

	@Override
	public boolean isInContinuousScanning() {
		return continuous;
	}
}
