package com.valroren.hapax.parser;

import com.valroren.hapax.TemplateDictionary;
import com.valroren.hapax.TemplateLoader;

/**
 * Literal text, written as it stands.
 */
class TextNode extends TemplateNode {

	private final String text_;

	TextNode(String text) {
		this.text_ = text;
	}

	@Override
	public void render(TemplateDictionary dictionary, TemplateLoader loader,
			StringBuilder out) {
		out.append(text_);
	}
}
