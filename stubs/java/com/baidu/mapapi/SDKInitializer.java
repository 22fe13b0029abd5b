/*
 * Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK: no map engine to load, it
 * only keeps the application context the map stand-ins were initialised with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext;
	}
}
