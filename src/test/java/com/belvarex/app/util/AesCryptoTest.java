/*
 * Checks that AesCrypto.encrypt and decrypt under the same seed round-trip mixed Chinese and ASCII
 * text, and that the result is not just the text's hex form. It also checks that a different seed
 * never hands the text back.
 */
package com.belvarex.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        String text = "邀请码 AB12, balance 3.50";
        String encrypted = AesCrypto.encrypt("seed-1", text);
        assertFalse(encrypted.contains(AesCrypto.stringToHex(text)));
        assertEquals(text, AesCrypto.decrypt("seed-1", encrypted));
    }

    @Test
    public void anotherSeedDoesNotGiveTheTextBack() throws Exception {
        String encrypted = AesCrypto.encrypt("seed-1", "secret text");
        // Either outcome passes: a GeneralSecurityException, or decrypted text that differs from
        // the original.
        try {
            assertNotEquals("secret text", AesCrypto.decrypt("seed-2", encrypted));
        } catch (GeneralSecurityException expected) {
            // a wrong key usually breaks the padding
        }
    }
}
