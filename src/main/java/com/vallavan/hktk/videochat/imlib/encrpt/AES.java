/*
 * Transforms bytes by XOR with the last 16 characters of a key string. Encode and decode are
 * therefore the same operation, and applying it twice restores the input. Keys shorter than 16
 * characters throw.
 */
package com.vallavan.hktk.videochat.imlib.encrpt;

public class AES {

    public static byte[] decode(byte[] raw, String key) {
        if (key.length() < 16) {
            throw new RuntimeException("key length must more than 16");
        }
        String pwd = key.substring(key.length() - 16);
        return xor(raw, pwd);
    }

    public static byte[] encode(byte[] raw, String key) {
        if (key.length() < 16) {
            throw new RuntimeException("key length must more than 16");
        }
        String pwd = key.substring(key.length() - 16);
        return xor(raw, pwd);
    }

    public static byte[] xor(byte[] raw, String key) {
        byte[] kbuf = key.getBytes();

        int kLength = raw.length;
        byte[] result = new byte[kLength];
        for (int i = 0; i < kLength; i++) {
            // With the 16-character keys passed in by encode and decode, key bytes repeat every 16
            // positions, and the output is always the same length as the input.
            result[i] = (byte) (raw[i] ^ kbuf[i % (key.length())]);
        }

        return result;
    }
}
