/*
 * Derives fast-channel and interleaved up/down line rates from a parsed key/value map and exposes
 * them as small maps with name, up and down entries. parse asks the shared ConfigParser, via
 * ParserFactory, whether the line is in VDSL mode. If it is, parse reads the Tx/Rx line-rate
 * entries; otherwise it slices the AS0/AS1/LS0/LS1 column strings. The four rate fields keep the
 * state between parse and the rate-map getters.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;
import java.util.Map;

class LineSpeedInfo {
	String interleavedDown;
	String interleavedUp;

	String fastDown;
	String fastUp;
	Map params;
	String interleavedRateKey = PhyRateKeys.interleavedRateKey;
	String fastChannelRateKey = PhyRateKeys.fastChannelRateKey;

	String phyUp = PhyRateKeys.phyUp;
	String phyDown = PhyRateKeys.phyDown;
	String phyName = PhyRateKeys.phyName;

	LineSpeedInfo() {
	}

	/**
	 * Returns "0" when no map was given or the key is absent. A key that was parsed without a
	 * value yields null.
	 */
	public Object getParam(String key) {
		return this.params != null ? this.params.containsKey(key) ? this.params
				.get(key) : "0" : "0";
	}

	public void resetRates() {
		this.interleavedUp = "0kbps";
		this.interleavedDown = "0kbps";
		this.fastUp = "0kbps";
		this.fastDown = "0kbps";
	}

	public void parse(Map params) {
		int downTest = 0;
		int upTest = 0;
		this.params = params;
		resetRates();
		if (isDslConfigured()) {
			useTxRxLineRates();
		} else {
			parseRateStrings();
		}
		// Only the interleaved rates are parsed as integers. A value such as "-" fails, is logged,
		// and leaves its test value at 0.
		try {
			downTest = new Integer(this.interleavedDown).intValue();
			upTest = new Integer(this.interleavedUp).intValue();
		} catch (NumberFormatException ex) {
			DebugLog.logError("FastAndInterleavedSpeed", "交织模式判断时失误");
		}
		DebugLog.logWarn("FastAndInterleavedSpeed", "mretInterleavedUp"
				+ this.interleavedUp);
		DebugLog.logWarn("FastAndInterleavedSpeed", "mretInterleavedDown"
				+ this.interleavedDown);
		// Any positive interleaved rate forces both fast rates to "0". For example, an interleaved
		// down rate of "8000" gives a fast rate of "0kbps" and an interleaved rate of "8000kbps".
		if (downTest > 0 || upTest > 0)// 交织模式
		{
			this.fastUp = "0";
			this.fastDown = "0";
		}
		// The unit is appended only here, so the fields hold bare numbers during parsing. A "-"
		// from parseRateStrings becomes "-kbps".
		this.fastDown = this.fastDown + "kbps";
		this.fastUp = this.fastUp + "kbps";
		this.interleavedDown = this.interleavedDown + "kbps";
		this.interleavedUp = this.interleavedUp + "kbps";
	}

	/**
	 * Returns the same name/up/down shape with zero rates; ParamsParser uses it when it receives
	 * no lines.
	 */
	public HashMap fastChannelMap() {
		HashMap map = new HashMap();
		map.put(this.phyName, this.fastChannelRateKey);
		map.put(this.phyUp, "0");
		map.put(this.phyDown, "0");
		return map;
	}

	public HashMap interleavedMap() {
		HashMap map = new HashMap();
		map.put(this.phyName, this.interleavedRateKey);
		map.put(this.phyUp, "0");
		map.put(this.phyDown, "0");
		return map;
	}

	/**
	 * Reports the fields set by the last parse; before any parse they are null.
	 */
	public HashMap fastRateMap() {
		HashMap map = new HashMap();
		map.put(this.phyName, this.fastChannelRateKey);
		map.put(this.phyUp, this.fastUp);
		map.put(this.phyDown, this.fastDown);
		return map;
	}

	public HashMap interleavedRateMap() {
		HashMap map = new HashMap();
		map.put(this.phyName, this.interleavedRateKey);
		map.put(this.phyUp, this.interleavedUp);
		map.put(this.phyDown, this.interleavedDown);
		return map;
	}

	/**
	 * In VDSL mode, upstream comes from the Tx line rate and downstream from the Rx line rate, and
	 * both are treated as interleaved.
	 */
	protected void useTxRxLineRates() {
		this.interleavedUp = (String) getParam("Tx Line Rate(kbps)");
		this.interleavedDown = (String) getParam("Rx Line Rate(kbps)");
		this.fastUp = "0";
		this.fastDown = "0";
	}

	/**
	 * These values are read by fixed columns. This works only because parseLine keeps their inner
	 * spacing.
	 */
	protected void parseRateStrings() {
		String outAs0 = (String) getParam("AS0(kbps)");
		String outAs1 = (String) getParam("AS1(kbps)");
		String outLs0 = (String) getParam("LS0(kbps)");
		String outLs1 = (String) getParam("LS1(kbps)");
		// All four strings must be at least 30 characters long; otherwise every rate becomes "-".
		if (outAs0.length() >= 30 && outAs1.length() >= 30
				&& outLs0.length() >= 30 && outLs1.length() >= 30) {
			// For downstream, columns 17 to 27 hold the interleaved rate and column 29 onward
			// holds the fast rate, in both AS0 and AS1.
			String outAs0Interleaved0 = outAs0.substring(17, 28).trim();// 读取交织
			String outAs0Fast0 = outAs0.substring(29, outAs0.length()).trim();// 读取快速
			String outAs0Interleaved1 = outAs1.substring(17, 28).trim();
			String outAs0Fast1 = outAs1.substring(29, outAs1.length()).trim();
			// For upstream, each LS string holds the interleaved rate in columns 0 to 8 and the
			// fast rate in columns 10 to 15.
			String outLs0Interleaved0 = outLs0.substring(0, 9).trim();
			String outLs0Fast0 = outLs0.substring(10, 16).trim();
			String outLs0Fast1 = outLs1.substring(0, 9).trim();
			String outLs1Fast1 = outLs1.substring(10, 16).trim();
			// When AS0 reports 0 for both rates, the AS1 pair is used instead.
			if ("0".equals(outAs0Interleaved0) && "0".equals(outAs0Fast0)) {
				// 使用1 值
				this.fastDown = outAs0Fast1;
				this.interleavedDown = outAs0Interleaved1;
			} else {
				// 使用0值
				this.fastDown = outAs0Fast0;
				this.interleavedDown = outAs0Interleaved0;
			}
			// Likewise for upstream: when LS0 reports 0 for both rates, the LS1 columns are used.
			if ("0".equals(outLs0Interleaved0) && "0".equals(outLs0Fast0)) {
				this.fastUp = outLs1Fast1;
				this.interleavedUp = outLs0Fast1;
			} else {
				this.fastUp = outLs0Fast0;
				this.interleavedUp = outLs0Interleaved0;
			}
		} else {
			this.fastUp = "-";
			this.fastDown = "-";
			this.interleavedUp = "-";
			this.interleavedDown = "-";
		}
	}

	/**
	 * Can be true only in VDSL mode, and then only when "Tx Line Rate" parses as a nonzero float.
	 * A missing key gives "0", which makes the result false.
	 */
	protected boolean hasTxRate() {
		if (isDslConfigured()) {
			String txVal = (String) getParam("Tx Line Rate");
			if (txVal == null) {
				return false;
			}
			Float f = new Float(txVal);
			if (f.floatValue() < -0.0 || f.floatValue() > 0.0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up the config parser created by an earlier "get dsl config" command. Without one the
	 * result is false, so parse falls back to the AS/LS columns.
	 */
	protected boolean isDslConfigured() {
		ConfigParser cp = (ConfigParser) ParserFactory
				.getParserForType(DslRequestType.idDslConfig);
		return cp == null ? false : cp.isVdslMode();
	}

	/**
	 * Uses the same lookup, but tests whether Oper_Status contains "Showtime".
	 */
	protected boolean isConfigAvailable() {
		ConfigParser cp = (ConfigParser) ParserFactory
				.getParserForType(DslRequestType.idDslConfig);
		return cp == null ? false : cp.isShowtime();
	}
}
