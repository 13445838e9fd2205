package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {

    private static final String DATA = "{\"action\":\"login\",\"password\":\"secret\",\"phone\":\"13800000000\",\"timeStamp\":\"1700000000\"}";

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
    }

    @Test
    public void encryptIsKeyedAndUpperCase() {
        String encrypted = DefaultEncryption.encrypt(MD5Util.md5("abc"));
        assertTrue(encrypted.matches("[0-9A-F]{64}"));
        assertEquals(encrypted, DefaultEncryption.encrypt(MD5Util.md5("abc")));
        assertNotEquals(encrypted, DefaultEncryption.encrypt(MD5Util.md5("abd")));
    }

    @Test
    public void sameParametersGiveTheSameSign() {
        assertEquals(DefaultEncryption.sign(DATA, "1700000000"), DefaultEncryption.sign(DATA, "1700000000"));
    }

    @Test
    public void changedParameterOrTimeStampGivesAnotherSign() {
        String sign = DefaultEncryption.sign(DATA, "1700000000");
        assertNotEquals(sign, DefaultEncryption.sign(DATA.replace("secret", "secreT"), "1700000000"));
        assertNotEquals(sign, DefaultEncryption.sign(DATA, "1700000001"));
    }

    @Test
    public void signIsWhatTheServerRecomputes() {
        // The chain the upload service writes out by hand, as the server recomputes it.
        String encryptedMd5 = DefaultEncryption.encrypt(MD5Util.md5(DATA));
        String signSource = encryptedMd5.toLowerCase() + "1700000000";
        String expected = DefaultEncryption.encrypt(MD5Util.md5(signSource)).toLowerCase();
        assertEquals(expected, DefaultEncryption.sign(DATA, "1700000000"));
        assertTrue(expected.matches("[0-9a-f]{64}"));
    }
}
