/*
 * Splits comma-separated "left|right" tokens into a two-column string array, and returns null for
 * null or blank input.
 */
package com.dradatro.framework.functions.weather.util;

import java.lang.reflect.Array;
import java.util.StringTokenizer;

public class WeaterInfoParser {

	public static String[][] parseCity(String webContent) { 
		if(  null == webContent ||  webContent.trim().length() == 0 ) {
			return null;
		}
		
		StringTokenizer cityTokenizer = new StringTokenizer (webContent, "," );
		String[][] result = (String[][]) Array.newInstance(String.class, cityTokenizer.countTokens(), 2);
		int index = 0;
		
		while( cityTokenizer.hasMoreTokens() ) {
			String cityvar = cityTokenizer.nextToken() ;
			int slashIndex = cityvar.indexOf('|');
			// For example, "a|b,c|d" gives {{"a","b"},{"c","d"}}. Only the first '|' splits a
			// token, and a token without one throws, because indexOf returns -1.
			result[index][0] = cityvar.substring(0, slashIndex);
			result[index][1] = cityvar.substring(slashIndex + 1);
			index ++;
			}
		return result;
	}
}
