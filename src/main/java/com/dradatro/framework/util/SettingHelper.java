package com.dradatro.framework.util;

import com.dradatro.framework.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 设置文件管理帮助类：getSetting/saveSetting同system.SettingHelper，另可删除指定文件中的键值
 */
public class SettingHelper extends com.dradatro.framework.system.SettingHelper {

	/**
	 * 从properties文件(绝对路径)中删除键值为key=value的项
	 */
	public static void deleteKeyValue4Pro(String path, String key, String value) {
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		Properties prop = new Properties();
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				prop.load(in);
			} finally {
				in.close();
			}
			String stored = prop.getProperty(key);
			if (stored == null || (value != null && !value.equals(stored))) {
				return;
			}
			prop.remove(key);
			FileOutputStream out = new FileOutputStream(file);
			try {
				prop.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Logger.error(Logger.LOG_SYSTEM_ERROR, e, "删除配置项失败:" + key);
		}
	}
}
