package com.ralvivan;

import com.ralvivan.support.openapi.StPonTest;

/** Stand-in for the tester SDK's optical wave length ids. */
public enum WaveLengthBase {
	NM850(850), NM1300(1300), NM1310(1310), NM1490(1490), NM1550(1550), NM1625(1625);

	private final int nm;

	WaveLengthBase(int nm) {
		this.nm = nm;
	}

	/** The id for the given wave length in nm, or null when the meter has none. */
	public static WaveLengthBase fromNm(int nm) {
		for (WaveLengthBase w : values()) {
			if (w.nm == nm) {
				return w;
			}
		}
		return null;
	}

	public StPonTest.WaveLength toWaveLength() {
		return StPonTest.WaveLength.valueOf("WL" + nm + "nm");
	}

	public int getNm() {
		return nm;
	}
}
