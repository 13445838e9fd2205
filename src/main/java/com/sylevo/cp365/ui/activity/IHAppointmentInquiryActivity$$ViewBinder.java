/*
 * Binds IHAppointmentInquiryActivity's views after the base binder: five single fields plus an
 * imageViews array of the five picture slots. Taps go through the nested listener classes, each
 * built with this binder and the target and each calling one target method. All five slots share
 * showPic and pass the tapped view. The slot ids are looked up twice, once for listeners and once
 * for the array, whose order fixes each slot's index. unbind clears the fields and the array after
 * the base ones.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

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
        // Each required lookup fails with its quoted description if the id is missing from the
        // layout or the view cannot be cast to the field's type.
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
        // The patient info row, speech icon and commit button are only click targets, so their
        // descriptions name just the method and no field is set.
        view = finder.findRequiredView(source, R.id.patient_info_rl, "method 'jumpToPersonInfo'");
        // Passing this lets the listener hold the binder alongside the target it calls.
        view.setOnClickListener(new PersonInfoClick(this, target));
        view = finder.findRequiredView(source, R.id.speech_iv, "method 'ShowSpeechView'");
        view.setOnClickListener(new SpeechClick(this, target));
        view = finder.findRequiredView(source, R.id.commit_btn, "method 'commitInquiry'");
        view.setOnClickListener(new CommitClick(this, target));
        // All five slots call showPic, and which slot was tapped is known only from the view
        // handed to it.
        view = finder.findRequiredView(source, R.id.insert_pic_one, "method 'showPic'");
        view.setOnClickListener(new PicOneClick(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_two, "method 'showPic'");
        view.setOnClickListener(new PicTwoClick(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_three, "method 'showPic'");
        view.setOnClickListener(new PicThreeClick(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_four, "method 'showPic'");
        view.setOnClickListener(new PicFourClick(this, target));
        view = finder.findRequiredView(source, R.id.insert_pic_five, "method 'showPic'");
        view.setOnClickListener(new PicFiveClick(this, target));
        // Collects the five slots in order, so insert_pic_one is imageViews[0] and insert_pic_five
        // is imageViews[4]. These are the same views that were given listeners above.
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
        // Only the array reference is cleared; the listeners stay on the views.
        target.imageViews = null;
        target.activityRootView = null;
    }

    /**
     * Click listener for the patient info row that forwards to jumpToPersonInfo. Taps arriving before
     * the debouncing base resets are dropped.
     */
    static class PersonInfoClick extends DebouncingOnClickListener {
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        /**
         * The activity to call. The listener holds it for as long as the view keeps the listener.
         */
        final IHAppointmentInquiryActivity target;

        /**
         * super() runs DebouncingOnClickListener's constructor. Both fields are final, so they are
         * set here once and never changed.
         */
        PersonInfoClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Runs only when the debouncing base lets the tap through; the view argument is not
            // used here.
            this.target.jumpToPersonInfo();
        }
    }

    /**
     * Click listener for the speech icon that forwards to ShowSpeechView. Taps arriving before the
     * debouncing base resets are dropped.
     */
    static class SpeechClick extends DebouncingOnClickListener {
        /**
         * The stored target whose ShowSpeechView every allowed tap calls.
         */
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        SpeechClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Takes no argument, so the tapped view is dropped.
            this.target.ShowSpeechView();
        }
    }

    /**
     * Click listener for the commit button that forwards to commitInquiry. A quick second tap before
     * the debouncing base resets is dropped.
     */
    static class CommitClick extends DebouncingOnClickListener {
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        /**
         * Built once in bind for the commit button; the binder argument is the outer binder
         * instance.
         */
        CommitClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // commitInquiry receives no view, so which button was tapped plays no part.
            this.target.commitInquiry();
        }
    }

    /**
     * Picture slot click that forwards the tapped view to showPic, which finds the slot index by
     * comparing views.
     */
    static class PicOneClick extends DebouncingOnClickListener {
        /**
         * Set from the constructor's binder argument; it is final, so it is never replaced.
         */
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        /**
         * Created in bind for the insert_pic_one view.
         */
        PicOneClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Unlike the three listeners above, this one forwards the tapped view.
            this.target.showPic(view);
        }
    }

    /**
     * Picture slot click that passes its view to showPic. The slot is worked out from the view, not
     * from this class.
     */
    static class PicTwoClick extends DebouncingOnClickListener {
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        PicTwoClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Same call as PicOneClick; only the slot view this listener is attached to differs.
            this.target.showPic(view);
        }
    }

    /**
     * Picture slot click forwarded to showPic. Repeat taps before the debouncing base resets are
     * ignored.
     */
    static class PicThreeClick extends DebouncingOnClickListener {
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        PicThreeClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Same call as PicOneClick, made for the insert_pic_three view.
            this.target.showPic(view);
        }
    }

    /**
     * Picture slot click that hands the view to showPic, which decides between the chooser and the big
     * picture.
     */
    static class PicFourClick extends DebouncingOnClickListener {
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        PicFourClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Same call as PicOneClick, made for the insert_pic_four view.
            this.target.showPic(view);
        }
    }

    /**
     * Picture slot click forwarded with its view to showPic, which resolves the slot by matching
     * imageViews.
     */
    static class PicFiveClick extends DebouncingOnClickListener {
        final IHAppointmentInquiryActivity$$ViewBinder binder;
        final IHAppointmentInquiryActivity target;

        PicFiveClick(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
            super();
            this.binder=binder;
            this.target=target;
        }

        @Override
        public void doClick(View view) {
            // Same call as PicOneClick, made for the insert_pic_five view, the last entry of
            // imageViews.
            this.target.showPic(view);
        }
    }
}
