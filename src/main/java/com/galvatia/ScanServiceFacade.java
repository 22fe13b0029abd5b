/*
 * Reads one barcode through ScanService with a timeout in seconds, 60 by default, and returns the
 * code, or null if any step throws.
 */
package com.galvatia;

import android.serialport.ScanService;

/**
 * 扫描命令外观类，封装扫描功能以类静态方法形式提供调用
 */
public class ScanServiceFacade {
	
	/**
	 * 默认超时为60秒
	 * 
	 * @return 字符串，为条码信息
	 */
	public static String scan() {
	 return scan(60);
	}
	
	/**
	 * 外观提供的另一个重载方法
	 * @param timeOutSecond 超时秒数
	 * @return 条码的字符串
	 */
	public static String scan(long timeOutSecond) {
		ScanService scanService = null;
		String result = null;
		try {
			scanService = new ScanService();
			scanService.setTimeOut(timeOutSecond);
			// 初始化串口
			scanService.init();
			//获取条码
			result = scanService.startScanAndGetData();
			//停止扫描
			scanService.stop();
		} catch (Exception e) {
			// The service is stopped only if it was constructed; the exception is swallowed, so a
			// null return is the only sign of failure.
			if (scanService != null) {
				scanService.stop();
			}
		}
		
		return result;
	}
}
