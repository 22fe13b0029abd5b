package com.dradatro.gis.util;

/**
 * Keys of the map services used by Location.
 */
public class Resource {

	/** Access key of the LBS cloud search; the account's key is not part of this code. */
	public static String ak = "";
}
