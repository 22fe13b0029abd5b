/*
 * Keeps one shared manager around the location client held by the Session application. create
 * stores the activity and mode and calls load, which sets client options, registers a fresh
 * listener and creates the handler. start, stop and restart only post messages 0, 1 and 2 to that
 * handler, so they do nothing before create and after a stop. The isCanceled flag is shared state:
 * true means no location request is active. The listener passes changed fixes to a weakly held
 * IGpsListener and records the provider type in LocationUtils.
 */
package com.dradatro.framework.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

import java.lang.ref.WeakReference;

/**
 * 
 * 类名称：BGpsManager 类描述:百度地图工具类
 */
public class BGpsManager {
	private static BGpsManager instance;
	
	private static String TAG = "Baidu_GPS";
	
	private BDLocationListener mll;
	
	/**
	 * Holds the last fix that was reported; stop clears it so the next fix after restarting is
	 * always passed on.
	 */
	private BDLocation currentLocation;
	
	private boolean isCanceled;
	
	private Handler handMessage;
	
	private Activity mContext;
	
	/**
	 * A weak reference, so the manager does not keep the listener reachable; setGpsListener
	 * replaces any earlier one.
	 */
	private WeakReference<IGpsListener> gpsListenerSoftRef;
	
	private int NETWORK_WAY = 0;
	
	private int GPS_WAY = 1;
	
	private int ALL_WAY = 2;

	/**
	 * Compared with the three mode constants in load; any value other than 0 or 1 takes the
	 * combined branch.
	 */
	private int location_way = ALL_WAY;
	
	/***
	 * 单列模式
	 */
	private BGpsManager() {
	}

	public static BGpsManager getInstance() {
		if (instance == null) {
			instance = new BGpsManager();
		}
		return instance;
	}

	private void load() {
		LocationClientOption option = new LocationClientOption();
		// 可选，默认gcj02，设置返回的定位结果坐标系:gcj02 bd09II
		option.setCoorType("gcj02");
		option.setServiceName("com.baidu.location.service_v2.2");
		if (location_way == GPS_WAY) {
			option.setOpenGps(true);
			option.setPriority(LocationClientOption.GpsFirst);
		} else if (location_way == NETWORK_WAY) {
			option.setPriority(LocationClientOption.NetWorkFirst);
		} else {
			option.setPriority(LocationClientOption.NetWorkFirst);
			option.setOpenGps(true);
		}
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 可选，设置是否需要地址信息，默认不需要
		option.setIsNeedAddress(true);
		// 可选，设置产品线名称。强烈建议您使用自定义的产品线名称，方便我们以后为您提供更高效准确的定位服务
		option.setProdName("DRADATRO");
		option.setScanSpan(100);
		// 把刚才设置好的参数设置给百度
		Session app = (Session) mContext.getApplication();
		app.mLocationClient.setLocOption(option);

		handMessage = new HandlerMessage();
		// 注册位置监听器，在这个类中实现位置接受的变化
		if (mll != null) {
			app.mLocationClient.unRegisterLocationListener(mll);
		}
		mll = new MyLocationListenner();
		app.mLocationClient.registerLocationListener(mll);
		// Marks the manager idle so that the next start message is acted on.
		isCanceled = true;

	}

	/**
	 * 功能描述 :在页面create中调用 初始化百度地图框架工具
	 */
	public void create(Activity mContext,int loc_way) {
		this.mContext = mContext;
		location_way = loc_way;
		load();
	}
	
	public void start() { 
		if (handMessage != null ) {
			handMessage.sendEmptyMessage(0) ;
		}
	}
	
	public void stop() { 
		if (handMessage != null ) {
			handMessage.sendEmptyMessage(1) ;
		}
	}
	
	public void restart() { 
		if (handMessage != null ) {
			handMessage.sendEmptyMessage(2) ;
		}
	}
	
	public void setGpsListener(IGpsListener gpsListener) {
		gpsListenerSoftRef = new WeakReference<IGpsListener>(gpsListener);
	}

	/**
	 * 
	 * 百度定位消息处理器
	 * 
	 */
	private class HandlerMessage extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes match the methods: 0 from start, 1 from stop, 2 from restart.
			switch (msg.what) {
			case 0:
				// 请求百度定位
				if (isCanceled) {
					isCanceled = false;
					if (!((Session) mContext.getApplication()).mLocationClient.isStarted()) {
						((Session) mContext.getApplication()).mLocationClient.start();
						Logger.debug(TAG + "   百度定位 locClient is not started,starting... ");
					} else {
						((Session) mContext.getApplication()).mLocationClient.requestLocation();
						Logger.debug(TAG + "   百度定位请求中....requestLocation! ");
					}
				}
				break;
			case 1:
				// 关闭百度定位
				Logger.debug(TAG + "isCanceled的值：" +isCanceled );
				// An already-idle manager, or a client that is null or not started, makes stop
				// return without changing any state.
				if (isCanceled) {
					return;
				}
				if (((Session) mContext.getApplication()).mLocationClient == null
						|| !((Session) mContext.getApplication()).mLocationClient.isStarted()) {
					Logger.debug(TAG + "mLocationClient为空或处于未开启状态！");
					return;
				}
				if (mll != null) {
					//移除百度的定位监听
					((Session) mContext.getApplication()).mLocationClient.unRegisterLocationListener(mll);
				}
				//停止百度地图的定位
				((Session) mContext.getApplication()).mLocationClient.stop();
				currentLocation = null;
				isCanceled = true;
				//释放HanderMessage对象 
				handMessage = null;
				gpsListenerSoftRef = null;
				Logger.debug(TAG + "百度定位结束!");
				break;
			case 2:
				//重新定位
				//关闭定位(如果自己定位肯定要先关闭)
				if (!(isCanceled) && ((Session) mContext.getApplication()).mLocationClient != null
						&& ((Session) mContext.getApplication()).mLocationClient .isStarted()) {
					((Session) mContext.getApplication()).mLocationClient.stop();
					//移除百度的定位监听
					if (mll!=null) {//先移除,后开启定位
						((Session) mContext.getApplication()).mLocationClient.unRegisterLocationListener(mll);
						((Session) mContext.getApplication()).mLocationClient.registerLocationListener(mll);
					}
				}
				//再次开启百度地图的定位
				((Session) mContext.getApplication()).mLocationClient.start();
				isCanceled = false;
				break;
			}
		}
	}
	
	/**
	 * 百度的监听
	 *
	 */
	public class MyLocationListenner implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				Logger.debug(TAG + "   取到百度定位值!" + "Latitude: "
						+ location.getLatitude() + "Longitude: "
						+ location.getLongitude());
				//如果取到的值与目前的值的不相同执行下面的
				if (currentLocation == null
						|| (location.getLatitude() != currentLocation
								.getLatitude())
						|| (location.getLongitude() != currentLocation
								.getLongitude())) {
					currentLocation = location;
					String longitude = LocationUtils.df.format(location
							.getLongitude());
					String latitude = LocationUtils.df.format(location
							.getLatitude());
					// Callbacks run only while the listener is still reachable, but the provider
					// type below is recorded even without one.
					if (gpsListenerSoftRef != null && gpsListenerSoftRef.get() != null) {
						IGpsListener gpsListener = gpsListenerSoftRef.get();
						gpsListener.onLocationChanged(latitude, longitude);
						//把定位的位置返回给监听器
						gpsListener.baiduLocationChanged(location);
						//把地点名称返回给监听器
						gpsListener.getLocationAddress(location.getAddrStr());
					}
					String provider;
					// Only the GPS location type gives "Gps " (with a trailing space); every other
					// type is recorded as "network".
					if (location.getLocType() == BDLocation.TypeGpsLocation) {
						provider = "Gps ";
					} else {
						provider = "network";
					}
					//设置定位服务提供商类型
					LocationUtils.setProviderType(provider);
				} else {
					Logger.debug(TAG + "取到的值相等!");
				}
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
