package com.ralvivan.function.messages;

/**
 * Intents and their elements related to requesting state from the service.
 *
 */
public class StateRequestKeys {

	/**
	 * Uses the same "Requeast" spelling as the oper category key.
	 */
	public static final String STATE_CATEGORY_KEY = "Category_C2S_Requeast_State";

	/**
	 * An empty string.
	 */
	public static final String EMPTY_VALUE = "";

}
