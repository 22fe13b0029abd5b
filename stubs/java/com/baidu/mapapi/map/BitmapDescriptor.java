/*
 * Stand-in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu map SDK: the drawable resource
 * an overlay is drawn with.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
