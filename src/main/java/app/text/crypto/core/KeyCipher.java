package app.text.crypto.core;

/**
 * The key cipher of StringCipher. Hidden strings are not decoded: both directions hand back the
 * text they are given.
 */
public class KeyCipher {

    public static String encrypt(String key, String text) {
        return text;
    }

    public static String decrypt(String key, String text) {
        return text;
    }
}
