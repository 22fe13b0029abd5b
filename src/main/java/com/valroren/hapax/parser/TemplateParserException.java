package com.valroren.hapax.parser;

import com.valroren.hapax.TemplateException;

/**
 * Thrown when template text is not well formed.
 */
public class TemplateParserException extends TemplateException {

	private static final long serialVersionUID = 1L;

	public TemplateParserException(String message) {
		super(message);
	}
}
