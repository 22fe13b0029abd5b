package com.dradatro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
