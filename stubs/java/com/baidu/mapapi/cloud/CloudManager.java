/*
 * Stand-in for com.baidu.mapapi.cloud.CloudManager of the Baidu map SDK (LBS cloud search): the
 * Baidu geotables can't be reached, so a nearby search answers from its arguments alone: after
 * checking them (a geotable id, a positive radius and a "lng,lat" centre, else error code 1) it
 * reports, on the main thread, a result with no point of the geotable. The last search asked
 * for is kept in lastNearbySearch.
 */
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

public class CloudManager {

	private static CloudManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private CloudListener listener;

	public NearbySearchInfo lastNearbySearch;

	public static synchronized CloudManager getInstance() {
		if (instance == null) {
			instance = new CloudManager();
		}
		return instance;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	public boolean nearbySearch(NearbySearchInfo info) {
		final CloudListener target = listener;
		if (target == null || info == null) {
			return false;
		}
		lastNearbySearch = info;
		final int error = valid(info) ? 0 : 1;
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetSearchResult(error == 0 ? new CloudSearchResult() : null, error);
			}
		});
		return true;
	}

	private static boolean valid(NearbySearchInfo info) {
		if (info.geoTableId <= 0 || info.radius <= 0 || info.location == null) {
			return false;
		}
		String[] lngLat = info.location.split(",");
		try {
			return lngLat.length == 2 && Math.abs(Double.parseDouble(lngLat[0].trim())) <= 180
					&& Math.abs(Double.parseDouble(lngLat[1].trim())) <= 90;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
