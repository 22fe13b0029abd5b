/*
 * Map keys for a PVC entry's name, VPI and VCI fields.
 */
package com.ralvivan.function.messages;

public class PvcKeys {

	public static final String NAME_KEY = "name";

	public static final String VPI_KEY = "VPI";

	public static final String VCI_KEY = "VCI";

}
