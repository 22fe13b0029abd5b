package com.valroren.hapax.parser;

import com.valroren.hapax.TemplateDictionary;
import com.valroren.hapax.TemplateLoader;

/**
 * {{NAME}}: the dictionary's value, empty when it has none.
 */
class VariableNode extends TemplateNode {

	private final String name_;

	VariableNode(String name) {
		this.name_ = name;
	}

	@Override
	public void render(TemplateDictionary dictionary, TemplateLoader loader,
			StringBuilder out) {
		out.append(dictionary.get(name_));
	}
}
