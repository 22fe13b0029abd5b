package com.valroren.hapax.parser;

import com.valroren.hapax.TemplateDictionary;
import com.valroren.hapax.TemplateException;
import com.valroren.hapax.TemplateLoader;

/**
 * {{>NAME}}: the template the loader gives for NAME, rendered with the same
 * dictionary.
 */
class IncludeNode extends TemplateNode {

	private final String name_;

	IncludeNode(String name) {
		this.name_ = name;
	}

	@Override
	public void render(TemplateDictionary dictionary, TemplateLoader loader,
			StringBuilder out) throws TemplateException {
		if (loader == null) {
			throw new TemplateException("No loader for included template " + name_);
		}
		out.append(loader.getTemplate(name_).renderToString(dictionary));
	}
}
