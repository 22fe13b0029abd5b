package com.speedinfo.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the speed-test SDK's session model: the line's account, bandwidth (Mbit/s) and city. */
public class SessionInfo {
	public String account = "";
	public String bandwidth = "0";
	public String cityCode = "";
	public List<Long> sampleCache = new ArrayList<Long>();
}
