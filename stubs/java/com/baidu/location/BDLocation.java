/*
 * Stand-in for com.baidu.location.BDLocation of the Baidu location SDK: one fix as the stand-in
 * LocationClient reports it (coordinates as Android gives them, no address).
 */
package com.baidu.location;

public class BDLocation {

	public static final int TypeGpsLocation = 61;

	public static final int TypeNetWorkLocation = 161;

	private final double latitude;

	private final double longitude;

	private final float radius;

	private final int locType;

	public BDLocation(double latitude, double longitude, float radius, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	public int getLocType() {
		return locType;
	}

	public boolean hasAddr() {
		return false;
	}

	public String getAddrStr() {
		return null;
	}
}
