package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.IHUserData;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Success handler for the user info request. It stores the profile flags and sets the avatar and
 * the name prompt.
 */
class IHPersonalCenterFragment$3 implements Action1 {
    final IHPersonalCenterFragment fragment;

    IHPersonalCenterFragment$3(final IHPersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Object o) {
        final IHUserData userData = (IHUserData) o;
        if (userData.getCode().equals("0000")) {
            this.fragment.idCardNo = userData.getData().getIdcardNo();
            this.fragment.healthInfoFlag = userData.getData().getHealthInfoFlag();
            this.fragment.addressFlag = userData.getData().getAddressFlag();
            // The tag is set to the current URL just before the check below, so the load runs only
            // for the URL seen at this point.
            this.fragment.headerIv.setTag(this.fragment.headPicUrl);
            if (!StringUtil.isEmpty((Object) userData.getData().getHeadPicUrl()) && this.fragment.headerIv.getTag().equals(this.fragment.headPicUrl)) {
                this.fragment.headPicUrl = userData.getData().getHeadPicUrl();
                GlideUtil.loadImage(this.fragment.getActivity(), this.fragment.headPicUrl, this.fragment.headerIv, R.drawable.icon_default_man, R.drawable.icon_default_man);
            } else if (!StringUtil.isEmpty((Object) userData.getData().getUserSex()) && userData.getData().getUserSex().equals("2")) {
                this.fragment.headerIv.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.icon_default_woman));
            } else {
                this.fragment.headerIv.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.icon_default_man));
            }
            this.fragment.realName = userData.getData().getRealName();
            // An empty real name shows the complete-your-profile prompt instead of a name.
            if (StringUtil.isEmpty((Object) this.fragment.realName)) {
                this.fragment.nologintv.setText("请完善资料");
            } else {
                this.fragment.nologintv.setText(this.fragment.realName);
            }
        } else {
            this.fragment.showToast(userData.getMessage());
        }
    }
}
