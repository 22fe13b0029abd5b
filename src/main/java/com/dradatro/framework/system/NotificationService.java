/*
 * A service that, when started, sends the user to the home screen and posts an ongoing
 * notification whose tap reopens the Index activity. onCreate stores the Index instance from the
 * static Index.obj and the notification manager, and onStart uses both. The exit and logout stop
 * hooks both cancel every notification from this manager, drop the Index reference and return
 * true.
 */
package com.dradatro.framework.system;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseService;
import com.dradatro.framework.base.GlobalInfo;

/**
 * 通知服务<br>
 * <font color=red>退出系统或注销时关闭</font>
 */
public class NotificationService
    extends BaseService {

    private Activity            index_instance;
    private NotificationManager notifyMg;
    private Notification        notification;
    private Intent              home;

    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service only works through start requests.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        this.index_instance = Index.obj;
        this.notifyMg = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        this.setForeground(true);
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // This runs on every start request, so each start sends the user home again and reposts
        // the notification.
        this.showIcon(this.index_instance, this.notifyMg);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isExitStop() {
        notifyMg.cancelAll();
        this.index_instance = null;
        return true;
    }

    public boolean isLogoutStop() {
        notifyMg.cancelAll();
        this.index_instance = null;
        return true;
    }

    /**
     * 最小化图标
     */
    public void showIcon(Context context, NotificationManager notifyMg) {
        // The intent is created once. Adding the HOME category again on later calls has no further
        // effect, because an intent's categories form a set.
        if (this.home == null) this.home = new Intent(Intent.ACTION_MAIN);
        this.home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(this.home);
        this.showNotification(context, notifyMg, GlobalInfo.getResourceId("sys_icon", "drawable"), "",
                              GlobalInfo.getString("app_name"), "");
    }

    /**
     * 固定标题
     */
    public void showNotification(Context context, NotificationManager notifyMg, int popIcon, String popText,
            String contentTitle, String content) {
        // The first Notification only supplies an icon, ticker text and time, which the builder
        // below copies. Later calls copy them from the previously built notification, so the first
        // call's icon, ticker and time persist.
        if (notification == null) notification = new Notification(popIcon, popText, System.currentTimeMillis());

        Intent intent = new Intent(context, Index.class);
        // SINGLE_TOP reuses Index if it is already on top instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The pending intent is immutable, so the app that fires it cannot change the intent.
        PendingIntent pendIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notification = new Notification.Builder(context).setSmallIcon(notification.icon).setTicker(notification.tickerText)
                .setWhen(notification.when).setContentTitle(contentTitle).setContentText(content)
                .setContentIntent(pendIntent).build();
        // Assigning flags replaces any flags the builder set; FLAG_ONGOING_EVENT stops the user
        // from swiping the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // The fixed id 0 means each call replaces the same notification rather than adding a new
        // one.
        notifyMg.notify(0, notification);
    }
}
