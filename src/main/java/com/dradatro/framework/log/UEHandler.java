/*
 * Installs a process-wide handler for uncaught exceptions that logs the error through Logger, then
 * either opens an error report screen or shows a toast and exits. init must be called with the
 * Session before any crash, because it captures the previous default handler and the Context used
 * for the toast and the report intent. handleException stores the log text in errorLog, which
 * uncaughtException then passes to the report screen or saves to shared preferences.
 */
package com.dradatro.framework.log;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

public class UEHandler implements Thread.UncaughtExceptionHandler {
	private Session softApp;
	private String errorLog = null;

	private static UEHandler UEHANDER;

	/**
	 * Creates the single instance on the first call; later calls return the same object.
	 */
	public static UEHandler getIntan() {
		if (UEHANDER == null) {
			UEHANDER = new UEHandler();
		}
		return UEHANDER;
	}

	/** 系统默认的UncaughtException处理器 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public void init(Session app) {
		this.softApp = app;
		// Saves the previous default handler so that exceptions this class declines can still
		// reach it; this must run before the next line replaces it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		LogUtil.ifStartLogService();
	}

	/**
	 * 当 UncaughtException 发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, and only then does the saved
		// handler get the exception, if one was saved.
		if (!handleException(thread, ex) && mDefaultHandler != null) {
			// 如果自定义的没有处理则让系统默认的异常处理器来处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			// Thread id 1 is taken as the main thread; a crash on any other thread opens the
			// report screen with the logged text and does not exit.
			if(thread.getId() != 1L){//非主线程异常弹出错误报告界面
				popErrorReportUi(errorLog);
			}else{
				// 线程停止一会是为了显示Toast信息给用户，然后结束程序
				
				new Thread() {
					public void run() {
						// A fresh thread needs its own Looper before it can show a Toast, and
						// loop() keeps the thread alive while the message is displayed.
						Looper.prepare();
						Toast.makeText(softApp, "抱歉！系统出现异常！",
								Toast.LENGTH_LONG).show();
						Looper.loop();
					}
				}.start();
				try {
					// Gives the toast about one second to appear before the error is saved and the
					// activities are closed.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Saving the error text together with a flag lets a later launch detect and report
				// this crash.
				GlobalInfo.setStringSharedPre("sys_last_error", errorLog);
				GlobalInfo.setBooleanSharedPre("sys_report_error", true);
				LogUtil.stopLogService();
				BaseActivity.exit();
			}
		}
	}

	/**
	 * 自定义异常处理，记录错误日志
	 */
	public boolean handleException(Thread thread, Throwable ex) {
		if (ex == null) {
			return false;
		}

		errorLog = Logger.error("sys_error", ex, "");
		return true;
	}

	public void popErrorReportUi(String errorLog){
		if (!TextUtils.isEmpty(errorLog)) {
			Intent intent = new Intent(softApp, ErrorReport.class);
			intent.putExtra("errorLog", errorLog);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			softApp.startActivity(intent);
		}
	}
}
