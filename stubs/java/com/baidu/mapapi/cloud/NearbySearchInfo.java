/*
 * Stand-in for com.baidu.mapapi.cloud.NearbySearchInfo of the Baidu map SDK: a search of one
 * geotable around a point ("lng,lat") within a radius in metres.
 */
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {

	public String ak;

	public int geoTableId;

	public int radius;

	public String location;
}
