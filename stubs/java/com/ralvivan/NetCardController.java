package com.ralvivan;

/**
 * Stand-in for the tester SDK's wired network card power control. It keeps the card's on/off
 * state and a fixed MAC address instead of switching the hardware.
 */
public class NetCardController {
	public static class NetCard {
		public String getMacAddress() {
			return "00:1A:2B:3C:4D:5E";
		}
	}

	public static final NetCard netCard = new NetCard();

	static volatile boolean enabled = false;

	public static boolean getNCardState() {
		return enabled;
	}

	public static void enable() throws NetCardException {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
		NetConfigHelper.pppoeUp = false;
	}
}
