package com.valroren.hapax.parser;

import com.valroren.hapax.TemplateDictionary;
import com.valroren.hapax.TemplateException;
import com.valroren.hapax.TemplateLoader;

/**
 * One piece of a parsed template.
 */
public abstract class TemplateNode {

	/**
	 * Appends this piece, rendered with the dictionary, to out. The loader
	 * (possibly null) fetches included templates.
	 */
	public abstract void render(TemplateDictionary dictionary,
			TemplateLoader loader, StringBuilder out) throws TemplateException;
}
