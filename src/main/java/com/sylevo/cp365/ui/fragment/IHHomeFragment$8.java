package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class IHHomeFragment$8
  implements AdapterView.OnItemClickListener
{
  final IHHomeFragment fragment;
  final TextView view;
  final String[] options;
  
  IHHomeFragment$8(IHHomeFragment fragment, TextView view, String[] options)
  {
    this.fragment = fragment;
    this.view = view;
    this.options = options;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.view.setText("" + this.options[position]);
    if (this.fragment.popupWindow != null) {
      this.fragment.popupWindow.dismiss();
    }
    // Array equals compares identity, so only the exact array instance this popup was given
    // selects which codes apply.
    if (this.options.equals(this.fragment.cityOptions)) {
      // position indexes both arrays, so options and codes must have equal length.
      this.fragment.cityCode = this.fragment.cityCodes[position];
    }
    if (this.options.equals(this.fragment.districtOptions)) {
      this.fragment.districtCode = this.fragment.districtCodes[position];
    }
    // Called even when neither array matched.
    this.fragment.onFilterChanged();
  }
}
