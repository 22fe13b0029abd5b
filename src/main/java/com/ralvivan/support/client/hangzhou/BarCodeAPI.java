package com.ralvivan.support.client.hangzhou;

import com.ralvivan.support.openapi.StBarcodeScanner;

/**
 * 条码扫描接口
 */
public final class BarCodeAPI {
	private BarCodeAPI() {
	}

	/**
	 * 单次扫描
	 *
	 * @return 条码，未扫到或扫描器不可用时为 null
	 */
	public static String SCAN() {
		StBarcodeScanner scanner = StBarcodeScanner.getInstance();
		if (scanner == null) {
			return null;
		}
		try {
			if (!scanner.isInited() && !scanner.init()) {
				return null;
			}
			return scanner.scan();
		} catch (Exception e) {
			return null;
		}
	}
}
