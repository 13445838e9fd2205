package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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
    public void changedParameterOrTimeStampGivesAnotherSign() {
        String sign = DefaultEncryption.sign(DATA, "1700000000");
        assertNotEquals(sign, DefaultEncryption.sign(DATA.replace("secret", "secreT"), "1700000000"));
        assertNotEquals(sign, DefaultEncryption.sign(DATA, "1700000001"));
    }
}
