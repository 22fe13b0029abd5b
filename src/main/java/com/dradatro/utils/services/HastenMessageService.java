/*
 * Polls the server every 1800 seconds for the current user's equipment fault bills. It posts a
 * status-bar notification when any bill on the first page is marked for hastening. onCreate builds
 * one reusable Notification and RemoteViews and starts a one-thread scheduler. Each MessageThread
 * run launches an EquipfaultHastenAsyTask: doInBackground calls the web service and onPostExecute
 * decides whether to notify. Alerts share the service's intent, pending intent and an ID counter
 * that rises per alert, and onDestroy ends the scheduler.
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
import com.dradatro.bill.equipfault.service.GetEquipfaultBillListParser;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HastenMessageService extends Service {

  private String TAG = "com.dradatro";

  private Intent messageIntent = null;
  private PendingIntent messagePendingIntent = null;

  /**
   * Starts at 1000 and is incremented after every alert, so alerts pile up in the status bar
   * instead of replacing each other.
   */
  private int messageNotificationID = 1000;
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
    messageNotification.tickerText = "";
    messageNotification.when = System.currentTimeMillis();
    contentView = new RemoteViews(getPackageName(), R.layout.sys_message);
	contentView.setImageViewResource(R.id.msg_image$tv_title, R.drawable.sys_icon);
	messageNotification.contentView = contentView;
    messageNotification.defaults |= Notification.DEFAULT_SOUND;
    // Default sound plus auto cancel, so tapping an alert dismisses it.
    messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
    messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    messageIntent = new Intent();
    scheduler = Executors.newScheduledThreadPool(1);
    // 1800 seconds is thirty minutes, used both before the first run and between the end of one
    // run and the start of the next.
    scheduler.scheduleWithFixedDelay(new MessageThread(), 1800, 1800 , TimeUnit.SECONDS); 
    
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels pending runs and interrupts the scheduler thread. Tasks already handed to AsyncTask
    // keep running.
    scheduler.shutdownNow();
    Log.i(TAG, "destroy");
  }

  /**
   * The catch keeps a failure to launch the task from ending the fixed-delay schedule.
   */
  class MessageThread implements Runnable {
	  
	  @Override
	public void run() {
		  try 
		  {
			new EquipfaultHastenAsyTask().execute();
		  }
		  catch (Exception e) 
		  {
			e.printStackTrace();
		  }
	}
  }

  private class EquipfaultHastenAsyTask extends AsyncTask<String, Void, BaseWsResponse>
  {
	@Override
	protected void onPostExecute(BaseWsResponse resultResponse) 
	{
		if(resultResponse != null)
		{
			// Unchecked cast of the entry the parser puts under "page". A missing entry leaves
			// billPage null, and no alert is posted.
			Page<EquipfaultBillVO> billPage = (Page<EquipfaultBillVO>) resultResponse.getHashMap().get("page");
			
			if(billPage != null)
			{
				List<EquipfaultBillVO> billList = billPage.getResult();
				if(billList != null && billList.size() > 0)
				{
					boolean tipFlag = false;
					for(EquipfaultBillVO vo : billList)
					{
						// A bill counts when its hasten flag matches Contans.TRUE, ignoring case.
						// The loop stops at the first match.
						if(Contans.TRUE.equalsIgnoreCase(vo.getHastenFlag()))
						{
							tipFlag = true;
							break;
						}
					}
					
					if(tipFlag)
					{
						String serverMessage ="";
						messageNotification.setLatestEventInfo(HastenMessageService.this, "", "您有催修的设备故障工单，请及时处理..." + serverMessage,
							        messagePendingIntent);
						contentView.setTextViewText(R.id.msg_$tv_title, serverMessage);
						messageIntent.putExtra("message", serverMessage);
						// FLAG_CANCEL_CURRENT with request code 0 replaces the previous alert's
						// pending intent, so only the newest alert carries a live intent.
						messagePendingIntent = PendingIntent.getActivity(HastenMessageService.this, 0, messageIntent,
										        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						messageNotification.contentIntent = messagePendingIntent;
						messageNotificatioManager.notify(messageNotificationID, messageNotification);
						Log.i(TAG, "");
						messageNotificationID++;
					}
					
					
				}
			}
		}
	}
	@Override
	protected BaseWsResponse doInBackground(String... arg0) {
		BaseWsResponse response = null;
		try {
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("PAGE", String.valueOf(1));
			templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
			templateData.putString("QUERYFLAG", "device_comm");
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			
			response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetEquipfaultBillListParser())
					.invoke("bnetBill_getBillList");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}
  }
}
