package com.dradatro.framework.location;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers that start and stop the alarm-driven location collection and upload broadcasts.
 */
public class LocationUtils {

    public static final String LOCATION_TAG = "locationTag"; // 上传字段标识
    public static final String UPLOAD_INTERFACE = "interfaceCode"; // 上传接口标识
    
    public static final double EARTH_RADIUS = 6378137.0; // 地球半径
    public static final double EFFECTIVE_ISTANCE = 0.0; // 有效距离,单位:米,监听GPS服务使用
    
    public static final String COLLECT_ACTION = "com.dradatro.location.collect";  // GPS定位广播
    public static final String LOCATION_ACTION = "com.dradatro.location.location";  // GPS监听广播
    public static final String UPLOAD_ACTION = "com.dradatro.location.upload";  //经纬上传定时器广播
    public static final String SATELLITE_ACTION = "com.dradatro.location.satellite"; // GPS卫星数广播
    
    public static AlarmManager alarmManager; // 定时器
    public static String providerType = LocationManager.NETWORK_PROVIDER; // 定位方式,默认为网络定位
    public static DecimalFormat df = new DecimalFormat("#.######", new DecimalFormatSymbols(Locale.US)); // 经纬度格式,最多6位小数
    
    /**
     * Collection state is held by LocationService, not here.
     */
    public static boolean isCollecting(){
        return LocationService.isCollecting();
    }
    
    public static String getCollectingName(){
        return LocationService.getCollectingName();
    }

    /**
     * 启动定位服务
     * 
     * @param collectInterval 采集频率
     * @param uploadInterval 上传频率
     * @param paramater 上传参数名
     * @return true:成功;false:失败
     */
    public static boolean startAlarmTimer(String collectTaskName,long collectInterval, long uploadInterval,
                    HashMap<String,String> paramater) {
        // A missing interface code is thrown as an error. false is returned only when GPS is off.
        if(paramater == null || TextUtils.isEmpty(paramater.get(UPLOAD_INTERFACE))){
            throw new RuntimeException("未在paramater参数中指定位置上报接口编码：key="+UPLOAD_INTERFACE);
        }
        // Only the GPS provider is checked, even though providerType defaults to the network
        // provider.
        if(!isProviderEnabled()){
            return false;
        }
        startService(COLLECT_ACTION,collectTaskName);
        // The AlarmManager is fetched once and then reused.
        alarmManager = alarmManager == null ? (AlarmManager) Session.getSession().getSystemService(Context.ALARM_SERVICE)
                        : alarmManager;
        Intent collectIntent = new Intent(LocationUtils.COLLECT_ACTION);
        collectIntent.putExtra("paramater", paramater);
        // Every start gets a new random file name, so each collection run writes to its own file.
        collectIntent.putExtra("fileName", UUID.randomUUID().toString()+".txt");
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for this action, so calling
        // start again resets the alarm instead of adding a second one.
        PendingIntent collectSender = PendingIntent.getBroadcast(Session.getSession(), 0, collectIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Intervals are in seconds. For example, collectInterval 30 first fires after 1 s and then
        // every 30,000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, 1000 * collectInterval,
                        collectSender);
            
        Intent uploadIntent = new Intent(LocationUtils.UPLOAD_ACTION);
        PendingIntent uploadSender = PendingIntent.getBroadcast(Session.getSession(), 0, uploadIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first upload waits one full interval, e.g. uploadInterval 300 means 300,000 ms after
        // start.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * uploadInterval,
                        uploadInterval * 1000, uploadSender);
        Logger.debug("采集频率： " + collectInterval + "秒  上传频率: " + uploadInterval + "秒");
        Logger.debug("开始定位服务： " + alarmManager.toString());
        return true;
    }
    

    /**
     * 关闭定位服务
     * @param action
     * @param context
     */
    public static void stopAlarmTimer(String action,Context context) {
        // The action and request code 0 must match those used at start, or cancel finds no alarm.
        // The manager is fetched here, so a stop in a restarted process still cancels the alarms
        // and the service started before. Only COLLECT_ACTION also stops the service.
        Intent intent = new Intent(action);
        PendingIntent senderIntent = PendingIntent.getBroadcast(Session.getSession(), 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(senderIntent);
            if(COLLECT_ACTION.equals(action)){
                LocationUtils.stopService();
            }
            Logger.debug("停止定位服务： " + alarmManager.toString());
        }
    }

    /**
     * 判断GPS是否已启用
     * @return true：已启用；false：未启用
     */
    public static boolean isProviderEnabled() {
        LocationManager locationManager = (LocationManager) Session.getSession().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    
    /**
     * 启动LocationService
     * @param action
     */
    public static void startService(String action,String collectTaskName){
        Intent locationIntent = new Intent(Session.getSession(), LocationService.class);
        locationIntent.setAction(action);
        locationIntent.putExtra("taskName",collectTaskName);
        Session.getSession().startService(locationIntent);
    }
    
    public static void startService(String action){
        startService(action,null);
    }

    /**
     * 停止LocationService
     */
    public static void stopService(){
        Intent locationIntent = new Intent(Session.getSession(), LocationService.class);
        Session.getSession().stopService(locationIntent);
    }
    
    /**
     * 获取当前定位方式
     * @return String
     */
    public static String getProviderType() {
        return providerType;
    }

    /**
     * 设置当前定位方式
     * @param providerType
     */
    public static void setProviderType(String providerType) {
        LocationUtils.providerType = providerType;
    }
    
    /**
     * 计算两点间的距离
     * @param lng1 第一点经度
     * @param lat1 第一点纬度
     * @param lng2 第二点经度
     * @param lat2 第二点纬度
     * @return 距离,单位:米
     */
    public static double getDistance(Double lng1, Double lat1, Double lng2, Double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 判断Service是否正在运行
     * @param context
     * @param className Service的完整类名
     * @return true:正在运行;false:未运行
     */
    public static boolean isServiceWork(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
    
}
