package com.dradatro.framework.util;

import android.os.Environment;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 文件工具类。"ByState"：存储卡已挂载时在存储卡的应用目录下，否则在应用内部files目录下
 */
public class FileUtils {

	/** 配置文件(properties)所在目录 */
	private static final String CONFIG_DIR = "config";

	/**
	 * 存储卡是否已挂载
	 */
	public static boolean sdCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 按存储状态取得根目录
	 */
	private static File getRootDir() {
		File root = null;
		if (sdCardExist()) {
			root = Session.getSession().getExternalFilesDir(null);
		}
		if (root == null) {
			root = Session.getSession().getFilesDir();
		}
		return root;
	}

	/**
	 * 取得相对路径在根目录下的绝对路径(不创建)
	 */
	public static String getFilePath(String path) {
		return new File(getRootDir(), path).getAbsolutePath();
	}

	/**
	 * 创建目录(已存在则直接返回)
	 */
	public static File createDirByState(String dir) {
		File file = new File(getFilePath(dir));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 在目录下创建文件(已存在则直接返回)
	 */
	public static File createFileByState(String dir, String fileName) {
		File file = new File(createDirByState(dir), fileName);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			Logger.error(Logger.LOG_SYSTEM_ERROR, e, "创建文件失败:" + file.getAbsolutePath());
		}
		return file;
	}

	/**
	 * 删除目录及其下所有文件
	 */
	public static void deleteDirByState(String dir) {
		deleteFile(new File(getFilePath(dir)));
	}

	/**
	 * 删除目录下的文件
	 */
	public static void deleteFileByState(String dir, String fileName) {
		new File(getFilePath(dir), fileName).delete();
	}

	private static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * 目录下的文件列表，目录不存在时返回null
	 */
	public static File[] getFileList(String dir) {
		return getFileList(new File(getFilePath(dir)));
	}

	public static File[] getFileList(File dir) {
		return dir.listFiles();
	}

	/**
	 * 读取config目录下的properties文件，文件不存在时返回空的Properties
	 */
	public static Properties loadProperties(String fileName) {
		Properties prop = new Properties();
		File file = new File(getFilePath(CONFIG_DIR), fileName);
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				prop.load(in);
			} catch (IOException e) {
				Logger.error(Logger.LOG_SYSTEM_ERROR, e, "读取配置文件失败:" + fileName);
			} finally {
				close(in);
			}
		}
		return prop;
	}

	/**
	 * 将properties写入config目录下的文件
	 */
	public static void writeProperties(Properties prop, String fileName) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(createFileByState(CONFIG_DIR, fileName));
			prop.store(out, null);
		} catch (IOException e) {
			Logger.error(Logger.LOG_SYSTEM_ERROR, e, "写入配置文件失败:" + fileName);
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
