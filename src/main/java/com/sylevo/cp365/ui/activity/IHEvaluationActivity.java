/*
 * Lets the user rate a doctor on three star bars, add optional text, and send the result to the
 * server. onCreate reads the doctor and order details from the launching intent and fills the
 * header. submit checks the ratings and the text length, shows a progress dialog, and posts the
 * evaluation through bindObservable. On a response whose code is "0000", the screen returns
 * RESULT_OK and closes so the caller can refresh; other codes only dismiss the dialog. The nested
 * static action classes package response and error handling into objects that hold the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

/**
 * 对医生的评价页面
 */
public class IHEvaluationActivity extends BaseActivity {

    @Bind(R.id.doctor_head_pic_iv)
    CiciCircleImageView ivDoctorHeadPic;
    @Bind(R.id.doctor_tv_name)
    TextView tvDoctorName;
    @Bind(R.id.doctor_skilled_tv)
    TextView tvDoctorSkilled;
    @Bind(R.id.medical_quality_rb)
    RatingBar rbMedicalQuality;
    @Bind(R.id.professional_skill_rb)
    RatingBar rbProfessionalSkill;
    @Bind(R.id.doctor_attitude_rb)
    RatingBar rbDoctorAttitude;
    @Bind(R.id.evaluation_et_input)
    EditText evaluationEtInput;

    OrderInfoData orderInfo = new OrderInfoData();
    /**
     * These start empty, but onCreate overwrites the intent-supplied ones; getStringExtra returns
     * null for an absent extra, so they can end up null.
     */
    private String orderId = "";
    private String docId = "";
    private String docName = "";

    private String docHeadPic = "";
    private String docDesc = "";
    /**
     * consultId and evaluateType are never assigned after declaration, so every submission sends
     * the empty string and "1".
     */
    private String consultId = "";
    private String evaluateType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ih_evaluation);
        // Views must be bound here, before the setText and image calls below would otherwise use
        // null fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        docId = intent.getStringExtra("docId");
        docName = intent.getStringExtra("docName");
        docDesc = intent.getStringExtra("docDesc");
        docHeadPic = intent.getStringExtra("docHeadPic");

        tvDoctorName.setText(docName);
        tvDoctorSkilled.setText(docDesc);
        GlideUtil.loadImage(this, docHeadPic, ivDoctorHeadPic, -1, -1);

        // Each bar gets its own listener whose callback does nothing, so ratings are read only
        // when submit runs.
        rbMedicalQuality.setOnRatingBarChangeListener(new RatingBarListener());
        rbProfessionalSkill.setOnRatingBarChangeListener(new RatingBarListener());
        rbDoctorAttitude.setOnRatingBarChangeListener(new RatingBarListener());
    }

    @OnClick(R.id.evaluation_btn)
    void submit(){
        // getRating returns a float and the cast truncates, so a half-star rating of 0.5 becomes 0
        // and triggers the prompt below, while 3.5 is sent as 3.
        int medicalQuality = (int) rbMedicalQuality.getRating();
        int professionalSkill = (int) rbProfessionalSkill.getRating();
        int doctorAttitude = (int) rbDoctorAttitude.getRating();
        if(medicalQuality == 0 || professionalSkill == 0 || doctorAttitude == 0){
            showToast("请给予评价指数");
        }else {
            // The raw input is measured: 300 characters pass, and 301 are rejected with a toast
            // without sending anything.
            if(evaluationEtInput.getText().toString().length() > 300){
                showToast("不能超过300字哦");
            }else {
                // An empty input box falls back to this fixed default phrase, so the request
                // always carries non-empty content.
                String evaluationContent = "非常棒";
                if(!TextUtils.isEmpty(evaluationEtInput.getText().toString())) {
                    evaluationContent = evaluationEtInput.getText().toString();
                }
                // The dialog is closed in both the success and the error callback, so it is
                // dismissed whichever way the request ends.
                showDialog("请稍后");
                bindObservable(mAppClient.submitEvaluation(docId, orderId, consultId, medicalQuality, professionalSkill, doctorAttitude
                        , evaluateType, evaluationContent), new Action1() {
                    @Override
                    public void call(Object o) {
                        BaseData data = (BaseData) o;
                        closeDialog();
                        // Only the "0000" code ends the screen; any other code leaves it open with
                        // the user's ratings and text intact for another try.
                        if (data.getCode().equals("0000")) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        closeDialog();
                        super.call(throwable);
                    }
                });
            }
        }
    }

    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        }
    }

    /**
     * Standalone form of the success handling: it closes the dialog, then sets RESULT_OK and
     * finishes only for a "0000" code.
     */
    static class EvaluationResultAction implements Action1 {
        final IHEvaluationActivity activity;

        EvaluationResultAction(IHEvaluationActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            BaseData data = (BaseData) o;
            this.activity.closeDialog();
            if (data.getCode().equals("0000")) {
                this.activity.setResult(RESULT_OK);
                this.activity.finish();
            }
        }
    }

    /**
     * Unlike the inline error handler, this one also sets RESULT_OK and finishes after ErrorAction
     * handles the throwable, so the caller receives RESULT_OK on the error path as well.
     */
    static class EvaluationErrorAction extends ErrorAction {
        final IHEvaluationActivity activity;

        EvaluationErrorAction(IHEvaluationActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        public void call(Throwable throwable) {
            this.activity.closeDialog();
            super.call(throwable);
            this.activity.setResult(RESULT_OK);
            this.activity.finish();
        }
    }
}
