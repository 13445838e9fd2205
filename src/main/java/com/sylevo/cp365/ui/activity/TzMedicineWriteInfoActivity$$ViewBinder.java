/*
 * Fills the activity's view fields from its inflated layout by resource id, and clears them again
 * on unbind. It extends the base activity's binder, so the inherited fields are handled first.
 * bind looks up each id with findRequiredView, casts the view to the field's type and stores it on
 * the target. Three of the views also get a debounced listener that forwards to the activity's
 * single onClick, which tells them apart by id. unbind nulls the same fields after the superclass
 * has cleared its own, and leaves the view hierarchy itself untouched.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder, since every field is
 * written through the bound T.
 */
public class TzMedicineWriteInfoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzMedicineWriteInfoActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Runs first so the fields owned by the base binder are set before this class sets its
		// own; unbind keeps the same order.
		super.bind(finder, target, source);

		View view;
		// If the id is missing from the layout, findRequiredView throws an exception built from
		// the quoted description. A renamed or deleted view therefore shows up at bind time, not
		// later as a null pointer.
		view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
		// castView converts to the declared field type; if the layout uses a different widget
		// class for this id, the cast fails here with the same description.
		target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_location_img, "field 'medicinewriteinfoLocationImg'");
		target.medicinewriteinfoLocationImg = finder.castView(view, R.id.medicinewriteinfo_location_img, "field 'medicinewriteinfoLocationImg'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_location_userinfo_tv, "field 'medicinewriteinfoLocationUserinfoTv'");
		target.medicinewriteinfoLocationUserinfoTv = finder.castView(view, R.id.medicinewriteinfo_location_userinfo_tv, "field 'medicinewriteinfoLocationUserinfoTv'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_location_details_tv, "field 'medicinewriteinfoLocationDetailsTv'");
		target.medicinewriteinfoLocationDetailsTv = finder.castView(view, R.id.medicinewriteinfo_location_details_tv, "field 'medicinewriteinfoLocationDetailsTv'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_locationdetail_rl, "field 'medicinewriteinfoLocationdetailRl'");
		target.medicinewriteinfoLocationdetailRl = finder.castView(view, R.id.medicinewriteinfo_locationdetail_rl, "field 'medicinewriteinfoLocationdetailRl'");
		// The description names the method as well because this view is also a click target, so an
		// error message points at both the field and the handler.
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_location_rl, "field 'medicinewriteinfoLocationRl' and method 'onClick'");
		target.medicinewriteinfoLocationRl = finder.castView(view, R.id.medicinewriteinfo_location_rl, "field 'medicinewriteinfoLocationRl'");
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// released, so a rapid double tap reaches onClick only once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) { target.onClick(view);
			}
		});
		;
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_time_img, "field 'medicinewriteinfoTimeImg'");
		target.medicinewriteinfoTimeImg = finder.castView(view, R.id.medicinewriteinfo_time_img, "field 'medicinewriteinfoTimeImg'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_time_tv, "field 'medicinewriteinfoTimeTv'");
		target.medicinewriteinfoTimeTv = finder.castView(view, R.id.medicinewriteinfo_time_tv, "field 'medicinewriteinfoTimeTv'");
		// Bound like the others, but no listener is attached to it here; the activity only keeps
		// it as a field.
		view = finder.findRequiredView(source, R.id.appointment_number_ll, "field 'appointmentNumberLl'");
		target.appointmentNumberLl = finder.castView(view, R.id.appointment_number_ll, "field 'appointmentNumberLl'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_time_rl, "field 'medicinewriteinfoTimeRl' and method 'onClick'");
		target.medicinewriteinfoTimeRl = finder.castView(view, R.id.medicinewriteinfo_time_rl, "field 'medicinewriteinfoTimeRl'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) { target.onClick(view);
			}
		});
		;
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_remark_et, "field 'medicinewriteinfoRemarkEt'");
		target.medicinewriteinfoRemarkEt = finder.castView(view, R.id.medicinewriteinfo_remark_et, "field 'medicinewriteinfoRemarkEt'");
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_remark_rl, "field 'medicinewriteinfoRemarkRl'");
		target.medicinewriteinfoRemarkRl = finder.castView(view, R.id.medicinewriteinfo_remark_rl, "field 'medicinewriteinfoRemarkRl'");
		// The include_ ids are looked up through the same source as every other view, so they must
		// exist somewhere in the activity's inflated hierarchy.
		view = finder.findRequiredView(source, R.id.include_medicinedetails_recyclerview, "field 'includeMedicinedetailsRecyclerview'");
		target.includeMedicinedetailsRecyclerview = finder.castView(view, R.id.include_medicinedetails_recyclerview, "field 'includeMedicinedetailsRecyclerview'");
		view = finder.findRequiredView(source, R.id.include_medicinedetails_price_tv, "field 'includeMedicinedetailsPriceTv'");
		target.includeMedicinedetailsPriceTv = finder.castView(view, R.id.include_medicinedetails_price_tv, "field 'includeMedicinedetailsPriceTv'");
		view = finder.findRequiredView(source, R.id.include_medicinedetails_sendprice_tv, "field 'includeMedicinedetailsSendpriceTv'");
		target.includeMedicinedetailsSendpriceTv = finder.castView(view, R.id.include_medicinedetails_sendprice_tv, "field 'includeMedicinedetailsSendpriceTv'");
		view = finder.findRequiredView(source, R.id.include_medicinedetails_totalname_tv, "field 'includeMedicinedetailsTotalnameTv'");
		target.includeMedicinedetailsTotalnameTv = finder.castView(view, R.id.include_medicinedetails_totalname_tv, "field 'includeMedicinedetailsTotalnameTv'");
		view = finder.findRequiredView(source, R.id.include_medicinedetails_totalprice_tv, "field 'includeMedicinedetailsTotalpriceTv'");
		target.includeMedicinedetailsTotalpriceTv = finder.castView(view, R.id.include_medicinedetails_totalprice_tv, "field 'includeMedicinedetailsTotalpriceTv'");
		// The debouncing matters most on this button, because each click that gets through sends
		// one order request.
		view = finder.findRequiredView(source, R.id.medicinewriteinfo_bottom_btn, "field 'medicinewriteinfoBottomBtn' and method 'onClick'");
		target.medicinewriteinfoBottomBtn = finder.castView(view, R.id.medicinewriteinfo_bottom_btn, "field 'medicinewriteinfoBottomBtn'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) { target.onClick(view);
			}
		});
		;
	}

	@Override
	public void unbind(T target) {
		// Superclass fields are cleared first, in the same order as bind.
		super.unbind(target);

		;
		// Only the references on the target are dropped; the click listeners set in bind stay on
		// the views themselves.
		target.toolbarActionbar = null;
		;
		target.medicinewriteinfoLocationImg = null;
		;
		target.medicinewriteinfoLocationUserinfoTv = null;
		;
		target.medicinewriteinfoLocationDetailsTv = null;
		;
		target.medicinewriteinfoLocationdetailRl = null;
		;
		target.medicinewriteinfoLocationRl = null;
		;
		target.medicinewriteinfoTimeImg = null;
		;
		target.medicinewriteinfoTimeTv = null;
		;
		target.appointmentNumberLl = null;
		;
		target.medicinewriteinfoTimeRl = null;
		;
		target.medicinewriteinfoRemarkEt = null;
		;
		target.medicinewriteinfoRemarkRl = null;
		;
		target.includeMedicinedetailsRecyclerview = null;
		;
		target.includeMedicinedetailsPriceTv = null;
		;
		target.includeMedicinedetailsSendpriceTv = null;
		;
		target.includeMedicinedetailsTotalnameTv = null;
		;
		target.includeMedicinedetailsTotalpriceTv = null;
		;
		target.medicinewriteinfoBottomBtn = null;
		;
	}
}
