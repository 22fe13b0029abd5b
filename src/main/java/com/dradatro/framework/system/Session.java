package com.dradatro.framework.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.user.vo.UserVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用程序会话：保存当前登录用户及会话属性
 */
public class Session extends Application {

	private static Session session;

	/** 当前登录用户 */
	public static UserVO currUserVO;

	/** 本地软件版本号(versionCode) */
	public static int localVersion;

	/** 应用的uid */
	public static int UID;

	/** 百度定位客户端 */
	public LocationClient mLocationClient;

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		session = this;
		try {
			localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			localVersion = 0;
		}
		UID = getApplicationInfo().uid;
		mLocationClient = new LocationClient(getApplicationContext());
		// 安装异常处理器
		UEHandler.getIntan().init(this);
	}

	public static Session getSession() {
		return session;
	}

	public Object getAttribute(String key) {
		synchronized (attributes) {
			return attributes.get(key);
		}
	}

	public void setAttribute(String key, Object value) {
		synchronized (attributes) {
			attributes.put(key, value);
		}
	}

	public void removeAttribute(String key) {
		synchronized (attributes) {
			attributes.remove(key);
		}
	}

	/**
	 * 清除会话(注销或退出时)
	 */
	public void clear() {
		synchronized (attributes) {
			attributes.clear();
		}
		currUserVO = null;
	}

	/**
	 * 应用是否处于前台
	 */
	public boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(packageName)
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
