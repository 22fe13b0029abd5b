package com.valroren.hapax.parser;

import java.util.List;

/**
 * Turns template text into the nodes a template is rendered from.
 */
public interface TemplateParser {

	public List<TemplateNode> parse(String template) throws TemplateParserException;
}
