/*
 * Base for line-data sources. It stores one listener and forwards line and tone updates to it.
 * Updates are dropped while no listener is set.
 */
package com.galvatia.adsltestdata;

import java.util.HashMap;

public abstract class BaseLineDataProvider implements LineDataProvider {

	private LineDataListener listener;

	@Override
	public LineDataListener getListener() {
		return listener;
	}

	@Override
	public void setListener(LineDataListener dataListener) {
		this.listener = dataListener;
	}

	/**
	 * Sends line data before tones, so a listener sees the new sample by the time the tone map
	 * arrives.
	 */
	protected void onData(LineData data, HashMap<Integer, Integer> tones) {
		if (listener != null) {
			listener.onLineData(data);
			listener.onToneData(tones);
		}
	}

	public void onLineData(LineData data) {
		if (listener != null)
			listener.onLineData(data);
	}

	public void onToneData(HashMap<Integer, Integer> tones) {
		if (listener != null)
			listener.onToneData(tones);
	}
}
