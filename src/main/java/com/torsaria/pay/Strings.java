package com.torsaria.pay;

/**
 * Looks up the SDK's hidden strings. Nothing is decoded: every accessor hands back the key it is
 * given, so get, getString and decode agree for the same key.
 */
public class Strings {

    public static String get(String key) {
        return key;
    }

    public static String getString(String key) {
        return key;
    }

    public static String decode(String key) {
        return key;
    }
}
