/*
 * Receives line and tone samples, keeps copies of the latest, and grades line quality. Each
 * onLineData copies the sample in and updates the FEC and CRC increments since the previous
 * sample. From the second sample on, counted in the shared Enviroment.sampleCount, it stores a
 * quality code and reports it.
 */
package com.galvatia.adsltestdata;

import java.util.HashMap;
import java.util.Map;

public class LineDataReciever implements LineDataListener {
	private LineData lineData = new LineData();
	private HashMap<Integer, Integer> toneData = new HashMap<Integer, Integer>();

	private int mFECDiff = 0;
	private int mCRCDiff = 0;
	private int m_CRCDiff_1 = 0;
	private int m_FECDiff_1 = 0;

	private int mLastFEC = -1;
	private int mLastCRC = -1;

	private QualityListener qualityListener = null;

	@Override
	public void touchLineData() {
	}

	@Override
	public void touchToneData() {
	}

	@Override
	public void touchDatas() {
		this.touchLineData();
		this.touchToneData();
	}

	@Override
	public void onLineData(LineData data) {
		synchronized (lineData) {
			data.AssignTo(lineData);
		}

		m_CRCDiff_1 = mCRCDiff;
		m_FECDiff_1 = mFECDiff;

		// -1 means there is no previous counter, so the first sample only records a baseline. A
		// counter lower than the last one gives a negative difference.
		if (mLastFEC == -1) {
			mFECDiff = 0;
			mLastFEC = lineData.getFEC();
		} else {
			if (lineData.getFEC() == mLastFEC) {
				mFECDiff = 0;
			} else {
				mFECDiff = lineData.getFEC() - mLastFEC;
				mLastFEC = lineData.getFEC();
			}
		}

		if (mLastCRC == -1) {
			mCRCDiff = 0;
			mLastCRC = lineData.getCRC();
		} else {
			if (lineData.getCRC() == mLastCRC) {
				mCRCDiff = 0;
			} else {
				mCRCDiff = lineData.getCRC() - mLastCRC;
				mLastCRC = lineData.getCRC();
			}
		}

		Enviroment.sampleCount += 1;

		if (Enviroment.sampleCount > 1) {
			int newQuality = getLineQuality();
			lineData.setLineQuality(newQuality);
			if (qualityListener != null) {
				qualityListener.onQualityChanged(newQuality);
			}
		}
	}

	/**
	 * Two consecutive samples that each add more than 10 CRC plus FEC errors grade BAD whatever
	 * the margins. Otherwise the grade comes from the summed local and remote Marg: 12.5 + 20.0 =
	 * 32.5 falls in 30 to under 42, giving OK.
	 */
	private int getLineQuality() {

		int CRCDiff0 = m_CRCDiff_1 + m_FECDiff_1;
		int CRCDiff1 = mCRCDiff + mFECDiff;

		if ( CRCDiff0 > 10 && CRCDiff1 > 10) {
			return DSLConsts.LINE_QUALITY_BAD;
		}

		double L_SNR = lineData.getLocalMarg();
		double R_SNR = lineData.getRemoteMarg();

		double M = L_SNR + R_SNR;

		if (M < 18) {
			return DSLConsts.LINE_QUALITY_BAD;
		} else if (M < 30) {
			return DSLConsts.LINE_QUALITY_NORMAL;
		} else if (M < 42) {
			return DSLConsts.LINE_QUALITY_OK;
		} else if (M < 55) {
			return DSLConsts.LINE_QUALITY_GOOD;
		} else {
			return DSLConsts.LINE_QUALITY_GREAT;
		}
	}

	@Override
	public LineData getLineData() {
		return lineData;
	}

	public void setLineData(LineData lineData) {
		this.lineData = lineData;
	}

	@Override
	public void setQualityListener(QualityListener listener) {
		this.qualityListener = listener;
	}

	/**
	 * Replaces the stored map's contents under its lock; the caller's map itself is not kept.
	 */
	@Override
	public void onToneData(HashMap<Integer, Integer> tones) {
		synchronized (toneData) {
			toneData.clear();
			for (Map.Entry<Integer, Integer> entry : tones.entrySet()) {
				toneData.put(entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	public HashMap<Integer, Integer> getToneData() {
		return toneData;
	}

}
