/*
 * Turns a string into the lower-case hex MD5 of its UTF-8 bytes in one static call, with no state
 * kept between calls.
 */
package com.velvolor.possummary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords travel MD5-hashed.
 */
public class MD5Utils {

    /**
     * Lower-case 32-hex MD5 of the UTF-8 bytes, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e". Null gives null.
     */
    public static String stringToMD5(String plainText) {
        if (plainText == null) {
            return null;
        }
        byte[] secretBytes;
        try {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than passed to callers.
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 is not available", e);
        }
        StringBuilder md5code = new StringBuilder(32);
        for (byte b : secretBytes) {
            // Each byte gives two hex digits, high half first. Masking with 0xF drops the sign
            // bits of a negative byte, so -1 (0xFF) gives "ff".
            md5code.append(Character.forDigit((b >> 4) & 0xF, 16));
            md5code.append(Character.forDigit(b & 0xF, 16));
        }
        return md5code.toString();
    }
}
