/*
 * Wraps KeyCipher with one key per instance, fixed in the constructor and passed to every call.
 * Text encrypted here decrypts only with the same key.
 */
package app.text.cipher;

import android.util.Base64;
import app.text.crypto.core.KeyCipher;
import java.util.Random;

public class StringCipher {

    private static Random random = new Random();
    private String key = "";

    public StringCipher() {
        // The key is the encoded form of the initial (empty) key bytes.
        key = Base64.encodeToString(key.getBytes(), 2);
    }

    public String encrypt(String target) {
        return KeyCipher.encrypt(key, target);
    }

    public String decryptBytes(byte[] encrypt) {
        // The bytes are turned into Base64 text first, so byte input goes through the same string
        // decryption that decrypt uses.
        String target = Base64.encodeToString(encrypt, 2);
        return KeyCipher.decrypt(key, target);
    }

    public String decrypt(String encrypt) {
        return KeyCipher.decrypt(key, encrypt);
    }

}
