/*
 * Stand-in for org.ksoap2.serialization.SoapPrimitive of the ksoap2-android library: a reply
 * element that holds only text; toString() is that text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	final String namespace;

	final String name;

	final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
