/*
 * Binds the fragment's two auto-measure image views. Each view is looked up as required, cast into
 * the fragment's field, and given a click listener that forwards to the fragment's onClick. The
 * base binder's bind and unbind run first, so inherited bindings exist before these ones. unbind
 * then clears both fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DossierHeartRateSelectAutoTypeFragment$$ViewBinder<T extends DossierHeartRateSelectAutoTypeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so both ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_auto_one, "field 'imgAutoOne' and method 'onClick'");
    target.imgAutoOne = finder.castView(view, R.id.img_auto_one, "field 'imgAutoOne'");
    view.setOnClickListener(new AutoOneClick(this, target));
    view = finder.findRequiredView(source, R.id.img_auto_two, "field 'imgAutoTwo' and method 'onClick'");
    target.imgAutoTwo = finder.castView(view, R.id.img_auto_two, "field 'imgAutoTwo'");
    view.setOnClickListener(new AutoTwoClick(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null drops the fragment's references to the bound views.
    target.imgAutoOne = null;
    target.imgAutoTwo = null;
  }

  /**
   * The debouncing base ignores a click that comes too soon after another, so doClick runs once
   * for a burst of taps.
   */
  private static class AutoOneClick extends DebouncingOnClickListener {
    final DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder;

    final DossierHeartRateSelectAutoTypeFragment target;

    AutoOneClick(DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder, DossierHeartRateSelectAutoTypeFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  private static class AutoTwoClick extends DebouncingOnClickListener {
    final DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder;

    final DossierHeartRateSelectAutoTypeFragment target;

    AutoTwoClick(DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder, DossierHeartRateSelectAutoTypeFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override public void doClick(View view) {
      this.target.onClick(view);
    }
  }
}
