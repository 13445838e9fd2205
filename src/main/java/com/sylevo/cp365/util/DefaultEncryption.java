package com.sylevo.cp365.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request sign. encrypt() is a keyed digest: HMAC-SHA256 of the text under the client key,
 * as upper-case hex, so the server, holding the same key, gets the same value from the same text.
 * sign() chains it as every request does: the md5 of the data is encrypted and lower-cased, the
 * time stamp is appended, and the md5 of that is encrypted and lower-cased again.
 */
public class DefaultEncryption {

    private static final byte[] KEY = "cp365-client-sign-key".getBytes(Charset.forName("UTF-8"));

    public static String encrypt(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            byte[] digest = mac.doFinal(s.getBytes(Charset.forName("UTF-8")));
            return MD5Util.toHex(digest).toUpperCase(Locale.US);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The sign sent with the form field "data"; timeStamp is the one the data itself carries.
     */
    public static String sign(String data, String timeStamp) {
        String encryptedMd5 = encrypt(MD5Util.md5(data));
        String signSource = encryptedMd5.toLowerCase(Locale.US) + timeStamp;
        return encrypt(MD5Util.md5(signSource)).toLowerCase(Locale.US);
    }
}
