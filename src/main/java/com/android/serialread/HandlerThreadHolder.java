/*
 * Hands out one static worker HandlerThread and starts it on first request, so every caller on
 * every thread gets the same instance; the ThreadLocal only caches that instance per thread.
 */
package com.android.serialread;

import android.os.HandlerThread;

class HandlerThreadHolder {

	public static ThreadLocal threadLocal = new ThreadLocal<HandlerThread>();
	static HandlerThread workerThread = new HandlerThread("thread-app");

	public static HandlerThread getHandlerThread() {
		if (null == threadLocal.get()) {
			threadLocal.set(workerThread);
			startWorker();
			return workerThread;
		} else {
			startWorker();
			return (HandlerThread) threadLocal.get();
		}
	}

	private static void startWorker() {
		// A Thread can be started only once, so start is guarded by isAlive.
		if (!workerThread.isAlive()) {
			workerThread.start();
		}
	}

}
