/*
 * Checks that DefaultEncryption.sign gives a different sign when one character of the data or the
 * time stamp changes.
 */
package com.sylevo.cp365.network;

import static org.junit.Assert.assertNotEquals;

import com.sylevo.cp365.util.DefaultEncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {

    private static final String DATA = "{\"action\":\"login\",\"password\":\"secret\",\"phone\":\"13800000000\",\"timeStamp\":\"1700000000\"}";

    @Test
    public void changedParameterOrTimeStampGivesAnotherSign() {
        String sign = DefaultEncryption.sign(DATA, "1700000000");
        // Only one letter's case changes here, and in the next line only the last digit of the
        // stamp.
        assertNotEquals(sign, DefaultEncryption.sign(DATA.replace("secret", "secreT"), "1700000000"));
        assertNotEquals(sign, DefaultEncryption.sign(DATA, "1700000001"));
    }
}
