package com.valroren.hapax;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values a template is rendered with. A child dictionary belongs to one shown
 * section and falls back to its parent for the names it lacks.
 */
public class TemplateDictionary {

	private final TemplateDictionary parent_;

	private final Map<String, String> values_ = new HashMap<String, String>();

	private final Map<String, List<TemplateDictionary>> sections_ = new HashMap<String, List<TemplateDictionary>>();

	private TemplateDictionary(TemplateDictionary parent) {
		this.parent_ = parent;
	}

	public static TemplateDictionary create() {
		return new TemplateDictionary(null);
	}

	public void put(String name, String value) {
		values_.put(name, value);
	}

	/**
	 * @return the value of name here or in a parent; "" when none has it.
	 */
	public String get(String name) {
		for (TemplateDictionary d = this; d != null; d = d.parent_) {
			String value = d.values_.get(name);
			if (value != null) {
				return value;
			}
		}
		return "";
	}

	/**
	 * Shows the section once more and returns the dictionary that this showing
	 * is rendered with.
	 */
	public TemplateDictionary addChildDictAndShowSection(String section) {
		List<TemplateDictionary> children = sections_.get(section);
		if (children == null) {
			children = new ArrayList<TemplateDictionary>();
			sections_.put(section, children);
		}
		TemplateDictionary child = new TemplateDictionary(this);
		children.add(child);
		return child;
	}

	/**
	 * @return the dictionaries of the section's showings, in the order they
	 *         were added; empty when the section is hidden.
	 */
	public List<TemplateDictionary> getChildDicts(String section) {
		List<TemplateDictionary> children = sections_.get(section);
		if (children == null) {
			return Collections.emptyList();
		}
		return children;
	}
}
