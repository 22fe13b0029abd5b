/*
 * Declares a parser that never fills results; its parse reports false.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.List;

public class NoopListParser extends DslDataParser {
	@Override
	public boolean parse(List lines) {
		return false;
	}
}
