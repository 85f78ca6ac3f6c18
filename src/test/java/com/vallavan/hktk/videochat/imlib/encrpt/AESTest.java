/*
 * Checks AES.encode and decode. The body is XORed with the last 16 characters of the key, and keys
 * shorter than 16 characters throw a RuntimeException.
 */
package com.vallavan.hktk.videochat.imlib.encrpt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The IM body cipher: XOR with the last 16 characters of the session key. */
public class AESTest {

    @Test
    public void encodeUsesTheLast16CharactersOfTheKeyAndDecodeUndoesIt() {
        byte[] body = "hello, session body".getBytes(StandardCharsets.UTF_8);
        String key = "prefix-0123456789abcdef";
        byte[] sealed = AES.encode(body, key);
        // With the key "prefix-0123456789abcdef", the result equals xor with "0123456789abcdef",
        // so the first byte is 'h' ^ '0'.
        assertArrayEquals(AES.xor(body, "0123456789abcdef"), sealed);
        assertEquals((byte) ('h' ^ '0'), sealed[0]);
        // Decoding with a key that only shares those last 16 characters still gives the body back,
        // so the earlier characters of the key have no effect.
        assertArrayEquals(body, AES.decode(sealed, "other-0123456789abcdef"));
    }

    @Test
    public void keyShorterThan16IsRefused() {
        assertThrows(RuntimeException.class, () -> AES.encode(new byte[1], "short"));
        assertThrows(RuntimeException.class, () -> AES.decode(new byte[1], "short"));
    }
}
