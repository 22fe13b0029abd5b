package com.dradatro.framework.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.framework.Index;
import com.dradatro.framework.Login;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.LoginSystemCallBack;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.io.File;

/**
 * Dialog-sized screen that asks whether to send the error log passed in the "errorLog" extra.
 */
public class ErrorReport extends Activity {
	private Button btnReport;
	private Button btnCancel;
	private BtnListener btnListener;
	String path = "dradatro" + File.separator + "log";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(GlobalInfo.getResourceId("sys_log_report", "layout"));
		// 设置窗口大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The window is 30% of the display height and 90% of its width, e.g. 800x480 gives 240 by
		// 432.
		p.height = (int) (d.getHeight() * 0.3);
		p.width = (int) (d.getWidth() * 0.9);
		getWindow().setAttributes(p);
		TextView ErrorMes = (TextView) findViewById(GlobalInfo.getResourceId("ErrorContent", "id"));
		TextView ErrorTitle = (TextView) findViewById(GlobalInfo.getResourceId("ErrorTitle", "id"));
		ErrorMes.setText(GlobalInfo.getResourceId("sys_error_reportConfrim", "string"));
		ErrorTitle.setText(GlobalInfo.getResourceId("sys_error_title", "string"));

		btnListener = new BtnListener();
		btnReport = (Button) findViewById(GlobalInfo.getResourceId("btnREPORT", "id"));
		btnCancel = (Button) findViewById(GlobalInfo.getResourceId("btnCANCEL", "id"));
		btnReport.setOnClickListener(btnListener);
		btnCancel.setOnClickListener(btnListener);
	}

	@Override
	public void finish() {
		// When "sys_report_error" is set, that flag and the stored last error are cleared with no
		// navigation. Otherwise the user is sent back into the app.
		if (GlobalInfo.getBooleanSharedPre("sys_report_error", false)) {
			GlobalInfo.setBooleanSharedPre("sys_report_error", false);
			GlobalInfo.setStringSharedPre("sys_last_error", "");
		} else {
			gotoOtherActivity();
		}

		super.finish();
	}

	/**
	 * With a logged-in user, grid mode goes to Index and other modes go through the login
	 * callback. Without a user, open activities are cleared and Login is shown.
	 */
	private void gotoOtherActivity() {
		if (Session.currUserVO != null) {
			if (!GlobalInfo.isGrid()) {
				new LoginSystemCallBack(ErrorReport.this).callBack();
			} else {
				Intent i = new Intent(ErrorReport.this, Index.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		} else {
			BaseActivity.clear(false);
			Intent i = new Intent(ErrorReport.this, Login.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	class BtnListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v == btnReport) {
				try {
					Bundle bundle = getIntent().getExtras();
					if (bundle != null) {
						String errorLog = bundle.getString("errorLog");
						TemplateData templateData = new TemplateData();
						// The log needs at least ten "※"-separated fields as Logger writes them.
						// With fewer, the index throws, the catch below logs it, and nothing is
						// sent.
						String[] error = Logger.getLogInfo(errorLog);
						templateData.putString("threadId", error[0]);
						templateData.putString("logTime", error[1]);
						templateData.putString("logType", error[2]);
						templateData.putString("isException", error[3]);
						templateData.putString("logMsg", error[4]);
						templateData.putString("exception", error[5]);
						templateData.putString("phoneModle", error[6]);
						templateData.putString("sysVersion", error[7]);
						templateData.putString("loginName", error[8]);
						templateData.putString("userName", error[9]);
						templateData.putString("clientType", "ANDROID");
						new WsCaller<BaseWsResponse>(templateData,
								Session.currUserVO == null ? "System" : Session.currUserVO.loginName,
								new BaseWsResponseParser<BaseWsResponse>(new BaseWsResponse())).invoke("reportError");
						btnReport.setEnabled(false);
					}
				} catch (Exception e) {
					Logger.error(Logger.LOG_SYSTEM_ERROR, e, "提交异常报告出错!");
				}
				// The screen closes whether or not the report was sent.
				ErrorReport.this.finish();
			} else if (v == btnCancel) {
				ErrorReport.this.finish();
			}
		}
	}
}
