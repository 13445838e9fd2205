/*
 * Binds the recommend header holder's six fields from its item view. These are the recommend
 * container, the chronic-disease heading, and a label with an icon for each of hospital and
 * department. Every lookup is required and type-checked, so a mismatched layout throws during
 * bind. unbind() nulls all six fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHHomeFragment$IHHomeFragmentRecyclerAdapter$HolderTypeRecommendHead$$ViewBinder<T extends IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.llRecommend = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.recommend_ll, "field 'llRecommend'"), R.id.recommend_ll, "field 'llRecommend'"));
    target.tvChronicDiseaseHead = ((TextView)finder.castView(finder.findRequiredView(source, R.id.chronic_disease_head_tv, "field 'tvChronicDiseaseHead'"), R.id.chronic_disease_head_tv, "field 'tvChronicDiseaseHead'"));
    target.tvHospital = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'"), R.id.tv_hospital, "field 'tvHospital'"));
    target.imgHospital = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.img_hospital, "field 'imgHospital'"), R.id.img_hospital, "field 'imgHospital'"));
    // These are tv_department and img_department, not the department_tv and department_iv pair
    // used by the ask-doctor holder, so each layout must keep its own ids.
    target.tvDepartment = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'"), R.id.tv_department, "field 'tvDepartment'"));
    target.imgDepartment = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.img_department, "field 'imgDepartment'"), R.id.img_department, "field 'imgDepartment'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.llRecommend = null;
    target.tvChronicDiseaseHead = null;
    target.tvHospital = null;
    target.imgHospital = null;
    target.tvDepartment = null;
    target.imgDepartment = null;
  }
}
