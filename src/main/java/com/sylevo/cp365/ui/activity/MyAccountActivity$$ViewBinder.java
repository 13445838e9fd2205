/*
 * Connects MyAccountActivity to its layout after the base class binding. Eleven views are stored
 * in fields. Three views get debouncing click listeners that call the activity's handlers. unbind
 * clears the eleven fields after the base class fields. The tab labels, balance, frozen money,
 * pager and toolbar are only stored here; nothing in this binder sets their content.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MyAccountActivity's views and click handlers after the base class binding.
 */
public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Five tab labels are bound in a row. Each lookup is required, so the layout must hold all
        // five ids, or bind fails naming the missing field.
        view = finder.findRequiredView(source, R.id.cashinfotab_all_tv, "field 'cashinfotabAllTv'");
        target.cashinfotabAllTv = finder.castView(view, R.id.cashinfotab_all_tv, "field 'cashinfotabAllTv'");
        view = finder.findRequiredView(source, R.id.cashinfotab_charge_tv, "field 'cashinfotabChargeTv'");
        target.cashinfotabChargeTv = finder.castView(view, R.id.cashinfotab_charge_tv, "field 'cashinfotabChargeTv'");
        view = finder.findRequiredView(source, R.id.cashinfotab_order_tv, "field 'cashinfotabOrderTv'");
        target.cashinfotabOrderTv = finder.castView(view, R.id.cashinfotab_order_tv, "field 'cashinfotabOrderTv'");
        view = finder.findRequiredView(source, R.id.cashinfotab_prize_tv, "field 'cashinfotabPrizeTv'");
        target.cashinfotabPrizeTv = finder.castView(view, R.id.cashinfotab_prize_tv, "field 'cashinfotabPrizeTv'");
        view = finder.findRequiredView(source, R.id.cashinfotab_backmoney_tv, "field 'cashinfotabBackmoneyTv'");
        target.cashinfotabBackmoneyTv = finder.castView(view, R.id.cashinfotab_backmoney_tv, "field 'cashinfotabBackmoneyTv'");
        view = finder.findRequiredView(source, R.id.myaccount_frozen_money_tv, "field 'frozenMoneyTv'");
        target.frozenMoneyTv = finder.castView(view, R.id.myaccount_frozen_money_tv, "field 'frozenMoneyTv'");
        // castView casts to each field's declared type, so the activity receives the pager and
        // toolbar as their own classes without casting.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.myaccount_balance, "field 'myaccountBalance'");
        target.myaccountBalance = finder.castView(view, R.id.myaccount_balance, "field 'myaccountBalance'");
        view = finder.findRequiredView(source, R.id.lab_ll, "field 'lab_ll'");
        target.lab_ll = finder.castView(view, R.id.lab_ll, "field 'lab_ll'");
        // The arrow view is both kept in myaccountDrawmoneyArrowtip and wired to JumptoDrawmoeny.
        view = finder.findRequiredView(source, R.id.myaccount_drawmoney_arrowtip, "field 'myaccountDrawmoneyArrowtip' and method 'JumptoDrawmoeny'");
        target.myaccountDrawmoneyArrowtip = finder.castView(view, R.id.myaccount_drawmoney_arrowtip, "field 'myaccountDrawmoneyArrowtip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.JumptoDrawmoeny();
            }
        });
        // The next two click targets are not kept in any field: the list toggle calls
        // OpenListShow, and the add-money layout calls gotoCharge.
        view = finder.findRequiredView(source, R.id.open_list_show, "method 'OpenListShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OpenListShow();
            }
        });
        view = finder.findRequiredView(source, R.id.myaccount_addmoney_layout, "method 'gotoCharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // gotoCharge is the only handler here that receives the clicked view; the other
                // two take no argument.
                target.gotoCharge(p0);
            }
        });
    }

    /**
     * Only fields are cleared here; the listeners set in bind are not removed.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.cashinfotabAllTv = null;
        target.cashinfotabChargeTv = null;
        target.cashinfotabOrderTv = null;
        target.cashinfotabPrizeTv = null;
        target.cashinfotabBackmoneyTv = null;
        target.frozenMoneyTv = null;
        target.mViewPager = null;
        target.toolbarActionbar = null;
        target.myaccountBalance = null;
        target.lab_ll = null;
        target.myaccountDrawmoneyArrowtip = null;
    }
}
