/*
 * Scans command output for ATM virtual circuits. It takes the VPI and VCI from a "LowIf" line and
 * the name from a later "VC IfName" line, then adds one map per complete circuit to the shared
 * results list, which is cleared first.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtmVcParser extends DslDataParser {

	public AtmVcParser(List list) {
		super(list);
	}

	@Override
	public boolean parse(List lines) {
		this.results.clear();
		int j = lines.size();
		int i = 0;
		String vci = null;
		String vpi = null;
		while (i < j) {
			String str = (String) lines.get(i);
			// Lines shorter than 47 characters are too short to hold the VPI column, so they are
			// skipped.
			if (str.length() < 47) {
				i++;
			} else {
				if (str.startsWith("LowIf           : atm-0")) {
					str.replace("\r\n", "");
					if (str.length() > 47) {
						// VPI is read from columns 41 to 46, and VCI from column 63 to the end.
						vpi = str.substring(41, 47).trim();
					}
					if (str.length() > 63) {
						vci = str.substring(63).trim();
					}
				} else if (str.startsWith("VC IfName       :") && str.length() > 31) {
					String name = str.substring(18, 30).trim();
					// A circuit is added only after both numbers have been seen. Clearing them
					// afterwards stops one LowIf line from pairing with two names.
					if (vpi != null && vci != null && vpi.length() > 0 && vci.length() > 0 && name.length() > 0) {
						Map<String, String> map = new HashMap();
						map.clear();
						map.put("name", name.trim());
						map.put("VPI", vpi.trim());
						map.put("VCI", vci.trim());
						this.results.add(map);
						vci = null;
						vpi = null;
					}
				}
				i++;
			}
		}
		// Success needs at least six circuits.
		return this.results.size() >= 6;
	}

}
