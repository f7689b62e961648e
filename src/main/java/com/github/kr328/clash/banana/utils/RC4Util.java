/*
 * Applies the RC4 stream cipher with a fixed built-in key. RC4 XORs the input with a keystream, so
 * the same call both encrypts and decrypts. The output length equals the input length.
 */
package com.github.kr328.clash.banana.utils;

public abstract class RC4Util {
    public static byte[] RC4Base(byte[] input) {
        String password = "RC4_KEY_PLACEHOLDER";
        // getBytes() uses the platform default charset.
        byte[] pwdBytes = password.getBytes();
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;

        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + (s[i] & 0xFF) + (pwdBytes[i % pwdBytes.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }

        byte[] result = new byte[input.length];
        int i = 0;
        j = 0;
        for (int k = 0; k < input.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + (s[i] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;

            // Entries of s stay in 0..255, so their sum is at most 510 and the mask keeps the
            // index in range.
            result[k] = (byte) (input[k] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return result;
    }
}
