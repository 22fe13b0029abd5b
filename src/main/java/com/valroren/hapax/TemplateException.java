package com.valroren.hapax;

/**
 * Thrown when a template can't be parsed, loaded or rendered.
 */
public class TemplateException extends Exception {

	private static final long serialVersionUID = 1L;

	public TemplateException(String message) {
		super(message);
	}

	public TemplateException(String message, Throwable cause) {
		super(message, cause);
	}
}
