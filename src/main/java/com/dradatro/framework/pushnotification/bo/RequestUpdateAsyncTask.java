/*
 * Runs a placeholder update check off the main thread and posts a fixed notification on success.
 * doInBackground builds a response locally with a Test entry of 200 OK. onPostExecute then runs on
 * the main thread and calls showNotification when the fault code is empty and that entry matches.
 */
package com.dradatro.framework.pushnotification.bo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dradatro.framework.Launcher;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

public class RequestUpdateAsyncTask extends AsyncTask<String, Void, BaseWsResponse>{
	
	LoadingDialog proDialog = null;
	HashMap<String,Object> ParamMap;
	Context context;

	public RequestUpdateAsyncTask(Context context) {
		this.context = context;
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... arg0) {
		// The String arguments are ignored and no request is made; the result is built in memory.
		BaseWsResponse result = new BaseWsResponse();
	
			result.getHashMap().put("Test", "200 OK");
		
		return result;
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		
		super.onPostExecute(result);
		// A null or empty fault code counts as success; any other value skips the notification.
		if(result.getFaultCode() == null || "".equals(result.getFaultCode())){
			String status = (String) result.getHashMap().get("Test");
			if("200 OK".equalsIgnoreCase(status)){
				showNotification(
						context, 
						GlobalInfo.getResourceId("sys_message","drawable"),
						"综调系统提醒", 
						"标题title", 
						"2012-6-21号");
			}
			
		}
		
	}
	
	private void showNotification(Context context,int popIcon,String popText,String contentTitle, String content) {
		// A fixed id of 0 means this notification replaces any earlier one this app posted with id
		// 0.
		int notification_id = 0;
		// 取得NotificationManager引用
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 实例化Notification
		Notification notification = new Notification(popIcon, popText,
				System.currentTimeMillis());

		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		// 定义Notification的消息
		Intent intent = new Intent(context, Launcher.class);
		// NEW_TASK is set because the context passed in need not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		// The first Notification object only supplies its creation time through when; the Builder
		// result replaces it.
		notification = new Notification.Builder(context)
				.setSmallIcon(popIcon).setTicker(popText).setWhen(notification.when)
				.setContentTitle(contentTitle).setContentText(content)
				.setContentIntent(pendIntent).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL).build();

		nm.notify(notification_id, notification);

	}

}
