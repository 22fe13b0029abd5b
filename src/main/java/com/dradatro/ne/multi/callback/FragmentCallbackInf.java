/*
 * Defines one callback that passes a string-to-string map to its implementer.
 */
package com.dradatro.ne.multi.callback;

import java.util.Map;

public interface FragmentCallbackInf {
	void transfer(Map<String, String> paramMap);
}
