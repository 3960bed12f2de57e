/* MD5 hex digest of a string. */
package com.pelmevo.gamesdk.utils;

import java.security.MessageDigest;

public class Md5Utils {
    public static String encode(String origin) {
        try {
            // A null input throws here and ends in the catch below. That catch also covers the
            // digest and encoding calls.
            byte[] d = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
            // exactly two lowercase hex digits (32 in all).
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
