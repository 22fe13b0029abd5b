/*
 * Runs as a started Android service that, every half hour between 08:00 and 20:00, fetches the
 * current user's first page of fault bills and posts a status-bar notice when any bill's
 * noLinkUserFlag equals Contans.FALSE. onCreate builds one shared Notification and starts a
 * single-thread scheduler running MessageThread. MessageThread checks the time window and launches
 * CusFaultListAsyncTask, whose post step updates the shared notification and posts it under a
 * fresh ID. onDestroy stops the scheduler.
 */
package com.dradatro.utils.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cusfault.service.GetCusFaultBillParser;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NoCallMessageService extends Service{
	private String TAG = "com.dradatro";
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Starts at 1000 and grows by one after each posted notice, so notices never replace one
	 * another.
	 */
	private int messageNotificationID = 1000;//消息通知ID，区分不同的消息
	/**
	 * One Notification object is created in onCreate, then reused and changed by every notice
	 * before it is posted.
	 */
	private Notification messageNotification = null;
	private NotificationManager messageNotificatioManager = null;
	private RemoteViews contentView = null;
	private ScheduledExecutorService scheduler = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		messageNotification = new Notification();  
        messageNotification.icon = R.drawable.sys_icon;  
        messageNotification.tickerText = "爱装维消息提醒";      //此提示会在状态栏显示一下然后自动消失  
        messageNotification.when = System.currentTimeMillis();//设置时间发生时间  
          
        /** 
         * 自定义View 
         */  
        contentView = new RemoteViews(getPackageName(), R.layout.sys_message);  
        contentView.setImageViewResource(R.id.msg_image$tv_title, R.drawable.sys_icon);  
        messageNotification.contentView = contentView;  
        messageNotification.defaults |= Notification.DEFAULT_SOUND;//使用默认声音提醒  
        messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击清除按钮或者点击通知后取消通知  
          
        /** 
         * 获取NotificationManager 
         */  
        messageNotificatioManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);  
        messageIntent = new Intent();//点击通知后使用的Intent  
        
        // With one worker thread, polling runs never overlap; the first run starts 1800 s after
        // creation, and each later one starts 1800 s after the previous run finishes.
        scheduler = Executors.newScheduledThreadPool(1);
        // 一直循环定时执行事件轮询任务
        scheduler.scheduleWithFixedDelay(new MessageThread(), 1800,
        		1800, TimeUnit.SECONDS);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	public String getServerMessage(){
		Log.i(TAG,"getmessage");
		
		return "成功了！";
	}
	
	@Override 
	public void onDestroy() {
		super.onDestroy();
		// shutdownNow cancels pending polls and interrupts a running one, so no new query is
		// scheduled after the service ends.
		scheduler.shutdownNow();
		Log.i(TAG,"destroy");
	}
	
	/**
	 * 查询是否有未联系的故障单
	 */
	private class CusFaultListAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			if (resultResponse != null) {
				Page<CusFaultBillVO> billPage = (Page<CusFaultBillVO>) resultResponse.getHashMap().get("page");
				if (billPage != null) {
					List<CusFaultBillVO> billList = billPage.getResult();
					// A null response, a missing page or an empty list all end here without a
					// notice.
					if (null != billList && billList.size() > 0) {
						boolean tipFlag = false;
						
						for (CusFaultBillVO vo : billList) {
							// One matching bill is enough, so the loop stops at the first hit.
							if (Contans.FALSE.equalsIgnoreCase(vo.getNoLinkUserFlag())) {
								tipFlag = true;
								break;
							}
						}
						
						if (tipFlag) {
							String serverMessage = "";
							messageNotification.setLatestEventInfo(NoCallMessageService.this, "消息提醒", "您有未联系的故障工单，请及时联系客户处理..." + serverMessage,messagePendingIntent);
							contentView.setTextViewText(R.id.msg_$tv_title, serverMessage);
							
							messageIntent.putExtra("message", serverMessage);
							// FLAG_CANCEL_CURRENT cancels the PendingIntent left from the previous
							// notice before a new one is made with request code 0.
							messagePendingIntent = PendingIntent.getActivity(NoCallMessageService.this, 0, messageIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);  
							messageNotification.contentIntent = messagePendingIntent;  
							messageNotificatioManager.notify(messageNotificationID, messageNotification);
							Log.i(TAG,"发出消息");
							//每次通知完，通知ID递增一下，避免消息覆盖掉  
							messageNotificationID++;
						}
					}
				}
			}
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Stays null if building the request or the call throws, which onPostExecute treats as
			// no result.
			BaseWsResponse billResponse = null;
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("LOGINNAME", Session.currUserVO.loginName);
				templateData.putString("PAGE", String.valueOf(1));
				templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
				templateData.putString("BUSINESSCODE", "IDB_SVR_USR");
				
				WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetCusFaultBillParser() );
				billResponse = caller.invoke("cusfault_getBillList");
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			return billResponse;
		}
	}
	
	/**
	 * 消息线程，每隔半小时触发一次
	 */
	class MessageThread implements Runnable{
		@Override
		public void run() {
			// Catching everything matters: an exception escaping run would stop
			// scheduleWithFixedDelay from running the task again.
			try {
				Date currDate = new Date();
				String startDateTimeStr = DateUtils.transformTime(currDate) + " 08:00";
				String endDateTimeStr = DateUtils.transformTime(currDate) + " 20:00";

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String currentDateTimeStr = sdf.format(currDate);
				
				// Parsing succeeds only if DateUtils.transformTime yields text matching
				// yyyy-MM-dd; otherwise the exception is caught and this run does nothing.
				Date startDateTime = sdf.parse(startDateTimeStr);
				Date endDateTime = sdf.parse(endDateTimeStr);
				// Round-tripping through the formatter drops seconds and milliseconds, so the
				// comparison works at minute precision.
				Date currentDateTime = sdf.parse(currentDateTimeStr);
				
				// Both bounds are strict, so no query runs at exactly 08:00 or 20:00; for example,
				// 08:00 makes startDateTime.before(currentDateTime) false, while 08:01 passes.
				if (startDateTime.before(currentDateTime) && endDateTime.after(currentDateTime)) {//当前工作时间内才会提醒
					new CusFaultListAsyncTask().execute();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
