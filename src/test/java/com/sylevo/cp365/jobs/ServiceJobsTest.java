/*
 * Drives the family-doctor, chronic-disease, health-checkup and other-service screens under
 * Robolectric as whole user journeys: log in, open a list, tap a row, follow the activity it
 * starts, fill a form, then check the payment intent or what a later screen shows. The helpers
 * build on one another: open and the tap helpers act on single screens, fillInFor and pickPatient
 * walk the chronic-service form, and orderChronicService chains them to return the payment intent.
 * Tests share the logged-in session and the server behind AppClient, and every test but the guest
 * one logs in with a phone number no other test uses.
 */
package com.sylevo.cp365.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.FamilyDoctorOrderInfoActivity;
import com.sylevo.cp365.ui.activity.HealthCheckupOrderDetailActivity;
import com.sylevo.cp365.ui.activity.HealthCheckupWriteInfoActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.IHOrderPaymentActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.ui.activity.OverseasMedicalOtherServiceActivity;
import com.sylevo.cp365.ui.activity.SlowDiseaseServiceListActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Family doctor, chronic-disease services, health checkup, other services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceJobsTest {

    /** Opens a screen with the extras its caller in the app gives it. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass overwrites the given intent's component but keeps its extras, so a caller's
        // intent can be reused as it is. setup() takes the activity through create, start and
        // resume, and visible() shows its window so findViewById and performClick reach real
        // views.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().visible().get();
    }

    /**
     * Taps a row of a RecyclerView once it has enough laid-out children.
     */
    private static void clickRow(Activity activity, int listId, int row) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The list fills after data arrives, so this waits until at least row + 1 children exist.
        // getChildAt counts laid-out child views, not adapter positions, so row 1 is the second
        // visible row.
        AppTestSupport.waitUntil(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    /** A user's tap; ButterKnife's debouncing lets one click through per main-looper turn. */
    private static void click(Object screen, int id) {
        // Idling the looper for 100 ms before each tap lets the previous tap's turn finish, so two
        // calls in a row (go-to-pay, then cancel) both get through. The screen must be an Activity
        // or a Dialog; anything else fails the cast.
        AppTestSupport.idleFor(100);
        (screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id)).performClick();
    }

    /**
     * setText fires the field's text watchers once but sends no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in from the app's start as a user whose own profile (name, id card) is filled in. */
    private static Activity startAs(String phone) {
        // The profile update blocks until the server answers, so the name is set before the app
        // starts. The id card's seventeenth digit, 2, is even, and the order-info test expects
        // this person to show as 赵六  女.
        AppTestSupport.login(phone, "secret11");
        AppClient.getInstance().updateUcUserInfo("赵六", "330106198505120021", "").toBlocking().single();
        return AppTestSupport.startApp();
    }

    /** The chronic-disease list (as the home page opens it), the chosen service's page, then its fill-in form. */
    private static Activity fillInFor(String firstCode, String name, int row) {
        // Opens the list directly with the same extras the home page sends, which skips the home
        // page.
        Activity listScreen = open(SlowDiseaseServiceListActivity.class,
                new Intent().putExtra("firsCode", firstCode).putExtra("serviceName", name));
        // The row index picks the service: row 0 of MB02 is the diabetes monthly plan, row 1 of
        // MB01 the hypertension page mb0102.
        clickRow(listScreen, R.id.include_recyclerview, row);
        Activity info = AppTestSupport.next(listScreen);
        click(info, R.id.tv_next);
        return AppTestSupport.next(info);
    }

    /** Picks the first patient record in the record list the form opens. */
    private static void pickPatient(Activity fill) {
        // Taps the patient-record field, which starts the record list for a result.
        click(fill, R.id.tv_slow_disease_file);
        // The request intent is peeked before next() takes it, because receiveResult finds the
        // pending request by matching this intent.
        Intent pick = shadowOf(fill).peekNextStartedActivityForResult().intent;
        Activity dossiers = AppTestSupport.next(fill);
        clickRow(dossiers, R.id.include_recyclerview, 0);
        // Hands the record list's result intent back to the form as RESULT_OK, which fills in the
        // chosen patient.
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK, shadowOf(dossiers).getResultIntent());
    }

    /** Submits the form with a patient and returns the payment screen's intent. */
    private static Intent orderChronicService(String firstCode, String name, int row) {
        Activity fill = fillInFor(firstCode, name, row);
        pickPatient(fill);
        click(fill, R.id.tv_next);
        // The payment screen starts only after a delay, so this waits for a started activity.
        // getNextStartedActivity then removes it from Robolectric's queue.
        AppTestSupport.waitUntil(() -> shadowOf(fill).peekNextStartedActivity() != null);
        return shadowOf(fill).getNextStartedActivity();
    }

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Test
    public void familyDoctorTabShowsHotServicesAndIntroductionPage() {
        Activity main = startAs("13911000001");
        ((RadioButton) main.findViewById(R.id.maintab_rbtn_todoor)).setChecked(true);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(main).contains("高血压月度管理"));
        String texts = AppTestSupport.shownTexts(main);
        // The hot list is expected to hold the monthly diabetes plan at ¥99.00 but not the
        // quarterly hypertension plan.
        assertTrue(texts, texts.contains("热门推荐") && texts.contains("糖尿病月度管理") && texts.contains("¥99.00"));
        assertFalse(texts, texts.contains("高血压季度管理"));

        click(main, R.id.img_big_picture);
        Activity intro = AppTestSupport.next(main);
        WebView web = (WebView) intro.findViewById(R.id.baseweb_webview);
        // Robolectric's WebView shadow records the last URL loaded without fetching it.
        assertEquals("http://web.healthclinic.example/page/topCure/main.jsp", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void chronicServiceFromListThroughFillInToPayment() {
        startAs("13911000002");
        Activity listScreen = open(SlowDiseaseServiceListActivity.class,
                new Intent().putExtra("firsCode", "MB01").putExtra("serviceName", "高血压管理"));
        clickRow(listScreen, R.id.include_recyclerview, 1);
        Activity info = AppTestSupport.next(listScreen);
        WebView web = (WebView) info.findViewById(R.id.webview_slow_disease_content);
        assertEquals("http://www.hospital.example/h5/mb0102.html", shadowOf(web).getLastLoadedUrl());
        click(info, R.id.tv_next);
        Activity fill = AppTestSupport.next(info);
        String texts = AppTestSupport.shownTexts(fill);
        // The form shows the chosen plan's price line, here 269.00 for three months.
        assertTrue(texts, texts.contains("一般人群 269.00/3月") && texts.contains("三个月血压管理与用药指导"));

        pickPatient(fill);
        // The picked record carries the profile name that startAs set.
        assertTrue(AppTestSupport.shownTexts(fill).contains("赵六"));
        click(fill, R.id.tv_next);
        AppTestSupport.waitUntil(() -> shadowOf(fill).peekNextStartedActivity() != null);
        Intent pay = shadowOf(fill).getNextStartedActivity();
        assertEquals(IHOrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The amount and order type travel to the payment screen as strings, and the order id is
        // made with the MB prefix.
        assertEquals("269.00", pay.getStringExtra("amount"));
        assertEquals("2", pay.getStringExtra("orderType"));
        assertTrue(pay.getStringExtra("orderId").startsWith("MB"));
    }

    @Test
    public void familyDoctorOrderInfoShowsUnpaidOrderAndCancelsIt() {
        startAs("13911000003");
        // Creates an unpaid diabetes order (99.00 for one month) without opening its payment
        // screen.
        String orderId = orderChronicService("MB02", "糖尿病管理", 0).getStringExtra("orderId");
        Activity info = open(FamilyDoctorOrderInfoActivity.class, new Intent().putExtra("orderId", orderId));
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(info).contains("待支付"));
        String texts = AppTestSupport.shownTexts(info);
        assertTrue(texts, texts.contains("糖尿病月度管理") && texts.contains("¥99.00/1月") && texts.contains("赵六  女")
                && texts.contains("订单编号：" + orderId) && texts.contains("去支付"));
        // shownTexts separates view texts with " | ", so this waits for a view that reads exactly
        // 29:00 to 29:59, a payment countdown just under thirty minutes.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(info).matches(".*\\| 29:[0-5]\\d \\|.*"));

        click(info, R.id.tv_green_btn);
        // Go-to-pay starts a payment screen for the full 99.00.
        assertEquals("99.00", shadowOf(info).getNextStartedActivity().getStringExtra("amount"));
        click(info, R.id.tv_cancel_order);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(info).contains("已取消"));
        String cancelled = AppTestSupport.shownTexts(info);
        // Once cancelled, the pay and cancel buttons and the countdown must all be gone.
        assertFalse(cancelled, cancelled.contains("去支付") || cancelled.contains("取消订单") || cancelled.matches(".*\\| \\d\\d:\\d\\d \\|.*"));
    }

    @Test
    public void paidFamilyDoctorOrderIsSignedWithItsServiceRecords() {
        // The seed account (13800138000 / 123456), given a voucher that covers the service.
        AppTestSupport.loginRegistered("13800138000", "123456");
        Activity main = AppTestSupport.startApp();
        // Reaches the server's store through reflection, calls its t with "vouchers" and puts a
        // voucher at the front of the list that comes back. The voucher is worth 100 with minimum
        // 0 for order type 2, so it covers the whole 99.00.
        Object store = ReflectionHelpers.getField(AppTestSupport.server(), "store");
        ReflectionHelpers.<List<JsonObject>>callInstanceMethod(store, "t", ReflectionHelpers.ClassParameter.from(String.class, "vouchers"))
                .add(0, new Gson().fromJson("{voucherId:'VS1',userId:'U1',price:'100',minAmount:'0',orderTypes:'2',endTime:'2099-12-31',used:'0'}", JsonObject.class));
        Activity pay = open(IHOrderPaymentActivity.class, orderChronicService("MB02", "糖尿病管理", 0));
        // The payment screen shows the voucher as -￥100, which leaves nothing to pay.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(pay).contains("-￥100"));
        click(pay, R.id.paynow);
        // Payment is done when the 请稍后 wait text disappears.
        AppTestSupport.waitUntil(() -> !AppTestSupport.shownTexts(pay).contains("请稍后"));

        ((RadioButton) main.findViewById(R.id.maintab_rbtn_todoor)).setChecked(true);
        // The tab shows the order layout only once the user has a signed order.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rl_have_order_layout) != null);
        String texts = AppTestSupport.shownTexts(main);
        assertTrue(texts, texts.contains("预约套餐") && texts.contains("糖尿病月度管理") && texts.contains("已签约")
                && texts.contains("李秀英医生已与您签约"));
        click(main, R.id.rl_have_order_layout);
        Activity info = AppTestSupport.next(main);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(info).contains("已签约"));
        // The service runs a month from today, so completion can't be confirmed yet.
        String signed = AppTestSupport.shownTexts(info);
        assertFalse(signed, signed.contains("Green") || signed.contains("Cancel order") || signed.contains("确认完成服务"));
        // Opens the service records, where the signing doctor's entry and hospital appear.
        click(info, R.id.rl_servoce_record);
        Activity records = AppTestSupport.next(info);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(records).contains("李秀英医生已与您签约"));
        assertTrue(AppTestSupport.shownTexts(records).contains("市第一人民医院"));
    }

    @Test
    public void healthCheckupWriteInfoMakesAppointmentShownInOrderDetail() {
        startAs("13911000004");
        // The item as the checkup list hands it on (the list itself is not in the app's sources).
        List<ServiceItemData.ServiceItem> items = AppClient.getInstance().getServiceItems("TJ", "TJ01", "TJ0101").blockingFirst().getData();
        Activity write = open(HealthCheckupWriteInfoActivity.class, new Intent().putExtra("serviceItem", items.get(0)));
        assertTrue(AppTestSupport.shownTexts(write).contains("基础体检套餐"));
        type(write, R.id.checkup_writeinfo_nameet, "王五");
        type(write, R.id.checkup_writeinfo_identityet, "110101199003076632");
        type(write, R.id.checkup_writeinfo_phoneet, "13911000004");
        click(write, R.id.checkup_writeinfo_commitbtn);
        AppTestSupport.waitUntil(() -> shadowOf(write).peekNextStartedActivity() != null);
        Intent pay = shadowOf(write).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // it hands the checkup order on to the payment screen, which the server takes it from
        Activity handOn = open(OrderPaymentActivity.class, new Intent(pay));
        // This screen finishes as soon as it has started the next payment screen.
        assertTrue(handOn.isFinishing());
        Activity paying = open(IHOrderPaymentActivity.class, shadowOf(handOn).getNextStartedActivity());
        // Amounts are checked only after the voucher value is filled in.
        AppTestSupport.waitUntil(() -> ((TextView) paying.findViewById(R.id.voucher_value_tv)).getText().length() > 0);
        String money = AppTestSupport.shownTexts(paying);
        // 299.00 less the 10 voucher gives 289.0, shown with one decimal and followed by the
        // separator.
        assertTrue(money, money.contains("￥299.00") && money.contains("-￥10") && money.contains("￥289.0 |"));
        clickRow(paying, R.id.include_recyclerview, 1); // 支付宝: the server takes the checkup order, the stand-in leaves it unpaid
        click(paying, R.id.paynow);
        // Waits for a dialog whose window has a TextView reading 用户中途取消, which shows the payment
        // went unfinished.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppTestSupport.views(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .stream().anyMatch(v -> v instanceof TextView && "用户中途取消".contentEquals(((TextView) v).getText())));

        Activity detail = open(HealthCheckupOrderDetailActivity.class, new Intent().putExtra("orderId", pay.getStringExtra("orderId")));
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(detail).contains("王五"));
        String texts = AppTestSupport.shownTexts(detail);
        // The order stays unpaid, so the detail shows the pay button and the full 299.00.
        assertTrue(texts, texts.contains("110101199003076632") && texts.contains("立即支付") && texts.contains("299.00元"));
        click(detail, R.id.health_checkup_bottom_confirmbtn);
        // The pay button passes the price, not the amount after the voucher.
        assertEquals("299.00", shadowOf(detail).getNextStartedActivity().getStringExtra("price"));
    }

    @Test
    public void homeEndowmentListOverseasServicesAndNoBusinessDialog() {
        startAs("13911000005");
        // The page item is built from JSON the way the home page's data gives it, with role TJ and
        // service TJ01.
        HomePageListData.PageItem item = new Gson().fromJson("{\"role_code\":\"TJ\",\"service_code\":\"TJ01\",\"isClick\":\"0\"}",
                HomePageListData.PageItem.class);
        Activity list = open(HomeEndowmentListActivity.class, new Intent().putExtra("item", item));
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(list).contains("中老年体检套餐"));
        assertTrue(AppTestSupport.shownTexts(list).contains("基础体检套餐"));
        // Only items of the given role and service are listed, so home nursing is absent.
        assertFalse(AppTestSupport.shownTexts(list).contains("上门护理"));

        Activity other = open(OverseasMedicalOtherServiceActivity.class,
                OverseasMedicalOtherServiceActivity.createIntent(list, "TJ", "TJ01", "TJ0101"));
        clickRow(other, R.id.include_recyclerview, 1);
        click(other, R.id.ok);
        // Picking row 1 then OK returns exactly that one item in the result's selectedList.
        List<?> selected = (List<?>) shadowOf(other).getResultIntent().getSerializableExtra("selectedList");
        assertEquals(1, selected.size());
        assertTrue(new Gson().toJson(selected.get(0)).contains("肿瘤标志物"));

        HomeNoBusinessDialog dialog = new HomeNoBusinessDialog(list, "拉萨");
        dialog.show();
        // The dialog's message starts with the city name it was given.
        assertEquals("拉萨业务升级中，\n更多地区更多品类敬请期待！",
                ((TextView) dialog.findViewById(R.id.home_no_business_content_tv)).getText().toString());
        click(dialog, R.id.home_no_business_btn);
        // The button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formsRefuseIncompleteInputAndUnknownOrders() {
        startAs("13911000006");
        Activity fill = fillInFor("MB01", "高血压管理", 0);
        click(fill, R.id.tv_next);
        // Submitting with no patient record picked only gives a toast.
        assertEquals("请选择患者档案", ShadowToast.getTextOfLatestToast());
        pickPatient(fill);
        // Builds 301 copies of 好, one more than the 300-character limit.
        type(fill, R.id.et_slow_disease_remarks, new String(new char[301]).replace('\0', '好'));
        click(fill, R.id.tv_next);
        assertEquals("不能超过300字哦", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts any screen.
        assertNull(shadowOf(fill).peekNextStartedActivity());

        List<ServiceItemData.ServiceItem> items = AppClient.getInstance().getServiceItems("TJ", "TJ01", "TJ0102").blockingFirst().getData();
        Activity write = open(HealthCheckupWriteInfoActivity.class, new Intent().putExtra("serviceItem", items.get(0)));
        type(write, R.id.checkup_writeinfo_nameet, "王五");
        // This number differs from the accepted one only in its last character, the check
        // character, and is refused.
        type(write, R.id.checkup_writeinfo_identityet, "110101199003076633");
        click(write, R.id.checkup_writeinfo_commitbtn);
        assertEquals("请输有效身份证号", ShadowToast.getTextOfLatestToast());
        type(write, R.id.checkup_writeinfo_identityet, "110101199003076632");
        // A seven-digit phone is refused with the same toast as an empty one.
        type(write, R.id.checkup_writeinfo_phoneet, "1391100");
        click(write, R.id.checkup_writeinfo_commitbtn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // An order id the server does not know gives a 订单不存在 toast and no order shown.
        Activity info = open(FamilyDoctorOrderInfoActivity.class, new Intent().putExtra("orderId", "MB-none"));
        AppTestSupport.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppTestSupport.shownTexts(info).contains("待支付"));
    }

    @Test
    public void serviceInfoSendsAGuestToLogin() {
        // No login here, so the user is a guest.
        Activity main = AppTestSupport.startApp();
        Activity listScreen = open(SlowDiseaseServiceListActivity.class,
                new Intent().putExtra("firsCode", "JT01").putExtra("serviceName", "家庭医生"));
        clickRow(listScreen, R.id.include_recyclerview, 0);
        assertTrue(AppTestSupport.shownTexts(listScreen).contains("家庭医生年度签约"));
        Activity info = AppTestSupport.next(listScreen);
        click(info, R.id.tv_next);
        // A guest tapping next is sent to the login screen instead of the form.
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
