/*
 * Map keys for a channel entry's name, frequency and value.
 */
package com.ralvivan.function.messages;

public class ChannelKeys {

	public static final String NAME_KEY = "name";

	public static final String FREQUENCY_KEY = "Frequnce";

	public static final String VALUE_KEY = "Value";

}
