/*
 * Parses the "get dsl params" output. It splits the lines into one key/value map, then has each
 * helper item turn that map into a result map, appending them in a fixed order with the fast and
 * interleaved rates first. The raw lines are kept so that validateAgainst can later pass them to
 * the bin-table checker.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.List;

public class ParamsParser extends DslDataParser {
	LineUtilization sysInfo = new LineUtilization();
	LineSpeedInfo lineSpeeds = new LineSpeedInfo();
	LineAttnItem snrInfo = new LineAttnItem();
	MaxSpeedItem hwInfo = new MaxSpeedItem();
	SnrMarginItem vendorInfo = new SnrMarginItem();
	TxPowerItem phyInfo = new TxPowerItem();
	PhyStatusItem atmInfo = new PhyStatusItem();
	BinTableParser paramChecker = new BinTableParser();

	public ParamsParser(List list) {
		super(list);
	}

	/**
	 * Builds the same eight maps, in the same order as parse, but with default values, so
	 * consumers see the same list layout whether or not lines arrived.
	 */
	private void buildDefaultResults() {
		this.results.clear();
		this.results.add(this.lineSpeeds.fastChannelMap());
		this.results.add(this.lineSpeeds.interleavedMap());
		this.results.add(this.hwInfo.defaultItemMap());
		this.results.add(this.sysInfo.defaultItemMap());
		this.results.add(this.vendorInfo.defaultItemMap());
		this.results.add(this.snrInfo.defaultItemMap());
		this.results.add(this.phyInfo.defaultItemMap());
		this.results.add(this.atmInfo.defaultItemMap());
	}

	@Override
	public boolean parse(List lines) {
		boolean complete = true;
		boolean hasResults = false;
		this.sourceLines = lines;
		this.parsedValues = parseAll(lines);//通过：分割
		this.results.clear();
		// With null lines, parseAll has returned an empty map, and defaults are built instead.
		if (lines != null) {
			for (int i = 0; i < lines.size(); i++) {
				DebugLog.logInfo("AD猫：物理层数据解析", (String) lines.get(i));
			}
			// lineSpeeds must parse before its rate maps are read, because those maps report its
			// stored fields.
			this.lineSpeeds.parse(this.parsedValues);
			this.results.add(this.lineSpeeds.fastRateMap());// 交织模式和快速模式的速率
			this.results.add(this.lineSpeeds.interleavedRateMap());
			this.results.add(this.hwInfo.toItemMap(this.parsedValues));
			this.results.add(this.sysInfo.toItemMap(this.parsedValues));
			this.results.add(this.vendorInfo.toItemMap(this.parsedValues));
			this.results.add(this.snrInfo.toItemMap(this.parsedValues));
			this.results.add(this.phyInfo.toItemMap(this.parsedValues));
			this.results.add(this.atmInfo.toItemMap(this.parsedValues));
			// Eight maps were just added, so this test is true whenever it is reached.
			if (this.results.size() > 0) {
				hasResults = true;
			}
			return hasResults;
		}
		buildDefaultResults();
		// Defaults also count as success.
		return complete;
	}

	/**
	 * Uses the lines from the last parse; before any parse they are null.
	 */
	public boolean validateAgainst(List parsedParams) {
		return this.paramChecker.parseBins(this.sourceLines, parsedParams);
	}
}
