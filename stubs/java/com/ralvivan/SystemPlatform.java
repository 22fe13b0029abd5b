package com.ralvivan;

/**
 * Stand-in for the tester's platform SDK class (the real one reads the hardware model and the
 * PPPoE link state from the device). It reports a compatible platform, a chip other than
 * MSM8625, and the PPPoE state kept by the {@link NetConfigHelper} stand-in.
 */
public class SystemPlatform {
	public enum PlatformType { Unknown, Tester }

	public enum ChipModel { MSM8625, Other }

	private static final SystemPlatform INSTANCE = new SystemPlatform();

	public static SystemPlatform getInstance() {
		return INSTANCE;
	}

	public PlatformType getPlatformType() {
		return PlatformType.Tester;
	}

	public ChipModel getChipModel() {
		return ChipModel.Other;
	}

	/** 1 while a PPPoE session is up, 0 otherwise. */
	public int getPPPoEState() {
		return NetConfigHelper.pppoeUp ? 1 : 0;
	}
}
