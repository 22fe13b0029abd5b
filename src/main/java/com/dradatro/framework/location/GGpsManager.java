/*
 * Wraps Android's LocationManager as one shared tracker that picks a provider, receives fixes and
 * keeps the latest one in fields. create() must run first: it stores the Context, builds the
 * Criteria, resolves the provider and makes the Handler. start(), stop() and restart() only post
 * messages 0, 1 and 2 to that Handler, which adds or removes the listeners. Each new fix goes
 * through MyLocationListener, which skips repeats, notifies the IGpsListener, may switch provider,
 * and copies the values into the fields read by the string getters.
 */
package com.dradatro.framework.location;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 *  管理GPS定位服务。
 *
 */

public class GGpsManager {
    static private GGpsManager instance;
    static private String TAG = "GOOGLE_GPS";
    

    /**
     * Values for location_way: 0 uses the network provider, 1 the GPS provider, and any other
     * value (2 by default) lets getProvider ask LocationManager for the best enabled provider.
     */
    private int NETWORK_WAY = 0;

    private int GPS_WAY = 1;

    private int ALL_WAY = 2;

    // 定位方式 1：GPS,0:NETWORK,2:自动选择;
    private int location_way = ALL_WAY;

    private GGpsManager()
    {

    }

    /**
     * The first call creates the instance and later calls return the same object, which does
     * nothing until create() has been called on it.
     */
    static public GGpsManager getInstance()
    {

        if (instance == null)
        {
            instance = new GGpsManager();

        }

        return instance;
    }

    public double longitude;

    public double latitude;

    public int num;

    public double altitude;

    public float bearing;

    public float accuracy;

    public float speed;

    private String time;

    private static SimpleDateFormat SDF_DEFAULT_HEADER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Context mContext;

    private LocationManager lm;

    private MyLocationListener mll;

    private GpsStatus.Listener gpsStatusListener;

    private GpsStatus gpsStatus;

    private Handler handMessage;

    private boolean isCanceled;

    private boolean locationed;

    private boolean collecting;

    private Criteria ctr;

    private Location currentLocation;

    IGpsListener gpsListener;

    /**
     * Zeroes the readings and marks the state as no fix and not collecting; time gets the current
     * date-time so getTime() is non-null before any fix.
     */
    private void init()
    {
        accuracy = 0;
        altitude = 0;
        bearing = 0;
        latitude = 0;
        longitude = 0;
        num = 0;
        speed = 0;
        time = DateUtils.getCurrentDateTimeStr();

        locationed = false;
        collecting = false;
        gpsStatus = null;
    }

    
    /**
     * At most six decimals, no trailing zeros, and always '.' as separator whatever the device
     * locale; e.g. 31.2345678 gives "31.234568" and 12.5 gives "12.5".
     */
    private static DecimalFormat df = new DecimalFormat("#.######", new DecimalFormatSymbols(Locale.US));

    
    public String getSpeed()
    {
        return df.format(speed);
    }

    /**
     * 获取GPS卫星状态.
     * 
     * 
    */
    public GpsStatus getGpsStatus()
    {
        return gpsStatus;
    }

    public String getAltitude()
    {
        return df.format(altitude);
    }

    public String getAccuracy()
    {
        return df.format(accuracy);
    }

    public String getLatitude()
    {
        return df.format(latitude);
    }

    public String getLongitude()
    {
        return df.format(longitude);
    }

    public String getTime()
    {
        return time;
    }

    public String getState()
    {
        // Returns the first text until a non-null fix has been recorded; stop() does not reset it.
        return (!locationed) ? "定位中..." : "已定位";
    }

    /**
     * 获取是否正在搜集GPS数据.
     * 
     * 
    */
    public boolean isCollecting()
    {
        return collecting;
    }

    /**
     * update last location info.
     * 
     * 
    */
    private void updateNewLocation(Location location)
    {
        // A null fix changes nothing. Optional values the fix lacks become 0 instead of keeping
        // the previous value, so 0 may mean "not reported". The time comes from the fix's own
        // timestamp.
        if (location != null)
        {
            locationed = true;
            time = DateUtils.convertMillsecondsToDateTime(location.getTime(), SDF_DEFAULT_HEADER);
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // 返回的位置数据精确程度
            if (location.hasAccuracy())
            {
                accuracy = location.getAccuracy();
            }
            else
            {
                accuracy = 0;
            }
            // 返回的海拔数据
            if (location.hasAltitude())
            {
                altitude = location.getAltitude();
            }
            else
            {
                altitude = 0;
            }
            // 返回的移动速度
            if (location.hasSpeed())
            {
                speed = location.getSpeed();
            }
            else
            {
                speed = 0;
            }
            // 返回的角度（东南西北方向）
            if (location.hasBearing())
            {
                bearing = location.getBearing();
            }
            else
            {
                bearing = 0;
            }
        }
    }

    private void load()
    {
        lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // These criteria matter only in automatic mode, where getBestProvider uses them, so lm and
        // ctr must exist before getProvider() runs.
        ctr = new Criteria();

        ctr.setAccuracy(Criteria.ACCURACY_FINE);// 高精度

        ctr.setAltitudeRequired(true);

        ctr.setBearingRequired(true);

        ctr.setCostAllowed(false);// 是否允许付费

        ctr.setPowerRequirement(Criteria.POWER_HIGH);// 对电量的要求

        ctr.setSpeedRequired(true);// 是否返回速度信息

        provider = getProvider();
        
        Logger.debug(TAG + " 获取到定位方式: "+provider);

        mll = new MyLocationListener();

        gpsStatusListener = new LocalGpsStatus();

        handMessage = new HandlerMessage();

        // True means no updates are registered, so the first message 0 will register them.
        isCanceled = true;

        init();

    }

    private String getProvider()
    {
        String tempProvider = null;

        if (location_way == NETWORK_WAY)
        {

            tempProvider = LocationManager.NETWORK_PROVIDER;

        }
        else if (location_way == GPS_WAY)
        {

            tempProvider = LocationManager.GPS_PROVIDER;

        }
        else
        {
            
            // Only enabled providers are considered; if none fits, getBestProvider gives null and
            // isNull falls back to "gps".
            tempProvider = isNull(lm.getBestProvider(ctr, true), "gps");

          
        }

        return tempProvider;

    }

    public void create(Context ctx, int loc_way)
    {
        // Only the first call takes effect; later calls with another Context or mode are ignored.
        if (mContext == null)
        {
            mContext = ctx;

            location_way = loc_way;

            load();

        }
    }

    public void start()
    {
        if (handMessage != null)
        {
            // Does nothing before create(), because handMessage is still null; otherwise the work
            // runs when the Handler's thread handles the message.
            handMessage.sendEmptyMessage(0);
        }
    }

    public void stop()
    {
        if (handMessage != null)
        {
            handMessage.sendEmptyMessage(1);
        }

    }

    // 重启定位
    public void restart()
    {
        if (handMessage != null)
        {
            handMessage.sendEmptyMessage(2);
        }

    }

    // 设置监听器，将Gps的改变作为一个事件返回给外部使用。
    public void setGpsListener(IGpsListener gpsListener)
    {

        this.gpsListener = gpsListener;
    }

    private class LocalGpsStatus implements android.location.GpsStatus.Listener
    {

        @Override
        public void onGpsStatusChanged(int event)
        {
            switch (event)
            {

                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                {
                    // The snapshot is replaced on each satellite-status event, so getGpsStatus()
                    // returns null until the first one.
                    gpsStatus = lm.getGpsStatus(null);

                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that called create(), so
     * registration and removal run on that thread.
     */
    private class HandlerMessage extends Handler {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                {
                    // The guard makes a repeated start a no-op; updates then arrive at most every
                    // 1000 ms and only after 5 m of movement.
                    if (isCanceled)
                    {
                        lm.requestLocationUpdates(provider, 1000, 5, mll);
                        try { lm.addGpsStatusListener(gpsStatusListener); } catch (UnsupportedOperationException e) { } // GpsStatus is refused from Android 12 on
                        isCanceled = false;
                        collecting = true;
                        Logger.debug(TAG + "开始定位......");
                    }
                    break;
                }

                case 1:
                {
                    if (!isCanceled)
                    {
                        lm.removeUpdates(mll);
                        try { lm.removeGpsStatusListener(gpsStatusListener); } catch (UnsupportedOperationException e) { }
                        isCanceled = true;
                        collecting = false;
                        // Clearing currentLocation lets the first fix after the next start count
                        // as new even at the same coordinates.
                        currentLocation = null;
                        Logger.debug(TAG + "停止定位......");
                    }
                    break;
                }
                // 重启GPS
                case 2:
                {
                    // Works whether running or stopped: removes any old registration, then
                    // registers with the current provider, which onLocationChanged may just have
                    // changed. currentLocation is kept.
                    if (!isCanceled)
                    {
                        lm.removeUpdates(mll);
                    }
                    lm.requestLocationUpdates(provider, 1000, 5, mll);
                    isCanceled = false;
                    collecting = true;
                    Logger.debug(TAG + "重启定位......");
                    break;
                }
            }

        }
    }

    private String provider;

    private class MyGpsStatusListener extends Thread
    {

        @Override
        public void run()
        {

            while (true)
            {
                try
                {

                    Thread.sleep(500);

                    String tempProvider = isNull(lm.getBestProvider(ctr, true), "gps");

                    if (!(provider.equals(tempProvider)))
                    {
                        provider = tempProvider;

                        restart();

                    }

                    Thread.sleep(1000);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }

    }

    // GPS改变处理
    private class MyLocationListener implements LocationListener
    {

        @Override
        public void onLocationChanged(Location location)
        {

            if (location != null)
            {
                // A fix with exactly the same latitude and longitude as the last accepted one is
                // dropped, even if altitude or speed changed.
                if (currentLocation == null
                        || !((currentLocation.getLatitude() == location.getLatitude()) && (currentLocation.getLongitude() == location.getLongitude())))
                {

                    currentLocation = location;
                    Logger.debug(TAG + "定位成功! "+"经度： "+location.getLatitude()+"纬度： "+location.getLongitude()+" 定位方式： " +location.getProvider());
                    String latitude = df.format(location.getLatitude());
                    String longitude = df.format(location.getLongitude());
                    if (gpsListener != null)
                    {
                        // Both callbacks run before updateNewLocation, so getters read inside them
                        // still return the previous fix.
                        gpsListener.onLocationChanged(latitude, longitude);
                        gpsListener.onLocationChanged(location);
                    }

                    // A network fix posts a restart when a different provider is now chosen, but
                    // this fix is still recorded below.
                    if (LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(location.getProvider()))
                    {
                        // In automatic mode a network fix asks again for the best provider, e.g.
                        // "network" becomes "gps" once GPS is enabled; in network mode getProvider
                        // gives "network" again and nothing restarts.
                        String tempProvider = getProvider();
                        if (!provider.equals(tempProvider))
                        {
                            provider = tempProvider;
                            restart();
                            Logger.debug(TAG + "现在是网络定位，重启定位以便能获取GPS定位!");
                        }
                    }
                    updateNewLocation(location);
                    LocationUtils.setProviderType(location.getProvider());

                }

            }

        }

        @Override
        public void onProviderDisabled(String provider)
        {
           
        }

        @Override
        public void onProviderEnabled(String provider)
        {
           
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

    }

    private String isNull(String inputValue, String defaultValue)
    {

        // Null or empty input gives the default; any other string, even one of spaces only, is
        // returned unchanged.
        if (inputValue == null || (inputValue != null && inputValue.length() == 0))
        {

            inputValue = defaultValue;

        }

        return inputValue;

    }

}
