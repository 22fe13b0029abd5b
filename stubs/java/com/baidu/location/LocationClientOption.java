/*
 * Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK: the settings
 * the stand-in LocationClient reads (GPS on/off, which provider first, scan span); the others are
 * kept only.
 */
package com.baidu.location;

public class LocationClientOption {

	public static final int GpsFirst = 1;

	public static final int NetWorkFirst = 2;

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	String coorType = "gcj02";

	String serviceName;

	String prodName;

	boolean openGps;

	int priority = NetWorkFirst;

	LocationMode locationMode = LocationMode.Hight_Accuracy;

	boolean isNeedAddress;

	/** Milliseconds between fixes; below 1000 a start or request gives one fix. */
	int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
