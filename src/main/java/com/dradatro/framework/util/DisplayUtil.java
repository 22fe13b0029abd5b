package com.dradatro.framework.util;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.framework.system.NotificationService;

/**
 * 显示工具类
 */
public class DisplayUtil {

	/**
	 * 最小化：回到桌面并在通知栏显示应用图标(由NotificationService完成)
	 */
	public static void showIcon(Activity activity) {
		activity.startService(new Intent(activity, NotificationService.class));
	}
}
