package com.ralvivan;

/** Stand-in for the tester SDK's optical power reading. */
public class OpticalPowerInfo {
	private final WaveLengthBase waveLength;
	private final double dbm;

	public OpticalPowerInfo(WaveLengthBase waveLength, double dbm) {
		this.waveLength = waveLength;
		this.dbm = dbm;
	}

	public WaveLengthBase getWaveLength() {
		return waveLength;
	}

	public double getPowerByDbm() {
		return dbm;
	}
}
