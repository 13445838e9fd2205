/*
 * Attaches the practice order fragment's view fields to the views with matching ids in its layout
 * and routes clicks on the insert button to insertParctice; unbind clears the same fields. The
 * parent binder runs first in both directions, so BaseFragment's own fields are handled before
 * these. findRequiredView throws if an id is missing from the inflated layout, so every field here
 * must exist in that layout.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;


public class PracticeOrderFragment$$ViewBinder<T extends PracticeOrderFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        super.bind(finder, t, obj);
        t.farther_view = finder.castView(finder.findRequiredView(obj, R.id.farther_view, "field 'farther_view'"), R.id.farther_view, "field 'farther_view'");
        t.view2 = finder.castView(finder.findRequiredView(obj, R.id.view2, "field 'view2'"), R.id.view2, "field 'view2'");
        t.view1 = finder.castView(finder.findRequiredView(obj, R.id.view1, "field 'view1'"), R.id.view1, "field 'view1'");
        t.drage_view = finder.castView(finder.findRequiredView(obj, R.id.drage_view, "field 'drage_view'"), R.id.drage_view, "field 'drage_view'");
        t.ll_practice = finder.castView(finder.findRequiredView(obj, R.id.practice_ll, "field 'll_practice'"), R.id.practice_ll, "field 'll_practice'");
        t.nonePractice = finder.castView(finder.findRequiredView(obj, R.id.none_practice_ll, "field 'nonePractice'"), R.id.none_practice_ll, "field 'nonePractice'");
        t.uncompletePractice = finder.castView(finder.findRequiredView(obj, R.id.uncomplete_practice_ll, "field 'uncompletePractice'"), R.id.uncomplete_practice_ll, "field 'uncompletePractice'");
        t.mPtrFrameLayout = finder.castView(finder.findRequiredView(obj, R.id.ptrframelayout, "field 'mPtrFrameLayout'"), R.id.ptrframelayout, "field 'mPtrFrameLayout'");
        t.practiceListview = finder.castView(finder.findRequiredView(obj, R.id.practice_listview, "field 'practiceListview'"), R.id.practice_listview, "field 'practiceListview'");
        // One lookup serves both the field and the click listener, which is why its error text
        // names the field and the method together.
        View view = finder.findRequiredView(obj, R.id.insert_practice_btn, "field 'insertPractice' and method 'insertParctice'");
        t.insertPractice = finder.castView(view, R.id.insert_practice_btn, "field 'insertPractice'");
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
        // start insertParctice only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                t.insertParctice();
            }
        });
    }

    @Override
    public void unbind(T t) {
        super.unbind(t);
        // These are the same fields set in bind; nulling them stops the fragment from holding
        // views after its view is torn down.
        t.farther_view = null;
        t.view2 = null;
        t.view1 = null;
        t.drage_view = null;
        t.ll_practice = null;
        t.nonePractice = null;
        t.uncompletePractice = null;
        t.mPtrFrameLayout = null;
        t.practiceListview = null;
        t.insertPractice = null;
    }
}
