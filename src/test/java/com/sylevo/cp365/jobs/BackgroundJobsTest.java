/*
 * Robolectric tests that drive the app's background work end to end against stub HTTP and XMPP
 * servers: the update check and its dialog, push delivery, the alarm-scheduled location check, the
 * music service, the fruit game, two shared dialogs, step sync and account storage. Each test logs
 * in or starts the app through AppTestSupport and then waits on visible results such as dialogs,
 * toasts, settings, provider rows or stub-server records. Any server data or system property a
 * test adds is removed in its finally block, so later tests see the server's own data. Dialog
 * helpers read all TextView texts and click by exact label, and reflection reaches the stub
 * server's version table and the push client's cached manager.
 */
package com.sylevo.cp365.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.provider.CaiboContract;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.stubxmpp.XmppStubServer;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import com.sylevo.cp365.dialog.SaveCallDialog;
import com.sylevo.cp365.games.tiger.MGTigerResultDialog;
import com.sylevo.cp365.games.tiger.MainSceneActivity;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.MusicService;
import com.sylevo.cp365.util.CommonContract;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A fixed width, height and density make layouts measure the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundJobsTest {

    /**
     * One password shared by the numbered test accounts logged in below.
     */
    private static final String PASSWORD = "abc12345";

    /**
     * JUnit runs this after every test, failed ones included.
     */
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    // ---- update check

    @Test
    public void optionalUpdateIsOfferedOnceAndCanBeIgnored() throws Exception {
        AppTestSupport.login("13913000001", PASSWORD);
        // Clears any ignored version left by an earlier test, so the offer below is not
        // suppressed.
        CaiboSetting.putString(CaiboApp.getInstance(), "isignoreversion", "");
        // Puts version 2.90 with two change lines into the server's table; the finally block takes
        // it out again.
        JsonObject newer = newVersion("2.90", "发现新版本2.90", false, "新增心电判读结果提醒", "优化问诊流程");
        try {
            Activity main = AppTestSupport.startApp();
            // The update check runs after start, so the dialog appears some time later and must be
            // waited for.
            AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            String texts = dialogTexts(dialog);
            assertTrue(texts, texts.contains("发现新版本2.90"));
            // The change lines are shown numbered from 1 and joined by a newline, so the two lines
            // passed in become "1.…\n2.…".
            assertTrue(texts, texts.contains("1.新增心电判读结果提醒\n2.优化问诊流程"));

            click(dialog, "以后再说");
            assertFalse(dialog.isShowing());
            assertEquals("2.90", CaiboSetting.getString2(main, "isignoreversion", ""));
            // A default of true means a missing key fails this check, so the flag must have been
            // written as false.
            assertFalse(CaiboSetting.getBooleanWithDefault(main, "hasupdate", true));

            // the ignored version is not offered again
            AppTestSupport.startApp();
            // Gives a second update check time to run; the latest dialog still being the first one
            // proves nothing new was shown.
            AppTestSupport.idleFor(1000);
            assertSame(dialog, ShadowDialog.getLatestDialog());
        } finally {
            versions().remove(newer);
        }
    }

    @Test
    public void updateNowEnqueuesTheDownloadIntoTheAppsFolder() throws Exception {
        AppTestSupport.login("13913000009", PASSWORD);
        JsonObject newer = newVersion("2.90", "发现新版本2.90", false, "新增心电判读结果提醒");
        try {
            Activity main = AppTestSupport.startApp();
            AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog, "立即更新");
            assertFalse(dialog.isShowing());

            ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
            // The URL is the "add" property that newVersion builds from the version number.
            assertEquals("http://www.hospital.example/download/cp365-2.90.apk", request.getUri().toString());
            // The file goes to the public "sylevo" directory under a name made from the version,
            // here cp365-2.90.apk.
            assertEquals(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory("sylevo"), "cp365-2.90.apk")),
                    request.getDestination());
            assertEquals("application/vnd.android.package-archive", request.getMimeType());
        } finally {
            versions().remove(newer);
        }
    }

    @Test
    public void forcedUpdateIsOfferedEvenWhenThatVersionWasIgnored() throws Exception {
        AppTestSupport.login("13913000002", PASSWORD);
        JsonObject forced = newVersion("3.00", "必须更新到3.00", true, "安全修复");
        // Marks this same version as ignored beforehand, so the dialog can only appear because the
        // entry is forced.
        CaiboSetting.putString(CaiboApp.getInstance(), "isignoreversion", "3.00");
        try {
            AppTestSupport.startApp();
            AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialogTexts(dialog).contains("必须更新到3.00"));
            // Even the forced dialog closes on the later-button, as the next assertion checks.
            click(dialog, "以后再说");
            assertFalse(dialog.isShowing());
        } finally {
            versions().remove(forced);
        }
    }

    // ---- push over XMPP

    @Test
    public void pushNotificationReachesTheUserAndIsAcknowledged() throws Exception {
        // Port 0 lets the stub pick a free port, read back through port() below.
        XmppStubServer xmpp = XmppStubServer.start(0);
        try {
            // Points the app's push client at the stub; resetPushClient then drops any cached
            // connection so the coming login connects here.
            System.setProperty("cp365.xmpp.host", "127.0.0.1");
            System.setProperty("cp365.xmpp.port", String.valueOf(xmpp.port()));
            resetPushClient();
            // the notification sound the main screen plays (res/raw/shark)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CaiboApp.getInstance(),
                    Uri.parse("android.resource://com.sylevo.cp365/" + R.raw.shark)), new ShadowMediaPlayer.MediaInfo(1000, 0));
            AppTestSupport.login("13913000003", PASSWORD);
            String userId = CaiboApp.getInstance().getAccount().userId;
            // Waits until the login has brought this user online at the stub before the app
            // starts.
            AppTestSupport.waitUntil(() -> xmpp.isOnline(userId));
            AppTestSupport.startApp();

            // notify returns the packet id, which shows up in receipts() once the app acknowledges
            // the packet.
            String packetId = xmpp.notify(userId, "问诊提醒", "医生已回复您的问诊",
                    "{\"msg_id\":\"M1\",\"popupId\":\"0000\",\"jumpId\":\"0000\"}");
            AppTestSupport.waitUntil(() -> xmpp.receipts().contains(packetId));
            AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            String texts = dialogTexts(ShadowDialog.getLatestDialog());
            assertTrue(texts, texts.contains("医生已回复您的问诊"));
        } finally {
            // Teardown order: stop the push service, clear its cached manager, clear the address
            // properties, then stop the stub.
            new ServiceManager(CaiboApp.getInstance()).stop();
            resetPushClient();
            System.clearProperty("cp365.xmpp.host");
            System.clearProperty("cp365.xmpp.port");
            xmpp.stop();
        }
    }

    @Test
    public void backgroundServiceSchedulesTheCheckThatStoresTheLocation() {
        AppTestSupport.login("13913000006", PASSWORD);
        // the login screen starts the background service
        Robolectric.buildService(BackGroundService.class, startedBackgroundService()).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) CaiboApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent must target CheckLatestIntentService.
        PendingIntent check = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(CheckLatestIntentService.class.getName(), shadowOf(check).getSavedIntent().getComponent().getClassName());

        // These values are the ones the check is expected to store in settings below.
        System.setProperty("cp365.location.latitude", "26.58");
        System.setProperty("cp365.location.longitude", "106.71");
        System.setProperty("cp365.location.city", "贵阳市");
        System.setProperty("cp365.location.cityCode", "146");
        try {
            // Runs the service with the exact intent the alarm would send; storing is awaited
            // rather than assumed synchronous.
            Robolectric.buildService(CheckLatestIntentService.class, shadowOf(check).getSavedIntent()).create();
            AppTestSupport.waitUntil(() -> "贵阳市".equals(CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "CITY")));
            // The settings key is spelled "LONGTITUDE", as the app stores it.
            assertEquals("106.71", CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "LONGTITUDE"));
            assertEquals("26.58", CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "LATITUDE"));
            assertEquals("146", CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "CITYCODE"));
        } finally {
            // Clears all four location properties, whatever the outcome.
            for (String key : new String[]{"latitude", "longitude", "city", "cityCode"}) {
                System.clearProperty("cp365.location." + key);
            }
        }
    }

    // ---- music

    @Test
    public void musicServicePlaysPausesResumesSeeksAndReportsProgress() {
        // Gives the shadow player a duration of 180000 ms (three minutes) for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/music/relax.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicEvents listener = new MusicEvents();
        List<MusicService.MusicServiceEvent> events = listener.events;
        // The listener must be unregistered in finally, or the default EventBus keeps it for later
        // tests.
        EventBus.getDefault().register(listener);
        try {
            ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
            // Per the assertions, controlmusic 0 with a path starts playback, 2 pauses and 3
            // resumes.
            service.withIntent(new Intent().putExtra("controlmusic", 0).putExtra("musicpath", "/sdcard/music/relax.mp3")).startCommand(0, 1);
            assertTrue(MusicService.mediaPlayer.isPlaying());
            assertEquals(180000, MusicService.getDuration());
            // the player is reset for the new track, then reports its progress
            AppTestSupport.waitUntil(() -> events.size() >= 2);
            assertEquals(CommonContract.MUSIC_RESET, events.get(0).getType());
            assertEquals(CommonContract.MUSIC_PROGRESS, events.get(1).getType());
            assertEquals(180000, events.get(1).getDuration());

            service.withIntent(new Intent().putExtra("controlmusic", 2)).startCommand(0, 2);
            assertFalse(MusicService.mediaPlayer.isPlaying());
            MusicService.seek(60000);
            // Lets the main looper run so the shadow player finishes the seek before the position
            // is read.
            AppTestSupport.idleFor(10);
            assertEquals(60000, MusicService.getPosition());
            // Emptied so the first event after resuming is the one whose position is checked.
            events.clear();
            service.withIntent(new Intent().putExtra("controlmusic", 3)).startCommand(0, 3);
            assertTrue(MusicService.mediaPlayer.isPlaying());
            AppTestSupport.waitUntil(() -> !events.isEmpty());
            assertEquals(60000, events.get(0).getPosition());
            service.destroy();
            // Destroying the service releases the static player and sets it to null.
            assertNull(MusicService.mediaPlayer);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    // ---- the fruit game

    @Test
    public void fruitGameTakesTheBetDrawsAndShowsTheResult() {
        // the seeded user has 100 points at the server
        AppTestSupport.startApp();
        // Logs in the seeded account whose balance starts at 100.
        AppTestSupport.loginRegistered("13800138000", "123456");
        MainSceneActivity game = Robolectric.buildActivity(MainSceneActivity.class).setup().visible().get();
        TextView points = (TextView) game.findViewById(R.id.current_integral);
        TextView cost = (TextView) game.findViewById(R.id.cost);
        // Points load from the server after the screen opens, so the text starts empty.
        AppTestSupport.waitUntil(() -> points.getText().length() > 0);
        assertEquals("100", points.getText().toString());
        // the ticker lists the other players' wins
        AppTestSupport.waitUntil(() -> ((TextView) game.findViewById(R.id.info)).getText().toString().contains("李**赢得30"));
        // Starting balance, used in the expected result below.
        double before = 100;
        tap(game.findViewById(R.id.add));
        tap(game.findViewById(R.id.add));
        // Two taps on add bring the stake to 3.0, the amount subtracted after the draw.
        assertEquals("3.0", cost.getText().toString());

        tap(game.findViewById(R.id.start_bet));
        // The start button stays disabled until the result dialog is confirmed.
        assertFalse(game.findViewById(R.id.start_bet).isEnabled());
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MGTigerResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        String texts = dialogTexts(result);
        // Group 2 holds the points won; when the text does not match, reward stays 0 and the
        // no-win text is expected instead.
        Matcher won = Pattern.compile("中(\\d+)倍奖励，赢得([0-9.]+)积分").matcher(texts);
        double reward = won.find() ? Double.parseDouble(won.group(2)) : 0;
        assertTrue(texts, reward > 0 ? texts.contains("恭喜中奖") : texts.contains("很遗憾，未中奖"));
        click(result, "确定");
        assertTrue(game.findViewById(R.id.start_bet).isEnabled());
        // Expected balance is 100 − 3 + reward; a reward of 6, for example, gives 103.
        AppTestSupport.waitUntil(() -> Double.parseDouble(points.getText().toString()) == before - 3 + reward);
        // Fetches the balance from the server synchronously with toBlocking, so the shown points
        // must equal the server's coin value.
        assertEquals(points.getText().toString(), AppClient.getInstance().getUserIntegral().toBlocking().single().getData().getCoin());

        // a bet above the points is refused and unlocks the controls again
        tap(game.findViewById(R.id.bet_all));
        // All points plus one more tap makes the stake exceed the balance.
        tap(game.findViewById(R.id.add));
        tap(game.findViewById(R.id.start_bet));
        AppTestSupport.waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- shared dialogs

    @Test
    public void saveCallDialogSendsTheOtherNumberAndShowsTheServerRefusal() {
        AppTestSupport.login("13913000008", PASSWORD);
        BaseActivity main = (BaseActivity) AppTestSupport.startApp();
        // an inquiry not paid yet: the server lets no call through for it
        String orderId = AppClient.getInstance().saveOrder("D1001", "胸闷两天", "", "50.00", "15", "", "01", "0101",
                "0", "1", "", "0", "").toBlocking().single().getData().getOrderId();
        main.showDailDialog("13800001111", orderId, "1", "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SaveCallDialog);
        // The number is shown grouped 3-4-4.
        assertTrue(dialogTexts(dialog).contains("138 0000 1111"));

        // Switches the dialog to entering another number; typing one enables the OK button.
        tap(dialog.findViewById(R.id.save_call_other_tv));
        EditText other = (EditText) dialog.findViewById(R.id.save_call_mobile_et);
        other.setText("139 1300 0008");
        assertTrue(dialog.findViewById(R.id.save_call_ok_tv).isEnabled());
        tap(dialog.findViewById(R.id.save_call_ok_tv));
        assertFalse(dialog.isShowing());
        // String.valueOf turns a null toast text into "null", so the wait keeps polling instead of
        // throwing before any toast appears.
        AppTestSupport.waitUntil(() -> "订单当前状态不能通话".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No activity is started, so nothing is dialed after the refusal.
        assertNull(shadowOf(main).getNextStartedActivity());

        // OK on the shown number ("呼叫") asks the server for a call too
        ShadowToast.reset();
        main.showDailDialog("13800001111", orderId, "1", "1");
        Dialog again = ShadowDialog.getLatestDialog();
        tap(again.findViewById(R.id.save_call_ok_tv));
        assertFalse(again.isShowing());
        AppTestSupport.waitUntil(() -> "订单当前状态不能通话".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void redPacketShowsItsMessageOnlyWhenOpened() {
        BaseActivity main = (BaseActivity) AppTestSupport.startApp();
        // The first argument is the voucher id, the second the message shown once the packet is
        // opened.
        main.showRedPacketDialog("V1", "代金券已放入您的账户");
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(packet).contains("恭喜您获得代金券红包"));
        click(packet, "开");
        assertFalse(packet.isShowing());
        assertEquals("代金券已放入您的账户", ShadowToast.getTextOfLatestToast());

        // closed, or without a voucher id, it shows nothing
        main.showRedPacketDialog("", "没有代金券");
        click(ShadowDialog.getLatestDialog(), "开");
        main.showRedPacketDialog("V2", "不应显示");
        click(ShadowDialog.getLatestDialog(), "×");
        assertEquals("代金券已放入您的账户", ShadowToast.getTextOfLatestToast());
    }

    // ---- step sync

    @Test
    public void walkedStepsReachTheServerWhenTheMainScreenResumes() {
        AppTestSupport.login("13913000004", PASSWORD);
        // the login screen starts the background service, which counts the logged-in user's steps
        ServiceController<BackGroundService> service = Robolectric.buildService(BackGroundService.class, startedBackgroundService()).create();
        SensorManager sensors = (SensorManager) service.get().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the start command so it exists when the service starts
        // counting.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        service.startCommand(0, 1);
        // stepCount is static and may carry steps from earlier tests, so the expected total is the
        // current count plus 2000.
        int walked = StepDetector.stepCount + 2000;
        long time = 0;
        // Each of the 2000 rounds sends three readings (9.8, 12.5, 9.0) 200 ms apart in
        // nanoseconds, and each round is expected to count as one step.
        for (int i = 0; i < 2000; i++) {
            for (float a : new float[]{9.8f, 12.5f, 9.0f}) {
                time += 200000000L;
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                        .setValues(new float[]{0, 0, a}).setTimestamp(time).build());
            }
        }
        assertEquals(walked, StepDetector.stepCount);

        // the main screen sends them when it resumes; the server's count and points come back
        BaseActivity main = (BaseActivity) AppTestSupport.startApp();
        String userId = CaiboApp.getInstance().getAccount().userId;
        // Steps are stored per user and per day, keyed by a yyyyMMdd date.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AppTestSupport.waitUntil(() -> PedometerDB.getInstance(main).getStep(userId, day) != null);
        assertEquals(walked, PedometerDB.getInstance(main).getStep(userId, day).getNumber());
        // Integer division: a total of 2000, for example, gives 2.
        assertEquals(walked / 1000, StepDetector.stepAmount);

        // a lower count later the same day keeps the server's higher one
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Sends a lower count of 1200 for the same day; both the counter and the stored row must
        // keep the higher total.
        main.getSyncStep(userId, "1200", now, now, "1");
        AppTestSupport.idleFor(500);
        assertEquals(walked, StepDetector.stepCount);
        assertEquals(walked, PedometerDB.getInstance(main).getStep(userId, day).getNumber());
    }

    // ---- account storage

    @Test
    public void loggedInAccountIsStoredUpdatedAndRemovedThroughTheProvider() {
        AppTestSupport.login("13913000005", PASSWORD);
        Account account = CaiboApp.getInstance().getAccount();
        assertEquals("13913000005", account.userMobile);
        // Counts this user's rows through the content provider.
        assertEquals(1, rows(account.userId));

        AccountManager manager = CaiboApp.getInstance().getAppComponent().accountManager();
        account.nickName = "小明";
        // Saving an account that is already stored updates its row instead of adding a second one.
        manager.saveAccount(account);
        AppTestSupport.idleFor(100);
        assertEquals(1, rows(account.userId));
        assertEquals("小明", manager.getAccount(account.userId).nickName);

        // Removing the current account deletes its row and leaves the app logged out.
        manager.removeAccount(account.userId);
        AppTestSupport.idleFor(100);
        assertEquals(0, rows(account.userId));
        assertNull(manager.getAccount(account.userId));
        assertFalse(CaiboApp.getInstance().isLoggedIn());
    }

    // ---- helpers

    private static Intent startedBackgroundService() {
        // getNextStartedService consumes the queue, so other started services are skipped until
        // BackGroundService is found; null means it was never started.
        Intent started = shadowOf(CaiboApp.getInstance()).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(BackGroundService.class.getName())) {
            started = shadowOf(CaiboApp.getInstance()).getNextStartedService();
        }
        assertNotNull(started);
        return started;
    }

    /** What a player screen hears from the music service. */
    public static class MusicEvents {
        /**
         * A copy-on-write list lets the test thread read while events are added from whichever
         * thread posts them.
         */
        final List<MusicService.MusicServiceEvent> events = new CopyOnWriteArrayList<>();

        /**
         * EventBus calls this for each posted MusicServiceEvent while the listener is registered.
         */
        @Subscribe
        public void onEvent(MusicService.MusicServiceEvent event) {
            events.add(event);
        }
    }

    private static int rows(String userId) {
        // try-with-resources closes the cursor; the count is the number of rows whose user_id
        // matches.
        try (Cursor c = CaiboApp.getInstance().getContentResolver().query(CaiboContract.Accounts.accountsUri, null,
                "user_id=?", new String[]{userId}, null)) {
            return c.getCount();
        }
    }

    /**
     * Joins the text of every TextView in the dialog's view tree with " | ", in traversal order,
     * for contains checks and failure messages.
     */
    private static String dialogTexts(Dialog dialog) {
        StringBuilder texts = new StringBuilder();
        for (View v : AppTestSupport.views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView) {
                texts.append(((TextView) v).getText()).append(" | ");
            }
        }
        return texts.toString();
    }

    /** Clicks the view and lets the main looper run, as ButterKnife's click guard needs. */
    private static void tap(View view) {
        // performClick returns true only when a click listener is attached, so this also fails on
        // a view that ignores taps.
        assertTrue(view.performClick());
        AppTestSupport.idleFor(50);
    }

    /**
     * Clicks the first TextView whose text equals the label exactly; its return value is not
     * checked.
     */
    private static void click(Dialog dialog, String text) {
        for (View v : AppTestSupport.views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                AppTestSupport.idleFor(50);
                return;
            }
        }
        // Fails with every text in the dialog, so a changed label is easy to spot.
        throw new AssertionError("no " + text + " in " + dialogTexts(dialog));
    }

    /** Puts a newer version than the app's into the server's version table. */
    private static JsonObject newVersion(String version, String title, boolean force, String... lines) throws Exception {
        // An entry holds the version, the dialog title, the download address in "add", the force
        // flag and the change lines in "info".
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("title", title);
        v.addProperty("add", "http://www.hospital.example/download/cp365-" + version + ".apk");
        v.addProperty("force", force);
        JsonArray info = new JsonArray();
        for (String line : lines) {
            info.add(line);
        }
        v.add("info", info);
        // Adds straight to the server's live list; callers must remove the returned object again.
        versions().add(v);
        return v;
    }

    /** The server's version table, where a test puts a newer version for the update check. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> versions() throws Exception {
        StubServer server = AppTestSupport.server();
        // Reads the private "store" field of StubServer, then calls its private method t with the
        // table name.
        Field storeField = StubServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Method table = store.getClass().getDeclaredMethod("t", String.class);
        table.setAccessible(true);
        // Returns the list the store holds for "versions", so changes to it alter the server's
        // replies.
        return (List<JsonObject>) table.invoke(store, "versions");
    }

    /** Drops the app's push connection so the next login connects to the current push address. */
    private static void resetPushClient() throws Exception {
        // The field is static, so it is set with a null target; clearing it makes the next login
        // build a new manager.
        Field field = ServiceManager.class.getDeclaredField("xmppManager");
        field.setAccessible(true);
        field.set(null, null);
    }
}
