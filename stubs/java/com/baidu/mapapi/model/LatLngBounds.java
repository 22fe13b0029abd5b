/*
 * Stand-in for com.baidu.mapapi.model.LatLngBounds of the Baidu map SDK: the smallest rectangle
 * holding the points given to its Builder (null corners when none was given).
 */
package com.baidu.mapapi.model;

public class LatLngBounds {

	public final LatLng northeast;

	public final LatLng southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public static class Builder {

		private double north = -90, south = 90, east = -180, west = 180;

		private boolean any;

		public Builder include(LatLng point) {
			north = Math.max(north, point.latitude);
			south = Math.min(south, point.latitude);
			east = Math.max(east, point.longitude);
			west = Math.min(west, point.longitude);
			any = true;
			return this;
		}

		public LatLngBounds build() {
			if (!any) {
				return new LatLngBounds(null, null);
			}
			return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
		}
	}
}
