/*
 * Maps command strings to lazily created static parser instances, so parsers can later find each
 * other's data. getParserForCommand creates or reuses the parser for a command, while
 * getParserForType returns an existing parser without creating one. reset drops every instance, so
 * the next commands build fresh ones.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.List;

public class ParserFactory {
	private static final String PARAMS_CMD = "get dsl params";
	private static final String STATS_CNTRS_CMD = "get dsl stats cntrs";
	private static final String CONFIG_CMD = "get dsl config";
	private static final String ROUTE_CMD = "get dsl route";
	private static final String ATM_VC_CMD = "get atm vc intf";
	/**
	 * Each field stays null until its matching command is first seen.
	 */
	private static ParamsParser paramsParser = null;
	private static StatsParser statsParser = null;
	private static RouteParser routeParser = null;
	private static ConfigParser configParser = null;
	private static AtmVcParser atmVcParser = null;

	/**
	 * Returns null when the parser has not been created yet. idDslStatsFlrs and idGetAtmVcIntf
	 * fall to the default branch and also give null.
	 */
	public static DslDataParser getParserForType(DslRequestType type) {
		DslDataParser dp = null;
		switch (type) {
		case idDslConfig:
			dp = configParser;
			break;
		case idDslParams:
			dp = paramsParser;
			break;
		case idDslStatsSntrs:
			dp = statsParser;
			break;
		default:
			break;
		}
		return dp;
	}

	public static DslDataParser getParserForCommand(String command, List lines) {
		DslDataParser dp;
		// Commands must match exactly, including case and spacing. An unknown command gives null,
		// and a null command throws NullPointerException.
		if (command.equals(PARAMS_CMD)) {
			if (paramsParser == null) {
				// The list passed on first creation becomes that parser's results list. Later
				// calls reuse the instance and ignore their lines argument.
				paramsParser = new ParamsParser(lines);
			}
			dp = paramsParser;
		} else if (command.equals(STATS_CNTRS_CMD)) {
			if (statsParser == null) {
				statsParser = new StatsParser(lines);
			}
			dp = statsParser;
		} else if (command.equals(CONFIG_CMD)) {
			if (configParser == null) {
				configParser = new ConfigParser(lines);
			}
			dp = configParser;
		} else if (command.equals(ROUTE_CMD)) {
			if (routeParser == null) {
				routeParser = new RouteParser(lines);
			}
			dp = routeParser;
		} else if (command.equals(ATM_VC_CMD)) {
			if (atmVcParser == null) {
				atmVcParser = new AtmVcParser(lines);
			}
			dp = atmVcParser;
		} else {
			dp = null;
		}
		return dp;
	}

	/**
	 * After reset, getParserForType returns null until the commands run again. Until then,
	 * LineSpeedInfo falls back to the AS/LS columns.
	 */
	public static void reset() {
		routeParser = null;
		paramsParser = null;
		statsParser = null;
		configParser = null;
		atmVcParser = null;
	}
}
