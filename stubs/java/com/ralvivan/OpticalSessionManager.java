package com.ralvivan;

/**
 * Stand-in for the tester SDK's optical session manager, which keeps the optical test and the ONU
 * service apart. It only records that a test is running.
 */
public class OpticalSessionManager {
	private static final OpticalSessionManager INSTANCE = new OpticalSessionManager();
	private volatile boolean testRunning;

	public static OpticalSessionManager getInstance() {
		return INSTANCE;
	}

	public void onOpticalTestStarted() {
		testRunning = true;
	}

	public boolean isTestRunning() {
		return testRunning;
	}
}
