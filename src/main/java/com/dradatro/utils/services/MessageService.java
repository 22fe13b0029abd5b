/*
 * Posts a notification about every ten seconds from a background thread for as long as the service
 * runs. Each onStartCommand rebuilds the shared Notification and RemoteViews and points the tap
 * intent at AllBillSwitch. It then tells any previous MessageThread to stop and starts a new one.
 * The thread gets its text from getServerMessage, which always returns a fixed non-empty message,
 * so every pass posts a new notification under a fresh ID.
 */
package com.dradatro.utils.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.dradatro.R;
import com.dradatro.bill.activity.AllBillSwitch;

public class MessageService extends Service {

  private String TAG = "-----------";
  private MessageThread messageThread = null;

  private Intent messageIntent = null;
  private PendingIntent messagePendingIntent = null;

  private int messageNotificationID = 1000;
  private Notification messageNotification = null;
  private NotificationManager messageNotificatioManager = null;
  private RemoteViews contentView = null;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    messageNotification = new Notification();
    messageNotification.icon = R.drawable.sys_icon;
    messageNotification.tickerText = "";
    messageNotification.when = System.currentTimeMillis();
    contentView = new RemoteViews(getPackageName(), R.layout.sys_message);
	contentView.setImageViewResource(R.id.msg_image$tv_title, R.drawable.sys_icon8);
    messageNotification.contentView = contentView;
    messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
    // The ongoing flag is set together with auto cancel, so clear-all does not remove the alert
    // but tapping it does.
    messageNotification.flags |= Notification.FLAG_ONGOING_EVENT;
    messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    messageIntent = new Intent(this, AllBillSwitch.class);
    // The old thread reads isRunning only once per loop, so it may post one more notification
    // after its current sleep before it exits.
    if (messageThread != null) messageThread.isRunning = false;
    messageThread = new MessageThread();
    messageThread.isRunning = true;
    messageThread.start();
    Log.i(TAG, "startCommand");
    return super.onStartCommand(intent, flags, startId);
  }

  public String getServerMessage() {
    Log.i(TAG, "getmessage");
    String serverMessage = null;
    serverMessage = "亲, 测试成功啦~~!";
    return serverMessage;
  }

  @Override
  public void onDestroy() {
    // Ends the loop at its next check. The thread is not interrupted, so it can keep running for
    // up to ten more seconds.
    messageThread.isRunning = false;
    super.onDestroy();
    Log.i(TAG, "destroy");
  }

  class MessageThread extends Thread {
    public boolean isRunning = true;

    public void run() {
      while (isRunning) {
        try {
          String serverMessage = getServerMessage();
          if (serverMessage != null && !"".equals(serverMessage)) {
            messageNotification.setLatestEventInfo(MessageService.this, "", "" + serverMessage,
                messagePendingIntent);
            contentView.setTextViewText(R.id.text, serverMessage);
            messageIntent.putExtra("message", serverMessage);
            messagePendingIntent = PendingIntent.getActivity(MessageService.this, 0, messageIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            messageNotification.contentIntent = messagePendingIntent;
            messageNotificatioManager.notify(messageNotificationID, messageNotification);
            Log.i(TAG, "");
            messageNotificationID++;
          }
          
          
          // Ten seconds between posts. An interrupt is printed and the loop carries on, so only
          // isRunning ends it.
          Thread.sleep(1000 * 10);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }

  }
}
