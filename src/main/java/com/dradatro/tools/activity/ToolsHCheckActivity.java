/*
 * Launches an FTTH check screen in another app by explicit component. It passes the session login
 * name, area name and nativeNetId, plus a fixed source tag. On success it records the action and
 * closes; on failure it shows a warning and closes when that warning is dismissed.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

public class ToolsHCheckActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ComponentName cn = new ComponentName("cn.com.gxlu","cn.com.gxlu.frame.impl.module.FtthMainActive");
		try {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("username", Session.currUserVO.loginName);
			// The "areacode" extra holds the name that CommonUtils derives from nativeNetId, not
			// the raw id, which is sent separately below.
			bundle.putString("areacode", CommonUtils.convertNativeNetIdToName(Session.currUserVO.nativeNetId));
			bundle.putString("nativenetid", Session.currUserVO.nativeNetId);
			bundle.putString("source", "kediao_ftth");
			// The optic code is always sent as an empty string.
			bundle.putString("opticcode", "");
			// 配置Bundle并作为参数传递
			intent.putExtras(bundle);
			intent.setComponent(cn);
			startActivity(intent);
			// Reached only if startActivity did not throw, so failed launches are not logged.
			new CommonActionRegisterAsyTask().execute("","HCHECK","IDM_PDA_ANDROID_TOOLS","");
		} catch (Exception e) {
			// The click handler closes the activity once the warning is dismissed.
			DialogUtil.displayWarning(this, "系统提示", "没有找到H核查应用程序，请检查是否已装!", false, new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					ToolsHCheckActivity.this.finish();
				};
			});
			// Without this return, the finish() below would also run on failure and close the
			// screen under the warning.
			return;
		}
		// Runs on the success path; the failure path closes from the dialog.
		finish();
	}
}
