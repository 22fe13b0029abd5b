/*
 * Stand-in for org.ksoap2.serialization.SoapObject of the ksoap2-android library: an element
 * with a namespace and named properties, written into a request or read from a reply.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;

	final String name;

	final List<String> names = new ArrayList<String>();

	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder(name).append("{");
		for (int i = 0; i < names.size(); i++) {
			out.append(names.get(i)).append("=").append(values.get(i)).append("; ");
		}
		return out.append("}").toString();
	}
}
