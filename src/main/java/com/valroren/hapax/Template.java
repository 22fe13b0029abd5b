package com.valroren.hapax;

import com.valroren.hapax.parser.CTemplateParser;
import com.valroren.hapax.parser.TemplateNode;
import com.valroren.hapax.parser.TemplateParser;

import java.util.List;

/**
 * A parsed template: text with {{NAME}} variables, {{#SEC}}...{{/SEC}}
 * sections and {{>NAME}} includes.
 */
public class Template {

	private final List<TemplateNode> nodes_;

	/**
	 * Loader of the templates that {{>NAME}} includes; none by default.
	 */
	private TemplateLoader loader_;

	private Template(List<TemplateNode> nodes) {
		this.nodes_ = nodes;
	}

	public static Template parse(String template) throws TemplateException {
		return parse(CTemplateParser.create(), template);
	}

	public static Template parse(TemplateParser parser, String template)
			throws TemplateException {
		return new Template(parser.parse(template));
	}

	public void setLoader(TemplateLoader loader) {
		this.loader_ = loader;
	}

	public String renderToString(TemplateDictionary dictionary)
			throws TemplateException {
		StringBuilder out = new StringBuilder();
		for (TemplateNode node : nodes_) {
			node.render(dictionary, loader_, out);
		}
		return out.toString();
	}
}
