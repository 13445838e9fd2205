/*
 * Connects the doctor detail screen's layout to its activity. After the base binder runs, each
 * view is looked up by resource ID, cast, and stored in the matching field of the target. The
 * inquiry and attention buttons also get click listeners that call appointInquiry and
 * attentionDoctor. Seven title views are gathered into one array. unbind clears the same fields
 * after the base class's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.customview.MyViewPager;
import com.sylevo.cp365.customview.SyncHorizontalScrollView;

public class IHDoctorDetailActivity$$ViewBinder<T extends IHDoctorDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are bound before this class's
    // own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the ID is absent from source, and the quoted text names the
    // field in that error. A layout missing any of these views therefore fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.doctor_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.doctor_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.doctor_detail_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.doctor_detail_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.doctor_detail_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.doctor_detail_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.doctor_name_tv, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.doctor_name_tv, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.doctor_department_tv, "field 'tvDoctorDepartment'");
    target.tvDoctorDepartment = finder.castView(view, R.id.doctor_department_tv, "field 'tvDoctorDepartment'");
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.hospital_name_tv, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.price_tv, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.service_length_tv, "field 'tvServiceLength'");
    target.tvServiceLength = finder.castView(view, R.id.service_length_tv, "field 'tvServiceLength'");
    view = finder.findRequiredView(source, R.id.doctor_head_iv, "field 'ivDoctorHead'");
    target.ivDoctorHead = finder.castView(view, R.id.doctor_head_iv, "field 'ivDoctorHead'");
    view = finder.findRequiredView(source, R.id.week_ll, "field 'llWeek'");
    target.llWeek = finder.castView(view, R.id.week_ll, "field 'llWeek'");
    view = finder.findRequiredView(source, R.id.ll_doctor_info, "field 'doctorInfo'");
    target.doctorInfo = finder.castView(view, R.id.ll_doctor_info, "field 'doctorInfo'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.inquiry_btn, "field 'btnInquiry' and method 'appointInquiry'");
    target.btnInquiry = finder.castView(view, R.id.inquiry_btn, "field 'btnInquiry'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls appointInquiry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.appointInquiry();
      }
    });
    view = finder.findRequiredView(source, R.id.attention_btn, "field 'btnAttention' and method 'attentionDoctor'");
    target.btnAttention = finder.castView(view, R.id.attention_btn, "field 'btnAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.attentionDoctor();
      }
    });
    // Array order is title1 through title7, giving indexes 0 to 6. initDateTitles writes the k-th
    // date into tvDateTitle[k], so this order decides which column shows which day.
    target.tvDateTitle = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.title1, "field 'tvDateTitle'"), finder.<TextView>findRequiredView(source, R.id.title2, "field 'tvDateTitle'"), finder.<TextView>findRequiredView(source, R.id.title3, "field 'tvDateTitle'"), finder.<TextView>findRequiredView(source, R.id.title4, "field 'tvDateTitle'"), finder.<TextView>findRequiredView(source, R.id.title5, "field 'tvDateTitle'"), finder.<TextView>findRequiredView(source, R.id.title6, "field 'tvDateTitle'"), finder.<TextView>findRequiredView(source, R.id.title7, "field 'tvDateTitle'"));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views; the click listeners set in
    // bind stay on the views themselves.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mScrollView = null;
    target.tvDoctorName = null;
    target.tvDoctorDepartment = null;
    target.tvHospitalName = null;
    target.tvPrice = null;
    target.tvServiceLength = null;
    target.ivDoctorHead = null;
    target.llWeek = null;
    target.doctorInfo = null;
    target.bottomLl = null;
    target.btnInquiry = null;
    target.btnAttention = null;
    target.tvDateTitle = null;
  }
}
