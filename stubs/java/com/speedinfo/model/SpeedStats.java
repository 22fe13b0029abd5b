package com.speedinfo.model;

/** Stand-in for the speed-test SDK's result model; speeds are KB/s strings, times are ms. */
public class SpeedStats {
	public volatile String lastSpeed = "0";
	public volatile String maxSpeed = "0";
	public volatile String minSpeed = "0";
	public volatile String mEndTime = "";
	public volatile String mode = "";
	public volatile long receivedBytes;
	public volatile long startTime;
	public volatile boolean stopped = true;
}
