/*
 * Shows one family-doctor service order, fetched by the id passed in the launching Intent, and
 * offers the next step its state allows. Each onResume hides the optional sections and calls
 * loadOrderInfo. Its success callback fills the text views, keeps the order in orderData and
 * price, and sets section visibility from the state code. For an unpaid order it starts
 * countdownTask on the shared Handler, which ticks once a second and reloads the order when the
 * payment window runs out; onPause removes it. onClick either opens another screen or calls
 * updateOrderStatus, which reloads the order after a successful change.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.FamilyDoctorOrderInfoData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.DateUtil;

import rx.functions.Action1;

/**
 * The fields are package-private so the companion binder can assign them when onCreate calls
 * ButterKnife.bind.
 */
public class FamilyDoctorOrderInfoActivity extends BaseActivity {
    /**
     * onCreate replaces this with the "orderId" extra, which getStringExtra returns as null if the
     * launcher did not set it. The value is sent unchanged in every request.
     */
    private String orderId = "";
    @Bind(R.id.tv_service_title)
    TextView tvServiceTitle;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.tv_booking_course)
    TextView tvBookingCourse;
    @Bind(R.id.tv_service_deadline)
    TextView tvServiceDeadline;
    @Bind(R.id.tv_service_content)
    TextView tvServiceContent;
    @Bind(R.id.tv_service_object)
    TextView tvServiceObject;
    @Bind(R.id.tv_service_record_info)
    TextView tvServiceRecordInfo;
    @Bind(R.id.rl_servoce_record)
    RelativeLayout rlServoceRecord;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;
    @Bind(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_create_timet)
    TextView tvCreateTimet;
    @Bind(R.id.tv_green_btn)
    TextView tvGreenBtn;
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.rl_bottom_btn)
    RelativeLayout rlBottomBtn;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id the binder requires, or the bind call below throws.
        setContentView(R.layout.activity_family_doctor_of_me);
        ButterKnife.bind(this);
        // Only the id is read here. The first fetch waits for onResume, which runs after onCreate.
        orderId = getIntent().getStringExtra("orderId");

    }

    @Bind(R.id.tv_order_time_left)
    TextView tvOrderTimeLeft;
    @Bind(R.id.ll_pay_countdown)
    LinearLayout llPayCountdown;

    /**
     * These are server timestamps in milliseconds, copied in loadOrderInfo. Their difference, not
     * the device clock, sets the countdown.
     */
    long nowTimeMill;
    long createTimeMill;
    /**
     * Seconds left to pay. countdownTask decrements it once per tick.
     */
    long countdownSeconds;
    /**
     * The Handler is created with the activity on the main thread, so posted tasks can touch
     * views.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // The value is decremented before display, so a start value of 800 first shows 799,
            // formatted as "13:19".
            countdownSeconds--;
            String[] split = formatSeconds(countdownSeconds).split(":");
            // Only the minute and second parts are shown. Starting from at most 1800, the first
            // decrement leaves 1799, so the hour part stays 00.
            tvOrderTimeLeft.setText(split[1] + ":" + split[2]);
            if (countdownSeconds > 0) {
                // The task reposts itself each second while time remains.
                handler.postDelayed(this, 1000);
            } else {
                llPayCountdown.setVisibility(View.GONE);
                rlBottomBtn.setVisibility(View.GONE);
                // At zero both countdown sections are hidden and the order is fetched again, so
                // the state the server now reports decides what shows next.
                loadOrderInfo();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding these first makes every reload start from a bare page. loadOrderInfo then shows
        // only what the current state needs.
        llPayCountdown.setVisibility(View.GONE);
        rlServoceRecord.setVisibility(View.GONE);
        rlBottomBtn.setVisibility(View.GONE);
        // Reloading on each resume picks up changes made while away, for example on the payment
        // screen that onClick opens.
        loadOrderInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the countdown keeps it from updating views while paused. The reload in onResume
        // restarts it from fresh server times.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Splits a second count into hours, minutes and seconds joined by colons. For 3725: minute=62
     * and second=5, then hour=1 and minute=2, giving "01:02:05". The Long is narrowed to int
     * first.
     */
    public static String formatSeconds(Long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = time.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // Parts below 10 get a leading zero. Larger parts print in full, so hours can run past two
        // digits.
        timeStr = (hour < 10 ? String.format("%02d", hour) : hour + "") + ":" + (minute < 10 ? String.format("%02d", minute) : minute + "") + ":" + (second < 10 ? String.format("%02d", second) : second + "");
        return timeStr;
    }

    /**
     * Holds the price from the last successful load. It is handed to the payment screen as the
     * amount.
     */
    String price = "";

    void loadOrderInfo() {
        // The loading dialog opened here is closed at the end of both the success and the error
        // callback.
        showDialog("加载中...");
        bindObservable(mAppClient.getFamilyDoctorOrderInfo(orderId), new Action1() {
            @Override
            public void call(Object o) {
                FamilyDoctorOrderInfoData familyDoctorOrderInfoData = (FamilyDoctorOrderInfoData) o;
                familyDoctorOrderInfoData.toString();
                // Only the code "0000" counts as success. Any other code shows the server message
                // and leaves the page as it was.
                if (TextUtils.equals("0000", familyDoctorOrderInfoData.getCode())) {


                    // onClick reads the state from orderData to choose an action. It stays null
                    // until the first successful load.
                    orderData = familyDoctorOrderInfoData.getData();
                    FamilyDoctorOrderInfoData.DataData data = familyDoctorOrderInfoData.getData();
                    createTimeMill = data.getCreateTimeMill();
                    nowTimeMill = data.getNowTimeMill();
                    tvServiceTitle.setText(data.getServiceName());
                    // Price, time and unit are concatenated directly: price 200, time 3 and unit u
                    // give "¥200/3u".
                    tvBookingCourse.setText("¥" + data.getServicePrice() + "/" + data.getTime() + data.getUnit());
                    tvServiceDeadline.setText(data.getServiceEnd());
                    tvServiceContent.setText(data.getServiceDesc());
                    String sex = "男";
                    // Only sex code 2 picks the second label. Every other value, including 0,
                    // shows the first.
                    if (data.getPatientSex() == 2) {
                        sex = "女";
                    }
                    tvServiceObject.setText(data.getPatientName() + "  " + sex + "  " + data.getPatientAge() + "岁");
                    // Pay types "1" and "2" each have a label. Any other value leaves tvPayWay
                    // with its previous text.
                    if (TextUtils.equals(data.getPayType(), "1")) {
                        tvPayWay.setText("微信app支付");
                    }
                    if (TextUtils.equals(data.getPayType(), "2")) {
                        tvPayWay.setText("支付宝手机网站支付");

                    }
                    price = data.getPrice();
                    tvPayAmount.setText("¥" + data.getPrice());
                    tvOrderNumber.setText("订单编号：" + data.getOrderId());
                    tvCreateTimet.setText("创建时间：" + data.getCreateTime());
                    // The state code picks which of the four optional sections show. A code that
                    // matches none of these branches leaves tvOrderState and the sections as they
                    // were.
                    if (TextUtils.equals("00", data.getOrderState())) {
                        tvOrderState.setText("已过期");
                        llPayCountdown.setVisibility(View.GONE);
                        rlBottomBtn.setVisibility(View.GONE);
                        rlPayWay.setVisibility(View.GONE);
                        rlServoceRecord.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals("10", data.getOrderState())) {
                        tvOrderState.setText("待支付");
                        // The payment window is 30 minutes. With 1,000,000 ms elapsed, 1800 - 1000
                        // = 800 seconds remain. Integer division drops the partial second, and
                        // once 1800 or more seconds have passed, max clamps the result to 0.
                        countdownSeconds = Math.max(0, 30 * 60 - (nowTimeMill - createTimeMill) / 1000);
                        if (countdownSeconds > 0) {
                            // The first tick comes one second later, and countdownTask keeps
                            // itself going from there.
                            handler.postDelayed(countdownTask, 1000);
                        }
                        // With no time left, both the countdown and the buttons stay hidden, even
                        // though the state still reads unpaid.
                        llPayCountdown.setVisibility(countdownSeconds > 0 ? View.VISIBLE : View.GONE);
                        rlBottomBtn.setVisibility(countdownSeconds > 0 ? View.VISIBLE : View.GONE);
                        tvGreenBtn.setText("去支付");
                        tvCancelOrder.setText("取消订单");
                        rlPayWay.setVisibility(View.GONE);
                        rlServoceRecord.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals("20", data.getOrderState())) {
                        tvOrderState.setText("待签约");
                        llPayCountdown.setVisibility(View.GONE);
                        rlBottomBtn.setVisibility(View.GONE);
                        rlPayWay.setVisibility(View.VISIBLE);
                        rlServoceRecord.setVisibility(View.GONE);
                    }
                    // For a signed order, the confirm button appears only when the service end day
                    // is no longer in the future.
                    if (TextUtils.equals("30", data.getOrderState())) {
                        tvOrderState.setText("已签约");
                        llPayCountdown.setVisibility(View.GONE);
                        String period = data.getServiceEnd();
                        try {

                            // Takes the year, month and day from fixed offsets 0-4, 5-7 and 8-10,
                            // so one separator character must sit at offsets 4 and 7. A null or
                            // shorter string throws and falls into the catch below.
                            String time = period.substring(0, 4) + "-" + period.substring(5, 7) + "-" + period.substring(8, 10) + " 00:00:00";
                            // If isFutureTime returns true, the bottom bar keeps the hidden state
                            // set in onResume.
                            if (!DateUtil.isFutureTime(time)) {
                                rlBottomBtn.setVisibility(View.VISIBLE);
                                tvGreenBtn.setText("确认完成服务");
                                // Confirming the service is the only action for this state, so the
                                // cancel button is removed.
                                tvCancelOrder.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rlBottomBtn.setVisibility(View.VISIBLE);
                            tvGreenBtn.setText("确认完成服务");
                            tvCancelOrder.setVisibility(View.GONE);

                        }

                        rlPayWay.setVisibility(View.VISIBLE);
                        rlServoceRecord.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("40", data.getOrderState())) {
                        tvOrderState.setText("已完成");
                        llPayCountdown.setVisibility(View.GONE);
                        rlBottomBtn.setVisibility(View.GONE);
                        rlPayWay.setVisibility(View.VISIBLE);
                        rlServoceRecord.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("50", data.getOrderState())) {
                        tvOrderState.setText("已取消");
                        llPayCountdown.setVisibility(View.GONE);
                        rlBottomBtn.setVisibility(View.GONE);
                        rlPayWay.setVisibility(View.GONE);
                        rlServoceRecord.setVisibility(View.GONE);
                    }


                } else {

                    showToast(familyDoctorOrderInfoData.getMessage());
                }
                // Reached after both success and a non-"0000" code, so the dialog closes in either
                // case.
                closeDialog();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // The base ErrorAction handles the error first. This line is what ends the loading
                // dialog on failure.
                closeDialog();
                throwable.toString();
            }
        });
    }

    /**
     * Sends a new state code for this order with no loading dialog. On "0000" it calls
     * loadOrderInfo, so the page redraws from the server's copy rather than changing state
     * locally.
     */
    private void updateOrderStatus(String status) {

        bindObservable(mAppClient.updateFamilyDoctorOrderState(orderId, status), new Action1() {
            @Override
            public void call(Object o) {
                BaseData baseData = (BaseData) o;
                baseData.toString();
                if (TextUtils.equals("0000", baseData.getCode())) {

                    loadOrderInfo();
                } else {

                    showToast(baseData.getMessage());
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                throwable.toString();
            }
        });
    }

    /**
     * Set by loadOrderInfo. onClick uses it to decide which button action applies.
     */
    FamilyDoctorOrderInfoData.DataData orderData;

    /**
     * One handler serves all three clickable views, which the binder wires to it through
     * debouncing listeners.
     */
    @OnClick({R.id.rl_servoce_record, R.id.tv_green_btn, R.id.tv_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_servoce_record:
                Intent intent = new Intent(this, FamilyDoctorServiceRecordActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.tv_green_btn:
                // Unpaid order: opens the payment screen with the order id, the loaded price as
                // the amount, and fixed orderType and fromwhere values.
                if (TextUtils.equals("10", orderData.getOrderState())) {

                    Intent payIntent = new Intent(this, IHOrderPaymentActivity.class);
                    payIntent.putExtra("orderId", orderId);
                    payIntent.putExtra("amount", price);
                    payIntent.putExtra("orderType", "2");
                    payIntent.putExtra("fromwhere", "0");
                    startActivity(payIntent);
                }
                // Signed order: asks for confirmation before moving the order to state "40", which
                // loadOrderInfo shows as completed.
                if (TextUtils.equals("30", orderData.getOrderState())) {

                    AlarmDialog alarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {
                        @Override
                        public boolean onCallBack(int requestCode, Object... params) {
                            // Only the confirm button changes the state. The callback returns true
                            // for every request code.
                            if (requestCode == AlarmDialog.CONFIRM) {

                                updateOrderStatus("40");
                            }
                            return true;
                        }
                    }, "", "确认完成服务?");
                    // The title view is hidden, so only the question shows.
                    alarmDialog.titleView.setVisibility(View.GONE);
                    alarmDialog.setConfirmText("确定");
                    alarmDialog.setCancelText("取消");
                    alarmDialog.show();
                }

                break;
            case R.id.tv_cancel_order:
                // Cancelling is allowed only for an unpaid order. It sends "50", the code that
                // loadOrderInfo shows as cancelled.
                if (TextUtils.equals("10", orderData.getOrderState())) {

                    updateOrderStatus("50");
                }
                break;
        }
    }
}
