/*
 * Binds the home fragment's views with ButterKnife. bind() first lets the base binder bind its own
 * views. It then stores the list and the city label in the fragment and attaches debounced click
 * handlers that call goToSelectCity or scanQrCode. unbind() clears the two stored fields after the
 * base class clears its own. The scan image is reached only through its listener, so it has no
 * field to clear.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class IHHomeFragment$$ViewBinder<T extends IHHomeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.rvHome = ((RecyclerView) finder.castView(finder.findRequiredView(source, R.id.include_recyclerview, "field 'rvHome'"), R.id.include_recyclerview, "field 'rvHome'"));
    // The view is looked up once and reused, so the same view both fills tvCity and carries the
    // city click handler.
    View view = finder.findRequiredView(source, R.id.city_tv, "field 'tvCity' and method 'goToSelectCity'");
    target.tvCity = ((TextView) finder.castView(view, R.id.city_tv, "field 'tvCity'"));
    view.setOnClickListener(new SelectCityClick(this, target));
    ((View) finder.findRequiredView(source, R.id.home_scan_qr_code_iv, "method 'scanQrCode'")).setOnClickListener(new ScanQrCodeClick(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.rvHome = null;
    target.tvCity = null;
  }

  /**
   * DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the city picker
   * once.
   */
  static class SelectCityClick extends DebouncingOnClickListener {
    final IHHomeFragment$$ViewBinder binder;
    final IHHomeFragment fragment;

    SelectCityClick(IHHomeFragment$$ViewBinder binder, IHHomeFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.goToSelectCity();
    }
  }

  static class ScanQrCodeClick extends DebouncingOnClickListener {
    final IHHomeFragment$$ViewBinder binder;
    final IHHomeFragment fragment;

    ScanQrCodeClick(IHHomeFragment$$ViewBinder binder, IHHomeFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.scanQrCode();
    }
  }
}
