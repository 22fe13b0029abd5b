/*
 * Stand-in for com.baidu.mapapi.cloud.CloudSearchResult of the Baidu map SDK.
 */
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {

	public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
