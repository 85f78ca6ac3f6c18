/*
 * Encrypts a string with AES and returns Base64 text. The key string is turned into a fixed
 * 16-byte key.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * String encryption for values sent to the server, such as the device id.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 text, as Base64 without line breaks. The key is the
     * key string's UTF-8 bytes, cut or zero-padded to 16 bytes. The same text and key always give
     * the same result.
     */
    public static String encrypt(String text, String key) {
        try {
            // Arrays.copyOf truncates or zero-pads the key: a 20-byte key keeps its first 16
            // bytes, and a 10-byte key gets six zero bytes appended.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Crypto failures are rethrown unchecked, so callers need no try block but can still
            // fail at run time.
            throw new IllegalStateException(e);
        }
    }
}
