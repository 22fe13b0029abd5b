/*
 * Reads and writes single keys in setting.properties through FileUtils. Each call reloads the
 * file, and a save writes the whole set back.
 */
package com.dradatro.framework.system;

import com.dradatro.framework.util.FileUtils;

import java.util.Properties;

/**
 * 设置文件管理帮助类
 */
public class SettingHelper {

    public static String INDEX_VIEW = "sys_indexView";

    public static String getSetting(String key) {
        Properties prop = FileUtils.loadProperties("setting.properties");
        // A key that is not present returns null.
        return prop.getProperty(key);
    }

    public static void saveSetting(String key, String value) {
        Properties prop = FileUtils.loadProperties("setting.properties");
        prop.put(key, value);
        FileUtils.writeProperties(prop, "setting.properties");
    }

}
