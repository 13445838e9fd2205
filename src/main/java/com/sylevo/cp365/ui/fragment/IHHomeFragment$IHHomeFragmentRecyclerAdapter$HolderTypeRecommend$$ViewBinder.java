/*
 * Fills the recommend holder's thirteen fields from one item view. These are the doctor name, head
 * image, title, prize, description and department, two split lines, the online tag with its state
 * icon and text, the price and the service length. Each lookup is required, so a layout missing
 * any of these ids, or holding the wrong widget type at one, throws during bind and names the
 * field. unbind() nulls every field bound here.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CiciCircleImageView;

public class IHHomeFragment$IHHomeFragmentRecyclerAdapter$HolderTypeRecommend$$ViewBinder<T extends IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommend>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvHomeDoctorName = ((TextView)finder.castView(finder.findRequiredView(source, R.id.home_doctor_tname_tv, "field 'tvHomeDoctorName'"), R.id.home_doctor_tname_tv, "field 'tvHomeDoctorName'"));
    // The head image is cast to the app's own CiciCircleImageView. The layout must declare that
    // class, or a subclass of it, at doctor_head_iv, or castView throws.
    target.ivDoctorHead = ((CiciCircleImageView)finder.castView(finder.findRequiredView(source, R.id.doctor_head_iv, "field 'ivDoctorHead'"), R.id.doctor_head_iv, "field 'ivDoctorHead'"));
    target.tvDoctorZhicheng = ((TextView)finder.castView(finder.findRequiredView(source, R.id.home_doctor_zhicheng_tv, "field 'tvDoctorZhicheng'"), R.id.home_doctor_zhicheng_tv, "field 'tvDoctorZhicheng'"));
    target.tvDoctorPrize = ((TextView)finder.castView(finder.findRequiredView(source, R.id.doctor_prize_tv, "field 'tvDoctorPrize'"), R.id.doctor_prize_tv, "field 'tvDoctorPrize'"));
    target.tvDoctorDesc = ((TextView)finder.castView(finder.findRequiredView(source, R.id.doctor_desc_tv, "field 'tvDoctorDesc'"), R.id.doctor_desc_tv, "field 'tvDoctorDesc'"));
    // The two split lines are kept as plain View, so they need no castView. findRequiredView alone
    // still throws when the id is missing.
    target.viewSplitLine = ((View)finder.findRequiredView(source, R.id.split_line_view, "field 'viewSplitLine'"));
    target.viewLastSplitLine = ((View)finder.findRequiredView(source, R.id.last_split_line_view, "field 'viewLastSplitLine'"));
    target.tvDoctorDepart = ((TextView)finder.castView(finder.findRequiredView(source, R.id.doctor_depart_tv, "field 'tvDoctorDepart'"), R.id.doctor_depart_tv, "field 'tvDoctorDepart'"));
    target.llOnlineTag = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.online_tag_ll, "field 'llOnlineTag'"), R.id.online_tag_ll, "field 'llOnlineTag'"));
    target.imgOnlineState = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.img_online_state, "field 'imgOnlineState'"), R.id.img_online_state, "field 'imgOnlineState'"));
    target.tvOnlineState = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_online_state, "field 'tvOnlineState'"), R.id.tv_online_state, "field 'tvOnlineState'"));
    target.priceTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'"));
    target.serviceLengthTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.service_length_tv, "field 'serviceLengthTv'"), R.id.service_length_tv, "field 'serviceLengthTv'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Fields are cleared in the same order they were bound. A new field must be added to both
    // methods, or unbind leaves it holding a view.
    target.tvHomeDoctorName = null;
    target.ivDoctorHead = null;
    target.tvDoctorZhicheng = null;
    target.tvDoctorPrize = null;
    target.tvDoctorDesc = null;
    target.viewSplitLine = null;
    target.viewLastSplitLine = null;
    target.tvDoctorDepart = null;
    target.llOnlineTag = null;
    target.imgOnlineState = null;
    target.tvOnlineState = null;
    target.priceTv = null;
    target.serviceLengthTv = null;
  }
}
