/*
 * Acts as a launcher only: it opens an external GIS address-query activity by its explicit
 * component name and then closes itself. If that app is missing, it shows a warning and closes
 * when the warning is dismissed.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

/**
 * Gis地址及光路查询 Activity类
 *
 ***/
public class ToolsGisAddrQueryActivity extends BaseActivity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 启动GIS地址查询程序
		ComponentName componentName = new ComponentName("com.mapgis.phone", "com.mapgis.phone.activity.addrquery.AddrActivity");
		// startActivity throws ActivityNotFoundException when the component is not installed, and
		// the catch turns that into the warning dialog.
		try {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("from", "CCS");
			bundle.putString("userNumber", "13900000000");
			intent.putExtras(bundle);
			intent.setComponent(componentName);
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
			// Closing right after the launch means going back from the GIS app does not return to
			// this empty screen.
			finish();
		} catch (Exception e) {
			DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, 
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
		}
	}
}
