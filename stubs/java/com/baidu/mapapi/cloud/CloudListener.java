/*
 * Stand-in for com.baidu.mapapi.cloud.CloudListener of the Baidu map SDK (LBS cloud search).
 */
package com.baidu.mapapi.cloud;

public interface CloudListener {

	void onGetSearchResult(CloudSearchResult result, int errorCode);

	void onGetDetailSearchResult(DetailSearchResult result, int errorCode);
}
