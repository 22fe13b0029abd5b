/*
 * Parses the "get dsl stats cntrs" output into one key/value map, then replaces the results with
 * five counter item maps built from it, in a fixed order. parse reports success every time.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.List;

public class StatsParser extends DslDataParser {
	private CrcLabelTable linkStats = new CrcLabelTable();
	private FecItem errorStats = new FecItem();
	private HecItem rateStats = new HecItem();
	private NcdItem snrStats = new NcdItem();
	private OcdItem crcStats = new OcdItem();

	public StatsParser(List list) {
		super(list);
	}

	@Override
	public boolean parse(List lines) {
		this.parsedValues = parseAll(lines);
		// Needs the non-null results list given to the constructor.
		this.results.clear();
		this.linkStats.getDslFlag(true);
		this.results.add(this.linkStats.toItemMap(this.parsedValues));
		this.results.add(this.rateStats.toItemMap(this.parsedValues));
		this.results.add(this.errorStats.toItemMap(this.parsedValues));
		this.results.add(this.snrStats.toItemMap(this.parsedValues));
		this.results.add(this.crcStats.toItemMap(this.parsedValues));
		return true;
	}
}
