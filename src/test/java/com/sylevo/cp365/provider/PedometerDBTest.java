package com.sylevo.cp365.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylevo.cp365.caibodata.Step;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PedometerDBTest {

    @Test
    public void storesUpdatesAndReadsADaysSteps() {
        PedometerDB db = PedometerDB.getInstance(RuntimeEnvironment.getApplication());
        assertNull(db.getStep("7", "20261216"));

        Step step = new Step();
        step.setUserId("7");
        step.setDate("20261216");
        step.setNumber(1200);
        db.insertStep(step);

        Step stored = db.getStep("7", "20261216");
        assertEquals(1200, stored.getNumber());
        assertEquals("20261216", stored.getDate());
        assertNull(db.getStep("7", "20261215"));
        assertNull(db.getStep("8", "20261216"));

        stored.setNumber(3456);
        db.updateStep(stored);
        assertEquals(3456, db.getStep("7", "20261216").getNumber());
    }
}
