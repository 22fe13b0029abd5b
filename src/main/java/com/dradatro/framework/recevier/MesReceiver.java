/*
 * Watches incoming SMS for a dradatro_android@ marker and turns the text after it into a
 * notification. onReceive joins the message parts and splits the tail into a target, a work id and
 * a display text. It stores these in fields that showNotification then reads, so the two must run
 * in that order. The notification opens the named class when a user is logged in; otherwise it
 * opens the Launcher with the id and name as extras.
 */
package com.dradatro.framework.recevier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.dradatro.framework.Launcher;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

/**
 * 短信接收器
 * 
 */
public class MesReceiver extends BroadcastReceiver {
	/**
	 * Every notification uses id 0, so a new matching SMS replaces the one shown before.
	 */
	int notification_id = 0;
	static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private String filter = "dradatro_android@";
	private int contentStart = 0;
	String type;
	String workId;
	String mesShow;
	
	@Override
	public void onReceive(Context cx, Intent intent) {
		if (!ACTION.equals(intent.getAction()) || intent.getExtras() == null) {
			return;
		}
		// 拼接短信内容，格式：dradatro_android@目标类名@工单ID@提示内容
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		if (pdus == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		// A multi-part message arrives as several PDUs, which are joined in order before the
		// marker is searched.
		for (Object pdu : pdus) {
			body.append(SmsMessage.createFromPdu((byte[]) pdu).getMessageBody());
		}
		contentStart = body.indexOf(filter);
		if (contentStart < 0) {
			return;
		}
		// Limit 3 keeps later @ signs in the text. After the marker, com.a.B@42@Hi@there splits
		// into com.a.B, 42 and Hi@there, while plain Hi gives type Hi, workId null and mesShow Hi.
		String[] contents = body.substring(contentStart + filter.length()).split("@", 3);
		type = contents[0];
		workId = contents.length > 1 ? contents[1] : null;
		mesShow = contents.length > 2 ? contents[2] : contents[0];
		// split always returns at least one element, so type is non-null when showNotification is
		// called from here, and the logged-in check alone picks the branch.
		showNotification(cx, GlobalInfo.getResourceId("sys_icon", "drawable"), mesShow,
				GlobalInfo.getString("app_name"), mesShow);
	}
	
	/**
	 * 显示通知
	 * @param popIcon
	 * @param popText
	 * @param contentTitle
	 * @param content
	 */
	private void showNotification(Context context,int popIcon,String popText,String contentTitle, String content) {
		
		// 取得NotificationManager引用
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 实例化Notification
		Notification notification = new Notification(popIcon, popText,
				System.currentTimeMillis());

		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		// 定义Notification的消息
		Intent intent = null;
		// Only with a logged-in user and a set type is type loaded as a class name; on
		// ClassNotFoundException no notification is shown.
		if(Session.currUserVO != null && type != null){
			try {
				// This intent carries neither the workId extra nor the task flags that the
				// Launcher branch sets.
				intent = new Intent(context, Class.forName(type));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return;
			}
		}else{
			intent = new Intent(context, Launcher.class);
			intent.putExtra("dradatro.workId", workId);
			intent.putExtra("dradatro.activityName", type);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
		// Request code 0 reuses any matching PendingIntent, and its extras are replaced with the
		// current ones.
		PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		notification = new Notification.Builder(context)
				.setSmallIcon(popIcon).setTicker(popText).setWhen(notification.when)
				.setContentTitle(contentTitle).setContentText(content)
				.setContentIntent(pendIntent).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL).build();

		nm.notify(notification_id, notification);

	}

}
