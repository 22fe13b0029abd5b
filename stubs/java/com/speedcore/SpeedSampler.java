package com.speedcore;

import com.speedinfo.model.SessionInfo;
import com.speedinfo.model.SpeedStats;

/**
 * Stand-in for the speed-test SDK's sampler, which hands finished results to the operator's speed
 * platform; that platform can't be had, so the stand-in keeps the last result it was given.
 */
public class SpeedSampler {
	private final SessionInfo session;
	private SpeedStats lastResult;

	public SpeedSampler(SessionInfo session) {
		this.session = session;
	}

	public synchronized void submit(SpeedStats result) {
		lastResult = result;
	}

	public synchronized SpeedStats getLastResult() {
		return lastResult;
	}
}
