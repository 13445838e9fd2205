/*
 * Drives the app's account screens end to end under Robolectric, one scenario per test: start and
 * guide, main tabs and push, password, SMS-code and third-party login, personal info and cash
 * flows, the message centre, patients, addresses and the personal case. Each test builds real
 * activities and acts on them through the private helpers, which tap, touch or find views by their
 * shown text. It then waits through AppTestSupport until the server-backed result appears on
 * screen or through AppClient. Steps inside a test depend on their order, because login,
 * preferences and server records carry from one step to the next. Each test uses its own phone
 * number.
 */
package com.sylevo.cp365.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.ui.activity.BoundPhoneActivity;
import com.sylevo.cp365.ui.activity.DummyActivity;
import com.sylevo.cp365.ui.activity.IHSetPasswordActivity;
import com.sylevo.cp365.ui.activity.MGBoundPhoneFirstActivity;
import com.sylevo.cp365.ui.activity.MGBoundPhoneSecond;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.StartActivity;
import com.sylevo.cp365.ui.activity.TzElectronicRecipeActivity;
import com.sylevo.cp365.ui.fragment.ECGHealthFragment;
import com.sylevo.cp365.ui.fragment.FamilyDoctorFragment;
import com.sylevo.cp365.ui.fragment.IHHomeFragment;
import com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MD5Util;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import com.sylevo.cp365.caibodata.IHUserData;
import com.sylevo.cp365.caibodata.TzVoucherData;
import com.sylevo.cp365.ui.activity.ChargeActivity;
import com.sylevo.cp365.ui.activity.DossiersListActviity;
import com.sylevo.cp365.ui.activity.IHMyDoctorActivity;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;
import com.sylevo.cp365.ui.activity.MessageDetailActivity;
import com.sylevo.cp365.ui.activity.MyAccountActivity;
import com.sylevo.cp365.ui.activity.MyAddressListActivity;
import com.sylevo.cp365.ui.activity.MyConsultationActivity;
import com.sylevo.cp365.ui.activity.PersonalCaseActivity;
import com.sylevo.cp365.ui.activity.PersonalFeedBackActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.PreviewActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.ui.fragment.TzMyOrderActivity;
import com.sylevo.cp365.ui.activity.TzVoucherActivity;
import com.sylevo.cp365.ui.fragment.DossierPhotoFragment;
import com.sylevo.cp365.util.CameraUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** Start, main screen, login, third-party sign-in, personal info, personal centre, messages, patients. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /**
     * Runs after every test, so a test that fails partway still reaches it.
     */
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * Runs before every test, ahead of any screen the test builds, so those screens see the reset
     * state.
     */
    @Before
    public void freshProcess() {
        // what a new app process starts with: no chat connection and no screens of earlier tests
        // listening for events
        ReflectionHelpers.setField(RongIM.getInstance(), "mStatus", RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        // EventBus.getDefault() creates a new bus when this static is null, so subscribers
        // registered by screens of earlier tests drop out.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    // ---- start

    @Test
    public void firstLaunchShowsGuideThenLaterLaunchesOpenMain() {
        // Only the server is prepared here, not the app's start path, so StartActivity meets the
        // state of a first launch.
        AppTestSupport.server();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place; the getNextStartedActivity that
        // follows consumes it, so later checks see only newer starts.
        AppTestSupport.waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(DummyActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start screen finishes itself after handing over, so back does not return to it.
        assertTrue(start.isFinishing());
        // the guide's four page dots stand in a row
        Activity guide = Robolectric.buildActivity(DummyActivity.class).setup().visible().get();
        // Equal tops and a gap between the first dot's right edge and the fourth dot's left edge
        // show the dots lie side by side, not stacked.
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.container_ll);
        assertEquals(4, dots.getChildCount());
        assertEquals(dots.getChildAt(0).getTop(), dots.getChildAt(3).getTop());
        assertTrue(dots.getChildAt(3).getLeft() > dots.getChildAt(0).getRight());

        // A second StartActivity in the same test sees what the first launch left behind and goes
        // to MainActivity, skipping the guide.
        Activity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks that a stored token leads the start screen to MainActivity and starts
     * BackGroundService, and that an unreachable server does not hold the screen back.
     */
    @Test
    public void loggedInStartValidatesTokenStartsServicesAndFailedCheckMovesOn() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.login("13980000011", "secret11");
        assertNotNull(CaiboApp.getInstance().getToken());
        // Services started by startApp and login are dropped, so the service read below can only
        // come from the new start screen.
        shadowOf(CaiboApp.getInstance()).clearStartedServices();

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        Intent service = shadowOf(CaiboApp.getInstance()).getNextStartedService();
        assertNotNull("data 1 starts the services", service);
        assertEquals(BackGroundService.class.getName(), service.getComponent().getClassName());

        // the server can't be reached: the check fails and the start screen still moves on
        AppClient reachable = AppClient.getInstance();
        // AppClient keeps a static singleton in the field named instance; it is swapped out
        // through reflection so the next StartActivity talks to a client built for a dead address.
        Field instance = AppClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        int deadPort;
        // Port 0 makes the OS pick a free port; the socket closes when the try block ends, so
        // nothing listens there afterwards and a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // The new AppClient built on the next line is given this address through the system
        // property.
        System.setProperty("cp365.server.url", "http://localhost:" + deadPort);
        instance.set(null, new AppClient());
        // The finally block puts the working client back and re-runs server(), so later steps and
        // tests are not left with the dead address.
        try {
            Activity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
            AppTestSupport.waitUntil(() -> shadowOf(offline).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The property set above stays as it is; only the singleton is restored.
            instance.set(null, reachable);
            AppTestSupport.server();
        }
    }

    // ---- main screen

    @Test
    public void mainTabsSwitchFragmentsAndBackTwiceLeaves() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        // The home fragment is the one shown first after startApp.
        assertTrue(shown(main) instanceof IHHomeFragment);
        tap(main.findViewById(R.id.maintab_rbtn_todoor));
        assertTrue(shown(main) instanceof FamilyDoctorFragment);
        tap(main.findViewById(R.id.maintab_rbtn_inquiry));
        assertTrue(shown(main) instanceof ECGHealthFragment);
        tap(main.findViewById(R.id.maintab_rbtn_mine));
        assertTrue(shown(main) instanceof IHPersonalCenterFragment);
        tap(main.findViewById(R.id.maintab_rbtn_home));
        assertTrue(shown(main) instanceof IHHomeFragment);

        // The first back press only shows the double-click-exit toast and leaves the activity
        // running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(toasted(main.getString(R.string.double_click_exit)));
        assertFalse(main.isFinishing());
        // The current manager is kept so the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        // The replacement turns System.exit into a SecurityException carrying the status, so the
        // JVM keeps running and the test can read the exit code.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Left empty so every other permission check passes, including the setSecurityManager
            // call that restores the old manager.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        String leaving = null;
        try {
            // The second back press is expected to finish the activity and call System.exit(0);
            // with the manager above it arrives here as a SecurityException.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            leaving = exit.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        // A null here would mean the second press never reached System.exit.
        assertEquals("exit 0", leaving);
        assertTrue(main.isFinishing());
    }

    /**
     * Feeds MainActivity an intent built like a tapped notification: the message is marked read,
     * an AlarmDialog shows title and text, and its confirm button opens the electronic
     * prescription.
     */
    @Test
    public void pushIntentMarksMessageClickedShowsAlarmAndJumps() {
        AppTestSupport.startApp();
        AppTestSupport.login("13980000021", "secret21");
        // The first message of the new account's list supplies a real msg_id, so the push refers
        // to a message the server knows.
        MessageData messages = AppClient.getInstance().getMessageList("1", "20").toBlocking().single();
        String msgId = messages.getData().get(0).getMsgId();
        // The uri extra is a JSON string; its msg_id, orderId and prescriptionId are read back by
        // the screen, and the last two must arrive unchanged in the opened screen's extras.
        Intent push = new Intent(CaiboApp.getInstance(), MainActivity.class)
                .putExtra("message", "您的处方已开具").putExtra("title", "处方通知").putExtra("formNotification", true)
                .putExtra("uri", "{\"msg_id\":\"" + msgId + "\",\"popupId\":\"0000\",\"jumpId\":\"1006\",\"orderId\":\"O77\",\"prescriptionId\":\"P77\"}");
        // Every media source gets a 500 ms length and no preparation delay; without a MediaInfo,
        // Robolectric's shadow player refuses an unknown data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // The unread count drops to "0" once the screen has marked the pushed message read at the
        // server.
        AppTestSupport.waitUntil(() -> "0".equals(AppClient.getInstance().getMessageNoticeNo().toBlocking().single().getData()));
        // alarm returns null when no showing AlarmDialog holds the text, so a missing dialog fails
        // on the next line with a NullPointerException.
        Dialog alarm = alarm("您的处方已开具");
        assertTrue(texts(alarm.getWindow().getDecorView()).contains("处方通知"));
        // click taps the first shown TextView whose text is exactly "确定", the dialog's confirm
        // button.
        click(alarm.getWindow().getDecorView(), "确定");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TzElectronicRecipeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("O77", opened.getStringExtra("orderId"));
        assertEquals("P77", opened.getStringExtra("prescriptionId"));

        // the push service posts its notices from its own thread; the red point follows on the main thread
        Thread notice = new Thread(() -> EventBus.getDefault().post(new ShowAlertEvnet(new Intent("is_read_point_show"))));
        // Posting from a plain thread checks that the subscriber hands the change to the main
        // thread; the red point is read only after the posting thread has ended.
        notice.start();
        AppTestSupport.waitUntil(() -> !notice.isAlive());
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.img_pracetice_tip).getVisibility() == View.VISIBLE);
    }

    // ---- login

    @Test
    public void passwordLoginAnswersEmptyAndWrongInputThenStoresAccountAndConnectsChat() {
        AppTestSupport.startApp();
        AppTestSupport.register("13980000031", "secret31");
        // The fast-login flag is cleared before the activity is built; the test then types into
        // the field hinted for a password.
        PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance()).edit().putBoolean("isFastLogin", false).commit();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        // A short idle lets posts queued during setup run before the first tap.
        AppTestSupport.idleFor(50);
        // With the phone field empty, the first press asks for a correct phone number.
        tap(login.findViewById(R.id.login_btn_confirm));
        assertTrue(toasted("请输入正确的手机号"));
        AppTestSupport.editWithHint(login, "请输入手机号").setText("13980000031");
        tap(login.findViewById(R.id.login_btn_confirm));
        assertTrue(toasted("请输入密码"));
        AppTestSupport.editWithHint(login, "请输入密码").setText("wrong31");
        tap(login.findViewById(R.id.login_btn_confirm));
        // The wrong password makes a server round trip, so this waits rather than asserts at once.
        AppTestSupport.waitUntil(() -> toasted("手机号或密码错误"));
        assertFalse(CaiboApp.getInstance().isLoggedIn());
        // Each shown dialog is checked: none may still be showing with the logging-in text after
        // the failed attempt.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && texts(shown.getWindow().getDecorView()).contains("正在登录"));
        }

        AppTestSupport.editWithHint(login, "请输入密码").setText("secret31");
        tap(login.findViewById(R.id.login_btn_confirm));
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        // The stored user id is the key under which AccountManager keeps the account, which must
        // hold the typed phone.
        String userId = CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "userid");
        assertEquals("13980000031", new AccountManager(CaiboApp.getInstance()).getAccount(userId).userMobile);
        MainActivity main = AppTestSupport.next(login);
        // Logging in also connects the chat client; the stored chat token is the MD5 of the user
        // id followed by "rong".
        AppTestSupport.waitUntil(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        assertEquals(MD5Util.md5(userId + "rong"),
                PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance()).getString("DEMO_TOKEN", null));
    }

    /**
     * Typing a code before any was issued fails locally; then a code is requested, a wrong one is
     * refused, and the right one logs in a phone the server did not know.
     */
    @Test
    public void smsCodeLoginIssuesAndChecksCodeAndRegistersNewPhone() {
        AppTestSupport.startApp();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        AppTestSupport.idleFor(50);
        AppTestSupport.editWithHint(login, "请输入手机号").setText("13980000032");
        AppTestSupport.editWithHint(login, "请输入验证码").setText("123");
        tap(login.findViewById(R.id.login_btn_confirm));
        // Asserted at once with no wait, so this refusal comes without a server call.
        assertTrue(toasted("验证码验证失败，请重新请求验证码"));
        click(login.getWindow().getDecorView(), login.getString(R.string.get_verifycode));
        // Both halves must hold: the server has issued a code for this phone and the get-code
        // button no longer shows its original label, because the countdown has replaced it.
        AppTestSupport.waitUntil(() -> StubServer.verifyCode("13980000032") != null && !textShown(login, login.getString(R.string.get_verifycode)));
        AppTestSupport.idleFor(1000);
        // After one second the countdown reads 50 to 59 seconds, matched here as its own entry
        // between " | " separators; the whole text is the failure message.
        assertTrue(AppTestSupport.shownTexts(login), AppTestSupport.shownTexts(login).matches(".*\\| 5\\ds \\|.*"));
        String code = StubServer.verifyCode("13980000032");
        // The wrong code is chosen so it always differs from the issued one: an issued 000000 gets
        // 111111 typed, any other code gets 000000.
        AppTestSupport.editWithHint(login, "请输入验证码").setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login_btn_confirm));
        AppTestSupport.waitUntil(() -> toasted("验证码错误"));
        AppTestSupport.editWithHint(login, "请输入验证码").setText(code);
        tap(login.findViewById(R.id.login_btn_confirm));
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        assertEquals("13980000032", CaiboApp.getInstance().getAccount().userMobile);
        // a phone new to the server has no password yet: the screen to set one opens
        AppTestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(IHSetPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signs in a new phone by SMS code, sets its first password through the set-password screen,
     * logs out, and logs in again with that password.
     */
    @Test
    public void codeLoginWithoutPasswordSetsOneThenPasswordLoginTakesIt() {
        AppTestSupport.startApp();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        AppTestSupport.idleFor(50);
        AppTestSupport.editWithHint(login, "请输入手机号").setText("13980000033");
        click(login.getWindow().getDecorView(), login.getString(R.string.get_verifycode));
        AppTestSupport.waitUntil(() -> StubServer.verifyCode("13980000033") != null && !textShown(login, login.getString(R.string.get_verifycode)));
        AppTestSupport.editWithHint(login, "请输入验证码").setText(StubServer.verifyCode("13980000033"));
        tap(login.findViewById(R.id.login_btn_confirm));
        AppTestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        IHSetPasswordActivity set = AppTestSupport.next(login);
        // The fields are found by their hints, which state the rule: 6 to 16 characters mixing
        // letters and digits.
        EditText password = AppTestSupport.editWithHint(set, "请输入6-16位字母和数字组合的密码");
        EditText again = AppTestSupport.editWithHint(set, "请再次输入密码");
        // "abcdef" has letters only, so it breaks the rule although both fields match.
        password.setText("abcdef");
        again.setText("abcdef");
        tap(set.findViewById(R.id.setpassword_commit_btn));
        assertTrue(toasted("密码不符合规则"));
        // Now the first field obeys the rule but the second still holds "abcdef", so the mismatch
        // message follows.
        password.setText("secret33");
        tap(set.findViewById(R.id.setpassword_commit_btn));
        assertTrue(toasted("两次输入的密码不一致"));
        again.setText("secret33");
        tap(set.findViewById(R.id.setpassword_commit_btn));
        AppTestSupport.waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // passwordStatus "1" is what the account holds once a password has been set.
        assertEquals("1", CaiboApp.getInstance().getAccount().passwordStatus);

        CaiboApp.getInstance().logoutDemo();
        // The flag is cleared again before the next screen is built, so this second login screen
        // is also used with the password field.
        PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance()).edit().putBoolean("isFastLogin", false).commit();
        MGNewLoginActivity byPassword = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        AppTestSupport.idleFor(50);
        AppTestSupport.editWithHint(byPassword, "请输入手机号").setText("13980000033");
        AppTestSupport.editWithHint(byPassword, "请输入密码").setText("secret33");
        tap(byPassword.findViewById(R.id.login_btn_confirm));
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        assertEquals("13980000033", CaiboApp.getInstance().getAccount().userMobile);
    }

    // ---- third-party sign-in and binding a phone

    @Test
    public void wechatSignInBindsPhoneWithCodeThenSignsInDirectly() {
        AppTestSupport.startApp();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        tap(login.findViewById(R.id.login_third_wechat));
        AppTestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MGBoundPhoneFirstActivity first = AppTestSupport.next(login);
        // The login source passed to the binding screen is compared as the literal string the
        // screen sets.
        assertEquals("0004", first.getIntent().getStringExtra("key_loginsource"));
        EditText phone = (EditText) firstOf(first, EditText.class);
        phone.setText("13980000041");
        // The first binding screen's confirm button carries the platform's android.R.string.ok
        // label, which click finds by text.
        click(first.getWindow().getDecorView(), first.getString(android.R.string.ok));
        MGBoundPhoneSecond second = AppTestSupport.next(first);
        // touch, not tap: the events pass through the window's root as a finger's would, so a
        // listener that reacts to touch events receives them, which performClick would not
        // deliver.
        touch(second.findViewById(R.id.register_tv_getconfirmcode));
        // The button turns disabled once the code request has gone out and its countdown runs.
        AppTestSupport.waitUntil(() -> !second.findViewById(R.id.register_tv_getconfirmcode).isEnabled());
        AppTestSupport.idleFor(1000);
        // After one second of idling the label reads 50 to 59 seconds, a two-digit number starting
        // with 5 followed by s.
        assertTrue(((TextView) second.findViewById(R.id.register_tv_getconfirmcode)).getText().toString().matches("5\\ds"));
        ((EditText) second.findViewById(R.id.register_et_inputconfirmcode)).setText(StubServer.verifyCode("13980000041"));
        tap(second.findViewById(R.id.register_tv_complete));
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        assertEquals("13980000041", CaiboApp.getInstance().getAccount().userMobile);
        AppTestSupport.waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // the WeChat account is bound now: the next sign-in goes straight to the main screen
        CaiboApp.getInstance().logoutDemo();
        MGNewLoginActivity again = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        tap(again.findViewById(R.id.login_third_wechat));
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        assertEquals("13980000041", CaiboApp.getInstance().getAccount().userMobile);
    }

    /**
     * QQ sign-in with an unknown account asks for binding; the test opens BoundPhoneActivity
     * itself from the started intent's open id and registers there.
     */
    @Test
    public void qqSignInAsksToBindAndBoundPhoneScreenRegistersWithCode() {
        AppTestSupport.startApp();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        tap(login.findViewById(R.id.login_third_qq));
        AppTestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals("0005", bind.getStringExtra("key_loginsource"));
        // The third-party id from the started intent is passed on to BoundPhoneActivity.newIntent,
        // so the registration binds this very QQ account.
        String openId = bind.getStringExtra("key_thirdLoginId");

        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class,
                BoundPhoneActivity.newIntent(login, "0", "0005", openId)).setup().visible().get();
        // In binding mode the register button's label reads as binding a phone number.
        assertEquals("绑定手机号", ((TextView) bound.findViewById(R.id.register_btn_register)).getText().toString());
        ((EditText) bound.findViewById(R.id.register_et_username)).setText("13980000042");
        tap(bound.findViewById(R.id.register_tv_getconfirmcode));
        AppTestSupport.waitUntil(() -> !bound.findViewById(R.id.register_tv_getconfirmcode).isEnabled());
        AppTestSupport.idleFor(1000);
        assertTrue(((TextView) bound.findViewById(R.id.register_tv_getconfirmcode)).getText().toString().matches("5\\ds"));
        ((EditText) bound.findViewById(R.id.register_et_password)).setText("13980000042");
        tap(bound.findViewById(R.id.register_btn_register));
        assertTrue(toasted("密码不能和手机号相同"));
        ((EditText) bound.findViewById(R.id.register_et_password)).setText("secret42");
        ((EditText) bound.findViewById(R.id.register_et_inputconfirmcode)).setText(StubServer.verifyCode("13980000042"));
        // With password and code right but the agreement box unchecked, the screen refuses and
        // starts nothing.
        tap(bound.findViewById(R.id.register_btn_register));
        assertTrue(toasted("请同意使用协议"));
        assertNull(shadowOf(bound).peekNextStartedActivity());
        ((CheckBox) bound.findViewById(R.id.register_cb_protocal)).setChecked(true);
        tap(bound.findViewById(R.id.register_btn_register));
        AppTestSupport.waitUntil(() -> shadowOf(bound).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13980000042", CaiboApp.getInstance().getAccount().userMobile);

        // the QQ account now names that user
        CaiboApp.getInstance().logoutDemo();
        MGNewLoginActivity again = Robolectric.buildActivity(MGNewLoginActivity.class).setup().visible().get();
        tap(again.findViewById(R.id.login_third_qq));
        AppTestSupport.waitUntil(() -> CaiboApp.getInstance().isLoggedIn());
        assertEquals("13980000042", CaiboApp.getInstance().getAccount().userMobile);
    }

    // ---- personal info and my account

    @Test
    public void personalInfoChecksInputUploadsPictureAndSavesToServerAndAccount() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.login("13980000051", "secret51");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().visible().get();
        // The fields become editable only after the screen has loaded the user's data, so input
        // typed earlier could be overwritten.
        AppTestSupport.waitUntil(() -> !AppTestSupport.shownTexts(info).isEmpty() && info.findViewById(R.id.username_et).isEnabled());
        ((EditText) info.findViewById(R.id.username_et)).setText("王小明");
        ((EditText) info.findViewById(R.id.useridcard_et)).setText("11010119900101100");
        tap(info.findViewById(R.id.right_tv));
        assertTrue(toasted("请输入正确身份证号"));
        ((EditText) info.findViewById(R.id.useridcard_et)).setText("11010119900101100x");

        tap(info.findViewById(R.id.head_ll));
        // "拍照" (take photo) is chosen in the latest dialog, the picture source chooser that
        // head_ll opens.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        // The camera intent is captured rather than run; the test plays the camera's part below.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40 by 40 PNG written to CameraUtil.getPhotoPath() stands where the camera would have
        // saved its picture.
        try (FileOutputStream out = new FileOutputStream(CameraUtil.getPhotoPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data intent, as a capture that wrote to a given path returns.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> ReflectionHelpers.<String>getField(info, "uploadedPicUrl").startsWith("http://"));
        tap(info.findViewById(R.id.right_tv));
        // Saving shows a success AlarmDialog, which is only checked after the save has reached the
        // server.
        AppTestSupport.waitUntil(() -> alarm("资料保存成功") != null);
        IHUserData saved = AppClient.getInstance().getUserInfo().toBlocking().single();
        assertEquals("王小明", saved.getData().getRealName());
        assertEquals("11010119900101100X", saved.getData().getIdcardNo());
        assertTrue(saved.getData().getHeadPicUrl(), saved.getData().getHeadPicUrl().startsWith("http://"));
        assertEquals("王小明", CaiboApp.getInstance().getAccount().trueName);
        assertEquals("11010119900101100X", CaiboApp.getInstance().getAccount().userIdCardNo);

        // Dismissing the follow-up dialog returns the screen to read-only mode with the saved name
        // still shown.
        click(alarm("资料保存成功").getWindow().getDecorView(), "暂不填写");
        AppTestSupport.waitUntil(() -> !info.findViewById(R.id.username_et).isEnabled());
        assertEquals("王小明", ((TextView) info.findViewById(R.id.username_et)).getText().toString());
        assertFalse(info.findViewById(R.id.useridcard_et).isEnabled());

        // the personal centre shows the uploaded picture and the name
        tap(main.findViewById(R.id.maintab_rbtn_mine));
        View tab = shown(main).getView();
        // The tab shows the saved real name where a prompt to complete the profile would otherwise
        // be.
        AppTestSupport.waitUntil(() -> "王小明".equals(((TextView) tab.findViewById(R.id.no_login_tip)).getText().toString()));
        ImageView head = (ImageView) tab.findViewById(R.id.myheader_civ);
        // Glide's picture in place of the placeholder (cross-faded in when it was not yet in memory)
        AppTestSupport.waitUntil(() -> head.getDrawable() instanceof GlideDrawable || head.getDrawable() instanceof TransitionDrawable);
    }

    /**
     * Checks the local UI of the account screen only: tab switching, list hiding and the top-up
     * link.
     */
    @Test
    public void myAccountSwitchesCashTabsAndOpensTopUp() {
        AppTestSupport.startApp();
        AppTestSupport.login("13980000052", "secret52");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().visible().get();
        ViewPager pager = (ViewPager) account.findViewById(R.id.viewpager);
        tap(account.findViewById(R.id.cashinfotab_order_tv));
        // The orders tab is page 2 of the pager and turns its label light green once selected.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(account.getResources().getColor(R.color.light_green), ((TextView) account.findViewById(R.id.cashinfotab_order_tv)).getCurrentTextColor());
        // open_list_show collapses the list, hiding the pager entirely.
        tap(account.findViewById(R.id.open_list_show));
        assertEquals(View.GONE, pager.getVisibility());
        tap(account.findViewById(R.id.myaccount_addmoney_layout));
        assertEquals(ChargeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the seed account's balance and the five cash-flow pages, counting each entry by how
     * often its text appears.
     */
    @Test
    public void myAccountListsCashFlowsByTabAndShowsBalance() {
        AppTestSupport.startApp();
        // the seed account (13800138000 / 123456) has 200.00 at the server: a top-up and an order payment
        AppTestSupport.loginRegistered("13800138000", "123456");

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().visible().get();
        // The balance follows from the two flows the seed account has: +250.00 from the top-up and
        // -50.00 from the order give 200.00.
        AppTestSupport.waitUntil(() -> "￥200.00".equals(((TextView) account.findViewById(R.id.myaccount_balance)).getText().toString()));
        assertEquals("￥200.00", ((TextView) account.findViewById(R.id.myaccount_frozen_money_tv)).getText().toString());
        // the five tabs' pages: all lists both, top-ups and orders one each, prizes and refunds none
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(account).split("暂无记录", -1).length == 3
                && AppTestSupport.shownTexts(account).split("账户充值", -1).length == 3);
        String texts = AppTestSupport.shownTexts(account);
        // Each entry shows type, a time of digits, dashes, colons and spaces, and the amount,
        // joined by " | "; both flows appear twice, once under all and once under their own tab.
        assertEquals(texts, 3, texts.split("账户充值 \\| [-0-9: ]+ \\| \\+250.00", -1).length);
        assertEquals(texts, 3, texts.split("订单支付 WZ1 \\| [-0-9: ]+ \\| -50.00", -1).length);
    }

    /**
     * An inquiry created for a doctor through AppClient before the screen opens appears in the
     * consultation list with its awaiting-payment status.
     */
    @Test
    public void myConsultationsListTheInquiries() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.login("13980000062", "secret62");
        // The arguments follow saveOrder's parameter order; only the doctor id, complaint, price
        // and the two other filled values differ from empty.
        AppClient.getInstance().saveOrder("D1002", "胸闷", "", "30.00", "10", "", "", "", "", "1", "", "", "").toBlocking().single();
        tap(main.findViewById(R.id.maintab_rbtn_mine));
        tap(shown(main).getView().findViewById(R.id.ih_personal_consultation_rl));
        MyConsultationActivity consultations = AppTestSupport.next(main);
        // The list loads from the server after the screen opens, hence the wait before checking
        // the status text.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(consultations).contains("李秀英"));
        assertTrue(AppTestSupport.shownTexts(consultations).contains("待付款"));
    }

    // ---- personal centre tab

    @Test
    public void personalCentreShowsUserDataOpensEntriesAndLogsOutWhenSessionEnds() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.login("13980000061", "secret61");
        tap(main.findViewById(R.id.maintab_rbtn_mine));
        View tab = shown(main).getView();
        AppTestSupport.waitUntil(() -> "请完善资料".equals(((TextView) tab.findViewById(R.id.no_login_tip)).getText().toString()));
        AppTestSupport.waitUntil(() -> "1".equals(((TextView) tab.findViewById(R.id.message_num_tv)).getText().toString()));
        // entries and screens are parallel arrays: the entry at index i must open the screen at
        // index i, so a new pair goes in at the same place in both.
        int[] entries = {R.id.personal_message_rl, R.id.ih_personal_health_records_rl, R.id.ih_personal_voucher_rl,
                R.id.ih_personal_mydoctor_rl, R.id.ih_personal_setting_rl, R.id.personal_edit_info_iv, R.id.myorder_uncharge_rl,
                R.id.ih_personal_mycase_rl, R.id.ih_personal_consultation_rl, R.id.ih_personal_advices_rl};
        Class<?>[] screens = {MessageCenterActivity.class, DossiersListActviity.class, TzVoucherActivity.class,
                IHMyDoctorActivity.class, SettingActivity.class, PersonalInfoActivity.class, TzMyOrderActivity.class,
                PersonalCaseActivity.class, MyConsultationActivity.class, PersonalFeedBackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(tab.findViewById(entries[i]));
            // getNextStartedActivity consumes each start, so every loop pass reads the screen its
            // own tap opened.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The order entry must open TzMyOrderActivity with indexType "1"; the other entries'
            // extras are not checked.
            if (screens[i] == TzMyOrderActivity.class) {
                assertEquals("1", opened.getStringExtra("indexType"));
            }
        }

        // the session ends at the server: the next call logs the user out and opens the login screen
        AppClient.getInstance().setSessionId("ended");
        // Any screen that calls the server will do; building the message centre makes such a call.
        Robolectric.buildActivity(MessageCenterActivity.class).setup().visible();
        AppTestSupport.waitUntil(() -> !CaiboApp.getInstance().isLoggedIn());
        AppTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toasted("请先登录"));
        // While logged out, entries of the tab send the user to the login screen instead of their
        // own screen.
        tap(tab.findViewById(R.id.ih_personal_voucher_rl));
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- message centre

    @Test
    public void messageCentreListsReadsOpensChatForPaidInquiryAndDeletes() {
        AppTestSupport.startApp();
        AppTestSupport.login("13980000071", "secret71");
        AppClient client = AppClient.getInstance();
        String orderId = client.saveOrder("D1003", "头痛两天", "", "20.00", "10", "", "", "", "", "1", "", "", "")
                .toBlocking().single().getData().getOrderId();
        String voucherId = null;
        // The last voucher priced "20" wins, because a later match overwrites voucherId; if none
        // matches, voucherId stays null.
        for (TzVoucherData.DataBean.ListBean v : client.getVoucherList("1", "1", "20", "1", orderId, "20.00").toBlocking().single().getData().getList()) {
            voucherId = "20".equals(v.getPrice()) ? v.getVoucherId() : voucherId;
        }
        // A paid amount of "0.00" with the 20.00 voucher covers the 20.00 inquiry in full.
        client.submitPayment("0.00", "3", orderId, "1", voucherId).toBlocking().single();

        ActivityController<MessageCenterActivity> screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible();
        MessageCenterActivity center = screen.get();
        RecyclerView list = (RecyclerView) center.findViewById(R.id.messagecenter_list_recyclerview);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(center).contains("您的订单" + orderId + "已支付成功。"));
        assertTrue(AppTestSupport.shownTexts(center).contains("欢迎注册，祝您健康！"));
        // Row 0 holds the payment message and still shows its unread red dot.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.reddot).getVisibility());
        // the screen connects to the chat server as it opens; the tap opens the doctor's chat once connected
        AppTestSupport.waitUntil(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);

        // Tapping the row marks it read; one unread message, the welcome message, remains, so the
        // count becomes "1".
        tap(list.getChildAt(0).findViewById(R.id.layout_content));
        AppTestSupport.waitUntil(() -> "1".equals(client.getMessageNoticeNo().toBlocking().single().getData()));
        AppTestSupport.waitUntil(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent chat = shadowOf(center).getNextStartedActivity();
        // The chat intent's data must name the doctor of the paid inquiry.
        assertTrue(chat.toString(), String.valueOf(chat.getData()).contains("D1003"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.reddot).getVisibility());

        // The first message of the list is read again from the server and shown in the detail
        // screen.
        String readId = client.getMessageList("1", "10").toBlocking().single().getData().get(0).getMsgId();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent(center, MessageDetailActivity.class).putExtra("id", readId)).setup().visible().get();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(detail).contains("您的订单" + orderId + "已支付成功。"));

        // tv_delete removes the row at once; the server's list is checked only after the screen is
        // destroyed, and must then hold only the welcome message.
        tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        AppTestSupport.waitUntil(() -> !AppTestSupport.shownTexts(center).contains("已支付成功"));
        screen.pause().stop().destroy();
        AppTestSupport.waitUntil(() -> client.getMessageList("1", "10").toBlocking().single().getData().size() == 1);
    }

    // ---- patients and the personal case

    @Test
    public void patientListShowsSelfSetsDefaultRefusesDeletingSelfAndSelects() {
        AppTestSupport.startApp();
        AppTestSupport.login("13980000081", "secret81");
        // Filling in name and ID card gives the user an own record; the list shows the birth date
        // taken from the digits 19920304 inside the number.
        AppClient.getInstance().updateUcUserInfo("林晓", "110101199203041225", "").toBlocking().single();
        DossiersListActviity list = Robolectric.buildActivity(DossiersListActviity.class,
                new Intent(CaiboApp.getInstance(), DossiersListActviity.class).putExtra("isfrom", "personal")).setup().visible().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.include_recyclerview);
        // The item count is polled before idling, because rows are bound only after the server's
        // list arrives.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        AppTestSupport.idleFor(100);
        String texts = AppTestSupport.shownTexts(list);
        assertTrue(texts, texts.contains("林晓") && texts.contains("1992年03月04日"));
        String selfId = AppClient.getInstance().getUserInfo().toBlocking().single().getData().getHealthId();
        // The own record's health id is also stored in the settings under dossierid.
        assertEquals(selfId, CaiboSetting.getString2(list, "dossierid", ""));

        // Long-pressing the own record asks to confirm its deletion; the server refuses it, and
        // the row stays.
        rows.getChildAt(0).performLongClick();
        click(alarm("确认删除林晓?").getWindow().getDecorView(), "确定");
        AppTestSupport.waitUntil(() -> toasted("不能删除本人档案"));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Without the isfrom extra the list acts as a picker: a tap ends the screen with RESULT_OK
        // and the chosen record's id as archivesId.
        DossiersListActviity picker = Robolectric.buildActivity(DossiersListActviity.class).setup().visible().get();
        RecyclerView choices = (RecyclerView) picker.findViewById(R.id.include_recyclerview);
        AppTestSupport.waitUntil(() -> choices.getAdapter().getItemCount() == 1);
        AppTestSupport.idleFor(100);
        tap(choices.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(selfId, shadowOf(picker).getResultIntent().getStringExtra("archivesId"));
    }

    /**
     * Adds an address through the form the list opens, then edits it, and checks the list after
     * each save.
     */
    @Test
    public void addressFormAddsAndEditsAnAddressTheListShows() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.login("13980000083", "secret83");
        tap(main.findViewById(R.id.maintab_rbtn_mine));
        tap(shown(main).getView().findViewById(R.id.personal_edit_info_iv));
        PersonalInfoActivity info = AppTestSupport.next(main);
        tap(info.findViewById(R.id.user_address_ll));
        // The address list is built from the intent the personal info screen started, so it gets
        // the same extras that screen sent.
        ActivityController<MyAddressListActivity> screen = Robolectric.buildActivity(MyAddressListActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().visible();
        MyAddressListActivity list = screen.get();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(list).contains("当前没有收货地址"));

        tap(list.findViewById(R.id.insertaddress_btn));
        Activity form = AppTestSupport.next(list);
        // Each pair is a field's hint and the text typed into it; the list later shows province,
        // city, district, street and house number run together.
        String[][] typed = {{"收货人", "周敏"}, {"联系电话", "13912345678"}, {"省份", "四川省"}, {"城市", "成都市"},
                {"区县", "武侯区"}, {"详细地址", "人民南路4段"}, {"门牌号", "8号"}};
        for (String[] field : typed) {
            AppTestSupport.editWithHint(form, field[0]).setText(field[1]);
        }
        tap(form.findViewById(R.id.address_save_tv));
        AppTestSupport.waitUntil(form::isFinishing);
        // pause then resume makes the list load again, which is how it picks up the saved address.
        screen.pause().resume();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(list).contains("四川省成都市武侯区人民南路4段8号"));
        assertTrue(AppTestSupport.shownTexts(list).contains("周敏 13912345678"));

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.include_recyclerview);
        tap(rows.getChildAt(0).findViewById(R.id.edit_iv));
        Activity edit = AppTestSupport.next(list);
        assertEquals("人民南路4段", AppTestSupport.editWithHint(edit, "详细地址").getText().toString());
        // The house number may be empty, but an empty detail address is refused.
        AppTestSupport.editWithHint(edit, "门牌号").setText("");
        AppTestSupport.editWithHint(edit, "详细地址").setText("");
        tap(edit.findViewById(R.id.address_save_tv));
        AppTestSupport.waitUntil(() -> toasted("详细地址不能为空"));
        AppTestSupport.editWithHint(edit, "详细地址").setText("科华北路12号");
        tap(edit.findViewById(R.id.address_save_tv));
        AppTestSupport.waitUntil(edit::isFinishing);
        screen.pause().resume();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(list).contains("四川省成都市武侯区科华北路12号"));
        // Still one row, so the edit changed the address in place rather than adding one.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Covers the own health record and a relative's record across the record list and the patient
     * list.
     */
    @Test
    public void patientEditorAddsAndEditsRecordsTheListsShow() {
        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.login("13980000084", "secret84");
        tap(main.findViewById(R.id.maintab_rbtn_mine));
        View tab = shown(main).getView();
        // a new user's own record has no birth date yet: no archive to list
        tap(tab.findViewById(R.id.ih_personal_health_records_rl));
        ActivityController<DossiersListActviity> screen = Robolectric.buildActivity(DossiersListActviity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        DossiersListActviity records = screen.get();
        // the add button shows from the start; the first load ends by noting that there is no archive
        AppTestSupport.waitUntil(() -> !CaiboSetting.getBoolean(records, "ishavedossier", true));
        // Adding a record before the profile holds name and ID card is refused.
        tap(records.findViewById(R.id.no_dossier_add_btn_bottom));
        assertTrue(toasted("请先填写个人资料"));

        AppClient.getInstance().updateUcUserInfo("林晓", "110101199203041225", "").toBlocking().single();
        // Resuming reloads the list, which now holds the own record built from the updated
        // profile.
        screen.pause().resume();
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.include_recyclerview);
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        AppTestSupport.idleFor(100);
        assertTrue(AppTestSupport.shownTexts(records).contains("女"));
        tap(rows.getChildAt(0));
        Activity own = AppTestSupport.next(records);
        // The birth date field is filled from the ID card: digits 19920304 become 1992-03-04.
        assertEquals("1992-03-04", AppTestSupport.editWithHint(own, "出生日期（如1990-05-12）").getText().toString());
        AppTestSupport.editWithHint(own, "身高（cm）").setText("163");
        tap(own.findViewById(R.id.dossier_save_tv));
        AppTestSupport.waitUntil(own::isFinishing);
        // Saving any health detail, here the height, sets the user's health info flag to "1" at
        // the server.
        assertEquals("1", AppClient.getInstance().getUserInfo().toBlocking().single().getData().getHealthInfoFlag());

        ActivityController<MyAddressListActivity> patients = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.createIntent(main, 999)).setup().visible();
        tap(patients.get().findViewById(R.id.insertaddress_btn));
        Activity added = AppTestSupport.next(AppTestSupport.next(patients.get()));
        AppTestSupport.editWithHint(added, "姓名").setText("林建国");
        AppTestSupport.editWithHint(added, "与本人关系").setText("父亲");
        tap(added.findViewById(R.id.dossier_save_tv));
        // A relative's record needs a birth date; name and relation alone are refused.
        AppTestSupport.waitUntil(() -> toasted("出生日期不能为空"));
        AppTestSupport.editWithHint(added, "出生日期（如1990-05-12）").setText("1960-08-15");
        tap(added.findViewById(R.id.dossier_save_tv));
        AppTestSupport.waitUntil(added::isFinishing);
        patients.pause().resume();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(patients.get()).contains("林建国"));
        String patientTexts = AppTestSupport.shownTexts(patients.get());
        // The new relative is listed as male, the form's default when no gender is picked.
        assertTrue(patientTexts, patientTexts.contains("男 | 林建国 | ") && patientTexts.contains("父亲"));

        RecyclerView patientRows = (RecyclerView) patients.get().findViewById(R.id.include_recyclerview);
        // Row 1 is the relative; row 0 holds the own record.
        tap(patientRows.getChildAt(1).findViewById(R.id.edit_iv));
        Activity edited = AppTestSupport.next(AppTestSupport.next(patients.get()));
        EditText birth = AppTestSupport.editWithHint(edited, "出生日期（如1990-05-12）");
        // The form loads the record after it opens, so the birth date is awaited before anything
        // is typed.
        AppTestSupport.waitUntil(() -> "1960-08-15".equals(birth.getText().toString()));
        AppTestSupport.editWithHint(edited, "姓名").setText("林建华");
        tap(edited.findViewById(R.id.dossier_woman_rb));
        tap(edited.findViewById(R.id.dossier_save_tv));
        AppTestSupport.waitUntil(edited::isFinishing);
        // The record list from the start of the test is resumed to reload and must now show both
        // records, the relative renamed and marked female.
        screen.pause().resume();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        AppTestSupport.idleFor(100);
        String texts = AppTestSupport.shownTexts(records);
        assertTrue(texts, texts.contains("林建华 | 女 | 1960年08月15日"));
        // The edit must keep the relation the record was created with.
        assertEquals("父亲", AppClient.getInstance().getPatientList(CaiboApp.getInstance().getAccount().userId)
                .toBlocking().single().getData().get(1).getRELATIONSHIP());
    }

    /**
     * The case screen loads a web page addressed by ID card number, and two photo screens show a
     * picture: one from the server, one from a local file.
     */
    @Test
    public void personalCaseLoadsHisPageAndPhotosShowUploadedPicture() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.login("13980000082", "secret82");
        PersonalCaseActivity caseScreen = Robolectric.buildActivity(PersonalCaseActivity.class,
                new Intent(CaiboApp.getInstance(), PersonalCaseActivity.class).putExtra("idCardNo", "110101199203041225")).setup().visible().get();
        WebView web = (WebView) caseScreen.findViewById(R.id.baseweb_webview);
        AppTestSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("110101199203041225"));

        // A 30 by 20 PNG in the cache dir serves both as the upload and as the local file for
        // DossierPhotoFragment.
        File photo = new File(CaiboApp.getInstance().getCacheDir(), "case.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = AppClient.getInstance().uploadPic(photo.getPath(), "pic", "1").toBlocking().single().getUrl();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, PreviewActivity.newIntent(caseScreen, url)).setup().visible().get();
        ImageView big = (ImageView) preview.findViewById(R.id.preview_photoview);
        Drawable placeholder = big.getDrawable();
        // The preview starts with a placeholder; a different, non-null drawable means the uploaded
        // picture was loaded.
        AppTestSupport.waitUntil(() -> big.getDrawable() != placeholder && big.getDrawable() != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view at once, so the image can be read
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DossierPhotoFragment.newInstance(photo.getPath())).commitNow();
        ImageView local = (ImageView) host.findViewById(R.id.dossier_photo_img);
        // A width of 30 matches the written file, so the fragment decoded that file at full size.
        assertEquals(30, ((BitmapDrawable) local.getDrawable()).getBitmap().getWidth());
    }

    // ---- helpers

    private static void tap(View view) {
        // performClick calls the click listener directly, skipping touch dispatch; the idle after
        // it lets posts the click queued run.
        view.performClick();
        AppTestSupport.idleFor(50);
    }

    /** A finger's tap on the middle of the view, through its window as the user's is. */
    private static void touch(View view) {
        // The view's top-left in window coordinates, so the events reach it through the root's
        // normal hit testing.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view: a view at (100, 200) in the window, 80 wide and 40 high, is
        // touched at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN at time t and UP 50 ms later at the same point form a short tap rather than a long
        // press or a drag.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idleFor(50);
    }

    /** Whether a toast shows the text now (the screens reuse one toast and only set its text). */
    private static boolean toasted(String text) {
        // Every toast shown in the app is checked, not only the latest, so an earlier toast with
        // the text also counts.
        for (Toast toast : shadowOf(CaiboApp.getInstance()).getShownToasts()) {
            // The text is read from the shadow's private field named text by reflection; a toast
            // whose text was never set is skipped.
            Object shown = ReflectionHelpers.getField(shadowOf(toast), "text");
            if (shown != null && text.contentEquals((CharSequence) shown)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any shown TextView, buttons included, holds exactly the text; hidden views do not
     * count.
     */
    private static boolean textShown(Activity activity, String text) {
        for (View v : AppTestSupport.views(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first shown view of the type in the order AppTestSupport.views walks the tree,
     * and fails the test if there is none.
     */
    private static View firstOf(Activity activity, Class<?> type) {
        for (View v : AppTestSupport.views(activity.getWindow().getDecorView())) {
            if (type.isInstance(v) && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Keeps scanning after a match, so the last showing AlarmDialog with the message wins; null
     * when there is none.
     */
    private static Dialog alarm(String message) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlarmDialog && d.isShowing() && texts(d.getWindow().getDecorView()).contains(message)) {
                found = d;
            }
        }
        return found;
    }

    /**
     * The first added, visible fragment in main_content is the current tab; hidden tab fragments
     * stay added, hence the isHidden check; null when none qualifies.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.main_content) {
                return f;
            }
        }
        return null;
    }

    /**
     * Joins the text of every shown TextView with " | " after each entry, so the result ends with
     * a separator; an empty tree gives "".
     */
    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : AppTestSupport.views(root)) {
            if (v instanceof TextView && v.isShown()) {
                sb.append(((TextView) v).getText()).append(" | ");
            }
        }
        return sb.toString();
    }

    /**
     * Taps the first shown TextView whose text equals the given string exactly, and fails listing
     * everything shown when nothing matches.
     */
    private static void click(View root, String text) {
        for (View v : AppTestSupport.views(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                tap(v);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + " in " + texts(root));
    }
}
