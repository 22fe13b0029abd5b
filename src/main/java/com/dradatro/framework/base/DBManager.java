/*
 * Opens the application's SQLite database and brings its schema up to date by executing SQL
 * statements read from XML resources. The constructor takes the schema version from the
 * sys_db_version entry of application.properties and chooses which context owns the database.
 * DBHelper executes the "sys_database" statements when the database is created or its version
 * changes. getDB also executes the "database" statements, tracked per package through VersionBO
 * against Session.localVersion. Both paths go through upgrade and readXML, which keep only sql
 * elements whose version attribute is greater than the version already applied.
 */
package com.dradatro.framework.base;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.version.bo.VersionBO;
import com.dradatro.framework.version.vo.VersionVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 数据库管理类
 */
public class DBManager{

	private DBHelper dbHelper;

	/**
	 * Static, so it is loaded once per process and shared by every instance; if the asset cannot
	 * be read it stays empty, is never reloaded, and the version falls back to 1.
	 */
	private static Properties pro;

	public DBManager() {

		loadProperties();
		String sys_db_version = pro.getProperty("sys_db_version");
		int dbVersion = 1;
		if (!TextUtils.isEmpty(sys_db_version)) {
			// A value that is not a number makes parseInt throw NumberFormatException out of the
			// constructor.
			dbVersion = Integer.parseInt(sys_db_version);
		}

		Context context = Session.getSession();
		// Outside the main package the database is opened through getMainContext, which gives the
		// main package's context in integrated mode and the current one otherwise.
		if (!context.getPackageName().equals(GlobalInfo.MAIN_PAGENAME)) {
			context = GlobalInfo.getMainContext();
		}

		dbHelper = new DBHelper(context, dbVersion);
	}

	public SQLiteDatabase getDB() {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		VersionBO bo = new VersionBO(db);
		String packageName = Session.getSession().getPackageName();
		VersionVO vo = bo.get(packageName);

		// With no record for this package, every "database" statement tagged above 0 runs and a
		// record for localVersion is inserted under user "01". With a stored version of 3 and a
		// localVersion of 5, only statements tagged above 3 run, and the record is then set to 5.
		if (vo == null) {
			upgrade(db, "database", 0);
			vo = new VersionVO();
			vo.recordId = packageName;
			vo.itemId = packageName;
			vo.version = Session.localVersion;
			vo.userId = "01";
			bo.add(vo);
		} else if (vo.version < Session.localVersion) {
			upgrade(db, "database", vo.version);
			vo.version = Session.localVersion;
			bo.update(vo);
		}

		return db;
	}

	private class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context, int version) {
			super(context, GlobalInfo.DATABASE_NAME, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The initialisation flag is reset to "0" before the system tables are created.
			GlobalInfo.setStringSharedPre(GlobalInfo.SYS_IS_INIT, "0");
			upgrade(db, "sys_database", 0);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// onDowngrade also lands here, so a lower new version replays the whole sys_database
			// script from 0; otherwise only statements newer than oldVersion run.
			if (newVersion < oldVersion) {
				upgrade(db, "sys_database", 0);
			} else {
				upgrade(db, "sys_database", oldVersion);

			}
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onUpgrade(db, oldVersion, newVersion);
		}

	}

	private void loadProperties() {
		if (pro == null) {
			pro = new Properties();
			try (InputStream is = Session.getSession().getAssets().open("application.properties")) {
				pro.load(is);
			} catch (IOException e) {
				Logger.error("sys_error", e, "load application.properties error");
			}
		}
	}

	private void upgrade(SQLiteDatabase db, String xmlName, int dbVersion) {
		List<String> updateList = readXML(xmlName, dbVersion);
		// Statements run one by one with no transaction around them; a failing statement is logged
		// and the rest still run.
		if (updateList != null && updateList.size() > 0) {
			for (String sqlStr : updateList) {
				try {
					db.execSQL(sqlStr);
				} catch (Exception e) {
					Logger.error("sys_error", e, "DBManager.execSQL" + sqlStr);
				}
			}
		}
	}

	private List<String> readXML(String xmlName, int dbVersion) {
		List<String> updateList = new ArrayList<String>();
		// The XML resource is looked up by name in the session's package; any lookup or parse
		// error is logged and the statements gathered so far are returned.
		try (XmlResourceParser xrp = Session.getSession().getResources().getXml(GlobalInfo.getResourceId(xmlName, "xml"))) {
			while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (xrp.getEventType() == XmlResourceParser.START_TAG) {
					if ("sql".equals(xrp.getName())) {
						// When the version attribute is missing it counts as 1, so such a
						// statement runs only when dbVersion is 0.
						int version = xrp.getAttributeIntValue(null, "version", 1);
						if (dbVersion < version) {
							// nextText leaves the parser on the END_TAG, and the next() below
							// moves past it.
							updateList.add(xrp.nextText());
						}
					}
				}
				xrp.next();
			}
		} catch (Exception e) {
			Logger.error("sys_error", e, "DBManager.readXML");
		}
		return updateList;
	}
}
