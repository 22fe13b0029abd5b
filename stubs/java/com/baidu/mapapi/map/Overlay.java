/*
 * Stand-in for com.baidu.mapapi.map.Overlay of the Baidu map SDK: something drawn on the map,
 * with the extra data its owner attached.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

	private Bundle extraInfo;

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
