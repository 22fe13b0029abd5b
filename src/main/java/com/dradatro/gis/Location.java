/*
 * Shows a map centred on the device's live location and plots nearby work orders from a cloud
 * nearby search, each coloured by its isBack state. onCreate starts the location client, the cloud
 * search manager and the map listeners. Each location fix goes through MyLocationListener into the
 * map's location data, which cloudSearch later reads as its search centre. A search starts from
 * the nearByOrder button or from a shake seen by the accelerometer listener, which onResume
 * registers and onPause removes. Tapping a marker sets the two action buttons from the order
 * state, then loads the order detail through a web-service call on a background task and fills the
 * info panel.
 */
package com.dradatro.gis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dradatro.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.gis.client.WsClient;
import com.dradatro.gis.common.XmlHelper;
import com.dradatro.gis.util.Resource;
import com.dradatro.gis.vo.Info;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class Location extends Activity {

	MapView mMapView;
	BaiduMap mBaiduMap;
	LinearLayout mMarkerInfo = null;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	Button requestLocButton;
	BitmapDescriptor mCurrentMarker;
	LocationClient mLocClient;
	/**
	 * Receives every periodic fix from mLocClient and is the only writer of the map's location
	 * data that cloudSearch depends on.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Cleared on the first fix, so the camera is animated only once and later fixes just move the
	 * location dot.
	 */
	boolean isFirstLoc = true; // 是否首次定位
	private SensorManager sensorManager;
	private Vibrator vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised before setContentView because inflating the layout creates the MapView,
		// which needs the SDK ready.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.main);

		mMarkerInfo = (LinearLayout) findViewById(R.id.marker_info);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(false);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 5000 ms, so onReceiveLocation runs repeatedly for as long as the
		// client is started.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// 云检索设置初始化
		CloudManager.getInstance().init(cloudListener);

		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 注册地图监听
		mBaiduMap.setOnMapClickListener(onClickListener);
		// 注册点击Marker监听
		mBaiduMap.setOnMarkerClickListener(onMarkerClicklistener);

		// 初始加速度感应
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer listener is not registered here; onResume does that so it tracks the
		// visible lifecycle.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

	}

	private void cloudSearch() {
		MyLocationData locData = mBaiduMap.getLocationData();
		// Location data stays null until the first fix has been handed to the map, so a search
		// before that shows a toast and stops.
		if (locData == null) {
			Toast.makeText(this, "请先定位！", Toast.LENGTH_SHORT).show();
			return;
		}

		// String.valueOf on a double can give exponent notation such as "1.0E-5"; toPlainString
		// rewrites it as "0.00001", so the location string holds plain digits.
		String lng = String.valueOf(locData.longitude);
		BigDecimal db_lng = new BigDecimal(lng);
		String lng_str = db_lng.toPlainString();

		String lat = String.valueOf(locData.latitude);
		BigDecimal db_lat = new BigDecimal(lat);
		String lat_str = db_lat.toPlainString();
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = Resource.ak;
		info.geoTableId = 95765;
		info.radius = 30000;// 检索半径，单位是米
		// Longitude comes first, e.g. "116.404,39.915"; results arrive later in
		// cloudListener.onGetSearchResult, not as a return value.
		info.location = lng_str + "," + lat_str;
		CloudManager.getInstance().nearbySearch(info);
	}

	/**
	 * Builds a query request for one record by id, sends it to the executeXML web method and
	 * parses the reply into a map; any exception is printed and null is returned, which
	 * orderDetailInfo treats as no detail.
	 */
	private HashMap getOrderdetail(String userId, String orderId) {
		String data = null;
		String nameSpace = null;
		nameSpace = "http://webservices.webgis.example";
		String url = null;
		// The service URL is read from shared preferences under gis_ws_url, with the given address
		// used when nothing is stored.
		url = GlobalInfo.getStringSharedPre("gis_ws_url", "http://203.0.113.23:8081/zjgis-ws/Default.ws");
		String soapAction = null;
		String methodName = "executeXML";
		HashMap map_data = null;
		try {
			HashMap hashMap = new HashMap();
			hashMap.put("datasetId", "test");
			hashMap.put("selectClause", "");
			hashMap.put("groupClause", "");
			// 转义单引号，防止条件被篡改
			hashMap.put("whereClause", "id='" + String.valueOf(orderId).replace("'", "''") + "'");
			String param = XmlHelper.getQueryXml(hashMap);
			data = WsClient.client(nameSpace, url, soapAction, methodName, param);
			// 解析
			map_data = XmlHelper.xmlParse(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map_data;
	}

	/**
	 * On its first call it stores the three TextViews in a ViewHolder set as the layout's tag, so
	 * later taps skip the lookups. Order id and address come from the marker's Info; the detail
	 * text is read from the first record only when currentCount is present and is neither "null"
	 * nor "0", otherwise it stays empty.
	 */
	public void orderDetailInfo(LinearLayout layout, Marker marker, HashMap map_data) {
		if (layout.getTag() == null) {
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.orderId = (TextView) layout.findViewById(R.id.orderId);
			viewHolder.orderAddress = (TextView) layout.findViewById(R.id.address);
			viewHolder.orderDetail = (TextView) layout.findViewById(R.id.detail);
			layout.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) layout.getTag();
		Info info = (Info) marker.getExtraInfo().get("info");
		String id = (String) info.getExtrasInfo().get("orderId");
		String name = "";

		String currentCount = map_data == null ? null : (String) map_data.get("currentCount");
		if (map_data != null && !"null".equalsIgnoreCase(currentCount) && !"0".equalsIgnoreCase(currentCount)) {
			Map<String, Object> recordsMap = (HashMap<String, Object>) map_data.get("records");
			HashMap hashMap = (HashMap) recordsMap.get(0);
			name = (String) hashMap.get("DETAIL");
		}

		viewHolder.orderId.setText(id);
		viewHolder.orderAddress.setText(info.getAddress());
		viewHolder.orderDetail.setText(name);

	}

	private class ViewHolder {
		TextView orderId;
		TextView orderAddress;
		TextView orderDetail;
	}

	/**
	 * Detects a shake and treats it like pressing the nearby-order button.
	 */
	private SensorEventListener sensorEventListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent event) {
			// 加速度超过阈值时震动并检索附近工单
			int sensorType = event.sensor.getType();
			float[] values = event.values;
			int value = 17;
			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// Readings are in m/s² and gravity alone is about 9.8, so a phone at rest stays
				// under 17; a reading of y = 18.2 passes. Each event over the limit vibrates and
				// searches again, so one long shake can start several searches.
				if ((Math.abs(values[0])) > value || (Math.abs(values[1]) > value)
						|| (Math.abs(values[2]) > value)) {
					Log.d("sensor x ", "============ values[0] = " + values[0]);
					Log.d("sensor y ", "============ values[1] = " + values[1]);
					Log.d("sensor z ", "============ values[2] = " + values[2]);
					vibrator.vibrate(500);// 开始震动
					cloudSearch();
				}
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Direction is fixed at 100 rather than read from a sensor; only accuracy and position
			// follow the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	public void nearByOrder(View view) {
		// Closes any open info window before the new search redraws the markers.
		mBaiduMap.hideInfoWindow();
		cloudSearch();
	}

	public void offline(View view) {
		Intent intent = new Intent(this, Offline.class);
		this.startActivity(intent);
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
		// Unregistering here stops shakes from vibrating and searching while the activity is not
		// in front.
		if (sensorManager != null) {// 注销监听器
			sensorManager.unregisterListener(sensorEventListener);
		}
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		if (sensorManager != null) {
			sensorManager.registerListener(sensorEventListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Setting this to null makes MyLocationListener drop any fix that still arrives after
		// destruction.
		mMapView = null;
		// 消毀云检索
		CloudManager.getInstance().destroy();
		super.onDestroy();
	}

	BaiduMap.OnMapClickListener onClickListener = new BaiduMap.OnMapClickListener() {
		@Override
		public boolean onMapPoiClick(MapPoi poi) {
			return false;
		}

		@Override
		public void onMapClick(LatLng point) {
			mBaiduMap.hideInfoWindow();
			// Hides the detail panel along with the info window so a tap on empty map clears the
			// selection.
			mMarkerInfo.setVisibility(View.GONE);
		}
	};

	BaiduMap.OnMarkerClickListener onMarkerClicklistener = new BaiduMap.OnMarkerClickListener() {
		public boolean onMarkerClick(final Marker marker) {
			// 获得marker中的数据
			Info info = (Info) marker.getExtraInfo().get("info");
			Map extrasInfo = info.getExtrasInfo();
			String userId = (String) extrasInfo.get("userId");// 用户ID
			String orderId = (String) extrasInfo.get("orderId");// 工单ID
			// isBack "2" disables both buttons, "1" enables only receipt, and any other value
			// enables both.
			String orderState = extrasInfo.get("isBack").toString();// 工单状态
			Button receive = (Button) mMarkerInfo.findViewById(R.id.receive);
			Button receipt = (Button) mMarkerInfo.findViewById(R.id.receipt);
			if ("2".equalsIgnoreCase(orderState)) {
				receive.setEnabled(false);
				receipt.setEnabled(false);
			} else if ("1".equalsIgnoreCase(orderState)) {
				receive.setEnabled(false);
				receipt.setEnabled(true);
			} else {
				receive.setEnabled(true);
				receipt.setEnabled(true);
			}
			// 显示工单详情，详情在后台查询
			new AsyncTask<String, Void, HashMap>() {
				@Override
				protected HashMap doInBackground(String... params) {
					// Runs off the main thread because the web-service call blocks; onPostExecute
					// then updates the panel on the UI thread.
					return getOrderdetail(params[0], params[1]);
				}

				@Override
				protected void onPostExecute(HashMap map_data) {
					mMarkerInfo.setVisibility(View.VISIBLE);
					orderDetailInfo(mMarkerInfo, marker, map_data);
				}
			}.execute(userId, orderId);
			// Returning true marks the click as handled.
			return true;
		}
	};

	CloudListener cloudListener = new CloudListener() {
		@Override
		public void onGetDetailSearchResult(DetailSearchResult result, int errorCode) {
		}

		@Override
		public void onGetSearchResult(CloudSearchResult cSearchResult, int errorCode) {
			if (cSearchResult == null || cSearchResult.poiList == null
					|| cSearchResult.poiList.size() <= 0) {
				return;
			} else {
				// Clears the markers from the previous search before drawing, but only when the
				// new result has points.
				mBaiduMap.clear();
				BitmapDescriptor mBitmaps = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_green);
				BitmapDescriptor red = BitmapDescriptorFactory.fromResource(R.drawable.icon_red);
				BitmapDescriptor orange = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_orange);
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				int count = 0;
				for (CloudPoiInfo cloudPoiInfo : cSearchResult.poiList) {
					Object userId = cloudPoiInfo.extras.get("userId");
					// Only points whose userId extra equals this fixed id are drawn; others are
					// skipped and not counted.
					if (!userId.equals("0001")) {
						continue;
					}
					BitmapDescriptor fromResource;
					// Colour follows the same isBack values as the buttons: "2" green, "1" orange,
					// anything else red.
					if("2".equals(cloudPoiInfo.extras.get("isBack").toString())){
						fromResource = mBitmaps;
					}else if("1".equals(cloudPoiInfo.extras.get("isBack").toString())){
						fromResource = orange;
					}else{
						fromResource = red;
					}
					LatLng llA = new LatLng(cloudPoiInfo.latitude,
							cloudPoiInfo.longitude);
					OverlayOptions ooA = new MarkerOptions()
							.icon(fromResource).position(llA);
					Marker marker = (Marker) mBaiduMap.addOverlay(ooA);

					Info info = new Info();
					info.setAddress(cloudPoiInfo.address);
					info.setCity(cloudPoiInfo.city);
					info.setDistance(cloudPoiInfo.distance);
					info.setExtrasInfo(cloudPoiInfo.extras);
					info.setGeotableId(cloudPoiInfo.geotableId);
					info.setLatitude(cloudPoiInfo.latitude);
					info.setLongitude(cloudPoiInfo.longitude);
					info.setProvince(cloudPoiInfo.province);
					Bundle bundle = new Bundle();
					// The Info is stored under the key "info", which onMarkerClick and
					// orderDetailInfo read back from the marker.
					bundle.putSerializable("info", info);
					marker.setExtraInfo(bundle);

					// add the point to LatLngBounds.Builder, 最小矩形
					builder.include(llA);
					count++;
				}

				// 调整地图缩放比例和位置，没有画出工单时不调整
				if (count > 0) {
					// Animates the camera to the smallest box holding every drawn marker; the
					// count check skips this when all points were filtered out.
					LatLngBounds bounds = builder.build();
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds);

					mBaiduMap.animateMapStatus(u);
				}
			}
		}
	};
};
