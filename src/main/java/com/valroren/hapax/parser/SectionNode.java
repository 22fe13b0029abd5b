package com.valroren.hapax.parser;

import com.valroren.hapax.TemplateDictionary;
import com.valroren.hapax.TemplateException;
import com.valroren.hapax.TemplateLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * {{#NAME}}...{{/NAME}}: the body once per child dictionary the section was
 * shown with, nothing when it was never shown.
 */
class SectionNode extends TemplateNode {

	private final String name_;

	final List<TemplateNode> children = new ArrayList<TemplateNode>();

	SectionNode(String name) {
		this.name_ = name;
	}

	String getName() {
		return name_;
	}

	@Override
	public void render(TemplateDictionary dictionary, TemplateLoader loader,
			StringBuilder out) throws TemplateException {
		for (TemplateDictionary child : dictionary.getChildDicts(name_)) {
			for (TemplateNode node : children) {
				node.render(child, loader, out);
			}
		}
	}
}
