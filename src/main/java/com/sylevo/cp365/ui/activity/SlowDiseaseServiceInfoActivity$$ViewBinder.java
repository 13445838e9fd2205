/*
 * Binds the service info screen's web view and Next button after the base binder, and sends
 * debounced Next clicks to the activity's no-argument onClick; unbind clears both fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SlowDiseaseServiceInfoActivity$$ViewBinder<T extends SlowDiseaseServiceInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // The web view only gets its field set; no listener is attached to it.
    target.webviewSlowDiseaseContent = finder.castView(finder.findRequiredView(source, R.id.webview_slow_disease_content, "field 'webviewSlowDiseaseContent'"), R.id.webview_slow_disease_content, "field 'webviewSlowDiseaseContent'");
    View view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new NextClick(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webviewSlowDiseaseContent = null;
    target.tvNext = null;
  }

  private static class NextClick extends DebouncingOnClickListener {
    final SlowDiseaseServiceInfoActivity$$ViewBinder binder;

    final SlowDiseaseServiceInfoActivity target;

    NextClick(SlowDiseaseServiceInfoActivity$$ViewBinder binder, SlowDiseaseServiceInfoActivity target) {
      super();
      this.binder = binder;

      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // Only the Next button is bound to onClick, so no view needs to be passed on.
      target.onClick();
    }
  }
}
