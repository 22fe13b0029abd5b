/*
 * Names the request kinds that ParserFactory.getParserForType uses to pick a parser.
 */
package com.ralvivan.function.openapi.client.dradatro;

public enum DslRequestType {
	idDslConfig, idDslParams, idDslStatsSntrs, idDslStatsFlrs, idGetAtmVcIntf
}
