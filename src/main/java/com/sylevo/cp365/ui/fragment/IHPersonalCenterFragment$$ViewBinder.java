package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * This binds the fragment's views and click handlers to the inflated layout. It runs from
 * ButterKnife.bind in onCreateView.
 */
public class IHPersonalCenterFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment> extends BaseFragment$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // The base class binds its own members first, before the fragment's views are bound.
        super.bind(finder, (T)target, source);
        View view;
        // findRequiredView throws if the layout lacks this id. The text names the field and method
        // for that error message.
        view =(View)finder.findRequiredView(source,R.id.ih_personal_mycase_rl,"field \'ihPersonalMycaseRl\' and method \'onClick\'");
        target.ihPersonalMycaseRl = finder.castView(view,R.id.ih_personal_mycase_rl,"field \'ihPersonalMycaseRl\'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$1(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.personal_message_rl, "field 'rl_personal_message' and method 'jumpToMessageCenter'");
        target.rl_personal_message = finder.castView(view, R.id.personal_message_rl, "field 'rl_personal_message'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$2(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        // These three views only need field references and get no click handlers.
        target.tv_message_num = finder.castView(finder.findRequiredView(source, R.id.message_num_tv, "field 'tv_message_num'"), R.id.message_num_tv, "field 'tv_message_num'");
        target.headerIv = finder.castView(finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv'"), R.id.myheader_civ, "field 'headerIv'");
        target.nologintv = finder.castView(finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'"), R.id.no_login_tip, "field 'nologintv'");
        // From here on, the views get click handlers only and are not kept in fields.
        view = (View) finder.findRequiredView(source, R.id.ih_personal_health_records_rl, "method 'jumpToDangAn'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$3(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.ih_personal_voucher_rl, "method 'jumpToVoucherActivity'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$4(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.ih_personal_consultation_rl, "method 'myconsultation'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$5(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.ih_personal_mydoctor_rl, "method 'clickMydoctor'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$6(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.ih_personal_setting_rl, "method 'clickSettings'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$7(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));

        view = (View) finder.findRequiredView(source, R.id.personal_edit_info_iv, "method 'clickTrueName'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$8(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        // All four order views share clickMyOrder. Each gets its own listener, and the method
        // tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.myorder_all_rl, "method 'clickMyOrder'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$9(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.myorder_uncharge_rl, "method 'clickMyOrder'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$10(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.myorder_uncomplete_tv, "method 'clickMyOrder'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$11(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.myorder_completed_rl, "method 'clickMyOrder'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$12(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.ih_personal_advices_rl, "method 'clickFeedBack'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$13(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.ih_personal_services_rl, "method 'clickHotLine'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$14(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));
        view = (View) finder.findRequiredView(source, R.id.personal_authentication, "method 'whennologin'");
        view.setOnClickListener((View.OnClickListener)new IHPersonalCenterFragment$$ViewBinder$15(this,(com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment)target));

    }

    @Override
    public void unbind(final T target) {
        super.unbind((T)target);
        target.ihPersonalMycaseRl = null;
        target.rl_personal_message = null;
        target.tv_message_num = null;
        target.headerIv = null;
        target.nologintv = null;
    }
}
