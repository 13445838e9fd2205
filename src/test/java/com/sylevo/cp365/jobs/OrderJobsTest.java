/*
 * Drives the app's order flows end to end under Robolectric: paying inquiry orders with vouchers
 * and payment channels, picking vouchers, buying prescribed medicine for a delivery address, and
 * listing orders by state. Each test logs in through AppTestSupport, creates or opens an order,
 * then walks the screens by clicking views. The intent each screen starts is handed on to the next
 * activity through started or open. Rows and dialog buttons are found by the text they show, so
 * assertions depend on the exact Chinese labels and the server's data for each user. PayTask's
 * result status is static state shared across tests, and restoreBilling resets it after every
 * test.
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
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.IHOrderPaymentActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyAddressListActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentResultActivity;
import com.sylevo.cp365.ui.activity.TzElectronicRecipeActivity;
import com.sylevo.cp365.ui.activity.TzMedicineDetailsActivity;
import com.sylevo.cp365.ui.activity.TzMedicineOrderDetailActivity;
import com.sylevo.cp365.ui.activity.TzMedicineWriteInfoActivity;
import com.sylevo.cp365.ui.activity.TzVoucherActivity;
import com.sylevo.cp365.ui.fragment.TzMyOrderActivity;
import com.sylevo.o2o.hulianwangyy_guizhou.demander.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    /**
     * Runs after every test, so a result status set by one test, such as the one in
     * payStatusRefusesUnpaidOrder, never carries into the next; AppTestSupport.settle is then
     * called.
     */
    @After
    public void restoreBilling() {
        PayTask.setResultStatus(null);
        AppTestSupport.settle();
    }

    // ---- payment

    @Test
    public void voucherCoversInquiryThenResultOpensChat() {
        // Each test that needs a fresh account uses its own phone number, so no two of these tests
        // share an account or its orders.
        newUser("13910000001");
        IHOrderPaymentActivity pay = inquiryPayment("D1003", "20.00");
        // A 20.00 inquiry with a 20 yuan voucher leaves ￥0, and then tapping paynow with no
        // channel chosen goes straight to the result screen.
        assertEquals("-￥20", text(pay, R.id.voucher_value_tv));
        assertEquals("￥0", text(pay, R.id.orderpayment_actual_money));

        pay.findViewById(R.id.paynow).performClick();
        OrderPaymentResultActivity result = started(pay);
        // Inquiry orders label this button 进入诊室, while the medicine order in the prescription test
        // shows 查看详情.
        assertEquals("进入诊室", text(result, R.id.jump_to_detail_btn));

        result.findViewById(R.id.jump_to_detail_btn).performClick();
        // The chat is started from the result screen, and its data string carries the doctor id as
        // targetId, which matches D1003, the doctor the order was placed with.
        AppTestSupport.waitUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent chat = shadowOf(result).getNextStartedActivity();
        assertTrue(chat.getDataString(), chat.getDataString().contains("targetId=D1003"));
    }

    @Test
    public void amountLeftAfterVoucherKeepsItsCents() {
        newUser("13910000009");
        // 70.10 less the 10 yuan voucher shows as ￥60.1, keeping the cents; compare ￥40.0 for
        // 50.00 and ￥0 for a fully covered 20.00.
        IHOrderPaymentActivity pay = inquiryPayment("D1001", "70.10");
        assertEquals("-￥10", text(pay, R.id.voucher_value_tv));
        assertEquals("￥60.1", text(pay, R.id.orderpayment_actual_money));
    }

    @Test
    public void billingStandInsLeaveOrderUnpaid() {
        newUser("13910000002");
        // 50.00 less the 10 yuan voucher leaves ￥40.0, so paying has to go through one of the
        // listed channels.
        IHOrderPaymentActivity pay = inquiryPayment("D1001", "50.00");
        assertEquals("-￥10", text(pay, R.id.voucher_value_tv));
        assertEquals("￥40.0", text(pay, R.id.orderpayment_actual_money));

        // Alipay answers cancelled: a dialog says so and no result screen opens.
        payWith(pay, "支付宝");
        // The Alipay result status is unset here because restoreBilling cleared it, and the
        // dialog's cancel text is how that answer is reported to the user.
        AppTestSupport.waitUntil(() -> dialogTexts().contains("用户中途取消"));
        assertNull(shadowOf(pay).peekNextStartedActivity());

        // UnionPay's pay screen opens and answers cancel; WeChat hands its cancel to the app's pay entry,
        // which tells the payment screen. The screen offers only the channels it handles.
        assertEquals(4, ((RecyclerView) pay.findViewById(R.id.include_recyclerview)).getAdapter().getItemCount());
        payWith(pay, "银联支付");
        // The UnionPay screen is started by the payment activity itself, so it is read from that
        // activity's shadow.
        AppTestSupport.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        payWith(pay, "微信支付");
        // The WeChat answer is started from the application context rather than the payment
        // activity, so the test reads it from the application's shadow.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity with that intent delivers the cancel; it finishes at once,
        // and the payment screen then shows a 支付结果 dialog with the cancel text.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        AppTestSupport.waitUntil(() -> dialogTexts().contains("支付结果") && dialogTexts().contains("用户中途取消"));
        // After both cancels the payment screen has started nothing further and stays open, so the
        // order remains payable.
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(pay.isFinishing());

        // Leaving the unpaid inquiry asks first, then goes back to the main screen.
        pay.onBackPressed();
        assertTrue(dialogTexts().contains("确定放弃这次宝贵的诊疗机会吗？"));
        clickDialog("去意已决");
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payStatusRefusesUnpaidOrder() {
        newUser("13910000003");
        // With the voucher applied, 40.00 leaves ￥20.0 to pay, so a channel is needed.
        IHOrderPaymentActivity pay = inquiryPayment("D1004", "40.00");
        assertEquals("￥20.0", text(pay, R.id.orderpayment_actual_money));

        // Alipay says paid, but the server's pay status query finds the order unpaid.
        PayTask.setResultStatus("9000");
        payWith(pay, "支付宝");
        AppTestSupport.waitUntil(() -> dialogTexts().contains("订单支付失败"));
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    // ---- vouchers

    @Test
    public void voucherPickedForPaymentAndWalletListed() {
        newUser("13910000004");
        // The payment screen opens with a 10 yuan voucher already applied; the picker below shows
        // it as the checked 满50元可用 row.
        IHOrderPaymentActivity pay = inquiryPayment("D1001", "50.00");
        assertEquals("-￥10", text(pay, R.id.voucher_value_tv));

        // The picker is started for a result, and that result is handed back to the payment screen
        // by hand further down.
        pay.findViewById(R.id.voucher_rl).performClick();
        TzVoucherActivity picker = started(pay);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.include_recyclerview);
        // The voucher list fills after the picker opens, so the test waits for the 问诊专用 text
        // before reading rows.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(picker).contains("问诊专用"));
        // The server's first usable voucher came preselected; the 20 yuan one takes its place.
        assertTrue(row(list, "满50元可用").findViewById(R.id.tz_voucher_right_select_img).isShown());
        row(list, "问诊专用").performClick();
        // The short idle lets the rows redraw after the click, so each row's select image reflects
        // the new choice.
        AppTestSupport.idleFor(100);
        assertTrue(row(list, "问诊专用").findViewById(R.id.tz_voucher_right_select_img).isShown());
        assertFalse(row(list, "满50元可用").findViewById(R.id.tz_voucher_right_select_img).isShown());
        picker.findViewById(R.id.voucher_confirm_btn).performClick();
        // The picker's result code and intent are passed to the payment screen together with the
        // request intent it started, as a real activity result would be; 50.00 less the 20 yuan
        // voucher then shows ￥30.0.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("-￥20", text(pay, R.id.voucher_value_tv));
        assertEquals("￥30.0", text(pay, R.id.orderpayment_actual_money));

        // The wallet from the personal center lists both, without a confirm button.
        TzVoucherActivity wallet = open(TzVoucherActivity.class, new Intent().putExtra("type", "0"));
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(wallet).contains("问诊专用"));
        assertTrue(AppTestSupport.shownTexts(wallet).contains("满50元可用"));
        assertFalse(wallet.findViewById(R.id.voucher_confirm_btn).isShown());
    }

    // ---- medicine and addresses

    @Test
    public void prescriptionBoughtCoveredByVoucherThenReceived() {
        // The registered user owns orders YP1 and YP2 with prescriptions P1 and P2, plus two
        // addresses, and the medicine tests depend on that data.
        seedUser();
        TzElectronicRecipeActivity recipe = open(TzElectronicRecipeActivity.class,
                new Intent().putExtra("orderId", "YP2").putExtra("prescriptionId", "P2"));
        // The buy button shows once the prescription has loaded; for the same prescription after
        // purchase it stays hidden, as checked at the end.
        AppTestSupport.waitUntil(() -> recipe.findViewById(R.id.recipe_buy_btn).isShown());
        String shown = AppTestSupport.shownTexts(recipe);
        assertTrue(shown, shown.contains("盐酸二甲双胍片 0.5g*20片 | ￥28.00 | X1") && shown.contains("药品总价：￥28.00"));
        recipe.findViewById(R.id.recipe_buy_btn).performClick();
        TzMedicineWriteInfoActivity write = started(recipe);
        // The total and the default address fill in separately, so the test waits for both before
        // reading either.
        AppTestSupport.waitUntil(() -> text(write, R.id.include_medicinedetails_totalprice_tv).length() > 0
                && text(write, R.id.medicinewriteinfo_location_userinfo_tv).length() > 0);
        assertEquals("张三   13800138000", text(write, R.id.medicinewriteinfo_location_userinfo_tv));
        assertEquals("￥28.00", text(write, R.id.include_medicinedetails_price_tv));
        assertEquals("￥38.0", text(write, R.id.include_medicinedetails_totalprice_tv));

        write.findViewById(R.id.medicinewriteinfo_bottom_btn).performClick();
        IHOrderPaymentActivity pay = started(write);
        waitForPayment(pay);
        // The -￥50 voucher exceeds the ￥38.0 total shown before, and paynow with no channel goes
        // straight to the result screen.
        assertEquals("-￥50", text(pay, R.id.voucher_value_tv));
        pay.findViewById(R.id.paynow).performClick();
        OrderPaymentResultActivity result = started(pay);
        // For a medicine order the result button reads 查看详情 and opens the medicine order detail,
        // which is then awaiting receipt.
        assertEquals("查看详情", text(result, R.id.jump_to_detail_btn));
        result.findViewById(R.id.jump_to_detail_btn).performClick();
        TzMedicineOrderDetailActivity detail = started(result);
        AppTestSupport.waitUntil(() -> "确认收货".equals(text(detail, R.id.medicine_orderdetail_dopay_tv)));
        assertEquals("待收货", text(detail, R.id.include_orderinfo_status_tv));
        assertEquals("北京市 东城区 东长安街1号2单元301", text(detail, R.id.include_orderinfo_address_tv));

        // Confirming receipt through the dialog finishes the detail screen; reopening the same
        // order then shows 已完成.
        detail.findViewById(R.id.medicine_orderdetail_dopay_tv).performClick();
        clickDialog("确定");
        AppTestSupport.waitUntil(detail::isFinishing);
        TzMedicineOrderDetailActivity again = open(TzMedicineOrderDetailActivity.class,
                new Intent().putExtra("orderId", "YP2").putExtra("prescriptionId", "P2"));
        AppTestSupport.waitUntil(() -> text(again, R.id.include_orderinfo_status_tv).length() > 0);
        assertEquals("已完成", text(again, R.id.include_orderinfo_status_tv));
        // a bought prescription still shows its medicines, with nothing more to buy
        TzElectronicRecipeActivity bought = open(TzElectronicRecipeActivity.class,
                new Intent().putExtra("orderId", "YP2").putExtra("prescriptionId", "P2"));
        // Waiting for the medicine name shows the list has loaded before the hidden buy button is
        // checked, so the check cannot pass early.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(bought).contains("盐酸二甲双胍片"));
        assertFalse(bought.findViewById(R.id.recipe_buy_btn).isShown());
    }

    @Test
    public void addressPickedAfterDeleteThenMedicineOrderCancelled() {
        seedUser();
        TzMedicineWriteInfoActivity write = open(TzMedicineWriteInfoActivity.class,
                new Intent().putExtra("orderId", "YP1").putExtra("prescriptionId", "P1"));
        AppTestSupport.waitUntil(() -> text(write, R.id.include_medicinedetails_totalprice_tv).length() > 0);

        write.findViewById(R.id.medicinewriteinfo_location_rl).performClick();
        MyAddressListActivity addresses = started(write);
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.include_recyclerview);
        // The user has two addresses, and 张三's row is checked as the one the write screen is
        // using.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2);
        assertTrue(row(list, "张三").findViewById(R.id.checked_view).isShown());
        // The delete goes through a confirm dialog, and the list drops to one row once it
        // completes.
        row(list, "李梅").findViewById(R.id.tv_delete).performClick();
        clickDialog("确定");
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        // Tapping 张三's row content sets it as the picker's result, which is then passed back to
        // the write screen by hand.
        row(list, "张三").findViewById(R.id.content_rl).performClick();
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // This field joins province, district and street without spaces, while the order detail
        // screen separates them with spaces.
        assertEquals("北京市东城区东长安街1号2单元301", text(write, R.id.medicinewriteinfo_location_details_tv));

        write.findViewById(R.id.medicinewriteinfo_bottom_btn).performClick();
        IHOrderPaymentActivity pay = started(write);
        // The original amount keeps two decimals, ￥90.80, unlike the actual-money field checked in
        // other tests.
        assertEquals("￥90.80", text(pay, R.id.orderpayment_tv_money));

        // YP1 is still unpaid, so its detail shows 去支付 and a notice mentioning 72小时; cancelling
        // through the dialog finishes the screen.
        TzMedicineOrderDetailActivity detail = open(TzMedicineOrderDetailActivity.class,
                new Intent().putExtra("orderId", "YP1").putExtra("prescriptionId", "P1"));
        AppTestSupport.waitUntil(() -> "去支付".equals(text(detail, R.id.medicine_orderdetail_dopay_tv)));
        assertTrue(text(detail, R.id.medicine_orderdetail_toptip_tv).contains("72小时"));
        detail.findViewById(R.id.medicine_orderdetail_cancle_tv).performClick();
        clickDialog("确定");
        AppTestSupport.waitUntil(detail::isFinishing);
    }

    @Test
    public void medicineOrderRefusedWithoutAddressOrForeignPrescription() {
        // This new user owns neither YP1 nor any address, so loading the order toasts 订单不存在 and
        // the address field is either empty or hidden.
        newUser("13910000007");
        TzMedicineWriteInfoActivity write = open(TzMedicineWriteInfoActivity.class,
                new Intent().putExtra("orderId", "YP1").putExtra("prescriptionId", "P1"));
        AppTestSupport.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text(write, R.id.medicinewriteinfo_location_details_tv).length() > 0
                && write.findViewById(R.id.medicinewriteinfo_location_details_tv).isShown());
        // Without an address the bottom button only toasts 请填写收货地址 and starts no payment screen.
        write.findViewById(R.id.medicinewriteinfo_bottom_btn).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(write).peekNextStartedActivity());
    }

    @Test
    public void medicineDetailsShown() {
        seedUser();
        TzMedicineWriteInfoActivity write = open(TzMedicineWriteInfoActivity.class,
                new Intent().putExtra("orderId", "YP1").putExtra("prescriptionId", "P1"));
        RecyclerView list = (RecyclerView) write.findViewById(R.id.include_medicinedetails_recyclerview);
        // YP1 holds two medicines, and the row found by the partial name 阿司匹林 opens a details page
        // priced at ￥15.80.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2);
        row(list, "阿司匹林").performClick();
        TzMedicineDetailsActivity details = started(write);
        AppTestSupport.waitUntil(() -> text(details, R.id.medicine_details_price_tv).length() > 0);
        assertEquals("￥15.80", text(details, R.id.medicine_details_price_tv));
        assertEquals("阿司匹林肠溶片", text(details, R.id.medicinedetails_nametv));
        assertEquals("100mg*30片", text(details, R.id.medicinedetails_specifications_tv));
    }

    // ---- my orders

    @Test
    public void myOrdersListedByState() {
        // The main screen returned by newUser is used later for the mine and family doctor tabs.
        Activity main = newUser("13910000005");
        // D1003 at 20.00 is paid in full by the voucher, while D1002 at 30.00 is left unpaid,
        // giving one order in each state.
        IHOrderPaymentActivity paid = inquiryPayment("D1003", "20.00");
        paid.findViewById(R.id.paynow).performClick();
        started(paid);
        inquiryPayment("D1002", "30.00");

        ((MainActivity) main).findViewById(R.id.maintab_rbtn_mine).performClick();
        // After switching to the mine tab, the test waits until the unpaid-orders entry exists
        // before clicking it.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.myorder_uncharge_rl) != null);
        main.findViewById(R.id.myorder_uncharge_rl).performClick();
        TzMyOrderActivity toPay = started(main);
        // The unpaid list shows 李秀英's order but not the paid one marked 等待就医; the full list below
        // shows both.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(toPay).contains("待付款"));
        assertTrue(AppTestSupport.shownTexts(toPay).contains("李秀英 | "));
        assertFalse(AppTestSupport.shownTexts(toPay).contains("等待就医"));

        main.findViewById(R.id.myorder_all_rl).performClick();
        TzMyOrderActivity all = started(main);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(all).contains("等待就医"));
        assertTrue(AppTestSupport.shownTexts(all).contains("待付款") && AppTestSupport.shownTexts(all).contains("张伟 | "));

        // the practice order page (shown on the family doctor tab) binds the paid inquiry's doctor, who has a picture
        main.findViewById(R.id.maintab_rbtn_todoor).performClick();
        ((MainActivity) main).showPracticeOrder();
        // showPracticeOrder is called directly after switching tabs, and the page lists the paid
        // inquiry as 等待就医 with doctor 张伟.
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(main).contains("等待就医"));
        assertTrue(AppTestSupport.shownTexts(main).contains("张伟"));
    }

    @Test
    public void myOrdersSwitchedToMedicineOrders() {
        seedUser();
        // With indexType "0" the list opens showing an order marked 已完成 for the registered user.
        TzMyOrderActivity orders = open(TzMyOrderActivity.class, new Intent().putExtra("indexType", "0"));
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(orders).contains("已完成"));
        // Tapping the title reveals a three-row type list; picking 药品订单 loads medicine orders,
        // renames the title and hides the list again.
        orders.findViewById(R.id.tz_order_title_tv).performClick();
        RecyclerView types = (RecyclerView) orders.findViewById(R.id.tz_order_type_recyclerview);
        AppTestSupport.waitUntil(() -> types.isShown() && types.getChildCount() == 3);
        row(types, "药品订单").performClick();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(orders).contains("盐酸二甲双胍片"));
        assertEquals("药品订单", text(orders, R.id.tz_order_title_tv));
        // An order holding several medicines shows their names joined by 、.
        assertTrue(AppTestSupport.shownTexts(orders).contains("苯磺酸氨氯地平片、阿司匹林肠溶片"));
        assertFalse(types.isShown());

        // 查看处方 opens that order's prescription with its medicines
        for (View v : AppTestSupport.views(orders.getWindow().getDecorView())) {
            // Only shown order lists other than the type list are searched, and in each the row
            // naming 阿司匹林肠溶片 has its 查看处方 button tapped.
            if (v instanceof RecyclerView && v.isShown() && v != types) {
                row((RecyclerView) v, "阿司匹林肠溶片").findViewById(R.id.item_order_recipe_lookrecipe_btn).performClick();
            }
        }
        TzElectronicRecipeActivity recipe = started(orders);
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(recipe).contains("阿司匹林肠溶片 100mg*30片"));
        // The started intent carries P1, the prescription of the tapped order.
        assertEquals("P1", recipe.getIntent().getStringExtra("prescriptionId"));
    }

    // ---- helpers

    /** Opens the app and logs in a new user; the screens the login opened are left behind. */
    private static Activity newUser(String phone) {
        Activity main = AppTestSupport.startApp();
        // The password is built from the phone number's last two digits: 13910000001 gives
        // secret01.
        AppTestSupport.login(phone, "secret" + phone.substring(9));
        return main;
    }

    /** Opens the app and logs in the seeded user, who has prescriptions and addresses. */
    private static void seedUser() {
        AppTestSupport.startApp();
        AppTestSupport.loginRegistered("13800138000", "123456");
    }

    /** An inquiry order at the doctor's price, sent the way the doctor's page sends it, and its payment screen. */
    private static IHOrderPaymentActivity inquiryPayment(String doctorId, String price) {
        // The order is saved through AppClient, blocking on its single response to read the order
        // id; that id and the price go into the payment screen's start intent with "1" and "0" as
        // the other two arguments.
        String orderId = AppClient.getInstance().saveOrder(doctorId, "医生您好，请您帮我诊断一下", "", price, "900",
                "", "", "", "", "", "", "", "").toBlocking().single().getData().getOrderId();
        IHOrderPaymentActivity pay = open(IHOrderPaymentActivity.class,
                IHOrderPaymentActivity.getStartIntent(RuntimeEnvironment.getApplication(), orderId, price, "1", "0"));
        // The screen is returned only after it has channel rows and a voucher value, which the
        // tests read right away.
        waitForPayment(pay);
        return pay;
    }

    private static void waitForPayment(IHOrderPaymentActivity pay) {
        // Both conditions are required, because callers click channel rows and read the voucher
        // text as soon as this returns.
        RecyclerView channels = (RecyclerView) pay.findViewById(R.id.include_recyclerview);
        AppTestSupport.waitUntil(() -> channels.getChildCount() > 0 && text(pay, R.id.voucher_value_tv).length() > 0);
    }

    /** Checks the named channel and taps pay. */
    private static void payWith(IHOrderPaymentActivity pay, String channel) {
        // The channel row is checked first so that paynow acts on that channel.
        row((RecyclerView) pay.findViewById(R.id.include_recyclerview), channel).performClick();
        pay.findViewById(R.id.paynow).performClick();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Setting the class on the caller's intent keeps its extras; setup and visible run the
        // lifecycle and attach the window, which the isShown checks rely on.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Waits for the activity to start another, and opens that one. */
    private static <T extends Activity> T started(Activity from) {
        // Peeking leaves the started intent in place for AppTestSupport.next to take.
        AppTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppTestSupport.next(from);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row showing a text that contains the given one. */
    private static View row(RecyclerView list, String shown) {
        // Only rows currently laid out as children are searched, and the first match in child
        // order wins, so a shared substring such as 阿司匹林 picks the first row holding it.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (View v : AppTestSupport.views(list.getChildAt(i))) {
                if (v instanceof TextView && ((TextView) v).getText().toString().contains(shown)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static String dialogTexts() {
        // When no dialog was shown or the latest one has closed, an empty string is returned, so
        // contains checks fail and waitUntil keeps waiting.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder b = new StringBuilder();
        if (d != null && d.isShowing()) {
            for (View v : AppTestSupport.views(d.getWindow().getDecorView())) {
                if (v instanceof TextView) {
                    // Each text is followed by " | ", so a check on one label matches however many
                    // other texts the dialog holds.
                    b.append(((TextView) v).getText()).append(" | ");
                }
            }
        }
        return b.toString();
    }

    private static void clickDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The label must equal a view's whole text, unlike row's substring match, and only the
        // first such view is clicked.
        for (View v : AppTestSupport.views(d.getWindow().getDecorView())) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        // The failure message lists the dialog's texts, which shows which buttons were there
        // instead.
        throw new AssertionError("no button " + label + " in " + dialogTexts());
    }
}
