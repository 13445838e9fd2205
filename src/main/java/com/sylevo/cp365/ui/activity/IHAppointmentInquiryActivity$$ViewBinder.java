package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CCRatioImageView;

/**
 * Binds IHAppointmentInquiryActivity's views and click handlers after the base class binding.
 */
public class IHAppointmentInquiryActivity$$ViewBinder<T extends IHAppointmentInquiryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.onlineinquiry_personinfo, "field 'tv_personinfoTip'");
        target.tv_personinfoTip = finder.castView(view, R.id.onlineinquiry_personinfo, "field 'tv_personinfoTip'");
        view = finder.findRequiredView(source, R.id.ih_appotinment_recognizerview, "field 'mRecognizerView'");
        target.mRecognizerView = finder.castView(view, R.id.ih_appotinment_recognizerview, "field 'mRecognizerView'");
        view = finder.findRequiredView(source, R.id.text_et, "field 'et_info'");
        target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
        view = finder.findRequiredView(source, R.id.patient_info_tv, "field 'tvPatientInfo'");
        target.tvPatientInfo = finder.castView(view, R.id.patient_info_tv, "field 'tvPatientInfo'");
        view = finder.findRequiredView(source, R.id.inquiry_ll_top, "field 'activityRootView'");
        target.activityRootView = finder.castView(view, R.id.inquiry_ll_top, "field 'activityRootView'");
        view = finder.findRequiredView(source, R.id.patient_info_rl, "method 'jumpToPersonInfo'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.speech_iv, "method 'ShowSpeechView'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.commit_btn, "method 'commitInquiry'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$3(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_one, "method 'showPic'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$4(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_two, "method 'showPic'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$5(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_three, "method 'showPic'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$6(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_four, "method 'showPic'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$7(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_five, "method 'showPic'");
        view.setOnClickListener(new IHAppointmentInquiryActivity$$ViewBinder$8(this, target));
        target.imageViews = ButterKnife.Finder.arrayOf(
                finder.<CCRatioImageView>findRequiredView(source, R.id.insert_pic_one, "field 'imageViews'"),
                finder.<CCRatioImageView>findRequiredView(source, R.id.insert_pic_two, "field 'imageViews'"),
                finder.<CCRatioImageView>findRequiredView(source, R.id.insert_pic_three, "field 'imageViews'"),
                finder.<CCRatioImageView>findRequiredView(source, R.id.insert_pic_four, "field 'imageViews'"),
                finder.<CCRatioImageView>findRequiredView(source, R.id.insert_pic_five, "field 'imageViews'"));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_personinfoTip = null;
        target.mRecognizerView = null;
        target.et_info = null;
        target.tvPatientInfo = null;
        target.imageViews = null;
        target.activityRootView = null;
    }
}
