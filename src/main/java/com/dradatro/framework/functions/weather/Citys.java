package com.dradatro.framework.functions.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.base.GlobalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 城市代码库（表citys：name城市名称，code城市代码）
 */
public class Citys {

	/**
	 * 建立城市代码库dirPath/dbName.db：包中有同名raw资源时写入该资源，否则建立空表
	 */
	public void initDatabase(Context context, String dirPath, String dbName) throws Exception {
		new File(dirPath).mkdirs();
		File file = new File(dirPath + File.separator + dbName + ".db");
		int rawId = GlobalInfo.getResourceId(context, dbName, "raw");
		if (rawId != 0) {
			InputStream in = context.getResources().openRawResource(rawId);
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} else {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS citys(name TEXT, code TEXT)");
			db.close();
		}
	}

	/**
	 * 根据城市名称查城市代码，查不到时返回""
	 */
	public String getCityCode(SQLiteDatabase db, String cityName) {
		String code = "";
		Cursor cursor = db.rawQuery("select code from citys where name = ?", new String[] { cityName });
		if (cursor.moveToFirst()) {
			code = cursor.getString(0);
		}
		cursor.close();
		return code;
	}
}
