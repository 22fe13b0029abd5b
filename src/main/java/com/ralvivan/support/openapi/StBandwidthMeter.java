/*
 * Keeps static settings for a bandwidth test and starts or stops one shared BandwidthThread with
 * them. CONFIG, SET_TIMEOUT and SET_CONNECT_TIMEOUT only store values. START copies them into a
 * new thread, so they must be set before START to affect that run. Results go back to the caller
 * through the notifier as onNotify calls whose first argument is 170.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.BandwidthThread;

/**
 * 带宽仪
 * */
public class StBandwidthMeter {
	private static BandwidthThread management;

	public static final int DEFAULT_THREAD_COUNT = 20;
	public static final int DEFAULT_THREAD_BUFFER = 5555;
	/**
	 * Changed by SET_EVALUATION_LEAP; unlike the other settings, START does not pass it to the
	 * thread.
	 */
	public static int EVA_LEAP = 5;
	public static final int DEFAULT_CONNECT_TIMEOUT_COUNT = 10;
	public static final int DEFAULT_HTTP_TIMEOUT = 10 * 1000;
	public static final int DEFAULT_SOCKET_TIMEOUT = 10 * 1000;
	public static final int DEFAULT_MAXIMUM_TIMEOUT = 10;

	private static int THREAD_COUNT = DEFAULT_THREAD_COUNT;// 线程数
	private static int THREAD_BUFFER = DEFAULT_THREAD_BUFFER;// 线程读取内存大小

	private static int TIMEOUT = DEFAULT_MAXIMUM_TIMEOUT;// 停止超时时间(秒)

	private static int CONNECT_TIMEOUT = DEFAULT_CONNECT_TIMEOUT_COUNT;
	private static int HTTP_TIMEOUT = DEFAULT_HTTP_TIMEOUT;// http超时时间
	private static int SOCKET_TIMEOUT = DEFAULT_SOCKET_TIMEOUT;// socket超时时间

	// ---------------------------------------------------------------
	/**
	 * 配置参数
	 * 
	 * @param count
	 *            线程数量
	 * @param buffer
	 *            线程内存大小
	 * **/
	public static void CONFIG(int count, int buffer) {
		THREAD_COUNT = count;
		THREAD_BUFFER = buffer;
	}

	/**
	 * 配置最大超时时间
	 * 
	 * @param timeout
	 *            最大超时时间(秒)
	 * **/
	public static void SET_TIMEOUT(int timeout) {
		TIMEOUT = timeout;
	}

	/**
	 * 配置超时参数
	 * 
	 * @param count
	 *            连接次数
	 * @param http
	 *            http超时时间
	 * @param socket
	 *            socket超时时间
	 * **/
	public static void SET_CONNECT_TIMEOUT(int count, int http, int socket) {
		CONNECT_TIMEOUT = count;
		HTTP_TIMEOUT = http;
		SOCKET_TIMEOUT = socket;
	}

	/**
	 * 配置带宽计算时间间隔
	 * 
	 * @param second
	 *            带宽计算时间间隔
	 * **/
	public static void SET_EVALUATION_LEAP(int second) {
		EVA_LEAP = second;
	}

	/**
	 * 开始带宽测试
	 * 
	 * @param notifier
	 *            回调通知
	 * @param urlPath
	 *            资源路径(http/ftp)
	 * **/
	public static void START(IHandlerLikeNotify notifier, String urlPath) {
		// A run counts as active while management exists and BandwidthThread.finished is false. In
		// that case no second thread starts and the caller gets onNotify(170, 4, 1, null).
		if (management != null && !BandwidthThread.finished) {
			if (notifier != null)
				notifier.onNotify(170, 4, 1, null);
		} else if (notifier != null) {
			management = new BandwidthThread(notifier, urlPath);
			// The settings are applied before start(), so the thread has them from its first step.
			management.setThreadConfig(THREAD_COUNT, THREAD_BUFFER);
			management.setTimeouts(TIMEOUT, CONNECT_TIMEOUT, HTTP_TIMEOUT, SOCKET_TIMEOUT);
			management.setPriority(Thread.MAX_PRIORITY);
			management.start();
			// Sent after start(), so the thread may already be running when the caller receives
			// it.
			notifier.onNotify(170, 1, 1, null);
		}
	}

	/**
	 * 停止带宽测试
	 * 
	 * @param notifier
	 *            回调通知
	 * **/
	public static void STOP(IHandlerLikeNotify notifier) {
		// With no thread yet, or one that has finished, the caller gets onNotify(170, 4, 2, null)
		// instead.
		if (management == null || BandwidthThread.finished) {
			if (notifier != null)
				notifier.onNotify(170, 4, 2, null);
		} else {
			// Only asks the thread to stop; it returns at once, and no notify is sent from here.
			management.requestStop();
		}
	}
}
