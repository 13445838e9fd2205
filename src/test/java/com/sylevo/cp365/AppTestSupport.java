package com.sylevo.cp365;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.StartActivity;
import com.sylevo.cp365.util.CaiboSetting;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;

import rx.plugins.RxJavaHooks;

/**
 * What the app tests share: the backend stand-in on a free port with the app pointed at it, the
 * app opened from its launcher, a user logged in through the login screen, and waiting for the
 * answers that Retrofit's threads hand to the main looper.
 */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * The backend stand-in, started once per test run; the app's server and WeChat settings point at
     * it. Also turns ButterKnife's click guard back on, which a test that ended right after a click leaves off,
     * and has the app's requests subscribed where they are asked for (on the main thread); Retrofit
     * still runs them on its own threads, whose late answers settle waits for.
     */
    public static synchronized StubServer server() {
        try {
            if (server == null) {
                server = StubServer.start(0);
                RxJavaHooks.setOnNewThreadScheduler(scheduler -> rx.schedulers.Schedulers.immediate());
                RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty("cp365.server.url", "http://localhost:" + server.port());
        System.setProperty("cp365.weixin.api.url", "http://localhost:" + server.port());
        return server;
    }

    /** Runs the main looper, its clock too, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(50);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until Retrofit's threads have no request under way and lets their answers run: an
     * answer posted after a test would otherwise run while the next test's environment is being set
     * up, before it has an activity thread (the home list then fails in Glide's permission check).
     */
    public static void settle() {
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Retrofit-"))
                .allMatch(t -> t.getName().equals("Retrofit-Idle") && t.getState() == Thread.State.TIMED_WAITING));
        idleFor(50);
    }

    /** Lets the main looper's timers run for the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher as the device starts it, followed to the main screen (not the first launch). */
    public static Activity startApp() {
        server();
        CaiboSetting.putBoolean(CaiboApp.getInstance(), "isDummy", true);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        return next(start);
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started by " + from.getClass().getSimpleName(), intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers the phone at the server through the app's client (verify code, then register). */
    public static void register(String phone, String password) {
        server();
        AppClient client = AppClient.getInstance();
        AuthCodeData code = client.getAuthCode(phone, "2", "0").toBlocking().single();
        client.register(phone, password, StubServer.verifyCode(phone), code.getData().getCodeId(), "", "2", "", "")
                .toBlocking().single();
    }

    /** Registers the phone, then logs in by password through the login screen, as a user does. */
    public static void login(String phone, String password) {
        register(phone, password);
        loginRegistered(phone, password);
    }

    /** Logs in a phone the server knows (such as the seed account) by password through the login screen. */
    public static void loginRegistered(String phone, String password) {
        server();
        PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance()).edit().putBoolean("isFastLogin", false).commit();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        editWithHint(login, "请输入手机号").setText(phone);
        editWithHint(login, "请输入密码").setText(password);
        login.findViewById(R.id.login_btn_confirm).performClick();
        waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        // the screens the login opens are not what the test opens next
        idleFor(100);
        shadowOf(CaiboApp.getInstance()).clearNextStartedActivities();
    }

    /** The shown EditText whose hint is the given text. */
    public static EditText editWithHint(Activity activity, String hint) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof EditText && view.isShown() && ((EditText) view).getHint() != null
                    && hint.contentEquals(((EditText) view).getHint())) {
                return (EditText) view;
            }
        }
        throw new AssertionError("no field with hint " + hint);
    }

    /** The texts shown on the activity's screen, joined by " | ". */
    public static String shownTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.append(((TextView) view).getText()).append(" | ");
            }
        }
        return texts.toString();
    }

    /** The view and all views below it. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }
}
