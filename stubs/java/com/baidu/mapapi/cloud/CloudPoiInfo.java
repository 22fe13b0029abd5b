/*
 * Stand-in for com.baidu.mapapi.cloud.CloudPoiInfo of the Baidu map SDK: one point of a geotable
 * with its custom columns in extras.
 */
package com.baidu.mapapi.cloud;

import java.util.Map;

public class CloudPoiInfo {

	public int geotableId;

	public String address;

	public String province;

	public String city;

	public double latitude;

	public double longitude;

	public int distance;

	public Map<String, Object> extras;
}
