/*
 * Base for parsers that turn command output lines into data. Each subclass implements parse and
 * fills results. parseAll splits every line into key/value pairs and collects them into a single
 * map for the subclass to read.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DslDataParser {
	protected Map parsedValues;
	protected List results;
	protected List sourceLines;

	public abstract boolean parse(List list);

	protected DslDataParser() {
	}

	protected DslDataParser(List res) {
		this.results = res;
	}

	private void parseLine(String line, Map map) {
		if (line != null && map != null) {
			// Lines holding AS0(, AS1(, LS0(, LS1( or "RValue   :" keep their spacing, so the
			// fixed-column substrings later taken from their values stay aligned.
			if (line.contains("AS0(") || line.contains("AS1(")
					|| line.contains("LS0(") || line.contains("LS1(")
					|| line.contains("RValue   :")) {
			} else {
				// For other lines, colons lose their surrounding spaces, and runs of five or more
				// spaces and each tab become colons. For example, "Max Down Rate      8000"
				// becomes "Max Down Rate:8000".
				line = line.replaceAll("\\s*:\\s*", ":").replaceAll("\\s{5,}",
						":").replaceAll("\\t", ":");
			}
			// Tokens pair up as key, value, key, value. An odd final token is stored with a null
			// value, and a key repeated on a later line overwrites the earlier value.
			String[] items = line.split(":|=");
			int i = 0;
			while (i <= items.length - 1) {
				String val = i + 1 >= items.length ? null : items[i + 1].trim();
				map.put(items[i].trim(), val);
				i += 2;
			}
		}
	}

	protected Map parseAll(List lines) {
		Map<String, String> results = new HashMap<String, String>();
		if (lines != null) {
			int numLines = lines.size();
			for (int i = 0; i < numLines; i++) {
				parseLine((String) lines.get(i), results);
			}
			return results;
		}
		return results;
	}

	public List getResults() {
		return this.results == null ? null : this.results;
	}
}
