package com.dradatro.utils;

/**
 * Null-safe string checks.
 */
public class StringHelper {

    /** True for null, "" and blank text. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** null and the text "null" become "". */
    public static String convertStringNull(String str) {
        return str == null || "null".equals(str) ? "" : str;
    }
}
