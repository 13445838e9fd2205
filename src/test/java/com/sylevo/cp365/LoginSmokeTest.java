package com.sylevo.cp365;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSmokeTest {
    @Test
    public void loginFromTheStart() {
        Activity main = AppTestSupport.startApp();
        AppTestSupport.login("13900000001", "secret1");
        assertTrue(CaiboApp.getInstance().isLoggedIn());
        System.out.println("MAIN " + main.getClass().getSimpleName() + " " + AppTestSupport.shownTexts(main));
    }
}
