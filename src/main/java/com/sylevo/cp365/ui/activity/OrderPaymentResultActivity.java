/*
 * Shows the outcome of an order payment and sends the user on from there. Callers launch it
 * through createIntent or createConsultIntent. onCreate reads orderId, orderType and
 * prescriptionId from the extras, and jumpToDetail branches on orderType: "1" opens a doctor chat,
 * "2" a family-doctor order, "3" a medicine order, and "4" closes the payment flow. Back press and
 * toolbar navigation both go to MainActivity rather than the previous screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.WzDetailData;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ActivityMangerUtil;
import com.sylevo.cp365.util.CaiboSetting;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 支付结果
 *
 */
public class OrderPaymentResultActivity extends BaseActivity {

    @Bind(R.id.payment_result_content_tv)
    TextView tv_payment_result_content;
    @Bind(R.id.jump_to_detail_btn)
    Button jumpToDetailBtn;
    /**
     * Holds the activity itself so the anonymous callbacks below can pass it where a Context is
     * needed.
     */
    Context context = this;
    /**
     * These empty defaults are replaced in onCreate by the extras, which become null when a key
     * was not put into the intent.
     */
    String orderId = "";
    private String prescriptionId = "";
    private String orderType = "";

    /**
     * The keys written here must match the ones onCreate reads back; orderType selects the branch
     * taken in jumpToDetail.
     */
    public static Intent createIntent(Context context, String orderType, String orderId, String prescriptionId) {
        Intent intent = new Intent(context, OrderPaymentResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putString("orderId", orderId);
        bundle.putString("prescriptionId", prescriptionId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Unlike createIntent, no orderType is stored here, so onCreate reads it as null and
     * jumpToDetail matches none of its branches; isHugong is always written as false.
     */
    public static Intent createConsultIntent(Context context, String  memo, String orderId, String roleType, String serviceCode, boolean isHushi, boolean isListen) {
        Intent intent = new Intent(context, OrderPaymentResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", memo);
        bundle.putString("orderId", orderId);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putBoolean("isHushi", isHushi);
        bundle.putBoolean("isHugong", false);
        bundle.putBoolean("isListen", isListen);
        intent.putExtras(bundle);
        return intent;
    }

    @OnClick(R.id.jump_to_detail_btn)
    public void jumpToDetail() {

        // Calling equals on the literal keeps a null orderType from throwing.
        if ("1".equals(orderType)) {
            // 进入诊室：加载订单详情后打开与医生的私聊
            showDialog("请稍等...");
            // The success callback receives an untyped object and casts it to WzDetailData; the
            // wait dialog shown above is closed on both the success and error paths.
            bindObservable(mAppClient.getWzDetail(orderId), new Action1() {
                @Override
                public void call(Object object) {
                    WzDetailData data = (WzDetailData) object;

                    closeDialog();
                    // Only a "0000" reply opens the chat; any other code just closes the dialog
                    // and leaves this screen open.
                    if (data.getCode().equals("0000"))
                    {

                        // Registers the doctor's id, name and picture URI in RongIM's user cache
                        // before starting the chat, so the conversation can show them; the orderId
                        // is passed as the chat title.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        UserInfo userInfo = new UserInfo(data.getData().getDoctorInfo().getDocId(), data.getData().getDoctorInfo().getDocName(), Uri.parse(data.getData().getDoctorInfo().getDocPic()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                        RongIM.getInstance().startPrivateChat(context, data.getData().getDoctorInfo().getDocId(), orderId);

                        // Lets every screen subscribed to CloseActivityEvent close alongside this
                        // one before it finishes.
                        EventBus.getDefault().post(new CloseActivityEvent());
                        finish();

                    }



                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    // The parent ErrorAction handles the error first; the dialog is then dismissed
                    // so it does not stay on screen after a failed request.
                    super.call(throwable);
                    closeDialog();
                }
            });

        } else if ("2".equals(orderType)) {
            // 家庭医生
            Intent intent = new Intent(context, FamilyDoctorOrderInfoActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            EventBus.getDefault().post(new CloseActivityEvent());
            finish();
        } else if ("3".equals(orderType)) {
            Intent intent = new Intent(context, TzMedicineOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("prescriptionId", prescriptionId);
            startActivity(intent);
            EventBus.getDefault().post(new CloseActivityEvent());
            finish();
        } else if ("4".equals(orderType)) {
            // Opens no new screen: it finishes this activity and the two payment-flow activities
            // tracked by ActivityMangerUtil.
            finish();
            ActivityMangerUtil.getInstance().finishActivity(IHOrderPaymentActivity.class);
            ActivityMangerUtil.getInstance().finishActivity(DossierHertRateBuyTimesActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are finished; the "type" extra marks the return as coming from an
        // order payment.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "order_payment");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment_result);
        ButterKnife.bind(this);

        CaiboSetting.getString2(CaiboApp.getInstance().getApplicationContext(), "orderCityCode", "");
        tv_payment_result_content.setVisibility(View.VISIBLE);
        tv_payment_result_content.setText("请点击下方 查看详情");
        // Toolbar navigation takes the same route as the back key instead of just finishing.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getExtras is used without a null check; both factory methods always attach a bundle.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        orderType = bundle.getString("orderType");
        prescriptionId = bundle.getString("prescriptionId");
        // TextUtils.equals tolerates null; only type "1" relabels the screen, and every other type
        // keeps the "查看详情" text set above.
        if (TextUtils.equals("1", orderType)) {

            tv_payment_result_content.setText("请点击下方 进入诊室");
            jumpToDetailBtn.setText("进入诊室");
        }
    }
}
