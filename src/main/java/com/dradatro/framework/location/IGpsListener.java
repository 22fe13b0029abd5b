/*
 * Callbacks for location events; GGpsManager sends each new fix as six-decimal strings, then as
 * the raw Location.
 */
package com.dradatro.framework.location;

import android.location.Location;

import com.baidu.location.BDLocation;

public interface IGpsListener {
    
    public void onLocationChanged(Location location);

    public void onLocationChanged(String latitude, String longitude);

	public void baiduLocationChanged(BDLocation location);
	
	public void getLocationAddress(String address);
}
