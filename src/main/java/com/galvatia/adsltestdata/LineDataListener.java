/*
 * Callback and query interface for a receiver of line and tone samples that also exposes the
 * latest values.
 */
package com.galvatia.adsltestdata;

import java.util.HashMap;

public interface LineDataListener {

	void touchLineData();

	void touchToneData();

	void touchDatas();

	void onLineData(LineData data);

	void onToneData(HashMap<Integer, Integer> tones);

	LineData getLineData();

	HashMap<Integer, Integer> getToneData();

	void setQualityListener(QualityListener listener);
}
