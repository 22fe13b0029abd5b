/*
 * Line-data source contract with one listener, started on device up and stopped on device down.
 */
package com.galvatia.adsltestdata;

public interface LineDataProvider {

	void setListener(LineDataListener listener);

	LineDataListener getListener();

	void start();

	void stop();

}
