/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and converts
 * between bytes and uppercase hex. encrypt hashes the seed into a key, encrypts the string's bytes
 * and returns hex; decrypt turns the hex back into bytes, decrypts with the same derived key and
 * rebuilds the string, so both sides must use the same seed.
 */
package com.belvarex.app.util;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private final static String HEX = "0123456789ABCDEF";

    private static byte[] aesEncrypt(byte[] key, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // Mode and padding are the provider's default for plain "AES".
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = c.doFinal(clear);
        return encrypted;
    }

    private static byte[] aesDecrypt(byte[] key, byte[] encrypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = c.doFinal(encrypted);
        return decrypted;
    }

    private static byte[] generateKey(byte[] seed) throws Exception {
        // A 128-bit key taken from the seed's SHA-256 digest, the same key for the same seed on
        // every run (a seeded SHA1PRNG gives a random key on Android 7 and later).
        byte[] raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
        return raw;
    }

    public static String hexToString(String hex) {
        return new String(hexToBytes(hex));
    }

    public static byte[] hexToBytes(String hex) {
        int lenHex = hex.length();
        // An odd-length string loses its last character.
        int lenRet = lenHex / 2;
        byte[] ret = new byte[lenRet];
        for (int i = 0; i < lenRet; i++) {
            String byteHex = hex.substring(i * 2, i * 2 + 2);
            // Parsing as int then narrowing gives bytes above 127 as negatives: "FF" becomes 255,
            // then -1.
            Integer valInt = Integer.valueOf(byteHex, 16);
            byte valByte = valInt.byteValue();
            ret[i] = valByte;
        }

        return ret;
    }

    public static String stringToHex(String string) {
        // getBytes uses the platform default charset, here and in encrypt and decrypt.
        byte[] bytesToHex = string.getBytes();
        return bytesToHex(bytesToHex);
    }

    public static String bytesToHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift keeps the sign out: byte -1 gives (-1 >> 4) & 0x0f = 15 and -1 &
        // 0x0f = 15, so "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(
                HEX.charAt(b & 0x0f));
    }


    public static String encrypt(String seed, String cleartext) throws Exception {
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] result = aesEncrypt(rawKey, cleartext.getBytes());
        return bytesToHex(result);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] enc = hexToBytes(encrypted);
        byte[] result = aesDecrypt(rawKey, enc);
        return new String(result);
    }
}
