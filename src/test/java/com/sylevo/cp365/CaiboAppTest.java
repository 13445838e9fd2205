package com.sylevo.cp365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CaiboApp.class)
public class CaiboAppTest {

    @Test
    public void loginThroughAccountManagerThenLogout() {
        CaiboApp app = (CaiboApp) RuntimeEnvironment.getApplication();
        assertFalse(app.isLoggedIn());

        // what the login screens do on success
        Account account = new Account();
        account.userId = "42";
        account.userMobile = "13800000000";
        account.trueName = "张三";
        CaiboApp.setUserPassword("token-42");
        app.getAppComponent().accountManager().saveAccount(account);
        CaiboSetting.putString(app, "userid", account.userId);
        // the account map reloads when the provider reports the insert
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.isLoggedIn());
        assertEquals("张三", app.getAccount().trueName);
        assertEquals("13800000000", app.getCurrentAccount().userMobile);
        assertEquals("token-42", app.getToken());

        app.logoutDemo();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(app.isLoggedIn());
        assertNull(app.getAccount());
        assertNull(app.getToken());
        assertNull(app.getAppComponent().accountManager().getAccount("42"));
    }
}
