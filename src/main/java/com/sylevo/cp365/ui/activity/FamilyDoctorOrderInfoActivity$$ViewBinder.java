/*
 * Binds the order-detail activity's view fields to views looked up by resource id, and sends
 * clicks on three of them to the activity's single onClick method. bind first lets the
 * BaseActivity binder do its own work, then finds each id with findRequiredView and casts it to
 * the field's type. A layout that lacks one of these ids, or holds a view of another type,
 * therefore fails during bind rather than later. unbind reverses this: the superclass clears its
 * fields first, then every field set here is set back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Generic in T so the binder also serves subclasses of the activity. It assigns the activity's
 * package-private fields directly.
 */
public class FamilyDoctorOrderInfoActivity$$ViewBinder<T extends FamilyDoctorOrderInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass binding runs first, so views that BaseActivity binds exist before these fields
    // are filled. unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    // The quoted text is used only in the exception message when the id is missing or the cast
    // fails. It names the field so the error points at the right member.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.tv_order_time_left, "field 'tvOrderTimeLeft'");
    target.tvOrderTimeLeft = finder.castView(view, R.id.tv_order_time_left, "field 'tvOrderTimeLeft'");
    view = finder.findRequiredView(source, R.id.ll_pay_countdown, "field 'llPayCountdown'");
    target.llPayCountdown = finder.castView(view, R.id.ll_pay_countdown, "field 'llPayCountdown'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tvServiceTitle'");
    target.tvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'tvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_booking_course, "field 'tvBookingCourse'");
    target.tvBookingCourse = finder.castView(view, R.id.tv_booking_course, "field 'tvBookingCourse'");
    view = finder.findRequiredView(source, R.id.tv_service_deadline, "field 'tvServiceDeadline'");
    target.tvServiceDeadline = finder.castView(view, R.id.tv_service_deadline, "field 'tvServiceDeadline'");
    view = finder.findRequiredView(source, R.id.tv_service_content, "field 'tvServiceContent'");
    target.tvServiceContent = finder.castView(view, R.id.tv_service_content, "field 'tvServiceContent'");
    view = finder.findRequiredView(source, R.id.tv_service_object, "field 'tvServiceObject'");
    target.tvServiceObject = finder.castView(view, R.id.tv_service_object, "field 'tvServiceObject'");
    view = finder.findRequiredView(source, R.id.tv_service_record_info, "field 'tvServiceRecordInfo'");
    target.tvServiceRecordInfo = finder.castView(view, R.id.tv_service_record_info, "field 'tvServiceRecordInfo'");
    // The description names both a field and a method because this view is stored in a field and
    // also gets a click listener. The same view reference is reused for setOnClickListener below.
    view = finder.findRequiredView(source, R.id.rl_servoce_record, "field 'rlServoceRecord' and method 'onClick'");
    target.rlServoceRecord = finder.castView(view, R.id.rl_servoce_record, "field 'rlServoceRecord'");
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All three clickable views share this one handler, and onClick tells them apart by view
        // id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.rl_pay_way, "field 'rlPayWay'");
    target.rlPayWay = finder.castView(view, R.id.rl_pay_way, "field 'rlPayWay'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_create_timet, "field 'tvCreateTimet'");
    target.tvCreateTimet = finder.castView(view, R.id.tv_create_timet, "field 'tvCreateTimet'");
    // This is the main action button. onClick decides between paying and confirming the service
    // from the loaded order state.
    view = finder.findRequiredView(source, R.id.tv_green_btn, "field 'tvGreenBtn' and method 'onClick'");
    target.tvGreenBtn = finder.castView(view, R.id.tv_green_btn, "field 'tvGreenBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel button shares the same onClick path. It only acts when the order is unpaid.
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the container for the two buttons and gets no listener. The activity only toggles
    // its visibility.
    view = finder.findRequiredView(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'");
    target.rlBottomBtn = finder.castView(view, R.id.rl_bottom_btn, "field 'rlBottomBtn'");
  }

  @Override public void unbind(T target) {
    // The superclass unbinds first, matching the order used in bind.
    super.unbind(target);

    // Clearing the fields drops the activity's references to its views. After this, any
    // dereference of these fields in the activity throws NullPointerException.
    target.toolbarActionbar = null;
    target.tvOrderTimeLeft = null;
    target.llPayCountdown = null;
    target.tvServiceTitle = null;
    target.tvOrderState = null;
    target.tvBookingCourse = null;
    target.tvServiceDeadline = null;
    target.tvServiceContent = null;
    target.tvServiceObject = null;
    target.tvServiceRecordInfo = null;
    target.rlServoceRecord = null;
    target.tvPayWay = null;
    target.rlPayWay = null;
    target.tvPayAmount = null;
    target.tvOrderNumber = null;
    target.tvCreateTimet = null;
    target.tvGreenBtn = null;
    target.tvCancelOrder = null;
    target.rlBottomBtn = null;
  }
}
