package com.dradatro.framework.log;

import android.os.Build;
import android.util.Log;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

/**
 * 日志文件服务：日志开关(sys_log_switch)打开时，把本应用写入logcat的日志(标签Logger.TAG)
 * 按天写入目录"log"下的文件"yyyy-MM-dd.log"，供LogUpload上传；超过保留天数(sys_log_day)的文件被删除。
 */
public class LogUtil {

	/** 移动终端型号 */
	public static final String MOBILE_NAME = Build.MODEL;

	/** 系统版本 */
	public static final String OS_VERSION = Build.VERSION.RELEASE;

	private static final String LOG_DIR = "log";

	private static final String LOG_SUFFIX = ".log";

	private static final String DEFAULT_LOG_DAY = "7";

	private static LogThread logThread;

	/**
	 * 日志开关打开时启动日志文件服务，并清理过期日志文件
	 */
	public static synchronized void ifStartLogService() {
		if (!GlobalInfo.getBooleanSharedPre(GlobalInfo.SYS_LOG_SWITCH, false)) {
			return;
		}
		deleteExpiredLog();
		if (logThread == null) {
			logThread = new LogThread();
			logThread.start();
		}
	}

	/**
	 * 停止日志文件服务
	 */
	public static synchronized void stopLogService() {
		if (logThread != null) {
			logThread.quit();
			logThread = null;
		}
	}

	/**
	 * 删除保留天数之前的日志文件，如保留7天，则今天及之前6天的文件保留
	 */
	private static void deleteExpiredLog() {
		int days;
		try {
			days = Integer.parseInt(GlobalInfo.getStringSharedPre(GlobalInfo.SYS_LOG_DAY, DEFAULT_LOG_DAY));
		} catch (NumberFormatException e) {
			days = Integer.parseInt(DEFAULT_LOG_DAY);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -days);
		String lastExpired = DateUtils.calendar2String(calendar);
		File[] files = FileUtils.getFileList(LOG_DIR);
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			if (name.endsWith(LOG_SUFFIX) && name.length() >= lastExpired.length()
					&& name.substring(0, lastExpired.length()).compareTo(lastExpired) <= 0) {
				file.delete();
			}
		}
	}

	/**
	 * 读取logcat输出并写入当天的日志文件
	 */
	private static class LogThread extends Thread {

		private volatile boolean running = true;

		private Process process;

		LogThread() {
			super("LogUtil");
			setDaemon(true);
		}

		@Override
		public void run() {
			Writer out = null;
			String day = null;
			try {
				process = Runtime.getRuntime().exec(
						new String[] { "logcat", "-v", "time", Logger.TAG + ":V", "*:S" });
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
				String line;
				while (running && (line = reader.readLine()) != null) {
					String today = DateUtils.getDateString(new Date());
					if (!today.equals(day)) {
						if (out != null) {
							out.close();
						}
						day = today;
						out = new FileWriter(FileUtils.createFileByState(LOG_DIR, day + LOG_SUFFIX), true);
					}
					out.write(line);
					out.write("\n");
					out.flush();
				}
			} catch (IOException e) {
				// 使用其他标签，避免写入自身
				Log.w("LogUtil", "日志文件服务停止: " + e.getMessage());
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				quit();
			}
		}

		void quit() {
			running = false;
			if (process != null) {
				process.destroy();
			}
		}
	}
}
