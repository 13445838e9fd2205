/*
 * Copies the activity's views into its fields and wires three of them to its click handler, then
 * clears those fields again on unbind. bind lets the base binder fill the inherited fields first.
 * For each id it then looks the view up in source, casts it to the field's type and stores it.
 * unbind calls the base unbind and then sets every field it filled back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Extends the base activity's binder so one bind call covers the views declared in BaseActivity as
 * well as the ones here; the type bound T extends IHSearchDoctorActivity, so the same binder also
 * serves its subclasses.
 */
public class IHSearchDoctorActivity$$ViewBinder<T extends IHSearchDoctorActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before this class's own, so the target ends up with both sets of
        // views from a single call.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field in that error; castView likewise fails when the view is not of the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.search_medicine_top_title_searcimg, "field 'searchMedicineTopTitleSearcimg'");
        target.searchMedicineTopTitleSearcimg = finder.castView(view, R.id.search_medicine_top_title_searcimg, "field 'searchMedicineTopTitleSearcimg'");
        view = finder.findRequiredView(source, R.id.search_medicine_et, "field 'searchMedicineEt'");
        target.searchMedicineEt = finder.castView(view, R.id.search_medicine_et, "field 'searchMedicineEt'");
        view = finder.findRequiredView(source, R.id.search_medicine_top_title_cancletv, "field 'searchMedicineTopTitleCancletv' and method 'onClick'");
        target.searchMedicineTopTitleCancletv = finder.castView(view, R.id.search_medicine_top_title_cancletv, "field 'searchMedicineTopTitleCancletv'");
        // The cancel text, the history delete icon and the field-clear icon all forward to the
        // same onClick, which tells them apart by view id; the debouncing listener drops rapid
        // repeat clicks so one tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.search_medicine_medicine_rcyclerview, "field 'searchMedicineMedicineRcyclerview'");
        target.searchMedicineMedicineRcyclerview = finder.castView(view, R.id.search_medicine_medicine_rcyclerview, "field 'searchMedicineMedicineRcyclerview'");
        view = finder.findRequiredView(source, R.id.search_medicine_nearsearch_tv, "field 'searchMedicineNearsearchTv'");
        target.searchMedicineNearsearchTv = finder.castView(view, R.id.search_medicine_nearsearch_tv, "field 'searchMedicineNearsearchTv'");
        view = finder.findRequiredView(source, R.id.search_medicine_delete_img, "field 'searchMedicineDeleteImg' and method 'onClick'");
        target.searchMedicineDeleteImg = finder.castView(view, R.id.search_medicine_delete_img, "field 'searchMedicineDeleteImg'");
        // Same forwarding as the cancel text, here for the history delete icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.search_medicine_flow, "field 'searchMedicineFlow'");
        target.searchMedicineFlow = finder.castView(view, R.id.search_medicine_flow, "field 'searchMedicineFlow'");
        view = finder.findRequiredView(source, R.id.search_medicine_nearsearch_ll, "field 'searchMedicineNearsearchLl'");
        target.searchMedicineNearsearchLl = finder.castView(view, R.id.search_medicine_nearsearch_ll, "field 'searchMedicineNearsearchLl'");
        view = finder.findRequiredView(source, R.id.search_medicine_nosearch_tv, "field 'searchMedicineNosearchTv'");
        target.searchMedicineNosearchTv = finder.castView(view, R.id.search_medicine_nosearch_tv, "field 'searchMedicineNosearchTv'");
        view = finder.findRequiredView(source, R.id.search_medicine_noresult_tv, "field 'SearchMedicineNoResultTv'");
        target.SearchMedicineNoResultTv = finder.castView(view, R.id.search_medicine_noresult_tv, "field 'SearchMedicineNoResultTv'");
        view = finder.findRequiredView(source, R.id.search_medicine_etdelete_img, "field 'etDeleteImg' and method 'onClick'");
        target.etDeleteImg = finder.castView(view, R.id.search_medicine_etdelete_img, "field 'etDeleteImg'");
        // Same forwarding again, for the icon that clears the search field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.search_no_message_ll, "field 'llSearchNoMessage'");
        target.llSearchNoMessage = finder.castView(view, R.id.search_no_message_ll, "field 'llSearchNoMessage'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are released first, mirroring the order in bind; the twelve fields below are
        // then nulled so the activity no longer holds on to its views.
        super.unbind(target);
        target.searchMedicineTopTitleSearcimg = null;
        target.searchMedicineEt = null;
        target.searchMedicineTopTitleCancletv = null;
        target.searchMedicineMedicineRcyclerview = null;
        target.searchMedicineNearsearchTv = null;
        target.searchMedicineDeleteImg = null;
        target.searchMedicineFlow = null;
        target.searchMedicineNearsearchLl = null;
        target.searchMedicineNosearchTv = null;
        target.SearchMedicineNoResultTv = null;
        target.etDeleteImg = null;
        target.llSearchNoMessage = null;
    }
}
