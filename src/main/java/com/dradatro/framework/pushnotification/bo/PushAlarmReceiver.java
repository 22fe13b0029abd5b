package com.dradatro.framework.pushnotification.bo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradatro.framework.base.GlobalInfo;

/**
 * 推送闹钟的接收器：PushNotificationService 设置的闹钟(Contant.AWARK_SERVICE)到时执行提醒检查；
 * 开机(Contant.BOOT_COMPLETED)后按推送开关重新设置闹钟。
 */
public class PushAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Contant.AWARK_SERVICE.equals(intent.getAction())) {
			new RequestUpdateAsyncTask(context).execute();
		} else if (Contant.BOOT_COMPLETED.equals(intent.getAction())) {
			new PushNotificationService(context).alarmSwitch(GlobalInfo.getBooleanSharedPre(GlobalInfo.SYS_PUSH_SWITCH, false));
		}
	}
}
