package com.ralvivan;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the tester SDK's optical power meter. While open with a listener set, it reports a
 * reading every 200 ms for the wave length set; the power per wave length is the input set with
 * {@link #setInputPower(int, double)} (-18.5 dBm when none was set).
 */
public class OpticalPowerHelper {
	public interface PowerListener {
		void onNewPowerReceived(OpticalPowerInfo opi);
	}

	private static final OpticalPowerHelper INSTANCE = new OpticalPowerHelper();
	private static final Map<Integer, Double> INPUT = new HashMap<Integer, Double>();

	private volatile boolean opened;
	private volatile WaveLengthBase waveLength;
	private volatile PowerListener listener;
	private Thread reporter;

	public static OpticalPowerHelper getInstance() {
		return INSTANCE;
	}

	/** Sets the light that reaches the meter at the given wave length. */
	public static synchronized void setInputPower(int nm, double dbm) {
		INPUT.put(nm, dbm);
	}

	private static synchronized double inputPower(int nm) {
		Double d = INPUT.get(nm);
		return d == null ? -18.5 : d;
	}

	public boolean isOpened() {
		return opened;
	}

	public synchronized void open() throws IOException {
		opened = true;
		reporter = new Thread("optical-meter") {
			@Override
			public void run() {
				while (opened) {
					PowerListener l = listener;
					WaveLengthBase w = waveLength;
					if (l != null && w != null) {
						l.onNewPowerReceived(new OpticalPowerInfo(w, inputPower(w.getNm())));
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		reporter.setDaemon(true);
		reporter.start();
	}

	public void prepare() throws TimeoutException {
		if (!opened) {
			throw new TimeoutException("meter not open");
		}
	}

	public void setWaveLength(WaveLengthBase wl) {
		waveLength = wl;
	}

	public void clearMeasurements() {
	}

	public void setPowerListener(PowerListener l) {
		listener = l;
	}

	public synchronized void close() {
		opened = false;
		listener = null;
		if (reporter != null) {
			reporter.interrupt();
			reporter = null;
		}
	}
}
