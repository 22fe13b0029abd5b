package com.valroren.hapax;

import com.valroren.hapax.parser.CTemplateParser;
import com.valroren.hapax.parser.TemplateParser;

import java.util.HashMap;
import java.util.Map;

/**
 * A template loader implementation that can be used
 * in testing.
 */
class MockTemplateLoader implements TemplateLoader {

	/**
	 * {@link TemplateParser} to use when creating templates.
	 */
	private final TemplateParser parser_;

	/**
	 * Map to store mock templates in. The keys are the template names passed to
	 * {@link TemplateLoader#getTemplate(String)}.The values are the template content.
	 * 
	 */
	private final Map<String, String> mock_templates = new HashMap<String, String>();

	/**
	 * Creates loader that uses the {@link CTemplateParser}.
	 */
	public MockTemplateLoader() {

		this.parser_ = CTemplateParser.create();
	}

	/**
	 * Creates loader that uses the given parser.
	 */
	public MockTemplateLoader(TemplateParser parser) {

		this.parser_ = parser;
	}

	/**
	 * Store mock template identified by name.
	 * 
	 * @param name
	 *          Template name.
	 * 
	 * @param template
	 *          Mock template.
	 */
	public void put(String name, String template) {
		// Putting an existing name replaces its earlier template.
		mock_templates.put(name, template);
	}

	@Override
	public Template getTemplate(String filename) throws TemplateException {

		final Template template;

		// A name never given to put() passes null content to Template.parse. Each call parses
		// afresh and returns a new Template.
		template = Template.parse(parser_, mock_templates.get(filename));

		template.setLoader(this);

		return template;
	}

	@Override
	public Template getTemplate(String filename, String template_directory)
			throws TemplateException {
		// The directory is ignored, so names are looked up in the mock map exactly as given.
		return getTemplate(filename);
	}
}
