/*
 * Connects the medicine order detail screen's views to the activity's fields and sends taps on the
 * cancel and pay buttons to the activity's onClick. bind first lets the parent binder set up the
 * base activity's views. It then looks up each id in source, casts the view to the field's
 * declared type and stores it on target. unbind runs the parent's unbind and then sets the same
 * fields back to null. Every lookup here is required, so a layout that lacks any of these ids
 * makes binding fail instead of leaving a field null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzMedicineOrderDetailActivity$$ViewBinder<T extends TzMedicineOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base activity's own views are in place before this
        // screen's fields are assigned.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is not found under source. The description string
        // names the field in that failure so the broken binding can be traced.
        view = finder.findRequiredView(source, R.id.medicine_orderdetail_toptip_tv, "field 'medicineOrderdetailToptipTv'");
        target.medicineOrderdetailToptipTv = finder.castView(view, R.id.medicine_orderdetail_toptip_tv, "field 'medicineOrderdetailToptipTv'");
        view = finder.findRequiredView(source, R.id.medicine_orderdetail_top_v, "field 'medicineOrderdetailTopV'");
        // This field is declared as a plain View, so the found view is stored as is, with no
        // castView step.
        target.medicineOrderdetailTopV = view;
        view = finder.findRequiredView(source, R.id.include_orderinfo_status_tv, "field 'includeOrderinfoStatusTv'");
        target.includeOrderinfoStatusTv = finder.castView(view, R.id.include_orderinfo_status_tv, "field 'includeOrderinfoStatusTv'");
        view = finder.findRequiredView(source, R.id.include_orderinfo_username_tv, "field 'includeOrderinfoUsernameTv'");
        target.includeOrderinfoUsernameTv = finder.castView(view, R.id.include_orderinfo_username_tv, "field 'includeOrderinfoUsernameTv'");
        view = finder.findRequiredView(source, R.id.include_orderinfo_mobile_tv, "field 'includeOrderinfoMobileTv'");
        target.includeOrderinfoMobileTv = finder.castView(view, R.id.include_orderinfo_mobile_tv, "field 'includeOrderinfoMobileTv'");
        view = finder.findRequiredView(source, R.id.include_orderinfo_address_tv, "field 'includeOrderinfoAddressTv'");
        target.includeOrderinfoAddressTv = finder.castView(view, R.id.include_orderinfo_address_tv, "field 'includeOrderinfoAddressTv'");
        view = finder.findRequiredView(source, R.id.include_orderinfo_pay_tv, "field 'includeOrderinfoPayTv'");
        target.includeOrderinfoPayTv = finder.castView(view, R.id.include_orderinfo_pay_tv, "field 'includeOrderinfoPayTv'");
        view = finder.findRequiredView(source, R.id.include_orderinfo_payway_tv, "field 'includeOrderinfoPaywayTv'");
        target.includeOrderinfoPaywayTv = finder.castView(view, R.id.include_orderinfo_payway_tv, "field 'includeOrderinfoPaywayTv'");
        view = finder.findRequiredView(source, R.id.include_orderinfo_payway_ll, "field 'includeOrderinfoPaywayLl'");
        // castView checks the found view against the field's type, LinearLayout here. A layout
        // that uses another view class for this id fails at this point, not later when the field
        // is used.
        target.includeOrderinfoPaywayLl = finder.castView(view, R.id.include_orderinfo_payway_ll, "field 'includeOrderinfoPaywayLl'");
        view = finder.findRequiredView(source, R.id.include_medicinedetails_recyclerview, "field 'includeMedicinedetailsRecyclerview'");
        target.includeMedicinedetailsRecyclerview = finder.castView(view, R.id.include_medicinedetails_recyclerview, "field 'includeMedicinedetailsRecyclerview'");
        view = finder.findRequiredView(source, R.id.include_medicinedetails_price_tv, "field 'includeMedicinedetailsPriceTv'");
        target.includeMedicinedetailsPriceTv = finder.castView(view, R.id.include_medicinedetails_price_tv, "field 'includeMedicinedetailsPriceTv'");
        view = finder.findRequiredView(source, R.id.include_medicinedetails_sendprice_tv, "field 'includeMedicinedetailsSendpriceTv'");
        target.includeMedicinedetailsSendpriceTv = finder.castView(view, R.id.include_medicinedetails_sendprice_tv, "field 'includeMedicinedetailsSendpriceTv'");
        view = finder.findRequiredView(source, R.id.include_medicinedetails_sendnotice_tv, "field 'includeMedicinedetailsSendNoticeTv'");
        target.includeMedicinedetailsSendNoticeTv = finder.castView(view, R.id.include_medicinedetails_sendnotice_tv, "field 'includeMedicinedetailsSendNoticeTv'");
        view = finder.findRequiredView(source, R.id.include_medicinedetails_totalname_tv, "field 'includeMedicinedetailsTotalnameTv'");
        target.includeMedicinedetailsTotalnameTv = finder.castView(view, R.id.include_medicinedetails_totalname_tv, "field 'includeMedicinedetailsTotalnameTv'");
        view = finder.findRequiredView(source, R.id.include_medicinedetails_totalprice_tv, "field 'includeMedicinedetailsTotalpriceTv'");
        target.includeMedicinedetailsTotalpriceTv = finder.castView(view, R.id.include_medicinedetails_totalprice_tv, "field 'includeMedicinedetailsTotalpriceTv'");
        view = finder.findRequiredView(source, R.id.include_orderid_tv, "field 'includeOrderidTv'");
        target.includeOrderidTv = finder.castView(view, R.id.include_orderid_tv, "field 'includeOrderidTv'");
        view = finder.findRequiredView(source, R.id.include_createtime_tv, "field 'includeCreatetimeTv'");
        target.includeCreatetimeTv = finder.castView(view, R.id.include_createtime_tv, "field 'includeCreatetimeTv'");
        // The description names both the field and onClick because this view is bound and also
        // gets a click handler.
        view = finder.findRequiredView(source, R.id.medicine_orderdetail_cancle_tv, "field 'medicineOrderdetailCancleTv' and method 'onClick'");
        target.medicineOrderdetailCancleTv = finder.castView(view, R.id.medicine_orderdetail_cancle_tv, "field 'medicineOrderdetailCancleTv'");
        // The debouncing listener lets one tap through and drops quick repeats, so a double tap
        // does not open two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The tapped view is passed on so the activity's onClick can branch on its id.
                // Cancel and pay share that one handler.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.medicine_orderdetail_dopay_tv, "field 'medicineOrderdetailDopayTv' and method 'onClick'");
        target.medicineOrderdetailDopayTv = finder.castView(view, R.id.medicine_orderdetail_dopay_tv, "field 'medicineOrderdetailDopayTv'");
        // The pay button gets the same kind of debounced listener. The action it triggers depends
        // on the button's current label, which the activity decides.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The field name differs from the id's name, and the description string follows the field
        // name.
        view = finder.findRequiredView(source, R.id.medicine_orderdetail_bottom_ll, "field 'bottomLl'");
        target.bottomLl = finder.castView(view, R.id.medicine_orderdetail_bottom_ll, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.toolbar_actionbar_title_tv, "field 'toolbarActionbarTitleTv'");
        target.toolbarActionbarTitleTv = finder.castView(view, R.id.toolbar_actionbar_title_tv, "field 'toolbarActionbarTitleTv'");
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    }

    @Override
    public void unbind(T target) {
        // The parent clears the base activity's fields first. The rest of this method clears the
        // fields this binder set.
        super.unbind(target);
        // Only the field references are cleared. The click listeners stay attached to the two
        // button views.
        target.medicineOrderdetailToptipTv = null;
        target.medicineOrderdetailTopV = null;
        target.includeOrderinfoStatusTv = null;
        target.includeOrderinfoUsernameTv = null;
        target.includeOrderinfoMobileTv = null;
        target.includeOrderinfoAddressTv = null;
        target.includeOrderinfoPayTv = null;
        target.includeOrderinfoPaywayTv = null;
        target.includeOrderinfoPaywayLl = null;
        target.includeMedicinedetailsRecyclerview = null;
        target.includeMedicinedetailsPriceTv = null;
        target.includeMedicinedetailsSendpriceTv = null;
        target.includeMedicinedetailsSendNoticeTv = null;
        target.includeMedicinedetailsTotalnameTv = null;
        target.includeMedicinedetailsTotalpriceTv = null;
        target.includeOrderidTv = null;
        target.includeCreatetimeTv = null;
        target.medicineOrderdetailCancleTv = null;
        target.medicineOrderdetailDopayTv = null;
        target.bottomLl = null;
        target.toolbarActionbarTitleTv = null;
        target.toolbarActionbar = null;
    }
}
