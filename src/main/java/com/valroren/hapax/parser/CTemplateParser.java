package com.valroren.hapax.parser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Parser of the ctemplate syntax: {{NAME}}, {{#NAME}}...{{/NAME}} and
 * {{>NAME}}; everything else is text.
 */
public class CTemplateParser implements TemplateParser {

	private static final String OPEN = "{{";

	private static final String CLOSE = "}}";

	private CTemplateParser() {
	}

	public static CTemplateParser create() {
		return new CTemplateParser();
	}

	@Override
	public List<TemplateNode> parse(String template) throws TemplateParserException {
		if (template == null) {
			throw new TemplateParserException("No template text");
		}
		List<TemplateNode> top = new ArrayList<TemplateNode>();
		// Open sections, innermost first; new nodes go into the innermost one.
		LinkedList<SectionNode> open = new LinkedList<SectionNode>();
		List<TemplateNode> current = top;
		int pos = 0;
		while (pos < template.length()) {
			int start = template.indexOf(OPEN, pos);
			if (start < 0) {
				current.add(new TextNode(template.substring(pos)));
				break;
			}
			if (start > pos) {
				current.add(new TextNode(template.substring(pos, start)));
			}
			int end = template.indexOf(CLOSE, start + OPEN.length());
			if (end < 0) {
				throw new TemplateParserException("Unclosed tag at " + start);
			}
			String tag = template.substring(start + OPEN.length(), end).trim();
			pos = end + CLOSE.length();
			String name = tag.length() > 0 ? tag.substring(1).trim() : "";
			if (tag.startsWith("#")) {
				SectionNode section = new SectionNode(name);
				current.add(section);
				open.addFirst(section);
				current = section.children;
			} else if (tag.startsWith("/")) {
				if (open.isEmpty() || !open.getFirst().getName().equals(name)) {
					throw new TemplateParserException("Unexpected {{/" + name + "}} at " + start);
				}
				open.removeFirst();
				current = open.isEmpty() ? top : open.getFirst().children;
			} else if (tag.startsWith(">")) {
				current.add(new IncludeNode(name));
			} else {
				current.add(new VariableNode(tag));
			}
		}
		if (!open.isEmpty()) {
			throw new TemplateParserException("Section " + open.getFirst().getName() + " is not closed");
		}
		return top;
	}
}
