/*
 * Stand-in for com.baidu.location.LocationClient of the Baidu location SDK: no Baidu service,
 * it reports through its listeners, on the main thread, the last location Android's
 * LocationManager knows from GPS (when the option opens it) and the network provider, in the
 * order the option's priority gives, as WGS84 coordinates whatever coordinate type is asked.
 * Nothing is reported while Android knows no location (or the app may not read it).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private LocationClientOption option = new LocationClientOption();

	private boolean started;

	/** Reports one fix, then again after the scan span while started. */
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = lastKnown();
			if (location != null) {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks a started client for a fix now. */
	public void requestLocation() {
		if (started) {
			handler.removeCallbacks(report);
			handler.post(report);
		}
	}

	private BDLocation lastKnown() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		List<String> providers = new ArrayList<String>();
		providers.add(LocationManager.NETWORK_PROVIDER);
		if (option.openGps) {
			providers.add(option.priority == LocationClientOption.GpsFirst ? 0 : 1,
					LocationManager.GPS_PROVIDER);
		}
		for (String provider : providers) {
			Location l;
			try {
				l = lm.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				l = null;
			} catch (IllegalArgumentException e) {
				l = null;
			}
			if (l != null) {
				return new BDLocation(l.getLatitude(), l.getLongitude(), l.getAccuracy(),
						LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TypeGpsLocation
								: BDLocation.TypeNetWorkLocation);
			}
		}
		return null;
	}
}
