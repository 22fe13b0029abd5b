package com.dradatro.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dradatro.R;
import com.dradatro.gis.vo.Info;
import com.dradatro.tools.ToolsTestBase;

/** The map screen shows my position; the nearby search needs a fix first and is centred on it. */
public class LocationTest extends ToolsTestBase {

	/** Opens the map with the device at 43.8 N, 87.6 E and waits for the fix on the map. */
	private static Location located() {
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(43.8);
		fix.setLongitude(87.6);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		final Location a = fromMenu("IDM_PDA_ANDROID_GIS_LOCATION");
		waitFor("my position on the map", new Callable<Boolean>() {
			public Boolean call() {
				return a.mBaiduMap.getLocationData() != null;
			}
		});
		return a;
	}

	@Test
	public void showsMyPosition() {
		Location a = located();
		assertEquals(43.8, a.mBaiduMap.getLocationData().latitude, 1e-9);
		assertEquals(87.6, a.mBaiduMap.getLocationData().longitude, 1e-9);
	}

	@Test
	public void nearbyOrdersNeedAFix() {
		Location a = fromMenu("IDM_PDA_ANDROID_GIS_LOCATION");
		a.nearByOrder(null);
		seeToast("请先定位！");
	}

	/** The nearby search is centred on my position. */
	@Test
	public void nearbyOrdersAroundMyPosition() {
		located().nearByOrder(null);
		assertEquals("87.6,43.8", CloudManager.getInstance().lastNearbySearch.location);
	}

	/** Tapping an order's marker asks the GIS service for its detail in the background, the map free meanwhile, then shows it. */
	@Test
	public void markerDetailIsFetchedInTheBackground() throws Exception {
		final Location a = located();
		Map<String, Object> extras = new HashMap<String, Object>();
		extras.put("userId", "0001");
		extras.put("orderId", "GIS001");
		extras.put("isBack", "0");
		Info info = new Info();
		info.setExtrasInfo(extras);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", info);
		final Marker marker = (Marker) a.mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(43.8, 87.6)));
		marker.setExtraInfo(bundle);
		whileTasksWait(() -> {
			a.onMarkerClicklistener.onMarkerClick(marker);
			assertFalse(a.mMarkerInfo.getVisibility() == View.VISIBLE);
			return null;
		});
		assertEquals(View.VISIBLE, a.mMarkerInfo.getVisibility());
		assertEquals("工单详情（id='GIS001'）：宽带无法上网，请上门处理", ((TextView) a.mMarkerInfo.findViewById(R.id.detail)).getText().toString());
	}
}
