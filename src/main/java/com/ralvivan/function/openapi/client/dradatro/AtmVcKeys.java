/*
 * Names the map keys for one ATM virtual circuit entry; AtmVcParser writes the same three literal
 * strings.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class AtmVcKeys {
	public static final String vcName = "name";
	public static final String vpi = "VPI";
	public static final String vci = "VCI";
}
