/*
 * Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK: a move of the map
 * camera to a point or to a rectangle.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

	final LatLng target;

	final LatLngBounds bounds;

	MapStatusUpdate(LatLng target, LatLngBounds bounds) {
		this.target = target;
		this.bounds = bounds;
	}
}
