/*
 * Lets the user rate a doctor or nurse for an order and then routes them onward. onCreate builds a
 * bundle of the rated person's details, taken from the "friendInfo" extra or else from the stored
 * Nurse, fills the profile header from it, and fetches preset phrases whose items copy their text
 * into the input box when tapped. submit checks the three rating bars, sends the evaluation, marks
 * the evaluation as done and runs a navigation step. If the server returns a tip, the handler
 * first shows a coupon dialog and delays that step until the dialog is dismissed. friendBundle,
 * roleType and consultType are set in onCreate and read later by the menu and submit.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.EvaluationContentData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.dialog.FirstOrderGetCouponsDialog;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity {

    @Bind(R.id.separate)
    TextView separate;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.evaluation_doctor_avatar)
    CiciCircleImageView evaluationDoctorAvatar;
    @Bind(R.id.doctor_tv_name)
    TextView doctorTvName;
    @Bind(R.id.doctors_title)
    TextView doctorsTitle;
    @Bind(R.id.doctor_belong_hospital)
    TextView doctorBelongHospital;
    @Bind(R.id.doctor_belong_department)
    TextView doctorBelongDepartment;
    @Bind(R.id.medical_quality_rb)
    RatingBar rbMedicalQuality;
    @Bind(R.id.professional_skill_rb)
    RatingBar rbProfessionalSkill;
    @Bind(R.id.doctor_attitude_rb)
    RatingBar rbDoctorAttitude;
    @Bind(R.id.evaluation_content_ll)
    LinearLayout evaluationContentLl;
    @Bind(R.id.evaluation_et_input)
    EditText evaluationEtInput;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowlayout;
    @Bind(R.id.evaluation_nurse_get_money_ll)
    LinearLayout evaluationNurseGetMoneyLl;
    @Bind(R.id.evaluation_money_every_time_tv)
    TextView evaluationMoneyEveryTimeTv;
    @Bind(R.id.evaluation_nurse_get_coupons_tv)
    TextView tv_evaluation_get_coupons;
    String doctorIntro = "";
    String nurseIntro = "";
    /**
     * Replaced by the response data in submit; its getTipMsg value becomes couponTip.
     */
    OrderInfoData orderInfo = new OrderInfoData();
    TagAdapter tagAdapter;
    /**
     * Set from the submit response and passed to the coupon dialog when the handler first builds
     * it.
     */
    String couponTip = "";
    /**
     * Chooses the header text in onCreate ("001"/"002", "004" to "006", or "007" hides it) and,
     * with "005", allows the success screen after submit.
     */
    String roleType = "";
    @Bind(R.id.evaluation_ll)
    LinearLayout evaluationLl;
    /**
     * Read from the bundle's "wenzhen" value; "1" makes the ignore action return to MainActivity,
     * and "1" or "2" selects the success-screen extras.
     */
    private String consultType = "";

    /**
     * Created lazily on the first message and reused for later ones.
     */
    FirstOrderGetCouponsDialog couponsDialog;
    /**
     * A message with what 1 carries in obj the Runnable to run after the coupon dialog closes. The
     * no-argument Handler is tied to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    final Runnable next = (Runnable) msg.obj;
                    if (couponsDialog == null) {
                        couponsDialog = new FirstOrderGetCouponsDialog(EvaluationActivity.this, couponTip);
                    }
                    if (next != null) {
                        // Each message replaces the dismiss listener, so only the latest Runnable
                        // runs when the dialog closes.
                        couponsDialog.setOnDismissListener(d -> next.run());
                    }
                    couponsDialog.show();
                    break;

            }
        }

        ;
    };
    /**
     * Holds the rated person's details and order ids; every later lookup by key reads this bundle.
     */
    Bundle friendBundle = null;
    List<String> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluation);
        // Must run before any bound field is touched; each view reference below depends on it.
        ButterKnife.bind(this);

        friendBundle = getIntent().getBundleExtra("friendInfo");
        // Read even when friendBundle is present, but its values are only used when the extra is
        // missing.
        Nurse nurse = CaiboSetting.getNurse(this);

        if (friendBundle == null) {

            Bundle bundle = new Bundle();

            bundle.putString("userId", nurse.getUserId());
            bundle.putString("headUrl", nurse.getHeadPicUrl());
            bundle.putString("userName", nurse.getUserRealName());
            bundle.putString("hospitalName", nurse.getHospitalName());
            bundle.putString("title", nurse.getTitle());
            bundle.putString("departmentName", nurse.getDepartmentsName());
            // The fallback sets type "0" and wenzhen "1" but no roleType, so none of the role
            // branches below change the hospital line.
            bundle.putString("type", "0");
            bundle.putString("wenzhen", "1");
            bundle.putString("orderId", nurse.getOrderId());


            friendBundle = new Bundle(bundle);
        }

        // A missing value becomes "", so the equals() checks later cannot hit a null.
        roleType = TextUtils.isEmpty(friendBundle.getString("roleType")) ? "" : friendBundle.getString("roleType");
        consultType = TextUtils.isEmpty(friendBundle.getString("wenzhen")) ? "" : friendBundle.getString("wenzhen");
        // The suffix is added only when the value is present, for example experience "5" gives
        // "5年工作经验", while a missing value stays "".
        experienceText = TextUtils.isEmpty(friendBundle.getString("experience")) ? "" : friendBundle.getString("experience") + "年工作经验";
        nativePlaceText = TextUtils.isEmpty(friendBundle.getString("nativePlace")) ? "" : friendBundle.getString("nativePlace") + "人";
        //医生部分
        if (friendBundle.getString("userId") != null) {

            // The preset phrases are requested only when a userId exists, and the result is tied
            // to this activity's subscriptions.
            bindObservable(
                    mAppClient.getEvaluationContent(friendBundle.getString("userId"), friendBundle.getString("orderId"), friendBundle.getString("type")),


                    basicRes -> {

                        EvaluationContentData evaluationContentData = basicRes.data;

                        // The entities are kept so a click handler can find its phrase by the
                        // item's index tag. Those tags count from 0, so they match list positions
                        // only while the list starts out empty.
                        contentEntities.addAll(evaluationContentData.getData());
                        int i = 0;
                        for (EvaluationContentData.DataEntity dataEntity : evaluationContentData.getData()) {
                            LinearLayout item = (LinearLayout) View.inflate(this, R.layout.item_evaluation_content, null);
                            TextView text = (TextView) item.findViewById(R.id.evaluation_content_tv);
                            text.setText(dataEntity.getContent());
                            int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
                            text.setPadding(padding, padding, padding, padding);
                            // The tag records this item's position, read back as k when the item
                            // is clicked.
                            text.setTag(i++);

                            text.setOnClickListener(v -> {
                                // Clears the selection on every item container; ViewGroup passes
                                // the selected state down to the TextView inside each one.
                                for (int j = 0; j < evaluationContentLl.getChildCount(); j++) {

                                    evaluationContentLl.getChildAt(j).setSelected(false);


                                }


                                int k = (int) v.getTag();
                                if (((TextView) v).isSelected()) {

                                    v.setSelected(false);
                                    evaluationEtInput.setText("");

                                } else {
                                    v.setSelected(true);
                                    // Choosing a phrase overwrites whatever the user had typed.
                                    evaluationEtInput.setText(contentEntities.get(k).getContent());
                                }
                            });
                            evaluationContentLl.addView(item);
                        }

                    }, throwable -> {
                        // A failed fetch only shows the error, and the phrase list stays empty.
                        showToast(throwable.getMessage());
                    });
        }


        // With no URL the avatar keeps whatever the layout gives it; the default drawable is only
        // a placeholder for the load.
        if (!StringUtil.isEmpty(friendBundle.getString("headUrl"))) {
            GlideUtil.loadImage(this, friendBundle.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_intell_doctor_default, -1);
        }
        doctorTvName.setText(friendBundle.getString("userName"));
        doctorsTitle.setText(friendBundle.getString("title"));


        if (roleType.equals("002") || roleType.equals("001")) {
            doctorBelongHospital.setText(friendBundle.getString("hospitalName") + "/" + friendBundle.getString("departmentName"));
        } else if (roleType.equals("004") || roleType.equals("005") || roleType.equals("006")) {

            // An empty part still leaves the space, for example a missing native place with
            // experience "3" gives " 3年工作经验".
            doctorBelongHospital.setText(nativePlaceText + " " + experienceText);

        } else if (roleType.equals("007")) {
            doctorBelongHospital.setVisibility(View.GONE);
        }


        // The separator is hidden when either the hospital or the department name is null or
        // empty. INVISIBLE keeps its space in the layout.
        if (friendBundle.getString("hospitalName") == null || friendBundle.getString("hospitalName").isEmpty() ||
                friendBundle.getString("departmentName") == null || friendBundle.getString("departmentName").isEmpty()) {
            separate.setVisibility(View.INVISIBLE);
        }

        //评价
        rbMedicalQuality.setOnRatingBarChangeListener(new RatingBarListener());
        // A separate instance per bar; the listener holds no state, so sharing one would behave
        // the same.
        rbProfessionalSkill.setOnRatingBarChangeListener(new RatingBarListener());
        rbDoctorAttitude.setOnRatingBarChangeListener(new RatingBarListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu item handled as actionbar_ignore below.
        getMenuInflater().inflate(R.menu.menu_evaluation_ignore, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 评分监听器
     */
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The rating is truncated, so 0.5 becomes 0 and is raised to 1. The setRating call
            // fires this listener again with 1, which stops the loop, so a bar the user has
            // changed never reaches submit as 0.
            int temp = (int) ratingBar.getRating();
            if (temp == 0) {
                ratingBar.setRating(1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionbar_ignore:

                // Only consultType "1" clears the stack back to MainActivity. Every case then
                // finishes this screen.
                if (consultType.equals("1")) {
                    Intent intent1 = new Intent(EvaluationActivity.this, MainActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }

                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.evaluation_btn)
    void submit() {

        // The ratings are truncated to whole stars, which matches the clamp in RatingBarListener.
        int medicalQualityScore = (int) rbMedicalQuality.getRating();
        int professionalSkillScore = (int) rbProfessionalSkill.getRating();
        int doctorAttitudeScore = (int) rbDoctorAttitude.getRating();

        // Any bar still at 0 stops the submission before a request is sent or a dialog is shown.
        if (medicalQualityScore == 0 || professionalSkillScore == 0 || doctorAttitudeScore == 0) {
            showToast("请给予评价指数");
            return;
        }
        String content;
        if (TextUtils.isEmpty(evaluationEtInput.getText().toString())) {
            // An empty input is sent as the fixed text "非常棒" rather than as an empty string.
            content = "非常棒";

        } else {
            content = evaluationEtInput.getText().toString();
        }


        String type = friendBundle.getString("type");
        showDialog("请稍后");


        // Only the medical-quality score is sent, with "" in the following score argument. The
        // other two bars are checked but not submitted.
        bindObservable(
                mAppClient.submitEvaluation(friendBundle.getString("orderId"), CaiboApp.getInstance().getAccount().userId,
                        friendBundle.getString("userId"), String.valueOf(medicalQualityScore), "", content, type),
                basicRes -> {
                    orderInfo = basicRes.data;
                    couponTip = orderInfo.getTipMsg();
                    // Runs once the evaluation is saved. For example, a score of 4 with roleType
                    // "005" and consultType "2" opens AppointSuccessActivity with the appointment
                    // extras. A score of 3, or any other roleType, just finishes.
                    Runnable next = () -> {
                        if (medicalQualityScore > 3 && roleType.equals("005")) {
                            Intent intent1 = new Intent(this, AppointSuccessActivity.class);
                            if (consultType.equals("2")) {
                                intent1.putExtra("appoint", "1");
                                intent1.putExtra("attentionDescription", "专属助理将在15分钟内联系您\n近的候诊排名");
                                // The icon is passed as a drawable resource id, an int extra.
                                intent1.putExtra("icon", R.drawable.icon_yuyue_success);
                                intent1.putExtra("rightText", "在线联系");
                                intent1.putExtra("wenzhen", friendBundle.getString("wenzhen"));
                                intent1.putExtra("userId", friendBundle.getString("userId"));
                                intent1.putExtra("orderId", friendBundle.getString("orderId"));
                                intent1.putExtra("name", friendBundle.getString("userName"));
                                intent1.putExtra("roleType", friendBundle.getString("roleType"));
                                intent1.putExtra("headUrl", friendBundle.getString("headUrl"));
                            } else if (consultType.equals("1")) {
                                intent1.putExtra("attentionDescription", "您可以在聊天窗口与营养评估后的医生朋友进行沟通");
                                intent1.putExtra("icon", R.drawable.icon_zixun_success);
                            } else {
                                intent1.putExtra("attentionDescription", "如有其他疑问，可以在聊天中与护士或专属助理进行沟通");
                                intent1.putExtra("icon", R.drawable.icon_yuyue_fail);
                            }
                            startActivity(intent1);
                            finish();
                        } else {
                            finish();
                        }
                    };
                    // The coupon dialog is posted through the handler only when the server returns
                    // a non-empty tip; navigation then waits until the dialog is dismissed.
                    boolean hasTip = couponTip != null && !couponTip.isEmpty();
                    if (hasTip) {
                        // The Runnable rides in the message, so the dialog's dismiss listener, not
                        // this callback, decides when navigation happens.
                        handler.obtainMessage(1, next).sendToTarget();
                    }

                    // Stored before either path navigates, because the posted message is handled
                    // only after this callback returns.
                    CaiboSetting.setevaluationState(this, true);
                    if (!hasTip) {
                        // Without a tip there is no dialog to wait for, so navigation runs at
                        // once.
                        next.run();
                    }
                }, throwable -> {
                    showToast(throwable.getMessage());
                });

    }

    /**
     * Shared between the fetch callback that fills it and the item click listeners that read it by
     * tag index.
     */
    private ArrayList<EvaluationContentData.DataEntity> contentEntities = new ArrayList<>();

    /**
     * Built in onCreate from the bundle and shown in the header for roleType "004" to "006".
     */
    private String experienceText = "";
    private String nativePlaceText = "";
}
