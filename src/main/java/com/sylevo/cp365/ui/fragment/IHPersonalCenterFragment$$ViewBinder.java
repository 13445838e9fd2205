/*
 * Connects the personal-center fragment's layout to its fields and click handlers. bind first runs
 * the superclass binding. It then looks up each required view by id in source through the Finder,
 * stores five of them in the target's fields, and attaches a debouncing click listener to fifteen
 * views, each of which forwards to one fragment method. unbind runs the superclass unbinding and
 * then nulls those same five fields, so the fragment stops holding view references once its view
 * is gone; the click listeners stay attached to the views.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T is bound to the fragment type so bind can assign its fields directly. Those fields must
 * therefore stay non-private, since this class reaches them from the same package.
 */
public class IHPersonalCenterFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment> extends BaseFragment$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // The superclass binding runs before anything else, so whatever the base fragment binds is
        // already in place when these views are looked up.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails if the layout has no view with this id, and the quoted text names
        // the field and method in that failure. This view both fills a field and receives a click
        // listener.
        view = finder.findRequiredView(source, R.id.ih_personal_mycase_rl, "field \'ihPersonalMycaseRl\' and method \'onClick\'");
        // castView converts the found View to the field's declared type and reuses the description
        // if the types do not match.
        target.ihPersonalMycaseRl = finder.castView(view,R.id.ih_personal_mycase_rl,"field \'ihPersonalMycaseRl\'");
        // Each listener gets its own instance holding this binder and the target, so a click
        // always reaches the fragment that was bound.
        view.setOnClickListener(new MyCaseClick(this, target));
        view = finder.findRequiredView(source, R.id.personal_message_rl, "field 'rl_personal_message' and method 'jumpToMessageCenter'");
        target.rl_personal_message = finder.castView(view, R.id.personal_message_rl, "field 'rl_personal_message'");
        view.setOnClickListener(new MessageCenterClick(this, target));
        // The message-count text view is kept only as a field and gets no click handling. The
        // fragment shows, hides and fills it when the count arrives.
        target.tv_message_num = finder.castView(finder.findRequiredView(source, R.id.message_num_tv, "field 'tv_message_num'"), R.id.message_num_tv, "field 'tv_message_num'");
        target.headerIv = finder.castView(finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv'"), R.id.myheader_civ, "field 'headerIv'");
        target.nologintv = finder.castView(finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'"), R.id.no_login_tip, "field 'nologintv'");
        // From here on, views are looked up only to attach listeners, and no field keeps them.
        view = finder.findRequiredView(source, R.id.ih_personal_health_records_rl, "method 'jumpToDangAn'");
        view.setOnClickListener(new HealthRecordsClick(this, target));
        view = finder.findRequiredView(source, R.id.ih_personal_voucher_rl, "method 'jumpToVoucherActivity'");
        view.setOnClickListener(new VoucherClick(this, target));
        view = finder.findRequiredView(source, R.id.ih_personal_consultation_rl, "method 'myconsultation'");
        view.setOnClickListener(new ConsultationClick(this, target));
        view = finder.findRequiredView(source, R.id.ih_personal_mydoctor_rl, "method 'clickMydoctor'");
        view.setOnClickListener(new MyDoctorClick(this, target));
        view = finder.findRequiredView(source, R.id.ih_personal_setting_rl, "method 'clickSettings'");
        view.setOnClickListener(new SettingsClick(this, target));

        // The edit-info icon and the authentication view (bound further down) both can lead to the
        // personal info screen. Each goes through its own fragment method, and each method runs
        // its own login check.
        view = finder.findRequiredView(source, R.id.personal_edit_info_iv, "method 'clickTrueName'");
        view.setOnClickListener(new EditInfoClick(this, target));
        // The four order views share the clickMyOrder handler. Each listener passes the clicked
        // view along, and the fragment picks the order tab from that view's id.
        view = finder.findRequiredView(source, R.id.myorder_all_rl, "method 'clickMyOrder'");
        view.setOnClickListener(new AllOrdersClick(this, target));
        view = finder.findRequiredView(source, R.id.myorder_uncharge_rl, "method 'clickMyOrder'");
        view.setOnClickListener(new UnchargedOrdersClick(this, target));
        // Unlike its three siblings, this id names a text view rather than a row layout. The
        // fragment's switch must keep using this exact id, or taps here fall through to the "all
        // orders" tab.
        view = finder.findRequiredView(source, R.id.myorder_uncomplete_tv, "method 'clickMyOrder'");
        view.setOnClickListener(new UncompletedOrdersClick(this, target));
        view = finder.findRequiredView(source, R.id.myorder_completed_rl, "method 'clickMyOrder'");
        view.setOnClickListener(new CompletedOrdersClick(this, target));
        view = finder.findRequiredView(source, R.id.ih_personal_advices_rl, "method 'clickFeedBack'");
        view.setOnClickListener(new FeedbackClick(this, target));
        view = finder.findRequiredView(source, R.id.ih_personal_services_rl, "method 'clickHotLine'");
        view.setOnClickListener(new HotlineClick(this, target));
        view = finder.findRequiredView(source, R.id.personal_authentication, "method 'whennologin'");
        view.setOnClickListener(new AuthenticationClick(this, target));

    }

    /**
     * Only the five fields that bind assigned are cleared. Views bound just for clicks had no
     * reference to release.
     */
    @Override
    public void unbind(final T target) {
        super.unbind(target);
        target.ihPersonalMycaseRl = null;
        target.rl_personal_message = null;
        target.tv_message_num = null;
        target.headerIv = null;
        target.nologintv = null;
    }

    /**
     * DebouncingOnClickListener drops a click that arrives while an earlier one is still being
     * handled, so a fast double tap opens the case screen once. doClick is the hook it calls for
     * each accepted click.
     */
    static class MyCaseClick extends DebouncingOnClickListener {
        /**
         * The binder is stored with the target, but doClick reads only the target.
         */
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        MyCaseClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * The clicked view is ignored, because the fragment's onClick takes no argument.
         */
        @Override
        public void doClick(final View view) {
            this.target.onClick();
        }
    }

    /**
     * Forwards clicks on the message row to jumpToMessageCenter. That method decides between the
     * message center and the login screen.
     */
    static class MessageCenterClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        MessageCenterClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.jumpToMessageCenter();
        }
    }

    /**
     * Forwards clicks on the health-records row to jumpToDangAn, which passes the stored avatar
     * URL on to the next screen.
     */
    static class HealthRecordsClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        HealthRecordsClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.jumpToDangAn();
        }
    }

    /**
     * Forwards clicks on the voucher row to jumpToVoucherActivity.
     */
    static class VoucherClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        VoucherClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.jumpToVoucherActivity();
        }
    }

    /**
     * Forwards clicks on the consultation row to myconsultation.
     */
    static class ConsultationClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        ConsultationClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.myconsultation();
        }
    }

    /**
     * Forwards clicks on the my-doctor row to clickMydoctor.
     */
    static class MyDoctorClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        MyDoctorClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickMydoctor();
        }
    }

    /**
     * Forwards clicks on the settings row to clickSettings, which opens settings even without a
     * login.
     */
    static class SettingsClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        SettingsClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickSettings();
        }
    }

    /**
     * Forwards clicks on the edit-info icon to clickTrueName.
     */
    static class EditInfoClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        EditInfoClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickTrueName();
        }
    }

    /**
     * The order listeners differ only in class name. Each passes the view to clickMyOrder, and the
     * tab is chosen there, not here.
     */
    static class AllOrdersClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        AllOrdersClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            // The view must be forwarded, because its id is the only thing clickMyOrder uses to
            // pick the order tab.
            this.target.clickMyOrder(view);
        }
    }

    /**
     * Forwards clicks on the unpaid-orders row. clickMyOrder maps its id to tab "1".
     */
    static class UnchargedOrdersClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        UnchargedOrdersClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickMyOrder(view);
        }
    }

    /**
     * Forwards clicks on the uncompleted-orders view. clickMyOrder maps its id to tab "2".
     */
    static class UncompletedOrdersClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        UncompletedOrdersClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickMyOrder(view);
        }
    }

    /**
     * Forwards clicks on the completed-orders row. clickMyOrder maps its id to tab "3".
     */
    static class CompletedOrdersClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        CompletedOrdersClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickMyOrder(view);
        }
    }

    /**
     * Forwards clicks on the feedback row to clickFeedBack.
     */
    static class FeedbackClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        FeedbackClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickFeedBack();
        }
    }

    /**
     * Forwards clicks on the service row to clickHotLine, which shows a call dialog without
     * checking login.
     */
    static class HotlineClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        HotlineClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.clickHotLine();
        }
    }

    /**
     * Forwards clicks on the authentication view to whennologin, which checks for an account
     * object rather than the logged-in flag.
     */
    static class AuthenticationClick extends DebouncingOnClickListener {
        final IHPersonalCenterFragment$$ViewBinder binder;
        final IHPersonalCenterFragment target;

        AuthenticationClick(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(final View view) {
            this.target.whennologin();
        }
    }
}
