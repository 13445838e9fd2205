package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHHomeFragment$$ViewBinder<T extends IHHomeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Base bindings run first so inherited view fields exist before this fragment's own are set.
    super.bind(finder, target, source);
    target.rvHome = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'rvHome'"), R.id.include_recyclerview, "field 'rvHome'"));
    // One required lookup serves both the tvCity field and its click listener.
    View view = (View) finder.findRequiredView(source, R.id.city_tv, "field 'tvCity' and method 'goToSelectCity'");
    target.tvCity = ((TextView) finder.castView(view, R.id.city_tv, "field 'tvCity'"));
    view.setOnClickListener(new IHHomeFragment$$ViewBinder$1(this, target));
    ((View) finder.findRequiredView(source, R.id.home_scan_qr_code_iv, "method 'scanQrCode'")).setOnClickListener(new IHHomeFragment$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Cleared so the fragment keeps no view references after unbinding.
    target.rvHome = null;
    target.tvCity = null;
  }
}
