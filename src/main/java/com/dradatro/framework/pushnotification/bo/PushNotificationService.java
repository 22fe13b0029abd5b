/*
 * Schedules or cancels a repeating RTC_WAKEUP alarm that broadcasts the Contant.AWARK_SERVICE
 * action. alarmSwitch checks the current hour through timer. isAlarm then re-reads the rate
 * through init and either sets the alarm at that rate or cancels it.
 */
package com.dradatro.framework.pushnotification.bo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dradatro.framework.base.GlobalInfo;

import java.util.Calendar;

/**
 * 启动推送服务状态选择器：在开启推送功能后，执行。之后通过alarm管理系统定时处理定时任务。
 * 
 */
public class PushNotificationService {

	Context context;
	/**
	 * 系统默认的推送频率
	 */
	private long SYS_PUSH_RATE; 
	
	public PushNotificationService(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 系统初始化 读取系统参数
	 */
	private void init(){
		//默认30分钟
		String pushRateValue = GlobalInfo.getStringSharedPre("sys_pushrate", "1800000");
		// A stored value that is not a decimal long makes parseLong throw NumberFormatException.
		SYS_PUSH_RATE = Long.parseLong(pushRateValue);
	}
	/**
	 * 判断改时段是否启动push任务
	 * @return
	 */
	private Boolean timer(){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		Boolean b;
		if((hour >= Contant.START_TIME) && (hour < Contant.STOP_TIME)){
			b = true;
			// With START_TIME 7 and STOP_TIME 23, 22:57 gives true, while 22:58 and 23:05 give
			// false.
			if(hour == 22 && minute >= 58){//防止在推送时间内的最后2分钟启动推送任务。
				b = false;
			}
		}else{
			b = false;
		}
		
		return b;
	}
	/**
	 * 根据needalarm 来启动或关闭 pushnotificationservice
	 * @param needalarm
	 */
	private void isAlarm(Boolean needalarm){
		init();
		Intent awarkService = new Intent(Contant.AWARK_SERVICE);
		// Request code 0 and the same action make this match the PendingIntent set earlier, so
		// cancel removes that alarm.
		PendingIntent pendIntent = PendingIntent.getBroadcast(context,0,awarkService,PendingIntent.FLAG_IMMUTABLE);  
		//拿到系统服务	
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);   
		// The first broadcast comes one rate after now, for example 30 minutes with the default
		// 1800000 ms. It then repeats every rate.
		if(needalarm){
			//打开 并设置执行
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+SYS_PUSH_RATE,SYS_PUSH_RATE,pendIntent); 
		}else{
			//关闭
			alarmManager.cancel(pendIntent);
		}
	}
	/**
	 * 启动服务：
	 * @param switcher 启动开关 false：系统不启动、true：根据时段进行启动和关闭。
	 */
	public void alarmSwitch(Boolean switcher){
		// The hour is checked only at this call; an alarm already set keeps repeating past 23:00
		// until a later call cancels it.
		if(switcher){
			isAlarm(timer());
		}else {
			isAlarm(false);
		}
	
	}
}
