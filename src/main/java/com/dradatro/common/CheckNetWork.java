/*
 * Startup activity that checks the access point and guides the user to the main Launcher screen.
 * onCreate asks checkNetWork for the preferred APN type. For CTWAP it offers the APN settings
 * screen or a way to continue. For any other result it opens Launcher at once. When the user comes
 * back from settings, onRestart either continues to Launcher or starts a chain of one-second
 * WaitTask polls behind a loading dialog. After ten polls it goes to Launcher anyway.
 */
package com.dradatro.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dradatro.R;
import com.dradatro.framework.Launcher;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 检测网络接入点类型，若为CTWAP则提示切换到CTNET。
 */
@SuppressLint("NewApi")
public class CheckNetWork extends Activity {
	/**
	 * Created lazily by the first WaitTask and reused by the later tasks in the chain. It is
	 * dismissed just before leaving for Launcher.
	 */
	private LoadingDialog proDialog = null;
	/**
	 * Incremented on the worker thread and read in onPostExecute. It is never reset, so the
	 * ten-poll cap counts every poll this activity instance makes.
	 */
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checknetwork_main);
		// Never null, because checkNetWork starts from "" and returns "" when nothing is
		// recognised.
		String net = checkNetWork();
		if(net.equals("CTWAP")){
			//若是CTWAP,提醒设置网络
			DialogUtil.displayResizeableQuestion(CheckNetWork.this, "系统提示", "您的网络接入点为CTWAP,建议您切换到CTNET，以便更好的使用掌上综调服务，谢谢.",80,
					"网络设置", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//进入到apn设置列表
							Intent intent = new Intent(android.provider.Settings.ACTION_APN_SETTINGS);
							// This activity stays in the back stack, so returning from the APN
							// settings triggers onRestart below.
							CheckNetWork.this.startActivity(intent);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The second button skips the settings and goes straight to Launcher.
							Intent intent=new Intent(CheckNetWork.this,Launcher.class);
							CheckNetWork.this.startActivity(intent); 
							CheckNetWork.this.finish();
						}
					});
		}else{
			//否则直接进主界面
			Intent intent=new Intent(CheckNetWork.this,Launcher.class);
            startActivity(intent);
            CheckNetWork.this.finish();
		}
	}
	 
	@Override
	protected void onRestart() {
		super.onRestart();
		//做一下网络是否可用的判断，如果可用，进入主界面，如果不可用，等待网络恢复
		if (GlobalInfo.getNetWorkStatus()) {
			Intent inte = new Intent(CheckNetWork.this, Launcher.class);
			startActivity(inte);
			finish();
		} else {// 每秒再取一次当前状态，最多等10次
			new WaitTask().execute();
		}
	}

	/**
	 * Each task sleeps about one second and then decides whether to leave or chain a new task.
	 * With no network, count reaches 10 after the tenth task, roughly ten seconds, and Launcher
	 * opens regardless.
	 */
	private class WaitTask extends AsyncTask<Void, Void, BaseWsResponse> {
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			if (GlobalInfo.getNetWorkStatus()||count >= 10 ) {
				if (proDialog != null) {
					proDialog.dismiss();
				}
				Intent inte = new Intent(CheckNetWork.this, Launcher.class);
				startActivity(inte);
				finish();
			} else {
				new WaitTask().execute();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (proDialog == null) {
				proDialog = new LoadingDialog(CheckNetWork.this);
				proDialog.setCancelable(true);
			}
			// The check keeps chained tasks from showing the dialog again or resetting its text
			// while it is already visible.
			if (!proDialog.isShowing()) {
				proDialog.show();
				proDialog.setLoadingName("网络设置中,请稍后...");
			}
		}
		
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			try {
				// The tick is counted before sleeping, so an interrupted sleep still uses up one
				// of the ten polls.
				count++;
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The result is ignored by onPostExecute, which only checks the network status and
			// count.
			return null;
		}

	}

	/**
	 * @Description: 检测网络接入点
	 * @return String 接入点名称（GSM/CTNET/CTWAP），未识别时为空串
	 */
	private String checkNetWork() {
		String result = "";
		try {
			// If there is no active network, or it has no extra info, the calls below throw. The
			// catch at the end of this block then falls through to the plain preferred-APN lookup.
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwi = conMan.getActiveNetworkInfo();
			String info = nwi.getExtraInfo();
			if(info.contains("GSM")){
				return "GSM";
			}else if(info.contains("#777")){
				// The first preferred-APN row whose name contains CTNET or CTWAP, ignoring case,
				// decides the result. Later rows are not read.
				Cursor curr = this.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"),null, null, null, null);
				try {
					while (curr != null&& curr.moveToNext()) {
						String apn = curr.getString(curr.getColumnIndex("name"));
						if (apn.toUpperCase().contains("CTNET")) {
							result = "CTNET";
							break;
						} else if (apn.toUpperCase().contains("CTWAP")) {
							result = "CTWAP";
							break;
						}
					}
				} finally {
					if (curr != null) {
						curr.close();
					}
				}
			}
			// Reached when "#777" matched but no row was recognised, or when the extra info
			// matched neither test. In both cases the second lookup below runs.
			if(!result.equals("")){
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Repeats the preferred-APN query whatever the active network reported. Any exception
			// here leaves result as "".
			Cursor curr = this.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"),null, null, null, null);
			try {
				while (curr != null&& curr.moveToNext()) {
					String apn = curr.getString(curr.getColumnIndex("name"));
					if (apn.toUpperCase().indexOf("CTNET")>-1) {
						result = "CTNET";
						break;
					} else if (apn.toUpperCase().indexOf("CTWAP") > -1) {
						result = "CTWAP";
						break;
					}
				}
			} finally {
				if (curr != null) {
					curr.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
