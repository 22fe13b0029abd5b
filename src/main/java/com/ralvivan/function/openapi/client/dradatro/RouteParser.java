/*
 * Ignores its input lines. Instead it checks the params parser's last lines against this parser's
 * results list, and reports false when no params parser exists yet.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.List;

public class RouteParser extends DslDataParser {
	public RouteParser(List res) {
		super(res);
	}

	@Override
	public boolean parse(List lines) {
		ParamsParser pp = (ParamsParser) ParserFactory
				.getParserForType(DslRequestType.idDslParams);
		return pp == null ? false : pp.validateAgainst(this.results);
	}
}
