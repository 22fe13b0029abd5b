package com.dradatro.framework.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.dradatro.framework.base.BaseService;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.FileUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 定位服务：用GGpsManager定位，保存最新经纬度并广播LocationUtils.LOCATION_ACTION；
 * 以COLLECT_ACTION启动时为采集状态，定时器的COLLECT_ACTION广播把当前位置追加到目录"location"下的采集文件，
 * UPLOAD_ACTION广播由LocationUpload上传采集文件。
 */
public class LocationService extends BaseService implements IGpsListener {

	private static final String UNKNOWN = "0";

	private static final DecimalFormat df = new DecimalFormat("#.######", new DecimalFormatSymbols(Locale.US));

	private static String longitude = UNKNOWN;

	private static String latitude = UNKNOWN;

	private static String altitude = UNKNOWN;

	private static boolean collecting;

	private static String collectingName;

	private AlarmReceiver alarmReceiver;

	public static String getLongitude() {
		return longitude;
	}

	public static String getLatitude() {
		return latitude;
	}

	public static String getAltitude() {
		return altitude;
	}

	/**
	 * 是否处于采集状态
	 */
	public static boolean isCollecting() {
		return collecting;
	}

	/**
	 * 当前采集任务名称
	 */
	public static String getCollectingName() {
		return collectingName;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GGpsManager gpsManager = GGpsManager.getInstance();
		gpsManager.create(getApplicationContext(), 2);
		gpsManager.setGpsListener(this);
		gpsManager.start();

		alarmReceiver = new AlarmReceiver();
		IntentFilter filter = new IntentFilter(LocationUtils.COLLECT_ACTION);
		filter.addAction(LocationUtils.UPLOAD_ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(alarmReceiver, filter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && LocationUtils.COLLECT_ACTION.equals(intent.getAction())) {
			collecting = true;
			collectingName = intent.getStringExtra("taskName");
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(alarmReceiver);
		GGpsManager.getInstance().setGpsListener(null);
		GGpsManager.getInstance().stop();
		collecting = false;
		collectingName = null;
	}

	@Override
	public void onLocationChanged(String latitude, String longitude) {
		LocationService.latitude = latitude;
		LocationService.longitude = longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
		altitude = location.hasAltitude() ? df.format(location.getAltitude()) : UNKNOWN;
		Intent intent = new Intent(LocationUtils.LOCATION_ACTION);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void baiduLocationChanged(BDLocation location) {
	}

	@Override
	public void getLocationAddress(String address) {
	}

	/**
	 * 把当前位置追加到采集文件。文件为空时先写入：接口编码、经纬度字段标识、其余参数的JSON，各占一行
	 */
	@SuppressWarnings("unchecked")
	private void collect(Intent intent) {
		String fileName = intent.getStringExtra("fileName");
		HashMap<String, String> paramater = (HashMap<String, String>) intent.getSerializableExtra("paramater");
		if (TextUtils.isEmpty(fileName) || paramater == null || UNKNOWN.equals(longitude) || UNKNOWN.equals(latitude)) {
			return;
		}
		File file = FileUtils.createFileByState("location", fileName);
		FileWriter writer = null;
		try {
			writer = new FileWriter(file, true);
			if (file.length() == 0) {
				JSONObject params = new JSONObject();
				for (Map.Entry<String, String> entry : paramater.entrySet()) {
					if (!LocationUtils.UPLOAD_INTERFACE.equals(entry.getKey())
							&& !LocationUtils.LOCATION_TAG.equals(entry.getKey())) {
						params.put(entry.getKey(), entry.getValue());
					}
				}
				writer.write(paramater.get(LocationUtils.UPLOAD_INTERFACE) + "\n");
				String locationTag = paramater.get(LocationUtils.LOCATION_TAG);
				writer.write((locationTag == null ? "" : locationTag) + "\n");
				writer.write(params.toString() + "\n");
			}
			writer.write(longitude + "," + latitude + "," + altitude + "," + DateUtils.getCurrentDateTimeStr() + "\n");
		} catch (Exception e) {
			Logger.error(Logger.LOG_SYSTEM_ERROR, e, "GPS定位轨迹数据采集出错");
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 采集与上传定时器的广播
	 */
	private class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LocationUtils.COLLECT_ACTION.equals(intent.getAction())) {
				collect(intent);
			} else if (LocationUtils.UPLOAD_ACTION.equals(intent.getAction())) {
				new LocationUpload().asyncUpload(context, null);
			}
		}
	}
}
