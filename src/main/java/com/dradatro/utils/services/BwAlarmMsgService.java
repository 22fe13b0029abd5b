/*
 * Polls the server every thirty minutes for the current user's state open bills. It posts a
 * status-bar notification when any bill on the first page carries an alarm flag. onCreate prepares
 * one Notification with a custom RemoteViews layout and starts a single-thread scheduler. Each
 * scheduled MessageThread run launches a StateOpenListAsyncTask: its doInBackground makes the web
 * service call and its onPostExecute inspects the result. The notification objects, the intent and
 * the ID counter are service fields reused by every alert, and onDestroy stops the scheduler.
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
import com.dradatro.bill.statecosbill.open.service.GetStateOpenBillParser;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BwAlarmMsgService extends Service {

  private String TAG = "com.dradatro";

  private Intent messageIntent = null;
  private PendingIntent messagePendingIntent = null;

  /**
   * ID for the next alert. It grows after each post, so earlier notifications stay instead of
   * being replaced.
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
    // These RemoteViews and Notification instances are reused and changed for every later alert.
    contentView = new RemoteViews(getPackageName(), R.layout.sys_message);
	contentView.setImageViewResource(R.id.msg_image$tv_title, R.drawable.sys_icon);
	messageNotification.contentView = contentView;
    // Alerts play the default sound and are removed when the user taps them.
    messageNotification.defaults |= Notification.DEFAULT_SOUND;
    messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
    messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    messageIntent = new Intent();
    scheduler = Executors.newScheduledThreadPool(1);
    // The first run comes 30*60 = 1800 seconds after creation, then 1800 seconds after each run
    // finishes. A run only launches the async task, so the delay does not wait for the network
    // call.
    scheduler.scheduleWithFixedDelay(new MessageThread(), 30*60, 30*60 , TimeUnit.SECONDS); 
  }
  

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  public String getServerMessage() {
    Log.i(TAG, "getmessage");
    return "";
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // shutdownNow cancels further runs and interrupts a run in progress. An async task that was
    // already launched keeps running.
    scheduler.shutdownNow();
    Log.i(TAG, "destroy");
  }

  /**
   * Runs on the scheduler thread. The try keeps an exception from reaching the scheduler, which
   * would suppress all later fixed-delay runs.
   */
  class MessageThread implements Runnable {
	  
	  @Override
	public void run() {
		  try 
		  {
			new StateOpenListAsyncTask().execute();
		  }
		  catch (Exception e) 
		  {
			e.printStackTrace();
		  }
	}
  }

  private class StateOpenListAsyncTask extends AsyncTask<String, Void, BaseWsResponse>
  {

	@Override
	protected void onPostExecute(BaseWsResponse resultResponse) 
	{
	
		// A null response means doInBackground failed, and nothing is shown.
		if(resultResponse != null)
		{
			// The parser is expected to store the bill page under "page", and the unchecked cast
			// assumes that type.
			Page<StateOpenBillVO> billPage = (Page<StateOpenBillVO>) resultResponse.getHashMap().get("page");
			
			if(billPage != null)
			{
				List<StateOpenBillVO> billList = billPage.getResult();
				if(billList != null && billList.size() > 0)
				{
					boolean tipFlag = false;
					// Stops at the first bill whose befAlarmFlag equals "1", ignoring case. Only
					// one alert is posted, however many bills match.
					for(StateOpenBillVO vo : billList)
					{
						if("1".equalsIgnoreCase(vo.getBefAlarmFlag()))
						{
							tipFlag = true;
							break;
						}
					}
					
					if(tipFlag)
					{
						String serverMessage ="";
						messageNotification.setLatestEventInfo(BwAlarmMsgService.this, "", "您有预警的政企开通工单，请及时处理..." + serverMessage,
							        messagePendingIntent);
						contentView.setTextViewText(R.id.msg_$tv_title, serverMessage);
						messageIntent.putExtra("message", serverMessage);
						// Request code 0 with FLAG_CANCEL_CURRENT cancels the previous alert's
						// pending intent and creates a fresh one carrying the new message extra.
						messagePendingIntent = PendingIntent.getActivity(BwAlarmMsgService.this, 0, messageIntent,
										        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						messageNotification.contentIntent = messagePendingIntent;
						// Posting under the current ID and then incrementing it gives each alert
						// its own notification.
						messageNotificatioManager.notify(messageNotificationID, messageNotification);
						Log.i(TAG, "");
						messageNotificationID++;
					}
					
					
				}
			}
		}
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		BaseWsResponse response = null;
		
		try {
			TemplateData templateData = new TemplateData();
			templateData.putString("LOGINNAME", Session.currUserVO.loginName);
			templateData.putString("SPECIALTYCODE", "");
			templateData.putString("PROCESSFLAG","REVERT");
			templateData.putString("MAINSN", "");
			templateData.putString("ORDERID","");
			templateData.putString("OSSORDERID", "");
			templateData.putString("AREFADDRID", "");
			templateData.putString("PAGE", String.valueOf(1));
			templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
			templateData.putString("EXTFLAG", "");
			templateData.putString("PROJECTCODE", "");
			
			response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetStateOpenBillParser())
					.invoke("statecos_open_getBillList");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}
  }
  
}
