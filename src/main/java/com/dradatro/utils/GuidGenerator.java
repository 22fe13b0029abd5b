package com.dradatro.utils;

import java.util.UUID;

/**
 * Random ids for new records.
 */
public class GuidGenerator {

    /** A random 32-character upper-case hexadecimal id. */
    public static String genRandomGUID() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
