package com.jyq.lyt_demo;

/**
 * Stand-in for the tester board's GPIO/ADC library (the real class calls a native library). It
 * keeps the level of each GPIO pin. The ADC channel 0 reads the optical detector behind the gain
 * stage selected by pins 3 (low bit) and 4 (high bit): the value follows the input power set with
 * {@link #setOpticalInput(double)} (-18.0 dBm when none was set).
 */
public class lyt_demo {
	private static final int[] PINS = new int[32];
	private static final double[] GAIN_DB = { -25, -35, -45, -55 };
	private static volatile double inputDbm = -18.0;

	/** Sets the light that reaches the optical detector. */
	public static void setOpticalInput(double dbm) {
		inputDbm = dbm;
	}

	/** Sets a pin and returns its former level, or -1 for a pin the board does not have. */
	public int lyt_gpio_ctl(int pin, int value) {
		synchronized (PINS) {
			if (pin < 0 || pin >= PINS.length) {
				return -1;
			}
			int old = PINS[pin];
			PINS[pin] = value;
			return old;
		}
	}

	/** Sets a pin; 0 on success, -1 for a pin the board does not have. */
	public int lyt_gpio(int pin, int value) {
		return lyt_gpio_ctl(pin, value) == -1 ? -1 : 0;
	}

	/** Reads an ADC channel; -1 for a channel without a detector. */
	public int lyt_adc(int channel) {
		if (channel != 0) {
			return -1;
		}
		int amp;
		synchronized (PINS) {
			amp = PINS[3] + 2 * PINS[4];
		}
		return (int) Math.round(Math.pow(10, (inputDbm - GAIN_DB[amp]) / 10));
	}
}
