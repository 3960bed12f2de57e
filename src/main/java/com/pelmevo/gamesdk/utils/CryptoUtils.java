/* AES/ECB/PKCS5Padding with key = MD5(secret) (16 bytes), Base64 without wrap; plus URL decoding and MD5. */
package com.pelmevo.gamesdk.utils;

import android.util.Base64;
import java.net.URLDecoder;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * encrypt and decrypt return "" on any failure, so an empty result can mean either empty text or a
 * failed operation.
 */
public class CryptoUtils {
    private static final String LOCAL_KEY = new cppKey().getKey();

    /**
     * An MD5 digest is always 16 bytes, so the key is AES-128 whatever the length of secret.
     */
    private static SecretKeySpec key(String secret) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8")), "AES");
    }
    public static String encrypt(String text, String secret) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key(secret));
            // NO_WRAP gives one line with no trailing newline.
            return Base64.encodeToString(c.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) { return ""; }
    }
    public static String decrypt(String text, String secret) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key(secret));
            return new String(c.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) { return ""; }
    }
    /* Local password storage uses the built-in key. */
    public static String encrypt(String text) { return encrypt(text, LOCAL_KEY); }
    /**
     * Text stored with encrypt(text) can be read back only through decrypt(text), because both use
     * LOCAL_KEY.
     */
    public static String decrypt(String text) { return decrypt(text, LOCAL_KEY); }
    /**
     * Delegates to Md5Utils.
     */
    public static String encode(String text) { return Md5Utils.encode(text); }
    public static String decodeUrl(String s) {
        // On a decoding error the input comes back unchanged; for example, "100%" has an
        // incomplete escape and is returned as it is.
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }
}
