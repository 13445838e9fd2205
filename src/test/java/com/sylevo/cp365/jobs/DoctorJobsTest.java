/*
 * End-to-end Robolectric tests that drive the app's doctor screens against the local test server,
 * which the class starts once before any app code runs. Each test logs in or saves settings first,
 * then builds or opens screens. It polls with waitUntil until the expected texts are shown, and
 * then checks toasts, dialogs, activity results and started intents. Results are not delivered
 * between screens automatically, so the tests pass them back themselves with receiveResult. The
 * private helpers at the end find a view by its exact shown text, climb to a clickable ancestor,
 * join dialog texts, pick an intent started for a result, answer a camera request with a PNG file,
 * and tap and then idle the main looper.
 */
package com.sylevo.cp365.jobs;

import static com.sylevo.cp365.AppTestSupport.next;
import static com.sylevo.cp365.AppTestSupport.shownTexts;
import static com.sylevo.cp365.AppTestSupport.views;
import static com.sylevo.cp365.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.plugin.MyExtensionModule;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.ui.activity.CCSearchHospitalCityNewActivity;
import com.sylevo.cp365.ui.activity.EvaluationActivity;
import com.sylevo.cp365.ui.activity.HomeEtDoctorWordsActivity;
import com.sylevo.cp365.ui.activity.IHAppointmentInquiryActivity;
import com.sylevo.cp365.ui.activity.IHAppointmentInquiryShowBigPicActivity;
import com.sylevo.cp365.ui.activity.IHDoctorDetailActivity;
import com.sylevo.cp365.ui.activity.IHEvaluationActivity;
import com.sylevo.cp365.ui.activity.IHMyDoctorActivity;
import com.sylevo.cp365.ui.activity.IHScanQrCodeActivity;
import com.sylevo.cp365.ui.activity.PatientSelectDistrictActivity;
import com.sylevo.cp365.ui.fragment.TzMyOrderActivity;
import com.sylevo.cp365.util.CaiboSetting;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home tab, doctor search, doctor detail, inquiries, chat and evaluations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DoctorJobsTest {

    /** The server's address is set before the app starts, as the chat glue's client reads it then. */
    @BeforeClass
    public static void serverBeforeTheApp() {
        // Runs once per class, before the first test builds any activity or service.
        AppTestSupport.server();
    }

    @After
    public void settle() {
        // JUnit 4 runs @After methods whether the test passed or failed, so every test ends with
        // this call.
        AppTestSupport.settle();
    }

    /** The home data of the city the location stand-in reports, then of another city chosen. */
    @Test
    public void homeTabShowsTheLocatedCityAndItsFilters() {
        // The location is given through system properties before CheckLatestIntentService is
        // created. The test then waits until the CITY setting holds the reported city, so the app
        // starts with it already saved.
        System.setProperty("cp365.location.latitude", "39.9");
        System.setProperty("cp365.location.longitude", "116.4");
        System.setProperty("cp365.location.city", "北京市");
        System.setProperty("cp365.location.cityCode", "110100");
        Robolectric.buildService(CheckLatestIntentService.class).create();
        waitUntil(() -> "北京市".equals(CaiboSetting.getString2(CaiboApp.getInstance(), "CITY", "")));
        Activity main = AppTestSupport.startApp();
        waitUntil(() -> shownTexts(main).contains("王建国") && shownTexts(main).contains("高血压管理"));
        // The reported city's name, its doctor and its filter are shown, while the other city's
        // doctor is not yet listed.
        assertTrue(shownTexts(main).contains("北京市"));
        assertFalse(shownTexts(main).contains("刘芳"));

        main.findViewById(R.id.city_tv).performClick();
        Activity select = next(main);
        waitUntil(() -> shownTexts(select).contains("上海市"));
        textView(select, "上海市").performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not route results between activities, so the main screen's pending
        // request is paired with the picker's result intent and handed back by hand.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(select).getResultIntent());
        // The list switches completely: the new city's doctor appears and the first city's doctor
        // disappears.
        waitUntil(() -> shownTexts(main).contains("刘芳") && !shownTexts(main).contains("王建国"));
        // The city code the picker returned is what the app saves under CITYCODE.
        assertEquals("310100", CaiboSetting.getString2(main, "CITYCODE", ""));
        // The location properties are cleared so that later tests in the same JVM start without
        // them.
        for (String key : new String[]{"latitude", "longitude", "city", "cityCode"}) {
            System.clearProperty("cp365.location." + key);
        }
    }

    /** The hospital filter narrows the recommended doctors. */
    @Test
    public void hospitalFilterNarrowsTheRecommendedDoctors() {
        Activity main = AppTestSupport.startApp();
        waitUntil(() -> shownTexts(main).contains("王建国") && shownTexts(main).contains("张伟"));
        textView(main, "医院").performClick();
        // The hospital filter opens a popup whose content view is the ListView of hospital names.
        ListView list = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        int index = -1;
        // The loop keeps the last position whose item equals the name. Items are compared with
        // equals, so the adapter's items must be the plain name strings.
        for (int i = 0; i < list.getCount(); i++) {
            if ("市中医医院".equals(list.getItemAtPosition(i))) {
                index = i;
            }
        }
        // A null view is passed, and the found position is used as both the position and the id.
        list.performItemClick(null, index, index);
        waitUntil(() -> shownTexts(main).contains("张伟") && !shownTexts(main).contains("王建国"));
        // The chosen hospital's name stays shown on the filter after the list narrows.
        assertTrue(shownTexts(main).contains("市中医医院"));
    }

    /** The hospital city list (located city first, then a listed city) and the district choice return what was picked. */
    @Test
    public void cityAndDistrictChoicesReturnThePick() {
        AppTestSupport.server();
        // The saved CITY and CITYCODE are what the city screen lists first as the located city, so
        // they are written before the screen is built.
        CaiboSetting.putString(CaiboApp.getInstance(), "CITY", "北京市");
        CaiboSetting.putString(CaiboApp.getInstance(), "CITYCODE", "110100");
        Activity cities = Robolectric.buildActivity(CCSearchHospitalCityNewActivity.class).setup().visible().get();
        waitUntil(() -> shownTexts(cities).contains("杭州市"));
        click(textView(cities, "杭州市"));
        assertTrue(cities.isFinishing());
        // The result intent carries the tapped city's code under "cityCode".
        assertEquals("330100", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));

        Activity district = Robolectric.buildActivity(PatientSelectDistrictActivity.class).setup().visible().get();
        click(district.findViewById(R.id.hongkong_rl));
        assertEquals(Activity.RESULT_OK, shadowOf(district).getResultCode());
        // The district screen returns RESULT_OK with the string "1" under "district" for the
        // region tapped.
        assertEquals("1", shadowOf(district).getResultIntent().getStringExtra("district"));
    }

    /** A search by word lists the matching doctors; a word nobody matches shows the empty view. */
    @Test
    public void searchDoctorsByWordAndAnEmptyResult() {
        Activity main = AppTestSupport.startApp();
        waitUntil(() -> shownTexts(main).contains("搜索医生"));
        textView(main, "搜索医生").performClick();
        Activity search = next(main);
        EditText word = (EditText) search.findViewById(R.id.search_medicine_et);
        word.setText("糖尿病");
        // onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search key
        // would, without any button tap.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shownTexts(search).contains("李秀英"));
        assertFalse(shownTexts(search).contains("王建国"));

        word.setText("牙科");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word that matches no doctor makes the empty-result layout visible.
        waitUntil(() -> search.findViewById(R.id.search_no_message_ll).isShown());
        // The doctors from the earlier search must be gone as well.
        assertFalse(shownTexts(search).contains("李秀英"));
    }

    /** A department on the home tab lists its doctors; a sub-department picked narrows them. */
    @Test
    public void searchDoctorsByDepartment() {
        Activity main = AppTestSupport.startApp();
        waitUntil(() -> shownTexts(main).contains("儿科"));
        ((View) textView(main, "内科").getParent()).performClick();
        // The department's label itself has no click handler, so the test clicks the label's
        // parent row above.
        Activity inquiry = next(main);
        waitUntil(() -> shownTexts(inquiry).contains("王建国") && shownTexts(inquiry).contains("李秀英"));
        assertFalse(shownTexts(inquiry).contains("刘芳"));

        // The department picker opens inside the same inquiry screen; no new activity is started.
        inquiry.findViewById(R.id.online_inquiry_department_tv).performClick();
        waitUntil(() -> shownTexts(inquiry).contains("内分泌科"));
        ((View) textView(inquiry, "内分泌科").getParent()).performClick();
        waitUntil(() -> !shownTexts(inquiry).contains("王建国"));
        assertTrue(shownTexts(inquiry).contains("李秀英"));
    }

    /** Follow from the doctor's page, bind another by QR code; both are then my doctors. */
    @Test
    public void followAndBindDoctorsThenMyDoctors() {
        loginSeedUser();
        Activity main = AppTestSupport.startApp();
        waitUntil(() -> shownTexts(main).contains("李秀英"));
        // The doctor's name sits inside a row, and clickable climbs to the ancestor that handles
        // the tap.
        clickable(textView(main, "李秀英")).performClick();
        Activity detail = next(main);
        TextView attention = (TextView) detail.findViewById(R.id.attention_btn);
        // The wait needs both the button label and the hospital name, so the doctor's data has
        // loaded before the first tap.
        waitUntil(() -> "关注".contentEquals(attention.getText()) && shownTexts(detail).contains("市第一人民医院"));
        // The follow button is toggled three times and ends followed. Each wait lets the server
        // round trip finish before the next tap.
        attention.performClick();
        waitUntil(() -> "已关注".contentEquals(attention.getText()));
        attention.performClick();
        waitUntil(() -> "关注".contentEquals(attention.getText()));
        attention.performClick();
        waitUntil(() -> "已关注".contentEquals(attention.getText()));

        // The scanner screen reads the QR text from this property, so it is set before the scan
        // icon is tapped.
        System.setProperty("cp365.qr.text", "http://www.hospital.example/qr?userid=D1006");
        main.findViewById(R.id.home_scan_qr_code_iv).performClick();
        Activity scan = next(main);
        // A successful scan binds the doctor and shows a dialog; the test waits for it to be
        // showing before reading its texts.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("您已与赵敏医生建立医患关系"));
        System.clearProperty("cp365.qr.text");

        // My doctors is built only after the follow and the binding, and it lists exactly those
        // two doctors, not an unrelated one.
        Activity myDoctors = Robolectric.buildActivity(IHMyDoctorActivity.class).setup().visible().get();
        waitUntil(() -> shownTexts(myDoctors).contains("李秀英") && shownTexts(myDoctors).contains("赵敏"));
        assertFalse(shownTexts(myDoctors).contains("刘芳"));
    }

    private static View clickable(View view) {
        // The loop climbs one parent per step until a view with a click listener is found, so
        // callers pass views that sit inside a clickable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String dialogTexts(android.app.Dialog dialog) {
        // Every non-empty TextView text is appended with " | " after it. A dialog with the texts A
        // and B gives "A | B | ", and callers test it with contains.
        StringBuilder texts = new StringBuilder();
        for (View view : views(dialog.getWindow().getDecorView())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.append(((TextView) view).getText()).append(" | ");
            }
        }
        return texts.toString();
    }

    /** The doctor's words on a patient's ECG record; a patient without any shows the no-answer view. */
    @Test
    public void doctorWordsOfARecordAndNoAnswer() {
        loginSeedUser();
        AppClient client = AppClient.getInstance();
        // A health record is saved through the client, blocking on the Rx result to get its static
        // id. That id then links the ECG text file to the record in commitEcgTxt.
        int staticId = client.saveHealthInfo("doctor-words", "U1", "", "4", "1", "2017-03-09 08:00:00", "", "无", "", "", "", "",
                "72", "", "", "窦性心律", "", "2").toBlocking().single().getData().getStaticId();
        client.commitEcgTxt("U1", "http://localhost/files/doctor-words.txt", "1", "2017-03-09 08:00:00", String.valueOf(staticId), "1")
                .toBlocking().single();
        // The screen is opened for patientInfoId "1" and monitorId "4", the patient whose record
        // has the doctor's words.
        Activity words = Robolectric.buildActivity(HomeEtDoctorWordsActivity.class, new Intent(CaiboApp.getInstance(),
                HomeEtDoctorWordsActivity.class).putExtra("patientInfoId", "1").putExtra("monitorId", "4")).setup().visible().get();
        // The answer quotes the heart rate of 72 saved above, and the no-answer view stays hidden
        // while it is shown.
        waitUntil(() -> shownTexts(words).contains("张伟") && shownTexts(words).contains("心率正常（72次/分），未见明显异常"));
        assertFalse(words.findViewById(R.id.doctor_words_no_answer).isShown());

        // Patient "2" has no answered record, so only the no-answer view is expected.
        Activity none = Robolectric.buildActivity(HomeEtDoctorWordsActivity.class, new Intent(CaiboApp.getInstance(),
                HomeEtDoctorWordsActivity.class).putExtra("patientInfoId", "2").putExtra("monitorId", "4")).setup().visible().get();
        waitUntil(() -> none.findViewById(R.id.doctor_words_no_answer).isShown());
    }

    /** Doctor rules: an offline doctor can't be asked, following needs a real name, asking needs a dossier, a bound doctor is refused again. */
    @Test
    public void doctorPageRulesForANewUser() {
        // A registered user with no profile and no dossier, unlike the seed account the other
        // tests use.
        AppTestSupport.login("13909001002", "abc123");
        Activity offline = Robolectric.buildActivity(IHDoctorDetailActivity.class,
                IHDoctorDetailActivity.createIntent(CaiboApp.getInstance(), "D1005")).setup().visible().get();
        TextView ask = (TextView) offline.findViewById(R.id.inquiry_btn);
        // For D1005 the button reads "doctor offline" and is disabled, so asking is impossible.
        waitUntil(() -> "医生离线".contentEquals(ask.getText()));
        assertFalse(ask.isEnabled());
        // Following without a real name is refused with a toast asking for the profile first.
        click(offline.findViewById(R.id.attention_btn));
        assertEquals("请先填写个人资料", ShadowToast.getTextOfLatestToast());

        Activity online = Robolectric.buildActivity(IHDoctorDetailActivity.class,
                IHDoctorDetailActivity.createIntent(CaiboApp.getInstance(), "D1002")).setup().visible().get();
        waitUntil(() -> "发起咨询".contentEquals(((TextView) online.findViewById(R.id.inquiry_btn)).getText()));
        // Asking an online doctor without a dossier opens a dialog suggesting the profile be
        // completed.
        click(online.findViewById(R.id.inquiry_btn));
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("为了方便您的就诊，建议您先完善个人资料"));

        // The first scan of D1002 binds that doctor and shows a dialog with the doctor's name.
        scan("D1002");
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTexts(ShadowDialog.getLatestDialog()).contains("李秀英"));
        // Scanning the same doctor again is refused with an "already bound" toast.
        scan("D1002");
        waitUntil(() -> "您已绑定该医生".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A department's doctor asked online becomes an inquiry order on the payment screen; a paid one the home tab counts. */
    @Test
    public void onlineInquiryOpensTheOrderPayment() {
        loginSeedUser();
        Activity main = AppTestSupport.startApp();
        // The wait also needs a non-empty dossierid setting, because asking a doctor needs a
        // dossier.
        waitUntil(() -> shownTexts(main).contains("内科") && !CaiboSetting.getString2(main, "dossierid", "").isEmpty());
        clickable(textView(main, "内科")).performClick();
        Activity inquiry = next(main);
        waitUntil(() -> shownTexts(inquiry).contains("李秀英"));
        clickable(textView(inquiry, "李秀英")).performClick();
        Activity detail = next(inquiry);
        waitUntil(() -> shownTexts(detail).contains("发起咨询"));
        // the week's date titles stand in a row, the buttons within the window
        View monday = detail.findViewById(R.id.title1);
        View tuesday = detail.findViewById(R.id.title2);
        // The two date titles share a top edge, and the second starts at or after the first one's
        // right edge, so they stand in one row without overlap.
        assertTrue(monday.getTop() == tuesday.getTop() && tuesday.getLeft() >= monday.getRight());
        int[] at = new int[2];
        detail.findViewById(R.id.attention_btn).getLocationInWindow(at);
        // The follow button's bottom edge must fall within the decor view's height on the
        // w360dp-h640dp screen.
        assertTrue(at[1] + detail.findViewById(R.id.attention_btn).getHeight() <= detail.getWindow().getDecorView().getHeight());
        detail.findViewById(R.id.inquiry_btn).performClick();
        // peekNextStartedActivity reads the payment intent without removing it from the queue.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent payment = shadowOf(detail).peekNextStartedActivity();
        // The order carries the price "30.00", and its id starts with "WZ".
        assertEquals("30.00", payment.getStringExtra("amount"));
        assertTrue(payment.getStringExtra("orderId").startsWith("WZ"));
        Activity pay = next(detail);
        waitUntil(() -> shownTexts(pay).contains("￥30.00"));

        // An inquiry that the user's inquiry voucher covers is paid and under way: the home tab counts it on "my inquiries".
        String covered = AppClient.getInstance().saveOrder("D1003", "医生您好，请您帮我诊断一下", "", "20.00", "900",
                "", "", "", "", "", "", "", "").toBlocking().single().getData().getOrderId();
        AppClient.getInstance().submitPayment("0", "1", covered, "1", "V2").toBlocking().single();
        Activity home = AppTestSupport.startApp();
        // The home tab counts this one paid inquiry in the "my inquiries (1)" label.
        waitUntil(() -> shownTexts(home).contains("我的问诊(1)"));
    }

    /** An appointment inquiry is refused without a patient or with a short text, then submitted with a picture. */
    @Test
    public void appointmentInquiryWithPatientAndPicture() throws Exception {
        loginSeedUser();
        // The start time is the current hour followed by ":00:00", together with a price, a length
        // and both department ids.
        Intent start = new Intent(CaiboApp.getInstance(), IHAppointmentInquiryActivity.class)
                .putExtra("doctorUserId", "D1004").putExtra("price", "40.00").putExtra("serviceLength", "900")
                .putExtra("serviceStartTime", com.sylevo.cp365.util.DateUtil.formatCurrentHour() + ":00:00")
                .putExtra("firstDepartmentId", "03").putExtra("secondDepartmentId", "0301").putExtra("secondDepartmentName", "小儿内科");
        Activity appointment = Robolectric.buildActivity(IHAppointmentInquiryActivity.class, start).setup().visible().get();
        EditText text = (EditText) appointment.findViewById(R.id.text_et);
        text.setText("孩子发烧三天，咳嗽，夜里加重");
        click(appointment.findViewById(R.id.commit_btn));
        // Submitting a valid text without a chosen patient is refused first.
        assertEquals("请选择患者档案", ShadowToast.getTextOfLatestToast());

        click(appointment.findViewById(R.id.patient_info_rl));
        // The patient chooser is found by its class's simple name. Its answer supplies archivesId
        // "1" and the patient line that the screen then shows.
        Intent chooser = startedForResult(appointment, "DossiersListActviity");
        shadowOf(appointment).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("archivesId", "1").putExtra("patientInfo", "张三 男 46岁"));
        assertTrue(shownTexts(appointment).contains("张三 男 46岁"));
        text.setText("发烧");
        click(appointment.findViewById(R.id.commit_btn));
        // A two-character text is refused, because the screen asks for at least 10 characters.
        assertEquals("问题描述少于10个字，请详细描述后提交", ShadowToast.getTextOfLatestToast());

        // The first picture comes through slot one, and the second through slot two, which the
        // first picture revealed.
        addCameraPicture(appointment);
        click(appointment.findViewById(R.id.insert_pic_two));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takephoto));
        receiveCameraPicture(appointment);
        text.setText("孩子发烧三天，咳嗽，夜里加重");
        click(appointment.findViewById(R.id.commit_btn));
        waitUntil(() -> appointment.isFinishing());
        // The regex strips everything up to the last dot, leaving only the class's simple name.
        assertEquals("IHInquirySuccessActivity", shadowOf(appointment).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        // both pictures answered, one order
        AppTestSupport.idleFor(500);
        for (Intent started; (started = shadowOf(appointment).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("IHInquirySuccessActivity"));
        }
    }

    /** Two pictures taken; one deleted on the big picture screen leaves one and the add slot after it. */
    @Test
    public void appointmentPictureDeletedOnTheBigPicture() throws Exception {
        loginSeedUser();
        Activity appointment = Robolectric.buildActivity(IHAppointmentInquiryActivity.class, new Intent(CaiboApp.getInstance(),
                IHAppointmentInquiryActivity.class).putExtra("doctorUserId", "D1004")).setup().visible().get();
        addCameraPicture(appointment);
        click(appointment.findViewById(R.id.insert_pic_two));
        ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).performClick();
        receiveCameraPicture(appointment);
        // Each picture taken reveals the next slot: with two pictures, slot three shows and slot
        // four stays invisible.
        assertEquals(View.VISIBLE, appointment.findViewById(R.id.insert_pic_three).getVisibility());
        assertEquals(View.INVISIBLE, appointment.findViewById(R.id.insert_pic_four).getVisibility());

        click(appointment.findViewById(R.id.insert_pic_one));
        Intent bigPicture = startedForResult(appointment, "IHAppointmentInquiryShowBigPicActivity");
        Activity big = Robolectric.buildActivity(IHAppointmentInquiryShowBigPicActivity.class, bigPicture).setup().visible().get();
        click(big.findViewById(R.id.delete_pic_tv));
        // Pressing back after the delete makes the big picture screen set its result. That result
        // is then handed back to the inquiry screen.
        big.onBackPressed();
        shadowOf(appointment).receiveResult(bigPicture, shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        // With one picture left, slot two is the add slot again and slot three is hidden.
        assertEquals(View.VISIBLE, appointment.findViewById(R.id.insert_pic_two).getVisibility());
        assertEquals(View.INVISIBLE, appointment.findViewById(R.id.insert_pic_three).getVisibility());
    }

    /** The phrases are loaded, stars and words submitted once; a second evaluation is refused. */
    @Test
    public void evaluateAFinishedInquiryOnce() {
        loginSeedUser();
        Bundle friend = new Bundle();
        friend.putString("userId", "D1001");
        friend.putString("orderId", "WZ1");
        friend.putString("type", "1");
        friend.putString("userName", "王建国");
        friend.putString("wenzhen", "1");
        Activity evaluation = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent(CaiboApp.getInstance(), EvaluationActivity.class).putExtra("friendInfo", friend)).setup().visible().get();
        // The phrase list loaded from the server holds one phrase and not the other.
        waitUntil(() -> shownTexts(evaluation).contains("解答详细"));
        assertFalse(shownTexts(evaluation).contains("服务周到"));
        // Tapping a phrase copies it into the input field.
        click(textView(evaluation, "解答详细"));
        assertEquals("解答详细", ((EditText) evaluation.findViewById(R.id.evaluation_et_input)).getText().toString());
        click(evaluation.findViewById(R.id.evaluation_btn));
        // Submitting without ratings is refused with a toast asking for the rating scores.
        assertEquals("请给予评价指数", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.medical_quality_rb, R.id.professional_skill_rb, R.id.doctor_attitude_rb}) {
            ((RatingBar) evaluation.findViewById(id)).setRating(5);
        }
        click(evaluation.findViewById(R.id.evaluation_btn));
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTexts(ShadowDialog.getLatestDialog()).contains("评价成功，感谢您的反馈"));
        // The screen stays open until the success dialog's button is tapped.
        assertFalse(evaluation.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_full));
        waitUntil(evaluation::isFinishing);

        // A second evaluation screen for the same order WZ1 is refused by the server with an
        // "already evaluated" toast.
        Activity again = Robolectric.buildActivity(IHEvaluationActivity.class, new Intent(CaiboApp.getInstance(), IHEvaluationActivity.class)
                .putExtra("orderId", "WZ1").putExtra("docId", "D1001").putExtra("docName", "王建国")).setup().visible().get();
        assertTrue(shownTexts(again).contains("王建国"));
        for (int id : new int[]{R.id.medical_quality_rb, R.id.professional_skill_rb, R.id.doctor_attitude_rb}) {
            ((RatingBar) again.findViewById(id)).setRating(4);
        }
        click(again.findViewById(R.id.evaluation_btn));
        waitUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** An inquiry order opens the chat with its doctor; the dossier plugin opens the order's patient. */
    @Test
    public void chatWithTheDoctorOfAnInquiryOrder() {
        loginSeedUser();
        Activity main = AppTestSupport.startApp();
        // The chat connection must be up, and the app's extension module registered, before the
        // chat opens.
        waitUntil(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        assertTrue(RongExtensionManager.getInstance().getExtensionModules().stream().anyMatch(m -> m instanceof MyExtensionModule));

        Activity orders = Robolectric.buildActivity(TzMyOrderActivity.class).setup().visible().get();
        waitUntil(() -> shownTexts(orders).contains("已完成"));
        clickable(textView(orders, "已完成")).performClick();
        Activity chat = next(orders);
        waitUntil(() -> shownTexts(chat).contains("王建国"));
        // Opening the finished order's chat saves its order id under key_wznoworderid.
        assertEquals("WZ1", CaiboSetting.getString2(chat, "key_wznoworderid", ""));
        AppTestSupport.editWithHint(chat, "请输入消息").setText("医生您好，血压还是偏高");
        textView(chat, "发送").performClick();
        waitUntil(() -> shownTexts(chat).contains("我：医生您好，血压还是偏高"));
        // the app's send listener mirrored the sent message to the server
        Object store = ReflectionHelpers.getField(AppTestSupport.server(), "store");
        String mirrored = ReflectionHelpers.callInstanceMethod(store, "t", ReflectionHelpers.ClassParameter.from(String.class, "rongMessages")).toString();
        assertTrue(mirrored, mirrored.contains("血压还是偏高"));
        // the doctor's answer, kept in the conversation, is not listed as the user's
        String doctor = chat.getIntent().getStringExtra("targetId");
        Message answer = Message.obtain(doctor, Conversation.ConversationType.PRIVATE, TextMessage.obtain("注意少盐"));
        answer.setSenderUserId(doctor);
        // keep adds the doctor's message to the conversation, with the doctor as the sender.
        RongIM.getInstance().getRongIMClient().keep(answer);
        // The chat is rebuilt from the same intent, so its list is reloaded from the conversation.
        Activity reopened = Robolectric.buildActivity(chat.getClass(), chat.getIntent()).setup().visible().get();
        waitUntil(() -> shownTexts(reopened).contains("注意少盐"));
        assertTrue(shownTexts(reopened).contains("我：医生您好，血压还是偏高"));
        // Only messages sent by the user get the "me:" prefix.
        assertFalse(shownTexts(reopened).contains("我：注意少盐"));

        // The plus button opens the plugin panel, which lists location, personal dossier and video
        // chat.
        textView(chat, "+").performClick();
        assertTrue(shownTexts(chat).contains("位置 | 个人档案 | 视频聊天"));
        clickable(textView(chat, "个人档案")).performClick();
        Intent dossier = shadowOf(chat).getNextStartedActivity();
        assertTrue(dossier.getComponent().getClassName().endsWith("DossierUserInfoActivity"));
        // The dossier plugin opens DossierUserInfoActivity for healthInfoId "1".
        assertEquals("1", dossier.getStringExtra("healthInfoId"));

        // the video plugin calls the doctor through the call kit's screen
        shadowOf(CaiboApp.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        clickable(textView(chat, "视频聊天")).performClick();
        // The call intent is started from the application context, so it is read from the
        // application's shadow.
        Intent call = shadowOf(CaiboApp.getInstance()).getNextStartedActivity();
        assertEquals(chat.getIntent().getStringExtra("targetId"), call.getStringExtra("targetId"));
        // The package manager resolves the intent to the call kit's single call screen.
        assertEquals("io.rong.callkit.SingleCallActivity", CaiboApp.getInstance().getPackageManager().resolveActivity(call, 0).activityInfo.name);
    }

    /** Takes a picture through the screen's chooser. */
    private static void addCameraPicture(Activity activity) throws Exception {
        click(activity.findViewById(R.id.insert_pic_one));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takephoto));
        receiveCameraPicture(activity);
    }

    /** The camera app answers: it writes a PNG where the camera intent asks, on mounted storage. */
    private static void receiveCameraPicture(Activity activity) throws Exception {
        // External storage is reported as mounted before the camera result is handled.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // A null name accepts whatever was started for a result, here the camera intent.
        Intent camera = startedForResult(activity, null);
        // The file name is the last path segment of the EXTRA_OUTPUT uri. The file is written into
        // the app directory under that name.
        String name = ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        java.io.File file = new java.io.File(com.sylevo.cp365.util.CommonContract.appDirectory, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 40 by 30 bitmap is written as a PNG. PNG is lossless, so the quality of 100 does
            // not change the output.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result intent is empty, because the picture is already in the file EXTRA_OUTPUT
        // named.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** The latest intent the activity started for a result, to the named activity (any when null); the others are dropped. */
    private static Intent startedForResult(Activity activity, String simpleName) {
        Intent found = null;
        // The loop empties the whole queue, keeping the first match it takes out. The remaining
        // intents are discarded so that later lookups start fresh.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (found == null && (simpleName == null
                    || (started.intent.getComponent() != null && started.intent.getComponent().getClassName().endsWith("." + simpleName)))) {
                found = started.intent;
            }
        }
        // The assertion fails when nothing matching was started.
        assertTrue("nothing started for a result", found != null);
        return found;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife lets the next tap through then). */
    private static void click(View view) {
        // performClick returns true only when a click listener handled the tap.
        assertTrue(view.performClick());
        // The 50 ms idle runs the work the tap posted, so the next tap is accepted.
        AppTestSupport.idleFor(50);
    }

    /** The QR scanner, its camera stand-in reading the doctor's code. */
    private static void scan(String doctorId) {
        // The QR text is passed here as an intent extra, whereas the earlier scan read it from a
        // system property.
        Robolectric.buildActivity(IHScanQrCodeActivity.class, new Intent(CaiboApp.getInstance(), IHScanQrCodeActivity.class)
                .putExtra("cp365.qr.text", "http://www.hospital.example/qr?userid=" + doctorId)).setup().visible();
    }

    /** The seed account 13800138000 (张三, with a real name and a patient), logged in through the login screen. */
    private static void loginSeedUser() {
        // The seed account has a real name and a patient dossier, which following and asking
        // require.
        AppTestSupport.loginRegistered("13800138000", "123456");
    }

    private static TextView textView(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            // The text must match exactly, and only views that are shown count. contentEquals
            // compares styled text by its characters.
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        // The failure message lists every shown text, to make a missing label easy to find.
        throw new AssertionError("no view shows " + text + " in " + shownTexts(activity));
    }
}
