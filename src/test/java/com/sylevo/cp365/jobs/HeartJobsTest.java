/*
 * Robolectric tests that drive the ECG health tab, hand-entered heart rate, ECG measuring, record
 * browsing and file upload through their real screens, as a user would. Most tests start the app,
 * log in a fresh account through AppTestSupport, then open screens through the tab's links.
 * Robolectric does not launch the activities those links start, so each test reads the started
 * intent and builds the next screen itself. A result sent back from a child screen is likewise
 * handed over by hand. The record browser's internal state is read by reflection, because the view
 * exposes little beyond its position.
 */
package com.sylevo.cp365.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallatec.record.RecordHeader;
import com.dallatec.stub.CollectorDevice;
import com.google.gson.Gson;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.file.EcgDataSource;
import com.sylevo.cp365.file.EcgFile;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.DossierHeartRateUploadEcgFileService;
import com.sylevo.cp365.ui.activity.DossierHertRateUploadFileActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.EcgRender;
import com.sylevo.cp365.R;
import com.calnenex.osdk.EcgOpenApiHelper;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoMeasureActivity;
import com.sylevo.cp365.ui.activity.DossierHertRateHistoryActivity;
import com.sylevo.cp365.ui.activity.DossierWheelViewActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ECG health tab, heart rate by hand, ECG measuring, record browsing, upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeartJobsTest {

    /**
     * Reads the shown text of a TextView on the given screen, so assertions can compare labels as
     * plain strings.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ActivityController<DossierHeartRateAutoActivity> measureScreen;

    @After
    public void closeMeasureScreen() {
        // The measuring screen's hand and auto pages are single instances, so each test's screen
        // must be torn down before the next test opens a new one.
        if (measureScreen != null) {
            measureScreen.pause().stop().destroy();
        }
        AppTestSupport.settle();
    }

    /** Clicks as a user does, then lets the click's debouncing reset run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The 50 ms idle lets the debounced click handler re-arm, so a second click in the same
        // test is not swallowed.
        AppTestSupport.idleFor(50);
    }

    /** The main screen with the ECG health tab chosen, its first answers in. */
    private static Activity ecgTab(boolean loggedIn) {
        if (loggedIn) {
            // the user's record is an archive (and measured) once personal info gives its birth date
            AppClient.getInstance().updateUcUserInfo("陈心", "110101198506070017", "").toBlocking().single();
        }
        // Logged in, the tab only counts as loaded once its total label shows the week's summary;
        // logged out, nothing loads, so a fixed idle is enough.
        Activity main = AppTestSupport.startApp();
        click(main, R.id.maintab_rbtn_inquiry);
        if (loggedIn) {
            AppTestSupport.waitUntil(() -> text(main, R.id.tv_hert_rate_total).startsWith("共"));
        } else {
            AppTestSupport.idleFor(200);
        }
        return main;
    }

    /**
     * Opens the measuring screen from the tab's measure link. Its hand and auto pages are kept
     * as single instances, so a test closes the screen again (as the user's back does) before
     * the next test opens it.
     */
    private ActivityController<DossierHeartRateAutoActivity> openMeasure(Activity main) {
        click(main, R.id.tv_measure);
        // getNextStartedActivity consumes the intent that the link started, and the same intent
        // builds the real screen, so its extras reach the activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DossierHeartRateAutoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DossierHeartRateAutoActivity> measure =
                Robolectric.buildActivity(DossierHeartRateAutoActivity.class, intent).setup().visible();
        AppTestSupport.idleFor(100);
        // Stored only after setup succeeds, so the @After hook never tears down a half-built
        // controller.
        measureScreen = measure;
        return measure;
    }

    /** Drags the ruler to the left by the given number of half-beat steps. */
    private static void dragWheel(View wheel, int steps) {
        // One half-beat step is 8 dp wide; at xhdpi density 2 that is 16 px. The drag for 24 steps
        // then ends 24.5 × 16 = 392 px left of its start. The extra half step keeps the finger off
        // a step boundary. Starting at the right edge leaves room for the whole leftward drag.
        float stepWidth = 8 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The move comes a second after the down, and the up four seconds after that. These slow
        // events let the ruler settle where the finger stops rather than fling on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x - (steps + 0.5f) * stepWidth, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x - (steps + 0.5f) * stepWidth, 10, 0));
    }

    @Test
    public void ecgTabSendsLoggedOutUserToLoginAndShowsTheWeek() {
        Activity main = ecgTab(false);
        click(main, R.id.tv_measure);
        // A logged-out user tapping the measure link is sent to the login screen instead of the
        // measuring screen.
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login("13912000001", "secret12");
        main = ecgTab(true);
        // A new account has no records, so the week's summary shows a count of zero and no
        // minimum.
        assertEquals("共0次", text(main, R.id.tv_hert_rate_total));
        assertEquals("无", text(main, R.id.tv_heat_rate_min));
        click(main, R.id.tv_measure);
        Intent measure = shadowOf(main).getNextStartedActivity();
        assertEquals(DossierHeartRateAutoActivity.class.getName(), measure.getComponent().getClassName());
        // The measuring screen receives the monitor id "4" and a non-empty health-info id from the
        // tab.
        assertEquals("4", measure.getStringExtra("monitorId"));
        assertTrue(measure.getStringExtra("healthInfoId").length() > 0);
        click(main, R.id.tv_more);
        Activity history = AppTestSupport.next(main);
        AppTestSupport.waitUntil(() -> text(history, R.id.tv_hert_rate_total).startsWith("共"));
        assertEquals("共0次", text(history, R.id.tv_hert_rate_total));
    }

    @Test
    public void heartRateByHandIsSavedAndShownWithTheServersSummary() {
        AppTestSupport.startApp();
        AppTestSupport.login("13912000002", "secret12");
        Activity main = ecgTab(true);
        ActivityController<DossierHeartRateAutoActivity> screen = openMeasure(main);
        Activity measure = screen.get();
        // The ruler starts at 60; 24 half-beat steps add 12 beats, so it shows 72.
        assertEquals("60", text(measure, R.id.tv_dossoer_hert_rate));
        dragWheel(measure.findViewById(R.id.tunewheel), 24);
        assertEquals("72", text(measure, R.id.tv_dossoer_hert_rate));
        click(measure, R.id.tv_dossier_hert_rate_medicine);
        // The intent is only peeked, not consumed, so AppTestSupport.next can still build the
        // medicine screen from it, and the same intent is later matched when the result is
        // returned.
        Intent edit = shadowOf(measure).peekNextStartedActivity();
        Activity medicine = AppTestSupport.next(measure);
        ((EditText) AppTestSupport.views(medicine.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof EditText).findFirst().get()).setText("阿司匹林");
        button(medicine, "OK").performClick();
        // Robolectric does not route a finished screen's result back on its own, so the medicine
        // screen's result intent is delivered to the measuring screen by hand.
        shadowOf(measure).receiveResult(edit, Activity.RESULT_OK, shadowOf(medicine).getResultIntent());
        click(measure, R.id.tv_dossier_hert_rate_save);
        // Saving goes through the server asynchronously; the history screen only opens once the
        // save has answered.
        AppTestSupport.waitUntil(() -> shadowOf(measure).peekNextStartedActivity() != null);
        DossierHertRateHistoryActivity history = AppTestSupport.next(measure);
        AppTestSupport.waitUntil(() -> text(history, R.id.tv_hert_rate_total).equals("共1次"));
        assertEquals("72次/分", text(history, R.id.tv_heat_rate_middle));
        assertEquals("正常1次", text(history, R.id.tv_hert_rate_normal));
        String row = AppTestSupport.shownTexts(history);
        // The history row shows the rate, the medicine typed earlier and "未填写" for a field left
        // unset.
        assertTrue(row, row.contains("72次/分 | ") && row.contains("阿司匹林") && row.contains("未填写"));

        // the tab, back on screen, shows the week with the new record
        main = ecgTab(true);
        assertEquals("共1次", text(main, R.id.tv_hert_rate_total));
        assertEquals("72次/分", text(main, R.id.tv_heat_rate_max));
    }

    @Test
    public void heartRateByHandRefusesAFutureTime() {
        Calendar now = Calendar.getInstance();
        // The time picker is pushed to its latest values. At 23:59 that latest time may not lie
        // after now, so no refusal could be provoked, and the test returns without checking.
        if (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) == 59) {
            return;
        }
        AppTestSupport.startApp();
        AppTestSupport.login("13912000003", "secret12");
        Activity main = ecgTab(true);
        ActivityController<DossierHeartRateAutoActivity> screen = openMeasure(main);
        Activity measure = screen.get();
        String shownTime = text(measure, R.id.tv_dossier_hert_rate_time);
        click(measure, R.id.tv_dossier_hert_rate_time);
        Intent pick = shadowOf(measure).peekNextStartedActivity();
        DossierWheelViewActivity wheel = AppTestSupport.next(measure);
        for (View v : AppTestSupport.views(wheel.getWindow().getDecorView())) {
            // Setting every NumberPicker to its maximum picks the latest moment the wheel offers.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(((NumberPicker) v).getMaxValue());
            }
        }
        // Each Button in the wheel's window is clicked so that its confirming button runs and sets
        // the screen's result.
        for (View v : AppTestSupport.views(wheel.getWindow().getDecorView())) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
        shadowOf(measure).receiveResult(pick, Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
        assertEquals("不可以选择未来的时间", ShadowToast.getTextOfLatestToast());
        // The refused choice leaves the previously shown time in place.
        assertEquals(shownTime, text(measure, R.id.tv_dossier_hert_rate_time));
    }

    /** The shown Button with the given text. */
    private static View button(Activity activity, String label) {
        // Only shown buttons count, so a hidden button with the same label on another page is
        // skipped.
        for (View v : AppTestSupport.views(activity.getWindow().getDecorView())) {
            if (v instanceof Button && v.isShown() && label.contentEquals(((Button) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void ecgMeasuringShowsTheSdksRefusal() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.login("13912000004", "secret12");
        Activity main = ecgTab(true);
        ActivityController<DossierHeartRateAutoActivity> screen = openMeasure(main);
        // Switches the measuring screen from the hand page to its auto page.
        button(screen.get(), "自动测量").performClick();
        AppTestSupport.idleFor(100);
        click(screen.get(), R.id.img_auto_one);
        DossierHeartRateAutoMeasureActivity measuring = AppTestSupport.next(screen.get());
        // The first auto type opens measuring with type 1 at 500 samples per second, with the live
        // ECG view shown and the save button hidden.
        assertEquals(1, measuring.getIntent().getIntExtra("measureType", 0));
        assertTrue(measuring.findViewById(R.id.ecg_browser).isShown());
        assertTrue(!measuring.findViewById(R.id.tv_dossier_hert_rate_save).isShown());
        assertEquals(500, measuring.getIntent().getIntExtra("ecgSample", 0));
        // the app holds no ids from the SDK maker: the SDK refuses, and no record starts
        click(measuring, R.id.img_start_measure);
        // EcgOpenApiHelper's login answers asynchronously, so the test waits for the first toast
        // before reading it.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败 sdk初始化异常", ShadowToast.getTextOfLatestToast());
        assertEquals(false, EcgOpenApiHelper.getInstance().isLoggedIn());
        assertEquals(false, EcgOpenApiHelper.getInstance().isRecording());
        // With no login and no recording, the start button stays visible so the user can try
        // again.
        assertEquals(View.VISIBLE, measuring.findViewById(R.id.img_start_measure).getVisibility());

        // the second type asks first; confirming opens the manual measuring with its prompt
        click(screen.get(), R.id.img_auto_two);
        // The second type shows a confirmation dialog first; its confirm button closes the dialog
        // and opens measuring with type 2.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.getWindow().getDecorView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(!ask.isShowing());
        DossierHeartRateAutoMeasureActivity manual = AppTestSupport.next(screen.get());
        assertEquals(2, manual.getIntent().getIntExtra("measureType", 0));
        assertTrue(manual.findViewById(R.id.tv_propmt).isShown());
    }

    /** 150 s of the collector stand-in's samples as the measuring screen keeps them, in packets of 25. */
    private static EcgDataSource standInRecord() {
        // The source starts now and runs at 500 samples per second; 150 s is 75 000 samples,
        // appended as 3000 packets of 25 from CollectorDevice.sample.
        EcgDataSource source = new EcgDataSource(System.currentTimeMillis(), 500);
        for (int n = 0; n < 150 * 500; n += 25) {
            int[] packet = new int[25];
            for (int k = 0; k < 25; k++) {
                packet[k] = CollectorDevice.sample(n + k);
            }
            source.append(packet);
        }
        return source;
    }

    /**
     * A 150 s manual recording as the measuring screen keeps it behind the licence check: the
     * collector stand-in's samples in an EcgDataSource, cut into parts by EcgFile, the part list
     * stored under the measure time, the record saved with measure type 2.
     */
    private static int manualRecord(String measureTime) throws Exception {
        EcgDataSource source = standInRecord();
        // the auto measuring's picture is drawn from the record's first 60 s
        Bitmap picture = EcgRender.drawEcg(java.util.Arrays.copyOf(source.getSamples(), 12000));
        assertEquals(1753, picture.getWidth());
        // createReports cuts the record into part files. The list of their names is stored as JSON
        // under the measure time, where the upload screen looks it up.
        List<String> parts = EcgFile.createReports(source);
        CaiboSetting.putString(CaiboApp.getInstance(), measureTime, new Gson().toJson(parts));
        // Saves the record with monitor id "4", a rate of 72 and measure type 2 as the last
        // argument, and returns the server's static id used by the upload screen.
        return AppClient.getInstance().saveHealthInfo("", CaiboApp.getInstance().getAccount().userId, "", "4", "", measureTime,
                "", "", "", "", "", "", "72", "", "", "", "", "2").toBlocking().single().getData().getStaticId();
    }

    /**
     * One isRead flag also fills isUpLoad and isHasResult. "0" opens the screen in its
     * not-yet-uploaded state and "1" in its state with a read result.
     */
    private static Intent uploadScreen(int staticId, String measureTime, String isRead) {
        Intent intent = new Intent(CaiboApp.getInstance(), DossierHertRateUploadFileActivity.class);
        intent.putExtra("userId", CaiboApp.getInstance().getAccount().userId);
        intent.putExtra("monitorId", "4");
        intent.putExtra("staticId", staticId);
        intent.putExtra("isRead", isRead);
        intent.putExtra("readType", "2");
        intent.putExtra("measureTime", measureTime);
        intent.putExtra("isUpLoad", isRead);
        intent.putExtra("isHasResult", isRead);
        return intent;
    }

    @Test
    public void ecgFilesAreUploadedOneByOneAndTheDoctorsResultShown() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.login("13912000005", "secret12");
        String measureTime = "2026-12-16 08:30:00";
        int staticId = manualRecord(measureTime);

        Activity upload = Robolectric.buildActivity(DossierHertRateUploadFileActivity.class,
                uploadScreen(staticId, measureTime, "0")).setup().visible().get();
        // The upload screen starts its service, which Robolectric does not run, so the test
        // creates it from the same intent and delivers one start command.
        Intent service = shadowOf(upload).getNextStartedService();
        Robolectric.buildService(DossierHeartRateUploadEcgFileService.class, service).create().startCommand(0, 1);
        // The 150 s record was cut into three parts, so the total shows "/3" before any part is
        // sent.
        assertEquals("/3", text(upload, R.id.tv_total_progress));
        click(upload, R.id.img_start_pause);
        // Once every part is sent the screen switches to its reading layout, with all three parts
        // counted and the progress at 100%.
        AppTestSupport.waitUntil(() -> upload.findViewById(R.id.ll_reading).isShown());
        assertEquals("3", text(upload, R.id.tv_load_progress));
        assertEquals("100%", text(upload, R.id.tv_progress));

        Activity result = Robolectric.buildActivity(DossierHertRateUploadFileActivity.class,
                uploadScreen(staticId, measureTime, "1")).setup().visible().get();
        // Reopened with a read result, the screen loads the doctor's finding and shows it in its
        // result layout.
        AppTestSupport.waitUntil(() -> result.findViewById(R.id.ll_readed).isShown());
        assertEquals("心率正常（72次/分），未见明显异常", text(result, R.id.tv_heart_rate_result));
    }

    /** A field of the record browser's own state, which it keeps package-private. */
    private static Object state(Object owner, String name) throws Exception {
        // getDeclaredField only searches the object's own class, so the field must be declared on
        // the runtime class, not on a superclass.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aManualRecordIsReviewedInTheRecordBrowser() throws Exception {
        AppTestSupport.startApp();
        EcgDataSource source = standInRecord();
        // saved as the measuring screen saves a manual record, opened as its "view ECG" link does
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "tianzeyiyuan/" + source.getStartTime() + ".ecg");
        file.getParentFile().mkdirs();
        assertTrue(EcgFile.save(file, source));
        Intent intent = new Intent(CaiboApp.getInstance(), com.sylevo.cp365.ui.activity.EcgDataSourceReviewActivity.class);
        intent.putExtra("ecgFile", file.getPath());
        Activity review = Robolectric.buildActivity(com.sylevo.cp365.ui.activity.EcgDataSourceReviewActivity.class, intent).setup().visible().get();
        com.dallatec.view.EcgRealtimeRecordBrowser browser = (com.dallatec.view.EcgRealtimeRecordBrowser) AppTestSupport.views(review.getWindow().getDecorView())
                .stream().filter(v -> v instanceof com.dallatec.view.EcgRealtimeRecordBrowser).findFirst().get();
        Object wave = state(browser, "waveView");
        // The wave view counts the whole record's length in seconds, 150. It holds only the first
        // 30 s of samples: 30 × 500 = 15 000.
        assertEquals(150L, state(wave, "totalLength"));
        assertEquals(30 * 500, state(wave, "ecgDataCount")); // the first 30 s, read back from the file
        // Samples are kept as shorts with 2048 taken off, so the first stored value is
        // CollectorDevice.sample(0) − 2048.
        assertEquals((short) (CollectorDevice.sample(0) - 2048), ((com.dallatec.view.EcgWaveView.SampleBlock[]) state(wave, "dataBuffers"))[0].samples[0]);

        // a recording carries no marks: the bar shows none, and a tap on its "next" third seeks nothing
        Object bar = state(browser, "markBar");
        assertEquals(null, state(bar, "previousMark"));
        assertEquals(null, state(bar, "nextMark"));
        long t = SystemClock.uptimeMillis();
        // The tap lands 5 px in from the bottom-right corner, inside the mark bar's right third.
        float x = browser.getWidth() - 5, y = browser.getHeight() - 5;
        browser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        browser.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // With no next mark, the tap starts no load and the position stays at the record's start.
        assertEquals(false, state(state(browser, "loadingIndicator"), "loading"));
        assertEquals(0L, browser.getPosition());
    }

    /** A gesture on the view: down, moves through the given x offsets 10 ms apart, up lift ms later. */
    private static void gesture(View view, float x, float y, long lift, float... moves) {
        long t = SystemClock.uptimeMillis();
        // Each move comes 10 ms after the one before. The up repeats the last move's offset after
        // a further lift milliseconds, so moves must hold at least one offset.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float dx : moves) {
            t += 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + lift, MotionEvent.ACTION_UP, x + moves[moves.length - 1], y, 0));
    }

    /** A slow drag: it rests before the finger lifts, so it flings nothing. */
    private static void drag(View view, float dx) {
        // The drag starts near the edge opposite its direction, so a drag of −6000 starts at the
        // right edge.
        float x = dx < 0 ? view.getWidth() - 10 : 10;
        float[] moves = new float[30];
        java.util.Arrays.fill(moves, dx);
        // Thirty equal offsets make the finger jump at once and then rest for 29 × 10 = 290 ms at
        // the same place. The lift then sees no speed, and the gesture scrolls without flinging.
        gesture(view, x, 300, 10, moves);
    }

    private static void draw(View view) {
        // Drawing onto an offscreen bitmap runs the view's drawing pass, which the tests run after
        // each gesture before reading the position.
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Writes a one-channel record item (RecordReader's format) of the collector stand-in's wave at
     * 200 or 500 samples/s, with marks at the given sample positions.
     */
    private static void writeItem(File file, int token, int rate, int seconds, long[] marks) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        // The header is written in the order RecordReader reads it. The constant start time, the
        // fixed count and the three fixed bytes are written as the reader expects them.
        out.writeInt(RecordHeader.MAGIC);
        out.writeLong(1500000000000L);
        out.writeInt(1);
        out.write(new byte[] { (byte) token }); // token: 0 ECG, one channel; 21 temperature
        // Sample-rate code 2 means 200 samples/s; any other rate is written as code 4.
        out.write(new byte[] { (byte) (rate == 200 ? 2 : 4) }); // sample-rate code
        out.write(new byte[] { 1 });
        out.write(new byte[] { 0 });
        out.write(new byte[] { 0 });
        out.writeInt(seconds);
        out.writeInt(marks.length);
        // Each mark is written as its one-based index, its sample position, a zero and a label.
        for (int i = 0; i < marks.length; i++) {
            out.writeInt(i + 1);
            out.writeLong(marks[i]);
            out.writeLong(0);
            out.writeUTF("mark " + (i + 1));
        }
        // The count is widened to long before multiplying, to avoid int overflow. Indexes into
        // CollectorDevice.sample are scaled to its 500 Hz wave, so at 200 Hz sample 3 reads index
        // 3 × 500 / 200 = 7.
        for (long n = 0; n < (long) seconds * rate; n++) {
            out.writeShort(CollectorDevice.sample(n * 500 / rate));
        }
        out.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecordBrowsesEndToEndWithItsMarksZoomAndPlayback() throws Exception {
        AppTestSupport.startApp();
        // a 180 s item at 200 samples/s with three marks, its marks in the event file beside it
        // (which has a temperature channel, no ECG one)
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "records");
        dir.mkdirs();
        // At 200 samples/s the marks fall at 20 s (4000), 95.5 s (19 100) and 170 s (34 000).
        long[] marks = { 20L * 200, 95L * 200 + 100, 170L * 200 };
        writeItem(new java.io.File(dir, "rec_main.MED"), 0, 200, 180, marks);
        // The event item has zero seconds, so it holds only the marks and no samples.
        writeItem(new java.io.File(dir, "rec_event.MED"), 21, 200, 0, marks);
        Intent intent = new Intent(CaiboApp.getInstance(), com.sylevo.cp365.ui.activity.EcgDataSourceReviewActivity.class);
        intent.putExtra("ecgFile", new java.io.File(dir, "rec_main.MED").getPath());
        Activity review = Robolectric.buildActivity(com.sylevo.cp365.ui.activity.EcgDataSourceReviewActivity.class, intent).setup().visible().get();
        List<View> views = AppTestSupport.views(review.getWindow().getDecorView());
        com.dallatec.view.EcgRealtimeRecordBrowser browser = (com.dallatec.view.EcgRealtimeRecordBrowser) views.stream()
                .filter(v -> v instanceof com.dallatec.view.EcgRealtimeRecordBrowser).findFirst().get();
        Object wave = state(browser, "waveView");
        // true scale: at 10 mm/mV, the 200 counts of 1 mV span 10 mm of the screen
        float mm = review.getResources().getDisplayMetrics().ydpi / 25.4f;
        // The number of pixels per millimetre comes from the vertical dpi. At 10 mm/mV the
        // painter's scale times the 200 counts of 1 mV must equal 10 mm of screen.
        assertEquals(10 * mm, ((com.dallatec.view.WavePainter) state(wave, "painter")).scale * 200, 0.01f);

        // dragged on to the record's end, and back to its start
        for (long last = -1; last < browser.getPosition(); ) {
            last = browser.getPosition();
            drag(browser, -6000);
            draw(browser);
        }
        assertEquals(180L, state(wave, "endTime"));
        // At 25 mm/s, pps is the number of pixels per second. The end position is the record's 180
        // s minus the seconds the view shows, in samples at 200/s, within one second. For example,
        // a view 2 s wide ends at (180 − 2) × 200 = 35 600.
        float pps = browser.getResources().getDisplayMetrics().xdpi / 25.4f * 25;
        assertEquals((180 - browser.getWidth() / pps) * 200, browser.getPosition(), 200);
        while (browser.getPosition() > 0) {
            drag(browser, 6000);
            draw(browser);
        }
        assertEquals(0L, browser.getPosition());

        // the bar's right third jumps to the next mark, its left third to the previous one
        Object seek = state(browser, "loadingIndicator");
        // Taps go right, right, left, right: from 0 the next mark is 4000, then 19 100; the left
        // tap goes back to 4000, and the last tap reaches 19 100 again.
        float[] taps = { browser.getWidth() - 5, browser.getWidth() - 5, 5, browser.getWidth() - 5 };
        long[] reached = { marks[0], marks[1], marks[0], marks[1] };
        for (int i = 0; i < taps.length; i++) {
            gesture(browser, taps[i], browser.getHeight() - 5, 10, 0);
            // A seek loads its data asynchronously, so the position is read only once the
            // indicator's loading flag has cleared.
            AppTestSupport.waitUntil(() -> !loading(seek));
            assertEquals(reached[i], browser.getPosition());
        }

        // zoom in: twice the paper speed and gain, the position kept
        View zoomIn = views.stream().filter(v -> "zoomIn".equals(idName(v))).findFirst().get();
        zoomIn.performClick();
        Object paper = state(wave, "timeline");
        // Zooming in doubles the 25 mm/s paper speed to 50 and the 10 mm/mV gain to 20, and keeps
        // the position at the second mark.
        assertEquals(50f, state(paper, "speed"));
        assertEquals(20f, state(paper, "gain"));
        assertEquals(marks[1], browser.getPosition());

        // a fling and another one more than a second later play nothing
        gesture(browser, 600, 300, 10, -100, -200, -300);
        // Two flings more than a second apart are treated as separate single flings, and neither
        // starts playback.
        Thread.sleep(1100);
        gesture(browser, 600, 300, 10, -100, -200, -300);
        draw(browser);
        long still = browser.getPosition();
        Thread.sleep(300);
        draw(browser);
        assertEquals(still, browser.getPosition());

        // two flings to the left play the record on, redrawn as time passes
        gesture(browser, 600, 300, 10, -100, -200, -300);
        gesture(browser, 600, 300, 10, -100, -200, -300);
        draw(browser);
        long flung = browser.getPosition();
        // The invalidation flag is cleared so that only a redraw requested during the wait below
        // can set it again.
        shadowOf(browser).clearWasInvalidated();
        Thread.sleep(500);
        AppTestSupport.idleFor(100);
        assertTrue(shadowOf(browser).wasInvalidated());
        draw(browser);
        assertTrue(browser.getPosition() > flung);
    }

    /**
     * Wraps the reflective read so it can be used inside the waitUntil lambda, which cannot throw
     * checked exceptions.
     */
    private static boolean loading(Object indicator) {
        try {
            return (Boolean) state(indicator, "loading");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String idName(View view) {
        try {
            // Returns the id's resource entry name, such as "zoomIn". It returns null for a view
            // without an id, or with an id the resources do not name.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
