/*
 * Stand-in for com.baidu.location.BDLocationListener of the Baidu location SDK (not served by any
 * registry): receives the fixes a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
