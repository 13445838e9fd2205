/*
 * After the base class binding, binds MyAddressListActivity's title row, list, empty-state views
 * and two add buttons. Seven views go into fields, and the two buttons also get debouncing
 * listeners. unbind nulls the seven fields after the base class fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MyAddressListActivity's views and click handlers after the base class binding.
 */
public class MyAddressListActivity$$ViewBinder<T extends MyAddressListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.choosetitle_rl, "field 'titleRl'");
        target.titleRl = finder.castView(view, R.id.choosetitle_rl, "field 'titleRl'");
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.include_recyclerview, "field 'recyclerView'");
        // Two different buttons lead to adding an address. insertaddress_btn calls
        // clickInsertAddBtn, and add_address_btn, bound among the empty-state views, calls
        // addAddressBtn.
        view = finder.findRequiredView(source, R.id.insertaddress_btn, "field 'insertBtn' and method 'clickInsertAddBtn'");
        target.insertBtn = finder.castView(view, R.id.insertaddress_btn, "field 'insertBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInsertAddBtn();
            }
        });
        // The empty-state layout, image, button and description are all required, so the layout
        // must contain them even when the list has entries.
        view = finder.findRequiredView(source, R.id.fl_none_data, "field 'noneDataLayout'");
        target.noneDataLayout = finder.castView(view, R.id.fl_none_data, "field 'noneDataLayout'");
        view = finder.findRequiredView(source, R.id.null_image, "field 'nullImage'");
        target.nullImage = finder.castView(view, R.id.null_image, "field 'nullImage'");
        view = finder.findRequiredView(source, R.id.add_address_btn, "field 'addAddressButton' and method 'addAddressBtn'");
        target.addAddressButton = finder.castView(view, R.id.add_address_btn, "field 'addAddressButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddressBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.null_description, "field 'nullDescription'");
        target.nullDescription = finder.castView(view, R.id.null_description, "field 'nullDescription'");
    }

    /**
     * Every field set in bind is cleared here, including both button fields.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.titleRl = null;
        target.recyclerView = null;
        target.insertBtn = null;
        target.noneDataLayout = null;
        target.nullImage = null;
        target.addAddressButton = null;
        target.nullDescription = null;
    }
}
