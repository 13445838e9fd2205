/*
 * Checks that CommonContract.getStatusDescription reads a status code by order type. "00" means
 * awaiting payment for type 1 but expired for type 2, an unknown pair gives an empty string, and a
 * null order type throws NullPointerException.
 */
package com.sylevo.cp365.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonContractTest {

    @Test
    public void sameStatusCodeMeansAnotherStateForEachOrderType() {
        assertEquals("待付款", CommonContract.getStatusDescription("1", "00"));
        assertEquals("已过期", CommonContract.getStatusDescription("2", "00"));
        assertEquals("已转诊", CommonContract.getStatusDescription("1", "60"));
        // "60" has a label only for type 1, and type 9 has none.
        assertEquals("", CommonContract.getStatusDescription("2", "60"));
        assertEquals("", CommonContract.getStatusDescription("9", "10"));
    }

    @Test(expected = NullPointerException.class)
    public void nullOrderTypeIsNotAccepted() {
        CommonContract.getStatusDescription(null, "10");
    }
}
